/*
 * A serializable record of one file: its URL, type, name, format, descriptions and extra material
 * data, grouped by parentCode.
 */
package com.obdatro.imaster.am.entity

import java.io.Serializable

class InformationImageEntity : Serializable {
    var parentCode = 0
    var url = ""
    var fileType = ""
    var fileName = ""
    var fileFormat = ""
    var parentDescribe = ""
    var describe = ""
    var materialExtend = ""
}
