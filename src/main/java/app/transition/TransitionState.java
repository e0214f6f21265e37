/*
 * Names three transition phases; TransitionNode checks states against PreEnter and Visible.
 */
package app.transition;

public enum TransitionState {

    PreEnter,
    Visible,
    PostExit;

}
