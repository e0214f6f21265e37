/*
 * Saves the resumed value and calls owner.n with three nulls, false for its boolean argument, and
 * itself.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.n.
public final class StepNContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepNContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // label 1 turns into -2147483647; only the sign bit changes.
        this.label |= Integer.MIN_VALUE;
        Object objN = this.owner.n(null, null, null, false, this);
        return objN == a_2.COROUTINE_SUSPENDED ? objN : new n_2(objN);
    }
}
