/*
 * Builds the notification settings screen: a list of sections, each with a title, a switch and
 * tickable options, plus builders for that section data. NotificationScreen renders
 * uiState.menuList from NotificationsViewModel as MenuWithSwitch cards, and each card renders its
 * options with NotificationRawItem. Taps on options and on Save reach the view model as
 * UiStateEvent values through FaqCheckChangeHandler and onEvent. The view model's stateObserver
 * flow is collected in a LaunchedEffect and passed to NotificationObserverHandler with the context
 * and NavController. getNotificationList and its three helpers build the three sections, each with
 * seven options.
 */
package com.alvarix.ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R as AppResources
import com.alvarix.model.FAQ
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.greyE1E1E1
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import kotlinx.coroutines.flow.collectLatest

/**
 * Draws one settings section as a white rounded card: the section title and its switch on top,
 * then the section's options below. Option taps are routed through a FaqCheckChangeHandler bound
 * to this section, so every handler knows both the view model and the profileMenuModel it belongs
 * to.
 */
@Composable
fun MenuWithSwitch(
    profileMenuModel: ProfileMenuModel, modifier: Modifier = Modifier,
    onItemClick: (ProfileMenuModel) -> Unit, viewModel: NotificationsViewModel
) {
    // The whole card is clickable with no interaction source and no indication, so a tap calls
    // onItemClick without a ripple.
    Column(
        modifier = modifier
            .padding(bottom = 12.dp)
            .background(white, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable(interactionSource = null, indication = null) { onItemClick(profileMenuModel) }
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title takes the left end of the row and the switch group the right end, because
            // of Arrangement.SpaceBetween.
            CommonTextViewSize16(
                modifier = modifier.padding(vertical = 16.dp),
                text = profileMenuModel.menu,
                fontWeight = FontWeight(700)
            )
            Row {
                // The switch shows profileMenuModel.isCheck; with enabled = false Compose does not
                // accept touches on it.
                Switch(
                    checked = profileMenuModel.isCheck,
                    onCheckedChange = {
                        viewModel.onEvent(UiStateEvent.OnCheckMainSwitch(it, profileMenuModel))
                    },
                    modifier = modifier
                        .padding(0.dp)
                        .size(15.dp),
                    thumbContent = {},
                    enabled = false,
                    colors = SwitchDefaults.colors(
                        checkedTrackColor = colorResource(AppResources.color.green_65C466),
                        uncheckedTrackColor = colorResource(AppResources.color.grey_E9E9EA),
                        uncheckedBorderColor = colorResource(AppResources.color.grey_E9E9EA),
                        uncheckedThumbColor = white
                    )
                )
                // Fixed 20dp gap that keeps the switch off the card's right padding edge.
                Spacer(modifier = modifier.width(20.dp))
            }
        }
        // The list is nested inside the screen's LazyColumn, which gives it unbounded height;
        // heightIn(max = 500.dp) bounds it, since a vertical lazy list measured with infinite max
        // height throws.
        LazyColumn(
            modifier = modifier.heightIn(max = 500.dp),
        ) {
            // One row per option in newFaqList; a fresh handler object is created for each row on
            // each composition.
            items(profileMenuModel.newFaqList) { faq ->
                NotificationRawItem(item = faq, onItemClick = FaqCheckChangeHandler(viewModel, profileMenuModel))

            }

        }
    }
}


/**
 * Draws one option as text with a small bordered square at the end that shows a green tick when
 * item.isShowAns is true. The row is clickable without indication and passes the same item back to
 * onItemClick.
 */
@Composable
fun NotificationRawItem(
    modifier: Modifier = Modifier, item: FAQ, onItemClick: (FAQ) -> Unit
) {
    // The interaction source is remembered so the same instance survives recomposition instead of
    // a new one being made each time.
    val interactionSource by remember {
        mutableStateOf(MutableInteractionSource())
    }
    Row(
        modifier = modifier
            .padding(bottom = 15.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                onItemClick(item)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all width left after the square, so long text wraps rather
        // than pushing the square off the row.
        CommonTextViewSize14(
            modifier = modifier
                .weight(1f)
                .padding(end = 10.dp),
            text = item.answer.toNonNullString(),
            textAlign = TextAlign.Start
        )
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(4.dp))
                .border(0.5.dp, greyE1E1E1, RoundedCornerShape(4.dp))
        ) {
            // With a null model nothing is drawn, but the 20dp size still holds the bordered
            // square, so an unticked option looks like an empty checkbox; the tint turns the tick
            // green.
            AsyncImage(
                model = if (item.isShowAns) AppResources.drawable.icon_tick else null,
                contentDescription = null,
                modifier = modifier
                    .size(20.dp)
                    .padding(4.dp),
                colorFilter = ColorFilter.tint(green)
            )
        }
    }
}


/**
 * Full screen: a header with back and Save actions over a list of MenuWithSwitch sections, with a
 * loading overlay while an update runs.
 */
@Composable
fun NotificationScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    viewModel: NotificationsViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.value
    val ctx = LocalContext.current
    // key1 = true means the collector starts once when the screen enters composition and is
    // cancelled when it leaves. With collectLatest, a new value cancels the block for the previous
    // value if that block is still suspended.
    LaunchedEffect(key1 = true, block = {
        viewModel.stateObserver.collectLatest {
            // A new NotificationObserverHandler is built for each emitted value, holding the
            // current context and navController.
            NotificationObserverHandler(ctx, navController).handle(it)
        }
    })

    // Offscreen compositing draws the whole Box content into a separate layer first and then
    // composites it as one image.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
    ) {
        // Drawn before the Scaffold so it sits behind it; the Scaffold's transparent
        // containerColor lets it show through.
        AnimatedScreenBackground()
        Scaffold(
            topBar = {
                Box(modifier = modifier.padding(horizontal = 20.dp)) {
                    // Back pops the current destination off the navController stack.
                    HeaderViewWithCenterTitleAndBack(
                        title = stringResource(AppResources.string.notifications),
                        textAlign = TextAlign.Start,
                        onBackClick = {
                            navController.popBackStack()
                        }
                    )
                    // Save is aligned to the end of the same Box as the header, so it overlays the
                    // header's right side rather than taking its own row.
                    CommonTextViewSize16(
                        modifier = modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 20.dp)
                            .debounceClickable {
                                // Sends a single OnSaveList event; the per-option changes are
                                // handled by the view model before this.
                                viewModel.onEvent(
                                    UiStateEvent.OnSaveList
                                )
                            },
                        text = "Save",
                        fontWeight = FontWeight(600),
                        color = PrimaryColor,
                        fontFamily = GilroySemiFont
                    )
                }
            },
            containerColor = tranparent,
            content = { innerPadding ->
                Box(modifier = modifier.fillMaxSize()) {
                    // innerPadding keeps the list clear of the top bar; the extra padding adds
                    // spacing under it and at the sides.
                    Column(
                        modifier = modifier
                            .padding(innerPadding)
                            .fillMaxSize()
                            .padding(top = 12.dp)
                            .padding(horizontal = 20.dp)
                    ) {
                        LazyColumn {
                            // Section cards get a no-op onItemClick, so tapping a card outside its
                            // options does nothing; only option taps send events.
                            items(uiState.menuList) { menu ->
                                MenuWithSwitch(
                                    profileMenuModel = menu,
                                    onItemClick = {},
                                    viewModel = viewModel
                                )
                            }
                        }
                    }
                    // Drawn after the Column in the same Box, so the loader sits on top of the
                    // list while isCallUpdateNotification is true.
                    if (uiState.isCallUpdateNotification)
                        LoadingUiComponent()
                }
            }
        )
    }
}

/**
 * Each call returns a new ArrayList, so no two sections share one mutable list. The ids "1" to "7"
 * are unique only within one list; the push and SMS lists use the same ids and texts.
 */
fun getEmailNotificationList(): ArrayList<FAQ> {
    val list: ArrayList<FAQ> = arrayListOf()
    list.add(FAQ("1", answer = "When order is placed"))
    list.add(FAQ("2", answer = "When order is accepted"))
    list.add(FAQ("3", answer = "When order is rejected"))
    list.add(FAQ("4", answer = "When order is delivered"))
    list.add(FAQ("5", answer = "When reservation is booked"))
    list.add(FAQ("6", answer = "When reservation is accepted/rejected"))
    list.add(FAQ("7", answer = "Important update from AlvaRix"))
    return list
}

/**
 * Builds the three sections in display order with ids 1, 2 and 3. Only Email sets isCheck to true
 * explicitly; Push and SMS keep the ProfileMenuModel default for isCheck.
 */
fun getNotificationList(): List<ProfileMenuModel> {
    val list = mutableListOf<ProfileMenuModel>()
    list.add(
        ProfileMenuModel(
            id = 1,
            menu = "Push Notifications",
            newFaqList = getPushNotificationList()
        )
    )
    list.add(
        ProfileMenuModel(
            id = 2,
            menu = "SMS Notifications",
            newFaqList = getSMSNotificationList()
        )
    )
    list.add(
        ProfileMenuModel(
            id = 3,
            menu = "Email Notifications",
            isCheck = true,
            newFaqList = getEmailNotificationList()
        )
    )
    return list
}

/**
 * Same seven options as the email list, built as a separate list for the push section.
 */
fun getPushNotificationList(): ArrayList<FAQ> {
    val list: ArrayList<FAQ> = arrayListOf()
    list.add(FAQ("1", answer = "When order is placed"))
    list.add(FAQ("2", answer = "When order is accepted"))
    list.add(FAQ("3", answer = "When order is rejected"))
    list.add(FAQ("4", answer = "When order is delivered"))
    list.add(FAQ("5", answer = "When reservation is booked"))
    list.add(FAQ("6", answer = "When reservation is accepted/rejected"))
    list.add(FAQ("7", answer = "Important update from AlvaRix"))
    return list
}

/**
 * Same seven options again, built as a separate list for the SMS section.
 */
fun getSMSNotificationList(): ArrayList<FAQ> {
    val list: ArrayList<FAQ> = arrayListOf()
    list.add(FAQ("1", answer = "When order is placed"))
    list.add(FAQ("2", answer = "When order is accepted"))
    list.add(FAQ("3", answer = "When order is rejected"))
    list.add(FAQ("4", answer = "When order is delivered"))
    list.add(FAQ("5", answer = "When reservation is booked"))
    list.add(FAQ("6", answer = "When reservation is accepted/rejected"))
    list.add(FAQ("7", answer = "Important update from AlvaRix"))
    return list
}
