package com.alvarix.ui.reset_password;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ResetPasswordKt$3 implements Function2<Object, Object, Object> {
    
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final ComposableSingletons$ResetPasswordKt$3 INSTANCE = new ComposableSingletons$ResetPasswordKt$3();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts fail with ClassCastException unless p1 is a Composer and p2 a Number.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Empty composable body: only skips to the group end when the composer allows skipping
        if ((flags & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
        }
    }

    public ComposableSingletons$ResetPasswordKt$3() {}
}
