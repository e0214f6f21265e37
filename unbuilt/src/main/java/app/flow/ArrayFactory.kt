/*
 * A zero-argument lambda that, when invoked, returns a fresh array of nulls with one slot per
 * element of persons, typed by apiId.
 */
package app.flow

import Pa.k
import app.callbacks.W_2
import qb.e_2
import kotlin.jvm.internal.Lambda

// Creates an empty array sized to the given flows; apiId selects the element type.
class ArrayFactory(val persons: Array<e_2>, val apiId: Int) : Lambda<Any?>(0),
    cb.a_2 {
    override operator fun invoke(): Any? {
        // Example: three persons with apiId 13 give a Boolean array of three nulls. Any apiId
        // outside 0 to 17, negatives included, falls to the List element type, as do 4 to 6, 9,
        // 11, 12 and 14 to 17.
        return when (this.apiId) {
            0 -> arrayOfNulls<Any>(this.persons.size)
            1 -> arrayOfNulls<W_2>(this.persons.size)
            2 -> arrayOfNulls<k>(this.persons.size)
            3 -> arrayOfNulls<W_2>(this.persons.size)
            4 -> arrayOfNulls<List<*>>(this.persons.size)
            5 -> arrayOfNulls<List<*>>(this.persons.size)
            6 -> arrayOfNulls<List<*>>(this.persons.size)
            7 -> arrayOfNulls<String>(this.persons.size)
            8 -> arrayOfNulls<W_2>(this.persons.size)
            9 -> arrayOfNulls<List<*>>(this.persons.size)
            10 -> arrayOfNulls<W_2>(this.persons.size)
            11 -> arrayOfNulls<List<*>>(this.persons.size)
            12 -> arrayOfNulls<List<*>>(this.persons.size)
            13 -> arrayOfNulls<Boolean>(this.persons.size)
            14 -> arrayOfNulls<List<*>>(this.persons.size)
            15 -> arrayOfNulls<List<*>>(this.persons.size)
            16 -> arrayOfNulls<List<*>>(this.persons.size)
            17 -> arrayOfNulls<List<*>>(this.persons.size)
            else -> arrayOfNulls<List<*>>(this.persons.size)
        }
    }
}
