/*
 * Callback that passes related-ETF quote data or request failures to a listener.
 */
package com.evtanix.hq.uicomponent.fenshi.etfrelated

interface OnRelatedEtfDataArriveListener {
    fun notifyDataArrive(dataModel: RelatedEtfDataModel)
    fun notifyDataError(e: Exception)
}
