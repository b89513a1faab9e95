/*
 * Implements IAccount mostly by forwarding each call to AccountUtils or AccountInfoUtil, where the
 * margin variants are named credit. The logout methods ignore their Intent argument. Only
 * openRegister, exitApp and galvoTixAction hold logic of their own: they open the register screen,
 * shut the app down, and check permissions before calling GarraDorUtilsV2.
 */
package com.obdatro.imaster.account.impl;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import cn.leancloud.push.PushService;

import com.soltetra.config.GarraDorUtilsV2;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.torvotra.utils.AccountUtils;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.RegisterActivity;

import java.util.List;

public class AccountImpl implements IAccount {

    @Override
    public void loginJumpPage(Context context, Intent intent, boolean usedLeftButton) {
        AccountUtils.loginJumpPage(context, intent, usedLeftButton);
    }

    @Override
    public void loginMaster(Context context, Intent intent) {
        AccountUtils.loginMaster(context, intent);
    }

    @Override
    public void loginCapital(Context context, Intent intent) {
        AccountUtils.loginCapital(context, intent);
    }

    @Override
    public void loginMargin(Context context, Intent intent) {
        AccountUtils.loginCredit(context, intent);
    }

    @Override
    public void openRegister(Context context, Intent intent) {
        // Any extras on the caller's intent are copied onto a fresh intent aimed at
        // RegisterActivity; the caller's action and flags are not carried over.
        Intent loginIntent = new Intent(context, RegisterActivity.class);
        if (intent != null) {
            loginIntent.putExtras(intent);
        }
        // No new-task flag is added, so context is expected to be an Activity.
        context.startActivity(loginIntent);
    }

    @Override
    public void logoutMaster(Context context, Intent intent) {
        AccountInfoUtil.logoutMaster(context);
    }

    @Override
    public void logoutCapital(Context context, Intent intent) {
        AccountInfoUtil.logoutCapital(context);
    }

    @Override
    public void logoutMargin(Context context, Intent intent) {
        AccountInfoUtil.logoutCreditFund(context,false);
    }

    @Override
    public void exitApp(Context context) {

        //退出leancloud
        Intent intent = new Intent(context, PushService.class);
        // The push service is stopped first, while the process is still alive to send the request.
        context.stopService(intent);

        // 获取 ActivityManager
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // 关闭所有的任务栈
        List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
        // getAppTasks lists only this app's tasks, so each one is finished and removed from
        // recents before the process is killed.
        for (ActivityManager.AppTask appTask : appTaskList) {
            appTask.finishAndRemoveTask();
        }

        // 直接杀进程
        Process.killProcess(Process.myPid());

        System.exit(0);
    }

    @Override
    public void logoutPhoneAccount(Context context) {
        AccountUtils.logoutPhoneAccount(context);
    }

    @Override
    public void galvoTixAction(final Context context, final int failedCount) {

        String text = "授权我们打开摄像头及访问设备上的照片或文件进行视频鉴证业务";
        final String[] perStr;
        // Camera access plus external storage read and write are requested together, and the
        // callback receives one Boolean result.
        perStr = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        PermissionsCheckUtil.checkPermission(context, text, new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
            @Override
            public void onCheck(Boolean isPermitted) {
                // failedCount is handed on to startGarraDor only when permission is granted;
                // otherwise a toast asks the user to enable the camera permission.
                if (isPermitted) {

                    GarraDorUtilsV2.INSTANCE.startGarraDor(context, failedCount);

                } else {
                    ToastUtils.showCusToast(context, "请开启相机权限!");
                }
            }
        }, perStr);
    }

    @Override
    public void goOpenSuccess(Activity activity) {
        AccountUtils.goOpenSuccess(activity);
    }

    @Override
    public void goOpenSuccess(Activity activity, Intent intent) {
        AccountUtils.goOpenSuccess(activity, intent);
    }
}
