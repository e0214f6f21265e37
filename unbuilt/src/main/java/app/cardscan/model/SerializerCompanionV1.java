/*
 * serializer() returns getValue() of SerializerV1Source.lazy, cast to xb.a_2.
 */
package app.cardscan.model;

public final class SerializerCompanionV1 {
    public final xb.a_2 serializer() {
        return (xb.a_2)((Pa.h_2)SerializerV1Source.lazy).getValue();
    }
}
