/*
 * Defines field-id constants and a shared default head whose lists describe the company-conduct
 * query columns. getDefaultHead hands out one private anonymous subclass. Its getFieldIds returns
 * eleven ids, and its getFieldNames returns eleven Chinese header names.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

/**
 * 港股通的查询接口返回headbean
 */
abstract class AbsCompanyConductOrderHeadBean : IHeadBean {

    /**
     * Field ids kept as constants; every one except FIELD_2003 feeds the default head.
     */
    companion object {
        const val FIELD_2102 = 2102
        const val FIELD_2108 = 2108
        const val FIELD_2001 = 2001
        const val FIELD_2002 = 2002
        const val FIELD_2137 = 2137
        const val FIELD_2005 = 2005
        const val FIELD_2719 = 2719
        const val FIELD_2003 = 2003
        const val FIELD_2004 = 2004
        const val FIELD_2135 = 2135
        const val FIELD_2010 = 2010
        const val FIELD_2167 = 2167
        /**
         * Returns the same instance on every call.
         */
        fun getDefaultHead(): AbsCompanyConductOrderHeadBean {
            return DEFAULT_HEAD
        }

        /**
         * Private, so getDefaultHead is the only way to reach it.
         */
        private val DEFAULT_HEAD = object : AbsCompanyConductOrderHeadBean() {

            // Builds a new list on each call, so a caller that alters its list leaves later calls
            // unchanged.
            override fun getFieldIds(): List<Int>
                {
                    val fieldList = arrayListOf<Int>()
                    fieldList.add(FIELD_2102)
                    fieldList.add(FIELD_2108)
                    fieldList.add(FIELD_2001)
                    fieldList.add(FIELD_2002)
                    fieldList.add(FIELD_2137)
                    fieldList.add(FIELD_2005)
                    fieldList.add(FIELD_2719)
                    fieldList.add(FIELD_2004)
                    fieldList.add(FIELD_2135)
                    fieldList.add(FIELD_2010)
                    fieldList.add(FIELD_2167)
                    return fieldList
                }

            // Eleven names, the same count as the eleven ids from getFieldIds.
            override fun getFieldNames(): List<String>
                {
                    val nameList = arrayListOf<String>()
                    nameList.add("证券代码")
                    nameList.add("交易市场")
                    nameList.add("委托日期")
                    nameList.add("委托时间")
                    nameList.add("公司行为代码")
                    nameList.add("申报数量")
                    nameList.add("业务类型")
                    nameList.add("申报类型")
                    nameList.add("委托编号")
                    nameList.add("委托状态")
                    nameList.add("市场代码")
                    return nameList
                }
        }
    }
}
