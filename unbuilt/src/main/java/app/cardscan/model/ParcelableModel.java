/*
 * Abstract Parcelable base marked to use SerializerJ1Values, which is also returned through the
 * static Companion.
 */
package app.cardscan.model;

import android.os.Parcelable;

@xb.e_2(with = SerializerJ1Values.class)
public abstract class ParcelableModel implements Parcelable {
    public static final SerializerCompanionJ1 Companion = new SerializerCompanionJ1();
}
