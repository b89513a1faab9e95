/*
 * Gives BasePageQueue pages a ViewModel the way BaseMvvmPageNavi does. A VM from provideViewModel
 * wins; otherwise one is built through ViewModelProvider in this page's own store, and a
 * BaseViewModel is attached to the page. The store is cleared on ON_DESTROY, and messageInfo is
 * not observed here.
 */
package com.evtanix.component.base.mvvm

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.BasePageQueue

@Suppress("UNCHECKED_CAST")
open class BaseMvvmPageQueue<VB : ViewBinding, VM : ViewModel> : BasePageQueue<VB>() {

    private val viewModelStoreLazy = lazy {
        ViewModelStore()
    }

    val viewModelStore: ViewModelStore
        get() = viewModelStoreLazy.value

    /*Page中的ViewModel*/
    lateinit var viewModel: VM

    /**
     * Registered in init, so the ON_DESTROY clear is in place before onCreate builds any VM.
     */
    init {
        lifecycle.addObserver(LifecycleEventObserver(::onLifecycleEvent))
    }

    /**
     * 如果需要共享VM，如Activity中的VM，需要直接给子Page中提供Activity的VM就可以
     */
    open fun provideViewModel(): VM? = null

    override fun onCreate() {
        super.onCreate()
        viewModel = provideViewModel() ?: createViewModel()
    }

    /**
     * Returning null lets ViewModelFactory choose AndroidViewModelFactory or NewInstanceFactory
     * based on the VM class.
     */
    open fun getViewModelFactory(): ViewModelProvider.Factory? = null

    private fun createViewModel(): VM {
        val viewModelClazz =
            findGenericsClass(ViewModel::class.java) as Class<VM>?
        viewModelClazz ?: throw RuntimeException(
            "Cannot find the default ViewModel of page[${this::class.java.simpleName}]"
        )
        return ViewModelProvider(
            viewModelStore,
            getViewModelFactory() ?: ViewModelFactory.createFactory(
                context.applicationContext as Application,
                viewModelClazz
            )
        )[viewModelClazz].also {
            // attach makes the VM observe this page's lifecycle and then runs its onInit.
            if (it is BaseViewModel) {
                it.attach(this@BaseMvvmPageQueue, context.applicationContext as Application)
            }
        }
    }

    private fun onLifecycleEvent(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                viewModelStore.clear()
            }
            else -> {}
        }
    }

}
