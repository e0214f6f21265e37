/*
 * Saves the resumed value and calls owner.k with eight nulls and itself as continuation.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.k.
public final class StepKContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepKContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set and the low bits unchanged, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object objK = this.owner.k(null, null, null, null, null, null, null, null, this);
        // The suspension marker passes through; other results are wrapped in n_2.
        return objK == a_2.COROUTINE_SUSPENDED ? objK : new n_2(objK);
    }
}
