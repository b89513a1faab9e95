package com.evtanix.component.wt.transaction.holding.batch

import com.evtanix.component.wt.transaction.service.ITransactionServiceManager

interface IBatchConfigService {
    fun getMaxSelectCount(): Int

    fun getDefaultSelectIndex(): Int

    companion object {
        val instance: IBatchConfigService
            get() = ITransactionServiceManager.getInstance().getBatchConfigService()

        fun getConfigService(): IBatchConfigService? {
            return ITransactionServiceManager.getInstance().getBatchConfigService()
        }
    }
}
