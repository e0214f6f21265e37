/*
 * Collects source through a ForwardingCollector that wraps the downstream collector together with
 * transform, so each call to c builds a new wrapper. When mode is 0 the wrapper is built in mode
 * 0, and for every other mode value it is built in mode 1. The caller's continuation is passed
 * straight on to source.c.
 */
package app.cardscan.model;

public final class MappedFlowCollector implements qb.e_2 {

    public final int mode;

    public final qb.m0_2 source;
    public final FlowTransform transform;


    public MappedFlowCollector(qb.m0_2 source, FlowTransform transform, int mode)
    {
        this.mode = mode;
        super();
        this.source = source;
        this.transform = transform;
    }


    @Override 
    public final Object c(qb.f_2 collector, Ta.e_2 continuation) {
        switch(this.mode) {
            case 0: {
                ForwardingCollector forwarding = new ForwardingCollector(collector, this.transform, 0);
                this.source.c(forwarding, continuation);
                return Ua.a_2.COROUTINE_SUSPENDED;
            }
            // Covers every mode except 0, so values such as 2 or -1 behave like 1.
            default: {
                ForwardingCollector forwarding = new ForwardingCollector(collector, this.transform, 1);
                this.source.c(forwarding, continuation);
                return Ua.a_2.COROUTINE_SUSPENDED;
            }
        }
    }
}
