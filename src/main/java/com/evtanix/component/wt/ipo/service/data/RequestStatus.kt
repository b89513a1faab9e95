package com.evtanix.component.wt.ipo.service.data

/**
 * Outcome of an IPO data request, carried by IPODataResult.
 */
enum class RequestStatus {
    Success,
    Failed
}
