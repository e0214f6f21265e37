/*
 * Shows up to 16 stored digits in blocks of four without changing the stored value. Cursor
 * positions come from the caller's offset mapping, which has to cover up to three inserted spaces.
 */
package com.alvarix.ui.payment

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.OffsetMapping

internal class CreditCardVisualTransformation(
    private val creditCardOffsetMapping: OffsetMapping,
) : VisualTransformation {

    // Shows at most 16 digits, grouped in blocks of four separated by spaces.
    override fun filter(
        text: AnnotatedString,
    ): TransformedText {

        val digits  = text.text.take(16)

        // Spaces follow indices 3, 7 and 11, so "1234567812345678" becomes "1234 5678 1234 5678";
        // index 15 is excluded to avoid a trailing space.
        val formatted = digits.foldIndexed("") { i, acc, ch ->
            acc + ch + if (i % 4 == 3 && i != 15) " " else ""
        }

        return TransformedText(

            text  = AnnotatedString(formatted),

            offsetMapping = creditCardOffsetMapping,
        )
    }
}
