/*
 * Settings object with public mutable fields; the boxed numbers start at zero while the strings
 * start null, and only signup_verify_type also has a getter.
 */
package com.alvarix.model;

public final class SiteSettings {
    public String signup_verify;
    public String signup_verify_type;
    public String order_verify;
    public String google_login;
    public Float minimum_wallet = 0f;
    public String finance_stripe_publishkey;
    public String site_currency;
    public Long today = 0L;
    public Float charity_amount = 0f;
    public String charity_message;

    public String getSignup_verify_type() {
        return signup_verify_type;
    }
}
