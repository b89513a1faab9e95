/*
 * Contract for beans that expose their column titles keyed by integer id.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

interface IDataBean {
    fun getColumnTitles(): Map<Int, String>
}
