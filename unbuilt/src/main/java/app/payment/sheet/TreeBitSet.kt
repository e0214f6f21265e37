/*
 * Packs unrelated uses of one long and one untyped next slot into one class, with the constructor
 * recorded in kind. The no-argument form (kind 4) is a growable bit list. In it, bits holds
 * indices 0 to 63 and next holds a node for higher indices, and each hop subtracts 64. The
 * orientation form (kind 1) packs two floats for touch-slop detection. The (Long, String) form is
 * written through ProtoOutput.
 */
package app.payment.sheet

import android.content.Context
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import checks.Preconditions
import input.PointerChange
import proto.ProtoOutput
import proto.Utf8Bytes
import report.ProtoWritable
import services.ServiceHandle
import java.io.IOException
import kotlin.math.abs

class TreeBitSet : ProtoWritable {

    val kind: Int
    var bits: Long = 0
    var next: Any? = null

    constructor(handle: ServiceHandle) {
        kind = 2
        Preconditions.checkNotNull(handle)
        next = handle
    }

    constructor(context: Context) {
        kind = 0
        next = context
        bits = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    constructor() {
        kind = 4
        bits = 0L
    }

    constructor(orientation: Orientation?) {
        kind = 1
        next = orientation
        bits = 0L
    }

    constructor(bits: Long, value: String) {
        kind = 3
        next = value
        this.bits = bits
    }

    @Throws(IOException::class)
    override fun writeTo(output: ProtoOutput) {
        // next must hold a String here, which the (Long, String) constructor provides; the other
        // kinds keep other types there, and the cast would fail.
        output.writeBytes(1, Utf8Bytes.of("Crashlytics Android SDK/17.3.0"))
        output.writeBytes(2, Utf8Bytes.of(next as String))
        output.writeUInt64(3, bits)
    }

    // Accumulates the pointer movement in bits; once it passes the slop, returns the movement beyond it
    fun addPointerChange(change: PointerChange, touchSlop: Float): Offset? {
        val delta = change.position - change.previousPosition
        // x sits in the high 32 bits and y in the low 32 bits as raw float bits, so the movement
        // accumulates across calls.
        val total = Offset(Float.fromBits((bits shr 32).toInt()), Float.fromBits(bits.toInt())) + delta
        bits = (total.x.toRawBits().toLong() shl 32) or (total.y.toRawBits().toLong() and 0xffffffffL)
        val horizontal = Orientation.Horizontal
        val orientation = next as Orientation?
        val result: Offset?
        val distance = if (orientation == null) {
            total.getDistance()
        } else {
            abs(if (orientation == horizontal) total.x else total.y)
        }
        if (distance >= touchSlop) {
            val adjusted: Offset
            if (orientation == null) {
                val length = total.getDistance()
                val direction = Offset(total.x / length, total.y / length)
                // The slop is subtracted along the movement direction. For example, total (6, 8)
                // with slop 8 has length 10 and direction (0.6, 0.8), giving (1.2, 1.6).
                adjusted = total - direction * touchSlop
            } else {
                val mainAxis = if (orientation == horizontal) total.x else total.y
                // For example, horizontal with total (10, 3) and slop 8 turns the main axis into
                // 2, giving (2, 3); signum keeps negative moves negative.
                val mainAfterSlop = mainAxis - Math.signum(mainAxis) * touchSlop
                val crossAxis = if (orientation == horizontal) total.y else total.x
                adjusted = if (orientation == horizontal) {
                    Offset(mainAfterSlop, crossAxis)
                } else {
                    Offset(crossAxis, mainAfterSlop)
                }
            }
            result = adjusted
        } else {
            result = null
        }
        return result
    }

    fun clear(index: Int) {
        // A higher index is cleared in the next node only if one exists; nothing is allocated.
        if (index >= 64) {
            (next as TreeBitSet?)?.clear(index - 64)
        } else {
            bits = bits and (1L shl index).inv()
        }
    }

    fun countBitsBefore(index: Int): Int {
        val nextSet = next as TreeBitSet?
        if (nextSet == null) {
            // This is the leaf node
            return if (index >= 64) {
                // On the JVM, 1L shl 64 wraps to 1, so an index at or past 64 counts the whole
                // word instead of masking it.
                java.lang.Long.bitCount(bits)
            } else {
                java.lang.Long.bitCount(bits and ((1L shl index) - 1L))
            }
        } else {
            // This is a parent node
            return if (index < 64) {
                java.lang.Long.bitCount(bits and ((1L shl index) - 1))
            } else {
                java.lang.Long.bitCount(bits) + nextSet.countBitsBefore(index - 64)
            }
        }
    }

    fun ensureNext() {
        if (next == null) {
            next = TreeBitSet()
        }
    }

    fun get(index: Int): Boolean {
        if (index >= 64) {
            // Reading past the end allocates empty nodes, so get can lengthen the chain.
            ensureNext()
            return (next as TreeBitSet).get(index - 64)
        }
        return (bits and (1L shl index)) != 0L
    }

    fun insertBit(index: Int, bit: Boolean) {
        if (index >= 64) {
            ensureNext()
            (next as TreeBitSet).insertBit(index - 64, bit)
        } else {
            // The top bit is saved first because the shift pushes it out; it becomes bit 0 of the
            // next node.
            val highBit = (bits and Long.MIN_VALUE) != 0L

            // Shift up like BitSet does
            val newBits = (bits and ((1L shl index) - 1L))
            // Bits below index stay in place and the higher bits move up one. For example, 1011
            // with index 1 becomes 10101, and then 10111 after set(1).
            this.bits = (bits and ((1L shl index) - 1L).inv()) shl 1 or newBits

            // Fill the new bit and shift the old overflowed bit
            if (bit) {
                set(index)
            } else {
                clear(index)
            }
            // The carry goes into the next node whenever a bit overflowed or a next node already
            // exists, so later nodes shift as well.
            if (highBit || next != null) {
                ensureNext()
                (next as TreeBitSet).insertBit(0, highBit)
            }
        }
    }

    fun removeBit(index: Int): Boolean {
        if (index >= 64) {
            ensureNext()
            return (next as TreeBitSet).removeBit(index - 64)
        } else {
            // Shift down like a BitSet after removing the bit
            val removedBit = bits and (1L shl index) != 0L
            val newBits = bits and (1L shl index).inv()
            bits = (newBits and ((1L shl index) - 1L)) or
                // Bits above index rotate down one, and bit 63 always ends up 0. For example,
                // removing index 2 from 10110 gives 1010.
                java.lang.Long.rotateRight(newBits and ((1L shl index) - 1L).inv(), 1)

            // Borrow the first bit of the following nodes if possible
            (next as TreeBitSet?)?.let {
                // Bit 0 of the next node fills bit 63 and is then removed there, which shifts that
                // node down in turn.
                if (it.get(0)) {
                    set(63)
                }
                (next as TreeBitSet).removeBit(0)
            }
            return removedBit
        }
    }

    fun clearAll() {
        bits = 0
        (next as TreeBitSet?)?.clearAll()
    }

    fun set(index: Int) {
        if (index >= 64) {
            ensureNext()
            (next as TreeBitSet).set(index - 64)
        } else {
            bits = bits or (1L shl index)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // The highest node prints first, with each word in binary without leading zeros and
            // the words joined by xx.
            4 -> if (next == null) {
                java.lang.Long.toBinaryString(bits)
            } else {
                "$next" + "xx" + java.lang.Long.toBinaryString(bits)
            }
            else -> super.toString()
        }
    }
}
