/*
 * Immutable holder for one Navigator, set once in the constructor.
 */
package app.navigation;

import app.routing.Navigator;

public final class NavigationHolder {
    public final Navigator navigator;

    public NavigationHolder(Navigator navigator) {
        this.navigator = navigator;
    }
}
