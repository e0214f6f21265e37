/*
 * Shows an About Us screen listing fixed menu entries, each opening a web page inside the app.
 * getAboutUsMenu supplies the entries, and AboutUsScreen loads them into a state list and renders
 * them in a lazy column over an animated background. Selecting an entry URL-encodes its address
 * and navigates to the in-app web view route with it appended. The back button in the header pops
 * the navigation back stack.
 */
package com.alvarix.ui.about_us

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.profile.MenuItemRow
import com.alvarix.ui.theme.tranparent
import java.util.ArrayList

/**
 * Composable for the About Us page; navController handles both back navigation and opening the web
 * view for a selected row.
 */
@Composable
fun AboutUsScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel
){
    // The remembered list survives recomposition, but each recomposition clears it and refills it
    // from getAboutUsMenu, so it always holds the same four entries in the same order.
    val menuList = remember { mutableStateListOf<ProfileMenuModel>() }
    menuList.clear()
    menuList.addAll(getAboutUsMenu())
    // Disabling clipping on the graphics layer lets the animated background and its children draw
    // beyond the Box bounds.
    Box(modifier = Modifier
        .fillMaxSize()
        .graphicsLayer { clip = false }) {
        // Drawn before the Scaffold so it sits underneath; the Scaffold uses a transparent
        // container colour, which keeps the background visible.
        AnimatedScreenBackground()
            Scaffold(
                topBar = {
                    Box(modifier = modifier.padding(horizontal = 20.dp)) {
                        HeaderViewWithCenterTitleAndBack(
                            title = stringResource(id = R.string.about_us),
                            textAlign = TextAlign.Start,
                            onBackClick = {
                                navController.popBackStack()
                            }
                        )
                    }
                }, containerColor = tranparent,
                content = { innerPadding ->
                    Column(
                        modifier = modifier
                            .padding(innerPadding)
                            .then(Modifier.fillMaxSize())
                            .padding(top = 12.dp)
                            .padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        LazyColumn() {
                            items(menuList.size, key = {
                                menuList[it].id
                            }) { index ->
                                MenuItemRow(
                                    profileMenuModel = menuList[index],
                                    navController = navController,
                                    backgroundColor = colorResource(id = R.color.black_1C1C1C),
                                    onItemClick = {
                                        val encodedUrl = Uri.encode(it.webViewUrl)
                                        navController.navigate(
                                            route = NavigationItem.AppWebView.route + "/" + encodedUrl
                                        )
                                    }
                                )
                            }
                        }
                    }

                })
    }
}
/**
 * Builds the menu in display order with ids 1 to 4, reusing one variable for each entry. Only the
 * fourth entry sets isLastItem to true, and that model is what MenuItemRow receives for the final
 * row.
 */
fun getAboutUsMenu(): List<ProfileMenuModel> {

    val menuItems = ArrayList<ProfileMenuModel>()
    var item = ProfileMenuModel(
        id = 1,
        menu = "Visit Our Website",
        webViewUrl = "https://www.food-ordering.example/"
    )
    menuItems.add(item)
    item = ProfileMenuModel(
        id = 2,
        menu = "Privacy Policy",
        webViewUrl = "https://www.food-ordering.example/privacy-policy"
    )
    menuItems.add(item)
    item = ProfileMenuModel(
        id = 3,
        menu = "Terms & Conditions",
        webViewUrl = "https://www.food-ordering.example/terms-condition"
    )
    menuItems.add(item)
    item = ProfileMenuModel(
        id = 4,
        menu = "Copyright",
        isLastItem = true,
        webViewUrl = "https://www.food-ordering.example/"
    )
    menuItems.add(item)
    return menuItems
}
