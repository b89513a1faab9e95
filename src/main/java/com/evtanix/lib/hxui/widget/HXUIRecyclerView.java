/*
 * A RecyclerView that takes part in skinning: it hands its XML attributes and any later background
 * resource to a background helper, and forwards applySkin to that helper.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.lib.hxui.theme.skin.HXUISkinBackgroundHelper;
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;

public class HXUIRecyclerView extends RecyclerView implements HXUISkinSupportable {

    private final HXUISkinBackgroundHelper backgroundHelper = new HXUISkinBackgroundHelper(this);

    public HXUIRecyclerView(Context context) {
        this(context, null);
    }

    public HXUIRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXUIRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundHelper.loadAttributes(attrs, defStyle);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // The null check matters if the RecyclerView constructor calls this override, because
        // field initializers such as backgroundHelper do not run until super returns.
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundResId(resid);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }
}
