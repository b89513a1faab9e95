/*
 * An abstract order status that exposes only a description string. getEmpty returns one shared
 * instance with an empty description, so a status field can stay non-null before a real status is
 * set.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.data

/**
 * @title :委托单的状态
 * @package :com.evtanix.component.wt.hkstockconnect.datasource.base.data
 */
abstract class OrderStatus {

    abstract fun getDescription(): String

    companion object {

        private val EMPTY = object : OrderStatus() {
            override fun getDescription(): String {
                return ""
            }
        }

        fun getEmpty(): OrderStatus {
            return EMPTY
        }
    }

}
