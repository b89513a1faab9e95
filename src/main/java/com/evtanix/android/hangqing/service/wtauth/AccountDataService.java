package com.evtanix.android.hangqing.service.wtauth;

import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;

/**
 * By the getter's contract, a null account means no user is logged in.
 */
public interface AccountDataService {

    /**
     * 获取当前账户信息
     *
     * @return 为空表示未登录状态
     */
    WtAccountData getCurWtAccountData();

    /**
     * 获取当前资金账号
     *
     * @param accountNature 账户性质
     * @return 资金账户
     */
    String getCurFundAccount(int accountNature);
}
