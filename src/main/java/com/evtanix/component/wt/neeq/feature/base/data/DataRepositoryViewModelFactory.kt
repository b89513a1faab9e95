/*
 * Builds view models that need the repository. Any BaseViewModel subclass is created through its
 * constructor taking an IDataRepository; other classes use the default creation.
 */
package com.evtanix.component.wt.neeq.feature.base.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.mvvm.BaseViewModel

@Suppress("UNCHECKED_CAST")
internal class DataRepositoryViewModelFactory(val dataRepository: IDataRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (BaseViewModel::class.java.isAssignableFrom(modelClass)) {
            // getConstructor finds only public constructors, so this throws NoSuchMethodException
            // unless one takes exactly an IDataRepository.
            modelClass.getConstructor(IDataRepository::class.java).newInstance(dataRepository)
        } else {
            super.create(modelClass)
        }
    }
}
