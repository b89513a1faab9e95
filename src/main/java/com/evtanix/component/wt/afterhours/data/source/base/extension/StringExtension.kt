/*
 * Removes every hyphen from a string, so "12-34-5" becomes "12345".
 */
package com.evtanix.component.wt.afterhours.data.source.base.extension

/**
 * 去掉字符串中的-
 */
fun String.removeDashes(): String {
    return replace("-", "")
}
