/*
 * Creates view models that need the module's repository. BaseViewModel subclasses receive it
 * through their constructor, and all other types fall back to NewInstanceFactory.
 */
package com.evtanix.component.wt.bondconversionresale.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.bondconversionresale.repo.ConvertResaleRepository

class ConvertResaleViewModelFactory constructor(private val repository: ConvertResaleRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (BaseViewModel::class.java.isAssignableFrom(modelClass)) {
            // Any BaseViewModel subclass asked for here needs a public constructor that takes
            // exactly one ConvertResaleRepository. Otherwise getConstructor throws
            // NoSuchMethodException.
            modelClass.getConstructor(ConvertResaleRepository::class.java).newInstance(repository)
        } else {
            super.create(modelClass)
        }
    }
}
