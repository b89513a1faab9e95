/*
 * Drives a bid-purchase declaration screen: it loads a paginated holding list, fetches one
 * security's bond details into stockInfo, and sends declaration requests through the repository.
 * Repository calls run on the IO dispatcher, and results reach the UI through setMessage or
 * stockInfo. submitConfirmDeclaration sends the full field set, while confirmSubmitDeclaration
 * sends only an index with isConfirm set and clears stockInfo on success.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.orderdeclare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.bondtransaction.applyBondInfo
import com.evtanix.component.wt.bondtransaction.checkNonZeroValue
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingQueryPaginationViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseOrderDeclare
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryHolding
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.lib.utils.ConvertUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//竞买申报
class OrderDeclareViewModel @Inject constructor(private
val repository : BondTransactionRepository) : HXBondTradingQueryPaginationViewModel() {

    /**
     * Written from IO coroutines with postValue and from the main thread with direct assignment.
     */
    private val _stockInfo = MutableLiveData<EQBasicStockInfo>()

    val stockInfo: LiveData<EQBasicStockInfo> = _stockInfo

    fun clearData(){
        _stockInfo.value = null
    }

    //确认申报参数
    fun confirmSubmitDeclaration(index : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val param = ParamPurchaseOrderDeclare(ourInfoIndex = index, isConfirm = true)
            val result = repository.declarePurchaseOrder(param)
            // The response data is shown as a message whether the request succeeded or failed.
            setMessage(result.data)
            if(result.isSuccess){
                // clearData assigns LiveData.value directly, which must happen on the main thread,
                // so the call is switched there first.
                withContext(Dispatchers.Main) {
                    clearData()
                }
            }
        }
    }

    override fun queryList(startRow: Int, rowCount: Int, positionString: String?) {
        // Captured before launching, so it reflects whether a page was already loaded when the
        // query was requested; any non-null lastModel means a load-more.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            val param = ParamQueryHolding("zq_jmcjyy", startRow, rowCount, positionString)
            val result = repository.queryHolding(param)
            handleQueryResult(result, isLoadMore)
        }
    }

    fun queryStockInfo(info: EQBasicStockInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            // The market code is sent as a hex string, and the type matches the holding query in
            // queryList.
            val param = ParamQueryStockInfo(stockCode = info.mStockCode, marketCode = ConvertUtils.toHexString(info.mMarket), type = "zq_jmcjyy")
            val result = repository.queryStockInfo(param)
            if (result.isSuccess){
                // A successful result with null data leaves stockInfo unchanged and shows no
                // message.
                result.data?.let {
                    _stockInfo.postValue(info.applyBondInfo(it))
                }
            }else{
                setMessage(result.toMessageInfo())
            }
        }
    }

    /**
     * Validation runs on the calling thread before any coroutine starts; a true result from
     * checkNonZeroValue ends the call, and minPrice is checked before amount.
     */
    fun submitConfirmDeclaration(stockCode: String, stockName: String, marketCode: String, amount: String, method: String, date: String, anonymous: String, maxPrice: String, minPrice: String, minAmount: String? = null, settlementMethod: String) {

        // 检查 minPrice 的有效性
        if(checkNonZeroValue(minPrice, "下限价格"))return

        // 检查 amount 的有效性
        if(checkNonZeroValue(amount, "竞买数量"))return

        // Arguments are passed by position, so their order must match the
        // ParamPurchaseOrderDeclare constructor.
        viewModelScope.launch(Dispatchers.IO) {
            // 创建参数对象
            val param = ParamPurchaseOrderDeclare(
                stockCode,
                stockName,
                marketCode,
                amount,
                method,
                date,
                anonymous,
                maxPrice,
                minPrice,
                minAmount,
                settlementMethod)

            val result = repository.declarePurchaseOrder(param) // 调用 repository 的方法
            setMessage(result.data)
        }
    }
}
