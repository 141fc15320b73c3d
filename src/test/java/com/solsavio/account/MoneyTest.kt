package com.solsavio.account

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.MoneyRoutes
import com.solsavio.account.activity.OrderActivity
import com.solsavio.account.fragment.RechargeFragment
import com.solsavio.base.utils.AppFlags
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.widget.xrecyclerview.XRecyclerView
import com.solsavio.test.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import res.R

val money: MoneyRoutes get() = MoneyRoutes.of(TestBackend.server)

/** The list inside an XRecyclerView, once it shows rows. */
fun rows(list: XRecyclerView, count: Int): RecyclerView {
    val refresh = list.getChildAt(0) as ViewGroup
    val recycler = (0 until refresh.childCount).map { refresh.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
    return waitFor { recycler.takeIf { it.adapter?.itemCount == count && it.findViewHolderForAdapterPosition(count - 1) != null } }
}

fun RecyclerView.text(position: Int, id: Int): String = findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

/**
 * The money jobs from the account page against the backend stand-in: orders, recharge and KOL.
 * The account route group is not registered yet: the screens are launched directly.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyTest {
    @Before
    fun setUp() {
        TestBackend.server
        AccountHelper.clearAccount()
    }

    @After
    fun tearDown() {
        AppFlags.enabled = true
    }

    @Test
    fun ordersAreListedByStatusAndTheCancelledTabFollowsTheFlag() {
        val user = accounts.addUser(newPhone(), null)
        signIn(user)
        val recharge = money.addOrder(user, "1", 30.0, MoneyRoutes.UNPAID)
        money.addOrder(user, "2", 5.0, MoneyRoutes.DONE).apply { addProperty("evidenceName", "现场录音"); addProperty("evidenceType", "3") }
        money.addOrder(user, "1", 10.0, MoneyRoutes.CANCELLED)
        val activity = launch(OrderActivity::class.java)
        assertEquals(3, activity.binding.ilTitle.childCount)

        val unpaid = rows((activity.supportFragmentManager.fragments[0] as RechargeFragment).binding.xrvOrder, 1)
        assertEquals("保全币购买充值30.00个", unpaid.text(0, R.id.tv_name))
        assertEquals("订单编号：" + recharge.get("orderId").asString, unpaid.text(0, R.id.tv_order_no))
        assertEquals("元", unpaid.text(0, R.id.tv_money_unit))

        activity.binding.ilTitle.getChildAt(1).performClick()
        assertEquals(1, activity.binding.vpContent.currentItem)
        val done = rows(waitFor { activity.supportFragmentManager.fragments.getOrNull(1) as? RechargeFragment }.binding.xrvOrder, 1)
        assertEquals("现场录音", done.text(0, R.id.tv_name))
        assertEquals("5.00", done.text(0, R.id.tv_money))
        assertEquals(View.GONE, done.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_tips).visibility)

        AppFlags.enabled = false
        assertEquals(2, launch(OrderActivity::class.java).binding.ilTitle.childCount)
    }
}
