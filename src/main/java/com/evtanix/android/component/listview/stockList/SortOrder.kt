/*
 * Sort direction for the stock list, descending or ascending.
 */
package com.evtanix.android.component.listview.stockList

/**
 *  description:排序方式
 */
enum class SortOrder {
    DES, ASC;
}
