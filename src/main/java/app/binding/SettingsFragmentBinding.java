/*
 * Gathers 124 objects for one settings screen into final public fields that the constructor fills
 * once, in declaration order. Nothing here inflates or looks up views. The caller must build or
 * find every object and pass it positionally, and the binding only keeps references to them. The
 * largest group is 49 RelativeLayout rows, interleaved with switch, text and ten TaggedDelegate
 * fields. c() returns coordinatorRoot as the root view, while the second CoordinatorLayout,
 * coordinatorH, is just another field.
 */
package app.binding;

import app.ui.callbacks.TaggedDelegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.example.base_module.views.MyAppCompatSwitch;
import com.example.base_module.views.MyImageView;
import com.example.base_module.views.MyTextView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Every field is public and final, so callers read views directly and cannot replace one after
 * construction. The binding holds strong references to all 124 objects, which keeps them reachable
 * for as long as the binding itself is.
 */
public final class SettingsFragmentBinding implements f1.a_2 {
    /**
     * Root of the hierarchy and the only value c() returns; it is assigned from the constructor's
     * parameter named root even though the field name differs.
     */
    public final CoordinatorLayout coordinatorRoot;

    /**
     * The fields fall into five runs separated by blank lines, and the constructor's parameters
     * and assignments follow the same runs in the same order. A new view has to be inserted at the
     * matching position in all three places.
     */
    @NonNull public final RelativeLayout topRow;
    /**
     * One of two LinearLayout fields; the other is linearS0, further down.
     */
    @NonNull public final LinearLayout linearContainer;

    /**
     * Starts a run of 22 fields that ends at rowA: one ConstraintLayout, ten RelativeLayout rows,
     * two FrameLayout, one MyImageView, five MyAppCompatSwitch, two TextView and one
     * TaggedDelegate.
     */
    @NonNull public final ConstraintLayout constraintContainer;
    @NonNull public final RelativeLayout rowG;
    @NonNull public final RelativeLayout rowH;
    /**
     * frameI and frameJ are the only FrameLayout fields in the binding.
     */
    @NonNull public final FrameLayout frameI;
    @NonNull public final FrameLayout frameJ;
    /**
     * One of three MyImageView fields, with imageC and imageO0.
     */
    @NonNull public final MyImageView imageK;
    @NonNull public final RelativeLayout rowL;
    @NonNull public final RelativeLayout rowM;
    @NonNull public final RelativeLayout rowN;
    /**
     * The first of 20 MyAppCompatSwitch fields. In this run each switch is declared just before a
     * RelativeLayout: switchO before rowP, switchQ before rowR, switchS before rowT, switchW
     * before rowX and switchZ before rowA. The constructor mirrors this order.
     */
    @NonNull public final MyAppCompatSwitch switchO;
    @NonNull public final RelativeLayout rowP;
    @NonNull public final MyAppCompatSwitch switchQ;
    @NonNull public final RelativeLayout rowR;
    @NonNull public final MyAppCompatSwitch switchS;
    @NonNull public final RelativeLayout rowT;
    /**
     * textU and textV are plain TextView fields, so only the framework TextView API is available
     * on them without a cast, unlike the MyTextView fields.
     */
    @NonNull public final TextView textU;
    @NonNull public final TextView textV;
    @NonNull public final MyAppCompatSwitch switchW;
    @NonNull public final RelativeLayout rowX;
    /**
     * The first of ten TaggedDelegate fields. They are stored exactly like the views, and nothing
     * in this class calls them.
     */
    @NonNull public final TaggedDelegate toggleRowY;
    @NonNull public final MyAppCompatSwitch switchZ;
    @NonNull public final RelativeLayout rowA;

    /**
     * A short run of six fields: two ConstraintLayout (constraintB and constraintF), one
     * MyImageView, one MyTextView and two TextView.
     */
    @NonNull public final ConstraintLayout constraintB;
    @NonNull public final MyImageView imageC;
    @NonNull public final MyTextView textD;
    @NonNull public final TextView textE;
    @NonNull public final ConstraintLayout constraintF;
    @NonNull public final TextView textG;

    /**
     * A second CoordinatorLayout, separate from coordinatorRoot; c() never returns it.
     */
    public final CoordinatorLayout coordinatorH;
    /**
     * From here to rowI0 the run holds 28 fields: 13 RelativeLayout rows, seven MyTextView, four
     * switches, three TaggedDelegate and coordinatorH.
     */
    @NonNull public final RelativeLayout rowI;
    @NonNull public final MyTextView textJ;
    @NonNull public final RelativeLayout rowK;
    @NonNull public final MyTextView textL;
    /**
     * rowM, rowMb, rowR, rowR0, rowR1 and rowR3 are separate fields whose names differ only in a
     * suffix. Passing one in place of another still compiles because they share the RelativeLayout
     * type.
     */
    @NonNull public final RelativeLayout rowMb;
    @NonNull public final MyTextView textN;
    @NonNull public final RelativeLayout rowO;
    /**
     * toggleRowP, toggleRowS and toggleRowV are each declared right after a RelativeLayout: rowO,
     * rowR3 and rowU respectively.
     */
    @NonNull public final TaggedDelegate toggleRowP;
    @NonNull public final MyTextView textQ;
    @NonNull public final RelativeLayout rowR3;
    @NonNull public final TaggedDelegate toggleRowS;
    @NonNull public final MyTextView textT;
    @NonNull public final RelativeLayout rowU;
    @NonNull public final TaggedDelegate toggleRowV;
    @NonNull public final MyTextView textW;
    @NonNull public final RelativeLayout rowX2;
    @NonNull public final RelativeLayout rowY;
    /**
     * From switchZ2 to rowI0, switches and rows alternate in declaration order (switchZ2 then
     * rowA0, switchB0 then rowC0, switchD0 then rowE0), and textF0/rowG0 and switchH0/rowI0 close
     * the run.
     */
    @NonNull public final MyAppCompatSwitch switchZ2;
    @NonNull public final RelativeLayout rowA0;
    @NonNull public final MyAppCompatSwitch switchB0;
    @NonNull public final RelativeLayout rowC0;
    @NonNull public final MyAppCompatSwitch switchD0;
    @NonNull public final RelativeLayout rowE0;
    @NonNull public final MyTextView textF0;
    @NonNull public final RelativeLayout rowG0;
    @NonNull public final MyAppCompatSwitch switchH0;
    @NonNull public final RelativeLayout rowI0;

    /**
     * The last and longest run, from rowJ0 to labelV1, holds 65 fields. It has 25 RelativeLayout
     * rows, eleven switches, nine TextView, seven MyTextView and six TaggedDelegate. It also has
     * one each of ConstraintLayout, LinearLayout, MyImageView, NestedScrollView and
     * MaterialToolbar, plus two AppCompatTextView.
     */
    @NonNull public final RelativeLayout rowJ0;
    @NonNull public final MyTextView textK0;
    @NonNull public final RelativeLayout rowL0;
    /**
     * textM0 and textM1 are distinct TextView fields whose names differ in one digit.
     */
    @NonNull public final TextView textM0;
    @NonNull public final MyAppCompatSwitch switchN0;
    @NonNull public final MyImageView imageO0;
    @NonNull public final RelativeLayout rowP0;
    @NonNull public final TaggedDelegate toggleRowQ0;
    @NonNull public final RelativeLayout rowR0;
    @NonNull public final LinearLayout linearS0;
    @NonNull public final MyAppCompatSwitch switchT0;
    @NonNull public final RelativeLayout rowU0;
    @NonNull public final RelativeLayout rowV0;
    @NonNull public final MyTextView textW0;
    @NonNull public final RelativeLayout rowX0;
    @NonNull public final MyTextView textY0;
    @NonNull public final RelativeLayout rowZ0;
    /**
     * switchA0 is a switch, while the similarly named rowA0 in the previous run is a
     * RelativeLayout.
     */
    @NonNull public final MyAppCompatSwitch switchA0;
    @NonNull public final RelativeLayout rowB0;
    @NonNull public final RelativeLayout rowC1;
    @NonNull public final TaggedDelegate toggleRowD0;
    @NonNull public final RelativeLayout rowE1;
    @NonNull public final RelativeLayout rowF0;
    @NonNull public final TaggedDelegate toggleRowG0;
    @NonNull public final RelativeLayout rowH0;
    @NonNull public final TaggedDelegate toggleRowI0;
    @NonNull public final MyAppCompatSwitch switchJ0;
    @NonNull public final RelativeLayout rowK0;
    @NonNull public final TextView textL0;
    @NonNull public final TextView textM1;
    @NonNull public final TextView textN0;
    /**
     * The only NestedScrollView in the binding. It is not the root, so it is reached through this
     * field rather than through c().
     */
    @NonNull public final NestedScrollView scrollO0;
    @NonNull public final TextView textP0;
    @NonNull public final MyTextView textQ0;
    @NonNull public final RelativeLayout rowR1;
    @NonNull public final TextView textS0;
    @NonNull public final MyAppCompatSwitch switchT1;
    @NonNull public final RelativeLayout rowU1;
    @NonNull public final TaggedDelegate toggleRowV0;
    @NonNull public final MyAppCompatSwitch switchW0;
    @NonNull public final RelativeLayout rowX1;
    @NonNull public final MyTextView textY1;
    @NonNull public final RelativeLayout rowZ1;
    @NonNull public final TaggedDelegate toggleRowA1;
    @NonNull public final MyTextView textB1;
    @NonNull public final RelativeLayout rowC2;
    @NonNull public final MyAppCompatSwitch switchD1;
    @NonNull public final RelativeLayout rowE2;
    @NonNull public final MyTextView textF1;
    @NonNull public final RelativeLayout rowG1;
    @NonNull public final TextView textH1;
    /**
     * The only MaterialToolbar; it is stored like any other field and is not returned by c().
     */
    @NonNull public final MaterialToolbar toolbarI1;
    /**
     * switchJ1, switchL1, switchN1 and switchP1 are each declared just before a row: rowK1, rowM1,
     * rowO1 and rowQ1 respectively.
     */
    @NonNull public final MyAppCompatSwitch switchJ1;
    @NonNull public final RelativeLayout rowK1;
    @NonNull public final MyAppCompatSwitch switchL1;
    @NonNull public final RelativeLayout rowM1;
    @NonNull public final MyAppCompatSwitch switchN1;
    @NonNull public final RelativeLayout rowO1;
    @NonNull public final MyAppCompatSwitch switchP1;
    @NonNull public final RelativeLayout rowQ1;
    @NonNull public final TextView textR1;
    /**
     * The fourth ConstraintLayout, after constraintContainer, constraintB and constraintF.
     */
    @NonNull public final ConstraintLayout constraintS1;
    @NonNull public final TextView textT1;
    /**
     * labelU1 and labelV1 are the only AppCompatTextView fields, typed apart from both TextView
     * and MyTextView.
     */
    @NonNull public final AppCompatTextView labelU1;
    @NonNull public final AppCompatTextView labelV1;

    /**
     * Takes all 124 objects positionally: 49 RelativeLayout, 20 MyAppCompatSwitch, 15 MyTextView,
     * 13 TextView, 10 TaggedDelegate and a few views of single types. With so many parameters
     * sharing a type, swapping two of them compiles and only shows as the wrong view at run time,
     * so a call site must follow this exact order.
     */
    public SettingsFragmentBinding(@NonNull CoordinatorLayout root,
                                    @NonNull RelativeLayout topRow,
                                    @NonNull LinearLayout linearContainer,

                                    @NonNull ConstraintLayout constraintContainer,
                                    @NonNull RelativeLayout rowG,
                                    @NonNull RelativeLayout rowH,
                                    @NonNull FrameLayout frameI,
                                    @NonNull FrameLayout frameJ,
                                    @NonNull MyImageView imageK,
                                    @NonNull RelativeLayout rowL,
                                    @NonNull RelativeLayout rowM,
                                    @NonNull RelativeLayout rowN,
                                    @NonNull MyAppCompatSwitch switchO,
                                    @NonNull RelativeLayout rowP,
                                    @NonNull MyAppCompatSwitch switchQ,
                                    @NonNull RelativeLayout rowR,
                                    @NonNull MyAppCompatSwitch switchS,
                                    @NonNull RelativeLayout rowT,
                                    @NonNull TextView textU,
                                    @NonNull TextView textV,
                                    @NonNull MyAppCompatSwitch switchW,
                                    @NonNull RelativeLayout rowX,
                                    @NonNull TaggedDelegate toggleRowY,
                                    @NonNull MyAppCompatSwitch switchZ,
                                    @NonNull RelativeLayout rowA,

                                    @NonNull ConstraintLayout constraintB,
                                    @NonNull MyImageView imageC,
                                    @NonNull MyTextView textD,
                                    @NonNull TextView textE,
                                    @NonNull ConstraintLayout constraintF,
                                    @NonNull TextView textG,

                                    CoordinatorLayout coordinatorH,
                                    @NonNull RelativeLayout rowI,
                                    @NonNull MyTextView textJ,
                                    @NonNull RelativeLayout rowK,
                                    @NonNull MyTextView textL,
                                    @NonNull RelativeLayout rowMb,
                                    @NonNull MyTextView textN,
                                    @NonNull RelativeLayout rowO,
                                    @NonNull TaggedDelegate toggleRowP,
                                    @NonNull MyTextView textQ,
                                    @NonNull RelativeLayout rowR3,
                                    @NonNull TaggedDelegate toggleRowS,
                                    @NonNull MyTextView textT,
                                    @NonNull RelativeLayout rowU,
                                    @NonNull TaggedDelegate toggleRowV,
                                    @NonNull MyTextView textW,
                                    @NonNull RelativeLayout rowX2,
                                    @NonNull RelativeLayout rowY,
                                    @NonNull MyAppCompatSwitch switchZ2,
                                    @NonNull RelativeLayout rowA0,
                                    @NonNull MyAppCompatSwitch switchB0,
                                    @NonNull RelativeLayout rowC0,
                                    @NonNull MyAppCompatSwitch switchD0,
                                    @NonNull RelativeLayout rowE0,
                                    @NonNull MyTextView textF0,
                                    @NonNull RelativeLayout rowG0,
                                    @NonNull MyAppCompatSwitch switchH0,
                                    @NonNull RelativeLayout rowI0,

                                    @NonNull RelativeLayout rowJ0,
                                    @NonNull MyTextView textK0,
                                    @NonNull RelativeLayout rowL0,
                                    @NonNull TextView textM0,
                                    @NonNull MyAppCompatSwitch switchN0,
                                    @NonNull MyImageView imageO0,
                                    @NonNull RelativeLayout rowP0,
                                    @NonNull TaggedDelegate toggleRowQ0,
                                    @NonNull RelativeLayout rowR0,
                                    @NonNull LinearLayout linearS0,
                                    @NonNull MyAppCompatSwitch switchT0,
                                    @NonNull RelativeLayout rowU0,
                                    @NonNull RelativeLayout rowV0,
                                    @NonNull MyTextView textW0,
                                    @NonNull RelativeLayout rowX0,
                                    @NonNull MyTextView textY0,
                                    @NonNull RelativeLayout rowZ0,
                                    @NonNull MyAppCompatSwitch switchA0,
                                    @NonNull RelativeLayout rowB0,
                                    @NonNull RelativeLayout rowC1,
                                    @NonNull TaggedDelegate toggleRowD0,
                                    @NonNull RelativeLayout rowE1,
                                    @NonNull RelativeLayout rowF0,
                                    @NonNull TaggedDelegate toggleRowG0,
                                    @NonNull RelativeLayout rowH0,
                                    @NonNull TaggedDelegate toggleRowI0,
                                    @NonNull MyAppCompatSwitch switchJ0,
                                    @NonNull RelativeLayout rowK0,
                                    @NonNull TextView textL0,
                                    @NonNull TextView textM1,
                                    @NonNull TextView textN0,
                                    @NonNull NestedScrollView scrollO0,
                                    @NonNull TextView textP0,
                                    @NonNull MyTextView textQ0,
                                    @NonNull RelativeLayout rowR1,
                                    @NonNull TextView textS0,
                                    @NonNull MyAppCompatSwitch switchT1,
                                    @NonNull RelativeLayout rowU1,
                                    @NonNull TaggedDelegate toggleRowV0,
                                    @NonNull MyAppCompatSwitch switchW0,
                                    @NonNull RelativeLayout rowX1,
                                    @NonNull MyTextView textY1,
                                    @NonNull RelativeLayout rowZ1,
                                    @NonNull TaggedDelegate toggleRowA1,
                                    @NonNull MyTextView textB1,
                                    @NonNull RelativeLayout rowC2,
                                    @NonNull MyAppCompatSwitch switchD1,
                                    @NonNull RelativeLayout rowE2,
                                    @NonNull MyTextView textF1,
                                    @NonNull RelativeLayout rowG1,
                                    @NonNull TextView textH1,
                                    @NonNull MaterialToolbar toolbarI1,
                                    @NonNull MyAppCompatSwitch switchJ1,
                                    @NonNull RelativeLayout rowK1,
                                    @NonNull MyAppCompatSwitch switchL1,
                                    @NonNull RelativeLayout rowM1,
                                    @NonNull MyAppCompatSwitch switchN1,
                                    @NonNull RelativeLayout rowO1,
                                    @NonNull MyAppCompatSwitch switchP1,
                                    @NonNull RelativeLayout rowQ1,
                                    @NonNull TextView textR1,
                                    @NonNull ConstraintLayout constraintS1,
                                    @NonNull TextView textT1,
                                    @NonNull AppCompatTextView labelU1,
                                    @NonNull AppCompatTextView labelV1) {
        // Each parameter is copied unchanged and unchecked into the field at the same position.
        // The only rename is root to coordinatorRoot.
        this.coordinatorRoot = root;

        this.topRow = topRow;
        this.linearContainer = linearContainer;

        // The assignments keep the same blank-line runs as the declarations, which makes a missing
        // or misplaced line easier to spot against the field list.
        this.constraintContainer = constraintContainer;
        this.rowG = rowG;
        this.rowH = rowH;
        this.frameI = frameI;
        this.frameJ = frameJ;
        this.imageK = imageK;
        this.rowL = rowL;
        this.rowM = rowM;
        this.rowN = rowN;
        this.switchO = switchO;
        this.rowP = rowP;
        this.switchQ = switchQ;
        this.rowR = rowR;
        this.switchS = switchS;
        this.rowT = rowT;
        this.textU = textU;
        this.textV = textV;
        this.switchW = switchW;
        this.rowX = rowX;
        this.toggleRowY = toggleRowY;
        this.switchZ = switchZ;
        this.rowA = rowA;

        this.constraintB = constraintB;
        this.imageC = imageC;
        this.textD = textD;
        this.textE = textE;
        this.constraintF = constraintF;
        this.textG = textG;

        // Assigned as given; nothing compares it with root, so the same CoordinatorLayout could be
        // passed for both.
        this.coordinatorH = coordinatorH;
        this.rowI = rowI;
        this.textJ = textJ;
        this.rowK = rowK;
        this.textL = textL;
        this.rowMb = rowMb;
        this.textN = textN;
        this.rowO = rowO;
        this.toggleRowP = toggleRowP;
        this.textQ = textQ;
        this.rowR3 = rowR3;
        this.toggleRowS = toggleRowS;
        this.textT = textT;
        this.rowU = rowU;
        this.toggleRowV = toggleRowV;
        this.textW = textW;
        this.rowX2 = rowX2;
        this.rowY = rowY;
        this.switchZ2 = switchZ2;
        this.rowA0 = rowA0;
        this.switchB0 = switchB0;
        this.rowC0 = rowC0;
        this.switchD0 = switchD0;
        this.rowE0 = rowE0;
        this.textF0 = textF0;
        this.rowG0 = rowG0;
        this.switchH0 = switchH0;
        this.rowI0 = rowI0;

        this.rowJ0 = rowJ0;
        this.textK0 = textK0;
        this.rowL0 = rowL0;
        this.textM0 = textM0;
        this.switchN0 = switchN0;
        this.imageO0 = imageO0;
        this.rowP0 = rowP0;
        this.toggleRowQ0 = toggleRowQ0;
        this.rowR0 = rowR0;
        this.linearS0 = linearS0;
        this.switchT0 = switchT0;
        this.rowU0 = rowU0;
        this.rowV0 = rowV0;
        this.textW0 = textW0;
        this.rowX0 = rowX0;
        this.textY0 = textY0;
        this.rowZ0 = rowZ0;
        this.switchA0 = switchA0;
        this.rowB0 = rowB0;
        this.rowC1 = rowC1;
        this.toggleRowD0 = toggleRowD0;
        this.rowE1 = rowE1;
        this.rowF0 = rowF0;
        this.toggleRowG0 = toggleRowG0;
        this.rowH0 = rowH0;
        this.toggleRowI0 = toggleRowI0;
        this.switchJ0 = switchJ0;
        this.rowK0 = rowK0;
        this.textL0 = textL0;
        this.textM1 = textM1;
        this.textN0 = textN0;
        this.scrollO0 = scrollO0;
        this.textP0 = textP0;
        this.textQ0 = textQ0;
        this.rowR1 = rowR1;
        this.textS0 = textS0;
        this.switchT1 = switchT1;
        this.rowU1 = rowU1;
        this.toggleRowV0 = toggleRowV0;
        this.switchW0 = switchW0;
        this.rowX1 = rowX1;
        this.textY1 = textY1;
        this.rowZ1 = rowZ1;
        this.toggleRowA1 = toggleRowA1;
        this.textB1 = textB1;
        this.rowC2 = rowC2;
        this.switchD1 = switchD1;
        this.rowE2 = rowE2;
        this.textF1 = textF1;
        this.rowG1 = rowG1;
        this.textH1 = textH1;
        this.toolbarI1 = toolbarI1;
        this.switchJ1 = switchJ1;
        this.rowK1 = rowK1;
        this.switchL1 = switchL1;
        this.rowM1 = rowM1;
        this.switchN1 = switchN1;
        this.rowO1 = rowO1;
        this.switchP1 = switchP1;
        this.rowQ1 = rowQ1;
        this.textR1 = textR1;
        // All 124 fields are final, so each must be assigned exactly once in this constructor or
        // the class will not compile.
        this.constraintS1 = constraintS1;

        this.textT1 = textT1;
        this.labelU1 = labelU1;
        this.labelV1 = labelV1;
    }

    /**
     * Returns coordinatorRoot on every call, the same object given to the constructor;
     * coordinatorH, scrollO0 and the other containers are never the result.
     */
    @Override
    @NonNull
    public final View c() {
        return coordinatorRoot;
    }
}
