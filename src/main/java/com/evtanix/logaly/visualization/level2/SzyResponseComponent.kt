/*
 * Component-level response holding package and component ids, both -1 until set.
 */
package com.evtanix.logaly.visualization.level2

import com.evtanix.logaly.core.network.BaseResponse

class SzyResponseComponent : BaseResponse() {
    var packageId = -1
    var componentId = -1L

    override fun printResponseLog() {
    }
}
