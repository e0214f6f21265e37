/*
 * A plain mutable holder that pairs a title with a subtitle.
 */
package com.alvarix.model

class OfferSimplify(
    var title: String,
    var subtitle: String)
