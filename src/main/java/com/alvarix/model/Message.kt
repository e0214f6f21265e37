/*
 * Carries one chat message as a mutable data class whose fields all have defaults, so it can be
 * built from any subset of values. Each secondary constructor sets id to zero and passes its
 * arguments to the primary constructor, leaving the other fields at their defaults. UserImage
 * holds the optional image url kept in the user field.
 */
package com.alvarix.model

/**
 * orderhistory and reservationList start as empty lists, while question starts as null and
 * sendSuccessfully starts as true.
 */
data class Message(
        var id: Int = 0,
        var message: String? = null,
        var user_id: Int = 0,
        var admin: Int = 0,
        var restaurant_id: Int = 0,
        var order_id: Int = 0,
        var status: Int = 0,
        var is_attach: Int = 0,
        var created: String? = null,
        var modified: String? = null,
        var order_help: Boolean = false,
        var image_url: String? = null,
        var user: UserImage? = null,
        var question: ArrayList<ChatMainQuestion>? = null,
        var sendSuccessfully: Boolean = true,
        var orderhistory: ArrayList<OrderHistory>? = ArrayList(),
        var reservationList: ArrayList<Reservation>? = ArrayList(),
        var allOrdersLoaded: Boolean = false,
        var allReservationLoaded: Boolean = false,
        var orderIssueType:Int = 0,
        var editType: Int = 0,
        var attach:String? = null,
        var customer_id:String? = null,
) {
    class UserImage {
        var image_url: String? = null
    }

    constructor(
            message: String?,

            user_id: Int
    ) : this(0, message, user_id)

    constructor(
            message: String?, user_id: Int, admin: Int
    ) : this(0, message, user_id, admin)

    /**
     * created is passed by name because restaurant_id, order_id, status and is_attach sit between
     * admin and created in the primary constructor.
     */
    constructor(
            message: String?, user_id: Int, admin: Int, created: String?

    ) : this(0, message, user_id, admin, created = created)

    constructor(
            order_help: Boolean,
            message: String?, user_id: Int, admin: Int, created: String?

    ) : this(
            id = 0,
            order_help = order_help,
            message = message,
            user_id = user_id,
            admin = admin,
            created = created
    )

    constructor(
            order_help: Boolean,
            message: String?,
            user_id: Int,
            admin: Int,
            created: String?,
            questAns: ArrayList<ChatMainQuestion>

    ) : this(0, message, user_id, admin, created = created, order_help = order_help, question = questAns)
}
