/*
 * serializer() yields the shared SerializerG.INSTANCE and keeps no state.
 */
package app.cardscan.model;

public final class SerializerCompanionG {
    public final xb.a_2 serializer() {
        return SerializerG.INSTANCE;
    }
}
