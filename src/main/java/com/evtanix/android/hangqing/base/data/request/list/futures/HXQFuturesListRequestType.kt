/*
 * Lists the two futures list kinds that an HXQFuturesListRequest can select through its type
 * field.
 */
package com.evtanix.android.hangqing.base.data.request.list.futures

enum class HXQFuturesListRequestType {

    CHINESE,

    FOREIGN;
}
