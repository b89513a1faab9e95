/*
 * Hosts a K-line layout as a component container. On inflation and on each return to the
 * foreground it wires the vertical tool bar to the K-line container and the curve view. On each
 * foreground it also registers pop-up guides on the first visible curve view it finds and shows or
 * hides the jeton view to match a global status. Going to the background resets the shared
 * GuideManager, and removal clears the stock info and reports the held guide to its dismiss
 * listener.
 */
package com.evtanix.android.component.v14;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.component.KlineVerticalConatiner;
import com.evtanix.android.component.curve.view.BidVerticalPage;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.KlineVerticalToolBar;
import com.evtanix.android.component.jeton.JetonStatusUtils;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.guide.GuideManager;

public class KlineLayoutPage extends HXUIRelativeLayout implements ComponentContainer {

    public KlineVerticalConatiner klineContainer;

    public EQBasicStockInfo stockInfo;

    public GuideManager.HexinGuide hexinGuide;

    public GuideManager.OnGuideDismissListener dismissListener;

    public TitleBarStruct titleBarStruct;

    public KlineLayoutPage(Context context) {
        super(context);
    }

    public KlineLayoutPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tool bar gets the container as its CMFB click listener only when both views exist. The
     * curve view registers the tool bar for tech and period changes only when all three views
     * exist.
     */
    public void initKlineContainer() {
        //kline
        klineContainer = findViewById(R.id.kline_container);
        KlineVerticalToolBar klineToolBar = findViewById(R.id.verticaltoolbar);
        CurveSurfaceView curveView = findViewById(R.id.curveview);
        if (klineContainer != null) {
            if (klineToolBar != null) {
                klineToolBar.setOnCMFBFunctionClickListener(klineContainer);
            }
            if (curveView != null && klineToolBar != null) {
                curveView.addOnTechChangeListener(klineToolBar);
                curveView.addPeriodTechChangeListener(klineToolBar);
            }
        }
    }

    /**
     * Returns early when no visible curve view is found. Otherwise it records the curve view's
     * stock info and registers its guide; the tool bar guide is registered only when
     * CurveConfig.hasBit2 is false for the curve view's rid.
     */
    public void registerPopGuides() {
        CurveSurfaceView fsCurveSurfaceView = findFenshiCurveSurfaceView(this);
        if (fsCurveSurfaceView == null) {
            return;
        }
        stockInfo = fsCurveSurfaceView.getStockInfo();
        int rid = fsCurveSurfaceView.getmRid();
        fsCurveSurfaceView.registerPopGuide();
        if (!CurveConfig.hasBit2(rid)) {
            KlineVerticalToolBar klineVerticalToolBar = getKlineVerticalToolBar(this);
            if (klineVerticalToolBar != null) {
                klineVerticalToolBar.registerPopGuide();
            }
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        
    }

    /**
     * 返回当前显示的分时曲线
     */
    public CurveSurfaceView findFenshiCurveSurfaceView(View pageview) {
        // Depth-first search in child order: a visible CurveSurfaceView is returned as is, a
        // visible ViewGroup is searched child by child, and a hidden view ends that branch. A
        // BidVerticalPage found below the root is skipped so a later sibling can match, but the
        // root itself is not tested for that type.
        CurveSurfaceView fsCurveSurfaceView = null;
        if (pageview == null) {
            return null;
        }
        if (pageview instanceof CurveSurfaceView && pageview.getVisibility() == View.VISIBLE) {
            return (CurveSurfaceView) pageview;
        }

        if (pageview instanceof ViewGroup && pageview.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) pageview).getChildCount(); i++) {
                View tmpPage = ((ViewGroup) pageview).getChildAt(i);
                fsCurveSurfaceView = findFenshiCurveSurfaceView(tmpPage);
                if (fsCurveSurfaceView != null && !(fsCurveSurfaceView instanceof BidVerticalPage) && fsCurveSurfaceView.getVisibility() == View.VISIBLE) {
                    return fsCurveSurfaceView;
                }
            }
        }
        return null;
    }

    public KlineVerticalToolBar getKlineVerticalToolBar(View pageview) {
        // Returns the lookup result either way, which is null when no view has that id; pageview
        // must be non-null.
        KlineVerticalToolBar klineToolBar = pageview.findViewById(R.id.verticaltoolbar);
        if (klineToolBar != null) {
            return klineToolBar;
        }
        return null;
    }

    @Override
    public void onComponentContainerBackground() {
        GuideManager.getInstance().reset();
    }

    @Override
    public void onComponentContainerForeground() {
        registerPopGuides();
        initKlineContainer();
        // Runs after initKlineContainer so the jeton check uses the container just looked up.
        updateJetonView();
    }


    public void updateJetonView() {
        if (klineContainer != null) {
            // Status 0 hides the jeton view and any other value shows it. The isJetonShowing
            // checks make the call do nothing when the view is already in the wanted state.
            if (JetonStatusUtils.INSTANCE.getStatus() == 0) {
                if (klineContainer.isJetonShowing()) {
                    klineContainer.hideJetonView();
                }
            } else {
                if (! klineContainer.isJetonShowing()) {
                    klineContainer.showJetonView();
                }
            }
        }
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // Built once with the left item hidden; later calls return the same instance.
        if (titleBarStruct == null) {
            titleBarStruct = new TitleBarStruct();
            titleBarStruct.setLeftVisible(false);
        }
        return titleBarStruct;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initKlineContainer();
    }

    @Override
    public void onComponentContainerRemove() {
        stockInfo = null;
        // The listener is told the guide was removed before the reference is dropped, and it
        // receives null if no guide was set.
        if (dismissListener != null) {
            dismissListener.onGuideRemoved(hexinGuide);
        }
        hexinGuide = null;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
