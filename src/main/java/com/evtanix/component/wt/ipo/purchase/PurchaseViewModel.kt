/*
 * Backs a purchase page that keeps two cached lists of editable entries, one for new stocks and
 * one for the other category, and publishes the one on screen together with limits, account text,
 * dialogs and request results through LiveData. Each request runs in the repository on the IO
 * dispatcher, and its result is applied on the main dispatcher, where the caches and LiveData
 * change. Limit data is copied into new-stock entries both when it arrives and when that list
 * arrives later, so either order works. Submitting takes two steps: requestConfirm sends copies
 * for confirmation, then requestTransaction submits and parses the reply. Two flags, each reset by
 * a main-thread timer after TRANSACTION_REQUEST_TIMEOUT, block a new confirm while either request
 * is pending.
 */
package com.evtanix.component.wt.ipo.purchase

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseLimitModel
import com.evtanix.component.wt.ipo.purchase.data.PurchaseResult
import com.evtanix.component.wt.ipo.purchase.data.SelectModel
import com.evtanix.component.wt.ipo.repository.PurchaseRepository
import com.evtanix.component.wt.ipo.service.manager.IPOStockDataManager
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseViewModel @Inject internal constructor(private val repository: PurchaseRepository) :
    HXBladeViewModel() {
    /**
     * getStockListData publishes this same instance to editInfoListLive, and refreshPageList
     * relies on that identity to tell whether this list is the one on screen.
     */
    private val newStockList = mutableListOf<PurchaseEditInfo>()
    /**
     * Cache for the non-new-stock list, filled and shown the same way as newStockList.
     */
    private val newDebtList = mutableListOf<PurchaseEditInfo>()
    val limitModelLive = MutableLiveData<PurchaseLimitModel>()

    /**
     * 当前页面的所展示的信息
     */
    val editInfoListLive = MutableLiveData<List<PurchaseEditInfo>>()

    /**
     * 账户信息
     */
    val accountInfoLive = MutableLiveData<String>()

    /**
     * 提示弹窗内容，第一个是标题，第二个是正文
     */
    val tipDialogMessage = MutableLiveData<Pair<String, String>>()

    /**
     * 确认申购信息时的回调数据
     *
     * 第二个参数用以表明该信息是否为新股申购，以便于区分信息是新股申购，还是可购买新债和打新基金列表的确认回调
     */
    val confirmEditInfoListLive = MutableLiveData<Pair<List<PurchaseEditInfo>, Boolean>>()

    /**
     * 申购结果数据回调
     *
     * 第二个参数用以表明该信息是否为新股申购，以便于区分信息是新股申购，还是可购买新债和打新基金列表的申购结果回调
     */
    val transactionResultInfoLive = MutableLiveData<Pair<List<PurchaseResult>, Boolean>>()

    /**
     * 是否为协议类型
     */
    var isXY: Boolean = false

    /**
     * Only requestConfirm reads these flags. Each is cleared when its reply arrives or when its
     * reset runnable fires, whichever comes first.
     */
    private var isInTransactionRequest = false
    private var isInConfirmInfoRequest = false
    /**
     * Bound to the main looper, so the reset runnables write the flags on the same thread as the
     * withContext(Main) blocks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 超时后重置交易请求标记
     */
    private val transactionRequestFlagResetRunnable: Runnable = Runnable {
        isInTransactionRequest = false
    }

    /**
     * 超时后重置确认信息请求标记
     */
    private val confirmInfoRequestFlagResetRunnable: Runnable = Runnable {
        isInConfirmInfoRequest = false
    }

    override fun onInit() {
        super.onInit()
        // Drops any pending flag-reset runnables once the lifecycle reaches ON_DESTROY.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                handler.removeCallbacksAndMessages(null)
            }
        })
    }

    private var transactionJob: Job? = null
    private var limitJob: Job? = null
    private var stockListJob: Job? = null

    /**
     * Only these three jobs are tracked; coroutines started by requestTransaction and
     * getAccountInfo are not cancelled here.
     */
    fun releaseJobs() {
        transactionJob?.cancel()
        limitJob?.cancel()
        stockListJob?.cancel()
    }

    /**
     * 请求申购额度信息，并同步到新股列表
     */
    fun requestLimitData(isRefresh: Boolean = false) {
        // Cancelling first stops an older, slower response from overwriting newer limit data.
        limitJob?.cancel()
        limitJob = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getPurchaseLimit()
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    result.data?.let {
                        limitModelLive.value = it
                        // Entries that are already cached get the limit here; entries loaded later
                        // get it in getStockListData.
                        newStockList.forEach { purchaseEditInfo ->
                            purchaseEditInfo.limitModel = it
                        }
                        refreshPageList(newStockList)
                    }
                } else {
                    result.message?.let {
                        showAlertDialog(it)
                    }
                }
            }
        }
    }

    /**
     * 设置是否为协议型申购
     */
    fun setXYType(isXY: Boolean) {
        this.isXY = isXY
        // Keeps the repository's copy of the flag in step with this one.
        repository.xyType = isXY
    }

    /**
     * 触发申购请求
     *
     * @param isNewStock   是否为新股申购
     */
    fun requestTransaction(
        editInfoList: List<PurchaseEditInfo>,
        isNewStock: Boolean,
    ) {
        isInTransactionRequest = true
        handler.removeCallbacks(transactionRequestFlagResetRunnable)
        // If no reply comes, the flag clears after 1000 ms so requestConfirm can run again.
        handler.postDelayed(transactionRequestFlagResetRunnable, TRANSACTION_REQUEST_TIMEOUT)

        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.submitPurchase(
                editInfoList, isNewStock
            )

            withContext(Dispatchers.Main) {
                isInTransactionRequest = false
                if (result.isSuccess) {
                    parseTransactionResponse(result.data, editInfoList, isNewStock)
                } else {
                    // With no message, the dialog shows an empty body.
                    showAlertDialog(result.message ?: "")
                }
            }
        }
    }

    /**
     * 触发申购信息确认请求
     *
     * @param isNewStock   是否为新股申购
     */
    fun requestConfirm(
        editInfoList: List<PurchaseEditInfo>,
        isNewStock: Boolean,
    ) {
        // Ignores new confirm requests while a submission or another confirmation is pending.
        if (isInTransactionRequest || isInConfirmInfoRequest) return
        // transactionJob holds the previous confirmation job, not a submission.
        transactionJob?.cancel()

        isInConfirmInfoRequest = true
        handler.removeCallbacks(confirmInfoRequestFlagResetRunnable)
        handler.postDelayed(confirmInfoRequestFlagResetRunnable, TRANSACTION_REQUEST_TIMEOUT)
        // The repository receives entries made with copy(), not the objects the page is showing.
        val cloneEditInfoList = mutableListOf<PurchaseEditInfo>()
        editInfoList.forEach {
            cloneEditInfoList.add(it.copy())
        }
        transactionJob = viewModelScope.launch(Dispatchers.IO) {

            val result = repository.submitPurchaseEdits(
                cloneEditInfoList, isNewStock
            )

            withContext(Dispatchers.Main) {
                isInConfirmInfoRequest = false
                if (result.isSuccess) {
                    result.data?.let {
                        // The Boolean lets observers tell which list the confirmation belongs to.
                        confirmEditInfoListLive.postValue(Pair(it, isNewStock))
                    }
                } else {
                    result.message?.let { message ->
                        showAlertDialog(message)
                    }
                }
            }
        }
    }

    /**
     * 触发申购列表数据
     *
     * @param isNewStock   是否为新股申购
     * @param isRefresh    是否是刷新请求，若为false，且当前列表存在数据，则不触发网络申请
     */
    fun getStockListData(isNewStock: Boolean, isRefresh: Boolean = false) {
        // The chosen cache is shown at once, even when it is empty, before any fetch.
        val editInfoList = if (isNewStock) newStockList else newDebtList
        editInfoListLive.value = editInfoList
        // A non-empty cache without isRefresh skips the network, while an empty cache always
        // fetches.
        if (editInfoList.isNotEmpty() && !isRefresh) {
            return
        }

        stockListJob?.cancel()
        stockListJob = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getPurchaseEditList(isNewStock)

            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    result.data?.let {
                        // The limit is applied only to new-stock entries, and only when it has
                        // already arrived.
                        if (isNewStock && limitModelLive.value != null) {
                            it.forEach { purchaseEditInfo ->
                                purchaseEditInfo.limitModel = limitModelLive.value
                            }
                        }
                        // clear and addAll keep the same instance, so the identity check in
                        // refreshPageList still matches.
                        editInfoList.clear()
                        editInfoList.addAll(it)
                        // If the user has switched to the other list in the meantime, only the
                        // cache changes.
                        refreshPageList(editInfoList)
                    }
                }
                // This runs even when the fetch failed, as long as the cached list has entries.
                if (!isNewStock && editInfoList.size > 0) {
                    IPOStockDataManager.addPZCodeToPurchaseList(
                        editInfoList
                    )
                }
            }
        }
    }

    /**
     * 更新全部选择状态，即点击变状态
     *
     *  1.若列表中存在未选中的股票，则点击全部选择可把所有非禁用的股票变为选中状态
     *  2.否则点击全部选择可把所有非禁用的股票变为未选中状态
     */
    fun changeAllSelectStatus() {
        // Example: [Selected, Disabled] has no Unselected entry, so it becomes [Unselected,
        // Disabled]; [Selected, Unselected] becomes [Selected, Selected]. If every entry is
        // Disabled, nothing changes.
        val editInfoList = editInfoListLive.value ?: return

        if (editInfoList.isEmpty()) {
            return
        }

        // 任意一个存在未选中的状态，那么该按钮功能为全部整理成被选中，否则需要全部整理成未被选中
        var canAllSelect = true
        for (purchaseEditInfo in editInfoList) {
            if (purchaseEditInfo.selectModel == SelectModel.Unselected) {
                canAllSelect = false
                break
            }
        }
        editInfoList.forEach {
            if (canAllSelect) {
                if (it.selectModel != SelectModel.Disabled) {
                    it.selectModel = SelectModel.Unselected
                }
            } else {
                if (it.selectModel != SelectModel.Disabled) {
                    it.selectModel = SelectModel.Selected
                }
            }
        }
        // Entries were changed in place, so the same list is set again to notify observers.
        editInfoListLive.value = editInfoList
    }


    /**
     * 获取用户账户信息
     */
    fun getAccountInfo() {
        // Missing data is posted as an empty string.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.confirmPurchase()
            accountInfoLive.postValue(result.data ?: "")
        }
    }

    /**
     * 获得当前委托可用的委托通道
     */
    fun getConnectType() = repository.getPurchaseCount()

    /**
     * 根据系统时间生成对应日期的字符串表示，如4月4日 周一
     */
    fun getTodayInfoStr(): String {
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // WEEK_ARRAY, which starts at 周日. MONTH is zero-based, hence the +1 below: a Monday in
        // April on the 4th gives "4月4日 周一".
        val week = WEEK_ARRAY[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        return "${calendar.get(Calendar.MONTH) + 1}月${calendar.get(Calendar.DAY_OF_MONTH)}日 $week"
    }

    /**
     * 根据交易请求返回的结果数据，转化为PurchaseResult列表，并回调通知
     *
     * @param content 待转化的字符串，一般为交易请求返回的结果数据
     */
    private fun parseTransactionResponse(
        content: String?,
        editInfoList: List<PurchaseEditInfo>,
        isNewStock: Boolean,
    ) {
        val resultList = mutableListOf<PurchaseResult>()
        content?.let {
            // Records are split on '*' and fields on '||'. For example, "A||3004||ok*B||12||no"
            // gives two results, with A successful, if both codes are among the submitted entries.
            val tempResults = it.split("\\*".toRegex()).toTypedArray()
            for (tempString in tempResults) {
                val prod =
                    tempString.split("\\|\\|".toRegex()).toTypedArray()
                // Records with fewer than three fields are skipped, and so are codes that match no
                // submitted entry.
                if (prod.size >= 3) {
                    val stockCode = prod[0]
                    val resultCode = prod[1]
                    val resultMessage = prod[2]
                    // Only the exact code "3004" counts as success.
                    val isSuccess = resultCode == "3004"
                    getPurchaseEditByCode(stockCode, editInfoList)?.also { purchaseEditInfo ->
                        val pzCode = purchaseEditInfo.pzCode ?: ""
                        val purchaseResult = PurchaseResult(
                            stockCode,
                            pzCode,
                            isSuccess,
                            resultMessage,
                            purchaseEditInfo.editNumber,
                            purchaseEditInfo.unitName
                        )
                        resultList.add(purchaseResult)
                    }
                }
            }
        }
        // Posted even when content is null or nothing matched, in which case the list is empty.
        transactionResultInfoLive.postValue(Pair(resultList, isNewStock))
    }

    private fun getPurchaseEditByCode(
        stockCode: String,
        editInfoList: List<PurchaseEditInfo>,
    ): PurchaseEditInfo? {
        editInfoList.forEach {
            // Compares against purchaseItemInfo.field2102; when codes repeat, the first match
            // wins.
            if (stockCode == it.purchaseItemInfo.field2102) {
                return@getPurchaseEditByCode it
            }
        }
        return null
    }

    /**
     * 弹窗显示提示信息
     */
    private fun showAlertDialog(msg: String, title: String = "提示") {
        // postValue lets this be called from any thread.
        tipDialogMessage.postValue(Pair(title, msg))
    }

    /**
     * 通知可展示列表刷新状态，仅当该列表为当前展示的列表时生效
     */
    private fun refreshPageList(editInfoList: List<PurchaseEditInfo>) {
        // Uses reference identity (===), not equality, so only the list currently on screen is
        // re-published.
        if (this.editInfoListLive.value === editInfoList) {
            editInfoListLive.value = editInfoList
        }
    }

    companion object {
        // 交易请求和确认信息的超时时间，单位毫秒
        const val TRANSACTION_REQUEST_TIMEOUT: Long = 1000

        private val WEEK_ARRAY = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

        /**
         * Returns the same array instance, not a copy.
         */
        val weekArray: Array<String>
            get() = WEEK_ARRAY
    }
}
