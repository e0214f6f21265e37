/*
 * serializer() hands back the single SerializerB1.INSTANCE and keeps no fields.
 */
package app.cardscan.model;

public final class SerializerCompanionB1 {
    public final xb.a_2 serializer() {
        return SerializerB1.INSTANCE;
    }
}
