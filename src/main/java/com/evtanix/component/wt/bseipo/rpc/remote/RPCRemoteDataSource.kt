/*
 * Implements IDataSource by forwarding most queries to RPCService and returning its Future of
 * Result unchanged. fetchText, submitIssue and fetchStockExtInfo instead build a future locally
 * with CallbackToFutureAdapter. Each of these three completes its future before returning.
 */
package com.evtanix.component.wt.bseipo.rpc.remote

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOModel
import com.evtanix.component.wt.bseipo.data.IPOOriginalDataModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.data.ResultModel
import com.evtanix.component.wt.bseipo.data.StockExtInfoModel
import com.evtanix.component.wt.bseipo.data.source.IDataSource
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * Holds no state and has no dependencies, so separate instances behave the same; RPCBseIpoService
 * creates a new one for each request.
 */
class RPCRemoteDataSource @Inject constructor() : IDataSource {


    override fun fetchSecondText(isXy: Boolean): Future<Result<String>> {
        return RPCService.queryAvailableAmount()
    }

    /**
     * RPCService takes the account flag first and then the date range; the nullable dates are
     * passed on as given.
     */
    override fun queryOrders(startDate: String?, endDate: String?, isXY:Boolean) : Future<Result<HXQueryModel>> {
        return RPCService.queryIssuePurchaseOrder(isXY, startDate, endDate)
    }

    override fun queryFunds(
        startDate: String?,
        endDate: String?,
        isXY:Boolean,
    ): Future<Result<HXQueryModel>> {
        return RPCService.queryIssueInquiryOrder(isXY, startDate, endDate)
    }

    override fun fetchText(isXY: Boolean): Future<Result<String>> {
        // getFuture runs this resolver immediately on the calling thread, so the account lookup
        // happens synchronously.
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccount = RPCService.getOnlineFundAccount()
            // With no online fund account the future still completes normally, but with an error
            // Result instead of an exception.
            if (fundAccount != null) {
                completer.set(Result.success(data = fundAccount.fund_account))
            } else {
                completer.set(Result.error(data = ""))
            }
        }
    }

    override fun fetchResultList(pageType: IPOType?,stockList: List<ResultModel>?, isXY: Boolean): Future<Result<List<ResultModel>>> {
        // The !! operators throw before any request is made if the stock list or page type is
        // null.
        return RPCService.insertInquiryOrders(isXY, stockList!!, pageType!!)
    }

    override fun queryDeals(startDate: String?, endDate: String?, isXY:Boolean): Future<Result<HXQueryModel>> {
        return RPCService.queryIssueInquiryResult(isXY, startDate, endDate)
    }

    override fun queryPositions(startDate: String?, endDate: String?, isXY:Boolean): Future<Result<HXQueryModel>> {
        return RPCService.queryIssuePurchaseResult(isXY, startDate, endDate)
    }

    override fun fetchIPOList(pageType: IPOType?, isXY: Boolean): Future<Result<List<IPOModel>>> {
        // Only IPOType.Inquiry selects the inquiry stock query; any other value, including null,
        // falls through to the purchase query.
        return if (pageType == IPOType.Inquiry) {
            RPCService.queryIssueInquiryStock(isXY)
        } else {
            RPCService.queryIssuePurchaseStock(isXY)
        }
    }


    override fun checkFileMd5(isXY: Boolean, title: String?, md5: String?): Future<Result<Boolean>> {
        // A null title or md5 throws here, before signMark is called.
        return RPCService.signMark(title!!,md5!!)
    }

    override fun submitIssue(pageType: IPOType?, stockList: List<IPOEditModel>?, isXY: Boolean): Future<Result<List<ResultModel>>> {
        // Makes no remote call. It turns each edit model into a ResultModel display row with fixed
        // name and code labels and page-type-specific price and quantity labels, then completes
        // with the whole list.
        return CallbackToFutureAdapter.getFuture {
            val resultList = mutableListOf<ResultModel>()
            // pageType!! is only evaluated inside the loop, so an empty list with a null pageType
            // still succeeds with an empty list. A null list, or a null pageType with at least one
            // item, throws inside the resolver, and getFuture fails the returned future with that
            // exception.
            stockList!!.forEach { editModel ->
                val result = ResultModel(
                    stockNameKey = "名称",
                    stockCodeKey = "代码",
                    priceKey = pageType!!.getPriceLabel(),
                    quantityKey = pageType.getQuantityLabel(),
                    stockName = editModel.data.stockName,
                    stockCode = editModel.data.issueCode,
                    price = editModel.getDisplayPrice(),
                    quantity = editModel.quantity.toString(),
                    originalData = editModel.data
                )
                resultList.add(result)
            }
            it.set(Result.success(data = resultList))
        }
    }

    override fun fetchStockExtInfo(pageType: IPOType?, stockInfo: IPOOriginalDataModel?, isXY: Boolean): Future<Result<StockExtInfoModel>> {
        return CallbackToFutureAdapter.getFuture {
            // Always resolves to an error Result, so this source never supplies extension info.
            it.set(Result.error())
        }
    }

    override fun getCount(): Int = 5
}
