/*
 * Continuation for FlowTransformCollector.emit. On resume it records the value in result, ORs
 * Integer.MIN_VALUE into state, and re-enters owner.emit with a null value and itself.
 */
package app.cardscan.model;

public final class EmitContinuationF extends Va.c_2 {
    public final FlowTransformCollector owner;
    public int state;
    public Object result;

    public EmitContinuationF(FlowTransformCollector owner, Ta.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
