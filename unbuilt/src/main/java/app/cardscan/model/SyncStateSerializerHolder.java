/*
 * Hands out the single SyncStateSerializer.INSTANCE, typed as xb.a_2, and keeps no state of its
 * own.
 */
package app.cardscan.model;

public final class SyncStateSerializerHolder {

    public final xb.a_2 serializer() {
        return SyncStateSerializer.INSTANCE;
    }


}
