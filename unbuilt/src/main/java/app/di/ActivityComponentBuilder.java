/*
 * Builder contract: supply the Activity, then call build to get an sa.a_2.
 */
package app.di;

import android.app.Activity;

public interface ActivityComponentBuilder {
    sa.a_2 build();

    ActivityComponentBuilder activity(Activity activity);
}
