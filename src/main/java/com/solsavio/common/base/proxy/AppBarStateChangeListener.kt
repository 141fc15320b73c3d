/*
 * Maps AppBarLayout offsets to three states and calls onStateChanged only when the state differs
 * from the last one.
 */
package com.solsavio.common.base.proxy

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * AppBarLayout 展开/折叠状态监听: 状态改变时回调一次
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val state = when {
            // E.g. with a scroll range of 300, offset 0 is EXPANDED, -300 is COLLAPSED and -150 is
            // IDLE. Because the listener starts at IDLE, a first IDLE offset triggers no callback.
            verticalOffset == 0 -> State.EXPANDED
            appBarLayout != null && abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?)

    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }
}
