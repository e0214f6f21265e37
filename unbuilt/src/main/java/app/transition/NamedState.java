/*
 * Pairs a label with an animationState made by Z.d_2.U from null and Z.Q_2.s.
 */
package app.transition;

public final class NamedState {

    public final String label;
    public final Z.f0_2 animationState;

    public NamedState(String label) {
        this.label = label;
        this.animationState = Z.d_2.U(null, Z.Q_2.s);
    }

}
