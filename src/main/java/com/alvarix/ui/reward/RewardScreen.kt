/*
 * Builds the rewards screen: a header with a back button over RewardScreenContent, which receives
 * the stored preferences, the clipboard, the context, a one-entry referral list and a prepared
 * share message. RewardDetailsCard shows the logged-in user's referral code with a copy action and
 * three share buttons. RewardInfoCard explains the points rules from stored reward settings.
 * Sharing sends a plain-text ACTION_SEND intent, either aimed at one app package or sent through
 * the system chooser. onReferralItemClick turns a tapped referral-list position into navigation.
 */
package com.alvarix.ui.reward

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast

/**
 * Loyalty points (RewardScreen): the header and RewardScreenContent with the referral code to
 * share and the referral entries.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun RewardScreen(
    navController: NavController,
    sharedTransitionScope: SharedTransitionScope,
    animationVisibility: AnimatedVisibilityScope
) {
    val preferences = MyApp.ourInstance.myPreferences
    val context = LocalContext.current
    // remember keeps one list across recompositions; its only entry, the referral history label,
    // sits at index 0, the one position onReferralItemClick navigates from.
    val referralList = remember { mutableListOf(context.getString(R.string.referral_history)) }
    // The message is rebuilt on each composition from the stored user, so it carries the same code
    // the details card shows.
    val shareMessage = "Use my referral code ${referralCode(preferences)} when you sign up and order with us."
    Scaffold(
        containerColor = offWhite,
        topBar = {
            HeaderViewWithCenterTitleAndBack(
                title = stringResource(R.string.rewards),
                onBackClick = { navController.popBackStack() }
            )
        }
    ) { innerPadding ->
        with(sharedTransitionScope) {
            // with(sharedTransitionScope) makes that scope the implicit receiver while the content
            // is composed.
            RewardScreenContent(
                navController = navController,
                preferences = preferences,
                innerPadding = innerPadding,
                clipboardManager = LocalClipboardManager.current,
                context = context,
                referralList = referralList,
                shareMessage = shareMessage,
                animatedVisibilityScope = animationVisibility
            )
        }
    }
}

/**
 * The screen and the details card both read the code here, so the shared code and the displayed
 * code come from one source.
 */
private fun referralCode(preferences: MyPreferences): String =
    preferences.getLoggedInUser()?.referral_code.toNonNullString()

fun onReferralItemClick(index: Int, navController: NavController) {
    // Any other index is ignored.
    if (index == 0) navController.navigate(NavigationItem.ReferralHistoryScreen.route)
}

@Composable
fun RewardDetailsCard(
    modifier: Modifier,
    clipboardManager: ClipboardManager,
    preferences: MyPreferences,
    context: Context,
    shareMessage: String
) {
    // The code is read once per composition and used for both the label and the clipboard, so Copy
    // puts exactly the shown code on the clipboard.
    val code = referralCode(preferences)
    Column(modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.ic_reward), contentDescription = null)
            MarginHorizontal(12)
            CommonTextViewSize16(text = "Recommend a friend", fontWeight = FontWeight(600))
        }
        // With no saved referral the invite amount reads as 0, so the text says "Receive 0 reward
        // points".
        CommonTextViewSize14(
            modifier = Modifier.padding(vertical = 12.dp),
            text = "Receive ${preferences.getSavedReferral()?.invite_amount ?: 0} reward points when you recommend a friend and they place an order with us"
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonTextViewSize16(text = code, fontWeight = FontWeight(600))
            CommonTextViewSize14(
                modifier = Modifier.clickable {
                    clipboardManager.setText(AnnotatedString(code))
                    context.showCustomToast("Copied")
                },
                text = "Copy",
                color = PrimaryColor
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The Facebook and WhatsApp buttons pass their package names so the share goes
            // straight to that app; the third passes null and always opens the chooser.
            Button(onClick = { shareReferral(context, shareMessage, "com.facebook.katana") }, content = ComposableSingletonsRewardScreenKt.lambda_1)
            Button(onClick = { shareReferral(context, shareMessage, "com.whatsapp") }, content = ComposableSingletonsRewardScreenKt.lambda_2)
            Button(onClick = { shareReferral(context, shareMessage, null) }, content = ComposableSingletonsRewardScreenKt.lambda_3)
        }
    }
}

/**
 * With a package, a copy of the intent is limited to that app. If the app is not installed,
 * startActivity throws ActivityNotFoundException and the unchanged base intent is offered through
 * the chooser instead. For example, sharing to com.whatsapp on a device without WhatsApp falls
 * back to the chooser.
 */
private fun shareReferral(context: Context, message: String, packageName: String?) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
    try {
        context.startActivity(if (packageName != null) Intent(intent).setPackage(packageName) else Intent.createChooser(intent, null))
    } catch (e: ActivityNotFoundException) {
        context.startActivity(Intent.createChooser(intent, null))
    }
}

@Composable
fun RewardInfoCard(modifier: Modifier, context: Context) {
    // A missing reward record makes every figure 0. With reward_point 5 and minimum_order 20, the
    // first clause reads "Earn 5 points for every order of 20 or more".
    val rewards = MyApp.ourInstance.myPreferences.getRewardPoint()
    Column(modifier.padding(16.dp)) {
        CommonTextViewSize16(text = "How it works", fontWeight = FontWeight(600))
        CommonTextViewSize14(
            modifier = Modifier.padding(top = 8.dp),
            text = "Earn ${rewards?.reward_point ?: 0} points for every order of ${rewards?.minimum_order ?: 0} or more, and get ${rewards?.reward_percentage ?: 0}% off once you reach ${rewards?.reward_totalpoint ?: 0} points."
        )
    }
}
