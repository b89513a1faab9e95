/*
 * Configures a bond purchase-deal query page by supplying its request type code and the
 * string-array resources for its table header, column ids and keys.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.plat.android.R

@HXPageEntryPoint
class DoDeclareQueryPage : Hilt_DoDeclareQueryPage() {
    override fun getTypeCode(): String {
        return "zq_jmcjyy"
    }

    override fun getHeaderResId(): Int {
        return R.array.hx_wt_bond_trading_dodeclare_header
    }

    override fun getIdsResId(): Int {
        return R.array.hx_wt_bond_trading_dodeclare_ids
    }

    override fun getKeysResId(): Int {
        return R.array.hx_wt_bond_trading_dodeclare_keys
    }
}
