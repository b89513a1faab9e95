/*
 * Holds one process-wide GlobalUiControllerLifecycle, created when the object initializes and
 * exposed as a JVM static field and a static getter.
 */
package com.evtanix.app

import kotlin.jvm.JvmStatic

object GlobalUiControllerLifecycleSingleton {
    // 全局单例持有一个GlobalUiControllerLifecycle
    @JvmField
    val lifecycle: GlobalUiControllerLifecycle

    init {
        lifecycle = GlobalUiControllerLifecycle()
    }

    @JvmStatic
    fun getLifecycle(): GlobalUiControllerLifecycle {
        return lifecycle
    }
}
