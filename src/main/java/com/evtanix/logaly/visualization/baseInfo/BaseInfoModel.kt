/*
 * One selectable entry: its subject label, selection flag and key-value content.
 */
package com.evtanix.logaly.visualization.baseInfo

data class BaseInfoModel(
    var subject: String = ""
) {

    var dynamicData: (() -> Map<String, Any>)? = null

    var isSelect = false

    var firstLetter: String = ""

    var data: Map<String, Any> = mutableMapOf()
}
