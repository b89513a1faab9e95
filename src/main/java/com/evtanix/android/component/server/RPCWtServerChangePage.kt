/*
 * Server-change page that builds its ServerChangePresenter on the active connection manager
 * instead. The !! makes presenter creation throw if that manager is null.
 */
package com.evtanix.android.component.server

import android.content.Context
import android.util.AttributeSet
import com.evtanix.net.ConnectionServiceHelper

class RPCWtServerChangePage : BaseServerChangePage {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun createPresenter(): ServerChangePresenter {
        return ServerChangePresenter(this, ConnectionServiceHelper.activeConnectionManager!!)
    }
}
