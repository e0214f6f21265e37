/*
 * Marker interface that lets navigation options travel as Android Parcelable values.
 */
package app.navigation;

import android.os.Parcelable;

public interface ParcelableOption extends Parcelable {
}
