/*
 * Provides the page's ViewModelProvider factory, a DataRepositoryViewModelFactory built on the
 * repository returned by ServiceLocator.
 */
package com.evtanix.component.wt.bse.feature.withdrawal

import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.wt.bse.feature.base.ServiceLocator
import com.evtanix.component.wt.bse.feature.base.data.DataRepositoryViewModelFactory

class WithdrawalPage : BaseWithdrawalPage() {


    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return DataRepositoryViewModelFactory(ServiceLocator.getRepository())
    }
}
