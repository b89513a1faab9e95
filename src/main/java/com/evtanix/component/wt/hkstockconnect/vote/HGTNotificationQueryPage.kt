/*
 * Notification query page whose view models come from an injected factory qualified by
 * HGTNotificationQuery instead of the default one.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.hkstockconnect.BaseTransactionBladeModule.HGTNotificationQuery
import javax.inject.Inject

@HXPageEntryPoint
class HGTNotificationQueryPage : Hilt_HGTNotificationQueryPage() {


    /**
     * Filled by injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @HGTNotificationQuery
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Every default view model lookup on this page goes through the injected factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        factory
}
