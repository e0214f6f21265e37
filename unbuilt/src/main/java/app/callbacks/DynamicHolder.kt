/*
 * Holds an integer type tag and two untyped slots, value and payload, and gives them different
 * jobs depending on which constructor filled them. Each method casts the slots to the types it
 * expects, so a method works only on an instance built by the matching constructor; a mismatch
 * fails with ClassCastException. The jobs include assembling a card account-range repository with
 * analytics, reading registrar class names from service metadata, searching child views against
 * parent bounds, forwarding action mode callbacks, running handler maps with rollback, binding SQL
 * arguments, and queuing crash report uploads. The companion object counts wrapped rows and
 * pre-quotes names as JSON strings.
 */
package app.callbacks

import analytics.AnalyticsRequestExecutor
import analytics.RequestOptions
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.BaseBundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.Menu
import android.view.View
import api.AnalyticsRequestFactory
import api.ApiRepository
import bounds.BoundFlags
import buffers.ByteSequence
import buffers.ByteSequenceOptions
import buffers.SegmentBuffer
import cards.AccountRangeSource
import cards.CardNumber
import cards.NoAccountRangeSource
import checks.Checks
import com.google.android.gms.internal.measurement.a2_2
import com.google.android.gms.tasks.Task
import com.stripe.android.networking.PaymentAnalyticsEvent
import combining.CombinedFlow
import components.ComponentRegistry
import crash.CrashController
import crash.CrashListener
import crash.ReportState
import crash.SessionReport
import crashfiles.FileStore
import delegate.FadeListener
import delegate.WindowDelegate
import events.RegistryListener
import flows.ConstantFlow
import ipc.CompatMessenger
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import jsonwriter.QuotingWriter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import layout.BoundsCallback
import menus.MenuAdapter
import menus.MenuModel
import arraymaps.SmallArrayMap
import modes.ModeBase
import org.json.JSONObject
import payments.PaymentConfig
import payments.PaymentConfigStore
import rangemodel.AccountRange
import rangeparsing.AccountRangeParser
import ranges.RemoteAccountRangeSource
import registrars.RegistrarProvider
import reportfiles.ReportFile
import reports.ReportTransforms
import repository.AccountRangeRepository
import results.ResultCallback
import runners.RunnableTask
import settings.AppSettings
import shared.SharedHolder
import solver.GoalRow
import solver.GoalVariable
import sourceoptions.SourceOptions
import sources.DataSource
import sqlite.SqlQuery
import sqlite.SqlStatement
import streamio.DataStream
import streamio.StreamConsumer
import streams.StateFlowAdapter
import taskhelpers.TaskUtils
import taskutil.BasicTask
import taskutil.CompletionListener
import taskutil.SuccessStep
import taskutil.TaskCompletion
import uploads.UploadTask
import viewsupport.InsetsSupport
import viewsupport.ViewSupport

/**
 * Implements several callback interfaces at once, and most overrides cast value or payload to a
 * fixed type, so a caller must only use the interface that matches the constructor that built the
 * instance.
 */
class DynamicHolder : Cacheable, AccountRangeSource, SuccessStep, StreamConsumer, CompletionListener, ResultCallback, SqlQuery {

    /**
     * Set by each constructor; toString is the only method here that reads it, and it only
     * branches on 8.
     */
    var type : Int
    /**
     * Mutable, unlike payload, which is fixed once a constructor finishes.
     */
    var value : Any? = null
    val payload : Any?

    constructor(type: Int, payload: Any?, value: Any?, flag: Boolean) {
        this.type = type
        this.payload = payload
        this.value = value
    }

    /**
     * The argument order differs from the four-argument constructor; jsonQuoteAll uses this one,
     * passing the copied names, 9 and the quoted options.
     */
    constructor(value: Any?, type: Int, payload: Any?) {
        this.type = type
        this.value = value
        this.payload = payload
    }

    /**
     * Type 15 keeps a retry state in value and wraps the same MutableStateFlow in payload, so
     * changes made by updateRetryCount show through the adapter. Type 17 makes two
     * SparseIntArrays, of which clearCounts empties only value. Any other type makes two TreeMaps,
     * which runRunHandlers-style use reads as handlers in value and follow-ups in payload.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            15 -> {
                // The count starts at Int.MIN_VALUE, so one updateRetryCount(true) gives
                // (Int.MIN_VALUE + 1, true).
                val state = MutableStateFlow(Pair<Int, Boolean?>(Int.MIN_VALUE, null))
                this.value = state
                this.payload = StateFlowAdapter(state, 14)
            }

            17 -> {
                this.value = SparseIntArray()
                this.payload = SparseIntArray()
            }

            else -> {
                this.value = TreeMap<Any, Any>()
                this.payload = TreeMap<Any, Any>()
            }
        }
    }

    /**
     * Type 23 prepares getStringResource, with Resources in value and the package name of a fixed
     * resource id in payload. Any other type prepares sendAnalyticsEvent and buildPaymentSetup,
     * with an executor in value and the application context in payload.
     */
    constructor(
        context: Context,
        type: Int
    ) {
        this.type = type
        when (type) {
            23 -> {
                Checks.notNull(context)
                val resources = context.resources
                this.value = resources
                this.payload = resources.getResourcePackageName(2131886204)
            }

            else -> {
                val analyticsRequestExecutor = AnalyticsRequestExecutor()
                // The passed type is overridden here, so for example a caller passing 5 ends up
                // with type 6.
                this.type = 6
                this.value = analyticsRequestExecutor
                this.payload = context.applicationContext
            }
        }
    }

    /**
     * Only two interface descriptors are accepted: a plain messenger is stored in value and a
     * compat messenger in payload, leaving the other slot null. Any other descriptor is logged and
     * a RemoteException is thrown, so no instance is created.
     */
    @Throws(RemoteException::class)
    constructor(
        binder: IBinder
    ) {
        type = 16
        val descriptor = binder.interfaceDescriptor
        if ("android.os.IMessenger" == descriptor) {
            this.value = Messenger(binder)
            this.payload = null
        } else {
            if ("com.google.android.gms.iid.IMessengerCompat" != descriptor) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $descriptor")
                throw RemoteException()
            }
            this.payload = CompatMessenger(binder)
            this.value = null
        }
    }

    /**
     * The listener is registered with this instance before value is set, and value then starts as
     * an empty HashSet.
     */
    constructor(
        registry: ComponentRegistry,
        store: SharedHolder
    ) {
        type = 2
        this.payload = store
        registry.addListener(RegistryListener(this, 0))
        this.value = HashSet<Any>()
    }

    /**
     * Keeps content in payload and source in value under type 19.
     */
    constructor(content: String, source: DataSource, options: SourceOptions) {
        this.type = 19
        payload = content
        this.value = source
    }

    /**
     * buildPaymentSetup creates one of these as its setup observer, and updates() hands back the
     * payload flow, which is built around Boolean.FALSE.
     */
    constructor(store: SharedHolder) {
        this.type = 7
        value = store
        payload = ConstantFlow(java.lang.Boolean.FALSE, 9)
    }

    /**
     * Each source is turned into a flow and all of them are combined into payload in list order;
     * an empty list gives a CombinedFlow over an empty array.
     */
    constructor(
        count: Int?,
        sources: List<FlowSource>
    ) {
        type = 0
        this.value = count
        val flows = sources.map { it.asFlow() }.toList().toTypedArray()
        payload = CombinedFlow(flows, 6)
    }

    /**
     * Only payload is set here, so value stays null and toString renders "[ ] null" for such an
     * instance.
     */
    constructor(row: GoalRow) {
        type = 8
        payload = row
    }

    /**
     * The BoundFlags in payload acts as scratch state for findViewWithinBounds and
     * checkViewVisible; every call overwrites all five of its fields before matching, so a result
     * never depends on the previous call.
     */
    constructor(callback: BoundsCallback) {
        type = 18
        this.value = callback
        val flags = BoundFlags()
        flags.boundFlags = 0
        this.payload = flags
    }

    /**
     * Needs the non-23 context constructor (context in payload, executor in value). It resolves
     * the publishable key, reports whether a key was available, and builds a remote account-range
     * source when one was found. Without a key it falls back to NoAccountRangeSource, so the
     * repository is built in both cases.
     */
    fun buildPaymentSetup(): AccountRangeRepository {
        val appContext = payload as Context
        val localStore = SharedHolder(appContext, 10)
        val setUpObserver = DynamicHolder(localStore)
        // Any exception while resolving the key, including the IllegalStateException below, is
        // captured in the Result instead of leaving this method.
        val publishableKeyResult = runCatching {
            var config = PaymentConfig.instance
            if (config == null) {
                val prefs = PaymentConfigStore(appContext).prefs
                val key = prefs.getString("key_publishable_key", null)
                config = if (key != null) {
                    PaymentConfig(key, prefs.getString("key_account_id", null))
                } else {
                    null
                }
                if (config == null) {
                    throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                }
                // Caching the config means later calls skip the preferences read.
                PaymentConfig.instance = config
            }
            config.publishableKey
        }
        publishableKeyResult.onSuccess {
            sendAnalyticsEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyAvailable, it)
        }
        publishableKeyResult.onFailure {
            // On failure, the event carries a placeholder key because no real key exists.
            sendAnalyticsEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyUnavailable, "pk_undefined")
        }
        val cardMetadata: AccountRangeSource
        // A null exception means success, so getOrThrow below returns the key without throwing.
        if (publishableKeyResult.exceptionOrNull() == null) {
            val publishableKey = publishableKeyResult.getOrThrow()
            val apiRepository = ApiRepository(appContext, { publishableKey })
            val requestOptions = RequestOptions(6, publishableKey, null)
            val rangeStore = SharedHolder(appContext, 10)
            val analyticsRequestExecutor = AnalyticsRequestExecutor()
            val analyticsRequestFactory = AnalyticsRequestFactory(appContext, publishableKey, emptySet())
            val remoteSource = RemoteAccountRangeSource()
            remoteSource.repository = apiRepository
            remoteSource.requestOptions = requestOptions
            remoteSource.localStore = rangeStore
            remoteSource.analyticsRequestExecutor = analyticsRequestExecutor
            remoteSource.analyticsRequestFactory = analyticsRequestFactory
            remoteSource.loading = MutableStateFlow(false)
            cardMetadata = remoteSource
        } else {
            cardMetadata = NoAccountRangeSource(0)
        }
        val emptyStore = SharedHolder(11)
        return AccountRangeRepository(setUpObserver, cardMetadata, emptyStore, localStore)
    }

    /**
     * Expects the file name in value and a FileStore in payload. createNewFile leaves an existing
     * marker in place and its boolean result is ignored; an IOException is only logged, so callers
     * never see a failure.
     */
    fun createMarkerFile() {
        val filename = value as String
        try {
            File((payload as FileStore).rootDir(), filename).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $filename", e)
        }
    }

    /**
     * Expects a Context in value and a ComponentRegistry in payload. A missing PackageManager,
     * missing service info or NameNotFoundException each leave metadata null, which yields an
     * empty list instead of an error.
     */
    fun discoverRegistrars(): ArrayList<RegistrarProvider> {
        val container = ArrayList<RegistrarProvider>()
        val registry = payload as ComponentRegistry
        val context = value as Context
        val serviceClass = registry.serviceClass as Class<*>
        var metadata: BaseBundle? = null
        try {
            val packageManager = context.packageManager
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                // getServiceInfo throws NameNotFoundException for an unknown component, and the
                // catch below handles it.
                val info = packageManager.getServiceInfo(ComponentName(context, serviceClass), 128)
                if (info == null) {
                    Log.w("ComponentDiscovery", "$serviceClass has no service info.")
                } else {
                    metadata = info.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }
        val names: List<String>
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            names = Collections.emptyList()
        } else {
            val found = ArrayList<String>()
            names = found
            for (key in metadata.keySet()) {
                // Both conditions must hold: the entry's value is the registrar marker and its key
                // has the 31-character prefix, so "com.google.firebase.components:a.b.Reg" gives
                // the class name "a.b.Reg".
                if ("com.google.firebase.components.ComponentRegistrar" == metadata.get(key) && key.startsWith("com.google.firebase.components:")) {
                    found.add(key.substring(31))
                }
            }
        }
        for (className in names) {
            container.add(RegistrarProvider(className, 1))
        }
        return container
    }

    // Scans children from fromIndex towards toIndex; returns the first child matching the
    // preferred flags, else the last one matching the acceptable flags.
    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = value as BoundsCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        // toIndex is exclusive in either direction: scanning from 4 to 0 visits 4, 3, 2 and 1, and
        // equal indexes visit nothing and return null.
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.getChildAt(index)
            val childStart = callback.getChildStart(child)
            val childEnd = callback.getChildEnd(child)
            val flags = payload as BoundFlags
            flags.parentStart = parentStart
            flags.parentEnd = parentEnd
            flags.childStart = childStart
            flags.childEnd = childEnd
            // A zero mask skips this check, and a preferred match ends the scan at once.
            if (preferredFlags != 0) {
                flags.boundFlags = preferredFlags
                if (flags.boundsMatch()) {
                    return child
                }
            }
            // Later matches overwrite earlier ones, so the last acceptable child in scan order is
            // returned when nothing preferred matched.
            if (acceptableFlags != 0) {
                flags.boundFlags = acceptableFlags
                if (flags.boundsMatch()) {
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    /**
     * Builds a new request factory on every call so that the given key is used, then hands the
     * request to the executor held in value.
     */
    fun sendAnalyticsEvent(event: PaymentAnalyticsEvent, publishableKey: String) {
        val appContext = payload as Context
        val request = AnalyticsRequestFactory(appContext, publishableKey, emptySet()).createRequest(event)
        (value as AnalyticsRequestExecutor).execute(request)
    }

    /**
     * Uses the type 23 slots. getIdentifier returns 0 when no string of that name exists in the
     * package, and that case is turned into null instead of an exception from getString.
     */
    fun getStringResource(name: String): String? {
        val packageName = payload as String?
        val resources = value as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Only the SparseIntArray in value is emptied; the one in payload keeps its entries.
     */
    fun clearCounts() {
        (value as SparseIntArray).clear()
    }

    /**
     * Prepares the shared BoundFlags exactly as findViewWithinBounds does for one child, but
     * always applies the same fixed mask instead of caller-supplied ones.
     */
    fun checkViewVisible(
        view: View
    ): Boolean {
        val callback = value as BoundsCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val childStart = callback.getChildStart(view)
        val childEnd = callback.getChildEnd(view)
        val flags = payload as BoundFlags
        flags.parentStart = parentStart
        flags.parentEnd = parentEnd
        flags.childStart = childStart
        flags.childEnd = childEnd
        flags.boundFlags = 24579
        return flags.boundsMatch()
    }

    /**
     * The destroy is first forwarded to the ActionMode.Callback held in the wrapper's o field, and
     * only then is the WindowDelegate cleaned up: the pending popup show is removed, the action
     * mode view fades out, actionMode is cleared, insets are requested again and the back callback
     * is updated.
     */
    fun onActionModeDestroyed(
        mode: ModeBase
    ) {
        val wrapper = value as com.google.firebase.messaging.o_2
        val wrappedMode = wrapper.x(mode)
        (wrapper.o as ActionMode.Callback).onDestroyActionMode(wrappedMode)
        val delegate = payload as WindowDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            // Any running fade is cancelled before the new fade-out is stored, so only one
            // animation drives the view at a time.
            delegate.fadeAnimation?.cancel()
            val fadeOut = ViewSupport.animate(delegate.actionModeView)
            fadeOut.alpha(0.0f)
            delegate.fadeAnimation = fadeOut
            fadeOut.setListener(FadeListener(this, 2))
        }
        delegate.actionMode = null
        val subDecor = delegate.subDecor
        val trackedViews = ViewSupport.trackedViews
        InsetsSupport.requestApplyInsets(subDecor)
        delegate.updateBackCallback()
    }

    /**
     * Each MenuModel is mapped to one MenuAdapter in the wrapper's r map, created on first use, so
     * repeated prepares for the same menu reuse the same adapter. The callback's boolean is
     * returned unchanged.
     */
    fun prepareActionMode(mode: ModeBase, menu: MenuModel): Boolean {
        val subDecor = (payload as WindowDelegate).subDecor
        val trackedViews = ViewSupport.trackedViews
        InsetsSupport.requestApplyInsets(subDecor)
        val wrapper = value as com.google.firebase.messaging.o_2
        val wrappedMode = wrapper.x(mode)
        val menus = wrapper.r as SmallArrayMap<MenuModel, Menu>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuAdapter(wrapper.p as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (wrapper.o as ActionMode.Callback).onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    /**
     * Each call raises the count by one and replaces the flag with the argument, even when the
     * flag is unchanged, so the flow receives a new pair each time.
     */
    fun updateRetryCount(retry: Boolean?) {
        val state = value as MutableStateFlow<Pair<Int, Boolean?>>
        state.value = Pair(state.value.first + 1, retry)
    }

    // Runs every handler on the event; a handler whose result is 2 or not numeric
    // has its changes to the event's data rolled back.
    fun runHandlers(
        runtime: com.google.firebase.messaging.o_2,
        event: com.google.android.gms.internal.measurement.c_2
    ) {
        // One argument object is built and shared by every handler and follow-up.
        val argument = a2_2(event)
        val handlers = value as TreeMap<Int, com.google.android.gms.internal.measurement.n_2>
        // TreeMap keys are iterated in ascending order, so lower keys run first and see earlier
        // handlers' kept changes.
        for (key in handlers.keys) {
            // A clone is taken before each handler so that only that handler's changes are undone.
            val saved = event.b.clone()
            val result = handlers[key]!!.d(runtime, Collections.singletonList(argument))
            val code = if (result is com.google.android.gms.internal.measurement.h_2) {
                com.google.android.gms.internal.measurement.h1.e(result.n)
            } else {
                -1
            }
            // Any other code keeps the changes. Code 2, or -1 for a non-numeric result, restores
            // the snapshot; for example a handler returning code 1 keeps its edits.
            if (code != 2 && code != -1) {
                continue
            }
            event.b = saved
        }
        // Follow-ups run after all handlers, again in ascending key order, with no snapshot or
        // rollback; what their numeric results yield is not kept.
        val followUps = payload as TreeMap<Int, com.google.android.gms.internal.measurement.n_2>
        for (key in followUps.keys) {
            val result = followUps[key]!!.d(runtime, Collections.singletonList(argument))
            if (result is com.google.android.gms.internal.measurement.h_2) {
                com.google.android.gms.internal.measurement.h1.e(result.n)
            }
        }
    }

    override fun updates(): Flow<*> {
        return payload as ConstantFlow
    }

    /**
     * The task's outcome is not inspected, so success and failure both remove the value's
     * completion from the shared map in payload.
     */
    override fun onComplete(task: Task<*>) {
        ((payload as SharedHolder).content as MutableMap<Any?, Any?>).remove(value as TaskCompletion)
    }

    /**
     * Expects the destination ByteArray in value and a one-element IntArray cursor in payload. A
     * read of 10 bytes at cursor 0 leaves the cursor at 10 for the next call; the stream is closed
     * even when read throws, and in that case the cursor does not move.
     */
    @Throws(IOException::class)
    override fun consume(stream: DataStream, length: Int) {
        val position = payload as IntArray
        try {
            stream.read(value as ByteArray, position[0], length)
            position[0] += length
        } finally {
            stream.close()
        }
    }

    /**
     * A null bin returns null, while a bin with no stored set returns an empty list. Entries the
     * parser rejects are skipped, but a string that is not valid JSON makes the JSONObject
     * constructor throw.
     */
    override suspend fun getAccountRanges(cardNumber: CardNumber): List<AccountRange>? {
        val bin = cardNumber.bin
        var ranges: ArrayList<AccountRange>? = null
        if (bin != null) {
            // The preferences are reached through a Lazy, so the first call here initializes them.
            val prefs = ((value as SharedHolder).content as Lazy<SharedPreferences>).value
            val stored = prefs.getStringSet(SharedHolder.keyFor(bin), null)
            ranges = ArrayList()
            for (json in stored ?: emptySet()) {
                val range = AccountRangeParser.parse(JSONObject(json))
                if (range != null) {
                    ranges.add(range)
                }
            }
        }
        return ranges
    }

    /**
     * Completes the completion in value exactly once, either failing with the exception or
     * succeeding with the report in payload, which may be null.
     */
    override fun onFinished(e: Exception?) {
        val transform = ReportTransforms.defaultTransform
        val completion = value as TaskCompletion
        if (e != null) {
            completion.fail(e)
        } else {
            completion.complete(payload as SessionReport?)
        }
    }

    override fun sql(): String? {
        return value as String?
    }

    /**
     * For type 8, prints the first nine strength entries in brackets, followed by the variable
     * itself; all other types use the default rendering.
     */
    override fun toString(): String {
        when (type) {
            8 -> {
                val variable = value as GoalVariable?
                var text = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        text = text + (value as GoalVariable).strengthVector[i] + " "
                    }
                }
                return text + "] " + (value as GoalVariable?)
            }
            else -> return super.toString()
        }
    }

    /**
     * A null settings object is logged and turns into an already-completed task with a null
     * result. Otherwise each pending report file gets the organization id and is queued for upload
     * on the controller's worker. The returned task combines the pending work with sendReports on
     * the executor in value, and does not include the queued uploads.
     */
    @Throws(IOException::class)
    override fun then(result: Any?): Task<*> {
        val settings = result as AppSettings?
        val task: BasicTask
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            task = TaskUtils.forResult(null)
        } else {
            val listener = payload as CrashListener
            val controller = listener.controller
            val uploader = controller.reportSender.forSettings(settings)
            for (file in controller.pendingReportFiles()) {
                CrashController.attachOrganization(file, settings.organizationId)
                val reportFile = ReportFile(file, CrashController.reportNameFilter)
                val upload = UploadTask(controller.storage, reportFile, uploader, 13, false)
                val worker = controller.worker
                worker.X(RunnableTask(upload, 8))
            }
            val currentController = listener.controller
            val pending = CrashController.pendingWork(currentController)
            val state = ReportState.from(settings)
            val executor = value as ExecutorService
            task = TaskUtils.whenAll(Arrays.asList<Task<*>>(pending, currentController.reportManager.sendReports(executor, state)))
        }
        return task
    }

    // Bind indexes are 1-based.
    override fun bindStatementArgs(
        statement: SqlStatement
    ) {
        // A null payload binds nothing.
        val args = payload as Array<Any?>?
        if (args != null) {
            val length = args.size
            var index = 0
            while (index < length) {
                val arg = args[index]
                // Incrementing before the bind makes the first element bind at index 1.
                index++
                when (arg) {
                    // Float is widened to double, Int, Short and Byte are widened to long, and
                    // Boolean is bound as 1 or 0. Any other type throws, and the message reports
                    // the 1-based index.
                    null -> statement.bindNull(index)
                    is ByteArray -> statement.bindBlob(index, arg)
                    is Float -> statement.bindDouble(arg.toDouble(), index)
                    is Double -> statement.bindDouble(arg, index)
                    is Long -> statement.bindLong(index, arg)
                    is Int -> statement.bindLong(index, arg.toLong())
                    is Short -> statement.bindLong(index, arg.toLong())
                    is Byte -> statement.bindLong(index, arg.toLong())
                    is String -> statement.bindString(index, arg)
                    is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException(
                        "Cannot bind " + arg + " at index " + index +
                            " Supported types: null, byte[], float, double, long, int, short, byte, string"
                    )
                }
            }
        }
    }

    companion object {

        // Counts the rows needed when items wrap after perRow per row.
        @JvmStatic
        fun countRows(itemCount: Int, perRow: Int): Int {
            // With 7 items and 3 per row, column reaches 3 after items 3 and 6, each time adding a
            // row and resetting to 0. Item 7 leaves column at 1, so the partial row counts and the
            // result is 3. With zero items the result is 0.
            var column = 0
            var rows = 0
            for (i in 0 until itemCount) {
                column++
                if (column == perRow) {
                    rows++
                    column = 0
                } else if (column > perRow) {
                    rows++
                    column = 1
                }
            }
            return if (column > 0) rows + 1 else rows
        }

        // Encodes each name as a quoted JSON string and keeps its bytes after the opening quote.
        @JvmStatic
        fun jsonQuoteAll(vararg names: String): DynamicHolder {
            try {
                // One buffer is reused for all names; readBytes(buffer.size) below drains it
                // completely, so each name starts from an empty buffer.
                val quoted = arrayOfNulls<ByteSequence>(names.size)
                val buffer = SegmentBuffer()
                for (i1 in names.indices) {
                    val name = names[i1]
                    val replacements = QuotingWriter.replacementChars
                    buffer.writeByte(34)
                    val length = name.length
                    var last = 0
                    for (i3 in 0 until length) {
                        val c = name[i3]
                        val replacement: String?
                        if (c < '\u0080') {
                            replacement = replacements[c.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < i3) {
                            buffer.writeUtf8(last, i3, name)
                        }
                        buffer.writeUtf8(replacement)
                        last = i3 + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(last, length, name)
                    }
                    buffer.writeByte(34)
                    // Skip the opening quote; the closing one stays.
                    buffer.readByte()
                    quoted[i1] = buffer.readBytes(buffer.size)
                }
                // The result holds a copy of the names as value, type 9, and the quoted sequences
                // wrapped as options in payload.
                return DynamicHolder(names.clone(), 9, ByteSequenceOptions.of(quoted))
            } catch (e: IOException) {
                // An IOException from the buffer is rethrown as an AssertionError, so callers
                // never handle a checked exception.
                throw AssertionError(e)
            }
        }
    }
}
