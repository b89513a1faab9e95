/*
 * Holds the reverse repurchase home screen's state as LiveData: available capital text, an
 * all-market bond list, and separate Shanghai and Shenzhen lists. Capital and the all-market list
 * are fetched from the repository inside viewModelScope on a background dispatcher and then posted
 * back. The per-market queries only forward a request to the injected quote view model. Callers
 * can also push lists straight in through the three update methods.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.HqType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 国债逆回购页面ViewModel基类
 */
open class BaseRepurchaseHomeViewModel @Inject constructor(
    val hqListDataViewModel: HqListDataViewModel,
    private val repository: NdrrRepository,
    private val ioDispatcher: CoroutineDispatcher
) :
    HXBladeViewModel() {
    private val _availableCapital = MutableLiveData<String>()
    val availableCapital: LiveData<String> = _availableCapital

    private val _hqBondList = MutableLiveData<List<BondInfoBean>>()
    val hqBondList: LiveData<List<BondInfoBean>> = _hqBondList

    // 上海市场标的列表
    private val _shanghaiBondList = MutableLiveData<List<BondInfoBean>>()
    val shanghaiBondList: LiveData<List<BondInfoBean>> = _shanghaiBondList

    // 深圳市场标的列表
    private val _shenzhenBondList = MutableLiveData<List<BondInfoBean>>()
    val shenzhenBondList: LiveData<List<BondInfoBean>> = _shenzhenBondList

    fun updateBondInfoData(data: List<BondInfoBean>) {
        _hqBondList.postValue(data)
    }


    fun updateShBondInfoData(data: List<BondInfoBean>) {
        _shanghaiBondList.postValue(data)
    }

    fun updateSzBondInfoData(data: List<BondInfoBean>) {
        _shenzhenBondList.postValue(data)
    }

    /**
     * 查询可用资金
     */
    fun getAvailableCapital() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.queryAvailableCapital()
            }
            // A failed query and a successful one without a capital value both show "--".
            val availableCapitalData = if (result.isSuccess) {
                result.data?.availableCapital ?: "--"
            } else {
                "--"
            }
            _availableCapital.postValue(availableCapitalData)

        }
    }

    private fun getBondList(isShanghai: Boolean) {
        // True maps to HqType.SH and false to HqType.SZ. This method posts nothing to the market
        // lists itself.
        val hqType = if (isShanghai) HqType.SH else HqType.SZ
        hqListDataViewModel.requestBondList(hqType)
    }

    /**
     * 查询逆回购品种列表行情数据
     */
    fun getHqBondList() {
        viewModelScope.launch {
            // This runs on the injected dispatcher, while getAvailableCapital uses Dispatchers.IO
            // directly.
            val result = withContext(ioDispatcher) {
                repository.queryBondList(HqType.ALL)
            }
            // The quote view model is asked for the ALL list only after the repository call
            // returns. Its result is not what gets posted on the next line.
            hqListDataViewModel.requestBondList(HqType.ALL)
            // Null data posts an empty list, so this path never publishes null.
            _hqBondList.postValue(result.data ?: ArrayList())
        }
    }

    /**
     * 上海市场标的行情
     */
    fun getShanghaiBondList() {
        getBondList(true)
    }

    /**
     * 深圳市场标的行情
     */
    fun getShenzhenBondList() {
        getBondList(false)
    }

}
