/*
 * Holds two nullable account strings, each defaulting to empty.
 */
package com.obdatro.business.opening.bean

class OpenChangeBean {
    var szAccount: String? = ""
    var shAccount: String? = ""
}
