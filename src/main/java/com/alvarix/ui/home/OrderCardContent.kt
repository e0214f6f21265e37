/*
 * Draws one row of an order list for the order at pos: its logo, order number and status, a link,
 * and a close icon. The row and the link route by the same rule. A selected order with a positive
 * id opens the basket, a delivered one opens its receipt, and any other opens its tracking screen.
 * The close icon removes nothing itself; it writes a confirmation prompt into messageText and sets
 * openDialog for a dialog elsewhere to show. Each element reads listOfOrder[pos] when it is used,
 * so pos must stay a valid index while the row is shown.
 */
package com.alvarix.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.OrderHistory
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.mateBlack

/**
 * Extension on ColumnScope so it is called inside a Column; with a null navController every tap
 * navigates nowhere, since each navigate uses a safe call.
 */
@Composable
fun ColumnScope.OrderCardContent(modifier: Modifier, listOfOrder: SnapshotStateList<OrderHistory>, pos: Int,
                                       navController: NavController?, messageText: MutableState<String>, openDialog: MutableState<Boolean>){
    Row(
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clickable {
                // For example, id 7 with selected true opens the basket route with the
                // not_selected/HOME_PAGE segments; an id of 0 or below falls through to the status
                // check even when selected.
                if (listOfOrder[pos].id>0 && listOfOrder[pos].selected){
                    navController?.navigate(NavigationItem.ONLINE_ORDER_BASKET.route+"/not_selected/HOME_PAGE")
                }else{
                    // Case-insensitive, so "Delivered" also matches; with id 12 a delivered order
                    // goes to the RECEIPT route plus "/12", any other status to the TRACK_ORDER
                    // route plus "/12".
                    val isDelivered=listOfOrder[pos].status.equals("delivered",true)
                    if (isDelivered){
                        navController?.navigate(NavigationItem.RECEIPT.route+"/${listOfOrder[pos].id}")
                    } else{
                        navController?.navigate(NavigationItem.TRACK_ORDER.route+"/${listOfOrder[pos].id}")

                    }
                }

            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The placeholder banner shows while the logo loads and when it fails; the white circle
        // background and circular clip make it a 45 dp round image.
        AsyncImage(model = listOfOrder[pos].logoUrl, contentDescription =null, modifier = modifier
            .background(
                color = Color.White,
                shape = CircleShape
            )
            .clip(CircleShape)
            .size(45.dp),
            placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
            error = painterResource(id = R.drawable.restaurant_banner_placeholder),
            contentScale = ContentScale.Crop,
            )

        // Weight with fill true gives this column the leftover width, which pushes the link and
        // the close icon to the row's end.
        Column (modifier = modifier
            .weight(1f, true)
            .padding(horizontal = 4.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // The order number stays on one line and is cut with an ellipsis when too long; it
            // goes through toNonNullString before display.
            Text(
                text = listOfOrder[pos].order_number.toNonNullString(),
                color = mateBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                fontFamily = GilroyNormalFont,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The status line is at 12 sp under the order number.
            CommonTextViewSize14(
                text = listOfOrder[pos].orderStatus.toNonNullString(),
                fontSize = 12.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start
            )

        }

        // The label follows the same selected flag as routing: a selected order reads View Cart,
        // any other reads View Order.
        CommonTextViewSize14(
            text = if(listOfOrder[pos].selected) "View Cart" else "View Order",
            fontWeight = FontWeight(600),
            color = colorResource(id = R.color.primary_color),
            textDecoration = TextDecoration.Underline,
            modifier= modifier.clickable {
                // This repeats the row's routing so the link works when tapped directly; a change
                // to either branch must be mirrored in the other.
                if (listOfOrder[pos].id>0 && listOfOrder[pos].selected){
                    navController?.navigate(NavigationItem.ONLINE_ORDER_BASKET.route+"/not_selected/HOME_PAGE")
                }else{
                    val isDelivered=listOfOrder[pos].status.equals("delivered",true)
                    if (isDelivered){
                        navController?.navigate(NavigationItem.RECEIPT.route+"/${listOfOrder[pos].id}")
                    } else{
                        navController?.navigate(NavigationItem.TRACK_ORDER.route+"/${listOfOrder[pos].id}")

                    }

                }
            }
        )
        // Horizontal gap between the link and the close icon.
        MarginHorizontal(10)

        // Modifier order sets the size: clickable covers the 11 dp start padding too, the round
        // background fills the 30 dp box, and 8 dp inner padding leaves a 14 dp glyph (30 − 2 ×
        // 8).
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = modifier
                .clickable {
                    // A selected order is the one shown as the cart, so its prompt speaks of
                    // clearing the basket; any other order's prompt speaks of removing that order.
                    if (listOfOrder.get(pos).selected)
                     {
                          messageText.value="Are you sure you want to clear basket?"
                     }
                    else
                     {
                          messageText.value="Are you sure you want to remove this order?"
                     }
                    // This only opens the dialog; listOfOrder is not changed here, so any removal
                    // is left to whatever reacts to openDialog.
                    openDialog.value=true

                }
                .padding(start = 11.dp)
                .size(30.dp)
                .paint(painterResource(id = R.drawable.ic_off_white_round_background), contentScale = ContentScale.Fit)
                .padding(8.dp),
            tint = colorResource(id = R.color.primary_color)

        )
    }
}
