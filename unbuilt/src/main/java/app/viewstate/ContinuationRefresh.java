/*
 * Resume object for SyncService.refresh with source and owner slots; invokeSuspend stores the
 * resumed value, sets label's sign bit, re-calls refresh on the provider, and wraps non-suspended
 * outcomes in Pa.n_2.
 */
package app.viewstate;

public final class ContinuationRefresh extends Va.c_2 {
    public LoaderConfig source;
    public SyncService owner;
    public Object result;
    public int label;
    public final SyncService provider;

    public ContinuationRefresh(SyncService provider, Va.c_2 continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.provider.refresh(null, this);
        if (outcome == Ua.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Pa.n_2(outcome);
    }

}
