/*
 * Hands out the shared SerializerV0.INSTANCE from serializer() and stores nothing.
 */
package app.cardscan.model;

public final class SerializerCompanionV0 {
    
    public final xb.a_2 serializer() {
        return SerializerV0.INSTANCE;
    }
}
