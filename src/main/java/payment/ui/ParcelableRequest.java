/*
 * Abstract Parcelable base that carries a fixed request code for its subclasses.
 */
package payment.ui;

import android.os.Parcelable;

public abstract class ParcelableRequest implements Parcelable {
   /**
    * Set once in the constructor and never changed; subclasses supply the parceling.
    */
   public final int requestCode;

   public ParcelableRequest(int requestCode) {
      this.requestCode = requestCode;
   }
}
