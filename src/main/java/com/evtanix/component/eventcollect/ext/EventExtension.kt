/*
 * Builds analytics payloads. The EventTag extensions wrap a tag in a ClickEvent, and buildEventMap
 * turns a BaseEvent into a map for one observer. findConvertBean fetches the stored rule by
 * observer name and the event's type-and-name, parses its JSON, and keeps the rule only if its
 * sources include the tag's component name.
 */
package com.evtanix.component.eventcollect.ext

import com.evtanix.component.eventcollect.bean.BaseEvent
import com.evtanix.component.eventcollect.bean.ClickEvent
import com.evtanix.component.eventcollect.bean.EventConvertBean
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.database.HxEventDatabase
import com.evtanix.component.eventcollect.eventenum.ObserverTag
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils

fun EventTag.createEvent(eventName: String): BaseEvent = ClickEvent(eventName, null, this)

fun EventTag.createEventWithParam(eventName: String, eventParam: EventParam): BaseEvent =
    ClickEvent(eventName, eventParam, this)

fun buildEventMap(observerTag: ObserverTag, baseEvent: BaseEvent): java.util.HashMap<String, Any>? {
    val map = HashMap<String, Any>()
    // Returns null rather than an empty map when no rule matches, so callers can tell a missing
    // rule from an empty payload.
    val eventConvertBean = findConvertBean(observerTag, baseEvent) ?: return null
    map.putAll(eventConvertBean.extParams)
    eventConvertBean.mappingParams.forEach { rule ->
        if (rule.bind.isNotEmpty()) {
            val value = baseEvent.eventParam?.get(rule.param)
            value?.apply {
                map[rule.bind] = this
            }
        }
    }

    return map
}

fun findConvertBean(
    observerTag: ObserverTag,
    baseEvent: BaseEvent
): EventConvertBean? {
    val app = Utils.getApp()
    val eventEntity = HxEventDatabase.getInstance(app)
        ?.eventDao()
        ?.queryEvent(observerTag.observerName, baseEvent.getTypeAndName())
    eventEntity?.apply {
        val convertBean =
            GsonUtils.fromJsonToClass<EventConvertBean>(data, EventConvertBean::class.java)
        // This return exits findConvertBean, not just apply, so the final return null runs only
        // when no entity was found.
        return if (convertBean.sources.contains(baseEvent.eventTag.componentName)) convertBean else null
    }
    return null
}
