/*
 * Acts as a translucent router screen with no UI of its own: it reads the data URI of the
 * launching intent, picks a destination from the URI path, starts that screen, and finishes
 * itself. For the "/obdatroWeb" path, the destination is chosen by substrings of the whole URI
 * text. Parameters travel as one JSON object in the "param" query parameter, which getParams
 * parses with fastjson. That object is read by dot, by the login gate, by openWeb and by the
 * attachment and segment checks. Before routing, an optional accountLevel in that JSON can send
 * the user to a login flow instead. Most routes end at the finish() at the bottom of onCreate;
 * login redirects finish early, and the "/opening" notice leaves finishing to its button.
 */
package com.obdatro.imaster.home.router;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.basics.dot.Dot;
import com.obdatro.business.browser.bean.HomeBean;
import com.obdatro.imaster.R;
import com.obdatro.imaster.am.ui.QualificationActivity;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.uikit.widget.IMasterCenterDialog;
import com.obdatro.imaster.basics.web.bridge.ui.OpenFundWebViewActivity;
import com.obdatro.imaster.basics.web.bridge.ui.SimpleWebViewActivity;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.event.JumpCrossPageEvent;
import com.obdatro.imaster.fund.FundOpenAccountActivity;
import com.obdatro.imaster.home.HomeMoreActivity;
import com.obdatro.imaster.home.MasterStockActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.otc.OtcHoldingActivity;
import com.obdatro.imaster.quotation.activities.MultiTypeSimpleListActivity;
import com.obdatro.imaster.quotation.utils.BackBuyDataFactory;
import com.obdatro.imaster.quotation.utils.BondDataFactory;
import com.obdatro.imaster.shortline.activities.HotStockActivity;
import com.obdatro.imaster.shortline.activities.StrategyDetailActivity;
import com.obdatro.imaster.shortline.activities.SuccessiveHardenActivity;
import com.obdatro.imaster.trade.TradeActivity;
import com.obdatro.imaster.trade.manage.ChangeMarginPsdActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.FileUtils;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.FunTabActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MasterActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.ShortLineActivity;
import com.jalvirex.aqf.services.HSListServiceImpl;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each launch is handled in one pass inside onCreate; the only state the instance keeps is the
 * data field used by the condition-order route.
 */
public class IMasterRouterActivity extends FragmentActivity {
    public static final String TAG = "IMasterRouterActivity";
    /**
     * Parsed contents of trade_items_config.json, set only by dealConditionList; it stays null
     * when the file is empty or fails to parse, and null selects the fallback page.
     */
    private JSONObject data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //兼容Android8.0
        setTheme();
        // setTheme() runs before super.onCreate because a theme is expected to be in place before
        // the activity sets up its window.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without a data URI nothing is routed and control falls through to the final finish().
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            String path = uri.getPath();
            // Analytics runs first, so an eventId is reported even when the login gate below
            // redirects and returns.
            dot(uri);
            // params comes from the URI as received, so it can be null when the JSON sits after a
            // '#'. For that reason the bank and openWeb branches re-parse a copy with the marker
            // removed.
            com.alibaba.fastjson.JSONObject params = getParams(uri);
            // accountLevel "1", "2" and "3" require the master, capital and credit-fund logins in
            // turn; any other value, or none, routes without a check. fastjson's getString returns
            // a number field as text, so both 1 and "1" match.
            if (params != null && !TextUtils.isEmpty(params.getString("accountLevel"))) {
                String accountLevel = params.getString("accountLevel");
                // 判断是否要跳转普通账户 ，或者投资账户，或者融资账户
                if (accountLevel.equals("1")) {
                    if (!AccountInfoUtil.isMasterlLogin(IMasterRouterActivity.this)) {
                        IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                        // When no IAccount implementation is registered, the check is skipped and
                        // routing continues as if the login were present.
                        if (account != null) {
                            account.loginMaster(this, null);
                            // finish() and return stop routing, so this launch opens the login
                            // screen and not the requested target.
                            finish();
                            return;
                        }
                    }
                } else if (accountLevel.equals("2")) {
                    if (!AccountInfoUtil.isCapitalLogin(IMasterRouterActivity.this)) {
                        IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                        if (account != null) {
                            account.loginCapital(this, null);
                            finish();
                            return;
                        }
                    }
                } else if (accountLevel.equals("3")) {
                    if (!AccountInfoUtil.isCreditFundlLogin(IMasterRouterActivity.this)) {
                        IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                        if (account != null) {
                            account.loginMargin(this, null);
                            finish();
                            return;
                        }
                    }
                }
            }
            // Substrings are tested against the full URI in this order, and the first match wins.
            // For example, a URI containing both "bank/index.html" and "growthboard" goes to the
            // bank page.
            if ("/obdatroWeb".equals(path)) {
                if (uri.toString().contains("accountadd/index.html")) {
                    oepnAccountadd();
                } else if (uri.toString().contains("school-master/")) {
                    openSchoolMaster(uri);
                } else if (uri.toString().contains("bulk/index")) {
                    // Same SDK jump as the "/bulktrade" path below.
                    HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100010);
                } else if (uri.toString().contains("bank/index.html")) {
                    // 转账，accountLevel 为 3 时走融资账户
                    com.alibaba.fastjson.JSONObject params2 = getParams(Uri.parse(uri.toString().replace("#!", "")));

                    // Defaults to "0", which openBank treats like any value other than "3": the
                    // capital-account route.
                    String accountLevel = "0";
                    if (params2 != null && !TextUtils.isEmpty(params2.getString("accountLevel"))) {
                        accountLevel = params2.getString("accountLevel");
                    }

                    openBank(accountLevel);
                } else if (uri.toString().contains("idctup/index.html")) {
                    // 身份信息 修改
                    oepnIdctup();
                } else if (uri.toString().contains("bsinfo/index.html")) {
                    // 其他基本信息 修改
                    oepnBsinfo();
                } else if (uri.toString().contains("accountchange/index.html")) {
                    // 开通更多账户
                    oepnAccountchange();
                } else if (uri.toString().contains("growthboard")) {
                    // Reads attachment from the original URI's params and defaults to "0". The
                    // open methods only distinguish "7" from everything else.
                    String attachment = "0";

                    if (params != null) {
                        if (!TextUtils.isEmpty(params.getString("attachment"))) {
                            attachment = params.getString("attachment");
                        }
                    }

                    openGrowthBoard(attachment);
                } else if (uri.toString().contains("innovation-permission")) {
                    // Same default and the same source as the growthboard branch;
                    // openInnovationPermission adds ap=7 only for "7".
                    String attachment = "0";

                    if (params != null) {
                        if (!TextUtils.isEmpty(params.getString("attachment"))) {
                            attachment = params.getString("attachment");
                        }
                    }

                    openInnovationPermission(attachment);
                } else if (uri.toString().contains("permission/market-order")) {
                    // Same default as above; for attachment "7", openMarketOrder adds
                    // accountType=7 rather than ap=7.
                    String attachment = "0";

                    if (params != null) {
                        if (!TextUtils.isEmpty(params.getString("attachment"))) {
                            attachment = params.getString("attachment");
                        }
                    }

                    openMarketOrder(attachment);

                } else if (uri.toString().contains("creditbjs")) {

                    // Needs two logins in sequence; see openCreditbjs.
                    openCreditbjs();
                } else if (uri.toString().contains("/hytjd")) {
                    //条件单
                    dealConditionList();

                } else {
                    // Any other web URI goes to openWeb, which takes the target page from the url
                    // field of param.
                    openWeb(uri);

                }

            } else if ("/opening".equals(path)) {
                // The open status is read before the login test but is used only when the master
                // account is logged in.
                int status = AccountInfoUtil.getOpenStatus(this);
                if (!AccountInfoUtil.isMasterlLogin(IMasterRouterActivity.this)) {
                    AccountUtils.loginJumpPage(this, null, false);
                } else {
                    // A status of 401 or higher shows a blocking notice; lower values continue to
                    // the open-success flow.
                    if (status >= 401) {
                        // 弹窗关闭时才结束页面
                        Dialog dialog = new IMasterCenterDialog(this).hideTitle()
                                .setContentTxt("您已开户\n可以进入账户查看更多信息")
                                .hideLeftBtn()
                                .setRightTxt("知道了")
                                .setRightClickListener(v -> {
                                    finish();
                                });
                        // Both cancel paths are disabled, so the right button is the only way out,
                        // and its listener is what finishes the activity.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                        // Returning here skips the finish() at the end of onCreate, which keeps
                        // this activity alive under the dialog until the button is pressed.
                        return;
                    } else {
                        AccountUtils.goOpenSuccess(IMasterRouterActivity.this);
                    }
                }
            } else if ("/newshare".equals(path)) {
                // 【购新股】
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100008);
            } else if ("/stockpicker".equals(path)) {
                // 【选股器】
                Intent intent1 = new Intent();
                // The main tab screen is reached by an action string with NEW_TASK and
                // REORDER_TO_FRONT, which brings an existing instance in the task forward instead
                // of stacking a new one. The JumpCrossPageEvent posted right after carries its
                // arguments to EventBus subscribers.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent1.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                startActivity(intent1);
                EventBus.getDefault().post(new JumpCrossPageEvent(1, 2));
            } else if ("/steadyfinancing".equals(path)) {
                // 【稳健理财】
                Intent intent1 = new Intent();
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent1.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                startActivity(intent1);
                EventBus.getDefault().post(new JumpCrossPageEvent(3, 1, 0));
            } else if ("/wealthManagementFund".equals(path)) {
                // 【理财基金】
                Intent intent1 = new Intent();
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent1.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                startActivity(intent1);
                EventBus.getDefault().post(new JumpCrossPageEvent(3, 1, 0));
            } else if ("/highEndWealth".equals(path)) {
                // 【高端理财】
                Intent intent1 = new Intent();
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent1.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                startActivity(intent1);
                // "/steadyfinancing" and "/wealthManagementFund" post identical arguments (3, 1,
                // 0); this path differs only in the second argument.
                EventBus.getDefault().post(new JumpCrossPageEvent(3, 0, 0));
            } else if ("/investconsultant".equals(path)) {
                //【投顾观点】
                IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                if (browserPage != null) {
                    // The page is loaded from the app's bundled assets, so it does not depend on
                    // any server base URL.
                    String url = "file:///android_asset/web/investment-adviser/index.html";
                    String title = "投顾观点";
                    browserPage.start(this, url, title);
                }
            } else if ("/consultingService".equals(path)) {
                // Built on NetUtils.getBaseUrl(), unlike the EnvironmentConfig hosts used by the
                // "/obdatroWeb" routes.
                String url = NetUtils.getBaseUrl() + "investment/newsviewpoint";
                WebViewActivity.start(this, url, "");
            } else if ("/mainconstruction".equals(path)) {
                openWeb(uri);
            } else if ("/dragontiger".equals(path)) {
                openWeb(uri);
            } else if ("/achieveannounce".equals(path)) {
                //业绩公告
                openWeb(uri);
            } else if ("/convertibleBond".equals(path)) {
                // Opens the shared list screen with the bond data factory and that factory's sort
                // type for index 0; "/reverseRepo" below uses the same screen with the
                // reverse-repo factory.
                MultiTypeSimpleListActivity.open(this, HSListServiceImpl.class, BondDataFactory.class, 70, new BondDataFactory().parseSortType(0), 0, "沪深债券");
            } else if ("/bulktrade".equals(path)) {
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100010);
            } else if ("/reverseRepo".equals(path)) {
                MultiTypeSimpleListActivity.open(this, HSListServiceImpl.class, BackBuyDataFactory.class, 60, new BackBuyDataFactory().parseSortType(0), 0, "逆回购");
            } else if ("/greatMaster".equals(path)) {
                // 【大师】
                startActivity(new Intent(this, MasterActivity.class));
            } else if ("/shortLine".equals(path)) {
                // 【短线】
                startActivity(new Intent(this, ShortLineActivity.class));
            } else if ("/fundPicker".equals(path)) {
                //【基金地图】
                if ("0".equals(getParamValue(uri, "attachment"))) {
                    startActivity(new Intent(this, FunTabActivity.class));
                } else if ("1".equals(getParamValue(uri, "attachment"))) {
                    startActivity(new Intent(this, FunTabActivity.class));
                } else if ("2".equals(getParamValue(uri, "attachment"))) {
                    startActivity(new Intent(this, FunTabActivity.class));
                } else {
                    startActivity(new Intent(this, FunTabActivity.class));
                }
            } else if ("/hongKongStock".equals(path)) {
                //【港股通】
                if ("0".equals(getParamValue(uri, "attachment"))) {
                    // Only attachment "0" and "3" are handled; any other or missing value opens
                    // nothing, and the activity just finishes.
                    Intent intent1 = new Intent();
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent1.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                    startActivity(intent1);
                    EventBus.getDefault().post(new JumpCrossPageEvent(1, 1));
                } else if ("3".equals(getParamValue(uri, "attachment"))) {
                    HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100021);
                }
            } else if ("/positionInquiry".equals(path)) {
                //【持仓查询】
                if ("0".equals(getParamValue(uri, "segment"))) {
                    //沪深
                    HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100001);
                } else if ("1".equals(getParamValue(uri, "segment"))) {
                    //新三板
                    HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100002);
                } else if ("2".equals(getParamValue(uri, "segment"))) {
                    //债券
                    HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100003);
                } else if ("3".equals(getParamValue(uri, "segment"))) {
                    //北交所
                    HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100005);
                } else if ("99".equals(getParamValue(uri, "segment"))) {
                    //融资融券
                    TradeActivity.open(this, 0);
                } else {
                    // Any other segment, including a missing one or a JSON number, falls back to
                    // this default mapping id.
                    HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100004);

                }
            } else if ("/investorCertification".equals(path)) {
                //投资者认证
                startActivity(new Intent(this, QualificationActivity.class));
            } else if ("/bankTransfer".equals(path)) {
                //【银证转账】
                if ("0".equals(getParamValue(uri, "attachment"))) {
                    // 转入
                    Intent intent1 = new Intent(this, MainFragmentActivity.class);
                    // The fragment is named by a string extra. Attachment "0" also passes
                    // bankTransfer=in, while every other value opens the same fragment without
                    // that extra.
                    intent1.putExtra("targetFragment", "BankingTransferFragment");
                    intent1.putExtra("bankTransfer", "in");
                    startActivity(intent1);
                } else if ("1".equals(getParamValue(uri, "attachment"))) {
                    Intent intent1 = new Intent(this, MainFragmentActivity.class);
                    intent1.putExtra("targetFragment", "BankingTransferFragment");
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, MainFragmentActivity.class);
                    intent1.putExtra("targetFragment", "BankingTransferFragment");
                    startActivity(intent1);
                }
            } else if ("/landingInformation".equals(path)) {
                //机构推荐
                if ("0".equals(getParamValue(uri, "attachment"))) {
                    // Attachments "0" to "4" each post a different second argument to the tab
                    // screen; other values open nothing.
                    Intent intent1 = new Intent();
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent1.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                    startActivity(intent1);
                    EventBus.getDefault().post(new JumpCrossPageEvent(0, 0, 0));
                } else if ("1".equals(getParamValue(uri, "attachment"))) {
                    Intent intent1 = new Intent();
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent1.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                    startActivity(intent1);
                    EventBus.getDefault().post(new JumpCrossPageEvent(0, 1, 0));
                } else if ("2".equals(getParamValue(uri, "attachment"))) {
                    Intent intent1 = new Intent();
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent1.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                    startActivity(intent1);
                    EventBus.getDefault().post(new JumpCrossPageEvent(0, 2, 0));
                } else if ("3".equals(getParamValue(uri, "attachment"))) {
                    Intent intent1 = new Intent();
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent1.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                    startActivity(intent1);
                    EventBus.getDefault().post(new JumpCrossPageEvent(0, 3, 0));
                } else if ("4".equals(getParamValue(uri, "attachment"))) {
                    Intent intent1 = new Intent();
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent1.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                    startActivity(intent1);
                    EventBus.getDefault().post(new JumpCrossPageEvent(0, 4, 0));
                }
            } else if ("/more".equals(path)) {
                // 【更多】
                startActivity(new Intent(this, HomeMoreActivity.class));
            } else if ("/stockPickingMaster".equals(path)) {
                // 【短线掘金的荐股达人】
                startActivity(new Intent(this, MasterStockActivity.class));
            } else if ("/hotStockTracking".equals(path)) {
                // 【短线掘金的热点追踪】
                startActivity(new Intent(this, HotStockActivity.class));
            } else if ("/gaofenShenglong".equals(path)) {
                // 【短线掘金的连板高分差】
                startActivity(new Intent(this, StrategyDetailActivity.class));
            } else if ("/ladderLeaderboard".equals(path)) {
                // 【短线掘金的连板天梯榜】
                startActivity(new Intent(this, SuccessiveHardenActivity.class));
            } else if ("/incomeCertificate".equals(path)) {
                // 【收益凭证】
                startActivity(new Intent(this, OtcHoldingActivity.class));
            } else if ("/hSNewSubscription".equals(path)) {
                // 【沪新申购查询】
                Bundle bundle = new Bundle();
                // ipoIndex reaches the SDK page through a Bundle. This path uses "0", and
                // "/bondSubscription" uses "1" with a different mapping id.
                bundle.putString("ipoIndex", "0");
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100008, bundle);
            } else if ("/bondSubscription".equals(path)) {
                //【债券申购】
                Bundle bundle = new Bundle();
                bundle.putString("ipoIndex", "1");
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 200006, bundle);
            } else if ("/treasuryBound".equals(path)) {
                //【国债】
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100017);
            } else if ("/bJStockTrading".equals(path)) {
                //【北交所股票】
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100011);
            } else if ("/newThirdTrading".equals(path)) {
                //【新三板】
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100013);
            } else if ("/bondTradeTrading".equals(path)) {
                //【债券】
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100012);
            } else if ("/hktStockTrading".equals(path)) {
                //【港股通】
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100021);
            } else if ("/changePassword".equals(path)) {
                // Only "0" and "1" are handled, and page_type carries the same choice as an int;
                // other values open nothing.
                if ("0".equals(getParamValue(uri, "attachment"))) {
                    // 修改资金密码
                    Intent intent1 = new Intent(this, ChangeMarginPsdActivity.class);
                    intent1.putExtra("page_type", 0);
                    startActivity(intent1);
                } else if ("1".equals(getParamValue(uri, "attachment"))) {
                    // 修改交易密码
                    Intent intent1 = new Intent(this, ChangeMarginPsdActivity.class);
                    intent1.putExtra("page_type", 1);
                    startActivity(intent1);
                }
            } else if ("/fundAccountOpening".equals(path)) {
                //【开户委托】
                startActivity(new Intent(this, FundOpenAccountActivity.class));
            } else if ("/tenderOffer".equals(path)) {
                //【要约回购】
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100006);

            } else if ("/bjsIPO".equals(path)) {
                //【北交所新股申购】
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100020);
            } else if ("/zytzz".equals(path)) {
                //【资管投资者认证】
                String url = EnvironmentConfig.getWebUrl() + "qualified-investors-approve/material_pro.html?webviewType=3" + "&custid" + "=" + AccountInfoUtil.getCustId();
                // The URL already carries webviewType=3 and the customer id, and goes to the
                // browser service's fund web view; if no service is found, nothing opens.
                IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                if (browserPage != null) {
                    browserPage.startFundWebView(this, url);
                }
            }

        }
        // Common exit for every route that did not return earlier; the screens it started appear
        // over this translucent router as it finishes.
        finish();
    }

    /**
     * Opens the condition-order entry defined in the locally saved trade items config, or a fixed
     * fallback page when no config could be parsed.
     */
    private void dealConditionList() {
        // The file is read from the app's internal files directory as a StringBuilder; an empty
        // result skips parsing.
        StringBuilder sb = FileUtils.readFile(getFilesDir().getAbsolutePath() + "/trade_items_config.json", "utf-8");
        if (!TextUtils.isEmpty(sb) && !"null".equals(sb)) {
            try {
                // A parse failure is only logged, which leaves data null so the fallback page
                // below opens.
                data = new JSONObject(sb.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (data == null) {
            SimpleWebViewActivity.openHideBarWeb(this, "https://conditions.example:8888/home?ch=hy");
        }
        if (data != null) {
            // The config is a two-level array under "data": rows of item objects, each turned into
            // a HomeBean. For example, {"data":[[{...},{"title":"条件单",...}]]} visits both items of
            // its one row.
            JSONArray contentModule = data.optJSONArray("data");
            if (contentModule != null && contentModule.length() > 0) {
                for (int i = 0; i < contentModule.length(); i++) {
                    JSONArray rowArray = contentModule.optJSONArray(i);
                    if (rowArray != null && rowArray.length() > 0) {
                        for (int j = 0; j < rowArray.length(); j++) {
                            HomeBean bean = HomeBean.createFromJson(rowArray.optJSONObject(j));
                            // Every item with this title opens its route, so two matching items
                            // open two pages. A parsed config with no match opens nothing and does
                            // not use the fallback.
                            if ("条件单".equals(bean.getTitle())) {
                                SimpleWebViewActivity.openHideBarWeb(this, bean.getRoute());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gated twice, capital login first and then margin login. A user lacking both is sent to the
     * capital login on this launch and must follow the link again before the margin check is
     * reached.
     */
    private void openCreditbjs() {
        if (!AccountInfoUtil.isCapitalLogin(IMasterRouterActivity.this)) {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginCapital(this, null);
                finish();
                return;
            }
        }
        if (!AccountInfoUtil.isCreditFundlLogin(IMasterRouterActivity.this)) {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginMargin(this, null);
                finish();
                return;
            }
        }

        String temp = EnvironmentConfig.getBaseUrl() + "creditbjs";

        WebViewActivity.start(this, temp, "");
    }

    /**
     * Needs the capital login. Attachment "7" appends accountType=7 to the permission/market-order
     * page; any other value opens it without a query.
     */
    private void openMarketOrder(String attachment) {
        if (!AccountInfoUtil.isCapitalLogin(IMasterRouterActivity.this)) {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginCapital(this, null);
                finish();
                return;
            }
        }
        if ("7".equals(attachment)) {
            String temp = EnvironmentConfig.getBaseUrl() + "permission/market-order?accountType=7";

            WebViewActivity.start(this, temp, "");
        } else {
            String temp = EnvironmentConfig.getBaseUrl() + "permission/market-order";

            WebViewActivity.start(this, temp, "");
        }
    }

    /**
     * Same shape as openGrowthBoard: capital login, then "innovation-permission" with ap=7 only
     * when attachment is "7".
     */
    private void openInnovationPermission(String attachment) {
        if (!AccountInfoUtil.isCapitalLogin(IMasterRouterActivity.this)) {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginCapital(this, null);
                finish();
                return;
            }
        }

        String temp = "7".equals(attachment) ? EnvironmentConfig.getBaseUrl() + "innovation-permission?ap=7" : EnvironmentConfig.getBaseUrl() + "innovation-permission";

        WebViewActivity.start(this, temp, "");
    }

    /**
     * For example, attachment "7" opens getBaseUrl() + "growthboard?ap=7", while the default "0"
     * opens getBaseUrl() + "growthboard".
     */
    private void openGrowthBoard(String attachment) {
        if (!AccountInfoUtil.isCapitalLogin(IMasterRouterActivity.this)) {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginCapital(this, null);
                finish();
                return;
            }
        }

        String temp = "7".equals(attachment) ? EnvironmentConfig.getBaseUrl() + "growthboard?ap=7" : EnvironmentConfig.getBaseUrl() + "growthboard";

        WebViewActivity.start(this, temp, "");
    }

    /**
     * 身份信息 修改
     */
    private void oepnIdctup() {
        // As in the other gated methods, if no IAccount implementation is found, the page opens
        // without the capital login.
        if (!AccountInfoUtil.isCapitalLogin(IMasterRouterActivity.this)) {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginCapital(this, null);
                finish();
                return;
            }
        }

        // The sub-page is named after the "#!" marker of m/open/index.html. OpenWebActivity
        // receives the whole address in the url extra, with invest set to true.
        String url = NetUtils.getBaseUrl() + "m/open/index.html#!/idctup/index.html";
        Intent intent = new Intent(this, OpenWebActivity.class);
        intent.putExtra("invest", true);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 其他基本信息 修改
     */
    private void oepnBsinfo() {
        if (!AccountInfoUtil.isCapitalLogin(IMasterRouterActivity.this)) {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginCapital(this, null);
                finish();
                return;
            }
        }

        // Same host page and extras as the identity page, with the bsinfo fragment.
        String url = NetUtils.getBaseUrl() + "m/open/index.html#!/bsinfo/index.html";
        Intent intent = new Intent(this, OpenWebActivity.class);
        intent.putExtra("invest", true);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /***
     * 开通更多账户
     */
    private void oepnAccountchange() {
        if (!AccountInfoUtil.isCapitalLogin(IMasterRouterActivity.this)) {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginCapital(this, null);
                finish();
                return;
            }
        }

        // Query values are placed before the "#!" fragment so they are sent to the server;
        // anything after a fragment marker stays on the client side of the URL.
        String url = NetUtils.getBaseUrl() + "m/open/index.html?sidipwd=" + AccountInfoUtil.getPassword() + "&custid=" + AccountInfoUtil.getCustId() + "#!/accountchange/index.html";
        Intent intent = new Intent(this, OpenWebActivity.class);
        intent.putExtra("invest", true);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 银行账号 转账
     */
    private void openBank(String accountLevel) {
        // "3" selects the margin login and adds ap=7; every other value, including the default
        // "0", uses the capital login with no ap.
        if ("3".equals(accountLevel)) {
            if (!AccountInfoUtil.isCreditFundlLogin(IMasterRouterActivity.this)) {
                IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                if (account != null) {
                    account.loginMargin(this, null);
                    finish();
                    return;
                }
            }

            String url = NetUtils.getBaseUrl() + "m/open/index.html?ap=7#!/bank/index.html";
            Intent intent = new Intent(this, OpenWebActivity.class);
            intent.putExtra("invest", true);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            if (!AccountInfoUtil.isCapitalLogin(IMasterRouterActivity.this)) {
                IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
                if (account != null) {
                    account.loginCapital(this, null);
                    finish();
                    return;
                }
            }

            String url = NetUtils.getBaseUrl() + "m/open/index.html#!/bank/index.html";
            Intent intent = new Intent(this, OpenWebActivity.class);
            intent.putExtra("invest", true);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * 大宗交易
     */
    private void openBulkIndex() {
        String sUrl = NetUtils.addToken(this, NetUtils.getBaseUrl() + "bulk/index");
        String branchNo = AccountInfoUtil.getBranchNo();
        String url = sUrl + "&branch_no=" + branchNo;
        WebViewActivity.start(this, url + "&op_station=" + NetUtils.addOpration(this), "");
    }

    /**
     * 大师跟随
     */
    private void openSchoolMaster(Uri uri) {
        // The service is looked up once for both pages. Only idea.html and directories.html are
        // handled, so other school-master paths open nothing.
        IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
        if (uri.toString().contains("school-master/idea.html")) {
            // The page is rebuilt on EnvironmentConfig.getWebUrl() with a fixed query and
            // fragment; the incoming URI's own parameters are not forwarded.
            String sUrl = EnvironmentConfig.getWebUrl() + "school-master/idea.html?status=app#/";
            if (!TextUtils.isEmpty(sUrl)) {
                if (browserPage != null) {
                    browserPage.start(this, sUrl);
                }
            }
        } else if (uri.toString().contains("school-master/directories.html")) {
            String sUrl = EnvironmentConfig.getWebUrl() + "school-master/directories.html#/";
            if (!TextUtils.isEmpty(sUrl)) {
                if (browserPage != null) {
                    browserPage.start(this, sUrl);
                }
            }
        }
    }

    /**
     * 开通账户
     */
    private void oepnAccountadd() {
        // Needs the capital login before the account-add page opens.
        if (!AccountInfoUtil.isCapitalLogin(IMasterRouterActivity.this)) {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null) {
                account.loginCapital(this, null);
                finish();
                return;
            }
        }

        // custid goes before the "#!" fragment, as in the other account pages.
        String url = NetUtils.getBaseUrl() + "m/open/index.html?custid=" + AccountInfoUtil.getCustId() + "#!/accountadd/index.html";
        Intent intent = new Intent(this, OpenWebActivity.class);
        intent.putExtra("invest", true);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Reports the eventId field of param through Dot when it is present and non-empty; a missing
     * or unparsable param reports nothing.
     */
    private void dot(Uri url) {
        com.alibaba.fastjson.JSONObject params = getParams(url);
        if (params != null) {
            if (!TextUtils.isEmpty(params.getString("eventId"))) {
                Dot.eventId(params.getString("eventId")).execute();
            }
        }
    }

    private void openWeb(Uri uri) {
        com.alibaba.fastjson.JSONObject params = getParams(Uri.parse(uri.toString().replace("#", "")));
        if (params != null) {
            if (!TextUtils.isEmpty(params.getString("url"))) {
                String temp = params.getString("url");
                String hideNavigationBar = params.getString("hideNavigationBar");
                if (!temp.startsWith("http://") && !temp.startsWith("https://")) {
                    // Paths containing system/secondaryentries go to the base URL in
                    // WebViewActivity, whatever webviewType and hideNavigationBar say.
                    if (temp.contains("system/secondaryentries")) {
                        String url = EnvironmentConfig.getBaseUrl() + temp;
                        WebViewActivity.start(this, url, "");
                    } else {
                        // webviewType picks the host and screen. "1" opens the base URL in
                        // WebViewActivity, "2" the web URL in the browser service, and "3" the web
                        // URL in OpenFundWebViewActivity. Each returns, so the fallback below is
                        // skipped.
                        if (!TextUtils.isEmpty(params.getString("webviewType"))) {
                            String webviewType = params.getString("webviewType");
                            if (webviewType.equals("1")) {
                                String url = EnvironmentConfig.getBaseUrl() + temp;

                                WebViewActivity.start(this, url, "");
                                return;
                            } else if (webviewType.equals("2")) {
                                String url = EnvironmentConfig.getWebUrl() + temp;

                                IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);

                                // For example,
                                // {"url":"a/b.html","webviewType":"2","hideNavigationBar":"1"}
                                // opens getWebUrl() + "a/b.html" with openHideBarWeb; any other
                                // hideNavigationBar value uses start.
                                if ("1".equals(hideNavigationBar)) {
                                    if (!TextUtils.isEmpty(url)) {
                                        if (browserPage != null) {
                                            browserPage.openHideBarWeb(this, url);
                                        }
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(url)) {
                                        if (browserPage != null) {
                                            browserPage.start(this, url);
                                        }
                                    }
                                }
                                return;
                            } else if (webviewType.equals("3")) {
                                String url = EnvironmentConfig.getWebUrl() + temp;
                                OpenFundWebViewActivity.open(this, url);
                                return;
                            }
                        }
                        // 未指定或未识别的 webviewType 按是否隐藏导航栏打开
                        if ("1".equals(hideNavigationBar)) {
                            String url = EnvironmentConfig.getWebUrl() + temp;

                            IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                            if (!TextUtils.isEmpty(url)) {
                                if (browserPage != null) {
                                    browserPage.openHideBarWeb(this, url);
                                }
                            }
                        } else {
                            String url = EnvironmentConfig.getWebUrl() + temp;

                            IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                            if (!TextUtils.isEmpty(url)) {
                                if (browserPage != null) {
                                    browserPage.start(this, url);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the single "param" query parameter as a fastjson object. Any exception, such as
     * malformed JSON, is logged and gives null, and a missing parameter also ends in null, so each
     * caller null-checks the result.
     */
    private com.alibaba.fastjson.JSONObject getParams(Uri uri) {
        try {
            String param = uri.getQueryParameter("param");
            com.alibaba.fastjson.JSONObject params = com.alibaba.fastjson.JSONObject.parseObject(param);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Re-parses the URI on every call, so a chain of comparisons parses the same JSON once per
     * test. The value is returned raw, so "1".equals(value) matches only a JSON string, and
     * {"attachment":1} matches none of the string tests in onCreate.
     */
    private Object getParamValue(Uri uri, String key) {
        com.alibaba.fastjson.JSONObject params = getParams(uri);
        return params != null ? params.get(key) : null;
    }

    /**
     * On exactly Android 8.0 (API level 26), the platform Theme_Translucent_NoTitleBar is used;
     * every other version gets the app's activity_translucent_style.
     */
    private void setTheme() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setTheme(R.style.activity_translucent_style);
        } else {
            this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        }
    }
}
