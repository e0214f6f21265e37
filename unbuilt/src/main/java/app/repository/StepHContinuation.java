/*
 * Saves the resumed value and re-enters owner.h with three nulls and itself; the repository,
 * request and items fields are left untouched here.
 */
package app.repository;

import Pa.n_2;
import Ua.a_2;
import Va.c_2;

import java.util.List;

// Continuation state for Repository.h.
public final class StepHContinuation extends c_2 {
    public Repository repository;
    public s8.e_2 request;
    public List items;
    public Object result;
    public int label;
    public final Repository owner;

    public StepHContinuation(Repository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // label 1 becomes -2147483647: the sign bit is added and the step bits are kept.
        this.label |= Integer.MIN_VALUE;
        Object objH = this.owner.h(null, null, null, this);
        return objH == a_2.COROUTINE_SUSPENDED ? objH : new n_2(objH);
    }
}
