/*
 * Shows a ranked stock list inside a page component, with a tab strip that picks the sort type, an
 * optional analysis toggle, an empty-state text and links to a full list. Lifecycle, tab and
 * trade-state events are forwarded to a RankingPresenter, which holds the stock list, the selected
 * sort type and the analysis maps. The expand state of the analysis is kept in mIsAnalysisExpand,
 * mirrored to HQRuntimeData and re-read on every onForeground. SingleStockAdapter reads the
 * presenter's data at bind time and picks a collapsed or an expanded row layout from that same
 * flag.
 */
package com.evtanix.hq.uicomponent.hushen.ranking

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
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.TagTextViewHelper
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.hangqing.data.HQRuntimeData
import com.evtanix.hq.uicomponent.hushen.AbsHuShenComponent
import com.evtanix.hq.uicomponent.hushen.Setting
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.hq.uicomponent.util.transferToShowText
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R

/**
 * 沪深排行组件
 */
open class RankingComponent(context: Context, attrs: AttributeSet?) :
    AbsHuShenComponent(context, attrs), RankingSortTabContainer.RankingTabChangeListener {
    /**
     * Built on first access through createPresenter, so a subclass override decides which
     * presenter is used.
     */
    private val presenter by lazy { createPresenter() } // 使用委托的方式创建Presenter

    // UI
    private val disclaimerImage by lazy { findViewById<ImageView>(R.id.declare_image) } // 免责声明图标
    private val variableTitle by lazy { findViewById<TextView>(R.id.variable_sort_title) } // 随排序类型变化的标题文字
    /**
     * Each view here is looked up with findViewById on first access and then cached by lazy, so
     * that first access has to happen after the layout is in place.
     */
    private val stockListRecyclerView by lazy { findViewById<RecyclerView>(R.id.stock_list_recycle_view) }
    private val moreLayout by lazy { findViewById<View>(R.id.stock_list_more_layout) }
    private val titleMore by lazy { findViewById<View>(R.id.ll_hushen_ranking_title_more) }
    private val emptyText by lazy { findViewById<TextView>(R.id.stock_list_empty_text) }
    private val analysisText by lazy { findViewById<TextView>(R.id.fold_textview) }
    private val analysisIcon by lazy { findViewById<ImageView>(R.id.fold_icon) }
    private val analysisContainer by lazy { findViewById<LinearLayout>(R.id.fold_container) }
    private val stockNameHeadContainer by lazy {
        findViewById<LinearLayout>(R.id.stockname_container)
    }
    private val rankingSortTabContainer by lazy { findViewById<RankingSortTabContainer>(R.id.ranking_sort_tab_container) }

    // 排行涨停分析及概念 是否展开打开
    private var mIsAnalysisExpand = false

    /**
     * 获取presenter，这个方法可以被具体的子类进行重写，从而方便扩展
     */
    open fun createPresenter(): RankingPresenter {
        // The default presenter receives this component as its view.
        return RankingPresenter(this)
    }

    override fun getModule() = Setting.Module.RANKING

    override fun onBackground() {
        super.onBackground()
        // Requests stop while the page is in the background, and onForeground queues them again.
        presenter.stopRequest()
    }

    override fun onForeground() {
        super.onForeground()
        // 页面切到前台时，如果当前打开分析展开状态和RuntimeData的不一致，需要进行修改
        val showZtAnalysis = HQRuntimeData.getInstance().showZtAnalysis
        // The flag is shared through HQRuntimeData, so a toggle saved while this page was hidden
        // is picked up here, before the text, icon and rows below are refreshed.
        if (showZtAnalysis != mIsAnalysisExpand) {
            mIsAnalysisExpand = showZtAnalysis
        }
        presenter.addRequestToBuffer()
        presenter.requestAnalysisData()
        // Analysis data is always requested, but concept data only while the section is expanded,
        // which matches the click handler in initAnalysis.
        if (mIsAnalysisExpand) presenter.requestConceptData()
        setAnalysisText()
        // Every row is rebound because getItemViewType reads the possibly changed expand flag.
        stockListRecyclerView.adapter?.notifyDataSetChanged()
        rankingSortTabContainer.onForeground()
    }

    private fun initAnalysis() {
        // When the property is off, the toggle stays hidden and gets no click listener, so the
        // flag can only change through the HQRuntimeData sync in onForeground.
        if (HqCorePropertyUtils.getProperty().hsjAnalysisSupport) {
            analysisContainer.visibility = View.VISIBLE
            stockNameHeadContainer.visibility = View.GONE
            analysisContainer.setOnClickListener {
                mIsAnalysisExpand = !mIsAnalysisExpand
                // Written back so the next onForeground reads the same state and does not undo
                // this tap.
                HQRuntimeData.getInstance().showZtAnalysis = mIsAnalysisExpand
                setAnalysisText()
                // Collapsing requests nothing and leaves the presenter's concept data in place,
                // and the click is tracked only when expanding.
                if (mIsAnalysisExpand) {
                    presenter.requestConceptData()
                    val pageName = context.getString(R.string.hx_hangqing_ranking_text_open)
                    HqCollectUtils.trackButtonClick("hq_3_1_1_54", pageName)
                }
            }
        } else {
            analysisContainer.visibility = View.GONE
            stockNameHeadContainer.visibility = View.VISIBLE
        }
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        // The analysis toggle and the stock name header are set up before the list, so only one of
        // them is visible from the start.
        initAnalysis()

        with(stockListRecyclerView) {
            // 设置RV的样式
            adapter =
                SingleStockAdapter(
                    context,
                    isElder()
                )
            // The adapter is created once here, and isElder decides which layout family
            // onCreateViewHolder inflates for every row.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // 启用固定大小
            setHasFixedSize(true)

            // 设置视图缓存池大小
            recycledViewPool.setMaxRecycledViews(VIEW_TYPE_EXPAND, MAX_CACHED_VIEW_HOLDERS)
            // Together with the line above, each of the two view types keeps up to
            // MAX_CACHED_VIEW_HOLDERS (10) spare holders in the pool.
            recycledViewPool.setMaxRecycledViews(VIEW_TYPE_COLLAPSE, MAX_CACHED_VIEW_HOLDERS)

            (layoutParams as ViewGroup.MarginLayoutParams).also {
                // The cast needs the list's layout params to be MarginLayoutParams, otherwise it
                // throws ClassCastException; both sides get a 16dp margin.
                it.marginStart =
                    HXUISystemDimensHelper.getDimensionInt(context, R.dimen.hxui_dp_16)
                it.marginEnd = HXUISystemDimensHelper.getDimensionInt(context, R.dimen.hxui_dp_16)
            }
        }
        // The bottom "more" area and the title "more" link open the same whole-list page and
        // differ only in the tracked event.
        moreLayout.setOnClickListener {
            HqCollectUtils.trackButtonClick("hq_3_1_1_31", "底部查看更多")
            presenter.jumpToWholeListPage()
        }
        titleMore.setOnClickListener {
            val pageName = context.resources.getString(R.string.more_txt)
            HqCollectUtils.trackButtonClick("hq_3_1_1_14", pageName)
            presenter.jumpToWholeListPage()
        }
        disclaimerImage.setOnClickListener {
            showDisclaimerDialog()
        }
        // From here on, tab switches reach onTabChanged, which passes the tab string to the
        // presenter.
        rankingSortTabContainer.tabChangeListener = this
    }

    override fun onRemove() {
        // Drops the presenter's data when the component is removed.
        presenter.releaseData()
    }

    override fun onTabChanged(selectedTabStr: String) {
        presenter.onTabChanged(selectedTabStr)
    }

    override fun onTimeStateChange(model: TradeStateModel) {
        val currentTradeState = model.tradeState
        // The state is stored on the presenter before branching, so it is current for both
        // refreshView and later requests.
        presenter.currentTradeState = currentTradeState
        // 交易状态为初始化时显示提示文字
        if (currentTradeState == 8) {
            val showText = context.getString(R.string.hx_hangqing_trade_state_init_tips)
            showEmptyView(showText)
        } else {
            presenter.refreshView()
        }
    }

    /**
     * 切换Loop到主线程刷新
     */
    fun refreshRecyclerView() {
        // showView touches views directly, so off the main thread it is deferred through
        // GlobalHandler.post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showView()
        } else {
            GlobalHandler.post {
                showView()
            }
        }
    }

    /**
     * 设置排行分析和概念是否可见
     */
    open fun setAnalysisVisible(isVisible: Boolean) {
        // Does nothing when the property is off; isClickable follows visibility so a hidden toggle
        // cannot flip the flag.
        if (HqCorePropertyUtils.getProperty().hsjAnalysisSupport) {
            analysisContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
            stockNameHeadContainer.visibility = if (isVisible) View.GONE else View.VISIBLE
            analysisContainer.isClickable = isVisible
        }
    }

    private fun setAnalysisText() {
        val context = context
        // The label names the action a tap will do: while expanded it shows the close text and the
        // collapse icon, otherwise the open text and the expand icon.
        val text = if (mIsAnalysisExpand) context.resources.getString(R.string.hx_hangqing_ranking_text_close) else context.resources.getString(R.string.hx_hangqing_ranking_text_open)
        analysisText.text = text
        val iconRes = if (mIsAnalysisExpand) R.drawable.analysis_collapse else R.drawable.analysis_expand
        analysisIcon.setImageDrawable(ThemeManager.getDrawable(context, iconRes))
        val adapter = stockListRecyclerView.adapter
        // The type check also skips the call before onPageFinishInflate, when the list has no
        // adapter yet.
        if (adapter is SingleStockAdapter) { adapter.foldChange(mIsAnalysisExpand) }
    }

    private fun showDisclaimerDialog() {
        HXDialogHelper.getSimpleDialogBuilder().setTitle(context.resources.getString(R.string.hx_hangqing_ranking_disclaimer_dialog_title)).setContent(context.resources.getString(R.string.hx_hangqing_ranking_disclaimer_content)).setPositiveButton(context.resources.getString(R.string.hx_hangqing_i_know)) { _, dialog -> dialog.dismiss() }.build(context).show()
    }

    /**
     * showEmptyView and showView set the same three views to opposite states.
     */
    fun showEmptyView(text: String) {
        emptyText.visibility = VISIBLE
        moreLayout.visibility = GONE
        stockListRecyclerView.visibility = GONE
        emptyText.text = text
    }

    /**
     * Besides swapping visibility, the rows are rebound so they show the presenter's current data.
     */
    private fun showView() {
        emptyText.visibility = GONE
        moreLayout.visibility = VISIBLE
        stockListRecyclerView.visibility = VISIBLE
        stockListRecyclerView.adapter?.notifyDataSetChanged()
    }

    fun updateSortTitle(selectType: SelectType) {
        // The title follows the SelectType chosen for the list.
        variableTitle.text = selectType.sortTitle
    }

    /**
     * The component acts as its own item view.
     */
    override fun getItemView(context: Context?): View {
        return this
    }

    override val pageType: Int
        get() {
            return 0
        }

    /**
     * 沪深榜单的Adapter
     */
    inner class SingleStockAdapter(
        val context: Context,
        val isElder: Boolean,
        val inflater: LayoutInflater = LayoutInflater.from(context)
    ) : RecyclerView.Adapter<BaseStockViewHolder>() {

        /**
         * A copy of the expand flag, changed only through foldChange, that collapsed rows use to
         * decide whether to show their inline analysis.
         */
        private var itemFoldStates = false

        override fun getItemCount(): Int {
            // Caps the rows at the request size; with 25 stocks and reqCount() returning 10, only
            // 10 rows show.
            return minOf(presenter.stocks().size, RankingPresenter.reqCount())
        }

        override fun getItemViewType(position: Int): Int {
            // All rows share one view type, so the list is all expanded or all collapsed: expanded
            // only when the flag is on and the sort type is PRICE_RISE. With the flag on and
            // another sort type, collapsed rows are used and show inline analysis through
            // itemFoldStates instead.
            return if (mIsAnalysisExpand && presenter.currentSelectType == SelectType.PRICE_RISE) VIEW_TYPE_EXPAND else VIEW_TYPE_COLLAPSE
        }

        fun foldChange(open: Boolean) {
            itemFoldStates = open
            // A full refresh is needed because the view type of every row can change with the
            // flag.
            this.notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStockViewHolder {
            return if (viewType == VIEW_TYPE_COLLAPSE) { // 阔龄和标准化
                val resId = if (isElder) R.layout.hx_hangqing_hushen_ranking_list_item_elder else R.layout.hx_hangqing_hushen_ranking_list_item
                val view = inflater.inflate(resId, parent, false)
                SingleStockViewHolder(view)
            } else { // 展开态
                val resId = if (isElder) R.layout.hx_hangqing_hushen_ranking_list_expand_item_elder else R.layout.hx_hangqing_hushen_ranking_list_expand_item
                val view = inflater.inflate(resId, parent, false)
                ExpandStockViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: BaseStockViewHolder, position: Int) {
            val stocks = presenter.stocks()
            // Guards against the presenter's list shrinking between getItemCount and this bind.
            if (position >= stocks.size) return

            val singleStockData = stocks[position]
            with(holder) {
                nameView.text = transferToShowText(singleStockData.name)
                codeView.text = transferToShowText(singleStockData.code)
                TagTextViewHelper.setTagByFlag(context, logoView, singleStockData.logoType)
                currentPriceView.text = transferToShowText(singleStockData.currentPrice)
                currentPriceView.setTextColor(HexinUtils.getThemeColor(singleStockData.currentPriceColor, context))
                belongedBlockView.apply {
                    visibility = View.VISIBLE // 固定显示所属板块，不进行显隐调整
                    text = transferToShowText(singleStockData.belongedBlock)
                }
                variableSortView.apply {
                    text = singleStockData.variableSortValue
                    setTextColor(HexinUtils.getThemeColor(singleStockData.variableSortColor, context))
                }
                itemView.setOnClickListener {
                    // The position captured at bind time is what the presenter receives on click.
                    presenter.jumpToSingleBlockPage(position)
                }
            }
            // After the shared fields, collapsed rows fill their inline analysis and expanded rows
            // read the presenter's reason and concept maps.
            setDataForSingleStockView(holder, singleStockData)
            if (holder is ExpandStockViewHolder) { holder.setData(singleStockData) }
        }

        /**
         * 为SingleStockViewHolder文字部分赋值
         */
        private fun setDataForSingleStockView(holder: BaseStockViewHolder, singleStockData: RankingDataModel.SingleStockInfo) {
            if (holder !is SingleStockViewHolder) return
            val singleStockViewHolder = holder
            // Inline analysis needs both a non-empty description and the fold flag; the chips are
            // cleared first so a recycled holder does not keep chips from its previous stock, and
            // a null block list leaves the chip row empty.
            if (!TextUtils.isEmpty(singleStockData.analysisDesc) && itemFoldStates) {
                singleStockViewHolder.analysisContainer.visibility = View.VISIBLE
                singleStockViewHolder.analysisDesc.text = singleStockData.analysisDesc
                singleStockViewHolder.analysisRelativeBlock.removeAllViews()
                singleStockData.releativeBlock?.let {
                    for (block in it) {
                        val tv = TextView(context).apply {
                            setTextColor(
                                ThemeManager.getColor(
                                    context,
                                    R.color.hxui_common_color_transform_red
                                )
                            )
                            text = block
                            setBackgroundResource(
                                ThemeManager.getDrawableRes(
                                    context,
                                    R.drawable.hx_hangqing_hushen_ranking_bg_block
                                )
                            )
                        }
                        // Chips are laid out one after another with a 4dp end margin between them.
                        singleStockViewHolder.analysisRelativeBlock.addView(tv,
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                this.marginEnd = context.resources.getDimensionPixelSize(
                                    R.dimen.hxui_dp_4
                                )
                            })
                    }
                }
            } else {
                // Rows without a description, or shown while folded, hide the whole analysis area.
                singleStockViewHolder.analysisContainer.visibility = View.GONE
            }
        }
    }

    /**
     * 阔龄或标准化态的 Item ViewHolder（不带涨停分析以及概念）
     */
    open class BaseStockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both layout families are expected to contain these ids, since onBindViewHolder sets all
         * six views on every holder.
         */
        val nameView by lazy { itemView.findViewById<TextView>(R.id.stock_list_name) }
        val codeView by lazy { itemView.findViewById<TextView>(R.id.stock_list_code) }
        val logoView by lazy { itemView.findViewById<TextView>(R.id.stock_list_market_logo) }
        val currentPriceView by lazy { itemView.findViewById<TextView>(R.id.stock_list_current_price) }
        val belongedBlockView by lazy { itemView.findViewById<TextView>(R.id.stock_list_belonged_block) }
        val variableSortView by lazy { itemView.findViewById<TextView>(R.id.stock_list_variable_sort) }
    }

    /**
     * 标准化态的 Item ViewHolder，在标准化基础上扩展了分析和概念
     */
    class SingleStockViewHolder(itemView: View) : BaseStockViewHolder(itemView) {
        /**
         * These views are only looked up on collapsed-layout holders, because
         * setDataForSingleStockView returns early for any other holder type.
         */
        val analysisContainer by lazy { itemView.findViewById<ViewGroup>(R.id.stock_list_analysis) }
        val analysisDesc by lazy { itemView.findViewById<TextView>(R.id.stock_list_analysis_desc) }
        val analysisRelativeBlock by lazy { itemView.findViewById<LinearLayout>(R.id.stock_list_analysis_block) }
    }

    /**
     * 展开态的 Item ViewHolder，在标准化基础上扩展了分析和概念
     */
    inner class ExpandStockViewHolder(itemView: View) : BaseStockViewHolder(itemView) {
        private val ztReasonTv by lazy { itemView.findViewById<TextView>(R.id.stock_list_zt_reason) }
        private val conceptTv by lazy { itemView.findViewById<TextView>(R.id.stock_list_concept) }
        /**
         * Three fixed tag slots, filled in order by setData.
         */
        private val stockTags by lazy { arrayOf(itemView.findViewById<TextView>(R.id.stock_list_tag1), itemView.findViewById<TextView>(R.id.stock_list_tag2), itemView.findViewById<TextView>(
            R.id.stock_list_tag3)) }

        private fun hideAllTag() {
            stockTags.forEach {
                it.visibility = GONE
            }
        }

        fun setData(stockModel: RankingDataModel.SingleStockInfo) {
            // Both maps are keyed by stock code; a missing reason hides the reason text and all
            // tags, and a missing concept hides the concept text.
            val zTReasonModel = presenter.mZTReasonMap[stockModel.code]
            val concepts = presenter.mConceptMap[stockModel.code]
            if (zTReasonModel == null) {
                ztReasonTv.visibility = GONE
                hideAllTag()
            } else {
                ztReasonTv.visibility = VISIBLE
                ztReasonTv.text = String.format(context.resources.getString(R.string.hx_hangqing_ranking_ztanalysis), zTReasonModel.ztReason)
                val tags = zTReasonModel.tags
                if (tags.isNullOrEmpty()) hideAllTag() else {
                    // Tags fill the slots from the first one; with 2 tags, slots 1 and 2 show text
                    // and slot 3 becomes INVISIBLE so it keeps its space, while hideAllTag uses
                    // GONE.
                    tags.forEachIndexed { index, s ->
                        stockTags[index].visibility = VISIBLE
                        stockTags[index].text = s
                    }
                    if (tags.size < stockTags.size) {
                        for (i in tags.size until stockTags.size) {
                            stockTags[i].visibility = INVISIBLE
                        }
                    }
                }
            }
            // The concept value is inserted into the localized concept template with
            // String.format.
            if (concepts == null) conceptTv.visibility = GONE else {
                conceptTv.visibility = VISIBLE
                conceptTv.text = String.format(context.resources.getString(R.string.hx_hangqing_ranking_concept),
                    concepts)
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_COLLAPSE = 0
        /**
         * EXPAND is 1, distinct from COLLAPSE; onCreateViewHolder treats any type other than
         * COLLAPSE as expanded.
         */
        private const val VIEW_TYPE_EXPAND = VIEW_TYPE_COLLAPSE + 1

        // 最大缓存 ViewHolder
        private const val MAX_CACHED_VIEW_HOLDERS = 10
    }
}
