/*
 * Implements a_2 by routing each call's args, together with the stored service and app, to a
 * static handler on SocketIoForegroundService. The kind fixed at construction picks the handler: 0
 * goes to onDisconnect$lambda$12, and any other value goes to onOnlineOrderCountEvent$lambda$13.
 */
package com.alvarix.service;

import Da.a_2;

import com.alvarix.base.MyApp;

public final class SocketAppEventRelay implements a_2 {
    public final int kind;
    public final MyApp app;
    public final SocketIoForegroundService service;

    public SocketAppEventRelay(SocketIoForegroundService socketIoForegroundService, MyApp myApp, int kind) {
        this.kind = kind;
        this.service = socketIoForegroundService;
        this.app = myApp;
    }

    @Override // Da.a_2
    public final void call(Object[] args) {
        int kind = this.kind;
        SocketIoForegroundService socketIoForegroundService = this.service;
        MyApp myApp = this.app;
        switch (kind) {
            case 0:
                SocketIoForegroundService.onDisconnect$lambda$12(socketIoForegroundService, myApp, args);
                return;
            // Any kind other than 0, including negatives, ends up here.
            default:
                SocketIoForegroundService.onOnlineOrderCountEvent$lambda$13(socketIoForegroundService, myApp, args);
                return;
        }
    }
}
