/*
 * Builds the portrait variant of the self-stock list controller. It creates the list's initial
 * configuration and constructs the portrait manager view, attaching its adapter right away.
 * Runtime data is saved to OrientationRuntime's secondary pool.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.portrait

import com.evtanix.android.component.hq.selfstock.ui.self.SelfStockMenuClickListener
import com.evtanix.android.component.hq.selfstock.ui.self.list.base.BaseSelfStockListManagerView
import com.evtanix.android.component.hq.selfstock.ui.self.list.base.BaseSelfStockListViewController
import com.evtanix.android.component.hq.selfstock.ui.self.runtime.OrientationRuntime
import com.evtanix.android.component.hq.selfstock.ui.self.runtime.SelfStockRuntimeData
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.component.listview.ListComponent
import com.evtanix.android.component.listview.stockList.StockListInitBean

internal class PortraitSelfStockListViewController(
    listComponent: ListComponent,
    tagTextViewHelper: ITagTextViewHelper,
    selfStockService: ISelfStockService,
    onLoginCallback: OnLoginCallback,
    menuClickListener: SelfStockMenuClickListener
) : BaseSelfStockListViewController(menuClickListener, selfStockService) {

    /**
     * Column names, sort order, field list and column ids are inherited values. Sort cancelling is
     * enabled here.
     */
    override var listInitBean: StockListInitBean =
        StockListInitBean(
            columnNames, -1, defaultSortOrder,
            defaultFieldList, columnIds, 20, 1264, showSortCancel = true
        )

    /**
     * Calling attachAdapter inside apply means the view has its adapter before the controller
     * exposes it. That adapter is the manager view's lazily created one.
     */
    override val listManagerView: BaseSelfStockListManagerView =
        PortraitSelfStockListManagerView(
            context = listComponent.context,
            listComponent = listComponent,
            tagTextViewHelper = tagTextViewHelper,
            selfStockService = selfStockService,
            onLoginCallback = onLoginCallback
        ).apply { attachAdapter() }

    /**
     * Portrait state is written to secondaryPool, not to some other pool.
     */
    override fun saveRuntimeData(runtimeData: SelfStockRuntimeData) {
        OrientationRuntime.secondaryPool
            .putSelfStockData(runtimeData)
    }
}
