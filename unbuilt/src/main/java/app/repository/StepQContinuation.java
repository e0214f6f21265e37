/*
 * Saves the resumed value and calls owner.q with three nulls and itself as continuation.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.q.
public final class StepQContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepQContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the low bits kept and the sign bit added, label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object objQ = this.owner.q(null, null, null, this);
        // A non-suspended result is wrapped in a new n_2.
        return objQ == a_2.COROUTINE_SUSPENDED ? objQ : new n_2(objQ);
    }
}
