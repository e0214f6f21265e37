package com.alvarix.dinein

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.Postcode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The dine-in menu and basket, reached from home's "Dine in" button, against a backend of its own. */
@RunWith(RobolectricTestRunner::class)
class DineInMenuTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(text: String) = try {
        compose.waitUntil(40_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println(compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)); throw e
    }

    private fun tap(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text, substring = true).onLast().performClick()
        compose.waitForIdle()
    }

    private fun dump() = println(compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))

    /** Signed in, table T3 for two confirmed (as DineInTest reaches it), then "Explore Menu". */
    private fun openMenu(test: () -> Unit) = TestBackend.ownBackend {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val user = TestBackend.signIn()
        MyApp.ourInstance.myPreferences.run {
            saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
            saveLoggedInUser(user.apply { mobile = "" })
            setCurrentRestaurantId("3")
        }
        TestBackend.launch()
        tap("Skip")
        waitFor("All Restaurants")
        compose.onNodeWithContentDescription("Dine in").performClick()
        waitFor("Enter Code")
        compose.onNode(hasSetTextAction()).performTextInput("ALV3-T1")
        tap("Submit")
        tap("Continue with table reservation")
        compose.waitUntil(40_000) { compose.waitForIdle(); MyApp.ourInstance.eposCustomer != null }
        tap("First Floor")
        tap("T3")
        tap("Select Table")
        compose.onAllNodesWithContentDescription("Close Button").onLast().performClick()
        waitFor("02")
        tap("Confirm")
        tap("Explore Menu")
        test()
    }

    private fun settled() = compose.waitUntil(40_000) {
        compose.waitForIdle()
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty()
    }

    private fun toast(text: String) = try {
        compose.waitUntil(30_000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == text }
    } catch (e: Throwable) {
        println("toast: " + ShadowToast.getTextOfLatestToast()); dump(); throw e
    }

    private fun gone(text: String) = compose.waitUntil(30_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty() }

    /** Curries' tab, then "+" on Lamb Rogan Josh: its add-on sheet. */
    private fun openLambsSheet() {
        waitFor("Samosa Chaat")
        tap("Curries")
        waitFor("Lamb Rogan Josh")
        settled()
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        waitFor("Max :- 2")
        settled()
    }

    /** Curries' tab, "+" on Lamb Rogan Josh with a Naan and no Chilli, "+" again, "-", "+" twice on Dal (no add-ons, two lines) and "-": one Dal line stays (badge 2, its "-" stays), then View Basket. */
    @Test
    fun menuTabOptionsSheetAndMinus() = openMenu {
        openLambsSheet()
        compose.onAllNodes(hasClickAction() and hasContentDescription("") and hasParent(hasAnyDescendant(hasText("Naan"))))[0].performClick()
        compose.waitForIdle()
        tap("Ingredients")
        waitFor("Chilli")
        compose.onAllNodesWithText("Remove")[0].performClick() // the link under Chilli's card
        compose.waitForIdle()
        tap("Confirm")
        waitFor("£14.00")
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        waitFor("Max :- 2")
        settled()
        tap("Confirm")
        waitFor("£25.50")
        compose.onAllNodesWithContentDescription("Remove")[0].performClick()
        waitFor("£14.00")
        listOf("£21.00", "£28.00").forEach { total ->
            compose.onAllNodesWithContentDescription("Add")[1].performClick()
            waitFor("Confirm")
            settled()
            assertEquals(0, compose.onAllNodesWithText("Max :- 2").fetchSemanticsNodes().size) // Lamb's add-ons
            tap("Confirm")
            waitFor(total)
        }
        compose.onAllNodesWithContentDescription("Remove")[1].performClick()
        waitFor("£21.00")
        assertEquals(1, compose.onAllNodesWithText("2").fetchSemanticsNodes().size) // the badge's lines
        assertEquals(2, compose.onAllNodesWithContentDescription("Remove").fetchSemanticsNodes().size) // Lamb's and Dal's cards
        tap("View Basket")
        waitFor("Your order details")
        assertEquals(1, compose.onAllNodesWithText("Dal Makhani").fetchSemanticsNodes().size)
        waitFor("Addons: Bread Naan \nIngredients: Ch") // the row cuts its text at 35 characters
    }

    /** Samosa added, then Curries: Lamb, in Samosa's place, shows no count; Dal added; back on Small Plates Samosa's card shows its line's "-", which takes the line away. */
    @Test
    fun cardCountFollowsItsProductAcrossTabs() = openMenu {
        val minuses = { compose.onAllNodesWithContentDescription("Remove").fetchSemanticsNodes().size }
        waitFor("Samosa Chaat")
        listOf(0, 1).forEach { card -> // Samosa's, then Dal's
            if (card == 1) { tap("Curries"); waitFor("Lamb Rogan Josh") }
            settled()
            assertEquals(0, minuses()) // on Curries: Lamb, in Samosa's place, has no line
            compose.onAllNodesWithContentDescription("Add")[card].performClick()
            waitFor("Confirm")
            settled()
            tap("Confirm")
            compose.waitUntil(30_000) { minuses() == 1 }
        }
        tap("Small Plates")
        waitFor("Samosa Chaat")
        settled()
        compose.onAllNodesWithContentDescription("Remove")[0].performClick()
        compose.waitUntil(30_000) { minuses() == 0 }
    }

    /** Curries' tab, then its list scrolled down to Lamb Rogan Josh: the Curries tab stays the selected one. */
    @Test
    fun theTabStaysOnTheCategoryScrolledThrough() = openMenu {
        waitFor("Samosa Chaat")
        tap("Curries")
        waitFor("Lamb Rogan Josh")
        settled()
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(3) // the restaurant header, the toolbar, Curries' header, then Lamb
        compose.waitForIdle()
        assertEquals(1, compose.onAllNodes(isSelected() and hasText("Curries")).fetchSemanticsNodes().size)
    }

    /** Lamb's Ingredients tab: Coriander taken off by its link and put back by its card's "+" stays out of the line; the card's "-" takes Chilli off and that reaches the basket. */
    @Test
    fun ingredientCardMinusAndPlus() = openMenu {
        openLambsSheet()
        tap("Ingredients")
        waitFor("Chilli")
        val icons = { name: String -> compose.onAllNodes(hasClickAction() and hasContentDescription("") and hasAnyAncestor(hasParent(hasScrollToIndexAction()) and hasAnyDescendant(hasText(name)))) }
        compose.onAllNodesWithText("Remove")[1].performClick() // the link under Coriander's card
        compose.waitForIdle()
        icons("Coriander").onLast().performClick() // "+" restores it
        compose.waitForIdle()
        icons("Chilli")[0].performClick() // "-" at 0 takes it off
        compose.waitForIdle()
        tap("Confirm")
        tap("View Basket")
        waitFor("Ingredients: Chilli")
        assertEquals(0, compose.onAllNodesWithText("Coriander", substring = true).fetchSemanticsNodes().size)
    }

    /** Samosa's line taken off in the menu and added again: the basket's "+" and "-" change the live line (not the deleted one before it), and the menu shows what the basket left. */
    @Test
    fun basketPlusAndMinusAfterADeletedLine() = openMenu {
        waitFor("Samosa Chaat")
        settled()
        repeat(2) {
            compose.onAllNodesWithContentDescription("Add")[0].performClick()
            waitFor("Confirm")
            settled()
            tap("Confirm")
            waitFor("View Basket")
            if (it == 0) compose.onAllNodesWithContentDescription("Remove")[0].performClick()
            if (it == 0) gone("View Basket")
        }
        tap("View Basket")
        waitFor("Dining in: T3")
        settled()
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        waitFor("£11.00")
        compose.onAllNodesWithContentDescription("Remove")[0].performClick()
        gone("£11.00")
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        waitFor("£11.00")
        compose.onAllNodesWithContentDescription("Back")[0].performClick()
        waitFor("View Basket")
        waitFor("£11.00")
    }

    /** Lamb with a Naan, then Lamb twice plain: in the basket the second line's delete and then the third one's "-" take those lines, not the Naan line. */
    @Test
    fun basketDeleteAndMinusTakeTheirOwnLine() = openMenu {
        openLambsSheet()
        compose.onAllNodes(hasClickAction() and hasContentDescription("") and hasParent(hasAnyDescendant(hasText("Naan"))))[0].performClick()
        compose.waitForIdle()
        tap("Confirm")
        listOf("£14.00", "£25.50", "£37.00").forEachIndexed { i, total ->
            if (i > 0) { compose.onAllNodesWithContentDescription("Add")[0].performClick(); waitFor("Max :- 2"); settled(); tap("Confirm") }
            waitFor(total)
        }
        tap("View Basket")
        waitFor("Dining in: T3")
        settled()
        val lambs = { compose.onAllNodesWithText("Lamb Rogan Josh").fetchSemanticsNodes().size }
        compose.onAllNodes(hasAnyChild(hasText("Lamb Rogan Josh")))[1].performTouchInput { swipeLeft() }
        compose.waitForIdle()
        compose.onAllNodesWithContentDescription("Delete")[1].performClick()
        compose.waitUntil(30_000) { lambs() == 2 }
        waitFor("Addons: Bread Naan")
        compose.onAllNodesWithContentDescription("Remove")[1].performClick()
        compose.waitUntil(30_000) { lambs() == 1 }
        waitFor("Addons: Bread Naan")
    }

    /** The first item's "+" (options sheet, Confirm), then View Basket. */
    private fun samosaChaatToTheBasket() {
        waitFor("Samosa Chaat")
        settled()
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        waitFor("Confirm")
        settled()
        tap("Confirm")
        tap("View Basket")
    }

    /** With the restaurant's service charge turned off, the basket adds no service fee. */
    @Test
    fun basketWithTheServiceChargeOffHasNoFee() = openMenu {
        MyApp.ourInstance.listOfDineInSettings?.single { it.key == "is_service_charge" }?.value = "0"
        samosaChaatToTheBasket()
        waitFor("Sub Total")
        settled()
        assertEquals(0, compose.onAllNodesWithText("Service Fees").fetchSemanticsNodes().size)
    }

    /** Search finds an item; its "+" (options sheet, Confirm) puts it in the basket that View Basket opens. */
    @Test
    fun searchFindsAnItemThatGoesToTheBasket() = openMenu {
        waitFor("Samosa Chaat")
        settled()
        compose.onNodeWithContentDescription("Search").performClick()
        waitFor("Search Menu")
        compose.onNode(hasSetTextAction()).performTextInput("Lamb")
        waitFor("Lamb Rogan Josh")
        settled()
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        waitFor("Max :- 2")
        settled()
        tap("Confirm")
        tap("View Basket")
        waitFor("Your order details")
        waitFor("Lamb Rogan Josh")
    }

    /** The basket: + and - (the service fee follows), a note, a £2 tip, the card, a wrong voucher code in the sheet, then the EPOS gift voucher in the basket's own field pays the order. */
    @Test
    fun basketItemsNoteTipPaymentAndVoucher() = openMenu {
        samosaChaatToTheBasket()
        waitFor("Dining in: T3")
        settled()
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        waitFor("£11.00")
        waitFor("£1.10") // 10% service fee
        compose.onAllNodesWithContentDescription("Remove")[0].performClick()
        gone("£11.00")
        tap("Add order note")
        waitFor("Order Note")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Window table")
        tap("Add Note")
        waitFor("Window table")
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))[0].performTouchInput { swipeUp() }
        compose.waitForIdle()
        tap("£2")
        waitFor("£8.05")
        runBlocking { NetworkModule.provideUserManagementRepo().callSaveCard(hashMapOf("stripe_token_id" to "pm_dine", "card_number" to "4242", "card_brand" to "visa")) }
        tap("Select a payment method")
        tap("Credit/Debit Card")
        tap("Confirm")
        tap("4242")
        tap("Confirm")
        gone("Select card")
        waitFor("•••• 4242")
        val field = compose.onNode(hasSetTextAction() and hasText("Apply Discount Code")).fetchSemanticsNode().boundsInRoot
        val toggle = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .indexOfFirst { it.boundsInRoot.left >= field.right && it.boundsInRoot.center.y in field.top..field.bottom }
        compose.onAllNodes(hasClickAction())[toggle].performClick()
        waitFor("DINE5")
        settled()
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("NOPE")
        tap("Apply now")
        tap("Okay")
        toast("This voucher code is not valid")
        compose.onAllNodesWithContentDescription("Back").onLast().performClick()
        gone("DINE5")
        compose.onNode(hasSetTextAction() and hasText("Apply Discount Code")).performTextInput("GIFT20")
        compose.onAllNodes(hasClickAction())[toggle].performClick()
        tap("Okay")
        toast("Promo code applied!")
        gone("Voucher & Discount Codes")
        waitFor("Small Plates")
    }
}
