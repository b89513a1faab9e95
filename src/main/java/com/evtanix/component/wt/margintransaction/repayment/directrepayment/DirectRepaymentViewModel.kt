/*
 * Loads the direct-repayment capital figures and exposes them as read-only text values for
 * observers. queryCapitalInfo requests them through dataRepository on viewModelScope. The success
 * callback then posts each returned amount into its private mutable holder, which the matching
 * public LiveData mirrors.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepayment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.formatDouble
import com.evtanix.component.wt.margintransaction.repayment.base.BaseRepaymentViewModel
import com.evtanix.component.wt.margintransaction.repayment.handleResult
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Both constructor arguments are passed straight to BaseRepaymentViewModel, which supplies the
 * dataRepository property used in queryCapitalInfo.
 */
class DirectRepaymentViewModel @Inject constructor(
    application: Application,
    dataRepository: DataRepository
) : BaseRepaymentViewModel(application, dataRepository) {

    //	总负债
    private val _totalLiabilities: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Reading the lazy holder here forces it to be created during construction, so the public and
     * private properties always share one instance.
     */
    val totalLiabilities: LiveData<String> = _totalLiabilities

    //	合约费用
    private val _contractCosts: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val constractCosts: LiveData<String> = _contractCosts

    //	资金可用余额
    private val _amountAvailable: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val amountAvailable: LiveData<String> = _amountAvailable

    //	合约利息
    private val _contractInterest: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val contractInterest: LiveData<String> = _contractInterest

    //	合约罚息
    private val _contractFee: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val contractFee: LiveData<String> = _contractFee

    fun queryCapitalInfo() {
        viewModelScope.launch {
            // postValue hands each update to the main thread. If data or a field is null, the safe
            // calls post null, which clears the previous text instead of keeping it.
            this@DirectRepaymentViewModel.handleResult(dataRepository.queryDirectRepaymentInfo(),
                onSuccess = { response ->
                    _totalLiabilities.postValue(response.data?.totalLiabilities?.formatDouble(2))

                    _contractCosts.postValue(response.data?.constractCosts?.formatDouble(2))

                    _amountAvailable.postValue(response.data?.amountAvailable?.formatDouble(2))

                    _contractInterest.postValue(response.data?.contractInterest?.formatDouble(2))

                    _contractFee.postValue(response.data?.contractFee?.formatDouble(2))
                })
        }
    }

}
