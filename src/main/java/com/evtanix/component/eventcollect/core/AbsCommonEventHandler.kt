/*
 * Base for a fallback handler that accepts every event it is given.
 */
package com.evtanix.component.eventcollect.core

import com.evtanix.component.eventcollect.bean.BaseEvent
import com.evtanix.component.eventcollect.eventenum.ObserverTag

/**
 * 用来处理超出模块自身范围的事件
 */
abstract class AbsCommonEventHandler(val observerTag: ObserverTag) : EventHandler() {

    /**
     * No filtering here, so handleEvent returns false only if a callback throws.
     */
    override fun shouldHandle(baseEvent: BaseEvent): Boolean = true

}
