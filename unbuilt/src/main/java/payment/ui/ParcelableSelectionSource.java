/*
 * Abstract Parcelable base whose subclasses produce a Priority through resolveSelection().
 */
package payment.ui;

import android.os.Parcelable;

public abstract class ParcelableSelectionSource implements Parcelable {
   public abstract Priority resolveSelection();
}
