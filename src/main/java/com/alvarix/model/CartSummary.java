/*
 * Holds a cart's item count and float total in public, mutable fields.
 */
package com.alvarix.model;

public class CartSummary {
    public int items;
    public float total;
}
