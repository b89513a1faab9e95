/*
 * Carries one fixed event-name string, the same for every instance.
 */
package com.evtanix.quotes.core.templatemodule.curve

/**
 * 浮窗打开关闭
 */
internal class QuoteCurveAreaEvent {
    val eventName: String = "ON_CURVE_CURSOR_VISIBLE_CHANGED"
}
