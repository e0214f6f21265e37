/*
 * Result state holding one Throwable, fixed at construction.
 */
package app.viewstate;

public final class ErrorState extends ResultState {
    public final Throwable error;

    public ErrorState(Throwable error) {
        this.error = error;
    }
}
