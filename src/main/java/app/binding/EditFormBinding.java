/*
 * Bundles the views of one form screen, rooted at a CoordinatorLayout, into final public fields
 * that the constructor sets once. The caller must build or find every view and pass it in. Nothing
 * here looks views up, so the binding only mirrors what it was given. c() returns coordinatorRoot
 * as the root view, which is a different field from coordinatorJ, a second CoordinatorLayout held
 * beside it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.example.base_module.views.MyCompatRadioButton;
import com.example.base_module.views.MyEditText;
import com.example.base_module.views.MyTextView;
import com.google.android.material.appbar.MaterialToolbar;

public final class EditFormBinding implements f1.a_2 {
    /**
     * Root of the hierarchy and the value c() returns; it is assigned from the constructor's
     * parameter named root.
     */
    public final CoordinatorLayout coordinatorRoot;

    @NonNull public final MyCompatRadioButton radioButton;
    @NonNull public final RelativeLayout rowD;
    @NonNull public final ImageView imageF;
    /**
     * imageG and imageG2 are separate ImageView fields whose names differ only by a trailing
     * digit.
     */
    @NonNull public final ImageView imageG;
    @NonNull public final RelativeLayout rowH;
    @NonNull public final ImageView imageI;

    /**
     * A second CoordinatorLayout kept apart from coordinatorRoot; c() never returns it.
     */
    public final CoordinatorLayout coordinatorJ;
    /**
     * From here down the fields mix eleven MyTextView, seven ImageView and six RelativeLayout
     * fields. Because many of them share a type, a mix-up such as textO for textP compiles and
     * only shows up at run time.
     */
    @NonNull public final MyTextView textK;
    @NonNull public final MyEditText editL;
    @NonNull public final RelativeLayout rowM;
    @NonNull public final NestedScrollView scrollN;
    @NonNull public final MyTextView textO;
    @NonNull public final MyTextView textP;
    @NonNull public final MyTextView textQ;
    @NonNull public final ImageView imageR;
    @NonNull public final MyTextView textS;
    @NonNull public final ImageView imageT;
    @NonNull public final MyTextView textU;
    @NonNull public final RelativeLayout rowV;
    @NonNull public final MyTextView textW;
    @NonNull public final MyTextView textX;
    @NonNull public final RelativeLayout rowY;
    @NonNull public final MyTextView textZ;
    @NonNull public final MyTextView textA;
    @NonNull public final ImageView imageB;
    /**
     * One of two MyEditText fields, with editL. Both are typed as MyEditText, so callers get that
     * subtype without a cast.
     */
    @NonNull public final MyEditText editC;
    /**
     * The only MaterialToolbar in this binding.
     */
    @NonNull public final MaterialToolbar toolbarD;
    @NonNull public final MyTextView textE;
    @NonNull public final RelativeLayout rowF;
    @NonNull public final ImageView imageG2;
    /**
     * A plain TextView, unlike the MyTextView fields around it, so only the base TextView API is
     * available on it without a cast.
     */
    @NonNull public final TextView textH;

    /**
     * Takes 32 views in the same order as the field declarations and stores each one unchanged.
     * Positional mistakes between parameters of the same type compile without error, so a call
     * site must follow this exact order.
     */
    public EditFormBinding(@NonNull CoordinatorLayout root,
                            @NonNull MyCompatRadioButton radioButton,
                            @NonNull RelativeLayout rowD,
                            @NonNull ImageView imageF,
                            @NonNull ImageView imageG,
                            @NonNull RelativeLayout rowH,
                            @NonNull ImageView imageI,
                            @NonNull CoordinatorLayout coordinatorJ,
                            @NonNull MyTextView textK,
                            @NonNull MyEditText editL,
                            @NonNull RelativeLayout rowM,
                            @NonNull NestedScrollView scrollN,
                            @NonNull MyTextView textO,
                            @NonNull MyTextView textP,
                            @NonNull MyTextView textQ,
                            @NonNull ImageView imageR,
                            @NonNull MyTextView textS,
                            @NonNull ImageView imageT,
                            @NonNull MyTextView textU,
                            @NonNull RelativeLayout rowV,
                            @NonNull MyTextView textW,
                            @NonNull MyTextView textX,
                            @NonNull RelativeLayout rowY,
                            @NonNull MyTextView textZ,
                            @NonNull MyTextView textA,
                            @NonNull ImageView imageB,
                            @NonNull MyEditText editC,
                            @NonNull MaterialToolbar toolbarD,
                            @NonNull MyTextView textE,
                            @NonNull RelativeLayout rowF,
                            @NonNull ImageView imageG2,
                            @NonNull TextView textH) {
        // The only parameter stored under a different name; c() depends on this field.
        this.coordinatorRoot = root;

        this.radioButton = radioButton;
        this.rowD = rowD;
        this.imageF = imageF;
        this.imageG = imageG;
        this.rowH = rowH;
        this.imageI = imageI;
        // Stored as given and never compared with root, so passing the same CoordinatorLayout for
        // both is accepted.
        this.coordinatorJ = coordinatorJ;
        this.textK = textK;
        this.editL = editL;
        this.rowM = rowM;
        this.scrollN = scrollN;
        this.textO = textO;
        this.textP = textP;
        this.textQ = textQ;
        this.imageR = imageR;
        this.textS = textS;
        this.imageT = imageT;
        this.textU = textU;
        this.rowV = rowV;
        this.textW = textW;
        this.textX = textX;
        this.rowY = rowY;
        this.textZ = textZ;
        this.textA = textA;
        this.imageB = imageB;
        this.editC = editC;
        this.toolbarD = toolbarD;
        this.textE = textE;
        this.rowF = rowF;
        this.imageG2 = imageG2;
        this.textH = textH;
    }

    /**
     * Returns coordinatorRoot rather than coordinatorJ or scrollN, and returns the same object on
     * every call.
     */
    @Override
    @NonNull
    public final View c() {
        return coordinatorRoot;
    }
}
