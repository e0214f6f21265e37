/*
 * Represents one dine-in cart line as an immutable Kotlin data class. The compiler generates
 * equals, hashCode, copy and componentN functions from all twenty-two constructor values,
 * dineInCartItemId included, so two items match only when every value matches.
 */
package app.model2

/**
 * total is stored as given rather than derived from menuPrice, addonPrice and quantity, so copying
 * an item with a new quantity leaves total unchanged.
 */
data class DineInCartItem(
            val dineInCartItemId: Int,
            val id: Int,
            val menuId: Int,
            val resId: Int,
            val menuName: String?,
            val menuType: String?,
            val menuSize: String?,
            val menuPrice: Float,
            val addonName: String?,
            val addonPrice: Float,
            val quantity: Int,
            val total: Float,
            val instruction: String?,
            val mainAddons: String?,
            val updaterId: String?,
            val sentToKitchen: Boolean,
            val instructionPrice: Float,
            val ingredientsPrice: Float,
            val orderId: String?,
            val orderSplitId: String?,
            val preparationLocationId: String?,
            val createdOrderId: String?
) {
    /**
     * Replaces the generated toString with snake_case labels, so a new constructor property shows
     * up here only once it is added by hand.
     */
    override fun toString(): String {
        return "DineInCartItem(" +
                "dineInCartItemId=$dineInCartItemId, " +
                "id=$id, " +
                "menu_id=$menuId, " +
                "res_id=$resId, " +
                "menu_name=$menuName, " +
                "menu_type=$menuType, " +
                "menu_size=$menuSize, " +
                "Menu_price=$menuPrice, " +
                "Addon_name=$addonName, " +
                "Addon_price=$addonPrice, " +
                "quantity=$quantity, " +
                "Total=$total, " +
                "instruction=$instruction, " +
                "mainAddons=$mainAddons, " +
                "updater_id=$updaterId, " +
                "sent_to_kitchen=$sentToKitchen, " +
                "instruction_price=$instructionPrice, " +
                "ingredients_price=$ingredientsPrice, " +
                "order_id=$orderId, " +
                "order_spilt_id=$orderSplitId, " +
                "preparation_location_id=$preparationLocationId, " +
                "created_order_id=$createdOrderId)"
    }
}
