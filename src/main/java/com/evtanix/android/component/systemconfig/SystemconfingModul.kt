/*
 * Dagger module that binds ISystemConfigHelper to the injectable no-op SystemConfigHelperImpl.
 */
package com.evtanix.android.component.systemconfig

import com.evtanix.systemconfig.component.ISystemConfigHelper
import dagger.Binds

@dagger.Module
abstract class SystemconfingModul {
    @Binds
    abstract fun bind(systemConfigHelperImpl: SystemConfigHelperImpl): ISystemConfigHelper
}
