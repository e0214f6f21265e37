/*
 * Acts as the continuation for StepRunner.runSecond. When resumed, invokeSuspend keeps the value
 * in result and sets the sign bit of label. It then calls runSecond with null, null, false and
 * itself, returning suspension unchanged or wrapping a finished value in n_2.
 */
package app.coroutine;

import Pa.n_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final StepRunner this$0;

    public SecondStepContinuation(StepRunner stepRunner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;

        Object outcome = this$0.runSecond(null, null, false, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED)
            return outcome;

        return new n_2(outcome);
    }

}
