/*
 * Holds a ScrollView root, a TextInputEditText and a RadioGroup, each stored unchanged by the
 * constructor. c() returns the ScrollView, and the other two are reached through their public
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

public final class ScrollInputAltBinding implements f1.a_2 {

    public final ScrollView scrollRoot;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final RadioGroup radioGroup;

    public ScrollInputAltBinding(@NonNull ScrollView root,
                                  @NonNull TextInputEditText inputField,
                                  @NonNull RadioGroup radioGroup) {
        this.scrollRoot = root;
        this.inputField = inputField;
        this.radioGroup = radioGroup;
    }

    /**
     * Returns the same ScrollView object on every call.
     */
    @Override
    @NonNull
    public final View c() { return scrollRoot; }
}
