package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.source.ISelfCodeLocalSource
import javax.inject.Inject

/**
 * 自选仓库
 */
class SelfStockLocalRepository @Inject constructor(
    override val source: ISelfCodeLocalSource
) : ISelfCodeLocalRepository
