/*
 * Wraps one floor label as a mutable string, empty by default.
 */
package com.alvarix.model

data class Floor(
    var floor : String = ""
)
