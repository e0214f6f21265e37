/*
 * Key function that returns the review itself, so the Review object serves as its own key.
 */
package com.alvarix.ui.menu

import com.alvarix.model.Review

@Suppress("unused")
object ReviewScreenKeyLambda : kotlin.jvm.internal.Lambda<Any>(1),
    kotlin.jvm.functions.Function1<Review, Any> {
    override fun invoke(review: Review): Any {
        return review
    }
}
