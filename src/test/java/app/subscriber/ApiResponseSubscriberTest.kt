/*
 * Sends one real request through RxSchedulers.ioMain into an ApiResponseSubscriber subclass that
 * records what reaches handleError and onFailure. It then checks that a rejected request arrives
 * with code "400" and a message.
 */
package app.subscriber

import android.os.Looper
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.test.TestBackend
import io.reactivex.rxjava3.core.Flowable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * How a reply of the backend reaches the callers: an HTTP error with an envelope body.
 */
@RunWith(RobolectricTestRunner::class)
class ApiResponseSubscriberTest {
    /**
     * The subscriber callbacks write these. JUnit builds a fresh instance for each test, so both
     * start as null.
     */
    private var failure: String? = null
    private var failureCode: String? = null

    /** Subscribes as the screens do (io thread, then the main thread) and waits for the end. */
    private fun <T> request(flowable: Flowable<ApiResponse<T>>) {
        var done = false
        flowable.compose(RxSchedulers.ioMain()).subscribeWith(object : ApiResponseSubscriber<T>() {
            override fun handleError(throwable: Throwable?, message: String?, code: String?) {
                super.handleError(throwable, message, code)
                failureCode = code
            }

            override fun onFailure(throwable: Throwable?, message: String?) {
                failure = message
            }

            override fun onComplete() {
                super.onComplete()
                done = true
            }
        })
        // Polls for at most 10 seconds. Idling the main looper runs results posted to the main
        // thread, and the 10 ms sleep lets the io thread make progress. On timeout the assertions
        // run anyway.
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Before
    fun setUp() {
        TestBackend.server
        AccountHelper.saveUser(null)
    }

    @Test
    fun httpErrorBodyIsReadAsAnEnvelope() {
        // The body is declared as JSON but cannot be parsed, so the backend is expected to answer
        // with a 400.
        val body = RequestBody.create(MediaType.get("application/json"), "not json")
        request(CommonSubscribe.submitAttestationSite(body))

        assertEquals("400", failureCode)
        assertNotNull(failure)
    }
}
