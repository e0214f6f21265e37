/*
 * Hands out the single LabelSerializer.INSTANCE, typed as xb.a_2, and keeps no state of its own.
 */
package app.cardscan.model;

public final class LabelSerializerHolder {

    public final xb.a_2 serializer() {
        return LabelSerializer.INSTANCE;
    }


}
