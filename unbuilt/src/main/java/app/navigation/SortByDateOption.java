/*
 * Stateless date sort option with one shared INSTANCE, holding no fields.
 */
package app.navigation;

public final class SortByDateOption implements SortOption {
    public static final SortByDateOption INSTANCE = new SortByDateOption();
}
