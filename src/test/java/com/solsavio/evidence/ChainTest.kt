/*
 * Checks block-chain and online evidence under Robolectric against `TestBackend`'s chain routes,
 * reusing the account helpers. JUnit creates a new instance for each test, so each test gets a new
 * `user` and a new bus subscription that fills `events` until `tearDown` disposes it. `setUp`
 * clears the stored account and the started-activity queue, then signs `user` in. `row` prepends
 * records owned by `user` to a backend list, `host` puts a list fragment into a `MainActivity`
 * with a `requestId` argument, and `detail` opens the detail screen a tap started. The submit
 * tests reach `ChainSubmitActivity` from the home page. They pay through the popup, then check the
 * stored chain record, the balance, the order and the bus events.
 */
package com.solsavio.evidence

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.os.Bundle
import app.pay.PayPopup
import androidx.fragment.app.Fragment
import backend.ChainRoutes
import com.google.gson.JsonObject
import com.solsavio.account.accounts
import com.solsavio.account.money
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
import com.solsavio.evidence.activity.ChainSubmitActivity
import com.solsavio.evidence.activity.OnlineActivity
import com.solsavio.evidence.activity.OnlineSearchActivity
import com.solsavio.evidence.fragment.ChainFragment
import com.solsavio.evidence.fragment.OnlineFragment
import com.solsavio.home.fragment.HomeFragment
import com.solsavio.home.presenter.HomePresenter
import com.solsavio.pay.model.BalanceModel
import com.solsavio.test.TestBackend
import com.solsavio.test.forgetFileProviderFolders
import com.solsavio.test.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import res.R
import java.io.File

/**
 * A getter, so every access wraps the current `TestBackend.server`.
 */
val chain: ChainRoutes get() = ChainRoutes.of(TestBackend.server)

/**
 * Block-chain and online evidence against the backend stand-in: the lists and searches with their detail,
 * putting online evidence on chain (paid from the balance), the capture page and its bridge, and submitting a
 * picked file or a typed hash to the chain from the home page (hash format, balance check).
 */
@RunWith(RobolectricTestRunner::class)
class ChainTest {
    private val user = accounts.addUser(newPhone(), null)
    private val events = mutableListOf<RxEvent>()
    private val subscription = RxBus.instance.subscribe { events.add(it) }

    @Before
    fun setUp() {
        waitUntil(seconds = 1) { false } // late answers to earlier tests land before this test signs in
        AccountHelper.clearAccount()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        signIn(user)
        forgetFileProviderFolders()
    }

    @After
    fun tearDown() = subscription.dispose()

    // Sets the given fields and `userId`, then inserts at index 0, so the last row seeded is
    // listed first. It returns the object itself, so a test can read the backend's later changes
    // to it.
    private fun row(list: MutableList<JsonObject>, vararg fields: Pair<String, String>) = JsonObject().apply {
        fields.forEach { addProperty(it.first, it.second) }
        addProperty("userId", user.userId)
        list.add(0, this)
    }

    // `commitNow` attaches the fragment at once, so its binding and first load exist when this
    // returns.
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
        // Type text, a space, then the number text, e.g. "文件存证 保全号：BQ1".
        return screen.binding.tvType.text.toString() + " " + screen.binding.tvNo.text
    }

    @Test
    fun chainListAndSearchShowTheUsersRecordsOfTheirTypeAndOpenTheDetail() {
        row(chain.chains, "ano" to "BQ1", "attestationType" to "0", "fileName" to "合同.pdf", "label" to "租房", "fileHash" to "ab")
        row(chain.chains, "ano" to "BQ2", "attestationType" to "8", "fileName" to "图纸", "fileHash" to "cd")
        row(chain.chains, "ano" to "BQ3", "attestationType" to "8", "fileName" to "发票", "fileHash" to "ef")
        // Belongs to another user, so type "0" lists only BQ1.
        chain.chains.add(JsonObject().apply { addProperty("ano", "BQ9"); addProperty("attestationType", "0"); addProperty("userId", "other") })

        val fragment = ChainFragment()
        val main = host(fragment, "0")
        val list = rows(fragment.binding.xrvChain, 1)
        // The name column shows the file name with its label in brackets.
        assertEquals("合同.pdf (租房)", list.text(0, R.id.tv_name))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("文件存证 保全号：BQ1", detail(main))

        // Search is limited to type "8"; "发票" matches only BQ3, whose hash is "ef".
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
        // A balance of 1.0 covers one put on chain; afterwards it is 0.0.
        profiles.profile(user).balance = 1.0
        // Rows are prepended, so kind "1" lists A2 at position 0 and A1 (`shop`) at position 1.
        val shop = row(chain.onlines, "attNo" to "A1", "evidenceKind" to "1", "title" to "店铺首页", "chainStatus" to "0")
        row(chain.onlines, "attNo" to "A2", "evidenceKind" to "1", "title" to "商品详情", "chainStatus" to "0")
        row(chain.onlines, "attNo" to "A3", "evidenceKind" to "0", "title" to "新闻", "chainStatus" to "0")

        val fragment = OnlineFragment()
        val main = host(fragment, "1")
        var list = rows(fragment.binding.xrvOnline, 2)
        assertEquals("上链", list.text(1, R.id.tv_state))
        // The tap goes to the state label, not to the row; tapping the row opens the detail
        // instead.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.tv_state).performClick()
        // The event's string is the kind that was reloaded, "1".
        waitUntil("the put on chain") { events.any { it.action == "com.solsavio.baoquan.APP_ONLINE_UPDATE" && it.string == "1" } }
        assertEquals("1", shop.get("chainStatus").asString)
        assertEquals(0.0, profiles.profile(user).balance, 0.0)
        assertTrue(events.any { it.action == "com.solsavio.baoquan.APP_USER_INFO_UPDATE" })
        // The list reloads after the update, so the rows are read again.
        list = rows(fragment.binding.xrvOnline, 2)
        waitUntil("the reloaded row") { list.text(1, R.id.tv_state) == "已上链" }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // `shop` was seeded without "ano"; the backend added it when putting the row on chain.
        assertEquals("电商取证 保全号：" + shop.get("ano").asString, detail(main))

        // No points left: the search's put on chain is refused and nothing changes.
        val search = Robolectric.buildActivity(OnlineSearchActivity::class.java, Intent().putExtra("requestId", "1")).setup().get()
        search.binding.etSearch.setText("商品")
        search.binding.tvSearch.performClick()
        val found = rows(search.binding.xrvList, 1)
        found.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_state).performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "积分余额不足" }
        // A2 is unchanged, since the refused request stored nothing.
        assertEquals("0", chain.onlines.first { it.get("attNo").asString == "A2" }.get("chainStatus").asString)
    }

    @Test
    fun capturePageComesFromTheStandInAndItsBridgeRefreshesTheKindAndCloses() {
        TestBackend.server
        // The capture page's address is the base URL followed by the kind, "3".
        val url = HomePresenter.ONLINE_URL + "3"
        val activity = Robolectric.buildActivity(OnlineActivity::class.java,
            Intent().putExtra("requestId", "3").putExtra("webUrl", url)).setup().get()
        // Runs the queued WebView load, so the URL is set before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(url, activity.binding.wev.url)

        // The screen registers its bridge under the name "Android".
        val bridge = shadowOf(activity.binding.wev.view as android.webkit.WebView).getJavascriptInterface("Android")
            as com.solsavio.evidence.utils.OnlineJavaScriptObject
        signIn(user) // again: a late answer to an earlier test may have ended this session
        assertEquals(AccountHelper.getToken(), bridge.getToken())
        // A capture reported through the bridge makes the screen post an update for kind "3" and
        // close.
        bridge.onCaptured("ATT1")
        waitUntil("the page to close") { activity.isFinishing }
        assertTrue(events.any { it.action == "com.solsavio.baoquan.APP_ONLINE_UPDATE" && it.string == "3" })
    }

    private fun openSubmit(function: Int): ChainSubmitActivity {
        // Real-name status 3 on the backend plus the local verified flag let the home page open
        // the submit screen.
        profiles.profile(user).auth.addProperty("personalRealStatus", 3)
        AccountHelper.saveRealNameVerified(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        // The home page has loaded once a price is shown; clicks before that could find it not
        // ready.
        waitUntil { home.binding.tvVideoPrice.text.isNotEmpty() }
        home.binding.root.findViewById<View>(function).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ChainSubmitActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ChainSubmitActivity::class.java, intent).setup().get()
    }

    // Waits for the latest popup window to show and returns its content, the pay popup.
    private fun payPopup(): View = waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }.contentView

    @Test
    fun aPickedFileIsUploadedHashedAndPaidForAndPutOnChain() {
        profiles.profile(user).balance = 1.0
        val activity = openSubmit(R.id.ll_file)
        activity.binding.etLabel.setText("合同")
        activity.binding.tvAdd.performClick()
        // Item 1 starts camera capture, which this test only checks by its action; item 0 then
        // picks a file.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult.intent.action)
        activity.binding.tvAdd.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val file = File(RuntimeEnvironment.getApplication().filesDir, "contract.pdf").apply { writeText("contract") }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The file shows in the list only once it has been hashed.
        waitUntil("the hashed file") { activity.binding.llFileList.childCount == 1 }

        activity.binding.tvSubmit.performClick()
        val popup = payPopup()
        assertEquals("立即支付", popup.findViewById<TextView>(R.id.tv_pay).text.toString())
        popup.findViewById<View>(R.id.tv_pay).performClick()
        waitUntil("the submit") { activity.isFinishing }
        val record = chain.chains.first { it.get("userId").asString == user.userId }
        assertEquals("contract.pdf", record.get("fileName").asString)
        // The exact hash computed from the file's content, "contract", is stored.
        assertEquals("cc8321d6375c494d043fdd0260f21bc0ec51dacc9f6abb7f909cdcd3041b78bf", record.get("fileHash").asString)
        // The record's `objectKey` ends the path of an object that was uploaded to storage.
        assertTrue(TestBackend.obs.objects.keys.any { it.endsWith(record.get("objectKey").asString) })
        assertEquals(0.0, profiles.profile(user).balance, 0.0)
        assertTrue(events.any { it.action == "com.solsavio.baoquan.APP_CHAIN_UPDATE" && it.string == "0" })
        assertTrue(events.any { it.action == "com.solsavio.baoquan.APP_EVIDENCE_CURRENT" && it.string == "8" })
    }

    @Test
    fun aPackageShortOfTheFilesLeavesTheRestToTheBalance() {
        val popup = PayPopup(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Five files, a `filePriceNum` of 3 and a balance of 1.0 lead the button to offer a
        // recharge.
        popup.updateFileCount(5, BalanceModel().apply { filePriceNum = 3; actualBalance = 1.0 })
        assertEquals("前往充值", popup.contentView.findViewById<TextView>(R.id.tv_pay).text.toString())
    }

    @Test
    fun aTypedHashMustBe64LowercaseHexAndIsPaidFromTheBalance() {
        val activity = openSubmit(R.id.ll_hash)
        val hash = "a".repeat(64)
        // Fills the form, submits and returns the latest toast, which names the first failed
        // check.
        fun submit(label: String, hashText: String, agreed: Boolean): String? {
            activity.binding.etLabel.setText(label)
            activity.binding.etFileName.setText("设计稿")
            activity.binding.etFileHash.setText(hashText)
            activity.binding.cbSelect.isChecked = agreed
            activity.binding.tvSubmit.performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("请输入文件标签", submit("", hash, true))
        // Upper-case hex is rejected, and so is a hash of 63 characters.
        assertEquals("请输入有效的文件哈希", submit("图纸", hash.uppercase(), true))
        assertEquals("请输入有效的文件哈希", submit("图纸", hash.dropLast(1), true))
        assertEquals("请查看“我已知晓”并勾选", submit("图纸", hash, false))

        // No points: the popup sends the user to recharge and nothing is stored.
        submit("图纸", hash, true)
        assertEquals("前往充值", payPopup().findViewById<TextView>(R.id.tv_pay).text.toString())
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()

        profiles.profile(user).balance = 3.0
        // With 3.0 the hash submission goes through and leaves 2.0, so it cost 1.0.
        submit("图纸", hash, true)
        val popup = payPopup()
        assertEquals("立即支付", popup.findViewById<TextView>(R.id.tv_pay).text.toString())
        popup.findViewById<View>(R.id.tv_pay).performClick()
        waitUntil("the submit") { activity.isFinishing }
        val record = chain.chains.first { it.get("userId").asString == user.userId }
        assertEquals(listOf("8", "设计稿", hash, "图纸"), listOf("attestationType", "fileName", "fileHash", "label").map { record.get(it).asString })
        assertEquals(2.0, profiles.profile(user).balance, 0.0)
        val order = money.wallet(user).orders.single()
        // The order records type "2" for evidence type "8" and the file name.
        assertEquals(listOf("2", "8", "设计稿"), listOf("orderType", "evidenceType", "evidenceName").map { order.get(it).asString })
    }
}
