/*
 * Drives the HomeFragment inside MainActivity against the backend's home routes, whose mutable
 * state (banner list, platform prices, per-banner view counters) the tests edit between refreshes.
 * setUp clears the cached price, adds a user with a fixed phone, sets personalRealStatus 3 in that
 * profile's auth object, signs in and marks the user verified locally. openHome returns only after
 * prices are shown and two banner dots exist. Tests then change backend state and call
 * onScrollStart to make the page reload, waiting on the visible result each time.
 */
package com.solsavio.home

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import config.AppStorage
import backend.AccountRoutes
import backend.HomeRoutes
import backend.ProfileRoutes
import com.google.gson.JsonObject
import com.solsavio.account.activity.CertifiedTipActivity
import com.solsavio.account.fragment.AccountFragment
import com.solsavio.account.signIn
import com.solsavio.baoquan.MainActivity
import com.solsavio.common.R
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.UserModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.home.activity.NewTipsActivity
import com.solsavio.home.activity.WebActivity
import com.solsavio.home.fragment.HomeFragment
import com.solsavio.test.TestBackend
import com.solsavio.test.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/**
 * The home page: banners and prices from the stand-in, banner tap and page change, pull to refresh,
 * the message badge and the function launcher.
 */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    /**
     * Backend state shared with whatever else uses the same server, which is why values changed in
     * a test are set back afterwards.
     */
    private val home = HomeRoutes.state(TestBackend.server)
    /**
     * Kept so a test can change realStatus before the home page is opened.
     */
    private lateinit var auth: JsonObject

    @Before
    fun setUp() {
        // Clearing the stored price means the prices shown must come from the server rather than
        // from config saved earlier.
        ConfigHelper.putModel("price", null)
        val user = AccountRoutes.of(TestBackend.server).addUser("13900000071", null)
        // The test edits the auth JsonObject directly, so later profile reads return the changed
        // status.
        auth = ProfileRoutes.of(TestBackend.server).profile(user).auth.apply { addProperty("personalRealStatus", 3) }
        signIn(user)
        AccountHelper.saveRealNameVerified(true)
    }

    private fun openHome(): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // first throws if no HomeFragment is attached, which fails the test early.
        val fragment = activity.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        // Two dots correspond to the two banners the backend starts with, so returning here means
        // both the price and banner requests have been answered.
        waitUntil { fragment.binding.tvVideoPrice.text.isNotEmpty() && fragment.binding.llPoint.childCount == 2 }
        return activity to fragment
    }

    @Test
    fun homeShowsServerBannersAndPricesAndRefreshes() {
        val (activity, fragment) = openHome()
        assertEquals("2积分/分钟", fragment.binding.tvVideoPrice.text.toString())
        assertEquals("1积分/个", fragment.binding.tvHashPrice.text.toString())
        // Showing banner "1" increments its counter on the backend, so a positive count proves a
        // view report was sent.
        waitUntil { (home.bannerViews["1"]?.get() ?: 0) > 0 }

        val pager = fragment.binding.adGallery.getChildAt(0) as ViewPager2
        // Switching pages without smooth scrolling is immediate, and landing on the second banner
        // must create its counter.
        pager.setCurrentItem(pager.currentItem + 1, false)
        waitUntil { home.bannerViews["2"] != null }

        pager.setCurrentItem(pager.currentItem + 1, false)
        // Idling lets the pager lay out its new page before the inner RecyclerView's first child
        // is clicked; the banner's link is passed to WebActivity as "webUrl".
        shadowOf(Looper.getMainLooper()).idle()
        ((pager.getChildAt(0) as RecyclerView).getChildAt(0)).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://h5.example/app/about", web.getStringExtra("webUrl"))

        home.platformInfo.getAsJsonObject("price").addProperty("appVideoPrice", "3")
        fragment.onScrollStart()
        waitUntil { fragment.binding.tvVideoPrice.text.toString() == "3积分/分钟" }
        // The price is set back to "2" so later reads of the shared state see the starting value.
        home.platformInfo.getAsJsonObject("price").addProperty("appVideoPrice", "2")

        // A message-update event carrying 0 hides the message badge.
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_MESSAGE_UPDATE", 0L))
        waitUntil { fragment.binding.llMessage.visibility == View.GONE }
    }

    @Test
    fun bannersReplacedByAShorterListKeepChangingPages() {
        val (_, fragment) = openHome()
        val pager = fragment.binding.adGallery.getChildAt(0) as ViewPager2
        // deepCopy keeps the new banner separate, so giving it id "3" leaves banner "2" unchanged;
        // three dots confirm the reload.
        home.banners.add(home.banners[1].deepCopy().apply { addProperty("id", "3") })
        fragment.onScrollStart()
        waitUntil("three dots") { fragment.binding.llPoint.childCount == 3 }
        pager.setCurrentItem(pager.currentItem + 2, false)
        // The pager sits two pages on when the third banner is removed. After the reload leaves
        // two banners, one more page change must still land on a valid index, here 1.
        home.banners.removeAt(2)
        fragment.onScrollStart()
        waitUntil("two dots") { fragment.binding.llPoint.childCount == 2 }
        pager.setCurrentItem(pager.currentItem + 1, false)
        assertEquals(1, fragment.binding.adGallery.curIndex)
    }

    @Test
    fun functionsRouteByTypeAfterTheRealNameCheck() {
        // realStatus is set before the page opens, so the function checks see it from the start.
        auth.addProperty("realStatus", 2)
        val (activity, fragment) = openHome()
        // Only 1000 blocks are registered for the storage path, so little free space is reported.
        ShadowStatFs.registerStats(AppStorage.STORAGE_PATH, 1000, 1000, 1000)

        fragment.binding.llRecord.performClick()
        val tips = shadowOf(activity).nextStartedActivity
        assertEquals(NewTipsActivity::class.java.name, tips.component!!.className)
        // The record entry opens the tips screen with requestId "3".
        assertEquals("3", tips.getStringExtra("requestId"))

        fragment.binding.llVideoTape.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Video tape shows a dialog and starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        fragment.binding.llTakePicture.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        AccountHelper.saveRealNameVerified(false)
        val account = activity.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single()
        // Waiting for the account tab to show the failed status proves the unverified state has
        // spread before record is tried again; confirming the dialog then opens the certification
        // tip screen.
        waitUntil { account.binding.tvAuth.text.toString() == "认证失败" }
        fragment.binding.llRecord.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(CertifiedTipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
