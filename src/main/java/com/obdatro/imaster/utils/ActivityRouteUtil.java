/*
 * Maps short page ids to fully qualified activity class names and opens screens described by a
 * RouteBean. open() first checks the login type the route requires. If that login is missing, it
 * starts the matching login activity and hands it the whole route. Otherwise it opens either the
 * web view activity with a url and title, or a native activity named by the route's action with
 * the route's extras. The map is filled, and the single instance created, in a static block.
 */
package com.obdatro.imaster.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdatro.imaster.beans.RouteBean;

import java.util.HashMap;
import java.util.Set;

public class ActivityRouteUtil {

    /**
     * Created at the end of the static block, after the map is filled, so getInstance() always
     * sees a complete map.
     */
    private static ActivityRouteUtil instance;
    /**
     * Page id to activity class name. The three login keys are used by open(), and "WEB" is used
     * by openHtml.
     */
    private static HashMap<String, String> activityMap = new HashMap<String, String>();

    private static String PAGE_LOGIN_MASTER = "PAGE_LOGIN_MASTER";
    private static String PAGE_LOGIN_CAPITAL = "PAGE_LOGIN_CAPITAL";
    private static String PAGE_LOGIN_CREDIT = "PAGE_LOGIN_CREDIT";

    static {
        //第三方需登录的方法
        activityMap.put(PAGE_LOGIN_MASTER, "com.torvotra.ui.mine.LoginMasterActivity");//登录
        activityMap.put(PAGE_LOGIN_CAPITAL, "com.torvotra.ui.mine.LoginCapitalActivity");//登录
        activityMap.put(PAGE_LOGIN_CREDIT, "com.torvotra.ui.mine.LoginMarginTradeActivity");//登录

        activityMap.put("JJGM", "com.obdatro.imaster.fund.FundBuyActivity");//基金购买

        activityMap.put("JJXD", "com.obdatro.imaster.fund.FundPlaceOrderActivity");//基金下单
        activityMap.put("JJDT", "com.obdatro.imaster.fund.FundInvestCycleActivity");//基金定投
        activityMap.put("JJZHKT", "com.obdatro.imaster.fund.FundOpenAccountActivity");//基金账户开通
        activityMap.put("ZQSZ", "com.obdatro.imaster.trade.newStock.NewStockSettingActivity");//账户中心发售设置

        activityMap.put("XGJYMM", "com.obdatro.imaster.trade.manage.ChangeTradePsdActivity");//账户中心修改密码
        activityMap.put("XGZJMM", "com.obdatro.imaster.trade.manage.ChangeCapitalPsdActivity");
        activityMap.put("CYBZQ", "com.obdatro.imaster.trade.zhuanqian.CYBActivity");
        activityMap.put("SFZYXQGX", "com.obdatro.imaster.trade.updateIdCard.IDCardInfoActivity");//身份证延期
        activityMap.put("WEB", "com.torvotra.ui.common.WebViewActivity");//h5页面
        activityMap.put("KHweb", "com.jalvirex.android.app_engine.ui.OpenWebActivity");//h5开户页面
        activityMap.put("DXSQ", "com.obdatro.imaster.trade.newStock.NewShareCollectActivity");//定向申请

        activityMap.put("PTXGSG", "com.obdatro.imaster.trade.newStock.NewStockHomeActivity");//普通新股申购
        activityMap.put("KCBXGSG", "com.obdatro.imaster.trade.newStock.NewShareTechActivity");//科创板新股申购
        activityMap.put("CDRXGSG", "com.obdatro.imaster.trade.newStock.NewShareCDRActivity");//CDR新股申购
        activityMap.put("XZSG", "com.obdatro.imaster.trade.convertibleBond.CnvBondApplyActivity");//新债申购
        activityMap.put("XGXQ", "com.obdatro.imaster.trade.newStock.NewStockDetailActivity");//新股详情
        activityMap.put("SYPZ", "com.obdatro.imaster.otc.OtcBuyActivity");//首页配置 第三方跳转理财

        activityMap.put("HHSS", "com.obdatro.imaster.business.search.HomeSearchActivity");//首页搜索 第三方跳转股票搜索
        activityMap.put("ZGHGTZZ", "com.obdatro.imaster.am.ui.QualificationActivity");//中国合格投资者
        instance = new ActivityRouteUtil();
    }

    /**
     * Unknown ids give an empty string rather than null.
     */
    public String getActivity(String pageId) {
        if (activityMap.containsKey(pageId)) {
            return activityMap.get(pageId);
        } else {
            return "";
        }
    }

    /**
     * Only a missing login stops the route. In that case only the login page opens and the target
     * is not started here. A route whose login type matches none of the three branches skips the
     * check.
     */
    public void open(Context context, RouteBean routeBean) {
        if (routeBean.getLoginType() == RouteBean.LoginType.MASTER) {
            if (!AccountInfoUtil.isMasterlLogin(context)) {
                openLogin(context, activityMap.get(PAGE_LOGIN_MASTER), routeBean);
                return;
            }
        } else if (routeBean.getLoginType() == RouteBean.LoginType.TRADE) {
            if (!AccountInfoUtil.isCapitalLogin(context)) {
                openLogin(context, activityMap.get(PAGE_LOGIN_CAPITAL), routeBean);
                return;
            }
        } else if (routeBean.getLoginType() == RouteBean.LoginType.MARGIN) {
            if (!AccountInfoUtil.isCreditFundlLogin(context)) {
                openLogin(context, activityMap.get(PAGE_LOGIN_CREDIT), routeBean);
                return;
            }
        }

        // Route types other than HTML and NATIVE open nothing.
        if (routeBean.getRouteType() == RouteBean.RouteType.HTML) {
            openHtml(context, routeBean.getUrl(), routeBean.getTitle());
        } else if (routeBean.getRouteType() == RouteBean.RouteType.NATIVE) {
            openNative(context, routeBean.getAction(), routeBean.getExtras());
        }
    }

    /**
     * The target is always the class stored under "WEB". The url and title travel as string extras
     * with those key names.
     */
    private static void openHtml(Context context, String url, String title) {
        Intent newIntent = new Intent();
        newIntent.setClassName(context, activityMap.get("WEB"));
        newIntent.putExtra("url", url);
        newIntent.putExtra("title", title);
        context.startActivity(newIntent);
    }

    /**
     * action is used directly as a class name inside the caller's package context. Every extras
     * entry is copied as a String extra under its own key.
     */
    private static void openNative(Context context, String action, HashMap<String, String> params) {
        Intent newIntent = new Intent();
        newIntent.setClassName(context, action);
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                newIntent.putExtra(key, params.get(key));
            }
        }
        // Any action containing "OtcBuyActivity" is started for a result with request code 100. If
        // context is not an Activity, the cast throws and the catch starts it normally. It adds
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a
        // non-Activity context.
        if (!TextUtils.isEmpty(action) && action.contains("OtcBuyActivity")) {
            //OTC页面以startActivityForResult启动，失败时普通启动
            try {
                Activity activity = (Activity) context;
                activity.startActivityForResult(newIntent, 100);
            } catch (Exception e) {
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newIntent);
            }
        } else {
            context.startActivity(newIntent);
        }
    }

    /**
     * The login page receives the full RouteBean under RouteBean.KEY, the target action as
     * "page_params", and each extra copied flat. This gives it what it needs to continue the route
     * after login.
     */
    private static void openLogin(Context context, String action, RouteBean routeBean) {
        Intent newIntent = new Intent();
        newIntent.setClassName(context, action);

        //保存当前的路由信息
        newIntent.putExtra(RouteBean.KEY, routeBean);

        newIntent.putExtra("page_params", routeBean.getAction());
        HashMap<String, String> params = routeBean.getExtras();
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                newIntent.putExtra(key, params.get(key));
            }
        }
        context.startActivity(newIntent);
    }

    public static ActivityRouteUtil getInstance() {
        return instance;
    }

}
