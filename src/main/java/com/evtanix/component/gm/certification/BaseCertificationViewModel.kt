/*
 * Base view model for certification operations. operateCertification checks the parameters with
 * checkParam, sets showDialogLiveData to true and hands off to handleCertificationOperation. The
 * subclass reports the outcome through setResult. The page supplies accountInfo through
 * setAccount.
 */
package com.evtanix.component.gm.certification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.HXBladeViewModel

abstract class BaseCertificationViewModel : HXBladeViewModel() {

    // 当前账户信息
    open var accountInfo: AccountInfo? = null

    private val _resultLiveData = MutableLiveData<Result>()

    val resultLiveData: LiveData<Result> = _resultLiveData

    private val _showDialogLiveData = MutableLiveData<Boolean>()
    val showDialogLiveData: LiveData<Boolean> = _showDialogLiveData

    /**
     * 执行安全工具操作
     */
    open fun operateCertification(param: OperationParam) {
        // 检查是否有不合法的参数，如果有直接返回
        if (!checkParam(param)) {
            // When the check fails, nothing is posted to either LiveData, so checkParam must
            // report any error itself.
            return
        }
        // Setting value directly must happen on the main thread.
        _showDialogLiveData.value = true
        handleCertificationOperation(param)
    }

    abstract fun handleCertificationOperation(param: OperationParam)

    abstract fun checkParam(param: OperationParam): Boolean

    fun setAccount(accountInfo: AccountInfo?) {
        this.accountInfo = accountInfo
    }

    fun setResult(builder: Result.() -> Unit) {
        // postValue lets setResult run on any thread. If several results are posted before the
        // main thread runs, observers receive only the last one.
        _resultLiveData.postValue(Result().apply(builder))
    }

    /**
     * 执行安全工具操作的输入参数
     */
    class OperationParam(
            val account: String? = null,
            val password: String? = null,
            val isSystemPin: Boolean = false,
            val inputPinCode: String? = null,
            val confirmPinCode: String? = null
    )

    /**
     * 安全工具操作的结果
     */
    class Result {
        /**
         * Fields keep these defaults unless the builder sets them.
         */
        var isSuccess = false
        var errorCode: Int? = null
        var message: String? = null
    }
}
