/*
 * Builds one static lambda value at class load and returns that same shared value from an instance
 * getter.
 */
package com.alvarix.ui.help;

import Hc.d_2;
import i0.a_2;

public final class ComposableSingletons$HelpScreenKt {
    public static final ComposableSingletons$HelpScreenKt INSTANCE = new ComposableSingletons$HelpScreenKt();
    /**
     * Wraps the companion class's single INSTANCE with a fixed integer key and a false flag.
     */
    public static d_2 lambda_1 = new a_2(-640790996, ComposableSingletons$HelpScreenKt$1.INSTANCE, false);

    public final d_2 getLambda_1$app_release() {
        return lambda_1;
    }
}
