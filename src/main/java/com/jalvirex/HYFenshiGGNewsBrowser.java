package com.jalvirex;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.hangqing.FenshiGGNewsBrowser;

/**
 * Root view of the stock news tab (page_fenshi_news_gg): the news page of FenshiGGNewsBrowser.
 */
public class HYFenshiGGNewsBrowser extends FenshiGGNewsBrowser {

    public HYFenshiGGNewsBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
