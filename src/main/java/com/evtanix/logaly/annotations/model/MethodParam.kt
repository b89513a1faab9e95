/*
 * Pairs a parameter name with the list of reflection types given for it.
 */
package com.evtanix.logaly.annotations.model

import java.lang.reflect.Type

data class MethodParam(
    val name: String,
    val types: List<Type>
)
