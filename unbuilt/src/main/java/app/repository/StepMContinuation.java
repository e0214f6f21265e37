/*
 * Saves the resumed value and re-enters owner.m with two nulls and itself.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.m.
public final class StepMContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepMContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Adding the sign bit keeps the step, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object objM = this.owner.m(null, null, this);
        // Non-suspended results are wrapped in a new n_2.
        return objM == a_2.COROUTINE_SUSPENDED ? objM : new n_2(objM);
    }
}
