/*
 * Declares the reads and writes run on stored CartItem rows, from lookups by int and String
 * arguments to counts and a CartSummary; AppDatabase_Impl.cartDao() returns CartItemDao_Impl as
 * the implementation.
 */
package com.alvarix.local.dao;

import com.alvarix.model.CartItem;
import com.alvarix.model.CartSummary;

import java.util.List;

public interface CartItemDao {
    void delete(CartItem cartItem);

    List<CartItem> getAll();

    List<CartItem> getAllCartItems();

    CartItem getCartAddonMenuItem(int i, String str);

    CartItem getCartItem(int i);

    CartItem getCartMenuItem(int i, String str);

    CartSummary getCartSummary();

    int getMenuItemCartCounts(int i);

    List<CartItem> getMenuVariantItem(int i);

    int getRestaurantId();

    /**
     * Varargs, so one call can pass any number of rows, including none.
     */
    void insertAll(CartItem... cartItemArr);

    void nukeTable();

    void update(CartItem cartItem);
}
