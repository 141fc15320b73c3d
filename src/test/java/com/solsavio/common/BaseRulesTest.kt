package com.solsavio.common

import android.app.Activity
import android.os.Looper
import com.solsavio.baoquan.MainActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.http.repository.HttpParams
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules every screen rests on: request bodies, the event bus and navigation by route.
 */
@RunWith(RobolectricTestRunner::class)
class BaseRulesTest {

    @Test
    fun httpParamsSendStringsOrKeepTheirTypes() {
        val params = HttpParams().append("current", 1).append("phone", "13800000000")
            .appendAny("haveHtml", false).appendAny("list", listOf("a", "b"))

        assertEquals("{\"current\":\"1\",\"phone\":\"13800000000\"}", bodyText(params.params()))
        assertEquals("{\"haveHtml\":false,\"list\":[\"a\",\"b\"]}", bodyText(params.paramsAny()))
        assertEquals("1", params.map["current"])
    }

    @Test
    fun busDeliversEventsOnTheMainThreadUntilDisposed() {
        val received = mutableListOf<RxEvent>()
        val disposable = RxBus.instance.subscribe { received.add(it) }

        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_UPLOAD", 3))
        shadowOf(Looper.getMainLooper()).idle()
        disposable.dispose()
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, received.size)
        assertEquals("com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_UPLOAD", received[0].action)
        assertEquals(3, received[0].getInt(0))
    }

    @Test
    fun navigationOpensARegisteredRouteWithItsParams() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        PageParams.navigate(activity, "/app/MainActivity", PageParams().append("requestId", "42"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("42", started.getStringExtra("requestId"))
    }

    @Test
    fun navigationToAnUnknownRouteOpensNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        shadowOf(activity).clearNextStartedActivities()
        PageParams.navigate(activity, "/home/NoSuchActivity", null)

        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun bodyText(body: okhttp3.RequestBody): String {
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }
}
