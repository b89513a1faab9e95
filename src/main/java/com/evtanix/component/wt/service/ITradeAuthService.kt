package com.evtanix.component.wt.service

import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.PersonalInfoResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.fingerprint.FingerprintBindParam
import com.evtanix.component.wt.fingerprint.FingerprintLoginParam
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import stock.StockLogin
import stock.tag.StockEnum

/**
 * Kotlin forbids overriding methods from restating default values, so every default declared here
 * applies to all implementations. The accountNature defaults differ by method: 0 for logOutWt and
 * queryFundAccounts, 1 for queryOnlineFundAccounts, getLastFundAccount and switchFundAccount.
 * Check which one applies before omitting the argument. Callbacks default to null, so callers may
 * fire a login or logout without waiting for a result. queryUserInfo is the only suspend method;
 * the other queries return synchronously. getMainShareHolderAccount and queryAllHolderSignature
 * return null when nothing is found, while queryShareHolderAccount, queryHolderSignature and
 * queryFundAccounts return lists. queryOnlineFundAccounts is nullable, so callers must handle both
 * null and empty. deleteFundAccount reports only whether the local login state was removed.
 */
interface ITradeAuthService {

    /**
     * 当前柜台类型
     */
    fun currentCounterType(): StockEnum.CounterType

    /**
     * 登录交易账号
     * @param loginParam
     * @param callBack 登录回掉
     */
    fun loginWt(loginParam: LoginParam, callBack: ((result: LoginResult) -> Unit)? = null)

    /**
     * 正常退出
     * @param accountNature 账号性质（现金账户/信用账户..)
     * @param callBack
     */
    fun logOutWt(
        accountNature: Int = 0,
        callBack: ((result: LoginResult) -> Unit)? = null
    )

    /**
     * 正常退出，指定资金账户
     * @param fundAccount 资金账户
     * @param callBack 登出回掉
     */
    fun logOutWt(fundAccount: WtAccount, callBack: ((result: LoginResult) -> Unit)? = null)

    /**
     * 通过上次登陆的账户自动登录
     * @param callBack
     * */
    fun loginWtWithLastAccount(callBack: ((result: LoginResult) -> Unit)? = null)


    /**
     * 查询交易员基本信息
     * @return 交易员基本信息
     */
    suspend fun queryUserInfo(): PersonalInfoResult?

    /**
     * 查询报价方式列表
     */
    fun queryPriceType(): List<StockLogin.PriceTypeName>

    /**
     * 查询股东账号
     * @param fundAccount 资金账户
     * @param marketType 市场
     */
    fun queryShareHolderAccount(
        fundAccount: String = "",
        marketType: StockEnum.MarketType? = null
    ): List<WtShareHolderAccount>

    /**
     * 查询在线资金账号
     */
    fun queryOnlineFundAccount(): WtAccount?

    /**
     * 查询当前登录账号的主股东账号
     * @param fundAccount 资金账号
     * @param marketType 市场
     * @return 若可查到，则返回WtShareHolderAccount对象，若无法查询，则返回null
     */
    fun getMainShareHolderAccount(
        fundAccount: String,
        marketType: StockEnum.MarketType? = null
    ): WtShareHolderAccount?

    /**
     * 查询在线资金账号列表
     */
    fun queryOnlineFundAccounts(
        accountNature: Int = 1
    ): List<WtAccount>?

    /**
     * 查询本地资金账号列表
     */
    fun queryFundAccounts(
        accountNature: Int = 0
    ): List<WtAccount>

    /**
     * 获取上一次登录的资金账号
     * @param accountNature 账号性质
     */
    fun getLastFundAccount(accountNature: Int = 1): WtAccount?

    /**
     * 删除资金账号
     * @param fundAccount 资金账号
     * @return true:本地登陆状态已删除, false: 本地登陆状态未删除
     *
     */
    fun deleteFundAccount(fundAccount: WtAccount): Boolean

    /**
     * 查询全部股东签名信息
     * @return 权限签名信息
     */
    fun queryAllHolderSignature(): StockLogin.AllHolderSignature?

    /**
     * 查询指定市场的股东签名信息
     * @param marketType 市场或证券类型
     * @return 权限签名信息
     */
    fun queryHolderSignature(marketType: StockEnum.MarketType): List<StockLogin.HolderSignature>

    /** 指纹登陆 */
    fun loginFingerprint(
        loginParam: FingerprintLoginParam,
        callBack: ((result: LoginResult) -> Unit)? = null,
    )

    /**
     * 指纹绑定列表
     */
    fun queryFingerprintBindAccount(): List<WtAccount>

    /**
     * 绑定指纹登陆
     */
    fun bindFingerprint(
        loginParam: FingerprintBindParam,
        callBack: ((result: LoginResult) -> Unit)? = null,
    )

    /**
     * 解绑指纹登陆
     */
    fun unbindFingerprint(vararg account: WtAccount)

    /**
     * 获取指定钱账号，如没有提供，则取当前账号
     * @param account 钱账号
     */
    fun getSpecifiedFundAccount(account: WtAccount?): WtAccount?

    /**
     * 当前交易账号是否是在线账号
     */
    fun isCurrentFundOnline(): Boolean

    /**
     * 统一交易登录页使用
     */
    fun registerWtLoginStatusCallbacks(callBack: ((result: LoginResult) -> Unit)?)

    /**
     * 清理 统一交易登录页的回调
     */
    fun clearWtLoginStatusCallbacks()

    /**
     * 统一交易登录页使用
     */
    fun unregisterWtLoginStatusCallbacks(callBack: ((result: LoginResult) -> Unit)?)

    /**
     * 重新登陆
     * @param reConnect 是否需要重连
     * @param callBack 登录回调
     */
    fun reLogin(reConnect: Boolean = true, callBack: ((result: LoginResult) -> Unit)? = null)

    /**
     * 重新登陆,没有校验登陆的状态，无感登陆
     */
    fun reLoginWithNotCheckState()

    /**
     * 切换账户
     * @param accountNature 账户类型
     * @param fundAccount 资金账户
     * @param callBack 登录回调
     */
    fun switchFundAccount(
        accountNature: Int = 1,
        fundAccount: String? = null,
        callBack: ((result: LoginResult) -> Unit)? = null
    )

    /**
     * 退出所有在线资金账号
     * @param callBack 退出登录之后的回调
     */
    fun logOutWtOnlineFundAccount(callBack: ((result: LoginResult) -> Unit)? = null)

    /**
     * 退出在线账号后进行清除动作
     */
    fun clearOnlineFundAccount()

    /**
     * 设置下次交易登录的认证类型
     * @param authType 1:普通交易 2:融资融券 3:股票期权
     */
    fun setTradeAuthType(authType: Int)
}
