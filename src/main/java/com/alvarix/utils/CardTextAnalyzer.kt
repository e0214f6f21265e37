/*
 * Runs ML Kit Latin text recognition on camera frames, at most about once per second, and pulls a
 * card number, an expiry date and a holder name out of the recognized text. A card number must
 * pass the Luhn check, and an expiry must not yet be past. Each value found is stored in a field
 * and kept across frames, so later frames fill in what earlier ones missed. After each recognized
 * frame the callback gets the stored values and a status message. Every frame's ImageProxy is
 * closed, either at once when the frame is skipped or after recognition finishes.
 */
package com.alvarix.utils

import android.util.Log
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.alvarix.ui.wallet.ScannedCardInfo
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.Calendar

/**
 * The callback gets the values stored so far plus a feedback string, or an empty ScannedCardInfo
 * while no card number is stored.
 */
class CardTextAnalyzer(
    private val onCardDetected: (ScannedCardInfo, String) -> Unit
) : ImageAnalysis.Analyzer {

    private val textRecognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    /**
     * Starting at 0 means the first frame is always analyzed.
     */
    private var lastAnalysisTime = 0L
    private val analysisIntervalMs = 1000L // Analyze every 1 second

    // Store the most recently detected values
    private var detectedCardNumber = ""
    /**
     * These fields are only overwritten by a non-empty result, and nothing here clears them, so a
     * value found once survives later frames that miss it.
     */
    private var detectedCardHolder = ""
    private var detectedExpiry = ""

    @androidx.annotation.OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val currentTime = System.currentTimeMillis()
        // A frame within 1000 ms of the last analyzed one is dropped. For example, with the last
        // analysis at 5000, a frame at 5800 is skipped and one at 6000 is analyzed. It must still
        // be closed so CameraX can deliver further frames.
        if (currentTime - lastAnalysisTime < analysisIntervalMs) {
            imageProxy.close()
            return
        }
        // The timestamp is set before recognition starts, so the interval counts from the start of
        // the previous analysis, not its end.
        lastAnalysisTime = currentTime

        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            // The rotation is passed so the recognizer reads the text upright.
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

            // Recognition is asynchronous and analyze returns before the listeners run, so the
            // proxy stays open until the complete listener.
            textRecognizer.process(image)
                .addOnSuccessListener { visionText ->
                    val allText = visionText.text

                    // Try to extract card information
                    val cardNumber = extractCardNumber(allText)
                    if (cardNumber.isNotEmpty()) {
                        detectedCardNumber = cardNumber
                        // Only the last four digits are logged
                        Log.d("CardScanner", "Card Number Found: ${cardNumber.takeLast(4).padStart(cardNumber.length, '*')}")
                    }

                    val expiry = extractExpiryDate(allText)
                    if (expiry.isNotEmpty()) {
                        detectedExpiry = expiry
                        Log.d("CardScanner", "Expiry Date Found: $expiry")
                    } else {
                        Log.d("CardScanner", "No expiry date detected")
                    }

                    val holder = extractCardHolderName(allText)
                    if (holder.isNotEmpty()) {
                        detectedCardHolder = holder
                        Log.d("CardScanner", "Cardholder Name Found: $holder")
                    }

                    // Provide feedback based on what's been detected so far
                    val feedback = when {
                        // Checks run in this order, so the first missing value decides the
                        // message. For example, with a number and a name but no expiry, the
                        // message asks for the expiry.
                        detectedCardNumber.isEmpty() -> "Scanning card number..."
                        detectedExpiry.isEmpty() -> "Card found! Scanning expiry..."
                        detectedCardHolder.isEmpty() -> "Almost done! Scanning name..."
                        else -> "Card scanned successfully!"
                    }

                    // Always send the currently detected card number so it updates
                    if (detectedCardNumber.isNotEmpty()) {
                        // Built from the stored fields, not from this frame alone, so earlier
                        // finds are reported again.
                        val cardInfo = ScannedCardInfo(
                            cardNumber = detectedCardNumber,
                            cardHolderName = detectedCardHolder,
                            expiryDate = detectedExpiry
                        )
                        onCardDetected(cardInfo, feedback)
                    } else {
                        onCardDetected(ScannedCardInfo(), feedback)
                    }
                }
                .addOnFailureListener {
                    // A failed frame leaves the stored values untouched but still reports an empty
                    // result.
                    onCardDetected(ScannedCardInfo(), "Scanning... Keep card steady")
                }
                .addOnCompleteListener {
                    // Runs after success or failure, so each analyzed frame is closed exactly once
                    // here.
                    imageProxy.close()
                }
        } else {
            imageProxy.close()
        }
    }

    /**
     * Makes two passes and returns the first candidate that passes the Luhn check, or an empty
     * string.
     */
    private fun extractCardNumber(text: String): String {
        // First, remove all spaces and newlines to make pattern matching easier
        val cleanedText = text.replace("\\s+".toRegex(), "")

        // Look for 13-16 consecutive digits (credit card numbers)
        val cardNumberPattern = Regex("\\d{13,16}")
        // Because whitespace is removed first, digits from separate lines can merge, and the
        // greedy 13–16 match then cuts long runs into chunks of 16 digits.
        for (match in cardNumberPattern.findAll(cleanedText)) {
            val number = match.value
            if (isValidCardNumber(number)) {
                return number
            }
        }

        // Also try to find numbers with spaces (in case they weren't merged)
        val spacedPattern = Regex("(\\d{4}\\s*\\d{4}\\s*\\d{4}\\s*\\d{4})|(\\d{4}\\s*\\d{6}\\s*\\d{5})")
        // This fallback searches the raw text for 4-4-4-4 or 4-6-5 groups, and only its first
        // match is checked.
        val spacedMatch = spacedPattern.find(text)
        if (spacedMatch != null) {
            val rawNumber = spacedMatch.value.replace("\\s+".toRegex(), "")
            if (isValidCardNumber(rawNumber)) {
                return rawNumber
            }
        }

        return ""
    }

    /**
     * Gathers candidates from six patterns, each with a priority, and returns the highest-priority
     * one as MMYY with no separator, such as "08/27" becoming "0827". Ties keep the one added
     * first, because sortedByDescending is stable. It returns an empty string when no candidate is
     * found.
     */
    private fun extractExpiryDate(text: String): String {
        // This gives a two-digit year, for example 2025 becoming 25. Calendar.MONTH is zero-based,
        // hence the +1.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

        // Normalize all whitespace runs to a single space
        val cleanText = text.replace("\\s+".toRegex(), " ").trim()

        val potentialDates = mutableListOf<Pair<String, Int>>() // Date string, priority

        // Pattern 1: MM/YY or MM/YYYY
        val slashPattern = Regex("\\b(0[1-9]|1[0-2])[/](\\d{2}(?:\\d{2})?)\\b")
        for (match in slashPattern.findAll(cleanText)) {
            val month = match.groupValues[1]
            var year = match.groupValues[2]
            // A four-digit year keeps its last two digits, so "2027" becomes "27".
            if (year.length == 4) year = year.substring(2)

            if (isValidFutureDate(month.toInt(), year.toInt(), currentMonth, currentYear)) {
                potentialDates.add(Pair("$month$year", 100)) // High priority
            }
        }

        // Pattern 2: MM-YY or MM-YYYY
        val dashPattern = Regex("\\b(0[1-9]|1[0-2])[-](\\d{2}(?:\\d{2})?)\\b")
        for (match in dashPattern.findAll(cleanText)) {
            val month = match.groupValues[1]
            var year = match.groupValues[2]
            if (year.length == 4) year = year.substring(2)

            if (isValidFutureDate(month.toInt(), year.toInt(), currentMonth, currentYear)) {
                potentialDates.add(Pair("$month$year", 95))
            }
        }

        // Pattern 3: VALID THRU, EXPIRES, EXP, GOOD THRU followed by date
        val keywordPattern = Regex(
            "(?:VALID|THRU|EXPIRES|EXPIRY|EXP|GOOD)[\\s:]*?(0[1-9]|1[0-2])[/\\s-]?(\\d{2})",
            RegexOption.IGNORE_CASE
        )
        // This pattern runs on the raw text, and the lazy separator lets forms like "EXP: 0827" or
        // "THRU 08/27" match.
        for (match in keywordPattern.findAll(text)) {
            val month = match.groupValues[1]
            val year = match.groupValues[2]

            if (isValidFutureDate(month.toInt(), year.toInt(), currentMonth, currentYear)) {
                potentialDates.add(Pair("$month$year", 90))
            }
        }

        // Pattern 4: Standalone MMYY
        val standalonePattern = Regex("\\b(0[1-9]|1[0-2])(2[0-9]|3[0-9])\\b")
        // The regex accepts years 20–39, but only 24–39 pass the check below.
        for (match in standalonePattern.findAll(cleanText)) {
            val month = match.groupValues[1]
            val year = match.groupValues[2]

            // Additional validation: not in the middle of a card number
            if (year.toInt() in 24..39 && isValidFutureDate(month.toInt(), year.toInt(), currentMonth, currentYear)) {
                // Check if this isn't part of a card number nearby
                val start = match.range.first
                val end = match.range.last

                // The window spans up to 10 characters before the match and 9 after it, since the
                // substring end is exclusive. The window includes the match's own four digits.
                val surrounding = cleanText.substring(maxOf(0, start - 10), minOf(cleanText.length, end + 10))

                // If surrounded by lots of digits, might be part of card number
                val digitCount = surrounding.count { it.isDigit() }
                // Fewer than 10 digits in the window (the four-digit match plus at most five more)
                // means the match is taken as a date rather than part of a card number.
                if (digitCount < 10) { // Safe to accept
                    potentialDates.add(Pair("$month$year", 70))
                }
            }
        }

        // Pattern 5: MM space YY
        val spacePattern = Regex("\\b(0[1-9]|1[0-2])\\s+(2[0-9]|3[0-9])\\b")
        // Matches a month and year split by whitespace, such as "08 27".
        for (match in spacePattern.findAll(cleanText)) {
            val month = match.groupValues[1]
            val year = match.groupValues[2]

            if (isValidFutureDate(month.toInt(), year.toInt(), currentMonth, currentYear)) {
                potentialDates.add(Pair("$month$year", 85))
            }
        }

        // Pattern 6: Look for dates near "VALID" or "EXP" keywords (fuzzy zone)
        val lines = text.split("\n")
        // Only lines containing VALID, THRU or EXP are searched here, and each month-like token is
        // paired with the next one.
        for (line in lines) {
            if (line.contains("VALID", ignoreCase = true) ||
                line.contains("THRU", ignoreCase = true) ||
                line.contains("EXP", ignoreCase = true)) {

                // Pair each month-like number with the one that follows it
                val monthPattern = Regex("\\b(0[1-9]|1[0-2])\\b")
                val matches = monthPattern.findAll(line).toList()

                if (matches.size >= 2) {
                    for (i in 0 until matches.size - 1) {
                        val m = matches[i].value
                        val y = matches[i + 1].value
                        if (m.toInt() in 1..12 && y.toInt() in 20..39 &&
                            isValidFutureDate(m.toInt(), y.toInt(), currentMonth, currentYear)) {
                            potentialDates.add(Pair("$m$y", 80))
                        }
                    }
                }
            }
        }

        // Sort by priority (highest first) and return the most likely date
        return potentialDates
            .sortedByDescending { it.second }
            .firstOrNull()?.first ?: ""
    }

    /**
     * The current month still counts as valid. With today at 06/25, 06/25 and 01/26 pass but 05/25
     * fails.
     */
    private fun isValidFutureDate(month: Int, year: Int, currentMonth: Int, currentYear: Int): Boolean {
        if (month !in 1..12) return false

        // Allow 2-digit years 20-99
        if (year !in 20..99) return false

        return (year > currentYear) || (year == currentYear && month >= currentMonth)
    }

    private fun extractCardHolderName(text: String): String {
        val lines = text.split("\n").map { it.trim() }

        // The first line that survives the filters below and looks like a name wins; the others
        // are never examined.
        for (line in lines) {
            val cleaned = line.trim()

            // Skip lines with numbers or common keywords
            if (cleaned.any { it.isDigit() } ||
                cleaned.contains("VALID", ignoreCase = true) ||
                cleaned.contains("THRU", ignoreCase = true) ||
                cleaned.contains("DEBIT", ignoreCase = true) ||
                cleaned.contains("CREDIT", ignoreCase = true) ||
                cleaned.contains("BANK", ignoreCase = true) ||
                cleaned.length < 3) {
                continue
            }

            // Check if it looks like a name (2-4 words, all letters)
            val words = cleaned.split("\\s+".toRegex())
            // Only lines of two to four words made of letters and periods qualify. Since isLetter
            // is used, accented letters pass, but a hyphen or apostrophe rejects the line.
            if (words.size in 2..4 && words.all { word ->
                    word.all { it.isLetter() || it == '.' }
                }) {
                // Each word is lowercased with its first letter upper-cased, so an all-caps
                // embossed name comes back in title case.
                return words.joinToString(" ") { it.lowercase().replaceFirstChar { c -> c.uppercase() } }
            }
        }

        return ""
    }

    /**
     * Callers only pass strings made of digits, so the per-character toInt below does not fail.
     * The length check still matters for the fallback path.
     */
    private fun isValidCardNumber(number: String): Boolean {
        // Luhn algorithm check
        if (number.length !in 13..16) return false

        var sum = 0
        var alternate = false
        // Walks from the rightmost digit and doubles every second one.
        for (i in number.length - 1 downTo 0) {
            var digit = number[i].toString().toInt()
            if (alternate) {
                digit *= 2
                // Subtracting 9 from a doubled digit equals adding its two digits: 8 doubled is
                // 16, and 16 % 10 + 1 gives 7.
                if (digit > 9) digit = (digit % 10) + 1
            }
            sum += digit
            alternate = !alternate
        }
        // The number is valid when the total is a multiple of 10.
        return (sum % 10 == 0)
    }
}
