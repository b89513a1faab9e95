/*
 * Declares the column ids for the shareholder-meeting vote bulletin and a default head bean. Its
 * getFieldIds and getFieldNames each return seven entries, built anew on each call, in matching
 * positions.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

/**
 * @Description: 港股通 --- 股东大会投票公告
 */
abstract class AbsVoteBulletinHeadBean : IHeadBean {

    companion object {

        /**
         * One shared instance held by the companion. It keeps no state, so sharing it across
         * callers leaves nothing to reset.
         */
        val DEFAULT_HEAD_BEAN: AbsVoteBulletinHeadBean =

            object : AbsVoteBulletinHeadBean() {

                // This order, 2135 first and 2167 last, matches getFieldNames and ids 0–6 of the
                // columnNameMap in AbsVoteBulletinBeanTableConvertorFactory.
                override fun getFieldIds(): List<Int> {
                    val list = arrayListOf<Int>()
                    list.add(COLUMN_ID_2135) //议案编号
                    list.add(COLUMN_ID_2136) //可投票数量
                    list.add(COLUMN_ID_2102) //证券代码
                    list.add(COLUMN_ID_2622) //公告编号
                    list.add(COLUMN_ID_2105) //备注
                    list.add(COLUMN_ID_2108) //交易市场
                    list.add(COLUMN_ID_2167) //市场代码
                    return list
                }

                override fun getFieldNames(): List<String> {
                    val list = arrayListOf<String>()
                    list.add("议案编号")
                    list.add("可投票数量")
                    list.add("证券代码")
                    list.add("公告编号")
                    list.add("备注")
                    list.add("交易市场")
                    list.add("市场代码")
                    return list
                }

            }

        // 列ID
        const val COLUMN_ID_2135 = 2135

        const val COLUMN_ID_2136 = 2136

        const val COLUMN_ID_2102 = 2102

        const val COLUMN_ID_2622 = 2622

        const val COLUMN_ID_2105 = 2105

        const val COLUMN_ID_2108 = 2108

        const val COLUMN_ID_2167 = 2167

    }

}
