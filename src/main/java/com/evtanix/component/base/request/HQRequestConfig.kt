/*
 * Process-wide mutable holder for a frame id and a request type, both -1 until assigned.
 */
package com.evtanix.component.base.request

object HQRequestConfig {

    var frameId: Int = -1
    var requestType: Int = -1

}
