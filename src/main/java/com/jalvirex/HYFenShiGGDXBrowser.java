package com.jalvirex;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.hangqing.FenshiGGDXBrowser;

/**
 * Root view of the short-line tab (page_tab_duanxian_browser): the two sub-tabs of FenshiGGDXBrowser.
 */
public class HYFenShiGGDXBrowser extends FenshiGGDXBrowser {

    public HYFenShiGGDXBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
