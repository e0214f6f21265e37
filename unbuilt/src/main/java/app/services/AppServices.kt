/*
 * Bundles unrelated service implementations in one class that has no fields, so its methods share
 * no state and need no call order. Companion helpers validate an X.509 chain against anchors,
 * build typefaces and look up server enums by name, and the font overrides delegate to the
 * typeface helper. Instance methods parse settings JSON with defaults and an expiry, log install
 * results, compare versions, decide JSON quoting, collapse repeated stack-trace cycles and shift
 * text offsets by one.
 */
package app.services

import app.session.SessionSettings

import app.settings.SettingsParser

import app.payment.sheet.FeatureSettings

import app.ui.util.ResolveChecker
import app.ui.util.ResolveResult
import app.ui.util.ResourceResolver

import app.challenge.DirectoryServer

import app.shared.DataHolder

import app.util2.UtilProvider
import app.util2.UtilService

import app.errors.IllegalServerNameException

import app.reporting.ErrorReporter

import app.server.ServerType

import app.json.JsonValidator
import app.json.JsonChars

import app.font.FontFamily
import app.font.FontResolver
import app.font.FontWeight

import app.stacktrace.StackTraceTrimmer

import app.cursor.CursorUtil

import app.breadcrumbs.BreadcrumbListener

import app.profile.ResultCallback

import app.crash.BreadcrumbHandler
import app.crash.RequestInfo

import app.components.ServiceProvider

import app.config.AppSettings
import app.config.SettingsResult

import app.diagnostics.DiagnosticListener

import app.token.TokenSource

import androidx.compose.ui.text.input.OffsetMapping

import android.content.Context
import android.graphics.Typeface
import android.util.Log

import java.io.Serializable
import java.security.KeyStore
import java.security.cert.CertPathBuilder
import java.security.cert.CertStore
import java.security.cert.Certificate
import java.security.cert.CollectionCertStoreParameters
import java.security.cert.PKIXBuilderParameters
import java.security.cert.PKIXParameters
import java.security.cert.X509CertSelector
import java.security.cert.X509Certificate
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

open class AppServices : SettingsParser, ResourceResolver, JsonValidator, FontResolver, BreadcrumbListener, ResultCallback, StackTraceTrimmer, OffsetMapping, TokenSource, DiagnosticListener, ServiceProvider {
    companion object {
        /**
         * Returns normally only when PKIX building finds a path from the chain's first certificate
         * to an anchor, with the whole chain offered as intermediates. Otherwise it throws, for
         * example at chain.get(0) when the chain is empty, or from build when no path exists.
         */
        @JvmStatic
        fun validateCertificatePath(certificates: List<*>, trustAnchors: ArrayList<*>) {
            val chain: List<X509Certificate> =
                CursorUtil.toLinkedList(certificates)

            // Generate a KeyStore from the provided anchor certificates for certificate
            // path validation
            val trustAnchorStore: KeyStore =
                KeyStore.getInstance(KeyStore.getDefaultType())
            // A null stream yields an empty in-memory store, and entries cannot be set on an
            // uninitialized KeyStore.
            trustAnchorStore.load(null, null)

            // Aliases come from the index, so the third anchor is stored as ca_2, and Locale.ROOT
            // keeps the digits ASCII under any default locale.
            trustAnchors.forEachIndexed { index: Int, anchor: Any? ->
                val certificate: X509Certificate =
                    anchor as X509Certificate
                trustAnchorStore.setCertificateEntry(
                    String.format(Locale.ROOT, "ca_%d", index), trustAnchors.get(
                        index
                    ) as Certificate?
                )
            }

            // Initialize the PKIX parameters
            val target = X509CertSelector()
            target.setCertificate(chain.get(0))
            // PKIXBuilderParameters throws InvalidAlgorithmParameterException when the store holds
            // no trusted entry, so an empty anchor list fails here.
            val pkixParams: PKIXParameters =
                PKIXBuilderParameters(trustAnchorStore, target)
            pkixParams.isRevocationEnabled = false

            // Now add our certificate list to the CertPath builder
            pkixParams.addCertStore(
                CertStore.getInstance(
                    "Collection",
                    CollectionCertStoreParameters(chain)
                )
            )

            val cpValidator: CertPathBuilder =
                CertPathBuilder.getInstance("PKIX")
            cpValidator.build(pkixParams)
        }

        /**
         * A plain request with no family name, NORMAL weight and flags 0 gets Typeface.DEFAULT.
         * Otherwise the weight and italic flag are applied to the named family, or to the default
         * when the family is null. Only fontFlags == 1 means italic. For example, a null family
         * with NORMAL and flags 1 gives an italic default typeface.
         */
        @JvmStatic
        fun createTypeface(familyName: String?, weight: FontWeight, fontFlags: Int): Typeface {
            val isNormalStyle: Boolean =
                fontFlags == 0 && weight == FontWeight.NORMAL
            if (isNormalStyle && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }

            val baseFont: Typeface =
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, Typeface.NORMAL)
            val intWeight: Int = weight.weight
            val italicInt: Boolean = fontFlags == 1

            return Typeface.create(baseFont, intWeight, italicInt)
        }

        /**
         * Returns the first entry whose value equals name exactly and case-sensitively, or null
         * when none matches.
         */
        @JvmStatic
        fun findByName(name: String): ServerType? {
            ServerType.entries.forEach { t: ServerType ->
                if (t.value == name) {
                    return t
                }
            }
            return null
        }

        /**
         * The trimmed name is matched case-insensitively against each serverName. A miss never
         * throws: it reports an IllegalServerNameException that quotes the untrimmed input and
         * lists all names, then returns DirectoryServer.Unknown.
         */
        @JvmStatic
        fun parseDirectoryServer(directoryServerName: String, errorReporter: ErrorReporter): DirectoryServer {
            val result: Result<DirectoryServer> = DirectoryServer.entries.firstOrNull {
                it.serverName.equals(
                    directoryServerName.trim(),
                    ignoreCase = true
                )
            }?.let { Result.success(it) }
                ?: Result.failure(IllegalServerNameException("Directory server name '$directoryServerName' is not supported. Must be one of ${DirectoryServer.entries.map { it.serverName }}."))
            result.exceptionOrNull()?.let { errorReporter.reportError(it) }
            return result.getOrDefault(DirectoryServer.Unknown)
        }
    }

    /**
     * The objects app, session and features and the four app strings are required, and
     * getJSONObject or getString throws JSONException when one is missing. The other keys fall
     * back to defaults: cache_duration 3600, update_required false, max_custom_exception_events 8
     * and collect_reports true.
     */
    @Throws(JSONException::class)
    override fun parseSettings(requestInfo: RequestInfo, json: JSONObject): SettingsResult {
        json.optInt("settings_version", 0)
        val cacheDuration: Int =
            json.optInt("cache_duration", 3600)
        val app: JSONObject = json.getJSONObject("app")
        val status: String = app.getString("status")
        val downloadUrl: String = app.getString("url")
        val reportUrl: String = app.getString("reports_url")
        val ndkReportsUrl: String =
            app.getString("ndk_reports_url")
        val updateRequired: Boolean =
            app.optBoolean("update_required", false)
        val appSettings = AppSettings(
            status,
            downloadUrl,
            reportUrl,
            ndkReportsUrl,
            null,
            updateRequired,
            0,
            0
        )
        val session: JSONObject = json.getJSONObject("session")
        val maxCustomExceptions: Int =
            session.optInt("max_custom_exception_events", 8)
        val sessionSettings = SessionSettings(maxCustomExceptions)
        val features: JSONObject = json.getJSONObject("features")
        val collectReportsEnabled: Boolean =
            features.optBoolean("collect_reports", true)
        val featureSettings = FeatureSettings(collectReportsEnabled)
        // An explicit expires_at wins. Otherwise expiry is now plus cache_duration seconds in
        // milliseconds, so 3600 gives now + 3,600,000, and 1000L keeps the product from
        // overflowing Int.
        val expiresAt: Long =
            if (json.has("expires_at")) json.optLong("expires_at") else cacheDuration * 1000L + System.currentTimeMillis()

        return SettingsResult(
            expiresAt,
            appSettings,
            sessionSettings,
            featureSettings
        )
    }

    /**
     * Unlisted codes map to an empty name. Codes 6, 7 and 8 are logged as errors with the
     * throwable, which must then be a Throwable or null or the cast throws. All other codes are
     * logged at debug level without it.
     */
    override fun onResult(resultCode: Int, throwable: Serializable?) {
        val result: String =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                else -> ""
            }

        when (resultCode) {
            6,
            7,
            8,
                -> Log.e("ProfileInstaller", result, throwable as Throwable?)

            else -> Log.d("ProfileInstaller", result)
        }
    }

    override fun createFromFamily(fontFamily: FontFamily, weight: FontWeight, fontFlags: Int): Typeface {
        return createTypeface(fontFamily.name, weight, fontFlags)
    }

    override fun onHandlerRegistrationFailed(handler: BreadcrumbHandler) {
        // Level 3 is Log.DEBUG, so nothing is logged unless debug logging is on for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null as Throwable?)
        }
    }

    override fun tokenEndpoint(): String {
        return "oauth/access_token"
    }

    override fun createDefaultTypeface(weight: FontWeight, fontFlags: Int): Typeface {
        return createTypeface(null, weight, fontFlags)
    }

    /**
     * Status is 0 when neither version exists, -1 when the local version is at least the remote
     * one, and 1 otherwise. The remote lookup flag is true only when there is no local version.
     * Examples: local 3 and remote 5 give 1, 5 and 5 give -1, 0 and 2 give 1, and 4 and 0 give -1.
     */
    override fun resolve(context: Context, id: String, checker: ResolveChecker): ResolveResult {
        val result: ResolveResult = ResolveResult()
        val local: Int = checker.localVersion(context, id)
        result.localVersion = local
        var status: Int = 1
        var base: Int = 0
        val remote: Int
        if (local != 0) {
            remote = checker.remoteVersion(context, id, false)
            result.remoteVersion = remote
        } else {
            remote = checker.remoteVersion(context, id, true)
            result.remoteVersion = remote
        }
        val localVersion: Int = result.localVersion
        if (localVersion == 0) {
            if (remote == 0) {
                result.status = 0
                return result
            }
        } else {
            base = localVersion
        }
        if (base >= remote) {
            status = -1
        }
        result.status = status
        return result
    }

    /**
     * Null returns false. The result is true for an empty or padded string, a reserved first
     * character, a structural or reserved character later on, a reserved word, or a number-shaped
     * string.
     */
    override fun needsQuotes(string: String?): Boolean {
        if (string == null) {
            return false
        }

        val len: Int = string.length
        if (len == 0) {
            // Empty String must be quoted
            return true
        }

        // Leading or trailing whitespace and control characters must be quoted
        if (string.trim { it <= ' ' } != string) {
            return true
        }
        val firstChar: Char = string.get(0)
        if (JsonChars.isReservedFirstChar(firstChar) || JsonChars.isReservedChar(firstChar)) {
            return true
        }
        var i: Int = 1
        while (i < len) {
            val ch: Char = string.get(i)
            when (ch) {
                '}', ']', ',', ':' -> return true
                else -> if (JsonChars.isReservedChar(ch)) {
                    return true
                }
            }
            i++
        }
        if (JsonChars.isReservedWord(string)) {
            return true
        }

        // Anything that looks like a number must be quoted as well
        var ch: Char = string.get(0)
        // && binds tighter than ||, so a leading digit or minus sign starts the number check:
        // digits, then an optional fraction, then an optional exponent. Examples: 42, 1. and 3.14
        // return true from the digit loops, 1e5 returns true from the last loop, and 12ab and 1e
        // return false.
        if (ch >= '0' && ch <= '9' || ch == '-') {
            i = 1
            while (i < len) {
                ch = string.get(i)
                if (ch < '0' || ch > '9') {
                    break
                }
                i++
            }
            if (i == len) {
                return true
            }
            if (ch == '.') {
                i++
            }
            while (i < len) {
                ch = string.get(i)
                if (ch < '0' || ch > '9') {
                    break
                }
                i++
            }
            if (i == len) {
                return true
            }
            // When a sign follows e, both characters are skipped, so 1e+ stops at len and returns
            // false below, while 1e+5 goes on to read 5.
            if (ch == 'E' || ch == 'e') {
                val next: Int = i + 1
                if (next == len) {
                    return false
                }
                val sign: Char = string.get(next)
                if (sign != '+' && sign != '-') {
                    i = next
                } else {
                    i += 2
                    // Reads nothing when the exponent sign is the last character
                    string.getOrNull(i)
                }
            }
            if (i == len) {
                return false
            }
            while (i < len) {
                val digit: Char = string.get(i)
                if (digit < '0' || digit > '9') {
                    break
                }
                i++
            }
            return i == len
        }
        return false
    }

    override fun extendSsoTokenKey(): String {
        return "fb_extend_sso_token"
    }

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun create(dataHolder: DataHolder): Any {
        dataHolder.getProviderFor(UtilProvider::class.java)
        return UtilService()
    }

    /**
     * Every original offset moves one place right, which is consistent with one character being
     * inserted before the text, so 0 maps to 1.
     */
    override fun originalToTransformed(offset: Int): Int {
        return offset + 1
    }

    /**
     * Collapses repeating cycles of frames, such as recursion, keeping the first occurrence of
     * each cycle and at most nine more copies. stamp holds each frame's last index. When a frame
     * reappears, the gap is the candidate cycle length, and it counts as a repeat only if the next
     * frames match the previous cycle one by one. For example, cycle A B repeated 15 times (30
     * frames) yields 20 frames.
     */
    @Suppress("UNCHECKED_CAST")
    override fun trimStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        val stamp: HashMap<StackTraceElement, Int> = HashMap()
        val result: Array<StackTraceElement?> = arrayOfNulls(stackTrace.size)
        // Counts the copies of the current cycle written so far, including the first occurrence;
        // any non-repeating frame resets it to 1.
        var count: Int = 1
        var writeIndex: Int = 0
        var i: Int = 0
        while (i < stackTrace.size) {
            val element: StackTraceElement = stackTrace[i]
            val lastIndex: Int? = stamp.get(element)
            if (lastIndex != null) {
                val length: Int = i - lastIndex
                var duplicate: Boolean = true
                // Check if all elements in the previous sequence
                // are equal to the elements in the current sequence.
                if (i + length > stackTrace.size) {
                    // A cycle that would run past the end cannot repeat fully, so the frame is
                    // copied normally.
                    duplicate = false
                } else {
                    var k: Int = 0
                    while (k < length) {
                        val valA = stackTrace[lastIndex + k]
                        val valB = stackTrace[i + k]
                        if (valA != valB) {
                            duplicate = false
                            break
                        }
                        k++
                    }
                }
                if (duplicate) {
                    // Skip the repeated sequence
                    val skipIndex: Int = i - lastIndex
                    // From the tenth repeat on, the block is dropped without copying, but the scan
                    // still jumps over it.
                    if (count < 10) {
                        // Copy the sequence
                        System.arraycopy(stackTrace, i, result, writeIndex, skipIndex)
                        writeIndex += skipIndex
                        count++
                    }
                    // The next comparison then runs against the latest copy of the cycle.
                    stamp.put(element, i)
                    i += skipIndex
                    continue
                }
            }

            // Reset count
            count = 1
            // Remember where the element was last seen
            stamp.put(element, i)
            // Copy the element
            result[writeIndex] = stackTrace[i]
            writeIndex++
            i++
        }

        val trimmed: Array<StackTraceElement?> = arrayOfNulls(writeIndex)
        System.arraycopy(result, 0, trimmed, 0, writeIndex)
        // When nothing was dropped, including for an empty trace, the input array itself is
        // returned. Otherwise the compacted copy is returned, and its first writeIndex slots are
        // all filled, so the cast holds.
        if (writeIndex < stackTrace.size) {
            return trimmed as Array<StackTraceElement>
        } else {
            return stackTrace
        }
    }

    /**
     * Reverses originalToTransformed, clamping at 0 so that transformed offset 0, before the
     * inserted character, maps to original 0, and 1 maps back to 0 as well.
     */
    override fun transformedToOriginal(offset: Int): Int {
        return (offset - 1).coerceAtLeast(0)
    }
}
