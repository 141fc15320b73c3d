package com.solsavio.test

import backend.BackendServer

/**
 * The backend stand-in, started once for the whole test run; the app reaches it through the
 * baoquan.server setting.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start().also { System.setProperty("baoquan.server", it.url()) }
    }
}
