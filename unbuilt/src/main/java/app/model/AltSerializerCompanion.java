/*
 * serializer() returns the shared CardSerializer instance, typed as xb.a_2.
 */
package app.model;

public final class AltSerializerCompanion {
    public final xb.a_2 serializer() {
        return CardSerializer.INSTANCE;
    }
}
