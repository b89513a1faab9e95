/*
 * Option pankou tab that, once inflated, gives its one PanKouTitle the pankou text, applies the
 * background and title theme, and exposes the scrollview child to the tab host.
 */
package com.evtanix.android.component.fenshitab.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.component.fenshitab.interfaces.TabViewContainer;
import com.evtanix.android.component.fenshitab.view.PanKouTitle;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;

/**
 * 期权盘口
 *
 */
public class GGQiQuanPanKouPage extends LinearLayout implements TabViewContainer, IQuoteTabContent {

    public PanKouTitle pankouTitle;//盘口title
    public GGQiQuanPanKouPage(Context context) {
        super(context);
    }

    public GGQiQuanPanKouPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGQiQuanPanKouPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // bindTitle and initTheme use this title without null checks, so the layout must contain
        // the fenshi_pankou_gg_title1 id.
        pankouTitle = (PanKouTitle) findViewById(R.id.fenshi_pankou_gg_title1);
        bindTitle();
        initTheme();
    }

    private void bindTitle() {
        pankouTitle.setTitle(getResources().getString(R.string.fenshi_pankou_title_pankou));
    }

    @Override
    public View getScrollChild() {
        return findViewById(R.id.scrollview);
    }

    @Override
    public void initTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        pankouTitle.initTheme();
    }
}
