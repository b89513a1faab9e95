/*
 * Wraps the province list that roots a province, city and area tree.
 */
package com.obdatro.business.opening.bean

class AddressBean {
    val data: List<ProvinceBean> = ArrayList()
}
