/*
 * Saves the resumed value, marks label, and calls owner.e with itself first and three nulls after.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.e.
public final class StepEContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepEContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object objE = this.owner.e(this, null, null, null);
        // COROUTINE_SUSPENDED goes back untouched; any other value is wrapped in a new n_2.
        return objE == a_2.COROUTINE_SUSPENDED ? objE : new n_2(objE);
    }
}
