/*
 * Choices for HXQUSBlockListRequest's type: an industry or concept list.
 */
package com.evtanix.android.hangqing.base.data.request.list.us

enum class HXQUSBlockListRequestType {
    /**
     * 行业
     */
    INDUSTRY,

    /**
     * 概念
     */
    CONCEPT
}
