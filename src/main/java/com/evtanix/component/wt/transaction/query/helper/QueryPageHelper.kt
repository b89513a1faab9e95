/*
 * Gives callers one access point for query page settings. Every method passes its call unchanged
 * to a single delegate and returns that delegate's answer. The delegate is picked once, when the
 * object is first initialized: one implementation for OEM environments and another for every other
 * environment.
 */
package com.evtanix.component.wt.transaction.query.helper

import com.evtanix.component.base.environment.Environment
import unnamed.QueryPageHelperImpl
import unnamed.WtQueryPageHelper

object QueryPageHelper : IQueryPageHelper {

    /**
     * The check runs only once, so if the environment changes afterwards, later calls still go to
     * the delegate picked first.
     */
    private val delegate: IQueryPageHelper =
        if (Environment.instance.isOem()) QueryPageHelperImpl() else WtQueryPageHelper()

    override fun isHistoryEnabled(): Boolean {
        return delegate.isHistoryEnabled()
    }

    override fun isTodayQueryAllowed(): Boolean {
        return delegate.isTodayQueryAllowed()
    }

    override fun isExportEnabled(): Boolean {
        return delegate.isExportEnabled()
    }

    override fun isFilterEnabled(): Boolean {
        return delegate.isFilterEnabled()
    }

    override fun isSortEnabled(): Boolean {
        return delegate.isSortEnabled()
    }

    override fun getHeaderNames(): Array<String> {
        return delegate.getHeaderNames()
    }

    override fun isPagingEnabled(): Boolean {
        return delegate.isPagingEnabled()
    }

    override fun isDetailEnabled(): Boolean {
        return delegate.isDetailEnabled()
    }

    override fun isRefreshEnabled(): Boolean {
        return delegate.isRefreshEnabled()
    }

    override fun getColumnNames(): Array<String> {
        return delegate.getColumnNames()
    }
}
