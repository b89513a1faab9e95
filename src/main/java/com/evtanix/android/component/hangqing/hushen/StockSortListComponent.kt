/*
 * Shows a ranked stock list that the presenter fills and sorts, with eight sort tabs, a title
 * naming the sorted column, "more" links and an optional limit-up analysis section.
 * onFinishInflate wires the tabs to the presenter and binds the RecyclerView adapter, which reads
 * the presenter's list live. onForeground then restores the tab, the title and the analysis state
 * and asks the presenter to refresh. refreshRecyclerView may be called from any thread. The expand
 * flag is mirrored in HQRuntimeData.showZtAnalysis, so it survives going to the background.
 * onBackground and onRemove cancel the queued requests of the presenter's data model.
 */
package com.evtanix.android.component.hangqing.hushen

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.common.BaseLinearComponent
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.TagTextViewHelper
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.hangqing.data.HQRuntimeData
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.hq.uicomponent.util.transferToShowText
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * 沪深个股排行列表组件（涨幅、跌幅、涨速、成交额、大单净量、量比、换手率、主力净流入）。
 * 数据与跳转由 [StockSortListPresenter] 处理，子类可通过 [createPresenter] 替换。
 */
open class StockSortListComponent(context: Context, attrs: AttributeSet?) :
    BaseLinearComponent(context, attrs) {

    /**
     * Lazy, so createPresenter (and any subclass override) runs on first use. That first use is
     * the TabSelector built in onFinishInflate, after construction has finished.
     */
    protected val presenter: StockSortListPresenter by lazy { createPresenter() }

    /**
     * Every view below is looked up lazily by id on first access, so none of them may be touched
     * before inflation has finished.
     */
    protected val disclaimerImage: ImageView by lazy { findViewById<ImageView>(R.id.declare_image) } // 免责声明图标
    protected val variableTitle: TextView by lazy { findViewById<TextView>(R.id.variable_sort_title) }
    protected val stockListRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.stock_list_recycle_view) }
    // 底部“查看更多”
    protected val moreLayout: View by lazy { findViewById<View>(R.id.stock_list_more_layout) }
    // 标题栏“更多”
    protected val moreLayout1: View by lazy { findViewById<View>(R.id.ll_hushen_ranking_title_more) }
    protected val emptyText: TextView by lazy { findViewById<TextView>(R.id.stock_list_empty_text) }
    protected val analysisText: TextView by lazy { findViewById<TextView>(R.id.fold_textview) }
    protected val analysisIcon: ImageView by lazy { findViewById<ImageView>(R.id.fold_icon) }
    protected val analysisContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.fold_container) }
    protected val stockNameHeadContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.stockname_container) }

    /**
     * Stays null until onFinishInflate, which is why onForeground calls it through a safe call.
     */
    protected var tabSelector: TabSelector? = null

    // 涨停分析是否展开
    protected var mIsAnalysisExpand = false

    /**
     * Subclasses override this to plug in a different presenter; the default presenter gets this
     * component as its view.
     */
    open fun createPresenter(): StockSortListPresenter {
        return StockSortListPresenter(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The tab order is the index order of StockSortListPresenter.onTabChanged.
        tabSelector = TabSelector(arrayOf(
            findViewById(R.id.price_rise_tab),
            findViewById(R.id.price_fall_tab),
            findViewById(R.id.rapid_price_rise_tab),
            findViewById(R.id.volume_tab),
            findViewById(R.id.net_volume_tab),
            findViewById(R.id.volume_relative_ratio_tab),
            findViewById(R.id.turnover_rate_tab),
            findViewById(R.id.net_inflow_tab)
        ), presenter)
        // The adapter reads presenter.getStockList() on every bind, so a notifyDataSetChanged is
        // enough to show new data. Nested scrolling is off so the list does not join the nested
        // scrolling of a scrolling parent.
        with(stockListRecyclerView) {
            adapter = StockAdapter(context)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
        }
        // Both "more" links open the same frame action and differ only in which click they report.
        moreLayout.setOnClickListener {
            presenter.reportMoreClickMarket()
            HqCoreUtils.gotoAction(presenter.buildFrameAction())
        }
        moreLayout1.setOnClickListener {
            presenter.reportMoreClickNews()
            HqCoreUtils.gotoAction(presenter.buildFrameAction())
        }
        disclaimerImage.setOnClickListener {
            showDisclaimerDialog()
        }
        // With analysis support, the analysis header takes the place of the stock-name header;
        // without it, only the name header shows. onForeground later overrides this through
        // setAnalysisVisible, based on the selected tab.
        if (HqCorePropertyUtils.getProperty().hsjAnalysisSupport) {
            analysisContainer.visibility = View.VISIBLE
            stockNameHeadContainer.visibility = View.GONE
            analysisContainer.setOnClickListener {
                // The toggle is written to HQRuntimeData so onForeground can restore it.
                // setAnalysisText then rebinds the rows so their reasons appear or disappear.
                mIsAnalysisExpand = !mIsAnalysisExpand
                HQRuntimeData.getInstance().showZtAnalysis = mIsAnalysisExpand
                setAnalysisText()
            }
        } else {
            analysisContainer.visibility = View.GONE
            stockNameHeadContainer.visibility = View.VISIBLE
        }
    }

    override fun onForeground() {
        super.onForeground()
        // 回到前台时同步运行时数据中的展开状态
        mIsAnalysisExpand = HQRuntimeData.getInstance().showZtAnalysis
        // The expand flag is read before anything binds, so the labels and the rows rebound in the
        // steps below already use the restored state.
        val selectType = presenter.getSelectType()
        // The index must match the order of the tab array built in onFinishInflate.
        tabSelector?.selectTab(tabIndexOf(selectType))
        setAnalysisVisible(selectType == StockSortDataModel.SelectType.PRICE_RISE)
        updateSortTitle(selectType)
        setAnalysisText()
        presenter.refreshSortData()
        presenter.loadZtAnalysisAsync()
    }

    /**
     * Cancels the pending requests registered under the data model, so replies do not update a
     * hidden list.
     */
    override fun onBackground() {
        super.onBackground()
        QueueManagement.getInstance().removeRequest(presenter.getDataModel())
    }

    override fun onRemove() {
        super.onRemove()
        QueueManagement.getInstance().removeRequest(presenter.getDataModel())
    }

    /**
     * 交易时段变化：初始化状态显示提示文字，否则刷新列表
     */
    open fun onTimeStateChange(model: TradeStateModel?) {
        // A null model leaves the current list as it is.
        if (model == null) {
            return
        }
        // Trade state 8 replaces the list with the init-tips text; every other state asks the
        // presenter to update the list.
        if (model.tradeState == 8) {
            showEmptyView(context.getString(R.string.hx_hangqing_trade_state_init_tips))
        } else {
            presenter.updateListView()
        }
    }

    /**
     * Exhaustive over SelectType. Adding a type needs a new tab in onFinishInflate at the same
     * index, and a matching branch in updateSortTitle.
     */
    private fun tabIndexOf(selectType: StockSortDataModel.SelectType): Int {
        return when (selectType) {
            StockSortDataModel.SelectType.PRICE_RISE -> 0
            StockSortDataModel.SelectType.PRICE_FALL -> 1
            StockSortDataModel.SelectType.RISE_SPEED -> 2
            StockSortDataModel.SelectType.TRANSACTION -> 3
            StockSortDataModel.SelectType.NET_VOLUME -> 4
            StockSortDataModel.SelectType.VOLUME_RELATIVE_RATIO -> 5
            StockSortDataModel.SelectType.TURNOVER_RATE -> 6
            StockSortDataModel.SelectType.NET_INFLOW -> 7
        }
    }

    /**
     * 设置涨停分析入口是否可见（只在涨幅榜显示）
     */
    open fun setAnalysisVisible(isVisible: Boolean) {
        // Does nothing without analysis support, so the headers keep the state onFinishInflate
        // gave them. When hidden, the container also stops taking clicks.
        if (HqCorePropertyUtils.getProperty().hsjAnalysisSupport) {
            analysisContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
            stockNameHeadContainer.visibility = if (isVisible) View.GONE else View.VISIBLE
            analysisContainer.isClickable = isVisible
        }
    }

    /**
     * 根据排序类型更新变动列标题
     */
    fun updateSortTitle(selectType: StockSortDataModel.SelectType) {
        // Rise and fall share one title, since both sort on the same change column.
        val titleRes = when (selectType) {
            StockSortDataModel.SelectType.PRICE_RISE,
            StockSortDataModel.SelectType.PRICE_FALL -> R.string.hx_hangqing_zhangfu
            StockSortDataModel.SelectType.RISE_SPEED -> R.string.hx_hangqing_zhangsu
            StockSortDataModel.SelectType.TRANSACTION -> R.string.hx_hangqing_jine
            StockSortDataModel.SelectType.NET_VOLUME -> R.string.hx_hangqing_dadanjinliang
            StockSortDataModel.SelectType.VOLUME_RELATIVE_RATIO -> R.string.hx_hangqing_liangbi
            StockSortDataModel.SelectType.TURNOVER_RATE -> R.string.hx_hangqing_huanshou
            StockSortDataModel.SelectType.NET_INFLOW -> R.string.hx_hangqing_zljlr
        }
        variableTitle.text = context.getString(titleRes)
    }

    /**
     * Hides both the list and the bottom "more" link; showView reverses all three visibility
     * changes.
     */
    fun showEmptyView(text: String) {
        emptyText.visibility = VISIBLE
        moreLayout.visibility = GONE
        stockListRecyclerView.visibility = GONE
        emptyText.text = text
    }

    /**
     * 切到主线程刷新列表
     */
    fun refreshRecyclerView() {
        // On the main thread the view updates at once. Otherwise showView is posted through
        // GlobalHandler instead of touching views from the calling thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showView()
        } else {
            GlobalHandler.post {
                showView()
            }
        }
    }

    private fun showView() {
        emptyText.visibility = GONE
        moreLayout.visibility = VISIBLE
        stockListRecyclerView.visibility = VISIBLE
        // A full rebind with no diffing, because the adapter has no copy of its own to compare
        // against.
        stockListRecyclerView.adapter?.notifyDataSetChanged()
    }

    private fun setAnalysisText() {
        // When expanded, the label offers "close" and the icon shows collapse; when collapsed,
        // they offer "open" and expand.
        val text = if (mIsAnalysisExpand) context.resources.getString(R.string.hx_hangqing_ranking_text_close) else context.resources.getString(R.string.hx_hangqing_ranking_text_open)
        analysisText.text = text
        val iconRes = if (mIsAnalysisExpand) R.drawable.analysis_collapse else R.drawable.analysis_expand
        analysisIcon.setImageDrawable(ThemeManager.getDrawable(context, iconRes))
        // Rebinds every row, because each row decides in onBindViewHolder whether to show its
        // analysis.
        stockListRecyclerView.adapter?.notifyDataSetChanged()
    }

    private fun showDisclaimerDialog() {
        // A single-button dialog; the button only dismisses it.
        HXDialogHelper.getSimpleDialogBuilder().setTitle(context.resources.getString(R.string.hx_hangqing_ranking_disclaimer_dialog_title)).setContent(context.resources.getString(R.string.hx_hangqing_ranking_disclaimer_content)).setPositiveButton(context.resources.getString(R.string.hx_hangqing_i_know)) { _, dialog -> dialog.dismiss() }.build(context).show()
    }

    /**
     * 个股排行列表的Adapter
     */
    inner class StockAdapter(
        val context: Context,
        val inflater: LayoutInflater = LayoutInflater.from(context)
    ) : RecyclerView.Adapter<StockViewHolder>() {

        /**
         * Capped at showItemCount. For example, 25 stocks with a cap of 10 give 10 rows, while 4
         * stocks give 4.
         */
        override fun getItemCount(): Int {
            return minOf(presenter.getStockList().size, StockSortListPresenter.showItemCount)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockViewHolder {
            val view = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_list_item, parent, false)
            return StockViewHolder(view)
        }

        override fun onBindViewHolder(holder: StockViewHolder, position: Int) {
            val stocks = presenter.getStockList()
            // Guards against the list shrinking between getItemCount and this bind; a row past the
            // end keeps whatever it showed before.
            if (position >= stocks.size) return
            val stock = stocks[position]
            with(holder) {
                nameView.text = transferToShowText(stock.name)
                codeView.text = transferToShowText(stock.code)
                TagTextViewHelper.setTagByFlag(context, logoView, stock.logoType)
                currentPriceView.text = transferToShowText(stock.currentPrice)
                currentPriceView.setTextColor(HexinUtils.getThemeColor(stock.currentPriceColor, context))
                belongedBlockView.text = transferToShowText(stock.belongedBlock)
                variableSortView.text = stock.variableSortValue
                variableSortView.setTextColor(HexinUtils.getThemeColor(stock.variableSortColor, context))
                // Captures position at bind time. This holds because every data change goes
                // through notifyDataSetChanged, which rebinds all rows.
                itemView.setOnClickListener {
                    presenter.openStockDetail(position)
                }
                // 涨停分析只在展开且为涨幅榜时显示
                val ztAnalysis = presenter.getZtAnalysisMap()[stock.code]
                // The analysis shows only when all four conditions hold: expanded, the rise tab
                // selected, an entry for this code, and a non-empty reason.
                if (mIsAnalysisExpand && presenter.getSelectType() == StockSortDataModel.SelectType.PRICE_RISE
                    && ztAnalysis != null && !TextUtils.isEmpty(ztAnalysis.ztReason)) {
                    analysisContainer.visibility = View.VISIBLE
                    analysisDesc.text = ztAnalysis.ztReason
                    // Holders are recycled, so the chips of the previous stock are cleared before
                    // new ones are added.
                    analysisRelativeBlock.removeAllViews()
                    // Null tags add no chips. Each tag becomes a red text chip on the block
                    // background, with a 4dp end margin.
                    ztAnalysis.tags?.forEach { block ->
                        val tv = TextView(context).apply {
                            setTextColor(ThemeManager.getColor(context, R.color.hxui_common_color_transform_red))
                            text = block
                            setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.hx_hangqing_hushen_ranking_bg_block))
                        }
                        analysisRelativeBlock.addView(tv,
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                marginEnd = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_4)
                            })
                    }
                } else {
                    // Hidden in every other case, so a recycled holder never shows another stock's
                    // analysis.
                    analysisContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Child views are found lazily, on the first bind that uses them, and then cached per holder.
     */
    class StockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView by lazy { itemView.findViewById<TextView>(R.id.stock_list_name) }
        val codeView: TextView by lazy { itemView.findViewById<TextView>(R.id.stock_list_code) }
        val logoView: TextView by lazy { itemView.findViewById<TextView>(R.id.stock_list_market_logo) }
        val currentPriceView: TextView by lazy { itemView.findViewById<TextView>(R.id.stock_list_current_price) }
        val belongedBlockView: TextView by lazy { itemView.findViewById<TextView>(R.id.stock_list_belonged_block) }
        val variableSortView: TextView by lazy { itemView.findViewById<TextView>(R.id.stock_list_variable_sort) }
        val analysisContainer: ViewGroup by lazy { itemView.findViewById<ViewGroup>(R.id.stock_list_analysis) }
        val analysisDesc: TextView by lazy { itemView.findViewById<TextView>(R.id.stock_list_analysis_desc) }
        val analysisRelativeBlock: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.stock_list_analysis_block) }
    }
}
