/*
 * Schedules runnables on a HandlerThread's looper, either once or repeating at a set interval, and
 * lets callers stop or retime them. postRunnable wraps each runnable in a task and records it in a
 * lock-guarded list. The task reposts itself on each run until its quit flag is set. cancelAll and
 * removeRunnable only set that flag and drop the list entry, so a run that is already posted still
 * happens once, sees the flag and stops without posting again.
 */
package com.evtanix.base

import android.os.Handler
import android.os.HandlerThread

class HandlerThreadScheduler( var handlerThread: HandlerThread, var callback: Callback) : Handler(handlerThread.looper, callback) {
    private val lock = Any()
    private val tasks: ArrayList<ScheduleRunnableTask> = ArrayList()
    inner class ScheduleRunnableTask(var runnable: Runnable, var cycleTime: Long = 0) : Runnable {
        var quit: Boolean = false
        // Kept so that resetCycleTime can return to the interval given at construction.
        private val initCycleTime: Long = cycleTime
        override fun run() {
            if (!quit) {
                // Reposting before running measures the period from the start of each run.
                // cycleTime is read here, so a change applies from the next repost: if 1000 ms is
                // changed to 5000 ms mid-wait, the pending run still comes after 1000 ms and later
                // ones come every 5000 ms.
                postDelayed(this, cycleTime)
                runnable.run()
            }

        }

        fun updateCycleTime(time: Long) {
            cycleTime = time
        }

        fun resetCycleTime() {
            cycleTime = initCycleTime

        }
    }

    fun cancelAll(): Boolean {
        synchronized(lock,{
            for (task in tasks) {
                task.quit = true
            }
            tasks.clear()
        })

        return true
    }

    fun resetCycleTimes() {
        synchronized(lock) {
            for (task in tasks) {
                task.resetCycleTime()
            }
        }
    }

    fun postRunnable(runnable: Runnable?, cycleTime: Long = 0) {
        runnable?.let {
            val task = ScheduleRunnableTask(runnable = runnable, cycleTime = cycleTime)
            synchronized(lock,{
                tasks.add(task)
            })

            // A positive cycleTime also delays the first run by one interval; otherwise the first
            // run is posted at once.
            if (cycleTime > 0) {
                this.postDelayed(task, cycleTime)
            } else {
                this.post(task)
            }
        }

    }

    fun setCycleTimes(time: Long) {
        synchronized(lock,{
            for (task in tasks) {
                task.updateCycleTime(time)
            }
        })
    }

    fun removeRunnable(runnable: Runnable?) {
        runnable?.let {
            synchronized(lock,{
                val iterator = tasks.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // Matches by equality and stops at the first hit, so if the same runnable was
                    // posted twice, only one of its tasks is stopped per call.
                    if (next.runnable == runnable) {
                        next.quit = true
                        iterator.remove()
                        break
                    }
                }
            })
        }
    }
}
