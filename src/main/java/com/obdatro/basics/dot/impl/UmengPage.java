package com.obdatro.basics.dot.impl;

import com.obdatro.basics.dot.base.IPage;
import com.umeng.analytics.MobclickAgent;

/**
 * Page statistics through the analytics SDK: a page's start and end, paired by name.
 */
public class UmengPage implements IPage {

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
