/*
 * Loads, groups and submits subscription items for one page type, and exposes each result through
 * LiveData for the page to observe. requestIssueStockList fetches the list for pageType and, on
 * the Purchase page, regroups it under title rows. The check-all toggle and getSelectedStockList
 * then read and change the items in that stored list. Selected items go to requestConfirm or
 * requestSubmit. Repository calls run on Dispatchers.IO and return results with postValue, and
 * pageType must be set before any method that reads it.
 */
package com.evtanix.component.wt.bseipo.page.issue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.bseipo.data.CheckStatus
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOModel
import com.evtanix.component.wt.bseipo.data.IPOTitleModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.data.IssueWayType
import com.evtanix.component.wt.bseipo.data.ResultModel
import com.evtanix.component.wt.bseipo.data.repository.IssueRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IssueViewModel @Inject constructor(
    private val repository: IssueRepository
) : HXBladeViewModel() {

    /**
     * Holds the latest list request so that a new call can cancel it, which means only the most
     * recent request can post a list.
     */
    private var stockRequestJob: Job? = null
    /**
     * Stores the displayed rows, including IPOTitleModel headers on the Purchase page.
     * changeAllCheckedStatus and getSelectedStockList read this value and change the items inside
     * it.
     */
    val stockListLiveData = MutableLiveData<List<IPOModel>>()
    val submitListLiveData = MutableLiveData<List<ResultModel>>()
    val confirmListLiveData = MutableLiveData<List<ResultModel>>()
    val toastMessageLiveData = MutableLiveData<String>()
    val availableAmountLiveData = MutableLiveData<String>()

    /**
     * Must be set before classifyStock or any request that passes it to the repository, otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var pageType: IPOType
    var accountStr = ""

    /**
     * 分类申购品种
     */
    private fun classifyStock(originalData: List<IPOModel>): List<IPOModel> {
        var inquiryStr = ""
        var fixStr = ""
        var competeStr = ""
        val inquiryList = mutableListOf<IPOModel>()
        val fixList = mutableListOf<IPOModel>()
        val competeList = mutableListOf<IPOModel>()

        // Other page types get the fetched list back unchanged. On Purchase, items that are not
        // IPOEditModel, or whose issue way is none of the three types, are dropped.
        if (pageType == IPOType.Purchase) {
            // 只有申购页面会有分类展示
            for (ipo in originalData) {
                if (ipo is IPOEditModel) {
                    when (ipo.data.issueWay.type) {
                        IssueWayType.Inquiry -> {
                            inquiryList.add(ipo)
                            // Each group's header text is the issue-way name of the last item seen
                            // in that group.
                            inquiryStr = ipo.data.issueWay.name
                        }
                        IssueWayType.Compete -> {
                            competeList.add(ipo)
                            competeStr = ipo.data.issueWay.name
                        }
                        IssueWayType.Fix -> {
                            fixList.add(ipo)
                            fixStr = ipo.data.issueWay.name
                        }
                        else -> {}
                    }
                }
            }

            // Groups appear in a fixed order (inquiry, fixed, compete), each preceded by a title
            // row and left out when empty. For example, two fixed items and one compete item give
            // title, fix, fix, title, compete.
            val finalList = mutableListOf<IPOModel>()
            if (inquiryList.isNotEmpty()) {
                // 询价配售按照FLAG值大小排序
                finalList.add(IPOTitleModel(inquiryStr))
                finalList.addAll(sortInquiryTypeList(inquiryList))
            }
            if (fixList.isNotEmpty()) {
                finalList.add(IPOTitleModel(fixStr))
                finalList.addAll(fixList)
            }
            if (competeList.isNotEmpty()) {
                finalList.add(IPOTitleModel(competeStr))
                finalList.addAll(competeList)
            }
            return finalList
        } else {
            return originalData
        }
    }

    /**
     * 更新品种列表和全选框状态: 如果全选没有选中则全部选中，都选中则全部非选中
     */
    fun changeAllCheckedStatus() {
        stockListLiveData.value?.let { ipoList ->
            val isChecked = isAllItemChecked(ipoList)
            for (ipo in ipoList) {
                if (ipo is IPOEditModel) {
                    if (ipo.checkStatus != CheckStatus.Disabled) {
                        ipo.checkStatus = CheckStatus.of(!isChecked)
                    }
                }
            }
            // Reassigning the same list notifies observers of the in-place changes. This setter
            // must run on the main thread.
            stockListLiveData.value = ipoList
        }
    }

    /**
     * 校验输入状态：价格和数量都大于0才有效
     */
    fun checkSelectedInputStatus(stockList: List<IPOEditModel>): Boolean {
        // Returns false for an empty list, or as soon as any item has a price or quantity of zero
        // or less.
        if (stockList.isEmpty()) {
            return false
        }
        for (ipoModel in stockList.iterator()) {
            if (ipoModel.price <= 0 || ipoModel.quantity <= 0) {
                return false
            }
        }
        return true
    }

    /**
     * 取账户信息
     */
    fun getAccountInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchText()
            accountStr = result.data ?: ""
        }
    }

    /**
     * 获取连接类型
     */
    fun getConnectionType(): Int {
        return repository.getCount()
    }

    /**
     * 获取选中的品种列表
     */
    fun getSelectedStockList(): List<IPOEditModel> {
        val finalList = mutableListOf<IPOEditModel>()
        stockListLiveData.value?.let { ipoList ->
            for (ipo in ipoList) {
                // 选中的数据复制一份传出去
                if (ipo is IPOEditModel && ipo.checkStatus.isChecked()) {
                    finalList.add(ipo.asClone())
                }
            }
        }
        return finalList
    }

    /**
     * 请求可用总金额
     */
    fun requestAvailableAmount() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchSecondText()
            // Failures and null data are ignored, so the last posted amount stays in place.
            if (result.isSuccess) {
                val amount = result.data
                if (amount != null) {
                    availableAmountLiveData.postValue(amount)
                }
            }
        }
    }

    /**
     * 请求后台校验的结果
     */
    fun requestConfirm(list: List<ResultModel>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a successful non-null list is posted, and errors produce no toast.
            val result = repository.fetchResultList(pageType, list)
            if (result.isSuccess) {
                val list = result.data
                if (list != null) {
                    confirmListLiveData.postValue(list)
                }
            }
        }
    }

    /**
     * 请求申购品种列表
     */
    fun requestIssueStockList(isForceRefresh: Boolean = false) {
        // Cancelling first stops an older, slower fetch from overwriting the list after a newer
        // one starts.
        stockRequestJob?.cancel()
        stockRequestJob = viewModelScope.launch(Dispatchers.IO) {
            if (stockListLiveData.value != null && isForceRefresh.not()) {
                // 非强制刷新的情况下，已经有数据了，直接返回
                return@launch
            }
            val result = repository.fetchIPOList(pageType)
            if (result.isSuccess) {
                val list = result.data
                if (list != null) {
                    stockListLiveData.postValue(classifyStock(list))
                }
            } else {
                val message = result.message
                if (message != null) {
                    toastMessageLiveData.postValue(message)
                }
            }
        }
    }

    /**
     * 请求后台提交选中品种
     */
    fun requestSubmit(selectedStockList: List<IPOEditModel>) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.submitIssue(pageType, selectedStockList)
            if (result.isSuccess) {
                val list = result.data
                if (list != null) {
                    submitListLiveData.postValue(list)
                }
            }
        }
    }

    /**
     * 设置协议签署状态
     */
    fun setXYType(isXY: Boolean) {
        repository.setXY(isXY)
    }

    /**
     * 签名并打标
     */
    fun signAndMark(title: String, md5: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing observes the result of checkFileMd5, and no LiveData is updated.
            repository.checkFileMd5(title, md5)
        }
    }

    /**
     * 判断所有品项数据是否都被选中了
     */
    private fun isAllItemChecked(ipoList: List<IPOModel>): Boolean {
        for (ipo in ipoList) {
            if (ipo is IPOEditModel) {
                // Disabled items and title rows never count against the all-checked state, so a
                // list with no Unchecked item, including an empty list, returns true.
                if (ipo.checkStatus == CheckStatus.Unchecked) {
                    // 任何一个品种没选中，则表明不是全选状态
                    return false
                }
            }
        }
        return true
    }

    /**
     * 对询价配售的品种按FLAG值从大到小排序
     */
    private fun sortInquiryTypeList(originalData: List<IPOModel>) =
        originalData.sortedWith { o1, o2 ->
            if (o1 is IPOEditModel && o2 is IPOEditModel) {
                // A missing purchaseFlag sorts as 0. Example: flags 3 and 1 give 1 - 3 = -2, so
                // the item with flag 3 comes first.
                val flagValue1 = o1.data.purchaseFlag?.getValue() ?: 0
                val flagValue2 = o2.data.purchaseFlag?.getValue() ?: 0
                // 当第一个对象的flag比第二个对象的flag大时，它应该排在左边，所以返回负数
                flagValue2 - flagValue1
            } else {
                // Non-edit items compare as equal, and sortedWith is stable, so items with equal
                // flags keep their fetched order.
                0
            }
        }
}
