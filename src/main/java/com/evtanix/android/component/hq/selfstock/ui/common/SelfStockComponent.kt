/*
 * Dagger component that fills SourceRepository's injected fields from the remote and local
 * modules. Call inject on a repository before using those fields.
 */
package com.evtanix.android.component.hq.selfstock.ui.common

import com.evtanix.android.component.hq.selfstock.ModuleLocal
import com.evtanix.android.component.hq.selfstock.ModuleRemote
import com.evtanix.android.component.hq.selfstock.SourceRepository
import dagger.Component

@Component(modules = [ModuleRemote::class, ModuleLocal::class])
interface SelfStockComponent {
    fun inject(container: SourceRepository)
}
