/*
 * Converts each value arriving from an upstream flow into the form chosen by the fixed integer
 * branch, then passes it to the downstream collector, so one collector class serves many
 * differently shaped streams. The branch is set once at construction. Every emit call casts the
 * untyped value to the type its branch expects, so pairing a branch with a stream of another type
 * fails with a cast exception. Most branches emit one value per input, but branches 1, 5 and 6
 * drop inputs that map to nothing instead of emitting null.
 */
package app.flow

import card.CardBrand
import combine.CombinedFlow
import event.CardEvent
import event.NoneEvent
import event.SelectionEvent
import field.FieldValue
import form.BrandIconState
import app.callbacks.FieldDescriptor
import form.FieldId
import form.FieldState
import form.TextFieldState
import formatting.FormatUtils
import item.Item
import kotlinx.coroutines.flow.FlowCollector
import mapping.PayloadMapper
import payload.CardPayload
import payload.NonePayload
import payload.PaymentEvent
import payload.SourcePayload
import payment.PaymentOptions
import payment.ui.PaymentSelection
import phone.PhoneNumberParser
import scan.CardScanResult
import text.TextFilters
import viewstate.ViewStateMapper

/**
 * Maps every upstream value according to [branch] and forwards the result to [downstream].
 */
class MappingCollector(
    val downstream: FlowCollector<Any?>,
    val branch: Int,
) : FlowCollector<Any?> {

    /**
     * The warning is suppressed because branch 21 casts to a generic List whose element type
     * cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // There is no error branch: any number outside 0..28, including a negative one, falls into
        // the payment event mapping at the end.
        when (branch) {
            0 -> downstream.emit(ViewStateMapper.transform(value))
            1 -> {
                val options = value as PaymentOptions
                val selection = Qa.n_2.f0(options.selectedIndex, options.selections) as PaymentSelection?
                val payload = selection?.let { PayloadMapper.toPayload(it) }
                // A null selection or a null payload emits nothing, so downstream only sees
                // resolved payloads.
                if (payload != null) downstream.emit(payload)
            }
            2 -> downstream.emit(Qa.n_2.k0(value as List<*>))
            // A missing scan result, or one without a validator, counts as valid.
            3 -> downstream.emit((value as CardScanResult?)?.validator?.isValid() ?: true)
            4 -> downstream.emit((value as Item?)?.label)
            5 -> {
                val packed = (value as s0.f_2).a
                val size = when {
                    // Both halves hold NaN: the size is unspecified.
                    packed == 9205357640488583168L -> V2.e_2.c
                    // A size below 0.5 on either axis is dropped, so a width of 0.3 emits nothing
                    // whatever the height. An infinite or NaN half becomes V2.b_2.n instead of a
                    // converted value.
                    s0.f_2.d(packed) >= 0.5f && s0.f_2.b(packed) >= 0.5f -> {
                        val width = s0.f_2.d(packed)
                        val height = s0.f_2.b(packed)
                        V2.e_2(
                            if (!width.isInfinite() && !width.isNaN()) V2.a_2(eb.a_2.F(s0.f_2.d(packed))) else V2.b_2.n,
                            if (!height.isInfinite() && !height.isNaN()) V2.a_2(eb.a_2.F(s0.f_2.b(packed))) else V2.b_2.n,
                        )
                    }
                    else -> null
                }
                if (size != null) downstream.emit(size)
            }
            6 -> {
                val packed = (value as f1.a_2).a
                // Nothing is emitted when f1.a_2.k is true for the packed value. Otherwise each
                // axis falls back to V2.b_2.n when its own check fails.
                val size = if (f1.a_2.k(packed)) null else V2.e_2(
                    if (f1.a_2.d(packed)) V2.a_2(f1.a_2.h(packed)) else V2.b_2.n,
                    if (f1.a_2.c(packed)) V2.a_2(f1.a_2.g(packed)) else V2.b_2.n,
                )
                if (size != null) downstream.emit(size)
            }
            // An invalid field value is forwarded as null rather than skipped, so downstream still
            // gets one emission per input.
            7 -> downstream.emit((value as FieldValue).takeIf { it.valid }?.value)
            8 -> downstream.emit((value as FieldValue).takeIf { it.valid }?.value)
            9 -> downstream.emit((value as FieldValue).takeIf { it.valid }?.value)
            // Unlike branch 11, the Unknown brand keeps its display name here.
            10 -> downstream.emit(Pair(FieldId.cardBrand, FieldValue((value as CardBrand).displayName, true)))
            11 -> {
                val brand = value as CardBrand
                downstream.emit(Pair(
                    FieldId.cardBrandChoice,
                    FieldValue(
                        if (brand == CardBrand.Unknown) null else brand.displayName,
                        true
                    )
                ))
            }
            12 -> {
                val fieldValue = value as FieldValue
                // The month stays -1 when the text is null or its normalized form is not exactly
                // four characters long. The original validity flag is kept either way.
                var month = -1
                val raw = fieldValue.value
                if (raw != null) {
                    // Expiry entered as four digits, MMYY.
                    val digits = TextFilters.normalize(raw)
                    if (digits.length == 4) {
                        // requireNotNull throws if the extracted characters do not parse to a
                        // number.
                        month = requireNotNull(lb.q_2.J(lb.j.D0(2, digits)))
                    }
                }
                downstream.emit(Pair(FieldId.expiryMonth, FieldValue(lb.j.l0(2, month.toString()), fieldValue.valid)))
            }
            13 -> {
                val fieldValue = value as FieldValue
                var year = -1
                val raw = fieldValue.value
                if (raw != null) {
                    // Expiry entered as four digits, MMYY.
                    val digits = TextFilters.normalize(raw)
                    if (digits.length == 4) {
                        // The two-digit year gains 2000, so 27 becomes 2027. A failed parse
                        // throws, as it does for the month.
                        year = requireNotNull(lb.q_2.J(lb.j.E0(2, digits))) + 2000
                    }
                }
                // Unlike the month, the year string is not passed through lb.j.l0, so the fallback
                // emits "-1".
                downstream.emit(Pair(FieldId.expiryYear, FieldValue(year.toString(), fieldValue.valid)))
            }
            // String resources chosen by card brand.
            14 -> downstream.emit(if ((value as CardBrand) == CardBrand.AmericanExpress) 2131886716 else 2131886719)
            15 -> downstream.emit(FormatUtils.format(value as String))
            16 -> downstream.emit((value as FieldState).isValid())
            17 -> downstream.emit(BrandIconState((value as CardBrand).iconRes, description = null))
            18 -> downstream.emit(FormatUtils.format(value as String))
            19 -> downstream.emit((value as FieldState).isValid())
            20 -> downstream.emit((value as Boolean).toString())
            21 -> {
                // Each field state is replaced by its input, and a CombinedFlow over those inputs
                // is emitted as a single value rather than collected.
                val flows = (value as List<TextFieldState>).map { it.input() }
                downstream.emit(CombinedFlow(Qa.n_2.A0(flows).toTypedArray(), 2))
            }
            22 -> downstream.emit((value as FieldDescriptor).label())
            23 -> downstream.emit((value as FieldDescriptor).text())
            24 -> downstream.emit((value as Boolean).toString())
            25 -> downstream.emit(FieldValue(value as String?, true))
            26 -> downstream.emit((value as CardScanResult?)?.cardImage())
            27 -> downstream.emit((value as CardScanResult?)?.cardImage())
            28 -> downstream.emit((value as PaymentEvent?)?.token?.value)
            else -> {
                // A null event maps to null and is still emitted, unlike the empty case in branch
                // 1.
                val event = value as PaymentEvent?
                val mapped = when (event) {
                    null -> null
                    is CardPayload -> CardEvent(event.token?.value?.let { PhoneNumberParser.parse(it) })
                    is NonePayload -> NoneEvent
                    is SourcePayload -> SelectionEvent(event.source)
                }
                downstream.emit(mapped)
            }
        }
    }
}
