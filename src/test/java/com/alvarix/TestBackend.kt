package com.alvarix

import backend.Backend

/** The backend stand-in, started once per test JVM on loopback ports, with the app pointed at it. */
object TestBackend {
    val backend: Backend by lazy {
        Backend.start(0, 0).also {
            System.setProperty("alvarix.baseUrl", it.restUrl())
            System.setProperty("alvarix.socketUrl", it.socketUrl())
        }
    }
}
