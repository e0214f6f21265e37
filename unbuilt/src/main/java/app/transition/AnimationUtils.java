package app.transition;

public abstract class AnimationUtils {

    /**
     * The value's hash is added before multiplying; hash 1, factor 31 and value 2 give (1 + 2) *
     * 31 = 93.
     */
    public static int hashLong(int hash, int factor, long value) {
        int h = (hash + Long.hashCode(value)) * factor;
        return h;
    }

    public static int hashBoolean(int hash, int factor, boolean value) {
        int h = (hash + Boolean.hashCode(value)) * factor;
        return h;
    }

    /**
     * Creates the object for the given scope and hands it to the composer.
     */
    public static Z.x_2 createAnimator(sb.e_2 scope, Z.q_2 composer) {
        Z.x_2 animator = new Z.x_2(scope);
        composer.h0(animator);
        return animator;
    }

    /**
     * Calls {@code k()} on the target's {@code g()} result, then passes the value to {@code D}.
     */
    public static void resetTo(g8.k target, long value) {
        target.g().k();
        target.D(value);
    }

}
