/*
 * Static hub shared by socket code and the UI: a flow carries dialog requests and a settable
 * callback stops the service and socket.
 */
package com.alvarix.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class SocketEventHandler {
    public static final SocketEventHandler INSTANCE = new SocketEventHandler();
    /**
     * No replay and no buffer: emit suspends until every current collector takes the value, and a
     * value emitted with no collectors is dropped.
     */
    public static final MutableSharedFlow<Boolean> showDialogFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * Null until setStopServiceAndSocket runs, so callers must check it before invoking.
     */
    public static Function0<Unit> stopServiceAndSocket;
    public static final int $stable = 8;

    private SocketEventHandler() {
    }

    public final MutableSharedFlow<Boolean> getShowDialogFlow() {
        return showDialogFlow;
    }

    public final Function0<Unit> getStopServiceAndSocket() {
        return stopServiceAndSocket;
    }

    public final void setStopServiceAndSocket(Function0<Unit> callback) {
        stopServiceAndSocket = callback;
    }
}
