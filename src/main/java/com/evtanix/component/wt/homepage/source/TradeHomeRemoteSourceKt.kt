/*
 * Names of the bundled asset configs, the cached download files and the preference keys that hold
 * each cache's date stamp, given as standard and elder pairs.
 */
@file:JvmName("TradeHomeRemoteSourceKt")

package com.evtanix.component.wt.homepage.source

const val TRANSACTION_PAGE_FILE = "transactionPage.json"
const val WEITUO_FIRSTPAGE_FILE = "weituo_firstpage_qs.txt"
const val TRANSACTION_PAGE_SP_KEY = "sp_key_transaction_page_config"
const val TRANSACTION_PAGE_ELDER_FILE = "transactionPageElder.json"
const val WEITUO_FIRSTPAGE_ELDER_FILE = "weituo_firstpage_qs_elder.txt"
const val TRANSACTION_PAGE_ELDER_SP_KEY = "sp_key_transaction_page_elder_config"
