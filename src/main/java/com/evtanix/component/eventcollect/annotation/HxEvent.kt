package com.evtanix.component.eventcollect.annotation

/**
 * Hexin event
 *
 * 点击事件注释、自定义事件注释、模块注释
 * 内容 ：注释点的文案、上报的参数、参数的文案注释
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.BINARY)
annotation class HxEvent(
    /** 埋点的描述  */
    val eventDescription: String = "",
    /** 有多个参数需要注释  */
    val eventParams: Array<String> = [],
    /** 和@param 一一对应，注释 多个参数 param 的描述  */
    val eventParamsDescriptions: Array<String> = []
)
