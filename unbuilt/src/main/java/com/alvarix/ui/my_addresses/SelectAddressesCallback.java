package com.alvarix.ui.my_addresses;

import cb.c_2;

import g5.e_2;
import g5.f_2;

/**
 * Implements both interfaces so one object can be registered for success and failure alike. kind
 * matters only in h().
 */
public final class SelectAddressesCallback implements f_2, e_2 {
    public final int kind;
    public final c_2 callback;

    public SelectAddressesCallback(c_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void k(Exception ex) {
        SelectAddressesDialogKt.notifyIsEnableFailure(this.callback, ex);
    }

    @Override
    public final void h(Object it) {
        int i = this.kind;
        c_2 callback = this.callback;
        // kind 0 reports an is-enabled success, and any other value reports an enable-GPS success.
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
