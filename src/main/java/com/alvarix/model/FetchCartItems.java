/*
 * Describes one cart line: the menu item, its quantity and prices, the restaurant and several
 * order and session identifiers. It has only getters, and nothing in the class assigns its fields,
 * so every value comes from outside these methods. An instance left unfilled reports null for
 * object and String fields and 0 for numbers.
 */
package com.alvarix.model;

public final class FetchCartItems {
    public static final int $stable = 8;
    private String category_name;
    private String created;
    private String customer_id;
    private int id;
    /**
     * menu and restaurant are nested objects kept next to flattened copies such as menu_id,
     * menu_name and restaurant_id; nothing here keeps the two in step.
     */
    private Menu menu;
    private String menu_description;
    private int menu_id;
    private String menu_image;
    private String menu_name;
    /**
     * menu_price is a float while offer_price and total_price are Strings, so comparing or summing
     * them needs a parse step first.
     */
    private float menu_price;
    private String offer_price;
    private String order_id;
    private int quantity;
    private Restaurant restaurant;
    private int restaurant_id;
    private String session_id;
    private String short_name;
    private String subaddons_name;
    private String temp_orderid;
    private String total_price;
    private String updated;

    public final String getCategory_name() {
        return this.category_name;
    }

    public final String getCreated() {
        return this.created;
    }

    public final String getCustomer_id() {
        return this.customer_id;
    }

    public final int getId() {
        return this.id;
    }

    public final Menu getMenu() {
        return this.menu;
    }

    public final String getMenu_description() {
        return this.menu_description;
    }

    public final int getMenu_id() {
        return this.menu_id;
    }

    public final String getMenu_image() {
        return this.menu_image;
    }

    public final String getMenu_name() {
        return this.menu_name;
    }

    public final float getMenu_price() {
        return this.menu_price;
    }

    public final String getOffer_price() {
        return this.offer_price;
    }

    public final String getOrder_id() {
        return this.order_id;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final Restaurant getRestaurant() {
        return this.restaurant;
    }

    public final int getRestaurant_id() {
        return this.restaurant_id;
    }

    public final String getSession_id() {
        return this.session_id;
    }

    public final String getShort_name() {
        return this.short_name;
    }

    public final String getSubaddons_name() {
        return this.subaddons_name;
    }

    public final String getTemp_orderid() {
        return this.temp_orderid;
    }

    public final String getTotal_price() {
        return this.total_price;
    }

    public final String getUpdated() {
        return this.updated;
    }
}
