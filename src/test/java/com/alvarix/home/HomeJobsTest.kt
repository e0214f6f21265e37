package com.alvarix.home

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.assertIsDisplayed
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.alvarix.TestBackend
import com.alvarix.base.MainActivity
import com.alvarix.navController
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult
import com.alvarix.di.NetworkModule
import com.alvarix.model.CartItem
import com.alvarix.model.FavouriteRst
import com.alvarix.model.PlaceOrderResponse
import com.alvarix.model.Postcode
import com.alvarix.model.User
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.content.IntentSender
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val repo by lazy { TestBackend.backend; NetworkModule.provideUserManagementRepo() }
    private lateinit var user: User
    private lateinit var app: ActivityScenario<MainActivity>

    // A signed-in user without a mobile lands on the profile form; its Skip opens home for the saved postcode.
    private fun openHome(signIn: () -> User = TestBackend::signIn) {
        user = signIn()
        // A fresh install's empty basket (Room's database outlives a test in its sandbox).
        Executors.newSingleThreadExecutor().submit { MyApp.appdataBase()!!.cartDao().nukeTable() }.get()
        MyApp.ourInstance.myPreferences.run {
            saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
            saveLoggedInUser(user.apply { mobile = "" })
        }
        app = TestBackend.launch()
        waitFor("Skip")
        rule.onNodeWithText("Skip").performClick()
        waitFor("All Restaurants")
    }

    private fun until(condition: () -> Boolean) = try {
        rule.waitUntil(30000, condition)
    } catch (e: Throwable) { println(rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)); throw e }

    private fun waitFor(text: String, substring: Boolean = false) =
        until { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun gone(text: String) = until { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    private fun basket() = Executors.newSingleThreadExecutor().submit<List<String?>> {
        MyApp.appdataBase()!!.cartDao().getAll().map(CartItem::menu_name)
    }.get()

    private fun tap(text: String) = tap(hasText(text))

    private fun tap(node: SemanticsMatcher, index: Int = 0) {
        until { rule.onAllNodes(node).fetchSemanticsNodes().size > index }
        // As a user waits for the menu's spinner: "Add" counts once the restaurant's details are in.
        until { rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
        rule.onAllNodes(node)[index].performClick()
        rule.waitForIdle()
    }

    // Recent orders head home: a user scrolls the restaurants (the list's last item) up from under the bottom bar, and back down to the orders.
    private fun scrollToRestaurants(index: Int? = null) = rule.onAllNodes(hasScrollToIndexAction())[0]
        .run { performScrollToIndex(index ?: (fetchSemanticsNode().config[SemanticsProperties.CollectionInfo].rowCount - 1)) }

    // Onion Bhaji from Birmingham's menu, then back on home.
    private fun addBhaji() {
        scrollToRestaurants()
        tap("Alvarix Birmingham")
        tap(hasContentDescription("Add"))
        until { basket() == listOf("Onion Bhaji") && MyApp.ourInstance.myPreferences.getOrderRestaurant() != null }
        tap("Back")
        waitFor("All Restaurants")
        // Home may keep the scroll to the restaurants (when its answer is in before its next frame).
        scrollToRestaurants(0)
    }

    // The recent orders head home's list: a row's link is on screen without a scroll.
    private fun shown(link: String) = waitFor(link).let { rule.onNodeWithText(link).assertIsDisplayed() }

    // The cross at the end of the recent-orders row whose link reads the given text.
    private fun crossOf(link: String) = shown(link).onSiblings().onLast()

    // Back to home as on a fast network: home's answer is in before its next frame, so home keeps the list it first
    // laid out, while its recent orders were still loading; they come in after, as when they are reloaded.
    private fun backHome(back: SemanticsMatcher) {
        lateinit var base: BaseViewModel
        app.onActivity { base = ViewModelProvider(it)[BaseViewModel::class.java] }
        val before = base.fetchHomePageData.value
        rule.mainClock.autoAdvance = false
        rule.onAllNodes(back)[0].performClick()
        until { rule.mainClock.advanceTimeByFrame(); rule.waitForIdle(); base.fetchHomePageData.value !== before } // home drawn, answer asked for
        until { rule.waitForIdle(); base.fetchHomePageData.value?.status == ApiResult.Status.SUCCESS }
        rule.mainClock.autoAdvance = true
    }

    private fun basketBadge(count: String) =
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText(count)).fetchSemanticsNodes().isNotEmpty()

    // The names of the "All Restaurants" rows, in the order drawn (the popular row comes first in the tree).
    private fun allRestaurants() = rule.onAllNodesWithText("Alvarix", substring = true).fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text].joinToString() }.drop(2).map { if ("Walsall" in it) "Walsall" else "Birmingham" }

    @Test
    fun homeListsTheNearbyRestaurantsAndTheAllCuisinesSheetFiltersThem() {
        openHome()
        rule.onAllNodesWithText("See all")[0].performClick()
        waitFor("All cuisines")
        rule.onAllNodesWithText("Indian").fetchSemanticsNodes().size.let { rule.onAllNodesWithText("Indian")[it - 1].performClick() }
        rule.onNodeWithText("Done").performClick()
        rule.waitForIdle()
        assertEquals(1, rule.onAllNodesWithText("Alvarix Walsall", substring = true).fetchSemanticsNodes().size)
        // Grill, the sheet's second cuisine, lists Walsall again besides the popular row.
        rule.onAllNodesWithText("See all")[0].performClick()
        waitFor("All cuisines")
        rule.onAllNodesWithText("Grill").fetchSemanticsNodes().size.let { rule.onAllNodesWithText("Grill")[it - 1].performClick() }
        rule.onNodeWithText("Done").performClick()
        rule.waitForIdle()
        assertEquals(2, rule.onAllNodesWithText("Alvarix Walsall", substring = true).fetchSemanticsNodes().size)
    }

    @Test
    fun freeDeliveryLeavesOutTheRestaurantsThatCharge() {
        openHome()
        rule.onNodeWithContentDescription("Filters").performClick()
        rule.onNodeWithText("Free delivery").performClick()
        rule.onNodeWithText("Apply filters").performClick()
        rule.waitForIdle()
        assertEquals(listOf("Walsall"), allRestaurants())
    }

    @Test
    fun sortingByLowestMinimumOrderPutsTheCheaperRestaurantFirst() {
        openHome()
        assertEquals(listOf("Birmingham", "Walsall"), allRestaurants())
        rule.onNodeWithContentDescription("Filters").performClick()
        rule.onNodeWithText("Lowest Minimum Order").performClick()
        rule.onNodeWithText("Apply filters").performClick()
        rule.waitForIdle()
        assertEquals(listOf("Walsall", "Birmingham"), allRestaurants())
    }

    @Test
    fun popularSeeAllListsTheNewRestaurants() {
        openHome()
        rule.onAllNodesWithText("See all")[1].performClick()
        waitFor("Search for popular restaurant")
        assertEquals(1, rule.onAllNodesWithText("Alvarix Walsall", substring = true).fetchSemanticsNodes().size)
        assertEquals(0, rule.onAllNodesWithText("Alvarix Birmingham", substring = true).fetchSemanticsNodes().size)
        rule.onNodeWithText("Alvarix Walsall").performClick()
        waitFor("Mixed Grill")
    }

    private fun favourites() = runBlocking { (repo.callFavouriteRestaurantsApi(user.id.toString()).data as List<FavouriteRst>).mapNotNull { it.restaurant?.id } }

    @Test
    fun theRestaurantListsHeartAddsAndRemovesAFavourite() {
        openHome()
        rule.onAllNodesWithText("See all")[1].performClick()
        waitFor("Search for popular restaurant")
        rule.onNode(hasContentDescription("Favourite Image")).performClick()
        until { 4 in favourites() }
        rule.waitForIdle()
        // As a user waits for the page's spinner: the heart counts again once the answer is taken.
        tap(hasContentDescription("Favourite Image"))
        until { 4 !in favourites() }
        rule.waitForIdle()
    }

    @Test
    fun theProfilesFavouritesShowTheDistanceAndTheHeartRemovesOne() {
        openHome()
        runBlocking { repo.callFavouriteActionApi(hashMapOf("restaurant_id" to "4", "customer_id" to user.id.toString(), "is_favourite" to "1")) }
        rule.onAllNodes(isSelectable()).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        waitFor("Favourite restaurants")
        rule.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10000f) }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        rule.onNodeWithText("Favourite restaurants").performScrollTo().performClick()
        waitFor("Alvarix Walsall")
        waitFor("8.17 miles")
        // The cards in the order drawn, as are their hearts.
        val names = rule.onAllNodesWithText("Alvarix", substring = true).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
        rule.onAllNodes(hasContentDescription("Favourite Image"))[names.indexOfFirst { "Alvarix Walsall" in it }].performClick()
        until { 4 !in favourites() }
        until { rule.onAllNodesWithText("Alvarix Walsall").fetchSemanticsNodes().isEmpty() }
        rule.waitForIdle()
    }

    @Test
    fun searchShowsNothingFoundForAnUnknownName() {
        openHome()
        rule.onNodeWithText("Search for restaurants, cuisines").performClick()
        waitFor("Popular cuisines")
        rule.onNode(hasSetTextAction()).performTextInput("Zzzz")
        waitFor("Oops! nothing found")
    }

    @Test
    fun theHeartSavesAFavouriteThatTheBackendLists() {
        openHome()
        rule.onAllNodes(hasContentDescription("Favourite Image"))[0].performClick()
        until {
            runBlocking { (repo.callFavouriteRestaurantsApi(user.id.toString()).data as? List<*>)?.size == 1 }
        }
        val favourite = runBlocking { repo.callFavouriteRestaurantsApi(user.id.toString()).data as List<FavouriteRst> }
        assertEquals("Alvarix Birmingham", favourite[0].restaurant?.restaurant_name)
    }

    @Test
    fun aSearchedCuisineListsItsRestaurantsAndStaysAmongRecentSearches() {
        openHome()
        rule.onNodeWithText("Search for restaurants, cuisines").performClick()
        waitFor("Popular cuisines")
        rule.onNode(hasSetTextAction()).performTextInput("Indian")
        waitFor("Cuisine")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        rule.onNodeWithText("Cuisine").performClick()
        waitFor("Alvarix Birmingham")
        assertEquals(0, rule.onAllNodesWithText("Alvarix Walsall").fetchSemanticsNodes().size)
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("Your recent searches")
        assertEquals(2, rule.onAllNodesWithText("Indian").fetchSemanticsNodes().size)
    }

    @Test
    fun addingFromAnotherRestaurantAsksToStartANewBasket() {
        openHome()
        tap("Alvarix Walsall")
        waitFor("Mixed Grill")
        tap(hasContentDescription("Add"))
        until { basket() == listOf("Mixed Grill") && MyApp.ourInstance.myPreferences.getOrderRestaurant() != null }
        tap("Back")
        waitFor("View Cart")
        scrollToRestaurants()
        tap("Alvarix Birmingham")
        waitFor("Onion Bhaji")
        // Chicken Wings, whose sizes open the product sheet once the basket is cleared.
        tap(hasContentDescription("Add"), 1)
        waitFor("Your basket already contains items from Alvarix Walsall. Do you wish to clear the basket and add this item instead?")
        tap("Yes")
        tap(hasText("Add to cart", substring = true))
        until { basket() == listOf("Chicken Wings") }
    }

    // A field of the stand-in's, kept package-private in its own package.
    private fun Any.field(name: String): Any = javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(this)

    // The basket heads home's recent orders: its name opens its restaurant's menu, its cross empties it and the badge.
    // Home's answer comes with no banners here: the orders still head the list.
    @Test
    fun theBasketShowsOnHomeAndItsCrossEmptiesIt() {
        @Suppress("UNCHECKED_CAST") val banners = TestBackend.backend.field("store").field("banners") as MutableList<Any>
        val seed = banners.toList()
        banners.clear()
        try {
            openHome()
            addBhaji()
            waitFor("1 item(s) in your basket")
            until { basketBadge("1") }
            rule.onNodeWithText("1 item(s) in your basket").performClick()
            waitFor("Onion Bhaji")
            backHome(hasText("Back"))
            crossOf("View Cart").performClick()
            waitFor("Are you sure you want to clear basket?")
            rule.onNodeWithText("Confirm").performClick()
            gone("View Cart")
            until { basket().isEmpty() && !basketBadge("1") }
        } finally { banners.addAll(seed) }
    }

    // Explore, which nothing leads to, opened by MainActivity's NavController: a Near-you row opens its restaurant's menu.
    @Test
    fun exploresNearYouRowOpensTheRestaurantsMenu() {
        openHome()
        app.onActivity { it.navController().navigate(NavigationItem.EXPLORE.route) }
        tap("Near you")
        tap("Alvarix Walsall")
        waitFor("Mixed Grill")
    }

    // An order placed last shows with its tracking; its cross removes it and leaves the basket's row.
    @Test
    fun theLastOrderShowsOnHomeUntilItsCrossRemovesIt() {
        var id = ""
        openHome {
            val n = System.nanoTime() % 10_000_000
            runBlocking {
                repo.userSignUpApiCall("Recent", "recent$n@alvarix.example", "Recent123", "0781%07d".format(n), "", "")
                val own = repo.callLoginApi("recent$n@alvarix.example", "Recent123", "").data as User
                MyApp.ourInstance.myPreferences.run { skipIntro(true); saveLoggedInUser(own) }
                id = (repo.callPlaceOrder(hashMapOf("restaurant_id" to "3", "order_type" to "pickup", "order_grand_total" to "12.00",
                    "carts" to """[{"menu_id": 101, "restaurant_id": 3, "menu_name": "Onion Bhaji", "quantity": 3, "menu_price": 4.0}]""")).data as PlaceOrderResponse).id!!
                MyApp.ourInstance.myPreferences.run { saveLastOrderId(id); showLastOrder(true) }
                own
            }
        }
        addBhaji()
        tap("View Order")
        waitFor("Order No. $id")
        backHome(hasContentDescription("Back"))
        crossOf("View Order").performClick()
        waitFor("Are you sure you want to remove this order?")
        rule.onNodeWithText("Confirm").performClick()
        gone("View Order")
        shown("View Cart")
    }

    // Play's flexible update (its own fake manager): accepted and downloaded, home's prompt installs it.
    @Test
    fun aDownloadedUpdateIsInstalledFromHomesPrompt() {
        val play = FakeAppUpdateManager(MyApp.ourInstance).apply { setUpdateAvailable(2) }
        MyApp.appUpdateManager = play
        openHome()
        until { play.isConfirmationDialogVisible }
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        waitFor("An update has just been downloaded.")
        rule.onNodeWithText("Update now").performClick()
        until { play.isInstallSplashScreenVisible }
    }

    // An update whose flow cannot start (Play's intent no longer sendable): home says so and stays open.
    @Test
    fun anUpdateFlowThatCannotStartIsReportedOnHome() {
        val play = FakeAppUpdateManager(MyApp.ourInstance).apply { setUpdateAvailable(2) }
        MyApp.appUpdateManager = object : AppUpdateManager by play {
            override fun startUpdateFlowForResult(info: AppUpdateInfo, activity: Activity, options: AppUpdateOptions, requestCode: Int): Boolean =
                throw IntentSender.SendIntentException("canceled")
        }
        openHome()
        until { ShadowToast.getTextOfLatestToast()?.startsWith("Error starting update flow") == true }
        waitFor("All Restaurants")
    }
}
