package com.alvarix.menu

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.FavouriteRst
import kotlinx.coroutines.runBlocking
import com.alvarix.model.CartItem
import androidx.compose.ui.test.isRoot
import androidx.test.espresso.Espresso
import org.junit.Assert.assertEquals
import java.util.concurrent.Executors
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(text: String) = try {
        compose.waitUntil(40_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println(compose.onRoot(useUnmergedTree = true).printToString()); throw e
    }

    private fun tap(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
        compose.waitForIdle()
    }

    private fun openMenu() {
        TestBackend.signIn()
        TestBackend.launch()
        tap("Birmingham")
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        compose.waitForIdle()
        waitFor("Onion Bhaji")
    }

    private fun basket(): List<CartItem> =
        Executors.newSingleThreadExecutor().submit<List<CartItem>> { MyApp.appdataBase()!!.cartDao().getAll() }.get()

    /** The "+" or "-" of the n-th item of the menu (Onion Bhaji 0, Chicken Wings 1, Chicken Tikka Masala 2). */
    private fun tapOn(sign: String, item: Int) {
        compose.onAllNodesWithText(sign)[item].performClick()
        compose.waitForIdle()
    }

    private fun qty(name: String) = basket().firstOrNull { it.menu_name == name }?.quantity ?: 0

    /** Waits for the quantity, then for the add's reply to reach the menu (it comes back from Room's thread; a tap before that is dropped). */
    private fun waitForQty(n: Int) {
        compose.waitUntil(10_000) { qty("Onion Bhaji") == n }
        Thread.sleep(300)
        compose.waitForIdle()
    }

    @Test
    fun plusAndMinusKeepTheBasketInRoom() {
        openMenu()
        tapOn("+", 0)
        waitForQty(1)
        tapOn("+", 0)
        waitForQty(2)
        tapOn("-", 0)
        waitForQty(1)
    }

    @Test
    fun itemWithAddOnsOpensTheProductSheet() {
        openMenu()
        tapOn("+", 2)
        tap("Pilau rice")
        tap("Add to cart £12.45")
        compose.waitUntil(10_000) { qty("Chicken Tikka Masala") == 1 }
    }

    @Test
    fun theRestaurantsOffersShowOnItsMenu() {
        openMenu()
        waitFor("Earn loyalty points on your order")
    }

    @Test
    fun infoShowsTheBusinessInformation() {
        openMenu()
        tap("Info")
        waitFor("Business Information")
        waitFor("Opening Times")
        waitFor("12 High Street")
        assertEquals(1, compose.onAllNodesWithText("Monday").fetchSemanticsNodes().size)
    }

    @Test
    fun searchFiltersTheMenuInPlace() {
        openMenu()
        tap("Search")
        compose.onNode(hasSetTextAction()).performTextInput("lassi")
        compose.waitForIdle()
        assertEquals(1, compose.onAllNodesWithText("Mango Lassi").fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodesWithText("Onion Bhaji").fetchSemanticsNodes().size)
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
        fun favourite() = runBlocking { (repo.callFavouriteRestaurantsApi(user.id.toString()).data as List<FavouriteRst>).any { it.restaurant?.id == 3 } }
        val before = favourite()
        openMenu()
        tap("Favourite")
        compose.waitUntil(15_000) { favourite() != before }
        runBlocking { repo.callFavouriteActionApi(hashMapOf("restaurant_id" to "3", "customer_id" to user.id.toString(), "is_favourite" to if (before) "1" else "0")) }
    }

    @Test
    fun seeAllReviewsOpensTheReviewScreen() {
        openMenu()
        tap("Info")
        waitFor("See all reviews")
        compose.onAllNodesWithText("See all reviews").onFirst().performScrollTo().performClick()
        compose.waitForIdle()
        waitFor("Customer Review")
        waitFor("Rice was cold")
    }
}
