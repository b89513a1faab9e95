/*
 * Builds ViewModels for ViewModelProvider and passes the shared IDataRepository to every
 * BaseViewModel subclass.
 */
package com.evtanix.component.wt.bse.feature.base.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.mvvm.BaseViewModel

/**
 * ViewModel的工厂类，用于创建以IDataRepository为构造参数的BaseViewModel实例。
 * @param dataRepository 传入IDataRepository类型数据。
 */
class DataRepositoryViewModelFactory(
    val dataRepository: IDataRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (BaseViewModel::class.java.isAssignableFrom(modelClass)) {
            // Reflection needs a public constructor that takes exactly one IDataRepository, or
            // getConstructor throws NoSuchMethodException.
            modelClass
                .getConstructor(IDataRepository::class.java)
                .newInstance(dataRepository)
        } else {
            // Other ViewModels fall back to NewInstanceFactory's no-argument construction.
            super.create(modelClass)
        }
    }
}
