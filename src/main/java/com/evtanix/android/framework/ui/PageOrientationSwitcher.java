/*
 * Listens for page jumps and decides, from page-node extras and the current device orientation,
 * which state to pass to the UI manager through setPageEnabled. It registers itself in the
 * constructor, but the UI manager is set separately, and until then setUiState does nothing and
 * getOrientation reports portrait. lastPageId keeps the same page from being handled twice in a
 * row. The static helpers read flags from the global node manager, and resolvePageId maps a page
 * to its portrait or landscape counterpart, with a fixed table for pages that have no node.
 * configFunHandler is static and shared by all instances.
 */
package com.evtanix.android.framework.ui;

import android.content.res.Configuration;
import android.util.SparseIntArray;

import com.evtanix.android.framework.provider.ui.IBaseStockInfo;
import com.evtanix.android.framework.provider.ui.IConfigFunHandler;
import com.evtanix.android.framework.provider.ui.IHXScreenMappingPageHandler;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.ScreenMapping;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.node.EQBaseNode;

public class PageOrientationSwitcher implements PageJumpManager.PageJumpListener {

    /**
     * 0 means no page is remembered, and a jump to page 0 resets it to this value.
     */
    public int lastPageId = 0;

    public IHXUiManager uiManager;

    /**
     * While this is null, neither the enable check in the double-click tests nor the per-stock
     * restriction in onPageJump applies.
     */
    public static IConfigFunHandler configFunHandler;

    public PageOrientationSwitcher(PageJumpManager pageJumpManager) {
        if (pageJumpManager == null) {
            return;
        }
        pageJumpManager.addListener(this);
    }

    /**
     * Fallback table used only for portrait lookups in resolvePageId and only when the page has no
     * node. For example, 2410 without a node resolves to 2205 before the pageNavId step.
     */
    public static SparseIntArray pageIdMapping = new SparseIntArray();

    static {
        // fallback mapping for pages that have no node
        pageIdMapping.put(2410, 2205);
        pageIdMapping.put(2411, 2351);
        pageIdMapping.put(2412, 2210);
        pageIdMapping.put(2413, 2338);
        pageIdMapping.put(2414, 2360);
        pageIdMapping.put(2415, 2340);
        pageIdMapping.put(2416, 2384);
        pageIdMapping.put(2417, 4003);
        pageIdMapping.put(2418, 2233);

        pageIdMapping.put(2421, 2205);
    }

    public static boolean isDoubleClickPortrait(int curPageId) {
        // Only a present but disabled handler blocks the check. A null handler lets the node flag
        // decide.
        if (null != configFunHandler && !configFunHandler.isEnabled()) {
            return false;
        }
        EQBaseNode node = HXUIManager.getNodeManager().getPage(curPageId);
        return node != null && node.getExtraBoolean("isDoubleClickPortraitPage", false);
    }

    public static boolean isDoubleClickLandscape(int curPageId) {
        if (null != configFunHandler && !configFunHandler.isEnabled()) {
            return false;
        }
        EQBaseNode node = HXUIManager.getNodeManager().getPage(curPageId);
        return node != null && node.getExtraBoolean("isDoubleClickLandscapePage", false);
    }

    public final int getOrientation() {
        // Falls back to portrait when there is no UI manager or activity.
        return uiManager != null && uiManager.getActivity() != null
                ? uiManager.getActivity().getResources().getConfiguration().orientation
                : Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Returns true when there is no node, or when the node has neither portraitId nor landscapeId
     * and is not flagged portraitScreenFirstPage. It returns false whenever either id is non-zero.
     */
    public static boolean shouldSkipPortrait(int pageId) {
        EQBaseNode node = HXUIManager.getNodeManager().getPage(pageId);
        if (node == null) {
            //没有节点，也没有portraitId和landscapeId没有横竖屏关系
            return true;
        }

        boolean landscapeCombineWithoutPortrait = node.getExtraInt("portraitId", 0) == 0 && node.getExtraInt("landscapeId", 0) == 0;
        if (landscapeCombineWithoutPortrait) {
            return !node.getExtraBoolean("portraitScreenFirstPage", false);
        }
        return false;
    }

    // orientation 1 looks up the portrait page, 0 the landscape page
    public static int resolvePageId(IHXScreenMappingPageHandler pageJumpHandler, int pageId, int orientation, IBaseStockInfo baseStockInfo) {
        // A mapping that reports its target as resolved returns right away, skipping the node and
        // pageNavId steps. Otherwise its mapped id replaces pageId for the lookups below.
        ScreenMapping screenMapping = null;
        if (pageJumpHandler != null) {
            if (orientation == 1) {
                screenMapping = pageJumpHandler.getScreenMapping(pageId, baseStockInfo);
            } else if (orientation == 0) {
                screenMapping = pageJumpHandler.getScreenMappingForPage(pageId, baseStockInfo);
            }
            if (screenMapping != null) {
                if (screenMapping.isTargetResolved()) {
                    return screenMapping.getTargetPageId();
                }
                pageId = screenMapping.getMappedPageId();
            }
        }
        EQBaseNode node = HXUIManager.getNodeManager().getPage(pageId);
        int adjustedPageId = 0;
        if (orientation == 1) {
            if (node != null) {
                adjustedPageId = node.getExtraInt("portraitId", 0);
            } else if (pageIdMapping.indexOfKey(pageId) >= 0) {
                adjustedPageId = pageIdMapping.get(pageId);
            }
        } else if (orientation == 0) {
            if (node != null) {
                adjustedPageId = node.getExtraInt("landscapeId", 0);
            }
        }
        // For any other orientation the id stays 0 and still passes through this lookup, as page
        // 0.
        EQBaseNode resNode = HXUIManager.getNodeManager().getPage(adjustedPageId);
        if (resNode != null) {
            // A non-zero pageNavId on the counterpart's node replaces the counterpart id in the
            // result.
            int tadjustedPageId = resNode.getExtraInt("pageNavId", 0);
            if (tadjustedPageId != 0) {
                adjustedPageId = tadjustedPageId;
            }
        }
        return adjustedPageId;
    }

    @Override
    public void onPageJump(IBaseStockInfo stockInfo, int curPageId) {
        // Clearing lastPageId makes the next non-zero jump always handled, even to the page seen
        // before.
        if (curPageId == 0) {
            resetLastPage();
            return;
        }
        // Restricted pages are checked before the repeat check, so they reapply state 1 on every
        // jump.
        if (null != configFunHandler && configFunHandler.isEnabledForStock(stockInfo, curPageId)) {
            //部分页面不允许横竖屏切换
            setUiState(1, false);
            lastPageId = curPageId;
            return;
        }

        if (lastPageId == curPageId) {
            return;
        }

        // lastPageId is updated only after handling, so a jump to the same page is skipped until
        // another page or 0 comes in.
        handlePageJump(curPageId);

        lastPageId = curPageId;
    }

    public final void handlePageJump(int curPageId) {
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait, the landscape double-click flag takes precedence over the portrait one.
            // Next comes an existing landscape counterpart, then a stack of exactly 2. If none of
            // these match, no state is set.
            if (isDoubleClickLandscape(curPageId)) {
                setUiState(6, false);
            } else if (isDoubleClickPortrait(curPageId)) {
                setUiState(1, false);
            } else if (resolvePageId(null, curPageId, 0, null) != 0) {
                setUiState(2, true);
            } else if (null != uiManager && uiManager.getStackCount() == 2) {
                setUiState(1, false);
            }
        } else if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, the portrait double-click flag is checked first.
            if (isDoubleClickPortrait(curPageId)) {
                setUiState(1, false);
            } else if (isDoubleClickLandscape(curPageId)) {
                setUiState(6, false);
            } else {
                // These two checks are independent. When both match, state 1 is set and then
                // overridden by state 2, because the last call wins.
                if (shouldSkipPortrait(curPageId)) {
                    setUiState(1, false);
                }
                if (resolvePageId(null, curPageId, 1, null) != 0) {
                    setUiState(2, true);
                }
            }
        }
    }

    public final void resetLastPage() {

        lastPageId = 0;
    }

    /**
     * Both arguments go unchanged to setPageEnabled, and the call is skipped while no UI manager
     * is set.
     */
    public final void setUiState(int orientation, boolean isLandscape) {

        if (uiManager != null){
            uiManager.setPageEnabled(orientation,isLandscape);
        }
    }

    public static void setConfigFunHandler(IConfigFunHandler configFun) {
        configFunHandler = configFun;
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onOrientationChanged(boolean isPortrait) {

    }

    /**
     * Has the same effect as resetLastPage.
     */
    public void resetState() {
        lastPageId = 0;
    }

    public void setUiManager(IHXUiManager uiManager) {
        this.uiManager = uiManager;
    }

}
