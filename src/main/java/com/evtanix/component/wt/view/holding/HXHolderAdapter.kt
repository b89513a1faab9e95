/*
 * Builds expandable rows for a holdings list and sends each row's buy, sell and quote taps to
 * other pages. Tapping a row toggles its action bar and collapses the row opened before. After
 * layout, it scrolls the list so the opened row can be seen. Each action reads the PositionInfo
 * stored in the row data. When that position's accountNo is empty, the market value is first
 * fetched from the IHoldingDataSourceProvider service and written into the position before
 * navigating. Recycled views keep their binding in the root view's tag.
 */
package com.evtanix.component.wt.view.holding

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.capital.base.databinding.HxBaseViewHoldingRowBinding
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.view.holding.data.IHoldingDataSourceProvider
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.router.Router
import java.io.Closeable
import kotlin.math.abs

class HXHolderAdapter(val context: Context) : HXCommonQueryAdapter(context), Closeable {

    /**
     * Binding of the row whose action bar is open, used to collapse it when another row opens;
     * null when none is open.
     */
    private var rowBinding: HxBaseViewHoldingRowBinding? = null
    /**
     * Index of the expanded row, or -1. getRowView reapplies it so recycled views show the right
     * state.
     */
    private var expandedRow = -1
    private val closeables = mutableListOf<Closeable>()

    @Suppress("UNNECESSARY_SAFE_CALL", "USELESS_CAST")
    override fun getRowView(row: Int, rowView: View?, parent: ViewGroup?): View {
        // A new view is inflated without attaching to parent and keeps its binding in root.tag. A
        // recycled view gets its binding back from that tag.
        val viewBinding: HxBaseViewHoldingRowBinding = if (null == rowView) {
            HxBaseViewHoldingRowBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            ).apply {
                root.tag = this
            }
        } else {
            rowView.tag as HxBaseViewHoldingRowBinding
        }
        // Reset from expandedRow because a recycled view may still show the expanded bar of a
        // different row.
        viewBinding.llAction.visibility = if (row == expandedRow) View.VISIBLE else View.GONE
        viewBinding.root.setDebouncedClickListener {
            // Collapsing the previously opened row first keeps at most one action bar visible.
            if (rowBinding != null && rowBinding != viewBinding) {
                rowBinding?.llAction?.visibility = View.GONE
            }
            viewBinding.llAction.visibility =
                if (viewBinding.llAction.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (viewBinding.llAction.visibility == View.VISIBLE) {
                expandedRow = row
                rowBinding = viewBinding
                // Posted so the measurement runs after the new visibility has been laid out. A
                // positive offset is smooth-scrolled over 100 ms, and parent must be a ListView
                // for the cast.
                parent?.post {
                    val offset = computeScrollOffset(viewBinding.root, parent)
                    if (offset > 0) {
                        (parent as ListView).smoothScrollBy(offset, 100)
                    }
                }
            } else {
                expandedRow = -1
                rowBinding = null
            }
        }
        viewBinding.tvBuy.setDebouncedClickListener {
            handleBuyClickEvent(row)
        }
        viewBinding.tvSell.setDebouncedClickListener {
            handleSellClickEvent(row)
        }
        viewBinding.tvQuotation.setDebouncedClickListener {
            handleQuotaClickEvent(row)
        }
        return viewBinding.root as HXUIRelativeLayout
    }

    fun handleQuotaClickEvent(rowIndex: Int) {
        // Does nothing when the row has no data or no entry under POSITION_ROW_DATA_KEY. The entry
        // must be a PositionInfo, or the cast throws.
        getRowData(rowIndex)?.get<Any>(
            POSITION_ROW_DATA_KEY
        )?.let { positionData ->
            (positionData as PositionInfo).also { position ->
                if (position.accountNo.isEmpty()) {
                    querySmallMarket(position) {
                        openStockDetails(it)
                    }
                } else {
                    openStockDetails(position)
                }
            }
        }
    }

    fun handleSellClickEvent(rowIndex: Int) {
        // Same lookup and market resolution as handleQuotaClickEvent, ending at the sell page.
        getRowData(rowIndex)?.get<Any>(
            POSITION_ROW_DATA_KEY
        )?.let { positionData ->
            (positionData as PositionInfo).also { position ->
                if (position.accountNo.isEmpty()) {
                    querySmallMarket(position) {
                        openSellPage(it)
                    }
                } else {
                    openSellPage(position)
                }
            }
        }
    }

    fun handleBuyClickEvent(rowIndex: Int) {
        // Same lookup and market resolution as handleQuotaClickEvent, ending at the buy page.
        getRowData(rowIndex)?.get<Any>(
            POSITION_ROW_DATA_KEY
        )?.let { positionData ->
            (positionData as PositionInfo).also { position ->
                if (position.accountNo.isEmpty()) {
                    querySmallMarket(position) {
                        openBuyPage(it)
                    }
                } else {
                    openBuyPage(position)
                }
            }
        }
    }

    fun openSellPage(positionInfo: PositionInfo) {
        // Frame request on path 2607. Only the fragment ID differs from openBuyPage, and accountNo
        // is passed under the market key.
        HXRouterHelper.newFrameRequest(context).apply {
            setPathId(2607)
                .setFragmentId(2604)
            putParam(STOCK_CODE_KEY, positionInfo.stockCode)
            putParam(STOCK_NAME_KEY, positionInfo.stockName)
            putParam(STOCK_MARKET_KEY, positionInfo.accountNo)
        }.navigation()
    }

    private fun openStockDetails(positionInfo: PositionInfo) {
        // Builds a client-scheme router URI for the details page. Code, name and market go in as
        // query parameters, plus two back-navigation flags set to true.
        HXRouterHelper.newBaseRequest(
            context, Uri.Builder()
                .scheme("client")
                .authority("hxsecurity.frame.router")
                .appendPath(MARKET_DETAILS_PAGE)
                .appendQueryParameter(STOCK_CODE_KEY, positionInfo.stockCode)
                .appendQueryParameter(STOCK_NAME_KEY, positionInfo.stockName)
                .appendQueryParameter(STOCK_MARKET_KEY, positionInfo.accountNo)
                .appendQueryParameter("rp_flag_back_to_last_tab", "true")
                .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
                .build().toString()
        ).navigation()
    }

    fun openBuyPage(positionInfo: PositionInfo) {
        HXRouterHelper.newFrameRequest(context).apply {
            setPathId(2607)
                .setFragmentId(2682)
            putParam(STOCK_CODE_KEY, positionInfo.stockCode)
            putParam(STOCK_NAME_KEY, positionInfo.stockName)
            putParam(STOCK_MARKET_KEY, positionInfo.accountNo)
        }.navigation()
    }

    /**
     * Distance the list has to scroll so that the expanded row is fully visible.
     */
    private fun computeScrollOffset(view: View?, parent: ViewGroup?): Int {
        if (view != null && parent != null) {
            // bottom is negative when the row runs past the parent's bottom edge. top is the space
            // left below the row on screen, negative when the row runs off the screen's bottom.
            val bottom = parent.height - view.bottom
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val top = ScreenUtils.getScreenHeight() - location[1] - view.height
            // Scrolls by whichever value is negative, or the smaller overflow when both are.
            // Example: bottom -40 and top 10 give 40; bottom -40 and top -25 give 25.
            return if (bottom < 0 && top >= 0) {
                abs(bottom)
            } else if (top < 0 && bottom >= 0) {
                abs(top)
            } else if (top < 0 && bottom < 0) {
                Math.min(abs(bottom), abs(top))
            } else 0
        }
        return 0
    }

    override fun close() {
        // Closes entries in list order; an exception from one stops the rest from closing.
        closeables.forEach {
            it.close()
        }
    }

    fun querySmallMarket(positionInfo: PositionInfo, callback: (PositionInfo) -> Unit) {
        // Does nothing when the service or its provided source is missing. The emitted value is
        // written into the passed PositionInfo itself, and the callback then runs on the
        // GlobalExecutor.
        Router.getService(IHoldingDataSourceProvider::class.java)?.provide()?.subscribe {
            GlobalExecutor.getExecutor().execute {
                callback.invoke(positionInfo.apply {
                    accountNo = it
                })
            }
        }
    }

    companion object {
        /**
         * Keys shared by the router params, the details URI query and the row data lookup.
         */
        const val MARKET_DETAILS_PAGE = "market_stock_details"
        const val STOCK_CODE_KEY = "stockcode"
        const val STOCK_NAME_KEY = "stockname"
        const val STOCK_MARKET_KEY = "stockmarket"
        const val POSITION_ROW_DATA_KEY = "positionRowData"
    }
}
