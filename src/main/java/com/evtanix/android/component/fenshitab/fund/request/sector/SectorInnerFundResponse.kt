/*
 * Turns a paged quote data model into sector inner fund beans. Construction installs
 * SectorTransfor as this response's transformer. Its transform builds a new response, copies
 * totalSize and startRow, and when totalSize is positive reads each row's cells by numeric id into
 * a SectorInnerFundBean. Rows with fewer than 6 cells get only the basic fields, while wider rows
 * also get price, scale, premium rate and the period increases.
 */
package com.evtanix.android.component.fenshitab.fund.request.sector

import com.evtanix.android.component.fenshitab.fund.data.FundTableHeader
import com.evtanix.android.component.fenshitab.fund.request.BaseInnerFundResponse
import com.evtanix.android.component.fenshitab.fund.request.HQModelTransformer4Inner
import com.evtanix.hq.uicomponent.hangqing.HQDataModel

/**
 * 行业、概念、地域板块内部资金返回类
 */
class SectorInnerFundResponse : BaseInnerFundResponse<SectorInnerFundBean>() {

    init {
        // Each instance gets its own SectorTransfor here, including the ones that transform
        // creates.
        modelTransformer4Inner = SectorTransfor()
    }

    inner class SectorTransfor : HQModelTransformer4Inner<SectorInnerFundBean> {
        override fun transform(dataModel: HQDataModel): BaseInnerFundResponse<SectorInnerFundBean> {
            // The result is always a fresh response rather than this one.
            val finalList: BaseInnerFundResponse<SectorInnerFundBean> = SectorInnerFundResponse()
            finalList.totalSize = dataModel.totalSize
            finalList.startRow = dataModel.startRow
            // With a totalSize of 0 or less, no rows are read and fundBeanList is not assigned.
            if (finalList.totalSize > 0) {
                val tempList: MutableList<SectorInnerFundBean> = ArrayList()
                var index = 0
                val datas = dataModel.values
                // Throws NullPointerException if values is null while totalSize is positive. The
                // loop runs over the rows actually present in values, so a totalSize of 100 with
                // 20 rows on this page yields 20 beans.
                val size = datas!!.size
                while (index < size) {
                    val code = dataModel.getValueById(index, 4)
                    val increase = dataModel.getValueById(index, 55)
                    val name = dataModel.getValueById(index, 34338)
                    val stockFlag = dataModel.getValueById(index, 34393)
                    val entity = SectorInnerFundBean(code, name, increase)
                    entity.stockFlag = stockFlag
                    // Replaces the increase passed to the constructor with the value stored under
                    // the INNER_INCREASE sort id.
                    entity.increase = dataModel.getValueById(index, FundTableHeader.INNER_INCREASE.sortId)
                    entity.turnOver = dataModel.getValueById(index, FundTableHeader.INNER_TURNOVER.sortId)
                    entity.investRatio = dataModel.getValueById(index, FundTableHeader.INNER_INVEST_RATIO.sortId)

                    if (datas[index].size < 6) {
                        //少于6个字段时只取持仓涨幅、换手率和资金占比3个字段
                        tempList.add(entity)
                        // The index must advance before continue, or the loop would read the same
                        // row forever.
                        index++
                        continue
                    }
                    //不少于6个字段时读取全部字段
                    entity.price = dataModel.getValueById(index, FundTableHeader.INNER_PRICE.sortId)// 最新价（元）
                    entity.scale = dataModel.getValueById(index, FundTableHeader.INNER_SCALE.sortId)// 总市值（元）
                    entity.premiumRate = dataModel.getValueById(index, FundTableHeader.INNER_PREMIUM_RATE.sortId) //溢价率（%)
                    entity.weekIncrease = dataModel.getValueById(index, FundTableHeader.INNER_WEEK_INCREASE.sortId)// 周涨幅（%）
                    entity.monthIncrease = dataModel.getValueById(index, FundTableHeader.INNER_MONTH_INCREASE.sortId) //月涨幅（%）
                    entity.quarterIncrease = dataModel.getValueById(index, FundTableHeader.INNER_QUARTER_INCREASE.sortId) //季涨幅（%）
                    entity.semesterIncrease = dataModel.getValueById(index, FundTableHeader.INNER_SEMESTER_INCREASE.sortId) //半年涨幅（%）
                    entity.yearIncrease = dataModel.getValueById(index, FundTableHeader.INNER_YEAR_INCREASE.sortId) //年涨幅（%）
                    tempList.add(entity)
                    index++
                }
                finalList.fundBeanList = tempList
            }
            return finalList
        }
    }
}
