/*
 * Holds one order as a mutable record: identifiers, status and type references, customer and table
 * details, money amounts, nested items and payments, and flags for upload and display state. Every
 * property has a default, so an order can be built empty and filled field by field.
 */
package com.alvarix.model

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including selected
 * and expanded, so two orders differing only in those flags are unequal. order_items defaults to
 * null, but order_payments defaults to an empty list. copy shares these lists rather than
 * duplicating them.
 */
data class Order(

    var _id:Int=0,
    var _customer_id:Int=0,

    var id: String?=null,
    var comment: String?=null,
    var created_at: String?=null,
    var updated_at: String?=null,
    var customer_id: String?=null,
    var customer_name: String?=null,
    var delivery_date: String?=null,
    var device_id: String?=null,
    var split_type: String?=null,
    var split_count: Int=0,
    var order_action_id: String?=null,
    var order_status: String?=null,
    var order_status_id: String?=null,
    var order_type: String?=null,
    var order_type_id: String?=null,
    var preparation_location_id: String?=null,
    var table_id: String?=null,
    var table_number: String?=null,
    var sub_total: Float=0f,
    var gratuity: Float=0f,
    var service_charge: Float=0f,
    var delivery_charge: Float=0f,
    var discount: Float=0f,
    var tax: Float=0f,
    var total: Float=0f,
    var total_paid: Float=0f,
    var due_amount: Float=0f,
    var updater_id: String?=null,
    var no_guest: String?=null,
    var is_archived: Boolean= false,
    var is_table_swap: Boolean= false,
    var print_id: Int=0,

    var selected: Boolean = false,
    var expanded: Boolean = false,
    var customer: DineInRestaurantModel.EposCustomer?=null,
    var order_items: ArrayList<OrderItem>?=null,
    var order_payments: ArrayList<OrderPayment>? = arrayListOf(),

    var is_uploaded_on_server: Boolean = false,
    var unique_id: String?="",
    var socket_type: String?="",

    var delivery_collection_time_slot:String?="",
    var display_order_id:String?="",

    var is_delivery_collection_ask:Boolean=false,
    var is_auto_service_charge_remove:Boolean=false,
    var percentage_service_charge: Float=0f,
    var service_charge_type:String?=null,
    var table: DienInTableModel? = null

)
