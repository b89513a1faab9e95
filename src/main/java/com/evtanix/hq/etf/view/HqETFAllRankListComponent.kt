/*
 * Shows an ETF ranking list whose header holds a type tab strip and a track-index checkbox, and
 * reloads the list when either changes. On page inflation, initSortBeans builds one
 * StockListInitBean per sort type. initView then wires the tabs, the checkbox and a
 * StockListManagerView that binds a RankStockPresenter and an HqEtfStockAdapter. Tab taps,
 * checkbox toggles and parseRuntimeParam share currentIndex and trackIndexOn: each picks the bean
 * at currentIndex and rebuilds its request text with or without the track-index suffix.
 * parseRuntimeParam can also move the chosen sort column to a fixed header position.
 */
package com.evtanix.hq.etf.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import com.evtanix.android.component.listview.ListComponent
import com.evtanix.android.component.listview.ListNestedScrollView
import com.evtanix.android.component.listview.stockList.SortOrder
import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout
import com.evtanix.android.component.listview.stockList.StockHeaderBar
import com.evtanix.android.component.listview.stockList.StockListInitBean
import com.evtanix.android.component.listview.stockList.StockListManagerView
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.hq.etf.adapter.HqEtfStockAdapter
import com.evtanix.hq.uicomponent.stocklist.RankStockPresenter
import com.evtanix.lib.hxui.widget.HXUIBubble
import com.evtanix.lib.hxui.widget.HXUITabView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.StringUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class HqETFAllRankListComponent(
    context: Context, attrs: AttributeSet?,
) : HXUILinearLayout(context, attrs), IComponent {

    /**
     * Looked up on this component itself, while the header controls below are looked up in
     * headerLayout.
     */
    private val mAllRankStockListView: ListComponent by lazy {
        findViewById(R.id.list_component)
    }
    private var listManagerView: StockListManagerView? = null
    private var tabView: HXUITabView? = null
    private val headNames: Array<String> =
        Utils.getApp().resources.getStringArray(R.array.hx_hq_etf_all_rank_more_head)
    private val headIds: IntArray = Utils.getApp().resources.getIntArray(R.array.hx_hq_etf_all_rank_more_head_id)
    private val tabNames: MutableList<String> =
        StringUtils.getStringArray(R.array.hx_hq_etf_all_rank_stock_type_tab_name).toMutableList()
    private val sortTypes: Array<String> =
        Utils.getApp().resources.getStringArray(R.array.hx_hq_etf_all_rank_sort_type)
    /**
     * Holds one bean per tab, in the order of sortTypes. It stays empty when the tab and sort-type
     * counts differ (see initSortBeans).
     */
    private val stockListBeans = mutableListOf<StockListInitBean>()
    /**
     * Inflated without a parent and passed to StockListManagerView as its header, so the lazy
     * header views below are found through it rather than through this component.
     */
    private val headerLayout = LayoutInflater.from(context)
        .inflate(R.layout.hq_etf_all_rank_more_header_view, null) as StockAdsorbentLayout
    private val pinnedIndex = 2  // 排序列固定移到第 3 个位置（索引 2）
    private val mCBTrackIndex: CheckBox by lazy {
        headerLayout.findViewById(R.id.cb_all_rank_check_track_index)
    }
    private val mIVTrackIndexTip: ImageView by lazy {
        headerLayout.findViewById(R.id.iv_all_rank_check_track_index_tip)
    }
    private var trackIndexOn = false
    /**
     * Stays -1 until initView or parseRuntimeParam picks a tab, and it is used as an index into
     * stockListBeans.
     */
    private var currentIndex = -1

    private fun initView() {
        val headerBar: StockHeaderBar = headerLayout.findViewById(R.id.title_bar)
        headerBar.setUnSupportSortIds(intArrayOf(36150))
        // 添加 TabView 选项卡
        val tabViewTemp: HXUITabView = headerLayout.findViewById(R.id.hx_all_rank_type_tab_view)
        tabViewTemp.setTabFadingEdgeEnabled(false)
        tabViewTemp.initTabData(tabNames)
        // Kept in step with selectTab(0), so a checkbox toggle before any tap refreshes the first
        // tab's bean.
        currentIndex = 0
        tabViewTemp.selectTab(0)
        tabViewTemp.setTabPaddingStart(0)
        tabViewTemp.setTabPaddingEnd(0)
        tabViewTemp.setOnTabClickListener { index: Int -> onTabSelected(index) }
        tabView = tabViewTemp
        val recyclerViewManagerTemp = StockListManagerView(
            context,
            mAllRankStockListView, headerLayout
        )
        listManagerView = recyclerViewManagerTemp
        //设置presenter和adapter
        recyclerViewManagerTemp.bindPresenterAndAdapter(
            RankStockPresenter(recyclerViewManagerTemp),
            HqEtfStockAdapter(context)
        )
        mCBTrackIndex.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onTrackIndexChanged(buttonView, isChecked)
        }
        // Shows a bubble with the tip text anchored to the tapped icon, and a touch outside it
        // dismisses it.
        mIVTrackIndexTip.setDebouncedClickListener { view ->
            val context = view.context
            HXUIBubble.Builder(context, 3, view)
                .setText(context.getString(R.string.hx_hq_etf_all_rank_check_track_index_tip_content))
                .setStyleRes(R.style.ETFBubble_Text)
                .setOutsideTouchable(true)
                .setAutoDismissDelay(0)
                .show()
        }
    }

    fun setRecycleHeight(height: Int) {
        mAllRankStockListView.expectedHeight = height
    }

    fun initListNestedScrollView(scrollView: ListNestedScrollView) {
        // Does nothing until initView has created listManagerView. After that, the scroll view
        // shares the manager's sliding recycler view, with its horizontal slide helper switched
        // on.
        listManagerView?.run {
            slidingRecyclerView.useHorizontalSlideHelper = true
            scrollView.slidingRecyclerView = this.slidingRecyclerView
        }
    }

    private fun onTabSelected(index: Int) {
        // Ignores taps when no beans were built or the index has no bean, and leaves currentIndex
        // unchanged in that case.
        if (stockListBeans.size > 0 && index < stockListBeans.size) {
            currentIndex = index
            val item: StockListInitBean = stockListBeans[index]
            // 刷新表格
            // 切换选项卡时 这里动态转化一下配置
            item.stockRequestText = applyTrackIndexSuffix(item.stockRequestTextValue, trackIndexOn)
            refreshList(item)
        }
    }

    /**
     * 跟踪指数选中变更
     */
    private fun onTrackIndexChanged(buttonView: CompoundButton, isChecked: Boolean) {
        trackIndexOn = isChecked
        // Uses the bean of the tab selected last, so a toggle only re-requests the visible list.
        val item: StockListInitBean = stockListBeans[currentIndex]
        // 刷新表格
        item.stockRequestText = applyTrackIndexSuffix(item.stockRequestTextValue, isChecked)
        refreshList(item)
    }

    /**
     * 刷新表格
     */
    fun refreshList(item: StockListInitBean) {
        listManagerView?.run {
            // 设置表格的PageId
            this.setPageId(item.pageIdValue)
            // 刷新表格
            this.resetWithInitBean(item)
        }
    }

    /**
     * 将指定排序列移到 pinnedIndex 位置，并重新设置表头名称/ID
     */
    fun pinSortColumn(item: StockListInitBean, newHeadNames: MutableList<String>, newHeadIds: MutableList<Int>, sortId: Int) {
        // 在 newHeadIds 中找到匹配 sortId 的下标
        val fromIndex = newHeadIds.indexOf(sortId)
        // The bounds check keeps the name list in step with the ids. When sortId is missing,
        // nothing changes and the bean keeps its header. Example: ids [a,b,c,d,e] with sortId e at
        // index 4 become [a,b,e,c,d], and the names at the same positions move the same way.
        if (fromIndex >= 0 && fromIndex < newHeadNames.size && fromIndex < newHeadIds.size) {
            // 将 ID 和名称都移到 pinnedIndex
            newHeadIds.remove(sortId)
            newHeadIds.add(pinnedIndex, sortId)
            val nameStr = newHeadNames[fromIndex]
            newHeadNames.removeAt(fromIndex)
            newHeadNames.add(pinnedIndex, nameStr)
            item.stockNames = newHeadNames.toTypedArray()
            item.stockIds = newHeadIds.toIntArray()
        }
    }

    /**
     * 创建排序请求bean
     */
    fun createRequestBean(baseRequestText: String, sortId: Int, isTraceOn: Boolean = false): StockListInitBean {
        // Every bean built here starts in descending order.
        val sortXOrder = SortOrder.DES
        // 处理trackindex请求
        val requestText = applyTrackIndexSuffix(baseRequestText, isTraceOn)
        // The same headNames and headIds arrays are passed for every bean, and the two trailing
        // arrays each hold one zero per header name.
        return StockListInitBean(
            headNames,
            sortId,
            sortXOrder,
            requestText,
            headIds,
            20,
            4111,
            IntArray(headNames.indices.count { 0 == 0 }) { 0 },
            IntArray(headNames.indices.count { 0 == 0 }) { 0 }
        )
    }

    /**
     * 处理trackindex请求
     */
    fun applyTrackIndexSuffix(requestText: String, isTraceOn: Boolean): String {
        // 去除当前包含trackindex的请求字段
        val content = requestText.replace("-trackindex", "")
        // 加入是否需要加上trackindex
        return if (isTraceOn) {
            // Any existing suffix is stripped first, so repeated calls don't stack it. For
            // example, "x-trackindex" stays "x-trackindex" when the flag is on and becomes "x"
            // when it is off.
            content + "-trackindex"
        } else {
            content
        }
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        // The beans are built before the views are wired, so the tab and checkbox callbacks can
        // find them.
        initSortBeans()
        initView()
    }

    override fun onForeground() {
        // Resumes and pauses the list along with the page's foreground state; nothing happens
        // before initView.
        listManagerView?.resumePage()
    }

    override fun onBackground() {
        listManagerView?.pausePage()
    }

    override fun parseRuntimeParam(eqParam: EQParam?) {
        // 接收动态传参
        val type = eqParam?.getInt("current_etf_type") ?: 0
        val sortId = eqParam?.getInt("current_sort_id") ?: 33001
        val trackIndexOn = eqParam?.getBoolean("current_track_index_on") ?: false
        this.trackIndexOn = trackIndexOn
        if (type < sortTypes.size) {
            // 切换选中的标签，并切换请求的股票类型
            currentIndex = type
            val item: StockListInitBean = stockListBeans[type]
            // The requested sort id replaces the bean's default sort.
            item.defaultSortId = sortId
            item.stockRequestText = applyTrackIndexSuffix(item.stockRequestTextValue, trackIndexOn)
            // 将排序列移到固定位置
            val newHeadNames = item.stockNamesValue.toMutableList()
            val newHeadIds = item.stockIdsValue.toMutableList()
            // pinSortColumn reorders copies of the bean's current header and then assigns new
            // arrays to the bean, so the earlier arrays are not edited in place.
            pinSortColumn(item, newHeadNames, newHeadIds, sortId)
            // 刷新表格
            tabView?.selectTab(type)
            // Hands over the bean without calling refreshList.
            listManagerView?.initBean = item
            // Setting isChecked triggers the checkbox listener only when the state actually
            // changes, and only after initView has set the listener. When it does,
            // onTrackIndexChanged refreshes the list with the bean at currentIndex.
            mCBTrackIndex.isChecked = trackIndexOn
        }
    }

    /**
     * 创建排序bean
     */
    fun initSortBeans() {
        // When the tab and sort-type counts differ, no beans are built, and onTabSelected then
        // ignores every tap.
        if (tabNames.size == sortTypes.size) {
            // Each request text is the template followed by one sort type, which supplies the
            // sortname value. Every bean starts sorted by 33001.
            sortTypes.map { i: String ->
                stockListBeans.add(createRequestBean(REQUEST_FORMAT + i, 33001))
            }
        }
    }

    override fun onActivity() {}

    override fun onRemove() {}

    companion object {
        /**
         * The fields are %d placeholders on lines separated by CRLF, and sortname is left open so
         * a sort type can be appended.
         */
        const val REQUEST_FORMAT = "startrow=%d\r\nrowcount=%d\r\nsortorder=%d\r\nsortid=%d\r\npush=1\r\nsorttype=etftypelist\r\nsortname="
    }
}
