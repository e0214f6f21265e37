/*
 * At class load, builds a 101-entry table that maps x, in steps of 0.01, to y on a cubic Bézier
 * curve. The x control points are 0.175 and 0.35, and the y control points are 0.5 and 1.0.
 * computeFling then reads a value and a local slope from that table.
 */
package app.transition;

/**
 * Fling easing curve sampling.
 *
 * <p>The table holds 101 samples of a cubic curve, each found by bisection.
 */
public abstract class EasingCurve {

    public static final float[] easingTable = new float[101];

    static {
        // a second table is solved the same way with the coordinates swapped; it is not kept.
        float[] secondTable = new float[101];
        // low is not reset for each entry. Targets rise with i and x(t) rises with t, so the
        // previous solution remains a valid lower bound and each search starts narrower.
        float low = 0.0f;
        float secondLow = 0.0f;
        for (int i = 0; i < 100; i++) {
            float target = (float) i / 100;

            float high = 1.0f;
            float t;
            float oneMinusT;
            float weight;
            float cube;
            while (true) {
                t = (high - low) / 2.0f + low;
                oneMinusT = 1.0f - t;
                weight = t * 3.0f * oneMinusT;
                cube = t * t * t;
                // At t=0.5, x is 0.525*0.125 + 1.05*0.125 + 0.125 = 0.3219, so for target 0.2 the
                // first step moves high to 0.5.
                float candidate = (t * 0.35000002f + oneMinusT * 0.175f) * weight + cube;
                if (Math.abs(candidate - target) < 1e-05) {
                    break;
                }
                if (candidate > target) {
                    high = t;
                    continue;
                }
                low = t;
            }
            // y is evaluated at the t that was found; at t=0.5 it is 0.75*0.75 + 0.125 = 0.6875.
            easingTable[i] = (oneMinusT * 0.5f + t) * weight + cube;

            float secondHigh = 1.0f;
            float s;
            float oneMinusS;
            float secondWeight;
            float secondCube;
            while (true) {
                s = (secondHigh - secondLow) / 2.0f + secondLow;
                oneMinusS = 1.0f - s;
                secondWeight = s * 3.0f * oneMinusS;
                secondCube = s * s * s;
                float candidate = (oneMinusS * 0.5f + s) * secondWeight + secondCube;
                if (Math.abs(candidate - target) < 1e-05) {
                    break;
                }
                if (candidate > target) {
                    secondHigh = s;
                    continue;
                }
                secondLow = s;
            }
            secondTable[i] = (s * 0.35000002f + oneMinusS * 0.175f) * secondWeight + secondCube;
        }
        secondTable[100] = 1.0f;
        // The loop fills only entries 0 to 99; entry 100 is the curve's end point, where x and y
        // both equal 1.
        easingTable[100] = 1.0f;
    }

    public static FlingResult computeFling(float fraction) {
        float velocity = 0.0f;
        float distance = 1.0f;
        float clamped = Q4.p_2.l(fraction, 0.0f, 1.0f);
        float steps = 100;
        // Example: fraction 0.257 gives index 25 and start 0.25, and the slope is (table[26] -
        // table[25]) divided by about 0.01. Fraction 1 gives index 100, so the defaults velocity 0
        // and distance 1 are returned.
        int index = (int) (steps * clamped);
        if (index < 100) {
            float start = index / steps;
            int next = index + 1;
            float startValue = easingTable[index];
            velocity = (easingTable[next] - startValue) / (next / steps - start);
            distance = m6.v_2.c(clamped, start, velocity, startValue);
        }
        return new FlingResult(distance, velocity);
    }

}
