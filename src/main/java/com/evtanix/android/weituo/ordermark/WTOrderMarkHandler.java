/*
 * Decides whether order marks may be shown. isMarkActive requires both a stored switch, read per
 * user id with true as the default, and an eligible current account. An account is eligible when
 * it exists and its nature is not 2. A null argument to isAccountEnabled falls back to the current
 * account. isMarkAvailable also checks isFeatureEnabled, which always returns true.
 */
package com.evtanix.android.weituo.ordermark;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.hangqing.service.wtauth.AccountDataService;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.base.constant.HQSPConfig;

/**
 * 闪电成交买卖点开关处理类
 */
public class WTOrderMarkHandler {

    /**
     * volatile is needed for the double-checked locking in getInstance.
     */
    public static volatile WTOrderMarkHandler instance;

    public static WTOrderMarkHandler getInstance() {
        if (instance == null) {
            synchronized (WTOrderMarkHandler.class) {
                if (instance == null) {
                    instance = new WTOrderMarkHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 判断当前账号开关是否生效
     */
    public boolean isEnabledForCurrentAccount() {
        return isAccountEnabled(null);
    }

    /** 判断指定账号开关是否生效。入参为空时回退到当前账号。 */
    public boolean isAccountEnabled(WtAccountData accountData) {
        if (accountData == null) {
            return isCurrentAccountEnabled();
        }
        return isAccountNatureAllowed(accountData);
    }

    /** 业务开关，当前恒为开启 */
    public boolean isFeatureEnabled() {
        return true;
    }

    /** 闪电买卖点：开关和生效账号共同决定最终是否可用 */
    public boolean isMarkActive() {
        return isMarkSwitchOn()
                && isEnabledForCurrentAccount();
    }

    /** 闪电买卖点可用且业务开关开启 */
    public boolean isMarkAvailable() {
        return isMarkActive()
                && isFeatureEnabled();
    }

    /** 闪电买卖点总开关状态 */
    public static boolean isMarkSwitchOn() {
        // The switch is keyed by the logged-in user id. If it was never stored, it counts as on.
        return HQSPConfig.getBoolean("_sp_wt_order_mark",
                HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid(), true);
    }

    public final boolean isCurrentAccountEnabled() {
        return isAccountNatureAllowed(HQRuntime.INSTANCE.getHQService(AccountDataService.class).getCurWtAccountData());
    }

    /** 仅校验账号性质，不叠加买卖点主开关。 */
    public final boolean isAccountNatureAllowed(WtAccountData accountData) {
        if (accountData == null) {
            // No account means not allowed, so marks stay off when no trading account is active.
            return false;
        }
        return accountData.getAccountNature() != 2;
    }
}
