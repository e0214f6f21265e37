package com.alvarix.base;

import cb.a_2;

import qb.Q_2;
import qb.Z_2;

/**
 * All state is static, so every holder of INSTANCE shares one flow and one callback.
 */
public final class SocketEventHandler {
    public static final SocketEventHandler INSTANCE = new SocketEventHandler();
    private static final Q_2 showDialogFlow = Z_2.b(0, 0, 0, 6);
    /**
     * This stays null until setStopServiceAndSocket runs, and callers of the getter must allow for
     * that.
     */
    private static a_2 stopServiceAndSocket;
    public static final int $stable = 8;

    private SocketEventHandler() {
    }

    public final Q_2 getShowDialogFlow() {
        return showDialogFlow;
    }

    public final a_2 getStopServiceAndSocket() {
        return stopServiceAndSocket;
    }

    public final void setStopServiceAndSocket(a_2 callback) {
        stopServiceAndSocket = callback;
    }
}
