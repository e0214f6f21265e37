/*
 * Exposes the single SerializerY0.INSTANCE through serializer() and has no fields.
 */
package app.cardscan.model;

public final class SerializerCompanionY0 {
    public final xb.a_2 serializer() {
        return SerializerY0.INSTANCE;
    }
}
