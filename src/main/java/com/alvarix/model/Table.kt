/*
 * Wraps a single table string, with a readable toString for logging.
 */
package com.alvarix.model

data class Table(
    var table: String = "",
){
    override fun toString(): String {
        return "Table(table=$table)"
    }
}
