/*
 * View state holding one title string, fixed at construction.
 */
package app.viewstate;

public final class TitleState extends ViewState {
    public final String title;

    public TitleState(String title) {
        this.title = title;
    }
}
