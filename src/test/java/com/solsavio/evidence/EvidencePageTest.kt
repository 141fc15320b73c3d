/*
 * Exercises the evidence tab: the lists per type, paging and pull-to-refresh, paying one record or
 * several photos of a group from the balance, search, the price rules and check-row reuse. The
 * top-level helpers read and seed the signed-in user's records in TestBackend. XRecyclerView.list
 * waits for a row count, row and checkBoxes read bound holders, and popup() returns the latest
 * popup's content. Tests call signedIn first to get a new user with a chosen balance. typePage
 * then mounts one EvidenceCompleteFragment on MainActivity once that balance has reached
 * AccountHelper. Payments are checked on the backend profile, the stored records and the wallet
 * orders.
 */
package com.solsavio.evidence

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ProfileRoutes
import com.google.gson.JsonObject
import com.solsavio.account.accounts
import com.solsavio.account.money
import com.solsavio.account.newPhone
import com.solsavio.account.profiles
import com.solsavio.account.signIn
import com.solsavio.account.waitFor
import com.solsavio.baoquan.MainActivity
import com.solsavio.common.R
import app.pay2.EvidencePayHelper
import com.solsavio.common.model.FrontPlatformInfoPriceModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.common.widget.indicator.IndicatorLayout
import com.solsavio.common.widget.xrecyclerview.XRecyclerView
import com.solsavio.evidence.activity.EvidenceSearchActivity
import com.solsavio.evidence.activity.MultiPicPayActivity
import com.solsavio.evidence.adapter.EvidenceCompleteCheckedAdapter
import com.solsavio.evidence.fragment.EvidenceCompleteFragment
import com.solsavio.evidence.fragment.EvidenceFragment
import com.solsavio.evidence.fragment.EvidencePageFragment
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.test.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The signed-in user's evidence records in the stand-in. */
fun mine() = TestBackend.server.state().attestations.values.filter { it["userId"]?.asString == AccountHelper.getUserId() }

/** An uploaded, unpaid evidence record of the signed-in user in the stand-in, newest of all. */
fun evidence(type: String, name: String, vararg props: Pair<String, String>): JsonObject {
    val state = TestBackend.server.state()
    val id = state.nextAttestationId.getAndIncrement().toString()
    return JsonObject().apply {
        addProperty("attestationId", id)
        addProperty("evidenceType", type)
        addProperty("fileName", name)
        addProperty("fileUrl", "files/$name")
        addProperty("userId", AccountHelper.getUserId())
        props.forEach { (k, v) -> addProperty(k, v) }
        // The same object is stored and returned, so the test sees payStatus and other changes the
        // backend makes later.
        state.attestations[id] = this
    }
}

/** The list inside an XRecyclerView once it shows count rows. */
fun XRecyclerView.list(count: Int): RecyclerView {
    fun find(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val list = find(this)!!
    // waitFor retries until the lambda yields non-null. The list is returned once its adapter
    // holds exactly count items and at least one row is laid out.
    return waitFor { list.takeIf { it.adapter?.itemCount == count && it.childCount > 0 } }
}

/**
 * The holder must be bound at that position, otherwise !! throws.
 */
fun RecyclerView.row(position: Int, id: Int): TextView = findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

/**
 * The visibility of each position's checkbox frame, or null where no holder is bound.
 */
fun RecyclerView.checkBoxes(): List<Int?> = (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.fl_cb)?.visibility }

/**
 * Assumes every child of the indicator is a TextView.
 */
fun IndicatorLayout.titles(): List<String> = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

/** The pay popup on screen. */
fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView

/**
 * The evidence page against the backend stand-in: lists per type, paying one evidence or a photo
 * group from the balance (short balance leads to recharge), and the search.
 */
@RunWith(RobolectricTestRunner::class)
class EvidencePageTest {

    /** The rows of a type's list: uploaded records, a photo group as one. */
    private fun uploaded(type: String) = mine()
        .count { it["evidenceType"].asString == type && it.has("fileUrl") && !it.has("parentId") }

    private fun signedIn(balance: Double): ProfileRoutes.Profile {
        val user = accounts.addUser(newPhone(), null)
        signIn(user)
        // The backend profile is returned so tests can read its balance after paying.
        return profiles.profile(user).apply { this.balance = balance }
    }

    /** The list of one type as the evidence page holds it, on the main screen once the balance is known. */
    private fun typePage(type: String, balance: Double): Pair<MainActivity, EvidenceCompleteFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the app's cached user info shows the seeded balance, so the pay popup
        // decides from the right amount.
        waitFor { AccountHelper.getUserInfo()?.balance?.takeIf { it == balance } }
        // The requestId argument selects the evidence type the fragment lists.
        val page = EvidenceCompleteFragment().apply { arguments = Bundle().apply { putString("requestId", type) } }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return main to page
    }

    @Test
    fun evidencePageShowsItsTabsTheListOfATypeAndTheNotUploadedCount() {
        signedIn(0.0)
        // nanoTime keeps the name unique among records left by other tests.
        val name = "page${System.nanoTime()}.wav"
        evidence("3", name)
        evidence("3", "waiting.wav").remove("fileUrl")
        evidence("3", "others.wav", "userId" to "someone else")
        // Counts this user's not-uploaded records, which the first tab title must show.
        val waiting = mine().count { !it.has("fileUrl") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bnvMenu.selectedItemId = com.solsavio.baoquan.R.id.menu_evidence
        // Selecting the evidence menu item must move the content pager to page 1.
        assertEquals(1, main.binding.pfContent.currentItem)
        val evidence = main.supportFragmentManager.fragments.filterIsInstance<EvidenceFragment>().single()
        assertEquals(listOf("现场取证", "区块链存证"), evidence.binding.ilTitle.titles())
        val onSite = evidence.childFragmentManager.fragments.filterIsInstance<EvidencePageFragment>().first { it.arguments?.getString("requestId") == "0" }
        assertEquals(listOf("拍照取证", "录像取证", "录音取证", "录屏取证"), onSite.binding.ilTitle.titles().drop(1))
        waitFor { onSite.binding.ilTitle.titleView?.text?.takeIf { it == "未上传 ($waiting)" } }
        assertEquals(View.VISIBLE, evidence.binding.llPoint.visibility)

        // Child 3 is the third type title after the not-uploaded tab, the one with requestId "3".
        onSite.binding.ilTitle.getChildAt(3).performClick()
        assertEquals(3, onSite.binding.vpPage.currentItem)
        val audio = onSite.childFragmentManager.fragments.filterIsInstance<EvidenceCompleteFragment>().first { it.arguments?.getString("requestId") == "3" }
        // A page holds at most 10 rows, and the newest record comes first.
        assertEquals(name, audio.binding.xrvEvidence.list(minOf(10, uploaded("3"))).row(0, R.id.tv_name).text)
        onSite.binding.llSearch.performClick()
        assertEquals(EvidenceSearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTypeListLoadsTheNextPageAtItsEndAndRefreshesOnAPull() {
        signedIn(0.0)
        // Twelve records fill a first page of 10 and leave more for the next page.
        repeat(12) { evidence("4", "screen$it.mp4") }
        val page = typePage("4", 0.0).second
        val total = uploaded("4")
        val list = page.binding.xrvEvidence.list(10)
        // Scrolling far past the end triggers loading the next page, which grows the list to at
        // most 20 rows.
        list.scrollBy(0, 100_000)
        page.binding.xrvEvidence.list(minOf(20, total))
        evidence("4", "fresh.mp4")
        list.scrollToPosition(0)
        page.onSwipeStart(0)
        // After a pull the list goes back to a first page of 10 with the new record on top.
        waitFor { list.takeIf { it.adapter?.itemCount == 10 && it.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_name)?.text == "fresh.mp4" } }
    }

    @Test
    fun payOneFromTheBalanceAndAShortBalanceLeadsToRecharge() {
        val profile = signedIn(12.0)
        // Durations are in seconds. dear is newer, so it is listed first.
        val cheap = evidence("2", "cheap.mp4", "duration" to "90")
        val dear = evidence("2", "dear.mp4", "duration" to "250")
        val page = typePage("2", 12.0).second

        val list = page.binding.xrvEvidence.list(minOf(10, uploaded("2")))
        assertEquals("dear.mp4", list.row(0, R.id.tv_name).text)
        assertEquals("待支付", list.row(0, R.id.tv_type).text)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The popup shows a price of 10 for dear. Paying it takes the balance from 12 to 2, which
        // is then too little for cheap.
        assertEquals("10", popup().findViewById<TextView>(R.id.tv_money).text)
        popup().findViewById<View>(R.id.tv_pay).performClick()
        waitFor { list.row(0, R.id.tv_type).text.takeIf { it == "取证成功" } }
        assertEquals(2.0, profile.balance, 0.0)
        assertEquals("1", dear["payStatus"].asString)
        val order = money.wallets.getValue(AccountHelper.getUserId()).orders.single()
        // One order is recorded with the order type, the evidence type, the name and the amount.
        assertEquals(listOf("2", "2", "dear.mp4", "10.0"), listOf("orderType", "evidenceType", "evidenceName", "amount").map { order[it].asString })
        waitFor { AccountHelper.getUserInfo()?.balance?.takeIf { it == 2.0 } }

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // With a short balance the status text is shown and the pay button turns into recharge.
        assertEquals(View.VISIBLE, popup().findViewById<View>(R.id.tv_status).visibility)
        val recharge = popup().findViewById<TextView>(R.id.tv_pay)
        assertEquals("前往充值", recharge.text)
        recharge.performClick()
        // The recharge click closes the popup and cheap stays unpaid.
        assertEquals(false, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.isShowing)
        assertEquals(false, cheap.has("payStatus"))
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun payManyPhotosOfAGroupAtOnce() {
        val profile = signedIn(10.0)
        val first = evidence("1", "p0.jpg")
        val group = first["attestationId"].asString
        val paid = evidence("1", "p1.jpg", "parentId" to group, "payStatus" to "1")
        // The photos with parentId belong to the group. uploaded() leaves them out, so the group
        // counts as one row.
        val last = evidence("1", "p2.jpg", "parentId" to group)
        val (main, page) = typePage("1", 10.0)
        val list = page.binding.xrvEvidence.list(minOf(10, uploaded("1")))
        // Two photos of the group are unpaid, since paid already has payStatus "1".
        assertEquals("待支付(2)", list.row(0, R.id.tv_type).text)
        assertEquals("+2", list.row(0, R.id.tv_count).text)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(group, intent.getStringExtra("parentId"))
        val pay = Robolectric.buildActivity(MultiPicPayActivity::class.java, intent).setup().get()
        val rows = pay.binding.xrvEvidence.list(3)
        // The already-paid photo has no checkbox, and pay stays disabled until something is
        // checked.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), rows.checkBoxes())
        assertEquals(false, pay.binding.btnPay.isEnabled)
        rows.row(0, R.id.cb_check).performClick()
        rows.row(2, R.id.cb_check).performClick()
        assertEquals("支付 (2)", pay.binding.btnPay.text)
        pay.binding.btnPay.performClick()
        // Two photos at 1 each come to 2, so the balance goes from 10 to 8.
        assertEquals("2", popup().findViewById<TextView>(R.id.tv_money).text)
        popup().findViewById<View>(R.id.tv_pay).performClick()
        waitFor { last["payStatus"]?.asString?.takeIf { first["payStatus"]?.asString == "1" } }
        assertEquals(8.0, profile.balance, 0.0)
        assertEquals("1", paid["payStatus"].asString)
        val orders = money.wallets.getValue(AccountHelper.getUserId()).orders
        assertEquals(setOf("2/1/p0.jpg", "2/1/p2.jpg"), orders.map { "${it["orderType"].asString}/${it["evidenceType"].asString}/${it["evidenceName"].asString}" }.toSet())
        // Once paid, no row offers a checkbox any more.
        waitFor { rows.takeIf { it.checkBoxes() == listOf(View.GONE, View.GONE, View.GONE) } }
    }

    @Test
    fun searchFindsFinishedEvidenceByLabelOrPlace() {
        signedIn(0.0)
        val tag = "案" + System.nanoTime()
        // s1 matches by label and is paid. s2 matches by location and is unpaid. s3 does not
        // match. s4 matches but has no fileUrl, so it is left out.
        evidence("3", "s1.wav", "fileLabel" to tag, "payStatus" to "1")
        evidence("2", "s2.mp4", "evidenceLocation" to "上海市 $tag")
        evidence("2", "s3.mp4")
        evidence("4", "s4.mp4", "fileLabel" to tag).remove("fileUrl")
        val search = Robolectric.buildActivity(EvidenceSearchActivity::class.java).setup().get()
        // The padding spaces must not stop the match.
        search.binding.etSearch.setText(" $tag ")
        search.binding.ivSearch.performClick()
        val list = search.binding.xrvEvidence.list(2)
        // The results run newest first, so s2 comes before s1.
        assertEquals(listOf("s2.mp4", "s1.wav"), (0..1).map { list.row(it, R.id.tv_name).text.toString() })
        assertEquals(listOf("待支付", "取证成功"), (0..1).map { list.row(it, R.id.tv_type).text.toString() })
        assertEquals("共2条", search.binding.tvCount.text)

        search.binding.etSearch.setText("无此标签$tag")
        search.binding.ivSearch.performClick()
        waitFor { search.binding.tvCount.text.takeIf { it == "共0条" } }
        assertEquals(View.VISIBLE, search.binding.xrvEvidence.emptyView.visibility)
    }

    @Test
    fun priceIsPerPhotoOrPerStartedMinuteAtThePlatformPrices() {
        // Pairs of type and seconds. toMinutes counts started minutes, so 61 gives 2, 60 gives 1
        // and 121 gives 3.
        val cases = listOf("1" to 61L, "2" to 61L, "3" to 60L, "4" to 121L)
        // With no price model the fallback prices apply, 5 per unit for each type here and 15 for
        // 3 screen minutes.
        ConfigHelper.putModel("price", null)
        assertEquals(listOf(5, 10, 5, 15), cases.map { (type, seconds) -> EvidencePayHelper.getPrice(type, EvidencePayHelper.toMinutes(seconds)) })
        ConfigHelper.putModel("price", FrontPlatformInfoPriceModel().apply { appPhotographPrice = "1"; appVideoPrice = "2"; appAudioPrice = "3"; appScreenPrice = "4" })
        // Photos ignore duration and cost 1. Video costs 2 times 2 = 4, audio 3 times 1 = 3 and
        // screen recording 4 times 3 = 12.
        assertEquals(listOf(1, 4, 3, 12), cases.map { (type, seconds) -> EvidencePayHelper.getPrice(type, EvidencePayHelper.toMinutes(seconds)) })
        // Three photos at 1 each come to 3.
        assertEquals(3, EvidencePayHelper.getPriceForDuration("1", 0, 3))
    }

    @Test
    fun aRecycledCheckRowLeavesThePreviousPhotoAsItWas() {
        val photos = listOf(EvidenceModel().apply { payStatus = "0"; evidenceType = "3"; isChecked = true },
            EvidenceModel().apply { payStatus = "0"; evidenceType = "3" })
        var changes = 0
        // Check mode is on, and the callback counts how often the selection is reported as
        // changed.
        val adapter = EvidenceCompleteCheckedAdapter(photos.toMutableList()) { changes++ }.apply { isCheckModel = true }
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // One holder is bound to the checked row and then to the unchecked one. Rebinding must
        // leave the first row's isChecked and the callback untouched.
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals(listOf(true, false, 0), listOf(photos[0].isChecked, photos[1].isChecked, changes))
    }
}
