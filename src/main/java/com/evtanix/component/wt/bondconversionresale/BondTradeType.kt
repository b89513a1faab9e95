/*
 * Restricts an Int parameter, field, property or function result to the six TRADE_TYPE_* constants
 * of BondConvertResaleConstant, so lint flags any other value.
 */
package com.evtanix.component.wt.bondconversionresale

import androidx.annotation.IntDef

/**
 * 可转债转股/回售业务的交易类型，取值见 BondConvertResaleConstant.TRADE_TYPE_*
 */
@IntDef(
    BondConvertResaleConstant.TRADE_TYPE_BUY,
    BondConvertResaleConstant.TRADE_TYPE_SELL,
    BondConvertResaleConstant.TRADE_TYPE_CONVERT,
    BondConvertResaleConstant.TRADE_TYPE_RESALE,
    BondConvertResaleConstant.TRADE_TYPE_CANCEL,
    BondConvertResaleConstant.TRADE_TYPE_QUERY
)
/**
 * SOURCE retention keeps the annotation out of class files, so the check happens only at build
 * time.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class BondTradeType
