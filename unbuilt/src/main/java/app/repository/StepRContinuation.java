/*
 * Saves the resumed value, marks label, and calls owner.r with itself first and three nulls after.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.r.
public final class StepRContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepRContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so label 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        Object objR = this.owner.r(this, null, null, null);
        // COROUTINE_SUSPENDED passes through unchanged; other values are wrapped in n_2.
        return objR == a_2.COROUTINE_SUSPENDED ? objR : new n_2(objR);
    }
}
