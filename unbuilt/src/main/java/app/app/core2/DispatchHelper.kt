/*
 * Runs many unrelated jobs through one delegate: each constructor picks an integer kind and stores
 * a matching object in target, and most methods cast target to the type they need, so calling a
 * method on an instance built for another kind fails at that cast. The largest path decodes a
 * QR-style bit grid: unmask it, mark the function patterns, read codewords in a zig-zag,
 * de-interleave the blocks, correct errors, then parse the segments, with one retry on the
 * mirrored grid. Other paths build telemetry request parameters and turn form field specs into UI
 * elements. Smaller members keep a key-to-value-or-set map, cancel or resume queued frame
 * requests, forward spring and decay animation math, and relay insets, packets and location
 * requests.
 */
package app.core2

import accessibility.NodeInfoHandle
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase

import android.app.Service
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.view.ContentInfo
import android.view.View

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet

import awaiting.PendingContinuation

import bits.BitGrid
import bits.CharsetEci

import bitstream.BitReader

import blockspec.BlockSpec

import bridge.ProviderBridge

import callbacks.HelperCallback

import clientimpl.ContextClient

import clients.ClientFactory

import com.google.firebase.messaging.o_2

import core.AnimationSet
import core.DecaySpec
import core.EnumOrdinals
import core.FloatSpring
import core.MotionVector
import core.VectorSpec
import core.animationState

import correction.ErrorCorrector

import dropdowns.SimpleDropdownConfig

import engine.EngineTransport

import errors.UnmatchedSpecException

import formargs.FormInputs

import formconfig.AddressCollectionMode
import formconfig.CollectionMode

import formelements.CheckboxController
import formelements.CheckboxElement
import formelements.CountryElement
import formelements.CountryListConfig
import formelements.DropdownController
import formelements.FieldIdentifier
import formelements.OtpConfig
import formelements.OtpElement
import formelements.TextElement
import formelements.TextFieldController

import formspecs.AccountFieldSpec
import formspecs.AccountTextConfig
import formspecs.AddressFieldSpec
import formspecs.CardBillingElement
import formspecs.CardBillingFieldSpec
import formspecs.CardDetailsElement
import formspecs.CardDetailsFieldSpec
import formspecs.ConsentCheckboxSpec
import formspecs.CountrySelectionSpec
import formspecs.DropdownElement
import formspecs.DropdownFieldSpec
import formspecs.DropdownOptions
import formspecs.EmailFieldSpec
import formspecs.EmptyElement
import formspecs.EmptyFieldSpec
import formspecs.FieldSpec
import formspecs.MandateTextFieldSpec
import formspecs.MerchantHeaderSpec
import formspecs.MerchantLabelElement
import formspecs.MerchantLabelSpec
import formspecs.MerchantMandateSpec
import formspecs.MerchantNoticeSpec
import formspecs.NameFieldSpec
import formspecs.NoticeFieldSpec
import formspecs.OtpFieldSpec
import formspecs.PhoneFieldSpec
import formspecs.PlaceholderFieldSpec
import formspecs.PlaceholderKind
import formspecs.ReferenceElement
import formspecs.ReferenceFieldSpec
import formspecs.ReferenceTextConfig
import formspecs.SimpleDropdownElement
import formspecs.SimpleDropdownSpec
import formspecs.SplitTextFieldSpec
import formspecs.StaticTextElement
import formspecs.StaticTextFieldSpec
import formspecs.TextInputFieldSpec

import foundation.FrameRequest
import foundation.ScrollSession

import galois.CorrectionFailedException
import galois.GaloisFields

import gmsbase.BaseClient

import gmscall.ClientCall

import holders.Registry
import holders.SingleHolder

import imagecache.BitmapMemoryCache

import insets.InsetState

import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.CancellationException

import legacy.LegacyBackend

import location.LocationClient
import location.LocationServiceProxy
import location.ParcelCodec
import location.TaskCallbackBinder

import locationrequest.RequestParcel

import mapping.MapBuilders

import app.remote.MeasurementLogger
import measurement.MeasurementRuntime
import measurement.MeasurementTask

import modern.ModernBackend

import packets.EnginePacket

import placeholders.PlaceholderResolver

import qrdecode.CodewordBlock
import qrdecode.MaskPattern
import qrdecode.MirrorMetadata
import qrdecode.SegmentDecoder
import qrdecode.SegmentMode

import qrparse.GridReader

import readerrors.BadChecksumException
import readerrors.BadFormatException

import requests.QueryBlock

import results.DecodedSymbol

import sections.Sections

import shared.MultiHolder

import snapping.ApproachResult
import snapping.DecayApproach
import snapping.SnapDecay
import snapping.StepCallback

import support.ClientInfo
import support.SpecOrderComparator

import tasks.TaskSource

import telemetry.RequestRunner
import telemetry.SessionIds
import telemetry.TelemetryRequest

import textconfig.SecondaryTextConfig

import vectors.RequestVector

import viewcompat.ContentInfoView
import viewcompat.InsetsListener
import viewcompat.InsetsSnapshot

/**
 * Multi-purpose delegate; [kind] selects which role the instance plays and what [target] holds.
 */
open class DispatchHelper : VectorSpec, DecayApproach, ContentInfoView, ClientCall, InsetsListener, ClientFactory,
    ProviderBridge {
    /**
     * Set once at construction, either by the caller or by the constructor that matches the
     * target's type; among the methods only toString reads it, and kind 7 makes it print the
     * wrapped ContentInfo.
     */
    @JvmField
    val kind: Int

    /**
     * The object each role works on; its runtime type must match what the called method casts it
     * to, for example a RequestVector for cancelRequests or a MutableScatterMap for putValue; the
     * kind 14 constructor leaves it null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Generic constructor: the caller pairs kind with a matching target, and nothing here checks
     * that pairing.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    companion object {
        /**
         * Process-wide helper created by getInstance with kind 0, which goes through the Context
         * constructor into its sign-in store branch.
         */
        @JvmField
        var instance: DispatchHelper? = null

        /**
         * Gets the current instance of the helper, creates one if needed.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DispatchHelper {
            // Only the application context is passed on, so the shared instance does not keep a
            // shorter-lived context; on later calls the argument is ignored and the first instance
            // is returned, and the method is synchronized so concurrent first calls build a single
            // instance.
            val appContext = context.applicationContext
            val localInstance = instance ?: DispatchHelper(appContext, 0).also { instance = it }
            return localInstance
        }
    }

    fun getOrNull(virtualViewId: Int): NodeInfoHandle? {
        return null
    }

    fun getOrNullAlt(virtualViewId: Int): NodeInfoHandle? {
        return null
    }

    /**
     * The cast accepts null or a ByteArray; any other value throws ClassCastException, and target
     * is left unchanged.
     */
    fun setBytes(values: Any?) {
        target = values as ByteArray?
    }

    fun cancelRequests(reason: CancellationException) {
        val requests = target as RequestVector
        val size = requests.size
        // All continuations are copied out before any is cancelled, so the second loop does not
        // depend on the vector if cancelling removes entries from it; afterwards the vector must
        // be empty, and any request still present raises IllegalStateException. An empty vector
        // passes straight through.
        val continuations = arrayOfNulls<PendingContinuation>(size)
        for (i in 0 until size) {
            continuations[i] = (requests.content[i] as FrameRequest).continuation
        }
        for (i in 0 until size) {
            continuations[i]!!.cancel(reason)
        }
        if (!requests.isEmpty()) {
            throw IllegalStateException("uncancelled requests present")
        }
    }

    /**
     * Reaches the Context through a Registry whose holder is a MultiHolder wrapping it, and wraps
     * that context in a new ContextClient on every call.
     */
    override fun createViewHolder(): Any {
        val context = ((target as Registry).holder as MultiHolder).value as Context
        return ContextClient(context)
    }

    /**
     * This and the other ContentInfo accessors, getSource2, getContentInfo and getClipData, read
     * the ContentInfo stored by the kind 7 constructor.
     */
    override fun getFlags2(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Resumes every queued frame request with Unit in index order while iterating the live vector,
     * then clears the vector in one step after the loop.
     */
    fun resumeAllRequests() {
        val requests = target as RequestVector
        for (i in 0..requests.size - 1) {
            (requests.content[i] as FrameRequest).continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    /**
     * Adds the bitmap to the cache unless an entry for the key's hash already exists.
     */
    @Synchronized
    fun cacheBitmap(key: String, bitmap: Bitmap) {
        // Entries are keyed by the decimal form of key.hashCode(), so two keys with equal hashes
        // share one slot and the first bitmap stays: "Aa" and "BB" both hash to 2112, so caching
        // "BB" after "Aa" does nothing. Being synchronized makes the check and the put one step
        // for callers of this method.
        val cache = target as BitmapMemoryCache
        if (cache.get(key.hashCode().toString()) == null) {
            cache.put(key.hashCode().toString(), bitmap)
        }
    }

    /**
     * Clears the stored preferences.
     */
    @Synchronized
    fun clearPreferences() {
        // Takes both this helper's monitor and the store's own lock, so the clear cannot
        // interleave with other code holding that lock; the finally block releases the lock even
        // when editing throws.
        val store = target as SignInStore
        val lock = store.lock
        lock.lock()
        try {
            // apply() commits the emptied preferences to memory at once and writes them to disk
            // asynchronously.
            store.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    fun getServiceState(): MeasurementLogger {
        // Gets the measurement runtime for the Service held in target, makes sure its logger is
        // ready, and only then returns that logger.
        val logger = MeasurementRuntime.obtain(target as Service, null, null).logger
        MeasurementRuntime.ensureReady(logger)
        return logger
    }

    /**
     * The cast only checks that target has the expected type and throws otherwise; whenever it
     * passes, the result is false.
     */
    override fun isEnabled(): Boolean {
        target as o_2
        return false
    }

    override suspend fun animateDecay(
        scope: ScrollSession,
        offset: Float,
        velocity: Float,
        onStep: StepCallback
    ): ApproachResult {
        // Starts at 0 with the fling velocity and aims at the size of offset in the direction of
        // the velocity, not of offset: offset -120 with velocity 800 gives 120, with velocity -800
        // gives -120, and with velocity 0 gives 0. The decay spec in target and onStep are passed
        // through to SnapDecay.
        val animationState = animationState(0.0f, velocity)
        val distance = Math.abs(offset)
        return SnapDecay.animate(
            scope, Math.signum(velocity) * distance, offset, animationState, target as DecaySpec, onStep
        )
    }

    /**
     * This and the next three overrides forward their arguments unchanged to the object built by
     * the spring constructor (kind 1), so they work only on instances made by that constructor.
     */
    override fun computeOffset(
        playTimeNanos: Long,
        initialValue: MotionVector,
        targetValue: MotionVector,
        initialVelocity: MotionVector
    ): MotionVector = (target as o_2).i(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun computeDuration(
        initialValue: MotionVector,
        targetValue: MotionVector,
        initialVelocity: MotionVector
    ): Long = (target as o_2).b(initialValue, targetValue, initialVelocity)

    override fun computeVelocity(
        initialValue: MotionVector,
        targetValue: MotionVector,
        initialVelocity: MotionVector
    ): MotionVector = (target as o_2).h(initialValue, targetValue, initialVelocity)

    override fun computeFrame(
        playTimeNanos: Long,
        initialValue: MotionVector,
        targetValue: MotionVector,
        initialVelocity: MotionVector
    ): MotionVector = (target as o_2).f(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun toString(): String {
        return when (kind) {
            7 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun getSource2(): Int {
        return (target as ContentInfo).source
    }

    override fun getContentInfo(): ContentInfo {
        return target as ContentInfo
    }

    override fun getClipData(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Copies the left, top and right insets into the shared InsetState and refreshes it; the
     * bottom inset is never read here.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val left = insets.left()
        val state = target as InsetState
        state.left = left
        state.top = insets.top()
        state.right = insets.right()
        // The insets are returned exactly as received, with nothing subtracted.
        state.refresh()
        return insets
    }

    /**
     * Removes [tag] from every scope set; entries left empty or holding only [tag] are dropped.
     */
    @Suppress("UNCHECKED_CAST")
    fun removeFromAllScopes(tag: Any) {
        // A set loses tag wherever it holds it, and its entry goes once the set is empty; a
        // single-value entry goes only when it is tag itself by identity. Example: {a: x, b: {x,
        // y}, c: {x}} with tag x becomes {b: {y}}.
        val map = target as MutableScatterMap<Any, Any>
        map.removeIf { _, currentValue ->
            if (currentValue is MutableScatterSet<*>) {
                val set = currentValue as MutableScatterSet<Any>
                set.remove(tag)
                set.isEmpty()
            } else {
                currentValue === tag
            }
        }
    }

    /**
     * Adds [value] under [key]; a second distinct value turns the entry into a set.
     */
    @Suppress("UNCHECKED_CAST")
    fun putValue(key: Any, value: Any) {
        // A key holds one plain value until a value that is not the same object arrives; the entry
        // then becomes a MutableScatterSet of both, and later values go into that set. Sameness
        // here is identity (!==), while removeValue matches a single value with equals. Example:
        // put(k, a), put(k, b), put(k, a) leaves k mapped to the set {a, b}. Any stored value that
        // is itself a MutableScatterSet is taken to be the set form.
        val map = target as MutableScatterMap<Any, Any>
        map.compute(key) { _, first ->
            if (first == null) {
                value
            } else if (first is MutableScatterSet<*>) { // Value is already multiple.
                (first as MutableScatterSet<Any>).add(value)
                first
            } else if (first !== value) { // Different value. Create new multiple value.
                val newValue = MutableScatterSet<Any>()
                newValue.add(first)
                newValue.add(value)
                newValue
            } else { // Same value, already set.
                first
            }
        }
    }

    /**
     * Removes the specified [value] for the [key]; the key is dropped once no value remains.
     */
    @Suppress("UNCHECKED_CAST")
    fun removeValue(key: Any, value: Any): Boolean {
        val map = target as MutableScatterMap<Any, Any>
        // A missing key returns false without touching the map. Example: with k mapped to the set
        // {a}, removeValue(k, a) empties the set, drops k and returns true; with k mapped to a
        // alone, removeValue(k, b) returns false.
        val tagState = map[key] ?: return false
        return if (tagState is MutableScatterSet<*>) { // Value is already multiple.
            val set = tagState as MutableScatterSet<Any>
            val removed = set.remove(value)
            if (removed && set.isEmpty()) {
                map.remove(key)
            }
            removed
        } else if (tagState == value) { // Value is single and is equal to the specified value.
            map.remove(key)
            true
        } else { // Otherwise do not update the value.
            false
        }
    }

    suspend fun fetchResult(value: String, type: String): Result<Any?> {
        // Wraps value in a QueryBlock and runs it through the RequestRunner held in target under
        // the given type, with an empty list of extras; the runner's Result, success or failure,
        // is returned as is.
        return (target as RequestRunner).run(type, QueryBlock(6, value, null), emptyList())
    }

    fun handlePacket(packet: EnginePacket): Boolean {
        // An "open" packet moves readyState from 1 to 2, marks the transport writable and emits
        // "open"; in any other state an open packet only goes out as a plain packet.
        val transport = target as EngineTransport
        if (transport.readyState == 1 && "open" == packet.type) {
            transport.readyState = 2
            transport.writable = true
            transport.emit("open")
        }
        // A "close" packet sets readyState to 3, emits "close" and returns false without emitting
        // the packet itself; every other packet, "open" included, is emitted as "packet" and the
        // method returns true.
        if ("close" == packet.type) {
            transport.readyState = 3
            transport.emit("close")
            return false
        }
        transport.emit("packet", packet)
        return true
    }

    override fun writeLocationRequest(client: Any?, completionSource: Any?) {
        // Marshals the call by hand: interface token, a 1 marking the request as present, the
        // request, the binder wrapping the TaskSource, then a null string. The remote side reads
        // fields in order, so this order must match it.
        val source = completionSource as TaskSource
        val locationClient: BaseClient = client as LocationClient
        val request = target as RequestParcel
        val service = locationClient.obtainService() as LocationServiceProxy
        val callback = TaskCallbackBinder(source)
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService")
        @Suppress("UNUSED_VARIABLE")
        val marker = ParcelCodec.marker
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        parcel.writeStrongBinder(callback)
        parcel.writeString(null)
        val reply = Parcel.obtain()
        // transact runs synchronously because flags is 0, and readException rethrows any exception
        // the service wrote into the reply; the finally block recycles both parcels even when that
        // throws.
        try {
            service.remote.transact(63, parcel, reply, 0)
            reply.readException()
        } finally {
            parcel.recycle()
            reply.recycle()
        }
    }

    fun onTransact(virtualViewId: Int, info: NodeInfoHandle?, extraDataKey: String?, arguments: Bundle?) {}

    fun onExtras(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Unmasks the grid, reads and error-corrects its codewords and parses the resulting bit stream.
     */
    fun decodeMatrix(parser: GridReader, hints: EnumMap<*, *>?): DecodedSymbol {
        // The grid is modified in place by the unmasking below, which is why decodeWithRetry must
        // call remask before the parser reads the same grid again.
        val version = parser.readVersion()
        val ecLevel = parser.readFormatInfo().ecLevel
        val formatInfo = parser.readFormatInfo()
        val symbolVersion = parser.readVersion()
        // The mask index in the format information selects the mask pattern applied to the data
        // modules.
        val mask = EnumOrdinals.values(8)[formatInfo.maskIndex.toInt()]
        val matrix = parser.grid as BitGrid
        // Unmasks by flipping every module the pattern marks; the grid is taken as square, so
        // height serves as the bound for both axes.
        var y = 0
        var height = matrix.height
        while (y < height) {
            for (x in 0 until height) {
                if (MaskPattern.isMasked(mask, y, x)) {
                    matrix.flip(x, y)
                }
            }
            y++
            height = matrix.height
        }

        // Mark the function patterns so that only data modules are read.
        val sizeOffset = symbolVersion.number * 4
        // A symbol of version n is 4n + 17 modules wide, so version 1 gives 21 and farEdge 13. The
        // template marks the three finder corners together with their separators and format bits
        // (9x9 top left, 8x9 top right, 9x8 bottom left), and from version 7 also the two 6x3
        // version information blocks.
        val dimensionForVersion = sizeOffset + 17
        val bitMatrixWithoutFrame = BitGrid(dimensionForVersion, dimensionForVersion)
        bitMatrixWithoutFrame.setRegion(0, 0, 9, 9)
        val farEdge = sizeOffset + 9
        bitMatrixWithoutFrame.setRegion(farEdge, 0, 8, 9)
        bitMatrixWithoutFrame.setRegion(0, farEdge, 9, 8)
        val alignmentPatternCenters = symbolVersion.alignmentCenters
        val length = alignmentPatternCenters.size
        for (i in 0 until length) {
            val top = alignmentPatternCenters[i] - 2
            for (j in 0 until length) {
                // Every pair of alignment centers gets a 5x5 block, except first-first, first-last
                // and last-first, which fall on finder corners. With centers {6, 22}, only the
                // block centered at (22, 22) is marked.
                if ((i != 0 || j != 0 && j != length - 1) && (i != length - 1 || j != 0)) {
                    bitMatrixWithoutFrame.setRegion(alignmentPatternCenters[j] - 2, top, 5, 5)
                }
            }
        }
        // Timing patterns lie on column 6 and row 6, each starting at 9 and covering only the
        // sizeOffset modules between the finder regions.
        bitMatrixWithoutFrame.setRegion(6, 9, 1, sizeOffset)
        bitMatrixWithoutFrame.setRegion(9, 6, sizeOffset, 1)
        if (symbolVersion.number > 6) {
            val versionInfoStart = sizeOffset + 6
            bitMatrixWithoutFrame.setRegion(versionInfoStart, 0, 3, 6)
            bitMatrixWithoutFrame.setRegion(0, versionInfoStart, 6, 3)
        }

        // Read the codewords in the zig-zag column order.
        val totalCodewords = symbolVersion.totalCodewords
        val errorCorrectionCodeWords = ByteArray(totalCodewords)
        val yy = height - 1
        var x = height - 1
        var readingUp = true
        var offset = 0
        var bitsRead = 0
        var currentByte = 0
        // Walks column pairs from the right edge leftward, reading the right column of each pair
        // first and alternating upward and downward passes. Column 6 holds the vertical timing
        // pattern, so reaching it shifts the pair one to the left: width 21 visits 20, 18, ... 8,
        // then 5, 3, 1. Modules marked in the template are skipped, and the rest are packed most
        // significant bit first, eight per codeword.
        while (x > 0) {
            if (x == 6) {
                x--
            }
            for (row in 0 until height) {
                val rowY = if (readingUp) yy - row else row
                for (col in 0 until 2) {
                    val xx = x - col
                    if (!bitMatrixWithoutFrame.get(xx, rowY)) {
                        bitsRead++
                        currentByte = currentByte shl 1
                        if (matrix.get(xx, rowY)) {
                            currentByte = currentByte or 1
                        }
                        if (bitsRead == 8) {
                            errorCorrectionCodeWords[offset] = currentByte.toByte()
                            offset++
                            bitsRead = 0
                            currentByte = 0
                        }
                    }
                }
            }
            readingUp = !readingUp
            x -= 2
        }
        // Reading fewer codewords than the version expects means the grid does not fit that
        // version and raises BadFormatException.
        if (offset != totalCodewords) {
            throw BadFormatException.instance()
        }
        if (totalCodewords != version.totalCodewords) {
            throw IllegalArgumentException()
        }

        // Split the codewords into their interleaved blocks.
        val ecBlocks = version.blockSets[EnumOrdinals.ordinal(ecLevel)]
        @Suppress("UNCHECKED_CAST")
        val ecBlockArray = ecBlocks.blocks as Array<BlockSpec>
        var totalBlocks = 0
        for (ecBlock in ecBlockArray) {
            totalBlocks += ecBlock.count
        }
        val dataBlocks = arrayOfNulls<CodewordBlock>(totalBlocks)
        var dataBlocksOffset = 0
        val ecCodewordsPerBlock = ecBlocks.ecPerBlock
        for (ecBlock in ecBlockArray) {
            for (i in 0 until ecBlock.count) {
                val numDataCodewords = ecBlock.dataCodewords
                val buffer = ByteArray(ecCodewordsPerBlock + numDataCodewords)
                dataBlocks[dataBlocksOffset] = CodewordBlock(numDataCodewords, buffer, 0)
                dataBlocksOffset++
            }
        }
        val shorterBlocksTotalCodewords = dataBlocks[0]!!.codewords.size
        // Scanning back from the last block for the shorter total size finds where the longer
        // blocks start, on the assumption that they come last; if all blocks are the same size the
        // scan ends at totalBlocks and no block gets the extra data byte.
        var longerBlocksStartAt = totalBlocks - 1
        while (longerBlocksStartAt >= 0 && dataBlocks[longerBlocksStartAt]!!.codewords.size != shorterBlocksTotalCodewords) {
            longerBlocksStartAt--
        }
        longerBlocksStartAt++
        val shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecCodewordsPerBlock
        var rawCodewordsOffset = 0
        // Example: two blocks of 15 data codewords and two of 16, each with 18 error correction
        // codewords, give a shorter total of 33 and longerBlocksStartAt 2. The first 60 bytes fill
        // indexes 0 to 14 in all four blocks, the next 2 go to index 15 of the two longer blocks,
        // and the error correction bytes then land at index i in the shorter blocks and at i + 1
        // in the longer ones.
        for (i in 0 until shorterBlocksNumDataCodewords) {
            for (j in 0 until dataBlocksOffset) {
                dataBlocks[j]!!.codewords[i] = errorCorrectionCodeWords[rawCodewordsOffset]
                rawCodewordsOffset++
            }
        }
        for (j in longerBlocksStartAt until dataBlocksOffset) {
            dataBlocks[j]!!.codewords[shorterBlocksNumDataCodewords] = errorCorrectionCodeWords[rawCodewordsOffset]
            rawCodewordsOffset++
        }
        val max = dataBlocks[0]!!.codewords.size
        for (i in shorterBlocksNumDataCodewords until max) {
            for (j in 0 until dataBlocksOffset) {
                val iOffset = if (j < longerBlocksStartAt) i else i + 1
                dataBlocks[j]!!.codewords[iOffset] = errorCorrectionCodeWords[rawCodewordsOffset]
                rawCodewordsOffset++
            }
        }

        // Correct each block and collect its data codewords.
        var totalBytes = 0
        for (i in 0 until totalBlocks) {
            totalBytes += dataBlocks[i]!!.numDataCodewords
        }
        val resultBytes = ByteArray(totalBytes)
        var resultOffset = 0
        for (i in 0 until totalBlocks) {
            val dataBlock = dataBlocks[i]!!
            val codewordBytes = dataBlock.codewords
            val numDataCodewords = dataBlock.numDataCodewords
            val numCodewords = codewordBytes.size
            // Bytes are widened to 0..255 and the corrector repairs codewordsInts given the number
            // of error correction codewords; only the corrected data part is copied back and
            // appended to resultBytes block by block. A block that cannot be corrected becomes
            // BadChecksumException.
            val codewordsInts = IntArray(numCodewords)
            for (j in 0 until numCodewords) {
                codewordsInts[j] = codewordBytes[j].toInt() and 0xff
            }
            try {
                (target as ErrorCorrector).decode(codewordsInts, codewordBytes.size - numDataCodewords)
            } catch (ignored: CorrectionFailedException) {
                throw BadChecksumException.instance()
            }
            for (j in 0 until numDataCodewords) {
                codewordBytes[j] = codewordsInts[j].toByte()
            }
            for (j in 0 until numDataCodewords) {
                resultBytes[resultOffset] = codewordBytes[j]
                resultOffset++
            }
        }

        @Suppress("UNUSED_VARIABLE")
        val alphanumericTable = SegmentDecoder.alphanumericChars
        // Reads segments until a terminator; when fewer than 4 bits remain, that also counts as a
        // terminator. An unknown mode indicator, and any other IllegalArgumentException raised in
        // the loop, surface as BadFormatException through the catch below.
        val bits = BitReader(resultBytes)
        val result = StringBuilder(50)
        val byteSegments = ArrayList<ByteArray>(1)
        var symbolSequence = -1
        var parityData = -1
        var currentCharset: CharsetEci? = null
        var fc1InEffect = false
        try {
            var mode: SegmentMode
            do {
                val terminator = SegmentMode.TERMINATOR
                mode = if (bits.available() < 4) {
                    terminator
                } else {
                    when (bits.readBits(4)) {
                        0 -> terminator
                        1 -> SegmentMode.NUMERIC
                        2 -> SegmentMode.ALPHANUMERIC
                        3 -> SegmentMode.STRUCTURED_APPEND
                        4 -> SegmentMode.BYTE
                        5 -> SegmentMode.FNC1_FIRST_POSITION
                        7 -> SegmentMode.ECI
                        8 -> SegmentMode.KANJI
                        9 -> SegmentMode.FNC1_SECOND_POSITION
                        13 -> SegmentMode.HANZI
                        else -> throw IllegalArgumentException()
                    }
                }
                when (mode.ordinal) {
                    0 -> {}
                    // This branch needs 16 bits left, then stores an 8-bit sequence value and an
                    // 8-bit parity value; both stay -1 in the result when no such segment appears.
                    3 -> {
                        if (bits.available() < 16) {
                            throw BadFormatException.instance()
                        }
                        symbolSequence = bits.readBits(8)
                        parityData = bits.readBits(8)
                    }
                    5 -> {
                        // ECI designator is encoded in one, two or three bytes.
                        val firstByte = bits.readBits(8)
                        val value: Int
                        // The leading bits of the first byte give the length: 0xxxxxxx holds 7
                        // bits, 10xxxxxx plus one byte holds 14, and 110xxxxx plus two bytes holds
                        // 21; any other prefix is a format error. Example: 0x81 followed by 0x02
                        // gives (0x01 shl 8) or 0x02 = 258.
                        if ((firstByte and 0x80) == 0) {
                            value = firstByte and 0x7f
                        } else if ((firstByte and 0xc0) == 128) {
                            value = ((firstByte and 0x3f) shl 8) or bits.readBits(8)
                        } else {
                            if ((firstByte and 0xe0) != 192) {
                                throw BadFormatException.instance()
                            }
                            value = ((firstByte and 0x1f) shl 16) or bits.readBits(16)
                        }
                        // Designators of 900 or more are rejected, and so is a designator with no
                        // known charset; the charset found applies to every byte segment that
                        // follows.
                        if (value < 0 || value >= 900) {
                            throw BadFormatException.instance()
                        }
                        currentCharset = CharsetEci.byValue.get(value) as CharsetEci?
                        if (currentCharset == null) {
                            throw BadFormatException.instance()
                        }
                    }
                    // Both branches only set the flag, which is then passed to each later
                    // alphanumeric segment.
                    7, 8 -> fc1InEffect = true
                    9 -> {
                        // Reads a 4-bit subset and then a character count whose width depends on
                        // mode and version; characters are decoded only when the subset is 1.
                        val subset = bits.readBits(4)
                        val countHanzi = bits.readBits(mode.characterCountBits(version))
                        if (subset == 1) {
                            SegmentDecoder.decodeHanzi(bits, result, countHanzi)
                        }
                    }
                    else -> {
                        // Every other mode reads a character count sized for its mode and version,
                        // then hands the bits to its matching decoder; a mode without a decoder
                        // here is a format error.
                        val count = bits.readBits(mode.characterCountBits(version))
                        when (mode.ordinal) {
                            1 -> SegmentDecoder.decodeNumeric(bits, result, count)
                            2 -> SegmentDecoder.decodeAlphanumeric(bits, result, count, fc1InEffect)
                            4 -> SegmentDecoder.decodeByte(bits, result, count, currentCharset, byteSegments, hints)
                            6 -> SegmentDecoder.decodeKanji(bits, result, count)
                            else -> throw BadFormatException.instance()
                        }
                    }
                }
            } while (mode != terminator)
        } catch (e: IllegalArgumentException) {
            throw BadFormatException.instance()
        }
        val text = result.toString()
        // The segment list is null in the result when no byte segment was read, and the level
        // numbers 1 to 4 map to L, M, Q and H.
        val segments = if (byteSegments.isEmpty()) null else byteSegments
        val levelName = when (ecLevel) {
            1 -> "L"
            2 -> "M"
            3 -> "Q"
            4 -> "H"
            else -> throw NullPointerException()
        }
        return DecodedSymbol(resultBytes, text, segments, levelName, symbolSequence, parityData)
    }

    @Throws(BadFormatException::class, BadChecksumException::class)
    fun decodeWithRetry(image: BitGrid, hints: EnumMap<*, *>?): DecodedSymbol {
        // Tries the grid as read first, then once more as its mirror image; the first success is
        // returned.
        val originalMatrix = GridReader(image)
        var firstException: BadFormatException? = null
        var lastException: BadChecksumException? = null

        // Try to decode the original matrix.
        try {
            return decodeMatrix(originalMatrix, hints)
        } catch (exception: BadFormatException) {
            firstException = exception
        } catch (exception: BadChecksumException) {
            lastException = exception
        }
        try {
            // Undo the mask of the first attempt and read the format again from the mirrored side.
            originalMatrix.remask()
            // Clearing both parsed fields and setting mirrored makes the two reads below run again
            // instead of returning the first attempt's values.
            originalMatrix.parsedVersion = null
            originalMatrix.parsedFormatInfo = null
            originalMatrix.mirrored = true
            originalMatrix.readVersion()
            originalMatrix.readFormatInfo()

            // Mirror the matrix along its diagonal.
            var i = 0
            // Transposes in place: each module above the diagonal that differs from its mirror is
            // flipped together with it, which swaps the two, so (0, 5) set with (5, 0) clear
            // becomes the reverse; equal pairs are left alone.
            while (true) {
                val grid = originalMatrix.grid as BitGrid
                if (i >= grid.width) {
                    break
                }
                val next = i + 1
                for (j in next until grid.height) {
                    if (grid.get(i, j) != grid.get(j, i)) {
                        grid.flip(j, i)
                        grid.flip(i, j)
                    }
                }
                i = next
            }

            val mirroredResult = decodeMatrix(originalMatrix, hints)
            // Only a mirrored success carries MirrorMetadata, so callers can tell which
            // orientation decoded.
            mirroredResult.metadata = MirrorMetadata()
            return mirroredResult
        } catch (exception: BadFormatException) {
            // If both attempts failed, the first exception encountered is thrown.
            if (firstException != null) {
                throw firstException
            }
            // The first attempt failed with exactly one of the two types, so when firstException
            // is null lastException is set; either way the first attempt's failure is what gets
            // thrown.
            throw lastException!!
        } catch (exception: BadChecksumException) {
            if (firstException != null) {
                throw firstException
            }
            throw lastException!!
        }
    }

    /**
     * Builds the request parameters describing this client and device.
     */
    fun buildRequestParams(device: SessionIds?): TelemetryRequest {
        // Assembles a nested map: top-level version, tag and source entries; "a" holding locale,
        // device type, screen size and time zone, each wrapped as a map under "v"; and "b" holding
        // device and OS fields. A null SessionIds makes the device id, session id and request id
        // empty strings.
        val info = target as ClientInfo
        val versionParam = Pair("v2", 1)
        val tagParam = Pair("tag", "20.40.4")
        val sourceParam = Pair("src", "android-sdk")
        val locale = Locale.getDefault().toString()
        val clientParams = mapOf(
            Pair("c", MapBuilders.single("v", locale)),
            Pair("d", mapOf(Pair("v", info.deviceType as String?))),
            Pair("f", mapOf(Pair("v", info.screenSize as String?))),
            Pair("g", mapOf(Pair("v", info.timeZone as String?)))
        )
        val appParam = Pair("a", clientParams)
        val deviceParams: Map<String, Any?> = mapOf(
            Pair("d", device?.deviceId ?: ""),
            Pair("e", device?.sessionId ?: ""),
            Pair("k", info.appPackage as String?),
            Pair("o", Build.VERSION.RELEASE),
            Pair("p", Build.VERSION.SDK_INT),
            Pair("q", Build.MANUFACTURER),
            Pair("r", Build.BRAND),
            Pair("s", Build.MODEL),
            Pair("t", Build.TAGS)
        )
        // The "l" entry joins "b" only when a language tag is present; mapOf keeps insertion order
        // and + appends, so "l" comes after the build fields.
        val languageTag = info.languageTag as String?
        val languageParams: Map<String, Any?>? = if (languageTag != null) MapBuilders.single("l", languageTag) else null
        val params = mapOf(
            versionParam,
            tagParam,
            sourceParam,
            appParam,
            Pair("b", deviceParams + (languageParams ?: emptyMap()))
        )
        return TelemetryRequest(device?.requestId ?: "", params)
    }

    /**
     * Builds the form elements for the given specs, adding the placeholder fields the specs don't cover.
     *
     * @param specs The list of specs to process.
     * @param placeholderOverrideList The overrides used when resolving placeholders.
     * @return The list of built elements.
     */
    fun buildFieldSpecs(specs: List<FieldSpec>, placeholderOverrideList: List<FieldIdentifier>): ArrayList<Any> {
        val arguments = target as FormInputs
        val configuration = arguments.billingConfiguration
        // Each of these placeholders that some spec already covers is struck out; whatever remains
        // after the loop is resolved and added.
        val missingPlaceholders = arrayListOf(
            PlaceholderKind.Name, PlaceholderKind.Email, PlaceholderKind.Phone, PlaceholderKind.BillingAddress
        )
        val keptSpecs = ArrayList<FieldSpec>()
        val requiresMandate = arguments.requiresMandate
        for (spec in specs) {
            // Placeholders already covered by a spec are not added again.
            when (spec) {
                is NameFieldSpec -> missingPlaceholders.remove(PlaceholderKind.Name)
                is EmailFieldSpec -> missingPlaceholders.remove(PlaceholderKind.Email)
                is PhoneFieldSpec -> missingPlaceholders.remove(PlaceholderKind.Phone)
                is AddressFieldSpec -> missingPlaceholders.remove(PlaceholderKind.BillingAddress)
                is MandateTextFieldSpec -> missingPlaceholders.remove(PlaceholderKind.SepaMandate)
                is PlaceholderFieldSpec -> when (spec.field) {
                    PlaceholderKind.BillingAddressWithoutCountry -> missingPlaceholders.remove(PlaceholderKind.BillingAddress)
                    else -> missingPlaceholders.remove(spec.field)
                }
            }
            // Coverage is noted before filtering, so a NameFieldSpec dropped because name
            // collection is Never still keeps a Name placeholder from being added. Placeholder
            // specs are resolved right away and disappear when the resolver returns null, while
            // other spec types are kept as they are.
            val kept: FieldSpec? = when (spec) {
                is NameFieldSpec -> if (configuration.name != CollectionMode.Never) spec else null
                is EmailFieldSpec -> if (configuration.email != CollectionMode.Never) spec else null
                is PhoneFieldSpec -> if (configuration.phone != CollectionMode.Never) spec else null
                is AddressFieldSpec -> if (configuration.address != AddressCollectionMode.Never) spec else null
                is PlaceholderFieldSpec -> PlaceholderResolver.resolve(
                    spec.field, placeholderOverrideList, requiresMandate, configuration
                )
                else -> spec
            }
            if (kept != null) {
                keptSpecs.add(kept)
            }
        }

        val resolvedPlaceholders = ArrayList<FieldSpec>()
        for (placeholder in missingPlaceholders) {
            val resolved = PlaceholderResolver.resolve(placeholder, placeholderOverrideList, requiresMandate, configuration)
            if (resolved != null) {
                resolvedPlaceholders.add(resolved)
            }
        }

        // Kept and added specs are merged and sorted with SpecOrderComparator, so the final order
        // comes from the comparator, not from the input list. No resolved spec may be a
        // PlaceholderFieldSpec, because that case throws below.
        val orderedSpecs = (keptSpecs + resolvedPlaceholders).sortedWith(SpecOrderComparator(9))
        val elements = ArrayList<Any>()
        for (spec in orderedSpecs) {
            val merchantName = arguments.merchantName
            val initialValues = arguments.initialValues
            // Each spec becomes one element, a section or null. Text controllers are seeded from
            // initialValues under the spec's own identifier; the split spec puts two such fields
            // in one titled section. A consent checkbox starts checked only when its stored string
            // parses as true, so null or any other text leaves it unchecked. The one-time-code
            // element uses the fixed identifier "otp" rather than one from the spec, and any
            // unknown spec type throws UnmatchedSpecException.
            val element: Any? = when (spec) {
                is StaticTextFieldSpec -> StaticTextElement(spec.stringRes, spec.identifier)

                is CardDetailsFieldSpec -> {
                    // A card details spec requires a card repository in the inputs; without one
                    // this throws IllegalArgumentException.
                    val repository = arguments.cardRepository
                        ?: throw IllegalArgumentException("Required value was null.")
                    CardDetailsElement(spec.identifier, repository)
                }

                is CardBillingFieldSpec -> CardBillingElement(spec.identifier)

                is EmptyFieldSpec -> EmptyElement()

                is MerchantHeaderSpec -> spec.transform(merchantName)

                is MerchantLabelSpec -> MerchantLabelElement(spec.identifier, merchantName)

                is SplitTextFieldSpec -> Sections.titled(
                    2131886680,
                    listOf(
                        TextElement(
                            spec.identifier,
                            TextFieldController(
                                com.google.android.gms.internal.measurement.g1_2(20),
                                false,
                                initialValues[spec.identifier],
                                2
                            )
                        ),
                        TextElement(
                            spec.secondIdentifier,
                            TextFieldController(
                                SecondaryTextConfig(14),
                                false,
                                initialValues[spec.secondIdentifier],
                                2
                            )
                        )
                    )
                )

                is ConsentCheckboxSpec -> CheckboxElement(
                    spec.identifier,
                    CheckboxController(
                        MultiHolder(arrayOf<Any?>(merchantName)),
                        java.lang.Boolean.parseBoolean(initialValues[spec.identifier])
                    )
                )

                is DropdownFieldSpec -> DropdownElement(
                    spec.identifier, DropdownOptions.items, initialValues[spec.identifier]
                )

                is OtpFieldSpec -> OtpElement(FieldIdentifier.create("otp"), OtpConfig())

                is NameFieldSpec -> spec.delegate.transform(initialValues)

                is EmailFieldSpec -> spec.transform(initialValues)

                is PhoneFieldSpec -> spec.transform(initialValues)

                is TextInputFieldSpec -> spec.transform(initialValues)

                is AccountFieldSpec -> Sections.single(
                    TextElement(
                        spec.identifier,
                        TextFieldController(AccountTextConfig(), false, initialValues[spec.identifier], 2)
                    ),
                    null
                )

                is ReferenceFieldSpec -> Sections.single(
                    ReferenceElement(
                        spec.identifier,
                        TextFieldController(ReferenceTextConfig(), false, initialValues[spec.identifier], 2)
                    ),
                    null
                )

                is NoticeFieldSpec -> StaticTextElement(2131886764, spec.identifier)

                is SimpleDropdownSpec -> Sections.single(
                    SimpleDropdownElement(
                        spec.identifier,
                        DropdownController(
                            SimpleDropdownConfig(spec.label.resId, spec.items),
                            initialValues[spec.identifier]
                        )
                    ),
                    null
                )

                is CountrySelectionSpec -> Sections.single(
                    CountryElement(
                        spec.identifier,
                        DropdownController(
                            CountryListConfig(spec.allowedCountries, false, null, null, 62),
                            initialValues[spec.identifier]
                        )
                    ),
                    null
                )

                is AddressFieldSpec -> spec.transform(
                    initialValues,
                    arguments.addressRepository,
                    arguments.shippingValues as Map<FieldIdentifier, String?>?
                )

                is MandateTextFieldSpec -> spec.delegate.transform(merchantName)

                is PlaceholderFieldSpec -> throw IllegalStateException(
                    "Placeholders should be processed before calling transform."
                )

                is MerchantMandateSpec -> spec.delegate.transform(merchantName, merchantName)

                is MerchantNoticeSpec -> spec.delegate.transform(merchantName, merchantName)

                else -> throw UnmatchedSpecException(0)
            }
            // Null results from the builders are skipped, so the returned list can be shorter than
            // the ordered specs.
            if (element != null) {
                elements.add(element)
            }
        }
        return elements
    }

    /**
     * Kind 16 stores the client and device details read by buildRequestParams; every other kind,
     * including the singleton's 0, gets the sign-in store and loads its account and options before
     * the constructor returns.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                target = ClientInfo(context)
            }
            else -> {
                val store = SignInStore.getInstance(context)
                target = store
                store.loadAccount()
                store.loadOptions()
            }
        }
    }

    /**
     * Kind 26: keeps the task and registers a HelperCallback pointing back at this helper, so from
     * construction on the registry holds a reference to it.
     */
    constructor(registry: Registry, task: MeasurementTask) {
        kind = 26
        target = task
        registry.addListener(HelperCallback(this, 1))
    }

    /**
     * Chooses target by kind: 5 an error corrector over GaloisFields.qrField for decodeMatrix, 9 a
     * node provider chosen by API level 26, 18 a backend chosen by API level 28, 21 the map for
     * putValue and removeValue, and 28 a bitmap cache; 14 leaves target null, and any other kind
     * gets a frame request vector with room for 16.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> target = ErrorCorrector(GaloisFields.qrField)
            9 -> target = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderBase(this)
            14 -> {}
            18 -> target = if (Build.VERSION.SDK_INT >= 28) ModernBackend() else LegacyBackend()
            21 -> target = MutableScatterMap<Any, Any>()
            28 -> {
                // An eighth of the available heap, in kilobytes.
                val maxSize = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
                target = BitmapMemoryCache(maxSize, 1)
            }
            else -> target = RequestVector(arrayOfNulls<FrameRequest>(16))
        }
    }

    /**
     * Kind 13: the form inputs read by buildFieldSpecs.
     */
    constructor(arguments: FormInputs) {
        kind = 13
        target = arguments
    }

    /**
     * Kind 22: the same cast as setBytes, so a non-null value that is not a ByteArray throws here.
     */
    constructor(bytes: Any?) {
        kind = 22
        target = bytes as ByteArray?
    }

    constructor(info: ContentInfo) {
        kind = 7
        target = info
    }

    /**
     * Kind 1 builds the springs that the compute overrides forward to; every spring shares the
     * given damping ratio and stiffness.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: MotionVector?) {
        kind = 1
        val animations: AnimationSet
        if (visibilityThreshold != null) {
            // One spring per vector dimension.
            val holder = MultiHolder()
            animations = holder
            // One spring per dimension, each using that dimension's threshold: a 2-dimensional
            // threshold (0.5, 1) gives two springs with thresholds 0.5 and 1.
            holder.value = (0 until visibilityThreshold.size()).map { index ->
                FloatSpring(dampingRatio, stiffness, visibilityThreshold.get(index))
            }
        } else {
            val holder = SingleHolder()
            animations = holder
            // Without a threshold vector a single spring with a threshold of 0.01 is used.
            holder.value = FloatSpring(dampingRatio, stiffness, 0.01f)
        }
        target = o_2(animations)
    }
}
