/*
 * Decides how the bottom bar reacts to a tab tap, with canSelectItem as the entry point that
 * drives selectItem and isDoubleClick. Tapping a different tab records it in currentTab, hides the
 * soft keyboard and tells the ui manager to use that tab's stack, then returns true. Tapping the
 * current tab returns false and instead refreshes the root page view, forwards a double tap on tab
 * 2 to a component, or calls switchPage when the stack holds more than one controller. currentTab
 * and lastClickTime are the only state.
 */
package com.evtanix.android.framework.ui;

import com.evtanix.android.framework.provider.ui.IHXBottomBarPresenter;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.ui.OnTabDoubleClick;
import com.evtanix.android.ui.OnTabPageRefresh;
import com.evtanix.lib.uiframework.HXUIControllerStack;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.KeyboardUtils;

import java.util.List;

public class HXBottomBarPresenterImp implements IHXBottomBarPresenter {

    /**
     * Two qualifying taps less than 200 ms apart count as a double tap in isDoubleClick.
     */
    public static final long DOUBLE_CLICK_INTERVAL = 200L;

    public final IHXUiManager mUiManager;
    public int currentTab = 0;
    //上次点击时间
    public long lastClickTime = 0;

    public HXBottomBarPresenterImp(IHXUiManager uiManager) {
        mUiManager = uiManager;
    }

    @Override
    public boolean canSelectItem(int fromIndex, int toIndex) {
        // With no ui manager every selection is allowed and nothing else happens.
        if (mUiManager == null) {
            return true;
        }
        if (fromIndex != toIndex) {
            int childCountOfHomeTab = 0;
            int tabIdOfHomePage = 6810;
            // 6810 is the same value as HXUiConstants.HOME_TAB_ID; for the home tab, switchPage is
            // called with a child count of 0 before the selection is recorded.
            if (toIndex == mUiManager.getPageIndex(tabIdOfHomePage)) {
                mUiManager.switchPage(toIndex, childCountOfHomeTab);
            }
            selectItem(toIndex);
            mUiManager.setCurrentStackIndex(toIndex);
            return true;
        }
        int childCount = 0;
        HXUIControllerStack uiControllerStack = mUiManager.getCurrentStack();
        if (uiControllerStack == null) {
            return false;
        }
        List<HXUIController> uiControllerList = uiControllerStack.getControllers();
        if (uiControllerList.size() <= 0) {
            return false;
        }
        HXUIController uiController = uiControllerList.get(0);
        // A root view that can refresh itself takes priority over component double-tap handling
        // and over switchPage.
        if (uiController.getView() instanceof OnTabPageRefresh) {
            ((OnTabPageRefresh) uiController.getView()).onRefresh();
            return false;
        }
        // Because of short-circuit evaluation, isDoubleClick runs only for an OnTabDoubleClick
        // component on tab 2, so other taps never change lastClickTime.
        for (IComponent component : uiController.getComponents()) {
            //双击第2个tab时通知组件刷新
            if (component instanceof OnTabDoubleClick
                    && toIndex == 2
                    && isDoubleClick()) {
                ((OnTabDoubleClick) component).onDoubleClick();
                return false;
            }
        }
        if (uiControllerList.size() > 1) {
            mUiManager.switchPage(toIndex, childCount);
        }
        return false;
    }

    @Override
    public void selectItem(int index) {
        // Re-selecting the current index does nothing, so the keyboard is hidden only on a real
        // tab change.
        if (currentTab != index) {
            if (mUiManager != null && mUiManager.getActivity() != null) {
                KeyboardUtils.hideSoftInput(mUiManager.getActivity());
            }
            currentTab = index;
        }
    }


    /**
     * Example: a first tap at 1000 ms stores 1000 and returns false; a tap at 1150 is 150 ms
     * later, below 200, so it clears lastClickTime and returns true; a tap at 1500 then starts a
     * new pair. A stored 0 means no pending first tap.
     */
    public final boolean isDoubleClick() {
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            return false;
        } else {
            if (System.currentTimeMillis() - lastClickTime < DOUBLE_CLICK_INTERVAL) {
                lastClickTime = 0;
                return true;
            } else {
                lastClickTime = System.currentTimeMillis();
                return false;
            }
        }
    }
}
