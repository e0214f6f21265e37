/*
 * Adapts one untyped delegate object to several unrelated interfaces and helper tasks. Each
 * constructor sets `kind` and stores a delegate of a particular type. Each method casts `delegate`
 * to the one type it needs, so a method only works on an instance built with a matching delegate;
 * any other delegate fails with a ClassCastException. The tasks include building content info,
 * choosing an insets controller, updating card brands, closing menu panels, registering
 * measurement listeners, encoding JSON, caching parsed compositions and images on disk, checking
 * JOSE critical headers, forwarding breadcrumbs, writing raw bytes, handling socket reconnects and
 * checking a package version.
 */
package app.core

import analytics.AnalyticsEventReceiver
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import animation.Animations
import animation.DecaySpec
import animation.FloatSpec
import animation.animationState
import appcompat.CompatDelegate
import asn1.Encodable
import breadcrumbs.BreadcrumbSource
import cards.BrandsListener
import com.google.android.gms.internal.measurement.S_2
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.g0_2
import composition.CompositionFactory
import composition.CompositionResult
import app.core2.DispatchHelper
import crashlytics.BreadcrumbHandler
import crashlytics.BreadcrumbTask
import crashlytics.CrashCore
import diskcache.DiskEntry
import diskcache.DiskSnapshot
import diskcache.LruDiskCache
import disklrucache.CacheEntry
import disklrucache.CacheSnapshot
import disklrucache.DiskLruCache
import elements.CardNumberController
import elements.CardNumberVisualTransformation
import encoders.EncoderConfig
import encoders.JsonEncoderContext
import events.EventListener
import fetching.Fetcher
import fonts.TypefaceTarget
import gestures.ScrollScope
import image.ImageType
import imagecache.CacheEditor
import images.DiskCacheInitializer
import jose.JoseHeader
import logging.LottieLogger
import logs.LogUtils
import measurement.MeasurementHost
import measurement.MeasurementScope
import menu.MenuBuilder
import menu.MenuPresenterCallback
import model.AutomaticParams
import model.CardRange
import model.ConfirmParams
import model.ConfirmResult
import model.IntentSecret
import model.SetupSecret
import org.json.JSONException
import org.json.JSONObject
import providers.ContextProvider
import app.repository.Repository
import requests.RequestOptions
import snapping.AnimationOutcome
import snapping.DecayAnimator
import snapping.StepCallback
import snapping.animateDecay
import socket.ManagerRef
import socket.ReconnectCallback
import socket.SocketError
import socket.SocketManager
import viewcompat.ContentInfoApi31
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoWrapper
import viewcompat.InsetsControllerApi20
import viewcompat.InsetsControllerApi26
import viewcompat.InsetsControllerApi30
import wrappers.PackageWrappers
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.util.Collections
import java.util.zip.ZipInputStream

/**
 * The class implements many interfaces, but each override depends on `delegate` having been set to
 * the type that override casts to. Calling a method meant for another delegate type throws instead
 * of doing nothing.
 */
open class DelegatingAdapter :
    Animations,
    DecayAnimator,
    ContentInfoBuilder,
    BrandsListener,
    ContextProvider,
    MenuPresenterCallback,
    BreadcrumbSource,
    AnalyticsEventReceiver {

    // The object this adapter forwards to; its type depends on [kind].
    @JvmField
    var delegate: Any? = null

    /**
     * Fixed at construction. Some constructors below pass their own constant; the others take the
     * value from the caller.
     */
    @JvmField
    val kind: Int

    /**
     * The delegate is a Lazy, so the disk cache built by the initializer is only created on the
     * first read of `value`, which happens in putImageInCache.
     */
    constructor(context: Context) {
        this.kind = 26
        delegate = lazy(DiskCacheInitializer(1, 10485760L, this, context))
    }

    /**
     * The delegate is a platform ContentInfo.Builder, which build, setUri, setExtras and setFlags
     * all cast to; ContentInfo exists only from API 31.
     */
    constructor(
        data: ClipData,
        flags: Int,
    ) {
        this.kind = 6
        delegate = ContentInfoApi31.createBuilder(data, flags)
    }

    /**
     * General form, used by fromCollectionInfo. The caller must pair the delegate with the kind
     * the later methods expect.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * The cache becomes the delegate that parseComposition writes its temporary files into.
     */
    constructor(networkCache: NetworkCache, fetcher: Fetcher) {
        this.kind = 0
        this.delegate = networkCache
    }

    /**
     * Chooses the insets controller by SDK level, and each choice receives the same helper built
     * from the view. For example, SDK 28 falls through the first check and gets the API 26
     * variant, while SDK 24 gets the API 20 variant.
     */
    constructor(
        view: View,
        window: Window,
    ) {
        this.kind = 7
        val helper = NetworkCache(view)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 30) {
            val controller = InsetsControllerApi30(window.insetsController, helper)
            // Only the API 30 controller is given the window after construction; the other two
            // take it in their constructors.
            controller.window = window
            delegate = controller
        } else if (sdkInt >= 26) {
            delegate = InsetsControllerApi26(window, helper)
        } else {
            delegate = InsetsControllerApi20(window, helper)
        }
    }

    /**
     * Keeps only the scope's host, which isPlayStoreVersionSupported reads for its context and
     * logger.
     */
    constructor(scope: MeasurementScope) {
        this.kind = 20
        this.delegate = scope.host
    }

    /**
     * The kind chooses the initial delegate. 24 gives the byte stream used by writeInt,
     * writeEncoded and writeBytes. 29 leaves the declared default of null. Any unlisted kind gets
     * an empty set, which isAllowedFormat reads as its extra allowed names, so only "b64" passes
     * there.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                this.delegate = null
            }
            18 -> {
                this.delegate = SparseArray<Any?>(10)
            }
            24 -> {
                this.delegate = ByteArrayOutputStream()
            }
            29 -> {
            }
            else -> {
                this.delegate = Collections.emptySet<Any>()
            }
        }
    }

    /**
     * Valid only after the ClipData constructor; the built platform object is wrapped twice before
     * it is returned.
     */
    override fun build(): ContentInfoWrapper =
        ContentInfoWrapper(DispatchHelper((this.delegate as ContentInfo.Builder).build()))

    override fun getContext(): Any =
        (this.delegate as ContextHolder).context as Context

    /**
     * Replaces whatever delegate was there with the receiver, which logAnalyticsEvent later reads.
     * The message is logged only when debug level (3) is enabled for the tag.
     */
    override fun setEventReceiver(receiver: BreadcrumbHandler) {
        this.delegate = receiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * The animation state starts at value 0 with the given velocity. The delegate supplies the
     * decay spec and the offset is passed through unchanged.
     */
    override suspend fun animateFloat(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onStep: StepCallback,
    ): AnimationOutcome =
        animateDecay(scope, offset, animationState(0.0f, velocity), this.delegate as DecaySpec, onStep)

    override fun setUri(uri: Uri?) {
        ContentInfoApi31.setUri(delegate as ContentInfo.Builder, uri)
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi31.setExtras(delegate as ContentInfo.Builder, extras)
    }

    /**
     * An empty list leaves the current pan length alone but still replaces the brand state with an
     * empty list. Brands keep first-seen order with repeats dropped, so ranges with brands A, A, B
     * give [A, B].
     */
    override fun updateCardBrands(uiStateList: List<*>) {
        val firstRange = uiStateList.firstOrNull() as CardRange?
        val controller = this.delegate as CardNumberController
        if (firstRange != null) {
            (controller.visualTransformation as CardNumberVisualTransformation).panLength = firstRange.panLength
        }
        val brands = uiStateList.map { (it as CardRange).brandInfo.brand }.distinct()
        controller.brands.updateState(null, brands)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(delegate as ContentInfo.Builder, flags)
    }

    /**
     * Returns the same delegate spec whatever the index is.
     */
    override operator fun get(index: Int): FloatSpec {
        return this.delegate as FloatSpec
    }

    /**
     * For a submenu, the panel is looked up by the root menu. It is reported closed with the root
     * menu and then closed with true. A root menu's panel is closed with the given flag instead.
     * If no panel holds the menu, nothing happens.
     */
    override fun updateMenuSelection(
        item: MenuBuilder,
        checked: Boolean,
    ) {
        var menu = item
        val rootMenu = menu.getRootMenu()
        val isSubMenu = rootMenu !== menu
        if (isSubMenu) {
            menu = rootMenu
        }
        val compatDelegate = this.delegate as CompatDelegate
        val panel = compatDelegate.panels?.firstOrNull { it != null && it.menu === menu }
        if (panel != null) {
            if (isSubMenu) {
                compatDelegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                compatDelegate.closePanel(panel, true)
            } else {
                compatDelegate.closePanel(panel, checked)
            }
        }
    }

    /**
     * Acts only when the menu is its own root, an action bar is present, a window callback exists
     * and the delegate is not destroyed. The return value is true in every case.
     */
    override fun onSubMenuOpened(subMenu: MenuBuilder): Boolean {
        if (subMenu === subMenu.getRootMenu()) {
            val compatDelegate = this.delegate as CompatDelegate
            if (compatDelegate.hasActionBar) {
                val callback = compatDelegate.window.callback
                if (callback != null && !compatDelegate.destroyed) {
                    callback.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    /**
     * Duplicates are detected by equality with the first element of each stored pair, under the
     * lock of the list itself. The new pair is added before any registration attempt, so a second
     * call with the same listener returns early even while the first registration is still
     * pending.
     */
    fun registerEventListener(listener: EventListener) {
        val sdk = this.delegate as g0_2
        val wrapper: c0_2
        synchronized(sdk.c) {
            for (index in 0 until sdk.c.size) {
                if (listener == (sdk.c[index] as Pair<*, *>).first) {
                    Log.w("FA", "OnEventListener already registered.")
                    return
                }
            }
            wrapper = c0_2(listener)
            sdk.c.add(Pair(listener, wrapper))
        }
        // When `f` is present, registration is tried on the calling thread first. The listed
        // exception types fall through to the task passed to `b`, and any other exception
        // propagates. When `f` is absent, the task is submitted directly.
        if (sdk.f != null) {
            try {
                sdk.f.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                when (e) {
                    is RemoteException,
                    is BadParcelableException,
                    is IllegalArgumentException,
                    is IllegalStateException,
                    is NetworkOnMainThreadException,
                    is NullPointerException,
                    is SecurityException,
                    is UnsupportedOperationException,
                    -> Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
                    else -> throw e
                }
            }
        }
        sdk.b(S_2(sdk, wrapper, 2))
    }

    /**
     * The target is refreshed only when setTypeface reports a change.
     */
    fun applyTypeface(typeface: Typeface) {
        val target = delegate as TypefaceTarget
        if (target.setTypeface(typeface)) {
            target.refresh(false)
        }
    }

    /**
     * The request options carry the payment method id as their third value. The repository's
     * result is returned as it is.
     */
    suspend fun callAutomatic(
        what: String,
        paymentMethodId: String,
        clientSecret: String,
        propsMapJson: String,
        displayName: String,
        arg: Int?,
        source: String,
    ) = (this.delegate as Repository).confirmAutomatic(
        AutomaticParams(clientSecret, propsMapJson, displayName, arg, source),
        RequestOptions(4, what, paymentMethodId),
    )

    /**
     * Building the secret inside runCatching turns a bad id into a failed Result. getOrThrow
     * inside mapCatching flattens a failed repository Result into the same outer failure instead
     * of nesting Results.
     */
    suspend fun callWithResult(
        what: String,
        paymentMethodId: String,
        clientSecret: String,
        source: String,
        propsMapJson: String,
    ): Result<ConfirmResult> =
        runCatching { IntentSecret(paymentMethodId) }.mapCatching { secret ->
            (this.delegate as Repository).confirmIntent(
                secret.value,
                ConfirmParams(paymentMethodId, clientSecret, source),
                RequestOptions(4, what, propsMapJson),
            ).getOrThrow()
        }

    /**
     * Same flow as callWithResult, but it uses a setup secret and the repository's setup
     * confirmation.
     */
    suspend fun callAlternate(
        what: String,
        paymentMethodId: String,
        clientSecret: String,
        source: String,
        propsMapJson: String,
    ): Result<ConfirmResult> =
        runCatching { SetupSecret(paymentMethodId) }.mapCatching { secret ->
            (this.delegate as Repository).confirmSetup(
                secret.value,
                ConfirmParams(paymentMethodId, clientSecret, source),
                RequestOptions(4, what, propsMapJson),
            ).getOrThrow()
        }

    /**
     * A new encoder is built from the delegate's config on each call. close and the writer flush
     * run before toString, so buffered output reaches the StringWriter.
     */
    fun toJson(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = this.delegate as EncoderConfig
            val encoder = JsonEncoderContext(
                stringWriter,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues,
            )
            encoder.add(value)
            encoder.close()
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    @Throws(IOException::class)
    fun parseComposition(
        cacheKey: String,
        inputStream: InputStream,
        contentType: String?,
        key: String?,
    ): CompositionResult {
        // A null content type counts as JSON, so only an explicit zip type or a .lottie path
        // selects the zip branch.
        val isZip = (contentType ?: "application/json").contains("application/zip")
        val networkCache = this.delegate as NetworkCache
        val extension: FileExtension
        val result: CompositionResult
        // The query string is cut at the first "?" before the suffix test. For example,
        // "a/anim.lottie?v=2" becomes "a/anim.lottie" and goes to the zip branch.
        if (!isZip && !cacheKey.split("\\?".toRegex())[0].endsWith(".lottie")) {
            LottieLogger.trace()
            extension = FileExtension.JSON
            // Without a key the stream is parsed directly, with no file written and no cache key
            // attached.
            if (key == null) {
                result = CompositionFactory.fromJsonStream(inputStream, null)
            } else {
                // With a key the stream is first copied to a temporary cache file, and the
                // composition is parsed back from that file under cacheKey.
                val cachedFile = networkCache.writeTempCacheFile(cacheKey, inputStream, extension)
                result = CompositionFactory.fromJsonStream(FileInputStream(File(cachedFile.absolutePath)), cacheKey)
            }
        } else {
            LottieLogger.trace()
            extension = FileExtension.ZIP
            if (key == null) {
                result = CompositionFactory.fromZipStream(ZipInputStream(inputStream), null)
            } else {
                val cachedFile = networkCache.writeTempCacheFile(cacheKey, inputStream, extension)
                result = CompositionFactory.fromZipStream(ZipInputStream(FileInputStream(cachedFile)), cacheKey)
            }
        }
        // The rename runs only after a successful parse with a key, so a failed parse leaves the
        // temporary file in place.
        if (key != null && result.value != null) {
            val fileName = NetworkCache.filenameForUrl(cacheKey, extension, true)
            val tempFile = File(networkCache.parentDir(), fileName)
            // Every ".temp" in the absolute path is removed to form the target name.
            val newFileName = tempFile.absolutePath.replace(".temp", "")
            val newFile = File(newFileName)
            val renamed = tempFile.renameTo(newFile)
            newFile.toString()
            LottieLogger.trace()
            // A failed rename is only logged; the parsed result is still returned.
            if (!renamed) {
                LottieLogger.warning("Unable to rename cache file " + tempFile.absolutePath + " to " + newFile.absolutePath + ".")
            }
        }
        return result
    }

    /**
     * A header with no critical parameters is accepted. Each listed name must be "b64" or be in
     * the delegate set. For example, ["b64", "exp"] with an empty set returns false at "exp".
     */
    fun isAllowedFormat(contentFormatRequest: JoseHeader): Boolean {
        val criticalParams = contentFormatRequest.criticalParams ?: return true
        for (param in criticalParams) {
            if (Collections.singleton("b64").contains(param) ||
                Collections.unmodifiableSet(this.delegate as Set<*>).contains(param)
            ) {
                continue
            }
            return false
        }
        return true
    }

    /**
     * The edit is completed and the entry is read under the cache's lock, so the snapshot reflects
     * the committed edit. A missing entry gives null.
     */
    fun getDiskEntry(): CacheSnapshot? {
        val editor = this.delegate as CacheEditor
        val cache = editor.cache as LruDiskCache
        val snapshot: DiskSnapshot?
        synchronized(cache) {
            editor.complete(true)
            snapshot = cache.get((editor.entry as DiskEntry).key)
        }
        return if (snapshot != null) CacheSnapshot(snapshot, 1) else null
    }

    fun putImageInCache(
        key: String,
        bitmap: Bitmap,
    ) {
        // The disk key is the decimal text of String.hashCode, for example "-123" for a key
        // hashing to -123, so different keys with equal hashes share one entry.
        val hashKey = key.hashCode().toString()
        var editor: CacheEditor? = null
        var snapshot: CacheSnapshot? = null
        val cached = try {
            snapshot = ((this.delegate as Lazy<*>).value as DiskLruCache?)?.get(key.hashCode().toString())
            snapshot != null
        } catch (e: IOException) {
            Log.e("stripe_image_disk_cache", "error reading from cache", e)
            false
        }
        // Any snapshot found is closed, then the method returns if the entry already exists, so
        // existing images are never overwritten. A read IOException is logged and treated as a
        // miss.
        snapshot?.close()
        if (cached) {
            return
        }
        try {
            // A null cache or a null editor ends the method without writing.
            editor = ((this.delegate as Lazy<*>).value as DiskLruCache?)?.edit(hashKey) ?: return
            // An unknown suffix makes compressFormatFor throw IllegalArgumentException, which the
            // IOException handler below does not catch.
            val format = compressFormatFor(key)
            val quality = when (format) {
                Bitmap.CompressFormat.JPEG,
                Bitmap.CompressFormat.WEBP,
                -> 80
                Bitmap.CompressFormat.PNG -> 100
                else -> throw IllegalArgumentException("Unexpected compress format: $format")
            }
            var stream: BufferedOutputStream? = null
            // The stream is closed in finally even when compress throws.
            val compressed = try {
                stream = BufferedOutputStream(editor.newOutputStream(), 8192)
                bitmap.compress(format, quality, stream)
            } finally {
                stream?.close()
            }
            if (compressed) {
                val cache = (this.delegate as Lazy<*>).value as DiskLruCache?
                if (cache != null) {
                    // After a successful compress, the cache is trimmed and its journal flushed
                    // under the cache lock; a closed journal throws IllegalStateException.
                    synchronized(cache) {
                        if (cache.journalWriter == null) {
                            throw IllegalStateException("cache is closed")
                        }
                        cache.trimToSize()
                        cache.journalWriter.flush()
                    }
                }
                val hasErrors = editor.hasErrors
                val owner = editor.cache as DiskLruCache
                // An editor with errors completes unsuccessfully and its entry key is removed, so
                // no partial file stays under that key.
                if (hasErrors) {
                    DiskLruCache.completeEdit(owner, editor, false)
                    owner.remove((editor.entry as CacheEntry).key)
                    return
                }
                DiskLruCache.completeEdit(owner, editor, true)
                return
            }
            // Reached when compress returns false: the edit is aborted and logged.
            editor.abort()
            Log.e("stripe_image_disk_cache", "ERROR on: image put on disk cache $hashKey")
            return
        } catch (e: IOException) {
        }
        // Reached only through an IOException. Abort failures are swallowed so the original error
        // path ends quietly.
        LogUtils.logConcat("ERROR on: image put on disk cache ", hashKey, "stripe_image_disk_cache")
        editor?.let { runCatching { it.abort() } }
    }

    override fun logAnalyticsEvent(
        name: String,
        params: Bundle,
    ) {
        // Events arriving before a receiver is registered are dropped.
        val receiver = this.delegate as BreadcrumbHandler?
        if (receiver != null) {
            try {
                // The breadcrumb is the "$A$:" prefix followed by the event JSON. Its timestamp is
                // milliseconds since the core's start time, and writing it is handed to the
                // controller's worker.
                val breadcrumb = "\$A\$:" + buildEventJson(name, params)
                val core = receiver.core as CrashCore
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                controller.worker.submit(BreadcrumbTask(controller, elapsed, breadcrumb))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Writes the int big-endian, because write(int) keeps only the low 8 bits. For example,
     * 0x01020304 becomes the bytes 01 02 03 04.
     */
    fun writeInt(x: Int) {
        val stream = delegate as ByteArrayOutputStream
        stream.write(x ushr 24)
        stream.write(x ushr 16)
        stream.write(x ushr 8)
        stream.write(x)
    }

    /**
     * Any failure, including one from reading `encoded`, is rethrown as a RuntimeException with
     * the same message and cause.
     */
    fun writeEncoded(encodable: Encodable) {
        try {
            (delegate as ByteArrayOutputStream).write(encodable.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * Failures are rethrown the same way as in writeEncoded.
     */
    fun writeBytes(ba: ByteArray) {
        try {
            (delegate as ByteArrayOutputStream).write(ba)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * On error, the reconnecting flag is cleared, a new attempt is started and then
     * reconnect_error is emitted. On success, the attempt count is read before it is reset, so a
     * reconnect after 3 attempts emits 3 and backoff then starts again from 0.
     */
    fun onReconnectResult(error: SocketError?) {
        val callback = delegate as ReconnectCallback
        if (error != null) {
            SocketManager.logger.fine("reconnect attempt error")
            val manager = (callback.owner as ManagerRef).manager as SocketManager
            manager.reconnecting = false
            manager.reconnect()
            ((callback.owner as ManagerRef).manager as SocketManager).emit("reconnect_error", error)
        } else {
            SocketManager.logger.fine("reconnect success")
            val manager = (callback.owner as ManagerRef).manager as SocketManager
            val backoff = manager.backoff
            val attempts = backoff.attempts
            manager.reconnecting = false
            backoff.attempts = 0
            manager.emit("reconnect", attempts)
        }
    }

    /**
     * A missing package manager or any exception from the lookup logs a warning and returns false.
     * Otherwise the result is true only when the installed version code reaches the threshold.
     */
    fun isPlayStoreVersionSupported(): Boolean {
        val host = this.delegate as MeasurementHost
        val versionCode = try {
            val packageManager = PackageWrappers.packageManager(host.context)
            if (packageManager == null) {
                val logger = host.logger
                MeasurementHost.checkInitialized(logger)
                logger.warn.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            packageManager.getPackageInfo(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger = host.logger
            MeasurementHost.checkInitialized(logger)
            logger.warn.logWithArg("Failed to retrieve Play Store version for Install Referrer", e)
            return false
        }
        return versionCode >= 80837300
    }

    companion object {
        @JvmStatic
        fun fromCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
        ): DelegatingAdapter {
            // Wraps a platform CollectionInfo whose hierarchical argument is false, with kind 8.
            return DelegatingAdapter(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode),
                8,
            )
        }

        // Picks the compress format of the first image type whose suffix ends the url.
        @JvmStatic
        fun compressFormatFor(
            url: String,
        ): Bitmap.CompressFormat {
            // Suffix matching ignores case, so the order of the entries decides ties. A url that
            // ends with a query string, such as "photo.jpg?x=1", matches no suffix and throws.
            val imageType = ImageType.entries.firstOrNull { type ->
                type.suffixes.any { suffix -> url.endsWith(suffix, ignoreCase = true) }
            }
            return imageType?.compressFormat
                ?: throw IllegalArgumentException("Unexpected image format: $url")
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(name: String, bundle: Bundle): String {
            val jsonObject = JSONObject()
            val parameters = JSONObject()
            // Every bundle key is copied. org.json drops a key whose value is null, so null
            // parameters are absent from the output.
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            // The output has the shape {"name": ..., "parameters": {...}}. The JSONException
            // declared on this method is caught by logAnalyticsEvent.
            jsonObject.put("name", name)
            jsonObject.put("parameters", parameters)
            return jsonObject.toString()
        }
    }
}
