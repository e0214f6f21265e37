/*
 * Builds a cache key from a mode, an item list and an optional detail, and stamps each key with a
 * serial taken from a counter shared under a lock. Equality and hashing ignore the serial, so keys
 * made from equal inputs still match.
 */
package app.cachekey

import details.RequestDetail
import locks.SharedLock
import modes.RequestMode

class RequestKey(
    val mode: RequestMode?,
    val items: List<*>
) {

    /**
     * This value is mutable but feeds equals and hashCode, so set it before the key goes into a
     * hash map.
     */
    var detail: RequestDetail? = null

    // Every key gets the next number of a shared counter
    val serial = synchronized(lock) { ++idCounter }

    override fun equals(other: Any?): Boolean {

        if (this === other)
            return true

        if (other !is RequestKey)
            return false

        val otherKey = other

        val otherItems = otherKey.items
        if (items != otherItems) return false

        if (detail != otherKey.detail) return false

        return mode === otherKey.mode
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + (mode?.hashCode() ?: 0)
        return result
    }

    companion object {

        @JvmField
        var idCounter = 0

        @JvmField
        val lock = SharedLock(18)
    }
}
