/*
 * View state holding a text string and an enabled flag, both fixed at construction.
 */
package app.viewstate;

public final class TextState extends ViewState {
    public final String text;
    public final boolean isEnabled;

    public TextState(String text, boolean isEnabled) {
        this.text = text;
        this.isEnabled = isEnabled;
    }
}
