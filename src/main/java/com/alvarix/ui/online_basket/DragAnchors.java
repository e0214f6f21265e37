/*
 * Names three drag anchor positions; ordinal() follows declaration order Start, Center, End.
 */
package com.alvarix.ui.online_basket;

public enum DragAnchors {
    Start,
    Center,
    End
}
