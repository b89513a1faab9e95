/*
 * Hosts the Hong Kong/US sector page, whose header and tab content are looked up in
 * onFinishInflate. setOnFenShiTitleBarTextChangeAndHangQingDataArriveListener finds the inherited
 * naviBar in the root view and hands it to the head view as its change listener. Each time the
 * container comes to the foreground, the page re-themes its background, points naviBar at the
 * current page id, and shows or hides the refresh button. The button gets a click handler only
 * while headView.isHkBankuai() is true, and every nav bar step is skipped while naviBar is still
 * null.
 */
package com.evtanix.android.component.hangqing.hkus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.AnimationLabelNaviBar;
import com.evtanix.android.component.fenshitab.TabContentView;
import com.evtanix.android.component.v14.GGBasePage;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class HkUsBankuaipage extends GGBasePage{

    public HkUsBankuaiHeadView headView;
    public TabContentView tabContentView;

    public HkUsBankuaipage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HkUsBankuaipage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HkUsBankuaipage(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both views are found by id among the inflated children. A missing id leaves its field
        // null, and the listener setup guards against that for headView.
        headView = (HkUsBankuaiHeadView)findViewById(R.id.price_title);
        tabContentView = (TabContentView)findViewById(R.id.tabcontent);
    }


    @Override
    public void setOnFenShiTitleBarTextChangeAndHangQingDataArriveListener() {
        // The bar is looked up only once, and a bar already found is reused on later calls.
        if (naviBar == null) {
            naviBar = (AnimationLabelNaviBar) findFenShiNaviBar(getRootView());
        }
        if (headView != null) {
            headView.setOnFenShiZhangDieChangeListener(naviBar);
        }
    }

    public static View findFenShiNaviBar(View rootView) {
        if (rootView != null) {
            // Candidate ids are tried in order, and the first match that is an
            // AnimationLabelNaviBar wins. A view with a matching id but another type is skipped,
            // and null is returned when neither id matches or rootView is null.
            int[] naviBarIds = {R.id.navi_bar, R.id.page_queue_nav_bar};
            for (int i = 0; i < naviBarIds.length; i++) {
                View naviBarId = rootView.findViewById(naviBarIds[i]);
                if (naviBarId instanceof AnimationLabelNaviBar) {
                    return naviBarId;
                }
            }
        }

        return null;
    }


    @Override
    public void onComponentContainerForeground() {
        super.onComponentContainerForeground();
        setBackgroundColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_bg_global));
        if (naviBar != null) {
            naviBar.setCurrentFrameid(HqCoreUtils.getCurPageId());
            naviBar.setFillperViewIndex(1);
        }
        updateRefreshButton();
    }

    /**
     * 当为港股板块时，刷新按钮可见，并且可触发刷新动作；否则隐藏刷新按钮
     */
    public final void updateRefreshButton() {
        if (headView.isHkBankuai()) {
            if (naviBar != null) {
                // The listener is replaced on every foreground call, so only the latest handler is
                // active. A click re-requests the head data, notifies the tab content and then
                // triggers a background request.
                naviBar.setOnRefreshClickListener(new AnimationLabelNaviBar.OnRefreshClickListener() {
                    @Override
                    public void onRefreshClick() {
                        headView.request();
                        tabContentView.dispatchEvent(10);

                        RequestUtils.sendBackgroundRequest(true);
                    }
                });
                View refreshBtn = naviBar.findViewById(R.id.refreshButton);
                if (null != refreshBtn) {
                    refreshBtn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // GONE rather than INVISIBLE, so the button takes no space in the bar. Any click
            // listener set earlier is left in place.
            if (naviBar != null) {
                View refreshBtn = naviBar.findViewById(R.id.refreshButton);
                if (null != refreshBtn) {
                    refreshBtn.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 主题切换逻辑
     */
    @Override
    public void setTheme() {
        super.setTheme();
        // Reapplies the same attribute colour as onComponentContainerForeground, so a theme switch
        // shows without waiting for the page to return to the foreground.
        setBackgroundColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_bg_global));
    }
}
