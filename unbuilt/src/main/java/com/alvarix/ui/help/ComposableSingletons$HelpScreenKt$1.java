/*
 * A stateless singleton callback that, unless it may skip, passes the ic_close drawable, the text
 * "Close" and the theme's black colour on to m0_2.a.
 */
package com.alvarix.ui.help;

import Hc.d_2;

import Y.m0_2;

import a0.m_2;
import a0.r_2;

import com.alvarix.R_2;
import com.alvarix.ui.theme.ColorKt;

import tc.B_2;

import x3.l;

final class ComposableSingletons$HelpScreenKt$1 implements d_2 {
    public static final ComposableSingletons$HelpScreenKt$1 INSTANCE = new ComposableSingletons$HelpScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the second argument to an int, delegates to the typed overload and then returns
        // B_2.a.
        invoke((m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed & 3) == 2) {
            r_2 composerImpl = (r_2) composer;
            if (composerImpl.D()) {
                composerImpl.Q();
                return;
            }
        }
        // Reached when changed's low two bits are not 2 or D() is false; for changed 6, 6 & 3 is
        // 2, so D() decides.
        m0_2.a(l.J(R_2.drawable.ic_close, composer, 0), "Close", null, ColorKt.getBlack(), composer, 48, 4);
    }

    public ComposableSingletons$HelpScreenKt$1() {}
}
