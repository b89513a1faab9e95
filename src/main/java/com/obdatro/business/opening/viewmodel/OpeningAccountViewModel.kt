/*
 * Drives the account-opening screens by starting one request per public method through the
 * inherited launchRequest. Each call passes a boolean flag, one LiveData field as the target, and
 * a lambda that calls a repository. getAccountOpenLimit names this flag isShowLoading. Most calls
 * go to OpeningAccountRepository; only the open-limit and bank-password queries use
 * OpeningPrepareRepository. No method reads another's field, so this class imposes no call order,
 * and observers pick results up from the fields.
 */
package com.obdatro.business.opening.viewmodel

import androidx.lifecycle.MutableLiveData

import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.opening.bean.AccountOpenListBean
import com.obdatro.business.opening.bean.BankListBean
import com.obdatro.business.opening.bean.OpenAccountDtoBean
import com.obdatro.business.opening.bean.OpeningBindBankBean
import com.obdatro.business.opening.bean.OpeningLimitBean
import com.obdatro.business.opening.bean.OpeningProtocolBean
import com.obdatro.business.opening.bean.OpeningTradeTimeBean
import com.obdatro.business.opening.bean.QueryIsbankpwdBean
import com.obdatro.business.opening.bean.RiskLevelResultBean
import com.obdatro.business.opening.repository.OpeningAccountRepository
import com.obdatro.business.opening.repository.OpeningPrepareRepository

/**
 * @Description 开户账号相关VIEWMODEL
 */
class OpeningAccountViewModel : BaseViewModel() {

    /**
     * Backs every request except getAccountOpenLimit and queryIsbankpwd.
     */
    private val mRepo = OpeningAccountRepository()
    /**
     * Used only by getAccountOpenLimit and queryIsbankpwd.
     */
    private val mOpeningPrepareRepo = OpeningPrepareRepository()

    /**
     * Each LiveData below is handed to exactly one request method as its target, so an observer of
     * a field sees only that method's results.
     */
    val riskLevel = MutableLiveData<RiskLevelResultBean>()
    val accountOpenList = MutableLiveData<List<AccountOpenListBean>>()
    /**
     * Filled only by getAccountOpenList's API-error handler; no other request reports into it.
     */
    val accountOpenListApiError = MutableLiveData<ApiError>()
    /**
     * Filled only by getAccountOpenList's network-error handler, separately from the API-error
     * field.
     */
    val accountOpenListNetError = MutableLiveData<NetState>()
    /**
     * Shares its name with the modifyRejectStatus method, which Kotlin allows because one is a
     * property and the other a function.
     */
    val modifyRejectStatus = MutableLiveData<String>()
    val openTurnAccount = MutableLiveData<OpenAccountDtoBean>()
    val bankList = MutableLiveData<List<BankListBean>>()
    val bankCode = MutableLiveData<OpeningBindBankBean>()
    val protocol = MutableLiveData<OpeningProtocolBean>()
    val bindBank = MutableLiveData<String>()

    // Getter renamed to avoid clashing with getTradeTime()
    @get:JvmName("getTradeTime_2")
    val tradeTime = MutableLiveData<OpeningTradeTimeBean>()
    val accountOpenLimit = MutableLiveData<OpeningLimitBean>()
    val queryIsbankpwdLiveData = MutableLiveData<QueryIsbankpwdBean>()

    fun getRiskLevelResult(accountId: String) {
        launchRequest(false, riskLevel) { mRepo.getRiskLevelResult(accountId) }
    }

    fun getAccountOpenList(accountId: String) {
        // The positional lambdas follow launchRequest's parameter order: the first receives a
        // NetState, and the second receives an ApiError.
        launchRequest(false, accountOpenList, {
            accountOpenListNetError.postValue(it)
        }, {
            accountOpenListApiError.postValue(it)
        }) { mRepo.getAccountOpenList(accountId) }
    }

    /**
     * When a caller omits lastStepIsWitness, the default empty string is still forwarded to the
     * repository rather than dropped.
     */
    fun modifyRejectStatus(accountId: String, fieldName: String, lastStepIsWitness: String = "") {
        launchRequest(false, modifyRejectStatus) {
            mRepo.modifyRejectStatus(
                accountId,
                fieldName,
                lastStepIsWitness
            )
        }
    }

    /**
     * 完成资料填写（提交）
     */
    fun openTurnAccountCommit(
        accountId: String,
        tradePassword: String,
        accountType: HashMap<String, Any>,
        accountPassword: HashMap<String, Any>,
        channelId: String? = "",
        channelFlag: String? = "",
        flag: String = "0"
    ) {
        // This and bindBank are the only methods that fix the flag to true. The password and the
        // two maps are forwarded untouched.
        launchRequest(true, openTurnAccount) {
            mRepo.openTurnAccountCommit(
                accountId,
                tradePassword,
                accountType,
                accountPassword,
                channelId,
                channelFlag,
                flag
            )
        }
    }

    /**
     * 获取银行列表
     */
    fun getBankList(
        accountId: String = "",
        bindType: String = "",
        pwdFlag: String = "",
        imgType: String = "h5"
    ) {
        // With no arguments, every filter is an empty string except imgType, which is "h5".
        launchRequest(false, bankList) {
            mRepo.getBankList(accountId, bindType, pwdFlag, imgType)
        }
    }

    /**
     *获取行号
     */
    fun getBankCode(accountId: String, binCode: String) {
        launchRequest(false, bankCode) {
            mRepo.getBankCode(accountId, binCode)
        }
    }

    /**
     * 获取协议内容
     */
    fun getProtocol(accountId: String, econtractNo: String) {
        // The named arguments leave the network-error handler at launchRequest's default. An API
        // error goes to the empty lambda, so protocol is simply not updated on that path.
        launchRequest(
            false,
            protocol,
            apiError = {},
            request = { mRepo.getProtocol(accountId, econtractNo) }
        )
    }

    /**
     *绑定银行卡
     */
    fun bindBank(
        accountId: String,
        acctClientid: String,
        acctFndacct: String,
        bankCode: String,
        bankAccount: String,
        bankPwd: String,
        protocolInfo: HashMap<String, String>?,
        rejectFlag: String
    ) {
        // protocolInfo may be null and is passed through as-is, along with the raw bank password.
        launchRequest(true, bindBank) {
            mRepo.bindBank(
                accountId,
                acctClientid,
                acctFndacct,
                bankCode,
                bankAccount,
                bankPwd,
                protocolInfo,
                rejectFlag
            )
        }
    }

    /**
     * 获取交易时间
     */
    fun getTradeTime() {
        // Writes to the tradeTime property, whose getter is renamed so this method keeps the JVM
        // name getTradeTime.
        launchRequest(false, tradeTime) { mRepo.getTradeTime() }
    }


    /**
     * 服务器端询当前客户账户的开户数量及可开通交易账号数量，
     * 判断是否还可以继续开户，
     * 判断是否已经拥有全部账号，
     * 判断本次创建是否可以带入发卡机构信息，
     * 返回客户可支持的交易账号类型
     *
     * @param userId            完全资金账号
     * @param mobilePhone       手机账号
     * @param idNo              身份证号
     */
    fun getAccountOpenLimit(userId: String, mobilePhone: String, idNo: String, isShowLoading: Boolean = false) {
        // The loading flag comes from the caller here, defaulting to false, unlike the fixed flags
        // elsewhere.
        launchRequest(
            isShowLoading,
            accountOpenLimit,
            request = { mOpeningPrepareRepo.getAccountOpenLimit(userId, mobilePhone, idNo) }
        )
    }

    /**
     * 查询银行密码
     * @param bankCode String   银行代码
     * @param bankAccount String 银行帐号
     * @param userId String     完全资金账号
     */
    fun queryIsbankpwd(bankCode: String, bankAccount: String, userId: String, isShowLoading: Boolean = false) {
        // Like getAccountOpenLimit, this has no error handlers, so failures take launchRequest's
        // defaults.
        launchRequest(
            isShowLoading, queryIsbankpwdLiveData,
            request = { mOpeningPrepareRepo.queryIsbankpwd(bankCode, bankAccount, userId) }
        )
    }

}
