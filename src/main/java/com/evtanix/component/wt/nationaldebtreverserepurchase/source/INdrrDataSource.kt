package com.evtanix.component.wt.nationaldebtreverserepurchase.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.AvailableCapitalBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.CapitalOccupationInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.ConfirmDataBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.HqLevelInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.NdrrTradeBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.PositionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.TransactionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.UnexpiredInfoBean
import java.util.concurrent.Future

/**
 * 数据源接口：国债逆回购相关数据获取，包含交易、持仓、查询等操作。
 */
interface INdrrDataSource {
    /**
     * 提交逆回购订单
     * @param orderInfoBean 订单信息对象
     * @return 返回订单提交结果的字符串
     */
    suspend fun submitOrder(orderInfoBean: OrderInfoBean): Future<Result<String>>

    /**
     * 提交逆回购订单
     * @param stockCode 证券代码
     * @param marketCode 市场代码（上海/深圳）
     * @param rate 逆回购利率
     * @return 返回订单提交结果的字符串
     */
    suspend fun submitRepurchase(stockCode: String, marketCode: String, rate: Double): Future<Result<String>>

    /**
     * 执行逆回购操作（直接执行）
     * @param stockCode 证券代码
     * @param marketCode 市场代码（上海/深圳）
     * @param rate 逆回购利率
     * @param money 逆回购金额
     * @return 返回逆回购执行结果，包含成交信息
     */
    suspend fun executeRepurchase(stockCode: String, marketCode: String, rate: Double, money: Long): Future<Result<NdrrTradeBean>>

    /**
     * 查询委托订单
     * @return 返回 [OrderInfoBean] 列表的 Future
     */
    suspend fun queryOrders(): Future<Result<List<OrderInfoBean>>>

    /**
     * 查询委托订单
     * @param isFilterCancel 是否过滤掉已撤单
     * @return 返回 [OrderInfoBean] 列表的 Future
     */
    suspend fun queryOrdersFiltered(isFilterCancel: Boolean): Future<Result<List<OrderInfoBean>>>

    /**
     * 查询持仓
     * @return 返回 [PositionBean] 列表的 Future
     */
    fun queryPositions(): Future<Result<List<PositionBean>>>

    /**
     * 撤单
     * @param orderInfoBean 订单信息对象
     * @return 返回撤单结果的字符串
     */
    suspend fun cancelOrder(orderInfoBean: OrderInfoBean): Future<Result<String>>

    /**
     * 确认逆回购
     * @param stockCode 证券代码
     * @param marketCode 市场代码（上海/深圳）
     * @param rate 逆回购利率
     * @param money 逆回购金额
     * @return 返回确认信息
     */
    suspend fun confirmRepurchase(stockCode: String, marketCode: String, rate: Double, money: Long): Future<Result<ConfirmDataBean>>

    /**
     * 查询资金占用
     * @param stockCode 证券代码
     * @param marketCode 市场代码（上海/深圳）
     * @return 返回资金占用信息
     */
    suspend fun queryCapitalOccupation(stockCode: String, marketCode: String): Future<Result<CapitalOccupationInfoBean>>

    /**
     * Queries transactions between starTime and endTime. The list is delivered through the
     * returned Future.
     */
    suspend fun queryTransactions(
        starTime: String, endTime: String
    ): Future<Result<List<TransactionBean>>>

    /**
     * 查询未到期逆回购
     * @return 返回 [UnexpiredInfoBean] 列表的 Future
     */
    fun queryUnexpiredRepurchases(): Future<Result<List<UnexpiredInfoBean>>>

    /**
     * 查询行情档位信息
     * @param stockCode 证券代码
     * @param marketCode 市场代码（上海/深圳）
     */
    suspend fun queryHqLevel(stockCode: String, marketCode: String): Result<HqLevelInfoBean>

    /**
     * This method, queryPositions and queryUnexpired are not suspend, while the others are.
     * queryHqLevelInfo is the only one that returns a Result directly instead of a Future.
     */
    fun queryAvailableCapital(): Future<Result<AvailableCapitalBean>>

    /**
     * 查询沪深逆回购最高利率
     * @param isAddBuff 是否以缓冲方式发送请求
     */
    suspend fun queryTopRate(isAddBuff: Boolean): Future<Result<BondInfoBean>>

}
