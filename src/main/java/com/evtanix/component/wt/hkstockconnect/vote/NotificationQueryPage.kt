/*
 * Vote and restricted-cancellation notice page whose view models come from an injected factory
 * qualified by NotificationQuery.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.hkstockconnect.BaseTransactionBladeModule.NotificationQuery
import javax.inject.Inject

/**
 * 表决及限制撤单消息公告
 */
@HXPageEntryPoint
class NotificationQueryPage : Hilt_NotificationQueryPage() {

    /**
     * Filled by injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @NotificationQuery
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Every default view model lookup on this page goes through the injected factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        factory

}
