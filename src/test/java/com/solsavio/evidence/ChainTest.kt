package com.solsavio.evidence

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import backend.ChainRoutes
import com.google.gson.JsonObject
import com.solsavio.account.accounts
import com.solsavio.account.newPhone
import com.solsavio.account.profiles
import com.solsavio.account.rows
import com.solsavio.account.signIn
import com.solsavio.account.text
import com.solsavio.account.waitFor
import com.solsavio.baoquan.MainActivity
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.activity.ChainDetailActivity
import com.solsavio.evidence.activity.ChainSearchActivity
import com.solsavio.evidence.activity.OnlineActivity
import com.solsavio.evidence.activity.OnlineSearchActivity
import com.solsavio.evidence.fragment.ChainFragment
import com.solsavio.evidence.fragment.OnlineFragment
import com.solsavio.test.TestBackend
import com.solsavio.test.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import res.R

val chain: ChainRoutes get() = ChainRoutes.of(TestBackend.server)

/**
 * Block-chain and online evidence against the backend stand-in: the lists and searches with their detail,
 * putting online evidence on chain (paid from the balance), the capture page and its bridge.
 */
@RunWith(RobolectricTestRunner::class)
class ChainTest {
    private val user = accounts.addUser(newPhone(), null)
    private val events = mutableListOf<RxEvent>()
    private val subscription = RxBus.instance.subscribe { events.add(it) }

    @Before
    fun setUp() {
        AccountHelper.clearAccount()
        signIn(user)
    }

    @After
    fun tearDown() = subscription.dispose()

    private fun row(list: MutableList<JsonObject>, vararg fields: Pair<String, String>) = JsonObject().apply {
        fields.forEach { addProperty(it.first, it.second) }
        addProperty("userId", user.userId)
        list.add(0, this)
    }

    private fun host(fragment: Fragment, requestId: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fragment.arguments = Bundle().apply { putString("requestId", requestId) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Follows the detail route the screen asked for and returns what the detail screen shows. */
    private fun detail(from: android.app.Activity): String {
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(ChainDetailActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ChainDetailActivity::class.java, intent).setup().get()
        return screen.binding.tvType.text.toString() + " " + screen.binding.tvNo.text
    }

    @Test
    fun chainListAndSearchShowTheUsersRecordsOfTheirTypeAndOpenTheDetail() {
        row(chain.chains, "ano" to "BQ1", "attestationType" to "0", "fileName" to "合同.pdf", "label" to "租房", "fileHash" to "ab")
        row(chain.chains, "ano" to "BQ2", "attestationType" to "8", "fileName" to "图纸", "fileHash" to "cd")
        row(chain.chains, "ano" to "BQ3", "attestationType" to "8", "fileName" to "发票", "fileHash" to "ef")
        chain.chains.add(JsonObject().apply { addProperty("ano", "BQ9"); addProperty("attestationType", "0"); addProperty("userId", "other") })

        val fragment = ChainFragment()
        val main = host(fragment, "0")
        val list = rows(fragment.binding.xrvChain, 1)
        assertEquals("合同.pdf (租房)", list.text(0, R.id.tv_name))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("文件存证 保全号：BQ1", detail(main))

        val search = Robolectric.buildActivity(ChainSearchActivity::class.java, Intent().putExtra("requestId", "8")).setup().get()
        search.binding.etSearch.setText("发票")
        search.binding.tvSearch.performClick()
        val found = rows(search.binding.xrvList, 1)
        assertEquals("ef", found.text(0, R.id.tv_hash))
        found.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("hash存证 保全号：BQ3", detail(search))
    }

    @Test
    fun onlineEvidenceOfOneKindGoesOnChainForItsPriceAndOpensTheDetail() {
        profiles.profile(user).balance = 1.0
        val shop = row(chain.onlines, "attNo" to "A1", "evidenceKind" to "1", "title" to "店铺首页", "chainStatus" to "0")
        row(chain.onlines, "attNo" to "A2", "evidenceKind" to "1", "title" to "商品详情", "chainStatus" to "0")
        row(chain.onlines, "attNo" to "A3", "evidenceKind" to "0", "title" to "新闻", "chainStatus" to "0")

        val fragment = OnlineFragment()
        val main = host(fragment, "1")
        var list = rows(fragment.binding.xrvOnline, 2)
        assertEquals("上链", list.text(1, R.id.tv_state))
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.tv_state).performClick()
        waitUntil("the put on chain") { events.any { it.action == "com.solsavio.baoquan.APP_ONLINE_UPDATE" && it.string == "1" } }
        assertEquals("1", shop.get("chainStatus").asString)
        assertEquals(0.0, profiles.profile(user).balance, 0.0)
        assertTrue(events.any { it.action == "com.solsavio.baoquan.APP_USER_INFO_UPDATE" })
        list = rows(fragment.binding.xrvOnline, 2)
        waitUntil("the reloaded row") { list.text(1, R.id.tv_state) == "已上链" }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("电商取证 保全号：" + shop.get("ano").asString, detail(main))

        // No points left: the search's put on chain is refused and nothing changes.
        val search = Robolectric.buildActivity(OnlineSearchActivity::class.java, Intent().putExtra("requestId", "1")).setup().get()
        search.binding.etSearch.setText("商品")
        search.binding.tvSearch.performClick()
        val found = rows(search.binding.xrvList, 1)
        found.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_state).performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "积分余额不足" }
        assertEquals("0", chain.onlines.first { it.get("attNo").asString == "A2" }.get("chainStatus").asString)
    }

    @Test
    fun capturePageComesFromTheStandInAndItsBridgeRefreshesTheKindAndCloses() {
        val url = TestBackend.server.url() + "files/online.html?evidenceKind=3"
        val activity = Robolectric.buildActivity(OnlineActivity::class.java,
            Intent().putExtra("requestId", "3").putExtra("webUrl", url)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(url, activity.binding.wev.url)

        val bridge = shadowOf(activity.binding.wev.view as android.webkit.WebView).getJavascriptInterface("Android")
            as com.solsavio.evidence.utils.OnlineJavaScriptObject
        assertEquals(AccountHelper.getToken(), bridge.getToken())
        bridge.onCaptured("ATT1")
        waitUntil("the page to close") { activity.isFinishing }
        assertTrue(events.any { it.action == "com.solsavio.baoquan.APP_ONLINE_UPDATE" && it.string == "3" })
    }
}
