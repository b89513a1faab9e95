/*
 * Gives a page a ViewModel and shows that ViewModel's messages as toasts or dialogs. In onCreate
 * the page uses the VM from provideViewModel, or else builds one in its own lazily made store. If
 * the VM is a BaseViewModel, its messageInfo is observed and each message goes through
 * handleMessage by type. The store is cleared on ON_DESTROY.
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
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.view.HXToast
import com.evtanix.component.base.BasePage
import com.evtanix.component.base.MessageInfo

/**
 * 使用ViewModel
 *
 */
@Suppress("UNCHECKED_CAST")
open class BaseMvvmPage<VB : ViewBinding, VM : ViewModel> : BasePage<VB>() {

    private val viewModelStoreLazy = lazy {
        ViewModelStore()
    }

    /**
     * Open so a subclass can supply another store; createViewModel and the ON_DESTROY clear both
     * read this getter, so an override also changes which store is cleared.
     */
    open val viewModelStore: ViewModelStore
        get() = viewModelStoreLazy.value

    /*Page中的ViewModel*/
    lateinit var viewModel: VM

    init {
        lifecycle.addObserver(LifecycleEventObserver(::onLifecycleEvent))
    }

    /**
     * 如果需要共享VM，如Activity中的VM，需要直接给子Page中提供Activity的VM就可以
     */
    open fun provideViewModel(): VM? = null

    /**
     * 处理Toast跟AlertDialog，其他类型交给showCustomMessage
     */
    private fun handleMessage(messageInfo: MessageInfo) {
        // A message with no content is dropped before its type is checked, so showCustomMessage
        // never sees one either.
        if (messageInfo.content == null) {
            return
        }
        // For example, type 0 shows a toast, type 1 a cancelable dialog with one button, and any
        // other value, such as 2, goes to showCustomMessage.
        when (messageInfo.type) {
            0 -> {
                HXToast.makeText(context, messageInfo.content, HXToast.DURATION_MEDIUM).show()
            }
            1 -> {
                HXDialogHelper.getSimpleDialogBuilder()
                    .setCancelable(true)
                    .setPositiveButton("确定")
                    .setTitle(messageInfo.title)
                    .setMessage(messageInfo.content)
                    .create(context)
                    .show()
            }
            else -> {
                showCustomMessage(messageInfo)
            }
        }
    }

    open fun showCustomMessage(messageInfo: MessageInfo) {
    }

    override fun onCreate() {
        super.onCreate()
        // A provided VM is neither put in viewModelStore nor attached here, so its init and
        // clearing stay with whoever owns it.
        viewModel = provideViewModel() ?: createViewModel()
        // This check runs on the result of either path, so a shared BaseViewModel's messages also
        // show on this page.
        if (viewModel is BaseViewModel) {
            observeMessages(viewModel as BaseViewModel)
        }
    }

    open fun getViewModelFactory(): ViewModelProvider.Factory? = null

    fun createViewModel(): VM {
        // Throws when findGenericsClass gives null, unless provideViewModel already returned a VM.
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
            if (it is BaseViewModel) {
                it.attach(this@BaseMvvmPage, context.applicationContext as Application)
            }
        }
    }

    fun observeMessages(viewModel: BaseViewModel) {
        // The LiveData observation is bound to this page's lifecycle, so it is removed when the
        // page is destroyed.
        viewModel.messageInfo.observe(this@BaseMvvmPage, ::dispatchMessage)
    }

    private fun dispatchMessage(messageInfo: MessageInfo?) {
        messageInfo?.run {
            handleMessage(this)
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
