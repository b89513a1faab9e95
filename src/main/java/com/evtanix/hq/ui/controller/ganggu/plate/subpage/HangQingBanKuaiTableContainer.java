/*
 * Container layout around the plate table. It gives the framework a title bar with a search button
 * and reports whether the bottom bar should show. The flag comes from the showBottomBar XML
 * attribute, which defaults to true when inflated from XML. The one-argument constructor skips
 * attributes, so there the flag stays false. The lifecycle callbacks do nothing.
 */
package com.evtanix.hq.ui.controller.ganggu.plate.subpage;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class HangQingBanKuaiTableContainer extends HXUIRelativeLayout implements
        ComponentContainer {
    public boolean mShowBottomBar = false;

    public HangQingBanKuaiTableContainer(Context context) {
        super(context);
    }

    public HangQingBanKuaiTableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HangQingBanKuaiTableContainer);
        mShowBottomBar = ta.getBoolean(R.styleable.HangQingBanKuaiTableContainer_showBottomBar,true);
        // The TypedArray must be recycled after reading so it can be reused.
        ta.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct struct = new TitleBarStruct();
        // Each call inflates a new search view for the title bar.
        struct.setRightView(CreateSearchView(getContext()));
        return struct;
    }

    @Override
    public boolean getBottomVisiable() {
        return mShowBottomBar;
    }

    @Override
    public void onComponentContainerForeground() { }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() { }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // Returns false, so menu selections are not consumed here.
        return false;
    }

    public View CreateSearchView(Context ctx) {
        // Inflated with no parent, so the root's own layout params are dropped. The button keeps
        // the params from its LinearLayout parent.
        LinearLayout mSearchView = (LinearLayout) LayoutInflater.from(ctx).inflate(
                R.layout.hx_hangqing_hk_bankuai_title_search,
                null,
                false);
        ImageView searchBt = mSearchView.findViewById(R.id.new_title_search);
        searchBt.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.title_bar_search));
        searchBt.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.title_bar_search_normal));
        // On a tap, a click is tracked only when the current page is 2201 or 2214. The search
        // frame 2299 is opened in every case.
        searchBt.setOnClickListener(v -> {
            if (HqCoreUtils.getCurPageId() == 2201){
                HqCollectUtils.INSTANCE.trackClick("self_1_1_1_5");
            }else if (HqCoreUtils.getCurPageId() == 2214) {
                HqCollectUtils.INSTANCE.trackClick("hq_3_1_4_17");
            }
            EQGotoFrameAction gotoSearchAction = new EQGotoFrameAction(1, 2299);
            HqCoreUtils.gotoAction(gotoSearchAction);
        });
        // The cast assumes the button sits directly in a LinearLayout. When params exist, the
        // width is overridden with the title bar's right-width dimension.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchBt.getLayoutParams();

        if (lp != null) {
            lp.width = HXUISystemDimensHelper.getDimensionPixelSize(Utils.e(), R.dimen.titlebar_right_width);
        }
        return mSearchView;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }
}
