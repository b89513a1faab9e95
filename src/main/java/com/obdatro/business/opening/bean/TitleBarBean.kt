/*
 * Mutable holder that pairs a title string with an integer background value.
 */
package com.obdatro.business.opening.bean

class TitleBarBean {
    var titleName:String = ""
    var titleBg:Int = 0
}
