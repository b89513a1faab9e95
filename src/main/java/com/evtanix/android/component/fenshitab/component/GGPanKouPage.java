/*
 * Builds the stock pankou tab after inflation: it looks up the titles, the quote table and the
 * fund-flow components, gives each title its text and routes unit updates to the titles. Resource
 * and property flags decide whether the multi-day fund and dxjl stubs are inflated and which of
 * the two sector components is shown. Theming is applied once from onFinishInflate and again
 * whenever initTheme is called by the tab host.
 */
package com.evtanix.android.component.fenshitab.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.evtanix.android.component.fenshitab.fund.MultiDayFundFlowComponent;
import com.evtanix.android.component.fenshitab.interfaces.TabViewContainer;
import com.evtanix.android.component.fenshitab.view.HangQingInfoTableView;
import com.evtanix.android.component.fenshitab.view.PanKouTitle;
import com.evtanix.android.component.pankou.bankuai.PanKouBanKuaiComponent;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;

/**
 * 分时-底部-盘口
 *
 */
public class GGPanKouPage extends LinearLayout implements TabViewContainer, IQuoteTabContent {
    public PanKouTitle pankouTitle1;//盘口title1
    public PanKouTitle pankouTitle2;//盘口title2
    public PanKouTitle pankouTitle3;//盘口title3
    public PanKouTitle multiDayTitle;
    public HangQingInfoTableView hangQingInfoTable;//行情值表
    public FundFlowComponent fundFlowComponent;//资金流向
    public PanKouIndustryComponent industryComponent;//所属板块
    public PanKouBanKuaiComponent banKuaiComponent;
    public MultiDayFundFlowComponent multiDayFundFlowComponent;
    public View scrollView;

    public GGPanKouPage(Context context) {
        super(context);
    }

    public GGPanKouPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views added by the stub can only be found by the lookups below once it is inflated;
        // bindTitles and initTheme null-check both multi-day fields.
        if (getResources().getBoolean(R.bool.hq_pankou_show_multi_day_fund)) {
            ViewStub stub = (ViewStub) findViewById(R.id.multi_day_fund_stub);
            stub.inflate();
        }
        pankouTitle1 = (PanKouTitle) findViewById(R.id.fenshi_pankou_gg_title1);
        multiDayTitle = (PanKouTitle) findViewById(R.id.fenshi_fund_multi_day_title);
        pankouTitle2 = (PanKouTitle) findViewById(R.id.fenshi_pankou_gg_title2);
        pankouTitle3 = (PanKouTitle) findViewById(R.id.fenshi_pankou_gg_title3);
        hangQingInfoTable = (HangQingInfoTableView) findViewById(R.id.fenshi_hangqing_detail_layout);
        fundFlowComponent = (FundFlowComponent) findViewById(R.id.fenshi_pankou_gg_fundflow);
        multiDayFundFlowComponent = (MultiDayFundFlowComponent) findViewById(R.id.fenshi_fund_multi_day);
        scrollView = findViewById(R.id.pankou_scrollView);
        // bindTitles uses pankouTitle1 to pankouTitle3 and fundFlowComponent without null checks,
        // so the layout must provide them.
        bindTitles();
        // industryComponent and banKuaiComponent are still null here, so this first call skips
        // them; later initTheme calls theme whichever one was made visible.
        initTheme();
        if (HqCorePropertyUtils.getProperty().showDxjlView) {
            ViewStub stub = (ViewStub) findViewById(R.id.fenshi_dxjl_view);
            stub.inflate();
        }
        // Exactly one of the two sector components is looked up and shown; the other field stays
        // null.
        if (HqCorePropertyUtils.getProperty().showHuShenABanKuai) {
            banKuaiComponent = (PanKouBanKuaiComponent) findViewById(R.id.fenshi_pankou_gg_suoshubankuai_hushena);
            banKuaiComponent.setVisibility(View.VISIBLE);
        } else {
            industryComponent = (PanKouIndustryComponent) findViewById(R.id.fenshi_pankou_gg_suoshubankuai);
            industryComponent.setVisibility(View.VISIBLE);
        }
    }

    private void bindTitles() {
        pankouTitle1.setTitle(this.getResources().getString(R.string.fenshi_pankou_title_zijinliuxiang));
        pankouTitle2.setTitle(this.getResources().getString(R.string.fenshi_pankou_title_pankou));
        pankouTitle3.setTitle(this.getResources().getString(R.string.fenshi_pankou_title_suoshubankuai));
        // pankouTitle1 receives the unit changes FundFlowComponent reports from onActivity and
        // receive.
        fundFlowComponent.setOnFundFlowUnitChangeListener(pankouTitle1);
        if (multiDayTitle != null) {
            String title = this.getResources().getString(R.string.fenshi_fund_multi_title_wan);
            multiDayTitle.setTitle(title);
            multiDayTitle.setTitleRight(2);
        }
        if (multiDayFundFlowComponent != null) {
            // The multi-day component reports both its unit and its update time to multiDayTitle;
            // if that title is absent, null is passed as the listener.
            multiDayFundFlowComponent.setUnitListener(multiDayTitle);
            multiDayFundFlowComponent.setOnUpdateTimeChangeListener(multiDayTitle);
        }
    }

    @Override
    public View getScrollChild() {
        return scrollView;
    }

    @Override
    public void initTheme() {
        pankouTitle1.initTheme();
        pankouTitle2.initTheme();
        pankouTitle3.initTheme();
        hangQingInfoTable.invalidate();
        if (industryComponent != null) {
            industryComponent.initTheme();
        }
        if (banKuaiComponent != null) {
            banKuaiComponent.initTheme();
        }
        if (multiDayTitle != null) {
            multiDayTitle.initTheme();
        }
        if (multiDayFundFlowComponent != null) {
            multiDayFundFlowComponent.initTheme();
        }
    }
}
