/*
 * serializer() returns the shared SerializerK.INSTANCE and keeps no state.
 */
package app.cardscan.model;

public final class SerializerCompanionK {
    public final xb.a_2 serializer() {
        return SerializerK.INSTANCE;
    }
}
