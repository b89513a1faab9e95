/*
 * Decides which quote pages may show in landscape, maps page ids between portrait and landscape
 * when the screen turns, and asks the current UI manager to switch or update pages. State is
 * shared through static fields: currentScreen steers the portrait-to-landscape lookup, and
 * currentPeriod keeps the last chart period. ScreenMappingHandler is installed on a UI manager
 * through registerPageMapping. Its two methods each answer one direction and return a
 * ScreenMapping whose flag is true only when a target page id was found.
 */
package com.evtanix.android.component.curve.controller;

import android.os.Bundle;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.framework.provider.ui.IBaseStockInfo;
import com.evtanix.android.framework.provider.ui.IHXScreenMappingPageHandler;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.ScreenChangeInfo;
import com.evtanix.android.framework.provider.ui.ScreenMapping;
import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.frameswitch.FrameSwitchService;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.util.HqCoreUtils;

import java.util.Arrays;
import java.util.HashMap;

public class CurveScreenSwitchManager {

    /**
     * Read by getScreenMappingForPage through getCurrentScreen; the values 20 and 21 count as
     * landscape tabs in isLandscapeTab.
     */
    public static int currentScreen;

    /**
     * isInLandscapeList sorts this array in place on every call, so the listed order is not kept.
     */
    public static final int[] landscapePageIds = {2410, 2412, 2413, 2414, 2415, 2416, 2411, 2417, 2419, 2420, 2418, 2421};

    public static boolean isLandscapePage(int pageId) {
        return isLandscapeAllowed(pageId);
    }

    /**
     * True when the frame switch service reports the page as a landscape legacy quote or the id is
     * in landscapePageIds. The service is asked first on each call.
     */
    public static boolean isLandscapeAllowed(int pageId) {
        boolean landscapeSwitchAllowed = HQRuntime.INSTANCE.getHQService(FrameSwitchService.class).isLandscapeLegacyQuote(pageId);
        return landscapeSwitchAllowed || isInLandscapeList(pageId);
    }

    public static boolean isInLandscapeList(int pageId) {
        boolean isLandscape = false;
        // binarySearch needs ascending order, hence the sort; a non-negative index means the id
        // was found, and a miss returns a negative insertion point.
        Arrays.sort(landscapePageIds);
        int flag = Arrays.binarySearch(landscapePageIds, pageId);
        if (flag >= 0) {
            isLandscape = true;
        }
        return isLandscape;
    }


    public static void registerPageMapping(IHXUiManager uiManager) {
        uiManager.setScreenMappingPageHandler(new ScreenMappingHandler());
    }

    public static class ScreenMappingHandler implements IHXScreenMappingPageHandler {

        /**
         * Each row is {portrait id, landscape id}, indexed by PAGE_TYPE_PORTRAIT and
         * PAGE_TYPE_LANDSCAPE.
         */
        public final int[][] pageMapping = new int[][]{
                new int[]{2205, 2410},
                new int[]{2351, 2411},
                new int[]{2210, 2412},
                new int[]{2338, 2413},
                new int[]{2360, 2414},
                new int[]{2340, 2415},
                new int[]{2384, 2416},
                new int[]{4003, 2417},
                new int[]{2233, 2418},
                new int[]{2323, 2419},
                new int[]{2327, 2420},
                new int[]{2566, 2570},
        };


        public static final byte PAGE_TYPE_PORTRAIT = 0;
        public static final byte PAGE_TYPE_LANDSCAPE = 1;// 横屏页面

        /**
         * Markets 65, 66, 67 and UGFF skip the table lookup and map to 2421.
         */
        public final boolean isSpecialMarket(String hsMarketId) {
            return "65".equals(hsMarketId)
                    || "66".equals(hsMarketId)
                    || "67".equals(hsMarketId)
                    || "UGFF".equals(hsMarketId);
        }

        /**
         * A landscape page is chosen only when the portrait id is 2268 and the current screen is
         * 21; in every other case the landscape id stays 0 and hasMapping is false. For 2268, the
         * portrait id is first replaced by the frame switch service's real frame for 2205 on
         * screens 20 or 21, and for 2216 otherwise, using the stock's market code. A null info
         * leaves the market code empty.
         */
        @Override
        public ScreenMapping getScreenMappingForPage(int portraitPageId, IBaseStockInfo info) {

            int landscapePageId = 0;
            String hsMarketId = "";
            if (info != null) {
                hsMarketId = info.getMarketCode();
            }

            // 竖屏页 2268 按当前所在 tab 换成实际页面后再查找对应的横屏页
            if (portraitPageId == 2268) {
                int currentScreen = CurveScreenSwitchManager.getCurrentScreen();
                int landscape = isLandscapeTab(currentScreen) ? 2205 : 2216;
                portraitPageId = HQRuntime.INSTANCE.getHQService(FrameSwitchService.class).getSameScreenRealFrame(landscape, hsMarketId);
                if (21 == currentScreen) {
                    if (!isSpecialMarket(hsMarketId)) {
                        landscapePageId = findMappedPage(portraitPageId);
                    } else {
                        landscapePageId = 2421;
                    }
                }
            }

            boolean hasMapping = landscapePageId != 0;
            return new ScreenMapping(hasMapping, portraitPageId, landscapePageId);
        }

        public boolean isLandscapeTab(int currentScreen) {
            return (20 == currentScreen)
                    || (21 == currentScreen);
        }

        /**
         * Returns the landscape column of the first row whose portrait column matches, and 2410
         * when none does: 2338 gives 2413, and an id missing from the table gives 2410.
         */
        public int findMappedPage(int pageId) {
            int landscapePageId = 2410;

            int length = pageMapping.length;
            for (int i = 0; i < length; ++i) {
                if (pageMapping[i][PAGE_TYPE_PORTRAIT] == pageId) {
                    landscapePageId = pageMapping[i][PAGE_TYPE_LANDSCAPE];
                    break;
                }
            }
            return landscapePageId;
        }

        /**
         * Maps back to portrait id 2268 only when portraitSwitchEnabled is set, the page passes
         * isLandscapePage and a foldable screen is not expanded. Otherwise the id stays 0 and
         * hasMapping is false.
         */
        @Override
        public ScreenMapping getScreenMapping(int landScapePageId, IBaseStockInfo info) {
            int porPageId = 0;
            if (HqCorePropertyUtils.getProperty().portraitSwitchEnabled &&
                    CurveScreenSwitchManager.isLandscapePage(landScapePageId) &&
                    !HQRuntime.INSTANCE.getHQService(AndroidSystemService.class).isScreenFoldExpand()) {
                porPageId = 2268;
            }
            boolean hasMapping = porPageId != 0;
            return new ScreenMapping(hasMapping, landScapePageId, porPageId);
        }

    }

    /**
     * A null stock returns before anything is tracked. Otherwise the stock params plus
     * switch_method are sent as a tracking event first. Then the current UI manager, if there is
     * one, gets a screen change with no bundle.
     */
    public static void switchFullScreenByClick(int pageId, EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return;
        }
        HqCollectUtils hqCollectUtils = HqCollectUtils.INSTANCE;
        HashMap<String, Object> params = hqCollectUtils.buildStockParams(stockInfo);
        params.put("switch_method","点击全屏");
        hqCollectUtils.trackParams("gg_1_1_1_121",params);

        IHXUiManager hxUiManager = HqCoreUtils.getCurUiManager2();

        if (hxUiManager != null) {
            hxUiManager.onScreenChange(new ScreenChangeInfo(stockInfo, null));
        }
    }

    public static void changeScreen(EQBasicStockInfo query, Bundle bundle) {
        IHXUiManager curUiManager = HqCoreUtils.getCurUiManager2();
        if (curUiManager != null) {
            curUiManager.onScreenChange(new ScreenChangeInfo(query, bundle));
        }
    }

    /**
     * Does nothing unless a UI manager exists, its stack holds exactly two entries and a current
     * controller is set. In that case only that controller's stock info is updated, and no screen
     * change is requested.
     */
    public static void switchToLandscape(EQBasicStockInfo stockInfo){
        IHXUiManager curUiManager = HqCoreUtils.getCurUiManager2();
        if (curUiManager != null) {
            int stackCount = curUiManager.getStackCount();
            if (stackCount == 2) {
                if(curUiManager.getCurrentController()!=null) {
                    curUiManager.updateStockInfo(curUiManager.getCurrentController().getId(), stockInfo);
                }
            }

        }
    }

    /**
     * 获取当前页面是在哪个屏幕
     */
    public static int getCurrentScreen() {
        return currentScreen;
    }

    /**
     * 设置当前页面在哪个屏幕
     */
    public static void setCurrentScreen(int currentScreen) {
        CurveScreenSwitchManager.currentScreen = currentScreen;
    }

    /**
     * Period the portrait chart switched to last, so a screen switch can open the same period.
     */
    public static int currentPeriod;

    /**
     * Only records the period, which getCurrentPeriod reads back.
     */
    public static void onPeriodSwitched(int period) {
        currentPeriod = period;
    }

    public static int getCurrentPeriod() {
        return currentPeriod;
    }

}
