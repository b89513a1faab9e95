/*
 * Maps one StockBlocktrade.QueryQuotRsp market quote into display strings and hands them out as a
 * MarketDataBean through getData. All values are read once, during construction. Price and
 * quantity go through the same format helpers used for order details. The three transaction fields
 * all come from cbptransType, as a description, a label and a code.
 */
package com.evtanix.component.wt.blocktrade.rpc.data

import com.evtanix.component.wt.blocktrade.data.MarketDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.rpc.expand.cbpTransTypeCode
import com.evtanix.component.wt.blocktrade.rpc.expand.cbpTransTypeDescription
import com.evtanix.component.wt.blocktrade.rpc.expand.cbpTransTypeLabel
import com.evtanix.component.wt.blocktrade.rpc.util.PriceFormatHelper
import com.evtanix.component.wt.blocktrade.rpc.util.QuantityFormatHelper
import stock.blocktrade.StockBlocktrade

/**
 * 查询行情
 */
class MarketQueryDetailRpc(bean: StockBlocktrade.QueryQuotRsp) :
    QueryData<MarketDataBean> {

    /**
     * 证券名称
     */
    val symbolName: String = bean.symbolName

    /**
     * 报告时间
     */
    val reportTime: String = bean.reportTime

    /**
     * 证券代码
     */
    val symbol: String = bean.symbol

    /**
     * 价格
     */
    val price: String = PriceFormatHelper.formatPrice(bean.price)

    /**
     * 数量
     */
    val quantity: String = QuantityFormatHelper.formatQuantity(bean.quantity)

    /**
     * 交易类型名称
     */
    val transactionTypeName: String = bean.cbptransType.cbpTransTypeDescription()

    /**
     * 交易类别标签
     */
    val transactionCategory: String = bean.cbptransType.cbpTransTypeLabel()

    /**
     * 成交确认号
     */
    val confirmId: String = bean.cbpconferId

    /**
     * 席位号
     */
    val seatNo: String = bean.seatNo

    /**
     * 联系人
     */
    val contactName: String = bean.relationName

    /**
     * 联系方式
     */
    val contactPhone: String = bean.relationTel

    /**
     * 交易标识
     */
    val transactionTag: String = bean.cbptransType.cbpTransTypeCode()

    /**
     * Passes all twelve properties positionally, so the argument order must match MarketDataBean's
     * parameters.
     */
    override fun getData(): MarketDataBean {
        return MarketDataBean(
            symbolName,
            reportTime,
            symbol,
            price,
            quantity,
            transactionTypeName,
            transactionCategory,
            confirmId,
            seatNo,
            contactName,
            contactPhone,
            transactionTag
        )
    }
}
