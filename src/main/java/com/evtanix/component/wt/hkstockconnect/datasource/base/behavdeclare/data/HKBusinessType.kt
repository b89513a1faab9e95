package com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data

/**
 * Company behaviour business types of HK Stock Connect, with their labels.
 */
enum class HKBusinessType(val desc: String) {
    TPSB("投票申报"),
    GSSG("公司收购"),
    GKZG("公开招股"),
    GGXQ("供股行权"),
    HLXJXZQ("红利现金选择权"),
    SGBG("收购保管"),
    PGRG("配股认购"),
    UNDEFINED("")
}
