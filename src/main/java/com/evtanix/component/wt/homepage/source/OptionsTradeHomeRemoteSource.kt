/*
 * Sets up RemoteHomeSource for the option trade home page: isElder selects the elder or standard
 * config file, FIRSTPAGE_QS file, preference key and URL string resource.
 */
package com.evtanix.component.wt.homepage.source

import com.evtanix.component.wt.homepage.application
import com.evtanix.plat.android.R

internal class OptionsTradeHomeRemoteSource(
    val isElder: Boolean = false
) : RemoteHomeSource(
    if (isElder) ELDER_PAGE_CONFIG_FILE else PAGE_CONFIG_FILE,
    if (isElder) ELDER_FIRSTPAGE_QS_FILE else FIRSTPAGE_QS_FILE,
    if (isElder) ELDER_PAGE_CONFIG_SP_KEY else PAGE_CONFIG_SP_KEY,
    application.resources.getString(
        if (isElder) R.string.dynamic_weituo_option_firstpage_config_url_qs_elder else R.string.dynamic_weituo_option_firstpage_config_url_qs
    )
)
