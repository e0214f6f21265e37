/*
 * Abstract base for state objects that must be written out as Android Parcelable values.
 */
package app.viewstate;

import android.os.Parcelable;

public abstract class BaseParcelableState implements Parcelable {
}
