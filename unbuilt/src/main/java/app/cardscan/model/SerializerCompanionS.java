/*
 * Returns SerializerS.INSTANCE from serializer() and keeps no state of its own.
 */
package app.cardscan.model;

public final class SerializerCompanionS {
    public final xb.a_2 serializer() {
        return SerializerS.INSTANCE;
    }
}
