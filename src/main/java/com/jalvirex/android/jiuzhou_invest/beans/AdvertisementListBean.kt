/*
 * Holds the ad list, empty by default, and a display flag that defaults to -1.
 */
package com.jalvirex.android.jiuzhou_invest.beans

import java.util.ArrayList

class AdvertisementListBean {
    val showStatus: Int = -1     //标识广告是否显示
    val list: List<AdvertisementBean> = ArrayList()
}
