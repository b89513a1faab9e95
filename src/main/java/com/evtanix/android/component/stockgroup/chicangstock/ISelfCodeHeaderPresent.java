package com.evtanix.android.component.stockgroup.chicangstock;

import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

/**
 * 持仓股顶部列表
 */

public interface ISelfCodeHeaderPresent {

    /**
     * 获取一个参考的账户数据
     */
    WtAccountData getAccount();

    /**
     * 同步持仓股
     *
     * @param account   交易账户
     */
    void syncChiCang(WtAccountData account);

    /**
     * 从缓存中读取持仓股
     */
    void readCCGFromCache();

    /**
     * 持仓股缓存到本地
     */
    void saveDataToCache(StuffTableStruct data);

    /**
     * 刷新view层
     */
    void refresh();
}
