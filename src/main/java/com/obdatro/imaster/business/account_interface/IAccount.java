package com.obdatro.imaster.business.account_interface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Each login and logout method acts on one account kind (master, margin or capital) per its tip.
 * The phone account logout and exitApp take only a Context, with no Intent.
 */
public interface IAccount {

    /**
     *
     * @param context
     * @param intent
     * @Tip 登陆投资顾问账号
     */
    void loginMaster(Context context, Intent intent);


    /**
     *
     * @param context
     * @param intent
     * @Tip 登陆信用账号
     */
    void loginMargin(Context context, Intent intent);

    /**
     *
     * @param context
     * @param intent
     * @Tip 登陆资金账号
     */
    void loginCapital(Context context, Intent intent);




    /**
     *
     * @param context
     * @param intent
     * @Tip 注销投资顾问账号
     */
    void logoutMaster(Context context, Intent intent);


    /**
     *
     * @param context
     * @param intent
     * @Tip 注销信用账号
     */
    void logoutMargin(Context context, Intent intent);

    /**
     *
     * @param context
     * @param intent
     * @Tip 注销资金账号
     */
    void logoutCapital(Context context, Intent intent);


    /**
     *
     * @param context
     * @Tip 注销手机账号
     */
    void logoutPhoneAccount(Context context);




    /**
     *
     * @param context
     * @Tip Android 系统退出登陆
     */
    void exitApp(Context context);


    /**
     *
     * @param context
     * @param intent
     * @param isOpeningMainActivity
     * @Tip 公共跳转页
     */
    void loginJumpPage(Context context, Intent intent,boolean isOpeningMainActivity);


    /**
     *
     * @param activity
     * @Tip 智能双录开户成功主页跳转
     */
    void goOpenSuccess(Activity activity);


    /**
     * Overload of goOpenSuccess(Activity) that also receives an Intent.
     */
    void goOpenSuccess(Activity activity, Intent intent);


    /**
     *
     * @param context
     * @param requestCode
     * @Tip 活体检测开通
     */
    void galvoTixAction(Context context, int requestCode);


    /**
     *
     * @param context
     * @param intent
     * @Tip 注册/登陆
     */
    void openRegister(Context context, Intent intent);

}
