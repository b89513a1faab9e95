/*
 * An abstract transaction business type that exposes only a description. getEmpty returns one
 * shared instance with an empty description, so a field can start non-null before the real type is
 * known.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.data

/**
 * @package :com.evtanix.component.wt.hkstockconnect.datasource.base.data
 */
abstract class TransactionBusinessType {
    abstract fun getDescription(): String

    companion object {

        private val EMPTY = object : TransactionBusinessType() {
            override fun getDescription(): String {
                return ""
            }
        }

        fun getEmpty(): TransactionBusinessType {
            return EMPTY
        }
    }
}
