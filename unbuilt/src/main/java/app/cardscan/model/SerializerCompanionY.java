/*
 * serializer() returns the shared SerializerY.INSTANCE and holds no state.
 */
package app.cardscan.model;

public final class SerializerCompanionY {
    public final xb.a_2 serializer() {
        return SerializerY.INSTANCE;
    }
}
