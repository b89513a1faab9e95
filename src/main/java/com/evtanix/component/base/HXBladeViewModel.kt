package com.evtanix.component.base

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.blade.uiframework.uicontroller.viewmodel.BaseBladeViewModel
import com.evtanix.component.base.concurrent.GlobalExecutor

/**
 * ViewModel of a blade page: follows the page's lifecycle once attached, runs [onInit] when the
 * page is first created and carries messages (toast, dialog, custom) for the page to show.
 */
open class HXBladeViewModel : BaseBladeViewModel() {

    private val _messageInfo = MutableLiveData<MessageInfo>()

    /** Messages for the page; the page shows them while it is started. */
    val messageInfo: LiveData<MessageInfo> = _messageInfo

    private var initialized = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A ViewModel shared by several pages is initialised only once.
        if (!initialized) {
            initialized = true
            onInit()
        }
    }

    /** Called once, when the first page this ViewModel is attached to is created. */
    open fun onInit() {
    }

    /** Hands a message to the page; null is ignored. */
    fun setMessage(messageInfo: MessageInfo?) {
        if (messageInfo == null) {
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _messageInfo.value = messageInfo
        } else {
            _messageInfo.postValue(messageInfo)
        }
    }

    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            GlobalExecutor.mainExecutor.execute(runnable)
        }
    }

    fun runOnMainThread(block: () -> Unit) {
        runOnMainThread(Runnable { block() })
    }
}
