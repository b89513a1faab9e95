/*
 * Holds a confirmation result: a success flag, a title and a message.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

data class ConfirmDataBean(var isSuccess: Boolean, var title: String, var msg: String) {
    // The names the pages read.
    val successFlag: Boolean get() = isSuccess
    val titleText: String get() = title
    /**
     * Read live from msg, so reassigning msg changes it.
     */
    val message: String get() = msg
}
