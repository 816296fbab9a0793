/*
 * Has the same shape as ScrollInputAltBinding: a ScrollView root, a TextInputEditText and a
 * RadioGroup in the same constructor order, so either class can be built from the same three
 * views. c() returns the ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

public final class ScrollInputBinding implements f1.a_2 {
    public final ScrollView scrollRoot;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final RadioGroup radioGroup;

    public ScrollInputBinding(@NonNull ScrollView root,
                               @NonNull TextInputEditText inputField,
                               @NonNull RadioGroup radioGroup) {
        this.scrollRoot = root;
        this.inputField = inputField;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public final View c() {
        return scrollRoot;
    }
}
