/*
 * Stateless hidden view state with one shared INSTANCE and no fields.
 */
package app.viewstate;

public final class HiddenState extends ViewState {
    public static final HiddenState INSTANCE = new HiddenState();
}
