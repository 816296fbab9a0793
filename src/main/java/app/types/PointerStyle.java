/*
 * Pointer styles, each paired with a theme resource id; None carries 0.
 */
package app.types;

public enum PointerStyle {

    Cross(2131952060),

    Arrow(2131951911),

    None(0);

    public final int themeResId;

    PointerStyle(int themeResId) {
        this.themeResId = themeResId;
    }
}
