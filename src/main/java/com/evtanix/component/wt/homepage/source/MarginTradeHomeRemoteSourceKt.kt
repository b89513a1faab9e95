/*
 * File names and shared-preference keys for the margin home config, each standard name paired with
 * an elder counterpart.
 */
package com.evtanix.component.wt.homepage.source

const val homePageFileName = "rzrqHomePage.json"
const val spKeyConfig = "sp_key_rzrq_page_config"
const val firstPageQsFileName = "weituo_rzrq_firstpage_qs.txt"

// 适老化相关
const val elderHomePageFileName = "rzrqHomePageElder.json"
const val spKeyElderConfig = "sp_key_rzrq_page_elder_config"
const val elderFirstPageQsFileName = "weituo_rzrq_firstpage_qs_elder.txt"
