/*
 * Query page whose binding root is the table view and whose adapter is the common query adapter.
 * createAdapter builds the adapter with the page context on its first call and returns that same
 * instance on every later call.
 */
package com.evtanix.component.rpc.page.query

import com.evtanix.component.rpc.databinding.PageGrpcCommonQueryBinding
import com.evtanix.component.rpc.view.table.GRPCBaseQueryAdapter
import com.evtanix.component.rpc.view.table.GRPCBaseQueryView

open class GRPCCommonQueryPage<
        P,
        VM : GRPCBaseQueryViewModel<P>> :
    GRPCBaseQueryPage<P, PageGrpcCommonQueryBinding, VM>() {

    override fun getTableView(): GRPCBaseQueryView<P> {
        @Suppress("UNCHECKED_CAST")
        return viewBinding.root as GRPCBaseQueryView<P>
    }

    private var adapter: GRPCBaseQueryAdapter<P>? = null
    override fun createAdapter(): GRPCBaseQueryAdapter<P> {
        return adapter ?: GRPCCommonQueryAdapter<P>(context).apply {
            adapter = this
        }
    }
}
