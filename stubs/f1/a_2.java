// Stand-in for androidx.viewbinding.ViewBinding (not on the class path): a generated view binding,
// whose c() is getRoot(), the root view it holds.
package f1;

import android.view.View;

public interface a_2 {
    View c();
}
