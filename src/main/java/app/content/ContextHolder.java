package app.content;

import android.content.Context;

// A class to hold a Context object
/**
 * Simple holder class that keeps a reference to a {@link Context}.
 */
public final class ContextHolder {

    /** The wrapped Android context instance. */
    public final Context context;

    /**
     * @param context the Android context to store.
     */
    public ContextHolder(Context context) {
        // The reference is stored exactly as given, with no conversion to another context.
        this.context = context;
    }
}
