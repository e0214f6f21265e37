/*
 * Holds a category with an optional id, and a title and image URL that default to empty strings.
 */
package com.alvarix.model

data class Category(
    var id:Int?=null,
    var title: String = "",
    var image_url: String = "",
)
