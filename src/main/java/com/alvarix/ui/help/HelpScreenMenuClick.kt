/*
 * Handles a tap on a help menu entry. Id -3 opens the order help list and -2 opens chat. Id -1
 * sets the shared dialog flag. Any other entry passes its FAQ list to the answer screen as JSON in
 * the route.
 */
package com.alvarix.ui.help

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.model.FAQ
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.google.gson.Gson

internal class HelpScreenMenuClick(
    private val navController: NavController,
    private val showOrderDialog: MutableState<Boolean>
) : (ProfileMenuModel) -> Unit {
    override fun invoke(model: ProfileMenuModel) {
        // Negative ids are the fixed help entries; any other entry opens its FAQ list.
        when (model.id) {
            -3 -> navController.navigate(NavigationItem.HelpWithOrderList.route)
            -2 -> navController.navigate(NavigationItem.ChatScreen.route)
            -1 -> showOrderDialog.value = true
            else -> {
                val faqList: List<FAQ> = model.faqList
                // With an empty FAQ list the tap does nothing.
                if (faqList.isNotEmpty()) {
                    // Marks the final FAQ so the answer screen can tell where the list ends. This
                    // changes the model's own FAQ object.
                    faqList.last().isLastItem = true
                    // The JSON is URL-encoded because it is appended as a route path segment,
                    // where slashes and other reserved characters would break route matching.
                    val faqListJson = Uri.encode(Gson().toJson(faqList))
                    navController.navigate(
                        NavigationItem.HelpAnswerScreen.route + "/" + faqListJson
                    )
                }
            }
        }
    }
}
