/*
 * Adapts a windowed list of stock rows for a ListView and flashes a short highlight on rows whose
 * data changed. The ListView counts every row of the table model, but stockList only holds the
 * rows from scrollPos onward, so getItem, getView and fadeOutOverlay shift positions by scrollPos.
 * Rows outside that window show a loading placeholder. When a row's change flag is set, getView
 * paints a gradient overlay and posts a delayed message; the main-looper handler then fades the
 * overlay out. animatingPositions and overlayPositions are shared by getView, markOverlay and
 * fadeOutOverlay so that recycled row views do not lose or keep a highlight wrongly.
 */
package com.evtanix.android.biz.group.stockgroupold.horizontal

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.TagTextViewHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.plat.android.R

class UnitiveCurvePageStockListAdapter(
    private val mContext: Context,
    originalSelectedIndex: Int,
    stockList: List<EQBasicStockInfo>,
    private val mListView: ListView
) : BaseAdapter() {

    companion object {
        /**
         * Marks that no row is highlighted as selected.
         */
        const val NO_SELECTION = -1
        const val DEFAULT_OFFSET = 0
        const val UNIT_VALUE = 1
        /**
         * Message code handled by the handler below to start the fade of one overlay.
         */
        const val MSG_FADE_OUT = 1
        const val FADE_OUT_DELAY_MILLIS = 1000L
    }

    /**
     * A ListView position, not a stockList index: getView compares it with the raw position before
     * the scrollPos shift.
     */
    var selectedIndex = NO_SELECTION
    /**
     * Nullable and public, so getView and getItem check for null even though it starts as an empty
     * list.
     */
    var stockList: MutableList<EQBasicStockInfo>? = mutableListOf()
    /**
     * stockList indices whose overlay is showing a highlight or fading; getView leaves the overlay
     * alone for these instead of clearing it.
     */
    private val animatingPositions = mutableListOf<Int>()
    /**
     * Maps each overlay view to the index it is currently highlighting, so a recycled view that
     * gets a new highlight can release the index it held before.
     */
    private val overlayPositions = mutableMapOf<View, Int>()

    /**
     * Assigning a model replaces the whole contents of stockList with its stockInfoList, which
     * discards the list passed to the constructor; a null model or null list empties it. Every
     * assignment refreshes the ListView.
     */
    var tableModel: AndroidColumnDraggableTableModel? = null
        set(data) {
            if (data != null && data.stockInfoList != null) {
                field = data
                stockList?.run {
                    clear()
                    addAll(data.stockInfoList)
                }
            } else {
                field = null
                stockList?.clear()
            }
            notifyDataSetChanged()
        }

    init {
        // The stockList property above is already initialised here, because property initialisers
        // and init blocks run in declaration order.
        this.stockList?.addAll(stockList)
        selectedIndex = originalSelectedIndex
    }


    /**
     * Uses totalSize when it is positive and otherwise falls back to rows; with no model the list
     * shows nothing, even if the constructor received stocks.
     */
    override fun getCount(): Int {
        return tableModel?.run {
            if (totalSize > 0) {
                totalSize
            } else {
                rows
            }
        } ?: 0
    }

    /**
     * Turns a ListView position into a stockList index. For example, with scrollPos 20, position
     * 25 maps to index 5, and position 10 maps to -5, which returns null. A null model also
     * returns null.
     */
    override fun getItem(position: Int): Any? {
        val scrollPosition = tableModel?.scrollPos ?: return null
        val stockListCount = stockList?.size ?: 0
        var realPosition = position
        if (scrollPosition > 0) {
            realPosition -= scrollPosition
        }
        return if (realPosition < 0 || stockListCount <= realPosition) {
            null
        } else stockList?.get(realPosition)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: StockListItemHolder
        var finalConvertView: View? = convertView
        // Inflates a fresh row and caches its child views in a holder stored as the tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            holder = StockListItemHolder()
            finalConvertView = LayoutInflater.from(mContext).inflate(
                R.layout.view_land_stock_list_item, null
            )
            holder.llItemContainer =
                finalConvertView.findViewById(R.id.ll_item_container)
            holder.topContainer = finalConvertView.findViewById(R.id.ll_stock_info_1)
            holder.bottomContainer = finalConvertView.findViewById(R.id.stock_info_2)
            var topParams = holder.topContainer.layoutParams
            var bottomParams = holder.bottomContainer.layoutParams
            // Horizontal margins are set only when both containers use margin-capable layout
            // params; otherwise they keep their layout values.
            if (topParams is ViewGroup.MarginLayoutParams && bottomParams is ViewGroup.MarginLayoutParams){
                val margin = HXUISystemDimensHelper.getDimensionPixelSize(mContext,
                    R.dimen.hxui_dp_4
                )
                topParams.marginEnd = margin
                topParams.marginStart = margin
                bottomParams.marginEnd = margin
                bottomParams.marginStart = margin
            }
            holder.stockName =
                finalConvertView.findViewById(R.id.tv_stock_name)
            holder.stockCode =
                finalConvertView.findViewById(R.id.tv_stock_code)
            holder.stockMarketIcon =
                finalConvertView.findViewById(R.id.stock_market_icon)
            holder.stockPrice =
                finalConvertView.findViewById(R.id.tv_stock_price)
            holder.stockRise =
                finalConvertView.findViewById(R.id.tv_stock_rice)
            holder.overlay = finalConvertView.findViewById(R.id.overlay)
            finalConvertView.tag = holder
        } else {
            holder = convertView.tag as StockListItemHolder
        }
        if (selectedIndex == position) {
            holder.llItemContainer.setBackgroundColor(
                ThemeManager.getColor(
                    mContext,
                    R.color.land_stock_list_selected
                )
            )
        } else {
            holder.llItemContainer.setBackgroundColor(
                ThemeManager.getColor(
                    mContext,
                    R.color.land_curve_bg
                )
            )
        }
        // Same scrollPos shift as getItem, so tempPosition indexes stockList and the change flags.
        var tempPosition = position
        tableModel?.run {
            val scrollPosition: Int = scrollPos
            if (scrollPosition != 0 && scrollPosition > 0) {
                tempPosition -= scrollPosition
            }
        }

        // Positions before scrollPos or past the loaded rows show placeholder text until data
        // arrives.
        if (stockList == null || tempPosition < 0 || tempPosition >= stockList!!.size) {
            showLoadingState(holder)
        } else {
            // Reading the flag also clears it, so a change starts only one highlight even when the
            // row is bound again.
            val drawableRes = consumeDrawableRes(tempPosition)
            if (drawableRes != 0) {
                markOverlay(tempPosition, holder.overlay, drawableRes)
            } else if (!animatingPositions.contains(tempPosition)) {
                holder.overlay.clearAnimation()
                holder.overlay.setBackgroundResource(0)
            }
            bindStockData(holder, tableModel, tempPosition)
        }
        return finalConvertView!!
    }

    private fun showLoadingState(holder: StockListItemHolder) {
        // Placeholder styling; bindStockData resets the colours when real data is bound.
        val textColor = Color.parseColor("#CCCCCC")
        holder.stockName.text = mContext.resources.getString(R.string.list_loading)
        holder.stockName.setTextColor(textColor)
        holder.stockCode.text = "--"
        holder.stockCode.setTextColor(textColor)
        holder.stockPrice.text = "--"
        holder.stockPrice.setTextColor(textColor)
        holder.stockRise.text = "--"
        holder.stockRise.setTextColor(textColor)
        // Also resets the market tag view that bindStockData would otherwise have set.
        TagTextViewHelper.setTagByFlag(
            mContext, holder.stockMarketIcon, 1
        )
    }

    /**
     * Routes each column id from FenshiKlineUnitivePageStockList.columnIds to one view. With a
     * null model every value is null, so the texts are cleared. Price and rise take their colour
     * from the model cell only when one exists; name and code always use fixed theme colours.
     */
    private fun bindStockData(holder: StockListItemHolder, data: AndroidColumnDraggableTableModel?, position: Int) {
        for (id in FenshiKlineUnitivePageStockList.columnIds) {
            val value = data?.getValue(position, id)
            val color = data?.getColor(position, id)
            when (id) {
                55 -> {
                    holder.stockName.text = value
                    holder.stockName.setTextColor(
                        ThemeManager.getColor(
                            mContext,
                            R.color.gray_323232
                        )
                    )
                }

                4 -> {
                    holder.stockCode.text = value
                    holder.stockCode.setTextColor(
                        ThemeManager.getColor(
                            mContext,
                            R.color.gray_999999
                        )
                    )
                }

                10 -> {
                    holder.stockPrice.text = value
                    color?.run {
                        holder.stockPrice.setTextColor(
                            HexinUtils.getThemeColor(
                                toInt(),
                                mContext
                            )
                        )
                    }
                }

                34818 -> {
                    holder.stockRise.text = value
                    color?.run {
                        holder.stockRise.setTextColor(
                            HexinUtils.getThemeColor(
                                toInt(),
                                mContext
                            )
                        )
                    }
                }

                34393 -> {
                    // The tag comes from the row's stock type, not from the cell value read above.
                    val cellTypeAt = data?.getStockType(position)
                    cellTypeAt?.run {
                        TagTextViewHelper.setTagByFlag(
                            mContext,
                            holder.stockMarketIcon,
                            cellTypeAt.toInt()
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the highlight drawable for a pending change and resets the flag. For example, if
     * flags[3] is 1, it returns the raise gradient and sets flags[3] to 0, so the next call for
     * index 3 returns 0. Out-of-range indices and a missing model return 0 without touching the
     * flags.
     */
    private fun consumeDrawableRes(position: Int): Int {
        val flags = tableModel?.changeFlags
        return if (flags != null && tableModel != null && position >= 0 && position < flags.size) {
            var drawableRes = 0
            // 0 此行无变化，1 此行数据上涨，-1 此行数据下跌
            val flag = flags[position]
            when (flag) {
                1 -> {
                    drawableRes = ThemeManager.getDrawableRes(
                        mContext,
                        R.drawable.bg_raise_gradient_selfstock
                    )
                }

                -1 -> {
                    drawableRes = ThemeManager.getDrawableRes(
                        mContext,
                        R.drawable.bg_drop_gradient_selfstock
                    )
                }
            }
            flags[position] = 0
            drawableRes
        } else {
            0 // 无变化
        }
    }

    /**
     * Removes one occurrence by value, found with indexOf. It returns whether the index was
     * tracked, and fadeOutOverlay uses that result to decide whether to clear the background.
     */
    fun removeAnimatingPosition(position: Int): Boolean {
        val idx = animatingPositions.indexOf(position)
        if (idx != -1) {
            animatingPositions.removeAt(idx)
            return true
        }
        return false
    }

    /**
     * The order matters. First the old mark for this index is dropped and any running animation
     * stopped. Then the index this view last highlighted is released and the view's pending fade
     * message is cancelled. Only after that are the new background, mark and delayed fade set, so
     * one view never has two fades queued.
     */
    private fun markOverlay(position: Int, overlay: View?, resid: Int) {
        overlay?.run {
            removeAnimatingPosition(position)
            clearAnimation()
            overlayPositions.remove(this)?.let { if (it != position) removeAnimatingPosition(it) }
            this@UnitiveCurvePageStockListAdapter.handler.removeMessages(MSG_FADE_OUT, overlay)
            setBackgroundResource(resid)

            //用于标记：已经开启渐变动画，它存储了此动画对应的列表位置
            animatingPositions.add(position)
            overlayPositions[this] = position
            val message = Message.obtain()
            message.what = MSG_FADE_OUT
            message.arg1 = position
            message.obj = overlay
            this@UnitiveCurvePageStockListAdapter.handler.sendMessageDelayed(message, FADE_OUT_DELAY_MILLIS)
        }
    }

    /**
     * Bound to the main looper, so fades start on the UI thread one second after markOverlay.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_FADE_OUT -> {
                    val overlay = msg.obj as View
                    fadeOutOverlay(msg.arg1, overlay)
                }
            }
        }
    }

    /**
     * Converts the stockList index back to a ListView position. For example, with scrollPos 20,
     * index 5 becomes 25, and it fades only if 25 lies within the visible range. Rows that have
     * scrolled away are just untracked, and getView clears their overlay when they are bound
     * again.
     */
    private fun fadeOutOverlay(position: Int, overlay: View?) {
        if (overlay == null) {
            return
        }
        val firstVisiblePosition = mListView.firstVisiblePosition
        val lastVisiblePosition = mListView.lastVisiblePosition
        val listPosition = position + (tableModel?.scrollPos?.takeIf { it > 0 } ?: 0)
        if (firstVisiblePosition <= listPosition && listPosition <= lastVisiblePosition) {
            val animation = AnimationUtils.loadAnimation(
                mContext, R.anim.item_selfstock_fade_out
            )
            // Keeps the faded end state until the background is cleared in onAnimationEnd.
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    overlayPositions.remove(overlay)
                    // Clears the background only if the index is still tracked; if the index was
                    // released in the meantime, the background is left as it is.
                    if (removeAnimatingPosition(position)) {
                        overlay.setBackgroundResource(0)
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            overlay.startAnimation(animation)
        } else {
            overlayPositions.remove(overlay)
            removeAnimatingPosition(position)
        }
    }

    /**
     * Caches the row's child views; every field is assigned in getView's inflate branch before the
     * holder is used.
     */
    class StockListItemHolder {
        lateinit var llItemContainer: RelativeLayout
        lateinit var bottomContainer: LinearLayout
        lateinit var topContainer: LinearLayout
        lateinit var stockName: TextView
        lateinit var stockCode: TextView
        lateinit var stockPrice: TextView
        lateinit var stockRise: TextView
        lateinit var stockMarketIcon: TextView
        lateinit var overlay: View
    }
}
