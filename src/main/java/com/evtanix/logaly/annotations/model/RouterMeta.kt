/*
 * Mutable record of a route path, its target class, method name and parameters, plus a class name
 * that defaults to empty. paramElement is lateinit, so it must be assigned before it is read.
 */
package com.evtanix.logaly.annotations.model

import javax.lang.model.element.ExecutableElement

data class RouterMeta(
    var path: String,
    var classType: Class<out Any>?,
    var method: String,
    var params: MutableList<MethodParam> = mutableListOf()
) {

    var className: String = ""

    //全局注册表中Function类型使用
    lateinit var paramElement: ExecutableElement
}
