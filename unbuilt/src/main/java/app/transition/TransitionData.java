/*
 * Bundles enter and exit sources with an alpha holder and a SizeAnimation that is always built
 * from true and TransitionSpec.DEFAULT.
 */
package app.transition;

public final class TransitionData {

    public final EnterSource enter;
    public final ExitSource exit;
    public final Z.b0_2 alpha;

    public final SizeAnimation sizeAnimation;

    public TransitionData(EnterSource enter, ExitSource exit, float alpha, int index1) {
        this.enter = enter;
        this.exit = exit;
        // Bit 4 of index1 forces alpha to 0; for example, index1 = 4 gives 0, while index1 = 0
        // keeps the passed alpha.
        float f = (index1 & 4) != 0 ? 0.0f : alpha;

        this.alpha = Z.d_2.Q(f);
        this.sizeAnimation = new SizeAnimation(true, TransitionSpec.DEFAULT);
    }

}
