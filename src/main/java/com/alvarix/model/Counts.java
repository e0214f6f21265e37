/*
 * Carries a set of integer tallies (delayed and pending orders, pending bookings, new reviews,
 * unread chat) alongside message and success strings, all held as plain fields with accessors and
 * no logic between them.
 */
package com.alvarix.model;

public final class Counts {
    public static final int $stable = 8;
    /**
     * The int counters default to 0, so a Counts whose setters were never called cannot be told
     * apart from one that reported zero everywhere.
     */
    private int delay_orders;
    private String message;
    private int new_reviews;
    private int pending_bookings;
    private int pending_orders;
    /**
     * success is a String rather than a boolean, and nothing here interprets it, so any check on
     * it is a string comparison made by whoever reads it.
     */
    private String success;
    private int unread_chat;

    public final int getDelay_orders() {
        return this.delay_orders;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getNew_reviews() {
        return this.new_reviews;
    }

    public final int getPending_bookings() {
        return this.pending_bookings;
    }

    public final int getPending_orders() {
        return this.pending_orders;
    }

    public final String getSuccess() {
        return this.success;
    }

    public final int getUnread_chat() {
        return this.unread_chat;
    }

    public final void setDelay_orders(int delay_orders) {
        this.delay_orders = delay_orders;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setNew_reviews(int new_reviews) {
        this.new_reviews = new_reviews;
    }

    public final void setPending_bookings(int pending_bookings) {
        this.pending_bookings = pending_bookings;
    }

    public final void setPending_orders(int pending_orders) {
        this.pending_orders = pending_orders;
    }

    public final void setSuccess(String success) {
        this.success = success;
    }

    public final void setUnread_chat(int unread_chat) {
        this.unread_chat = unread_chat;
    }
}
