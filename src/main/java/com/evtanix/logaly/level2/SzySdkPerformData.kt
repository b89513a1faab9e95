/*
 * Holds timing, page, frame, API and component identity and error details for one SDK call.
 */
package com.evtanix.logaly.level2

class SzySdkPerformData {
    var endTime: Long = 0
    var startTime: Long = 0
    var pageId = -1
    var frameId = -1
    var apiId = -1
    var apiName: String? = ""
    var componentId = -1L
    var componentName = ""
    var errorCode = -1
    var errorInfo = ""
}
