/*
 * Drives a screen for lending a national-debt bond: the user enters a lend rate and an amount,
 * sees the estimated income and fee, confirms in a dialog, and the order is sent as function
 * 301501 with direction 1. On view creation it reads the NationalBondBean from the arguments,
 * wires the views, then fires four requests: account info for the order, the five-level quote, the
 * usable balance and the price limits. While the screen is resumed a Timer refreshes the quote,
 * and progress-icon changes go through mHandler. The usable balance kept in totalMoney feeds both
 * the displayed maximum and the keyboard shortcut keys, which arrive as EventBus OnKeyboardEvent
 * objects.
 */
package com.obdatro.imaster.bond;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.event.OnKeyboardEvent;
import com.obdatro.imaster.market.fastTrade.FastTradeNetInterface;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.TradeActivity;
import com.obdatro.imaster.trade.stockHolding.MoneyParser;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.trade.stockbuy.beans.CommitBean;
import com.obdatro.imaster.trade.stockbuy.beans.StockPriceBean;
import com.obdatro.imaster.trade.stockbuy.parser.CommitParser;
import com.obdatro.imaster.trade.stockbuy.parser.StockEntrustParser;
import com.obdatro.imaster.trade.stockbuy.views.BondFiveLevelPriceView;
import com.obdatro.imaster.trade.stockbuy.views.StockInputView;
import com.obdatro.imaster.ui.views.BaseTitleWithProgress;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.aqf.bean.NationalBondBean;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.requests.Request20003;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Implements OnClickListener for the help, cancel and query controls; the lend button uses a
 * separate NoDoubleClickListener.
 */
public class NationDebtTradeFragment extends SupportFragment implements View.OnClickListener {

    /**
     * Sent as entrust_bs in commitOrder, so every order from this screen goes out with direction
     * 1.
     */
    private static final int ENTRUST_TYPE_SELL = 1;

    /**
     * Decimal places for rates in the input box and the five-level view; every caller passes it to
     * getFiveLevelPrice.
     */
    private int scale = 3;

    /**
     * Amounts are rounded down to multiples of this in setMaxLendAmount and calculateMoney, so
     * 12345.67 becomes 12000; initObjects resets it to 1000 before the views are wired.
     */
    public int tradeUnit = 1000;
    
    /**
     * Empty until getCommitInfo succeeds; commitOrder sends whatever value it holds at that
     * moment.
     */
    public String mCurStockAccount = "";

    /**
     * The confirm callback divides the entered amount by this to get the order quantity, so 5000
     * becomes 50.
     */
    public static int FACE_VALUE = 100; //面值

    private BaseTitleWithProgress baseTitleWithProgress;
    private TextView moneyUsingTimeTv;
    private ImageView imgHelp;
    private NationalDebtScheduleView debtScheduleTv;
    private LendAmountEdittext amountEditText;
    private TextView stockCodeTv;
    private TextView priceLeftTv;
    private TextView priceRightTv;
    private TextView availableMoneyTv;
    private TextView estimateProfitTv;
    private TextView poundageTv;
    private TextView moneyUnitTv;
    private Button lendBtn;
    private RelativeLayout cancelBtn;
    private RelativeLayout queryBtn;

    private Timer timer;
    private StockInputView priceInputView;
    /**
     * Read from the arguments under "bondBean"; most methods dereference it, and initViews wires
     * nothing while it is null.
     */
    private NationalBondBean bondBean;
    /**
     * Set by getCommitInfo; commitCheck refuses to submit while it is null, and commitOrder takes
     * exchange_type from it.
     */
    private CommitBean commitBean;
    /**
     * First fund account returned by getUsefulMoney; setMaxLendAmount reads its enable balance.
     */
    public TradeFundAccountBean tradeFundAccountBean;
    private BondFiveLevelPriceView fiveLevelPriceView;

    /**
     * Kept as a field so the first quote can auto-fill the rate through the same path as a tap in
     * the five-level view.
     */
    private BondFiveLevelPriceView.OnPriceSelected onPriceSelected;

    /**
     * Text colors for the income and fee labels: RED for a positive value, GRAY when the value is
     * clamped to zero.
     */
    private int RED;
    private int GRAY;

    /**
     * Message codes that mHandler turns into showing or hiding the title progress icon.
     */
    private static final int SHOW_PROGRESS_ICON = 1000;
    private static final int HIDE_PROGRESS_ICON = 1001;

    /**
     * Usable balance from the last setMaxLendAmount; calculateMoney splits it for the keyboard
     * shortcuts, and it stays 0 until the balance request returns.
     */
    private double totalMoney = 0;

    /**
     * Eleven labels: five lend levels, a "--" divider at index 5, then five borrow levels;
     * attached to every quote bean before the five-level view shows it.
     */
    public final String[] lables = new String[]{
            "借出5", "借出4", "借出3", "借出2", "借出1", "--",
            "借入1", "借入2", "借入3", "借入4", "借入5",
    };

    /**
     * Created without a Looper argument, so it delivers on the thread that builds the fragment;
     * getFiveLevelPrice also runs on the Timer thread, so it toggles the progress icon by posting
     * here instead of touching the view.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PROGRESS_ICON:
                    baseTitleWithProgress.showHideProgress(true);
                    break;
                case HIDE_PROGRESS_ICON:
                    baseTitleWithProgress.showHideProgress(false);
                    break;
            }
        }
    };

    public NationDebtTradeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers only once even if the view is recreated; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Must run before initViews and initNet, which both read the bondBean it loads.
        initObjects();
        View view = inflater.inflate(com.obdatro.imaster.R.layout.fragment_nation_debt_trade, container, false);
        initViews(view);
        // Requests start only after the views exist, since their callbacks write into them.
        initNet();
        return view;
    }

    private void initObjects() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            bondBean = (NationalBondBean) bundle.getSerializable("bondBean");
        }
        tradeUnit = 1000;
    }

    private void initViews(View view) {
        // With no view or bond every view field stays null and no listener is set.
        if (view == null || bondBean == null)
            return;
        RED = getResources().getColor(com.obdatro.imaster.R.color.color_red_auxiliary);
        GRAY = getResources().getColor(com.obdatro.imaster.R.color.text_color_gray_auxiliary);
        baseTitleWithProgress = (BaseTitleWithProgress) view.findViewById(R.id.baseTitleWithProgress);
        moneyUsingTimeTv = (TextView) view.findViewById(com.obdatro.imaster.R.id.money_using_time_tv);
        imgHelp = (ImageView) view.findViewById(com.obdatro.imaster.R.id.img_help);
        debtScheduleTv = (NationalDebtScheduleView) view.findViewById(com.obdatro.imaster.R.id.national_debt_schedule_view);
        amountEditText = (LendAmountEdittext) view.findViewById(R.id.lend_amount_edittext);
        stockCodeTv = (TextView) view.findViewById(R.id.stock_code_tv);

        priceLeftTv = (TextView) view.findViewById(R.id.tv_price_left);
        priceRightTv = (TextView) view.findViewById(R.id.tv_price_right);

        availableMoneyTv = (TextView) view.findViewById(R.id.available_money_tv);
        estimateProfitTv = (TextView) view.findViewById(R.id.estimate_profit_tv);
        poundageTv = (TextView) view.findViewById(R.id.poundage_tv);
        moneyUnitTv = (TextView) view.findViewById(R.id.money_unit_tv);
        lendBtn = (Button) view.findViewById(com.obdatro.imaster.R.id.lend_button);
        cancelBtn = (RelativeLayout) view.findViewById(com.obdatro.imaster.R.id.cancel_btn);
        queryBtn = (RelativeLayout) view.findViewById(com.obdatro.imaster.R.id.query_btn);

        priceInputView = (StockInputView) view.findViewById(com.obdatro.imaster.R.id.stock_price);
        fiveLevelPriceView = (BondFiveLevelPriceView) view.findViewById(R.id.five_price_view);

        imgHelp.setOnClickListener(this);
        baseTitleWithProgress.setTitleContent("借出");
        baseTitleWithProgress.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        baseTitleWithProgress.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title button forces a quote refresh; passing true keeps the current
                // rate instead of auto-selecting one.
                getFiveLevelPrice(bondBean.getCode(), bondBean.getMarket(), true, scale);
            }
        });
        priceInputView.setType(StockInputView.Type.TYPE_SELL);
        priceInputView.setHint("借出利率");
        priceInputView.setMinTradePaddingTop(2);
        priceInputView.setButtonPadding(8, 4, 8, 2);
        priceInputView.setMinTradePrice(0.005);
        // Starts the rate at the bond's own rate with three decimals, then moves the cursor to the
        // end, ignoring any failure there.
        priceInputView.setText(bondBean.getRate(), scale);
        try {
            priceInputView.getEditText().setSelection(priceInputView.getEditText().getText().toString().length());
        } catch (Exception e) {

        }
        onPriceSelected = new OnPriceSelectListener();
        fiveLevelPriceView.setOnPriceSelectedListener(onPriceSelected);
        debtScheduleTv.setDates(bondBean.getStartDay(), bondBean.getUseableDay(), bondBean.getWithdrawDay());
        // Shown as "code(name)" only when both values exist; otherwise the label keeps its layout
        // text.
        if (bondBean.getCode() != null && bondBean.getName() != null)
            stockCodeTv.setText(bondBean.getCode() + "(" + bondBean.getName() + ")");

        moneyUsingTimeTv.setText(bondBean.getDays() + "");

        amountEditText.setMoneyUnit(tradeUnit);
        lendBtn.setOnClickListener(commitBtnListener);
        queryBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // Each rate edit re-runs the income estimate with the current amount, using "0.00" when
        // the amount is empty, then puts the cursor back at the end.
        priceInputView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (amountEditText != null && amountEditText.getEditText() != null) {
                    String lendAmount = amountEditText.getEditText().getText().toString();
                    if (!StringUtils.isEmpty(lendAmount))
                        CalculateAnticipatedIncome(editable.toString(), lendAmount);
                    else
                        CalculateAnticipatedIncome(editable.toString(), "0.00");
                    priceInputView.getEditText().setSelection(editable.toString().length());
                }
            }
        });
        // Each amount edit re-runs the income estimate, using "0.00" when the rate is empty, and
        // recomputes the fee.
        amountEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (priceInputView != null && priceInputView.getEditText() != null) {
                    String lendRate = priceInputView.getEditText().getText().toString();
                    if (!StringUtils.isEmpty(lendRate))
                        CalculateAnticipatedIncome(lendRate, editable.toString());
                    else
                        CalculateAnticipatedIncome("0.00", editable.toString());
                    // The fee depends only on the amount, so only this watcher updates it.
                    CalculatePoundage(editable.toString());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Refreshes quotes every 2000 ms, starting after a 2000 ms delay, on the Timer's own
        // thread. It only runs while the capital account is logged in. onResume cancels any
        // earlier Timer before creating a new one, and onStop cancels it, so only one runs at a time.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (AccountInfoUtil.isCapitalLogin(getActivity())) {
                    getFiveLevelPrice(bondBean.getCode(), bondBean.getMarket(), true, scale);
                }
            }
        }, 2000, 2000);
    }

    private void initNet() {
        // Four first-load requests; getFiveLevelPrice gets false here so the first quote
        // auto-fills the rate, and commitCheck blocks submits until getCommitInfo's result
        // arrives.
        getCommitInfo();//获取beans
        getFiveLevelPrice(bondBean.getCode(), bondBean.getMarket(), false, scale);
        getUsefulMoney();
        getStockInfo(bondBean.getCode(), bondBean.getMarket());
    }

    private void getStockInfo(String stockCode, String stockMarket) {
        // Fetches the upper and lower price limits with Request26000; kvs maps each bean field to
        // its position in the "22:24:45:46" field list, so both must keep the same order.
        final Map<String, Integer> kvs = new HashMap<>();
        kvs.put("stkName", 0);
        kvs.put("stkCode", 1);
        kvs.put("upPrice", 2);
        kvs.put("downPrice", 3);

        Parameter parameter = new Parameter();

        parameter.addParameter("stock_list", stockMarket + ":" + stockCode);
        parameter.addParameter("field", "22:24:45:46");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26000(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // Drops the result when isAlive() reports false, so views are not updated after
                // the fragment goes away.
                if (!isAlive())
                    return;
                ArrayList<StockBean> list = bundle.getParcelableArrayList("Request26000");
                // Only a single-stock result is used; an empty or longer list changes nothing.
                if (list == null || list.size() != 1)
                    return;
                StockBean bean = list.get(0);
                if (bean == null)
                    return;
                String upPrice = bean.upPrice;
                String downPrice = bean.downPrice;

                // The upper limit goes to the right label and the lower one to the left, each
                // trimmed to three decimals; empty values leave the labels as they were.
                if (!StringUtils.isEmpty(upPrice) && priceRightTv != null) {
                    priceRightTv.setText(Arith.keep3Decimal(upPrice));
                }
                if (!StringUtils.isEmpty(downPrice) && priceLeftTv != null) {
                    priceLeftTv.setText(Arith.keep3Decimal(downPrice));
                }
            }

            // Errors are ignored and the limit labels keep their previous text.
            @Override
            protected void onInternalError(Context context, Bundle bundle) {

            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {

            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {

            }
        }, kvs, StockBean.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_help:
                // Help opens a web page under the base URL from NetUtils.
                WebViewActivity.start(getActivity(), NetUtils.getBaseUrl() + "sysstatic/nationaldebt", "国债宝介绍");
                break;
            case R.id.cancel_btn:
                // Cancel and query both need a capital-account login; without it the login page
                // opens and nothing else happens.
                if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
                    AccountUtils.loginJumpPage(getActivity(), null, true);
                    return;
                }
                TradeActivity.open(getActivity(), 3);
                break;
            case R.id.query_btn:
                if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
                    AccountUtils.loginJumpPage(getActivity(), null, true);
                    return;
                }
                NationalBondHistoryActivity.open(getActivity());
                break;
        }
    }

    /**
     * NoDoubleClickListener filters repeated taps before showCommitDlg runs.
     */
    NoDoubleClickListener commitBtnListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            showCommitDlg();
        }
    };

    /**
     * Reads the rate from getCurPrice and the amount text, validates them, then shows the confirm
     * dialog; the lend button stays disabled until the dialog's right button or the order response
     * enables it again.
     */
    public void showCommitDlg() {
        String commitPrice = "" + priceInputView.getCurPrice();
        String commitVolume = "0";
        // The amount stays "0" when the field is missing, which commitCheck then rejects as not
        // above zero.
        if (amountEditText != null && amountEditText.getEditText() != null) {
            EditText editText = amountEditText.getEditText();
            if (editText != null) {
                commitVolume = editText.getText().toString();
            }
        }
        if (commitCheck(commitPrice, commitVolume)) {
            final NationalDebtConfirmDialog dialog = DialogUtil.createNationalDebtConfirmDialog(getActivity(),
                    bondBean.getName(), bondBean.getCode(), commitVolume,
                    commitPrice + "%", "借出?", new NationalDebtConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onLeftClick() {
                            if (priceInputView != null && priceInputView.getEditText() != null) {
                                // The order uses the rate text and amount read again at confirm
                                // time, not the values shown in the dialog.
                                String commitPrice = priceInputView.getEditText().getText().toString();
                                long commitVolume = 0;
                                if (amountEditText != null && amountEditText.getEditText() != null) {
                                    // Integer division by FACE_VALUE turns the amount into a
                                    // quantity, so 5050 becomes 50 and the remainder is dropped;
                                    // unparseable text gives 0.
                                    commitVolume = Arith.toLong(amountEditText.getEditText().getText().toString(), 0) / FACE_VALUE;//以张为单位
                                }
                                commitOrder(bondBean.getCode(), bondBean.getType() + "", commitPrice, commitVolume + "");
                            }
                        }

                        @Override
                        public void onRightClick() {
                            lendBtn.setEnabled(true);
                        }
                    });
            // Non-cancelable, so back presses and outside taps cannot dismiss it while the lend
            // button is disabled.
            dialog.setCancelable(false);
            dialog.show();
            // Blocks another submit until onRightClick or the order response enables the button
            // again.
            lendBtn.setEnabled(false);
        }
    }

    /**
     * 国债提交参数检查
     */
    private boolean commitCheck(String commitPrice, String commitVolume) {
        // Checks in order: rate present, amount present, amount a positive whole number, then
        // account info loaded; the first failure shows a message and returns false. An amount like
        // "1000.5" fails Long.parseLong and lands in the catch with the enter-amount message.
        if (TextUtils.isEmpty(commitPrice)) {
            UIUtil.showToastDialog(getActivity(), "请输入借出利率");
            return false;
        }
        if (TextUtils.isEmpty(commitVolume)) {
            UIUtil.showToastDialog(getActivity(), "请输入借出金额");
            return false;
        }
        try {
            if (Long.parseLong(commitVolume) <= 0) {
                UIUtil.showToastDialog(getActivity(), "借出金额必须大于0");
                return false;
            }
            // Without the commit info there is no stock account or exchange type for the order.
            if (commitBean == null) {
                UIUtil.showToastDialog(getActivity(), "没有主股东代码");
                return false;
            }
        } catch (Exception e) {
            UIUtil.showToastDialog(getActivity(), "请输入借出金额");
            return false;
        }
        return true;
    }

    /**
     * Posts function 301501 with the stock account, direction, exchange type, code, the rate as
     * entrust_price and the quantity as entrust_amount; either outcome shows the server message,
     * logs the timing with request and response, and re-enables the lend button.
     */
    public void commitOrder(String stock_code, String stock_type, String commitPrice, String commitVolume) {

        HashMap params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301501");

        params.put("stock_account", mCurStockAccount);
        params.put("entrust_bs", "" + ENTRUST_TYPE_SELL);
        // exchange_type is left out when the commit info has not arrived.
        if (commitBean != null)
            params.put("exchange_type", commitBean.exchange_type);
        params.put("stock_code", stock_code);
        params.put("entrust_price", commitPrice);
        params.put("entrust_amount", commitVolume);

        // Start time for the duration that LogUtil records.
        final long timeStart = System.currentTimeMillis();
        final String netUrl = NetUtils.getTradeUrl();
        NetUtils.doVolleyRequest(netUrl, params, new INetCallback<StockEntrustParser>() {
            @Override
            public void onOk(StockEntrustParser bean) {
                if (!isAlive())
                    return;
                lendBtn.setEnabled(true);
                // Code 0 is success, and its message shows only when a result object came back;
                // any other code shows the server message, or the generic network error text when
                // that is empty.
                if (bean.getCode() == 0) {
                    if (bean.getResult() != null)
                        UIUtil.showToastDialog(getActivity(), bean.getMsg());
                } else {
                    if (com.torvotra.utils.StringUtils.isNotEmpty(bean.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), bean.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }

                long timePass = System.currentTimeMillis();
                String respond = bean == null || bean.getData() == null ? "" : bean.getData().toString();
                LogUtil.sendLog("301501", timePass - timeStart, bean.getMsg(), netUrl, params.toString(), respond);

                // After a response both the account info and the usable balance are fetched again,
                // so the shown maximum follows the new order.
                getCommitInfo();
                getUsefulMoney();
            }

            @Override
            public void onFail(StockEntrustParser bean) {
                // Only a missing activity stops the failure handling; the lend button is
                // re-enabled after the message.
                if (getActivity() == null) {
                    return;
                }

                long timePass = System.currentTimeMillis();
                String respond = bean == null || bean.getData() == null ? "" : bean.getData().toString();
                LogUtil.sendLog("301501", timePass - timeStart, bean.getMsg(), netUrl, params.toString(), respond);
                if (com.torvotra.utils.StringUtils.isNotEmpty(bean.getMsg())) {
                    UIUtil.showToastDialog(getActivity(), bean.getMsg());
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
                lendBtn.setEnabled(true);
            }
        }, new StockEntrustParser());
    }

    /**
     * 发送消息
     */
    private void sendMessage(int messageId) {
        Message msg = new Message();
        msg.what = messageId;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Shared by taps in the five-level view and the auto-select after the first quote; prices at
     * or below 0.001 are ignored, so a zero level never overwrites the rate.
     */
    class OnPriceSelectListener implements BondFiveLevelPriceView.OnPriceSelected {
        @Override
        public void onPriceSelected(double price, long volume) {
            if (price > 0.001) {
                if (priceInputView != null) {
                    priceInputView.setText(price, scale);
                }
            }
        }
    }

    /**
     * 获取五档行情
     *
     * @param alive false 时自动选中中间档价格
     */
    public void getFiveLevelPrice(String id, String exchange, boolean alive, final int scale) {
        // Shows the progress icon first; the response callbacks hide it.
        sendMessage(SHOW_PROGRESS_ICON);

        if (TextUtils.isEmpty(id))
            return;

        String stock_code = id;

        // For HK codes, when the protocol config is "1", a leading '0' is added, so "700" is
        // requested as "0700".
        if (exchange.equals("HK") && "1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL")))
            stock_code = '0' + id;
        final boolean autoSelect = alive;

        // Field id lists for ten prices, ten volumes and the previous close, mapped into
        // StockPriceBean.
        final HashMap<String, Object> kvs = new HashMap<>();
        kvs.put("priceList", "6,7,8,9,10,16,17,18,19,20");
        kvs.put("amontList", "11,12,13,14,15,21,22,23,24,25");
        kvs.put("yesterdayPrice", 26);

        Parameter parameter = new Parameter();
        parameter.addParameter("stock_list", exchange + ":" + stock_code);

        ThinkiveInitializer.getInstance().getScheduler().start(new Request20003(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle resultMap) {
                if (!isAlive())
                    return;
                sendMessage(HIDE_PROGRESS_ICON);
                StockPriceBean stockBean = resultMap.getParcelable("Request20003");
                // Labels are attached before the view renders the bean.
                stockBean.lables = lables;

                if (fiveLevelPriceView != null)
                    fiveLevelPriceView.setPriceInfo(stockBean, scale);

                // Only a load with alive false copies a price into the rate box: the priceList
                // entry at index 5, either a String other than empty or "--", or a Double, and
                // only above 0.001. Timer refreshes pass true, so a rate the user typed is kept.
                if (!autoSelect) {//自动选择价格
                    Object objPrice = stockBean.priceList.get(5);
                    if (objPrice instanceof String) {
                        String temPrice = (String) objPrice;
                        if(!TextUtils.isEmpty(temPrice) && !"--".equals(temPrice)) {
                            Double price = Arith.toDouble(objPrice);
                            if (price > 0.001) {
                                onPriceSelected.onPriceSelected(price, 0);
                            }
                        }
                    } else if (objPrice instanceof Double) {
                        Double price = (Double) objPrice;
                        if (price > 0.001) {
                            onPriceSelected.onPriceSelected(price, 0);
                        }
                    }

                }
            }

            @Override
            protected void onInternalError(Context context, Bundle resultMap) {
                // Each error path hides the progress icon and leaves the shown quote unchanged.
                sendMessage(HIDE_PROGRESS_ICON);
            }

            @Override
            protected void onServerError(Context context, Bundle resultMap) {
                sendMessage(HIDE_PROGRESS_ICON);
            }

            @Override
            protected void onNetError(Context context, Bundle resultMap) {
                sendMessage(HIDE_PROGRESS_ICON);
            }
        }, kvs, StockPriceBean.class));
    }

    /**
     * Requests the fund balance; on code 0 the first account is stored and the maximum refreshed,
     * otherwise the server message is shown. Failures are ignored and totalMoney keeps its value.
     */
    public void getUsefulMoney() {

        FastTradeNetInterface.getUsefulMoney(getActivity(), new INetCallback<MoneyParser>() {
            @Override
            public void onOk(MoneyParser moneyParser) {
                if (moneyParser.getCode() == 0) {
                    List<TradeFundAccountBean> fundAccountBeanList = moneyParser.getFundAccountList();
                    if (fundAccountBeanList != null && fundAccountBeanList.size() > 0) {
                        // Only the first account in the list is used.
                        TradeFundAccountBean tradeFundAccountBean = fundAccountBeanList.get(0);
                        NationDebtTradeFragment.this.tradeFundAccountBean = tradeFundAccountBean;
                        setMaxLendAmount();
                    }
                } else {
                    if (moneyParser == null || moneyParser.getMsg() == null || getActivity() == null)
                        return;
                    ToastUtils.Toast(getActivity(), moneyParser.getMsg());
                }
            }

            @Override
            public void onFail(MoneyParser moneyParser) {
            }
        });
    }

    /**
     * Shortcut keys fill the amount with a share of totalMoney: -101 the whole, -102 half, -103 a
     * third, -104 a quarter, each rounded down to tradeUnit. Any other key code writes "0".
     */
    public void onEvent(OnKeyboardEvent event) {
        String straVolume = "0";
        switch (event.getKeyCode()) {
            case -104:
                straVolume = calculateMoney(4);
                break;
            case -103:
                straVolume = calculateMoney(3);
                break;
            case -102:
                straVolume = calculateMoney(2);
                break;
            case -101:
                straVolume = calculateMoney(1);
                break;
            default:
                break;
        }
        if (amountEditText != null) {
            EditText editText = amountEditText.getEditText();
            if (editText != null) {
                editText.setText(straVolume);
                editText.setSelection(straVolume.length());
            }
        }
    }

    /**
     * Divides totalMoney by type and drops the remainder below tradeUnit: 12345.6 with type 2
     * gives 6172.8, minus 172.8, so "6000". A zero or negative balance gives "0".
     */
    private String calculateMoney(int type) {
        double calMoney = totalMoney / type;
        double straPrice = totalMoney / type;
        long calVolume = (long) (straPrice - straPrice % tradeUnit);
        if (calMoney / tradeUnit > 0) {
            return calVolume + "";
        }
        return "0";
    }

    /**
     * Fetches account info for the bond's code and market; success stores the bean and its
     * stock_account for commitOrder. Failures are ignored, so commitCheck keeps blocking submits.
     */
    public void getCommitInfo() {
        FastTradeNetInterface.getCommitInfo(getActivity(), bondBean.getCode(), bondBean.getMarket(),
                new INetCallback<CommitParser>() {
                    @Override
                    public void onOk(CommitParser commitParser) {
                        commitBean = commitParser.getResult();
                        if (commitBean != null) {
                            mCurStockAccount = commitBean.stock_account;
                        }
                    }

                    @Override
                    public void onFail(CommitParser commitParser) {

                    }
                });
    }


    /**
     * Estimates income with NationalBondServiceImpl.calExpectIncome from the bond, rate and
     * amount; a positive result shows in red with two decimals, zero or less shows 0.00 in gray.
     * Any exception leaves the label unchanged.
     */
    public void CalculateAnticipatedIncome(String lendRate, String lendAmount) {
        if (bondBean == null)
            return;
        try {
            double lendRateF = Arith.toDouble(lendRate);
            double lendAmountF = Arith.toDouble(lendAmount);
            double anticipatedIncome = NationalBondServiceImpl.calExpectIncome(bondBean, lendRateF, lendAmountF);
            if (anticipatedIncome > 0.0) {
                estimateProfitTv.setTextColor(RED);
            } else {
                anticipatedIncome = 0.0;
                estimateProfitTv.setTextColor(GRAY);
            }
            lendAmount = Arith.keep2Decimal(anticipatedIncome);
            estimateProfitTv.setText(lendAmount);
        } catch (Exception e) {

        }
    }

    /**
     * The fee is amount times the bond's fee rate, raised to the bond's minimum fee when an amount
     * is entered: with a fee rate of 0.0001, 10000 gives 1.0 and a minimum fee of 5 lifts it to
     * 5.00. An empty amount gives 0.00 in gray; returns the text, or "" if anything throws.
     */
    public String CalculatePoundage(String lendAmount) {
        String poundage = "";
        try {
            double poundageF = Arith.toDouble(lendAmount);
            poundageF *= bondBean.getFeeRate();
            if (StringUtils.isEmpty(lendAmount))
                poundageF = 0.0;
            else
                poundageF = Math.max(bondBean.getMinFee(), poundageF);
            if (poundageF > 0.0) {
                poundageTv.setTextColor(RED);
            } else if (poundageF <= 0.0) {
                poundageF = 0.0;
                poundageTv.setTextColor(GRAY);
            }
            poundage = Arith.keep2Decimal(poundageF);
            poundageTv.setText(poundage);
        } catch (Exception e) {
        }
        return poundage;
    }

    //设置最大可借出金额
    public void setMaxLendAmount() {
        // Parses the enable balance into totalMoney, then shows it rounded down to a tradeUnit
        // multiple: 12345.67 shows 12000 and 800 shows 0. A zero or negative balance shows "0".
        if (tradeFundAccountBean != null && availableMoneyTv != null) {
            String enableBalance = tradeFundAccountBean.getEnableBalance();
            totalMoney = Double.parseDouble(enableBalance);
            if (totalMoney / tradeUnit > 0) {
                moneyUnitTv.setText("元");
                long maxLendAmount = (long) (totalMoney - totalMoney % tradeUnit);
                availableMoneyTv.setText("" + maxLendAmount);
            } else {
                moneyUnitTv.setText("元");
                availableMoneyTv.setText("0");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the screen cancels the quote Timer; onResume creates a fresh one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Also cancels the Timer if one still exists after onStop.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
