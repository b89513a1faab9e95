/*
 * Setting row with a title and a three-option index bar that picks the display range. It is built
 * from a layout, wires up its children in onFinishInflate, and stores the chosen bar index through
 * DxjlSettingUtil whenever the selection changes.
 */
package com.evtanix.android.component.dxjl.swhy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.dxjl.DxjlSettingModel;
import com.evtanix.android.component.fenshitab.view.HorizontalIndexBarView;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;
import com.evtanix.util.business.DxjlSettingUtil;

/**
 * 定选捷路设置条目项，中间含tab
 */
public class DxjlItemViewWithTab extends RelativeLayout implements HorizontalIndexBarView.onIndexBarChangeListener {

    public TextView titleView;
    public HorizontalIndexBarView indexBarView;
    public View dividerLine;
    public DxjlSettingModel dataModel;
    public static final String[] INDEX_BAR_NAMES = {"全部", "自选股", "板块"};
    /**
     * Starting value only; onFinishInflate replaces it with the saved index.
     */
    public int selectedIndex = 1;

    public DxjlItemViewWithTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DxjlItemViewWithTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DxjlItemViewWithTab(Context context) {
        super(context);
    }

    /**
     * Looks up its children by id, so it only works on the inflated layout; the listener is
     * registered and the saved index loaded before initTheme runs.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.text_itemname);
        indexBarView = (HorizontalIndexBarView) findViewById(R.id.dxjl_indexbar);
        indexBarView.setOnSelectIndexChangeListener(this);
        loadSelectedIndex();
        dividerLine = findViewById(R.id.line);
    }

    /**
     * Reads the stored index into selectedIndex before building the bar buttons with it, so
     * selectedIndex and the highlighted button start out equal.
     */
    public final void loadSelectedIndex() {
        selectedIndex = DxjlSettingUtil.getTabIndex();
        indexBarView.initBarButtons(INDEX_BAR_NAMES, selectedIndex);
    }

    public void initTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.item_bg));
        dividerLine.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.label_divide_color));
        titleView.setTextColor(ThemeManager.getColor(getContext(), R.color.systemsetting_text));
        indexBarView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.pankou_dxjl_bg_color));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initTheme();
    }

    /**
     * A null model leaves the title and divider as inflated; otherwise the model's bottom-line
     * flag switches the divider between VISIBLE and GONE.
     */
    public void initData(DxjlSettingModel model) {
        dataModel = model;
        if (dataModel != null) {
            titleView.setText(dataModel.getShowName());
            dividerLine.setVisibility(dataModel.isShowBottomLine() ? VISIBLE : GONE);
        }
    }

    public DxjlSettingModel getDxjlSettingModel() {
        return dataModel;
    }

    @Override
    public void onIndexBarChange(int index) {
        if (index != selectedIndex) {
            selectedIndex = index;
            DxjlSettingUtil.setTabIndex(index);
        }
    }
}
