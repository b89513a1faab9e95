/*
 * Controller that moves a portrait page to a landscape page and routes back afterwards.
 * onScreenChange maps the current page id to a landscape id, fills in missing stock fields, saves
 * page states and launches the landscape page through an intent to page 2829;
 * onConfigurationChanged triggers it when this activity is on top and turns landscape.
 * releaseResources reads the returning request code and portraitFrameId from the activity intent,
 * records pendingScreenChange and navigates back. resumeUi redirects again if the current page
 * differs from that target, and pauseUi drops the pending change when it no longer matches.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtanix.android.framework.provider.ui.IBaseStockInfo;
import com.evtanix.android.framework.provider.ui.IHXScreenMappingPageHandler;
import com.evtanix.android.framework.provider.ui.ScreenChangeInfo;
import com.evtanix.android.framework.ui.IBackToPortraitListener;
import com.evtanix.android.framework.ui.PageJumpManager;
import com.evtanix.android.framework.ui.PageOrientationSwitcher;
import com.evtanix.android.framework.ui.util.HXLog;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.UIControllerLifecycleListener;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXPageQueue;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegate;
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegateProvider;
import com.evtanix.lib.utils.ActivityUtils;

import java.util.List;

public final class PortraitUiManager extends PageSavingController {

    /**
     * Passed to PageOrientationSwitcher.resolvePageId and stays null until the setter is called.
     */
    public IHXScreenMappingPageHandler screenMappingHandler = null;
    /**
     * Set in releaseResources with the portrait frame to return to; cleared in resumeUi, or in
     * pauseUi when the current page differs from it.
     */
    public ScreenChangeInfo pendingScreenChange;

    public PortraitUiManager(
            final Activity activity,
            final List<UIControllerLifecycleListener> lifecycleListeners,
            final PageJumpManager pageJumpManager,
            final int requestCode) {
        super(activity, lifecycleListeners, pageJumpManager, requestCode);
    }

    @Override
    public void setScreenMappingPageHandler(final IHXScreenMappingPageHandler screenMappingHandler) {
        this.screenMappingHandler = screenMappingHandler;
    }

    @Override
    public void onScreenChange(final ScreenChangeInfo screenChangeInfo) {
        // A null screenChangeInfo, as passed from onConfigurationChanged, leaves both values null,
        // so no stock fields are copied and no extra bundle is added.
        IBaseStockInfo stockInfo = null;
        Bundle bundle = null;
        if (screenChangeInfo != null) {
            stockInfo = screenChangeInfo.getStockInfo();
            bundle = screenChangeInfo.getBundle();
        }

        HXUIController currentController = getCurrentController();
        if (currentController == null) {
            return;
        }

        final int originFrameId = currentController.getId();
        final int targetFrameId = PageOrientationSwitcher.resolvePageId(screenMappingHandler, originFrameId, 0, stockInfo);
        HXLog.logTaggedInfo("HXUiManager", "onChangeToLandscape portraitFrameId=" + originFrameId
                + ", landFrameId=" + targetFrameId, new Object[0]);

        // A resolved id of 0 means the page has no landscape counterpart, so nothing is saved,
        // flagged or launched.
        if (targetFrameId == 0) {
            return;
        }

        IBaseStockInfo targetStockInfo = stockInfos.get(originFrameId);
        // Only fields that fail isValidStockValue are replaced. For example, a stored name of "--"
        // takes the caller's name, while a valid market code is kept.
        if (targetStockInfo != null && stockInfo != null) {
            String name = targetStockInfo.getName();
            String marketCode = targetStockInfo.getMarketCode();
            if (!isValidStockValue(name)) {
                targetStockInfo.setName(stockInfo.getName());
            }
            if (!isValidStockValue(marketCode)) {
                targetStockInfo.setMarketCode(stockInfo.getMarketCode());
            }
        }

        HXUIController current = getCurrentController();
        // Page states are saved only when the current controller is a single page, not a queue.
        if (current instanceof HXPage) {
            saveAllPageStates((HXPage) current);
        }

        setFlag("isStartLandscapeActivity", true);
        setFlag("isGoingToLand", true);

        launchLandscapePage(targetFrameId, targetStockInfo, bundle);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        try {
            // Only the activity on top reacts to rotation, so activities in the background ignore
            // it.
            if (ActivityUtils.getTopActivity() != activity) {
                return;
            }
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                final HXUIController controller = getCurrentController();
                if (controller == null) {
                    return;
                }

                final int pageId = controller.getId();
                // Double-click-portrait pages and pages marked isPortraitLandPage are excluded
                // from the automatic switch.
                final boolean isDoubleClickPortrait = PageOrientationSwitcher.isDoubleClickPortrait(pageId);
                if (isDoubleClickPortrait) {
                    return;
                }
                final boolean isPortraitLandPage
                        = controller.getNode().getExtraBoolean("isPortraitLandPage", false);
                if (isPortraitLandPage) {
                    return;
                }
                onScreenChange((ScreenChangeInfo) null);
            }
        } catch (final Exception ignore) {
        }
    }

    @Override
    public void pauseUi() {
        super.pauseUi();
        if (pendingScreenChange != null) {
            HXUIController curPage = getCurrentController();
            // When paused on a page other than the pending target, the pending change is dropped,
            // so resumeUi then takes the plain super.resumeUi path.
            if (curPage != null && pendingScreenChange.getFrameId() != curPage.getId()) {
                HXLog.logTaggedInfo("HXUiManager", "onUiContainerPaused ScreenChangeInfo.getGotoFrameId() "
                        + "!= curPage.getId(): "
                        + pendingScreenChange.getFrameId() + " != " + curPage.getId(), new Object[0]);
                pendingScreenChange = null;
            }
        }
    }

    /**
     * The stock is put into eqParam for a queue when pageId is in the queue or the page is flagged
     * needBackToSpecialPage, and for a single page when its id equals pageId or it has that flag.
     * eqParam may be null, in which case nothing is filled.
     */
    public final EQParam prepareParamForPage(
            EQParam eqParam,
            final int pageId,
            final IBaseStockInfo stockInfo) {
        final HXUIController controllerQueue = getCurrentController();
        boolean needBackToSpecialPage = HXUIManager.getNodeManager()
                .getPage(pageId)
                .getExtraBoolean("needBackToSpecialPage", false);
        if (controllerQueue instanceof HXPageQueue) {
            final HXPageQueue newHXPageQueue = (HXPageQueue) controllerQueue;
            final int index = newHXPageQueue.findUIControllerIndex(pageId);
            // The queue's delegate is told about the return to portrait whether or not the stock
            // gets filled in.
            if (newHXPageQueue.getView() instanceof IHXPageContainerDelegateProvider) {
                IHXPageContainerDelegateProvider provider = (IHXPageContainerDelegateProvider) (newHXPageQueue.getView());
                IHXPageContainerDelegate delegate = provider.get();
                if (delegate instanceof IBackToPortraitListener) {
                    ((IBackToPortraitListener) delegate).onBackToPortrait(pageId);
                }
            }
            if (needBackToSpecialPage) {
                fillParamWithStock(eqParam, stockInfo);
            } else if (index != -1) {
                fillParamWithStock(eqParam, stockInfo);
            }
        } else if (controllerQueue instanceof HXPage) {
            if (controllerQueue.getId() == pageId) {
                fillParamWithStock(eqParam, stockInfo);
            } else if (needBackToSpecialPage) {
                fillParamWithStock(eqParam, stockInfo);
            }
        }
        return eqParam;
    }

    @Override
    public void releaseResources() {
        final Activity localActivity = activity;

        final Intent intent = localActivity.getIntent();
        if (intent == null) {
            return;
        }

        // A missing extra gives -1; only 0 starts the return flow.
        final int requestCode = intent.getIntExtra("hx_request_code", -1);
        HXLog.logTaggedDebug("HXUiManager", "PortraitUiManager requestCode " + requestCode, new Object[0]);
        HXLog.logTaggedDebug("HXUiManager", "PortraitUiManager Intent " + intent, new Object[0]);
        HXLog.logTaggedDebug("HXUiManager", "PortraitUiManager Intent getExtras " + intent.getExtras(), new Object[0]);

        // Removing the extra makes a later call on the same intent read -1 and do nothing.
        intent.removeExtra("hx_request_code");

        if (requestCode == 0) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }

            // The shared static param is taken and cleared, so it is used only once.
            EQParam eqParam = PageSavingController.eqParam;
            PageSavingController.eqParam = null;
            final int targetFrameId = bundle.getInt("portraitFrameId");

            pendingScreenChange = new ScreenChangeInfo(targetFrameId);
            IBaseStockInfo stockInfo = null;
            // Stock and the portrait extras are attached only when the saved param's value is an
            // IBaseStockInfo.
            if (eqParam != null && eqParam.getValue() instanceof IBaseStockInfo) {
                stockInfo = (IBaseStockInfo) eqParam.getValue();
                eqParam.putExtraKeyValue("portraitFrameId", targetFrameId);
                eqParam.putExtraKeyValue("portraitPeriod",
                        bundle.getString("portraitPeriod"));
            }
            pendingScreenChange.setStockInfo(stockInfo);
            setFlag("isStartLandActivity", false);
            if (isPortraitLandPageActive()) {
                setFlag("isNeedExecuteBackOnBlankPage", true);
            }

            // A double-click-portrait target is sent to page 2829 instead of to the frame itself.
            if (PageOrientationSwitcher.isDoubleClickPortrait(targetFrameId)) {
                backToPortraitPage(eqParam, 2829, stockInfo);
            } else {
                backToPortraitPage(eqParam, targetFrameId, stockInfo);
            }
        }
    }

    public final boolean isPortraitLandPageActive() {
        // Returns false while the activity is finishing or has no current controller.
        if (activity.isFinishing()) {
            return false;
        }
        HXUIController controller = getCurrentController();
        if (controller == null) {
            return false;
        }
        return controller.getNode().getExtraBoolean("isPortraitLandPage", false);
    }

    @Override
    public void resumeUi() {
        // With no pending change this is a normal resume. On the pending path super.resumeUi is
        // not called here, and the change is cleared whether or not a redirect happens.
        if (pendingScreenChange == null) {
            super.resumeUi();
            return;
        }
        HXUIController curPage = getCurrentController();
        if (curPage != null && pendingScreenChange.getFrameId() != curPage.getId()) {
            // Redirects to the pending frame, using the stock stored for the page the user is on
            // now.
            backToPortraitPage(null, pendingScreenChange.getFrameId(),
                    stockInfos.get(curPage.getId()));
            HXLog.logTaggedInfo("HXUiManager", "onUiContainerResumed ScreenChangeInfo.getGotoFrameId() "
                    + "!= curPage.getId(): "
                    + pendingScreenChange.getFrameId() + " != " + curPage.getId(), new Object[0]);
        }
        pendingScreenChange = null;
    }

    public final boolean isValidStockValue(final String value) {
        // "600000" is valid, while null, "", "-1", "null" and "--" are all treated as missing
        // values.
        return !(TextUtils.isEmpty(value) || "-1".equals(value) || "null".equals(value) || "--".equals(value));
    }

    /**
     * version is stored as landscapeFrameId. The caller's bundle is merged last, so its keys
     * override the stock keys of the same name. The intent is wrapped in an EQParam with id 92 and
     * sent to page 2829 through handleIntent.
     */
    public final void launchLandscapePage(final int version, final IBaseStockInfo stockInfo, final Bundle targetParam) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putInt("landscapeFrameId", version);
        if (stockInfo != null) {
            bundle.putString("stockCode", stockInfo.getCode());
            bundle.putString("stockName", stockInfo.getName());
            bundle.putString("stockMarket",
                    stockInfo.getMarketCode());
        }

        if (targetParam != null) {
            bundle.putAll(targetParam);
        }

        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        int trampolinePageId = 2829;
        HXIntent hxIntent = new HXIntent();
        hxIntent.setPageId(trampolinePageId);

        int eid = 92;
        EQParam param = new EQParam(eid, intent);
        hxIntent.setParam(param);

        handleIntent(hxIntent);
    }

    public final void backToPortraitPage(final EQParam eqParam, final int version, final IBaseStockInfo stockInfo) {
        HXIntent portraitIntent = new HXIntent();
        portraitIntent.setPageId(version);
        // eqParam may be null, as it is when called from resumeUi; prepareParamForPage then
        // returns null and the intent carries no param.
        EQParam newEqParam = prepareParamForPage(eqParam, version, stockInfo);
        portraitIntent.setParam(newEqParam);
        handleIntent(portraitIntent);
        HXLog.logTaggedDebug("HXUiManager", "PortraitUiManager backToPortrait backToPageId=" + version, new Object[0]);
    }

    public final void fillParamWithStock(EQParam eqParam, IBaseStockInfo stockInfo) {
        // The stock is used only when at least one of code and name is non-empty. Code "" with
        // name "X" is filled in, while an empty code and an empty name leave eqParam untouched.
        if (stockInfo != null && !(TextUtils.isEmpty(stockInfo.getCode()) && TextUtils.isEmpty(stockInfo.getName()))) {
            if (eqParam == null) {
                return;
            }
            eqParam.setValueType(1);
            eqParam.setValue(stockInfo);
        }
    }
}
