/*
 * The business line a fund account belongs to; SavableField defaults to STOCK.
 */
package com.evtanix.component.wtauth.common

enum class Business {
    //普通股票业务
    STOCK,
    //两融业务
    MARGIN
}
