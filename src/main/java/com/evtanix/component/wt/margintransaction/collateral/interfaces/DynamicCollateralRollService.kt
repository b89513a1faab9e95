/*
 * Routes collateral-transfer calls to one of two injected implementations, checking
 * Environment.instance.isOem() on each call to pick the oem one or the rpc one. Both delegates are
 * Lazy, so a call resolves only the one it needs, except that account is read from one of them
 * when this object is built. Matching and login are fixed here: clearUnmatchedAccount always
 * reports true and isMatchedAccount always false.
 */
package com.evtanix.component.wt.margintransaction.collateral.interfaces

import android.content.Context
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.margintransaction.collateral.MarginFundAccountMatch
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.input.IHXInputManager
import com.evtanix.router.Router
import dagger.Lazy
import javax.inject.Inject

/**
 * Delegates to the oem or the rpc implementation depending on the environment
 */
class DynamicCollateralRollService @Inject constructor(
    val oemCollateralRollService: Lazy<ICollateralRollService<MarginFundAccountMatch>>,
    val rpcCollateralRollService: Lazy<ICollateralRollService<WtFundAccount>>
) : ICollateralRollService<Any?> {

    /**
     * Router is asked for the input manager only on first access, and the !! makes that access
     * throw if no IHXInputManager is registered.
     */
    private val inputManagerLazy =
        lazy { Router.getService(IHXInputManager::class.java)!! }
    override val inputManager: IHXInputManager
        get() = inputManagerLazy.value

    /**
     * This is read once at construction, which resolves the chosen delegate then. A later change
     * of environment, or of the delegate's account, is not reflected here.
     */
    override var account: Any? = if (Environment.instance.isOem()) {
        oemCollateralRollService.get().account
    } else {
        rpcCollateralRollService.get().account
    }

    override fun clearUnmatchedAccount(): Boolean = true

    override fun loginWt(
        investorId: String?,
        tradePwd: String?,
        commPwd: String,
        dynamicPwd: String,
        smsCode: String,
        onSucess: () -> Unit
    ) {
    }

    override fun isMatchedAccount(wtPTFundAccount: Any?): Boolean = false

    override fun isTradeLoggedIn(): Boolean = if (Environment.instance.isOem()) {
        oemCollateralRollService.get().isTradeLoggedIn()
    } else {
        rpcCollateralRollService.get().isTradeLoggedIn()
    }

    override fun getAccountName(): String = if (Environment.instance.isOem()) {
        oemCollateralRollService.get().getAccountName()
    } else {
        rpcCollateralRollService.get().getAccountName()
    }


    override fun clearSession() {
        if (Environment.instance.isOem()) {
            oemCollateralRollService.get().clearSession()
        } else {
            rpcCollateralRollService.get().clearSession()
        }
    }

    /**
     * This runs the interface default. Because clearUnmatchedAccount here returns true, that
     * default always shows the account and password dialog instead of calling loginWt directly.
     */
    override fun ensureLoggedIn(context: Context, onSucess: () -> Unit) {
        super.ensureLoggedIn(context, onSucess)
    }

    override fun openJumpUrl(context: Context, jumpUrl: String, onSuccess: () -> Unit) {
        if (Environment.instance.isOem()) {
            oemCollateralRollService.get().openJumpUrl(context, jumpUrl, onSuccess)
        } else {
            rpcCollateralRollService.get().openJumpUrl(context, jumpUrl, onSuccess)
        }
    }
}
