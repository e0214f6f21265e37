/*
 * Abstract Parcelable base for an object that can be run through execute().
 */
package payment.ui;

import android.os.Parcelable;

public abstract class ParcelableStep implements Parcelable {
   public abstract void execute();
}
