/*
 * A singleton of mostly unrelated helpers. It decodes Base64 and hex into ByteString, turns a
 * settings JSON object into SettingsData, and checks characters for a quoting rule. It also builds
 * payment and event names, picks Typefaces by weight suffix, and builds a timeout challenge
 * result, token key names, a fixed offset mapping and confirm params. The helpers share no mutable
 * state. Both typeface overrides go through createTypeface, and each createCleaner call starts its
 * own background thread.
 */
package app.util2

import android.graphics.Typeface
import auth.TokenKeys
import bytes.ByteString
import bytes.Preconditions
import challenge.ChallengeResult
import com.stripe.android.paymentsheet.analytics.EventReporter
import common.ParseContext
import components.ComponentContainer
import factories.CleanerFactory
import features.CollectReports
import fonts.FontFamily
import fonts.FontSynthesisUtils
import fonts.FontWeight
import fonts.TypefaceResolver
import hex.HexDigits
import input.OffsetMapping
import java.util.Locale
import messages.ChallengeErrorDetails
import messages.ChallengeRequest
import org.json.JSONException
import org.json.JSONObject
import payments.BrandEntry
import payments.ConfirmParams
import payments.ExtraParams
import payments.PaymentMethodCreateParams
import payments.RequestOptions
import payments.SetupOptions
import quoting.CharValidator
import quoting.QuotingRule
import runnables.CleanerTask
import selection.GooglePay
import selection.Link
import selection.LinkPayload
import selection.NewPayload
import selection.Payload
import selection.SavedPayload
import sessions.ReportConfig
import settings.SettingsParser
import settingsdata.AppSettings
import settingsdata.SettingsData
import styles.FontStyleHelper
import tasks.CleanupAction

object ClientUtils : QuotingRule, TypefaceResolver, TokenKeys, OffsetMapping, CleanerFactory, SettingsParser {
    @JvmStatic
    fun decodeBase64(inputString: String): ByteString? {
        // Drops trailing '=' padding and whitespace so inputLength counts only the data, for
        // example "QUJD==" gives 4.
        var inputLength = inputString.length
        while (inputLength > 0) {
            val char = inputString[inputLength - 1]
            if (char != '=' && char != '\n' && char != '\r' && char != ' ' && char != '\t') break
            inputLength--
        }

        // This is an upper bound of 6 bits per character, computed in Long so a long input cannot
        // overflow. For example, 3 characters give 18 / 8 = 2 bytes; inner whitespace only makes
        // it larger, and the array is trimmed later.
        val outputLength = (inputLength.toLong() * 6L / 8L).toInt()
        var outputData = ByteArray(outputLength)
        var outputIndex = 0
        var buffer = 0
        var bitCount = 0
        var inputIndex = 0

        while (inputIndex < inputLength) {
            val char = inputString[inputIndex]

            // Both the standard and the URL-safe alphabets map to 0..63, for example 'a' (97)
            // gives 26 and '0' (48) gives 52; any other character makes the whole decode return
            // null.
            val value = when (val asciiValue = char.code) {
                in 65..90 -> asciiValue - 65        // A-Z
                in 97..122 -> asciiValue - 71        // a-z
                in 48..57 -> asciiValue + 4          // 0-9
                43, 45 -> 62                        // + or -
                47, 95 -> 63                        // / or _
                10, 13, 32, 9 -> {                 // whitespace
                    // Whitespace is skipped without touching bitCount, and the increment before
                    // continue keeps the loop from stalling.
                    inputIndex++
                    continue
                }
                else -> return null
            }

            // The buffer gains 6 bits per character, and after every fourth character its low 24
            // bits become three bytes. Older bits that shift higher are ignored because each byte
            // reads only bits 16..23, 8..15 or 0..7.
            buffer = (buffer shl 6) or value
            bitCount++

            if (bitCount % 4 == 0) {
                outputData[outputIndex++] = (buffer shr 16).toByte()
                outputData[outputIndex++] = (buffer shr 8).toByte()
                outputData[outputIndex++] = buffer.toByte()
            }

            inputIndex++
        }

        // One leftover character holds only 6 bits, too few for a byte, so it is rejected. Two
        // leftovers hold 12 bits: shl 12 then shr 16 keeps their top 8 as one byte. Three
        // leftovers hold 18 bits: shl 6 aligns them to 24 bits, the top 16 become two bytes, and
        // the low 2 bits are dropped.
        when (bitCount % 4) {
            1 -> return null // Invalid length
            2 -> outputData[outputIndex++] = ((buffer shl 12) shr 16).toByte()
            3 -> {
                val tempBuffer = buffer shl 6
                outputData[outputIndex++] = (tempBuffer shr 16).toByte()
                outputData[outputIndex++] = (tempBuffer shr 8).toByte()
            }
        }

        // Shrinks the array when whitespace or a short tail left the estimated size unused.
        if (outputIndex != outputLength) {
            outputData = outputData.copyOf(outputIndex)
        }

        return ByteString(outputData)
    }

    @JvmStatic
    fun decodeHex(hexString: String): ByteString {
        // An odd length throws IllegalArgumentException; each pair is read high nibble first, so
        // "1f" gives 1 * 16 + 15 = 31.
        require(hexString.length % 2 == 0) { "Unexpected hex string: $hexString" }

        return ByteString(ByteArray(hexString.length / 2) { i ->
            val high = HexDigits.digitValue(hexString[i * 2])
            val low = HexDigits.digitValue(hexString[i * 2 + 1])
            ((high shl 4) + low).toByte()
        })
    }

    @JvmStatic
    fun fromByteArray(data: ByteArray): ByteString {
        val length = data.size
        Preconditions.checkOffsetAndCount(data.size, 0, length)
        // copyOfRange copies the array, so later writes to data do not change the returned
        // ByteString.
        return ByteString(data.copyOfRange(0, length))
    }

    @JvmStatic
    fun utf8ToByteString(text: String): ByteString {
        val byteData = text.toByteArray(Charsets.UTF_8)
        return ByteString(byteData).also {
            // Stores the source text on the ByteString next to its UTF-8 bytes.
            it.utf8 = text
        }
    }

    @JvmStatic
    fun findMatchingEntry(text: String): BrandEntry? {
        // Returns the first entry, in declaration order, whose codes contain text, or null when
        // none do.
        val entries = BrandEntry.entries
        return entries.find { entry ->
            entry.codes.contains(text)
        }
    }

    @Throws(JSONException::class)
    override fun parseSettings(
        factory: ParseContext,
        settingsJson: JSONObject,
    ): SettingsData {
        // The version is read but its value is discarded.
        settingsJson.optInt("settings_version", 0)

        // The value is in seconds and is used only when expires_at is absent, so the default 3600
        // expires 3,600,000 ms from now.
        val cacheDuration = settingsJson.optInt("cache_duration", 3600)

        // "fabric", "app", "status", "bundle_id" and "org_id" are required and throw JSONException
        // when missing; the other fields fall back to defaults.
        val fabricData = settingsJson.getJSONObject("fabric")
        val appData = settingsJson.getJSONObject("app")

        val status = appData.getString("status")
        // Status "new" selects the update URL without an id, and any other status appends
        // bundleId; Locale.US keeps the formatting independent of the device locale.
        val isNewApp = "new" == status

        val bundleId = fabricData.getString("bundle_id")
        val orgId = fabricData.getString("org_id")

        val appSettings = AppSettings(
            status = status,
            updateUrl = if (isNewApp) {
                "https://update.crashlytics.com/spi/v1/platforms/android/apps"
            } else {
                String.format(
                    Locale.US,
                    "https://update.crashlytics.com/spi/v1/platforms/android/apps/%s",
                    bundleId,
                )
            },
            reportsUrl = String.format(
                Locale.US,
                "https://reports.crashlytics.com/spi/v1/platforms/android/apps/%s/reports",
                bundleId,
            ),
            ndkReportsUrl = String.format(
                Locale.US,
                "https://reports.crashlytics.com/sdk-api/v1/platforms/android/apps/%s/minidumps",
                bundleId,
            ),
            organizationId = orgId,
            updateRequired = appData.optBoolean("update_required", false),
            reportUploadVariant = appData.optInt("report_upload_variant", 0),
            ndkReportUploadVariant = appData.optInt("native_report_upload_variant", 0),
        )

        // Built from a fixed argument rather than from the JSON.
        val sessionConfig = ReportConfig(8)

        // The "features" object is required, while collect_reports defaults to true.
        val collectReportsEnabled =
            settingsJson.getJSONObject("features").optBoolean("collect_reports", true)
        val collectReportsFeature = CollectReports(collectReportsEnabled)

        // An explicit expires_at is taken as it is, with no addition of the current time.
        val expiresAt: Long = if (settingsJson.has("expires_at")) {
            settingsJson.optLong("expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }

        return SettingsData(expiresAt, appSettings, sessionConfig, collectReportsFeature)
    }

    /**
     * A null text returns false, while empty text returns true.
     */
    override fun containsInvalidChars(text: String?): Boolean {
        if (text == null) return false
        val length = text.length
        if (length == 0) return true

        // Leading or trailing characters up to U+0020
        if (text.trim { it <= ' ' } != text) return true

        val firstChar = text[0]
        // A leading digit or '-' fails the check.
        if (firstChar in '0'..'9' || firstChar == '-') return true

        // Each character is checked in turn, and whitespace, reserved, backspace, form-feed or
        // non-ASCII characters fail at once.
        for (i in 0 until length) {
            val char = text[i]
            if (char == '\r' || char == '\n' || char == '\t' || char == ' ') return true
            if (CharValidator.isReservedChar(char)) return true
            if (char == '\b' || char == '\u000C' || char == '\n') return true
            if (CharValidator.isNonAsciiChar(char)) return true
        }

        // Text whose characters all pass still goes through a final whole-string check.
        return CharValidator.isInvalidString(text)
    }

    @JvmStatic
    fun toPaymentTypeName(payload: Payload): String {
        // Branch order matters: the objects GooglePay and Link are matched by equality, Link also
        // covers LinkPayload, and any other payload gives "unknown".
        return when {
            payload == GooglePay -> "googlepay"
            payload is SavedPayload -> "savedpm"
            payload == Link || payload is LinkPayload -> "link"
            payload is NewPayload -> "newpm"
            else -> "unknown"
        }
    }

    @JvmStatic
    fun buildEventName(mode: EventReporter.Mode?, eventName: String): String {
        // The mode is inserted through its string form, so a null mode gives "mc_null_" followed
        // by the event name.
        return "mc_${mode}_$eventName"
    }

    @JvmStatic
    fun createTypeface(
        fontFamily: String?,
        fontWeight: FontWeight,
        fontStyle: Int,
    ): Typeface {
        // Returns Typeface.DEFAULT directly for a style matching 0, Normal weight and no family
        // name.
        if (FontSynthesisUtils.matches(fontStyle, 0) &&
            fontWeight == FontWeight.Normal &&
            (fontFamily == null || fontFamily.length == 0)
        ) {
            return Typeface.DEFAULT
        }

        val androidStyle = FontStyleHelper.toAndroidStyle(fontWeight, fontStyle)
        // A null or empty family keeps the default family in the computed style; otherwise the
        // named family is requested in that style.
        return if (fontFamily == null || fontFamily.length == 0) {
            Typeface.defaultFromStyle(androidStyle)
        } else {
            Typeface.create(fontFamily, androidStyle)
        }
    }

    @JvmStatic
    fun createTimeoutError(request: ChallengeRequest): ChallengeResult {
        // Copies both transaction ids, the message version and the transaction info from the
        // request so the error matches it; every other field is fixed.
        return ChallengeResult(
            ChallengeErrorDetails(
                request.acsTransactionId,
                request.sdkTransactionId,
                402.toString(),
                "Transaction timed-out.",
                "Challenge request timed-out",
                "CReq",
                request.messageVersion,
                request.transactionInfo,
                4,
            ),
        )
    }

    override fun getRefreshTokenKey(): String {
        return "refresh_access_token"
    }

    override fun getIgRefreshTokenKey(): String {
        return "ig_refresh_token"
    }

    /**
     * The first 3 original positions stay put and positions 3..5 shift by one, so 4 gives 5;
     * anything past 5 clamps to 7.
     */
    override fun originalToTransformed(offset: Int): Int {
        return when {
            offset <= 2 -> offset
            offset <= 5 -> offset + 1
            else -> 7
        }
    }

    /**
     * This is the inverse of originalToTransformed: 0..3 stay, 4..6 step back one so 5 gives 4,
     * and anything past 6 clamps to 6.
     */
    override fun transformedToOriginal(offset: Int): Int {
        return when {
            offset <= 3 -> offset
            offset <= 6 -> offset - 1
            else -> 6
        }
    }

    override fun createCleaner(container: ComponentContainer): Any {
        val cleaner = ToStringFinisher()
        val action = CleanupAction(1)
        val queue = cleaner.queue
        val refs = cleaner.refs
        // Registers an entry holding the cleaner itself plus the shared queue and refs list,
        // before the thread that reads them starts.
        refs.add(CleanerEntry(cleaner, queue, refs, action))

        // The task runs on a daemon thread over the same queue and refs, so it never keeps the
        // process alive. Each call starts another thread.
        val task = CleanerTask(29, queue, refs, false)
        val thread = Thread(task, "MlKitCleaner")
        thread.isDaemon = true
        thread.start()

        return cleaner
    }

    override fun createDefaultTypeface(
        fontWeight: FontWeight,
        fontStyle: Int,
    ): Typeface? {
        // Passing a null family makes createTypeface use the default family.
        return createTypeface(null, fontWeight, fontStyle)
    }

    override fun resolveWeightedTypeface(
        fontFamily: FontFamily,
        fontWeight: FontWeight,
        fontStyle: Int,
    ): Typeface? {
        var familyName = fontFamily.name
        // Integer division buckets the weight, so 500 gives 5 and "-medium". Weights 400 and
        // 600..799 keep the plain name, and indexes above 10 or below 0 add no suffix.
        val weightIndex = fontWeight.value / 100

        if (weightIndex in 0..1) {
            familyName += "-thin"
        } else if (weightIndex in 2..3) {
            familyName += "-light"
        } else if (weightIndex == 4) {
            // regular weight keeps the plain family name
        } else if (weightIndex == 5) {
            familyName += "-medium"
        } else if (weightIndex in 6..7) {
            // bold weights keep the plain family name
        } else if (weightIndex in 8..10) {
            familyName += "-black"
        }

        // Skipped only when the family name is empty and no suffix was added.
        if (familyName.length != 0) {
            val typeface = createTypeface(familyName, fontWeight, fontStyle)
            val baseTypeface = Typeface.create(
                Typeface.DEFAULT,
                FontStyleHelper.toAndroidStyle(fontWeight, fontStyle)
            )
            // The suffixed typeface is kept only when it differs from both default-family
            // typefaces for the same style, so a suffixed name that resolves to the default family
            // is discarded.
            if (typeface != baseTypeface && typeface != createTypeface(null, fontWeight, fontStyle)) {
                return typeface
            }
        }

        // Falls back to the plain family name with the requested weight and style.
        return createTypeface(fontFamily.name, fontWeight, fontStyle)
    }

    @JvmStatic
    fun createConfirmParams(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        clientSecret: String,
        requestOptions: RequestOptions? = null,
        extraParams: ExtraParams? = null,
    ): ConfirmParams {
        // Only the create params, clientSecret, extraParams and requestOptions are set; every
        // other argument is null or false.
        return ConfirmParams(
            paymentMethodCreateParams,
            null,
            clientSecret,
            null,
            false,
            extraParams,
            null,
            null,
            null,
            requestOptions,
        )
    }

    @JvmStatic
    fun createSetupIntentParams(
        paymentMethodId: String?,
        clientSecret: String,
        extraParams: ExtraParams? = null,
        setupOptions: SetupOptions? = null,
        requestOptions: RequestOptions? = null,
    ): ConfirmParams {
        // Unlike createConfirmParams, this passes paymentMethodId second and setupOptions eighth,
        // and leaves the create params null.
        return ConfirmParams(
            null,
            paymentMethodId,
            clientSecret,
            null,
            false,
            extraParams,
            null,
            setupOptions,
            null,
            requestOptions,
        )
    }
}
