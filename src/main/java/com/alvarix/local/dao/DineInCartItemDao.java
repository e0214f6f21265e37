/*
 * Declares the operations on stored DineInCartItem rows, close to CartItemDao but with extra
 * lookups. Here insertAll takes a single item rather than varargs, and updateAndReplace sits
 * beside update. AppDatabase_Impl.dineInCartItemDao() returns DineInCartItemDao_Impl as the
 * implementation.
 */
package com.alvarix.local.dao;

import com.alvarix.model.CartSummary;

import java.util.List;

import app.model2.DineInCartItem;

public interface DineInCartItemDao {
    void delete(DineInCartItem dineInCartItem);

    List<DineInCartItem> getAll();

    DineInCartItem getCartAddonMenuItem(int i, String str);

    DineInCartItem getCartAddonMenuItemWithName(int i, String str);

    DineInCartItem getCartMenuItem(int i, String str);

    CartSummary getCartSummary();

    DineInCartItem getDineInCartItem(int i);

    List<DineInCartItem> getDineInCartItemFromOrderItem(int i);

    DineInCartItem getDineInCartItemFromOrderItemId(int i);

    int getMenuItemCartCounts(int i);

    int getRestaurantId();

    void insertAll(DineInCartItem dineInCartItem);

    void nukeTable();

    void update(DineInCartItem dineInCartItem);

    void updateAndReplace(DineInCartItem dineInCartItem);
}
