/*
 * Holds only an int selector and binds no target, because each handler it reaches is static and
 * receives the event arguments directly.
 */
package com.alvarix.ui.track_order;

import emitter.Listener;

import com.alvarix.utils.SocketManagementForDineIn;
import com.alvarix.viewmodel.ChatViewmodel;
import com.alvarix.viewmodel.OrderHelpChatViewmodel;

// Forwards socket events to the static handler selected by kind.
public final class TrackOrderEventRouter implements Listener {
    public final int kind;

    @Override
    public final void call(Object[] objArr) {
        // Kinds come in blocks per owner: 0 to 2 are TrackOrderViewModel connect, disconnect and
        // connect error; 3 to 6 are SocketManagementForDineIn connect, disconnect, connect error
        // and general error; 7 to 9 are ChatViewmodel; 10 and 11 are OrderHelpChatViewmodel
        // connect and disconnect.
        switch (this.kind) {
            case 0:
                TrackOrderViewModel.onSocketConnect(objArr);
                return;
            case 1:
                TrackOrderViewModel.onSocketDisconnect(objArr);
                return;
            case 2:
                TrackOrderViewModel.onSocketConnectError(objArr);
                return;
            case 3:
                SocketManagementForDineIn.onConnect(objArr);
                return;
            case 4:
                SocketManagementForDineIn.onDisconnect(objArr);
                return;
            case 5:
                SocketManagementForDineIn.onConnectError(objArr);
                return;
            case 6:
                SocketManagementForDineIn.onError(objArr);
                return;
            case 7:
                ChatViewmodel.onSocketConnected(objArr);
                return;
            case 8:
                ChatViewmodel.onSocketDisconnected(objArr);
                return;
            case 9:
                ChatViewmodel.onSocketConnectError(objArr);
                return;
            case 10:
                OrderHelpChatViewmodel.onSocketConnected(objArr);
                return;
            case 11:
                OrderHelpChatViewmodel.onSocketDisconnected(objArr);
                return;
            // Any kind above 11, or any negative kind, lands here, so an out-of-range selector is
            // handled as an OrderHelpChatViewmodel connect error.
            default:
                OrderHelpChatViewmodel.onSocketConnectError(objArr);
                return;
        }
    }

    public TrackOrderEventRouter(int i) {
        this.kind = i;
    }
}
