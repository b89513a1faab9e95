/*
 * Event that sends its id and its collected parameters, common ones included, through
 * MobclickAgent.onEvent when executed.
 */
package com.obdatro.basics.dot.impl;

import com.obdatro.basics.dot.base.BaseDot;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟事件类
 */
public class UmengDot extends BaseDot {
    public UmengDot(String eventId) {
        super(eventId);
    }

    @Override
    public void execute() {
        MobclickAgent.onEvent(mContext, eventId, params);
    }


}
