/*
 * Stateless closed view state with one shared INSTANCE and no fields.
 */
package app.viewstate;

public final class ClosedState extends ViewState {
    public static final ClosedState INSTANCE = new ClosedState();
}
