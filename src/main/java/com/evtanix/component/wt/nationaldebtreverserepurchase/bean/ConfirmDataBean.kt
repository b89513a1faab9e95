package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

/**
 * All fields are vars, so reassigning one changes equals and hashCode.
 */
data class ConfirmDataBean(var isSuccess: Boolean, var title: String, var msg: String)
