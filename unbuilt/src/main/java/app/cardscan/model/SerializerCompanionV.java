/*
 * serializer() returns the single SerializerV.INSTANCE and keeps no fields.
 */
package app.cardscan.model;

public final class SerializerCompanionV {
    public final xb.a_2 serializer() {
        return SerializerV.INSTANCE;
    }
}
