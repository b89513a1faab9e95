/*
 * Decides what a bottom-bar tap does. When the tab changes, canSelectItem records it through
 * selectItem and sets the current stack. A repeat tap on the current tab refreshes the root page,
 * fires a double-tap callback or switches the stack to page 0, and the selection is always
 * refused. isDoubleClick keeps tap timing in lastClickTime.
 */
package com.evtanix.framework;

import com.evtanix.android.framework.provider.ui.IHXBottomBarPresenter;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.ui.OnTabDoubleClick;
import com.evtanix.android.ui.OnTabPageRefresh;
import com.evtanix.lib.uiframework.HXUIControllerStack;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.KeyboardUtils;

import java.util.List;

public class CustomBottomBarPresenterImp implements IHXBottomBarPresenter {
    public static final long TAB_DOUBLE_CLICK_INTERVAL = 200L;
    public final IHXUiManager uiManager;
    public int currentTab = 0;
    /**
     * 0 means no first tap is pending. isDoubleClick stores a tap time here and clears it after a
     * double tap.
     */
    public long lastClickTime = 0;

    public CustomBottomBarPresenterImp(IHXUiManager uiManager) {
        this.uiManager = uiManager;
    }

    @Override
    public boolean canSelectItem(int currentIndex, int newIndex) {
        // Without a uiManager nothing can be switched, so the tap is simply allowed.
        if (uiManager == null) {
            return true;
        }
        if (currentIndex != newIndex) {
            // If the new tab is the index that uiManager returns for 6810, that tab is switched to
            // page 0 before it is selected.
            if (newIndex == uiManager.getPageIndex(6810)) {
                uiManager.switchPage(newIndex, 0);
            }
            selectItem(newIndex);
            uiManager.setCurrentStackIndex(newIndex);
            return true;
        }
        // From here on the tap is on the tab already selected, and every path returns false.
        HXUIControllerStack currentStack = uiManager.getCurrentStack();
        if (currentStack == null) {
            return false;
        }
        List<HXUIController> controllers = currentStack.getControllers();
        if (controllers.size() <= 0) {
            return false;
        }
        HXUIController targetController = controllers.get(0);
        if (targetController.getView() instanceof OnTabPageRefresh) {
            ((OnTabPageRefresh) targetController.getView()).onRefresh();
            return false;
        }
        List<IComponent> components = targetController.getComponents();
        for (IComponent component : components) {
            // Because of the && order, isDoubleClick runs only for an OnTabDoubleClick component
            // on tab 2, so other taps leave lastClickTime unchanged.
            if (component instanceof OnTabDoubleClick && newIndex == 2 && isDoubleClick()) {
                ((OnTabDoubleClick) component).onDoubleClick();
                return false;
            }
        }
        if (controllers.size() > 1) {
            uiManager.switchPage(newIndex, 0);
        }
        return false;
    }

    @Override
    public void selectItem(int tabIndex) {
        if (currentTab != tabIndex) {
            if (this.uiManager != null && this.uiManager.getActivity() != null) {
                KeyboardUtils.hideSoftInput(this.uiManager.getActivity());
            }
            currentTab = tabIndex;
        }
    }

    private boolean isDoubleClick() {
        //两次连续点击的间隔小于200ms,认为是双击
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        // Example: a first tap at 1000 ms stores 1000. A tap at 1150 is 150 ms later, under 200,
        // so it counts as a double tap and resets the time to 0. A tap at 1250 would instead
        // become the new first tap.
        if (System.currentTimeMillis() - lastClickTime < TAB_DOUBLE_CLICK_INTERVAL) {

            lastClickTime = 0;
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
    }
}
