/*
 * Stateless size sort option with one shared INSTANCE, holding no fields.
 */
package app.navigation;

public final class SortBySizeOption implements SortOption {
    public static final SortBySizeOption INSTANCE = new SortBySizeOption();
}
