/*
 * Server-change page that builds its ServerChangePresenter on the default connection manager. The
 * !! makes presenter creation throw if that manager is still null.
 */
package com.evtanix.android.component.server

import android.content.Context
import android.util.AttributeSet
import com.evtanix.net.ConnectionServiceHelper

class HQServerChangePage : BaseServerChangePage {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun createPresenter(): ServerChangePresenter {
        return ServerChangePresenter(this, ConnectionServiceHelper.defaultConnectionManager!!)
    }
}
