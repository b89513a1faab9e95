/*
 * Holds two shared RuntimeDataPool instances for the whole process.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.runtime

object OrientationRuntime {

    val primaryPool = RuntimeDataPool()
    val secondaryPool = RuntimeDataPool()

}
