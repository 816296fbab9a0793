/*
 * Holds a ScrollView root, a LinearLayout and a MyTextView, all set once by the constructor. c()
 * returns the ScrollView, while the LinearLayout and the text are reachable only through their
 * public fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.example.base_module.views.MyTextView;

public final class ScrollTextBinding implements f1.a_2 {

    public final ScrollView scrollRoot;
    @NonNull
    public final LinearLayout linearContent;
    @NonNull
    public final MyTextView textView;

    public ScrollTextBinding(@NonNull ScrollView root,
                              @NonNull LinearLayout linearContent,
                              @NonNull MyTextView textView) {
        this.scrollRoot = root;
        this.linearContent = linearContent;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View c() { return scrollRoot; }
}
