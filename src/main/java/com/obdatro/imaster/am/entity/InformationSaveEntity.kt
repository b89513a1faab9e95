/*
 * Holds a single serialNo string for a saved-information record.
 */
package com.obdatro.imaster.am.entity

class InformationSaveEntity {
    var serialNo = ""
}
