/*
 * Keeps a margin fund account paired with the last logged-in trade account. The pairing is held in
 * memory and persisted to a JSON file keyed by login account. loginWt registers a response
 * callback first and sends the credentials tagged with that callback's id. On a success reply it
 * rebuilds the in-memory account, calls clearSession to save it, then runs onSucess.
 * getAccountName reads the saved value back for the current login account.
 */
package com.evtanix.component.wt.margintransaction.oem.collateral

import com.evtanix.android.view.HXToast
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.margintransaction.collateral.MarginFundAccountMatch
import com.evtanix.component.wt.margintransaction.collateral.interfaces.ICollateralRollService
import com.evtanix.input.IHXInputManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.FileUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.router.Router
import javax.inject.Inject
import org.json.JSONObject

internal open class OEMCollateralRollClientCheckService @Inject constructor(val wtLegacyService: IWtLegacyService?) :
    ICollateralRollService<MarginFundAccountMatch> {

    /**
     * Backing field for account, null until it is assigned or a login succeeds.
     */
    private var fundAccountMatch: MarginFundAccountMatch? = null

    override val inputManager: IHXInputManager by lazy {
        // Resolved on first access, and the !! throws if no input manager is registered.
        Router.getService(IHXInputManager::class.java)!!
    }

    /**
     * Looked up once at construction. If it is null, loginWt sends nothing and onSucess never
     * runs.
     */
    private val connectionService: IConnectionService? =
        Router.getService(IConnectionService::class.java)

    /**
     * Always false, regardless of account state.
     */
    override fun isTradeLoggedIn(): Boolean =
        false

    // Fund account previously stored for the last logged-in account
    override fun getAccountName(): String {
            // With no last login account the result is "". A missing file acts as an empty object,
            // and a missing key yields "" from optString. For example, a file holding {"A1":"F9"}
            // with login "A1" returns "F9".
            return wtLegacyService?.getLastLoginAccount()?.account?.let { loginAccount ->
                (FileUtils.readString("hx_wt_margin_transaction_fund_account_match")
                    ?.let { jsonString -> JSONObject(jsonString) }
                    ?: JSONObject(emptyMap<String, Any>())).optString(
                    loginAccount
                )
            } ?: ""
        }

    val isAccountValid: Boolean
        get() {
            // isMatchedAccount checks only that account is non-null. A set account therefore
            // yields false, and an unset one stays null and yields true.
            val matchResult = isMatchedAccount(account)
            if (matchResult) {
                return false
            } else {
                account = null
            }
            return true
        }

    override var account: MarginFundAccountMatch?
        get() = fundAccountMatch
        set(account) {
            this.fundAccountMatch = account
        }

    // Stores the matched fund account under the last logged-in account
    override fun clearSession() {
        // Nothing is written when there is no last login account or no normalFundAccount.
        // Otherwise the whole map is read, updated and written back, which keeps other accounts'
        // entries and replaces this account's entry.
        wtLegacyService?.getLastLoginAccount()?.account?.let { loginAccount ->
            account?.normalFundAccount?.let { normalFundAccount ->
                (FileUtils.readString("hx_wt_margin_transaction_fund_account_match")
                    ?.let { jsonString -> JSONObject(jsonString) }
                    ?: JSONObject(emptyMap<String, Any>())).put(loginAccount, normalFundAccount)
            }?.also { jsonObj ->
                FileUtils.writeString(
                    "hx_wt_margin_transaction_fund_account_match",
                    jsonObj.toString()
                )
            }
        }

    }

    override fun isMatchedAccount(wtPTFundAccount: MarginFundAccountMatch?): Boolean {
        // The argument is not consulted, so the result depends only on the stored account.
        return account != null
    }

    override fun loginWt(
        investorId: String?,
        tradePwd: String?,
        commPwd: String,
        dynamicPwd: String,
        smsCode: String,
        onSucess: () -> Unit
    ) {
        // Stored account values take precedence over the arguments, and "" is sent when both are
        // null.
        val body = ConnectionHelper.newRequestParam()
            .addParam(36611, account?.normalFundAccount ?: investorId ?: "")
            .addParam(
                36612,
                account?.normalFundAccountPassword ?: tradePwd ?: ""
            )
        // Registered before the request so its id can be attached as instanceId and the reply
        // routed back here.
        val callbackId = QueueManagement.getInstance().register { responseStruct: StuffBaseStruct? ->

            if (responseStruct is StuffTextStruct) {
                // 3101 marks a successful login
                if (responseStruct.id == 3101) {
                    // Uses the same precedence as the request, so the saved pairing matches the
                    // credentials that were sent.
                    val fundAccount = account?.normalFundAccount ?: investorId
                    val fundPwd = account?.normalFundAccountPassword ?: tradePwd
                    account = MarginFundAccountMatch(normalFundAccount = fundAccount, normalFundAccountPassword = fundPwd)
                    // Persisting happens before onSucess, so the callback already sees the saved
                    // pairing.
                    clearSession()
                    onSucess()
                } else {
                    // The failure toast appends the server's text content.
                    HXToast.makeText(
                        ActivityUtils.getTopActivity(),
                        "登录失败," + responseStruct.content,
                        HXToast.DURATION_LONGEST
                    ).show()
                }
            } else {
                // Any response that is not a text struct, including null, gets a generic failure
                // toast.
                HXToast.makeText(ActivityUtils.getTopActivity(), "登录失败", HXToast.DURATION_LONGEST).show()
            }
        }
        // When the service is absent the callback stays registered but no request is sent.
        if (connectionService != null) {
            connectionService.requestEmitter.build()
                .frameId(2647)
                .pageId(21430)
                .params(body.serialize())
                .showLoading(true)
                .instanceId(callbackId).request()
        }
    }

}
