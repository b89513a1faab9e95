/*
 * Specialises RemoteHomeSource for the trade homepage, choosing the elder or standard asset name,
 * cache file name, preference key and config URL string resource according to isElder.
 */
package com.evtanix.component.wt.homepage.source

import com.evtanix.component.wt.homepage.application
import com.evtanix.plat.android.R

class TradeHomeRemoteSource(val isElder: Boolean = false) : RemoteHomeSource(
    if (isElder) TRANSACTION_PAGE_ELDER_FILE else TRANSACTION_PAGE_FILE,
    if (isElder) WEITUO_FIRSTPAGE_ELDER_FILE else WEITUO_FIRSTPAGE_FILE,
    if (isElder) TRANSACTION_PAGE_ELDER_SP_KEY else TRANSACTION_PAGE_SP_KEY,
    application.resources.getString(if (isElder) R.string.dynamic_weituo_firstpage_config_url_qs_elder else R.string.dynamic_weituo_firstpage_config_url_qs)
) {

}
