/*
 * serializer() hands back the shared SerializerP2.INSTANCE and stores nothing.
 */
package app.cardscan.model;

public final class SerializerCompanionP2 {
    public final xb.a_2 serializer() {
        return SerializerP2.INSTANCE;
    }
}
