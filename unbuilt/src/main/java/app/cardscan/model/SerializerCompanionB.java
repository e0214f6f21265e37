/*
 * serializer() returns the shared SerializerB.INSTANCE and holds no state of its own.
 */
package app.cardscan.model;

public final class SerializerCompanionB {
    public final xb.a_2 serializer() {
        return SerializerB.INSTANCE;
    }
}
