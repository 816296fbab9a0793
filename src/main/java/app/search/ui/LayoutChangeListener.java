/*
 * Layout-change listener whose behaviour is fixed by a mode given at construction. In mode 0 it
 * casts the target to a bottom app bar behaviour and then throws. Any other mode treats the target
 * as a SearchView and re-fits its suggestion drop-down on each layout pass of the view it is
 * attached to. The fit uses the search bar's current width, the query field's left padding, the
 * drop-down background's padding and an optional icon width.
 */
package app.search.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomappbar.BottomAppBar$Behavior;

import viewutil.ViewLayoutUtils;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int mode;

    public final Object target;

    public LayoutChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                                     int oldTop, int oldRight, int oldBottom) {
        Object object = this.target;
        switch (this.mode) {
            case 0 -> {
                ((BottomAppBar$Behavior) object).getClass();
                throw null;
            }
            default -> {

                SearchView searchView = (SearchView) object;

                View view_search_bar = searchView.z;
                int width_view_search_bar = view_search_bar.getWidth();
                int isRtl = 1;
                // Widths of 0 or 1 are skipped, so the drop-down keeps its previous geometry until
                // the bar has been laid out with a real width.
                if (width_view_search_bar > 1) {
                    Resources resources = searchView.getContext().getResources();

                    int paddingLeft = searchView.t.getPaddingLeft();

                    Rect rect = new Rect();
                    boolean isSupported = ViewLayoutUtils.IS_SUPPORTED;
                    int layoutDirection = searchView.getLayoutDirection();
                    int iconWidth = 0;
                    // Only layout direction 1, which is View.LAYOUT_DIRECTION_RTL, keeps isRtl at
                    // 1; LTR and any other value set it to 0.
                    if (layoutDirection != 1) {
                        isRtl = 0;
                    }
                    if (searchView.P) {
                        int dimensionPixelSize = resources.getDimensionPixelSize(2131165989);
                        iconWidth = resources.getDimensionPixelSize(2131165990) + dimensionPixelSize;
                    }
                    AutoCompleteTextView autoCompleteTextView = searchView.r_3;
                    // getPadding fills rect with the background's insets, so the offset and width
                    // below can cancel them out.
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // Align the drop-down with the query text, leaving room for the icon when shown
                    autoCompleteTextView.setDropDownHorizontalOffset(
                            isRtl != 0 ? -rect.left : paddingLeft - (rect.left + iconWidth));
                    // Worked example: bar 300, paddingLeft 16, rect.left 8, rect.right 8 and no
                    // icon give a width of 300 + 8 + 8 + 0 - 16 = 300. The LTR offset is 16 - 8 =
                    // 8, and the RTL offset is -8.
                    autoCompleteTextView.setDropDownWidth(
                            view_search_bar.getWidth() + rect.left + rect.right + iconWidth - paddingLeft);
                }
            }
        }
    }
}
