/*
 * Runs Runnables repeatedly on GlobalHandler until they are cancelled, keeping the live tasks as
 * hash codes in a shared Vector. schedule records the hash and posts a PeriodicTask, which runs
 * the task and then reposts itself after its period for as long as the hash remains. cancel and
 * cancelAll only remove hashes, so each loop ends at its next turn.
 */
package com.evtanix.android.component.yidong.dpbidyd.common

import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import java.util.Vector

class TimerHelper {
    companion object {
        private const val tag: String = "TimerHelper"

        private const val defaultPeriod: Long = 10000L

        private val taskHashes: Vector<Int> = Vector()

        fun schedule(runnable: Runnable, period: Long): Boolean {
            // A Runnable whose hashCode is already recorded is refused with false. The first run
            // is posted without delay.
            return if (!taskHashes.contains(runnable.hashCode())) {
                taskHashes.add(runnable.hashCode())
                GlobalHandler.post(PeriodicTask(runnable, period))
                true
            } else {
                Logger.withTag(tag).log("${tag}_schedule(): timer not executed cause task has exist.")
                false
            }
        }

        fun cancel(runnable: Runnable?) {
            if (runnable != null) {
                taskHashes.remove(runnable.hashCode())
            }
        }

        fun cancelAll() {
            taskHashes.clear()
        }

        class PeriodicTask(val task: Runnable, val periodMillis: Long): Runnable {
            override fun run() {
                if (taskHashes.contains(task.hashCode())) {
                    task.run()
                    // The hash is checked on each turn, so a cancel takes effect within one
                    // period; a run already under way is not interrupted.
                    GlobalHandler.postDelayed(this, periodMillis)
                } else {
                    Logger.withTag(tag).log("MyRunnable_run(): timer is stopping cause task has removed.")
                }
            }
        }
    }
}
