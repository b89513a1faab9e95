/*
 * Landscape adapter for the self-stock table. It reports a preview width of zero, so the
 * controller's column calculation subtracts nothing for a preview. It builds a dedicated
 * placeholder row for view type 101 and leaves every other view type to the base adapter.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.land

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.ui.self.HoldingStockEmptyViewHolder
import com.evtanix.android.component.hq.selfstock.ui.self.list.base.BaseSelfStockAdapter
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper
import com.evtanix.android.component.listview.stockList.RankStockContract

class LandSelfStockAdapter(
    context: Context,
    presenter: RankStockContract.StockPresenter,
    tagTextViewHelper: ITagTextViewHelper,
    selfStockService: ISelfStockService
) : BaseSelfStockAdapter(context, presenter, tagTextViewHelper, selfStockService) {

    override fun getPreviewWidth(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 101: 持仓为空时的占位行
        return if (viewType == 101) {
            HoldingStockEmptyViewHolder(parent)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }
}
