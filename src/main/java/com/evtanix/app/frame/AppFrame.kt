/*
 * Process-wide entry point that registers one common task each for the APPLICATION and MAIN phases
 * on the shared AppTaskLauncher, and exposes calls to run, clear and query those phases. init must
 * come first, because it stores the application that getApplication returns and registers the
 * tasks that the run calls execute.
 */
package com.evtanix.app.frame

import android.app.Application
import com.evtanix.app.frame.tasks.CommonAppTask
import com.evtanix.app.frame.tasks.CommonMainTask
import com.evtanix.router.Router

object AppFrame {
    private lateinit var application: Application
    /**
     * Resolved once, when the object is first used; EmptyHook is used whenever Router returns
     * null.
     */
    private val hook: IAppFrameHook = Router.getService(IAppFrameHook::class.java) ?: EmptyHook()

    /**
     * Calling this before init throws, because the lateinit property is still unset.
     */
    fun getApplication() = application

    fun init(application: Application) {
        this.application = application
        initApplicationTasks()
        initMainTasks()
    }


    private fun initApplicationTasks() {
        AppTaskLauncher.getLauncher().addTask(Type.APPLICATION, CommonAppTask())
    }

    fun runApplicationTasks() {
        AppTaskLauncher.getLauncher().runTasks(Type.APPLICATION)
    }

    private fun initMainTasks() {
        AppTaskLauncher.getLauncher().addTask(Type.MAIN, CommonMainTask())
    }

    fun runMainTasks() {
        AppTaskLauncher.getLauncher().runTasks(Type.MAIN)
    }

    fun clearMainTasks() {
        AppTaskLauncher.getLauncher().removeTasks(Type.MAIN)
    }

    fun isMainLaunched(): Boolean {
        return AppTaskLauncher.getLauncher().isLaunched(Type.MAIN)
    }

    fun getHook(): IAppFrameHook = hook
}
