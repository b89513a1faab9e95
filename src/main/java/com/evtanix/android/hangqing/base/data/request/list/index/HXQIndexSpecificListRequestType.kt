/*
 * Choices for HXQIndexSpecificListRequest's type: Chinese or global indexes.
 */
package com.evtanix.android.hangqing.base.data.request.list.index

enum class HXQIndexSpecificListRequestType {
    /**
     * 中国
     */
    CHINESE,

    /**
     * 全球
     */
    FOREIGN
}
