/*
 * Builds the scrollable reward screen from the logged-in user's earned points and the stored
 * reward settings, both read from MyPreferences while composing. Those two values feed three
 * things: the points headline, the progress bar and the message about what is left to earn. The
 * remaining content is delegated to RewardDetailsCard and RewardInfoCard. Referral strings become
 * clickable rows that call onReferralItemClick with their position. The function must be called
 * inside a SharedTransitionScope with the AnimatedVisibilityScope of the current destination,
 * because the first two rows register shared elements with that scope.
 */
package com.alvarix.ui.reward

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.debounceClickable

/**
 * Scrollable body of the reward screen: points summary, progress towards the next reward,
 * the reward details card and the list of referral entries.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.RewardScreenContent(
    navController: NavController,
    preferences: MyPreferences,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    clipboardManager: ClipboardManager,
    context: Context,
    referralList: MutableList<String>,
    shareMessage: String,
    animatedVisibilityScope: AnimatedVisibilityScope
) {
    // innerPadding is applied before verticalScroll, so the scroll viewport sits inside the
    // scaffold insets. The 20dp horizontal padding comes after the scroll, so it only insets the
    // scrolled content.
    Column(
        modifier = modifier
            .padding(innerPadding)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
    ) {
        // Earned points followed by " / " and the points needed for the reward
        val pointsText = buildAnnotatedString {
            // Earned points use the primary colour and the " / total" part uses the dark colour,
            // both at the same 30sp size, so they read as one number pair.
            withStyle(
                SpanStyle(
                    color = colorResource(R.color.primary_color),
                    fontSize = 30.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroySemiFont
                )
            ) {
                append(preferences.getLoggedInUser()?.total_earn_point.toString())
            }
            withStyle(
                SpanStyle(
                    color = colorResource(R.color.black_1C1C1C),
                    fontSize = 30.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroySemiFont
                )
            ) {
                append(" / ${preferences.getRewardPoint()?.reward_totalpoint?.toString()
                    .toNonNullString()}")
            }
        }

        // Centres the headline and its "Points" label as a block within the outer column.
        Column(
            modifier = modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = pointsText)

            CommonTextViewSize14(
                text = "Points",
                fontFamily = GilroyMediumBoldFont
            )
        }

        MarginVertical(
            margin = 8
        )

        // The progress is passed as a lambda, so the ratio of earned points to reward total is
        // computed when the indicator draws. For example, 50 earned of 200 gives 0.25.
        LinearProgressIndicator(
            progress = {
                val totalPoints = preferences.getRewardPoint()?.reward_totalpoint ?: 0
                if (totalPoints > 0) {
                    (preferences.getLoggedInUser()?.total_earn_point ?: 0).toFloat() / totalPoints
                } else {
                    // A missing or zero reward total gives an empty bar instead of dividing by
                    // zero.
                    0f
                }
            },
            modifier = modifier
                .fillMaxWidth()
                .height(6.dp),
            color = colorResource(R.color.primary_color),
            trackColor = colorResource(R.color.black_1C1C1C).copy(alpha = 0.1f),
            strokeCap = StrokeCap.Round
        )

        // Three cases, checked in order. Zero earned points always shows the fixed "100 points"
        // text, even if the total differs. Fewer points than the total shows the gap: a total of
        // 500 and 120 earned gives "Earn 380 Points more to get …% OFF". Otherwise, which includes
        // reaching the total or a missing total with points earned, it shows the redemption
        // message.
        val rewardMsg =
            if ((preferences.getLoggedInUser()?.total_earn_point ?: 0) == 0) "Earn 100 points more to get " + preferences.getRewardPoint()?.reward_percentage + "%  OFF"
            else if ((preferences.getLoggedInUser()?.total_earn_point ?: 0) < (preferences.getRewardPoint()?.reward_totalpoint ?: 0)) "Earn ${(preferences.getRewardPoint()?.reward_totalpoint ?: 0) - (preferences.getLoggedInUser()?.total_earn_point ?: 0)} Points more to get ${
                preferences.getRewardPoint()?.reward_percentage.toString()
            }% OFF"
            else "Get " + preferences.getRewardPoint()?.reward_percentage + "% off on loyalty points redemption"

        CommonTextViewSize14(
            text = rewardMsg,
            modifier = modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .align(Alignment.CenterHorizontally),
            fontWeight = FontWeight(500)
        )

        // The details card receives the clipboard manager, context and share message that this
        // screen was given.
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = white)
        ) {
            RewardDetailsCard(modifier, clipboardManager, preferences, context, shareMessage)
        }

        MarginVertical(
            margin = 12
        )

        // The index drives both the shared-element key and the argument passed to the click
        // handler, so row order matters.
        referralList.forEachIndexed { index, s ->
            Box(
                modifier = modifier
                    .padding(bottom = 12.dp)
                    .fillMaxWidth()
            ) {
                // The first two entries share their background with cards on other screens
                val sharedModifier = when (index) {
                    // The key string must equal the one used by the matching card on the other
                    // screen, or no transition is paired. The bounds animate over a 500ms tween.
                    0 -> Modifier.sharedElement(
                        rememberSharedContentState(key = "profile_card_to_referral_0"),
                        animatedVisibilityScope = animatedVisibilityScope,
                        boundsTransform = BoundsTransform { _, _ -> tween(durationMillis = 500) }
                    )

                    // Same pairing for the second row with its own key. Rows from index 2 onward
                    // get a plain Modifier and appear without a shared transition.
                    1 -> Modifier.sharedElement(
                        rememberSharedContentState(key = "points_card_to_referral_1"),
                        animatedVisibilityScope = animatedVisibilityScope,
                        boundsTransform = BoundsTransform { _, _ -> tween(durationMillis = 500) }
                    )

                    else -> Modifier
                }

                // The background box takes the outer box's size through matchParentSize without
                // affecting measurement. The shared element is attached only to this background,
                // so the text row is not part of the morph.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .then(sharedModifier)
                        .background(
                            color = white,
                            shape = RoundedCornerShape(16.dp)
                        )
                )

                // skipToLookaheadSize keeps the row at its final size while the transition runs,
                // so the text does not reflow. The click modifier comes before the padding, so the
                // padded area also reacts to taps.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .skipToLookaheadSize()
                        .debounceClickable {
                            // The handler receives the row position and the navigation controller.
                            onReferralItemClick(index, navController)
                        }
                        .padding(horizontal = 16.dp, vertical = 22.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize16(
                        text = s,
                        fontWeight = FontWeight(600)
                    )

                    // contentDescription is null, so accessibility services treat the arrow as
                    // decorative.
                    Image(
                        painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null
                    )
                }
            }
        }

        MarginVertical(
            margin = 4
        )

        // The 1dp outline uses the same 16dp corner radius as the card shape, so the border
        // follows the card's rounded edge.
        Card(
            modifier = Modifier.border(1.dp, outline_grey, RoundedCornerShape(16.dp)),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = white)
        ) {
            RewardInfoCard(modifier, context)
        }

        // Footer disclaimer in a smaller 12sp grey style, centred under the info card.
        CommonTextViewSize14(
            modifier = modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            text = "All discounts are subject to terms & conditions.",
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            color = grey8f8f8a,
            fontFamily = GilroyMediumBoldFont
        )
    }
}
