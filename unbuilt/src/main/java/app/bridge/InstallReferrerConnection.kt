/*
 * Serves as the ServiceConnection for three install-referrer clients, selected by mode. In mode 0
 * (the no-argument constructor) it is a blocking handoff: onServiceConnected queues the binder
 * into the deque, and takeBinder blocks on take until one arrives. Mode 1 resolves the referrer
 * service interface from the binder and posts a ReferrerCallback on the measurement runtime's
 * scheduler, logging each outcome to the runtime reporter. Any other mode stores a ReferrerService
 * on a ReferrerClient, sets its state to 2 and reports 0 to the SetupListener held in guard; on
 * disconnect it resets the client to a null service and state 0.
 */
package app.bridge

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import callback.ReferrerCallback
import client.ReferrerClient
import com.google.android.gms.internal.measurement.A_2
import com.google.android.gms.internal.measurement.B_2
import com.google.android.gms.internal.measurement.z_2
import core.RuntimeComponent
import core.SetupListener
import diagnostics.ReferrerLog
import platform.MeasurementRuntime
import referrer.ReferrerService
import referrer.ReferrerServiceProxy
import referrer.ReferrerServiceStub
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean

class InstallReferrerConnection : ServiceConnection {
    /**
     * Chooses the branch in onServiceConnected and onServiceDisconnected: 0 is the blocking
     * handoff, 1 is the measurement runtime, and anything else is the ReferrerClient.
     */
    val mode: Int
    /**
     * An AtomicBoolean in mode 0 and, in the default branch, the SetupListener told when setup
     * finishes; mode 1 never reads it.
     */
    val guard: Any?
    val holder: Any?

    constructor(holder: Any?, mode: Int, guard: Any?) {
        this.mode = mode
        this.holder = holder
        this.guard = guard
    }

    /**
     * Sets up mode 0 with an empty binder queue and a flag that starts false.
     */
    constructor() {
        this.mode = 0
        this.guard = AtomicBoolean(false)
        this.holder = LinkedBlockingDeque<Any>()
    }

    private fun ignoreComponent(name: ComponentName?) {}

    @Throws(InterruptedException::class)
    fun takeBinder(): IBinder {
        if ((guard as AtomicBoolean).compareAndSet(true, true)) {
            val illegalStateException = IllegalStateException("Binder already consumed")
            throw illegalStateException
        }
        @Suppress("UNCHECKED_CAST")
        return (holder as LinkedBlockingDeque<Any>).take() as IBinder
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        when (mode) {
            0 -> {
                // A null binder is never queued, so a thread waiting in takeBinder keeps waiting.
                if (binder != null) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val binderQueue = holder as LinkedBlockingDeque<Any>
                        binderQueue.put(binder)
                    } catch (e: InterruptedException) {
                        // interrupted while queueing: the binder is dropped
                    }
                }
            }
            1 -> {
                val component = holder as RuntimeComponent
                if (binder != null) {
                    try {
                        val stubCode = A_2.d
                        // queryLocalInterface yields a local object only when the service lives in
                        // this process; otherwise the raw binder is passed to z_2 with the same
                        // descriptor.
                        val iface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService")
                        val clientService: B_2? = if (iface is B_2) {
                            iface
                        } else {
                            z_2(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 5)
                        }
                        // A null result is only logged as a warning, and nothing is posted.
                        if (clientService == null) {
                            val reporter = (component.runtime as MeasurementRuntime).reporter
                            MeasurementRuntime.ensureInitialized(reporter)
                            reporter.warn.log("Install Referrer Service implementation was not found")
                        } else {
                            val reporter = (component.runtime as MeasurementRuntime).reporter
                            MeasurementRuntime.ensureInitialized(reporter)
                            reporter.info.log("Install Referrer Service connected")
                            val taskExecutor = (component.runtime as MeasurementRuntime).scheduler
                            MeasurementRuntime.ensureInitialized(taskExecutor)
                            // ReferrerCallback receives this connection and the resolved service,
                            // and it runs later on the runtime scheduler rather than inside
                            // onServiceConnected.
                            taskExecutor.post(ReferrerCallback(this, clientService, this))
                        }
                    } catch (re: RuntimeException) {
                        // Runtime exceptions from the lookup or the posting are logged together
                        // with the exception instead of propagating out of the callback.
                        val reporter = (component.runtime as MeasurementRuntime).reporter
                        MeasurementRuntime.ensureInitialized(reporter)
                        reporter.warn.logWithValue("Exception occurred while calling Install Referrer API", re)
                    }
                } else {
                    val reporter = (component.runtime as MeasurementRuntime).reporter
                    MeasurementRuntime.ensureInitialized(reporter)
                    reporter.warn.log("Install Referrer connection returned with null binder")
                }
            }
            else -> {
                ReferrerLog.logVerbose("Install Referrer service connected.")
                val stubCode = ReferrerServiceStub.interfaceCode
                val clientService: ReferrerService?
                if (binder == null) {
                    clientService = null
                } else {
                    val iface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService")
                    // Uses the same local-versus-remote choice as mode 1, but the fallback here is
                    // a ReferrerServiceProxy that holds the binder.
                    clientService = if (iface != null && iface is ReferrerService) {
                        iface
                    } else {
                        val converted = ReferrerServiceProxy()
                        converted.remote = binder
                        converted
                    }
                }
                val client = holder as ReferrerClient
                client.service = clientService
                // State 2 is set before onSetupFinished(0), so the listener sees the client with
                // its service already stored.
                client.state = 2
                (guard as SetupListener).onSetupFinished(0)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (mode) {
            0 -> {}
            1 -> {
                val reporter = ((holder as RuntimeComponent).runtime as MeasurementRuntime).reporter
                MeasurementRuntime.ensureInitialized(reporter)
                reporter.info.log("Install Referrer Service disconnected")
            }
            else -> {
                ReferrerLog.logWarning("Install Referrer service disconnected.")
                // Disconnect undoes what onServiceConnected set: the service becomes null and the
                // state returns to 0.
                val client = holder as ReferrerClient
                client.service = null
                client.state = 0
            }
        }
    }
}
