/*
 * Holds a city name plus its coun strings and its area entries.
 */
package com.obdatro.business.opening.bean

/**
 * 城市实体类
 */
class CityBean {
    var cityName: String? = ""
    var coun: List<String> = ArrayList()
    var areaList: List<AreaBean> = ArrayList()
}
