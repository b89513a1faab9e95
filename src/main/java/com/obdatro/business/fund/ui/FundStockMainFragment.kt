/*
 * Shows a paged, sortable and filterable list of fund rows backed by FundViewModel. Every list
 * request sends the same string map of query parameters (types, pageNum, orderName, orderRule,
 * pageSize). Sort header taps and filter changes edit that map and call getInitData to restart
 * from page 1. Scrolling to the bottom or tapping the footer fetches the next page through
 * loadData, which the loading flag keeps to one request at a time. The filter has two layers: the
 * confirmed choice shown as chips (selectorType, typeHashSet) and a pending copy edited in the
 * dialog (selectorTypeCache, typeCacheHashSet), which confirm copies forward and dismiss rolls
 * back.
 */
package com.obdatro.business.fund.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatro.basics.dot.Dot
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.uikit.adapter.FootMultiTypeAdapter
import com.obdatro.basics.uikit.adapter.SpaceItemDecoration
import com.obdatro.basics.uikit.bean.FootMultiLoadState
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.business.fund.R
import com.obdatro.business.fund.adapter.FundFootMoreViewHolder
import com.obdatro.business.fund.adapter.FundStockViewHolder
import com.obdatro.business.fund.bean.FundFootTypeBean
import com.obdatro.business.fund.bean.FundStockListBean
import com.obdatro.business.fund.bean.FundStockSelectorBean
import com.obdatro.business.fund.databinding.FundFragmentStockLayoutBinding
import com.obdatro.business.fund.viewmodel.FundViewModel
import com.obdatro.business.fund.widget.FundBottomDialog
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import com.obdatro.imaster.basics.uikit.widget.SimpleTwoButtonBottomDialog
import com.obdatro.imaster.business.quotation_interface.IOptionalStock
import com.obdatro.imaster.utils.DisplayUtils
import com.obdatro.imaster.utils.ListUtils
import org.json.JSONObject

class FundStockMainFragment : BaseMvvmFragment<FundViewModel, FundFragmentStockLayoutBinding>(),
        SimpleBottomDialog.SimpleDialogClickListener, View.OnClickListener {
    /**
     * Sort field codes sent as orderName. Each code is also the position + 1 of its icon in
     * orderIv, so the add order in initView must match these values for upOrderUI to highlight the
     * right icon.
     */
    private val PROFIT_MANAGER_RATE = 1
    private val PROFIT_FUND_RATE = 2
    private val FUND_SIZE = 3
    /**
     * Shared by reference with the adapter. The list observer clears it for page 1, appends for
     * later pages, and then notifies the adapter.
     */
    private var mList = ArrayList<FundStockListBean>()
    private var orderName = 1
    private var orderRule = 0//0-降序 1-升序
    private val orderIv = ArrayList<ImageView>()
    /**
     * Next page to request. The observer advances it only after a non-empty page, so a value above
     * 1 means at least one page has arrived.
     */
    private var pageNumber = 1
    /**
     * Footer state shared with the adapter. LOAD_ALL_OVER stops scroll paging, and LOAD_ERROR is
     * set when a later page fails.
     */
    private var fundFootTypeBean = FundFootTypeBean(FootMultiLoadState.LOAD_ING)
    /**
     * True while a list request is in flight. loadData refuses to start another; the list
     * observer, showNetErrView and getInitData clear it.
     */
    private var loading: Boolean = false

    /**
     * Created lazily on first use in initView. It binds FundStockListBean rows and a footer whose
     * tap calls loadMore.
     */
    private val adapter by lazy {
        FootMultiTypeAdapter(
                ViewHolderBinderHelper.getViewHolderBinder()
                        .addViewHolderCreateHelper(FundStockListBean::class.java) {
                            FundStockViewHolder(it)
                        }, mList) {
            FundFootMoreViewHolder(it) {
                loadMore()
            }
        }
    }

    /**
     * Chips in the screening row and rows in the filter dialog, one each per selector type,
     * indexed the same way as selectorType.
     */
    val contentViews = ArrayList<View>()
    var dialogContentViews = ArrayList<View>()

    /**
     * Confirmed flag per type, held in the bean; selectorTypeCache holds the pending dialog flag
     * at the same index.
     */
    private val selectorType by lazy {
        ArrayList<FundStockSelectorBean>()
    }
    private val selectorTypeCache by lazy {
        ArrayList<Boolean>()
    }


    /**
     * Type codes (index + 1): the first set holds pending dialog choices, the second the confirmed
     * choices used in requests and the chip label.
     */
    private val typeCacheHashSet = HashSet<Int>()
    private val typeHashSet = HashSet<Int>()
    /**
     * Query parameters for every list request, mutated in place before each loadData.
     */
    private val map = HashMap<String, String>()
    private lateinit var selectorTypeBottomDialog: SimpleTwoButtonBottomDialog

    override fun getLayoutId() = R.layout.fund_fragment_stock_layout

    /**
     * Footer action: resets the footer state, pushes it to the adapter and requests again with
     * whatever pageNum the map currently holds.
     */
    private fun loadMore() {
        fundFootTypeBean.resetInit()
        adapter.setFootStateBean(fundFootTypeBean)
        loadData()
    }

    /**
     * Looked up once. If it is null, upOptionalData leaves every row unchanged.
     */
    private val iOptional by lazy {
        AutoServiceUtil.getServiceImpl(IOptionalStock::class.java)
    }

    override fun initView(rootView: View) {
        // Opens an information dialog whose confirm button only closes it.
        binding.fundStockSelectorLl.setOnClickListener {
            val rootViews = LayoutInflater.from(context).inflate(R.layout.fund_dialog_choiceness_fund_layout, null)
            val fundConfirmTv = rootViews.findViewById<TextView>(R.id.fund_confirm_tv)
            val dialog = FundBottomDialog(context)
            dialog.showDialog("准则说明", rootViews)
            fundConfirmTv.setOnClickListener {
                dialog.dismiss()
            }

        }
        orderIv.let {
            it.add(binding.fundStockManagerRateIv)
            it.add(binding.fundStockProfitRateIv)
            it.add(binding.fundStockSizeIv)
        }
        val spaceItemDecoration = SpaceItemDecoration(10)
        binding.fundStockRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.fundStockRecyclerView.adapter = adapter
        binding.fundStockRecyclerView.addItemDecoration(spaceItemDecoration)
        adapter.setFootStateBean(fundFootTypeBean)
        binding.fundStockManagerRateTv.setOnClickListener(this)
        binding.fundStockManagerRateIv.setOnClickListener(this)
        binding.fundStockProfitRateIv.setOnClickListener(this)
        binding.fundStockProfitRateTv.setOnClickListener(this)
        binding.fundStockSizeIv.setOnClickListener(this)
        binding.fundStockSizeTv.setOnClickListener(this)

        // Loads the next page when scrolling stops with the last item visible.
        binding.fundStockRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading) {
                    val layoutManager: LinearLayoutManager =
                            recyclerView.layoutManager as LinearLayoutManager? ?: return
                    // Requiring pageNumber > 1 keeps this from firing before the first page
                    // arrives. For example, after page 1 of 5 has loaded, pageNumber is 2, so
                    // pageNum "2" is requested.
                    if (pageNumber > 1
                            && fundFootTypeBean.loadState != FootMultiLoadState.LOAD_ALL_OVER
                            && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                        map["pageNum"] = pageNumber.toString()

                        loadData()
                    }
                }
            }
        })
    }


    override fun initData() {
        // Both arrays are read in parallel by index, so the introduction array needs at least as
        // many entries as the type array.
        val selectorBeans = resources.getStringArray(R.array.fund_stock_selector_type)
        val selectorBeanIntroduction = resources.getStringArray(R.array.fund_stock_selector_type_introduction)

        selectorBeans.forEachIndexed { index, bean ->
            val fundStockSelectorBean = FundStockSelectorBean(bean, index + 1, false)
            selectorTypeCache.add(false)
            selectorType.add(fundStockSelectorBean)
            val contentView = LayoutInflater.from(context).inflate(R.layout.fund_stock_selector_type_layout, null)

            contentView.setBackgroundResource(R.drawable.solid_f5f5f7_4)
            binding.fundStockScreeningLl.addView(contentView)
            // This is read after addView, so the parent has already assigned LinearLayout params.
            val margin = contentView.layoutParams as LinearLayout.LayoutParams
            margin.rightMargin = DisplayUtils.dip2px(context, 8f)
            val fundStockSelectorTv = contentView.findViewById<TextView>(R.id.fund_stock_selector_tv)
            fundStockSelectorTv.text = bean
            // A chip tap applies at once. It toggles the confirmed flag and mirrors it into the
            // pending cache so the dialog agrees. upContentSelectorUI must run before types is
            // read, because it updates typeHashSet. The list then restarts from page 1 and the
            // count and label are refreshed.
            contentView.setOnClickListener {
                fundStockSelectorBean.isSelector = !fundStockSelectorBean.isSelector
                selectorTypeCache[index] = fundStockSelectorBean.isSelector
                if (selectorTypeCache[index]) {
                    typeCacheHashSet.add(index + 1)
                } else {
                    typeCacheHashSet.remove(index + 1)
                }

                upContentSelectorUI(index, fundStockSelectorBean)
                map["types"] = types
                getInitData()
                mViewModel.getFundStockFilterNumber(types)
                resetText()
                Dot.eventId("A030203").param("tag", (index + 1).toString()).execute()
            }
            contentViews.add(contentView)

            val rootView = LayoutInflater.from(context).inflate(R.layout.fund_item_stock_selector_type_layout, null)
            val fundItemSelectorTypeRootView = rootView.findViewById<LinearLayout>(R.id.fund_item_selector_type_root_view)
            val fundStockSelectorTv2 = rootView.findViewById<TextView>(R.id.fund_stock_selector_tv)
            val mintroductionTv = rootView.findViewById<TextView>(R.id.fund_stock_selector_introduction_tv)
            fundStockSelectorTv2.text = bean
            mintroductionTv.text = selectorBeanIntroduction[index]
            // A dialog row tap changes only the pending state. The list is not reloaded; only the
            // match count for the pending types is requested, so the button can show it.
            fundItemSelectorTypeRootView.setOnClickListener {
                selectorTypeCache[index] = !selectorTypeCache[index]
                upDialogSelectorTypeUI(index, selectorTypeCache[index])
                if (selectorTypeCache[index]) {
                    typeCacheHashSet.add(index + 1)
                } else {
                    typeCacheHashSet.remove(index + 1)
                }
                mViewModel.getFundStockFilterNumber(cacheTypes)

            }
            dialogContentViews.add(rootView)
        }
        selectorTypeBottomDialog = SimpleTwoButtonBottomDialog.Builder(requireContext())
                .setTitle("筛选")
                .setContentViews(dialogContentViews)
                .setLeftButton("重置") {
                    // Reset clears only the pending choice; chips keep their state until confirm.
                    typeCacheHashSet.clear()
                    dialogContentViews.forEachIndexed { index, _ ->
                        selectorTypeCache[index] = false
                        upDialogSelectorTypeUI(index, false)
                    }
                    mViewModel.getFundStockFilterNumber(cacheTypes)
                }
                .setRightButton("无相关基金") {
                    onClickConfirm()
                }
                .setCloseListener {
                    onClickDismiss()
                }
                .build()
        // Opening the dialog requests the count for the confirmed types.
        binding.fundStockScreeningTv.setOnClickListener {
            selectorTypeBottomDialog.show()
            mViewModel.getFundStockFilterNumber(types)
        }

        mViewModel.fundStockListApiError.observe(this) {

        }
        // The count arrives as JSON with a "count" field. A count of "0" disables the right
        // button; any other count is shown in its label.
        mViewModel.fundStockFilterNumber.observe(this) {
            val fundStockSize = JSONObject(it).optString("count")
            selectorTypeBottomDialog.upRightBtn(if ("0" == fundStockSize) "无相关基金" else String.format("查看结果(共%s只基金)", fundStockSize), "0" != fundStockSize)
        }
        // Example: with totalPage 3 and pageNumber 3, the rows are appended, the footer becomes
        // LOAD_ALL_OVER and pageNumber becomes 4, so further scrolling stops. An empty later page
        // leaves pageNumber and the footer unchanged.
        mViewModel.fundStockList.observe(this) {
            if (pageNumber == 1) {
                mList.clear()
            }
            if (ListUtils.isNotEmpty(it.list)) {
                hideNoDataView()
                mList.addAll(it.list)
                if (pageNumber <= it.totalPage!!) {
                    adapter.setFootVisible(true)
                    fundFootTypeBean.loadState = if (pageNumber == it.totalPage) FootMultiLoadState.LOAD_ALL_OVER else FootMultiLoadState.LOAD_ING
                    pageNumber++
                }
            } else if (pageNumber == 1) {
                showNoDataView()
            }
            loading = false
            adapter.notifyDataSetChanged()
        }
        // Initial query: no type filter, page 1, sort field 1, orderRule 0, 10 rows per page.
        map["types"] = ""
        map["pageNum"] = pageNumber.toString()
        map["orderName"] = orderName.toString()
        map["orderRule"] = orderRule.toString()
        map["pageSize"] = "10"
        loadData()
        mViewModel.getFundStockBanner()
    }

    /**
     * The label counts confirmed types only.
     */
    private fun resetText() {
        binding.fundStockScreeningTv.text = String.format("筛选(%d)", typeHashSet.size)
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the favourite flags each time the page returns to the foreground.
        upOptionalData()
        Dot.onPageStart("A030200基金-偏股基金")

    }

    override fun onPause() {
        super.onPause()

        Dot.onPageEnd("A030200基金-偏股基金")


    }

    /**
     * Compares each row's isOptional with isFavFromCache, flips the ones that differ, and issues
     * one notify for all of them.
     */
    private fun upOptionalData() {
        var isModify = false
        repeat(mList.size) {
            val fund = mList[it]
            iOptional?.run {
                if (fund.isOptional != isFavFromCache(fund.fundCode, "FUND")) {
                    fund.isOptional = !fund.isOptional
                    isModify = true
                }
            }
        }
        if (isModify) adapter.notifyDataSetChanged()

    }

    // Types picked in the dialog but not yet confirmed, comma separated
    private val cacheTypes: String
        get() {
            // Joins the pending codes with commas, e.g. {1, 3} gives "1,3". The trailing comma is
            // removed.
            val cacheBuilder = StringBuilder()
            typeCacheHashSet.forEach {
                cacheBuilder.append(it).append(",")
            }
            return cacheBuilder.removeSuffix(",").toString()
        }

    /**
     * The same join over the confirmed codes; the result goes into map["types"] and into the count
     * request made when the dialog opens.
     */
    private val types: String
        get() {
            val builder = StringBuilder()
            typeHashSet.forEach {
                builder.append(it).append(",")
            }
            return builder.removeSuffix(",").toString()
        }

    /**
     * Sets the selected state on a dialog row and its icon by index.
     */
    private fun upDialogSelectorTypeUI(pos: Int, b: Boolean) {
        val rootView = dialogContentViews[pos]
        val fundItemSelectorTypeRootView = rootView.findViewById<LinearLayout>(R.id.fund_item_selector_type_root_view)
        val fundStockSelectorIv = rootView.findViewById<ImageView>(R.id.fund_stock_selector_iv)
        fundItemSelectorTypeRootView.isSelected = b
        fundStockSelectorIv.isSelected = b
    }

    /**
     * Restyles the chip, updates typeHashSet and syncs the dialog row. Any change to a confirmed
     * flag should go through here to keep the set in step.
     */
    private fun upContentSelectorUI(index: Int, bean: FundStockSelectorBean) {
        contentViews[index].let {
            val fundStockSelectorTv = it.findViewById<TextView>(R.id.fund_stock_selector_tv)
            val fundStockSelectorIv = it.findViewById<ImageView>(R.id.fund_stock_selector_iv)
            fundStockSelectorIv.visibility = if (bean.isSelector) View.VISIBLE else View.INVISIBLE
            if (bean.isSelector) {
                it.setBackgroundResource(R.drawable.solid_ffe5e2_4)
                fundStockSelectorTv.setTextColor(ContextCompat.getColor(fundStockSelectorTv.context, R.color.color_eb4a38))
                fundStockSelectorTv.typeface = Typeface.DEFAULT_BOLD

            } else {
                it.setBackgroundResource(R.drawable.solid_f5f5f7_4)
                fundStockSelectorTv.setTextColor(ContextCompat.getColor(fundStockSelectorTv.context, R.color.color_666666))
                fundStockSelectorTv.typeface = Typeface.DEFAULT
            }

            if (bean.isSelector) {
                typeHashSet.add(index + 1)
            } else typeHashSet.remove(index + 1)
            upDialogSelectorTypeUI(index, bean.isSelector)
        }
    }

    /**
     * Copies each pending flag that differs into the confirmed bean. The list is reloaded and
     * relabelled only if at least one flag changed.
     */
    override fun onClickConfirm() {
        var isModify = false
        repeat(selectorType.size) {
            val selectorBean = selectorType[it]
            if (selectorBean.isSelector != selectorTypeCache[it]) {
                selectorBean.isSelector = selectorTypeCache[it]
                upContentSelectorUI(it, selectorBean)
                isModify = true
            }
        }
        if (isModify) {
            map["types"] = types
            getInitData()
            resetText()
        }

    }

    /**
     * Closing without confirming rolls the pending flags, typeCacheHashSet and the dialog rows
     * back to the confirmed state.
     */
    override fun onClickDismiss() {
        repeat(selectorType.size) {
            val selectorBean = selectorType[it]
            if (selectorBean.isSelector != selectorTypeCache[it]) {
                selectorTypeCache[it] = selectorBean.isSelector
                if (selectorBean.isSelector) typeCacheHashSet.add(it + 1) else typeCacheHashSet.remove(it + 1)
                upDialogSelectorTypeUI(it, selectorBean.isSelector)
            }
        }

    }

    /**
     * Header text and icon share one handler. A new field starts at orderRule 0, and the same
     * field toggles the rule. Example: from (3, 0), tapping size gives (3, 1); tapping manager
     * rate then gives (1, 0).
     */
    override fun onClick(v: View?) {

        val order = when (v?.id) {
            R.id.fund_stock_manager_rate_tv, R.id.fund_stock_manager_rate_iv -> {
                PROFIT_MANAGER_RATE
            }
            R.id.fund_stock_profit_rate_tv, R.id.fund_stock_profit_rate_iv -> {
                PROFIT_FUND_RATE
            }
            R.id.fund_stock_size_tv, R.id.fund_stock_size_iv -> {
                FUND_SIZE
            }
            else -> return
        }
        if (orderName != order) {
            orderName = order
            orderRule = 0
            map["orderName"] = order.toString()
        } else {
            orderRule = if (orderRule == 0) {
                1
            } else 0
        }
        upOrderUI()
        getInitData()

    }

    /**
     * Clears loading first, so a restart is not blocked by an in-flight request. It then resets
     * the page and footer and shows the loading view before requesting.
     */
    private fun getInitData() {
        loading = false
        pageNumber = 1
        map["orderRule"] = orderRule.toString()
        map["pageNum"] = pageNumber.toString()
        fundFootTypeBean.resetInit()
        showLoadingView()
        loadData()
    }

    /**
     * Drops the call while a request is pending. The flag is set before the request is sent.
     */
    private fun loadData() {
        if (loading) return
        loading = true
        mViewModel.getFundStockList(map)
    }

    /**
     * Only a network error shows the retry button. Tapping it reloads the list with the current
     * map and reloads the banner.
     */
    private fun updateStatusView(msg: String, picture: Int, isNoNetWork: Boolean = false) {
        binding.emptyLayout.emptyDataIv.setImageResource(picture)
        binding.emptyLayout.emptyDataIv.visibility = View.VISIBLE
        binding.emptyLayout.emptyDataTv.text = msg
        if (!isNoNetWork) {
            binding.emptyLayout.refreshTv.visibility = View.GONE
            return
        }
        binding.emptyLayout.refreshTv.visibility = View.VISIBLE
        binding.emptyLayout.refreshTv.setOnClickListener {
            showLoadingView()
            loadData()
            mViewModel.getFundStockBanner()
        }
    }

    override fun showLoadingView() {
        binding.fundStockRecyclerView.visibility = View.GONE
        binding.emptyLayout.root.visibility = View.GONE
        binding.layoutLoading.visibility = View.VISIBLE
    }

    override fun hideNoDataView() {
        super.hideNoDataView()
        fundFootTypeBean.isNoData = false
        binding.fundStockRecyclerView.visibility = View.VISIBLE
        binding.emptyLayout.root.visibility = View.GONE
        binding.layoutLoading.visibility = View.GONE
    }

    /**
     * On page 1 a full-screen error is shown. On later pages the footer is marked LOAD_ERROR, so
     * its tap retries through loadMore.
     */
    override fun showNetErrView(errMsg: String) {
        super.showNetErrView(errMsg)
        loading = false
        if (pageNumber == 1) {
            binding.fundStockRecyclerView.visibility = View.GONE
            binding.layoutLoading.visibility = View.GONE
            binding.emptyLayout.root.visibility = View.VISIBLE
            updateStatusView(getString(R.string.uikit_tip_no_network), R.drawable.uikit_icon_no_network, true)
        } else {
            fundFootTypeBean.loadState = FootMultiLoadState.LOAD_ERROR
            adapter.setFootStateBean(fundFootTypeBean)
        }
    }

    /**
     * The RecyclerView stays visible and the footer bean is flagged isNoData.
     */
    override fun showNoDataView() {
        super.showNoDataView()
        fundFootTypeBean.isNoData = true
        binding.fundStockRecyclerView.visibility = View.VISIBLE
        binding.layoutLoading.visibility = View.GONE
        binding.emptyLayout.root.visibility = View.GONE
    }

    /**
     * The active field's icon points down for rule 0 and up for rule 1; the other icons show the
     * neutral image.
     */
    private fun upOrderUI() {
        orderIv.forEachIndexed { index, imageView ->
            imageView.setImageResource(if (orderName == index + 1)
                if (orderRule == 0) R.drawable.market_sort_down_icon else R.drawable.market_sort_up_icon
            else R.drawable.market_sort_un_icon)
        }
    }
}
