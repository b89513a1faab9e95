/*
 * Configures RemoteHomeSource for margin trading, choosing the elder or standard home-page file,
 * query-string file, preference key and config URL resource once, from isElder at construction.
 */
package com.evtanix.component.wt.homepage.source

import com.evtanix.component.wt.homepage.application
import com.evtanix.plat.android.R

class MarginTradeHomeRemoteSource(val isElder: Boolean = false) : RemoteHomeSource(
    if (isElder) elderHomePageFileName else homePageFileName,
    if (isElder) elderFirstPageQsFileName else firstPageQsFileName,
    if (isElder) spKeyElderConfig else spKeyConfig,
    application.resources.getString(if (isElder) R.string.dynamic_weituo_rzrq_firstpage_config_url_qs_elder else R.string.dynamic_weituo_rzrq_firstpage_config_url_qs)
)
