/*
 * Covers the KOL application and the commission withdrawal under Robolectric against `TestBackend`
 * and its object storage `obs`. `pickImage` snapshots the stored object keys and runs a tap that
 * must start an album request. It answers that request with a new temporary PNG, then waits for
 * exactly one new stored object and for the loading dialog to close, and returns the object's key
 * without its folder. Tests seed the backend profile and wallet, sign in and launch a screen. They
 * upload images into slots and press submit through `submit`, which clears earlier toasts and
 * waits for the expected one. The withdrawal flow is chained by hand: each started intent is built
 * into the next activity, and results are passed back with `receiveResult`.
 */
package com.solsavio.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.solsavio.account.activity.KolActivity
import com.solsavio.account.activity.KolSubmitActivity
import com.solsavio.account.activity.WithdrawalActivity
import com.solsavio.account.activity.WithdrawalRecordActivity
import com.solsavio.account.activity.WithdrawalSubmitActivity
import com.solsavio.account.fragment.CommissionFragment
import com.solsavio.account.model.WithdrawalInfoModel
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.test.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import res.R
import java.io.File

/**
 * The KOL application and the commission withdrawal against the backend and storage stand-ins. The
 * account group is not registered yet: the withdrawal screens join the router here by their own routes.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawalTest {
    @Before
    fun setUp() {
        // Read only for its side effects, so the backend exists before any screen sends a request.
        TestBackend.server
        AccountHelper.clearAccount()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // Granted up front, so the screens' permission checks pass without a prompt when they open
        // the album or the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Answers the album the tap opens with a new image; returns its key once it is stored and the loading ends. */
    private fun pickImage(activity: Activity, tap: () -> Unit): String {
        // Copies the keys before the tap, so the one new upload can be found by set difference.
        val before = TestBackend.obs.objects.keys.toSet()
        tap()
        // The tap must have started an activity for result; this takes that request so it can be
        // answered.
        val pick = shadowOf(activity).nextStartedActivityForResult
        // A 64-byte image whose bytes are 0 to 63, fresh in every call.
        val image = File.createTempFile("invoice", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Delivers the picked file's URI to the screen as if the album had returned it for that
        // same request.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // `singleOrNull` ends the wait only when exactly one new key exists; two new objects would
        // keep it null until the timeout. Only the part after the first '/' is returned, so
        // "dir/name.png" becomes "name.png".
        val key = waitFor { (TestBackend.obs.objects.keys - before).singleOrNull() }.substringAfter('/')
        // Taken as the upload's loading dialog; the key is returned only once that dialog no
        // longer shows.
        waitFor { ShadowDialog.getLatestDialog().takeIf { !it.isShowing } }
        return key
    }

    private fun slot(list: RecyclerView, position: Int): View = waitFor { list.findViewHolderForAdapterPosition(position) }.itemView

    private fun submit(screen: Activity, button: View, toast: String) {
        // Resets the toast record, so a toast with the same text from an earlier click cannot end
        // the wait.
        ShadowToast.reset()
        button.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == toast } }
    }

    @Test
    fun kolApplicationSendsTheUploadedCertificateAndWaitsForReview() {
        val user = accounts.addUser(newPhone(), null)
        signIn(user)
        // The screen starts from an `AuthModel` with `kolStatus` 3; after a successful submit, the
        // backend's status below is 1.
        val activity = launch(KolSubmitActivity::class.java, Intent().putExtra("bundleBean", AuthModel().apply { kolStatus = 3 }))
        // Each failed check shows its toast at once, in this order: certificate, then name, then
        // agreement checkbox.
        activity.binding.btnSubmit.performClick()
        assertEquals("请上传证书", ShadowToast.getTextOfLatestToast())

        val key = pickImage(activity) { activity.binding.ivCert.performClick() }
        activity.binding.btnSubmit.performClick()
        assertEquals("请输入您的称谓", ShadowToast.getTextOfLatestToast())
        activity.binding.etName.setText("张律师")
        activity.binding.btnSubmit.performClick()
        assertEquals("请查看“示例网推广合作协议”并勾选", ShadowToast.getTextOfLatestToast())

        activity.binding.cbAgree.isChecked = true
        submit(activity, activity.binding.btnSubmit, "申请成功，请耐心等待认证结果")
        assertTrue(activity.isFinishing)
        assertEquals(10000, shadowOf(activity).resultCode)
        val auth = profiles.profile(user).auth
        // The backend's auth now holds status 1 and the uploaded certificate's key.
        assertEquals(1, auth.get("kolStatus").asInt)
        assertEquals(key, auth.get("legalCertUrl").asString)
    }

    @Test
    fun withdrawalSendsTheInvoicesLeftInTheSlotsAndListsTheRecordUnderReview() {
        val kol = accounts.addUser(newPhone(), null)
        profiles.profile(kol).auth.addProperty("kolStatus", 2)
        // Two commissions, 12.5 + 7.5 = 20, which the screens show as "20.00".
        money.addCommission(kol, 12.5)
        money.addCommission(kol, 7.5)
        signIn(kol)
        val centre = launch(KolActivity::class.java, Intent().putExtra("bundleBean", AuthModel()))
        // The second child of the title bar is the tab that brings up `CommissionFragment`.
        centre.binding.ilTitle.getChildAt(1).performClick()
        val commission = waitFor { centre.supportFragmentManager.fragments.filterIsInstance<CommissionFragment>().firstOrNull() }
        waitFor { commission.binding.tvWithdrawable.text.takeIf { it == "20.00" } }
        commission.binding.tvWithdraw.performClick()
        // Robolectric does not launch started activities itself, so the intent the fragment
        // started is built into `WithdrawalActivity` here.
        val withdrawal = Robolectric.buildActivity(WithdrawalActivity::class.java, waitFor { shadowOf(centre).nextStartedActivity }).setup().get()
        assertEquals("20.00", withdrawal.binding.tvMoney.text.toString())

        val slots = withdrawal.binding.rvInvoice
        // Fills slots 0, 1 and 2 in order; each pick uploads an object and yields its key.
        val keys = (0 until 3).map { i -> pickImage(withdrawal) { slot(slots, i).performClick() } }
        // A slot's delete icon becomes visible once its image is in.
        waitFor { slot(slots, 2).findViewById<View>(R.id.iv_del).takeIf { it.visibility == View.VISIBLE } }
        // Deleting slot 0 moves the other images up, so slot 2 is empty and its delete icon turns
        // gone.
        slot(slots, 0).findViewById<View>(R.id.iv_del).performClick()
        waitFor { slot(slots, 2).findViewById<View>(R.id.iv_del).takeIf { it.visibility == View.GONE } }
        withdrawal.binding.btnNext.performClick()
        val next = shadowOf(withdrawal).nextStartedActivityForResult

        val screen = Robolectric.buildActivity(WithdrawalSubmitActivity::class.java, next.intent).setup().get()
        assertEquals("20.00", screen.binding.tvMoney.text.toString())
        // The checks run in order: account name first, then bank; both bank name and account
        // number must be typed before the bank check is reached.
        submit(screen, screen.binding.btnSubmit, "请输入正确的开户名称")
        screen.binding.etBankName.setText("张三")
        screen.binding.etBankCode.setText("6222020200112233")
        submit(screen, screen.binding.btnSubmit, "请输入正确的开户银行")
        screen.binding.etBank.setText("工商银行")
        screen.binding.etBankExtras.setText("北京海淀支行")
        submit(screen, screen.binding.btnSubmit, "申请提交成功")
        // After the submit, the commission fragment reloads the withdrawable amount, which is now
        // 0.00.
        waitFor { commission.binding.tvWithdrawable.text.takeIf { it == "0.00" } }
        assertTrue(screen.isFinishing)
        // Hands the submit screen's result back to the withdrawal screen, which then finishes too.
        shadowOf(withdrawal).receiveResult(next.intent, shadowOf(screen).resultCode, null)
        assertTrue(withdrawal.isFinishing)

        val stored = money.wallet(kol).withdrawals.single()
        // Only the images still in the slots are sent: `keys.drop(1)`, since the first was
        // deleted.
        assertEquals(keys.drop(1), stored.getAsJsonArray("urlList").map { it.asString })
        assertEquals("北京海淀支行", stored.get("bankBranchName").asString)
        // The submit screen started the record list; its intent is launched to check the new
        // entry.
        val records = launch(WithdrawalRecordActivity::class.java, shadowOf(screen).nextStartedActivity)
        val row = rows(records.binding.xrvWithdrawal, 1)
        assertEquals("20.00", row.text(0, R.id.tv_money))
        val state = row.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_state)
        assertEquals("审核中", state.text)
        // A new withdrawal shows "审核中" in blue.
        assertEquals(ContextCompat.getColor(records, R.color.blue_3d81f2), state.currentTextColor)

        // A second submit finds nothing left to withdraw; the backend still holds a single
        // withdrawal.
        submit(screen, screen.binding.btnSubmit, "暂无可提现佣金")
        assertEquals(1, money.wallet(kol).withdrawals.size)
    }

    @Test
    fun aSecondTapOnDeleteBeforeTheRelayoutIsIgnored() {
        signIn(accounts.addUser(newPhone(), null))
        // An empty `WithdrawalInfoModel` is enough to get the invoice slots.
        val withdrawal = launch(WithdrawalActivity::class.java, Intent().putExtra("bundleBean", WithdrawalInfoModel()))
        val slots = withdrawal.binding.rvInvoice
        val keys = (0 until 2).map { i -> pickImage(withdrawal) { slot(slots, i).performClick() } }
        waitFor { slot(slots, 1).findViewById<View>(R.id.iv_del).takeIf { it.visibility == View.VISIBLE } }
        // Two clicks before the list is laid out again; only one image may go. If the second click
        // also removed one, `filePath` would lose the second key as well.
        slot(slots, 0).findViewById<View>(R.id.iv_del).apply { performClick(); performClick() }
        withdrawal.binding.btnNext.performClick()
        assertEquals(keys.drop(1), shadowOf(withdrawal).nextStartedActivityForResult.intent.getSerializableExtra("filePath"))
    }

    @Test
    fun recordsShowEachStatusInItsColour() {
        val kol = accounts.addUser(newPhone(), null)
        profiles.profile(kol).auth.addProperty("kolStatus", 2)
        // `add(0, …)` prepends, so after the loop the list reads status 1, 2, 4, which is the
        // order of the expected texts and colours below.
        listOf(4, 2, 1).forEach { status ->
            money.wallet(kol).withdrawals.add(0, JsonObject().apply { addProperty("withdrawalAmount", 5); addProperty("status", status) })
        }
        signIn(kol)
        val records = launch(WithdrawalRecordActivity::class.java)
        val list = rows(records.binding.xrvWithdrawal, 3)
        val states = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_state) }
        assertEquals(listOf("兑现中", "已打款", "提现失败"), states.map { it.text.toString() })
        assertEquals(listOf(R.color.blue_3d81f2, R.color.grey_858b9c, R.color.red_fa6464).map { ContextCompat.getColor(records, it) },
            states.map { it.currentTextColor })
    }
}
