/*
 * Adapts the base self-stock list adapter for portrait mode by adding a login placeholder row and
 * an "add stock" row. The data model's extIntPrimary is treated as the stock count. getItemCount
 * and getItemViewType both read it, so the count and the type of the trailing row always agree.
 * onCreateViewHolder builds holders for view types 101 and 103 and leaves every other type to the
 * base adapter.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.portrait

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType1Group
import com.evtanix.android.component.hq.selfstock.ui.self.AddSelfStockLayout
import com.evtanix.android.component.hq.selfstock.ui.self.NoLoginHoldingEmptyViewHolder
import com.evtanix.android.component.hq.selfstock.ui.self.list.base.BaseSelfStockAdapter
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.component.listview.stockList.RankStockContract

class PortraitSelfStockAdapter(
    context: Context,
    presenter: RankStockContract.StockPresenter,
    tagTextViewHelper: ITagTextViewHelper,
    selfStockService: ISelfStockService,
    val onLoginCallback: OnLoginCallback
) : BaseSelfStockAdapter(context, presenter, tagTextViewHelper, selfStockService) {

    // Without data a single row is shown; otherwise a trailing "add stock" row follows
    // the stocks, except for isType1Group groups.
    override fun getItemCount(): Int { return (getDataModel()?: return 1).let {
        // With no stocks, exactly one row is reported, even when the model exists.
        if(it.extIntPrimary == 0 ) return 1
        // Example: with 5 stocks in an ordinary group this gives 6 rows. In an isType1Group group
        // it gives 5 rows, so position 5 never exists and no add row is ever bound.
        if(getSelfStockGroup()?.isType1Group() == true ) it.extIntPrimary else it.extIntPrimary +1
    } }

    // 103: the "add stock" row right after the last stock
    override fun getItemViewType(position: Int): Int { return (getDataModel()?: return super.getItemViewType(position)).let {
        // The extIntPrimary > 0 guard keeps position 0 from becoming the add row when there are no
        // stocks. Example: with 5 stocks, positions 0 to 4 use the base types and position 5 gets
        // 103.
        if(it.extIntPrimary >0 && position == it.extIntPrimary )
            103
        else super.getItemViewType(position)
    } }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // No code in this class returns 101. That type is resolved only here, where it builds the
        // placeholder wired to the login callback.
        101 -> NoLoginHoldingEmptyViewHolder(
            onLoginCallback, getSelfStockService(), parent
        )
        103 -> AddSelfStockLayout(
            getSelfStockService(), container = parent
        )
        else -> super.onCreateViewHolder(parent, viewType)
    }
}
