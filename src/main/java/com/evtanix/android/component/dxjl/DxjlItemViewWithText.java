/*
 * A row variant with a description line, used for the top-mode option. It binds its views on
 * inflation and themes them straight away. initData copies the name, switch state and divider
 * visibility from the model. There is no badge or toggle listener, so the switch can be turned on
 * without restriction.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.plat.android.R;

/**
 * 点穴精灵--排名设置界面Item--通知开盘提醒
 */
public class DxjlItemViewWithText extends RelativeLayout {
    public TextView titleView;
    public HXUISwitchButton switchButton;
    public DxjlSettingModel model;
    public View dividerView;
    public TextView descView;

    public DxjlItemViewWithText(Context context) {
        super(context);
    }


    /**
     * Only the description colour is set here; the title and divider colours come from initTheme,
     * which onFinishInflate calls right after.
     */
    public final void initViews() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.item_bg));
        titleView = (TextView) findViewById(R.id.text_itemname);
        descView = (TextView) findViewById(R.id.text_des);
        descView.setTextColor(ThemeManager.getColor(getContext(), R.color.systemsetting_status_text));
        switchButton = (HXUISwitchButton) findViewById(R.id.item_switch);
        dividerView = findViewById(R.id.line);
    }

    public void initTheme() {
        dividerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_divider));
        titleView.setTextColor(ThemeManager.getColor(getContext(), R.color.systemsetting_text));
    }

    /**
     * The settings page reads this current switch position when it saves the top-mode choice.
     */
    public boolean isOpened() {
        return switchButton.isOpen();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initTheme();
    }

    public DxjlItemViewWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DxjlItemViewWithText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The description text is not set here, so descView keeps whatever the layout gives it; a null
     * model is stored but leaves the views untouched.
     */
    public void initData(DxjlSettingModel model) {
        this.model = model;
        if (model != null) {
            titleView.setText(model.getShowName());
            switchButton.setOpen(model.isOpened());
            dividerView.setVisibility(model.isShowBottomLine() ? VISIBLE : GONE);
        }
    }

    public DxjlSettingModel getDxjlSettingModel() {
        return model;
    }

}
