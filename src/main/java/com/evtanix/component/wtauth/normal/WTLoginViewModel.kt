/*
 * ViewModel behind a trading-account login screen. It loads the YYBInfo list through WtYYBUseCase
 * and tracks the chosen entry and account type, publishing their names through LiveData for the
 * view. It then validates the typed account, password and optional four-digit code before passing
 * a LoginParam to WtLoginUseCase and posting the result. The keep-online duration is saved as a
 * value, not an index, under an SPUtils store. It is restored in init and mapped back to an index.
 * requestYYBInfo must finish first, because selectAccountType, getAccountTypeList, login and
 * filtered getAccountList all index yybInfos by yybIndex.
 */
package com.evtanix.component.wtauth.normal

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.view.HXToast
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.component.wt.domain.WtLoginUseCase
import com.evtanix.component.wt.domain.WtYYBUseCase
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wtauth.normal.widget.showTipDialog
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Random
import javax.inject.Inject

class WTLoginViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val wtLoginUseCase: WtLoginUseCase,
    private val wtYYBUseCase: WtYYBUseCase
) : HXBladeViewModel() {

    /**
     * Empty until requestYYBInfo fills it; yybIndex and accountTypeIndex are positions into this
     * list and its entry's account types.
     */
    private var yybInfos: List<YYBInfo> = listOf()
    var yybIndex = 0
    var accountTypeIndex = 0

    private var accountTypes: List<String> = listOf()
    private val _yybName = MutableLiveData<String>()
    val yybName: LiveData<String> = _yybName
    private val _accountType = MutableLiveData<String>()
    val accountType: LiveData<String> = _accountType
    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult
    private val _random = MutableLiveData<String>()
    val random: LiveData<String> = _random
    var isHideVerifyCtrl = false
    var isAddAccount = false

    val keepTimeTexts = context.resources.getStringArray(R.array.wtlogin_array_keep_time_text)
    private val keepTimeValues = context.resources.getIntArray(R.array.wtlogin_array_keep_time_value)

    /**
     * -1 only until init runs initKeepOnlineTime, which always replaces it with a valid index into
     * keepTimeValues.
     */
    var keepOnlineTimeIndex = -1 // 保持在线时长
    /**
     * 1 or 2: selectYYB sets 2 when the chosen entry's type is "1" and 1 otherwise, and
     * requestYYBInfo uses it to choose its default index resource.
     */
    var accountNature = 1

    init {
        initKeepOnlineTime()
    }

    fun selectYYB(index: Int) {
        // An index past the end is ignored and keeps the current selection; only the upper bound
        // is checked.
        if (index < yybInfos.size) {
            this.yybIndex = index
            _yybName.postValue(yybInfos[this.yybIndex].name)
            accountNature =
                if (yybInfos[this.yybIndex].type == "1") {
                    2
                } else {
                    1
                }
            // The account type resets to 0 because the new entry's type list may be shorter than
            // the old index.
            accountTypeIndex = 0
            selectAccountType(accountTypeIndex)
        }
    }

    fun selectAccountType(index: Int) {
        accountTypeIndex = index
        // Indexes the unfiltered list, so blank entries count here, unlike in getAccountTypeList.
        accountTypes = yybInfos[yybIndex].accountTypeWithoutIndexList
        _accountType.postValue(accountTypes[accountTypeIndex])
    }

    fun createRandom() {
        // nextInt(9999) yields 0..9998, and %04d pads it: 42 becomes "0042".
        val randomValue = Random().nextInt(10000 - 1).toString()
        val randomFormat = String.format("%04d", randomValue.toInt())
        _random.postValue(randomFormat)
    }

    fun requestYYBInfo(forceUpdate: Boolean) {
        viewModelScope.launch {
            yybInfos = wtYYBUseCase.loadYYBInfos(forceUpdate)
            // Picks the configured default index for the current accountNature and falls back to 0
            // when it is out of range. For example, a resource value of 5 with three entries
            // selects 0.
            selectYYB(
                when (accountNature) {
                    1 -> {
                        Utils.getApp().resources.getInteger(R.integer.wtlogin_yyb_index)
                    }
                    2 -> {
                        Utils.getApp().resources.getInteger(R.integer.wtlogin_xy_yyb_index)
                    }
                    else -> {
                        0
                    }
                }.takeIf {
                    it < yybInfos.size
                } ?: 0
            )
        }
    }

    fun getYYBNameList() = yybInfos.map {
        it.name
    }.toList()

    fun getAccountTypeList() = yybInfos[yybIndex].accountTypeWithoutIndexList.filter { it.isNotBlank() }

    /**
     * Persists the duration value, not the index. An index outside keepTimeValues throws before
     * anything is saved.
     */
    fun saveOnlineTime(index: Int): Int {
        keepOnlineTimeIndex = index
        SPUtils.getInstance("_sp_quitweituo_timeout").apply {
            putInt(
                "quitweituo_timeout", keepTimeValues[keepOnlineTimeIndex]
            )
        }
        return keepTimeValues[keepOnlineTimeIndex]
    }

    private fun initKeepOnlineTime() {
        val defaultValue = context.resources.getInteger(R.integer.wtlogin_keep_time_default_value)
        keepOnlineTimeIndex =
            SPUtils.getInstance("_sp_quitweituo_timeout").getInt(
                "quitweituo_timeout", defaultValue
            ).let {
                // Scans every entry, so if a value repeats, the last matching index wins. For
                // values [5, 10, 30], a stored 10 gives index 1.
                var tmpIndex = keepOnlineTimeIndex
                keepTimeValues.forEachIndexed { index, i ->
                    if (it == i) {
                        tmpIndex = index
                    }
                }
                // When no value matches, such as a stored 7 against [5, 10, 30], index 0 is used
                // and 5 is written back so the store agrees.
                if (tmpIndex == -1) {
                    tmpIndex = 0
                    SPUtils.getInstance("_sp_quitweituo_timeout").putInt(
                        "quitweituo_timeout", keepTimeValues[tmpIndex]
                    )
                }
                tmpIndex
            }
    }

    fun hasOpenFingerprint(): Boolean {
        return getAccountList().any {
            it.hasFingerprintBindInfo()
        }
    }

    fun login(account: String, verifyParam: WTLoginVerifyParam) {
        if (!checkAccount(account)) {
            return
        }
        if (!verifyParam.validatePassword()) // 密码校验
            return
        // The code check is skipped when the control is hidden. It is also skipped while no code
        // has been posted yet, because a null value never rejects.
        if (!isHideVerifyCtrl && _random.value?.let { !verifyParam.validateAuthCode(it) } == true) {
            return
        }
        val password = verifyParam.password
        val yybInfo = yybInfos[yybIndex]
        val authCode = verifyParam.authCode
        val param = LoginParam(
            account = account,
            password = password,
            yYBInfo = yybInfo,
            authCode = authCode,
            accountTypeIndex = accountTypeIndex,
            yYBIndex = yybIndex,
            accountNature = accountNature
        )
        // Validation has already run on the caller's thread; only the use-case call runs in the
        // coroutine, and its result reaches observers through loginResult.
        viewModelScope.launch {
            val result = wtLoginUseCase.loginWithParam(param)
            _loginResult.postValue(result)
        }
    }

    private fun checkAccount(account: String): Boolean {
        val activity = ActivityUtils.getTopActivity()
        if (account.isBlank()) {
            showTipDialog(
                content = activity.resources.getString(R.string.wt_notice_account_empty)
            )
            return false
        }
        val length = activity.resources.getInteger(R.integer.wt_account_maxlength)
        // A configured length of 0 turns off the exact-length check, leaving only the blank check.
        if (length != 0 && account.length != length) {
            showTipDialog(
                content = activity.getString(R.string.wt_notice_account_not_enough)
            )
            return false
        }
        return true
    }


    /**
     * runBlocking holds the calling thread until getAccounts returns. For each flag that is off,
     * the YYB and type filters receive null and the nature filter receives 0.
     */
    fun getAccountList(
        filterYYB: Boolean = false,
        filterAccountTypeIndex: Boolean = false,
        filterAccountNature: Boolean = false
    ) = runBlocking {
        wtLoginUseCase.getAccounts(
            if (filterYYB) yybInfos[yybIndex] else null,
            if (filterAccountTypeIndex) accountTypeIndex else null,
            if (filterAccountNature) accountNature else 0
        )
    }


    fun deleteAccount(wtAccount: WtAccount) {
        // Runs on the IO dispatcher without waiting, so the deletion may not be finished when this
        // returns.
        viewModelScope.launch(Dispatchers.IO) {
            wtLoginUseCase.deleteFundAccount(wtAccount)
        }
    }

    fun getAccount(accountNature: Int) = runBlocking {
        wtLoginUseCase.getAccounts(accountNature = accountNature)
    }

    /**
     * Navigates back whatever the outcome; on any result other than LogInSuccess, a long toast is
     * shown first.
     */
    fun reLogin() {
        viewModelScope.launch {
            val loginResult = wtLoginUseCase.reLogin()
            if (loginResult is LoginResult.LogInSuccess) {
                HXRouterHelper.newBackRequest(context).navigation()
            } else {
                HXToast.makeText(
                    ActivityUtils.getTopActivity(),
                    "登录信息异常，请重新登录。", HXToast.DURATION_LONGEST
                )
                    .show()
                HXRouterHelper.newBackRequest(context).navigation()
            }
        }
    }

    /**
     * Read from the use case on each access, so it reflects the latest login or reLogin.
     */
    val currAccount: WtAccount?
        get() = wtLoginUseCase.currentAccount
}
