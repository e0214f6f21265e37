/*
 * Composable lambda that hands its captured fields and the Composer to Q4.p_2.b, passing flags
 * with bit 1 set through Z.d_2.i0; for example, flags 4 becomes 5.
 */
package app.payment.sheet

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

class ContentLambda(
    val tag: Int?,
    val text: String?,
    val delay: Long,
    val style: m0.r_2,
    val enabled: Boolean,
    val flags: Int,
    val modifierId: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        Q4.p_2.b(tag, text, delay, style, enabled, composer, Z.d_2.i0(flags or 1), modifierId)
        return Unit
    }
}
