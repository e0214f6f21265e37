/*
 * Implements r_2 with two overrides. Each casts the composer to q_2 and wraps its work between a
 * call to Y with a fixed number and a call to q(false).
 */
package com.alvarix.utils;

import W.g_2;
import W.r_2;

import Z.m_2;
import Z.q_2;

import t0.u_2;

public final class CustomRipple implements r_2 {
   public static final int $stable = 0;

   @Override
   public long defaultColor_WaAFU9c(m_2 composer, int changed) {
      q_2 composerImpl = (q_2) composer;
      composerImpl.Y(859448481);
      int unused = u_2.k;
      // The color returned is u_2.j_2, unchanged.
      long color = u_2.j_2;
      composerImpl.q(false);
      return color;
   }

   // Zero alpha for every state, so no ripple is drawn.
   @Override
   public g_2 rippleAlpha(m_2 composer, int changed) {
      q_2 composerImpl = (q_2) composer;
      composerImpl.Y(1641568572);
      g_2 alpha = new g_2(0.0F, 0.0F, 0.0F, 0.0F);
      composerImpl.q(false);
      return alpha;
   }
}
