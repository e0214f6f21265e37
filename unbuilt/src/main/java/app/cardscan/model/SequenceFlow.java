/*
 * Runs a fixed array of flows through rb.c_2.a, choosing by index which ArrayFactory and
 * ArrayFlowTransform variants to build. Each call to c reads index, constructs a fresh factory
 * over flows and a transform whose first argument is always 3 and last always null. It then hands
 * continuation, factory, transform, collector and the array itself to rb.c_2.a. The result is
 * either the suspension marker, passed straight back, or Pa.B_2.a once the call returns without
 * suspending.
 */
package app.cardscan.model;

import app.flow.ArrayFactory;

public final class SequenceFlow implements qb.e_2 {
    /**
     * Selects the switch branch in c. Values 0 to 13 have their own case, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int index;
    /**
     * Stored as the constructor receives it and passed unchanged both to the ArrayFactory and as
     * the last argument of rb.c_2.a, so both see the same array.
     */
    public final qb.e_2[] flows;

    public SequenceFlow(qb.e_2[] flowArr, int i) {
        this.index = i;
        this.flows = flowArr;
    }

    @Override
    public final Object c(qb.f_2 flowCollector, Ta.e_2 continuation) {
        // In every branch the ArrayFactory number is one more than the middle ArrayFlowTransform
        // number, but the sequence is not evenly spaced: it runs 1, 2, 4, 7, then each value from
        // 8 through 18.
        switch (this.index) {
            // Index 0 builds ArrayFactory(flows, 1) and ArrayFlowTransform(3, 0, null).
            case 0:
                qb.e_2[] flowArr = this.flows;
                Object merge = rb.c_2.a(continuation, new ArrayFactory(flowArr, 1), new ArrayFlowTransform(3, 0, null), flowCollector, flowArr);
                // Returning COROUTINE_SUSPENDED as it is lets the caller suspend and be resumed
                // later. Any other result is replaced by Pa.B_2.a, dropping whatever rb.c_2.a
                // returned.
                return merge == Ua.a_2.COROUTINE_SUSPENDED ? merge : Pa.B_2.a;
            case 1:
                qb.e_2[] flowArr2 = this.flows;
                Object merge2 = rb.c_2.a(continuation, new ArrayFactory(flowArr2, 2), new ArrayFlowTransform(3, 1, null), flowCollector, flowArr2);
                return merge2 == Ua.a_2.COROUTINE_SUSPENDED ? merge2 : Pa.B_2.a;
            case 2:
                qb.e_2[] flowArr3 = this.flows;
                Object merge3 = rb.c_2.a(continuation, new ArrayFactory(flowArr3, 4), new ArrayFlowTransform(3, 3, null), flowCollector, flowArr3);
                return merge3 == Ua.a_2.COROUTINE_SUSPENDED ? merge3 : Pa.B_2.a;
            // Example: index 3 skips factory values 5 and 6, so it pairs ArrayFactory(flows, 7)
            // with ArrayFlowTransform(3, 6, null).
            case 3:
                qb.e_2[] flowArr4 = this.flows;
                Object merge4 = rb.c_2.a(continuation, new ArrayFactory(flowArr4, 7), new ArrayFlowTransform(3, 6, null), flowCollector, flowArr4);
                return merge4 == Ua.a_2.COROUTINE_SUSPENDED ? merge4 : Pa.B_2.a;
            case 4:
                qb.e_2[] flowArr5 = this.flows;
                Object merge5 = rb.c_2.a(continuation, new ArrayFactory(flowArr5, 8), new ArrayFlowTransform(3, 7, null), flowCollector, flowArr5);
                return merge5 == Ua.a_2.COROUTINE_SUSPENDED ? merge5 : Pa.B_2.a;
            case 5:
                qb.e_2[] flowArr6 = this.flows;
                Object merge6 = rb.c_2.a(continuation, new ArrayFactory(flowArr6, 9), new ArrayFlowTransform(3, 8, null), flowCollector, flowArr6);
                return merge6 == Ua.a_2.COROUTINE_SUSPENDED ? merge6 : Pa.B_2.a;
            case 6:
                qb.e_2[] flowArr7 = this.flows;
                Object merge7 = rb.c_2.a(continuation, new ArrayFactory(flowArr7, 10), new ArrayFlowTransform(3, 9, null), flowCollector, flowArr7);
                return merge7 == Ua.a_2.COROUTINE_SUSPENDED ? merge7 : Pa.B_2.a;
            case 7:
                qb.e_2[] flowArr8 = this.flows;
                Object merge8 = rb.c_2.a(continuation, new ArrayFactory(flowArr8, 11), new ArrayFlowTransform(3, 10, null), flowCollector, flowArr8);
                return merge8 == Ua.a_2.COROUTINE_SUSPENDED ? merge8 : Pa.B_2.a;
            case 8:
                qb.e_2[] flowArr9 = this.flows;
                Object merge9 = rb.c_2.a(continuation, new ArrayFactory(flowArr9, 12), new ArrayFlowTransform(3, 11, null), flowCollector, flowArr9);
                return merge9 == Ua.a_2.COROUTINE_SUSPENDED ? merge9 : Pa.B_2.a;
            case 9:
                qb.e_2[] flowArr10 = this.flows;
                Object merge10 = rb.c_2.a(continuation, new ArrayFactory(flowArr10, 13), new ArrayFlowTransform(3, 12, null), flowCollector, flowArr10);
                return merge10 == Ua.a_2.COROUTINE_SUSPENDED ? merge10 : Pa.B_2.a;
            case 10:
                qb.e_2[] flowArr11 = this.flows;
                Object merge11 = rb.c_2.a(continuation, new ArrayFactory(flowArr11, 14), new ArrayFlowTransform(3, 13, null), flowCollector, flowArr11);
                return merge11 == Ua.a_2.COROUTINE_SUSPENDED ? merge11 : Pa.B_2.a;
            case 11:
                qb.e_2[] flowArr12 = this.flows;
                Object merge12 = rb.c_2.a(continuation, new ArrayFactory(flowArr12, 15), new ArrayFlowTransform(3, 14, null), flowCollector, flowArr12);
                return merge12 == Ua.a_2.COROUTINE_SUSPENDED ? merge12 : Pa.B_2.a;
            case 12:
                qb.e_2[] flowArr13 = this.flows;
                Object merge13 = rb.c_2.a(continuation, new ArrayFactory(flowArr13, 16), new ArrayFlowTransform(3, 15, null), flowCollector, flowArr13);
                return merge13 == Ua.a_2.COROUTINE_SUSPENDED ? merge13 : Pa.B_2.a;
            case 13:
                qb.e_2[] flowArr14 = this.flows;
                Object merge14 = rb.c_2.a(continuation, new ArrayFactory(flowArr14, 17), new ArrayFlowTransform(3, 16, null), flowCollector, flowArr14);
                return merge14 == Ua.a_2.COROUTINE_SUSPENDED ? merge14 : Pa.B_2.a;
            // Reached for index 14 and for any value outside 0 to 13, giving ArrayFactory(flows,
            // 18) and ArrayFlowTransform(3, 17, null).
            default:
                qb.e_2[] flowArr15 = this.flows;
                Object merge15 = rb.c_2.a(continuation, new ArrayFactory(flowArr15, 18), new ArrayFlowTransform(3, 17, null), flowCollector, flowArr15);
                return merge15 == Ua.a_2.COROUTINE_SUSPENDED ? merge15 : Pa.B_2.a;
        }
    }
}
