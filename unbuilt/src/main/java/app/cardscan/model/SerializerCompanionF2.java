/*
 * Returns the single SerializerF2.INSTANCE from serializer() and has no fields.
 */
package app.cardscan.model;

public final class SerializerCompanionF2 {
    public final xb.a_2 serializer() {
        return SerializerF2.INSTANCE;
    }
}
