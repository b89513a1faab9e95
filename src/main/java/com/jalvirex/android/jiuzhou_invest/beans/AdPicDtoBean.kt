/*
 * Read-only data for one carousel picture: its sort order and image URL.
 */
package com.jalvirex.android.jiuzhou_invest.beans

class AdPicDtoBean {
    var sort: Int = 0
        private set
    val picUrl: String = ""
}
