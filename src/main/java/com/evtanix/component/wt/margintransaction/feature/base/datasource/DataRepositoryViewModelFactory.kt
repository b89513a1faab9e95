/*
 * Creates view models for a ViewModelProvider, handing each BaseViewModel subclass the one shared
 * repository and leaving other classes to the default creation.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository

class DataRepositoryViewModelFactory(
    val dataRepository: IDataRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (BaseViewModel::class.java.isAssignableFrom(modelClass)) {
            // Needs a public constructor that takes exactly one IDataRepository, or getConstructor
            // throws NoSuchMethodException.
            modelClass.getConstructor(IDataRepository::class.java)
                .newInstance(dataRepository)
        } else {
            super.create(modelClass)
        }
    }
}
