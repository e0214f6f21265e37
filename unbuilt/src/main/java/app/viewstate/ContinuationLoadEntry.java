/*
 * Resume object for RemoteLoader.loadEntry: stores the resumed value, sets label's sign bit (label
 * 2 becomes 0x80000002), and returns loadEntry's result unwrapped.
 */
package app.viewstate;

import app.paging.PagingKey;

public final class ContinuationLoadEntry extends Va.c_2 {
    public RemoteLoader owner;
    public PagingKey entry;
    public Object result;
    public int label;
    public final RemoteLoader loader;

    public ContinuationLoadEntry(RemoteLoader loader, Va.c_2 continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RemoteLoader.loadEntry(this.loader, null, this);
    }

}
