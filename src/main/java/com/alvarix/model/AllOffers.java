/*
 * Groups the different kinds of offers and vouchers into ten separately typed lists, each
 * reachable through its own getter and setter pair. The class does no filtering, merging or
 * copying. A setter stores the given list reference, and the matching getter hands that same
 * reference back, so a list changed through one holder is changed for every holder. Three element
 * types come from the app.model2 package and the rest from this one.
 */
package com.alvarix.model;

import app.model2.DayOffer;
import app.model2.DayPriceOffer;
import app.model2.DayProductOffer;
import java.util.ArrayList;

public final class AllOffers {
    public static final int $stable = 8;
    /**
     * Every list starts as null and stays null until its setter runs, so readers must check for
     * null before iterating, not only for an empty list.
     */
    private ArrayList<DayOffer> day_offers;
    private ArrayList<DayPriceOffer> day_price_offers;
    private ArrayList<DayProductOffer> day_product_offers;
    private ArrayList<MultiplePriceOffer> multiple_price_offers;
    private ArrayList<OfferText> offer_text;
    private ArrayList<Offer> offers;
    private ArrayList<PriceOffer> price_offers;
    private ArrayList<ProductOffer> product_offers;
    /**
     * restaurant_vouchers and user_vouchers hold the same element type, RestaurantVoucher; only
     * the field a list is stored in tells the two apart.
     */
    private ArrayList<RestaurantVoucher> restaurant_vouchers;
    private ArrayList<RestaurantVoucher> user_vouchers;

    public final ArrayList<DayOffer> getDay_offers() {
        return this.day_offers;
    }

    public final ArrayList<DayPriceOffer> getDay_price_offers() {
        return this.day_price_offers;
    }

    public final ArrayList<DayProductOffer> getDay_product_offers() {
        return this.day_product_offers;
    }

    public final ArrayList<MultiplePriceOffer> getMultiple_price_offers() {
        return this.multiple_price_offers;
    }

    public final ArrayList<OfferText> getOffer_text() {
        return this.offer_text;
    }

    public final ArrayList<Offer> getOffers() {
        return this.offers;
    }

    public final ArrayList<PriceOffer> getPrice_offers() {
        return this.price_offers;
    }

    public final ArrayList<ProductOffer> getProduct_offers() {
        return this.product_offers;
    }

    public final ArrayList<RestaurantVoucher> getRestaurant_vouchers() {
        return this.restaurant_vouchers;
    }

    public final ArrayList<RestaurantVoucher> getUser_vouchers() {
        return this.user_vouchers;
    }

    /**
     * Replaces the whole list rather than adding to it, and passing null clears the field.
     */
    public final void setDay_offers(ArrayList<DayOffer> day_offers) {
        this.day_offers = day_offers;
    }

    public final void setDay_price_offers(ArrayList<DayPriceOffer> day_price_offers) {
        this.day_price_offers = day_price_offers;
    }

    public final void setDay_product_offers(ArrayList<DayProductOffer> day_product_offers) {
        this.day_product_offers = day_product_offers;
    }

    public final void setMultiple_price_offers(ArrayList<MultiplePriceOffer> multiple_price_offers) {
        this.multiple_price_offers = multiple_price_offers;
    }

    public final void setOffer_text(ArrayList<OfferText> offer_text) {
        this.offer_text = offer_text;
    }

    public final void setOffers(ArrayList<Offer> offers) {
        this.offers = offers;
    }

    public final void setPrice_offers(ArrayList<PriceOffer> price_offers) {
        this.price_offers = price_offers;
    }

    public final void setProduct_offers(ArrayList<ProductOffer> product_offers) {
        this.product_offers = product_offers;
    }

    public final void setRestaurant_vouchers(ArrayList<RestaurantVoucher> restaurant_vouchers) {
        this.restaurant_vouchers = restaurant_vouchers;
    }

    public final void setUser_vouchers(ArrayList<RestaurantVoucher> user_vouchers) {
        this.user_vouchers = user_vouchers;
    }
}
