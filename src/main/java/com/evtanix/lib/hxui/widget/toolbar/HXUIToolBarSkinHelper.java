/*
 * Creates a skin background helper for the tool bar when attributes are loaded and forwards skin
 * changes to it. Each colour getter reads a resource id from the tool bar's attribute holder and
 * falls back to a library default when the holder is missing or the id is zero.
 */
package com.evtanix.lib.hxui.widget.toolbar;

import android.util.AttributeSet;

import com.evtanix.lib.hxui.theme.skin.HXUISkinBackgroundHelper;
import com.evtanix.lib.hxui.theme.skin.HXUISkinCustomViewAdapter;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.Attribute;
import com.evtanix.plat.android.R;

/**
 * Skin support of a tool bar: its background follows the skin, and its text and indicator colours
 * are resolved from the colour resources in the tool bar's attribute holder when asked.
 */
public class HXUIToolBarSkinHelper implements HXUISkinCustomViewAdapter {

    public final HXUIBaseToolBar toolBar;
    private HXUISkinBackgroundHelper backgroundHelper;

    public HXUIToolBarSkinHelper(HXUIBaseToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        backgroundHelper = new HXUISkinBackgroundHelper(toolBar);
        backgroundHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // Before loadAttributes runs there is no background helper, so a skin change is ignored.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    private int resolve(int colorRes, int defaultRes) {
        // Zero means unset, so the default resource is used instead of the given id. Either way
        // the id is turned into a colour value through the tool bar's context.
        return HXUIResHelper.getColor(toolBar.getContext(), colorRes != 0 ? colorRes : defaultRes);
    }

    public int getSelectTextColor() {
        Attribute a = toolBar.toolBarAttribute;
        return resolve(a == null ? 0 : a.selectTextColor, R.color.hxui_select_textcolor);
    }

    public int getUnselectTextColor() {
        Attribute a = toolBar.toolBarAttribute;
        return resolve(a == null ? 0 : a.unselectTextColor, R.color.hxui_unselect_textcolor);
    }

    public int getDividerColor() {
        return resolve(0, R.color.hxui_common_color_divider);
    }

    public int getSelectBottomBarColor() {
        Attribute a = toolBar.toolBarAttribute;
        return resolve(a == null ? 0 : a.selectBottomBarColor, R.color.hxui_select_textcolor);
    }
}
