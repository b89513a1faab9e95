/*
 * ListView that can be reskinned. Background and list helpers read the layout attributes in the
 * constructor. Background, divider and selector ids set in code are passed to those helpers, and
 * applySkin reapplies the background first and then the list resources.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SkinListView extends ListView implements HXUISkinSupportable {

    public HXUISkinBackgroundHelper backgroundHelper;
    public HXUISkinListViewHelper listViewHelper;

    public SkinListView(Context context) {
        this(context, null);
    }

    public SkinListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundHelper = new HXUISkinBackgroundHelper(this);
        backgroundHelper.loadAttributes(attrs, defStyleAttr);

        listViewHelper = new HXUISkinListViewHelper(this);
        listViewHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        if (backgroundHelper != null){
            backgroundHelper.setBackgroundResId(resId);
        }
    }

    /**
     * This int overload sits beside ListView's Drawable setDivider, and it passes the id only to
     * the helper, not to ListView.
     */
    public void setDivider(int resId){
        // There is no null check, so this must be called after construction, once listViewHelper
        // is set.
        listViewHelper.setDividerResId(resId);
    }

    @Override
    public void setSelector(int resID) {
        listViewHelper.setSelectorResId(resID);
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null){
            backgroundHelper.applySkin();
        }
        if (listViewHelper != null){
            listViewHelper.applySkin();
        }
    }
}
