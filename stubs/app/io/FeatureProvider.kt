// Stand-in for androidx.webkit's WebViewProviderFactory (the WebView support library's entry).
package app.io

import android.webkit.WebView
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

interface FeatureProvider {
    fun getSupportedFeatures(): Array<String>

    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface

    fun getStatics(): StaticsBoundaryInterface
}
