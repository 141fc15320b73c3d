package com.solsavio.test

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds (requests and uploads answer on other threads);
 * with a description, a condition that never holds fails the test.
 */
fun waitUntil(what: String? = null, seconds: Int = 60, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
    if (what != null) {
        assertTrue("timed out waiting for $what", condition())
    }
}
