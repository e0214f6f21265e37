/*
 * Stateless offline view state with one shared INSTANCE and no fields.
 */
package app.viewstate;

public final class OfflineState extends ViewState {
    public static final OfflineState INSTANCE = new OfflineState();
}
