package com.obdatro.imaster.event;

/**
 * @class description 退出网晶分登录
 */

public class CreditFundLogoutEvent {
    public CreditFundLogoutEvent(){

    }

}
