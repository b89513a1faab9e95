/*
 * Presents a list of account-business rows and sends the user to a native screen or a web page for
 * each one, but only after a capital-account login check passes. onCreate finds twelve SetItem
 * rows and gives each the same label style. It registers the activity as their click listener, so
 * onClick tells them apart by reference. The two loan rows first run queryHuTransactionStatus,
 * which may chain into getOpenStatus; one loading dialog spans that chain and is dismissed by
 * whichever callback ends it. The activity stays registered on EventBus while it lives, and
 * finishes itself when a close event arrives.
 */
package com.obdatro.imaster.trade.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.avoscloud.leanchatlib.event.CloseTradeManagePageEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.newStock.NewStockSettingActivity;
import com.obdatro.imaster.trade.updateIdCard.IDCardInfoActivity;
import com.obdatro.imaster.trade.updateIdCard.event.IDCardInfoPageActionEvent;
import com.obdatro.imaster.trade.zhuanqian.CYBActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.CreditLimitActivity;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.loan.LimitInterface;
import com.torvotra.ui.loan.LoanServerInterface;
import com.torvotra.ui.loan.TransactionInterface;
import com.torvotra.ui.mine.SetItem;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class TradeManageActivity extends BaseSetActivity {


    /**
     * Each SetItem field is filled from the layout in onCreate, and onClick compares the clicked
     * view against these references, so a row missing from the layout would leave its field null
     * and make that row unreachable.
     */
    private SetItem changePasswordItem;
    //资金密码
    private SetItem changeCapitalPasswordItem;
    private SetItem validityIdCardItem;
    private SetItem cybItem;
    private SetItem riskEvalItem;
    private SetItem checkJurisdictionItem;
    private SetItem manageLimitItem;
    private SetItem openSTLimit;
    private SetItem marketEntrust;
    private SetItem contactInfo;
    private SetItem stockSetting;
    private SetItem protocalList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the layout so the onEvent handlers below can receive close
        // events for the whole life of the activity; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.act_trade_manage);
        registerTitleBack();
        setScreenTitle("业务办理");

        changePasswordItem = findViewById(R.id.set_passwrod);
        changeCapitalPasswordItem = findViewById(R.id.set_capital_password);
        cybItem = findViewById(R.id.set_cyb);
        riskEvalItem = findViewById(R.id.set_risk_eval);
        validityIdCardItem = findViewById(R.id.update_id_card_validity);
        checkJurisdictionItem = findViewById(R.id.check_jurisdiction);
        manageLimitItem = findViewById(R.id.manage_limit);
        openSTLimit = findViewById(R.id.open_st_limit);                 // 开通风险警示板股票交易权限
        marketEntrust = findViewById(R.id.market_entrust);
        contactInfo = findViewById(R.id.contact_info);
        protocalList = findViewById(R.id.protocal_list);
        stockSetting = findViewById(R.id.stock_setting);

        // Every row is set up the same way: icon and state view hidden, a label, and this activity
        // as the click listener, which works because the activity or its base class implements
        // View.OnClickListener.
        changePasswordItem.setIconVisibility(View.GONE);
        changePasswordItem.setName("修改交易密码");
        changePasswordItem.setStateVisibility(View.GONE);
        changePasswordItem.setOnClickListener(this);

        changeCapitalPasswordItem.setIconVisibility(View.GONE);
        changeCapitalPasswordItem.setName("修改资金密码");
        changeCapitalPasswordItem.setStateVisibility(View.GONE);
        changeCapitalPasswordItem.setOnClickListener(this);

        cybItem.setIconVisibility(View.GONE);
        cybItem.setName("创业板转签");
        cybItem.setStateVisibility(View.GONE);
        cybItem.setOnClickListener(this);

        riskEvalItem.setIconVisibility(View.GONE);
        riskEvalItem.setName("风险测评");
        riskEvalItem.setStateVisibility(View.GONE);
        riskEvalItem.setOnClickListener(this);


        validityIdCardItem.setIconVisibility(View.GONE);
        validityIdCardItem.setName("身份证有效期更新");
        validityIdCardItem.setStateVisibility(View.GONE);
        validityIdCardItem.setOnClickListener(this);

        checkJurisdictionItem.setIconVisibility(View.GONE);
        checkJurisdictionItem.setName("极融e权限办理");
        checkJurisdictionItem.setStateVisibility(View.GONE);
        checkJurisdictionItem.setOnClickListener(this);

        manageLimitItem.setIconVisibility(View.GONE);
        manageLimitItem.setName("极融e额度管理");
        manageLimitItem.setStateVisibility(View.GONE);
        manageLimitItem.setOnClickListener(this);
        // This row starts hidden, so its branch in onClick only runs if something later makes it
        // visible.
        manageLimitItem.setVisibility(View.GONE);

        openSTLimit.setIconVisibility(View.GONE);
        openSTLimit.setName("开通风险警示板股票交易权限");
        openSTLimit.setStateVisibility(View.GONE);
        openSTLimit.setOnClickListener(this);

        marketEntrust.setIconVisibility(View.GONE);
        marketEntrust.setName("市价委托权限");
        marketEntrust.setStateVisibility(View.GONE);
        marketEntrust.setOnClickListener(this);

        contactInfo.setIconVisibility(View.GONE);
        contactInfo.setName("联系资料");
        contactInfo.setStateVisibility(View.GONE);
        contactInfo.setOnClickListener(this);

        stockSetting.setIconVisibility(View.GONE);
        stockSetting.setName("新股/债中签设置");
        stockSetting.setStateVisibility(View.GONE);
        stockSetting.setOnClickListener(this);

        protocalList.setIconVisibility(View.GONE);
        protocalList.setName("电子协议");
        protocalList.setStateVisibility(View.GONE);
        protocalList.setOnClickListener(this);
    }

    /**
     * Subscriber found by EventBus through the onEvent name; it closes this screen only when the
     * event asks for it, otherwise the event is ignored here.
     */
    public void onEvent(IDCardInfoPageActionEvent event) {
        if (event.isClosePage) {
            finish();
        }
    }

    /**
     * Any CloseTradeManagePageEvent finishes this screen with no condition.
     */
    public void onEvent(CloseTradeManagePageEvent event) {
        finish();
    }

    /**
     * The base-class setup hooks initData, initViews and setListeners are left empty because all
     * setup happens in onCreate.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        // This check runs before the row is identified, so when the user is not logged in to a
        // capital account, a tap on any row opens the login flow and nothing else happens.
        if (!AccountInfoUtil.isCapitalLogin(this)) {
            AccountUtils.loginJumpPage(this, null, true);
            return;
        }
        if (v == changePasswordItem) {
            startActivity(new Intent(this, ChangeTradePsdActivity.class));
        } else if (v == changeCapitalPasswordItem) {
            startActivity(new Intent(this, ChangeCapitalPsdActivity.class));
        } else if (v == validityIdCardItem) {
            startActivity(new Intent(this, IDCardInfoActivity.class));
        } else if (v == riskEvalItem) {
            // Opens a fixed page with a title and a flag; unlike the rows below, this URL gets no
            // token from NetUtils.
            WebViewActivity.start(this, NetUtils.getBaseUrl() + "cuser/riskevaluation?from=0",
                    "风险测评",true);
        } else if (v == cybItem) {
            startActivity(new Intent(this, CYBActivity.class));
        } else if (v == checkJurisdictionItem) {// 极融e权限办理
            // Passing true means a successful status check opens the loan-open page directly;
            // manageLimitItem passes false so that it goes on to check the limit agreement.
            queryHuTransactionStatus(true);
        } else if (v == manageLimitItem) {// 极融e额度管理
            queryHuTransactionStatus(false);
        } else if (v == openSTLimit){// 开通风险警示板股票交易权限
            // The URL first gets a token from NetUtils.addToken, and then account parameters are
            // added with "&" straight after the string it returns.
            String path = NetUtils.addToken(this,NetUtils.getBaseUrl()+"st/index");
            HashMap<String,String> stockAccount = AccountInfoUtil.getStockAccount();
            // The account map is keyed by strings: key "0" adds szSecuid and key "2" adds
            // shSecuid, and a missing key just leaves that parameter out. With both keys present,
            // the path ends in "&szSecuid=<value for 0>&shSecuid=<value for 2>".
            if(stockAccount.containsKey("0")){
                path += "&szSecuid=" + stockAccount.get("0");
            }
            if(stockAccount.containsKey("2")){
                path += "&shSecuid=" + stockAccount.get("2");
            }
            WebViewActivity.start(this,true,path,"");
        } else if (v == marketEntrust){// 市价委托权限
            // This builds the URL the same way as the row above, against a different page.
            String path = NetUtils.addToken(this,NetUtils.getBaseUrl()+"openauth/sjwtindex");
            HashMap<String,String> stockAccount = AccountInfoUtil.getStockAccount();
            if(stockAccount.containsKey("0")){
                path += "&szSecuid=" + stockAccount.get("0");
            }
            if(stockAccount.containsKey("2")){
                path += "&shSecuid=" + stockAccount.get("2");
            }
            WebViewActivity.start(this,true,path,"");
        } else if (v == contactInfo) {// 联系资料
            // The contact-info and protocol pages below are opened with the base URL only, with no
            // token and no account parameters.
            WebViewActivity.start(this,NetUtils.getBaseUrl() + "cuser/custpersoninfo","");
        } else if (v == protocalList) {
            WebViewActivity.start(this,NetUtils.getBaseUrl() + "openauth/signedprotocollistpage","");
        } else if (v == stockSetting) {
            startActivity(new Intent(this, NewStockSettingActivity.class));
        }
    }

    /**
     * Shows the loading dialog once; every callback path dismisses it, except onSuccess with
     * isLimitStatus false, which hands dismissal over to getOpenStatus's callbacks.
     */
    private void queryHuTransactionStatus(final boolean isLimitStatus) {
        showLoadingDialog();

        LoanServerInterface.getHuTransactionInterface(this, new TransactionInterface() {
            @Override
            public void onSuccess() {//已开通极速贷交易权限
                // 查询是否开通极融e额度
                if (isLimitStatus) {
                    dismissLoadingDialog();
                    String path = NetUtils.getBaseUrl() + "loan/loanopen";
                    // The loan token is added first, and then "&from=1" is appended to whatever
                    // addLoanToken returns.
                    String path1 = NetUtils.addLoanToken(TradeManageActivity.this, path) + "&from=1";
                    WebViewActivity.start(TradeManageActivity.this, path1, "");
                } else {// 查询是否提交了开通极融e额度协议
                    // This is a second request, so the loading dialog stays up until getOpenStatus
                    // gets its own answer.
                    getOpenStatus();
                }
            }

            @Override
            public void onUnOpenAccount(String message) { // 查询是否添加了互联网资金账号
                dismissLoadingDialog();
                if (StringUtils.isNotEmpty(message)) {
                    // Both branches open the same account dialog; a null or empty message is
                    // passed on as an empty string.
                    DialogUtil.popAccountDialog(TradeManageActivity.this, message);
                } else {
                    DialogUtil.popAccountDialog(TradeManageActivity.this, "");
                }
            }

            @Override
            public void onError(String errMsg) {
                dismissLoadingDialog();
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIUtil.showToastDialog(TradeManageActivity.this, errMsg);
                } else {
                    // When the error text is empty, the generic server_fail string is shown in its
                    // place.
                    UIUtil.showToastDialog(TradeManageActivity.this, getString(R.string.server_fail));
                }
            }
        });
    }


    /**
     * 查询是否提交了开通极融e额度协议
     */
    private void getOpenStatus() {
        // This is reached only from queryHuTransactionStatus with the loading dialog still
        // showing, and each callback here dismisses that dialog first.
        LoanServerInterface.getOpenLimitInterface(this, new LimitInterface() {
            @Override
            public void onSuccess(int limit) {
                //已经开通极融e额度
                dismissLoadingDialog();
                openManageLimitWeb();
            }

            @Override
            public void onAuditing(int status) {
                //查看是否提交申请了，审核中、已提交
                dismissLoadingDialog();
                // Each status 0, 1 and 2 shows its own resource string. Any other value falls
                // through the switch after the dialog is dismissed, so the user sees nothing.
                switch (status) {
                    case 0:
                        UIUtil.showToastDialog(TradeManageActivity.this, getString(R.string.loan_applying));
                        break;
                    case 1:
                        UIUtil.showToastDialog(TradeManageActivity.this, getString(R.string.loan_shen_applying));
                        break;
                    case 2:
                        UIUtil.showToastDialog(TradeManageActivity.this, getString(R.string.loan_hu_applying));
                        break;
                }
            }

            @Override
            public void onUnAudit() {//没有提交协议
                dismissLoadingDialog();
                // Unlike the loan-open page opened from queryHuTransactionStatus, this URL gets no
                // loan token, and from=1 is the first query parameter.
                String path = NetUtils.getBaseUrl() + "loan/loanopen?from=1";
                WebViewActivity.start(TradeManageActivity.this, path, "");

            }

            @Override
            public void onError(String errMsg) {
                dismissLoadingDialog();
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIUtil.showToastDialog(TradeManageActivity.this, errMsg);
                } else {
                    UIUtil.showToastDialog(TradeManageActivity.this, getString(R.string.server_fail));
                }
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    /**
     * This is called from getOpenStatus once the limit is open, and starts CreditLimitActivity
     * with a fixed title, the creditsquery URL, false and "2".
     */
    public void openManageLimitWeb() {
        CreditLimitActivity.startWithParams(TradeManageActivity.this, false, "极融e信用额度", NetUtils.getBaseUrl() + "loan/creditsquery", "2");
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate, so
        // EventBus stops holding and calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
