/*
 * Lets one Listener class carry instance-bound socket handlers for four owners by pairing a target
 * object with a selector.
 */
package com.alvarix.ui.track_order;

import emitter.Listener;

import com.alvarix.utils.SocketManagementForDineIn;
import com.alvarix.viewmodel.ChatViewmodel;
import com.alvarix.viewmodel.OrderHelpChatViewmodel;

// Forwards socket events to the handler of the bound target selected by kind.
public final class TrackOrderBoundRouter implements Listener {
    public final Object target;
    public final int kind;

    @Override
    public final void call(Object[] objArr) {
        // Kinds 0 to 2 map to TrackOrderViewModel, SocketManagementForDineIn and ChatViewmodel,
        // and any other value goes to OrderHelpChatViewmodel. The target's class must match its
        // kind, or the cast throws ClassCastException when an event arrives rather than at
        // construction.
        switch (this.kind) {
            case 0:
                TrackOrderViewModel.onOrderStatusChange((TrackOrderViewModel) this.target, objArr);
                return;
            case 1:
                SocketManagementForDineIn.onCreateOrder((SocketManagementForDineIn) this.target, objArr);
                return;
            case 2:
                ChatViewmodel.onOnlineOrderStatusChanged((ChatViewmodel) this.target, objArr);
                return;
            default:
                OrderHelpChatViewmodel.onOrderStatusChanged((OrderHelpChatViewmodel) this.target, objArr);
                return;
        }
    }

    public TrackOrderBoundRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
