/*
 * Pairs a grid of string values with a grid of int colors and a label.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

class HqLevelInfoBean(
    val values: Array<Array<String>>,
    val colors: Array<IntArray>
) {
    /**
     * Empty until assigned after construction.
     */
    var label:String = ""
}
