/*
 * Lists the sort choices, each with an index and a display label that toString returns.
 */
package com.alvarix.model;

public enum SortFilterType {
    /**
     * NONE has index -1 and an empty label; the rest run 0 to 4 in declaration order, so each
     * index is one less than ordinal().
     */
    NONE(-1, ""),
    POPULAR(0, "Most Popular"),
    RATING(1, "Highest Rated"),
    CHEAPESTDELIVERY(2, "Cheapest Delivery"),
    DISTANCE(3, "Nearest Restaurant"),
    LOWESTORDER(4, "Lowest Minimum Order");
    
    private final int index;
    private final String value;

    SortFilterType(int index, String value) {
        this.index = index;
        this.value = value;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
