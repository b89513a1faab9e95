/*
 * Mutable holder of three nullable strings, each starting empty rather than null.
 */
package com.obdatro.business.opening.bean

class openProgListBean{
    var title :String? = ""
    var time  :String? = ""
    var pass  :String? = ""
}
