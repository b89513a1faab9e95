/*
 * Contract for one UI manager. It keeps a list of controller stacks with one current stack, and it
 * looks up controllers and pages by index or page id. It switches stacks and pages, and it carries
 * the HXParam, stock info, flags, intents and lifecycle listeners of its screen. It extends
 * StackChangeListener, so every manager also receives stack change calls. The string constants are
 * keys for stock and frame values.
 */
package com.evtanix.android.framework.provider.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.evtanix.HXConfiguration;
import com.evtanix.lib.uiframework.HXUIControllerStack;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.StackChangeListener;
import com.evtanix.lib.uiframework.UIControllerLifecycleListener;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import java.util.List;

public interface IHXUiManager extends StackChangeListener {

    String KEY_STOCK_CODE = "stockCode";
    String KEY_STOCK_NAME = "stockName";
    String KEY_STOCK_MARKET = "stockMarket";
    String KEY_PORTRAIT_FRAME_ID = "portraitFrameId";
    String KEY_LANDSCAPE_FRAME_ID = "landscapeFrameId";
    String KEY_PORTRAIT_PERIOD = "portraitPeriod";

    @Deprecated
    String KEY_LANDSCAPE_PUSHDB_ID = "landscapePushdbid";

    @Deprecated
    String KEY_LANDSCAPE_BACK_TYPE = "landscapeBackType";

    /**
     * These keys are only names; the interface fixes no value type for them.
     */
    String KEY_IS_GOING_TO_LAND = "isGoingToLand";
    String KEY_IS_NEED_EXECUTE_BACK_ON_BLANK_PAGE = "isNeedExecuteBackOnBlankPage";
    /**
     * 代表是否是启动横屏
     */
    String KEY_IS_START_LAND_ACTIVITY = "isStartLandActivity";

    /**
     * 如果是startActivity 启动 横屏 此标识为true ,否则为false
     */
    String KEY_IS_START_LANDSCAPE_ACTIVITY = "isStartLandscapeActivity";

    /**
     * 当前manager的层级
     */
    int getLevelCount();

    /**
     * 当前的controller
     */
    HXUIController getCurrentController();

    /**
     * 当前的栈
     */
    HXUIControllerStack getCurrentStack();

    /**
     * 当前的栈在全部的栈中的下标
     */
    int getCurrentStackIndex();

    int getStackCount();

    /**
     * The controller index comes first and the stack index second, which is the reverse of
     * switchPage's order.
     */
    HXUIController getController(int index, int stackIndex);

    HXUIController getControllerAt(int index);

    int getPageIndex(int pageId);

    void switchStack(int stackIndex);

    HXPage getCurrentPage();

    /** The page that has focus: the name the trade helpers read the current page under. */
    default HXPage getCurFocusPage() {
        return getCurrentPage();
    }

    /**
     * The arguments are the stack index, then the tab index inside that stack.
     */
    void switchPage(int currentStackIndex, int tabChangeIndex);

    void updateStockInfo(int currentStackIndex, IBaseStockInfo stockInfo);

    int getActivityState();

    void setCurrentStackIndex(int currentStackIndex);

    /**
     * Deprecated in the same way as HXUiManagerType.
     */
    @Deprecated
    int getType();

    IBaseStockInfo getStockInfo();

    void applyConfiguration(HXConfiguration hxConfiguration);

    HXParam getHXParam();

    void setHXParam(HXParam hxParam);

    HXUIController getTopControllerAt(int index);

    EQPageNode getPageNode();

    HXUIManager.IViewFactory getViewFactory();

    IHXViewHandler getViewHandler();

    /**
     * 获取到fragment实例
     */
    Fragment getFragment();

    HXUIManager.IUIControllerFactory getUIControllerFactory();

    int getStackDepth();

    void reset();


    /**
     * The default is a no-op, so a manager that does not override it simply ignores the handler.
     */
    default void setScreenMappingPageHandler(IHXScreenMappingPageHandler screenMappingPageHandler) {

    }


    void addLifecycleInterceptor(ILifecycleInterceptor lifecycleInterceptor);

    /**
     * Also a no-op by default; ScreenChangeInfo carries the target stock and bundle, or a frame
     * id.
     */
    default void onScreenChange(ScreenChangeInfo info) {

    }

    /**
     * A no-op by default, so enabling or disabling a page has no effect unless the implementation
     * overrides it.
     */
    default void setPageEnabled(int index, boolean isEnabled) {

    }

    void removeControllerAt(int index);

    void addUiControllerLifecycleListener(UIControllerLifecycleListener uiControllerLifecycleListener);

    void handleIntent(HXIntent intent);

    void setFlag(String flag, boolean show);

    boolean hasFlag(String flag);

    void postIntent(HXIntent intent);

    boolean isPageInStack(int pageId);

    void removeUiControllerLifecycleListener(UIControllerLifecycleListener uiControllerLifecycleListener);

    Activity getActivity();

    List<HXUIControllerStack> getStacks();

    /**
     * 销毁时回调的方法
     */
    void release();

    /** Whether the intent cannot open a page: null, or a page id that is not positive (as HXUIManager checks). */
    default boolean isInvalidIntent(HXIntent intent) {
        // For example, page id 0 or -3 gives true, while page id 12 gives false.
        return intent == null || intent.getPageId() <= 0;
    }
}
