/*
 * Resume object for RemoteLoader.loadPage: records the resumed value, flags label's sign bit,
 * re-enters loadPage, and returns the suspension marker as is or any other outcome wrapped in
 * Pa.n_2.
 */
package app.viewstate;

public final class ContinuationLoadPage extends Va.c_2 {
    public Object result;
    public int label;
    public final RemoteLoader owner;

    public ContinuationLoadPage(RemoteLoader owner, Va.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = RemoteLoader.loadPage(this.owner, null, this);
        if (outcome == Ua.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Pa.n_2(outcome);
    }

}
