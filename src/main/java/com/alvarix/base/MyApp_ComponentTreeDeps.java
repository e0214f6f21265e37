/*
 * Empty class with no members, holding no state and defining no behavior.
 */
package com.alvarix.base;

public final class MyApp_ComponentTreeDeps {
}
