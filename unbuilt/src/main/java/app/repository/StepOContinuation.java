/*
 * Saves the resumed value and re-enters owner.o with three nulls and itself as continuation.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.o.
public final class StepOContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepOContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set and the step bits kept, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object objO = this.owner.o(null, null, null, this);
        // COROUTINE_SUSPENDED is returned as is; other values are wrapped in n_2.
        return objO == a_2.COROUTINE_SUSPENDED ? objO : new n_2(objO);
    }
}
