/*
 * Wraps one MyTextView that serves as the root. c() returns it typed as View, while the public
 * field keeps the MyTextView type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.example.base_module.views.MyTextView;

public final class TextOnlyBinding implements f1.a_2 {
    public final MyTextView textView;

    public TextOnlyBinding(@NonNull MyTextView textView) {
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View c() {
        return textView;
    }
}
