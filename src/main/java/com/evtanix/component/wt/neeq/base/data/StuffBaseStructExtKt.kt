/*
 * Gives the struct's extra integer, or 0 when the masked type check fails or the value is null.
 */
@file:JvmName("StuffBaseStructExtKt")

package com.evtanix.component.wt.neeq.base.data

import com.evtanix.middleware.data.mobile.StuffTableStruct

fun StuffTableStruct.getExtIntData() =
    if (getDataType(34056) and 28672 == 8192) (getExtData(34056) as Int?) ?: 0 else 0
