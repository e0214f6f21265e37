/*
 * Wraps a source so that c forwards each call to flow.c, with the downstream collector wrapped in
 * a FlowTransformCollector that carries transform. A suspension result is passed straight back to
 * the caller, and any other result becomes Pa.B_2.a.
 */
package app.cardscan.model;

public final class CollectWithTransform implements qb.e_2 {
    public final qb.O_2 flow;
    public final FlowTransform transform;
    public final int index;

    public CollectWithTransform(qb.O_2 flow, FlowTransform transform, int i) {
        this.index = i;
        this.flow = flow;
        this.transform = transform;
    }

    @Override
    public final Object c(qb.f_2 collector, Ta.e_2 continuation) {
        // Index 0 builds the wrapper with variant argument 1, and every other index, negatives
        // included, uses variant argument 2.
        switch (this.index) {
            case 0:
                FlowTransformCollector transformCollector = new FlowTransformCollector(collector, this.transform, 1);
                Object collect = flow.c(transformCollector, continuation);
                return collect == Ua.a_2.COROUTINE_SUSPENDED ? collect : Pa.B_2.a;
            default:
                FlowTransformCollector transformCollector2 = new FlowTransformCollector(collector, this.transform, 2);
                Object collect2 = flow.c(transformCollector2, continuation);
                return collect2 == Ua.a_2.COROUTINE_SUSPENDED ? collect2 : Pa.B_2.a;
        }
    }
}
