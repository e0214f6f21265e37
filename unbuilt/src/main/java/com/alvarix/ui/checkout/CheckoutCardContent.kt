package com.alvarix.ui.checkout

import G.A_2
import G.s0_2
import G.w0_2
import G.y_2
import K0.j
import X.A0_2
import X.p0_2
import Z.Y_2
import Z.d_2
import Z.l_2
import Z.m_2
import Z.q_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import m0.b_2
import m0.r_2
import m6.v_2
import t0.M_2

// Card content of the checkout screen: user, delivery address and order note rows.
class CheckoutCardContent(
    val modifier: r_2,
    val viewModel: CartViewModel,
    val showOrderNoteDialog: Y_2<Boolean>
) : Function3<A_2, m_2, Int, Unit> {
    /**
     * Every b0() below has exactly one later q(true), so adding or removing a row or column means
     * adding or removing both.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cardScope: A_2, composer: m_2, i: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((i and 0x51) == 16) {
            val skippingComposer = composer as q_2
            if (skippingComposer.E()) {
                skippingComposer.R()
                return
            }
        }
        // Shared padding for the card, the address row and the note row.
        val contentPadding = 16f
        val paddedModifier = a_2.n(modifier, contentPadding)
        val white = ColorKt.getWhite()
        val shape = M_2.a
        val cardModifier = androidx.compose.foundation.a_2.b(paddedModifier, white, shape)
        val centerVertically = b_2.x
        val horizontalStart = G.m_2.a
        val userRowPolicy = s0_2.b(horizontalStart, centerVertically, composer, 48)
        val composerImpl = composer as q_2
        val userRowKeyHash = composerImpl.P
        val userRowLocals = composerImpl.m()
        val userRowModifier = m0.a_2.d(composer, cardModifier)
        val nodeFactory = j.b
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.k0()
        }
        val setMeasurePolicy = j.g
        d_2.d0(composer, setMeasurePolicy, userRowPolicy)
        val setCompositionLocals = j.f
        d_2.d0(composer, setCompositionLocals, userRowLocals)
        val setCompositeKeyHash = j.j
        if (composerImpl.O || composerImpl.N() != userRowKeyHash) {
            v_2.s(userRowKeyHash, composerImpl, userRowKeyHash, setCompositeKeyHash)
        }
        val setModifier = j.d
        d_2.d0(composer, setModifier, userRowModifier)
        val rowScope = w0_2.a
        val personIcon = h7.a_2.u(R.drawable.ic_person, composer, 0)
        // One size for the person, location and note icons.
        val iconSize = 25f
        p0_2.a(personIcon, "", c_2.p(modifier, iconSize), 0L, composer, 56, 8)
        // Start gap for the user column and the address text.
        val spacing = 10f
        val userColumnBase = rowScope.a(a_2.p(modifier, spacing, 0.0f, 2), 1.0f, true)
        val verticalTop = G.m_2.c
        val horizontalAlignStart = b_2.z
        val userColumnPolicy = y_2.a(verticalTop, horizontalAlignStart, composer, 0)
        val userColumnKeyHash = composerImpl.P
        val userColumnLocals = composerImpl.m()
        val userColumnModifier = m0.a_2.d(composer, userColumnBase)
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.k0()
        }
        d_2.d0(composer, setMeasurePolicy, userColumnPolicy)
        d_2.d0(composer, setCompositionLocals, userColumnLocals)
        if (composerImpl.O || composerImpl.N() != userColumnKeyHash) {
            v_2.s(userColumnKeyHash, composerImpl, userColumnKeyHash, setCompositeKeyHash)
        }
        d_2.d0(composer, setModifier, userColumnModifier)
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(null,
                CommonWidgetKt.toNonNullString(viewModel.loggedInUser?.first_name), 0L, null,
                0L, 0L, 0, TypeKt.getGilroySemiFont(), 0, null, 0, 0L, composer, 12582912, 0, 3965)
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(null,
                CommonWidgetKt.toNonNullString(viewModel.loggedInUser?.phone_number), 0L,
                null, 0L, 0L, 0, TypeKt.getGilroySemiFont(), 0, null, 0, 0L, composer, 12582912, 0, 3965)
        // These match the user column opened at 147 and then the user row opened at 119, innermost
        // first.
        composerImpl.q(true)
        composerImpl.q(true)
        // Paired with the q(false) after the delivery branch. Both run on every path, so nothing
        // between them may return early.
        composerImpl.Y(-1079724344)
        // Delivery address row, only for delivery orders
        if (viewModel.orderType.value == "delivery") {
            val outlineGrey = ColorKt.getOutline_grey()
            A0_2.c(a_2.o(androidx.compose.foundation.a_2.b(c_2.f(modifier, 1.0f), ColorKt.getWhite(), shape), 20f, 4), 1f,
                    outlineGrey, composer, 432, 0)
            val addressRowBase = androidx.compose.foundation.a_2.b(androidx.compose.foundation.a_2.f(a_2.n(modifier, contentPadding), null,
                    null, false, null, ShowSelectAddressDialogAction(viewModel), 28),
                    ColorKt.getWhite(), shape)
            val addressRowPolicy = s0_2.b(horizontalStart, centerVertically, composer, 48)
            val addressRowKeyHash = composerImpl.P
            val addressRowLocals = composerImpl.m()
            val addressRowModifier = m0.a_2.d(composer, addressRowBase)
            composerImpl.b0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            d_2.d0(composer, setMeasurePolicy, addressRowPolicy)
            d_2.d0(composer, setCompositionLocals, addressRowLocals)
            if (composerImpl.O || composerImpl.N() != addressRowKeyHash) {
                v_2.s(addressRowKeyHash, composerImpl, addressRowKeyHash, setCompositeKeyHash)
            }
            d_2.d0(composer, setModifier, addressRowModifier)
            val locationIcon = h7.a_2.u(R.drawable.ic_location_1, composer, 0)
            val black = ColorKt.getBlack()
            p0_2.a(locationIcon, "", c_2.p(modifier, iconSize), black, composer, 3128, 0)
            // If the address is "" after toNonNullString, the placeholder is shown in grey.
            // Otherwise the stored address is shown in MateBlack.
            val addressText = if (CommonWidgetKt.toNonNullString(viewModel.currentAddress.value as String?) != "")
                viewModel.currentAddress.value as String? else "Select delivery address"
            val gilroySemiFont = TypeKt.getGilroySemiFont()
            val addressColor = if (CommonWidgetKt.toNonNullString(viewModel.currentAddress.value as String?) != "")
                ColorKt.getMateBlack() else ColorKt.getGrey()
            CommonWidgetKt.CommonTextViewSize14_ttmItjg(rowScope.a(a_2.p(modifier, spacing, 0.0f, 2), 1.0f, true), addressText, 0L, null,
                    addressColor, 0L, 0, gilroySemiFont, 5, null, 0, 0L, composer, 12582912, 0, 3692)
            p0_2.a(h7.a_2.u(R.drawable.ic_left_arrow, composer, 0), "", N3.b_2.B(modifier, 180.0f), 0L, composer, 56, 8)
            // Matches the address row's b0() at 180, and only runs when that row was opened.
            composerImpl.q(true)
        }
        composerImpl.q(false)
        // Order note row
        val outlineGrey = ColorKt.getOutline_grey()
        A0_2.c(a_2.o(androidx.compose.foundation.a_2.b(c_2.f(modifier, 1.0f), ColorKt.getWhite(), shape), 20f, 4), 1f,
                outlineGrey, composer, 432, 0)
        val noteRowBackground = androidx.compose.foundation.a_2.b(a_2.n(modifier, contentPadding), ColorKt.getWhite(), shape)
        val noteDialogState = showOrderNoteDialog
        val noteStateChanged = composerImpl.f(noteDialogState)
        var noteRowClick = composerImpl.N()
        val emptySlot = l_2.a
        // Remember the click action while the dialog state stays the same
        if (noteStateChanged || noteRowClick === emptySlot) {
            noteRowClick = ShowOrderNoteDialogAction(noteDialogState)
            composerImpl.h0(noteRowClick)
        }
        val noteRowBase = androidx.compose.foundation.a_2.f(noteRowBackground, null, null, false, null, noteRowClick as Function0<Unit>, 28)
        val noteRowPolicy = s0_2.b(horizontalStart, centerVertically, composer, 48)
        val noteRowKeyHash = composerImpl.P
        val noteRowLocals = composerImpl.m()
        val noteRowModifier = m0.a_2.d(composer, noteRowBase)
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.k0()
        }
        d_2.d0(composer, setMeasurePolicy, noteRowPolicy)
        d_2.d0(composer, setCompositionLocals, noteRowLocals)
        if (composerImpl.O || composerImpl.N() != noteRowKeyHash) {
            v_2.s(noteRowKeyHash, composerImpl, noteRowKeyHash, setCompositeKeyHash)
        }
        d_2.d0(composer, setModifier, noteRowModifier)
        val noteIcon = h7.a_2.u(R.drawable.ic_note, composer, 0)
        val black = ColorKt.getBlack()
        p0_2.a(noteIcon, "", c_2.p(modifier, iconSize), black, composer, 3128, 0)
        val noteColumnBase = rowScope.a(modifier, 1.0f, true)
        val noteColumnPolicy = y_2.a(verticalTop, horizontalAlignStart, composer, 0)
        val noteColumnKeyHash = composerImpl.P
        val noteColumnLocals = composerImpl.m()
        val noteColumnModifier = m0.a_2.d(composer, noteColumnBase)
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.k0()
        }
        d_2.d0(composer, setMeasurePolicy, noteColumnPolicy)
        d_2.d0(composer, setCompositionLocals, noteColumnLocals)
        if (composerImpl.O || composerImpl.N() != noteColumnKeyHash) {
            v_2.s(noteColumnKeyHash, composerImpl, noteColumnKeyHash, setCompositeKeyHash)
        }
        d_2.d0(composer, setModifier, noteColumnModifier)
        val grey = ColorKt.getGrey()
        // Colour follows the note with message for every order type, while the text below depends
        // on the order type.
        val noteColor = if (CommonWidgetKt.toNonNullString(viewModel.orderNoteWithMsg.value as String?) != "")
            ColorKt.getMateBlack() else grey
        // Delivery orders show the note with message, and other orders show the plain order note.
        // Either falls back to "Add order note" when its value is "".
        val isDelivery = viewModel.orderType.value == "delivery"
        var noteText: String? = "Add order note"
        if (isDelivery) {
            if (CommonWidgetKt.toNonNullString(viewModel.orderNoteWithMsg.value as String?) != "") {
                noteText = viewModel.orderNoteWithMsg.value as String?
            }
        } else if (CommonWidgetKt.toNonNullString(viewModel.orderNote.value as String?) != "") {
            noteText = viewModel.orderNote.value as String?
        }
        val gilroySemiFont = TypeKt.getGilroySemiFont()
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(c_2.f(a_2.p(modifier, 8f, 0.0f, 2), 1.0f), noteText, 0L, null, noteColor, 0L, 2,
                gilroySemiFont, 5, null, 2, 0L, composer, 14155776, 6, 2604)
        // Matches the note column opened at 245.
        composerImpl.q(true)
        val notePainter: x0.b_2
        // The icon follows the plain order note: an arrow when the note is set, a plus when it is
        // "". Each branch has its own Y key, so keep the keys distinct if branches change.
        if (CommonWidgetKt.toNonNullString(viewModel.orderNote.value as String?) != "") {
            composerImpl.Y(-123129106)
            notePainter = h7.a_2.u(R.drawable.ic_left_arrow, composer, 0)
            composerImpl.q(false)
        } else {
            composerImpl.Y(-123128968)
            notePainter = h7.a_2.u(R.drawable.ic_circle_plus, composer, 0)
            composerImpl.q(false)
        }
        val rotatedModifier = N3.b_2.B(modifier, 180.0f)
        val arrowStateChanged = composerImpl.f(showOrderNoteDialog)
        var arrowClick = composerImpl.N()
        // Remembered separately from the row click at 216, with the same rebuild rule.
        if (arrowStateChanged || arrowClick === emptySlot) {
            arrowClick = ShowOrderNoteDialogFromArrowAction(showOrderNoteDialog)
            composerImpl.h0(arrowClick)
        }
        p0_2.a(notePainter, "", androidx.compose.foundation.a_2.g(7, arrowClick as Function0<Unit>, null, rotatedModifier, false), 0L, composer, 56, 8)
        // Matches the note row opened at 225.
        composerImpl.q(true)
    }
}
