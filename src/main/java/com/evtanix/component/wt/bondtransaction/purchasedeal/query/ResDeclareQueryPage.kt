/*
 * Configures the declaration query page variant by supplying its request type code and the header,
 * id and key string-array resources for its table.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.plat.android.R

@HXPageEntryPoint
class ResDeclareQueryPage : Hilt_ResDeclareQueryPage() {
    override fun getTypeCode(): String {
        return "zq_jmcjyj"
    }

    override fun getHeaderResId(): Int {
        return R.array.hx_wt_bond_trading_declare_header
    }

    override fun getIdsResId(): Int {
        return R.array.hx_wt_bond_trading_declare_ids
    }

    override fun getKeysResId(): Int {
        return R.array.hx_wt_bond_trading_declare_keys
    }
}
