/*
 * Holds a quote summary tab made of two titles, a quote detail table and one sector view. A
 * property flag picks either the A-share sector component or PanKouIndustryComponent, and only
 * that one is looked up and shown. onFinishInflate binds the children by id, sets the title texts
 * and applies the theme, so initTheme needs those fields bound first.
 */
package com.evtanix.android.component.fenshitab.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.component.fenshitab.interfaces.TabViewContainer;
import com.evtanix.android.component.fenshitab.view.HangQingInfoTableView;
import com.evtanix.android.component.fenshitab.view.PanKouTitle;
import com.evtanix.android.component.pankou.bankuai.PanKouBanKuaiComponent;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;

public class SanbanPanKouPage extends LinearLayout implements TabViewContainer, IQuoteTabContent {

    public PanKouTitle titleLeft;
    public PanKouTitle titleRight;
    public HangQingInfoTableView hangqingTable;
    public PanKouIndustryComponent industryComponent;
    public PanKouBanKuaiComponent banKuaiComponent;
    public View topSpace;

    public SanbanPanKouPage(Context context) {
        super(context);
    }

    public SanbanPanKouPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateTitles() {
        titleLeft.setTitle(getResources().getString(R.string.fenshi_pankou_title_pankou));
        titleRight.setTitle(getResources().getString(R.string.fenshi_pankou_title_suoshubankuai));
    }

    @Override
    public View getScrollChild() {
        // Returns null if the inflated layout has no view with this id.
        return findViewById(R.id.scrollview);
    }

    @Override
    public void initTheme() {
        int bgColor = HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_bg_global);
        topSpace.setBackgroundColor(bgColor);
        titleLeft.initTheme();
        titleRight.initTheme();
        // The table is only redrawn so it picks up the new theme colors.
        hangqingTable.invalidate();
        // Only one of the two sector components is bound, so each is null-checked.
        if (industryComponent != null) {
            industryComponent.initTheme();
        }
        if (banKuaiComponent != null) {
            banKuaiComponent.initTheme();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleLeft = (PanKouTitle) findViewById(R.id.fenshi_pankou_gg_title2);
        titleRight = (PanKouTitle) findViewById(R.id.fenshi_pankou_gg_title3);
        hangqingTable = (HangQingInfoTableView) findViewById(R.id.fenshi_hangqing_detail_layout);
        // The flag is read once at inflation, so changing it later does not switch components.
        if (HqCorePropertyUtils.getProperty().useHuShenABanKuai) {
            banKuaiComponent = (PanKouBanKuaiComponent) findViewById(R.id.fenshi_pankou_gg_suoshubankuai_hushena);
            banKuaiComponent.setVisibility(VISIBLE);
        } else {
            industryComponent = (PanKouIndustryComponent) findViewById(R.id.fenshi_pankou_gg_suoshubankuai);
            industryComponent.setVisibility(VISIBLE);
        }
        topSpace = findViewById(R.id.pankou_top_space);
        updateTitles();
        // Runs after the fields are bound, because initTheme dereferences topSpace, both titles
        // and the table.
        initTheme();
    }
}
