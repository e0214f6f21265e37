/*
 * Saves the resumed value, marks label, and re-enters owner.j with three nulls and itself.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

// Continuation state for Repository.j.
public final class StepJContinuation extends c_2 {
    public Object result;
    public int label;
    public final Repository owner;

    public StepJContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object objJ = this.owner.j(null, null, null, this);
        // Anything other than COROUTINE_SUSPENDED is returned wrapped in a new n_2.
        return objJ == a_2.COROUTINE_SUSPENDED ? objJ : new n_2(objJ);
    }
}
