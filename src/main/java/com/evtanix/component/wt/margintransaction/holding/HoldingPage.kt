/*
 * Shows a margin-account holdings screen: a pager of capital summary grids sits above a query
 * table, and the table's content follows which of three radio buttons is checked. onCreate builds
 * the grid adapters, inflates the pages (keeping only those with display content in pageLayouts),
 * attaches the pager, subscribes to the view model and sizes the capital area; later steps read
 * the adapters and pageLayouts, so this order matters. Each capitalModel value is posted to all
 * three grid adapters and to the position view, which shows MASK_VALUE while capital display is
 * off. Refresh, foreground and tab changes all re-request the table for the current tab type.
 */
package com.evtanix.component.wt.margintransaction.holding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionTitleBarService
import com.evtanix.component.wt.margintransaction.base.sort.SortCondition
import com.evtanix.component.wt.margintransaction.base.sort.SortConditionFunction
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionHoldingBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.holding.capital.CapitalDisplayGridListAdapter
import com.evtanix.component.wt.margintransaction.holding.capital.CapitalModel
import com.evtanix.component.wt.margintransaction.holding.capital.CapitalViewHolder
import com.evtanix.component.wt.margintransaction.holding.capital.OnCapitalDisplayStateChangeListener
import com.evtanix.component.wt.margintransaction.holding.capital.toDisplayMap
import com.evtanix.component.wt.margintransaction.holding.view.HXStockPositionView
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class HoldingPage : Hilt_HoldingPage(), ViewPager.OnPageChangeListener, OnCapitalDisplayStateChangeListener {

    /**
     * Pager adapter over pageLayouts; assigned in initCapitalPages.
     */
    private var capitalAdapter: CapitalViewAdapter? = null

    /**
     * Inflated in initCapitalPages; reading any of these layouts before onCreate reaches that step
     * throws.
     */
    open lateinit var marginLayout: LinearLayout

    open lateinit var finLayout: LinearLayout

    open lateinit var sloLayout: LinearLayout

    /**
     * Looked up inside marginLayout by observeViewModel, so onDisplayStateChanged only works once
     * that lookup has run.
     */
    open lateinit var positions: HXStockPositionView

    /**
     * Index into pageLayouts of the selected pager page; the tip dots and the height calculation
     * both read it.
     */
    var currentPosition: Int = 0

    override val viewModel: HoldingViewModel by viewModels()

    override val viewBinding: PageWtMarginTransactionHoldingBinding by ViewBindingLazy(
        PageWtMarginTransactionHoldingBinding::class, this, null
    )

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    /**
     * The result goes to both requestTable and HoldingAdapter, so the query and the adapter always
     * agree on the tab; with no button checked it falls back to 1.
     */
    fun getTabType(): Int {
        //持仓、负债、融券
        return when {
            viewBinding.rbChicang.isChecked -> {
                1
            }
            viewBinding.rbFinDebt.isChecked -> {
                2
            }
            viewBinding.rbSloDebt.isChecked -> {
                3
            }
            else -> {
                1
            }
        }
    }

    /**
     * Built in createGridAdapters, which must run before initCapitalPages because bindGridPage
     * reads each adapter's displayContent.
     */
    open lateinit var marginGridListAdapter: CapitalDisplayGridListAdapter
    open lateinit var finGridListAdapter: CapitalDisplayGridListAdapter
    open lateinit var sloGridListAdapter: CapitalDisplayGridListAdapter

    /**
     * Holds only pages whose adapter had content, in margin, fin, slo order; if one is skipped,
     * the pages after it shift down an index.
     */
    var pageLayouts = arrayListOf<LinearLayout>()

    /**
     * Read once when the page is built, defaulting to true when the key is absent; later changes
     * come only through onDisplayStateChanged.
     */
    private var isCapitalVisible: Boolean =
        SPUtils.getInstance(SP_KEY_CAPITAL_VISIBLE).getBoolean(SP_KEY_CAPITAL_VISIBLE_XY_CHICANG, true)
    /**
     * Used as the grid span in bindGridPage and as the divisor for the row count in
     * updateCapitalLayoutHeight.
     */
    open var capacity = 3 //每行显示格数

    fun isCapitalSwipeEnabled() =
        MarginTransactionPropertyUtils.getInstance().isCapitalSwipeEnabled

    /**
     * When the property is on, the pager stays on its current page, the dots are hidden and a
     * fixed height is set; onCreate then calls updateCapitalLayoutHeight, which sets new layout
     * params on the same root.
     */
    private fun setupCapitalSwipe() {
        if (isCapitalSwipeEnabled()) {
            viewBinding.layoutCapital.container.setEnableSwipe(false) //隐藏左右滑动
            viewBinding.layoutCapital.llTips.visibility = View.GONE //隐藏导航点
            val layoutParams = HXUIConsecutiveScrollerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen.hxui_dp_235)
            )
            viewBinding.layoutCapital.root.layoutParams = layoutParams
        }
    }

    fun observeViewModel() {
        // Needs marginLayout to be inflated already, so this must follow initCapitalPages.
        positions = marginLayout.findViewById<View>(R.id.position_view) as HXStockPositionView
        viewModel.capitalModel.observe(this) {
            // A null model is ignored; while capital is visible, a null positionRatio leaves the
            // shown ratio unchanged.
            it?.apply {
                postCapitalUpdate(this)
                //更新仓位，如果不显示资金，则直接给“****”
                if (isCapitalVisible) {
                    this.positionRatio?.let { positions.setRadio(it) }
                } else {
                    positions.setRadio(MASK_VALUE)
                }
            }
        }
        viewModel.queryModel.observe(this) {
            viewBinding.queryView.setModel(it)
        }
    }

    /**
     * Adds one square dot per page only when there are at least two pages; with a single page no
     * dots are added, and updateTipsIndicator then has no children to loop over.
     */
    fun buildTipsIndicator() {
        viewBinding.layoutCapital.llTips.removeAllViews()
        val tipsSize = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_6)
        val count = pageLayouts.size
        if (count > 1) {
            repeat(count) {
                val tips = View(context)
                val layoutParams =
                    LinearLayout.LayoutParams(tipsSize, tipsSize)
                if (it != 0) {
                    // For three pages and a 6dp size this gives dots at offsets 0, 12dp and 24dp
                    // within the row.
                    layoutParams.leftMargin = tipsSize //除了第一个点，其他的点都有左边距
                }
                tips.layoutParams = layoutParams
                // This colour is replaced right away when updateTipsIndicator sets the focus or
                // normal drawable.
                tips.setBackgroundColor(ThemeManager.getColor(context, R.color.white_FFFFFF))
                viewBinding.layoutCapital.llTips.addView(tips)
            }
        }
        updateTipsIndicator()
    }

    fun disableLoadMore() {
        getQueryView().setEnableLoadMore(false)
    }

    /**
     * The order is significant: the adapters, then the pages, then the observers that touch
     * positions, then the dots and height, which depend on pageLayouts.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        disableLoadMore()
        createGridAdapters()
        //资金布局增加到layoutCapital下
        initCapitalPages()
        observeViewModel()
        buildTipsIndicator()
        setupCapitalSwipe()
        bindRadioGroupListener()
        updateCapitalLayoutHeight()
    }

    override fun onBackground() {
        super.onBackground()
        // Stops pending view-model work when the page goes to the background; onForeground calls
        // refresh again.
        viewModel.cancelTask()
    }

    /**
     * Each adapter is built from a label array; an empty array leaves its page out of the pager.
     */
    open fun createGridAdapters() {
        val mMarginListItem = context.resources.getStringArray(R.array.hx_wt_margin_transaction_capital_display_item)
        marginGridListAdapter = CapitalDisplayGridListAdapter(mMarginListItem)

        val mFinListItem = context.resources.getStringArray(R.array.hx_wt_margin_transaction_capital_display_item_fin)
        finGridListAdapter = CapitalDisplayGridListAdapter(mFinListItem)

        val mSloListItem = context.resources.getStringArray(R.array.hx_wt_margin_transaction_capital_display_item_slo)
        sloGridListAdapter = CapitalDisplayGridListAdapter(mSloListItem)
    }

    open fun initTitle() {
        IMarginTransactionTitleBarService.attachTitleBarView(context, node, titleBar, false)
        val refreshBtn = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh).also {
            titleBar.addRightView(it)
        }
        // Clicking the title-bar button runs the same refresh as a tab change.
        refreshBtn.setDebouncedClickListener {
            refresh()
        }
    }

    private fun initCapitalPages() {
        // Inflated with no parent; the pager attaches the view later in instantiateItem.
        marginLayout = LayoutInflater.from(context).inflate(R.layout.view_margin_transaction_capital, null) as LinearLayout
        bindGridPage(marginLayout, marginGridListAdapter)

        finLayout = LayoutInflater.from(context).inflate(R.layout.view_margin_transaction_capital_fin, null) as LinearLayout
        bindGridPage(finLayout, finGridListAdapter)

        sloLayout = LayoutInflater.from(context).inflate(R.layout.view_margin_transaction_capital_slo, null) as LinearLayout
        bindGridPage(sloLayout, sloGridListAdapter)

        // Fills the grids with default values so they show something before the first capital
        // model arrives.
        refreshGridAdapters()

        capitalAdapter = CapitalViewAdapter()
        viewBinding.layoutCapital.container.adapter = capitalAdapter
        viewBinding.layoutCapital.container.addOnPageChangeListener(this)

        // Starts on the first kept page without animation.
        currentPosition = 0
        viewBinding.layoutCapital.container.setCurrentItem(currentPosition, false)

        bindArrowClicks()
    }

    /**
     * Marks the dot at currentPosition with the focus drawable and all other dots with the normal
     * one.
     */
    fun updateTipsIndicator() {
        val childCount = viewBinding.layoutCapital.llTips.childCount
        repeat(childCount) {
            val child = viewBinding.layoutCapital.llTips.getChildAt(it)
            if (currentPosition == it) {
                child.setBackgroundResource(
                    ThemeManager.getDrawableRes(context, R.drawable.hx_wt_margin_viewpager_focus_tips_background)
                )
            } else {
                child.setBackgroundResource(
                    ThemeManager.getDrawableRes(context, R.drawable.hx_wt_margin_viewpager_tips_background)
                )
            }
        }
    }

    /**
     * Requests the table for the current tab, then installs a new adapter, so a tab switch also
     * rebuilds the columns for the new tab type.
     */
    override fun refresh() {
        viewModel.requestTable(getTabType(), true, MarginTransactionPropertyUtils.getInstance().tableFlag)
        viewBinding.queryView.setAdapter(createAdapter())
    }

    override fun onForeground() {
        super.onForeground()
        refresh()
    }

    /**
     * Same request as refresh, but it keeps the current table adapter.
     */
    override fun loadDefaultData() {
        viewModel.requestTable(getTabType(), true, MarginTransactionPropertyUtils.getInstance().tableFlag)
    }

    /**
     * 注册资金显示状态监听，并在切换页签时刷新
     */
    private fun bindRadioGroupListener() {
        // Paired with removeStateListener in onRemove.
        CapitalViewHolder.addStateListener(this)
        // Any change of the checked button refreshes the table; getTabType then reads the new
        // selection.
        viewBinding.tableHoldingGroup.setOnCheckedChangeListener { group, checkedId ->
            refresh()
        }
    }

    /**
     * Only the start of a drag reposts the latest capital value; the other scroll states do
     * nothing.
     */
    override fun onPageScrollStateChanged(state: Int) {
        // 开始拖动时用最新资金数据刷新各页
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            viewModel.capitalModel.value?.apply {
                postCapitalUpdate(this)
            }
        }
    }

    /**
     * Required by the interface; no work is done per scroll frame.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Moves the dot highlight and resizes the capital area for the new page's row count.
     */
    override fun onPageSelected(position: Int) {
        currentPosition = position
        updateTipsIndicator()
        updateCapitalLayoutHeight()
    }

    /**
     * 根据当前页展示的数据条目数，动态调整资金区域高度
     */
    open fun updateCapitalLayoutHeight() {
        // Throws when pageLayouts is empty, which happens when all three label arrays are empty.
        val currentPageLayout = pageLayouts[currentPosition]
        val gridRv = currentPageLayout.findViewById<HXUIRecyclerView>(R.id.rv_capital)
        val gridListAdapter = gridRv.adapter as CapitalDisplayGridListAdapter
        val length = gridListAdapter.displayContent.size
        // Gives the number of grid rows, rounded up: 7 items with capacity 3 is 7/3+1 = 3 rows,
        // and 6 items is exactly 2 rows.
        val curCapacity = if (length % capacity == 0) length / capacity else (length / capacity + 1)
        // Each row takes dp_64 and dp_57 is added once, so 3 rows give 3×64dp + 57dp.
        val height = curCapacity * context.resources.getDimensionPixelSize(R.dimen.hxui_dp_64) + context.resources.getDimensionPixelSize(
            R.dimen.hxui_dp_57
        )
        val layoutParams = HXUIConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        val container = viewBinding.layoutCapital.root
        container.layoutParams = layoutParams
    }

    override fun onRemove() {
        super.onRemove()
        CapitalViewHolder.removeStateListener(this)
        viewBinding.tableHoldingGroup.setOnCheckedChangeListener(null)
    }

    /**
     * Passed to every HoldingAdapter; sorting runs on the original position list when it is
     * loaded, and the table scrolls back to the top in either case.
     */
    private val sortConditionFunction: SortConditionFunction = object : SortConditionFunction {

        override fun setSortCondition(condition: SortCondition<Int>) {
            viewModel.originalPositionList.value?.let { list: List<AbstractInformation> ->
                this@HoldingPage.viewModel.sort(list, condition)
            }
            this@HoldingPage.getTableView().listView.smoothScrollToPositionFromTop(0, 0)
        }

        override fun getSortCondition2(): SortCondition<Int> {
            return this@HoldingPage.viewModel.getSortCondition()
        }

        override fun canSortColumn(columnId: Int): Boolean {
            return this@HoldingPage.viewModel.isSupportSort(columnId)
        }

    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HoldingAdapter(context, getTabType(), viewModel, sortConditionFunction)
    }

    /**
     * Gives the grid capacity columns; the page joins pageLayouts only if its adapter already has
     * display content at bind time.
     */
    fun bindGridPage(layoutRes: LinearLayout, gridListAdapter: CapitalDisplayGridListAdapter) {
        val rv: HXUIRecyclerView = layoutRes.findViewById(R.id.rv_capital)
        rv.layoutManager = GridLayoutManager(rv.context, capacity)
        rv.adapter = gridListAdapter
        val displayContent = gridListAdapter.displayContent
        if (displayContent.isNotEmpty()) {
            pageLayouts.add(layoutRes)
        }
    }

    fun refreshGridAdapters() {
        marginGridListAdapter.refreshWithDefaultValues()
        finGridListAdapter.refreshWithDefaultValues()
        sloGridListAdapter.refreshWithDefaultValues()
    }

    /**
     * Each page's right arrow opens the same route; the cast throws if that view is not an
     * HXUIImageView.
     */
    fun bindArrowClicks() {
        marginLayout.findViewById<View>(R.id.iv_right_arrow).run {
            (this as HXUIImageView).bindZhcxJump()
        }
        finLayout.findViewById<View>(R.id.iv_right_arrow).run {
            (this as HXUIImageView).bindZhcxJump()
        }
        sloLayout.findViewById<View>(R.id.iv_right_arrow).run {
            (this as HXUIImageView).bindZhcxJump()
        }
    }

    /**
     * The update is posted to GlobalHandler instead of running in place; the same display map is
     * given to all three adapters.
     */
    fun postCapitalUpdate(capitalInfo: CapitalModel) {
        GlobalHandler.post {
            val displayMap = capitalInfo.toDisplayMap()
            marginGridListAdapter.refreshWithValueMap(displayMap)
            finGridListAdapter.refreshWithValueMap(displayMap)
            sloGridListAdapter.refreshWithValueMap(displayMap)
        }
    }

    /**
     * Adds a debounced click on the arrow that opens a fixed router URL from this page's context.
     */
    fun HXUIImageView.bindZhcxJump() {
        this.setDebouncedClickListener {
            val routerUrl = "client://hxsecurity.frame.router/jiaoyi_rzrq_zhcx"
            HXRouterHelper.newBaseRequest(this@HoldingPage.context, routerUrl).navigation()
        }
    }

    //资金显示状态变化，改变资金显示
    override fun onDisplayStateChanged(isShowCapital: Boolean) {
        // Only the in-memory flag changes here; nothing is written back to preferences in this
        // method.
        isCapitalVisible = isShowCapital
        if (isCapitalVisible) {
            viewModel.capitalModel.value?.run {
                val value = positionRatio
                // Like the observer, a null ratio leaves the current text unchanged, even if it is
                // still the mask.
                if (value != null) {
                    positions.setRadio(value)
                }
            }
        } else {
            positions.setRadio(MASK_VALUE)
        }
    }

    /**
     * Reuses the stored page views instead of creating new ones, so each layout is attached and
     * detached as the pager moves.
     */
    inner class CapitalViewAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The page object is the view itself, so an identity check is enough.
            return view === `object`
        }

        override fun getCount(): Int {
            return pageLayouts.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = pageLayouts[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Ignores positions outside pageLayouts, so removeView is only called for a stored
            // page.
            if (position < 0 || position >= pageLayouts.size) {
                return
            }
            container.removeView(pageLayouts[position])
        }
    }

    companion object {
        /**
         * Name of the preferences file that holds the capital visibility flag, which is read under
         * the next key.
         */
        const val SP_KEY_CAPITAL_VISIBLE = "sp_is_capital_visible"
        const val SP_KEY_CAPITAL_VISIBLE_XY_CHICANG = "sp_is_capital_visible_xy_chicang"
        /**
         * Shown in place of the position ratio while capital display is off.
         */
        const val MASK_VALUE = "****"
        const val EMPTY_VALUE = "--"
    }

}
