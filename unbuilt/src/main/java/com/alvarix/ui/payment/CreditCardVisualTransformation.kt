package com.alvarix.ui.payment

import T0.AnnotatedString
import Z0.TransformedText
import Z0.VisualTransformation

internal class CreditCardVisualTransformation(
    private val creditCardOffsetMapping: CreditCardOffsetMapping,
) : VisualTransformation {

    // Shows at most 16 digits, grouped in blocks of four separated by spaces.
    override fun filter(
        text: AnnotatedString,
    ): TransformedText {

        // Extra characters beyond 16 are hidden, not removed from the underlying text.
        val digits  = text.text.take(16)

        // Space after every fourth digit except the last, e.g. "12345678" becomes "1234 5678 ".
        val formatted = digits.foldIndexed("") { i, acc, ch ->
            acc + ch + if (i % 4 == 3 && i != 15) " " else ""
        }

        return TransformedText(

            text  = AnnotatedString(formatted),

            offsetMapping = creditCardOffsetMapping,
        )
    }
}
