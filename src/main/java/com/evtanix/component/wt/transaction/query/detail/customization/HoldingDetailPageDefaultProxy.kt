/*
 * Supplies the holding detail list with its default record rows and header by inflating the two
 * layout bindings and wrapping each in its holder type.
 */
package com.evtanix.component.wt.transaction.query.detail.customization

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHoldingStockDetailHeaderBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHoldingStockDetailRecorderItemBinding

/**
 * 持仓详情页的默认样式：默认表头与默认记录行，路由未注册定制实现时使用
 */
class HoldingDetailPageDefaultProxy : IHoldingDetailPageProxy {

    /**
     * Inflates against the parent for layout params without attaching, leaving that to whoever
     * adds the holder's view; the header below does the same.
     */
    override fun createContentHolder(parent: ViewGroup, viewType: Int): IHoldingDetailPageProxy.ContentHolder {
        return DefaultContentHolder(
            HxWtTransactionPageHoldingStockDetailRecorderItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun createHeadHolder(parent: ViewGroup): IHoldingDetailPageProxy.HeadHolder {
        return DefaultHeadHolder(
            HxWtTransactionPageHoldingStockDetailHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
