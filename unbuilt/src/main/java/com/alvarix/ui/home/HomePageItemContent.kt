package com.alvarix.ui.home

import G.s
import G.s0_2
import G.y_2

import K0.j

import X.c2_2

import Z.Y_2
import Z.d_2
import Z.l_2
import Z.m_2

import android.util.Log

import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Cuisine
import com.alvarix.model.Restaurant
import com.alvarix.ui.all_cuisines.AllCuisines
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.sort_filter.SortAndFilter
import com.alvarix.ui.theme.Black
import com.alvarix.ui.theme.OffWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.White
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.utils.MyPreferences

import java.util.Locale

import k0.q_2

import m0.b_2
import m0.o_2
import m0.r_2

import m6.v_2

import nb.B_2

import o2.p_2

import t0.M_2

/**
 * Body of one lazy-list item on the home page: the cuisine section, the popular restaurants row,
 * then every restaurant in listOfRestaurants and a trailing spacer. All state is read and written
 * through the delegates passed in.
 */
internal class HomePageItemContent(
    private val homePageViewModel: HomePageViewModel,
    private val isSearchRestaurantDelegate: Y_2<Boolean>,
    private val selectedCuisinesState: Y_2<ArrayList<Cuisine>>,
    private val sheetState: c2_2,
    private val modifier: r_2,
    private val restaurantSearchDelegate: Y_2<String>,
    private val showFilterSheetDelegate: Y_2<Boolean>,
    private val filterModelDelegate: Y_2<*>,
    private val coroutineScope: B_2,
    private val restaurants: q_2<Restaurant>,
    private val isFilterAppliedDelegate: Y_2<Boolean>,
    private val showCuisineSheetDelegate: Y_2<Boolean>,
    private val navController: p_2,
    private val listOfFavRestaurants: q_2<Restaurant>,
    private val myPreferences: MyPreferences,
    private val isResFavouriteDelegate: Y_2<Boolean>,
    private val selectedRestaurantIdDelegate: Y_2<Int>,
    private val selectedRestaurantNameDelegate: Y_2<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallFavouriteApiDelegate: Y_2<Boolean>,
    private val showLoginDialogDelegate: Y_2<Boolean>
) : (androidx.compose.foundation.lazy.a_2, m_2, Int) -> Unit {
override fun invoke(lazyItemScope: androidx.compose.foundation.lazy.a_2, composer: m_2, i: Int) {
if ((i and 81) == 16) { // Nothing changed: let the composer skip this item
    if ((composer as Z.q_2).E()) {
        composer.R()
        return
    }
}
    val stringBuilder = StringBuilder()
    stringBuilder.append("HomePage: ")
    // Yields true if any cuisine is selected and null otherwise, never false. It is only used for
    // the log line.
    val firstSelectedFlag = homePageViewModel.listOfCuisines.map { it.isSelected }.firstOrNull { it }
    stringBuilder.append(firstSelectedFlag)
    stringBuilder.append(" || ")
    stringBuilder.append(isSearchRestaurant(isSearchRestaurantDelegate))
    Log.e("TAG", stringBuilder.toString())

    val composerImpl = composer as Z.q_2
    // Paired with the q(false) after the cuisine block. Keep these calls balanced and in order
    // when moving code inside.
    composerImpl.Y(-1766406485)
    // Same rule as above: true means at least one cuisine is selected. The block below runs only
    // on null.
    val selectedFlag = homePageViewModel.listOfCuisines.map { it.isSelected }.firstOrNull { it }

    val alignmentVertical = b_2.x
    val alignmentCenter = b_2.z
    val backgroundShape = M_2.a

    // The cuisine section is only shown while no cuisine is selected
    if (selectedFlag == null) {
        val paddingBuilder = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.a_2.b(o_2.a, White, backgroundShape), 20f, 0.0f, 2)
        val alignment2 = G.m_2.d
        val verticalLayout = y_2.a(alignment2, alignmentCenter, composerImpl, 6)
        val currentCompositeKeyHash = composerImpl.P
        val currentProvidables = composerImpl.m()
        val composedModifierList = m0.a_2.d(composerImpl, paddingBuilder)
        val layoutNodeInitializer = j.b
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(layoutNodeInitializer)
        } else {
            composerImpl.k0()
        }
        d_2.d0(composerImpl, j.g, verticalLayout)
        d_2.d0(composerImpl, j.f, currentProvidables)
        val setCompositeKeyHash = j.j
        if (composerImpl.O || composerImpl.N() != currentCompositeKeyHash) {
            v_2.s(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
        }
        d_2.d0(composerImpl, j.d, composedModifierList)
        // Rebuild the restaurant list from the search text and the selected cuisines
        if (isSearchRestaurant(isSearchRestaurantDelegate)) {
            // Cleared before filtering so the rebuild runs once per request rather than on every
            // recomposition of this item.
            setIsSearchRestaurant(isSearchRestaurantDelegate, false)
            val filteredRestaurants = ArrayList<Restaurant>()
            val selectedCuisines = selectedCuisinesState.value

            // With no search text and no selected cuisines, the whole cached list is copied
            // unfiltered.
            if (restaurantSearch(restaurantSearchDelegate).length == 0 && selectedCuisines.isEmpty()) {
                if (!(MyApp.ourInstance.listOfAllRestaurants?.isEmpty() ?: true)) {
                    filteredRestaurants.addAll(MyApp.ourInstance.listOfAllRestaurants!!)
                }
            }
            // Skipped when the copy above already filled the list. If the cached list is null or
            // empty, nothing is added and an empty list is stored below.
            if (!(MyApp.ourInstance.listOfAllRestaurants?.isEmpty() ?: true) && filteredRestaurants.isEmpty()) {
                val restaurantIterator = MyApp.ourInstance.listOfAllRestaurants!!.iterator()
                while (restaurantIterator.hasNext()) {
                    val restaurant = restaurantIterator.next()
                    // An empty search text matches every name, because every string contains "".
                    // For example, "piz" matches "Pizza Place" once both are lowercased.
                    val restaurantName = toNonNullString(restaurant.restaurant_name).lowercase(Locale.ROOT)
                    val searchText = restaurantSearch(restaurantSearchDelegate).lowercase(Locale.getDefault())
                    if (restaurantName.contains(searchText, false)) {
                        // A restaurant with a blank cuisine field passes any cuisine selection as
                        // long as its name matches.
                        if (selectedCuisines.isEmpty() || toNonNullString(restaurant.restaurant_cuisine) == "") {
                            filteredRestaurants.add(restaurant)
                            continue
                        }
                        // The cuisine field holds ids separated by commas. With "3,7", a selected
                        // cuisine with id 7 matches; a restaurant matching none of the selected
                        // ids is dropped.
                        val splitCuisines = toNonNullString(restaurant.restaurant_cuisine).split(",")
                        var hasMatchingCuisine = false
                        for (cuisineIndex in splitCuisines.indices) {
                            for (selectedCuisine in selectedCuisines) {
                                // Text comparison ignoring case. No early exit, so every pair is
                                // checked even after a match.
                                if (splitCuisines[cuisineIndex].equals(selectedCuisine.id.toString(), true)) {
                                    hasMatchingCuisine = true
                                }
                            }
                        }
                        if (hasMatchingCuisine) {
                            filteredRestaurants.add(restaurant)
                        }
                    }
                }
            }
            // Always replaces the view model's list, even with an empty result.
            homePageViewModel.setAllRestaurants(filteredRestaurants)
        }
        composerImpl.Y(-1766401821)
        // The sort/filter sheet stays composed while this flag is true. The dismiss and apply
        // actions receive the same delegates, so they can change it.
        if (showFilterSheet(showFilterSheetDelegate)) {
            SortAndFilter(null,
                true,
                sheetState,
                filterModel(filterModelDelegate),
                SortFilterDismissAction(coroutineScope,sheetState,showFilterSheetDelegate),
                SortFilterApplyAction(homePageViewModel,restaurants,filterModelDelegate,isFilterAppliedDelegate),
                composerImpl,
                0x1030,
                1
            )
        }
        composerImpl.q(false)
        // The "browse by cuisines" header, see-all link and cuisine row appear only once cuisines
        // are loaded.
        if (!homePageViewModel.listOfCuisines.isEmpty()) {
            val cuisineModifier = androidx.compose.foundation.layout.a_2.r(androidx.compose.foundation.layout.c_2.f(o_2.a, 1.0f), 4.0f, 16f, 4.0f, 0.0f, 8)
            val alignment3 = G.m_2.g
            val horizontalLayout = s0_2.b(alignment3, alignmentVertical, composerImpl, 54)
            val compositeKeyHash2 = composerImpl.P
            val localMap = composerImpl.m()
            val cuisineModifierResult = m0.a_2.d(composerImpl, cuisineModifier)
            val layoutNodeInitializer2 = j.b
            composerImpl.b0()
            if (composerImpl.O) {
                composerImpl.l(layoutNodeInitializer2)
            } else {
                composerImpl.k0()
            }
            d_2.d0(composerImpl, j.g, horizontalLayout)
            d_2.d0(composerImpl, j.f, localMap)
            val setCompositeKeyHash2 = j.j
            if (composerImpl.O || composerImpl.N() != compositeKeyHash2) {
                v_2.s(compositeKeyHash2, composerImpl, compositeKeyHash2, setCompositeKeyHash2)
            }
            d_2.d0(composerImpl, j.d, cuisineModifierResult)
            val stringResourceBrowse = s3.g_2.K(composerImpl, R.string.browse_by_cuisines)
            val titleColor = Black
            val gilroyFont1 = gilroyMediumBoldFont
            CommonTextViewSize16(null,
                stringResourceBrowse,
                F4.h_2.y(20),
                Y0.y_2(500),
                titleColor,
                gilroyFont1,
                0,
                null,
                composerImpl,
                224640,
                193
            )
            val stringResourceSeeAll = s3.g_2.K(composerImpl, R.string.see_all)
            val seeAllColor = PrimaryColor
            val gilroyFont2 = gilroyMediumBoldFont
            // The see-all action is rebuilt only when f reports the delegate changed or the stored
            // value is l_2.a. Otherwise the same instance is reused across recompositions.
            val invalid2 = composerImpl.f(showCuisineSheetDelegate)
            var rememberedValue2 = composerImpl.N()
            if (invalid2 || rememberedValue2 === l_2.a) {
                rememberedValue2 = ShowCuisineSheetAction(showCuisineSheetDelegate)
                composerImpl.h0(rememberedValue2)
            }
            CommonTextViewSize14(androidx.compose.foundation.a_2.g(7, rememberedValue2 as () -> Unit, null, modifier, false),
                stringResourceSeeAll,
                0L,
                null,
                seeAllColor,
                0L,
                0,
                gilroyFont2,
                0,
                null,
                0,
                0L,
                composerImpl,
                12607488,
                0,
                3948
            )
            composerImpl.q(true)
            composerImpl.Y(-1766385134)
            if (showCuisineSheet(showCuisineSheetDelegate)) {
                // This flag is always true inside this branch.
                AllCuisines(showCuisineSheet(showCuisineSheetDelegate),
                    null,
                    sheetState,
                    CuisineSheetDismissAction(coroutineScope,sheetState,showCuisineSheetDelegate),
                    SelectCuisineAction(homePageViewModel,showCuisineSheetDelegate),
                    homePageViewModel.listOfCuisines,
                    composerImpl,
                    0,
                    2
                )
            }
            composerImpl.q(false)
            // CuisineListContent gets selectedCuisinesState and isSearchRestaurantDelegate, so
            // picking a cuisine can trigger the list rebuild above on a later pass.
            y3.l_2.e(androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 10f, 1), null, null, false, null, null, null, false,
                CuisineListContent(homePageViewModel,selectedCuisinesState,isSearchRestaurantDelegate),
                composerImpl, 0, 254
            )
        }
        composerImpl.q(true)
    }
    composerImpl.q(false)
    // OffWhite behind the list when restaurants exist, White behind the empty state.
    val paddingBuilder2 = androidx.compose.foundation.layout.a_2.p(
        androidx.compose.foundation.a_2.b(o_2.a,
            if (!homePageViewModel.listOfRestaurants.isEmpty()) OffWhite else White,
            backgroundShape
        ), 20f, 0.0f, 2
    )
    val alignment4 = G.m_2.c
    val verticalLayout2 = y_2.a(alignment4, alignmentCenter, composerImpl, 0)
    val compositeKeyHash3 = composerImpl.P
    val localMap2 = composerImpl.m()
    val paddingModifierResult = m0.a_2.d(composerImpl, paddingBuilder2)
    val layoutNodeInitializer3 = j.b
    composerImpl.b0()
    if (composerImpl.O) {
        composerImpl.l(layoutNodeInitializer3)
    } else {
        composerImpl.k0()
    }
    d_2.d0(composerImpl, j.g, verticalLayout2)
    d_2.d0(composerImpl, j.f, localMap2)
    val setCompositeKeyHash3 = j.j
    if (composerImpl.O || composerImpl.N() != compositeKeyHash3) {
        v_2.s(compositeKeyHash3, composerImpl, compositeKeyHash3, setCompositeKeyHash3)
    }
    d_2.d0(composerImpl, j.d, paddingModifierResult)

    composerImpl.Y(-1766382449)
    // The popular header and row are shown only when the popular list has entries.
    if (homePageViewModel.popularRestaurant.isNotEmpty()) {
        val popularModifier = androidx.compose.foundation.layout.a_2.r(androidx.compose.foundation.layout.c_2.f(o_2.a, 1.0f), 4.0f, 30f, 4.0f, 0.0f, 8)
        val horizontalLayout2 = s0_2.b(G.m_2.g, alignmentVertical, composerImpl, 54)
        val compositeKeyHash4 = composerImpl.P
        val localMap3 = composerImpl.m()
        val popularModifier2 = m0.a_2.d(composerImpl, popularModifier)
        val layoutNodeInitializer4 = j.b
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(layoutNodeInitializer4)
        } else {
            composerImpl.k0()
        }
        d_2.d0(composerImpl, j.g, horizontalLayout2)
        d_2.d0(composerImpl, j.f, localMap3)
        val setCompositeKeyHash4 = j.j
        if (composerImpl.O || composerImpl.N() != compositeKeyHash4) {
            v_2.s(compositeKeyHash4, composerImpl, compositeKeyHash4, setCompositeKeyHash4)
        }
        d_2.d0(composerImpl, j.d, popularModifier2)
        val popularText = s3.g_2.K(composerImpl, R.string.popular_restaurants)
        val titleColor = Black
        val popularFont = gilroyMediumBoldFont
        CommonTextViewSize16(null, popularText, F4.h_2.y(20), Y0.y_2(500), titleColor, popularFont, 0, null, composerImpl, 224640, 193)

        val seeAllText = s3.g_2.K(composerImpl, R.string.see_all)
        val seeAllColor = PrimaryColor
        val seeAllFont = gilroyMediumBoldFont
        CommonTextViewSize14(androidx.compose.foundation.a_2.g(7, PopularSeeAllAction(navController), null, modifier, false),
            seeAllText,
            0L,
            null,
            seeAllColor,
            0L,
            0,
            seeAllFont,
            0,
            null,
            0,
            0L,
            composerImpl,
            12607488,
            0,
            3948
        )
        composerImpl.q(true)
        // PopularListContent shares the favourite and login delegates with the main list, so both
        // lists drive the same favourite and login flow.
        y3.l_2.e(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 16f, 1), 1.0f), null, null, false, null, null, null, false,
            PopularListContent(homePageViewModel,listOfFavRestaurants,navController,myPreferences,isResFavouriteDelegate,selectedRestaurantIdDelegate,selectedRestaurantNameDelegate,baseViewModel,isCallFavouriteApiDelegate,showLoginDialogDelegate),
            composerImpl, 0, 254
        )
    }
    composerImpl.q(false)
    // An empty list shows the not-found illustration and message. Otherwise only the "All
    // Restaurants" header is drawn before the rows.
    if (homePageViewModel.listOfRestaurants.isEmpty()) {
        composerImpl.Y(-1976146874)
        val column2Modifier = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
        val verticalLayout3 = y_2.a(alignment4, alignmentCenter, composerImpl, 0)
        val compositeKeyHash5 = composerImpl.P
        val localMap4 = composerImpl.m()
        val column2ModifierResult = m0.a_2.d(composerImpl, column2Modifier)
        val layoutNodeInitializer5 = j.b
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(layoutNodeInitializer5)
        } else {
            composerImpl.k0()
        }
        d_2.d0(composerImpl, j.g, verticalLayout3)
        d_2.d0(composerImpl, j.f, localMap4)
        val setCompositeKeyHash5 = j.j
        if (composerImpl.O || composerImpl.N() != compositeKeyHash5) {
            v_2.s(compositeKeyHash5, composerImpl, compositeKeyHash5, setCompositeKeyHash5)
        }
        d_2.d0(composerImpl, j.d, column2ModifierResult)

        val centeredBox = B.y_2.n(b_2.A, modifier)
        val centeredBoxLayout = s.e(b_2.n, false)
        val compositeKeyHash6 = composerImpl.P
        val localMap5 = composerImpl.m()
        val centeredBoxModifier = m0.a_2.d(composerImpl, centeredBox)
        val layoutNodeInitializer6 = j.b
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(layoutNodeInitializer6)
        } else {
            composerImpl.k0()
        }
        d_2.d0(composerImpl, j.g, centeredBoxLayout)
        d_2.d0(composerImpl, j.f, localMap5)
        val setCompositeKeyHash6 = j.j
        if (composerImpl.O || composerImpl.N() != compositeKeyHash6) {
            v_2.s(compositeKeyHash6, composerImpl, compositeKeyHash6, setCompositeKeyHash6)
        }
        d_2.d0(composerImpl, j.d, centeredBoxModifier)

        val boxScope = androidx.compose.foundation.layout.b_2.a
        val shapeImageModifier = androidx.compose.foundation.layout.c_2.p(modifier, 200f)
        D4.b_2.d(h7.a_2.u(R.drawable.ic_shape, composerImpl, 0), null, shapeImageModifier, null, null, 0.0f, null, composerImpl, 56, 120)

        val emptyHeartResource = h7.a_2.u(R.drawable.ic_favourite_empty, composerImpl, 0)
        val heartModifier = boxScope.a(modifier, b_2.u)
        D4.b_2.d(emptyHeartResource, null, heartModifier, null, null, 0.0f, null, composerImpl, 56, 120)

        val notFoundText = "Restaurant Not Found!"
        val notFoundFontWeight = X.v_2.e(composerImpl, true, 600)
        val notFoundModifier = androidx.compose.foundation.layout.c_2.f(D4.b_2.m(modifier, 0.5f), 1.0f)
        val notFoundPadding = androidx.compose.foundation.layout.a_2.r(notFoundModifier, 0.0f, 10f, 0.0f, 0.0f, 13)
        CommonTextViewSize16(notFoundPadding, notFoundText, 0L, notFoundFontWeight, 0L, null, 3, null, composerImpl, 3120, 180)

        composerImpl.q(true)
        composerImpl.q(false)
    } else {
        composerImpl.Y(-1976144991)
        val allRestaurantsText = "All Restaurants"
        val titleColor = Black
        val allRestaurantsFont = gilroyMediumBoldFont
        CommonTextViewSize16(null, allRestaurantsText, F4.h_2.y(20), Y0.y_2(500), titleColor, allRestaurantsFont, 0, null, composerImpl, 224688, 193)
        composerImpl.q(false)
    }
    composerImpl.Y(-1766374956)
    // The size is read once. Each tap action carries its own index, so a tap resolves the
    // restaurant by position in the view model.
    val restaurantCount = homePageViewModel.listOfRestaurants.size
    var index = 0
    while (index < restaurantCount) {
        RestaurantList(
            homePageViewModel.listOfRestaurants[index],
            listOfFavRestaurants,
            homePageViewModel.listOfCuisines,
            null,
            true,
            RestaurantTapAction(navController, homePageViewModel, index),
            RestaurantFavouriteAction(myPreferences, isResFavouriteDelegate, selectedRestaurantIdDelegate, selectedRestaurantNameDelegate, baseViewModel, isCallFavouriteApiDelegate, showLoginDialogDelegate),
            composerImpl, 24584, 8
        )
        index++
    }
    composerImpl.q(false)
    MarginVertical(160, composerImpl, 6)
    composerImpl.q(true)
}
}
