/*
 * Hands out the single ActionSerializer.INSTANCE, typed as xb.a_2, and keeps no state of its own.
 */
package app.cardscan.model;

public final class ActionSerializerHolder {

    public final xb.a_2 serializer() {
        return ActionSerializer.INSTANCE;
    }


}
