/*
 * Robolectric tests for push handling and the signed HTTP call. setUp points _JalnoDexCore at the
 * test application, a key-1 option with online notifications on and a listener that records each
 * received map, then starts a MockWebServer and aims JalnoDexConfig.server at it. Message tests
 * read posted notifications through the shadow NotificationManager. HTTP tests enqueue responses
 * in order and block in post() until the callback fires. The last test checks that
 * JalnoDexPushMessage copies a YIMPushMessage.
 */
package com.jalnodex

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.jalnodex._YIM.model.YIMPushMessage
import com.jalnodex.config.JalnoDexConfig
import com.jalnodex.config.JalnoDexJkid
import com.jalnodex.core._JalnoDexCore
import com.jalnodex.model.JalnoDexOption
import com.jalnodex.model.JalnoDexPushMessage
import com.jalnodex.platforms.common.doMessageReceived
import com.jalnodex.utils.EncryptUtils
import com.jalnodex.utils.HttpUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies an Application and shadow system services, so notifications can be
 * inspected without a device.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled by the listener set in setUp; JUnit builds a new test instance per method, so it
     * starts empty in each test.
     */
    private val received = mutableListOf<MutableMap<String, String?>>()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        _JalnoDexCore.context = app
        _JalnoDexCore.option = JalnoDexOption("key-1", showNotificationWhenOnline = true)
        _JalnoDexCore.onOnlineMessageReceiveListener = { received.add(it) }
        server.start()
        // Every request in this class hits this per-test server; the /JalnoDex prefix reappears in
        // the asserted path /JalnoDex/sdk/api.
        JalnoDexConfig.server = server.url("/JalnoDex").toString()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun onlineMessageShowsNotificationAndReachesListener() {
        // The JSON under JALNODEX_BODY supplies the notification title and text.
        val data = mutableMapOf<String, String?>("JALNODEX_BODY" to """{"title":"Hello","content":"World"}""")
        doMessageReceived(data)

        val shown = notifications().single()
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("World", shown.extras.getString(Notification.EXTRA_TEXT))
        // The listener receives a map equal to the one passed in.
        assertEquals(listOf(data), received)
    }

    @Test
    fun notificationOnlyWhenOptionSetAndNothingWithoutBody() {
        // Without JALNODEX_BODY, neither a notification is posted nor the listener called.
        doMessageReceived(mutableMapOf("other" to "x"))
        assertTrue(notifications().isEmpty())
        assertTrue(received.isEmpty())

        // The default option leaves online notifications off, yet the listener still runs once.
        _JalnoDexCore.option = JalnoDexOption("key-1")
        doMessageReceived(mutableMapOf("JALNODEX_BODY" to """{"title":"a","content":"b"}"""))
        assertTrue(notifications().isEmpty())
        assertEquals(1, received.size)
    }

    private fun post(): Pair<Boolean, List<Map<*, *>>?> {
        var outcome: Pair<Boolean, List<Map<*, *>>?>? = null
        // The callback may arrive on another thread; the latch makes the test wait up to 10 s and
        // fail if it never fires.
        val latch = CountDownLatch(1)
        HttpUtils.post(JalnoDexJkid("api.id"), mapOf("user" to "u1")) { success, result ->
            outcome = success to result
            latch.countDown()
        }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return outcome!!
    }

    @Test
    fun signedCallSendsSignatureAndReadsResult() {
        // Success needs both HTTP 200 and root.code 200; the result list is read from root.result.
        server.enqueue(MockResponse().setBody("""{"root":{"code":200,"result":[{"id":"m1"}]}}"""))
        val (success, result) = post()
        assertTrue(success)
        assertEquals("m1", result!!.single()["id"])

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/JalnoDex/sdk/api", request.path)
        // Form body: jkid is the raw id, and jkparam is the URL-encoded JSON of the params map.
        assertEquals("jkid=api.id&jkparam=%7B%22user%22%3A%22u1%22%7D", request.body.readUtf8())
        assertEquals("key-1", request.getHeader("sign-appkey"))
        val nonce = request.getHeader("sign-nonce")
        val curTime = request.getHeader("sign-curTime")
        // The checksum is SHA-1 of app key, nonce and curTime joined in that order; nonce and time
        // are taken from the request because they change on every call.
        assertEquals(EncryptUtils.sha1("key-1$nonce$curTime"), request.getHeader("sign-checkSum"))
    }

    @Test
    fun signedCallFailsOnRootCodeHttpErrorOrBadBody() {
        // Four failures, each reported as false and null: root code 500, HTTP 503, a body that is
        // not JSON, and JSON without root.
        server.enqueue(MockResponse().setBody("""{"root":{"code":500,"result":[]}}"""))
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("not json"))
        server.enqueue(MockResponse().setBody("""{"code":200}"""))
        // Each post consumes the next queued response in order.
        repeat(4) { assertEquals(false to null, post()) }
    }

    @Test
    fun pushMessageCarriesPushValues() {
        val push = YIMPushMessage().apply {
            id = "p1"; title = "t"; content = "c"; extras = "{}"; time = 42
        }
        val message = JalnoDexPushMessage(push)
        // message.time must be a Long, because listOf compares boxed values and an Int 42 is not
        // equal to 42L.
        assertEquals(listOf("p1", "t", "c", "{}", 42L), listOf(message.id, message.title, message.content, message.extras, message.time))
    }
}
