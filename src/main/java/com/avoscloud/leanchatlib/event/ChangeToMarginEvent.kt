/*
 * Event flag telling a receiver whether to go to the root screen.
 */
package com.avoscloud.leanchatlib.event

data class ChangeToMarginEvent(val isToRoot: Boolean=false) {
//是否跳转到Root
}
