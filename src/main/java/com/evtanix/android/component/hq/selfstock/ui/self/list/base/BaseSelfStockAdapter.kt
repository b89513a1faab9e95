/*
 * Drives a self-selected stock list in a RecyclerView. When the HQDataModel reports a nonzero
 * total, each position is a stock row; otherwise the list shows one empty-state row, chosen from
 * the current group and login state. Only a window of positions starting at extIntSecondary
 * carries real data, and the other rows are blanked with shared default arrays. Item views are
 * made non-clickable, so taps arrive as coordinates: dispatchClickAt finds the row under them and
 * calls performClick or performLongClick, which fire the listeners set at bind time.
 * SelfFenshiClient caches the mini intraday charts, and any change to it rebinds the whole list.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.datasource.data.HQDataModel
import com.evtanix.android.component.hq.selfstock.ui.interf.OnItemClickEventCallback
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isHoldingGroup
import com.evtanix.android.component.hq.selfstock.ui.self.EmptyViewHolder as SelfEmptyViewHolder
import com.evtanix.android.component.hq.selfstock.ui.self.HoldingStockEmptyViewHolder
import com.evtanix.android.component.hq.selfstock.ui.self.SelfStockEmptyViewHolder
import com.evtanix.android.component.hq.selfstock.ui.self.list.OnFenshiChangeListener
import com.evtanix.android.component.hq.selfstock.ui.self.list.SelfFenshiClient
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.component.listview.stockList.AbsStockAdapter
import com.evtanix.android.component.listview.stockList.RankStockContract
import com.evtanix.android.component.listview.stockList.RankStockItem
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.hquiwidget.previewfenshi.PreViewFenshiBean
import com.evtanix.hquiwidget.previewfenshi.PreViewFenshiView
import com.evtanix.hquiwidget.previewfenshi.SelfStockFenshiCacheData
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

/**
 * 自选股适配器基类
 */
open class BaseSelfStockAdapter(
    context: Context,
    presenter: RankStockContract.StockPresenter,
    private val tagTextViewHelper: ITagTextViewHelper,
    private val selfStockService: ISelfStockService
) : AbsStockAdapter() {

    /**
     * Stock rows use view type 0. These codes are empty-state types: onCreateViewHolder builds
     * HoldingStockEmptyViewHolder only for VIEW_TYPE_HOLDING_EMPTY, and SelfStockEmptyViewHolder
     * for every other nonzero code.
     */
    companion object {
        // 登录空视图
        const val VIEW_TYPE_LOGIN_EMPTY = 101

        // 普通自选股空视图
        const val VIEW_TYPE_SELF_EMPTY = 102

        // 持仓股空视图
        const val VIEW_TYPE_HOLDING_EMPTY = 100

        // 额外的布局
        const val VIEW_TYPE_EXTRA = 103
    }

    // hq数据
    private var dataModel: HQDataModel? = null

    // 记录当前自选股分组
    private var selfStockGroup: SelfStockGroup? = null

    /**
     * Receives click and long-click events with an EQBasicStockInfo built from the bound row.
     * While it is null, taps on stock rows are dropped.
     */
    private var itemClickCallback: OnItemClickEventCallback<EQBasicStockInfo>? = null

    // 当前触摸的x坐标.
    private var touchX: Float = 0f

    // 默认的数据
    private var defaultValues: Array<String?> = arrayOfNulls(15)

    // 默认的数据
    private var defaultColors: IntArray = IntArray(15)

    // 迷你分时
    private val fenshiClient = SelfFenshiClient()

    // 迷你分时view的宽度
    private val previewWidth = ScreenUtils.getScreenWidth() / 4 * 3

    /**
     * mContext and stockPresenter are AbsStockAdapter fields that bindNormalView, bindPreview and
     * dispatchClickAt read, so they are set first. Any fenshi cache change rebinds every row, so
     * bindPreview can pick up the new cached line.
     */
    init {
        mContext = context
        stockPresenter = presenter
        fenshiClient.setOnFenshiChangeListener(object : OnFenshiChangeListener {
            override fun onFenshiChanged() {
                notifyDataSetChanged()
            }
        })
    }

    /**
     * 如果 [defaultColors] 的数量小于 [colorsLength], 那么将会重置 [defaultColors]
     * 保证 [defaultColors] 的数量大于或者等于 [colorsLength]
     */
    private fun getDefaultColors(colorsLength: Int): IntArray {
        // Grow-only. A request for 20 columns replaces the 15-slot array with a 20-slot one, and a
        // later request for 10 returns that same 20-slot array. The single instance is shared by
        // every blanked row.
        if (colorsLength > defaultColors.size) {
            defaultColors = IntArray(colorsLength)
        }
        return defaultColors
    }

    /**
     * 如果 [defaultValues] 的数量小于 [valuesLength], 那么将会重置 [defaultValues]
     * 保证 [defaultValues] 的数量大于或者等于 [valuesLength]
     */
    private fun getDefaultValues(valuesLength: Int): Array<String?> {
        // Follows the same grow-only rule as getDefaultColors. A regrown array holds empty
        // strings, whereas the initial 15-slot array holds nulls.
        if (valuesLength > defaultValues.size) {
            defaultValues = Array(valuesLength) { "" }
        }
        return defaultValues
    }

    override fun buildTagTextView(tagTextView: TextView?, flag: String?, market: String?) {
        if (tagTextView == null) {
            return
        }
        // Tag styling is delegated to the injected helper together with the adapter context.
        tagTextViewHelper.buildTagTextView(mContext, tagTextView, flag, market)
    }

    override fun clearData() {
        // Once the model is dropped, getItemCount returns 1 and getItemViewType picks an
        // empty-state row.
        updateData(null)
    }

    /**
     * Listeners are set again on every bind. They read holder.item and bindingAdapterPosition
     * when the event fires, so a recycled holder reports the stock it currently shows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AbsStockAdapter.StockViewHolder) {
            bindNormalView(holder, position)
            holder.itemView.let { itemView ->
                itemView.setOnLongClickListener { // 长按事件触发了
                    // holder.item is read when the event fires, so the stock reported is the one
                    // last bound to this holder.
                    val stockItem = holder.item
                    val stockInfo =
                        EQBasicStockInfo(stockItem.stockName, stockItem.stockCode, stockItem.stockMarket)
                    itemClickCallback?.onItemLongClick(
                        stockInfo,
                        holder.bindingAdapterPosition,
                        holder.itemView
                    )
                    // Returning false reports the long press as not consumed.
                    false
                }
                itemView.setDebouncedClickListener {
                    val stockItem = holder.item
                    val stockInfo =
                        EQBasicStockInfo(stockItem.stockName, stockItem.stockCode, stockItem.stockMarket)
                    itemClickCallback?.onItemClick(
                        stockInfo,
                        holder.bindingAdapterPosition,
                        holder.itemView
                    )
                }
                // 设置item不处理外部的点击事件
                itemView.isClickable = false
                // Installing the listeners above marks the view clickable, so the flags are
                // cleared only after them. The row then ignores touches itself, and its listeners
                // run only through the performClick and performLongClick calls in dispatchClickAt,
                // which invoke listeners regardless of these flags.
                itemView.isLongClickable = false
            }
        } else if (holder is SelfEmptyViewHolder) {
            // The empty view holder gets the current group on each bind, so a group change shows
            // only after the next rebind.
            holder.group = selfStockGroup
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val holder = super.onCreateViewHolder(parent, viewType)
                // Type 0 is the stock row built by the base adapter, given the common background
                // color.
                holder.itemView.setBackgroundResource(R.color.hxui_common_color_bg)
                holder
            }
            VIEW_TYPE_HOLDING_EMPTY -> HoldingStockEmptyViewHolder(parent)
            else -> SelfStockEmptyViewHolder(
                selfStockService,
                parent
            )
        }
    }

    override fun onItemClick(view: RankStockItem, y: Float, top: Int, index: Int) {
        // Fires the click listener installed in onBindViewHolder; y, top and index are not
        // consulted.
        view.performClick()
    }

    override fun onRecycleViewClick(x: Float, y: Float) {
        // Short taps reported by the RecyclerView go to the row under (x, y).
        dispatchClickAt(x, y, false)
    }

    /**
     * 当绘制正常的view的时候，调用的方法.
     *
     * @param holder   view holder
     * @param position 条目在列表中的位置
     */
    override fun bindNormalView(holder: AbsStockAdapter.StockViewHolder, position: Int) {
        val model = dataModel ?: return
        val slidingRecyclerView = stockPresenter.getSlidingRecyclerView()
        // The list's horizontal scroll, passed to setListData so each row is drawn at the current
        // scroll position.
        val offsetH: Int = slidingRecyclerView.scrolledX
        // 获取扩展数据中的起始位置
        val start: Int = model.extIntSecondary
        // 结束位置，因为有position 0，所以要-1
        val end: Int = model.rowCount + start - 1
        val columnSize = model.stockIds.size
        val dataIndex = position - start

        // Only a window of rows is loaded. With extIntSecondary 20 and rowCount 10, positions
        // 20..29 read stringData and colorData at 0..9, while position 5 or 35 is blanked.
        // dataIndex is therefore a model row index, not an adapter position.
        if (position in start..end) {
            // 设置数据给item holder
            holder.item.setListData(
                model.stringData[dataIndex],
                model.colorData[dataIndex],
                columnSize,
                offsetH,
                model.extraIds
            )
            holder.item.let {
                // Tags are rebuilt from the flag and market the row holds after setListData.
                buildTagTextView(it.tvStockFlag, it.mFlag, it.mMarket)
            }
            // 更新迷你分时view
            bindPreview(holder, dataIndex)
        } else {
            // 设置空数据目的是将原有的位置数据清理掉
            holder.item.setListData(
                getDefaultValues(columnSize),
                getDefaultColors(columnSize),
                columnSize,
                offsetH,
                model.extraIds
            )
            holder.item.let {
                buildTagTextView(it.tvStockFlag, it.mFlag, it.mMarket)
            }
        }
    }

    override fun getItemCount(): Int {
        val model = dataModel
        if (model == null) {
            // 空的情况下显示登录按钮的view
            return 1
        } else {
            // extIntPrimary is used as the full row count and can exceed rowCount. Zero still
            // yields one row, for the empty-state view.
            val count = model.extIntPrimary
            if (count == 0) {
                return 1
            } else {
                return count
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val model = dataModel
        // With data present every position is a stock row, including positions outside the loaded
        // window.
        if (model != null && model.extIntPrimary != 0) {
            return 0
        }
        val group = selfStockGroup
        if (group == null) {
            return VIEW_TYPE_SELF_EMPTY
        }
        // A holding group shows VIEW_TYPE_HOLDING_EMPTY once any of the four login types is
        // active, and VIEW_TYPE_LOGIN_EMPTY otherwise. A null or non-holding group gets
        // VIEW_TYPE_SELF_EMPTY.
        if (group.isHoldingGroup) {
            return if (selfStockService.isLogin(OnLoginCallback.LoginType.PT)
                || selfStockService.isLogin(OnLoginCallback.LoginType.RZRQ)
                || selfStockService.isLogin(OnLoginCallback.LoginType.UFT)
                || selfStockService.isLogin(OnLoginCallback.LoginType.QQ)
            ) {
                VIEW_TYPE_HOLDING_EMPTY
            } else {
                VIEW_TYPE_LOGIN_EMPTY
            }
        }
        return VIEW_TYPE_SELF_EMPTY
    }

    /**
     * 绑定迷你分时view.
     */
    open fun bindPreview(holder: AbsStockAdapter.StockViewHolder, position: Int) {
        // Rows without a custom view get no preview. The position here is the model row index
        // passed from bindNormalView.
        val customView =
            holder.item.customView
                ?: return
        val model = dataModel ?: return

        // 更新迷你分时view的宽度
        val previewView = customView.findViewById<PreViewFenshiView>(R.id.preview)
        // previewWidth is three quarters of the screen width using integer division, e.g. 1080 px
        // gives 1080 / 4 * 3 = 810. The field is read directly, so overriding getPreviewWidth does
        // not change this width.
        previewView.layoutParams.width = previewWidth

        // The values in columns 4 and 34338 key the fenshi cache, and a missing cell becomes an
        // empty string.
        val stockCode = model.getCellText(position, 4) ?: ""
        val fixDataType = model.getCellText(position, 34338) ?: ""

        // 现价
        val price = model.getCellText(position, 10) ?: ""
        val color = model.getCellColor(position, 10)

        //  —涨幅（单位%）字段
        val zhangfu = model.getCellText(position, 34818) ?: ""
        val zhangfuColor = model.getCellColor(position, 34818)
        // When no line is cached, an empty SelfStockFenshiCacheData is drawn, so the row still
        // shows its price and change text.
        val cache = fenshiClient.getCache(stockCode, fixDataType) ?: SelfStockFenshiCacheData()
        // 底线没数据也没必要绘制
        if (price.isEmpty() && zhangfu.isEmpty()) {
            // With both texts empty, an empty chart with blank labels is drawn and any cached line
            // is ignored, though the colors are still passed through.
            previewView.updateData(
                PreViewFenshiBean(
                    SelfStockFenshiCacheData(), color,
                    "", HexinUtils.getThemeColor(color, mContext),
                    "", HexinUtils.getThemeColor(zhangfuColor, mContext), -1
                )
            )
            return
        }
        val preViewFenshiBean = PreViewFenshiBean(
            cache, color,
            price, HexinUtils.getThemeColor(color, mContext),
            zhangfu, HexinUtils.getThemeColor(zhangfuColor, mContext), -1
        )
        previewView.updateData(preViewFenshiBean)
    }

    fun updateData(dataModel: HQDataModel?) {
        // Unlike setDataModel, this rebinds the whole list.
        this.dataModel = dataModel
        notifyDataSetChanged()
    }

    fun performLongClickAt(x: Float, y: Float) {
        dispatchClickAt(x, y, true)
    }

    fun dispatchClickAt(x: Float, y: Float, isLongClick: Boolean) {
        if (stockPresenter.getSlidingRecyclerView() == null) {
            return
        }
        val layoutManager: LinearLayoutManager =
            stockPresenter.getSlidingRecyclerView().layoutManager as LinearLayoutManager? ?: return
        // Recorded before the row search, so getTouchX reflects this tap even when no row contains
        // y.
        touchX = x

        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        // 遍历可视区域内的所有view
        var positionInAdapter = firstPosition
        // Visible positions map to child indexes by subtracting firstPosition, e.g. first 5 and a
        // hit on child 2 means adapter position 7. With no visible rows both positions are
        // NO_POSITION (-1), getChildAt(0) returns null, and nothing happens.
        while (positionInAdapter <= lastPosition) {
            // 根据position获取itemView
            val itemView = layoutManager.getChildAt(positionInAdapter - firstPosition)
            if (itemView != null) {
                val topItemView = itemView.top
                val bottomItemView = itemView.bottom
                // click y is in bounds
                if (y < topItemView || y > bottomItemView) {
                    // Row edges are inclusive, so a y on the border between two rows goes to the
                    // upper one, which is checked first.
                    positionInAdapter++
                    continue
                }
                // A stock row takes the click itself. Any other row is treated as an empty-state
                // view, where only its tagged button can react.
                if (itemView is RankStockItem) {
                    performItemClick(itemView, y, topItemView, positionInAdapter, isLongClick)
                } else {
                    performEmptyViewClick(itemView, x, y, isLongClick)
                }
                // The search stops at the first row that contains y.
                return
            }
            positionInAdapter++
        }
    }

    fun performEmptyViewClick(
        itemView: View,
        x: Float,
        y: Float,
        isLongClick: Boolean
    ) {
        // Without a view tagged SelfEmptyViewHolder.emptyListBtnTag, the tap is ignored.
        val loginButton: View = itemView.findViewWithTag(
            SelfEmptyViewHolder.emptyListBtnTag
        ) ?: return
        // The button's edges are offset by the item's left and top so they can be compared with x
        // and y. All four edges are inclusive, and a tap outside them is dropped.
        val leftItemView = itemView.left
        val topItemView = itemView.top
        val leftLoginButton = loginButton.left
        if (x < leftItemView + leftLoginButton) {
            return
        }
        if (x > leftItemView + loginButton.right) {
            return
        }
        val topLoginButton = loginButton.top
        if (y < topItemView + topLoginButton) {
            return
        }
        if (y > topItemView + loginButton.bottom) {
            return
        }
        if (isLongClick) {
            loginButton.performLongClick()
        } else {
            loginButton.performClick()
        }
    }

    fun performItemClick(
        itemView: RankStockItem,
        y: Float,
        topItemView: Int,
        positionInAdapter: Int,
        isLongClick: Boolean
    ) {
        // Goes through the row's own perform methods, which run the listeners set in
        // onBindViewHolder. y, topItemView and positionInAdapter do not affect the result.
        if (isLongClick) {
            itemView.performLongClick()
        } else {
            itemView.performClick()
        }
    }

    fun setSelfStockGroup(selfStockGroup: SelfStockGroup?) {
        // Does not notify; getItemViewType sees the new group only on the next rebind.
        this.selfStockGroup = selfStockGroup
    }

    fun setDataModel(dataModel: HQDataModel?) {
        // Stores the model without notifying, so the caller must refresh the list.
        this.dataModel = dataModel
    }

    fun getSelfStockGroup(): SelfStockGroup? {
        return selfStockGroup
    }

    fun getDataModel(): HQDataModel? {
        return dataModel
    }

    fun getItemClickCallback(): OnItemClickEventCallback<EQBasicStockInfo>? {
        return itemClickCallback
    }

    fun getFenshiClient(): SelfFenshiClient {
        return fenshiClient
    }

    open fun getPreviewWidth(): Int {
        return previewWidth
    }

    fun getSelfStockService(): ISelfStockService {
        return selfStockService
    }

    fun getTagTextViewHelper(): ITagTextViewHelper {
        return tagTextViewHelper
    }

    fun getTouchX(): Float {
        // Holds the last x passed to dispatchClickAt, or 0 before any tap.
        return touchX
    }

    fun setCurrentGroup(currentGroup: SelfStockGroup?) {
        // Has the same effect as setSelfStockGroup, including not notifying.
        this.selfStockGroup = currentGroup
    }

    fun setItemClickCallback(itemClickCallback: OnItemClickEventCallback<EQBasicStockInfo>?) {
        this.itemClickCallback = itemClickCallback
    }

}
