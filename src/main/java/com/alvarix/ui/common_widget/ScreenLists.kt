package com.alvarix.ui.common_widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alvarix.R
import com.alvarix.model.AppTutorialModel
import com.alvarix.model.PostCodeModel

/** The four pages of the app tutorial. */
@Composable
fun getTutorialList(): List<AppTutorialModel> = listOf(
    AppTutorialModel(R.drawable.img_searching_restaurant, stringResource(R.string.order_easily), stringResource(R.string.explore_a_world_of_fresh_food_options_with_takkul)),
    AppTutorialModel(R.drawable.ic_save_money, stringResource(R.string.save_money), stringResource(R.string.savor_your_favorites_at_unbeatable_prices_with_takkul)),
    AppTutorialModel(R.drawable.img_order_placed, stringResource(R.string.track_order)),
    AppTutorialModel(R.drawable.ic_enjoy_sanis, stringResource(R.string.enjoy_sani_s), stringResource(R.string.make_a_sustainable_difference_with_every_meal_you_choose_with_takkul)),
)

/** Postcodes offered on the postcode screen; none are preset. */
fun getPostCodeList(): List<PostCodeModel> = listOf()
