/*
 * Holds two ScrollView instances and a RadioGroup, all fixed at construction. c() returns
 * scrollRoot as the root view, while scrollSecond and radioGroup are reached only through their
 * public fields.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

public final class DualScrollBinding implements f1.a_2 {
    public final ScrollView scrollRoot;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final ScrollView scrollSecond;

    public DualScrollBinding(@NonNull ScrollView root,
                              @NonNull RadioGroup radioGroup,
                              @NonNull ScrollView scrollSecond) {
        this.scrollRoot = root;
        this.radioGroup = radioGroup;
        this.scrollSecond = scrollSecond;
    }

    /**
     * Returns the same object on every call; nothing is looked up or inflated here.
     */
    @Override
    @NonNull
    public final View c() {
        return scrollRoot;
    }
}
