/*
 * Holds a branch's id, branch value and name as immutable strings.
 */
package com.alvarix.model

data class Branch(
    val id: String,
    val branch: String,
    val name: String
)
