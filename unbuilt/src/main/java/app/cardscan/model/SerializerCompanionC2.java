/*
 * Exposes SerializerC2.INSTANCE through serializer(), with no state of its own.
 */
package app.cardscan.model;

public final class SerializerCompanionC2 {
    public final xb.a_2 serializer() {
        return SerializerC2.INSTANCE;
    }
}
