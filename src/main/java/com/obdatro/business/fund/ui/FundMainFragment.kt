/*
 * Shows a fund menu with a top banner above a three-page pager driven by a tab navigator. initView
 * builds the navigator, pager and banner; initData then attaches the banner observers and requests
 * the banner list. Tab clicks and page swipes both end in onPageSelected, which keeps the
 * navigator index in step, logs an event and refreshes the selected page. mBannerBean is shared
 * between the observers, which set it, and the banner click, which reads it.
 */
package com.obdatro.business.fund.ui

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.android.thinkive.framework.util.ScreenUtil
import com.obdatro.basics.dot.Dot
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.mvvm.ui.BaseMvvmRefreshFragment
import com.obdatro.basics.uikit.adapter.SimpleFragmentAdapter
import com.obdatro.business.fund.Constants
import com.obdatro.business.fund.R
import com.obdatro.business.fund.bean.BannerBean
import com.obdatro.business.fund.databinding.FundFragmentMainBinding
import com.obdatro.business.fund.utils.FundDateSelectManager
import com.obdatro.business.fund.utils.JumpUtils
import com.obdatro.business.fund.viewmodel.FundBannerViewModel
import com.obdatro.business.fund.viewmodel.FundFloatViewModel
import com.obdatro.imageloader.ImageLoader

/**
 * 基金菜单
 */
class FundMainFragment : BaseMvvmFragment<FundBannerViewModel, FundFragmentMainBinding>() {

    /**
     * Order must match tabs, since the same index picks the tab, the pager page, the event ID and
     * the page to refresh.
     */
    private val mFragments = arrayListOf<Fragment>(FundIndexMainFragment(), FundStockMainFragment(), FundOtherMainFragment())
    /**
     * Null until the first banner result or error arrives, so an earlier banner click does
     * nothing.
     */
    private var mBannerBean: BannerBean? = null
    private var mFundDateSelectManager: FundDateSelectManager? = null

    /**
     * With this behavior only the current page is resumed; the others stay started.
     */
    private val mAdapter: SimpleFragmentAdapter by lazy {
        SimpleFragmentAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
    }
    /**
     * Scoped to the host activity, so fragments of the same activity share one instance;
     * activity!! throws if read while detached.
     */
    private val mFloatViewModel by lazy {
        ViewModelProvider(activity!!)[FundFloatViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fund_fragment_main
    }

    override fun initView(rootView: View) {
        initNavigator()
        initViewPager()
        initBanner()
    }

    override fun initData() {
        initObserver()
        onLoadData()
    }

    /**
     * 观察banner数据
     */
    private fun initObserver() {
        mViewModel.homePageBanner.observe(this, {
            // A null or empty list, or a null first item, falls back to the default banner.
            if (it != null && !it.isEmpty() && it[0] != null) {
                mBannerBean = it[0]
                mBannerBean?.let {
                    // With a blank attrUrl the bean is still kept for clicks, but no image is
                    // loaded over the current one.
                    if (!TextUtils.isEmpty(it.attrUrl)) {
                        ImageLoader.with(requireContext(), it.attrUrl)
                                .error(R.drawable.fund_banner_home)
                                .round(ScreenUtil.dpToPx(context, 4f))
                                .fitXY()
                                .load(binding.topBanner)
                    }
                }
            } else {
                showDefaultBanner()
            }
        })
        mViewModel.homeBannerError.observe(this, {
            // 网络异常和没有数据一样，显示默认banner
            showDefaultBanner()
        })
    }

    private fun initNavigator() {
        tabs.forEach {
            binding.navigator.addTab(it)
        }
        binding.navigator.setAutoFixSpace(false)
        binding.navigator.setTabNormalTextColor(resources.getColor(R.color.color_999999))
        binding.navigator.setTabLightTextColor(resources.getColor(R.color.color_333333))
        binding.navigator.setTabLightBackGroundColor(resources.getColor(R.color.color_eb4a38))
        binding.navigator.setTabSpace(28)
        binding.navigator.setLightWidth(12f)
        binding.navigator.setLightHeight(3f)
        binding.navigator.setTabNormalTextSize(16)
        binding.navigator.setTabLightTextSize(16)

        // Setting currentItem to another page also fires onPageSelected, which sets the index
        // again and refreshes.
        binding.navigator.setOnTabClickListener { position, _ ->
            binding.navigator.currentIndex = position
            binding.viewpager.currentItem = position
        }
    }

    private fun initBanner() {
        val bannerLp = binding.topBanner.layoutParams
        // For example, on a 1080 px wide screen where 24 dp is 72 px, the width is 1008 and the
        // height is (1008 × 0.29761904).toInt() = 299.
        bannerLp.width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(context, (3 + 21).toFloat())).toInt()
        bannerLp.height = (bannerLp.width * 0.29761904f).toInt()
        binding.topBanner.layoutParams = bannerLp
        binding.topBanner.setOnClickListener { _ ->
            Dot.eventId("A030002").execute()
            mBannerBean?.let {
                JumpUtils.jumpBanner(context, it)
            }
        }
    }

    private fun initViewPager() {
        mAdapter.setFragmentList(mFragments)

        binding.viewpager.adapter = mAdapter
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Position 0 logs one ID; every other position logs the same second ID.
                Dot.eventId(getUmengStr(position)).execute()
                binding.navigator.currentIndex = position
                refresh(position)
            }

            private fun getUmengStr(position: Int) = if (position == 0) "A030101" else "A030301"
        })
        // Equal to the page count, so every page stays alive instead of being recreated.
        binding.viewpager.offscreenPageLimit = mFragments.size
        // Built after the adapter is set, and given the same pager and shared view model.
        mFundDateSelectManager = FundDateSelectManager(requireActivity(), binding.bottomLayout, binding.viewpager, mFloatViewModel)
    }

    private fun onLoadData() {
        mViewModel.getHomePageBanner(6, 12, false)
    }

    /**
     * A click on the default banner still navigates, because this bean replaces any earlier one.
     */
    private fun showDefaultBanner() {
        val bannerBean = BannerBean()
        bannerBean.webUrl = Constants.HOW_TO_INVEST_BANNER_URL
        bannerBean.clickFlag = 2
        mBannerBean = bannerBean

        binding.topBanner.setImageResource(R.drawable.fund_banner_home)
    }

    private fun refresh(position: Int) {
        // The cast yields null for pages that are not refresh fragments, and pages not yet added
        // are skipped.
        val fragment: BaseMvvmRefreshFragment<*, *>? = mFragments[position] as? BaseMvvmRefreshFragment<*, *>
        if (fragment != null && fragment.isAdded)  fragment.onRefresh()

    }

    companion object {
        private val tabs = arrayOf("指数基金", "偏股基金", "其他基金")
        /**
         * Returns the same array instance, so a change to it by a caller would also change the tab
         * titles used here.
         */
        fun getTabs() = tabs
    }

}
