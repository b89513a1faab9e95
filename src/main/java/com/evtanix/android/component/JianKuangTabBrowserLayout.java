/*
 * Tab browser layout that sets the browser's height-change flag while it holds a TabBrower and
 * measures itself to the visible height the base class reports. The flag is set after inflation
 * and again whenever a new browser is assigned. It is cleared on removal, before the base teardown
 * runs. In the elder version, tab content is made 5dp shorter than the base computes. On
 * foreground it searches from the root view for the fenshiScroll view and keeps its
 * FenshiFrameLayout parent.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.fenshitab.FenshiFrameLayout;
import com.evtanix.android.component.fenshitab.FenshiOutScrollView;
import com.evtanix.android.component.fenshitab.TabBrower;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;

public class JianKuangTabBrowserLayout extends BaseTabCommonBrowserLayout {
    public FenshiFrameLayout fenshiFrameLayout;

    public JianKuangTabBrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getTabContentHeight() {
        int tabHeight = super.getTabContentHeight();
        if (HQRuntime.INSTANCE.getHQService(ElderVersionManagerService.class).isElderVersion()) {
            return tabHeight - HXUISystemDimensHelper.getDimensionInt(getContext(), R.dimen.hxui_dp_5);
        }
        return tabHeight;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (browser != null) {
            browser.setBrowserHeightChange(true);
        }
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // The lookup runs only until a frame is found; if fenshiScroll is absent or its parent is
        // not a FenshiFrameLayout, the field stays null and the search repeats on the next
        // foreground.
        if (fenshiFrameLayout == null) {
            View scrollView = getRootView().findViewById(R.id.fenshiScroll);
            if (scrollView instanceof FenshiOutScrollView && ((FenshiOutScrollView) scrollView).getParent() instanceof FenshiFrameLayout) {
                fenshiFrameLayout = (FenshiFrameLayout) ((FenshiOutScrollView) scrollView).getParent();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int visiableHeight = getVisiableHeight();

        // The incoming width spec is passed through as is, and the height keeps the parent's spec
        // mode but takes the visible height as its size; setMinHeight then applies the same value
        // as a floor.
        setMeasuredDimension(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(visiableHeight, MeasureSpec.getMode(heightMeasureSpec)));
        setMinHeight(visiableHeight);
    }

    @Override
    public void onRemove() {
        if (browser != null) {
            browser.setBrowserHeightChange(false);
        }
        super.onRemove();
    }

    @Override
    public void setBrowser(TabBrower tabBrower) {
        super.setBrowser(tabBrower);
        if (browser != null) {
            browser.setBrowserHeightChange(true);
        }
    }

}
