/*
 * Holds a single nationality value as a non-null string.
 */
package com.obdatro.business.opening.bean

class NationalityBean {
    var nationality = ""
}
