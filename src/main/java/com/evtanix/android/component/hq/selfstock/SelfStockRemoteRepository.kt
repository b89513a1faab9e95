/*
 * Binds the remote code source to ISelfCodeRemoteRepository and exposes it through the overridden
 * source property.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.source.ISelfCodeRemoteSource
import javax.inject.Inject

class SelfStockRemoteRepository @Inject constructor(
    override val source: ISelfCodeRemoteSource
) : ISelfCodeRemoteRepository
