/*
 * Holds the fields of one file element from the update list; versionCode stays 0 when absent.
 */
package com.evtanix.appupdate.oem

class FilelistBean{
    var type: String? = null
    var option: String? = null
    var purpose: String? = null
    var appletVersion: String? = null
    var fileName: String? = null
    var url: String? = null
    var tip: String? = null
    var versionCode: Int = 0
}
