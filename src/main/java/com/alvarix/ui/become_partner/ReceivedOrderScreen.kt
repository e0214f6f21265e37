/*
 * Shows the two ways a partner can receive orders as swipeable cards and passes the chosen one on
 * to the next step. ReceivedOrderScreen builds a state list from getPagerList once and draws each
 * entry with OrderReceivedOffer inside a HorizontalPager. The cards hold no state of their own. A
 * tap goes through onSelect, and the screen then rewrites the list so that only the tapped entry
 * has isSelected set. The page dots and the footnote follow pagerState.currentPage. The Next
 * button reads the selected entry, sets the payment on becomePartner to "paid" or "free", and
 * navigates to LogoAndMenuScreen with becomePartner appended to the route.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.model.ReceivedOrderModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.passAsArgument
import com.alvarix.utils.showCustomToast

/**
 * Draws a single option card, and everything that depends on selection (border, title colour,
 * button look) is read from model.isSelected. The modifier parameter is chained into the card and
 * into each child below, so anything passed in applies to every one of them.
 */
@Composable
fun OrderReceivedOffer(
    modifier: Modifier = Modifier,
    model: ReceivedOrderModel,
    onSelect: (ReceivedOrderModel) -> Unit = {},
) {
    // Both states use a white container, so only the border and the button show which card is
    // selected.
    val whiteColor = CardDefaults.cardColors(containerColor = white)
    // When the card is not selected, the border is white, the same as the container colour, so
    // only the selected card shows a visible outline.
    Card(modifier = modifier
        .padding(horizontal = 20.dp)
        .fillMaxWidth(1f)
        .border(1.dp, (if (model.isSelected) colorResource(R.color.primary_color) else
            white), RoundedCornerShape(16.dp)),
        colors = whiteColor,
        shape = RoundedCornerShape(16.dp)) {

        Column(
            modifier = modifier.padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {

            Image(modifier = modifier.size(60.dp, 124.dp),
                painter = painterResource(model.drawableId),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            CommonTextViewSize16(modifier
                .padding(top = 16.dp, bottom = 4.dp),
                text = model.title,
                fontWeight = FontWeight(600),
                fontFamily = GilroySemiFont,
                color = if (model.isSelected) colorResource(R.color.primary_color)
                else
                    mateBlack,
                fontSize = 20.sp)

            Row(verticalAlignment = Alignment.CenterVertically) {
                // The "One off payment |" label is dropped only when cost is exactly the string
                // "Free". With getPagerList's data, "£ 150.00" shows the label and the second
                // option does not.
                if (model.cost != "Free")
                    CommonTextViewSize14(modifier = modifier.alpha(0.5f), text = "One off payment |", fontWeight = FontWeight(500))


                CommonTextViewSize16(modifier = modifier.padding(start = 6.dp),
                    text = model.cost,
                    fontWeight = FontWeight(700))
            }

            Divider(modifier = modifier
                .padding(horizontal = 30.dp, vertical = 8.dp)
                .height(0.4.dp)
                .fillMaxWidth(1f),
                color = colorResource(R.color.grey_BBBBBB))

            CommonTextViewSize16(text = "What You’ll get", fontWeight = FontWeight(600))

            val list = model.getList

            // Adds one tick-and-text row for each string in getList, in list order; an empty list
            // leaves only the "What You’ll get" heading.
            for (i in 0 until list.size) {
                Row(modifier = modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {

                    val data = list[i]

                    Icon(painter = painterResource(R.drawable.icon_tick),
                        contentDescription = null,
                        modifier = modifier
                            .size(14.dp)
                            .clip(CircleShape)
                            .background(colorResource(R.color.primary_color),
                                shape = CircleShape)
                            .padding(4.dp),
                        tint = white)


                    CommonTextViewSize14(modifier = modifier
                        .padding(start = 8.dp)
                        .alpha(0.5f),
                        text = data)
                }
            }


            // The button only reports which model was tapped, and the parent decides the new
            // selection. Tapping a card that is already selected sends it again, and it stays
            // selected.
            Button(onClick = {
                onSelect(model)
            },
                modifier = modifier.padding(top = 32.dp),
                colors = ButtonDefaults.buttonColors(containerColor = if (model.isSelected) colorResource(R.color.primary_color)
                else
                    colorResource(R.color.white)),
                border = BorderStroke(width = 1.dp,
                    color = if (model.isSelected) Color.Transparent else colorResource(R.color.primary_color)),
                contentPadding = PaddingValues(18.dp, 2.dp, 18.dp, 2.dp)
            ) {
                CommonTextViewSize14(text = if (model.isSelected) "Selected" else
                    "Select",
                    fontWeight = FontWeight(600),
                    color = if (model.
                            isSelected) colorResource(R.color.white) else colorResource(R.color.primary_color))
                // The small white tick is shown only on the filled, selected button, next to
                // "Selected".
                if (model.isSelected)
                    Icon(painter = painterResource(R.drawable.icon_tick),
                        contentDescription = null,
                        modifier = modifier
                            .padding(start = 6.dp)
                            .size(10.dp), tint = white)
            }

        }

    }
}

/**
 * Hosts the option pager between a header with a step bar and a bottom Next button. The selected
 * option is kept in the remembered state list rather than in the pager, so swiping pages never
 * changes the selection.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReceivedOrderScreen(modifier: Modifier = Modifier,
                        baseViewModel: BaseViewModel,
                        navController: NavController,
                        becomePartner: BecomePartner?) {
    // The list is remembered, so selection changes survive recomposition. It is a snapshot state
    // list, so replacing an entry recomposes the cards that read it.
    val list = remember {
        mutableStateListOf<ReceivedOrderModel>().apply {
            clear()
            addAll(getPagerList())
        }
    }
    val ctx = LocalContext.current
    // The page count is read from the list size, which gives two pages with getPagerList's data.
    val pagerState = rememberPagerState { list.size }
    Scaffold(
        containerColor = offWhite,
        topBar = {
            Column(modifier = modifier
                .background(color = white,
                    shape = RectangleShape),
            ) {
                HeaderViewWithCenterTitleAndBack(modifier = modifier.padding(horizontal = 12.dp), onBackClick = {
                    navController.popBackStack()
                }, title = "Select Device Type", textAlign = TextAlign.Start)
                // Passes step 4 to the progress bar under the header.
                BottomViewWithProgress(progress = 4)
            }
        },
        bottomBar = {
            Row(modifier = modifier
                .fillMaxWidth(1f)
                .background(colorResource(R.color.white), RectangleShape)
                .padding(top = 12.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                AppThemeButton(
                    onClick = {
                        val model = list.firstOrNull { it.isSelected }
                        if (model != null) {
                            // Only id 1 maps to "paid", and any other id maps to "free". For
                            // example, the app option with id 2 gives "free".
                            val payment = if (model.id == 1) "paid" else "free"
                            // When becomePartner is null, the safe call skips the assignment and
                            // no payment is stored.
                            becomePartner?.payment = payment
                            val route =
                                NavigationItem.LogoAndMenuScreen.route + becomePartner?.passAsArgument()
                            navController.navigate(route)
                        } else
                            ctx.showCustomToast("Please select a " +
                                    "option")
                    },
                    text = stringResource(R.string.next),
                    contentPadding = PaddingValues(40.dp, 15.dp, 40.dp, 15.dp),
                )
            }
        }) { innerPadding ->
        Column(modifier = modifier
            .padding(innerPadding)
            .fillMaxSize()
            .padding(top = 12.dp)) {
            // weight(1f) lets this column fill the space between the top and bottom bars.
            // verticalScroll lets its content scroll when it is taller than that space.
            Column(modifier = modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(top = 24.dp)
                .padding(horizontal = 20.dp)) {
                CommonTextViewSize16(modifier = modifier.fillMaxWidth(1f),
                    text = "How would you like to receive orders?",
                    fontSize = 20.sp,
                    fontWeight = FontWeight(600))
                CommonTextViewSize14(modifier = modifier
                    .fillMaxWidth(1f)
                    .alpha(0.5f)
                    .padding(top = 8.dp, bottom = 32.dp),
                    text = "Please select from one of the options below.",
                    fontWeight = FontWeight(500))
                // Disable the overscroll effect on the pager
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    // Each page draws the list entry at its own index. The page number and list
                    // position are the same thing, so the list order set in getPagerList decides
                    // which card shows on which page.
                    HorizontalPager(state = pagerState,
                        verticalAlignment = Alignment.Top) { page: Int ->
                        OrderReceivedOffer(model = list[page],
                            onSelect = { model ->
                                list.forEachIndexed { index, receivedOrderModel ->
                                    list[index] = receivedOrderModel.
                                        copy(isSelected = receivedOrderModel.equals(model))
                                }
                            })
                    }
                }
                Row(modifier = modifier
                    .padding(vertical = 30.dp)
                    .fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    // Draws one indicator per page. The current page is an 18dp-wide
                    // primary-colour pill, and the others are 6dp grey dots. On page 1 of two, the
                    // first mark is a dot and the second is the pill.
                    for (i in 0 until list.size) {
                        Box(modifier = modifier
                            .width(if (i != pagerState.currentPage) 6.dp else 18.dp)
                            .height(6.dp)
                            .border(6.dp,
                                if (i != pagerState.currentPage) grey else PrimaryColor,
                                if (i != pagerState.currentPage) CircleShape else RoundedCornerShape(3.dp)))
                        Spacer(modifier = modifier.padding(start = 6.dp))
                    }
                }
                // Page 0 is the device option, whose last feature ends with an asterisk, so it
                // gets the SIM note. Any other page gets the software restriction note.
                val note = if (pagerState.currentPage == 0) "*SIM card is not provided by Platemate"
                else "*Minimum operating software restrictions apply"
                CommonTextViewSize14(modifier = modifier
                    .alpha(0.5f)
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 12.dp),
                    text = note,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = GilroyMediumBoldFont)
            }
        }
    }
}

/**
 * Builds the two fixed options in page order, with neither selected at first. Entry 0 has id 1,
 * which the Next button maps to "paid", and entry 1 has id 2, which maps to "free". Changing the
 * order or the ids changes both the footnote shown per page and the payment value that is sent.
 */
fun getPagerList(): List<ReceivedOrderModel> {
    val mutableList = mutableListOf<ReceivedOrderModel>()
    val data1 = ReceivedOrderModel(1,
        "Order Management Device",
        "£ 150.00",
        R.drawable.img_pos,
        false,
        getList = listOf(
            "Handheld Touch Screen Device",
            "Built in printer functionality",
            "Cellular capability with built-in SIM port*"))

    val data2 = ReceivedOrderModel(2,
        "Platemate Partner App",
        "Free",
        R.drawable.img_mobile,
        false,
        getList = listOf(
            "Full access to our partner app",
            "Manage orders and reply to cusomers",
            "Use on any Android or iOS device*"))
    mutableList.add(data1)
    mutableList.add(data2)
    return mutableList
}
