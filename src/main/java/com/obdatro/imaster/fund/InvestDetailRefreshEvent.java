/*
 * Carries one fixed-investment plan bean as the payload of a detail refresh event.
 */
package com.obdatro.imaster.fund;

import com.obdatro.imaster.fund.bean.InvestListBean;

public class InvestDetailRefreshEvent {
    public InvestListBean bean;

    public InvestDetailRefreshEvent(InvestListBean bean) {
        this.bean = bean;
    }
}
