/*
 * Saves the resumed value and calls owner.i with three nulls and itself as continuation.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.i.
public final class StepIContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepIContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE leaves the low 31 bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object objI = this.owner.i(null, null, null, this);
        return objI == a_2.COROUTINE_SUSPENDED ? objI : new n_2(objI);
    }
}
