package com.solsavio.test

import backend.BackendServer
import obs.ObsServer

/**
 * The backend and object-storage stand-ins, started once per test sandbox (a test with another
 * graphics mode runs in another one); the app reaches them through the baoquan.server,
 * baoquan.obs and baoquan.templates settings, which are the JVM's, so each access points them at this sandbox's servers.
 */
object TestBackend {
    private val servers: Pair<BackendServer, ObsServer> by lazy { BackendServer.start() to ObsServer.start() }

    val obs: ObsServer
        get() = server.let { servers.second }

    val server: BackendServer
        get() = servers.first.also {
            System.setProperty("baoquan.server", it.url())
            System.setProperty("baoquan.obs", servers.second.url())
            System.setProperty("baoquan.templates", it.url() + "files/")
        }
}
