/*
 * Renders a help-with-order screen: a header, the order's summary card, a checkable list of issues
 * taken from HelpOrderDetailViewmodel state, and a pinned Back/Continue button row. Tapping an
 * issue row sends OnIssueCheckChanged to the view model, and the next state it emits redraws the
 * list. During composition, IssueTextItem writes the first checked issue's text into the shared
 * history object. Continue then serializes that same object to JSON, URL-encodes it and appends it
 * to the OrderHelpInput route, so the issue chosen on screen travels to the next screen.
 */
package com.alvarix.ui.order_help

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import android.net.Uri
import com.alvarix.R
import com.alvarix.compose_collapsing_app_bar.isResume
import com.alvarix.model.OrderHistory
import com.alvarix.ui.order_history.PreviousList
import com.alvarix.model.ProfileMenuModel
import com.alvarix.model.state.OrderHelpDetailState
import com.alvarix.model.state.OrderHelpDetailUiState
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.showCustomToast
import com.alvarix.viewmodel.HelpOrderDetailViewmodel
import com.google.gson.Gson

@Composable
fun HelpOrderScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    history: OrderHistory?,
    viewModel: HelpOrderDetailViewmodel = hiltViewModel()
) {
    // The click lambdas below capture this snapshot, so Continue validates listOfIssues as it
    // stood at the last composition.
    val state = viewModel.getState().value
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(offWhite, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this header strip is white; it sits above the offWhite page background set on the
        // Column.
        Box(
            modifier = modifier
                .background(white, RectangleShape)
                .padding(horizontal = 20.dp)
        ) {
            HeaderViewWithCenterTitleAndBack(
                title = "Help with an order",
                textAlign = TextAlign.Center,
                showDivider = false,
                onBackClick = { navController.popBackStack() }
            )
        }
        // weight(1f) makes the list take all height left in the Column, which keeps the button row
        // pinned at the bottom however many issues there are.
        LazyColumn(
            modifier = modifier
                .padding(horizontal = 20.dp)
                .weight(1f)
        ) {
            // Fixed string keys let the lazy list keep each item's identity across recompositions.
            item("order_history") {
                Box(
                    modifier = modifier.padding(vertical = 24.dp)
                ) {
                    // A null navController and a no-op click make this card display-only; when
                    // history is null an empty OrderHistory() is drawn instead.
                    PreviousList(
                        orderHistory = history ?: OrderHistory(),
                        navController = null,
                        onItemClick = { _, _ -> }
                    )
                }
            }
            // The original history reference is passed, not the fallback, so IssueTextItem's write
            // to issue lands on the same object Continue serializes.
            item("issue_text") {
                IssueTextItem(
                    modifier = modifier,
                    helpOrderState = state,
                    model = history,
                    viewModel
                )
            }
        }
        Row(
            modifier = modifier.padding(horizontal = 20.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // clip comes before clickable so the press feedback is cut to the 40.dp pill, and the
            // trailing padding sits inside the clickable area, making the whole pill tappable.
            Box(
                modifier = modifier
                    .padding(end = 24.dp)
                    .weight(1f)
                    .border(
                        width = 1.dp,
                        color = colorResource(
                            id = R.color.primary_color
                        ),
                        shape = RoundedCornerShape(40.dp)
                    )
                    .clip(RoundedCornerShape(40.dp))
                    .clickable {
                        // Popping happens only when navController.isResume() returns true;
                        // otherwise the tap has no effect.
                        if (navController.isResume()) {
                            navController.popBackStack()
                        }
                    }
                    .padding(vertical = 10.dp)
            ) {
                CommonTextViewSize14(
                    modifier = modifier.align(Alignment.Center),
                    text = "Back",
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    color = colorResource(id = R.color.primary_color),
                    fontFamily = GilroyMediumBoldFont
                )
            }
            // The filled Continue pill takes an equal weight share with Back, and its tap handling
            // goes through debounceClickable with 800L.
            Box(
                modifier = modifier
                    .padding(end = 10.dp)
                    .weight(1f)
                    .background(
                        colorResource(id = R.color.primary_color),
                        RoundedCornerShape(40.dp)
                    )
                    .clip(RoundedCornerShape(40.dp))
                    .debounceClickable(800L) {
                        // Continue only once at least one issue is selected
                        val list = state.listOfIssues
                        // A null or empty issue list stops here with a toast, so Continue cannot
                        // navigate from a screen that shows no issues.
                        if (list.isNullOrEmpty()) {
                            context.showCustomToast("Please select an issue with your order.")
                            return@debounceClickable
                        }
                        // The loop stops at the first checked item. For example, for [unchecked,
                        // checked, checked] it breaks at index 1 with isChecked true. If none is
                        // checked it stays false and the toast below is shown.
                        var isChecked: Boolean? = false
                        for (model in list) {
                            if (model.isCheck) {
                                isChecked = model.isCheck
                                break
                            }
                        }
                        if (isChecked == false) {
                            context.showCustomToast("Please select an issue with your order.")
                            return@debounceClickable
                        }
                        // Navigation runs only when navController.isResume() is true. Otherwise the
                        // tap does nothing and shows no message.
                        if (navController.isResume()) {
                            // Uri.encode escapes characters such as "/" in the JSON, so the whole
                            // payload stays one route segment. A null history serializes to the
                            // JSON text "null".
                            val s = Uri.encode(Gson().toJson(history))
                            navController.navigate(
                                NavigationItem.OrderHelpInput.route + "/" + s
                            )
                        }
                    }
                    .padding(vertical = 10.dp)
            ) {
                CommonTextViewSize14(
                    modifier = modifier.align(Alignment.Center),
                    text = "Continue",
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    color = colorResource(id = R.color.white),
                    fontFamily = GilroyMediumBoldFont
                )
            }
        }
    }
}

/**
 * One issue row: the whole row is the tap target, and the checkbox only mirrors model.isCheck.
 */
@Composable
fun RowSelectOrderIssueItem(
    modifier: Modifier = Modifier,
    model: ProfileMenuModel,
    onItemClick: (ProfileMenuModel) -> Unit
) {
    // With interactionSource and indication both null, the row toggles without any ripple or press
    // highlight.
    Row(
        modifier = modifier
            .padding(vertical = 8.dp)
            .clickable(interactionSource = null, indication = null) {
                onItemClick(model)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With enabled = false and onCheckedChange = null, the checkbox ignores taps itself. Its
        // checked look therefore changes only when a new model with a different isCheck arrives
        // from state.
        Checkbox(
            checked = model.isCheck,
            modifier = modifier.scale(0.7f).size(1.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = PrimaryColor,
                uncheckedColor = PrimaryColor
            ),
            onCheckedChange = null,
            enabled = false
        )
        // weight(1f) gives the label the rest of the row width, so long issue text wraps rather
        // than pushing past the edge.
        CommonTextViewSize14(
            text = model.menu.toNonNullString(),
            fontWeight = FontWeight(500),
            color = mateBlack,
            textAlign = TextAlign.Start,
            modifier = modifier
                .padding(start = 20.dp)
                .weight(1f)
        )
    }
}

/**
 * The issues to choose from; the checked one is kept as the order's issue for the next screens.
 */
@Composable
fun IssueTextItem(
    modifier: Modifier = Modifier,
    helpOrderState: OrderHelpDetailState,
    model: OrderHistory?,
    viewModel: HelpOrderDetailViewmodel
) {
    // This runs on every composition and changes the caller's OrderHistory in place. Issue is set
    // to the menu text of the first checked entry, or to toNonNullString of null when none is
    // checked. For example, with B and C checked it becomes B's text. Because this happens before
    // any tap, Continue always serializes the latest selection.
    model?.issue = helpOrderState.listOfIssues.firstOrNull { it.isCheck }?.menu.toNonNullString()
    Column(modifier = modifier.padding(vertical = 12.dp)) {
        CommonTextViewSize16(
            text = "What was the issue with your order?",
            fontWeight = FontWeight(500),
            color = mateBlack,
            fontFamily = GilroySemiFont
        )
        // Each row sends its own model in OnIssueCheckChanged. How the selection changes after
        // that is up to the view model, and this list redraws from whatever listOfIssues it emits
        // next.
        helpOrderState.listOfIssues.forEach { issue ->
            RowSelectOrderIssueItem(model = issue, onItemClick = {
                viewModel.onEvent(OrderHelpDetailUiState.OnIssueCheckChanged(it))
            })
        }
    }
}
