/*
 * Holds a single non-null postcode string with a default value.
 */
package com.alvarix.model

data class PostCodeModel(
    var postcode: String = "",
)
