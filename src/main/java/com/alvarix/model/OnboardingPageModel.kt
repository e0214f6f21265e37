package com.alvarix.model

import androidx.annotation.DrawableRes

/**
 * Content of one onboarding page: a drawable resource id plus title and description strings.
 */
data class OnboardingPageModel(
    @DrawableRes val iconRes : Int,
    val titleRes : String,
    val descriptionRes : String
)
