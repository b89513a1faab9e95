/*
 * Drives the account summary card at the top of the trade home page, switching between a figures
 * area, a not-opened-account panel and a fund-login panel. refreshView() reads the stored login
 * and account-opening state to pick the panel, while refreshView(Status, Parser) and setViewsData
 * fill the figures and tint them by the sign of the profit. On resume, when the fund account is
 * logged in, getDateByMoneyType requests fund data and passes the matching account to the handler.
 * The handler writes assets, market value and available money unless status is CAPITAL_NO_LOGIN.
 * The status field is shared by these paths, and each of them writes to views that initViews looks
 * up. EventBus login and logout events refresh the card or close the help dialog, and a banner
 * image comes from a view model.
 */
package com.obdatro.imaster.trade;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.MasterLogoutEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.shortline.bean.BannerBean;
import com.obdatro.imaster.shortline.viewmodel.ShortLineViewModel;
import com.obdatro.imaster.trade.stockHolding.MoneyParser;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.utils.AccountUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class HomePageTopFragment extends BaseTradeFragment implements View.OnClickListener{

    /**
     * Root layout, inflated only once; later onCreateView calls return this same view, and
     * initViews looks its children up here rather than in its own argument.
     */
    private LinearLayout mView;
    private LinearLayout llDataArea;
    private View llNoAccount;
    private LinearLayout llLogin;
    private CustomAlertDialog dialog;
    private TextView totalMoneyTv;
    private TextView todayYkTip;
    private TextView loginBtn;
    private TextView totalFloatingTipTv;
    private TextView totalMarketValueTipTv;
    private TextView availableMoneyTipTv;
    private TextView gainedOrLossTv;
    private TextView totalFloatingTv;
    private TextView totalMarketValueTv;
    private TextView totalMoneyTipTv;
    private TextView availableMoneyTv;
    private View tradeHelperIv;
    /**
     * Last state the card was set to; setViewsData overwrites it by profit sign, and the handler
     * drops account updates while it is CAPITAL_NO_LOGIN.
     */
    private Status status;
    /**
     * Message code the fund-data callback uses to hand the matched account to the handler.
     */
    private static final int SHOW_ACCOUNT_INFO = 1;
    private ImageView ivFundTradeBannar;
    private ShortLineViewModel mBannerViewModel;
    /**
     * Message code the handler accepts but takes no action on.
     */
    private static final int SHOW_ZYK = 2;

    /**
     * The first four values all show the figures area; NOT_OPEN_ACCOUNT and CAPITAL_NO_LOGIN each
     * show one of the other two panels instead.
     */
    public enum Status{
        CAPITAL_LOGIN,//资金已登陆
        POSITIVE,//盈利
        NEGATIVE,//亏损
        ZERO,//打平或无数据
        NOT_OPEN_ACCOUNT,//没有开户
        CAPITAL_NO_LOGIN,//开户没有登陆资金账户
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a repeated onCreate on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = (LinearLayout) inflater.inflate(R.layout.fragment_trade_home_page_top, container, false);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AccountInfoUtil.isCapitalLogin(getActivity())){
            // The request itself sends an empty money_type; the "0" only chooses which returned
            // account is shown.
            getDateByMoneyType("0");
        }
        // Posting defers the panel choice until after onResume returns, running it on the looper
        // of the calling thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                refreshView();
            }
        });
    }

    /**
     * Sets the panel for an explicit status; for the four data statuses a null parser resets every
     * figure to "--", otherwise setViewsData fills them and may replace the stored status with
     * POSITIVE, NEGATIVE or ZERO.
     */
    public void refreshView(Status status, TradeAccessFragment.Parser parser){
        this.status = status;
        switch (status){
            case CAPITAL_LOGIN:
            case POSITIVE:
            case NEGATIVE:
            case ZERO:
                llDataArea.setVisibility(View.VISIBLE);
                llNoAccount.setVisibility(View.GONE);
                llLogin.setVisibility(View.GONE);
                if (parser != null) {
                    setViewsData(parser);
                }else{
                    totalMarketValueTv.setText("--");
                    totalMoneyTv.setText("--");
                    availableMoneyTv.setText("--");
                    gainedOrLossTv.setText("--");
                    totalFloatingTv.setText("--");
                }
                break;
            case NOT_OPEN_ACCOUNT:
                llDataArea.setVisibility(View.GONE);
                llLogin.setVisibility(View.GONE);
                llNoAccount.setVisibility(View.VISIBLE);
                break;
            case CAPITAL_NO_LOGIN:
                llDataArea.setVisibility(View.GONE);
                llNoAccount.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Picks the card from the stored login state. The capital-login branch shows the data area
     * and sets status to CAPITAL_LOGIN without changing the displayed values.
     */
    public void refreshView(){
        if(AccountInfoUtil.isCapitalLogin(getActivity())){
            status = Status.CAPITAL_LOGIN;
            llDataArea.setVisibility(View.VISIBLE);
            llNoAccount.setVisibility(View.GONE);
            llLogin.setVisibility(View.GONE);
        }else{
            int openStatus = AccountInfoUtil.getOpenStatus(getActivity());
            boolean hasLogin = AccountInfoUtil.isMasterlLogin(getActivity());
            // The capital check is always true in this branch, so the card shows NOT_OPEN_ACCOUNT
            // when nobody is logged in or the open status is below 401, and CAPITAL_NO_LOGIN
            // otherwise; for example a logged-in user with status 401 gets the fund-login panel,
            // one with 400 the not-opened panel.
            if(!AccountInfoUtil.isCapitalLogin(getContext()) && (!hasLogin || (hasLogin && openStatus < 401))){
                refreshView(Status.NOT_OPEN_ACCOUNT, null);
            }else{
                refreshView(Status.CAPITAL_NO_LOGIN, null);
            }
        }
    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        // Lookups go through mView, which onCreateView must already have set; every refresh path
        // and handler message writes to these fields, so they have to be bound first.
        llDataArea = mView.findViewById(R.id.ll_data);
        llLogin = mView.findViewById(R.id.ll_login);
        llNoAccount = mView.findViewById(R.id.ll_no_account);
        loginBtn = mView.findViewById(R.id.trade_login_btn);
        todayYkTip = mView.findViewById(R.id.today_yk_tip);
        totalMoneyTipTv = mView.findViewById(R.id.trade_total_money_tip);
        totalFloatingTipTv = mView.findViewById(R.id.trade_total_floating_value_tip);
        totalMarketValueTipTv = mView.findViewById(R.id.trade_total_market_value_tip);
        availableMoneyTipTv = mView.findViewById(R.id.trade_available_money_tip);
        gainedOrLossTv = mView.findViewById(R.id.trade_gained_or_loss);
        totalMoneyTv = mView.findViewById(R.id.trade_total_money);
        totalMarketValueTv = mView.findViewById(R.id.trade_total_market_value);
        availableMoneyTv = mView.findViewById(R.id.trade_available_money);
        totalFloatingTv = mView.findViewById(R.id.trade_total_floating_value);
        tradeHelperIv = mView.findViewById(R.id.trade_help);
        ivFundTradeBannar = mView.findViewById(R.id.iv_fund_trade_bannar);
        tradeHelperIv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        // Colours must resolve before setViewsData runs, or the profit and floating texts are
        // tinted with the initial -1, which Android reads as opaque white.
        initColors();
        initBannerData();
    }

    private void initBannerData() {
        // The banner request is issued before the activity check, so it still goes out when the
        // fragment is detached; only the observer is skipped then.
        mBannerViewModel = new ViewModelProvider(this).get(ShortLineViewModel.class);
        mBannerViewModel.getShortLineBanner(10,1);
        if (getActivity() == null){
            return;
        }
        // The observer is tied to the fragment's view lifecycle.
        mBannerViewModel.getShortLineBanner().observe(getViewLifecycleOwner(), bannerBeans -> {
            // Only the first banner is used; an empty list or a banner without an image URL leaves
            // the image view unchanged and without a click action.
            if (ObjectUtils.isEmpty(bannerBeans)){
                return;
            }
            BannerBean bannerBean = bannerBeans.get(0);
            if (TextUtils.isEmpty(bannerBean.getAttrUrl())){
                return;
            }
            try {
                String image = bannerBean.getAttrUrl();
                // A failed load falls back to the default banner drawable; the corner radius is
                // converted from 0 dp.
                ImageLoader.with(requireContext(), image)
                        .error(R.drawable.fm_home_banner_image_default)
                        .round(ScreenUtil.dpToPx(getContext(), 0))
                        .fitCenter()
                        .load(ivFundTradeBannar);
                // The click opens the banner's web page through the browser service looked up at
                // click time; nothing happens if no implementation is found or the page URL is
                // empty.
                ivFundTradeBannar.setOnClickListener(view1 -> {
                    String webUrl = bannerBean.getWebUrl();
                    String title = bannerBean.getTitle();
                    IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                    if (iBrowserPage!=null){
                        if (TextUtils.isEmpty(webUrl)){
                            return;
                        }
                        iBrowserPage.start(getContext(), webUrl, title);
                    }
                });
            }catch (Exception e){

            }
        });
    }

    private void initColors(){
        Resources resources = getResources();
        RED = resources.getColor(R.color.color_badge_red_ff443c);
        GREEN = resources.getColor(R.color.color_green_text_0aa858);
        GRAY = resources.getColor(R.color.color_black_f4f4f4);
        BLACK = resources.getColor(R.color.color_black_1e262f);
    }

    /**
     * A successful fund login re-picks the panel, which shows the figures area without
     * repopulating the numbers.
     */
    public void onEvent(CapitalLoginSuccess login){
        refreshView();
    }

    /**
     * Only the last help dialog built is held in the field, so only that one can be closed here.
     */
    public void onEvent(MasterLogoutEvent logoutEvent) {
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.trade_help:
                // Each tap builds a fresh dialog and stores it in the field so a logout event can
                // close it; both button callbacks do nothing here.
                dialog = CustomAlertDialog.build(getActivity());
                dialog.setLeftButton("").
                        setRightButton("确定").setMessageContentIsCenter(true)
                        .setRightButtonTextColor(R.color.color_red_auxiliary)
                        .setDialogTitle("今日参考盈亏显示规则")
                        .setMessageContentIsCenter(false)
                        .setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                            }
                        })
                        .setMessageContent("1、今日盈亏数据已扣除交易手续费，仅在盘中参考。\n" +
                                "2、交易日9:25~16:30计算，数据不参与晚间清算。\n");
                dialog.show();
                break;
            case R.id.trade_login_btn:
                // Outside the new account-opening flow the button always goes to login; inside it,
                // a master-logged-in user without fund login whose open status is below 401 goes
                // to the open-success page instead, e.g. status 300 goes there and 401 goes to
                // login.
                if (!AccountUtils.isNewOpen()) {
                    AccountUtils.loginJumpPage(getActivity(), null, true);
                } else {
                    int openStatus = AccountInfoUtil.getOpenStatus(getActivity());
                    boolean hasLogin = AccountInfoUtil.isMasterlLogin(getActivity());
                    boolean isCapitalLogin = AccountInfoUtil.isCapitalLogin(getContext());
                    if (hasLogin && !isCapitalLogin && openStatus < 401) {
                        AccountUtils.goOpenSuccess(getActivity());
                    } else {
                        AccountUtils.loginJumpPage(getActivity(), null, true);
                    }
                }
                break;
        }

    }

    /**
     * Resolved colour ints for gain (red), loss (green) and neutral text; they hold -1 until
     * initColors runs.
     */
    private int RED = -1;
    private int GREEN = -1;
    private int GRAY = -1;
    private int BLACK = -1;

    /**
     * Fills the figures from a parsed response and picks status, text colour and card background
     * from the sign of abs_profit: red for gain, green for loss, gray for zero or NaN.
     */
    public void setViewsData(TradeAccessFragment.Parser response){
        //更新盈亏
        String gainedOrLoss = "--";
        // NaN means there is no profit figure, so the text stays "--".
        if(Double.isNaN(response.abs_profit)){
            status = Status.ZERO;
            gainedOrLossTv.setTextColor(BLACK);
            llDataArea.setBackgroundResource(R.drawable.home_top_bg_gray);
        }else if(response.abs_profit > 0){
            status = Status.POSITIVE;
            gainedOrLoss = "+"+ Arith.formatToSepara(response.abs_profit);
            gainedOrLossTv.setTextColor(RED);
            llDataArea.setBackgroundResource(R.drawable.home_top_bg_red);
        }else if(response.abs_profit == 0){
            status = Status.ZERO;
            gainedOrLoss = ""+Arith.formatToSepara(response.abs_profit);
            gainedOrLossTv.setTextColor(BLACK);
            llDataArea.setBackgroundResource(R.drawable.home_top_bg_gray);
        }else{
            status = Status.NEGATIVE;
            gainedOrLoss = Arith.formatToSepara(response.abs_profit);
            gainedOrLossTv.setTextColor(GREEN);
            llDataArea.setBackgroundResource(R.drawable.home_top_bg_green);
        }
        // A profit that formats to exactly "0.00" is shown as "--"; positive values carry a "+"
        // prefix, so they never match.
        gainedOrLossTv.setText("0.00".equals(gainedOrLoss) ? "--" : gainedOrLoss);

        //总市值
        if(Double.isNaN(response.market_val)){
            totalMarketValueTv.setText("--");
        }else {
            totalMarketValueTv.setText(Arith.formatNumberTenBillion(response.market_val));
        }
        //总资产
        if(Double.isNaN(response.assert_val)){
            totalMoneyTv.setText("--");
        }else {
            totalMoneyTv.setText(Arith.formatNumberTenBillion(response.assert_val));
        }
        //可用余额
        if(Double.isNaN(response.enable_balance)){
            availableMoneyTv.setText("--");
        }else {
            availableMoneyTv.setText(Arith.formatNumberTenBillion(response.enable_balance));
        }
        //总浮盈
        if(Double.isNaN(response.sum_profit)){
            totalFloatingTv.setText("--");
            totalFloatingTv.setTextColor(BLACK);
        }else if(response.sum_profit>0){
            String total = "+"+Arith.formatNumberTenBillion(response.sum_profit);
            totalFloatingTv.setText(total);
            totalFloatingTv.setTextColor(RED);
        }else if(response.sum_profit<0){
            String total = Arith.formatNumberTenBillion(response.sum_profit);
            totalFloatingTv.setText(total);
            totalFloatingTv.setTextColor(GREEN);
        }else {
            String total = Arith.formatNumberTenBillion(response.sum_profit);
            totalFloatingTv.setText(total);
            totalFloatingTv.setTextColor(BLACK);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so events stop reaching this instance once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 获取资金数据
     */
    public void getDateByMoneyType(final String moneyType){
        // Starts from the common trade parameters and adds the function number for the fund query.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", 301504 + "");
        // money_type is sent empty whatever the argument is; the argument is only matched against
        // each returned account.
        params.put("money_type", "");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params,
                new INetCallback<MoneyParser>() {
                    @Override
                    public void onOk(MoneyParser response) {
                        // On code 0, only the first account whose money type equals the argument
                        // is posted as a SHOW_ACCOUNT_INFO message, so the view writes happen on
                        // the handler's thread; no match or a null list posts nothing.
                        if (response.getCode() == 0) {
                            List<TradeFundAccountBean> list = response.getFundAccountList();
                            if (list != null) {
                                int len = list.size();
                                for (int i = 0; i < len; i++) {
                                    TradeFundAccountBean bean = list.get(i);
                                    if (moneyType.equals(bean.getMoneyType())) {
                                        Message msg = new Message();
                                        msg.what = SHOW_ACCOUNT_INFO;
                                        msg.obj = bean;
                                        handler.sendMessage(msg);
                                        break;
                                    }
                                }

                            }
                        } else if (response != null && response.getMsg() != null && getActivity() != null) {
                            ToastUtils.Toast(getActivity(), response.getMsg());
                        }

                    }

                    @Override
                    public void onFail(MoneyParser response) {
                    }
                }
                , new MoneyParser());
    }


    /**
     * Built with the looper of the thread that constructs the fragment; it applies the matched
     * account to the figures.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SHOW_ACCOUNT_INFO:
                    // Drops the update while the card shows the fund-login panel, so no figures
                    // appear for an account that is not logged in.
                    if(status == Status.CAPITAL_NO_LOGIN) return;
                    TradeFundAccountBean accountBean = (TradeFundAccountBean) msg.obj;
                    if(accountBean != null){
                        llDataArea.setVisibility(View.VISIBLE);
                        //总资产
                        if(!TextUtils.isEmpty(accountBean.getAssertVal())) {
                            try {
                                double assert_val = Double.parseDouble(accountBean
                                        .getAssertVal());// 总资产
                                totalMoneyTv.setText(Arith.formatNumberTenBillion(assert_val));
                            }catch (Exception e){

                            }
                        }
                        //总市值
                        String marketVal = accountBean.getMarketVal();
                        try {
                            // An empty, zero or unparsable market value shows "0.00"; a null value
                            // makes parseDouble throw and ends in the catch, which also shows
                            // "0.00".
                            if (!"".equals(marketVal) && Double.parseDouble(marketVal) != 0) {
                                Double marketValue = Double.parseDouble(marketVal);// 总市值
                                totalMarketValueTv.setText(Arith.formatNumberTenBillion(marketValue));
                            }else{
                                totalMarketValueTv.setText("0.00");
                            }
                        }catch (Exception e){
                            totalMarketValueTv.setText("0.00");
                        }
                        //可用资金
                        try {
                            // Available money shows "0.00" when empty or unparsable, but a value
                            // of zero is formatted like any other value.
                            if (!"".equals(accountBean.getEnableBalance())) {
                                Double availableValue = Double.parseDouble(accountBean
                                        .getEnableBalance());// 可用资金
                                availableMoneyTv.setText(Arith.formatNumberTenBillion(availableValue));
                            } else {
                                availableMoneyTv.setText("0.00");
                            }
                        }catch (Exception e){
                            availableMoneyTv.setText("0.00");
                        }
                    }
                    break;
                case SHOW_ZYK:
                    break;
            }
        }
    };

}
