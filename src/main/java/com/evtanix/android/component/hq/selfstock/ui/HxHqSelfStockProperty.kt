package com.evtanix.android.component.hq.selfstock.ui

import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.router.Router

/**
 * Defaults: not selected, not editable, with header, footer and checkbox shown.
 */
open class HxHqSelfStockProperty {
    var selected: Boolean = false
    var editable: Boolean = false
    var showHeader: Boolean = true
    var showFooter: Boolean = true
    var showCheckbox: Boolean = true

    /** The self-stock module's switches; on by default, the optional views off. */
    var enabled: Boolean = true
    var fenshiPreviewEnabled: Boolean = false
    var hideTitleBar: Boolean = false
    var multiStockEnabled: Boolean = false

    val isSelfStockEnabled: Boolean
        get() = enabled

    /**
     * Whether the quote account is logged in, as the registered self-stock service reports it;
     * false when none is registered.
     */
    open val isLoggedIn: Boolean
        get() = Router.getService(ISelfStockService::class.java)?.isLogin(OnLoginCallback.LoginType.HQ) ?: false
}
