/*
 * Acts as the continuation for LoaderRunner.load. When resumed, invokeSuspend stores the value in
 * result and sets the sign bit of label. It then calls load with two nulls and itself, returning
 * the suspended marker unchanged or wrapping a finished value in n_2.
 */
package app.coroutine;

import Pa.n_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderStepContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final LoaderRunner this$0;

    public LoaderStepContinuation(LoaderRunner loaderRunner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = loaderRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;

        Object load = this$0.load(null, null, this);
        if (load == CoroutineSingletons.COROUTINE_SUSPENDED)
            return load;

        return new n_2(load);
    }
}
