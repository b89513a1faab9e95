/*
 * A province name with its nullable city list, which is empty by default.
 */
package com.obdatro.business.opening.bean

/**
 * 省实体类
 */
class ProvinceBean {
    var prov = ""
    var city: List<CityBean>? = ArrayList()
}
