package app.transition;

/**
 * Immutable pair of distance and velocity coefficients returned by EasingCurve.computeFling,
 * compared and hashed field by field.
 */
public final class FlingResult {

    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FlingResult))
            return false;

        FlingResult otherFlingResult = (FlingResult) other;
        // Float.compare treats NaN as equal to itself and separates 0.0f from -0.0f, matching
        // Float.hashCode so equal results hash alike.
        return Float.compare(distanceCoefficient, otherFlingResult.distanceCoefficient) == 0
            && Float.compare(velocityCoefficient, otherFlingResult.velocityCoefficient) == 0;
    }

    @Override
    public final int hashCode() {
        // Example: for coefficients a and b the hash is floatToIntBits(a)*31 + floatToIntBits(b).
        int h = Float.hashCode(distanceCoefficient) * 31;
        h = h + Float.hashCode(velocityCoefficient);
        return h;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(distanceCoefficient);
        sb.append(", velocityCoefficient=");
        return m6.v_2.m(sb, velocityCoefficient, ')');
    }

}
