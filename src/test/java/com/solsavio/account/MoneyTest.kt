/*
 * Robolectric tests of the account page's money screens against the test backend: the order tabs,
 * recharging through Alipay and WeChat, and the KOL invite, commission and invitation screens. A
 * subscription opened with each test instance records every RxBus event, so payment failures and
 * user-info updates can be counted. tearDown disposes it and restores AppFlags and the Alipay
 * result. Orders, commissions and invitations are seeded through the money routes, and rows()
 * waits until a list has bound the expected rows before they are read.
 */
package com.solsavio.account

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.MoneyRoutes
import com.alipay.sdk.app.PayTask
import com.solsavio.account.activity.InvitationActivity
import com.solsavio.account.activity.KolActivity
import com.solsavio.account.activity.KolTipsActivity
import com.solsavio.account.activity.OrderActivity
import com.solsavio.account.activity.RechargeActivity
import com.solsavio.account.fragment.CommissionFragment
import com.solsavio.account.fragment.InviteFragment
import com.solsavio.account.fragment.RechargeFragment
import com.solsavio.base.utils.AppFlags
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.widget.xrecyclerview.XRecyclerView
import com.solsavio.test.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import res.R

/**
 * Money routes on the shared test server, used to seed orders, invitations and commission and to
 * read a user's wallet.
 */
val money: MoneyRoutes get() = MoneyRoutes.of(TestBackend.server)

/** The list inside an XRecyclerView, once it shows rows. */
fun rows(list: XRecyclerView, count: Int): RecyclerView {
    // The XRecyclerView's first child is a layout whose single RecyclerView child holds the rows;
    // single() fails if there is none or more than one.
    val refresh = list.getChildAt(0) as ViewGroup
    val recycler = (0 until refresh.childCount).map { refresh.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
    // Returned only once the adapter has exactly count items and the last one is bound, so text()
    // can read any row up to count - 1.
    return waitFor { recycler.takeIf { it.adapter?.itemCount == count && it.findViewHolderForAdapterPosition(count - 1) != null } }
}

const val PAY_FAILURE = "com.solsavio.baoquan.APP_PAY_FAILURE"

/**
 * The row must already be bound, or the !! fails.
 */
fun RecyclerView.text(position: Int, id: Int): String = findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

/**
 * The money jobs from the account page against the backend stand-in: orders, recharge and KOL.
 * The account route group is not registered yet: the screens are launched directly.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyTest {
    private val events = mutableListOf<RxEvent>()
    // Subscribed when the test instance is built, so events posted during setUp are kept as well.
    private val subscription = RxBus.instance.subscribe { events.add(it) }

    @Before
    fun setUp() {
        TestBackend.server
        AccountHelper.clearAccount()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    @After
    fun tearDown() {
        subscription.dispose()
        AppFlags.enabled = true
        // Sets the Alipay result back to "6001", the value the recharge tests start from.
        PayTask.result = "6001"
    }

    private fun failures() = events.count { it.action == PAY_FAILURE }

    @Test
    fun ordersAreListedByStatusAndTheCancelledTabFollowsTheFlag() {
        val user = accounts.addUser(newPhone(), null)
        signIn(user)
        // A type "1" order is a recharge whose name is built from its amount, with 30.0 shown as
        // 30.00; its id appears in the order number row.
        val recharge = money.addOrder(user, "1", 30.0, MoneyRoutes.UNPAID)
        money.addOrder(user, "2", 5.0, MoneyRoutes.DONE).apply { addProperty("evidenceName", "现场录音"); addProperty("evidenceType", "3") }
        money.addOrder(user, "1", 10.0, MoneyRoutes.CANCELLED)
        val activity = launch(OrderActivity::class.java)
        // With AppFlags on there are three tabs; with it off, as at the end, the cancelled tab is
        // dropped and two remain.
        assertEquals(3, activity.binding.ilTitle.childCount)

        val unpaid = rows((activity.supportFragmentManager.fragments[0] as RechargeFragment).binding.xrvOrder, 1)
        assertEquals("保全币购买充值30.00个", unpaid.text(0, R.id.tv_name))
        assertEquals("订单编号：" + recharge.get("orderId").asString, unpaid.text(0, R.id.tv_order_no))
        assertEquals("元", unpaid.text(0, R.id.tv_money_unit))

        activity.binding.ilTitle.getChildAt(1).performClick()
        assertEquals(1, activity.binding.vpContent.currentItem)
        // The second tab's fragment is waited for after the tab switch rather than read at once.
        val done = rows(waitFor { activity.supportFragmentManager.fragments.getOrNull(1) as? RechargeFragment }.binding.xrvOrder, 1)
        // A type "2" order shows its evidence name instead of recharge text, shows its amount 5.0
        // as "5.00", and hides the tips icon.
        assertEquals("现场录音", done.text(0, R.id.tv_name))
        assertEquals("5.00", done.text(0, R.id.tv_money))
        assertEquals(View.GONE, done.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_tips).visibility)

        AppFlags.enabled = false
        assertEquals(2, launch(OrderActivity::class.java).binding.ilTitle.childCount)
    }

    @Test
    fun rechargeCreatesAnUnpaidOrderThatAlipayAndWechatLeaveUnpaid() {
        val user = accounts.addUser(newPhone(), null)
        signIn(user)
        val activity = launch(RechargeActivity::class.java)
        activity.binding.etAmount.setText("50")
        activity.binding.btnRecharge.performClick()
        // Alipay is the default; with "6001" one failure event is posted and the payment-cancelled
        // toast shown, while the order stays unpaid with payType "0".
        waitFor { failures().takeIf { it == 1 } }
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast())
        val order = money.wallet(user).orders.single()
        assertEquals(MoneyRoutes.UNPAID, order.get("status").asString)
        assertEquals(50.0, order.get("amount").asDouble, 0.0)
        assertEquals("0", order.get("payType").asString)

        // Choosing WeChat makes a second order with payType "1". Without WeChat installed it fails
        // too, and the wallet lists it before the Alipay order.
        activity.binding.rbWechat.isChecked = true
        activity.binding.btnRecharge.performClick()
        waitFor { failures().takeIf { it == 2 } }
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("1", "0"), money.wallet(user).orders.map { it.get("payType").asString })
        assertTrue(money.wallet(user).orders.all { it.get("status").asString == MoneyRoutes.UNPAID })
    }

    @Test
    fun rechargeAmountIsCheckedAndOnlyAPaidResultOpensTheOrders() {
        val user = accounts.addUser(newPhone(), null)
        signIn(user)
        val activity = launch(RechargeActivity::class.java)
        // An empty amount and "0" are each refused with a toast before any order is made.
        activity.binding.btnRecharge.performClick()
        assertEquals("请输入充值数额", ShadowToast.getTextOfLatestToast())
        activity.binding.etAmount.setText("0")
        activity.binding.btnRecharge.performClick()
        assertEquals("请输入有效整数金额数值", ShadowToast.getTextOfLatestToast())
        assertTrue(money.wallet(user).orders.isEmpty())

        // With "9000" the screen toasts success, finishes and posts the user-info update event,
        // and no failure event is posted.
        PayTask.result = "9000"
        activity.binding.etAmount.setText("20")
        activity.binding.btnRecharge.performClick()
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertTrue(events.any { it.action == "com.solsavio.baoquan.APP_USER_INFO_UPDATE" })
        assertEquals(0, failures())
    }

    @Test
    fun kolCentreShowsTheInviteCodeCommissionAndInvitedUsers() {
        val kol = accounts.addUser(newPhone(), null)
        // kolStatus 2 on the profile lets this user's invite code, commission and invited friend
        // appear below.
        profiles.profile(kol).auth.addProperty("kolStatus", 2)
        val friend = accounts.addUser(newPhone(), null)
        money.invite(kol, friend)
        money.addCommission(kol, 12.5)
        signIn(kol)
        val activity = launch(KolActivity::class.java, Intent().putExtra("bundleBean", AuthModel().apply { kolName = "张律师" }))

        val invite = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<InviteFragment>().firstOrNull() }
        // The wallet's invite code is waited for, and then the screen must show that same code.
        val code = waitFor { money.wallet(kol).inviteCode }
        waitFor { invite.binding.tvCode.text.toString().takeIf { it == code } }
        assertNotNull(invite.binding.ivQr.drawable)
        invite.binding.tvCopy.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is a sign-up link ending in the code, and sharing opens a chooser.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.endsWith("sign-up?inviteCode=$code"))
        invite.binding.tvShare.performClick()
        assertEquals(Intent.ACTION_CHOOSER, waitFor { shadowOf(activity).nextStartedActivity }.action)

        activity.binding.ilTitle.getChildAt(1).performClick()
        val commission = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<CommissionFragment>().firstOrNull() }
        // The 12.5 commission shows as "12.50" in the total and "+12.50" in its row.
        waitFor { commission.binding.tvTotal.text.toString().takeIf { it == "12.50" } }
        assertEquals("+12.50", rows(commission.binding.xrvCommission, 1).text(0, R.id.tv_money))

        val invited = rows(launch(InvitationActivity::class.java).binding.xrvInvitation, 1)
        // The invited friend's phone is masked from index 3 to 6: 13800138000 becomes 138****8000.
        assertEquals("邀请" + friend.phone.replaceRange(3, 7, "****"), invited.text(0, R.id.tv_mobile))
        assertEquals(View.GONE, invited.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_count).visibility)
    }

    @Test
    fun onlyAKolSeesInvitationsAndARefusedApplicantMayApplyAgain() {
        signIn(accounts.addUser(newPhone(), null))
        // kolStatus 3 labels the apply button as a refused application that may apply again.
        val tips = launch(KolTipsActivity::class.java, Intent().putExtra("bundleBean", AuthModel().apply { kolStatus = 3 }))
        assertEquals("审核未通过，重新申请", tips.binding.btnApply.text)
        // This user has no KOL status, so the invitation list stays empty and its empty view says
        // the user is not a promotion partner.
        val empty = launch(InvitationActivity::class.java).binding.xrvInvitation.emptyView
        waitFor { empty.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("您还不是推广合作伙伴", (0 until empty.childCount).map { empty.getChildAt(it) }.filterIsInstance<TextView>().single().text)
    }
}
