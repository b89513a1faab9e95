/*
 * Request base for paged lists, carrying the page to fetch.
 */
package com.evtanix.android.hangqing.base.data.request

import com.evtanix.android.hangqing.base.data.bean.PageParam

open class HXQListRequest(
    val pageParam: PageParam
): IHXQRequest
