/*
 * Read-only ad template data holding button, coupon, product, title and subtitle texts plus a
 * numeric id and type; the numbers default to 0 and the texts to empty strings.
 */
package com.jalvirex.android.jiuzhou_invest.beans

class AdTemplatetBean {
    var id: Long = 0
        private set
    var type: Int = 0
        private set
    val button: String = ""
    val content: String = ""
    val couponAmount: String = ""
    val couponDesc: String = ""
    val couponLabel: String = ""
    val productId: String = ""
    val productLabel1: String = ""
    val productLabel2: String = ""
    val productType: String = ""
    val title: String = ""
    val subTile: String = ""
}
