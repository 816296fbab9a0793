/*
 * Checks LookupInterpolator through an anonymous subclass built from five knots spread over the
 * input range. Inputs between knots are blended linearly, and inputs outside 0 to 1 are clamped to
 * the end values.
 */
package app.interpolation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookupInterpolatorTest {

    @Test
    public void interpolatesLinearlyBetweenKnotsAndClampsTheEnds() {
        LookupInterpolator interpolator = new LookupInterpolator(new float[]{0f, 0.2f, 0.6f, 0.7f, 1f}) {};
        // 0.6 falls in the third segment (0.6 .. 0.7) at 0.4 of its width.
        assertEquals(0.64f, interpolator.getInterpolation(0.6f), 1e-5f);
        // 0.125 lies halfway across the first quarter of the input, so the result is halfway from
        // 0 to 0.2.
        assertEquals(0.1f, interpolator.getInterpolation(0.125f), 1e-5f);
        assertEquals(0f, interpolator.getInterpolation(-0.5f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1.5f), 0f);
    }
}
