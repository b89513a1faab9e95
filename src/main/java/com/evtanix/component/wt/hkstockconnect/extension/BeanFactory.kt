/*
 * Builds a T from integer-keyed text and color maps.
 */
package com.evtanix.component.wt.hkstockconnect.extension

interface BeanFactory<T> {

    fun build(dataMap: Map<Int, String>, colorMap: Map<Int, Int>): T

}
