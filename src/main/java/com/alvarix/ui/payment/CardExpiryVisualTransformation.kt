/*
 * Shows up to four stored expiry digits as MM/YY. Cursor positions come from the offset mapping
 * the caller passes in, so that mapping has to account for the one slash added here.
 */
package com.alvarix.ui.payment

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.OffsetMapping

internal class CardExpiryVisualTransformation(
    private val creditCardMMOffsetMapping: OffsetMapping,
) : VisualTransformation {

    // Shows at most four digits as MM/YY.
    override fun filter(
        text: AnnotatedString,
    ): TransformedText {

        val digits  = text.text.take(4)

        // Only index 1 satisfies the condition within four digits, so "1225" becomes "12/25";
        // excluding index 3 keeps a trailing slash away.
        val formatted = digits.foldIndexed("") { i, acc, ch ->
            acc + ch + if (i % 2 == 1 && i != 3) "/" else ""
        }

        return TransformedText(

            text  = AnnotatedString(formatted),

            offsetMapping = creditCardMMOffsetMapping,
        )
    }
}
