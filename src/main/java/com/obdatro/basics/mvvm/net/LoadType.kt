/*
 * Integer constants telling apart first load, pull-to-refresh and load-more requests.
 */
package com.obdatro.basics.mvvm.net

object LoadType {

    /*** 首次加载*/
    const val FIRST_LOAD = 0

    /*** 下拉刷新*/
    const val REFRESH = 1

    /*** 加载更多*/
    const val LOAD_MORE = 2

}
