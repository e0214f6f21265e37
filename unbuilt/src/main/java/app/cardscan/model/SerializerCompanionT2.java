/*
 * Exposes the shared SerializerT2.INSTANCE through serializer() and holds no state.
 */
package app.cardscan.model;

public final class SerializerCompanionT2 {
    public final xb.a_2 serializer() {
        return SerializerT2.INSTANCE;
    }
}
