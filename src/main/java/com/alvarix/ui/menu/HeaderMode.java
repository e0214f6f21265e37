/*
 * Lists the two header modes, LOCATION and SEARCH; no other values exist.
 */
package com.alvarix.ui.menu;

public enum HeaderMode {
    LOCATION,
    SEARCH
}
