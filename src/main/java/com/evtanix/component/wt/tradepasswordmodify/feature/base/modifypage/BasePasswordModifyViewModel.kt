/*
 * Runs a trade-password change screen. It keeps the three password inputs and the UI signals in
 * LiveData, checks the inputs, leaves the network call to subclasses, and turns the result into
 * messages or navigation. onInit loads the length bounds and tip texts from resources and the
 * TipStyle; until it runs, every tip is an empty string and the bounds allow any length. The
 * text-change handlers recompute the button state and the mismatch tip on each keystroke.
 * checkInputRight gates a submit and stores a reModifyRunnable, which onReModifyClick later runs
 * to clear and refocus the field at fault; requestPasswordModify sends the subclass request's
 * result to dealWithResult.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wt.tradepasswordmodify.TradePasswordModifyPropertyUtils
import com.evtanix.component.wt.tradepasswordmodify.base.AccountType
import com.evtanix.component.wt.tradepasswordmodify.base.PasswordType
import com.evtanix.component.wt.tradepasswordmodify.base.data.RequestResult
import com.evtanix.component.wt.tradepasswordmodify.base.util.PasswordChecker
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.bean.ResponseResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.style.TipStyle
import com.evtanix.component.wt.tradepasswordmodify.service.ITradePasswordModifyService
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import kotlinx.coroutines.launch

/**
 * 交易密码修改的 ViewModel 基类，内部对相关属性赋默认值，子类实现 request 方法，
 * 可覆盖 getTipStyle 方法和 onInit 方法
 */
abstract class BasePasswordModifyViewModel(
    val context: Context,
    val dataRepository: TradePasswordModifyRepository
) : HXBladeViewModel() {

    /**
     * Pieces used to mask the account label, plus the bounds used when no length limit applies.
     */
    companion object {
        const val ACCOUNT_ENCRYPT_LEFT = "账户(*"
        const val ACCOUNT_ENCRYPT_RIGHT = ")"
        /**
         * Number of trailing account characters kept in the masked label.
         */
        const val ACCOUNT_ENCRYPT_LENGTH = 4

        /**
         * With these bounds, the range check minLength..maxLength accepts any length, so it never
         * fails.
         */
        const val PWD_LENGTH_NO_LIMIT_MIN = 0
        const val PWD_LENGTH_NO_LIMIT_MAX = Integer.MAX_VALUE
    }

    /**
     * Overwritten in onInit from integer resources. It is used by the range checks in
     * checkInputRight, and maxLength also caps input length in resetParam.
     */
    internal var minLength = PWD_LENGTH_NO_LIMIT_MIN

    internal var maxLength = PWD_LENGTH_NO_LIMIT_MAX

    private val _accountStr = MutableLiveData<String>()

    val accountStr: LiveData<String> get() = _accountStr

    private val _originPwd = MutableLiveData<String>()

    val originPwd: LiveData<String> get() = _originPwd

    private val _newPwd = MutableLiveData<String>()

    val newPwd: LiveData<String> get() = _newPwd

    private val _newPwdConfirm = MutableLiveData<String>()

    val newPwdConfirm: LiveData<String> get() = _newPwdConfirm

    private val _confirmBtnEnable = MutableLiveData<Boolean>()

    val confirmBtnEnable: LiveData<Boolean> get() = _confirmBtnEnable

    private val _confirmTipMsg = MutableLiveData<MessageInfo>()

    val confirmTipMsg: LiveData<MessageInfo> get() = _confirmTipMsg

    private val _requestTipMsg = MutableLiveData<MessageInfo>()

    val requestTipMsg: LiveData<MessageInfo> get() = _requestTipMsg

    private val _inputErrorTipMsg = MutableLiveData<MessageInfo>()

    val inputErrorTipMsg: LiveData<MessageInfo> get() = _inputErrorTipMsg

    private val _limitInputMaxLength = MutableLiveData<Int>()

    val limitInputMaxLength: LiveData<Int> get() = _limitInputMaxLength

    private val _originFocusChange = MutableLiveData<Boolean>()

    val originFocusChange: LiveData<Boolean> get() = _originFocusChange

    private val _newFocusChange = MutableLiveData<Boolean>()

    val newFocusChange: LiveData<Boolean> get() = _newFocusChange

    private val _newConfirmFocusChange = MutableLiveData<Boolean>()

    val newConfirmFocusChange = _newConfirmFocusChange

    private val _newConfirmTextTip = MutableLiveData<String>()

    val newConfirmTextTip: LiveData<String> get() = _newConfirmTextTip

    private val _gotoFirstPage = MutableLiveData<Int>()

    val gotoFirstPage: LiveData<Int> get() = _gotoFirstPage

    /**
     * Set by checkInputRight to the action that clears and refocuses the field behind the latest
     * failure; it is reset to null once the empty and match checks pass.
     */
    private var reModifyRunnable: Runnable? = null

    abstract val accountType: AccountType

    abstract val passwordType: PasswordType

    /**
     * These tips are filled in onInit; the four empty and not-equals tips come from getTipStyle
     * rather than directly from resources.
     */
    internal var newPwdConfirmEmptyTip: String = ""

    internal var originAndNewPwdEqualsTip: String = ""

    internal var newPwdConfirmNotEqualsTip: String = ""

    internal var originPwdRangeErrorTip: String = ""

    internal var newPwdRangeErrorTip: String = ""

    internal var originPwdNotBetweenZeroAndNineTip: String = ""

    internal var newPwdNotBetweenZeroAndNineTip: String = ""

    internal var newPwdSimpleTip: String = ""

    internal var originPwdEmptyTip: String = ""
    internal var newPwdEmptyTip: String = ""

    /**
     * Read once in onInit, so a subclass override must return its style before onInit runs.
     */
    open fun getTipStyle(): TipStyle = TipStyle.TradePasswordStyle

    override fun onInit() {
        super.onInit()
        val resources = context.resources
        // If either integer lookup throws, both bounds revert to no limit, even if the min value
        // was already read.
        try {
            minLength = resources
                .getInteger(R.integer.hx_wt_tradepasswordmodify_password_minlen)

            maxLength = resources
                .getInteger(R.integer.hx_wt_tradepasswordmodify_password_maxlen)
        } catch (e: Exception) {
            minLength = PWD_LENGTH_NO_LIMIT_MIN
            maxLength = PWD_LENGTH_NO_LIMIT_MAX
        }
        originAndNewPwdEqualsTip = resources
            .getString(R.string.hx_wt_tradepasswordmodify_notice_remind13)

        originPwdNotBetweenZeroAndNineTip = resources
            .getString(R.string.hx_wt_tradepasswordmodify_notice_remind18)

        newPwdNotBetweenZeroAndNineTip = resources
            .getString(R.string.hx_wt_tradepasswordmodify_notice_remind8)

        newPwdSimpleTip = resources
            .getString(R.string.hx_wt_tradepasswordmodify_notice_remind9)

        // The bounds are passed as strings; in the fallback case the arguments are 0 and
        // 2147483647.
        originPwdRangeErrorTip = String.format(
            resources.getString(R.string.hx_wt_tradepasswordmodify_pwd_length_range_format),
            minLength.toString(), maxLength.toString()
        )

        newPwdRangeErrorTip = String.format(
            resources.getString(R.string.hx_wt_tradepasswordmodify_new_pwd_length_range_format),
            minLength.toString(), maxLength.toString()
        )

        // The this@ qualifiers are needed because TipStyle has properties with the same names;
        // unqualified names inside apply would resolve to the TipStyle receiver.
        getTipStyle().apply {
            this@BasePasswordModifyViewModel.originPwdEmptyTip = this.originPwdEmptyTip
            this@BasePasswordModifyViewModel.newPwdEmptyTip = this.newPwdEmptyTip
            this@BasePasswordModifyViewModel.newPwdConfirmEmptyTip = this.newPwdConfirmEmptyTip
            this@BasePasswordModifyViewModel.newPwdConfirmNotEqualsTip = this.newPwdConfirmNotEqualsTip
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread. The value is updated at once, so
     * changeConfirmBtnState reads the new text.
     */
    fun onOriginPwdTextChange(text: String) {
        _originPwd.value = text
        changeConfirmBtnState()
    }

    /**
     * The mismatch tip depends on both new fields, so it is recomputed here and in the confirm
     * handler.
     */
    fun onNewPwdTextChange(text: String) {
        _newPwd.value = text
        changeConfirmBtnState()
        changeNewConfirmPwdTipState()
    }

    fun onNewConfirmPwdTextChange(text: String) {
        _newPwdConfirm.value = text
        changeConfirmBtnState()
        changeNewConfirmPwdTipState()
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The strings are
     * used as passed; checkInputRight is not called here.
     */
    fun requestPasswordModify(
        originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String
    ) {
        viewModelScope.launch {
            dealWithResult(request(originPwdStr, newPwdStr, newPwdConfirmStr))
        }
    }

    abstract suspend fun request(
        originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String
    ): RequestResult<ResponseResult>

    /**
     * Only Success and Error are handled; a result of any other type changes nothing.
     */
    fun dealWithResult(result: RequestResult<ResponseResult>) {
        if (result is RequestResult.Success) {
            val responseResult = result.data
            // Clears the previous message through setMessage(null) before either the success or
            // failure message is shown.
            clear()
            if (responseResult.succeed) {
                clearData()
                // The success message goes to requestTipMsg and carries the response id; the
                // failure message below goes through setMessage with no id.
                _requestTipMsg.postValue(MessageInfo.Builder().apply {
                    setId(responseResult.id)
                    setTitle(responseResult.title)
                    setContent(responseResult.content)
                }.build())
                afterModifySucceed()
            } else {
                setMessage(MessageInfo.Builder().apply {
                    setTitle(responseResult.title)
                    setContent(responseResult.content)
                }.build())
                // A substring match of the original-password-error resource text in the server
                // content clears the original field and asks for focus on it.
                if (responseResult.content
                        .contains(
                            context.resources
                                .getString(R.string.hx_wt_tradepasswordmodify_tip_origin_pwd_error)
                        )
                ) {
                    _originPwd.postValue("")
                    _originFocusChange.postValue(true)
                }
            }
        }
        if (result is RequestResult.Error) {
            val resultCode = result.code
            // A null msg becomes empty content under the system-info title.
            val resultMsg: String = result.msg ?: ""
            setMessage(MessageInfo.Builder().apply {
                setTitle(
                    context.resources
                        .getString(R.string.hx_wt_tradepasswordmodify_system_info)
                )
                setContent(resultMsg)
            }.build())
        }
    }

    /**
     * If ITradePasswordModifyService is registered, it alone is told of the change. Otherwise only
     * a TRADE password leads anywhere: the auth type and home page id are picked from the account
     * type, and other password types do nothing.
     */
    private fun afterModifySucceed() {
        Router.getService(ITradePasswordModifyService::class.java)?.apply {
            onPasswordModified(accountType, passwordType, true)
        } ?: run {
            if (passwordType == PasswordType.TRADE) {
                val resId: Int
                val authType: Int
                // Each branch assigns both vals; for example RZRQ_UFT gives authType 2 and the
                // rzrq home page id.
                when (accountType) {
                    AccountType.PT, AccountType.PT_UFT -> {
                        authType = 1
                        resId = context.resources.getInteger(
                            R.integer.hx_wt_tradepasswordmodify_goto_pt_homepage_id
                        )
                    }
                    AccountType.RZRQ, AccountType.RZRQ_UFT -> {
                        authType = 2
                        resId = context.resources.getInteger(
                            R.integer.hx_wt_tradepasswordmodify_goto_rzrq_homepage_id
                        )
                    }
                    AccountType.STOCK_OPTIONS -> {
                        authType = 3
                        resId = context.resources.getInteger(
                            R.integer.hx_wt_tradepasswordmodify_goto_stockoptions_homepage_id
                        )
                    }
                }

                // The auth type is set before the page id is posted. If setTradeAuthType throws,
                // the error is printed and no navigation is posted.
                try {
                    Router.getService(ITradeAuthService::class.java)
                        ?.setTradeAuthType(authType)
                    _gotoFirstPage.postValue(resId)
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sets the account label with setValue, so it must be called on the main thread. It also posts
     * the input cap (maxLength only when the limit flag is on), clears the mismatch tip and
     * recomputes the button state.
     */
    fun resetParam() {
        _accountStr.value = getAccountShowStr()

        if (TradePasswordModifyPropertyUtils.instance.isLimitInputLengthEnabled) {
            _limitInputMaxLength.postValue(maxLength)
        } else {
            _limitInputMaxLength.postValue(Int.MAX_VALUE)
        }

        _newConfirmTextTip.postValue("")

        changeConfirmBtnState()
    }

    private fun clear() {
        setMessage(null)
    }

    private fun clearData() {
        _originPwd.postValue("")
        _newPwd.postValue("")
        _newPwdConfirm.postValue("")
    }

    /**
     * Enabled only when all three fields are non-empty and the new and confirm fields are equal;
     * for example "1", "123456", "123456" enables it. The current .value is read, which a pending
     * postValue has not yet changed.
     */
    private fun changeConfirmBtnState() {
        _confirmBtnEnable.postValue(
            !originPwd.value.isNullOrEmpty()
                    && !newPwd.value.isNullOrEmpty()
                    && !newPwdConfirm.value.isNullOrEmpty()
                    && TextUtils.equals(_newPwd.value, _newPwdConfirm.value)
        )
    }

    /**
     * No tip while either field is empty or the confirm field is shorter than the new one, so
     * typing is not flagged early. For example, new "123456" with confirm "124" gives no tip,
     * while "124456" or "1234567" gives the not-equals tip.
     */
    private fun changeNewConfirmPwdTipState() {
        val newPwdValue = newPwd.value
        val newPwcConfirmValue = newPwdConfirm.value
        _newConfirmTextTip.postValue(
            if (newPwcConfirmValue.isNullOrEmpty()
                || newPwdValue.isNullOrEmpty()
                || newPwcConfirmValue.length < newPwdValue.length
            ) ""
            else {
                if (!TextUtils.equals(newPwdValue, newPwcConfirmValue)) {
                    newPwdConfirmNotEqualsTip
                } else ""
            })
    }

    /**
     * Returns null if the service or online account is absent, the raw id if it is blank or 4
     * characters or fewer, and "" if the lookup throws. For example, "1234567890" becomes qsName +
     * "账户(*7890)".
     */
    private fun getAccountShowStr(): String? {
        val resources = context.resources
        val qsName = resources.getString(R.string.hx_wt_tradepasswordmodify_qs_name)
        var result: String? = ""
        try {
            val accountId = Router.getService(IWtAuthService::class.java)
                ?.queryOnlineFundAccount()?.fund_account
            result = accountId
            // 仅展示资金账号末尾几位
            if (!accountId.isNullOrBlank() && accountId.length > ACCOUNT_ENCRYPT_LENGTH) {
                result = accountId.substring(accountId.length - ACCOUNT_ENCRYPT_LENGTH)
                result = qsName + ACCOUNT_ENCRYPT_LEFT + result + ACCOUNT_ENCRYPT_RIGHT
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Does nothing if no failing check has stored an action.
     */
    fun onReModifyClick() {
        reModifyRunnable?.run()
    }

    /**
     * Works in two stages. The first stops at the first missing field, a mismatch or a weak
     * password, and posts to inputErrorTipMsg. The second gathers every enabled rule that fails
     * into one newline-joined tip for confirmTipMsg, and reModifyRunnable keeps the action of the
     * last rule that failed.
     */
    open fun checkInputRight(
        originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String
    ): Boolean {
        var tip = when {
            TextUtils.isEmpty(originPwdStr) -> originPwdEmptyTip
            TextUtils.isEmpty(newPwdStr) -> newPwdEmptyTip
            TextUtils.isEmpty(newPwdConfirmStr) -> newPwdConfirmEmptyTip
            !TextUtils.equals(newPwdStr, newPwdConfirmStr) -> newPwdConfirmNotEqualsTip
            else -> {
                // A weak new password posts a message of type 10, with an action that clears both
                // new fields and refocuses them.
                if (TradePasswordModifyPropertyUtils.instance.isWeakPasswordEnabled
                    && PasswordChecker.isWeak(newPwdStr)
                ) {
                    val message = context.resources.getString(
                        R.string.hx_wt_tradepasswordmodify_notice_remind19
                    )
                    reModifyRunnable = Runnable {
                        _newPwd.postValue("")
                        _newPwdConfirm.postValue("")
                        _newFocusChange.postValue(true)
                    }
                    _inputErrorTipMsg.postValue(MessageInfo.Builder().apply {
                        setType(10)
                        setContent(message)
                    }.build())
                    return false
                } else ""
            }
        }
        // A blank tip means the first stage passed; the stored action is cleared so an older one
        // cannot be run.
        if (tip.isNotBlank()) {
            _inputErrorTipMsg.postValue(MessageInfo.Builder().apply {
                setContent(tip)
            }.build())
            return false
        } else reModifyRunnable = null

        // tip is empty here, so each later rule that fails adds a leading "\n", which the trim
        // before posting removes.
        if (TradePasswordModifyPropertyUtils.instance.isLengthRangeEnabled
            && !(originPwdStr.length in minLength..maxLength)
        ) {
            tip = originPwdRangeErrorTip
            reModifyRunnable = Runnable {
                _originPwd.postValue("")
                _originFocusChange.postValue(true)
            }
        }

        if (TradePasswordModifyPropertyUtils.instance.isDigitsOnlyEnabled
            && PasswordChecker.isNonNumeric(originPwdStr)
        ) {
            tip = "$tip\n$originPwdNotBetweenZeroAndNineTip"
            reModifyRunnable = Runnable {
                _originPwd.postValue("")
                _originFocusChange.postValue(true)
            }
        }

        if (TradePasswordModifyPropertyUtils.instance.isLengthRangeEnabled
            && !(newPwdStr.length in minLength..maxLength)
        ) {
            tip = "$tip\n$newPwdRangeErrorTip"
            reModifyRunnable = Runnable {
                _newPwd.postValue("")
                _newPwdConfirm.postValue("")
                _newFocusChange.postValue(true)
            }
        }

        if (TradePasswordModifyPropertyUtils.instance.isDigitsOnlyEnabled
            && PasswordChecker.isNonNumeric(newPwdStr)
        ) {
            tip = "$tip\n$newPwdNotBetweenZeroAndNineTip"
            reModifyRunnable = Runnable {
                _newPwd.postValue("")
                _newPwdConfirm.postValue("")
                _newFocusChange.postValue(true)
            }
        }

        if (TradePasswordModifyPropertyUtils.instance.isSameAsOriginEnabled
            && TextUtils.equals(originPwdStr, newPwdStr)
        ) {
            tip = "$tip\n$originAndNewPwdEqualsTip"
            reModifyRunnable = Runnable {
                _newPwd.postValue("")
                _newPwdConfirm.postValue("")
                _newFocusChange.postValue(true)
            }
        }

        // Reached with a weak password only if the weak-password flag is off, because the first
        // stage returns early otherwise.
        if (TradePasswordModifyPropertyUtils.instance.isSimplePatternEnabled
            && PasswordChecker.isWeak(newPwdStr)
        ) {
            tip = "$tip\n$newPwdSimpleTip"
            reModifyRunnable = Runnable {
                _newPwd.postValue("")
                _newPwdConfirm.postValue("")
                _newFocusChange.postValue(true)
            }
        }

        // For example, an original password that is too short plus a new one equal to it gives
        // "\nrange\nequals". After trimming this is "range\nequals", and the stored action clears
        // the new fields.
        if (tip.isNotBlank()) {
            _confirmTipMsg.postValue(MessageInfo.Builder().apply {
                setContent(tip.trim())
            }.build())
            return false
        }

        return true
    }
}
