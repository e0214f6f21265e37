/*
 * Draws the time-selection item of booking page 2. Each drawn pass first passes progress and 0.7f
 * to an accessor, then picks one of three layouts from shared holders. While the showLoader
 * reading is true, it draws a box holding an H1_2.c element. When the time-slot text is empty, it
 * draws a box with a message. Otherwise it draws a select-time title, four TimeSlotSection rows
 * and a 30 margin. The row callbacks write selectedCategory and selectedTime, and this item reads
 * the same holders back on the next pass.
 */
package com.alvarix.ui.booking

import G.s
import K0.j
import X.H1_2
import X.W_2
import Y0.y_2
import Z.V
import Z.Y_2
import Z.d_2
import Z.l_2
import Z.m_2
import Z.q_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.a_2
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import m0.b_2
import m0.o_2
import m0.r_2
import m6.v_2
import s3.g_2

/**
 * The Y_2 fields are read through TableBookingPage2Kt accessor functions, and selectedCategory and
 * selectedTime are also handed to the row callbacks.
 */
internal class TableBookingPage2ItemContent(
    private val modifier: r_2,
    private val selectedCategory: Y_2,
    private val selectedTime: Y_2,
    private val progress: V,
    private val showLoader: Y_2,
    private val timeSlotModel: Y_2,
    private val bookingCloseReason: Y_2,
    private val categorizedTimes: Y_2
) : (a_2, m_2, Int) -> Unit {
    override fun invoke(itemScope: a_2, composer: m_2, changed: Int) {
        // Skip when the item scope is unchanged and the composer allows skipping
        val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as q_2).f(itemScope)) 4 else 2) else changed
        // Example: changed 16 with f false gives dirty 18, and 18 and 0x5b is 18, so E() is
        // consulted. Changed 0 with f false gives dirty 2, which fails this test, so the item is
        // drawn.
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as q_2
            // When E() is true, R() is called and neither the progress accessor nor any layout
            // call is reached on this pass.
            if (composerImpl.E()) {
                composerImpl.R()
                return
            }
        }
        TableBookingPage2Kt.`TableBookingPage2$lambda$14`(progress, 0.7f)
        val loading = TableBookingPage2Kt.`TableBookingPage2$lambda$4`(showLoader)
        // center, boxScope and baseModifier serve the loading and message layouts; the loading box
        // passes b_2.n to s.e, but its child is aligned with center.
        val center = b_2.r
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val baseModifier = o_2.a

        // Loading comes first: while it is true, the time-slot text and the close reason are never
        // read.
        if (loading) {
            val composerImpl = composer as q_2
            composerImpl.Y(-1194214436)
            // The loading box starts from the caller's modifier. It repeats the node setup of the
            // message box below, which starts instead from baseModifier and passes center to s.e.
            val boxModifier = a_2.a(itemScope, modifier)
            val measurePolicy = s.e(b_2.n, false)
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = m0.a_2.d(composerImpl, boxModifier)
            val constructor = j.b
            composerImpl.b0()
            // l(constructor) runs when O is true, k0() otherwise; the d0 calls then pass
            // measurePolicy, localMap and materialized with j.g, j.f and j.d.
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.k0()
            }
            d_2.d0(composerImpl, j.g, measurePolicy)
            d_2.d0(composerImpl, j.f, localMap)
            val setHash = j.j
            if (composerImpl.O || composerImpl.N() != keyHash) {
                v_2.s(keyHash, composerImpl, keyHash, setHash)
            }
            d_2.d0(composerImpl, j.d, materialized)
            // The child gets baseModifier through c_2.p with 40 and boxScope.a with center, plus
            // the primary color, 4 and the r value read via composerImpl.k(W_2.a).
            H1_2.c(boxScope.a(c_2.p(baseModifier, 40), center), ColorKt.getPrimaryColor(), 4, (composerImpl.k(W_2.a) as X.U).r, 0, composerImpl, 432, 16)
            // Each Y(...) in this method is matched by a closing q(false) on the same path; new
            // branches need the same nesting.
            composerImpl.q(true)
            composerImpl.q(false)
        } else {
            val composerImpl = composer as q_2
            composerImpl.Y(-1194213710)
            // Only an empty time-slot text selects the message box; any other value shows the
            // title and all four rows, even when categorizedTimes has no entries.
            if (TableBookingPage2Kt.`TableBookingPage2$lambda$19`(timeSlotModel).length == 0) {
                composerImpl.Y(-1194213647)
                val boxModifier = a_2.a(itemScope, baseModifier)
                val measurePolicy = s.e(center, false)
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = m0.a_2.d(composerImpl, boxModifier)
                val constructor = j.b
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.k0()
                }
                d_2.d0(composerImpl, j.g, measurePolicy)
                d_2.d0(composerImpl, j.f, localMap)
                val setHash = j.j
                if (composerImpl.O || composerImpl.N() != keyHash) {
                    v_2.s(keyHash, composerImpl, keyHash, setHash)
                }
                d_2.d0(composerImpl, j.d, materialized)
                // Example: an empty close reason shows the default timeslots message, while a
                // reason such as Fully booked is shown as it is.
                val message = if (TableBookingPage2Kt.`TableBookingPage2$lambda$22`(bookingCloseReason).length == 0) "Timeslots not available, Please select another date" else TableBookingPage2Kt.`TableBookingPage2$lambda$22`(bookingCloseReason)
                val textModifier = boxScope.a(modifier, center)
                val black = ColorKt.getBlack()
                CommonWidgetKt.CommonTextViewSize16_uDaE0_U(textModifier, message, F4.h_2.y(18), y_2(700), black, null, 3, null, composerImpl, 28032, 160)
                composerImpl.q(true)
                composerImpl.q(false)
            } else {
                composerImpl.Y(-1194212527)
                val title = g_2.K(composerImpl, R.string.select_time)
                val black = ColorKt.getBlack()
                val gilroySemiFont = TypeKt.getGilroySemiFont()
                CommonWidgetKt.CommonTextViewSize16_uDaE0_U(null, title, 0L, y_2(500), black, gilroySemiFont, 0, null, composerImpl, 224256, 197)
                // noTimes stands in for any category missing from the map, or for all of them when
                // the map accessor returns null.
                val noTimes = Qa.v_2.n
                val emptySlot = l_2.a

                // Each row reads the global selectedTime, so all four rows get the same time and
                // only the selected flag tells them apart.
                val morningTimes = TableBookingPage2Kt.`TableBookingPage2$lambda$32`(categorizedTimes)?.get("Morning") ?: noTimes
                val morningSelected = TableBookingPage2Kt.`TableBookingPage2$lambda$29`(selectedCategory) == "Morning"
                val morningTime = TableBookingPage2Kt.`TableBookingPage2$lambda$16`(selectedTime)
                val morningChanged = composerImpl.f(selectedCategory) or composerImpl.f(selectedTime)
                // The callback from N() is reused unless f reports a change for either holder or
                // N() returned emptySlot; then a new one is built and passed to h0.
                var onMorningSelect = composerImpl.N()
                if (morningChanged || onMorningSelect === emptySlot) {
                    onMorningSelect = TableBookingPage2MorningSlotSelect(selectedCategory, selectedTime)
                    composerImpl.h0(onMorningSelect)
                }
                // The row name must match both the map key and the string its callback writes, or
                // that row never shows as selected.
                TableBookingPage2Kt.TimeSlotSection("Morning", morningTimes, morningSelected, morningTime, onMorningSelect as (String) -> Unit, composerImpl, 70, 0)

                val lunchTimes = TableBookingPage2Kt.`TableBookingPage2$lambda$32`(categorizedTimes)?.get("Lunch") ?: noTimes
                val lunchSelected = TableBookingPage2Kt.`TableBookingPage2$lambda$29`(selectedCategory) == "Lunch"
                val lunchTime = TableBookingPage2Kt.`TableBookingPage2$lambda$16`(selectedTime)
                val lunchChanged = composerImpl.f(selectedCategory) or composerImpl.f(selectedTime)
                var onLunchSelect = composerImpl.N()
                if (lunchChanged || onLunchSelect === emptySlot) {
                    onLunchSelect = TableBookingPage2LunchSlotSelect(selectedCategory, selectedTime)
                    composerImpl.h0(onLunchSelect)
                }
                TableBookingPage2Kt.TimeSlotSection("Lunch", lunchTimes, lunchSelected, lunchTime, onLunchSelect as (String) -> Unit, composerImpl, 70, 0)

                val eveningTimes = TableBookingPage2Kt.`TableBookingPage2$lambda$32`(categorizedTimes)?.get("Evening") ?: noTimes
                val eveningSelected = TableBookingPage2Kt.`TableBookingPage2$lambda$29`(selectedCategory) == "Evening"
                val eveningTime = TableBookingPage2Kt.`TableBookingPage2$lambda$16`(selectedTime)
                val eveningChanged = composerImpl.f(selectedCategory) or composerImpl.f(selectedTime)
                var onEveningSelect = composerImpl.N()
                if (eveningChanged || onEveningSelect === emptySlot) {
                    onEveningSelect = TableBookingPage2EveningSlotSelect(selectedCategory, selectedTime)
                    composerImpl.h0(onEveningSelect)
                }
                TableBookingPage2Kt.TimeSlotSection("Evening", eveningTimes, eveningSelected, eveningTime, onEveningSelect as (String) -> Unit, composerImpl, 70, 0)

                val dinnerTimes = TableBookingPage2Kt.`TableBookingPage2$lambda$32`(categorizedTimes)?.get("Dinner") ?: noTimes
                val dinnerSelected = TableBookingPage2Kt.`TableBookingPage2$lambda$29`(selectedCategory) == "Dinner"
                val dinnerTime = TableBookingPage2Kt.`TableBookingPage2$lambda$16`(selectedTime)
                val dinnerChanged = composerImpl.f(selectedCategory) or composerImpl.f(selectedTime)
                var onDinnerSelect = composerImpl.N()
                if (dinnerChanged || onDinnerSelect === emptySlot) {
                    onDinnerSelect = TableBookingPage2DinnerSlotSelect(selectedCategory, selectedTime)
                    composerImpl.h0(onDinnerSelect)
                }
                TableBookingPage2Kt.TimeSlotSection("Dinner", dinnerTimes, dinnerSelected, dinnerTime, onDinnerSelect as (String) -> Unit, composerImpl, 70, 0)

                // The margin follows the Dinner row and appears only in the title layout.
                CommonWidgetKt.MarginVertical(30, composerImpl, 6)
                composerImpl.q(false)
            }
            composerImpl.q(false)
        }
    }
}
