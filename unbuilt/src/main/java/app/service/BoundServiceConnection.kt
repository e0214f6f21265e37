package app.service

import android.content.ComponentName

import app.remote.CameraPositionStateSaver

import connections.ServiceClientConnection

/**
 * Both callbacks are empty, so connect and disconnect events change no state here.
 */
class BoundServiceConnection: ServiceClientConnection() {

    override fun onServiceConnected(componentName: ComponentName, service: CameraPositionStateSaver?) {
        // Nothing to do once connected
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // Nothing to do on disconnect
    }
}
