/*
 * Provides IBookingTransactionDatasource on the OEM side. It is built on
 * OEMBaseTransactionDataSource, to which it passes the legacy service and the appropriateness
 * service. It supplies the booking queries, stage info, cancellation and pre-cancellation, as well
 * as the base class's stock-info request, preTransaction and submitTransaction hooks, all for
 * BookingTransactionParam and AbsBookingStockDetailedInfo.
 */
package com.evtanix.component.wt.transaction.booking.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.datasource.OEMBaseTransactionDataSource
import com.evtanix.component.wt.transaction.base.datasource.bean.PreTransactionResponse
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionParam
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam

import java.util.concurrent.Future

import javax.inject.Inject

class OEMBookingTransactionDataSource @Inject constructor(
    wtLegacyService: IWtLegacyService,
    appropriateService: IAppropriateService,
) : OEMBaseTransactionDataSource<BookingTransactionParam, AbsBookingStockDetailedInfo>(
    wtLegacyService, appropriateService
), IBookingTransactionDatasource {
    /**
     * This hook delivers its result through the given CallbackToFutureAdapter.Completer rather
     * than by returning it; the Future tied to that completer finishes only when the completer is
     * set, failed or cancelled.
     */
    override fun sendStockDetailedInfoRequest(
        param: StockInfoParam,
        priceType: BasePriceType,
        detailedHqMarketId: String,
        transactionDirection: TransactionDirection,
        callback: CallbackToFutureAdapter.Completer<Result<AbsBookingStockDetailedInfo>>
    ) {
        TODO("Not yet implemented")
    }


    override fun queryBookingModel(requestParam: QueryRequestParam): Future<Result<HXQueryModel>> {
        TODO("Not yet implemented")
    }

    override fun cancelBookingOrder(orderInfoBean: AbsBookingOrderInfoBean): Future<Result<MessageInfo>> {
        TODO("Not yet implemented")
    }

    override fun preCancelOrder(orderInfoBean: AbsBookingOrderInfoBean): Future<Result<PreCancelOrderRsp>> {
        TODO("Not yet implemented")
    }

    /**
     * preTransaction and submitTransaction are the base class's order steps, typed here for
     * booking parameters.
     */
    override fun preTransaction(param: BookingTransactionParam): Future<Result<PreTransactionResponse<BookingTransactionParam>>> {
        TODO("Not yet implemented")
    }

    override fun submitTransaction(param: BookingTransactionParam): Future<Result<MessageInfo>> {
        TODO("Not yet implemented")
    }

    override fun queryStageInfo(localStockInfo: LocalStockInfo, stageDayNum: Int): Future<Result<String>> {
        TODO("Not yet implemented")
    }

    override fun queryBookingOrders(requestParam: QueryRequestParam): Future<Result<List<AbsBookingOrderInfoBean>>> {
        TODO("Not yet implemented")
    }


}
