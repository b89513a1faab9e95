/*
 * Declares the SDK entry points that the app routes through: setup with the Application and the
 * current Activity, clearing the session, login status reports, string encryption and dispatch of
 * named actions with a Bundle of params.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SdkManagerInterface {

    /**
     * Every action name below ends with this suffix, so account_open becomes account_open_sdk.
     */
    String SDK_SUFFIX = "_sdk";
    String KEY_URL = "url";
    String KEY_PAGE_ID = "pageId";

    String CDR_OPEN_PERMISSION_SDK = "jiaoyi_cdr_open_permission" + SDK_SUFFIX;

    String HLT_OPEN_PERMISSION_SDK = "jiaoyi_hlt_open_permission" + SDK_SUFFIX;

    String GZNHG_OPEN_PERMISSION_SDK = "jiaoyi_gznhg_open_permission" + SDK_SUFFIX;

    String KCB_OPEN_PERMISSION_SDK = "jiaoyi_kcb_open_permission" + SDK_SUFFIX;

    String GGT_OPEN_PERMISSION_SDK = "jiaoyi_ggt_open_permission" + SDK_SUFFIX;

    String OPENFUND_JJKH_SDK = "jiaoyi_openfund_jjkh" + SDK_SUFFIX;

    String ACCOUNT_OPEN_SDK = "account_open" + SDK_SUFFIX;
    String ACCOUNT_CANCEL_SDK = "account_cancel" + SDK_SUFFIX;
    String BUSINESS_ONLINE_SDK = "business_online" + SDK_SUFFIX;
    String MALL_ONLINE_SDK = "mall_online" + SDK_SUFFIX;

    void init(Application application);

    void attachActivity(Activity activity);

    void clearSession();

    // 登录状态
    int STATUS_ERROR = -2;
    int STATUS_UNKNOWN = -1;
    int STATUS_LOGGED_OUT = 2;
    int STATUS_LOGGED_IN = 1;

    /**
     * Source retention only: the annotation marks status ints for tooling and is dropped from
     * compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LoginStatus {
    }

    /**
     * status is meant to be one of the STATUS_ constants; logged in is 1 and logged out is 2.
     */
    void onLoginStatus(Context context, @LoginStatus int status);


    String encrypt(String result);

    boolean dispatchAction(String action, Bundle params);

}
