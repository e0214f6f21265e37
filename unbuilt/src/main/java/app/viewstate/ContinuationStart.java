/*
 * Resume object for TaskRunner.run with a session slot: records the resumed value, sets label's
 * sign bit, and re-calls run with null, 0L and itself, wrapping non-suspended outcomes in Pa.n_2.
 */
package app.viewstate;

import app.util.TaskRunner;

public final class ContinuationStart extends Va.c_2 {
    public cb.a_2 session;
    public Object result;
    public int label;

    public ContinuationStart(Ta.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = TaskRunner.run(null, 0L, null, this);
        if (outcome == Ua.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Pa.n_2(outcome);
    }

}
