/*
 * Supplies two ViewPager2 pages: position 0 builds the invite fragment from the auth model given
 * to the adapter, and any other position builds a new commission fragment.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solsavio.account.fragment.CommissionFragment
import com.solsavio.account.fragment.InviteFragment
import com.solsavio.common.model.AuthModel

/**
 * 推广中心的两页: 邀请码, 佣金记录
 */
class KolPagerAdapter(activity: FragmentActivity, private val auth: AuthModel) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) InviteFragment.newInstance(auth) else CommissionFragment()
    }
}
