/*
 * Acts as the continuation for StepRunner.runFirst. When resumed, invokeSuspend keeps the incoming
 * value in result and sets the sign bit of label. It then calls runFirst with two null arguments
 * and itself, returning the suspended marker as is or wrapping a finished value in n_2.
 */
package app.coroutine;

import Pa.n_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    // Fields for spilled variables
    public StepRunner step;
    public String extra;

    public final StepRunner this$0;

    public FirstStepContinuation(StepRunner stepRunner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;

        Object outcome = this$0.runFirst(null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED)
            return outcome;

        return new n_2(outcome);
    }
}
