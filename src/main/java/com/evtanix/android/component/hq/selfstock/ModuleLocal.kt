/*
 * Binds DatabaseLocalSource to ISelfCodeLocalSource for injection; without @InstallIn, it applies
 * only where explicitly included.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.source.ISelfCodeLocalSource
import dagger.Binds
import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck

@Module
@DisableInstallInCheck
abstract class ModuleLocal {
    @Binds
    abstract fun provideSource(source: DatabaseLocalSource): ISelfCodeLocalSource
}
