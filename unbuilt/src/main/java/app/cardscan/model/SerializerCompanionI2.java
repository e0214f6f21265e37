/*
 * Hands out SerializerI2.INSTANCE from serializer() and holds no fields of its own.
 */
package app.cardscan.model;

public final class SerializerCompanionI2 {
    public final xb.a_2 serializer() {
        return SerializerI2.INSTANCE;
    }
}
