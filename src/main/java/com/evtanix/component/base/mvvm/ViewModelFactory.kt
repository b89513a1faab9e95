/*
 * Picks the stock androidx factory that can construct a given ViewModel class.
 */
package com.evtanix.component.base.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelFactory {

    fun <VM> createFactory(context: Application, viewModelClass: Class<VM>): ViewModelProvider.Factory {
        // AndroidViewModel subclasses need the Application in their constructor; other classes are
        // built through a no-argument constructor.
        return if (AndroidViewModel::class.java.isAssignableFrom(viewModelClass)) {
            ViewModelProvider.AndroidViewModelFactory(context)
        } else {
            ViewModelProvider.NewInstanceFactory()
        }
    }

}
