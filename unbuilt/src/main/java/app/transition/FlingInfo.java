/*
 * Immutable value holding a fling's initial velocity, distance and duration, with field-by-field
 * equality, hashing and a readable string.
 */
package app.transition;

public final class FlingInfo {

    public final float initialVelocity;
    public final float distance;
    public final long duration;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FlingInfo))
            return false;

        FlingInfo otherFlingInfo = (FlingInfo) other;
        // Float.compare treats NaN as equal to itself and keeps 0.0f and -0.0f distinct, unlike
        // ==, which keeps equals consistent with hashCode.
        return Float.compare(initialVelocity, otherFlingInfo.initialVelocity) == 0
            && Float.compare(distance, otherFlingInfo.distance) == 0
            && duration == otherFlingInfo.duration;
    }

    @Override
    public final int hashCode() {
        // Fields are combined in the order velocity, distance, duration with multiplier 31, so
        // equal instances hash alike.
        int h = Float.hashCode(initialVelocity) * 31;
        h = m6.v_2.d(distance, h, 31);
        h = h + Long.hashCode(duration);
        return h;
    }

    @Override
    public final String toString() {
        // Produces text such as FlingInfo(initialVelocity=1.5, distance=20.0, duration=300).
        StringBuilder sb = new StringBuilder("FlingInfo(initialVelocity=");
        sb.append(initialVelocity);
        sb.append(", distance=");
        sb.append(distance);
        sb.append(", duration=");
        sb.append(duration);
        sb.append(')');
        return sb.toString();
    }

}
