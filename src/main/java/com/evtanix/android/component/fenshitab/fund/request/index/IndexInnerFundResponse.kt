/*
 * Index variant of the inner fund response. Its constructor installs IndexTransfor, so every
 * instance, including the prototype in InnerFundResponseFactory, can parse HQ data. The
 * transformer builds a new response from an HQDataModel, producing one IndexInnerFundBean per row.
 * Each bean gets its identity columns, flag, increase, turnover and premium rate. The price, scale
 * and period increases are read only from rows that carry at least MORE_PAGE_ID_LENGTH values.
 */
package com.evtanix.android.component.fenshitab.fund.request.index

import com.evtanix.android.component.fenshitab.fund.data.FundTableHeader
import com.evtanix.android.component.fenshitab.fund.request.BaseInnerFundResponse
import com.evtanix.android.component.fenshitab.fund.request.HQModelTransformer4Inner
import com.evtanix.hq.uicomponent.hangqing.HQDataModel
import java.util.Objects

class IndexInnerFundResponse : BaseInnerFundResponse<IndexInnerFundBean>() {

    init {
        modelTransformer4Inner = IndexTransfor()
    }

    /**
     * As a Kotlin inner class, each transformer keeps a reference to the response that created it.
     */
    inner class IndexTransfor : HQModelTransformer4Inner<IndexInnerFundBean> {
        override fun transform(dataModel: HQDataModel): BaseInnerFundResponse<IndexInnerFundBean> {
            // A new response is built on each call, so the shared prototype's fields are never
            // overwritten; its init block installs its own transformer too.
            val response = IndexInnerFundResponse()
            response.totalSize = dataModel.totalSize
            response.startRow = dataModel.startRow

            // When totalSize is 0 or negative, fundBeanList stays null rather than becoming an
            // empty list.
            if (response.totalSize > 0) {
                val innerFundBeanList = arrayListOf<IndexInnerFundBean>()
                // Throws NullPointerException if values is null while totalSize is positive; index
                // is the row number and value is that row's value array.
                Objects.requireNonNull(dataModel.values).forEachIndexed { index, value ->
                    val stockCode = dataModel.getValueById(index, 4)
                    val stockName = dataModel.getValueById(index, 55)
                    val stockMarket = dataModel.getValueById(index, 34338)
                    val stockFlag = dataModel.getValueById(index, 34393)

                    // The constructor takes code, market and name in that order, which differs
                    // from the order in which they are read above.
                    val innerFundBean = IndexInnerFundBean(stockCode, stockMarket, stockName)
                    innerFundBean.stockFlag = stockFlag
                    innerFundBean.increase = dataModel.getValueById(index, FundTableHeader.INNER_INCREASE.sortId)
                    innerFundBean.turnOver = dataModel.getValueById(index, FundTableHeader.INNER_TURNOVER.sortId)
                    innerFundBean.premiumRate = dataModel.getValueById(index, FundTableHeader.INNER_PREMIUM_RATE.sortId)

                    // A row with 5 values skips this block and keeps the bean's default values for
                    // these fields, while a row with 6 or more values fills all seven.
                    if (value.size >= BaseInnerFundResponse.MORE_PAGE_ID_LENGTH) {
                        innerFundBean.price = dataModel.getValueById(index, FundTableHeader.INNER_PRICE.sortId)
                        innerFundBean.scale = dataModel.getValueById(index, FundTableHeader.INNER_SCALE.sortId)
                        innerFundBean.weekIncrease = dataModel.getValueById(index, FundTableHeader.INNER_WEEK_INCREASE.sortId)
                        innerFundBean.monthIncrease = dataModel.getValueById(index, FundTableHeader.INNER_MONTH_INCREASE.sortId)
                        innerFundBean.quarterIncrease = dataModel.getValueById(index, FundTableHeader.INNER_QUARTER_INCREASE.sortId)
                        innerFundBean.semesterIncrease = dataModel.getValueById(index, FundTableHeader.INNER_SEMESTER_INCREASE.sortId)
                        innerFundBean.yearIncrease = dataModel.getValueById(index, FundTableHeader.INNER_YEAR_INCREASE.sortId)
                    }

                    innerFundBeanList.add(innerFundBean)
                }
                // The list is attached only after every row has been converted.
                response.fundBeanList = innerFundBeanList
            }

            return response
        }
    }
}
