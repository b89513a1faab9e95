/*
 * Choices for HXQUSPlateListRequest's type; a separate enum from HXQUSBlockListRequestType.
 */
package com.evtanix.android.hangqing.base.data.request.list.us

enum class HXQUSPlateListRequestType {
    /**
     * 行业
     */
    INDUSTRY,

    /**
     * 概念
     */
    CONCEPT
}
