/*
 * Runs as a WorkManager job that logs out of the trading session through ITradeAuthService. The
 * job reports success only when the logout callback yields LogOutSuccess.
 */
package com.evtanix.component.wt.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.router.Router
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WtLoginKeepWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    // 登出成功时任务成功, 否则失败
    override suspend fun doWork(): Result = suspendCoroutine { cont ->
        val service = Router.getService(ITradeAuthService::class.java)
        // Without the service, the job resumes at once with failure. The early return keeps
        // logOutWt from being called.
        if (service == null) {
            cont.resume(Result.failure())
            return@suspendCoroutine
        }
        // doWork stays suspended until logOutWt invokes this callback, so the job's result waits
        // on it. Each branch resumes exactly once.
        service.logOutWt {
            if (it is LoginResult.LogOutSuccess) {
                cont.resume(Result.success())
            } else {
                cont.resume(Result.failure())
            }
        }
    }
}
