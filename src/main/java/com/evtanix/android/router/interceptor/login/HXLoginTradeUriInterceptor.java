/*
 * Gates routing to trade and margin pages behind fund-account login. A trade_login path opens
 * login directly and completes the request. Otherwise the loginType field decides: jiaoyi or
 * openfund need a logged-in account of nature 1, rzrq needs nature 2 plus phone-state permission,
 * and anything else passes on. If not logged in, the interceptor asks the auth service to switch
 * to the matching business account. If the switch fails, it parks the callback in the shared
 * loginListener and shows login. The listener resumes the route only after a login success and an
 * announcement check.
 */
package com.evtanix.android.router.interceptor.login;

import android.Manifest;
import android.app.Activity;

import com.evtanix.android.hq.permission.PermissionRequestHelper;
import com.evtanix.android.router.interceptor.base.LoginConstant;
import com.evtanix.android.router.interceptor.base.RouterConstants;
import com.evtanix.android.router.interceptor.base.Utils;
import com.evtanix.component.base.environment.Environment;
import com.evtanix.component.operation.announcement.AnnouncementData;
import com.evtanix.component.operation.announcement.IWtAnnouncementService;
import com.evtanix.component.operation.announcement.OnWtAnnouncementCallListener;
import com.evtanix.component.wt.data.model.WtAccount;
import com.evtanix.component.wt.service.ITradeAuthService;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.component.wtauth.WtLoginWindowController;
import com.evtanix.component.wtauth.common.Business;
import com.evtanix.component.wtauth.common.LoginStatus;
import com.evtanix.component.wtauth.common.WtResponse;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.permission.RuntimePermissionUtil;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;
import com.evtanix.router.core.UriCallBack;
import com.evtanix.router.core.UriInterceptor;
import com.evtanix.router.core.UriRequest;
import com.evtanix.sdksupport.bussiness.LoginBusiness;
import com.evtanix.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 交易登录拦截器：对应资金账户未登录时拦截跳转并弹出登录
 */
public class HXLoginTradeUriInterceptor implements UriInterceptor {
    public static final String TYPE_KEY = "type";

    /**
     * A type query of "1" on trade_login requests login type 2; any other or missing value
     * requests type 1.
     */
    public static final String TYPE_VALUE_ONE = "1";

    public static final String TRADE_LOGIN_PATH = "trade_login";

    /**
     * Every request through this interceptor uses this listener, which holds at most one parked
     * callback; a later trade_login or failed account switch replaces it.
     */
    public final TradeLoginListener loginListener = new TradeLoginListener(null);

    /**
     * True only when the auth service exists and its online fund account is non-null, of nature 1
     * and logged in; isMarginLoggedIn makes the same check for nature 2.
     */
    public static boolean isStockLoggedIn() {
        ITradeAuthService authService = Router.getService(ITradeAuthService.class);
        if (authService != null) {
            WtAccount account = authService.queryOnlineFundAccount();
            return account != null && account.getAccountNature() == 1 && account.isLoggedIn();
        }
        return false;
    }

    public static boolean isMarginLoggedIn() {
        ITradeAuthService authService = Router.getService(ITradeAuthService.class);
        if (authService != null) {
            WtAccount account = authService.queryOnlineFundAccount();
            return account != null && account.getAccountNature() == 2 && account.isLoggedIn();
        }
        return false;
    }

    /**
     * Posts the login to GlobalHandler and looks up the top activity when the post runs. The hq
     * login interaction is preferred when set; otherwise the dialog is shown with a
     * DialogDismissListener, so only the dialog path clears the parked callback on close.
     */
    public final void loginWithType(final int accountType) {

        GlobalHandler.post(() -> {
            if (LoginBusiness.INSTANCE.getHqLoginInteract() != null) {
                LoginBusiness.INSTANCE.getHqLoginInteract().wtLogin(ActivityUtils.getTopActivity(), accountType, null);
            } else {
                WtLoginWindowController.INSTANCE.showLoginDialog(ActivityUtils.getTopActivity(), accountType,
                        new DialogDismissListener(this));
            }
        });
    }

    /**
     * Routing continues through callBack.onNext, possibly from inside the switchFundAccount
     * callback or a later announcement, while onComplete(200) ends routing on the trade_login
     * path.
     */
    @Override
    public void intercept(UriRequest request, UriCallBack callBack) {
        request.getContext();
        String path = Utils.getUriPathKey(request.getUri());
        if (TRADE_LOGIN_PATH.equals(path)) {
            // 停掉之前的登录监听
            loginListener.callback = null;
            // Clearing the callback before unregistering keeps an earlier parked request from
            // being resumed by this new login.
            loginListener.unregisterCallbacks();

            String type = request.getUri().getQueryParameter(TYPE_KEY);
            if (TYPE_VALUE_ONE.equals(type)) {
                loginWithType(2);
            } else {
                loginWithType(1);
            }

            callBack.onComplete(200);
            Log.info(RouterConstants.URI_INTERCEPTOR_TAG, "page router intercept by HXLoginTradeUriInterceptor");
            Log.info(RouterConstants.URI_INTERCEPTOR_TAG, "HXLoginTradeUriInterceptor interceptor: trade_login");
            return;
        }
        // A missing loginType defaults to an empty string, which matches no category, so the
        // request passes on.
        String loginKey = request.getStringField(LoginConstant.LOGIN_TYPE_KEY, "");
        if (LoginConstant.isTrade(loginKey)) {
            if (isStockLoggedIn()) {
                callBack.onNext();
                return;
            }

            IWtAuthService wtAuthService = Router.getService(IWtAuthService.class);
            // The switch result arrives in this lambda: code 1 continues routing, and any other
            // code parks callBack and opens login for type 1.
            wtAuthService.switchFundAccount(Business.STOCK, null, loginResp -> {
                if (MiddlewareProxy.getUiManager() != null) {
                    HXIntent hxIntent = new HXIntent();
                    hxIntent.setPageName("jiaoyi_index");
                    MiddlewareProxy.getUiManager().isInvalidIntent(hxIntent);
                }
                if (loginResp.getCode() == 1) {
                    callBack.onNext();
                } else {
                    // callback and loginType are set before registering, because the login-status
                    // and announcement handlers read them.
                    loginListener.callback = callBack;
                    loginListener.setLoginType(loginKey);
                    loginListener.registerCallbacks();

                    loginWithType(1);
                    Log.info(RouterConstants.URI_INTERCEPTOR_TAG, "page router intercept by HXLoginTradeUriInterceptor");
                    Log.info(RouterConstants.URI_INTERCEPTOR_TAG, "HXLoginTradeUriInterceptor interceptor: " + loginKey);
                }
                return null;
            });
        } else if (LoginConstant.isRzrq(loginKey)) {
            if (isMarginLoggedIn()) {
                callBack.onNext();
                return;
            }

            // Without the permission, the method returns without calling callBack while the prompt
            // runs separately, so this navigation does not proceed.
            if (!ensurePhoneStatePermission()){
                return;
            }
            IWtAuthService wtAuthService = Router.getService(IWtAuthService.class);

                // Same flow as the trade branch, but with the MARGIN business, the UI manager
                // obtained by type 2 and login type 2.
                wtAuthService.switchFundAccount(Business.MARGIN, null, loginResp -> {
                    if (MiddlewareProxy.getUiManager() != null) {
                        HXIntent hxIntent = new HXIntent();
                        hxIntent.setPageName("jiaoyi_rzrq_index");
                        if (MiddlewareProxy.getUiManagerService() != null) {
                            MiddlewareProxy.getUiManagerService().getUiManagerByType(2).isInvalidIntent(hxIntent);
                        }

                    }
                    if (loginResp.getCode() == 1) {
                        callBack.onNext();
                    } else {
                        loginListener.callback = callBack;
                        loginListener.setLoginType(loginKey);
                        loginListener.registerCallbacks();

                        loginWithType(2);
                        Log.info(RouterConstants.URI_INTERCEPTOR_TAG, "page router intercept by HXLoginTradeUriInterceptor");
                        Log.info(RouterConstants.URI_INTERCEPTOR_TAG, "HXLoginTradeUriInterceptor interceptor: " + loginKey);

                    }
                    return null;
                });

        } else {
            callBack.onNext();
        }
    }

    /**
     * 若未授予手机状态权限，则向用户申请授权并返回false
     */
    public final boolean ensurePhoneStatePermission() {
        // Returns false as soon as the permission is missing, before the prompt appears; with no
        // top activity no prompt is shown, and a denial is handled by PermissionDenyListener.
        if (!RuntimePermissionUtil.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            final Activity top = ActivityUtils.getTopActivity();
            if (top != null) {
                top.runOnUiThread(() -> {
                    PermissionRequestHelper.requestPermissionWithRationale(
                            top,
                            top.getString(R.string.hx_permission_dialog_content_phone_state),
                            Manifest.permission.READ_PHONE_STATE,
                            "", new PermissionDenyListener(HXLoginTradeUriInterceptor.this, top,
                                    Manifest.permission.READ_PHONE_STATE));
                });
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Listens first for login status and then for one announcement, resuming the parked callback
     * only after a login success with the matching account logged in.
     */
    public class TradeLoginListener implements Function2<LoginStatus, WtResponse, Unit>, OnWtAnnouncementCallListener {
        public IWtAuthService wtAuthService;
        public IWtAnnouncementService wtAnnouncementService;
        public UriCallBack callback;

        // 登录类型，公告回调时据此判断对应账户是否已登录
        public String loginType;


        public TradeLoginListener(UriCallBack callback) {
            // Either service may be null here; register and unregister look them up again when
            // needed.
            wtAuthService = Router.getService(IWtAuthService.class);
            wtAnnouncementService = Router.getService(IWtAnnouncementService.class);
            this.callback = callback;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        /**
         * 去掉不需要的回调
         */
        public void unregisterCallbacks() {
            // Outside the RPC environment both methods do nothing, so this listener gets no
            // login-status callbacks.
            if (Environment.INSTANCE.isRpc()) {
                if (wtAuthService == null) {
                    wtAuthService = Router.getService(IWtAuthService.class);
                }
                wtAuthService.unregisterWtLoginStatusCallbacks(this);
            }
        }

        public void registerCallbacks() {
            if (Environment.INSTANCE.isRpc()) {
                if (wtAuthService == null) {
                    wtAuthService = Router.getService(IWtAuthService.class);
                }

                if (wtAnnouncementService == null) {
                    wtAnnouncementService = Router.getService(IWtAnnouncementService.class);
                }
                wtAuthService.registerWtLoginStatusCallbacks(this);
            }
        }


        @Override
        public Unit invoke(LoginStatus loginStatus, WtResponse wtResponse) {
            // Only LOGIN_SUCCESS is acted on: login-status callbacks are dropped and an
            // announcement callback is registered to decide whether the route resumes. Other
            // statuses keep waiting.
            if (loginStatus == LoginStatus.LOGIN_SUCCESS) {
                //响应登陆成功
                unregisterCallbacks();
                if (wtAnnouncementService != null) {
                    wtAnnouncementService.registerWtAnnouncementCallbacks(this, true);
                }
            }
            return Unit.INSTANCE;
        }

        @Override
        public void onAnnouncementChanged(AnnouncementData announcementData) {
            if (wtAnnouncementService != null) {
                // Unregistering first makes this a one-shot handler for the first announcement
                // after login.
                wtAnnouncementService.unregisterWtAnnouncementCallbacks(this);

                // 如果弹出公告，取消callback，不让跳转生效
                if (callback != null) {

                    // Accounts are compared by object identity; when the announcement targets the
                    // current account and carries at least one prompt, the route is abandoned.
                    if (wtAuthService.queryOnlineFundAccount() == announcementData.getTargetFundAccount()
                            && announcementData.getQueryPromptRspList().size() > 0) {
                        callback = null;
                        return;
                    }


                    // && binds tighter than ||, so the route resumes for trade with the stock
                    // account logged in, or for rzrq with the margin account logged in.
                    if (LoginConstant.isTrade(loginType) &&
                            isStockLoggedIn() ||
                            LoginConstant.isRzrq(loginType) &&
                                    isMarginLoggedIn()) {
                        callback.onNext();
                    }

                }
                // The callback is cleared whether or not it ran, so a parked route resumes at most
                // once.
                callback = null;
            }
        }


    }
}
