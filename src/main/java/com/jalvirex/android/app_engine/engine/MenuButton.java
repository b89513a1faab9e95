/*
 * Turns the menu button definitions from Configuration, once sorted, into views for Menu's bar:
 * type 1 becomes a RadioButton with its icon above the text, type 2 an ImageView, and any other
 * type is skipped. Icon and text colour resources are chosen by the current theme, "0" or "1",
 * from names in the bean and the engine style config. Each created view gets a sequential id from
 * 100000 and carries its bean as its tag, which Menu reads to map modules to ids. Errors on one
 * entry are logged or ignored and the loop goes on with the next.
 */
package com.jalvirex.android.app_engine.engine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.CommonUtil;
import com.jalvirex.android.app_engine.beans.MenuButtonBean;
import com.jalvirex.android.app_engine.config.Configuration;
import com.jalvirex.android.base.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MenuButton {

    private Context mContext;

    private List<MenuButtonBean> mButtonConfigs;

    private HashMap<String, String> mMenuConfig;

    public MenuButton(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        Configuration configuration = Configuration.getInstance(mContext);

        mMenuConfig = configuration.getEngineStyleConfig();
        mButtonConfigs = configuration.getMenuDefineConfig();
        // Sorting once here fixes the left-to-right order of the buttons and the id each one
        // receives; the beans must be Comparable for this call to compile.
        Collections.sort(mButtonConfigs);
    }

    public List<View> createButtons() {
        List<MenuButtonBean> buttons = mButtonConfigs;
        // The theme is read on each call, while the sorted definitions were fixed at construction.
        String theme = ThemeManager.getInstance(mContext).getCurrentTheme();
        if (buttons == null || buttons.size() < 1) {
            return null;
        }
        List<View> buttonViews = new ArrayList<View>(buttons.size());
        // Zero width with weight 1 splits the bar's width evenly among the views not set to GONE;
        // all views share this one params object.
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1);
        // Darker gray stays if the lookup throws; text buttons only apply a background id above 0,
        // image buttons apply it as is.
        int buttonBgResId = android.R.color.darker_gray;
        try {
            buttonBgResId = Utilities.getResourceID(mContext, "drawable", mMenuConfig.get("button-background"));
        } catch (Exception e) {
        }
        // White stays if the lookup throws; a theme other than "0" or "1" gives 0, and
        // getColorStateList(0) then throws NotFoundException, which is logged below, so the text
        // keeps the RadioButton's own colour.
        int fontColor = android.R.color.white;
        try {
            if (theme.equals("0"))
                fontColor = Utilities.getResourceID(mContext, "drawable", mMenuConfig.get("button-text-color"));
            else if (theme.equals("1"))
                fontColor = Utilities.getResourceID(mContext, "drawable", mMenuConfig.get("button-text-color_r"));
            else
                fontColor = 0;
        } catch (Exception e) {
        }
        Resources resources = mContext.getResources();
        // Ids rise by one for each type 1 or 2 entry, even when its view failed and was not added,
        // so with three entries where the second fails the added views get 100000 and 100002.
        int position = 100000; // 定义控件的起始id

        for (MenuButtonBean button : buttons) {
            if (1 == button.getButtonType()) { // 文本按钮
                RadioButton btnItem = new RadioButton(mContext);
                try {
                    btnItem.setId(position);
                    btnItem.setText(button.getText());
                    btnItem.setTextSize(12);
                    btnItem.setGravity(Gravity.CENTER_HORIZONTAL);
                    btnItem.setLayoutParams(lp);

                    btnItem.setButtonDrawable(android.R.color.transparent); //去掉默认图片
                    btnItem.setPadding(0, CommonUtil.dip2px(mContext, 7f), 0, 0); //设置图标与文字间距

                    btnItem.setTextScaleX(1);

                    Log.i("abc", "----in createButtons--Theme--> " + theme);
                    // Stays 0 when the theme is neither "0" nor "1" or no selector name is set;
                    // getDrawable(0) then throws NotFoundException, caught below, and the text
                    // button is kept without an icon.
                    int drawabledId = 0;
                    if (theme.equals("0")) {
                        if (button.getIconSelectorResName() != null) {
                            drawabledId = Utilities.getResourceID(mContext, "drawable", button.getIconSelectorResName());
                        }
                    } else if (theme.equals("1")) {
                        if (button.getIconSelectorResName() != null) {
                            drawabledId = Utilities.getResourceID(mContext, "drawable", button.getIconSelectorResNameRed());
                        }
                    }

                    try {
                        Drawable d = resources.getDrawable(drawabledId);
                        d.setBounds(0, CommonUtil.dip2px(mContext, 15f), d.getIntrinsicWidth(), d.getIntrinsicHeight() - 5);
                        btnItem.setCompoundDrawables(null, d, null, null);
                        btnItem.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                    } catch (Resources.NotFoundException nfe) {
                        Logger.info(MenuButton.class, "配置的菜单按钮的图标资源未找到：" + nfe.getMessage());
                    } catch (Exception e) {
                        Logger.info(MenuButton.class, "配置的菜单按钮的图标资源错误：" + e.getMessage());
                    }

                    try {
                        // On failure the text keeps its default colour and the button is still
                        // added.
                        btnItem.setTextColor(resources.getColorStateList(fontColor));
                    } catch (Resources.NotFoundException nfe) {
                        Logger.info(MenuButton.class, "配置的菜单按钮的字体颜色资源未找到：" + nfe.getMessage());
                    } catch (Exception e) {
                        Logger.info(MenuButton.class, "配置的菜单按钮的字体颜色资源错误：" + e.getMessage());
                    }

                    if (buttonBgResId > 0) {
                        btnItem.setBackgroundResource(buttonBgResId);
                    }
                    // Menu reads this tag to link the module to the view id.
                    btnItem.setTag(button);
                    // 可见性配置为0时隐藏按钮
                    if (button.getVisibility() == 0) {
                        // A hidden button still keeps its id, tag and place in the returned list.
                        btnItem.setVisibility(View.GONE);
                    }
                    buttonViews.add(btnItem);
                } catch (Exception e) {
                    Logger.info(MenuButton.class, "配置的菜单按钮值存在错误：" + e.getMessage());
                }
                position = position + 1;
            } else if (2 == button.getButtonType()) { //图片按钮
                ImageView imgItem = new ImageView(mContext);
                try {
                    imgItem.setId(position);
                    imgItem.setLayoutParams(lp);
                    Log.i("abc", "----in createButtons--Theme--> " + theme);
                    // Unlike a text button, an image button whose icon lookup fails throws out of
                    // getDrawable into the outer catch and is left out of the list.
                    int drawabledId = 0;
                    if (theme.equals("0")) {
                        if (button.getIconSelectorResName() != null) {
                            drawabledId = Utilities.getResourceID(mContext, "drawable", button.getIconSelectorResName());
                        }
                    } else if (theme.equals("1")) {
                        if (button.getIconSelectorResName() != null) {
                            drawabledId = Utilities.getResourceID(mContext, "drawable", button.getIconSelectorResNameRed());
                        }
                    }
                    imgItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imgItem.setImageDrawable(resources.getDrawable(drawabledId));
                    imgItem.setBackgroundResource(buttonBgResId);
                    imgItem.setTag(button);
                    buttonViews.add(imgItem);
                } catch (Exception e) {
                    Logger.info(MenuButton.class, "配置的菜单按钮值存在错误：" + e.getMessage());
                }
                position = position + 1;
            }
        }
        return buttonViews;
    }

}
