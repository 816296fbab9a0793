// Stand-in for androidx.viewbinding.ViewBindings (not on the class path), under the name the
// callers import; the same lookup as J4.a_2.e.
package app.support;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {
    }

    public static View findChildViewById(int id, View rootView) {
        return J4.a_2.e(id, rootView);
    }
}
