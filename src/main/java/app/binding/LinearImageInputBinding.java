/*
 * Holds a LinearLayout root with an ImageView and a TextInputEditText, all set once by the
 * constructor. c() returns the LinearLayout; the image and the input are read through their public
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

public final class LinearImageInputBinding implements f1.a_2 {
    public final LinearLayout linearRoot;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextInputEditText inputField;

    public LinearImageInputBinding(@NonNull LinearLayout root,
                                    @NonNull ImageView imageView,
                                    @NonNull TextInputEditText inputField) {
        this.linearRoot = root;
        this.imageView = imageView;
        this.inputField = inputField;
    }

    /**
     * Same root object on every call, with no lookup.
     */
    @Override
    @NonNull
    public final View c() {
        return linearRoot;
    }
}
