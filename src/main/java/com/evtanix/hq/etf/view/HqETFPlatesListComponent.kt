/*
 * Shows one ranked stock list whose configuration switches among three setups chosen by a tab row
 * in a header layout. The three StockListInitBean values are built once in init from resource
 * arrays held in the companion object, and each has its own market id suffix and initial sort id.
 * When the page finishes inflating, initView sets up the tabs and creates a StockListManagerView
 * over the list component and header, starting with the common setup. Tab clicks then reset that
 * manager with another setup, and the lifecycle callbacks pause and resume it.
 */
package com.evtanix.hq.etf.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evtanix.android.component.listview.ListComponent
import com.evtanix.android.component.listview.ListNestedScrollView
import com.evtanix.android.component.listview.stockList.SortOrder
import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout
import com.evtanix.android.component.listview.stockList.StockListInitBean
import com.evtanix.android.component.listview.stockList.StockListManagerView
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.uicomponent.stocklist.RankStockPresenter
import com.evtanix.hq.uicomponent.stocklist.StockAdapter
import com.evtanix.lib.hxui.widget.HXUITabView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.StringUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * ETF公共列表页面
 *
 */
class HqETFPlatesListComponent(context: Context, attrs: AttributeSet?) :
    HXUILinearLayout(context, attrs),
    IComponent {

    private val commonListInitBean: StockListInitBean

    private val popularListInitBean: StockListInitBean
    private val premiumRateListInitBean: StockListInitBean

    private var stockListManagerView: StockListManagerView? = null

    /**
     * The view lookup runs on the first read of component, from initView or setRecycleHeight, not
     * during construction.
     */
    private val componentLazy: Lazy<ListComponent> = lazy { findViewById(R.id.list_component) }
    private val component: ListComponent by componentLazy

    /**
     * Inflated with no parent and later handed to StockListManagerView as its header; it holds the
     * tab view that initView configures.
     */
    private val adsorbentLayout: StockAdsorbentLayout =
        LayoutInflater.from(context).inflate(
            R.layout.hq_etf_popular_plates_more_header_view,
            null
        ) as StockAdsorbentLayout

    init {
        // The two int arrays hold one zero per head title, so five titles give [0, 0, 0, 0, 0].
        // The request template ends with "marketid=", so appending the suffix completes that
        // field, as in "...marketid=1100".
        commonListInitBean = StockListInitBean(
            commonHeadTitles,
            34818,
            SortOrder.DES,
            requestParamTemplate + "1100",
            commonHeadIds,
            20,
            4087,
            commonHeadTitles.mapIndexed { _, _ ->
                0
            }.toIntArray(),
            commonHeadTitles.mapIndexed { _, _ ->
                0
            }.toIntArray()
        )
        popularListInitBean = StockListInitBean(
            popularHeadTitles,
            19,
            SortOrder.DES,
            requestParamTemplate + "1101",
            popularHeadIds,
            20,
            4087,
            popularHeadTitles.mapIndexed { _, _ ->
                0
            }.toIntArray(),
            popularHeadTitles.mapIndexed { _, _ ->
                0
            }.toIntArray()
        )
        premiumRateListInitBean = StockListInitBean(
            premiumRateHeadTitles,
            36111,
            SortOrder.DES,
            requestParamTemplate + "1109",
            premiumRateHeadIds,
            20,
            4087,
            premiumRateHeadTitles.mapIndexed { _, _ ->
                0
            }.toIntArray(),
            premiumRateHeadTitles.mapIndexed { _, _ ->
                0
            }.toIntArray()
        )
    }

    /**
     * Before onPageFinishInflate creates the manager, stockListManagerView is null, so this and
     * onForeground do nothing.
     */
    override fun onBackground() {
        stockListManagerView?.pausePage()
    }

    override fun onForeground() {
        stockListManagerView?.resumePage()
    }

    override fun onRemove() {
    }

    override fun parseRuntimeParam(param: EQParam?) {
    }

    override fun onActivity() {
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        initView()
    }

    private fun initView() {
        adsorbentLayout.findViewById<HXUITabView>(R.id.hx_type_tab_view).apply {
            initTabData(popularPlatesTabNames)
            selectTab(0)
            setTabPaddingStart(0)
            setTabPaddingEnd(0)
            // Index 1 selects the popular setup and index 2 selects the premium-rate setup. Any
            // other index, including 0, falls back to the common setup.
            setOnTabClickListener {
                when (it) {
                    1 -> {
                        bindListBean(popularListInitBean)
                    }
                    2 -> {
                        bindListBean(premiumRateListInitBean)
                    }
                    else -> {
                        bindListBean(commonListInitBean)
                    }
                }
            }
        }

        // The manager starts with the common setup, which matches tab 0 selected above.
        stockListManagerView = StockListManagerView(
            context,
            component,
            adsorbentLayout
        ).also {
            it.bindPresenterAndAdapter(RankStockPresenter(it), StockAdapter(context))
            it.setInitBean(commonListInitBean)
        }
    }

    fun setRecycleHeight(height: Int) {
        // Reading component here triggers the lazy findViewById, so the list_component child must
        // already be inflated.
        component.expectedHeight = height
    }

    /**
     * This does nothing unless initView has run. Otherwise it turns on the horizontal slide helper
     * and gives the scroll view the same recycler the manager uses.
     */
    fun initListNestedScrollView(scrollView: ListNestedScrollView) {
        stockListManagerView?.run {
            slidingRecyclerView.useHorizontalSlideHelper = true
            scrollView.slidingRecyclerView = this.slidingRecyclerView
        }
    }

    /**
     * The page id is taken from the new bean before the manager is reset with that same bean.
     */
    private fun bindListBean(item: StockListInitBean) {
        stockListManagerView?.run {
            this.setPageId(item.pageIdValue)
            resetWithInitBean(item)
        }
    }

    companion object {
        /**
         * Lines are separated by \r\n, and each %d stands for startrow, rowcount, sortorder and
         * sortid in turn. The market id has no placeholder because init appends it directly.
         */
        private val requestParamTemplate =
            "startrow=%d\r\nrowcount=%d\r\nsortorder=%d\r\nsortid=%d\r\nmarketid="

        /**
         * These arrays are read from application resources once, when the companion object is
         * first used. Every instance of the component shares them.
         */
        private val commonHeadTitles: Array<String> =
            Utils.getApp().resources.getStringArray(
                R.array.hx_hq_etf_common_list_head
            )
        private val commonHeadIds: IntArray =
            Utils.getApp().resources.getIntArray(
                R.array.hx_hq_etf_common_list_popular_head_id
            )
        private val popularHeadTitles: Array<String> =
            Utils.getApp().resources.getStringArray(
                R.array.hx_hq_etf_common_list_popular_hot_point_head
            )
        private val popularHeadIds: IntArray =
            Utils.getApp().resources.getIntArray(
                R.array.hx_hq_etf_common_list_popular_hot_point_head_id
            )
        private val premiumRateHeadTitles: Array<String> =
            Utils.getApp().resources.getStringArray(
                R.array.hx_hq_etf_premium_rate_list_head
            )
        private val premiumRateHeadIds: IntArray =
            Utils.getApp().resources.getIntArray(
                R.array.hx_hq_etf_premium_rate_list_head_id
            )
        /**
         * Converted to a mutable list before it is passed to initTabData on the header's tab view.
         */
        private val popularPlatesTabNames =
            StringUtils.getStringArray(R.array.hx_hq_etf_popular_plates_tab_name).toMutableList()
    }
}
