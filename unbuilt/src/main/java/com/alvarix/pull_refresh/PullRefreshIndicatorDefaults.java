/*
 * Constants for a pull to refresh indicator: sizes for the indicator, arc, stroke and arrow, an
 * elevation, alpha bounds of 0.3 to 1.0, a 0.8 maximum progress arc and a prebuilt alpha tween.
 * colors_dgg9oW8 builds a PullRefreshIndicatorColors from the colors it is given or from defaults
 * read through the composer.
 */
package com.alvarix.pull_refresh;

import A.E_2;
import A.G0_2;
import A.f_2;

import N.h_2;
import N.i_2;

import X.U;
import X.W_2;

import Z.m_2;
import Z.q_2;

public final class PullRefreshIndicatorDefaults {
    public static final int $stable = 0;
    private static final int ALPHA_TWEEN_DURATION_MILLIS = 300;
    public static final int CROSSFADE_DURATION_MS = 100;
    public static final float MAX_ALPHA = 1.0f;
    public static final float MAX_PROGRESS_ARC = 0.8f;
    public static final float MIN_ALPHA = 0.3f;
    public static final float POSITION_THRESHOLD = 0.5f;
    private static final float IndicatorSize = 40;
    private static final float ArcRadius = (float) 7.5;
    private static final h_2 SpinnerShape = i_2.a;
    private static final float StrokeWidth = (float) 2.5;
    private static final float ArrowWidth = 10;
    private static final float ArrowHeight = 5;
    private static final float Elevation = 6;
    /**
     * The 300 passed here repeats ALPHA_TWEEN_DURATION_MILLIS rather than referencing it, so the
     * two must be edited together.
     */
    private static final G0_2 AlphaTween = f_2.u(300, 0, E_2.c, 2);
    public static final PullRefreshIndicatorDefaults INSTANCE = new PullRefreshIndicatorDefaults();

    private PullRefreshIndicatorDefaults() {
    }

    public final PullRefreshIndicatorColors colors_dgg9oW8(long containerColor, long contentColor, m_2 $composer, int $changed, int $default) {
        q_2 $composer2 = (q_2) $composer;
        $composer2.Y(1138855063);
        // Bit 1 of $default means no containerColor was given, so field p of the value
        // $composer2.k returns for W_2.a is used instead; for example, $default 3 replaces both
        // colors, while 2 keeps the passed containerColor.
        long containerColor2 = ($default & 1) != 0 ? ((U) $composer2.k(W_2.a)).p : containerColor;
        // Bit 2 works the same way for contentColor, taking field q from that same lookup.
        long contentColor2 = ($default & 2) != 0 ? ((U) $composer2.k(W_2.a)).q : contentColor;
        PullRefreshIndicatorColors colors = new PullRefreshIndicatorColors(containerColor2, contentColor2, null);
        $composer2.q(false);
        return colors;
    }

    public final float getIndicatorSize_D9Ej5fM() {
        return IndicatorSize;
    }

    public final float getArcRadius_D9Ej5fM() {
        return ArcRadius;
    }

    public final h_2 getSpinnerShape() {
        return SpinnerShape;
    }

    public final float getStrokeWidth_D9Ej5fM() {
        return StrokeWidth;
    }

    public final float getArrowWidth_D9Ej5fM() {
        return ArrowWidth;
    }

    public final float getArrowHeight_D9Ej5fM() {
        return ArrowHeight;
    }

    public final float getElevation_D9Ej5fM() {
        return Elevation;
    }

    public final G0_2 getAlphaTween() {
        return AlphaTween;
    }
}
