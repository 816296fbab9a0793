/*
 * Holds a LinearLayout root with a RadioGroup and a MyTextView, each stored unchanged by the
 * constructor. c() returns the LinearLayout, so callers reach the group and the text through the
 * public fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.example.base_module.views.MyTextView;

public final class LinearRadioBinding implements f1.a_2 {
    public final LinearLayout linearRoot;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final MyTextView textView;

    public LinearRadioBinding(@NonNull LinearLayout root,
                               @NonNull RadioGroup radioGroup,
                               @NonNull MyTextView textView) {
        this.linearRoot = root;
        this.radioGroup = radioGroup;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View c() {
        return linearRoot;
    }
}
