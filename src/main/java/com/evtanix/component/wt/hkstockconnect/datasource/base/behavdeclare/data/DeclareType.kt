package com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data

/**
 * Kind of a company-behaviour declaration: id is the code sent in OEM field 34827, desc the label.
 */
enum class DeclareType(val id: String, val desc: String) {
    DECLARE("1", "申报"),
    CANCEL("2", "撤单"),
    QUERY("3", "查询"),
    UNDEFINED("", "")
}
