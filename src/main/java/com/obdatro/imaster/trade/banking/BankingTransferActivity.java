/*
 * Runs the bank–securities transfer screen, which moves money between a linked bank account and
 * the securities account in either direction. onCreate binds the views and then calls initData,
 * which creates the view model, registers its observers and sends the account list request (funcNo
 * 300200). Volley callbacks hand their results to mHandler as messages, and the handler updates
 * bankBeans, bankIndex and coinIndex. setBankLayout then asks the view model for the selected
 * bank's status and transfer time, and the bank info observer sets toBankFlag, toSecFlag, toRemain
 * and checkRemain. A submit goes through transferSubmit and transfer, then through a password step
 * that differs by direction, then an optional time check, and ends in commitData (funcNo 300202).
 * The direction flag isTransferOut, the selection indexes and the stored passwords are shared by
 * all of these steps, so their order matters.
 */
package com.obdatro.imaster.trade.banking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.business.fund.bean.BannerBean;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.adapters.AdBannerAdapter;
import com.obdatro.imaster.trade.bean.BankBean;
import com.obdatro.imaster.trade.bean.BankTransferTimeBean;
import com.obdatro.imaster.trade.flowing.BankFlowingTradeActivity;
import com.obdatro.imaster.trade.vm.BankTransferModel;
import com.obdatro.imaster.trade.widget.BankSecuritiesTabLayout;
import com.obdatro.imaster.trade.widget.MaskNumberEditText;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.BankUtils;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.MiscParameters;
import com.obdatro.imaster.utils.RSAUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.base.PasswordEdit;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.common.CustomConfirmDialog;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.app_engine.basic.BaseTradeActivity;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.android.jiuzhou_invest.views.DialogWidget;
import com.jalvirex.android.jiuzhou_invest.views.PayPasswordView;
import com.jalvirex.aqf.utils.Arith;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 银证转账页面
 */
public class BankingTransferActivity extends BaseTradeActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView ivBack;
    private TextView tvQuery;   //查询
    private BankSecuritiesTabLayout tabTransfer;
    private TextView tvBankManger;  //银行管理
    private TextView tvBalance;  //银行余额
    private LinearLayout lLBankBalance;  //银行余额
    private ImageView ivBankMore;  //银行更多的点击
    private Banner advertBanner;
    private ConstraintLayout bankSelLayout;  //银行选择布局
    private TextView tvEmptyBankTips;
    private TextView bankSelText;  //选择银行
    private ImageView bankSelImg;//选择银行的图标
    private RelativeLayout coinSelLayout;  //币种选择布局
    private RelativeLayout llIntroduction;
    private ConstraintLayout clTransferTime;
    private TextView coinSelText;  //币种文本
    private ImageView coinSelImg;  //币种图表
    private TextView queryText;
    private PasswordEdit capitalET;  //资金密码
    private MaskNumberEditText etAmount;    //转账金额
    private TextView tvBalanceAll; //全部转账
    private LinearLayout capitalPwdLayout;  //资金密码输入框
    private LinearLayout llTips;  //温馨提示
    private TextView tvTips;  //提示文本
    private TextView tvTransferTime;//转账时间
    private RelativeLayout rlHotService;//热点服务
    private Button commitBtn;
    private ProgressDlg progressDlg;
    /**
     * Both popups are built anew on every click. The coin popup's item clicks come back to onClick
     * with the rl_coin_* ids, and those cases dismiss coinWindow, so they assume the coin popup
     * has been shown first.
     */
    private BankPopWindow bankWindow;
    private CoinPopWindow coinWindow;
    /**
     * Replaced on each successful account list reply, both inside the network callback and again
     * in the QUERY_ACCOUNT case. bankIndex indexes this list, and each entry's is_selection flag
     * marks the bank the popup highlights.
     */
    private ArrayList<QueryBankBean> bankBeans;

    /**
     * Holds the last securities balance string returned by funcNo 301504, before it is formatted
     * into securitiesBalance.
     */
    String balance;// 可取金额

    /**
     * Reset to 0 on a tab switch, set from the popup position in onItemClick, and set back to 0 in
     * QUERY_ACCOUNT when it falls outside a new list.
     */
    private int bankIndex;  //银行选择
    /**
     * Sent as money_type on every request. The click cases map 0, 1 and 2 to the RMB, dollar and
     * HK dollar items. An account list reply overwrites it with the selected bank's own
     * money_type.
     */
    private int coinIndex;  //币种选择，默认人民币

    /**
     * Values for Message.what on mHandler. In the cases the handler switches on, success codes
     * carry a result string or list in obj, and error codes carry the server message.
     */
    private static final int QUERY_ACCOUNT = 1000;
    private static final int QUERY_BANLANCE = 1001;
    private static final int REQUEST_ERROR = 2000;
    private static final int REQUEST_EMPTY = 2001;
    private static final int QUERY_BANK_STATUS = 3000;
    private static final int QUERY_BANK_STATUS_ERROR = 2002;

    private static final int QUERY_BANK_BANLANCE = 1004;
    private static final int QUERY_BANK_BANLANCE_ERROR = 2003;

    private static final int COMMIT_DATA = 1005;
    private static final int COMMIT_DATA_ERROR = 2004;

    /**
     * Obtained through ViewModelProvider in initData. The bank status, transfer time, time check
     * and banner results arrive through its LiveData observers.
     */
    private BankTransferModel mViewModel;
    /**
     * The last status returned for the selected bank. Its bank code decides whether a submit first
     * goes through the time check.
     */
    private BankBean bankInfo;
    /**
     * All four flags start at "1" and fall back to "1" whenever the status reply leaves them empty
     * or the status request fails. The screen therefore defaults to allowing transfers and balance
     * queries.
     */
    private String toBankFlag = "1"; //1可转：0不可转
    private String toSecFlag = "1"; //1可转：0不可转
    private String toRemain = "1"; //1查询：0不查询
    private String checkRemain = "1"; //1查询：0不查询

    /**
     * Stored just before verificationTime so that the time check observers can call commitData
     * with them. In each path one of the two is set to "": transfer clears bankPwd, and the bank
     * password dialog clears capitalPwd.
     */
    private String capitalPwd;
    private String bankPwd;

    // 银证提示窗
    private DialogWidget mBankDialogWidget;

    /**
     * false means bank to securities, which is tab 0. true means securities to bank.
     */
    boolean isTransferOut;  //是否为转出，默认银行转证券

    /**
     * The formatted bank balance shown in tvBalance, and the securities balance placed in the
     * amount hint. setTransferAmount copies one of these into the amount field. Each stays ""
     * until its query answers.
     */
    private String bankBalance = "";  //银行余额
    private String securitiesBalance = "";  //证券余额

    private AdBannerAdapter bannerAdapter;
    /**
     * The same list instance is handed to AdBannerAdapter. updateBannerUI therefore changes it in
     * place and notifies the adapter rather than replacing it.
     */
    private ArrayList<BannerBean> bannerBeans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views are looked up before initListener and initData, because both of them touch the
        // views right away.
        setContentView(R.layout.activity_bank_securities_transfer);
        ivBack = findViewById(R.id.icon_back);
        tvQuery = findViewById(R.id.tv_query);
        tabTransfer = findViewById(R.id.tab_bank_securities_transfer);
        tvBankManger = findViewById(R.id.tv_bank_manger);
        lLBankBalance = findViewById(R.id.ll_bank_balance);
        tvBalance = findViewById(R.id.tv_bank_balance);
        ivBankMore = findViewById(R.id.icon_bank_more);
        tvTransferTime = findViewById(R.id.tv_transfer_time);
        advertBanner = findViewById(R.id.banner_advert);
        capitalPwdLayout = findViewById(R.id.ll_capital_pwd_layout);
        llIntroduction = findViewById(R.id.ll_transfer_introduction);
        clTransferTime = findViewById(R.id.cl_transfer_time);
        tvEmptyBankTips = findViewById(R.id.tv_empty_tip);
        bankSelLayout = findViewById(R.id.cl_bank_selection);
        bankSelImg = findViewById(R.id.iv_transfer_bank_icon);
        bankSelText = findViewById(R.id.tv_transfer_bank_name);
        etAmount = findViewById(R.id.et_enter_bank_balance);
        queryText = findViewById(R.id.tv_query_amount);
        capitalET = findViewById(R.id.et_enter_capital_pwd);
        llTips = findViewById(R.id.ll_tips);
        tvTips = findViewById(R.id.tv_tips);
        rlHotService = findViewById(R.id.rl_hot_service);
        commitBtn = findViewById(R.id.btn_commit_transfer);
        tvBalanceAll = findViewById(R.id.tv_bank_balance_all);

        // Ties the banner to the activity lifecycle, as provided by the youth banner library.
        advertBanner.addBannerLifecycleObserver(this);
        advertBanner.setIndicator(new RectangleIndicator(this));

        setHint("请输入转账金额");
        initListener();
        initData();
    }

    private void initData() {
        // Observers are registered before any request below is sent, so every reply has a
        // receiver.
        mViewModel = new ViewModelProvider(this).get(BankTransferModel.class);
        initObserve();
        //初始化默认银证转账view
        updateLayout();
        //初始化默认tab
        tabTransfer.setSelTab(0);

        // The submit path later reads the appointment limit from MiscParameters.
        MiscParameters.initMiscParameters(this);
        // queryAccount shows the loading dialog. The dialog is dismissed when the account list
        // reply or its error reaches mHandler.
        queryAccount();
        initBannerData(this);
        getBannerData();
    }


    private void initListener() {
        ivBack.setOnClickListener(this);
        tvQuery.setOnClickListener(this);
        bankSelLayout.setOnClickListener(this);
        // Any tab change resets both indexes, redraws the direction-specific layout and clears the
        // amount and password. It then reloads the account list so that bank and currency
        // selection start over for the new direction.
        tabTransfer.setBankToSecuritiesTabClick(position -> {
            if (position == 0) {// 银行转证券
                isTransferOut = false;
            } else {    // 证券转银行
                isTransferOut = true;
            }
            bankIndex = 0;
            coinIndex = 0;
            updateLayout();
            resetLayout(false);
            queryAccount();
        });
        llIntroduction.setOnClickListener(this);
        queryText.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        tvBalanceAll.setOnClickListener(this);
    }

    private void initObserve() {
        // Empty flags from the server are treated as "1". The tip row and the balance or password
        // rows are then redrawn for the current direction.
        mViewModel.getBankInfoLiveData().observe(this, bankInfo -> {
            this.bankInfo = bankInfo;
            toBankFlag = bankInfo.getToBankFlag();
            if (TextUtils.isEmpty(toBankFlag)) toBankFlag = "1";
            toSecFlag = bankInfo.getToSecFlag();
            if (TextUtils.isEmpty(toSecFlag)) toSecFlag = "1";
            toRemain = TextUtils.isEmpty(bankInfo.getToRemain()) ? "1" : bankInfo.getToRemain();
            checkRemain = TextUtils.isEmpty(bankInfo.getCheckRemain()) ? "1" : bankInfo.getCheckRemain();
            setTipVisibility();
            setBankStatus();
        });
        // On an API error or a network error, all four flags go back to "1" and the loading dialog
        // is closed. The rows are redrawn as if transfer and balance query were allowed.
        mViewModel.getBankInfoApiError().observe(this, apiError -> {
            toBankFlag = "1";
            toSecFlag = "1";
            toRemain = "1";
            checkRemain = "1";
            overNetwork();
            setBankStatus();
        });
        mViewModel.getBankInfoNetError().observe(this, netState -> {
            toBankFlag = "1";
            toSecFlag = "1";
            toRemain = "1";
            checkRemain = "1";
            overNetwork();
            setBankStatus();
        });

        mViewModel.getBannnerList().observe(this, bannerBeans -> {
            updateBannerUI(bannerBeans);
        });

        // Only a reply whose status is "0" stops the transfer, and the server message is shown in
        // a single-button dialog. Any other status, a null reply, and both error observers below
        // go on to commitData with the stored passwords.
        mViewModel.getVerificationTimeInfo().observe(this, verificationTimeBean -> {
            if (verificationTimeBean != null && "0".equals(verificationTimeBean.getStatus())) {
                dismissLoadingDialog();
                UIUtil.showSingleBtnDialog(this, verificationTimeBean.getMsg(), "我知道了", null);
            } else {
                dismissLoadingDialog();
                commitData(capitalPwd, bankPwd);
            }
        });

        mViewModel.getVerificationTimeError().observe(this, state -> {
            dismissLoadingDialog();
            commitData(capitalPwd, bankPwd);
        });
        mViewModel.getVerificationTimeApiError().observe(this, apiError -> {
            dismissLoadingDialog();
            commitData(capitalPwd, bankPwd);
        });

        // A null reply leaves the transfer time text unchanged.
        mViewModel.getTransferTimeInfo().observe(this, transferTimeBean -> {
            if (transferTimeBean != null) {
                setTransferTime(transferTimeBean);
            }
        });

    }

    private void initBannerData(Context context) {
        // Seeds the banner with one empty BannerBean so that it has an item before the real list
        // arrives through the banner observer.
        new BannerBean().setAttrUrl("");
        bannerBeans.add(new BannerBean());
        bannerAdapter = new AdBannerAdapter(this, bannerBeans);
        advertBanner.setAdapter(bannerAdapter, true);
    }

    public void getBannerData() {
        // The reply arrives through the getBannnerList observer, which calls updateBannerUI.
        mViewModel.getBanner(12,1,false);
    }

    private void updateBannerUI(List<BannerBean> body) {
        // A null or empty list hides the hot service section and empties the banner. Any other
        // list is copied into bannerBeans, and the section is shown.
        if (body == null || body.size() == 0) {
            rlHotService.setVisibility(View.GONE);
        } else {
            rlHotService.setVisibility(View.VISIBLE);
        }
        bannerBeans.clear();
        if (body != null) {
            bannerBeans.addAll(body);
        }
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Every request outcome funnels through this method, so it is the single place where the
     * loading dialog is closed after a reply.
     */
    private void overNetwork() {
        dismissLoadingDialog();
    }

    /**
     * 设置查询余额的UI
     */
    private void setBalanceUI(String balance) {
        // The formatted text is what setTransferAmount later copies into the amount field in
        // bank-to-securities mode. Showing tvBalanceAll here lets the user transfer the whole
        // amount once a real balance is known.
        bankBalance = Arith.keep2DecimalByThousands(balance);
        tvBalance.setText(bankBalance);
        tvBalanceAll.setVisibility(View.VISIBLE);   //显示全部转账
    }

    /**
     * 设置转账的UI
     *
     * @param changeAmount
     */
    private void setChangeUI(String changeAmount) {
        securitiesBalance = Arith.keep2DecimalByThousands(changeAmount);
        // The securities balance is shown only inside the amount hint, through a string resource.
        // It is not shown in a separate view.
        setHint(getString(R.string.bank_redirect_balance_hint, securitiesBalance));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back: {//返回键
                finish();
                break;
            }
            case R.id.tv_query: {   //查询
                startActivity(new Intent(this, BankFlowingTradeActivity.class));
                break;
            }
            case R.id.cl_bank_selection: {//银行选择
                // The picker opens only when the account list is non-empty. Otherwise a toast
                // reports an empty list. The popup is given this activity as its item listener, so
                // a pick comes back through onItemClick.
                DisplayUtil.hideKeyboard(bankSelLayout);
                if (bankBeans != null && bankBeans.size() > 0) {
                    @SuppressLint("InflateParams") View contextView = LayoutInflater.from(this).inflate(R.layout.act_banking_transfer, null);
                    bankWindow = new BankPopWindow(this, true, bankBeans, this);
                    bankWindow.showAtLocation(contextView, Gravity.BOTTOM, 0, 0);
                    bankWindow.setFocusable(true);// 获取焦点
                    bankWindow.setOutsideTouchable(true);
                    bankWindow.update();
                } else {
                    UIUtil.showToastDialog(this, getString(R.string.bank_list_is_empty));
                }
                break;
            }
            case R.id.ll_transfer_introduction: {//收费说明
                DialogUtil.createBankLimitTipDialog(this, null).show();
                break;
            }
            case R.id.rl_coin_selection: {//币种选择
                DisplayUtil.hideKeyboard(coinSelLayout);
                // The current coinIndex is passed in so that the popup can mark it. Its item
                // clicks come back to this switch.
                @SuppressLint("InflateParams") View contextView2 = LayoutInflater.from(this).inflate(R.layout.act_banking_transfer, null);
                coinWindow = new CoinPopWindow(this, coinIndex, this);
                coinWindow.showAtLocation(contextView2, Gravity.BOTTOM, 0, 0);
                coinWindow.setFocusable(true);// 获取焦点
                coinWindow.setOutsideTouchable(true);
                coinWindow.update();
                break;
            }
            // A new currency needs a fresh securities balance only in securities-to-bank mode. In
            // the other direction the bank balance is queried only on demand.
            case R.id.rl_coin_rmb: {//人民币
                coinWindow.dismiss();
                coinIndex = 0;
                if (isTransferOut) {
                    queryBalance();
                }
                break;
            }
            case R.id.rl_coin_dollar: {//美元
                coinWindow.dismiss();
                coinIndex = 1;
                if (isTransferOut) {
                    queryBalance();
                }

                break;
            }
            case R.id.rl_coin_hk: {//港币
                coinWindow.dismiss();
                coinIndex = 2;
                if (isTransferOut) {
                    queryBalance();
                }
                break;
            }
            case R.id.tv_query_amount: {//查询
                // When toRemain is "1", the bank password dialog comes first, and queryBankBalance
                // runs from its onSurePay. Otherwise the balance is queried at once with no
                // passwords.
                if ("1".equals(toRemain)) { // 查询余额
                    popBankDialog(false);
                } else {
                    showLoadingDialog();
                    queryBankBalance("", "");
                }
                break;
            }
            case R.id.btn_commit_transfer: {//银证转账提交
                transferSubmit();
                break;
            }
            case R.id.tv_bank_balance_all: {//一键转入和转出
                setTransferAmount();
                break;
            }

        }
    }

    /**
     * 设置转账时间
     *
     * @param transferTimeBean
     */
    private void setTransferTime(BankTransferTimeBean transferTimeBean) {
        // An empty time string keeps whatever text the view already shows.
        if (transferTimeBean != null && !TextUtils.isEmpty(transferTimeBean.getTime())) {
            tvTransferTime.setText(transferTimeBean.getTime());
        }

    }

    /**
     * 设置转账金额
     */
    private void setTransferAmount() {
        // In securities-to-bank mode the field gets securitiesBalance, and in the other mode it
        // gets bankBalance. Either value is "" until its query has answered, which leaves the
        // field empty.
        if (isTransferOut) {    // 证券转银行，设置证券余额
            etAmount.setText(securitiesBalance);
        } else {    // 银行转证券，设置银行余额
            etAmount.setText(bankBalance);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 设置转账金额文本大小
     *
     * @param message
     */
    private void setHint(String message) {
        SpannableString spannableString = new SpannableString(message);
        // The size flag true makes the 16 a dip value. The span covers the whole hint, so the hint
        // text has its own size apart from the typed amount. It is then wrapped in an immutable
        // SpannedString for setHint.
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(textSizeSpan, 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(spannableString);
        etAmount.setHint(spannedString);
    }

    private void setTipVisibility() {
        // The prompt from the bank status is shown only in bank-to-securities mode and only when
        // it is non-empty. Otherwise the tip row is hidden.
        if (!isTransferOut) {   //银行转证券，有提示信息时展示
            if (bankInfo != null && !TextUtils.isEmpty(bankInfo.getPrompt())) {
                llTips.setVisibility(View.VISIBLE);
                tvTips.setText(bankInfo.getPrompt());
            } else {
                llTips.setVisibility(View.GONE);
            }
        } else {
            llTips.setVisibility(View.GONE);
        }

    }


    private void setBankSelClickable(boolean clickable) {
        bankSelLayout.setClickable(clickable);
        // When the layout is not clickable, the arrow icon is hidden too, so a single bank does
        // not look selectable.
        ivBankMore.setVisibility(clickable ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置银行相关信息
     */
    private void setBankLayout() {
        // Callers keep bankIndex inside the list. QUERY_ACCOUNT sets it back to 0 when it falls
        // outside, and onItemClick takes a position from the popup built over this same list.
        if (bankBeans != null && bankBeans.size() > 0) {//银行不为空
            tvEmptyBankTips.setVisibility(View.GONE);
            bankSelLayout.setVisibility(View.VISIBLE);
            if (bankBeans.get(bankIndex) != null) {
                String bankName = bankBeans.get(bankIndex).bank_name;
                String bankCode = bankBeans.get(bankIndex).bank_code;
                if (bankName != null) {
                    bankSelText.setText(bankName);
                }
                // Every is_selection flag is cleared before the current entry is marked, so that
                // exactly one bank is highlighted in the next popup.
                removeAllStatus();
                QueryBankBean bankBean = bankBeans.get(bankIndex);
                bankBean.is_selection = true;
                bankSelImg.setBackgroundResource(BankUtils.Companion.getBankIconRes(bankCode));
                // Both requests use the selected bank code. Their results come back through the
                // bank info and transfer time observers, which update the flags and the time text.
                queryBankStatus(bankCode);
                getTransferTime(bankCode);
                if (bankBeans.size() == 1) {    //只有一张银行卡，不可更选银行卡
                    setBankSelClickable(false);
                } else {    //可选择更改银行卡
                    setBankSelClickable(true);
                }
            }
            if (bankBeans.size() == 1) { //只有一张银行卡，不可更选银行卡
                setBankSelClickable(false);
            } else {    //可选择更改银行卡
                setBankSelClickable(true);
            }
        } else {//银行为空
            // With no banks, an empty-state tip replaces the selection layout, and the picker is
            // disabled.
            tvEmptyBankTips.setVisibility(View.VISIBLE);
            bankSelLayout.setVisibility(View.GONE);
            setBankSelClickable(false);
            bankSelLayout.setClickable(false);
            ivBankMore.setVisibility(View.GONE);
        }
    }

    private void removeAllStatus() {
        if (bankBeans != null) {
            for (int i = 0; i < bankBeans.size(); i++) {
                bankBeans.get(i).is_selection = false;
            }
        }
    }

    private void popBankDialog(boolean isTransfer) {
        // isTransfer decides what the entered bank password is used for: true sends it to the
        // transfer commit, and false sends it to the bank balance query.
        mBankDialogWidget = new DialogWidget(this, getDecorViewDialog(isTransfer));
        mBankDialogWidget.show();
    }

    protected View getDecorViewDialog(boolean isTransfer) {
        // 支付方式dialog
        PayPasswordView payPasswordView = PayPasswordView
                .getInstance(this, new PayPasswordView.OnPayListener() {
                    @Override
                    public void onSurePay(String pass) {
                        // The loading dialog shown here is closed by the handler when the reply
                        // arrives, or by a time check observer.
                        showLoadingDialog();
                        if (mBankDialogWidget != null) {
                            mBankDialogWidget.dismiss();
                        }
                        if (isTransfer) {   //银证转账提交
                            // In this path only the bank password is sent. It is stored first so
                            // that the time check observers can commit with it.
                            bankPwd = pass;
                            capitalPwd = "";
                            //特定银行需要先校验转账时间
                            if (bankInfo != null && "0079".equals(bankInfo.getBankCode())) {
                                verificationTime();
                            } else {
                                commitData("", pass);
                            }
                        } else {    //余额查询
                            queryBankBalance("", pass);
                        }
                    }

                    @Override
                    public void onCancelPay() {
                        // Clearing the field lets the QUERY_BANK_BANLANCE case skip a dialog that
                        // is already gone.
                        if (mBankDialogWidget != null) {
                            mBankDialogWidget.dismiss();
                            mBankDialogWidget = null;
                        }
                    }
                });

        return payPasswordView.getView();
    }


    /**
     * 获取所有的银行
     */
    private void queryAccount() {
        showLoadingDialog();
        // When a valid selection exists, the current bank code, account and coinIndex are sent. On
        // the first load, or with no list, empty strings are sent instead.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(this);
        params.put("funcNo", "300200");
        if (bankBeans != null && bankIndex < bankBeans.size() && bankBeans.get(bankIndex) != null) {
            params.put("bank_code", bankBeans.get(bankIndex).bank_code);
            params.put("client_account", bankBeans.get(bankIndex).bank_account);
        } else {
            params.put("bank_code", "");
            params.put("client_account", "");
        }
        params.put("money_type", String.valueOf(coinIndex));
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<QueryBankParser>() {
            @Override
            public void onOk(QueryBankParser resp) {
                if (resp.getCode() == 0) {//请求成功
                    // On success the new list is assigned here and then again in the QUERY_ACCOUNT
                    // case. Both failure branches report through REQUEST_ERROR with the server
                    // message.
                    bankBeans = resp.getResult();
                    Message msg = new Message();
                    msg.what = QUERY_ACCOUNT;
                    msg.obj = bankBeans;
                    mHandler.sendMessage(msg);
                } else {//异常返回
                    Message msg = new Message();
                    msg.what = REQUEST_ERROR;
                    msg.obj = resp.getMsg();
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(QueryBankParser resp) {//请求失败
                Message msg = new Message();
                msg.what = REQUEST_ERROR;
                msg.obj = resp.getMsg();
                mHandler.sendMessage(msg);
            }
        }, new QueryBankParser());
    }

    /**
     * 获取币种的余额
     */
    private void queryBalance() {
        // Asks for the securities balance in the currency given by coinIndex. No loading dialog is
        // shown. The reply reaches the handler as QUERY_BANLANCE, or as REQUEST_ERROR on failure.
        HashMap<String, String> requestMap = NetUtils.getTradeNormalParams(this);
        requestMap.put("funcNo", "301504");
        requestMap.put("money_type", String.valueOf(coinIndex));
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), requestMap, new INetCallback<QueryTransferBalanceParser>() {
            @Override
            public void onOk(QueryTransferBalanceParser resp) {
                if (resp.getCode() == 0) {
                    balance = resp.getBalance();
                    Message msg = new Message();
                    msg.what = QUERY_BANLANCE;
                    msg.obj = balance;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = REQUEST_ERROR;
                    msg.obj = resp.getMsg();
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(QueryTransferBalanceParser resp) {
                Message msg = new Message();
                msg.what = REQUEST_ERROR;
                msg.obj = resp.getMsg();
                mHandler.sendMessage(msg);
            }
        }, new QueryTransferBalanceParser());
    }

    /**
     * 获取银行转账的时间
     *
     * @param bankCode
     */
    private void getTransferTime(String bankCode) {
        // The customer id from AccountInfoUtil is sent along with the bank code.
        mViewModel.getTransferTime(bankCode, AccountInfoUtil.getCustId());
    }


    private void transferSubmit() {
        // getRealNumber is the amount the request sends as tranamt. An empty value stops the
        // submit with a toast.
        String transferStr = etAmount.getRealNumber();
        if (StringUtils.isEmpty(transferStr)) {
            UIUtil.showToastDialog(this, getString(R.string.bank_enter_bank_money_hint));
            return;
        }
        if (isTransferOut) {  //证券转银行
            try {
                // For securities to bank, an amount at or above the appointment limit shows the
                // reminder dialog, and only its right button continues to transfer. With a limit
                // of 50000, an amount of 50000 opens the dialog, while 49999.99 goes straight on.
                // If the text does not parse as a double, the submit returns without any message.
                double amount = Double.parseDouble(transferStr);
                double mostAmount = MiscParameters.getBankTransferAppointmentLimit();
                if (amount >= mostAmount) {// 预约转账
                    DialogUtil.createBankRemindDialog(this, new BankTransferRemindDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            transfer();
                        }

                        @Override
                        public void onMiddleClick() {

                        }
                    }).show();
                    return;
                }
            } catch (Exception e) {
                return;
            }

        }
        transfer();


    }


    private void transfer() {
        // Reads the capital password straight from the field each time, rather than from the
        // stored capitalPwd.
        String capitalPwd = capitalET.getText().toString();
        if (isTransferOut) {    //证券转银行

            // The password checks run only when toBankFlag is "1". When it is "0", the password
            // row is hidden and whatever the field holds is submitted without checks.
            if ("1".equals(toBankFlag)) {

                if (StringUtils.isEmpty(capitalPwd)) {
                    UIUtil.showToastDialog(this, getString(R.string.bank_enter_capital_pwd_hint));
                    return;
                }
                // Example: "abc12" fails the length check with 5 characters. "abc_123" passes the
                // length check but fails the pattern, which accepts only ASCII letters and digits.
                if (capitalPwd.length() < 6 || capitalPwd.length() > 12) {
                    UIUtil.showToastDialog(this, getString(R.string.bank_capital_pwd_length_hint));
                    return;
                }
                Pattern pattern = Pattern.compile("^[0-9a-zA-Z]{6,12}$"); // 把正则表达式装成模式
                Matcher matcher = pattern.matcher(capitalPwd); // 将模式和输入的字符串匹配起来
                boolean b = matcher.find();
                if (!b) {
                    UIUtil.showToastDialog(this, "密码只允许输入字母数字且长度为6-12位");
                    return;
                }

            }
        } else {    //银行转证券
            // In bank-to-securities mode with toSecFlag "1", the bank password dialog takes over
            // and finishes the submit from onSurePay.
            if ("1".equals(toSecFlag)) {
                popBankDialog(true);
                return;
            }
        }


        // Stored before the loading dialog and the time check, because the verification observers
        // commit with these fields and not with local values.
        this.capitalPwd = capitalPwd;
        this.bankPwd = "";
        showLoadingDialog();
        //特定银行需要先校验转账时间
        if (bankInfo != null && "0079".equals(bankInfo.getBankCode())) {
            verificationTime();
        } else {
            commitData(capitalPwd, "");
        }
    }

    /**
     * 查询银行余额接口
     *
     * @param capitalPwd 资金密码
     * @param bankPwd    银行密码
     */
    private void queryBankBalance(String capitalPwd, String bankPwd) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(this);
        // funcNo 300204 returns the bank balance. The current amount is sent as tranamt.
        params.put("funcNo", "300204");
        params.put("money_type", String.valueOf(coinIndex));
        if (bankBeans != null && bankIndex < bankBeans.size() && bankBeans.get(bankIndex) != null) {
            params.put("bank_code", bankBeans.get(bankIndex).bank_code);
            params.put("client_account", bankBeans.get(bankIndex).bank_account);
        } else {
            params.put("bank_code", "");
            params.put("client_account", "");
        }
        params.put("tranamt", this.etAmount.getRealNumber());
        String enCryptstr = null;
        String enCryptstr2 = null;
        // Each non-empty password is RSA encrypted through RSAUtils and prefixed with
        // "encrypt_rsa:". An empty password, or an exception during encryption, leaves that
        // parameter as null.
        try {
            if (StringUtils.isNotEmpty(capitalPwd)) {
                enCryptstr = RSAUtils.rsaEncrypt(capitalPwd);
            }
            if (StringUtils.isNotEmpty(bankPwd)) {
                enCryptstr2 = RSAUtils.rsaEncrypt(bankPwd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(enCryptstr)) {
            params.put("fund_password", "encrypt_rsa:" + enCryptstr);
        } else {
            params.put("fund_password", enCryptstr);
        }
        if (StringUtils.isNotEmpty(enCryptstr2)) {
            params.put("bank_password", "encrypt_rsa:" + enCryptstr2);
        } else {
            params.put("bank_password", enCryptstr2);
        }
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<QueryBankBalanceParser>() {
            @Override
            public void onOk(QueryBankBalanceParser resp) {
                if (resp.getCode() == 0) {//请求成功
                    // On success the fundeffect value travels to the QUERY_BANK_BANLANCE case.
                    // Both failure branches use QUERY_BANK_BANLANCE_ERROR.
                    String fundeffect = resp.getFundeffect();
                    Message msg = new Message();
                    msg.what = QUERY_BANK_BANLANCE;
                    msg.obj = fundeffect;
                    mHandler.sendMessage(msg);

                } else {//异常返回
                    Message msg = new Message();
                    msg.what = QUERY_BANK_BANLANCE_ERROR;
                    msg.obj = resp.getMsg();
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(QueryBankBalanceParser resp) {//请求失败
                Message msg = new Message();
                msg.what = QUERY_BANK_BANLANCE_ERROR;
                msg.obj = resp.getMsg();
                mHandler.sendMessage(msg);
            }
        }, new QueryBankBalanceParser());
    }

    private void verificationTime() {
        // Its outcome arrives through the verification observers, and each of them either shows
        // the blocking message or calls commitData.
        mViewModel.verificationTime();
    }

    /**
     * 提交转账接口
     */
    private void commitData(String capitalPwd, String bankPwd) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(this);
        // funcNo 300202 submits the transfer, with the same bank and account fields as the other
        // requests.
        params.put("funcNo", "300202");
        params.put("money_type", String.valueOf(coinIndex));
        if (bankBeans != null && bankIndex < bankBeans.size() && bankBeans.get(bankIndex) != null) {
            params.put("bank_code", bankBeans.get(bankIndex).bank_code);
            params.put("client_account", bankBeans.get(bankIndex).bank_account);
        } else {
            params.put("bank_code", "");
            params.put("client_account", "");
        }
        params.put("tranamt", this.etAmount.getRealNumber());
        String enCryptstr = null;
        String enCryptstr2 = null;
        try {
            // Uses the same encryption and prefix rule as queryBankBalance, so a password passed
            // as "" goes out as a null parameter.
            if (StringUtils.isNotEmpty(capitalPwd)) {
                enCryptstr = RSAUtils.rsaEncrypt(capitalPwd.toString());
            }
            if (StringUtils.isNotEmpty(bankPwd)) {
                enCryptstr2 = RSAUtils.rsaEncrypt(bankPwd.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(enCryptstr)) {
            params.put("fund_password", "encrypt_rsa:" + enCryptstr);
        } else {
            params.put("fund_password", enCryptstr);
        }
        if (StringUtils.isNotEmpty(enCryptstr2)) {
            params.put("bank_password", "encrypt_rsa:" + enCryptstr2);
        } else {
            params.put("bank_password", enCryptstr2);
        }

        // transfer_direction is "1" for securities to bank and "0" for bank to securities.
        if (isTransferOut) {
            params.put("transfer_direction", "1");
        } else {
            params.put("transfer_direction", "0");
        }
        // 日志中不带密码
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("fund_password");
        logParams.remove("bank_password");
        // Start time for the elapsed milliseconds passed to LogUtil.sendLog.
        final long time = System.currentTimeMillis();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<CommitTransferParser>() {
            @Override
            public void onOk(CommitTransferParser resp) {
                // On success the handler message is sent before the log call. On failure the log
                // is sent first. Both outcomes are logged with the response data, or with "" when
                // there is none.
                if (resp.getCode() == 0) {//请求成功
                    String serailNo = resp.getSerailNo();
                    Message msg = new Message();
                    msg.what = COMMIT_DATA;
                    msg.obj = serailNo;
                    mHandler.sendMessage(msg);
                } else {//异常返回
                    Message msg = new Message();
                    msg.what = COMMIT_DATA_ERROR;
                    msg.obj = resp.getMsg();
                    mHandler.sendMessage(msg);
                }
                long time1 = System.currentTimeMillis();
                String responseData = "";
                if (resp != null && resp.getData() != null) {
                    responseData = resp.getData().toString();
                }
                LogUtil.sendLog("300202", time1 - time, resp.getMsg(), NetUtils.getTradeUrl(), logParams.toString(), responseData);

            }

            @Override
            public void onFail(CommitTransferParser resp) {
                long time1 = System.currentTimeMillis();
                String responseData = "";
                if (resp != null && resp.getData() != null) {
                    responseData = resp.getData().toString();
                }
                LogUtil.sendLog("300202", time1 - time, resp.getMsg(), NetUtils.getTradeUrl(), logParams.toString(), responseData);
                Message msg = new Message();
                msg.what = COMMIT_DATA_ERROR;
                msg.obj = resp.getMsg();
                mHandler.sendMessage(msg);
            }
        }, new CommitTransferParser());
    }

    /**
     * 变更UI显示
     */
    private void updateLayout() {
        // Bank to securities: hides the fee notice and the capital password row and resets the
        // hint. tvBalanceAll is hidden while the balance text is empty or contains "*", and shown
        // otherwise. The bank balance row itself is left to setBankStatus.
        if (!isTransferOut) { //银行转证券
            llIntroduction.setVisibility(View.GONE);
            capitalPwdLayout.setVisibility(View.GONE);
            commitBtn.setText("转入证券");
            setHint("请输入转账金额");
            if (TextUtils.isEmpty(tvBalance.getText().toString())) {
                tvBalanceAll.setVisibility(View.GONE);  //隐藏全部转账
            } else {
                if (tvBalance.getText().toString().contains("*")) {
                    tvBalanceAll.setVisibility(View.GONE);  //隐藏全部转账
                } else {
                    tvBalanceAll.setVisibility(View.VISIBLE);  //显示全部转账
                }
            }
        } else {
            // Securities to bank: hides the bank balance row and the tip row, and shows the fee
            // notice and the transfer-all button.
            lLBankBalance.setVisibility(View.GONE);
            commitBtn.setText("转入银行");
            llIntroduction.setVisibility(View.VISIBLE);
            tvBalanceAll.setVisibility(View.VISIBLE);  //显示全部转账
            llTips.setVisibility(View.GONE);
        }
    }


    private void resetLayout(boolean isQuery) {
        // Passing true keeps the entered amount, so that a failed submit can be retried. The
        // password field is cleared in both cases.
        if (!isQuery) {
            etAmount.setText("");
        }
        capitalET.setText("");
    }


    private void popToastDialog(String serailNo) {
        // Shows the returned serial number in a confirm dialog. Its button only closes the dialog.
        DialogUtil.createConfirmDialogNoTitle(this, getString(R.string.bank_commit_serail_no, serailNo), new CustomConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup position becomes the new bankIndex. The account list is then reloaded so that
        // coinIndex follows the newly chosen bank's money_type.
        bankIndex = position;
        bankWindow.dismiss();
        setBankLayout();
        queryAccount();
    }

    //dialog
    @Override
    protected void showLoadingDialog() {
        // A single ProgressDlg is created on first use and reused, and show is skipped while it is
        // already visible.
        if (this.progressDlg == null) {
            this.progressDlg = new ProgressDlg(this);
            this.progressDlg.setMessage("加载中...");
        }
        if (!this.progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    @Override
    protected void dismissLoadingDialog() {//关闭
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }


    /**
     * A Handler built without a Looper binds to the thread that creates it. As an activity field
     * it is created on the main thread, so every case below runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_ERROR: {//请求失败
                    // An empty server message is replaced by the generic network error text.
                    String errorMsg = (String) msg.obj;
                    overNetwork();
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        UIUtil.showToastDialog(BankingTransferActivity.this, errorMsg);
                    } else {
                        UIUtil.showToastDialog(BankingTransferActivity.this, getString(R.string.network_internet_error));
                    }
                    break;
                }
                // A new list keeps the chosen bank while it is still in range, otherwise selects
                // the first bank, and sets the currency to the selected bank's money_type. Only
                // securities to bank needs the securities balance.
                case QUERY_ACCOUNT: {//查询账户成功回调
                    bankBeans = (ArrayList<QueryBankBean>) msg.obj;
                    overNetwork();
                    if (bankBeans == null || bankIndex >= bankBeans.size()) {
                        bankIndex = 0;
                    }
                    if (bankBeans != null && bankBeans.size() > 0) {
                        // Example: after switching to a list of two banks while bankIndex was 3,
                        // bankIndex becomes 0 and coinIndex becomes the first bank's money_type.
                        coinIndex = bankBeans.get(bankIndex).money_type;
                    } else {
                        coinIndex = 0;  //默认人民币
                    }
                    setBankLayout();
                    if (isTransferOut) {    // 只有证券转银行查询余额
                        queryBalance();
                    }
                    break;
                }
                case QUERY_BANK_BANLANCE_ERROR: {
                    String errorMsg = (String) msg.obj;
                    //当账户余额查询失败
                    overNetwork();
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        UIUtil.showToastDialog(BankingTransferActivity.this, errorMsg);
                    } else {
                        UIUtil.showToastDialog(BankingTransferActivity.this, getString(R.string.network_internet_error));
                    }
                    break;
                }
                case QUERY_BANK_BANLANCE: {//当账户余额查询成功
                    String balanceStr = (String) msg.obj;
                    overNetwork();
                    // A successful balance reply closes the bank password dialog if it is still
                    // open. It then shows the query text and the formatted balance. An empty
                    // balance shows a toast instead.
                    if (mBankDialogWidget != null) {
                        mBankDialogWidget.dismiss();
                        mBankDialogWidget = null;
                    }
                    if (StringUtils.isNotEmpty(balanceStr)) {
                        queryText.setVisibility(View.VISIBLE);
                        setBalanceUI(balanceStr);
                    } else {
                        UIUtil.showToastDialog(BankingTransferActivity.this, getString(R.string.bank_balance_query_empty));
                    }
                    break;
                }
                case QUERY_BANLANCE: { //查询单币种余额
                    balance = (String) msg.obj;
                    // An empty balance is shown as "0", so the hint still shows a value.
                    if (StringUtils.isNotEmpty(balance)) {
                        setChangeUI(balance);
                    } else {
                        setChangeUI("0");
                    }
                    overNetwork();

                    break;
                }
                case COMMIT_DATA: {//转账成功回调
                    String serailNo = (String) msg.obj;
                    overNetwork();
                    // With a serial number, the dialog shows it and both fields are cleared. The
                    // securities balance is then refreshed in securities-to-bank mode. Without
                    // one, the amount is kept and only the password is cleared.
                    if (StringUtils.isNotEmpty(serailNo)) {
                        popToastDialog(serailNo);
                        resetLayout(false);
                        if (isTransferOut) {
                            queryBalance();
                        }
                    } else {
                        resetLayout(true);
                        UIUtil.showToastDialog(BankingTransferActivity.this, "流水号为空!");
                    }
                    break;
                }
                case COMMIT_DATA_ERROR: {//请求失败
                    // Keeps the amount and clears the password before reporting the message, or
                    // the generic network error text when the message is empty.
                    resetLayout(true);
                    String errorMsg = (String) msg.obj;
                    overNetwork();
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        UIUtil.showToastDialog(BankingTransferActivity.this, errorMsg);
                    } else {
                        UIUtil.showToastDialog(BankingTransferActivity.this, getString(R.string.network_internet_error));
                    }
                    break;
                }
            }
        }
    };

    private void queryBankStatus(String bankNo) {
        // The reply sets bankInfo and the four flags through the bank info observer.
        mViewModel.queryBankStatus(bankNo);
    }

    /**
     * toBankFlag 0不可转 1可转，checkRemain 0不查询 1查询
     */
    private void setBankStatus() {
        // Bank to securities: the bank balance row is hidden only when checkRemain is "0".
        // Securities to bank: the capital password row is hidden only when toBankFlag is "0".
        if (!isTransferOut) {   //银行转证券
            if ("0".equals(checkRemain)) {//1查询;0不查询
                lLBankBalance.setVisibility(View.GONE);
            } else {
                lLBankBalance.setVisibility(View.VISIBLE);
            }
        } else {  //证券转银行
            if ("0".equals(toBankFlag)) {    //不可转
                capitalPwdLayout.setVisibility(View.GONE);
            } else {    //可转
                capitalPwdLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The capital password does not survive the activity leaving the foreground, so the user
        // must type it again on return.
        capitalET.setText("");
    }

}
