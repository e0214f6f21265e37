/*
 * Abstract Parcelable base with no members of its own; subclasses supply all parceling.
 */
package payment.ui;

import android.os.Parcelable;

public abstract class ParcelableEmpty implements Parcelable {
}
