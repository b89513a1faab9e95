/*
 * Declares a conversion from a whole StuffTableStruct reply into one Bean value.
 */
package com.evtanix.component.wt.transaction.common

import com.evtanix.middleware.data.mobile.StuffTableStruct

interface TableStructConvertor<Bean> {

    /**
     * 转换成 [Bean]
     */
    fun convert(struct: StuffTableStruct): Bean

}
