/*
 * Moves money between a bound bank account and the securities account, in the direction picked on
 * a tab, and shows the bank balance, the securities available balance, transfer times and a
 * banner. On creation it reads the starting tab and the calling page from the arguments, loads the
 * bound bank list, and for the selected bank asks the view model for bank status and transfer
 * time; view model observers then set the flags that decide which password inputs, dialogs and
 * balance rows appear. The bank list, securities balance, bank balance and transfer commit
 * requests use NetUtils callbacks that post Messages to mHandler, which updates the views and
 * closes the loading dialog. A transfer runs transferSubmit, then transfer, then either a bank
 * password dialog or a trading time check, and finally commitData. The fields bankIndex,
 * coinIndex, isTransferOut and the cached passwords carry state between these steps.
 */
package com.obdatro.imaster.trade.banking;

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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.obdatro.basics.mvvm.net.ApiError;
import com.obdatro.basics.mvvm.net.NetState;
import com.obdatro.business.fund.bean.BannerBean;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.adapters.AdBannerAdapter;
import com.obdatro.imaster.trade.bean.BankBean;
import com.obdatro.imaster.trade.bean.BankTransferTimeBean;
import com.obdatro.imaster.trade.bean.VerificationTimeBean;
import com.obdatro.imaster.trade.flowing.BankFlowingTradeFragment;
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
 * 银证转账
 */
public class BankingTransferFragment extends BaseTradeFragment<BankTransferModel> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /*绑定银行弹窗*/
    private BankPopWindow bankWindow;
    /*币种选择*/
    private CoinPopWindow coinWindow;
    /*转出到银行标识*/
    private String toBankFlag = "1";
    /*转出到证券标识*/
    private String toSecFlag = "1";
    /*查询银行余额弹窗标识*/
    private String toRemain = "1";
    /*查询银行余额标识*/
    private String checkRemain = "1";
    /**
     * tvTransferTime shows the time text from the transfer time observer; tvBalanceAll is the link
     * that copies the whole available balance into the amount field.
     */
    private TextView tvTransferTime, tvBalanceAll;
    /*公告栏*/
    private Banner advertBanner;
    /*banner图集合*/
    private ArrayList<BannerBean> bannerBeans = new ArrayList<>();
    /*banner数据源*/
    private AdBannerAdapter bannerAdapter;
    /**
     * Icon, name and row of the selected bank; the row takes clicks only when more than one bank
     * is bound.
     */
    private ImageView bankSelImg;
    private TextView bankSelText;
    private ConstraintLayout bankSelLayout;
    /**
     * Amount input; its getRealNumber value is what gets validated in transferSubmit and sent as
     * tranamt.
     */
    private MaskNumberEditText etAmount;
    /**
     * Capital password input, cleared after each submit attempt and in onPause.
     */
    private PasswordEdit capitalET;
    /**
     * Tapping it queries the bank balance, with or without a bank password dialog depending on
     * toRemain.
     */
    private TextView queryText;
    /*提交*/
    private Button commitBtn;
    /*银证转账标题栏*/
    private RelativeLayout rlTitle;
    /*逐笔查询*/
    private TextView tvQuery;
    /*无银行显示文字*/
    private TextView tvEmptyBankTips;
    /**
     * Direction tabs: position 0 is bank to securities, any other position is securities to bank.
     */
    private BankSecuritiesTabLayout tabTransfer;
    /*上一个页面的地址*/
    private String whichPage;
    /*标题栏左边文字*/
    private TextView tvLeftTitle;
    /*标题栏左边图标*/
    private ImageView ivBack;
    /*转账时间布局*/
    private ConstraintLayout clTransferTime;
    /*银行余额布局*/
    private LinearLayout lLBankBalance;
    /**
     * tvTips shows bankInfo's prompt in bank-to-securities mode; tvBalance shows the formatted
     * bank balance.
     */
    private TextView tvTips, tvBalance, tvBankManger;
    private LinearLayout llTips;
    /**
     * Arrow shown only while the bank row is clickable.
     */
    private ImageView ivBankMore;
    /*币种选择布局*/
    private ImageView coinSelImg;
    private TextView coinSelText;
    private RelativeLayout coinSelLayout;
    /**
     * Created lazily on the first showLoadingDialog call and reused afterwards.
     */
    private ProgressDlg progressDlg;
    /**
     * The fragment manager holding this fragment; the per-record query page is added to the same
     * container through it.
     */
    private FragmentManager fm;
    /**
     * The fragment hidden when the query page is pushed on top.
     */
    private Fragment ownFragment;
    /**
     * Argument key whose int value becomes initIndex and is passed to the tab layout as the first
     * selected tab.
     */
    public static final String KEY_INDEX = "key_index";
    public static final int INDEX_BANK_IN = 1;
    public static final int INDEX_BANK_OUT = 2;
    /*初始设置定位*/
    private int initIndex = 0;
    /*输入资金密码布局*/
    private LinearLayout capitalPwdLayout;
    /*查询银行列表*/
    private final static int QUERY_ACCOUNT = 1000;
    /*查询余额*/
    private final static int QUERY_BANLANCE = 1001;
    /*查询银行信息*/
    private final static int QUERY_BANK_INFO = 1002;
    /*银行转账*/
    private final static int COMMIT_DATA = 1005;
    /*无数据*/
    private final static int REQUEST_EMPTY = 2001;
    /*网络错误*/
    private final static int REQUEST_ERROR = 2000;
    /*银行余额*/
    private final static int QUERY_BANK_BANLANCE = 1004;
    /*网络错误*/
    private final static int QUERY_BANK_STATUS_ERROR = 2002;
    /*网络错误*/
    private final static int QUERY_BANK_BANLANCE_ERROR = 2003;
    /*网络错误*/
    private final static int COMMIT_DATA_ERROR = 2004;

    /*查询银行状态*/
    private final static int QUERY_BANK_STATUS = 3000;
    /*我的绑定银行账号列表*/
    private ArrayList<QueryBankBean> bankBeans;
    /*当前所选银行*/
    private int bankIndex;
    /**
     * Currency code sent as money_type: the coin buttons set 0, 1 or 2, and a bank list reply
     * copies the selected bank's money_type.
     */
    private int coinIndex;
    /*转账选择*/
    boolean isTransferOut;
    /*转入转出弹窗*/
    private DialogWidget mBankDialogWidget;
    /*资金密码*/
    private String capitalPwd;
    /*银行密码*/
    private String bankPwd;
    /*bean*/
    private BankBean bankInfo;
    /*转入转出金额*/
    String balance;
    // 可用余额
    private String bankBalance = "";
    // 保证金可取
    private String securitiesBalance = "";

    /**
     * Transfer notes row, visible only in securities-to-bank mode; a tap opens the limit tip
     * dialog.
     */
    private RelativeLayout llIntroduction;
    /**
     * Banner section, hidden whenever the banner list comes back null or empty.
     */
    private RelativeLayout rlHotService;
    //banner缓存key
    private static final String SP_KEY_BANNER_JSON = "SP_KEY_BANNER_JSON";

    /**
     * 网络
     */
    private Handler mHandler = new Handler() {
        // Receives the Messages posted by the network callbacks, so all view updates for those
        // requests happen here on the handler's thread.
        public void handleMessage(android.os.Message msg) {
            int what = msg.what;
            // Replies that arrive after the fragment is detached are dropped, because every branch
            // touches views, getString or getActivity.
            if (!isAdded()) return;
            switch (what) {
                /*银行列表查询成功*/
                case QUERY_ACCOUNT:
                    // Each list reply replaces the list and keeps the chosen bank while it is still
                    // in range, otherwise selects the first entry, and takes the currency from the
                    // selected bank (0 if the list is empty).
                    bankBeans = (ArrayList<QueryBankBean>) msg.obj;
                    overNetwork();
                    if (bankBeans == null || bankIndex >= bankBeans.size()) {
                        bankIndex = 0;
                    }
                    if (bankBeans != null && bankBeans.size() > 0) {
                        coinIndex = bankBeans.get(bankIndex).money_type;
                    } else {
                        coinIndex = 0;
                    }
                    setBankLayout();
                    // In securities-to-bank mode the available balance depends on the currency
                    // just taken from the bank, so it is fetched again.
                    if (isTransferOut) {
                        queryBalance();
                    }
                    break;
                /*查询余额*/
                case QUERY_BANLANCE:
                    // An empty balance still produces a hint, built from "0" instead of the
                    // missing value.
                    balance = (String) msg.obj;
                    if (StringUtils.isNotEmpty(balance)) {
                        setChangeUI(balance);
                    } else {
                        setChangeUI("0");
                    }
                    overNetwork();
                    break;
                /*账出*/
                case COMMIT_DATA:
                    // A non-empty serial number counts as success: the number is shown, amount and
                    // password are cleared, and the available balance is refreshed in
                    // securities-to-bank mode.
                    String serailNo = (String) msg.obj;
                    overNetwork();
                    if (StringUtils.isNotEmpty(serailNo)) {
                        popToastDialog(serailNo);
                        resetLayout(false);
                        if (isTransferOut) {
                            queryBalance();
                        }
                    } else {
                        // With no serial number the amount is kept and only the password is
                        // cleared, so the user can retry without retyping it.
                        resetLayout(true);
                        UIUtil.showToastDialog(getActivity(), "流水号为空!");
                    }
                    break;
                /*绑定银行查询余额成功*/
                case QUERY_BANK_BANLANCE:
                    // Bank balance reply; the password dialog is closed and released first, so the
                    // next query builds a new one.
                    String fundeffect = (String) msg.obj;
                    overNetwork();
                    if (mBankDialogWidget != null) {
                        mBankDialogWidget.dismiss();
                        mBankDialogWidget = null;
                    }
                    if (StringUtils.isNotEmpty(fundeffect)) {
                        setBalanceUI(fundeffect);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.bank_balance_query_empty));
                    }
                    break;
                // Shared by the bank list and securities balance requests, for both a non-zero
                // code and a failed call; a blank message falls back to a generic network text.
                case REQUEST_ERROR:
                    String msgError = (String) msg.obj;
                    overNetwork();
                    if (StringUtils.isNotEmpty(msgError)) {
                        UIUtil.showToastDialog(getActivity(), msgError);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                    }
                    break;
                case QUERY_BANK_BANLANCE_ERROR:
                    String msgBalanceError = (String) msg.obj;
                    overNetwork();
                    if (StringUtils.isNotEmpty(msgBalanceError)) {
                        UIUtil.showToastDialog(getActivity(), msgBalanceError);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                    }
                    break;
                // Commit failures keep the entered amount but always clear the password field
                // before the message is shown.
                case COMMIT_DATA_ERROR:
                    String msgSubmitError = (String) msg.obj;
                    resetLayout(true);
                    overNetwork();
                    if (StringUtils.isNotEmpty(msgSubmitError)) {
                        UIUtil.showToastDialog(getActivity(), msgSubmitError);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every handler branch and error observer calls this to close the loading dialog, whichever
     * request opened it.
     */
    private void overNetwork() {
        dismissLoadingDialog();
    }

    /**
     * The formatted bank balance kept here is what setTransferAmount copies into the amount field
     * in bank-to-securities mode.
     */
    private void setBalanceUI(String fundeffect) {
        // 可用余额
        bankBalance = Arith.keep2DecimalByThousands(fundeffect);
        tvBalance.setText(bankBalance);
        tvBalanceAll.setVisibility(View.VISIBLE);
    }

    /**
     * The formatted securities balance is both shown in the amount hint and kept for the "all"
     * link in securities-to-bank mode.
     */
    private void setChangeUI(String balance) {
        // 保证金可取
        securitiesBalance = Arith.keep2DecimalByThousands(balance);
        setHint(getString(R.string.bank_redirect_balance_hint, securitiesBalance));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bank_securities_transfer, container, false);
        // A clickable root consumes touches, so they do not fall through to views of a fragment
        // beneath it in the same container.
        view.setClickable(true);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey(KEY_INDEX)) {
                // Without the key, initIndex keeps 0 and the first tab is selected.
                initIndex = bundle.getInt(KEY_INDEX, 0);
            }
        }
        ownFragment = this;
        rlTitle = view.findViewById(R.id.rl_title);
        llTips = view.findViewById(R.id.ll_tips);
        tvTips = view.findViewById(R.id.tv_tips);
        tvLeftTitle = view.findViewById(R.id.tv_left);
        ivBack = view.findViewById(R.id.icon_back);
        tvQuery = view.findViewById(R.id.tv_query);
        tabTransfer = view.findViewById(R.id.tab_bank_securities_transfer);
        tvBankManger = view.findViewById(R.id.tv_bank_manger);
        lLBankBalance = view.findViewById(R.id.ll_bank_balance);
        ivBankMore = view.findViewById(R.id.icon_bank_more);
        tvBalance = view.findViewById(R.id.tv_bank_balance);
        tvTransferTime = view.findViewById(R.id.tv_transfer_time);
        advertBanner = view.findViewById(R.id.banner_advert);
        capitalPwdLayout = view.findViewById(R.id.ll_capital_pwd_layout);
        llIntroduction = view.findViewById(R.id.ll_transfer_introduction);
        tvBalanceAll = view.findViewById(R.id.tv_bank_balance_all);
        clTransferTime = view.findViewById(R.id.cl_transfer_time);
        tvEmptyBankTips = view.findViewById(R.id.tv_empty_tip);
        bankSelLayout = view.findViewById(R.id.cl_bank_selection);
        bankSelImg = view.findViewById(R.id.iv_transfer_bank_icon);
        bankSelText = view.findViewById(R.id.tv_transfer_bank_name);
        etAmount = view.findViewById(R.id.et_enter_bank_balance);
        queryText = view.findViewById(R.id.tv_query_amount);
        capitalET = view.findViewById(R.id.et_enter_capital_pwd);
        // Hint for the capital password input.
        capitalET.setHint("请输入资金密码");
        rlHotService = view.findViewById(R.id.rl_hot_service);
        commitBtn = view.findViewById(R.id.btn_commit_transfer);
        advertBanner.addBannerLifecycleObserver(this);
        advertBanner.setIndicator(new RectangleIndicator(getContext()));
        // Taken once here; the per-record query button uses it to push its page.
        fm = getFragmentManager();
        setHint("请输入转账金额");
        // Listeners are attached before initData starts any requests or UI updates.
        initListener();
        initData();
        return view;
    }

    /**
     * Maps the caller's route in "whichPage" to the back button label; a missing bundle, a missing
     * key and any unknown route all become "account/index" with the trading label.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            whichPage = bundle.getString("whichPage");
            if (whichPage != null) {
                if ("stock/stockHolding".equals(whichPage)) {
                    tvLeftTitle.setText(R.string.trade_holding);
                } else if ("fund/fundHolding".equals(whichPage)) {
                    tvLeftTitle.setText(R.string.fund_holding);
                } else if ("ggt/ggtHolding".equals(whichPage)) {
                    tvLeftTitle.setText(R.string.gtrade_holding);
                } else if ("credit/asset/asset".equals(whichPage) ||
                        "credit/order/mainOrder".equals(whichPage) ||
                        "credit/transferred/collateralTransfer".equals(whichPage) ||
                        "credit/query/financingQuery".equals(whichPage)) {
                    tvLeftTitle.setText(R.string.margin_trading);
                } else {
                    whichPage = "account/index";
                    tvLeftTitle.setText(R.string.trading);
                }
            } else {
                whichPage = "account/index";
                tvLeftTitle.setText(R.string.trading);
            }
        } else {
            whichPage = "account/index";
            tvLeftTitle.setText(R.string.trading);
        }
        // Selects the starting tab, then lays out the screen for the current isTransferOut value.
        tabTransfer.setSelTab(initIndex);
        updateLayout();
        // transferSubmit later reads the appointment limit from MiscParameters, so it is
        // initialised before any transfer can start.
        MiscParameters.initMiscParameters(getContext());
        queryAccount();
        // A placeholder banner is shown first, then the real list is requested.
        initBannerData();
        getBannerData();
    }

    /**
     * Registers the view model observers; each flag from the bank info defaults to "1" when empty,
     * so a missing value keeps the password, dialog and balance query steps on.
     */
    @Override
    protected void initObserve() {
        super.initObserve();
        mViewModel.getBankInfoLiveData().observe(this, new Observer<BankBean>() {
            @Override
            public void onChanged(BankBean bankBean) {
                // Kept for its prompt, shown by setTipVisibility, and for its bank code, which
                // decides whether a transfer needs the time check.
                bankInfo = bankBean;
                //	转出到银行标识	[  1:需要验证资金密码 0:不需要验证资金密码 ]
                toBankFlag = bankBean.getToBankFlag();
                if (TextUtils.isEmpty(toBankFlag)) {
                    toBankFlag = "1";
                }
//转出到证券标识[ 1:需要确认弹窗 0:不需要确认弹窗 ]
                toSecFlag = bankBean.getToSecFlag();
                if (TextUtils.isEmpty(toSecFlag)) {
                    toSecFlag = "1";
                }
//	查询银行余额弹窗标识	[ 1:需要确认弹窗 0:不需要确认弹窗 ]
                toRemain = TextUtils.isEmpty(bankBean.getToRemain()) ? "1" : bankBean.getToRemain();
//	查询银行余额标识	[ 1:需要查询 0:不需要查询 ]
                checkRemain = TextUtils.isEmpty(bankBean.getCheckRemain()) ? "1" : bankBean.getCheckRemain();
                //设置提示
                setTipVisibility();
                setBankStatus();
            }
        });

        // When bank info cannot be loaded, all four flags fall back to "1" and the layout is
        // updated for that case.
        mViewModel.getBankInfoApiError().observe(this, new Observer<ApiError>() {
            @Override
            public void onChanged(ApiError error) {
                toBankFlag = "1";
                toSecFlag = "1";
                toRemain = "1";
                checkRemain = "1";
                overNetwork();
                setBankStatus();
            }
        });
        mViewModel.getBankInfoNetError().observe(this, new Observer<NetState>() {
            @Override
            public void onChanged(NetState netState) {
                toBankFlag = "1";
                toSecFlag = "1";
                toRemain = "1";
                checkRemain = "1";
                overNetwork();
                setBankStatus();
            }
        });
        // Each banner reply replaces the whole banner list.
        mViewModel.getBannnerList().observe(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> bannerBeans) {
                updateBannerUI(bannerBeans);
            }
        });

        // Only status "1" lets the transfer go on, using the passwords cached before
        // verificationTime was called; any other status or a null bean shows the message and
        // stops.
        mViewModel.getVerificationTimeInfo().observe(this, new Observer<VerificationTimeBean>() {
            @Override
            public void onChanged(VerificationTimeBean verificationTimeBean) {

                if (verificationTimeBean != null && "1".equals(verificationTimeBean.getStatus())) {
                    commitData(capitalPwd, bankPwd);
                } else {
                    dismissLoadingDialog();
                    UIUtil.showSingleBtnDialog(getActivity(), verificationTimeBean != null ? verificationTimeBean.getMsg() : "", "我知道了", null);
                }
            }
        });

        // A network failure of the time check does not block the transfer: the commit is sent with
        // the cached passwords.
        mViewModel.getVerificationTimeError().observe(this, new Observer<NetState>() {
            @Override
            public void onChanged(NetState netState) {
                dismissLoadingDialog();
                commitData(capitalPwd, bankPwd);
            }
        });

        // A server-side error from the time check stops the transfer and shows its message, or a
        // generic text when the message is empty.
        mViewModel.getVerificationTimeApiError().observe(this, new Observer<ApiError>() {
            @Override
            public void onChanged(ApiError apiError) {
                dismissLoadingDialog();
                if (TextUtils.isEmpty(apiError.getMsg())) {
                    UIUtil.showToastDialog(getActivity(), "网络异常，请稍后再试");
                } else {
                    UIUtil.showToastDialog(getActivity(), apiError.getMsg());
                }
            }
        });

        // Null beans are ignored, so the previous transfer time text stays.
        mViewModel.getTransferTimeInfo().observe(this, new Observer<BankTransferTimeBean>() {
            @Override
            public void onChanged(BankTransferTimeBean transferTimeBean) {
                if (transferTimeBean != null) {
                    setTransferTime(transferTimeBean);
                }
            }
        });
    }


    private void initBannerData() {
        BannerBean banner = new BannerBean();
        banner.setAttrUrl("");
        // One empty bean gives the adapter an item to show until updateBannerUI replaces the list.
        bannerBeans.add(new BannerBean());
        bannerAdapter = new AdBannerAdapter(getContext(), bannerBeans);
        advertBanner.setAdapter(bannerAdapter, true);
    }

    public void getBannerData() {
        mViewModel.getBanner(12, 1, false);
    }

    /**
     * Refills the same list instance that was handed to the adapter and notifies the adapter, so
     * the banner redraws without a new adapter.
     */
    private void updateBannerUI(List<BannerBean> datas) {
        if (datas == null || datas.size() == 0) {
            rlHotService.setVisibility(View.GONE);
        } else {
            rlHotService.setVisibility(View.VISIBLE);
        }
        bannerBeans.clear();
        if (datas != null) {
            bannerBeans.addAll(datas);
        }
        bannerAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tvQuery.setOnClickListener(this);
        bankSelLayout.setOnClickListener(this);
        // Switching direction resets the bank choice to the first entry, clears amount and
        // password, and reloads the bank list for the new mode.
        tabTransfer.setBankToSecuritiesTabClick(position -> {
            if (position == 0) {
                isTransferOut = false;
            } else {
                isTransferOut = true;
            }
            bankIndex = 0;
            updateLayout();
            resetLayout(false);
            queryAccount();
        });
        llIntroduction.setOnClickListener(this);
        queryText.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        tvBalanceAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*转账说明弹窗*/
            case R.id.ll_transfer_introduction:
                DialogUtil.createBankLimitTipDialog(getActivity(), null).show();
                break;
            /*绑定银行列表弹窗*/
            case R.id.cl_bank_selection:
                DisplayUtil.hideKeyboard(bankSelLayout);
                // The picker opens only when at least one bank is bound; otherwise a message
                // explains the list is empty.
                if (bankBeans != null && bankBeans.size() > 0) {
                    // A freshly inflated layout serves only as the anchor view for showAtLocation.
                    View bankRootView = (LayoutInflater.from(getActivity()))
                            .inflate(R.layout.act_banking_transfer, null);
                    // This fragment is the item listener, so a pick arrives in onItemClick.
                    bankWindow = new BankPopWindow(getActivity(),
                            true, bankBeans, this);
                    bankWindow.showAtLocation(bankRootView,
                            Gravity.BOTTOM, 0, 0);
                    bankWindow.setFocusable(true);
                    bankWindow.setOutsideTouchable(true);
                    bankWindow.update();
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.bank_list_is_empty));
                }
                break;
            /*币种选择弹窗*/
            case R.id.rl_coin_selection:
                DisplayUtil.hideKeyboard(coinSelLayout);
                View coinRootView = (LayoutInflater.from(getActivity()))
                        .inflate(R.layout.act_banking_transfer, null);
                // This fragment is the click listener, so the currency rows come back to this
                // switch with their rl_coin ids.
                coinWindow = new CoinPopWindow(getActivity(), coinIndex, this);
                coinWindow.showAtLocation(coinRootView,
                        Gravity.BOTTOM, 0, 0);
                coinWindow.setFocusable(true);
                coinWindow.setOutsideTouchable(true);
                coinWindow.update();
                break;
            /*人民币*/
            case R.id.rl_coin_rmb:
                // Each currency row closes the popup, sets coinIndex to 0, 1 or 2 for money_type,
                // and refreshes the available balance in securities-to-bank mode.
                coinWindow.dismiss();
                coinIndex = 0;
                if (isTransferOut) {
                    queryBalance();
                }
                break;
            /*美元*/
            case R.id.rl_coin_dollar:
                coinWindow.dismiss();
                coinIndex = 1;
                if (isTransferOut) {
                    queryBalance();
                }
                break;
            /*港币*/
            case R.id.rl_coin_hk:
                coinWindow.dismiss();
                coinIndex = 2;
                if (isTransferOut) {
                    queryBalance();
                }
                break;
            /*返回*/
            case R.id.icon_back:
                getActivity().onBackPressed();
                break;
            /*逐笔查询*/
            case R.id.tv_query:
                // The query page is added over this one and this fragment is hidden; with the back
                // stack entry, back shows this fragment again.
                FragmentTransaction ft = fm.beginTransaction();
                BankFlowingTradeFragment trase = new BankFlowingTradeFragment();
                ft.add(R.id.fm_container, trase);
                ft.hide(ownFragment);
                ft.addToBackStack(null);
                // Commits even after the state has been saved, at the cost that the transaction
                // may not survive a restore.
                ft.commitAllowingStateLoss();
                break;
            /*查询银行余额*/
            case R.id.tv_query_amount:
                // With toRemain "1" the bank password is asked first and onSurePay sends the
                // query; otherwise the query goes out at once with empty passwords.
                if ("1".equals(toRemain)) {
                    popBankDialog(false);
                } else {
                    // queryBankBalance does not open the loading dialog itself, so the direct path
                    // opens it here.
                    showLoadingDialog();
                    queryBankBalance("", "");
                }
                break;
            /*转账*/
            case R.id.btn_commit_transfer:
                transferSubmit();
                break;
            /*银行余额全部*/
            case R.id.tv_bank_balance_all:
                setTransferAmount();
                break;
            default:
                break;
        }
    }

    /**
     * Both sources are empty strings until the matching balance query succeeds, so the "all" link
     * then clears the field.
     */
    private void setTransferAmount() {
        if (isTransferOut) {
            etAmount.setText(securitiesBalance);
        } else {
            etAmount.setText(bankBalance);
        }
    }

    /**
     * The hint gets a 16 dip span over its full length, so its size stays fixed whatever text size
     * the input uses.
     */
    private void setHint(String hint) {
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etAmount.setHint(new SpannedString(ss));
    }

    /**
     * An empty or missing time leaves the previous text shown.
     */
    private void setTransferTime(BankTransferTimeBean timeBean) {
        if (timeBean != null && !TextUtils.isEmpty(timeBean.getTime())) {
            tvTransferTime.setText(timeBean.getTime());
        }
    }

    /**
     * The bank prompt is shown only in bank-to-securities mode and only when it is non-empty.
     */
    private void setTipVisibility() {
        if (!isTransferOut) {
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

    /**
     * Clickability and the arrow go together, so the row never looks tappable without being so.
     */
    private void setBankSelClickable(boolean clickable) {
        bankSelLayout.setClickable(clickable);
        ivBankMore.setVisibility(clickable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /*绑定银行列表第一个*/
    private void setBankLayout() {
        if (bankBeans != null && bankBeans.size() > 0) {
            tvEmptyBankTips.setVisibility(View.GONE);
            bankSelLayout.setVisibility(View.VISIBLE);
            if (bankBeans.get(bankIndex) != null) {
                String name = bankBeans.get(bankIndex).bank_name;
                String subStrBank = bankBeans.get(bankIndex).bank_code;
                if (name != null) {
                    bankSelText.setText(name);
                }
                // Only the current bank keeps is_selection set, so the picker sees a single marked
                // entry.
                removeAllStatus();
                bankBeans.get(bankIndex).is_selection = true;
                bankSelImg.setBackgroundResource(BankUtils.Companion.getBankIconRes(subStrBank));
                // Each time a bank is shown, its status and transfer time are requested by its
                // code.
                queryBankStatus(subStrBank);
                getTransferTime(subStrBank);
            }
            // With exactly one bound bank there is nothing to pick, so the row is made not
            // clickable.
            if (bankBeans.size() == 1) {
                setBankSelClickable(false);
            } else {
                setBankSelClickable(true);
            }
        } else {
            // With no bank, the empty tip replaces the bank row.
            tvEmptyBankTips.setVisibility(View.VISIBLE);
            bankSelLayout.setVisibility(View.GONE);
            setBankSelClickable(false);
            bankSelLayout.setClickable(false);
            ivBankMore.setVisibility(View.GONE);
        }
    }

    private void queryBankStatus(String bankCode) {
        mViewModel.queryBankStatus(bankCode);
    }

    /*银行列表全选不选中*/
    private void removeAllStatus() {
        if (bankBeans != null) {
            for (int i = 0; i < bankBeans.size(); i++) {
                bankBeans.get(i).is_selection = false;
            }
        }
    }


    /**
     * The widget is kept in mBankDialogWidget so the password callbacks and the balance reply can
     * dismiss it.
     */
    private void popBankDialog(boolean isTransfer) {
        mBankDialogWidget = new DialogWidget(getActivity(), getDecorViewDialog(isTransfer));
        mBankDialogWidget.show();
    }

    /**
     * Builds the bank password view; isTransfer decides whether confirming commits a transfer or
     * queries the bank balance.
     */
    protected View getDecorViewDialog(boolean isTransfer) {
        PayPasswordView payPasswordView = PayPasswordView.getInstance(getActivity(), new PayPasswordView.OnPayListener() {

            @Override
            public void onSurePay(String bankPwd) {
                // Callbacks arriving after the fragment is gone are ignored.
                if (isAlive()) {
                    if (mBankDialogWidget != null) {
                        mBankDialogWidget.dismiss();
                    }
                    showLoadingDialog();
                    if (isTransfer) {
                        // 缓存银行密码，校验转账时间后提交时使用
                        BankingTransferFragment.this.bankPwd = bankPwd;
                        BankingTransferFragment.this.capitalPwd = "";
                        // Bank code "0079" must pass the trading time check before the commit; any
                        // other code commits at once.
                        if (bankInfo != null && "0079".equals(bankInfo.getBankCode())) {
                            verificationTime();
                        } else {
                            commitData("", bankPwd);
                        }

                    } else {
                        // The balance query sends only the bank password, without a capital
                        // password.
                        queryBankBalance("", bankPwd);
                    }
                }
            }

            @Override
            public void onCancelPay() {
                if (isAlive()) {
                    if (mBankDialogWidget != null) {
                        mBankDialogWidget.dismiss();
                        mBankDialogWidget = null;
                    }
                }
            }
        });

        return payPasswordView.getView();
    }


    /*查询绑定银行列表*/
    private void queryAccount() {
        showLoadingDialog();
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "300200");
        if (bankBeans != null && bankIndex < bankBeans.size() && bankBeans.get(bankIndex) != null) {
            params.put("bank_code", bankBeans.get(bankIndex).bank_code);
            params.put("client_account", bankBeans.get(bankIndex).bank_account);
        } else {
            params.put("bank_code", "");
            params.put("client_account", "");
        }
        params.put("money_type", String.valueOf(coinIndex));
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params,
                new INetCallback<QueryBankParser>() {
                    @Override
                    public void onOk(QueryBankParser res) {
                        if (res.getCode() == 0) {
                            bankBeans = res.getResult();
                            android.os.Message msg = new android.os.Message();
                            msg.what = QUERY_ACCOUNT;
                            msg.obj = bankBeans;
                            mHandler.sendMessage(msg);
                        } else {
                            android.os.Message msg = new android.os.Message();
                            msg.what = REQUEST_ERROR;
                            msg.obj = res.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFail(QueryBankParser response) {
                        android.os.Message msg = new android.os.Message();
                        msg.what = REQUEST_ERROR;
                        msg.obj = response.getMsg();
                        mHandler.sendMessage(msg);
                    }
                }, new QueryBankParser());
    }

    /*余额*/
    private void queryBalance() {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301504");
        params.put("money_type", String.valueOf(coinIndex));
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params,
                new INetCallback<QueryTransferBalanceParser>() {
                    @Override
                    public void onOk(QueryTransferBalanceParser res) {
                        if (res.getCode() == 0) {
                            balance = res.getBalance();
                            android.os.Message msg = new android.os.Message();
                            msg.what = QUERY_BANLANCE;
                            msg.obj = balance;
                            mHandler.sendMessage(msg);
                        } else {
                            android.os.Message msg = new android.os.Message();
                            msg.what = REQUEST_ERROR;
                            msg.obj = res.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFail(QueryTransferBalanceParser response) {
                        android.os.Message msg = new android.os.Message();
                        msg.what = REQUEST_ERROR;
                        msg.obj = response.getMsg();
                        mHandler.sendMessage(msg);
                    }
                }, new QueryTransferBalanceParser());
    }

    /**
     * 获取转账时间
     */
    private void getTransferTime(String bankCode) {
        mViewModel.getTransferTime(bankCode, AccountInfoUtil.getCustId());
    }

    /**
     * An empty amount stops at once. In securities-to-bank mode an amount at or above the
     * appointment limit needs confirmation first: if the limit were 50000, entering 50000 opens
     * the reminder dialog while 49999.99 goes straight on.
     */
    private void transferSubmit() {
        String number = etAmount.getRealNumber();
        if (StringUtils.isEmpty(number)) {
            UIUtil.showToastDialog(getActivity(), getString(R.string.bank_enter_bank_money_hint));
            return;
        }

        if (isTransferOut) {
            try {
                if (Double.parseDouble(number) >= MiscParameters.getBankTransferAppointmentLimit()) {
                    DialogUtil.createBankRemindDialog(getActivity(), new BankTransferRemindDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onRightClick() {
                            // Only the right button continues; the middle and left buttons just
                            // close the reminder.
                            transfer();
                        }

                        @Override
                        public void onMiddleClick() {
                        }

                        @Override
                        public void onLeftClick() {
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


    /**
     * Securities-to-bank checks the capital password when toBankFlag is "1"; bank-to-securities
     * hands over to the bank password dialog when toSecFlag is "1". In every other case the typed
     * capital password is cached, the bank password is cleared and the commit or time check
     * starts.
     */
    private void transfer() {
        String pwd = capitalET.getText().toString();
        if (isTransferOut) {
            if ("1".equals(toBankFlag)) {
                if (StringUtils.isEmpty(pwd)) {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.bank_enter_capital_pwd_hint));
                    return;
                }
                // The length check comes first so a wrong length gets its own message: "abc12"
                // fails here, while "abc12!" passes it and fails the pattern below.
                if (pwd.length() < 6 || pwd.length() > 12) {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.bank_capital_pwd_length_hint));
                    return;
                }

                // The pattern is anchored at both ends, so find() succeeds only when the whole
                // password is 6 to 12 letters or digits.
                String regex = "^[0-9a-zA-Z]{6,12}$";
                Pattern pattern = Pattern.compile(regex);

                Matcher matcher = pattern.matcher(pwd);
                if (!matcher.find()) {
                    UIUtil.showToastDialog(getActivity(), "密码只允许输入字母数字且长度为6-12位");
                    return;
                }
            }
        } else {
            if ("1".equals(toSecFlag)) {
                popBankDialog(true);
                return;
            }
        }
        capitalPwd = pwd;
        bankPwd = "";
        showLoadingDialog();
        // The same bank code rule as the dialog path: "0079" goes through the time check, others
        // commit directly.
        if (bankInfo != null && "0079".equals(bankInfo.getBankCode())) {
            verificationTime();
        } else {
            commitData(pwd, "");
        }
    }

    /*查询银行余额*/
    private void queryBankBalance(String capitalPwd, String bankPwd) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "300204");
        params.put("money_type", String.valueOf(coinIndex));
        if (bankBeans != null && bankIndex < bankBeans.size() && bankBeans.get(bankIndex) != null) {
            params.put("bank_code", bankBeans.get(bankIndex).bank_code);
            params.put("client_account", bankBeans.get(bankIndex).bank_account);
        } else {
            params.put("bank_code", "");
            params.put("client_account", "");
        }

        /*转账金额*/
        params.put("tranamt", etAmount.getRealNumber());
        String enCapitalPwd = null;
        String enBankPwd = null;
        try {
            //资金密码
            if (StringUtils.isNotEmpty(capitalPwd)) {
                enCapitalPwd = RSAUtils.rsaEncrypt(capitalPwd);
            }
            //银行密码
            if (StringUtils.isNotEmpty(bankPwd)) {
                enBankPwd = RSAUtils.rsaEncrypt(bankPwd);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //资金密码
        if (StringUtils.isNotEmpty(enCapitalPwd)) {
            params.put("fund_password", "encrypt_rsa:" + enCapitalPwd);
        } else {
            params.put("fund_password", enCapitalPwd);
        }
        if (StringUtils.isNotEmpty(enBankPwd)) {
            params.put("bank_password", "encrypt_rsa:" + enBankPwd);
        } else {
            params.put("bank_password", enBankPwd);
        }
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params,
                new INetCallback<QueryBankBalanceParser>() {
                    @Override
                    public void onOk(QueryBankBalanceParser res) {
                        if (res.getCode() == 0) {
                            String finalBalance = res.getFundeffect();
                            android.os.Message msg = new android.os.Message();
                            msg.what = QUERY_BANK_BANLANCE;
                            msg.obj = finalBalance;
                            mHandler.sendMessage(msg);
                        } else {
                            android.os.Message msg = new android.os.Message();
                            msg.what = QUERY_BANK_BANLANCE_ERROR;
                            msg.obj = res.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFail(QueryBankBalanceParser response) {
                        android.os.Message msg = new android.os.Message();
                        msg.what = QUERY_BANK_BANLANCE_ERROR;
                        msg.obj = response.getMsg();
                        mHandler.sendMessage(msg);
                    }
                }, new QueryBankBalanceParser());
    }

    /**
     * 转出到银行时判断时间是否在交易日
     */
    private void verificationTime() {
        mViewModel.verificationTime();
    }

    /*提交转账*/
    private void commitData(String capitalPwd, String bankPwd) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "300202");
        params.put("money_type", String.valueOf(coinIndex));
        if (bankBeans != null && bankIndex < bankBeans.size() && bankBeans.get(bankIndex) != null) {
            params.put("bank_code", bankBeans.get(bankIndex).bank_code);
            params.put("client_account", bankBeans.get(bankIndex).bank_account);
        } else {
            params.put("bank_code", "");
            params.put("client_account", "");
        }
        /*转账金额*/
        params.put("tranamt", etAmount.getRealNumber());
        String enCapitalPwd = null;
        String enBankPwd = null;
        try {
            //资金密码
            if (StringUtils.isNotEmpty(capitalPwd)) {
                enCapitalPwd = RSAUtils.rsaEncrypt(capitalPwd);
            }
            //银行密码
            if (StringUtils.isNotEmpty(bankPwd)) {
                enBankPwd = RSAUtils.rsaEncrypt(bankPwd);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //资金密码
        if (StringUtils.isNotEmpty(enCapitalPwd)) {
            params.put("fund_password", "encrypt_rsa:" + enCapitalPwd);
        } else {
            params.put("fund_password", enCapitalPwd);
        }
        if (StringUtils.isNotEmpty(enBankPwd)) {
            params.put("bank_password", "encrypt_rsa:" + enBankPwd);
        } else {
            params.put("bank_password", enBankPwd);
        }
        if (isTransferOut) {
            params.put("transfer_direction", "1");
        } else {
            params.put("transfer_direction", "0");
        }
        // 日志中不记录密码
        final HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("fund_password");
        logParams.remove("bank_password");
        // Start time for costTime, the milliseconds between sending and the callback.
        final long timeStart = System.currentTimeMillis();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params,
                new INetCallback<CommitTransferParser>() {
                    @Override
                    public void onOk(CommitTransferParser res) {
                        // Code 0 posts the serial number, which the handler still checks for
                        // emptiness; any other code posts COMMIT_DATA_ERROR.
                        if (res.getCode() == 0) {
                            String serailNo = res.getSerailNo();
                            android.os.Message msg = new android.os.Message();
                            msg.what = COMMIT_DATA;
                            msg.obj = serailNo;
                            mHandler.sendMessage(msg);
                        } else {
                            android.os.Message msg = new android.os.Message();
                            msg.what = COMMIT_DATA_ERROR;
                            msg.obj = res.getMsg();
                            mHandler.sendMessage(msg);
                        }
                        long costTime = System.currentTimeMillis() - timeStart;
                        String result = "";
                        if (res != null && res.getData() != null) {
                            result = res.getData().toString();
                        }
                        LogUtil.sendLog("300202", costTime, res.getMsg(), NetUtils.getTradeUrl(), logParams.toString(), result);
                    }

                    @Override
                    public void onFail(CommitTransferParser response) {
                        long costTime = System.currentTimeMillis() - timeStart;
                        String result = "";
                        if (response != null && response.getData() != null) {
                            result = response.getData().toString();
                        }
                        LogUtil.sendLog("300202", costTime, response.getMsg(), NetUtils.getTradeUrl(), logParams.toString(), result);

                        android.os.Message msg = new android.os.Message();
                        msg.what = COMMIT_DATA_ERROR;
                        msg.obj = response.getMsg();
                        mHandler.sendMessage(msg);
                    }
                }, new CommitTransferParser());
    }

    /*提示流水号*/
    private void popToastDialog(String serailNo) {
        if (!isAdded()) {
            return;
        }
        DialogUtil.createConfirmDialogNoTitle(getActivity(), getString(R.string.bank_commit_serail_no, serailNo), new CustomConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onButtonClick() {
            }
        }).show();
    }

    /**
     * Shows or hides the rows for the current direction. Rows that hang on the bank info flags
     * (bank balance row, capital password row) are left to setBankStatus.
     */
    private void updateLayout() {
        if (isTransferOut == false) {
            // 转入到证券
            llIntroduction.setVisibility(View.GONE);
            capitalPwdLayout.setVisibility(View.GONE);
            commitBtn.setText("转入证券");
            setHint("请输入转账金额");
            // In bank-to-securities mode the "all" link shows only when tvBalance holds a balance
            // with no '*' in it; empty text also hides it.
            if (TextUtils.isEmpty(tvBalance.getText().toString())) {
                tvBalanceAll.setVisibility(View.GONE);
            } else {
                if (tvBalance.getText().toString().contains("*")) {
                    tvBalanceAll.setVisibility(View.GONE);
                } else {
                    tvBalanceAll.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 转入到银行
            lLBankBalance.setVisibility(View.GONE);
            commitBtn.setText("转入银行");
            llTips.setVisibility(View.GONE);
            llIntroduction.setVisibility(View.VISIBLE);
            tvBalanceAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * false clears both amount and password; true keeps the amount and clears only the password.
     */
    private void resetLayout(boolean isReset) {
        if (isReset == false) {
            etAmount.setText("");
        }
        capitalET.setText("");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picked position becomes bankIndex; the bank list is then reloaded and its reply
        // keeps this index when it is still in range.
        bankIndex = position;
        bankWindow.dismiss();
        setBankLayout();
        queryAccount();
    }

    /**
     * Calling it while the dialog is already showing does nothing.
     */
    @Override
    protected void showLoadingDialog() {
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(getActivity());
            progressDlg.setMessage("加载中...");
        }
        if (progressDlg != null && !progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    @Override
    protected void dismissLoadingDialog() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    /**
     * In bank-to-securities mode checkRemain "0" hides the bank balance row; in securities-to-bank
     * mode toBankFlag "0" hides the capital password input, and any other value shows it.
     */
    private void setBankStatus() {
        if (!isTransferOut) {
            //	查询银行余额标识	[ 1:需要查询 0:不需要查询 ] 为0不需要查询不展示余额文字描述
            if ("0".equals(checkRemain)) {
                lLBankBalance.setVisibility(View.GONE);
            } else {
                lLBankBalance.setVisibility(View.VISIBLE);
            }
        } else {
            if ("0".equals(toBankFlag)) {
                capitalPwdLayout.setVisibility(View.GONE);
            } else {
                capitalPwdLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The capital password is cleared whenever the fragment pauses, so it is not kept after
        // the user leaves the screen.
        capitalET.setText("");
    }
}
