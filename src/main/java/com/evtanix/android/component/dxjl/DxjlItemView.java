/*
 * Implements one switch row in the settings list. After inflation it finds its title, switch,
 * Level2 badge and divider. initData fills these from a DxjlSettingModel and keeps the model, so
 * the settings page can later compare the saved state in the model with the switch's current
 * position. The toggle listener springs the switch back to off when the row's data id is a special
 * one and legacy mode is off.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.plat.android.R;
import com.evtanix.util.business.DxjlSettingUtil;

/**
 * 点穴精灵--排名设置界面Item
 */
public class DxjlItemView extends RelativeLayout {
    public TextView titleView;
    public HXUISwitchButton switchButton;
    public DxjlSettingModel model;
    public View dividerView;
    public TextView level2Icon;
    /**
     * Badge text shown on rows whose model asks for the Level2 marker.
     */
    public final static String LEVEL2 = "Level2";

    public DxjlItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called from onFinishInflate so the children already exist. The listener reads model at
     * toggle time, so it always uses the model that initData set most recently.
     */
    public final void initViews() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.item_bg));
        titleView = (TextView) findViewById(R.id.text_itemname);
        titleView.setTextColor(ThemeManager.getColor(getContext(), R.color.systemsetting_text));
        switchButton = (HXUISwitchButton) findViewById(R.id.item_switch);
        switchButton.setOnToggleListener((button, open) -> {
            if (open) {
                // A row with no model checks -1, leaving the outcome to isSpecialDataId for that
                // value.
                int dataId = model != null ? model.getCustomDataId() : -1;
                if (DxjlSettingUtil.isSpecialDataId(dataId) && !DxjlSettingUtil.isLegacyMode()) {
                    // Forcing the switch off inside the listener makes isOpened() report false
                    // afterwards, so saveSettings leaves this id out.
                    switchButton.setOpen(false);
                }
            }
        });
        level2Icon = (TextView) findViewById(R.id.text_level2_icon);
        dividerView = findViewById(R.id.line);
        dividerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_divider));
    }

    /**
     * The divider takes label_divide_color here, replacing the colour initViews gave it.
     */
    public void initTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.item_bg));
        dividerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.label_divide_color));
        titleView.setTextColor(ThemeManager.getColor(getContext(), R.color.systemsetting_text));
    }

    /**
     * This is the live switch position, which differs from model.isOpened() once the user has
     * toggled the row.
     */
    public boolean isOpened() {
        return switchButton.isOpen();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public DxjlItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DxjlItemView(Context context) {
        super(context);
    }

    /**
     * A null model still replaces the stored model but leaves the views as they are. The badge
     * background, text and colour are reapplied on every call with a model.
     */
    public void initData(DxjlSettingModel model) {
        this.model = model;
        if (model != null) {
            titleView.setText(model.getShowName());
            level2Icon.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.dxjl_software_update));
            level2Icon.setText(LEVEL2);
            level2Icon.setVisibility(model.isLevel2Show() ? VISIBLE : GONE);
            switchButton.setOpen(model.isOpened());
            dividerView.setVisibility(model.isShowBottomLine() ? VISIBLE : GONE);
            level2Icon.setTextColor(Color.WHITE);
        }
    }

    public DxjlSettingModel getDxjlSettingModel() {
        return model;
    }

}
