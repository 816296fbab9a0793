/*
 * Abstract Interpolator that maps 0..1 through a table of evenly spaced knots, finding the segment
 * that holds the input and blending its two ends; inputs at or past either end clamp to exactly 0
 * or 1.
 */
package app.interpolation;

import android.view.animation.Interpolator;

import app.math.MathHelper;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] knots;
    public final float step;

    public LookupInterpolator(float[] array) {
        this.knots = array;
        this.step = 1.0f / (float) (array.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0.0f) {
            return 0.0f;
        }

        // Calculate segment index
        int array = (int) ((float) knots.length - 1.0f);
        // Example with 5 knots: array is 4 and step 0.25, so input 0.6 gives index min(2, 3) = 2
        // and x = (0.6 - 0.5) / 0.25 = 0.4, between knots[2] and knots[3]. The min keeps index + 1
        // inside the table.
        int index = Math.min((int)(input * (float) array), array - 1);

        // Map input to local segment
        float step = this.step;
        float x = (input - (float) index * step) / step;

        float a = this.knots[index];
        float b = this.knots[index + 1];

        // Linear interpolation between knots
        return MathHelper.lerp(b, a, x, a);
    }
}
