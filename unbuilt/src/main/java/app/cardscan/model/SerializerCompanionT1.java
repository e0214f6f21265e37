/*
 * serializer() yields the single SerializerT1.INSTANCE and has no fields.
 */
package app.cardscan.model;

public final class SerializerCompanionT1 {
    public final xb.a_2 serializer() {
        return SerializerT1.INSTANCE;
    }
}
