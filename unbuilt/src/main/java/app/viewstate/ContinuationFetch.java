/*
 * Resume object for SyncService.fetch: stores the resumed value, sets label's sign bit, re-calls
 * fetch with nulls and itself, and wraps any non-suspended outcome in Pa.n_2.
 */
package app.viewstate;

public final class ContinuationFetch extends Va.c_2 {
    public Object result;
    public int label;
    public final SyncService owner;

    public ContinuationFetch(SyncService owner, Va.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so label 1 becomes 0x80000001 while
        // its low bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.fetch(null, null, this);
        if (outcome == Ua.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Pa.n_2(outcome);
    }

}
