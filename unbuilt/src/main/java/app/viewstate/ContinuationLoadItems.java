/*
 * Resume object for RemoteLoader.loadItems: invokeSuspend sets only the sign bit of label, keeping
 * its low bits, and re-enters loadItems with nulls and this object, returning its result
 * unchanged.
 */
package app.viewstate;

import app.paging.ItemRequest;

public final class ContinuationLoadItems extends Va.c_2 {
    public RemoteLoader owner;
    public Object result;
    public ItemRequest request;
    public Object input;
    public int label;
    public final RemoteLoader loader;

    public ContinuationLoadItems(RemoteLoader loader, Va.c_2 continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored in result here.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RemoteLoader.loadItems(this.loader, null, null, this);
    }

}
