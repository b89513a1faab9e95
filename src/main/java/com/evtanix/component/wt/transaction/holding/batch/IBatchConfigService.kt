package com.evtanix.component.wt.transaction.holding.batch

import com.evtanix.component.wt.transaction.service.ITransactionServiceManager

interface IBatchConfigService {
    fun getMaxSelectCount(): Int

    fun getDefaultSelectIndex(): Int

    companion object {
        fun getConfigService(): IBatchConfigService? {
            return ITransactionServiceManager.getInstance().getBatchConfigService()
        }
    }
}
