/*
 * Robolectric tests for the image viewer and the web page. ScaleActivity gets a list of image
 * paths and shows one pager page for each. WebActivity gets a title and an address, shows the
 * title and loads the address.
 */
package com.solsavio.home

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.solsavio.common.R
import com.solsavio.home.activity.ScaleActivity
import com.solsavio.home.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The image viewer and the web page.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerTest {

    @Test
    fun imageViewerPagesThroughThePathsAndClosesOnTap() {
        // One local path and one https address make two pages, so both kinds of source count.
        val intent = Intent(RuntimeEnvironment.getApplication(), ScaleActivity::class.java)
            .putExtra("filePath", arrayListOf("/sdcard/a.jpg", "https://h5.example/b.jpg"))
        val activity = Robolectric.buildActivity(ScaleActivity::class.java, intent).setup().get()
        val pager = activity.binding.svpContainer

        assertEquals(2, pager.adapter!!.count)
        // The first laid-out page takes the tap, and a tap closes the viewer.
        pager.getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webPageShowsItsTitleAndLoadsTheAddress() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra("pageTitle", "活动规则").putExtra("webUrl", "https://web.example/app/kol/rule")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // Idling runs the work posted during setup, so the checks below see the loaded page.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://web.example/app/kol/rule", activity.binding.wev.url)
        // The title view comes from the common module's layout, so the test looks it up by id
        // rather than through the binding.
        assertEquals("活动规则", activity.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
