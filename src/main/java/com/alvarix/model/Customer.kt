/*
 * Holds a customer's contact, date and address details; every field except id is a nullable string
 * that defaults to null, and id defaults to 0.
 */
package com.alvarix.model

/**
 * Dates, postcode and distance are kept as raw strings, so this class enforces no format or range
 * on them.
 */
data class Customer(
    var id: Int = 0,
    var name: String? = null,
    var mobile: String? = null,
    var email: String? = null,
    var landline: String? = null,
    var birth_date: String? = null,
    var anniversary_date: String? = null,
    var house_no: String? = null,
    var street: String? = null,
    var postcode: String? = null,
    var distance: String? = null,
    var city: String? = null,
    var country: String? = null,
    var state: String? = null
)
