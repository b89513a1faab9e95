/*
 * Sentinel colors; the adapter maps colorUnset to the theme text color.
 */
package com.evtanix.component.wt.margintransaction.feature

object ColorConstant {
    //不设置颜色
    const val colorUnset = -1
    //透明颜色
    const val colorTransparent = 0
}
