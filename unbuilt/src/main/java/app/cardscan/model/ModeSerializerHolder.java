/*
 * Hands out the single ModeSerializer.INSTANCE, typed as xb.a_2, and keeps no state of its own.
 */
package app.cardscan.model;

public final class ModeSerializerHolder {

    public final xb.a_2 serializer() {
        return ModeSerializer.INSTANCE;
    }


}
