/*
 * Shows a list of limit-up stocks, each row pairing quote fields from a shared table model with a
 * limit-up reason, up to three tags and a concept line fetched over HTTP. Rows read their quote
 * data from `stockTable`'s model, while `requestAnalysis` fills `modelsByCode` and
 * `requestConcept` fills `conceptsByCode`. Both caches are keyed by stock code and read in
 * `bindAnalysis`, and each successful fetch triggers a full adapter refresh. When scrolling goes
 * idle, `stockTable` is asked for the visible range; collapsing hands the first visible position
 * back to `stockTable`. Tapping a row saves the stock list in the model and then dispatches a
 * navigation action.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.common.BaseLinearComponent
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.ShadowDrawable
import com.evtanix.android.view.TagTextViewHelper
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.HexinUtils
import com.evtanix.hangqing.data.HQRuntimeData
import com.evtanix.hq.uicomponent.gegu.rank.stocklist.ZTAnalysisModel
import com.evtanix.hq.uicomponent.hushen.ranking.RankingConceptModel
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.landevex.utils.HttpCoreUtil
import com.landevex.utils.buildHeaders
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

/**
 * 涨停分析：涨停原因与所属概念
 */
class HangqingZTAnalysis(
    context: Context?,
    attrs: AttributeSet?,
) : BaseLinearComponent(context, attrs), View.OnClickListener {

    /**
     * JSON keys shared by both parsers, plus a visibility flag held in the `HQRuntimeData`
     * singleton, so every instance and caller sees the same value.
     */
    companion object {
        const val TAG = "HangqingZTAnalysis"
        const val KEY_SUCCESS = "success"
        const val KEY_DATA = "data"
        /**
         * Table column id read for both the text and the color of `zhangdieView`.
         */
        const val ZHANGDIE_FIELD_ID = 34387

        /**
         * 获取是否显示涨停分析
         *
         * @return 是否显示涨停分析
         */
        fun isAnalysisVisible(): Boolean {
            return HQRuntimeData.getInstance().isShowZtAnalysis
        }

        /**
         * 设置是否显示涨停分析
         *
         * @param isShow 是否显示涨停分析
         */
        fun setAnalysisVisible(isShow: Boolean) {
            HQRuntimeData.getInstance().isShowZtAnalysis = isShow
        }
    }

    /**
     * Each view is looked up on first access, so it resolves only once the layout has been
     * inflated, which `onFinishInflate` and `initTheme` rely on.
     */
    private val mCollapseTv by lazy { findViewById<TextView>(R.id.analysis_collapse_text) }
    private val mCollapseIcon by lazy { findViewById<ImageView>(R.id.analysis_collapse_icon) }
    private val mHeaderCurrentPrice by lazy { findViewById<TextView>(R.id.analysis_header_current_price) }
    private val mHeaderIncrease by lazy { findViewById<TextView>(R.id.analysis_header_increase) }
    private val mHeaderNewZhangDie by lazy { findViewById<TextView>(R.id.analysis_header_zhangdie) }
    private val mRecyclerView by lazy { findViewById<RecyclerView>(R.id.analysis_stock_list) }

    /**
     * Vertical gap placed above every row except the first by `SpacingDecoration`.
     */
    private val itemSpacing = resources.getDimensionPixelOffset(R.dimen.hxui_dp_4)

    /**
     * Empty until a concept response arrives; after that it is sent back as the `md5sum` query
     * parameter on each later concept request.
     */
    private var conceptMd5 = ""

    /**
     * Keyed by stock code and replaced as a whole only when a non-empty parsed list arrives; if
     * two entries share a code, the later one wins.
     */
    val modelsByCode: HashMap<String?, ZTAnalysisModel> = HashMap()
    /**
     * Filled directly inside the concept callback; only the adapter refresh that follows is posted
     * through `GlobalHandler`.
     */
    val conceptsByCode: HashMap<String, String> = HashMap()

    /**
     * Supplies row data, the row count and the scroll offset; while it is null, the adapter
     * reports no items and a bind resets the row.
     */
    var stockTable: HangqingMarketRobotTable? = null

    override fun initTheme() {
        setBackgroundColor(ThemeManager.getColor(context, R.color.white_FFFFFF))

        mCollapseTv.setTextColor(ThemeManager.getColor(context, R.color.gray_666666))
        mCollapseIcon.setImageResource(
            ThemeManager.getDrawableRes(context, R.drawable.analysis_collapse)
        )

        val textColor = ThemeManager.getColor(context, R.color.gray_999999)
        mHeaderCurrentPrice.setTextColor(textColor)
        mHeaderIncrease.setTextColor(textColor)
        mHeaderNewZhangDie.setTextColor(textColor)

        // Rebinding reapplies theme-dependent colors, such as the shadow color in `bindAnalysis`
        // and the default text color in `resetViews`.
        mRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * One listener serves the collapse container, each row container and each reason text; rows
     * are told apart through the holder stored in the view's tag.
     */
    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.analysis_collapse_container -> {
                // Passes the first visible adapter position so the table can reopen at the same
                // row; the cast relies on the `LinearLayoutManager` set in `onFinishInflate`.
                stockTable?.showTable((mRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
            }
            R.id.stock_list_item_container, R.id.stock_list_zt_reason -> {
                // The tag is the holder itself, set in `AnalysisViewHolder`'s init block.
                val viewHolder = v.tag as AnalysisViewHolder
                val stockInfo = viewHolder.stockInfo
                // `resetViews` nulls the code, name and market, so a placeholder or unloaded row
                // fails this check and no navigation happens.
                if (!(stockInfo.isStockCodeValiable && stockInfo.isStockNameValiable && stockInfo.isMarketIdValiable)) return
                stockTable?.apply {
                    // The list is saved with the tapped adapter position before the action is
                    // dispatched.
                    model?.saveStockList(viewHolder.adapterPosition, true)
                }
                val action: EQAction =
                    EQGotoUnknownFrameAction(1, 2205, 1.toByte(), stockInfo.mMarket)
                val param = EQGotoParam(1, stockInfo)
                // The param is marked for dispatch to all before it is attached to the action.
                param.dispatchToAll()
                action.setParam(param)
                HqCoreUtils.gotoAction(action)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.analysis_collapse_container).setOnClickListener(this)

        mRecyclerView.adapter = AnalysisAdapter()
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.addItemDecoration(SpacingDecoration())
        mRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Data is requested only when scrolling settles, rather than on every scroll
                    // frame, and covers just the visible positions.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        stockTable?.requestStockData(
                            firstVisibleItemPosition,
                            lastVisibleItemPosition
                        )
                    }
                }
            }
        )
    }

    /**
     * Rebinds every row, for example after `stockTable` has loaded new quote rows.
     */
    fun refreshList() {
        mRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Fetches the limit-up analysis list; unsuccessful responses are ignored, and the cache is
     * updated only inside the posted block.
     */
    fun requestAnalysis() {
        val analysisUrl = Utils.getApp().getString(R.string.hx_hangqing_hushen_ranking_zhangting_all_url)
        val headers = buildHeaders("ZTAnalysis")
        HttpCoreUtil.getStringWithHeaders(
            analysisUrl,
            headers,
            object : StringCallback() {
                override fun onSuccess(response: Response<String?>) {
                    if (response.isSuccessful) {
                        val resultStr = response.body()
                        // Parsing runs in the callback itself; a null or empty result leaves the
                        // previous `modelsByCode` untouched.
                        val modelList = parseAnalysisList(resultStr)
                        GlobalHandler.post({
                            modelList?.takeIf {
                                it.isNotEmpty()
                            }?.let {
                                // Clearing before refilling drops codes that are no longer in the
                                // new list.
                                modelsByCode.clear()
                                for (model in it) {
                                    modelsByCode[model.stockCode] = model
                                }
                                mRecyclerView.adapter?.notifyDataSetChanged()
                            }
                        })
                    }
                }
            }
        )
    }

    /**
     * Fetches the code-to-concept map; an empty URL skips the request entirely, and any exception
     * while handling the response is caught and printed.
     */
    fun requestConcept() {
        var url = Utils.getApp().getString(R.string.hx_hangqing_hushen_ranking_concept_url)
        if (TextUtils.isEmpty(url)) return
        if (!TextUtils.isEmpty(conceptMd5)) {
            url += "?md5sum=$conceptMd5"
        }
        HttpCoreUtil.getStringWithHeaders(
            url,
            buildHeaders("LDAnalysis"),
            object : StringCallback() {
                override fun onSuccess(response: Response<String?>) {
                    try {
                        if (response.isSuccessful) {
                            val resultStr = response.body()
                            if (TextUtils.isEmpty(resultStr)) return
                            val conceptModel =
                                GsonUtils.fromJsonToClass(resultStr, RankingConceptModel::class.java)
                            // The md5 is stored before the emptiness check, so even a response
                            // without data changes what the next request sends.
                            conceptMd5 = conceptModel.md5sum
                            // Null or empty data keeps the previous concept map and skips the
                            // refresh.
                            if (conceptModel.data == null || conceptModel.data.isEmpty()) return
                            conceptsByCode.clear()
                            conceptsByCode.putAll(conceptModel.data)
                            GlobalHandler.post({ mRecyclerView.adapter?.notifyDataSetChanged() })
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Puts the item at `position` flush with the top of the list.
     */
    fun scrollTo(position: Int) {
        (mRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position,
            0
        )
    }

    fun stopScroll() {
        mRecyclerView.stopScroll()
    }

    /**
     * Builds one model from a JSON item, keeping concept names only from the first three entries
     * of `data`; with five entries, for example, only names 0 to 2 are kept. If the array is
     * missing, the concept list passed on is null.
     */
    fun parseAnalysisModel(jsonObject: JSONObject): ZTAnalysisModel? {
        return try {
            val conceptArray = jsonObject.optJSONArray(KEY_DATA)
            var concepts: ArrayList<String>? = null
            if (conceptArray != null) {
                concepts = ArrayList()
                for (i in 0 until min(3, conceptArray.length())) {
                    concepts.add(conceptArray.getJSONObject(i).getString("name"))
                }
            }
            val newsObject = jsonObject.optJSONObject("news")
            // A missing `news` object gives a null reason, but a `news` object without `summ`
            // throws, which makes the whole item null.
            val reason = if (newsObject == null) null else newsObject.getString("summ")
            ZTAnalysisModel(
                jsonObject.getString("code"),
                jsonObject.getString("name"),
                reason,
                concepts
            )
        } catch (e: JSONException) {
            // Any missing required key, such as `code` or `name`, ends up here, and the null
            // result is dropped by the caller.
            Logger.e(e)
            Logger.tag(TAG).e("parse analysis data error")
            null
        }
    }

    /**
     * Returns null for an empty body, for `success` false or for malformed JSON. Otherwise it
     * returns the valid models from `data.data`; this list may be empty, and `requestAnalysis`
     * then ignores it.
     */
    fun parseAnalysisList(resultStr: String?): List<ZTAnalysisModel>? {
        if (TextUtils.isEmpty(resultStr)) return null
        try {
            val resultJson = JSONObject(resultStr)
            val success = resultJson.getBoolean(KEY_SUCCESS)
            if (success) {
                val dataArray = resultJson.getJSONObject(KEY_DATA).getJSONArray(KEY_DATA)
                val dataList = ArrayList<ZTAnalysisModel>()
                for (i in 0 until dataArray.length()) {
                    val dataObject = dataArray.getJSONObject(i)
                    val dataModel = parseAnalysisModel(dataObject)
                    // Items that fail to parse or fail `isValid` are skipped without stopping the
                    // loop.
                    if (dataModel != null && dataModel.isValid()) {
                        dataList.add(dataModel)
                    }
                }
                return dataList
            }
        } catch (e: JSONException) {
            Logger.e(e)
            Logger.tag(TAG).e("parse analysis data error")
        }
        return null
    }

    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Layout position 0 gets no top offset, so the first card sits flush while every later
            // card is spaced by `itemSpacing`.
            if (parent.getChildLayoutPosition(view) > 0) {
                outRect.top = itemSpacing
            }
        }
    }

    inner class AnalysisAdapter : RecyclerView.Adapter<AnalysisViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): AnalysisViewHolder {
            return AnalysisViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_zt_analysis, parent, false)
            )
        }

        /**
         * Prefers the model's total size over the loaded row count. With totalSize 200 and rows
         * 20, for example, 200 items are shown, and those outside the loaded window bind as
         * placeholders.
         */
        override fun getItemCount(): Int {
            val model = stockTable?.model ?: return 0
            val totalSize = model.totalSize
            return if (totalSize > 0) totalSize else model.rows
        }

        override fun onBindViewHolder(holder: AnalysisViewHolder, position: Int) {
            holder.bind(position)
        }
    }

    /**
     * Holds one row's views and a reusable `stockInfo` that is rewritten on every bind. It
     * registers itself as the tag of the row and of the reason text so `onClick` can recover it.
     */
    inner class AnalysisViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameView by lazy { itemView.findViewById<TextView>(R.id.stock_list_name) }
        val codeView by lazy { itemView.findViewById<TextView>(R.id.stock_list_code) }
        val logoView by lazy { itemView.findViewById<TextView>(R.id.stock_list_market_logo) }
        val currentPriceView by lazy { itemView.findViewById<TextView>(R.id.stock_list_current_price) }
        val increaseView by lazy { itemView.findViewById<TextView>(R.id.stock_list_increase) }
        val zhangdieView by lazy { itemView.findViewById<TextView>(R.id.stock_list_zhangdie) }
        val ztReasonTv by lazy { itemView.findViewById<TextView>(R.id.stock_list_zt_reason) }
        val conceptTv by lazy { itemView.findViewById<TextView>(R.id.stock_list_concept) }
        val stockTags by lazy {
            arrayOf(
                itemView.findViewById<TextView>(R.id.stock_list_tag1),
                itemView.findViewById<TextView>(R.id.stock_list_tag2),
                itemView.findViewById<TextView>(R.id.stock_list_tag3)
            )
        }

        val stockInfo by lazy { EQBasicStockInfo() }
        val shadowDrawable by lazy {
            ShadowDrawable(
                resources.getDimensionPixelOffset(R.dimen.hxui_dp_4),
                resources.getDimensionPixelOffset(R.dimen.hxui_dp_4)
            )
        }

        init {
            itemView.background = shadowDrawable
            itemView.setOnClickListener(this@HangqingZTAnalysis)
            itemView.tag = this

            ztReasonTv.setOnClickListener(this@HangqingZTAnalysis)
            ztReasonTv.tag = this
        }

        /**
         * Clears `stockInfo` as well as the text, so a reused holder cannot navigate to the stock
         * it showed before.
         */
        fun resetViews() {
            val defaultTextColor =
                ThemeManager.getColor(context, R.color.gray_323232)
            stockInfo.mStockCode = null
            stockInfo.mStockName = null
            stockInfo.mMarket = null
            logoView.visibility = View.GONE
            nameView.text = "--"
            codeView.text = "--"
            currentPriceView.text = "--"
            currentPriceView.setTextColor(defaultTextColor)
            increaseView.text = "--"
            increaseView.setTextColor(defaultTextColor)
            zhangdieView.text = "--"
            zhangdieView.setTextColor(defaultTextColor)
            ztReasonTv.visibility = View.GONE
            hideTags()
        }

        /**
         * Maps the model's raw cell color into the current theme's color.
         */
        fun resolveColor(model: AndroidColumnDraggableTableModel, rowIndex: Int, columnIndex: Int): Int {
            return HexinUtils.transformColorForTheme(model.getColor(rowIndex, columnIndex), context)
        }

        /**
         * A missing cell becomes an empty string, never null.
         */
        fun getFieldText(model: AndroidColumnDraggableTableModel, rowIndex: Int, colIndex: Int): String {
            return model.getValue(rowIndex, colIndex) ?: ""
        }

        fun bind(position: Int) {
            val tableView = stockTable
            if (tableView == null) {
                resetViews()
                return
            }
            val model: AndroidColumnDraggableTableModel? = tableView.model
            if (model == null) {
                resetViews()
                return
            }
            var scrollPosition = model.scrollPos
            // The model holds a window of rows starting at `scrollPos`. For example, with
            // scrollPos 40 and rows 20, position 45 maps to row 5, while positions below 40 or
            // from 60 up fall outside the window and are reset.
            val rowIndex = if (scrollPosition > 0) (position - scrollPosition) else position
            if (rowIndex in 0 until model.rows) {
                // bind stock info
                stockInfo.mStockCode = getFieldText(model, rowIndex, 4)
                stockInfo.mStockName = getFieldText(model, rowIndex, 55)
                stockInfo.mMarket = getFieldText(model, rowIndex, 34338)
                nameView.text = stockInfo.mStockName
                codeView.text = stockInfo.mStockCode

                // bind tag
                val tagType = TagTextViewHelper.parseFlagToTagType(
                    getFieldText(model, rowIndex, 34393),
                    ""
                )
                TagTextViewHelper.setTagByFlag(context, logoView, tagType)

                // set price
                currentPriceView.text = getFieldText(model, rowIndex, 10)
                currentPriceView.setTextColor(resolveColor(model, rowIndex, 10))

                // set up/down and increase
                zhangdieView.text = getFieldText(model, rowIndex, ZHANGDIE_FIELD_ID)
                zhangdieView.setTextColor(resolveColor(model, rowIndex, ZHANGDIE_FIELD_ID))
                increaseView.text = getFieldText(model, rowIndex, 34818)
                increaseView.setTextColor(resolveColor(model, rowIndex, 34818))
                // The stock code read from the model is the key shared with both analysis caches.
                val code = stockInfo.mStockCode

                // bind concept and reason
                bindAnalysis(code)
            } else {
                resetViews()
            }
        }

        /**
         * Reapplies the shadow color on every bind so theme changes take effect. The reason and
         * tags depend only on `modelsByCode`, while the concept line depends only on
         * `conceptsByCode`, so either can show without the other.
         */
        fun bindAnalysis(stockCode: String) {
            shadowDrawable.setShadowColor(ThemeManager.getColor(context, R.color.shadow))
            val analysisModel = modelsByCode[stockCode]
            val conceptStr = conceptsByCode[stockCode]
            if (analysisModel == null) {
                ztReasonTv.visibility = View.GONE
                hideTags()
            } else {
                ztReasonTv.visibility = View.VISIBLE
                // The reason is inserted into a localized format string; a null reason is passed
                // to the formatter as-is.
                ztReasonTv.text = String.format(
                    context.resources.getString(R.string.hx_hangqing_ranking_ztanalysis),
                    analysisModel.ztReason
                )
                val tags = analysisModel.tags
                if (tags == null || tags.isEmpty()) {
                    hideTags()
                } else {
                    // Tags fill the slots in order. With two tags, for example, the third slot
                    // becomes INVISIBLE and keeps its space, whereas `hideTags` uses GONE when
                    // there are no tags at all.
                    for ((tagIndex, tag) in tags.withIndex()) {
                        stockTags[tagIndex].visibility = View.VISIBLE
                        stockTags[tagIndex].text = tag
                    }
                    for (i in tags.size until stockTags.size) {
                        stockTags[i].visibility = View.INVISIBLE
                    }
                }
            }
            // Stocks with no entry in the concept map hide the concept line entirely.
            if (conceptStr == null) {
                conceptTv.visibility = View.GONE
            } else {
                conceptTv.visibility = View.VISIBLE
                conceptTv.text = String.format(
                    context.resources.getString(R.string.hx_hangqing_ranking_concept),
                    conceptStr
                )
            }
        }

        /**
         * Used whenever a row has no analysis, no tags or no data, so that no tag view from a
         * previous bind stays visible.
         */
        fun hideTags() {
            for (tag in stockTags) {
                tag.visibility = View.GONE
            }
        }
    }
}
