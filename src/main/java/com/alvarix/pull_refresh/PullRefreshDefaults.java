/*
 * Constants for pull to refresh: a drag multiplier of 0.5, a refresh threshold of 80 and a
 * refreshing offset of 56, with the last two exposed only through getters.
 */
package com.alvarix.pull_refresh;

public final class PullRefreshDefaults {
    public static final float DRAG_MULTIPLIER = 0.5f;
    private static final float RefreshThreshold = 80;
    private static final float RefreshingOffset = 56;
    public static final PullRefreshDefaults INSTANCE = new PullRefreshDefaults();
    public static final int $stable = 0;

    private PullRefreshDefaults() {
    }

    public final float getRefreshThreshold_D9Ej5fM() {
        return RefreshThreshold;
    }

    public final float getRefreshingOffset_D9Ej5fM() {
        return RefreshingOffset;
    }
}
