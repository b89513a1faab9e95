/*
 * Renders one row of a tech settings list. onFinishInflate looks up the row's child views once and
 * gives them themed backgrounds, so it must run before setData, which uses those cached views.
 * setData fills the name, an optional introduction line and content descriptions. It shows or
 * hides the level badge, delete flag and setting or info icon depending on whether the tech id is
 * in the id sets of MyTechDataConstant and on the item count.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.middleware.MyTechDataConstant;
import com.evtanix.plat.android.R;

public class MyTechSettingItemView extends HXUIRelativeLayout {

    /**
     * The three view fields stay null until onFinishInflate assigns them, so setData depends on
     * inflation having finished.
     */
    public ImageView deleteFlagView;

    public ImageView settingIconView;

    public TextView levelTextView;


    public MyTechSettingItemView(Context context) {
        super(context);
    }

    public MyTechSettingItemView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public MyTechSettingItemView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        deleteFlagView = (ImageView) findViewById(R.id.view_touchinterceptor_removeflag);
        // ThemeManager maps each base drawable to the resource for the current theme, and the
        // other icons below are resolved the same way.
        deleteFlagView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),R.drawable.setting_icon_deletesign));

        settingIconView = (ImageView) findViewById(R.id.image_setting);
        settingIconView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),R.drawable.setting_icon_setting));

        ImageView imageHandle = (ImageView) findViewById(R.id.view_touchinterceptor_dragger);
        imageHandle.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),R.drawable.setting_icon_reorder));

        levelTextView = (TextView) findViewById(R.id.img_level2);
        levelTextView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),R.drawable.software_update));

    }

    /**
     * A null item leaves the row as it was. Otherwise every visibility and icon is set in both
     * branches, so a second call never keeps state from the previous item.
     */
    public void setData(MyTechSetting.MyTechSettingItem data, int count){
        if (null == data) {
            return;
        }

        TextView techNameTV = (TextView) findViewById(R.id.view_touchinterceptor_techname);
        TextView introductionTV = (TextView) findViewById(R.id.sub_introduction);

        techNameTV.setText(data.getTechName());
        levelTextView.setTextColor(Color.WHITE);
        final int techId = data.getTechId();
        if (MyTechDataConstant.primaryPageIds.contains(techId)) {
            // Ids outside primaryPageIds get INVISIBLE rather than GONE, so the badge keeps its
            // space in the layout.
            levelTextView.setVisibility(View.VISIBLE);
        } else {
            levelTextView.setVisibility(View.INVISIBLE);
        }

        // Deletion is blocked for tab page ids and for lists of two or fewer items. For example, a
        // count of 3 with a non-tab id shows the flag, while a count of 2 hides it for every id.
        if (MyTechDataConstant.tabPageIds.contains(techId) ||
                count <= 2) {
            deleteFlagView.setVisibility(View.GONE);
        } else {
            deleteFlagView.setVisibility(View.VISIBLE);
            TechHelper.setTechContentDescription(getContext().getString(R.string.delete_tech), data.getTechName(), deleteFlagView);
        }

        if (MyTechDataConstant.allPageIds.contains(techId)) {
            // Ids in allPageIds show an info icon whose description is the name plus a caption.
            // Other ids return to the setting icon and get a "set" description.
            settingIconView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),R.drawable.setting_icon_info));
            settingIconView.setContentDescription(data.getTechName() + getContext().getString(R.string.tech_caption));
        } else {
            settingIconView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),R.drawable.setting_icon_setting));
            TechHelper.setTechContentDescription(getContext().getString(R.string.setting_set), data.getTechName(), settingIconView);
        }

        // An empty prefix gives the name view a description built from the tech name alone.
        TechHelper.setTechContentDescription("", data.getTechName(), techNameTV);

        // 7133: tech id that shows the zlmm introduction
        if (7133 == techId) {
            introductionTV.setVisibility(View.VISIBLE);
            introductionTV.setText(R.string.zlmm_introduction);
        } else {
            introductionTV.setVisibility(View.GONE);
        }
    }

}
