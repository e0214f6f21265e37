/*
 * Collects every value sent when an order is placed: customer and address details, delivery timing
 * and location, cart contents, and amounts for charges, tips, tax, offers, vouchers, rewards and
 * charity, plus payment identifiers and status. It is a plain holder with a getter and setter per
 * field and no logic, so no total is computed, checked or kept consistent here, and
 * order_sub_total, order_total and order_grand_total are set independently. All but four fields
 * are Strings, including most amounts and yes/no style flags, and a String field left unset stays
 * null.
 */
package com.alvarix.model;

public final class PlaceOrderParams {
    public static final int $stable = 8;
    private String address;
    private String assoonas;
    private String card_id;
    /**
     * card_minimum_order and paypal_minimum_order are floats that default to 0.0f; nothing here
     * compares them with any order total.
     */
    private float card_minimum_order;
    /**
     * carts is a single String, not a list, so the cart contents must already be packed into one
     * text value before setCarts is called.
     */
    private String carts;
    /**
     * Money values such as charity_amount, delivery_charge, driver_tip, tax_amount, service_charge
     * and wallet_amount are Strings, so they are stored exactly as given, and no rounding, parsing
     * or sign check happens in this class.
     */
    private String charity_amount;
    private String charity_message;
    private String customer_email;
    private String customer_id;
    private String customer_name;
    private String customer_phone;
    private String day_offer;
    /**
     * delivery_date and delivery_time are free-form Strings, and assoonas is a separate String;
     * nothing here checks the date and time against each other or clears them when assoonas is
     * set.
     */
    private String delivery_charge;
    private String delivery_date;
    private String delivery_instruction;
    private String delivery_time;
    /**
     * Coordinates are kept as Strings for both destination and source, so a value keeps whatever
     * precision and format it was given, and an invalid number is not rejected here.
     */
    private String destination_latitude;
    private String destination_longitude;
    /**
     * dont_bell and dont_cutlery, like paid_full, split_payment and is_favourite, are Strings
     * rather than booleans; this class never interprets them, so the accepted values are whatever
     * the code writing and reading them agrees on.
     */
    private String dont_bell;
    private String dont_cutlery;
    private String driver_tip;
    /**
     * failed_reason sits beside the payment fields, and setting it does not change payment_status
     * or status, which must each be set on their own.
     */
    private String failed_reason;
    private String flat_no;
    /**
     * is_favourite is read with is_favourite() and written with set_favourite(), unlike the getX
     * and setX names every other field uses, so code that locates accessors from the field name by
     * that pattern will miss this pair.
     */
    private String is_favourite;
    /**
     * no_of_guest and table_no are Strings, so a guest count is not checked for being a positive
     * number.
     */
    private String no_of_guest;
    /**
     * offer_amount and offer_percentage are independent fields, as are voucher_amount and
     * voucher_percentage and the reward pair; nothing derives one from the other, so a caller that
     * sets a percentage must set any matching amount itself.
     */
    private String offer_amount;
    private String offer_percentage;
    private String order_description;
    /**
     * order_grand_total is a String while order_sub_total and order_total are floats, so the three
     * use different types and are never reconciled here.
     */
    private String order_grand_total;
    private String order_point;
    /**
     * Being floats, order_sub_total and order_total default to 0.0f and carry binary rounding, so
     * a value like 0.1 is not stored exactly.
     */
    private float order_sub_total;
    private float order_total;
    private String order_type;
    private String paid_full;
    /**
     * payerID, paymentID and paymentToken sit beside transaction_id and card_id as separate
     * payment identifiers; each is set on its own, and none is derived from another.
     */
    private String payerID;
    private String paymentID;
    private String paymentToken;
    private String payment_method;
    private String payment_status;
    /**
     * payment_wallet and wallet_amount are separate Strings; setting the amount does not set
     * payment_wallet.
     */
    private String payment_wallet;
    private float paypal_minimum_order;
    private String preparation;
    /**
     * restaurant_id is a String here while FetchCartItems keeps restaurant_id as an int, so moving
     * the value between them needs a conversion.
     */
    private String restaurant_id;
    private String reward_offer;
    private String reward_offer_percentage;
    private String reward_used;
    private String service_charge;
    private String source_latitude;
    private String source_longitude;
    private String spent_point;
    private String split_payment;
    /**
     * status and payment_status are separate fields, and type sits apart from order_type; each
     * pair is set independently, and nothing here links them.
     */
    private String status;
    private String table_no;
    private String tax_amount;
    private String tax_percentage;
    private String transaction_id;
    private String type;
    private String voucher_amount;
    /**
     * voucher_code is stored as given, with no trimming or case change, so later lookups see the
     * exact text passed to setVoucher_code.
     */
    private String voucher_code;
    private String voucher_percentage;
    private String wallet_amount;

    public final String getAddress() {
        return this.address;
    }

    public final String getAssoonas() {
        return this.assoonas;
    }

    public final String getCard_id() {
        return this.card_id;
    }

    public final float getCard_minimum_order() {
        return this.card_minimum_order;
    }

    public final String getCarts() {
        return this.carts;
    }

    public final String getCharity_amount() {
        return this.charity_amount;
    }

    public final String getCharity_message() {
        return this.charity_message;
    }

    public final String getCustomer_email() {
        return this.customer_email;
    }

    public final String getCustomer_id() {
        return this.customer_id;
    }

    public final String getCustomer_name() {
        return this.customer_name;
    }

    public final String getCustomer_phone() {
        return this.customer_phone;
    }

    public final String getDay_offer() {
        return this.day_offer;
    }

    public final String getDelivery_charge() {
        return this.delivery_charge;
    }

    public final String getDelivery_date() {
        return this.delivery_date;
    }

    public final String getDelivery_instruction() {
        return this.delivery_instruction;
    }

    public final String getDelivery_time() {
        return this.delivery_time;
    }

    public final String getDestination_latitude() {
        return this.destination_latitude;
    }

    public final String getDestination_longitude() {
        return this.destination_longitude;
    }

    public final String getDont_bell() {
        return this.dont_bell;
    }

    public final String getDont_cutlery() {
        return this.dont_cutlery;
    }

    public final String getDriver_tip() {
        return this.driver_tip;
    }

    public final String getFailed_reason() {
        return this.failed_reason;
    }

    public final String getFlat_no() {
        return this.flat_no;
    }

    public final String getNo_of_guest() {
        return this.no_of_guest;
    }

    public final String getOffer_amount() {
        return this.offer_amount;
    }

    public final String getOffer_percentage() {
        return this.offer_percentage;
    }

    public final String getOrder_description() {
        return this.order_description;
    }

    public final String getOrder_grand_total() {
        return this.order_grand_total;
    }

    public final String getOrder_point() {
        return this.order_point;
    }

    public final float getOrder_sub_total() {
        return this.order_sub_total;
    }

    public final float getOrder_total() {
        return this.order_total;
    }

    public final String getOrder_type() {
        return this.order_type;
    }

    public final String getPaid_full() {
        return this.paid_full;
    }

    public final String getPayerID() {
        return this.payerID;
    }

    public final String getPaymentID() {
        return this.paymentID;
    }

    public final String getPaymentToken() {
        return this.paymentToken;
    }

    public final String getPayment_method() {
        return this.payment_method;
    }

    public final String getPayment_status() {
        return this.payment_status;
    }

    public final String getPayment_wallet() {
        return this.payment_wallet;
    }

    public final float getPaypal_minimum_order() {
        return this.paypal_minimum_order;
    }

    public final String getPreparation() {
        return this.preparation;
    }

    public final String getRestaurant_id() {
        return this.restaurant_id;
    }

    public final String getReward_offer() {
        return this.reward_offer;
    }

    public final String getReward_offer_percentage() {
        return this.reward_offer_percentage;
    }

    public final String getReward_used() {
        return this.reward_used;
    }

    public final String getService_charge() {
        return this.service_charge;
    }

    public final String getSource_latitude() {
        return this.source_latitude;
    }

    public final String getSource_longitude() {
        return this.source_longitude;
    }

    public final String getSpent_point() {
        return this.spent_point;
    }

    public final String getSplit_payment() {
        return this.split_payment;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTable_no() {
        return this.table_no;
    }

    public final String getTax_amount() {
        return this.tax_amount;
    }

    public final String getTax_percentage() {
        return this.tax_percentage;
    }

    public final String getTransaction_id() {
        return this.transaction_id;
    }

    public final String getType() {
        return this.type;
    }

    public final String getVoucher_amount() {
        return this.voucher_amount;
    }

    public final String getVoucher_code() {
        return this.voucher_code;
    }

    public final String getVoucher_percentage() {
        return this.voucher_percentage;
    }

    public final String getWallet_amount() {
        return this.wallet_amount;
    }

    public final String is_favourite() {
        return this.is_favourite;
    }

    /**
     * Setters store values unchanged and accept null, which simply clears the field.
     */
    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAssoonas(String assoonas) {
        this.assoonas = assoonas;
    }

    public final void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    /**
     * Any float is accepted, including negative values or NaN.
     */
    public final void setCard_minimum_order(float card_minimum_order) {
        this.card_minimum_order = card_minimum_order;
    }

    public final void setCarts(String carts) {
        this.carts = carts;
    }

    public final void setCharity_amount(String charity_amount) {
        this.charity_amount = charity_amount;
    }

    public final void setCharity_message(String charity_message) {
        this.charity_message = charity_message;
    }

    public final void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public final void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public final void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public final void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public final void setDay_offer(String day_offer) {
        this.day_offer = day_offer;
    }

    public final void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public final void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public final void setDelivery_instruction(String delivery_instruction) {
        this.delivery_instruction = delivery_instruction;
    }

    public final void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public final void setDestination_latitude(String destination_latitude) {
        this.destination_latitude = destination_latitude;
    }

    public final void setDestination_longitude(String destination_longitude) {
        this.destination_longitude = destination_longitude;
    }

    public final void setDont_bell(String dont_bell) {
        this.dont_bell = dont_bell;
    }

    public final void setDont_cutlery(String dont_cutlery) {
        this.dont_cutlery = dont_cutlery;
    }

    public final void setDriver_tip(String driver_tip) {
        this.driver_tip = driver_tip;
    }

    public final void setFailed_reason(String failed_reason) {
        this.failed_reason = failed_reason;
    }

    public final void setFlat_no(String flat_no) {
        this.flat_no = flat_no;
    }

    public final void setNo_of_guest(String no_of_guest) {
        this.no_of_guest = no_of_guest;
    }

    public final void setOffer_amount(String offer_amount) {
        this.offer_amount = offer_amount;
    }

    public final void setOffer_percentage(String offer_percentage) {
        this.offer_percentage = offer_percentage;
    }

    public final void setOrder_description(String order_description) {
        this.order_description = order_description;
    }

    public final void setOrder_grand_total(String order_grand_total) {
        this.order_grand_total = order_grand_total;
    }

    public final void setOrder_point(String order_point) {
        this.order_point = order_point;
    }

    public final void setOrder_sub_total(float order_sub_total) {
        this.order_sub_total = order_sub_total;
    }

    /**
     * Setting order_total does not update order_sub_total or order_grand_total.
     */
    public final void setOrder_total(float order_total) {
        this.order_total = order_total;
    }

    public final void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public final void setPaid_full(String paid_full) {
        this.paid_full = paid_full;
    }

    public final void setPayerID(String payerID) {
        this.payerID = payerID;
    }

    public final void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public final void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public final void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public final void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public final void setPayment_wallet(String payment_wallet) {
        this.payment_wallet = payment_wallet;
    }

    public final void setPaypal_minimum_order(float paypal_minimum_order) {
        this.paypal_minimum_order = paypal_minimum_order;
    }

    public final void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    public final void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public final void setReward_offer(String reward_offer) {
        this.reward_offer = reward_offer;
    }

    public final void setReward_offer_percentage(String reward_offer_percentage) {
        this.reward_offer_percentage = reward_offer_percentage;
    }

    public final void setReward_used(String reward_used) {
        this.reward_used = reward_used;
    }

    public final void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

    public final void setSource_latitude(String source_latitude) {
        this.source_latitude = source_latitude;
    }

    public final void setSource_longitude(String source_longitude) {
        this.source_longitude = source_longitude;
    }

    public final void setSpent_point(String spent_point) {
        this.spent_point = spent_point;
    }

    public final void setSplit_payment(String split_payment) {
        this.split_payment = split_payment;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTable_no(String table_no) {
        this.table_no = table_no;
    }

    public final void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public final void setTax_percentage(String tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public final void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVoucher_amount(String voucher_amount) {
        this.voucher_amount = voucher_amount;
    }

    public final void setVoucher_code(String voucher_code) {
        this.voucher_code = voucher_code;
    }

    public final void setVoucher_percentage(String voucher_percentage) {
        this.voucher_percentage = voucher_percentage;
    }

    public final void setWallet_amount(String wallet_amount) {
        this.wallet_amount = wallet_amount;
    }

    /**
     * Writes the is_favourite field; the setter's name drops the is_ prefix that the getter keeps.
     */
    public final void set_favourite(String is_favourite) {
        this.is_favourite = is_favourite;
    }
}
