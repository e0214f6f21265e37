/*
 * serializer() hands back the shared SerializerY1.INSTANCE and keeps no state.
 */
package app.cardscan.model;

public final class SerializerCompanionY1 {
    public final xb.a_2 serializer() {
        return SerializerY1.INSTANCE;
    }
}
