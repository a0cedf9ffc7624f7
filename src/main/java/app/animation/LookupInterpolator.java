/*
 * Maps an animation fraction to a value interpolated linearly between evenly spaced samples,
 * clamping inputs at or past 0 and 1.
 */
package app.animation;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // With five samples, input 0.6 gives position 2, quantized 0.5 and weight 0.4, so the
        // result lies 40% of the way from values[2] toward values[3].
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float difference = input - quantized;
        float weight = difference / step;
        return (values[position + 1] - values[position]) * weight + values[position];
    }
}
