package com.jalvirex;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.TabCommonBrowserLayout;

/**
 * Root view of the finance tab (page_tab_caiwu_browser): a tab browser that loads the URL its tab parameter gives.
 */
public class HYFenshiCaiwuBrowser extends TabCommonBrowserLayout {

    public HYFenshiCaiwuBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
