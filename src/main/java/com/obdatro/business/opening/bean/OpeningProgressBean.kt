package com.obdatro.business.opening.bean

/**
 * One step of the opening progress list: its title, time, and pass = "true" once done.
 * isLastItem marks the final row, which is drawn without the connecting line.
 */
class OpeningProgressBean {
    var title: String? = null
    var time: String? = null
    var pass: String? = null
    var isLastItem: Boolean = false
}
