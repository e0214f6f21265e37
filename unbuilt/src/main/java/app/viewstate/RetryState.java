/*
 * Stateless retry view state with one shared INSTANCE and no fields.
 */
package app.viewstate;

public final class RetryState extends ViewState {
    public static final RetryState INSTANCE = new RetryState();
    
}
