/*
 * Describes a head as parallel lists of field ids and display names. emptyHead pairs one id, -1,
 * with one name, so both lists stay equal in length.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

interface IHeadBean {

    fun getFieldIds(): List<Int>

    fun getFieldNames(): List<String>

    companion object {
        val emptyHead = object : IHeadBean {
            override fun getFieldIds(): List<Int> {
                return listOf(-1)
            }

            override fun getFieldNames(): List<String> {
                return listOf("")
            }
        }
    }
}
