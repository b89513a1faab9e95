/*
 * Holds the direction, ascending or descending, that a SortParam carries.
 */
package com.evtanix.android.hangqing.base.data.bean

/**
 * 升序还是降序
 */
enum class SortOrder {
    ASC,DES;
}
