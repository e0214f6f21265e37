package com.alvarix.ui.reset_password;

import Hc.d_2;

import a0.m_2;
import a0.r_2;

import tc.B_2;

final class ComposableSingletons$ResetPasswordKt$3 implements d_2 {
    
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final ComposableSingletons$ResetPasswordKt$3 INSTANCE = new ComposableSingletons$ResetPasswordKt$3();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts fail with ClassCastException unless p1 is an m_2 and p2 a Number.
        invoke((m_2) p1, ((Number) p2).intValue());
        return B_2.a;
    }

    public final void invoke(m_2 composer, int flags) {
        // Empty composable body: only skips to the group end when the composer allows skipping
        if ((flags & 3) == 2) {
            r_2 composerImpl = (r_2) composer;
            if (composerImpl.D()) {
                composerImpl.Q();
            }
        }
    }

    public ComposableSingletons$ResetPasswordKt$3() {}
}
