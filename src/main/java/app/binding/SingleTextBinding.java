/*
 * Wraps one MyTextView that is also the root. It is exposed both through getRoot(), typed as
 * MyTextView, and through c(), typed as View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.example.base_module.views.MyTextView;

public final class SingleTextBinding implements f1.a_2 {
    public final MyTextView textView;

    public SingleTextBinding(@NonNull MyTextView textView) {
        this.textView = textView;
    }

    /** The root under the name the dialogs read. */
    @NonNull
    public final MyTextView getRoot() {
        return textView;
    }

    @Override
    @NonNull
    public final View c() {
        return textView;
    }
}
