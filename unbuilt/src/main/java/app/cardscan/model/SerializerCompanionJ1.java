/*
 * serializer() returns SerializerJ1Values.INSTANCE, the serializer that ParcelableModel is
 * annotated with.
 */
package app.cardscan.model;

public final class SerializerCompanionJ1 {
    public final xb.a_2 serializer() {
        return SerializerJ1Values.INSTANCE;
    }
}
