/*
 * An abstract currency that exposes only a code string. getEmpty returns one shared instance whose
 * code is the empty string, so a currency field can start non-null without a real currency.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.data

/**
 * @title :币种类型
 * @package :com.evtanix.component.wt.hkstockconnect.datasource.base.data
 */
abstract class CurrencyType {
    /**
     * 币种
     */
    abstract fun getCode(): String

    companion object {

        private val EMPTY = object : CurrencyType() {

            override fun getCode(): String {
                return ""
            }
        }

        fun getEmpty():CurrencyType{
            return EMPTY
        }
    }
}
