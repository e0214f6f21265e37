/*
 * Acts as the continuation for StepRunner.runThird. It stores the resumed value and sets label's
 * sign bit, then returns whatever runThird gives back directly, without any wrapping.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThirdStepContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final StepRunner this$0;

    public ThirdStepContinuation(StepRunner stepRunner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;

        return this$0.runThird(null, this);
    }

}
