/*
 * Validates the business detail choices. When all are set, it copies them into the partner model
 * and navigates to the personal details screen with the model appended to the route.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.passAsArgument

internal class SubmitBusinessDetailsAction(
    private val becomePartner: BecomePartner?,
    private val navController: NavController,
    private val cuisineType: MutableState<String>,
    private val locationType: MutableState<String>,
    private val deliveryType: MutableState<String>,
    private val isError: MutableState<Boolean>,
    private val cuisineId: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Recomputed on each call, so an earlier error clears once all three fields are filled.
        // For example, an empty delivery type yields true and skips navigation.
        isError.value = cuisineType.value.isEmpty() || locationType.value.isEmpty() || deliveryType.value.isEmpty()
        if (!isError.value) {
            // The cuisine id is stored here, not its display type. A null model skips these
            // writes.
            becomePartner?.restaurant_cuisine = cuisineId.value
            becomePartner?.no_of_location = locationType.value
            becomePartner?.deliver = deliveryType.value
            val route = NavigationItem.PersonalDetailScreen.route + becomePartner?.passAsArgument()
            navController.navigate(route)
        }
    }
}
