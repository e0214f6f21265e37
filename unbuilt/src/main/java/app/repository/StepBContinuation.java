/*
 * Saves the resumed value, marks label, and re-enters owner.b with five nulls and itself; a
 * non-suspended result comes back wrapped in n_2.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.b.
public final class StepBContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepBContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the rest, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object objB = this.owner.b(null, null, null, null, null, this);
        return objB == a_2.COROUTINE_SUSPENDED ? objB : new n_2(objB);
    }
}
