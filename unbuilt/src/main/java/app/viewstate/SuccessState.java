/*
 * Result state holding one untyped data value, fixed at construction.
 */
package app.viewstate;

public final class SuccessState extends ResultState {
    public final Object data;

    public SuccessState(Object data) {
        this.data = data;
    }
}
