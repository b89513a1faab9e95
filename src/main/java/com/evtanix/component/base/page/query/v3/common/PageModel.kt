package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.page.query.v3.HXQueryModel

data class PageModel<T>(
    val data: List<T> = emptyList(),
    var positionString: String? = null,
    var totalRow: Int? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var queryModel: HXQueryModel? = null
}
