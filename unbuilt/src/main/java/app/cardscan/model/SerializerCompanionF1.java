/*
 * serializer() returns the shared SerializerF1.INSTANCE and stores nothing itself.
 */
package app.cardscan.model;

public final class SerializerCompanionF1 {
    public final xb.a_2 serializer() {
        return SerializerF1.INSTANCE;
    }
}
