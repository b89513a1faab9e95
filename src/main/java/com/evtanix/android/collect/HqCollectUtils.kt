/*
 * Builds analytics parameter maps and sends click, page and module events, each tagged
 * COMPONENT_HQ, through EventManager. Module events are tracked as pairs in the shared openModules
 * map. trackModule records each view_open, drops a repeated open and drops a close that has no
 * matching open. closeAllModules sends a view_close for every still-open module, then empties the
 * map.
 */
package com.evtanix.android.collect

import android.view.View
import android.widget.TextView
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.eventcollect.bean.ClickEvent
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.bean.ModuleEvent
import com.evtanix.component.eventcollect.bean.PageEvent
import com.evtanix.component.eventcollect.core.EventManager

object HqCollectUtils {


/**
 * This maps "pageName_elementModuleName" to the view_open ModuleEvent sent for it, and an entry
 * stays only while that module counts as open.
 */
private val openModules = HashMap<String, Any>()

    fun trackClick(eventName: String) {
        EventManager.onEvent(ClickEvent(eventName, EventParam(), EventTag.COMPONENT_HQ))
    }

    fun trackPage(eventName: String, forwardPage: String) {
        val param = EventParam().apply {
            put(HqCollectParams.FORWARD_PAGE, forwardPage)
        }
        EventManager.onEvent(PageEvent(eventName, param, EventTag.COMPONENT_HQ))
    }

    fun trackButtonClick(eventName: String, value: String) {
        trackParam(eventName, HqCollectParams.BUTTON_NAME, value)
    }

    fun closeAllModules() {
        openModules.values.forEach {
            // Each close reuses the stored open event's parameters, so the close carries the same
            // page code, page name and module name.
            if (it is ModuleEvent && it.eventName=="view_open"){
                EventManager.onEvent(ModuleEvent("view_close",it.eventParam,EventTag.COMPONENT_HQ))
            }
        }
        // After clearing, the next view_open for any key is sent again.
        openModules.clear()
    }

    /**
     * This differs from the two-argument trackPage only by arity and sends page code and name
     * instead of a forward page.
     */
    fun trackPage(eventName: String, pageUnicode: String, pageName: String) = trackPageWithName(eventName, pageUnicode, pageName)

    fun trackPageWithName(eventName: String, pageUnicode: String, pageName: String) {
        val param = EventParam().apply {
            put(HqCollectParams.PAGE_UNICODE, pageUnicode)
            put(HqCollectParams.PAGE_NAME, pageName)
        }
        EventManager.onEvent(PageEvent(eventName, param, EventTag.COMPONENT_HQ))
    }

    fun trackParam(eventName: String, key: String, value: String) {
        val param = EventParam()
        // Each single-value helper wraps its one key and value in a map before sending a
        // ClickEvent. The variants differ only in the value type.
        val map = hashMapOf(key to value)
        param.putAll(map)
        EventManager.onEvent(ClickEvent(eventName, param, EventTag.COMPONENT_HQ))
    }

    fun trackBooleanParam(eventName: String, key: String, value: Boolean) {
        val param = EventParam()
        val map = hashMapOf(key to value)
        param.putAll(map)
        EventManager.onEvent(ClickEvent(eventName, param, EventTag.COMPONENT_HQ))
    }

    fun trackIntParam(eventName: String, key: String, value: Int) {
        val param = EventParam()
        val map = hashMapOf(key to value)
        param.putAll(map)
        EventManager.onEvent(ClickEvent(eventName, param, EventTag.COMPONENT_HQ))
    }

    /**
     * The caller's map is copied into the params as given, for example the result of
     * buildStockParams.
     */
    fun trackParams(eventName: String, paramMap: HashMap<String, Any>) {
        val param = EventParam()
        param.putAll(paramMap)
        EventManager.onEvent(ClickEvent(eventName, param, EventTag.COMPONENT_HQ))
    }

    fun trackModule(eventName: String,pageCode:String,pageName: String, elementModuleName: String) {
        // For example, page "Home" and module "Banner" give the key "Home_Banner". pageCode is not
        // part of the key.
        val key = "${pageName}_$elementModuleName"
        // A second view_open for a key that is already open is ignored, so duplicates are never
        // sent.
        if (openModules.containsKey(key) && eventName == "view_open"){
            return
        }
        // A view_close for a key that was never opened, or was already closed, is ignored.
        if (!openModules.containsKey(key) && eventName == "view_close"){
            return
        }
        val param = EventParam().apply {
            put(HqCollectParams.PAGE_UNICODE, pageCode)
            put(HqCollectParams.PAGE_NAME, pageName)
            put(HqCollectParams.ELEMENT_MODULE_NAME, elementModuleName)
        }
        val event = ModuleEvent(eventName, param, EventTag.COMPONENT_HQ)
        if (eventName == "view_open"){
            openModules.put(key, event)
        }else{
            openModules.remove(key)
        }
        EventManager.onEvent(event)
    }

    /**
     * Only TextView and its subclasses give text, and any other view gives an empty string.
     */
    fun getViewText(v: View): String {
        if (v is TextView) {
            return v.text.toString()
        }
        return ""
    }

    /**
     * A null stock gives an empty map. Otherwise the target type, target variety and exchange name
     * all receive the same mMarket value.
     */
    fun buildStockParams(stockInfo: EQBasicStockInfo?): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        if (stockInfo != null) {
            params[HqCollectParams.TARGET_CODE] = stockInfo.mStockCode
            params[HqCollectParams.TARGET_NAME] = stockInfo.mStockName
            params[HqCollectParams.TARGET_TYPE] = stockInfo.mMarket
            params[HqCollectParams.TARGET_VARIETY] = stockInfo.mMarket
            params[HqCollectParams.EXCHANGE_NAME] = stockInfo.mMarket
        }
        return params
    }
}
