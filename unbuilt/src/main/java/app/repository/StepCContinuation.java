/*
 * Saves the resumed value and re-enters owner.c with five nulls and itself as continuation.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.c.
public final class StepCContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepCContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR keeps the step bits and adds the sign bit, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object objC = this.owner.c(null, null, null, null, null, this);
        return objC == a_2.COROUTINE_SUSPENDED ? objC : new n_2(objC);
    }
}
