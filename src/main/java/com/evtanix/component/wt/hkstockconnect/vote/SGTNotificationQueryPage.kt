/*
 * SGT vote and restricted-cancellation notice page; its view models come from an injected factory
 * qualified by SGTNotificationQuery.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.hkstockconnect.BaseTransactionBladeModule.SGTNotificationQuery
import javax.inject.Inject

/**
 * sgt表决及限制撤单消息公告
 */
@HXPageEntryPoint
class SGTNotificationQueryPage : Hilt_SGTNotificationQueryPage(){


    /**
     * Filled by injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @SGTNotificationQuery
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Every default view model lookup on this page goes through the injected factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        factory
}
