/*
 * Saves the resumed value and calls owner.f with itself first, then three nulls.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.f.
public final class StepFContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepFContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes; label 0 becomes -2147483648, which is Integer.MIN_VALUE
        // itself.
        this.label |= Integer.MIN_VALUE;
        Object objF = this.owner.f(this, null, null, null);
        // Other results are wrapped in a new n_2.
        return objF == a_2.COROUTINE_SUSPENDED ? objF : new n_2(objF);
    }
}
