/*
 * Trading account kinds; NULL matches neither the normal nor the margin check in LoginBusiness.
 */
package com.evtanix.sdksupport.bussiness

enum class SdkLoginType {
    //普通交易账户
    NORMAL,
    //信用账户
    MARGIN,
    NULL
}
