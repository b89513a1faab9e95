/*
 * Singleton registry that groups AppTask instances by Type and runs each group in insertion order
 * on the calling thread. addTask and removeTasks are serialized by one lock. runTasks marks a type
 * as launched after its tasks finish, and isLaunched reports that mark. Removing a group closes
 * every CloseableAppTask in it.
 */
package com.evtanix.app.frame

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AppTaskLauncher private constructor() {
    companion object {
        private val launcher = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppTaskLauncher()
        }

        fun getLauncher(): AppTaskLauncher = launcher.value
    }

    private val lock = ReentrantLock()
    private val tasks: MutableMap<Type, MutableList<AppTask>> = ConcurrentHashMap()
    private val launchedTypes: MutableList<Type> = mutableListOf()

    fun isLaunched(type: Type): Boolean = launchedTypes.contains(type)

    fun runTasks(type: Type) {
        tasks[type]?.apply { forEach(AppTask::run) }
        // A type with no registered tasks is still marked launched, and removeTasks does not clear
        // this mark.
        launchedTypes.add(type)
    }

    fun addTask(type: Type, task: AppTask) {
        lock.withLock {
            // Appends to the existing list, or stores a new one-element list when the type has
            // none yet.
            tasks[type].apply { this?.add(task) ?: kotlin.run { tasks[type] = mutableListOf(task) } }
        }
    }

    fun removeTasks(type: Type) {
        lock.withLock {
            tasks.remove(type)?.forEach {
                if (it is CloseableAppTask) {
                    it.close()
                }
            }
        }
    }

}
