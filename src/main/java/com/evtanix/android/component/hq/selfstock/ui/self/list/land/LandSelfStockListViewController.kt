/*
 * Landscape controller that can restore itself from optional runtime data. The init bean starts
 * from the saved sort id and order, or falls back to no sort and descending. Property order
 * matters: the bean is built before the manager view, which attaches its adapter and then applies
 * that bean. The init block runs last, binding listeners and then restoring the visible row and
 * saving the state again into the primary pool. Its detail navigation uses a different path id
 * from the base class.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.land

import android.content.Context
import com.evtanix.android.component.hq.selfstock.ui.self.SelfStockMenuClickListener
import com.evtanix.android.component.hq.selfstock.ui.self.list.base.BaseSelfStockListViewController
import com.evtanix.android.component.hq.selfstock.ui.self.runtime.OrientationRuntime
import com.evtanix.android.component.hq.selfstock.ui.self.runtime.SelfStockRuntimeData
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper
import com.evtanix.android.component.listview.ListComponent
import com.evtanix.android.component.listview.stockList.SortOrder
import com.evtanix.android.component.listview.stockList.StockListInitBean
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo

class LandSelfStockListViewController(
    listComponent: ListComponent,
    tagTextViewHelper: ITagTextViewHelper,
    selfStockService: ISelfStockService,
    menuClickListener: SelfStockMenuClickListener,
    runtimeData: SelfStockRuntimeData?
) : BaseSelfStockListViewController(menuClickListener, selfStockService) {

    /**
     * The field list, page size and page id come from the shared companion defaults, and the
     * column names and ids are the shared header arrays.
     */
    override var listInitBean = StockListInitBean(
        stockNames = stockNames,
        defaultSortId = runtimeData?.sortId ?: NO_SORT_ID,
        defaultSortOrder = runtimeData?.sortOrder ?: SortOrder.DES,
        stockRequestText = defaultFieldList,
        stockIds = stockIds,
        maxRequestCount = PAGE_SIZE,
        pageId = FIELD_FLAGS,
        showSortCancel = true
    )

    override val listManagerView: LandSelfStockListManagerView =
        LandSelfStockListManagerView(
            listComponent.context, listComponent, tagTextViewHelper, selfStockService,
            runtimeData?.group
        ).apply {
            // The adapter is attached before the init bean is applied.
            attachAdapter()
            setInitBean(listInitBean)
        }

    init {
        bindListeners()
        // With no runtime data, the list starts from its defaults and nothing is saved here.
        runtimeData?.let {
            listManagerView.getPresenter().requestVisibleRows(it.firstVisibleRowPosition)
            saveRuntimeData(it)
        }
    }

    override fun saveRuntimeData(runtimeData: SelfStockRuntimeData) {
        // Every save from this controller goes into the primary pool, including those triggered by
        // scroll idle, header clicks and group changes.
        OrientationRuntime.primaryPool.putSelfStockData(runtimeData)
    }

    override fun openStockDetail(context: Context, stockInfo: EQBasicStockInfo) {
        HXRouterHelper.newFrameRequest(context)
            .setPathId(2215)
            .apply {
                putParam("stockcode", stockInfo.mStockCode)
                putParam("stockname", stockInfo.mStockName)
                putParam("stockmarket", stockInfo.mMarket)
                putParam("rp_flag_back_to_last_tab", true)
                putParam("rp_flag_finish_when_back_to_last_tab", true)
            }
            .navigation()
    }
}
