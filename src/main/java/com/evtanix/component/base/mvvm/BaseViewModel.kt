/*
 * A ViewModel that is also a LifecycleOwner mirroring the page it is attached to, and that carries
 * messages for that page. attach subscribes it to the page's lifecycle. Each annotated handler
 * then forwards the same event to its own LifecycleRegistry, so requests sent through request
 * follow the page. setMessage feeds messageInfo, which the page observes.
 */
package com.evtanix.component.base.mvvm

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.requestWithLifecycle
import com.evtanix.lib.communication.IRequestBuilder
import com.evtanix.middleware.data.StuffBaseStruct

open class BaseViewModel : ViewModel(), LifecycleObserver, LifecycleOwner {

    /**
     * Set only by attach, so getApplication and context throw if read before attach runs.
     */
    private lateinit var _application: Application

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * 要展示给页面的消息
     */
    private val _messageInfo = MutableLiveData<MessageInfo>()
    val messageInfo: LiveData<MessageInfo> = _messageInfo

    fun attach(lifecycleOwner: LifecycleOwner, application: Application) {
        lifecycleOwner.lifecycle.addObserver(this)
        _application = application
        // Runs after _application is set, so onInit can use context; a provided VM that is never
        // attached never gets onInit.
        onInit()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = _application as T

    val context: Context
        get() = _application

    open fun onInit() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Each handler forwards the page's event unchanged, so this registry's state tracks the
        // page's.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Deliver a message to the page
     */
    fun setMessage(messageInfo: MessageInfo?) {
        // A null argument is ignored, so a message cannot be cleared this way.
        if (messageInfo != null) {
            // On the main thread the value is set at once; on other threads postValue is used, and
            // several posts made before the main thread runs deliver only the last one.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                _messageInfo.value = messageInfo
            } else {
                _messageInfo.postValue(messageInfo)
            }
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun runOnMainThread(runnable: Runnable) {
        GlobalExecutor.getInstance().execute(runnable)
    }

    fun runOnMainThread(block: () -> Unit) {
        GlobalExecutor.getInstance().execute { block() }
    }

    fun IRequestBuilder.request(handler: ((StuffBaseStruct) -> Unit)?) {
        // Passes this VM as the lifecycle owner, and that owner's state follows the attached page.
        this.requestWithLifecycle(this@BaseViewModel, handler)
    }

}
