/*
 * Saves the resumed value and re-enters owner.g with two nulls and itself.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.g.
public final class StepGContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepGContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit on and the low bits kept, label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object objG = this.owner.g(null, null, this);
        // A suspended marker passes through; anything else is wrapped in n_2.
        return objG == a_2.COROUTINE_SUSPENDED ? objG : new n_2(objG);
    }
}
