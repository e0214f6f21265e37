/*
 * Mutable user profile with public fields for identity, contact, wallet, verification, referral,
 * device and order and booking strings. The boxed numbers start at zero while every String starts
 * null, so readers must null-check text fields.
 */
package com.alvarix.model;

public final class User {
    public Integer id = 0;
    public String first_name;
    public String last_name;
    public String username;
    public String phone_number;
    public String mobile;
    public String image_url;
    public Float wallet_amount = 0f;
    public Integer total_earn_point = 0;
    public String phone_verify;
    public String email_verify;
    public Integer phone_verified = 0;
    public String deleted_status;
    public String first_user;
    public String login_type;
    public String social_id;
    public String referral_code;
    public String device_id;
    public String device_type;
    public String order_place;
    public String order_accept;
    public String order_reject;
    public String order_delivered;
    public String book_table;
    public String book_status;
    public String important_update;

    /**
     * Both getters return the raw field, which may be null.
     */
    public String getPhone_verify() {
        return phone_verify;
    }

    public String getEmail_verify() {
        return email_verify;
    }
}
