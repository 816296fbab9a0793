// Stand-in for the WebView support library's boundary interface of its static calls
// (androidx.webkit, not on the class path).
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
