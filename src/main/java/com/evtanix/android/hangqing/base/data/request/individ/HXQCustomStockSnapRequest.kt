/*
 * Builds a paged, sorted list request for a caller-chosen set of stock codes and market detail
 * ids, passing the paging and sort settings on to HXQListSortRequest.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.bean.SortParam
import com.evtanix.android.hangqing.base.data.request.HXQListSortRequest

/**
 * The default page parameters are sized from stockCodeList, so five codes give PageParam(0, 5);
 * this default can read stockCodeList only because that parameter is declared earlier. Sorting
 * defaults to a null field with SortOrder.DES.
 */
class HXQCustomStockSnapRequest(
    val stockCodeList: Array<String>,
    val marketDetailIdList: Array<String>,
    val columnList: Array<Element> = arrayOf(Element.CODE, Element.NAME, Element.UP_DOWN_RATE),
    pageParam: PageParam = PageParam(0, stockCodeList.size),
    sortParam: SortParam = SortParam(null, SortOrder.DES)
) : HXQListSortRequest(pageParam, sortParam) {
}
