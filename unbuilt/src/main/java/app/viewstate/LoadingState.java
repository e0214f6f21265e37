/*
 * Loading screen state that fixes every base field (both flags false, FilterType.NONE,
 * SortOrder.DEFAULT, last flag true) and varies only isLiveMode.
 */
package app.viewstate;

import app.filter.FilterType;
import app.sort.SortOrder;

public final class LoadingState extends ScreenState {
    public final boolean isLiveMode;

    public LoadingState(boolean isLiveMode) {
        super(Qa.v_2.n, false, false, FilterType.NONE, SortOrder.DEFAULT, true);
        this.isLiveMode = isLiveMode;
    }

    @Override
    public final boolean isLiveMode() {
        return this.isLiveMode;
    }

    /**
     * Equality looks only at isLiveMode because the final class always passes the same base
     * values, so LoadingState(true) equals any other LoadingState(true) and hashCode agrees.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingState)) {
            return false;
        }
        return this.isLiveMode == ((LoadingState) other).isLiveMode;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isLiveMode);
    }

    public final String toString() {
        return "Loading(isLiveMode=" + this.isLiveMode + ")";
    }
}
