/*
 * Title bar with a tips text, an optional znkf icon and a search area. onFinishInflate finds these
 * views and turns taps on the icon and the search area into EQGotoFrameAction navigations, sent
 * through HqCoreUtils.gotoAction. initTheme uses tipsView and searchLayout without null checks, so
 * onFinishInflate must have run first. It loads the icon, search background and bar background
 * from ThemeManager for the current theme.
 */
package com.evtanix.android.component.hq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.common.BaseRelativeComponent;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class HSTitleBar extends BaseRelativeComponent {

    /**
     * Returns a new struct on each call, with only the left (back) view hidden.
     */
    public static TitleBarStruct createHSCommonTitleBarStruct() {

        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setLeftVisible(false);
        return titleBarStruct;
    }

    public TextView tipsView;
    public ImageView znkfView;
    public LinearLayout searchLayout;

    public HSTitleBar(Context context) {
        super(context);
    }

    public HSTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tipsView = (TextView) findViewById(R.id.tips);
        znkfView = (ImageView) findViewById(R.id.view_znkf);
        // The znkf view may be absent from the layout. When it is present, a boolean resource
        // chooses between VISIBLE and GONE, and the click handler is attached in either case.
        if (znkfView != null) {
            boolean isZNKFDisplay = getContext().getResources().getBoolean(R.bool.is_titlebar_znkf_display);
            znkfView.setVisibility(isZNKFDisplay ? View.VISIBLE : View.GONE);
            znkfView.setOnClickListener(view -> gotoZnkfPage());
        }

        // Unlike znkfView, the search layout is required: it is cast and used with no null check.
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(view -> {
            gotoSearchPage();
        });
    }


    @Override
    public void initTheme() {
        tipsView.requestFocus();
        if (znkfView != null) {
            znkfView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.titlebar_znkf));
        }
        searchLayout.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hq_first_frame_title_search));
        applyBackgroundTheme();
    }

    private void applyBackgroundTheme() {
        setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hs_titlebar_normal_bg_img));
    }

    public final void gotoZnkfPage() {
        // The frame id and goto parameter are fixed values, and the action carries no state from
        // this view.
        EQAction eqAction = new EQGotoFrameAction(0, 2200);
        eqAction.setParam(new EQGotoParam(19, ""));
        HqCoreUtils.gotoAction(eqAction);
    }

    public final void gotoSearchPage() {
        EQAction eqAction = new EQGotoFrameAction(1, 2299);
        HqCoreUtils.gotoAction(eqAction);
    }
}
