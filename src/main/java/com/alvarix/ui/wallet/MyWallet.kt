/*
 * Shows the wallet screen: a horizontal pager of the user's saved payment cards with page dots, an
 * add-card sheet and a delete confirmation, plus helpers that fetch or delete cards through
 * BaseViewModel. Card answers from BaseViewModel.getCardList are copied into the saveCardList
 * state list. That list sets the pager's page count and is edited in place by updateCardSelection
 * when cards are tapped. The flags isCallGetCard and deleteCard decide which API answers the
 * screen applies during composition, and isLoading follows any LOADING status. The default card is
 * kept in MyApp preferences; PaymentMethodListRow reads it, and this screen clears it when that
 * card is deleted.
 */
package com.alvarix.ui.wallet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.dialog.DeleteItemDialog
import com.alvarix.ui.payment.AddPaymentCardBottomSheet
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.getCardIcon
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.data.ApiResult.Status

/**
 * Asks BaseViewModel to delete cardId and reports the deleteCardList status through onResponse:
 * true on SUCCESS, false on ERROR, nothing while LOADING. The status is read during composition
 * itself, so onResponse runs again on every recomposition that still sees the same SUCCESS or
 * ERROR value.
 */
@Composable
fun DeleteCardApiCall(baseViewModel: BaseViewModel, cardId: String, onResponse: (Boolean) -> Unit){
    val deleteCardList = baseViewModel.deleteCardList.collectAsState()
    // Keyed on Unit, so the delete request is sent once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        baseViewModel.callDeleteCards(cardId)
    }
    deleteCardList.value?.apply {
        when(status){
            Status.SUCCESS -> {
                onResponse.invoke(true)
            }
            Status.ERROR -> {
                onResponse.invoke(false)
            }
            Status.LOADING -> {

            }
        }
    }
}

/**
 * Requests the logged-in user's cards once per entry into composition and forwards each new
 * getCardList value: SUCCESS passes the data as a list, LOADING passes null, and ERROR passes
 * nothing.
 */
@Composable
fun GetCardList(baseViewModel: BaseViewModel, onResponse: (ArrayList<PaymentMethod>?) -> Unit){
    val getCardList = baseViewModel.getCardList.collectAsState()
    val userData = MyApp.ourInstance.myPreferences.getLoggedInUser()
    LaunchedEffect(key1 = Unit) {
        // With no logged-in user, userData?.id is null and toString() turns it into the text
        // "null", which is still sent.
        baseViewModel.callGetCards(userData?.id.toString(), "1")
    }
    // Each answer is handed on once, not in every composition: a caller that refills a state list
    // with it would otherwise compose again without end.
    val result = getCardList.value
    LaunchedEffect(result) { result?.apply {
        when(status){
            Status.SUCCESS -> {
                // The data is cast to ArrayList<PaymentMethod> without a check, and null data is
                // passed on as null.
                onResponse.invoke(data as ArrayList<PaymentMethod>?)
            }
            Status.ERROR -> {

            }
            // MyWalletScreen empties saveCardList when it receives this null, so the pager shows
            // no cards while the request runs.
            Status.LOADING -> {
                onResponse.invoke(null)
            }
        }
    } }
}


/**
 * Keeps the card list, dialogs and loading overlay in remembered state and applies fetch and
 * delete answers during composition, gated by isCallGetCard and deleteCard.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.MyWalletScreen(
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    baseViewModel: BaseViewModel = hiltViewModel(),
    navController: NavController
) {
    // True while the screen still wants a card list. It arms both the request block below and the
    // GetCardList call inside the Scaffold.
    var isCallGetCard = remember { mutableStateOf(true) }
    var isLoading = remember { mutableStateOf(false) }
    var showAddWalletDialog = remember { mutableStateOf(false) }
    var showRemoveDialog = remember { mutableStateOf(false) }
    // Raised when the dialog sends a delete, so the delete block reads deleteCardList answers only
    // after that.
    var deleteCard = remember { mutableStateOf(false) }
    val paymentMethodList = remember { mutableStateListOf<PaymentMethod>() }
    var saveCardList = remember { mutableStateListOf<PaymentMethod>() }
    // The page count is read from saveCardList.size through a lambda, so adding or removing cards
    // changes the number of pages and dots. For example, three cards give pages 0 to 2.
    val pageState = rememberPagerState { saveCardList.size }
    val getCardList = baseViewModel.getCardList.collectAsState()
    val deleteCardList = baseViewModel.deleteCardList.collectAsState()
    var myPreferences = MyApp.ourInstance.myPreferences

    // Rebuilt on every composition from getPaymentMethodList, so it holds the same three fixed
    // entries, ids 1 to 3, after each pass.
    paymentMethodList.clear()
    paymentMethodList.addAll(getPaymentMethodList())

    // isCallGetCard gates both the request and applying its result. It is cleared once an answer
    // arrives, so later recompositions do not clear saveCardList again.
    if (isCallGetCard.value) {
        // The effect leaves composition when isCallGetCard turns false. Turning it true again, for
        // example after a card is added, relaunches the request.
        // A result is read only once this request is sent, so one left from an earlier visit is not taken for it.
        val requested = remember { mutableStateOf(false) }
        LaunchedEffect(key1 = true) {
            val userData = myPreferences.getLoggedInUser()
            baseViewModel.callGetCards(userData?.id.toString(), "1")
            requested.value = true
        }
        // SUCCESS replaces the whole list and ends the fetch. ERROR ends it but keeps whatever the
        // list held. LOADING empties the list and shows the overlay until one of the other two
        // arrives.
        if (requested.value) getCardList.value?.apply {
            when (status) {
                Status.SUCCESS -> {
                    saveCardList.clear()
                    // Null data leaves the list empty but still clears both flags. For example, a
                    // SUCCESS with no data shows zero pages and zero dots.
                    val mData = getCardList.value?.data as ArrayList<PaymentMethod>?
                    mData?.let {
                        saveCardList.addAll(mData)
                    }
                    isCallGetCard.value = false
                    isLoading.value = false
                }
                Status.ERROR -> {
                    isCallGetCard.value = false
                    isLoading.value = false
                }
                Status.LOADING -> {
                    saveCardList.clear()
                    isLoading.value = true
                }
            }
        }
    }

    // Applies deleteCardList only after the dialog has sent a delete. On SUCCESS it removes the
    // card at the pager's current page, the same index whose id was sent. For example, with three
    // cards on page 1, the second card is removed and two pages remain.
    if (deleteCard.value){
        deleteCardList.value?.apply {
            when(status){
                Status.SUCCESS ->{
                    // A SUCCESS whose data is null changes nothing and leaves deleteCard true, so
                    // this block keeps reading later answers.
                    val myData = deleteCardList.value?.data as PaymentMethod?
                    myData?.let {
                        saveCardList.removeAt(pageState.currentPage)
                        isLoading.value = false
                        deleteCard.value = false
                        // If the deleted card matches, by id, the default stored in preferences,
                        // the stored default is cleared so it no longer points at a removed card.
                        if (myPreferences.getPaymentMethod() != null) {
                            if(myPreferences.getPaymentMethod()?.id == (deleteCardList.value?.data as PaymentMethod?)?.id){
                                myPreferences.setPaymentMethod(null)
                            }
                        }
                    }
                }
                Status.ERROR ->{
                    isLoading.value = false
                    deleteCard.value = false
                }
                Status.LOADING ->{
                    isLoading.value = true
                }
            }
        }
    }

    // Runs once each time the screen enters composition and raises isCallGetCard.
    LaunchedEffect(key1 = Unit) {
        isCallGetCard.value = true
    }

    // onDismissResult raises isCallGetCard again. That brings the request block back into
    // composition with a fresh requested flag and relaunches the fetch.
    if (showAddWalletDialog.value) {
        AddPaymentCardBottomSheet(
            onDismiss = {
                showAddWalletDialog.value = false
            },
            onDismissResult = {
                myPreferences = MyApp.ourInstance.myPreferences
                isCallGetCard.value = true
            })
    }
    // onDelete sends the id of the card on the current page and raises deleteCard. The delete
    // block above then handles the answer.
    if (showRemoveDialog.value){
        DeleteItemDialog(
            message = "Are you sure you want to delete this card?",
            onDelete = {
                baseViewModel.callDeleteCards(saveCardList[pageState.currentPage].id.toString())
                deleteCard.value = true
            }, onDismiss = {
                showRemoveDialog.value = false
            })
    }
    // With the Offscreen compositing strategy, the background and the screen are first drawn into
    // an offscreen layer, and that layer is then drawn to the window.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
    ) {
        AnimatedScreenBackground()
        Scaffold(
            topBar = {
                Box(modifier = modifier.padding(horizontal = 20.dp)) {
                    HeaderViewWithCenterTitleAndBack(
                        title = "Wallet",
                        textAlign = TextAlign.Start,
                        onBackClick = {
                            navController.popBackStack()
                        })
                }
            },
            containerColor = tranparent
        ) { innerPadding ->
            if (isCallGetCard.value) {
                // While isCallGetCard is true, this makes its own card request as well and
                // rewrites saveCardList with every new answer. The null it passes for LOADING
                // empties the list.
                GetCardList(baseViewModel) { cardList ->
                    saveCardList.clear()
                    cardList?.let { saveCardList.addAll(it) }
                }
            }
            Column(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(top = 20.dp)
                    .background(tranparent)
            ) {
                // Pager without the overscroll effect
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    // Each page is a SavedCardItem for saveCardList[pageIndex]. Page 0 never gets
                    // showDelete true, and fromSavedCard is passed as the negation of the card's
                    // isDefault flag.
                    HorizontalPager(
                        modifier = Modifier.weight(1f),
                        state = pageState,
                        verticalAlignment = Alignment.CenterVertically,
                    ) { pageIndex  ->
                        SavedCardItem(
                            showDelete = pageIndex >0,
                            paymentMethod = saveCardList[pageIndex],
                            onItemClick = { items ->
                                updateCardSelection(saveCardList, items) {
                                    // A tap marks this card selected and clears isSelected and
                                    // isDefault on every other card.
                                    it.copy(isSelected = true)
                                }
                                 },
                            onDefaultClick = { items ->
                                updateCardSelection(saveCardList, items) {
                                    // Marks this card isDefault and clears both isSelected and
                                    // isDefault on the rest.
                                    it.copy(isDefault = true)
                                }
                            },
                            fromSavedCard = !saveCardList[pageIndex].isDefault,
                            onItemLongClick = {items ->
                                updateCardSelection(saveCardList, items) {
                                    // The new value is the negation of showDelete on the card at
                                    // this page, so a long press flips it. Other cards lose their
                                    // selection and default flags in the same pass.
                                    it.copy(showDelete = !saveCardList[pageIndex].showDelete)
                                }
                            },
                            onDeleteIconClick = {
                                showRemoveDialog.value = true
                            })
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Draws one dot per page, and the dot for currentPage uses the primary
                        // color. For example, three cards on page 2 color the third dot and leave
                        // two white.
                        repeat(pageState.pageCount) { iteration  ->
                            val color =
                                if (pageState.currentPage == iteration) colorResource(R.color.primary_color) else Color.White
                            Box(
                                modifier = Modifier
                                    .padding(2.dp)
                                    .clip(CircleShape)
                                    .background(color)
                                    .size(8.dp)
                            )
                        }
                    }
                    Button(
                        onClick = NavigateAddCardAction(navController),
                        modifier = Modifier.align(Alignment.CenterHorizontally).padding(20.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
                    ) { with(MyWalletAddCardButtonContent) { invoke() } }
                }
            }
            // Raised by a LOADING card list or a LOADING delete, and lowered when that request
            // reaches SUCCESS or ERROR.
            if (isLoading.value) {
                LoadingUiComponent()
            }
        }
    }
}

/**
 * Draws one payment method as a rounded row with a tick when selected, a brand icon, a masked card
 * number or the method name, a "(Default)" tag, and an optional "Set as Default" link.
 */
@Composable
fun PaymentMethodListRow(
    modifier: Modifier = Modifier,
    paymentMethod: PaymentMethod,
    fromSavedCard: Boolean = false,
    isVisibleSetAsDefault: Boolean = true,
    onItemClick: (PaymentMethod) -> Unit = {},
    onDefaultClick: (PaymentMethod) -> Unit = {}
) {
    var myPreferences = MyApp.ourInstance.myPreferences
    // clickable comes after the bottom padding, so the 12 dp gap under the row does not react to
    // taps. The border turns primary when the method is selected and is white at 20% alpha
    // otherwise.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .clickable {
                onItemClick(paymentMethod)
            }
            .background(white, RoundedCornerShape(16.dp))
            .border(
                1.dp,
                if (paymentMethod.isSelected) colorResource(R.color.primary_color)
                else colorResource(R.color.white).copy(alpha = 0.2f),
                RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 15.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (paymentMethod.isSelected) {
                Box(
                    modifier = modifier
                        .padding(end = 11.dp)
                        .background(colorResource(R.color.primary_color), RoundedCornerShape(3.dp))
                        .size(16.dp)
                        .padding(2.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_tick),
                        contentDescription = null,
                        tint = white
                    )
                }
            }
            // When toNonNullString of card_brand is not empty, the icon comes from getCardIcon;
            // otherwise the generic payment icon is used.
            Image(
                painter = painterResource(
                    id = if (toNonNullString(paymentMethod.card_brand) != "") getCardIcon(toNonNullString(paymentMethod.card_brand))
                    else R.drawable.ic_payment
                ),
                contentDescription = null,
                modifier = modifier
                    .height(20.dp)
                    .padding(end = 5.dp)
            )
            // With fromSavedCard, the text is four bullets followed by card_number; otherwise it
            // is card_type, as for the fixed Paypal, Card and Google Pay entries.
            CommonTextViewSize16(
                text = if (fromSavedCard) "\u2022\u2022\u2022\u2022 ${toNonNullString(paymentMethod.card_number)}"
                else toNonNullString(paymentMethod.card_type),
                fontWeight = FontWeight(600)
            )
            // The tag compares ids with the default stored in preferences, not the row's own
            // isDefault flag.
            if (myPreferences.getPaymentMethod()?.id == paymentMethod.id) {
                CommonTextViewSize14(
                    modifier = modifier.padding(start = 8.dp),
                    text = "(Default)",
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500)
                )
            }
        }
        // The link appears only for a selected card that is not flagged default, and only when the
        // caller allows it. A tap stores the card as the default before calling onDefaultClick.
        if (paymentMethod.isSelected && !paymentMethod.isDefault && isVisibleSetAsDefault) {
            CommonTextViewSize14(
                modifier = modifier.clickable {
                    myPreferences.setPaymentMethod(paymentMethod)
                    onDefaultClick(paymentMethod)
                },
                text = "Set as Default",
                fontWeight = FontWeight(600),
                color = colorResource(R.color.primary_color),
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

/**
 * Builds a new list on each call with the three fixed payment options, ids 1 to 3, each with its
 * own drawable.
 */
fun getPaymentMethodList(): List<PaymentMethod> {
    return arrayListOf(
        PaymentMethod(
            id = 1,
            card_type = "Paypal",
            drawableId = R.drawable.ic_paypal
        ), PaymentMethod(
            id = 2,
            card_type = "Card",
            drawableId = R.drawable.ic_card_method
        ), PaymentMethod(
            id = 3,
            card_type = "Google Pay",
            drawableId = R.drawable.ic_google_logo
        )
    )
}

/**
 * Rewrites saveCardList in place: each entry equal to selectedItem becomes
 * updateAction(selectedItem), and every other entry loses isSelected and isDefault. With no match,
 * every entry is just reset. For example, [A, B, C] with B and an isSelected action gives [A
 * cleared, B selected, C cleared].
 */
fun updateCardSelection(
    saveCardList: MutableList<PaymentMethod>,
    selectedItem: PaymentMethod,
    updateAction: (PaymentMethod) -> PaymentMethod
) {
    // ListIterator.set replaces an entry without changing the size, so the list can be edited
    // while it is walked.
    val iterator = saveCardList.listIterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        // Matching uses PaymentMethod's equals, so the selected entry's flags must still be the
        // same as when it was tapped. updateAction starts from selectedItem, which is equal to
        // item here.
        if (selectedItem == item) {
            // Update the selected item using the provided update action
            iterator.set(updateAction(selectedItem))
        } else {
            // Reset the flags of all other items
            iterator.set(item.copy(isSelected = false, isDefault = false))
        }
    }
}
