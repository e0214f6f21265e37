/*
 * serializer() returns the shared AddressSerializer instance, typed as xb.a_2.
 */
package app.model;

public final class SerializerCompanion {
    public final xb.a_2 serializer() {
        return AddressSerializer.INSTANCE;
    }
}
