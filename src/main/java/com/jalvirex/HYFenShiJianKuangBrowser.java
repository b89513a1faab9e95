package com.jalvirex;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.TabCommonBrowserLayout;

/**
 * Root view of the company overview tab (page_tab_hushen_jiankuang_browser): a tab browser that loads the URL its tab parameter gives.
 */
public class HYFenShiJianKuangBrowser extends TabCommonBrowserLayout {

    public HYFenShiJianKuangBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
