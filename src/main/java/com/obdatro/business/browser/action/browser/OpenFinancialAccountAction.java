/*
 * Starts one of the account-opening flows requested by the page. handleAction reads "open_type"
 * and "source" from params. If the user is not logged in to the master account, it posts an
 * OpenFundWebViewOpeningEvent carrying the type and asks the IAccount service to log in. When
 * logged in, it builds an OpeningTypeManager whose callback routes on the stored openType, marks
 * that type pending in hashMap, and hands the type to the manager. The callback clears the pending
 * flag, so each setOpeningType call leads to at most one navigation.
 */
package com.obdatro.business.browser.action.browser;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.business.opening.tools.OpeningTypeManager;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.web.bridge.ui.OpenFundWebViewActivity;
import com.obdatro.imaster.basics.web.bridge.utils.OpenFundWebViewOpeningEvent;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.utils.AccountInfoUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class OpenFinancialAccountAction implements IWebAction {

    /**
     * Recreated on every logged-in call.
     */
    private OpeningTypeManager openingTypeManager;
    /**
     * Pending flag per open type: set true by setOpeningType and set false once the callback has
     * navigated.
     */
    private HashMap<String,Boolean> hashMap;
    /**
     * The callback reads this field rather than a captured value, so a callback that fires after a
     * newer request routes on the newer type.
     */
    private String openType;
    /**
     * A source of "web" sends type 1 to the web login page instead of the success screen.
     */
    private String source;

    @Override
    public void handleAction(WebView webview, String data) {
        try {
            // Any failure is rethrown unchecked, so it propagates to the bridge caller instead of
            // being printed.
            JSONObject jsonObjParams = (new JSONObject(data)).optJSONObject("params");
            // The map is created on first use and lives as long as this action instance.
            if(hashMap==null){
                hashMap=new HashMap<>();
            }
            if(jsonObjParams != null){
               // optString yields "" for a missing open_type, which matches no case in the
               // callback.
               String open_type=jsonObjParams.optString("open_type");
                 source=jsonObjParams.optString("source");
                 handlerAction(open_type,webview);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    private void handlerAction(String openType, WebView webView){
        // When not logged in and no IAccount implementation is found, nothing happens.
        if(!AccountInfoUtil.isMasterlLogin(webView.getContext())) {
            IAccount serviceImpl = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (serviceImpl != null) {
                EventBus.getDefault().post(new OpenFundWebViewOpeningEvent(openType));
                serviceImpl.loginMaster(webView.getContext(), null);
            }
        }else {
            // 开户流程回调后按当前开户类型跳转，每种类型只处理一次
            openingTypeManager=new OpeningTypeManager((Activity) webView.getContext(), openingResult -> {
                switch (OpenFinancialAccountAction.this.openType){
                case "1":
                    if(Boolean.TRUE.equals(hashMap.get(OpenFinancialAccountAction.this.openType))){
                        if(source.equals("web")){
                            // For example, the configured web base URL followed by
                            // "open-accounts/login.html?openType=1".
                            String url= EnvironmentConfig.getWebUrl() +"open-accounts/login.html?openType=1";
                            OpenFundWebViewActivity.open(webView.getContext(),url);
                            hashMap.put(OpenFinancialAccountAction.this.openType,false);
                        }else{
                            goOpenSuccess(webView,"1");
                            hashMap.put(OpenFinancialAccountAction.this.openType,false);
                        }
                    }

                    break;
             case "2":
                 if(Boolean.TRUE.equals(hashMap.get(OpenFinancialAccountAction.this.openType))){
                     goOpenSuccess(webView,"2");
                     hashMap.put(OpenFinancialAccountAction.this.openType,false);
                 }
                 break;
             case "3":
                 if(Boolean.TRUE.equals(hashMap.get(OpenFinancialAccountAction.this.openType))){
                     goOpenSuccess(webView,"3");
                     hashMap.put(OpenFinancialAccountAction.this.openType,false);
                 }
                 break;
             default:
                 break;
            }
            });
            // This must run after openingTypeManager is assigned, because setOpeningType calls the
            // manager.
            setOpeningType((Activity) webView.getContext(),openType);
        }
    }

    /**
     * The field and flag are set before the manager is called, so a callback fired during that
     * call still finds the type pending.
     */
    private void setOpeningType(Activity activity, String openType) {
        this.openType=openType;
        hashMap.put(openType,true);
        openingTypeManager.setOpeningType(activity,openType);
    }

    /**
     * With a logged-in master account, this opens the success screen with an "openingType" extra;
     * otherwise it starts login. Without an IAccount implementation it does nothing.
     */
    private void goOpenSuccess(WebView webView, String openingType){
        IAccount serviceImpl = AutoServiceUtil.getServiceImpl(IAccount.class);
        Intent intent = new Intent();
        intent.putExtra("openingType",openingType);
        if (serviceImpl != null) {
            if (AccountInfoUtil.isMasterlLogin(webView.getContext())) {
                serviceImpl.goOpenSuccess((Activity) webView.getContext(), intent);
            } else {
                serviceImpl.loginMaster((Activity)webView.getContext(), null);
            }
        }
    }

    @Override
    public String getName() {
        return "open_financial_account";
    }
}
