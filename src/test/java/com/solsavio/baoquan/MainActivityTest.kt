package com.solsavio.baoquan

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun opensOnItsFirstPageWithTheBottomNavigation() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val menu = activity.binding.bnvMenu.menu
        assertEquals(3, menu.size())
        assertEquals(R.id.menu_home, activity.binding.bnvMenu.selectedItemId)
        assertEquals(0, activity.binding.pfContent.currentItem)
    }
}
