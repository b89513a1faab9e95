/*
 * Binds MiddleSource to ISelfCodeRemoteSource for injection; without @InstallIn, it applies only
 * where explicitly included.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.source.ISelfCodeRemoteSource
import dagger.Binds
import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck

@Module
@DisableInstallInCheck
abstract class ModuleRemote {
    @Binds
    abstract fun provideSource(source: MiddleSource): ISelfCodeRemoteSource
}
