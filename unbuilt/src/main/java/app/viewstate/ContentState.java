/*
 * View state that carries a single Payload, fixed at construction.
 */
package app.viewstate;

import app.content.Payload;

public final class ContentState extends ViewState {
    public final Payload value;

    public ContentState(Payload value) {
        this.value = value;
    }
}
