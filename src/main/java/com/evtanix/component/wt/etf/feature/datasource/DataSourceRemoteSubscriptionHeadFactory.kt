/*
 * Wraps a no-argument factory and is itself callable through delegation, and by default each call
 * builds a new DelegateInfoHeadRPC.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.evtanix.component.wt.etf.feature.datasource.bean.DelegateInfoHeadRPC

@JvmInline
internal value class DataSourceRemoteSubscriptionHeadFactory(
    private val factory: () -> DelegateInfoHeadRPC =
        {
            DelegateInfoHeadRPC()
        }
) : () -> DelegateInfoHeadRPC by factory
