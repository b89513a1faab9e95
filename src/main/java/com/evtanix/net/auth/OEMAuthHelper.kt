/*
 * Starts mobile authentication through the IMobileAuthService found via Router and reacts to each
 * result. startAuth sends device identifiers to auth and also registers a login callback. Both
 * paths go to handleAuthResult with the same connection manager. That method records the tip or
 * announcement, reports the outcome and sends a quote-connection request for every result. Only on
 * success does it then reload config and stock-related data for the account.
 */
package com.evtanix.net.auth

import com.evtanix.android.component.hangqing.StockMappingDataManager
import com.evtanix.android.component.hangqing.cbond.ConvertibleBondStockUtils
import com.evtanix.android.component.hangqing.cbond.ConvertibleBondsUtils
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockHelper
import com.evtanix.android.component.stockgroup.StockGroupManager
import com.evtanix.android.service.MyTechDataManager
import com.evtanix.app.config.IQsConfigService
import com.evtanix.component.auth.mobileauth.AuthResult
import com.evtanix.component.auth.mobileauth.DevInfo
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.router.Router
import com.evtanix.util.HexinUtils

object OEMAuthHelper {

    /**
     * Holds the callback from the latest startAuth, so the next call can pass it to
     * unregisterAuthCallback before storing a new one; it is null before the first start.
     */
    private var loginCallback: ((AuthResult) -> Unit)? = null

    /**
     * Any identifier that HexinUtils returns as null becomes an empty string, so every DevInfo
     * field set here is non-null.
     */
    private fun createDevInfo() = DevInfo().apply {
        udid = HexinUtils.getUniqueId().orEmpty()
        imei = HexinUtils.getDeviceId().orEmpty()
        sim = HexinUtils.getSIM().orEmpty()
        imsi = HexinUtils.getIMSI().orEmpty()
        macAddress = HexinUtils.getLocalMacAddress().orEmpty()
    }

    fun startAuth(connectionManager: IConnectionManager) {
        // Without a registered service it returns silently, so no auth starts and no callback is
        // registered.
        val mobileAuthService = Router.getService(IMobileAuthService::class.java) ?: return
        mobileAuthService.auth(connectionManager, createDevInfo()) { authResult ->
            handleAuthResult(authResult, connectionManager)
        }
        loginCallback?.let { mobileAuthService.unregisterAuthCallback(it) }
        loginCallback = { loginResult ->
            handleAuthResult(loginResult, connectionManager)
        }
        mobileAuthService.registerLoginCallback(loginCallback!!)
    }

    /**
     * Shared by the auth reply and the login callback. The tip handling, onAuthFinished and the
     * quote request run before the success check, so failed results reach them too.
     */
    private fun handleAuthResult(authResult: AuthResult, connectionManager: IConnectionManager) {
        showAuthTip(authResult)
        connectionManager.onAuthFinished(authResult.isSuccess())
        ConnectionHelper.getHqConnectionManager()
                .build()
                .setCodeB(2201)
                .setCodeH(-1)
                .setCodeC(1)
                .setFlagB(true)
                .setUrl("")
                .request()
        if (authResult.isSuccess()) {
            // account stays "" when mobileAuthInfo or its account is null, and that empty string
            // is then passed to removeAccount and hasUserTechCache.
            var account = ""
            val loginResult = authResult.mobileAuthInfo
            if (loginResult?.account != null) {
                account = loginResult.account
            }
            Router.getService(IQsConfigService::class.java)?.init()
            ISelfStockHelper.getInstance().removeAccount(account)
            // A group download is requested only when the group manager reports that its groups
            // are only placeholders.
            if (StockGroupManager.getInstance().isFewGroupsOnlyPlaceholders()) {
                StockGroupManager.getInstance().requestDownload()
            }
            ConvertibleBondsUtils.getInstance().refresh()
            ConvertibleBondStockUtils.getInstance().loadFromCache()
            StockMappingDataManager.getInstance().requestMappings(2)
            MyTechDataManager.getInstance().hasUserTechCache(account)
        }
    }

    /**
     * Returns if mobileAuthInfo is null. A tipId that is null, empty or "0" goes to
     * saveAnnouncement, while any other value, such as "7", goes to showTip. A null tipInfo is
     * passed on as "".
     */
    fun showAuthTip(authResult: AuthResult) {
        val loginResult = authResult.mobileAuthInfo ?: return
        val tipId = loginResult.tipId
        if (tipId.isNullOrEmpty() || tipId == "0") {
            AuthDialogHelper.saveAnnouncement(loginResult.tipInfo.orEmpty(), loginResult)
        } else {
            AuthDialogHelper.showTip(loginResult.tipInfo.orEmpty(), loginResult)
        }
    }
}
