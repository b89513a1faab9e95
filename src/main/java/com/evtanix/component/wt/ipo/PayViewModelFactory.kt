/*
 * Creates ViewModels for pay screens. Any BaseViewModel subclass is built by reflection through
 * its public constructor that takes a single PayRepository, and it receives the factory's
 * repository. Other classes go to the default no-argument factory.
 */
package com.evtanix.component.wt.ipo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.ipo.repository.PayRepository

internal class PayViewModelFactory(private val repository: PayRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (BaseViewModel::class.java.isAssignableFrom(modelClass)) {
            // getConstructor throws NoSuchMethodException if the subclass has no public
            // constructor that takes exactly one PayRepository.
            val constructor = modelClass.getConstructor(PayRepository::class.java)
            val instance = constructor.newInstance(repository)
            // This cast cannot fail, because the instance was built from modelClass itself.
            instance as T
        } else {
            super.create(modelClass)
        }
    }

}
