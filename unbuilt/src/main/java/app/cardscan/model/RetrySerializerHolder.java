/*
 * Hands out the single RetrySerializer.INSTANCE, typed as xb.a_2, and keeps no state of its own.
 */
package app.cardscan.model;

public final class RetrySerializerHolder {

    public final xb.a_2 serializer() {
        return RetrySerializer.INSTANCE;
    }


}
