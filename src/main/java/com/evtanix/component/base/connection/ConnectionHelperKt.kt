/*
 * Adds a request path whose replies go to a LifecycleClient bound to a lifecycle owner.
 * ConnectionHelper.register's result is stored with setCodeC before request() is called.
 */
@file:JvmName("ConnectionHelperKt")

package com.evtanix.component.base.connection

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.lib.communication.IRequestBuilder
import com.evtanix.middleware.data.StuffBaseStruct

fun IRequestBuilder.requestWithLifecycle(lifecycleOwner: LifecycleOwner, handler: ((StuffBaseStruct) -> Unit)?) {
    // On the main thread, registration and the request run synchronously. From any other thread
    // they are posted through mainExecutor, so the request is sent only after this function has
    // returned.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.setCodeC(ConnectionHelper.register(lifecycleOwner, handler))
        this.request()
    } else {
        // 注册生命周期观察者需要在主线程中进行
        GlobalExecutor.mainExecutor.execute(Runnable { registerAndRequest(lifecycleOwner, handler, this) })
    }
}

private fun registerAndRequest(lifecycleOwner: LifecycleOwner, handler: ((StuffBaseStruct) -> Unit)?, requestBuilder: IRequestBuilder) {
    requestBuilder.setCodeC(ConnectionHelper.register(lifecycleOwner, handler))
    requestBuilder.request()
}
