/*
 * Shows stock positions as a four-column query table and keeps it filled from the capital service.
 * Position lists from the service callbacks or from setPosition go through createViewModel, which
 * turns each PositionInfo into a row with a sign-based text color and fills cells by row index and
 * column. The adapter and query handles are gathered in closeables. close, which onBackground also
 * calls, closes them all and empties the list. When autoRequest is set, each onForeground starts a
 * new capital query.
 */
package com.evtanix.component.wt.view.holding

import android.content.Context
import android.util.AttributeSet
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.capital.OnCapitalUpdateListener
import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.view.holding.utils.HoldingUtils
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.io.Closeable

/**
 * Description: 持仓列表
 */
class HXHoldingView : HXBaseQueryView, Closeable, IComponent {
    companion object {
        /**
         * Used both for the constructor's initial model and by createViewModel, so this order
         * matches createCell's column indexes 0 to 3.
         */
        val HEADERS: List<String> = listOf("名称/市值", "盈亏/比例", "持仓/可用", "成本/现价")
    }

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
        // closeables is already initialized here, because property initializers run right after
        // the super call and before this body. Registering the adapter lets close release it too.
        setAdapter(HXHolderAdapter(context).apply {
            closeables.add(this)
        })
        setEnableLoadMore(false)
        setModel(HXQueryModel.queryModelWithHeaders(HEADERS))
    }

    private val closeables: MutableList<Closeable> = mutableListOf()

    private var autoRequest = false

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.HXHoldingView).apply {
            // Defaults to true when the attribute is absent. The TypedArray is recycled once the
            // flag is read.
            autoRequest = getBoolean(R.styleable.HXHoldingView_hx_isAutoRequest, true)
            recycle()
        }
    }


    override fun parseRuntimeParam(param: EQParam?) {
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
    }

    override fun onForeground() {
        // Every foreground entry starts a new query and adds another handle to closeables.
        if (autoRequest) {
            requestPosition()
        }
    }

    override fun onBackground() {
        close()
    }

    override fun onActivity() {
    }

    override fun onRemove() {
    }

    /**
     * Each entry is closed even if an earlier one throws, and clearing the list keeps a later
     * close from closing them again.
     */
    override fun close() {
        HoldingUtils.closeAll(closeables)
        closeables.clear()
    }

    /**
     * 查询持仓
     */
    fun requestPosition() {
        // When no ICapitalService is registered, nothing is queried. Otherwise the returned handle
        // is kept in closeables so close can release it.
        Router.getService(ICapitalService::class.java)?.queryCapital(true, object : OnCapitalUpdateListener {

            override fun onCapitalInfoUpdate(capitalInfo: CapitalInfo) {
            }

            override fun onCapitalInfoChanged(capitalInfo: CapitalInfo) {
            }

            // The update callback and the change callback both rebuild the whole model from the
            // given list.
            override fun onPositionListUpdate(positionList: List<PositionInfo>) {
                setModel(createViewModel(positionList))
            }

            override fun onStockInfoUpdate(stockInfoList: List<StockInfo>) {
            }

            override fun onPositionListChanged(positionList: List<PositionInfo>) {
                setModel(createViewModel(positionList))
            }
        })?.apply {
            closeables.add(this)
        }
    }


    /**
     * 主动设置持仓列表
     */
    fun setPosition(positionInfoList: List<PositionInfo>) {
        // The model is built and set inside a GlobalExecutor task, not on the caller's thread.
        GlobalExecutor.executor().execute {
            setModel(createViewModel(positionInfoList))
        }
    }

    /**
     * 根据数据构建UI
     */
    fun createViewModel(positionInfoList: List<PositionInfo>) = HXQueryModel.create(object :
        HXQueryModelCreator {
        override fun createHeaders() = HEADERS

        override fun createRows() = positionInfoList.map {
            // The color follows the sign of lastValue. For example, 12.5 picks the red resource
            // and -3 the blue one. 0 or NaN, where both comparisons are false, gets the dark text
            // color.
            val rowTextColor = if (it.lastValue > 0) R.color.hxui_common_color_transform_red else if (it.lastValue < 0) R.color.hxui_common_color_transform_blue else R.color.hx_base_text_dark_color
            Row().apply {
                set("positionRowData", it)
                set("rowTextColor", rowTextColor)
            }
        }

        override fun createCell(
            row: Int,
            column: Int,
            rowData: Row,
            headerData: String
        ) = it@ Cell().apply {
            // Cells look up their data by row index, so createRows must keep positionInfoList's
            // order.
            val positionInfo = positionInfoList[row]
            when (column) {
                0 -> {
                    set("cellData1", positionInfo.stockName)
                    set("cellData2", HoldingUtils.formatPrice(positionInfo.prevClose))
                }
                1 -> {
                    set("cellData1", HoldingUtils.formatPrice(positionInfo.lastValue))
                    // NaN is shown as "--". Otherwise the value gets three decimals plus a percent
                    // sign, so 1.5 becomes "1.500%".
                    if (positionInfo.todayAvailable.isNaN()) {
                        set("cellData2", "--")
                    } else {
                        set("cellData2", "${HoldingUtils.formatPrice(positionInfo.todayAvailable)}%")
                    }
                }
                2 -> {
                    set("cellData1", HoldingUtils.formatQuantity(positionInfo.dailyChange2))
                    set("cellData2", HoldingUtils.formatQuantity(positionInfo.lossValue))
                }
                3 -> {
                    set("cellData1", HoldingUtils.formatPrice(positionInfo.marketPrice))
                    set("cellData2", HoldingUtils.formatPrice(positionInfo.positionQty))
                }
            }
        }
    })
}
