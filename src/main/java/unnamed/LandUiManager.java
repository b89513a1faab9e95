/*
 * Runs the landscape activity's pages and decides when and how to hand control back to a portrait
 * activity. Rotation callbacks, resumes and close requests lead into onScreenChange or
 * changeToPortrait. These map the current landscape page to a portrait page id and call
 * startPortraitActivity, which passes the frame id, push id and extras on. skipOrientationChange
 * links startPortraitActivity to onConfigurationChanged so that the portrait callback caused by
 * that hand-off is ignored once. mFirstEnterLandscape makes resumeUi read the starting frame from
 * the intent only on the first resume.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.evtanix.android.framework.config.HXUIFrameworkCompatComponent;
import com.evtanix.android.framework.provider.ui.HXParam;
import com.evtanix.android.framework.provider.ui.IBaseStockInfo;
import com.evtanix.android.framework.provider.ui.IHXScreenMappingPageHandler;
import com.evtanix.android.framework.provider.ui.IScreenChange;
import com.evtanix.android.framework.provider.ui.ScreenChangeInfo;
import com.evtanix.android.framework.ui.PageJumpManager;
import com.evtanix.android.framework.ui.PageOrientationSwitcher;
import com.evtanix.android.framework.ui.util.HXLog;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.UIControllerLifecycleListener;
import com.evtanix.lib.uiframework.uicontroller.HXDialog;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.Utils;

import java.util.List;

/**
 * 横屏UI管理类
 */
public final class LandUiManager extends PageSavingController {

    /**
     * Portrait activity to hand back to; when set, startPortraitActivity targets it or replaces
     * its intent.
     */
    public Activity portraitActivity;

    public boolean orientationLocked = false;

    /**
     * Starts true. startPortraitActivity sets it false, and the next portrait configuration change
     * sets it back to true and returns without handling.
     */
    public boolean skipOrientationChange = true;

    /**
     * Supplied by setScreenMappingPageHandler and passed to PageOrientationSwitcher.resolvePageId
     * to map a landscape page to its portrait page.
     */
    public IHXScreenMappingPageHandler portraitPageHandler = null;

    /**
     * True until the first resumeUi, which then takes the frame id from the launch intent instead
     * of from the current controller.
     */
    public boolean mFirstEnterLandscape = true;

    public LandUiManager(Activity activity, List<UIControllerLifecycleListener> list, PageJumpManager pageJumpManager, int defaultUIType) {
        super(activity, list, pageJumpManager, defaultUIType);
    }

    /**
     * Double-click landscape pages and blank landscape pages close by switching to portrait, and
     * pages flagged noticeLandToPortrait use the normal close. Any other page ignores the request.
     */
    @Override
    public void close() {
        HXUIController currentPage = getCurrentPage();
        if (currentPage == null) {
            return;
        }
        if (PageOrientationSwitcher.isDoubleClickLandscape(currentPage.getId()) || currentPage.getNode().getExtraBoolean("isBlankLandPage", false)) {
            onScreenChange(null);
        } else if (currentPage.getNode().getExtraBoolean("noticeLandToPortrait", false)) {
            super.close();
        }
    }

    /**
     * Returns the stored parameter only when its mode matches frameId; otherwise it returns null,
     * so a page does not receive a parameter meant for another frame.
     */
    public final EQParam getParamForFrame(int frameId) {
        HXParam param = uiParam;
        if (param == null || param.getMode() != frameId) {
            return null;
        }
        return uiParam.getParam();
    }

    /**
     * Acts only on portrait changes, and only while this manager's activity is on top and the
     * current page is not a blank landscape page. A double-click landscape page, or
     * isTopActivityInApp being false on Android 9 or lower, goes through changeToPortrait with the
     * intent-replacing path. Anything else goes through onScreenChange. Any Exception is caught
     * and dropped.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            if (ActivityUtils.getTopActivity() != activity) {
                //顶部界面不是横屏管理类对应界面不处理
                return;
            }
            HXUIController currentPage = getCurrentPage();
            if (currentPage != null && currentPage.getNode().getExtraBoolean("isBlankLandPage", false)) {
                //空白内容界面,不处理屏幕旋转变换
                return;
            }

            if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
                boolean needHandle = false;
                //跳转竖屏界面后的第一次竖屏回调不处理
                if (!this.skipOrientationChange) {
                    this.skipOrientationChange = true;
                    return;
                }
                if (!isTopActivityInApp() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    needHandle = true;
                }
                if ((currentPage != null && PageOrientationSwitcher.isDoubleClickLandscape(currentPage.getId())) || needHandle) {
                    changeToPortrait(this.portraitPageHandler, -1, true);
                    return;
                }
                onScreenChange((ScreenChangeInfo) null);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Picks the requested orientation from the frame id. It then resumes the landscape UI, or, if
     * the device is already portrait, hands off to portrait unless the current page is a
     * double-click landscape page.
     */
    @Override
    public void resumeUi() {
        Intent intent = this.activity.getIntent();
        int frameId = -1;
        if (this.mFirstEnterLandscape) {
            this.mFirstEnterLandscape = false;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // getInt returns 0 when the key is missing, so a first launch without
                    // landscapeFrameId uses 0, not -1.
                    frameId = extras.getInt("landscapeFrameId");
                }
            }
        } else {
            HXUIController currentController = getCurrentController();
            if (currentController != null) {
                frameId = currentController.getId();
            }
        }

        if (PageOrientationSwitcher.isDoubleClickLandscape(frameId)) {
            // 6 is sensor landscape, which holds double-click landscape pages in landscape; 2 lets
            // the user's rotation setting decide.
            this.activity.setRequestedOrientation(6);
        } else {
            this.activity.setRequestedOrientation(2);
        }
        int configurationOrientation = this.activity.getResources().getConfiguration().orientation;
        if (configurationOrientation == 2) {//横屏
            super.resumeUi();
        } else if (configurationOrientation == 1) {//竖屏
            HXUIController currentPage2 = getCurrentPage();
            if (currentPage2 != null && PageOrientationSwitcher.isDoubleClickLandscape(currentPage2.getId())) {
                return;
            }
            onScreenChange((ScreenChangeInfo) null);
        }
    }

    /**
     * A controller that is an HXDialog is dismissed, and one that is an HXPage has all page states
     * saved. The two checks are independent.
     */
    public final void closeCurrentController() {
        HXUIController controller = getCurrentController();
        if (controller instanceof HXDialog) {
            ((HXDialog) controller).dismissPage();
        }
        if (controller instanceof HXPage) {
            saveAllPageStates(controller);
        }
    }

    /**
     * Compares the top activity's package with the app's package; having no top activity counts as
     * not in the app.
     */
    public final boolean isTopActivityInApp() {
        Context topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return false;
        }
        return topActivity.getPackageName().equals(Utils.getApp().getPackageName());
    }

    /**
     * A null info or a frame id of -1 means there is no target page, so the current page is mapped
     * to portrait. Otherwise the given frame is used as both the landscape and the portrait id.
     */
    @Override
    public void onScreenChange(ScreenChangeInfo screenChangeInfo) {
        if (screenChangeInfo == null || screenChangeInfo.getFrameId() == -1) {
            changeToPortrait(this.portraitPageHandler, -1, false);
            return;
        }
        int frameId = screenChangeInfo.getFrameId();
        startPortraitActivity(frameId, frameId, -1, screenChangeInfo.getBundle(), false);
    }

    /**
     * Builds the portrait intent, stores the landscape frame's parameter in the shared static
     * eqParam and clears skipOrientationChange. With setIntentInsteadOfStartActivity and a
     * portrait activity, it only replaces that activity's intent and returns. Otherwise this
     * activity is finished. A new activity is started only when no portrait activity is set and
     * isLandInterceptGoPortrait is true, with portrait orientation requested first.
     */
    public final void startPortraitActivity(int landFrameId, int portraitFrameId, int pushdbId, Bundle bundle, boolean setIntentInsteadOfStartActivity) {
        PageSavingController.eqParam = getParamForFrame(landFrameId);
        this.skipOrientationChange = false;
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putInt("portraitFrameId", portraitFrameId);
        extras.putInt("landscapePushdbid", pushdbId);
        extras.putInt("hx_request_code", 0);
        // Caller extras are added after the fixed keys, so a bundle carrying the same keys
        // overrides them.
        if (bundle != null) {
            extras.putAll(bundle);
        }
        intent.putExtras(extras);
        if (setIntentInsteadOfStartActivity && this.portraitActivity != null) {
            this.portraitActivity.setIntent(intent);
            HXLog.logTaggedDebug("HXUiManager", "LandUiManager PortraitActivity" + this.portraitActivity + " setIntent " + intent, new Object[0]);
            HXLog.logTaggedDebug("HXUiManager", "LandUiManager Intent getExtras " + intent.getExtras(), new Object[0]);
            return;
        }
        if (this.portraitActivity != null) {
            intent.setComponent(this.portraitActivity.getComponentName());
        }
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, added to any flags already set.
        intent.setFlags(intent.getFlags() | 67108864);
        if (this.portraitActivity == null && HXUIFrameworkCompatComponent.isLandInterceptGoPortrait()) {
            this.activity.setRequestedOrientation(1);
            this.activity.startActivity(intent);
        }
        this.activity.finish();
    }

    /**
     * Resolves the portrait page for the current landscape page and hands off only when one is
     * found. A view implementing IScreenChange supplies its own frame id and period, overriding
     * the page id. If resolvePageId returns 0 and the page is flagged portraitScreenFirstPage, the
     * landscape id itself is used. Any other 0 result does nothing.
     */
    public final void changeToPortrait(IHXScreenMappingPageHandler portraitPageHandler, int pushdbId, boolean setIntentInsteadOfStartActivity) {
        HXUIController currentPage = getCurrentPage();
        if (currentPage == null) {
            return;
        }
        int id = currentPage.getId();
        String portraitPeriod = "";
        View view = currentPage.getView();
        if (view instanceof IScreenChange) {
            IScreenChange screenChangeCallBack = (IScreenChange) view;
            id = screenChangeCallBack.getCurFrameid();
            portraitPeriod = screenChangeCallBack.getCurPeriod();
        }
        EQParam paramForFrame = getParamForFrame(id);
        // The stock info is passed only when this frame's stored parameter holds an IBaseStockInfo
        // value; otherwise it is null.
        IBaseStockInfo iBaseStockInfo = paramForFrame != null && (paramForFrame.getValue() instanceof IBaseStockInfo) ? (IBaseStockInfo) paramForFrame.getValue() : null;
        int resolvePageId = PageOrientationSwitcher.resolvePageId(portraitPageHandler, id, 1, iBaseStockInfo);
        HXLog.logTaggedDebug("HXUiManager", "LandUiManager onChangeToPortrait landPageId=" + id + ", portraitPageId=" + resolvePageId, new Object[0]);
        if (resolvePageId == 0 && currentPage.getNode().getExtraBoolean("portraitScreenFirstPage", false)) {
            resolvePageId = id;
        }
        if (resolvePageId != 0) {
            closeCurrentController();
            Bundle bundle = new Bundle();
            // portraitPeriod stays empty unless the view reported one.
            bundle.putString("portraitPeriod", portraitPeriod);
            startPortraitActivity(id, resolvePageId, pushdbId, bundle, setIntentInsteadOfStartActivity);
        }
    }

    public void setPortraitActivity(Activity activity) {
        this.portraitActivity = activity;
    }

    /**
     * Stored for later changeToPortrait calls made from this class.
     */
    @Override
    public void setScreenMappingPageHandler(IHXScreenMappingPageHandler iHXScreenMappingPageHandler) {
        this.portraitPageHandler = iHXScreenMappingPageHandler;
    }

    @Override
    public void releaseResources() {
    }

    public void setOrientationLocked(boolean enable) {
        this.orientationLocked = enable;
    }

    public boolean getOrientationLocked() {
        return this.orientationLocked;
    }
}
