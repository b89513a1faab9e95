/*
 * Hosts three child pages in a ViewPager behind three custom tab views: a bond page built with
 * argument 1, a monetary page, and a bond page built with argument 2. Tab clicks and page swipes
 * both go through updateTabState, so the selected flag and bold typeface follow the current page.
 * After the first layout pass, the pager's height is set to the scroll area's height minus the tab
 * bar's height. A pull-to-refresh is passed on to each child page that is a
 * BaseMvvmRefreshFragment and is currently added. onResume and onPause report the start and end of
 * the page to Dot under the same page string.
 */
package com.obdatro.business.fund.ui

import android.graphics.Typeface
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.obdatro.basics.dot.Dot
import com.obdatro.basics.mvvm.ui.BaseMvvmRefreshFragment
import com.obdatro.basics.uikit.adapter.SimpleFragmentAdapter
import com.obdatro.business.fund.R
import com.obdatro.business.fund.databinding.FundFragmentOtherMainBinding
import com.obdatro.business.fund.viewmodel.FundViewModel

class FundOtherMainFragment : BaseMvvmRefreshFragment<FundViewModel, FundFragmentOtherMainBinding>(), View.OnClickListener {

    /**
     * The order of this list sets the page indices 0, 1 and 2. These must match the tab indices
     * used in updateTabState and onClick. The list is built when the fragment is constructed.
     */
    private val mFragments: ArrayList<Fragment> =
        arrayListOf(FundBondFragment.newInstance(1), FundMonetaryFragment(), FundBondFragment.newInstance(2))
    override fun getLayoutId(): Int {
        return R.layout.fund_fragment_other_main
    }

    override fun initView(rootView: View) {
        initViewPager()

        // post runs the registration after initView returns, as a later message on the view's
        // handler.
        binding.nestedScrollview.post {
            binding.nestedScrollview?.viewTreeObserver?.addOnGlobalLayoutListener(mRootViewUI)
        }

        // Marks the first tab as selected, matching the pager's default item 0.
        updateTabState(0)
        binding.bondTab.setOnClickListener(this)
        binding.monetaryTab.setOnClickListener(this)
        binding.qdiiTab.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        Dot.onPageStart("A030301基金-其他基金")
    }

    override fun onPause() {
        super.onPause()
        Dot.onPageEnd("A030301基金-其他基金")
    }
    private fun initViewPager() {
        val adapter = SimpleFragmentAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        adapter.setFragmentList(mFragments)

        binding.viewpager.setNoScroll(false)
        binding.viewpager.setNoScrollHorizontally(true)
        binding.viewpager.adapter = adapter

        // The limit equals the page count of 3, so the pager keeps every page created once it is
        // laid out. This lets onRefresh reach all of them through isAdded.
        binding.viewpager.offscreenPageLimit = mFragments.size
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Runs on a swipe and also after onClick sets currentItem to a different page. In the
            // click case the same tab state is simply applied twice.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabState(position)
            }
        })

    }

    private val mRootViewUI = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself on its first call, so the height is computed once. Later
            // changes to the scroll view's or tab bar's size do not resize the pager.
            binding.nestedScrollview?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
            //viewpager 高度 = 滚动区高度 - 顶部 tab 高度
            val layoutParams: LinearLayout.LayoutParams? =
                binding.viewpager?.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.let {
                // A missing view counts as 0. For example, a scroll area of 1800 px and a tab bar
                // of 150 px give a pager height of 1650 px.
                val scrollviewHeight = binding.nestedScrollview?.height ?: 0
                val topTabHeight = binding.tabLayout?.height ?: 0

                layoutParams.height = scrollviewHeight - topTabHeight
            }
            // Reassigning the layout params makes the view request a new layout with the changed
            // height.
            binding.viewpager?.layoutParams = layoutParams
        }
    }
    /**
     * Index 0 selects the bond tab and 1 the monetary tab. Any other value, including 2, selects
     * the qdii tab.
     */
    private fun updateTabState(selectIndex: Int) {
        when (selectIndex) {
            0 -> {
                binding.bondTab.isSelected = true
                binding.monetaryTab.isSelected = false
                binding.qdiiTab.isSelected = false
                //选中项字体加粗
                binding.bondTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.monetaryTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.qdiiTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            1 -> {
                binding.bondTab.isSelected = false
                binding.monetaryTab.isSelected = true
                binding.qdiiTab.isSelected = false
                //选中项字体加粗
                binding.bondTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.monetaryTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.qdiiTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            else -> {
                binding.bondTab.isSelected = false
                binding.monetaryTab.isSelected = false
                binding.qdiiTab.isSelected = true
                //选中项字体加粗
                binding.bondTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.monetaryTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.qdiiTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }

    /**
     * Children that are not added are skipped, so a page that has not been created yet does not
     * get a refresh.
     */
    override fun onRefresh() {
        super.onRefresh()
        mFragments.forEach {
            val fragment = it as? BaseMvvmRefreshFragment<*, *>
            if (fragment?.isAdded == true) {
                fragment.onRefresh()
            }
        }
    }

    /**
     * Each tab sends event A030302 with type 1, 2 or 3. It then updates the tabs and moves the
     * pager to the matching page.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bond_tab -> {
                //债券
                Dot.eventId("A030302").param("type", "1").execute()
                updateTabState(0)
                binding.viewpager.currentItem = 0
            }
            R.id.monetary_tab -> {
                //货币
                Dot.eventId("A030302").param("type", "2").execute()
                updateTabState(1)
                binding.viewpager.currentItem = 1
            }
            R.id.qdii_tab -> {
                //海外基金
                Dot.eventId("A030302").param("type", "3").execute()
                updateTabState(2)
                binding.viewpager.currentItem = 2
            }
        }
    }
}
