/*
 * Wraps a captured cart item and a selector so that one UnaryOperator class can serve two basket
 * callbacks.
 */
package com.alvarix.ui.online_basket;

import com.alvarix.model.CartItem;

import java.util.function.UnaryOperator;

// Applies one of two basket lambdas to a cart item, chosen by kind.
public final class CartItemOperator implements UnaryOperator {
    public final int kind;
    public final CartItem cartItem;

    @Override
    public final Object apply(Object obj) {
        // Kind 0 selects OnlineOrderBasketKt$OnlineOrderBasket$18.a, and every other value,
        // negatives included, falls to $19. The argument must be a CartItem, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return OnlineOrderBasketKt$OnlineOrderBasket$18.a(this.cartItem, (CartItem) obj);
            default:
                return OnlineOrderBasketKt$OnlineOrderBasket$19.a(this.cartItem, (CartItem) obj);
        }
    }

    public CartItemOperator(CartItem cartItem, int i) {
        this.kind = i;
        this.cartItem = cartItem;
    }
}
