/*
 * Backs the certificate apply page with three linked pickers: branch (yyb), account type and login
 * type, each with a list, a selected index and LiveData for the current choice and for the list to
 * show. Picking a branch resets the account type to its first entry and sets the account nature,
 * and picking a login type sets the nature too, so whichever pick ran last decides it. The login
 * type list is read from string resources when the view model is built. checkParam validates the
 * input, and handleCertificationOperation then builds a CertificationApplyParam and calls
 * GMCertificationManager.applyCertification, turning the callback into a result through setResult.
 */
package com.evtanix.component.gm.certification.apply

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.gm.GMHelper
import com.evtanix.component.gm.certification.BaseCertificationViewModel
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.gm.certification.GMCertificationUtils
import com.evtanix.component.gm.config.GMComponentConfig
import com.evtanix.component.gm.yyb.GMYYBInfo
import com.evtanix.lib.communication.connections.gm.CertificationApplyParam
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * @description: 证书申请页面ViewModel
 */
class BaseCertificationApplyViewModel @Inject constructor(
    @ApplicationContext internal val context: Context
) : BaseCertificationViewModel() {

    /** 默认选择第一个营业部信息*/
    private var yybInfoIndex: Int = 0

    /** 营业部列表 */
    private var yybInfoList: List<GMYYBInfo>? = null

    /**
     * Emitted only by showYYBInfoList, carrying the full branch list and the entry at
     * yybInfoIndex.
     */
    private val _yybInfoUIState = MutableLiveData<YYBInfoUIState>()
    val yybInfoUIState: LiveData<YYBInfoUIState> = _yybInfoUIState

    /**
     * Written by both selectLoginType (the LoginType.type) and selectYYBInfo (2 or 1). It is read
     * in handleCertificationOperation only when accountInfo has no accountNature.
     */
    private var accountNatureType: Int = 0

    private val _selectedYYBInfo = MutableLiveData<GMYYBInfo>()
    /**
     * Exposed as the same MutableLiveData object, so outside code can also write the selection.
     */
    val selectedYYBInfo: MutableLiveData<GMYYBInfo> = _selectedYYBInfo

    /** 默认选择第一个账户类型 */
    private var accountTypeIndex: Int = 0

    /** 账户类型 */
    private var accountTypeList: List<String>? = null

    private val _accountTypeUIState = MutableLiveData<AccountTypeUIState>()
    val accountTypeUIState: LiveData<AccountTypeUIState> = _accountTypeUIState

    private val _selectedAccountType = MutableLiveData<String>()
    val selectedAccountType: MutableLiveData<String> = _selectedAccountType

    /** 登录方式 */
    private var loginTypeList: List<LoginType>? = parseLoginType()

    /** 默认选择第一个登录方式 */
    private var loginTypeIndex: Int = 0

    private val _loginTypeUIState = MutableLiveData<LoginTypeUIState>()
    val loginTypeUIState: LiveData<LoginTypeUIState> = _loginTypeUIState

    private val _selectedLoginType = MutableLiveData<String>()
    val selectedLoginType: MutableLiveData<String> = _selectedLoginType

    /**
     * 获取登录方式信息
     */
    private fun parseLoginType(): List<LoginType> {
        // Expects one "number:text" entry; "2:Margin" gives LoginType(2, "Margin"). A missing
        // colon or a non-numeric number throws, and split cuts at every colon, so with "2:a:b" the
        // text is only "a".
        fun getLoginType(info: List<String>): LoginType {
            val type = info[0].toInt()
            val text = info[1]
            return LoginType(type, text)
        }

        val loginTypeList = arrayListOf<LoginType>()
        val resInfoLoginType = Utils.getContext().resources.getStringArray(R.array.gm_login_type)
        // Runs during construction, because the loginTypeList property initializer calls
        // parseLoginType.
        if (resInfoLoginType.isEmpty()) {
            //没有配置gm_login_type的情况下使用默认配置
            val typeArray = Utils.getContext().resources.getStringArray(R.array.gm_rpc_login_type)
            typeArray.forEachIndexed { index, s ->
                // 按配置顺序映射登录类型编号
                val typeIndex = when (index) {
                    0 -> 1
                    1 -> 2
                    else -> 4
                }
                loginTypeList.add(LoginType(typeIndex, s))
            }
        } else {
            // Any parse failure is replaced by an IllegalArgumentException without the original
            // cause, and it escapes the constructor.
            try {
                resInfoLoginType.forEach { loginType ->
                    loginTypeList.add(getLoginType(loginType.split(":")))
                }
            } catch (e: Exception) {
                throw IllegalArgumentException("请检查gm_login_type配置")
            }
        }
        return loginTypeList
    }

    /**
     * Checks run in order and stop at the first failure, which posts a type-0 message and returns
     * false. The account prefers accountInfo.accountText over the typed one. The PIN checks apply
     * only when the user sets their own PIN.
     */
    override fun checkParam(param: OperationParam): Boolean {
        val account = accountInfo?.accountText ?: param.account
        if (account.isNullOrBlank()) {
            setMessage(
                MessageInfo.Builder().apply {
                    setContent(context.getString(R.string.gm_login_tip_account_error))
                    setType(0)
                }.build()
            )
            return false
        }
        val accountPassword = param.password
        if (accountPassword.isNullOrBlank()) {
            setMessage(
                MessageInfo.Builder().apply {
                    setContent(context.getString(R.string.gm_login_please_input_password))
                    setType(0)
                }.build()
            )
            return false
        }
        if (!GMHelper.isGmAccount(account)){
            setMessage(
                MessageInfo.Builder().apply {
                    setContent(context.getString(R.string.gm_login_tip_not_support_apply))
                    setType(0)
                }.build()
            )
            return false
        }
        val isSystemPin = param.isSystemPin
        if (!isSystemPin) {
            val inputPinCode = param.inputPinCode
            val comfirmPinCode = param.confirmPinCode
            if (inputPinCode.isNullOrBlank()) {
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(context.getString(R.string.gm_login_tip_pin_empty_error))
                        setType(0)
                    }.build()
                )
                return false
            }
            // Counts characters, so "12345" fails and any six or more characters pass, digits or
            // not.
            if (inputPinCode.length < 6) {
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(
                            context.getString(
                                R.string.gm_login_tip_pin_form_error,
                                "6"
                            )
                        )
                        setType(0)
                    }.build()
                )
                return false
            }
            if (comfirmPinCode.isNullOrBlank()) {
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(context.getString(R.string.gm_login_tip_pin_again_empty_error))
                        setType(0)
                    }.build()
                )
                return false
            }
            // Runs only after both PINs are known to be non-blank, so this compares the actual
            // text.
            if (!TextUtils.equals(inputPinCode, comfirmPinCode)) {
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(context.getString(R.string.gm_login_tip_pin_not_same_error))
                        setType(0)
                    }.build()
                )
                return false
            }
        }
        return true
    }

    /**
     * Each value prefers the matching accountInfo field and falls back to the page's own
     * selection. When nothing is set, yybInfoIndex and accountTypeIndex both default to 0.
     */
    override fun handleCertificationOperation(param: OperationParam) {
        val sourceYYBId = accountInfo?.yybIdValue ?: yybInfoIndex
        val accountTypeCode = accountInfo?.accountTypeCode ?: accountTypeIndex
        // A system PIN comes from GMHelper.getCertificationKey and also marks the request as a
        // forced renewal.
        val currentPinCode = if (param.isSystemPin) {
            GMHelper.getCertificationKey()
        } else {
            param.inputPinCode
        }
        val certificationApplyParam = CertificationApplyParam()
        certificationApplyParam.isForceRenew = param.isSystemPin
        certificationApplyParam.certType = 0
        certificationApplyParam.userId = accountInfo?.accountText ?: param.account
        certificationApplyParam.commonName = param.password
        certificationApplyParam.phone = currentPinCode
        // The branch id or index goes in as text; a yybInfoIndex of 3 with no accountInfo gives
        // "3".
        certificationApplyParam.organization =
            (accountInfo?.yybIdValue ?: yybInfoIndex).toString()
        certificationApplyParam.country = GMHelper.getDefaultAccountCode(
            sourceYYBId,
            accountTypeCode,
            accountInfo?.accountNature ?: accountNatureType
        )
        // The pinCode field carries the login extension built from the same account nature used
        // for the account code above.
        val gmParamExt =
            GMCertificationUtils.buildLoginParamExt(accountInfo?.accountNature ?: accountNatureType)
        certificationApplyParam.pinCode = gmParamExt
        GMCertificationManager.applyCertification(
            certificationApplyParam,
            object : GMCertificationManager.ApplyCallback {
                override fun onSuccess() {
                    setResult {
                        this.isSuccess = true
                        this.message =
                            context.getString(R.string.gm_login_tip_certification_apply_success)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    // The known codes are matched first, so a message sent with -2113 or -2116 is
                    // replaced by the local text. A blank message with any other code gets the
                    // generic failure text, and otherwise the message is shown as it came.
                    val showMessage = when {
                        // 重复申请
                        errorCode == -2113 -> {
                            context.getString(R.string.gm_certification_reapete_apply)
                        }
                        // 申请繁忙
                        errorCode == -2116 -> {
                            context.getString(R.string.gm_certification_apply_busy)
                        }
                        errorMsg.isNullOrBlank()-> {
                            context.getString(R.string.gm_certification_apply_fail2)
                        }
                        else -> {
                            errorMsg ?: ""
                        }
                    }
                    setResult {
                        this.isSuccess = false
                        this.errorCode = errorCode
                        this.message = showMessage
                    }
                }
            })
    }

    /**
     * Only registers a callback with GMHelper; the list arrives later. A null or empty list is
     * still stored, but nothing is selected, so the earlier selection LiveData keeps its value.
     */
    fun requestYYBInfo() {
        GMHelper.setYybCallback { list, _ ->
            //展示第一个营业部信息
            yybInfoList = list
            if (!list.isNullOrEmpty()) {
                selectYYBInfo(0)
            }
        }
    }

    /**
     * An index outside the list, or a null list, is ignored and leaves both the index and the
     * LiveData unchanged.
     */
    fun selectAccountType(index: Int) {
        accountTypeList?.getOrNull(index)?.let { accountType ->
            accountTypeIndex = index
            _selectedAccountType.value = accountType
        }
    }

    /**
     * When isUseLoginType is on, this also overwrites yybInfoIndex with a configured default by
     * nature. For type 2 with defaultYybIndexMargin "5", yybInfoIndex becomes 5 and later fills
     * organization. Config text that is not a number throws NumberFormatException.
     */
    fun selectLoginType(index: Int) {
        loginTypeList?.getOrNull(index)?.let { loginType ->
            loginTypeIndex = index
            this.accountNatureType = loginType.type
            _selectedLoginType.value = loginType.text
            if (GMComponentConfig.isUseLoginType) {
                yybInfoIndex = when (accountNatureType) {
                    2 -> Integer.parseInt(
                        GMComponentConfig.defaultYybIndexMargin
                    )
                    3 -> Integer.parseInt(
                        GMComponentConfig.defaultYybIndexMarginAgain
                    )
                    else -> Integer.parseInt(
                        GMComponentConfig.defaultYybIndexNormal
                    )
                }
            }
        }
    }

    /**
     * Uses get, not getOrNull, so an index outside a loaded list throws, while a null list does
     * nothing. A branch code of "1" gives nature 2, and any other code gives 1. If the branch has
     * no account types, the reset to index 0 does nothing and the old account type stays selected.
     */
    fun selectYYBInfo(index: Int) {
        yybInfoList?.get(index)?.let { yybInfo ->
            yybInfoIndex = index
            accountNatureType = if ("1" == yybInfo.code) 2 else 1
            _selectedYYBInfo.value = yybInfo
            accountTypeList = yybInfo.accountTypes
            //选中营业部后, 默认选择第一个账户类型
            selectAccountType(0)
        }
    }

    /**
     * Emits only when the stored index points to a real entry. It uses setValue, so it must run on
     * the main thread, unlike the two show methods below, which use postValue.
     */
    fun showLoginTypeList() {
        val checkIndex = loginTypeIndex
        loginTypeList?.getOrNull(checkIndex)?.let {
            _loginTypeUIState.value = LoginTypeUIState(
                loginTypeList = loginTypeList!!.map { loginTypeList -> loginTypeList.text },
                selectedIndex = loginTypeIndex,
            )
        }
    }

    fun showYYBInfoList() {
        yybInfoList?.let { list ->
            list.getOrNull(yybInfoIndex)?.let { selectYYBInfo ->
                _yybInfoUIState.postValue(YYBInfoUIState(list, selectYYBInfo))
            }
        }
    }

    /**
     * Posts nothing when the list is null or the saved index is out of range, for example after a
     * branch with fewer account types.
     */
    fun showAccountTypeList() {
        accountTypeList?.let { list ->
            accountTypeIndex.let { selectedIndex ->
                list.getOrNull(selectedIndex)?.let {
                    _accountTypeUIState.postValue(AccountTypeUIState(list, selectedIndex))
                }
            }
        }
    }

    /**
     * Plain holders passed through LiveData to the page, which shows the list and marks the
     * selection.
     */
    class YYBInfoUIState(val yybInfoList: List<GMYYBInfo>, val selectedYYBInfo: GMYYBInfo)

    class AccountTypeUIState(val accountTypeList: List<String>, val selectedIndex: Int)

    class LoginTypeUIState(val loginTypeList: List<String>, val selectedIndex: Int)
}
