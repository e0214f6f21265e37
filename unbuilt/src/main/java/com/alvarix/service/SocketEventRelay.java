/*
 * Implements a_2 by routing each call's args to a static handler on SocketIoForegroundService,
 * chosen by the kind fixed at construction. Kind 0 goes to reconnect, 1 to connect, 2 to connect
 * error, 3 to order status change, 4 to order show, and any other value to new online order.
 */
package com.alvarix.service;

import Da.a_2;

public final class SocketEventRelay implements a_2 {
    public final int kind;
    public final SocketIoForegroundService service;

    public SocketEventRelay(SocketIoForegroundService socketIoForegroundService, int kind) {
        this.kind = kind;
        this.service = socketIoForegroundService;
    }

    @Override // Da.a_2
    public final void call(Object[] args) {
        int kind = this.kind;
        SocketIoForegroundService socketIoForegroundService = this.service;
        // kind comes from a final field, so one relay instance always calls the same handler, and
        // each event needs its own instance.
        switch (kind) {
            case 0:
                SocketIoForegroundService.onReconnect$lambda$11(socketIoForegroundService, args);
                return;
            case 1:
                SocketIoForegroundService.onConnect$lambda$9(socketIoForegroundService, args);
                return;
            case 2:
                SocketIoForegroundService.onConnectError$lambda$10(socketIoForegroundService, args);
                return;
            case 3:
                SocketIoForegroundService.onOrderStatusChanged$lambda$2(socketIoForegroundService, args);
                return;
            case 4:
                SocketIoForegroundService.onOrderShow$lambda$1(socketIoForegroundService, args);
                return;
            // Every kind outside 0 to 4, such as 5 or -1, falls through to
            // onNewOnlineOrder$lambda$0.
            default:
                SocketIoForegroundService.onNewOnlineOrder$lambda$0(socketIoForegroundService, args);
                return;
        }
    }
}
