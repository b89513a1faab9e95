package com.evtanix.android.component.hq.selfstock.ui.self

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockHoldingListEmptyLayoutBinding

/**
 * Row shown in the holdings group of a logged-in user who holds no stock. The container supplies
 * layout params only; the view is not attached to it here.
 */
class HoldingStockEmptyViewHolder(container: ViewGroup) : EmptyViewHolder(
    HxHqSelfstockHoldingListEmptyLayoutBinding.inflate(LayoutInflater.from(container.context), container, false).root
)
