/*
 * Variant of PageQueueNavBar that shows its tab red point on position 2 instead of the first tab,
 * with the hidden flag kept under its own preference name and key. The flag is loaded in
 * onFinishInflate, re-read on each isTabExistsNews call and set to true when the red point on that
 * tab is hidden. It also shows or hides a tip row when the skin is applied, and it hides itself
 * together with a HorizontalScrollView parent when the bar visibility changes.
 */
package com.evtanix.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.plat.android.R;
import com.evtanix.util.GGTUtils;

public class HsgtPageQueueNavBar extends PageQueueNavBar {


    public LinearLayout tipLayout;

    public TextView tipText;

    public HsgtPageQueueNavBar(Context context) {
        super(context);
    }

    public HsgtPageQueueNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This value replaces the one the parent just read from its own preference.
        final boolean hide = HQSPConfig.getBoolean(getContext(), "_sp_hsgt_gmg_sgt_name", "_sp_hsgt_gmg_sgt_key", false);
        redPointHidden = hide;
        toolBar.addTabExitsNewsCallBack(this);
        tipText = (TextView) findViewById(R.id.ggt_tip);
        tipLayout = (LinearLayout) findViewById(R.id.ggt_tip_layout);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.blue_color));
        tipLayout.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hsgt_tip_bg_color));
        tipText.setTextColor(ThemeManager.getColor(getContext(), R.color.hsgt_tip_font_color));
        // tipLayout and tipText are looked up in onFinishInflate, so this expects inflation to
        // have finished.
        tipLayout.setVisibility(GGTUtils.shouldShowGgtTip() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onHideRedPoint(int position) {
        if (position == 2) {
            HQSPConfig.saveBoolean(getContext(), "_sp_hsgt_gmg_sgt_name", "_sp_hsgt_gmg_sgt_key", true);

            redPointHidden = true;
        }
    }

    @Override
    public boolean isTabExistsNews(int position) {
        // Re-reading storage on every call picks up a hide that was saved after inflation.
        boolean hide = HQSPConfig.getBoolean("_sp_hsgt_gmg_sgt_name", "_sp_hsgt_gmg_sgt_key", false);
        redPointHidden = hide;
        return !redPointHidden && position == 2;
    }


    @Override
    public void onBarVisible(boolean isBarVisible) {
        // Unlike the parent, this ignores invisibleAuto.
        if (isBarVisible) {
            setVisibility(View.VISIBLE);
            if (getParent() instanceof HorizontalScrollView) {
                ((HorizontalScrollView) getParent()).setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
            if (getParent() instanceof HorizontalScrollView) {
                ((HorizontalScrollView) getParent()).setVisibility(View.GONE);
            }
        }
    }
}
