/*
 * Implements BseIpoService by reading the online fund account from the IWtAuthService that Router
 * provides, and by running IPO list fetches on a private pool of 10 threads. The two request
 * methods block a pool thread on RPCRemoteDataSource's future, keep only IPOEditModel entries and
 * call the callback on that pool thread, not on the caller's thread.
 */
package com.evtanix.component.wt.bseipo.rpc.service

import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.rpc.remote.RPCRemoteDataSource
import com.evtanix.component.wt.bseipo.service.BseIpoService
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.router.Router
import stock.tag.StockEnum
import java.util.concurrent.Executors

class RPCBseIpoService : BseIpoService {

    private val executor = Executors.newFixedThreadPool(10)

    override fun getAccountStr(): String {
        val wtAuthService = Router.getService(IWtAuthService::class.java)
        // Returns an empty string when the auth service or the online account is missing.
        return wtAuthService?.queryOnlineFundAccount()?.fund_account ?: ""
    }

    override fun getBSEPermission(callback: (Boolean) -> Unit) {
        val wtAuthService = Router.getService(IWtAuthService::class.java)
        val fundAccount = wtAuthService?.queryOnlineFundAccount()
        // Calls the callback once, synchronously. It passes true at the first holder whose
        // exchange is MarketType_SBA, and false otherwise, including when there is no account.
        if (fundAccount != null) {
            for (holder in fundAccount.holder_list) {
                if (holder.exchange_id == StockEnum.MarketType.MarketType_SBA) {
                    callback.invoke(true)
                    return
                }
            }
        }
        callback.invoke(false)
    }

    override fun requestInquiryData(isXY: Boolean, callback: (List<IPOEditModel>) -> Unit) {
        executor.execute {
            val result =
                RPCRemoteDataSource().fetchIPOList(IPOType.Inquiry, isXY)
                    .get()
            val value = mutableListOf<IPOEditModel>()
            // Null data gives an empty list; entries that are not IPOEditModel are dropped.
            result.data?.forEach {
                if (it is IPOEditModel) {
                    value.add(it)
                }
            }
            callback.invoke(value)
        }
    }


    override fun requestPurchaseData(isXY: Boolean, callback: (List<IPOEditModel>) -> Unit) {
        executor.execute {
            val result =
                RPCRemoteDataSource().fetchIPOList(IPOType.Purchase, isXY)
                    .get()
            val value = mutableListOf<IPOEditModel>()
            result.data?.forEach {
                if (it is IPOEditModel) {
                    value.add(it)
                }
            }
            callback.invoke(value)
        }
    }
}
