/*
 * Stateless name sort option with one shared INSTANCE, holding no fields.
 */
package app.navigation;

public final class SortByNameOption implements SortOption {
    public static final SortByNameOption INSTANCE = new SortByNameOption();
}
