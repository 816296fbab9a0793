// The obfuscated name of androidx.viewbinding.ViewBindings: e(id, root) is findChildViewById, the
// first view under root's children with that id (root itself never matches).
package J4;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    public static View e(int id, View rootView) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
