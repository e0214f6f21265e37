/*
 * Holds one tutorial page: an image id with title and subtitle texts that default to empty.
 */
package com.alvarix.model

data class AppTutorialModel constructor(
    var imageId: Int,
    var title: String = "",
    var subTitle: String = ""
)
