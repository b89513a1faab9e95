package com.obdatro.business.opening.bean

/**
 * 区县实体类: one district of a city in the address data.
 */
class AreaBean {
    var areaName: String? = ""
}
