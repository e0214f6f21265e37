/*
 * Lambda whose result depends on kind: 0 maps the indexed item through KEY_JOINER, 1 and 2 index
 * the list and return null, any other kind finds a PagingKey by id.
 */
package app.payment.sheet

import payment.model.PagingKey

class ListAccessLambda(
    private val items: List<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? =
        when (kind) {
            0 -> KeyedSemanticsLambda.KEY_JOINER(items[index as Int])
            1 -> {
                items[index as Int]
                null
            }
            2 -> {
                items[index as Int]
                null
            }
            else -> {
                val id = index as String
                // Takes the first match by id and returns null when none matches.
                items.firstOrNull { (it as PagingKey).id == id } as PagingKey?
            }
        }
}
