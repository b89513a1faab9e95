/*
 * Converts a StuffCtrlStruct into a bean of the type the implementor chooses.
 */
package com.evtanix.component.wt.transaction.common

import com.evtanix.middleware.data.mobile.StuffCtrlStruct

interface  CtrlStructConvertor<Bean> {
    fun convert(struct: StuffCtrlStruct): Bean
}
