/*
 * Stateless empty view state with one shared INSTANCE and no fields.
 */
package app.viewstate;

public final class EmptyState extends ViewState {
    public static final EmptyState INSTANCE = new EmptyState();
}
