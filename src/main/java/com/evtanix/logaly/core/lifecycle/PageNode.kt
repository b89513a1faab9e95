/*
 * Snapshot of one page lifecycle event: the page's identity, class, layout, stack depth and the
 * PageEvent that produced it. printLog writes the event as a small JSON line through Logger, and
 * toString builds a dash-joined text key. extraField and pageParam are body properties set after
 * construction, so they are left out of the data-class equals, hashCode and copy.
 */
package com.evtanix.logaly.core.lifecycle

import androidx.annotation.Keep
import com.evtanix.logaly.core.log.Logger
import org.json.JSONObject

@Keep
data class PageNode constructor(
    val layout: String,
    val className: String,
    val pageId: Int,
    val pageTitle: String,
    val stackLevel: Int,
    val event: PageEvent
) {

    var extraField: String = ""

    var pageParam: PageParam? = null

    /**
     * Short identity key; for example, pageId 3, title Home and layout main give 3-Home-main.
     */
    val pageInfo: String
        get() = "${pageId}-${pageTitle}-${layout}"

    fun printLog() {
        // Any exception, such as a JSONException from put, is swallowed, so logging never throws
        // to the caller.
        try {
            val json = JSONObject()
            json.put("id", pageId)
            json.put("title", pageTitle)
            when (event) {
                PageEvent.OnCreated -> {
                    // put returns the same JSONObject, so the event key is added before toString
                    // runs, and each line ends with a newline.
                    Logger.i(TAG, json.put("event", "onCreated").toString() + "\n")
                }
                PageEvent.OnForeground -> {
                    Logger.i(TAG, json.put("event", "onForeground").toString() + "\n")
                }
                PageEvent.OnBackground -> {
                    Logger.i(TAG, json.put("event", "onBackground").toString() + "\n")
                }

                PageEvent.OnRemove -> {
                    Logger.i(TAG, json.put("event", "onRemove").toString() + "\n")
                }
                PageEvent.OnActivity -> {
                    Logger.i(TAG, json.put("event", "onActivity").toString() + "\n")
                }
                PageEvent.DispatchParam -> {
                    Logger.i(TAG, json.put("event", "dispatchParam").toString() + "\n")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only OnCreated includes className, and the event name is appended with no separator; for
     * example, 3, Home, main, level 1 and OnForeground give 3-Home-main-1onForeground.
     */
    override fun toString(): String {
        return when (event) {
            PageEvent.OnCreated -> {
                "${pageId}-${pageTitle}-${className}-${layout}-${stackLevel}" + "onCreated"
            }
            PageEvent.OnForeground -> {
                "${pageId}-${pageTitle}-${layout}-${stackLevel}" + "onForeground"
            }
            PageEvent.OnBackground -> {
                "${pageId}-${pageTitle}-${layout}-${stackLevel}" + "onBackground"
            }
            PageEvent.OnRemove -> {
                "${pageId}-${pageTitle}-${layout}-${stackLevel}" + "onRemove"
            }
            PageEvent.OnActivity -> {
                "${pageId}-${pageTitle}-${layout}-${stackLevel}" + "onActivity"
            }
            PageEvent.DispatchParam -> {
                "${pageId}-${pageTitle}-${layout}-${stackLevel}" + "dispatchParam"
            }
        }
    }

    companion object {

        private const val TAG = "Behavior.Page"

    }
}
