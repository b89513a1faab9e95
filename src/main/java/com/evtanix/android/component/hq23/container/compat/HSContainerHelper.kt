/*
 * Chooses the elder or normal helper and container factory by asking ElderVersionManagerService on
 * every check. Helpers share an inflater from the context and a lazily built font-ignoring
 * wrapper.
 */
package com.evtanix.android.component.hq23.container.compat

import android.content.Context
import android.view.LayoutInflater
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService
import com.evtanix.lib.hxui.font.ignore.HXUIIgnoreFontSettingContextWrapper
import kotlin.LazyThreadSafetyMode

abstract class HSContainerHelper (context: Context) {
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * NONE mode is unsynchronized, so first access from two threads can build two wrappers.
     */
    internal val ignoreFontSettingContext: HXUIIgnoreFontSettingContextWrapper by lazy(LazyThreadSafetyMode.NONE) {
        HXUIIgnoreFontSettingContextWrapper(context)
    }

    fun createCompatContainer() = if (isElderVersion3) CompatContainerElder(inflater) else CompatContainerNormal(inflater)

    companion object {
        fun createHelper(context: Context) : HSContainerHelper {
            return if (isElderVersion3) HSContainerHelperElder(context) else HSContainerHelperNormal(context)
        }

        // The getter queries on each read, so a mode change can make the helper and the container
        // disagree.
        val isElderVersion3: Boolean
            get() = HQRuntime.getHQService(ElderVersionManagerService::class.java).isElderVersion
    }
}
