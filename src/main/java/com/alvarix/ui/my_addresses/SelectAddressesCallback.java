/*
 * Routes Task results to SelectAddressesDialogKt helpers, and each helper receives the stored
 * callback. Failures go to notifyIsEnableFailure, and successes pick a helper by kind.
 */
package com.alvarix.ui.my_addresses;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Implements both interfaces so one object can be registered for success and failure alike. kind
 * matters only in onSuccess().
 */
public final class SelectAddressesCallback implements OnSuccessListener<Object>, OnFailureListener {
    public final int kind;
    /**
     * This callback is passed unchanged to every helper call, along with the result or the
     * exception.
     */
    public final Function1 callback;

    public SelectAddressesCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception ex) {
        SelectAddressesDialogKt.notifyIsEnableFailure(this.callback, ex);
    }

    @Override
    public final void onSuccess(Object it) {
        int i = this.kind;
        Function1 callback = this.callback;
        // A kind of 0 goes to notifyIsEnableSuccess; any other value, negative ones included, goes
        // to notifyEnableGpsSuccess.
        switch (i) {
            case 0:
                SelectAddressesDialogKt.notifyIsEnableSuccess(callback, it);
                return;
            default:
                SelectAddressesDialogKt.notifyEnableGpsSuccess(callback, it);
                return;
        }
    }
}
