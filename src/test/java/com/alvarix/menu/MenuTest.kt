/*
 * Drives the restaurant menu screen under Robolectric with native graphics, using the
 * TestBackend's seeded data, and checks both what the screen shows and what lands in the Room
 * basket. Most tests begin with openMenu, which signs in, launches MainActivity, picks the
 * Birmingham branch and waits for the menu and its spinner to settle. tap and tapOn then act on
 * visible text or on the Add/Remove content descriptions. Basket state is read straight from Room
 * through basket and qty, so checks follow the stored cart rather than the labels. One test
 * round-trips an offer through a Parcel without any UI.
 */
package com.alvarix.menu

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.alvarix.TestBackend
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MainActivity
import com.alvarix.data.ApiResult
import com.alvarix.navController
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.FavouriteRst
import kotlinx.coroutines.runBlocking
import com.alvarix.model.CartItem
import com.alvarix.model.MultiplePriceOffer
import com.alvarix.model.OfferProduct
import android.os.Parcel
import androidx.compose.ui.test.isRoot
import androidx.test.espresso.Espresso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuTest {
    /**
     * The empty rule launches no activity of its own: it attaches to whatever the scenario starts,
     * so nothing is composed until openMenu runs.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Set by openMenu. Only the favourite test reads it, to reach the activity's current
     * back-stack entry.
     */
    private lateinit var app: ActivityScenario<MainActivity>

    /**
     * Polls for up to 40 seconds for any node whose text contains the string. On timeout it prints
     * the unmerged semantics tree and then rethrows, so the failure log shows what was on screen.
     */
    private fun waitFor(text: String) = try {
        compose.waitUntil(40_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println(compose.onRoot(useUnmergedTree = true).printToString()); throw e
    }

    /**
     * Because matching is by substring, a short label such as "Large" or "Info" also hits longer
     * texts that contain it. In that case the first node in tree order is clicked.
     */
    private fun tap(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
        compose.waitForIdle()
    }

    private fun openMenu() {
        TestBackend.signIn()
        app = TestBackend.launch()
        tap("Birmingham")
        // The last clickable node of the branch screen is taken as the way into the menu, so this
        // step depends on that node staying last in the tree.
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        compose.waitForIdle()
        waitFor("Onion Bhaji")
        // As a user waits for the menu's spinner: "+" acts on the restaurant's details once they are in.
        compose.waitUntil(15_000) { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
    }

    /**
     * Room rejects queries on the main thread, so getAll runs on a new single-thread executor.
     * get() blocks until the list is back. Each call creates its own executor.
     */
    private fun basket(): List<CartItem> =
        Executors.newSingleThreadExecutor().submit<List<CartItem>> { MyApp.appdataBase()!!.cartDao().getAll() }.get()

    /** The "Add" (+) or "Remove" (-) of the n-th item of the menu that has one (Onion Bhaji 0, Chicken Wings 1, Chicken Tikka Masala 2, Paneer Jalfrezi 3). */
    private fun tapOn(sign: String, item: Int) {
        // Waits until at least item + 1 matching buttons exist, so the index is in range. For
        // example, item 3 needs four Add buttons.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(sign).fetchSemanticsNodes().size > item }
        // The bottom bar covers the foot of the list: a button behind it is scrolled up first.
        if (compose.onAllNodesWithContentDescription(sign)[item].performScrollTo().fetchSemanticsNode().boundsInRoot.bottom > 780) {
            compose.onNode(hasScrollAction() and hasAnyDescendant(hasContentDescription(sign))).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 250f) }
        }
        // The button is looked up again by index, because the scroll may have moved it.
        compose.onAllNodesWithContentDescription(sign)[item].performClick()
        compose.waitForIdle()
    }

    /**
     * Takes the first basket line with that name. A missing name, or an empty basket, reads as 0
     * rather than failing.
     */
    private fun qty(name: String) = basket().firstOrNull { it.menu_name == name }?.quantity ?: 0

    /** Waits for the quantity, then for the add's reply to reach the menu (it comes back from Room's thread; a tap before that is dropped). */
    private fun waitForQty(n: Int) {
        compose.waitUntil(10_000) { qty("Onion Bhaji") == n }
        // waitForIdle waits only on Compose work, not on the background reply, so a fixed 300 ms
        // pause covers that gap before the next tap.
        Thread.sleep(300)
        compose.waitForIdle()
    }

    @Test
    fun plusAndMinusKeepTheBasketInRoom() {
        // Two adds and then one remove: the one stored line's quantity goes 1, 2, 1.
        openMenu()
        tapOn("Add", 0)
        waitForQty(1)
        tapOn("Add", 0)
        waitForQty(2)
        tapOn("Remove", 0)
        waitForQty(1)
    }

    @Test
    fun aRestaurantTakingNoOnlineOrdersSaysSoOnPlus() {
        // Restaurant 3 is switched off on the backend before launch, so the menu loads it as not
        // taking online orders. The finally block sets it back to "Yes" for the other tests.
        TestBackend.backend.setRestaurantField(3, "online_order", "No")
        try {
            openMenu()
            tapOn("Add", 0)
            waitFor("Unfortunately, Alvarix Birmingham is currently not accepting online orders")
            // A refused add must write nothing to Room.
            assertEquals(0, basket().size)
        } finally {
            TestBackend.backend.setRestaurantField(3, "online_order", "Yes")
        }
    }

    @Test
    fun itemWithAddOnsOpensTheProductSheet() {
        openMenu()
        // Index 2 is Chicken Tikka Masala. Its + opens the product sheet instead of adding
        // straight away.
        tapOn("Add", 2)
        tap("Pilau rice")
        tap("Add to cart £12.45")
        compose.waitUntil(10_000) { qty("Chicken Tikka Masala") == 1 }
    }

    /** Paneer Jalfrezi comes plain or Large: its "+" opens the sheet, which asks for a size and prices the one chosen. */
    @Test
    fun priceOptionsOpenTheSheetWhichAsksForASizeAndPricesTheChosenOne() {
        openMenu()
        tapOn("Add", 3)
        tap("Add to cart")
        // ShadowToast records the latest toast, so the size warning is read from it rather than
        // from the tree.
        compose.waitUntil(5_000) { ShadowToast.getTextOfLatestToast() == "Please select size first" }
        assertEquals(0, basket().size)
        tap("Large")
        // onNode fails unless exactly one node matches, so with the sheet open this must be the
        // sheet's own quantity stepper. One click takes the quantity to 2.
        compose.onNode(hasText("+") and hasClickAction()).performClick()
        tap("Add to cart £23.90")
        compose.waitUntil(10_000) { qty("Paneer Jalfrezi") == 2 }
        // The stored Menu_price is the unit price of Large, and quantity holds the 2. 11.95 × 2
        // gives the £23.90 on the button.
        assertEquals(11.95f, basket().single().Menu_price)
    }

    /** Chicken Wings' 12 pieces take dips: ticks price the label, also once the size is changed and picked again; - and + set the quantity; Add to cart closes the sheet. */
    @Test
    fun dipsAndQuantityPriceTheSheetAcrossSizeChanges() {
        openMenu()
        tapOn("Add", 1)
        tap("12 pieces")
        tap("Garlic mayo")
        tap("Chilli sauce")
        // The size is changed to 6 pieces and then 12 is picked again. The final label and the
        // stored add-on price check what the sheet keeps after that.
        tap("6 pieces")
        tap("12 pieces")
        tap("Garlic mayo")
        compose.onNode(hasText("+") and hasClickAction()).performClick()
        // + doubles the single-item price to £20.00, and - brings it back to £10.00, so one line
        // with quantity 1 is added.
        waitFor("Add to cart £20.00")
        compose.onNode(hasText("-") and hasClickAction()).performClick()
        tap("Add to cart £10.00")
        // The wait needs both the stored line and no remaining "Add to cart" text, which shows the
        // sheet has closed.
        compose.waitUntil(10_000) { qty("Chicken Wings") == 1 && compose.onAllNodesWithText("Add to cart", substring = true).fetchSemanticsNodes().isEmpty() }
        assertEquals(0.5f, basket().single().Addon_price)
    }

    @Test
    fun aCategoryTabScrollsTheMenuToItsItems() {
        openMenu()
        // Mango Lassi must be either absent from the tree or present but not displayed. The first
        // clause stops onNodeWithText from failing when no such node exists.
        assertFalse(compose.onAllNodesWithText("Mango Lassi").fetchSemanticsNodes().isNotEmpty() && compose.onNodeWithText("Mango Lassi").isDisplayed())
        // Matching on text together with a click action selects the clickable Drinks node. onNode
        // fails if more than one node matches.
        compose.onNode(hasText("Drinks") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Mango Lassi").fetchSemanticsNodes().isNotEmpty() && compose.onNodeWithText("Mango Lassi").isDisplayed() }
    }

    @Test
    fun theRestaurantsOffersShowOnItsMenu() {
        openMenu()
        waitFor("Earn loyalty points on your order")
    }

    /** A multiple-price offer holding its products goes through a Parcel and comes back with them. */
    @Test
    fun aMultiplePriceOfferKeepsItsProductsThroughAParcel() {
        val parcel = Parcel.obtain()
        MultiplePriceOffer(id = "7", offer_id = "4", offerProducts = arrayListOf(OfferProduct("Mango Lassi", true, 2))).writeToParcel(parcel, 0)
        // The Parcel is rewound to position 0 so that createFromParcel reads from the start of
        // what was written. recycle comes only after the read.
        parcel.setDataPosition(0)
        val back = MultiplePriceOffer.CREATOR.createFromParcel(parcel).offerProducts!!.single()
        parcel.recycle()
        assertEquals(listOf("Mango Lassi", true, 2), listOf(back.name, back.checked, back.quantity))
    }

    @Test
    fun infoShowsTheBusinessInformation() {
        openMenu()
        tap("Info")
        waitFor("Business Information")
        waitFor("Opening Times")
        waitFor("12 High Street")
        // Exactly one Monday node means the opening times list that day once.
        assertEquals(1, compose.onAllNodesWithText("Monday").fetchSemanticsNodes().size)
    }

    @Test
    fun searchFiltersTheMenuInPlace() {
        openMenu()
        tap("Search")
        // The query is typed in lowercase, yet Mango Lassi is still found.
        compose.onNode(hasSetTextAction()).performTextInput("lassi")
        compose.waitForIdle()
        assertEquals(1, compose.onAllNodesWithText("Mango Lassi").fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodesWithText("Onion Bhaji").fetchSemanticsNodes().size)
        // Search again closes the bar with its query cleared: the whole menu is back.
        tap("Search")
        waitFor("Onion Bhaji")
        // Once the bar is closed, no text field is left in the tree.
        assertEquals(0, compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size)
    }

    @Test
    fun allergensShowTheRestaurantsAllergyMessage() {
        openMenu()
        tap("Allergens")
        waitFor("Do you have any allergies or dietary requirements?")
        waitFor("Ask staff about allergens.")
    }

    @Test
    fun favouriteTurnsTheRestaurantsFavouriteStateOver() {
        val user = TestBackend.signIn()
        val repo = NetworkModule.provideUserManagementRepo()
        // Reads the favourites from the backend and reports whether restaurant 3 is among them.
        // The cast expects data to be a list of FavouriteRst.
        fun favourite() = runBlocking { (repo.callFavouriteRestaurantsApi(user.id.toString()).data as List<FavouriteRst>).any { it.restaurant?.id == 3 } }
        // The starting state is recorded rather than assumed, so the test holds whichever way the
        // user begins.
        val before = favourite()
        openMenu()
        tap("Favourite")
        compose.waitUntil(15_000) { favourite() != before }
        // The menu takes the answer from its view model; till then its first call holds a second tap off.
        compose.waitUntil(15_000) { var taken = false; app.onActivity { taken = ViewModelProvider(it.navController().currentBackStackEntry!!)[BaseViewModel::class.java].favouriteRestaurant.value?.status == ApiResult.Status.SUCCESS }; taken }
        tap("Favourite")
        // The second tap must restore the recorded state, so the user ends the test as it began.
        compose.waitUntil(15_000) { favourite() == before }
    }

    @Test
    fun seeAllReviewsOpensTheReviewScreen() {
        openMenu()
        tap("Info")
        waitFor("See all reviews")
        // The link can sit below the visible area, so it is scrolled into view before the click.
        compose.onAllNodesWithText("See all reviews").onFirst().performScrollTo().performClick()
        compose.waitForIdle()
        waitFor("Customer Review")
        waitFor("Rice was cold")
    }
}
