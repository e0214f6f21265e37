/*
 * Stateless idle view state with one shared INSTANCE and no fields.
 */
package app.viewstate;

public final class IdleState extends ViewState {
    public static final IdleState INSTANCE = new IdleState();
}
