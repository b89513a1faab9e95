/*
 * Describes one ad with its id, type, priority, jump target, title and images; only template can
 * be reassigned from outside, and every other field is read-only outside the class.
 */
package com.jalvirex.android.jiuzhou_invest.beans

class AdvertisementBean {
    var id: Long = 0            //广告id
        private set
    var isPicList: Int = 0      //是否大图片轮播广告
        private set
    val jumpUrl: String = ""//跳转的路径
    val title: String = ""//标题
    var jumpType: Int = 0
        private set             //跳转的类型
    var picList: List<AdPicDtoBean>? = null
        private set
    var priority: Int = 0
        private set
    var template: AdTemplatetBean? = null
    var type: Int = 0           //广告类型
        private set
    val picture: String = ""
    val cartoon: String = ""
}
