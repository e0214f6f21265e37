/*
 * Stateless none view state with one shared INSTANCE and no fields.
 */
package app.viewstate;

public final class NoneState extends ViewState {
    public static final NoneState INSTANCE = new NoneState();
}
