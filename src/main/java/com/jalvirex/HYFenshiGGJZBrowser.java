package com.jalvirex;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.hangqing.FenshiGGJZBrowser;

/**
 * Root view of the stock value tab (page_tab_jiazhi_browser): the value page of FenshiGGJZBrowser.
 */
public class HYFenshiGGJZBrowser extends FenshiGGJZBrowser {

    public HYFenshiGGJZBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
