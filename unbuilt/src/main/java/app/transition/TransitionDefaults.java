/*
 * Holds one shared J0.h_2 built once from DefaultSpecs.DEFAULT.
 */
package app.transition;

public abstract class TransitionDefaults {

    public static final J0.h_2 defaultSpec = new J0.h_2(DefaultSpecs.DEFAULT);

}
