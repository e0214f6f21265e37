package com.alvarix.ui.my_favourite

import G.s
import H.i_2
import H.x_2
import K0.j
import Z.Y_2
import Z.d_2
import Z.m_2
import androidx.compose.foundation.lazy.a_2
import com.alvarix.base.BaseViewModel
import com.alvarix.model.FavouriteRst
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.home.RestaurantList
import com.alvarix.utils.MyPreferences
import k0.q_2
import m0.b_2
import m0.r_2
import m6.v_2
import o2.p_2

internal class FavouriteListContent(private val list: q_2, private val isLoading: Y_2<Boolean>, private val modifier: r_2, private val listOfFavRestaurants: q_2, private val listOfCuisines: q_2, private val navController: p_2, private val preferences: MyPreferences, private val baseViewModel: BaseViewModel, private val favRestaurant: Y_2<Restaurant?>) : Function1<x_2, Unit> {
    override fun invoke(lazyListScope: x_2) {
        // While loading, one placeholder item is shown; otherwise one card per favourite, keyed by
        // its id.
        if (isLoading.value) {
            x_2.b(
                lazyListScope, null,
                ComposableSingletonsMyFavouriteScreenKt, 3
            )
        } else {
            (lazyListScope as i_2).s(
                list.size,
                { (list[it] as FavouriteRst).id }, { null }, h0.a_2(
                    -632812321, object : Function4<a_2, Int, m_2, Int, Unit> {
                        override fun invoke(
                            lazyItemScope: a_2,
                            idx: Int,
                            composer: m_2,
                            num: Int
                        ) {
                            // Skip when neither the item scope nor the index changed
                            var dirty = num
                            // The low bit pair of num covers lazyItemScope and the 0x30 pair
                            // covers idx; a zero pair means the composer is asked, giving 4/2 and
                            // 32/16.
                            if ((num and 6) == 0) {
                                dirty = (if ((composer as Z.q_2).f(lazyItemScope)) 4 else 2) or num
                            }
                            if ((num and 0x30) == 0) {
                                dirty = dirty or (if ((composer as Z.q_2).d(idx)) 32 else 16)
                            }
                            // 146 needs 2 and 16 (both unchanged) plus 128 from num, with bit 1
                            // clear; skipping also needs E().
                            if ((dirty and 0x93) == 146) {
                                val skippingComposer = composer as Z.q_2
                                if (skippingComposer.E()) {
                                    skippingComposer.R()
                                    return
                                }
                            }
                            // The cast throws if an entry is not a FavouriteRst.
                            val rst = list[idx] as FavouriteRst
                            // This writes to the shared restaurant on every composition; null or
                            // empty promotions leave promotion unchanged.
                            if (rst.restaurant?.promotions != null &&
                                (!rst.restaurant!!.promotions!!.isEmpty())
                            ) {
                                rst.restaurant?.promotion =
                                    rst.restaurant!!.promotions!![0].image_url
                            }
                            // Box layout node around the restaurant card
                            val boxModifier = a_2.c(lazyItemScope, modifier)
                            val measurePolicy = s.e(b_2.n, false)
                            val composerImpl = composer as Z.q_2
                            val compositeKeyHash = composerImpl.P
                            val localMap = composerImpl.m()
                            val materializedModifier = m0.a_2.d(composer, boxModifier)
                            val constructor = j.b
                            composerImpl.b0()
                            // A new node is created only while inserting; otherwise the existing
                            // node is reused.
                            if (composerImpl.O) {
                                composerImpl.l(constructor)
                            } else {
                                composerImpl.k0()
                            }
                            d_2.d0(composer, j.g, measurePolicy)
                            d_2.d0(composer, j.f, localMap)
                            val setCompositeKeyHash = j.j
                            // The key hash is written on insert or when the stored hash differs.
                            if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                                v_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                            }
                            d_2.d0(composer, j.d, materializedModifier)
                            // This throws if a favourite has no restaurant.
                            RestaurantList(
                                rst.restaurant!!,
                                listOfFavRestaurants,
                                listOfCuisines,
                                null,
                                true,
                                {
                                    // For example, restaurant id 42 gives RESTAURANT_MENU.route +
                                    // "/42"; a null id gives "/null".
                                    p_2.p(
                                        navController,
                                        NavigationItem.RESTAURANT_MENU.route + "/" + rst.restaurant?.id,
                                        null, 6
                                    )
                                },
                                { restaurant, rstSr ->
                                    favRestaurant.value = restaurant
                                    val hashMap: HashMap<String, String> =
                                        HashMap()
                                    hashMap.put(
                                        "restaurant_id",
                                        restaurant.id.toString()
                                    )
                                    // With no logged-in user, customer_id becomes the string
                                    // "null".
                                    hashMap.put(
                                        "customer_id",
                                        preferences.getLoggedInUser()?.id.toString()
                                    )
                                    hashMap.put("is_favourite", "0")
                                    baseViewModel.removeFavRestaurant(hashMap)
                                },
                                composer,
                                25016,
                                8
                            )
                            // Ends the Box node begun above; the start and end calls must stay
                            // paired.
                            composerImpl.q(true)
                        }
                    }, true
                )
            )
        }
    }
}
