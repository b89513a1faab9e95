/*
 * Runtime-visible annotation naming a task, its phase, and the names of tasks it depends on.
 */
package com.evtanix.app.frame

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class AppTaskInfo(
    val taskName: String,
    val type: Type,
    val dependentTasks: Array<String> = []
)
