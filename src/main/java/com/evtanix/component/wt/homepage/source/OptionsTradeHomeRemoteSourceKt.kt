/*
 * Names the option trade home page's config file, FIRSTPAGE_QS text file and preference key, each
 * in a standard and an elder variant.
 */
package com.evtanix.component.wt.homepage.source

const val PAGE_CONFIG_FILE = "optionTradePage.json"

const val FIRSTPAGE_QS_FILE = "weituo_option_firstpage_qs.txt"

const val PAGE_CONFIG_SP_KEY = "sp_key_option_page_config"

const val ELDER_PAGE_CONFIG_FILE = "optionTradePageElder.json"

const val ELDER_FIRSTPAGE_QS_FILE = "weituo_option_firstpage_qs_elder.txt"

const val ELDER_PAGE_CONFIG_SP_KEY = "sp_key_option_page_elder_config"
