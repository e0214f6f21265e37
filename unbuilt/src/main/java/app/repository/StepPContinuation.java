/*
 * Saves the resumed value and re-enters owner.p with two nulls and itself.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.p.
public final class StepPContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepPContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR adds only the sign bit: label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object objP = this.owner.p(null, null, this);
        // Anything but the suspension marker comes back wrapped in n_2.
        return objP == a_2.COROUTINE_SUSPENDED ? objP : new n_2(objP);
    }
}
