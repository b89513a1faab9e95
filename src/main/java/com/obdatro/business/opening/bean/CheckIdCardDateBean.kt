/*
 * Result of an ID card date check, where only "Y" counts as success.
 */
package com.obdatro.business.opening.bean

class CheckIdCardDateBean {
    var success = ""
    var tips: String? = ""

    val isSuccess: Boolean
        get() = "Y" == success
}
