/*
 * Drives a ranked stock list whose network call is supplied from outside. setRequestAction stores
 * a callback, and sendRequest, reSetRequest and reSendRequest invoke it with a start row, a sort
 * column and a sort order read from configModel. Responses come back through setData. setData
 * stores the response for getRequestTotalSize, then, inside the block passed to GlobalHandler.a,
 * hands a StockAdapterWithHXQBean to the view's adapter. It does so only when the response matches
 * the row currently requested. Until setRequestAction is called, requests go to a lambda that does
 * nothing.
 */
package com.evtanix.hq.uicomponent.stocklist.element

import com.evtanix.android.component.listview.stockList.AbsRankStockPresenter
import com.evtanix.android.component.listview.stockList.RankStockContract
import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.HXQListResponse
import com.evtanix.lib.utils.GlobalHandler

/**
 * 排名列表刷新
 * */
class RankStockPresenterWithHXQ(view: RankStockContract.StockView) : AbsRankStockPresenter() {
    init {
        super.view = view
        configModel = AbsRankStockPresenter.ConfigModel()
    }

    private var mResponse: HXQListResponse<*>? = null
    /**
     * The default lambda is a no-op, so requests issued before setRequestAction are silently
     * dropped rather than failing.
     */
    private var mRequest: (rowStart: Int, sortId: Element, sortOrder: SortOrder) -> Unit = { _, _, _ ->
    }

    /**
     * Only 0 maps to DES; any other value gives ASC, so a configured order of 1 requests ASC.
     */
    private fun toHXQSortOrder(order: Int): SortOrder {
        return if (order == 0) SortOrder.DES else SortOrder.ASC
    }

    /**
     * Until a response arrives this reports requestCount; afterwards it reports the latest
     * rowTotal.
     */
    override fun getRequestTotalSize(): Int {
        return mResponse?.rowTotal ?: requestCount
    }

    override fun reSetRequest() {
        // The stock ids are refreshed before requesting row 0. The default sort id is used as an
        // index into Element.values(), so an out-of-range id throws.
        ids = configModel.getStockIds()
        mRequest(
            0, Element.values()[configModel.getDefaultSortId()],
            toHXQSortOrder(configModel.getDefaultSortOrder())
        )
    }

    override fun sendRequest() {
        ids = configModel.getStockIds()
        mRequest(
            0, Element.values()[configModel.getDefaultSortId()],
            toHXQSortOrder(configModel.getDefaultSortOrder())
        )
    }

    /**
     * This keeps the current requestStartRow, unlike sendRequest, which restarts at row 0, and it
     * does not refresh ids.
     */
    override fun reSendRequest() {
        mRequest(
            requestStartRow,
            Element.values()[configModel.getDefaultSortId()],
            toHXQSortOrder(configModel.getDefaultSortOrder())
        )
    }

    fun setData(data: HXQListResponse<*>) {
        // The response is stored before the row check below, so even a response that is later
        // discarded updates the total size.
        mResponse = data
        GlobalHandler.a {
            // Stale pages are dropped. A response with rowStart 20 arriving after the list moved
            // to row 40 is ignored, and nothing is shown while configModel has no stock ids.
            if (data.rowStart == requestStartRow && configModel.getStockIds() != null) {
                val adapter =
                    view.getStockAdapter() as? StockAdapterWithHXQ
                adapter?.apply {
                    setData(
                        StockAdapterWithHXQBean(
                            configModel.getColumnTypes(),
                            configModel.getStockIds()!!.map { Element.values()[it] },
                            data
                        )
                    )
                    // The check runs in a block posted to the recycler view, so it happens after
                    // the work already queued there.
                    view.getSlidingRecyclerView().post {
                        // 如果表头和数据不一致, 需要滑动到左侧
                        if (null != view.getListHeaderBar()
                            && view.getListHeaderBar()!!.getSlidingView() != null
                            && view.getListHeaderBar()!!.getSlidingView()!!.scrollX != view.getSlidingRecyclerView().scrolledX
                        ) {
                            view.getSlidingRecyclerView().scrollToLeft()
                        }
                    }
                }
            }
        }
    }


    /**
     * Every later request goes through this callback, so it should be set before the first send.
     */
    fun setRequestAction(request: (rowStart: Int, sortId: Element, sortOrder: SortOrder) -> Unit) {
        mRequest = request
    }
}
