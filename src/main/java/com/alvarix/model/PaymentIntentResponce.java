/*
 * Pairs a PaymentIntent object with a separate payment_intent_id string; the setters store each
 * value as given, and nothing here checks that the two match.
 */
package com.alvarix.model;

public final class PaymentIntentResponce {
    public static final int $stable = 8;
    private PaymentIntent payment_intent;
    private String payment_intent_id;

    public final PaymentIntent getPayment_intent() {
        return this.payment_intent;
    }

    public final String getPayment_intent_id() {
        return this.payment_intent_id;
    }

    public final void setPayment_intent(PaymentIntent paymentIntent) {
        this.payment_intent = paymentIntent;
    }

    public final void setPayment_intent_id(String payment_intent_id) {
        this.payment_intent_id = payment_intent_id;
    }
}
