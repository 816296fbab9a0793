// Stand-in for the arithmetic helper that AndroidX's LookupTableInterpolator inlines:
// lerp(end, start, fraction, base) = (end - start) * fraction + base.
package app.math;

public final class MathHelper {
    private MathHelper() {
    }

    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
