/*
 * Acts as the continuation for LoaderRunner.loadData. When resumed, invokeSuspend stores the
 * incoming value in result and sets the sign bit of label without changing its lower bits. It then
 * calls loadData again with itself. The suspended marker is returned unchanged, and any finished
 * value is wrapped in n_2.
 */
package app.coroutine;

import Pa.n_2;

import T8.d0_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataStepContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    // Fields for spilled variables
    public LoaderRunner step;
    public d0_2 data;

    public final LoaderRunner this$0;

    public DataStepContinuation(LoaderRunner loaderRunner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = loaderRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;

        Object loadData = this$0.loadData(null, this);
        if (loadData == CoroutineSingletons.COROUTINE_SUSPENDED)
            return loadData;

        return new n_2(loadData);
    }
}
