/*
 * Item-click callback that receives the clicked view holder, a type nested inside
 * HXUIBondTradingOurInfo, together with its position; implementers must supply the body.
 */
package com.evtanix.component.wt.bondtransaction.widget.listener

import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfo

interface HXUIBondTradingOurInfoSimpleStyleClickListener {
    fun onItemClick(
        holder: HXUIBondTradingOurInfo.OurInfoDialogContentViewHolder.HXUIBondTradingOurInfoAdapterViewHolder,
        position: Int
    )
}
