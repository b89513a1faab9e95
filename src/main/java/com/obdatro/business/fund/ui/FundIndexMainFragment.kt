/*
 * Builds the index-fund home screen, made of a banner, a ViewPager of child pages inside a
 * NestedScrollView, and a floating header whose views come from FundScrollHeaderManager. Banner
 * data comes from a fragment-scoped FundBannerViewModel, with a fixed default list used on an
 * empty result or an error. The floating header's horizontal offset and sort order go through the
 * activity-scoped FundFloatViewModel, so every fragment in the same activity that uses it sees the
 * same values. Vertical scrolling decides whether the header is shown, and refresh requests are
 * passed on to child pages that are added.
 */
package com.obdatro.business.fund.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.android.thinkive.framework.util.ScreenUtil
import com.obdatro.basics.dot.Dot
import com.obdatro.basics.mvvm.ui.BaseMvvmRefreshFragment
import com.obdatro.basics.uikit.adapter.SimpleFragmentAdapter
import com.obdatro.basics.uikit.widget.AutoHorizontalScrollView
import com.obdatro.business.fund.Constants
import com.obdatro.business.fund.R
import com.obdatro.business.fund.bean.BannerBean
import com.obdatro.business.fund.databinding.FundFragmentIndexMainBinding
import com.obdatro.business.fund.utils.CalculateUtils
import com.obdatro.business.fund.utils.FundScrollHeaderManager
import com.obdatro.business.fund.viewmodel.FundBannerViewModel
import com.obdatro.business.fund.viewmodel.FundFloatViewModel
import com.obdatro.business.fund.viewmodel.FundViewModel
import com.obdatro.business.fund.viewmodel.OrderBean

/***
 * 指数基金一级目录
 */
class FundIndexMainFragment : BaseMvvmRefreshFragment<FundViewModel, FundFragmentIndexMainBinding>(),
        View.OnClickListener, FundScrollHeaderManager.OnOrderClickListener {

    /**
     * Pager pages; onRefresh also walks this list, and offscreenPageLimit is set to its size so no
     * page is dropped when off screen.
     */
    private val mFragments = arrayListOf<Fragment>(
            FundIndexBroadFragment()

    )
    /**
     * Lazy because requireContext needs an attached fragment; it is first touched in
     * initFloatHeaderView, during initView.
     */
    private val mScrollHeaderManager by lazy {
        FundScrollHeaderManager(requireContext())
    }

    /**
     * Last horizontal offset of the header's right column, kept so echoes of this fragment's own
     * posted value can be ignored.
     */
    private var mFloatViewScrollX = 0
    /**
     * Scoped to the host activity so all fragments there share one scroll offset and order; the
     * cast throws if the fragment is detached.
     */
    private val mFloatViewModel by lazy {
        ViewModelProvider(activity as FragmentActivity).get(FundFloatViewModel::class.java)
    }

    private val mFundBannerViewModel by lazy {
        ViewModelProvider(this).get(FundBannerViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fund_fragment_index_main
    }

    override fun initView(rootView: View) {

        initBannerView()
        initViewPager()
        initFloatHeaderView()
        updateTabState(0)

        // One-shot listener that removes itself on the first layout, so the height is set once:
        // the scroll view's height plus 40dp, e.g. 600px plus 120px at density 3 gives 720px,
        // which makes the pager taller than the viewport.
        binding.nestedScrollview.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.nestedScrollview.viewTreeObserver.removeGlobalOnLayoutListener(this)
                var params = binding.viewpager.layoutParams as LinearLayout.LayoutParams
                params.height = binding.nestedScrollview.height + ScreenUtil.dpToPx(context, 40f).toInt()
                binding.viewpager.layoutParams = params
            }
        })
        binding.nestedScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 悬浮表头只在第二页显示
            if (binding.viewpager.currentItem == 1) {
                // The threshold is the top layout's height plus 34dp, e.g. 500px plus 102px at
                // density 3 gives 602px; at or past it the header is shown and its offset and
                // current order are applied again.
                if (scrollY >= getFloatViewScrollX()) {
                    binding.floatHeaderView.root.visibility = View.VISIBLE
                    updateSubTitle()
                    mScrollHeaderManager.updateHeaderRightLayout(mScrollHeaderManager.orderIndex, mScrollHeaderManager.orderType)
                } else {
                    binding.floatHeaderView.root.visibility = View.GONE
                }
            }
        })
    }

    /** 初始化广告栏 */
    private fun initBannerView() {
    }

    override fun initData() {
        // Observers are registered before the request is made; a null or empty list falls back to
        // the default banners, as does any error.
        mFundBannerViewModel.fundIndexBanner.observe(this) {
            if (it != null && it.isNotEmpty()) {
                updateBannerView(it)
            } else {//默认广告
                showDefaultBanner()
            }
        }
        mFundBannerViewModel.fundIndexBannerError.observe(this) {
            showDefaultBanner()
        }
        mFundBannerViewModel.getFundIndexBanner(6, 13)

    }

    /**
     * Two fixed banners, both with clickFlag 2, whose URLs come from Constants.
     */
    private fun showDefaultBanner() {

        var defaultList = ArrayList<BannerBean>()

        var bean = BannerBean()
        bean.webUrl = Constants.BUY_SELL_BANNER_URL
        bean.clickFlag = 2
        defaultList.add(bean)

        var bean2 = BannerBean()
        bean2.clickFlag = 2
        bean2.webUrl = Constants.INVEST_INDEX_FUND_URL
        defaultList.add(bean2)
        updateBannerView(defaultList)
    }

    private fun initViewPager() {
        // With this behaviour only the visible page reaches the resumed state, even though all
        // pages are kept alive.
        val pagerAdapter = SimpleFragmentAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        pagerAdapter.setFragmentList(mFragments)
        binding.viewpager.adapter = pagerAdapter
        binding.viewpager.offscreenPageLimit = mFragments.size
        binding.viewpager.setNoScrollHorizontally(true)

        // Each page change updates the tab state.
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabState(position)
            }
        })
    }

    private fun initFloatHeaderView() {

        binding.floatHeaderView.root.setBackgroundColor(resources.getColor(R.color.white))


        // Views owned by the manager are added into the header here; this must run only once,
        // because adding a view that already has a parent throws.
        binding.floatHeaderView.root.findViewById<LinearLayout>(R.id.ll_left_title).addView(mScrollHeaderManager.leftHeaderLayout)

        val rightHeadList = mScrollHeaderManager.rightHeadList
        mScrollHeaderManager.onOrderClickListener = this
        for (layout in rightHeadList) {
            binding.floatHeaderView.root.findViewById<LinearLayout>(R.id.ll_right_title).addView(layout)
        }

        binding.floatHeaderView.root.findViewById<View>(R.id.divider_view).setBackgroundColor(resources.getColor(R.color.color_e8e8e8))
        binding.floatHeaderView.root.findViewById<View>(R.id.divider_view).layoutParams.apply {
            height = CalculateUtils.dp(context, 0.5f)
            binding.floatHeaderView.root.findViewById<View>(R.id.divider_view).layoutParams = this
        }
        // A user scroll stores the offset, applies it locally, then posts it so other observers of
        // the shared model follow.
        binding.floatHeaderView.root.findViewById<AutoHorizontalScrollView>(R.id.hsv_right).setListener {
            mFloatViewScrollX = it
            updateSubTitle()
            mFloatViewModel.floatViewScrollX.postValue(it)
        }
        // This fragment's own posted value comes back here, and the equality check drops that
        // echo; a null value would throw at the non-null assertion.
        mFloatViewModel.floatViewScrollX.observe(this) {
            if (mFloatViewScrollX == it) return@observe
            mFloatViewScrollX = it!!
            updateSubTitle()
        }
        // Orders from any source, including this fragment's onOrderClick, are applied to the
        // header only here.
        mFloatViewModel.floatViewOrder.observe(this) {
            mScrollHeaderManager.updateHeaderRightLayout(it.orderIndex, it.orderType)
        }
    }

    // ******************** Listener ********************
    override fun onClick(v: View?) {
    }

    // ******************** Function ********************
    private fun updateTabState(selectIndex: Int) {
    }

    /** 更新广告栏内容 */
    private fun updateBannerView(bannerList: List<BannerBean>) {

    }

    /** 更新悬浮小标题 */
    private fun updateSubTitle() {
        // Changes happen only while the header is visible; center_view shows only when the offset
        // is greater than 0.
        if (binding.floatHeaderView.root.visibility == View.VISIBLE) {
            binding.floatHeaderView.root.findViewById<View>(R.id.center_view).visibility = if (mFloatViewScrollX > 0) View.VISIBLE else View.GONE
            binding.floatHeaderView.root.findViewById<AutoHorizontalScrollView>(R.id.hsv_right).scrollTo(mFloatViewScrollX, 0)
        }
    }

    /**
     * Only children that are BaseMvvmRefreshFragment and currently added get the refresh; other
     * pages are skipped.
     */
    override fun onRefresh() {
        super.onRefresh()
        val fragmentSize = mFragments.size
        for (i in 0 until fragmentSize) {
            val fragment = mFragments[i]
            if (fragment is BaseMvvmRefreshFragment<*, *> && fragment.isAdded) {
                fragment.onRefresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Posts the order instead of applying it directly; the floatViewOrder observer applies it.
     */
    override fun onOrderClick(orderIndex: Int, orderType: Int) {
        mFloatViewModel.floatViewOrder?.postValue(OrderBean(orderIndex, orderType))
    }

    /**
     * Used as a vertical threshold compared against scrollY.
     */
    private fun getFloatViewScrollX(): Int {
        return binding.topLayout.height + ScreenUtil.dpToPx(context, 34f).toInt()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd using the same label, so each resume and pause marks one page
        // visit.
        Dot.onPageStart("A030101基金-指数基金")
    }

    override fun onPause() {
        super.onPause()
        Dot.onPageEnd("A030101基金-指数基金")
    }
}
