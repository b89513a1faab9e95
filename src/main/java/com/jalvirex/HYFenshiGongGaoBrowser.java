package com.jalvirex;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.TabCommonBrowserLayout;

/**
 * Root view of the announcement tab (page_tab_gonggao_browser): a tab browser that loads the URL its tab parameter gives.
 */
public class HYFenshiGongGaoBrowser extends TabCommonBrowserLayout {

    public HYFenshiGongGaoBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
