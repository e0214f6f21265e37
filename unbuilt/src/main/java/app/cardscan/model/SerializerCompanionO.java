/*
 * Exposes the single SerializerO.INSTANCE through serializer() and has no fields.
 */
package app.cardscan.model;

public final class SerializerCompanionO {
    public final xb.a_2 serializer() {
        return SerializerO.INSTANCE;
    }
}
