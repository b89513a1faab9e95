/*
 * Declares the column ids for the notice query and a default head bean that lists thirteen field
 * ids alongside thirteen header names. getFieldIds and getFieldNames build fresh lists on each
 * call, and their entries line up by position. An edit to one list needs the matching edit at the
 * same index in the other.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

/**
 * @Description: 港股通 --公告
 */
abstract class AbsNoticeHeadBean: IHeadBean {

    companion object {

        val DEFAULT_HEAD_BEAN:AbsCompanyConductOrderHeadBean =

            object: AbsCompanyConductOrderHeadBean() {

                // The ids are not in ascending order: 2102 comes second, and 1004 comes before
                // 1002 and 1003. Position in the list, not numeric value, decides where each id
                // sits.
                override fun getFieldIds(): List<Int> {
                    val list = arrayListOf<Int>()
                    list.add(COLUMN_ID_1001)
                    list.add(COLUMN_ID_2102)
                    list.add(COLUMN_ID_1004)
                    list.add(COLUMN_ID_1002)
                    list.add(COLUMN_ID_1003)
                    list.add(COLUMN_ID_1005)
                    list.add(COLUMN_ID_1006)
                    list.add(COLUMN_ID_1007)
                    list.add(COLUMN_ID_1008)
                    list.add(COLUMN_ID_1009)
                    list.add(COLUMN_ID_2108)
                    list.add(COLUMN_ID_2719)
                    list.add(COLUMN_ID_2167)
                    return list
                }

                // These thirteen names match, in the same order, the header texts for ids 0–12 in
                // AbsNoticeBeanTableConvertorFactory.
                override fun getFieldNames(): List<String> {
                    val list = arrayListOf<String>()
                    list.add( "登记日期")
                    list.add( "证券代码")
                    list.add( "权益代码")
                    list.add( "到帐起始日期")
                    list.add( "到帐截止日期")
                    list.add( "权益登记类型")
                    list.add( "税前金额")
                    list.add( "分配比例")
                    list.add( "公司行为代码")
                    list.add( "备注")
                    list.add( "交易市场")
                    list.add( "业务类型")
                    list.add( "市场代码")
                    return list
                }

            }

        const val COLUMN_ID_1001 = 1001
        const val COLUMN_ID_1002 = 1002
        const val COLUMN_ID_1003 = 1003
        const val COLUMN_ID_1004 = 1004
        const val COLUMN_ID_1005 = 1005
        const val COLUMN_ID_1006 = 1006
        const val COLUMN_ID_1007 = 1007
        const val COLUMN_ID_1008 = 1008
        const val COLUMN_ID_1009 = 1009
        const val COLUMN_ID_2102 = 2102
        const val COLUMN_ID_2108 = 2108
        const val COLUMN_ID_2719 = 2719
        const val COLUMN_ID_2167 = 2167

    }

}
