/*
 * Builds the help menu from three fixed rows plus one row for each FAQ category loaded from the
 * server, and lays it over the animated background. Categories are requested once on entry. Until
 * the LiveData holds a successful ApiResult with a list, only the fixed rows show. Row handling is
 * in HelpScreenMenuList, which gets showOrderDialog; when that flag is set, the order picker
 * opens, and choosing an order navigates to the order help chat with the order as JSON.
 */
package com.alvarix.ui.help

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.data.ApiResult
import com.alvarix.dialog.SelectOrderDialog
import com.alvarix.model.FAQCategory
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.tranparent
import com.google.gson.Gson

// Help: the fixed rows (-1 an order, -2 chat, -3 help with orders), then the help categories.
@Composable
fun HelpScreen(navController: NavController, baseViewModel: BaseViewModel = hiltViewModel()) {
    val showOrderDialog = remember { mutableStateOf(false) }
    val helpList by baseViewModel.getHelpList.observeAsState()
    LaunchedEffect(Unit) { baseViewModel.callGetHelpCategories() }
    // Any state other than success, any other data type and any element that is not a FAQCategory
    // are dropped instead of failing; for example, LOADING gives an empty list.
    val categories = ((helpList as? ApiResult)?.takeIf { it.status == ApiResult.Status.SUCCESS }?.data as? List<*>)
        .orEmpty().filterIsInstance<FAQCategory>()
    // Fixed rows use ids -1 to -3. Each category row takes the category's own id and carries its
    // FAQs, and a null name or FAQ list becomes empty.
    val menuList = listOf(
        ProfileMenuModel(id = -1, menu = "Help with an order", menuDrawableId = R.drawable.ic_order),
        ProfileMenuModel(id = -2, menu = "Chat with us", menuDrawableId = R.drawable.ic_help_desk),
        ProfileMenuModel(id = -3, menu = "Help with orders", menuDrawableId = R.drawable.ic_help),
    ) + categories.map { ProfileMenuModel(id = it.id, menu = it.name.orEmpty(), faqList = it.faqs.orEmpty()) }

    if (showOrderDialog.value) {
        // The dialog is closed before navigating, so it is not composed again if this screen comes
        // back.
        SelectOrderDialog(
            onDismiss = { showOrderDialog.value = false },
            onSelectOrder = { order ->
                showOrderDialog.value = false
                navController.navigate(NavigationItem.OrderHelpChat.route + "?ORDER_HISTORY=" + Uri.encode(Gson().toJson(order)))
            }
        )
    }
    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedScreenBackground()
        Scaffold(
            containerColor = tranparent,
            topBar = {
                Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                    HeaderViewWithCenterTitleAndBack(
                        title = stringResource(R.string.help),
                        onBackClick = HelpScreenNavigateUp(navController)
                    )
                }
            }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.padding(padding).fillMaxSize().padding(top = 12.dp).padding(horizontal = 20.dp),
                content = HelpScreenMenuList(menuList, navController, showOrderDialog)
            )
        }
    }
}
