/*
 * View state that carries one Item, fixed at construction.
 */
package app.viewstate;

import app.item.Item;

public final class ItemState extends ViewState {
    public final Item item;

    public ItemState(Item item) {
        this.item = item;
    }
}
