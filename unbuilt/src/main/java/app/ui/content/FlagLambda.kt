/*
 * Stores two booleans, a modifier and two ints. On invoke it forwards them with the composer to
 * eb.a_2.a when caseId is 0, or to o6.z_2.a otherwise.
 */
package app.ui.content

import Pa.B_2
import Z.m_2
import kotlin.jvm.internal.n_2
import m0.r_2

public class FlagLambda : n_2<Any?>, cb.e_2<Any?, Any?, Any?> {
    @JvmField public val caseId: Int
    @JvmField public val flag: Boolean
    @JvmField public val modifier: r_2
    @JvmField public val otherFlag: Boolean
    @JvmField public val value: Int
    @JvmField public val bits: Int

    /**
     * The two constructors differ only in the order of modifier and otherFlag, and that order is
     * what selects caseId 1 or 0.
     */
    public constructor(
        flag: Boolean,
        modifier: r_2,
        otherFlag: Boolean,
        value: Int,
        bits: Int,
    ) : super(2) {
        caseId = 1
        this.flag = flag
        this.modifier = modifier
        this.otherFlag = otherFlag
        this.value = value
        this.bits = bits
    }

    public constructor(
        flag: Boolean,
        otherFlag: Boolean,
        modifier: r_2,
        value: Int,
        bits: Int,
    ) : super(2) {
        caseId = 0
        this.flag = flag
        this.otherFlag = otherFlag
        this.modifier = modifier
        this.value = value
        this.bits = bits
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.caseId) {
            0 -> {
                val composer = p1 as m_2
                (p2 as Number).toInt()
                // Here bits is ORed with 1 and value is passed as is, so bits 4 becomes 5. The
                // other branch swaps these roles.
                val changed = Z.d_2.i0(bits or 1)
                eb.a_2.a(value, changed, composer, modifier, flag, otherFlag)
                return B_2.a
            }
            else -> {
                val composer = p1 as m_2
                (p2 as Number).toInt()
                // value 6 becomes 7 here, while bits is passed unchanged.
                val changed = Z.d_2.i0(value or 1)
                o6.z_2.a(changed, bits, composer, modifier, flag, otherFlag)
                return B_2.a
            }
        }
    }
}
