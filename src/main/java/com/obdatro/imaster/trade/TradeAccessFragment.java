/*
 * Runs the trade home screen. It builds a grid of entry tiles and lists of entries from a JSON
 * layout, which comes from a cached file, then a bundled asset, and is later replaced by a server
 * copy. Taps go through a login gate chosen by each entry's account type, then to a router keyed
 * by action and route. While the capital account is logged in and the page is shown, it polls
 * today's profit figures into the top child fragment. It also caches bank-custody status, reserve
 * info and OTC holdings for later taps. The fields clickIndex and pageParams carry a pending
 * navigation that refreshViews replays once the capital account is logged in.
 */
package com.obdatro.imaster.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.basics.dot.Dot;
import com.obdatro.business.fund.ui.FundReitsSubscribeActivity;
import com.obdatro.business.trade.TradeContainerActivity;
import com.obdatro.business.trade.common.bean.AgreementBean;
import com.obdatro.business.trade.common.bean.RegisterAgreementBean;
import com.obdatro.business.trade.common.bean.RegisterAgreementParser;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.uikit.widget.SignAgreementDialog;
import com.obdatro.imaster.bjtrade.BjTradeHomeFragment;
import com.obdatro.imaster.bond.NationalBondActivity;
import com.obdatro.imaster.bondtrade.convert.ConvertResellBondFragment;
import com.obdatro.imaster.bondtrade.home.BondTradeHomeFragment;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.CapitalLogoutEvent;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.fund.FundMainActivity;
import com.obdatro.imaster.hktrade.home.HKTradeHomeFragment;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.otc.OtcHoldingActivity;
import com.obdatro.imaster.otc.bean.OtcDataBean;
import com.obdatro.imaster.private_fund.PrivateFundMainActivity;
import com.obdatro.imaster.private_fund.PrivateFundServerApi;
import com.obdatro.imaster.strade.STradeHomeFragment;
import com.obdatro.imaster.trade.banking.BankingTransferFragment;
import com.obdatro.imaster.trade.bean.HomeBean;
import com.obdatro.imaster.trade.convertibleBond.CnvBondApplyActivity;
import com.obdatro.imaster.trade.manage.TradeManageActivity;
import com.obdatro.imaster.trade.newStock.NewStockHomeActivity;
import com.obdatro.imaster.trade.tenderOffer.TenderOfferMainActivity;
import com.obdatro.imaster.trade.widget.ListItem;
import com.obdatro.imaster.trade.widget.TableItem;
import com.obdatro.imaster.ui.BaseTabInnerFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.FileUtils;
import com.obdatro.imaster.utils.JumpUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.BlockTradeActivity;
import com.torvotra.ui.common.CustomConfirmDialog;
import com.torvotra.ui.common.FundActivity;
import com.torvotra.ui.common.MarginTradingActivity;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.loan.myloan.LoanActivity;
import com.torvotra.ui.mine.LoginMarginTradeActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.services.NationalBondServiceImpl;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 交易首页
 */
public class TradeAccessFragment extends BaseTabInnerFragment implements View.OnClickListener {
    public static final int one_hundred_million = 100000000;
    public static final int REQ_CODE_LOGIN = 0x01;
    /**
     * Inflated once and reused by every later onCreateView, so the dynamically built trade entries
     * and bound click listeners survive view recreation.
     */
    private View root;
    /**
     * Child fragment looked up by id on each onCreateView; the polling listener pushes profit
     * figures into it and logout calls its refreshView.
     */
    private HomePageTopFragment topFragment;
    private View tradeHoldingBtn;
    private View tradeBuyBtn;
    private View tradeSellBtn;
    private View tradeCancelBtn;
    private View tradeHelperIv;
    private View gainedOrLossLay;
    private View loginOutCapital;
    private LinearLayout layoutTradeItems;
    private TradeFragment tradeFragment;
    /**
     * Cached login flags, re-read from AccountInfoUtil in refreshViews. toTradePage, toBankPage
     * and redirectBankePage read isCapitalLogin, so they act on the value from the last refresh or
     * logout rather than a fresh check.
     */
    private boolean isMasterLogin = false;
    private boolean isCapitalLogin;
    private boolean isPullingData = false;
    /**
     * Set only when the host activity implements ITradeFragmentCallback; handlePageParams skips
     * the bank-transfer switch when it is null.
     */
    private ITradeFragmentCallback callback;
    /**
     * Bean and view of the entry titled "银证转账", captured while parsing and while building list
     * views; updateBankingUI writes to them only once both exist.
     */
    private HomeBean yzzzBean;
    private ListItem yzzzItem;
    /**
     * Rows of entries: row 0 is drawn as a two-column grid, every later row as a vertical list.
     */
    private ArrayList<ArrayList<HomeBean>> homeList = new ArrayList<ArrayList<HomeBean>>();
    private View reserveLayout;
    private TextView reserveText, addressText;
    private boolean isHidden;
    /**
     * isReqThirdDepositSucess turns true after any server response to the custody query, and
     * isThirdDepositFail holds that response's outcome; together they let refreshViews reuse the
     * result instead of re-querying. Logout resets the first one.
     */
    private boolean isThirdDepositFail = false;
    private boolean isReqThirdDepositSucess = false;
    /**
     * OTC holding state written by queryHoldingList and read by toOtcPage. otcCode starts at 0, so
     * a tap before any response opens the holdings page with a null list and empty messages.
     */
    private String otcErrorMsg = "";
    private String otcDlgContent = "";
    private String otcRightsUrl = "";
    private String sumCapital;
    private ArrayList<OtcDataBean> applyStockList;
    private int otcCode = 0;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that built the
     * fragment; the profit listener uses it to touch topFragment there.
     */
    private Handler mHandler = new Handler();
    /**
     * Tab index to open from handlePageParams when not -1; toTradePage and most redirectPage
     * branches reset it to -1.
     */
    private int clickIndex = -1;
    private int newPosition = -1;
    /**
     * Pending navigation replayed by handlePageParams: either "bank_trans" or a JSON object whose
     * "type" picks the buy or sell tab.
     */
    private String pageParams;
    // 预设的交易界面item的配置文件
    private String defaultTradeItemsConfigFile = "trade_items_config.json";
    // 最新交易界面item的配置文件存放位置
    private String tradeItemsConfigFile = "";
    /**
     * Attaches an empty argument bundle; nothing is read from it here.
     */
    public static TradeAccessFragment newInstance() {
        Bundle args = new Bundle();
        TradeAccessFragment fragment = new TradeAccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * greenrobot EventBus throws if the same subscriber registers twice, hence the isRegistered
     * guard. Registration spans onCreate to onDestroy, so onEvent can run while the page is
     * hidden.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Pairs with the registration in onCreate; without it the bus would keep delivering to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Only the inflation is skipped on repeat calls. The config path, login flag, callback, top
     * fragment lookup, bond list fetch and trade time init all run again every time the view is
     * created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_trade_access, container, false);
        }
        // Location in app-private storage where configItem saves the server layout and
        // initTradeItems looks first.
        tradeItemsConfigFile = getContext().getFilesDir().getAbsolutePath() + "/trade_items_config.json";
        Log.e("trade_test","file path=" + tradeItemsConfigFile);
        FragmentActivity thisAct = getActivity();
        isMasterLogin = AccountInfoUtil.isMasterlLogin(thisAct);
        if (thisAct instanceof ITradeFragmentCallback) {
            callback = (ITradeFragmentCallback) thisAct;
        }
        // Requires the inflated layout to host a HomePageTopFragment under R.id.fragment_top; any
        // other fragment type there fails the cast.
        topFragment = ((HomePageTopFragment) getChildFragmentManager().findFragmentById(R.id.fragment_top));
        // Starts a bond list fetch each time the view is created; this class never reads the
        // result.
        NationalBondServiceImpl service = new NationalBondServiceImpl();
        service.getBondListFromNet(getContext(), null);
        TradeTimeUtils.initTradeTime(getContext());
        return root;
    }

    /**
     * Replays a pending navigation, with pageParams taking precedence over clickIndex. Example:
     * pageParams {"type":"buy"} with both accounts logged in opens tab 1, and any other type opens
     * tab 2; the field is cleared only after that succeeds. Without both logins the login page
     * opens and pageParams stays, so the next refreshViews retries. Malformed JSON is caught and
     * the field is left unchanged.
     */
    public void handlePageParams(String pageParams) {
        if (!TextUtils.isEmpty(pageParams) || clickIndex != -1) {
            boolean isMasterLogin = AccountInfoUtil.isMasterlLogin(getActivity());
            boolean isCapitalLogin = AccountInfoUtil.isCapitalLogin(getActivity());
            if (!TextUtils.isEmpty(this.pageParams)) {
                // Cleared before switching so the bank transfer page opens only once per request.
                if ("bank_trans".equals(this.pageParams)) {
                    this.pageParams = "";
                    BankingTransferFragment f = new BankingTransferFragment();
                    if (callback != null) {
                        callback.switchFragment(f);
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(pageParams);
                        String type = jsonObject.optString("type");
                        if (isMasterLogin && isCapitalLogin) {
                            if ("buy".equals(type)) {
                                toTradePage(1, pageParams);
                            } else {
                                toTradePage(2, pageParams);
                            }
                            this.pageParams = "";
                        } else {
                            AccountUtils.loginJumpPage(getActivity(), null, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Reached only when no pageParams is pending; toTradePage also resets clickIndex,
                // so the reset here just repeats that.
                if (clickIndex != -1) {
                    toTradePage(clickIndex, null);
                    clickIndex = -1;
                }
            }
        }
    }

    /**
     * Expects every listed id in fragment_trade_access; the trade_help view is wired up, but
     * onClick has no case for it, so its taps fall through to default. Item building starts last
     * because it needs layoutTradeItems.
     */
    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        tradeHoldingBtn = findView(R.id.trade_holding);
        tradeBuyBtn = findView(R.id.trade_buy);
        tradeSellBtn = findView(R.id.trade_sell);
        tradeCancelBtn = findView(R.id.trade_cancel);
        tradeHelperIv = findView(R.id.trade_help);
        gainedOrLossLay = findView(R.id.trade_gainorloss_lay);
        loginOutCapital = findView(R.id.login_out_capital);
        addressText = (TextView) findView(R.id.tv_login_address);
        reserveText = (TextView) findView(R.id.tv_reserve_content);
        reserveLayout = findView(R.id.rl_reserve_layout);

        tradeHoldingBtn.setOnClickListener(this);
        tradeBuyBtn.setOnClickListener(this);
        tradeSellBtn.setOnClickListener(this);
        tradeCancelBtn.setOnClickListener(this);
        tradeHelperIv.setOnClickListener(this);
        loginOutCapital.setOnClickListener(this);
        reserveLayout.setOnClickListener(this);

        layoutTradeItems = (LinearLayout) findView(R.id.layout_trade_items);
        initTradeItems();
    }

    /**
     * The read happens on the io scheduler because observeOn(io) precedes map. The cached server
     * file wins, and the bundled asset is used only when the file yields null or an empty string.
     * Parsing and view building then run on the main thread. HomeBeanParser also sets yzzzBean as
     * a side effect.
     */
    private void initTradeItems() {
        Observable.just("")
                .observeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        StringBuilder builder = FileUtils.readFile(tradeItemsConfigFile,"utf-8");
                        String result = builder != null ? builder.toString() : "";
                        if(TextUtils.isEmpty(result)) {
                            result = FileUtils.readFileFromAssets(getContext(),defaultTradeItemsConfigFile,"utf-8").toString();
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String trade_items_config) {
                        // If both sources are empty, no views are built and the layout stays as
                        // inflated.
                        if(!TextUtils.isEmpty(trade_items_config)) {
                            HomeBeanParser beanParser = new HomeBeanParser();

                            beanParser.parse(trade_items_config);
                            homeList = beanParser.itemList;
                            createTradeViews(layoutTradeItems, homeList);
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPullData();
    }

    /**
     * Stops only the shared polling loop; listeners registered by startPullData are not removed
     * here.
     */
    private void stopPullData() {
        TodayYkHelper.getInstance().stopLoop();
    }

    private void startPullData() {
        TodayYkHelper.getInstance().registerListener(new TodayYkHelper.DataChangeListener() {
            @Override
            public void onChange(String abs_profit, String rel_profit, String assert_val, String sum_profit, String market_val, String enable_balance) {
                // Checked when data arrives; the posted runnable reads topFragment again when it
                // runs.
                if (topFragment != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Parser parser = new Parser();
                            parser.abs_profit = Arith.toDouble(abs_profit);
                            parser.rel_profit = Arith.toDouble(rel_profit);
                            parser.assert_val = Arith.toDouble(assert_val);
                            parser.sum_profit = Arith.toDouble(sum_profit);
                            parser.market_val = Arith.toDouble(market_val);
                            parser.enable_balance = Arith.toDouble(enable_balance);
                            topFragment.setViewsData(parser);
                        }
                    });
                }
            }
        });
        TodayYkHelper.getInstance().startLoop();
    }


    /**
     * Showing the page refreshes everything, including money polling, and starts the analytics
     * page; hiding stops polling and ends the analytics page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (!hidden) {
            refreshViews(true);
            Dot.onPageStart("A0402交易-普通账户");
        } else {
            stopPullData();
            Dot.onPageEnd("A0402交易-普通账户");
        }
    }

    /**
     * Re-reads both login flags, then for a capital login starts profit polling and the OTC query,
     * shows the logout button and replays pending navigation. Without a capital login it hides the
     * button and stops polling. Every caller here passes isCheckMoney true.
     */
    private void refreshViews(boolean isCheckMoney) {
        isCapitalLogin = AccountInfoUtil.isCapitalLogin(getActivity());
        isMasterLogin = AccountInfoUtil.isMasterlLogin(getActivity());
        if (isCapitalLogin) {
            if (isCheckMoney) {
                TodayYkHelper.getInstance().initTradeAccessPage(getActivity());
                startPullData();
                queryHoldingList();
            }
            loginOutCapital.setVisibility(View.VISIBLE);
            // handlePageParams runs only after the capital login check, so pending navigation
            // waits until that login exists.
            handlePageParams(pageParams);

            // One-shot flag set outside this class: it is cleared here, and checkCanTrade runs
            // only if the master account is also logged in, so the trade-right notice appears at
            // most once per flag set.
            if (PreferencesUtils.getBoolean(getActivity(), "is_login_capital_first", false)) {
                //如果是初次登录，则重置并检查是否登录大账户
                if (isCheckMoney) {
                    PreferencesUtils.putBoolean(getActivity(), "is_login_capital_first", false);
                    if (isMasterLogin) {
                        checkCanTrade();
                    }
                }
            }
        } else {
            loginOutCapital.setVisibility(View.GONE);
            stopPullData();
        }
        // While this flag is true the server layout is fetched on every refresh; configItem clears
        // it only after a non-empty successful response.
        if (PreferencesUtils.getBoolean(getActivity(), "trade_item_request")) {
            configItem();
        }
        // The custody status is queried until one response arrives; later refreshes repaint from
        // the cached outcome, with "三方存管失败" on failure and an empty subtitle on success.
        if (isCapitalLogin) {
            if (!isReqThirdDepositSucess) {
                getBankStatus(false);
            } else {
                if (isThirdDepositFail) {
                    updateBankingUI("三方存管失败");
                } else {
                    updateBankingUI("");
                }
            }
        }
        // Reserve info is re-requested on every refresh under a capital login; otherwise its row
        // is hidden.
        if(isCapitalLogin) {
            getReserveInfo();
        }else {
            reserveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes only when nested in a parent fragment and neither this fragment nor the parent is
     * hidden; a fragment without a parent gets no refresh here. The page-start event fires
     * regardless.
     */
    @Override
    public void onResume() {
        super.onResume();
        Fragment parent = getParentFragment();
        if (parent != null && !isHidden() && !parent.isHidden()) {
            refreshViews(true);
        }
        Dot.onPageStart("A0402交易-普通账户");
    }

    /**
     * Pausing always stops polling, so the loop runs only between a refresh and the next pause,
     * stop or hide.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPullData();
        Dot.onPageEnd("A0402交易-普通账户");
    }

    /**
     * Clears pageParams first so an explicit tap is not overridden by a stale deep link. The four
     * trade buttons map to tab indices 0 to 3 (holding, buy, sell, cancel).
     */
    @Override
    public void onClick(View v) {
        pageParams = "";
        switch (v.getId()) {
            case R.id.trade_holding:
                clickIndex = 0;
                toTradePage(0, null);
                break;
            case R.id.trade_buy:
                clickIndex = 1;
                toTradePage(1, null);
                break;
            case R.id.trade_sell:
                clickIndex = 2;
                toTradePage(2, null);
                break;
            case R.id.trade_cancel:
                clickIndex = 3;
                toTradePage(3, null);
                break;
            case R.id.login_out_capital:
                if (getActivity() != null) {
                    // The right button confirms the logout; the left button does nothing.
                    DialogUtil.createCustomDialogNoTitle(getActivity(), "确认退出交易?", new CustomAlertDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onRightClick() {
                            // Resets cached custody and reserve state so the next login queries
                            // them again, then logs the capital account out, stops and clears
                            // polling data, and refreshes the top panel.
                            isReqThirdDepositSucess = false;
                            reserveContent = "";
                            reserveLayout.setVisibility(View.GONE);
                            updateBankingUI("");
                            isCapitalLogin = false;
                            AccountInfoUtil.logoutCapital(getActivity());
                            stopPullData();
                            TodayYkHelper.getInstance().clear();
                            loginOutCapital.setVisibility(View.GONE);
                            topFragment.refreshView();
                            // Tells other subscribers that the capital account has logged out.
                            EventBus.getDefault().post(new CapitalLogoutEvent());
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    }).setMessageContentIsCenter(true).show();

                }
                break;
            case R.id.rl_reserve_layout:
                if(AccountInfoUtil.isCapitalLogin(getContext())) {
                    Intent intent = new Intent(getActivity(), ReserveInfoActivity.class);
                    // reserveContent stays null until getReserveInfo succeeds and is emptied on
                    // logout; the extra is added only when it is non-null.
                    if (reserveContent != null) {
                        intent.putExtra("reserveContent", reserveContent);
                    }
                    startActivity(intent);
                } else {
                    AccountUtils.loginJumpPage(getActivity(), null, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads OTC holdings into fields for toOtcPage. A 0 code stores the total and, only if
     * "detail" is non-empty, a new list; an empty detail keeps the previous list. A -1 code stores
     * dialog text and the rights URL, and any other code stores a non-empty error message. Fields
     * are never cleared between responses, and transport failures change nothing.
     */
    private void queryHoldingList() {
        String url = NetUtils.getBaseUrl() + "income-receipt/holdings";
        JSONObject params = new JSONObject();
        NetUtils.addTradeNormalParmas(params, getActivity());
        NetUtil.addLoanAgreementParam(params);
        QuotationApplication.getApp().doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorno, String errorinfo, JSONObject object) {
                // Drops responses that arrive after the fragment is no longer alive.
                if (!isAlive()) {
                    return;
                }
                // Stored before branching, so toOtcPage follows the latest code even when the body
                // is empty.
                otcCode = errorno;
                if (errorno == 0 && object != null) {
                    JSONObject rootObject = object.optJSONObject("data");
                    if (rootObject != null) {
                        sumCapital = rootObject.optString("total");
                        JSONArray jsonArray = rootObject.optJSONArray("detail");
                        JSONObject temp;
                        if (jsonArray != null && jsonArray.length() > 0) {
                            applyStockList = new ArrayList<>();
                            OtcDataBean otcDataBean = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                temp = jsonArray.optJSONObject(i);
                                if (temp != null) {
                                    otcDataBean = new OtcDataBean();
                                    // END_DATE is stored through setOtcDesc, and INST_BLN through
                                    // setOtcPrice.
                                    otcDataBean.setOtcName(temp.optString("INST_SNAME"));
                                    otcDataBean.setOtcCode(temp.optString("INST_CODE"));
                                    otcDataBean.setOtcPrice(temp.optString("INST_BLN"));
                                    otcDataBean.setOtcRate(temp.optString("EST_YIELD"));
                                    otcDataBean.setOtcDesc(temp.optString("END_DATE"));
                                    applyStockList.add(otcDataBean);
                                }
                            }
                        }
                    }
                } else if (errorno == -1) {
                    otcDlgContent = errorinfo;
                    if (object != null) {
                        JSONObject body = object.optJSONObject("data");
                        if (body != null) {
                            otcRightsUrl = body.optString("url");
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(errorinfo)) {
                        otcErrorMsg = errorinfo;
                    }
                }
            }

            @Override
            public void onRequestFail(String error_info) {
            }
        });
    }

    /**
     * Branches on the last OTC response code. For -1 it shows a dialog whose right button opens
     * otcRightsUrl when non-empty. Any other value opens the holdings page with the total, error
     * text and list as extras.
     */
    private void toOtcPage() {
        if (otcCode == -1) {//未开通
            CustomAlertDialog.buildBy(getActivity(), otcDlgContent, new CustomAlertDialog.CustomAlertDialogCallback() {
                @Override
                public void onRightClick() {
                    if (StringUtils.isNotEmpty(otcRightsUrl)) {
                        WebViewActivity.start(getActivity(), otcRightsUrl, "");
                    }
                }

                @Override
                public void onLeftClick() {

                }
            })
                    .setLeftButton("取消")
                    .setRightButton("开通权限")
                    .setCancelBlank(false)
                    .setMessageContentIsCenter(true)
                    .show();
        } else {//开通了
            Intent intent = new Intent(getActivity(), OtcHoldingActivity.class);
            intent.putExtra("otc_sum", sumCapital);
            intent.putExtra("otc_error", otcErrorMsg);
            intent.putParcelableArrayListExtra("otc_list", applyStockList);
            startActivity(intent);
        }
    }

    /**
     * When logged in after a failed custody check, it re-queries with isCallBank true so the
     * response decides the destination. Otherwise it goes straight to toBankPage, which triggers
     * login when needed.
     */
    public void redirectBankePage() {
        if (isCapitalLogin) {
            if (isThirdDepositFail) {
                getBankStatus(true);
            } else {
                toBankPage();
            }
        } else {
            toBankPage();
        }
    }

    /**
     * Sets pageParams to "bank_trans" before the login check, so after logging in handlePageParams
     * opens the bank transfer page. When already logged in it clears the field and opens the page
     * through StartBrotherEvent.
     */
    private void toBankPage() {
        clickIndex = -1;
        pageParams = "bank_trans";
        if (isCapitalLogin) {
            pageParams = "";
            BankingTransferFragment f = new BankingTransferFragment();
            EventBus.getDefault().post(new StartBrotherEvent(f));
        } else {
            AccountUtils.loginJumpPage(getActivity(), null, true);
        }
    }

    /**
     * Passes the tab index under "key_index" and the raw deep-link JSON under "params", which is
     * null for plain button taps.
     */
    private void toTradePage(int index, String pageParams) {
        clickIndex = -1;
        if (isCapitalLogin) {
            tradeFragment = new TradeFragment();
            Bundle bd = new Bundle();
            bd.putInt("key_index", index);
            bd.putString("params", pageParams);
            tradeFragment.setArguments(bd);
            EventBus.getDefault().post(new StartBrotherEvent(tradeFragment));
        } else {
            AccountUtils.loginJumpPage(getActivity(), null, true);
        }
    }

    /**
     * Any server response marks the status as fetched. Code 0 means success and other codes mean
     * failure, and each updates the entry subtitle. With isCallBank, success opens the bank
     * transfer page and failure opens the bank web page. A transport failure leaves the flags
     * unset, so refreshViews asks again; with isCallBank it still opens the bank page.
     */
    public void getBankStatus(final boolean isCallBank) {
        String url = NetUtils.getBaseUrl() + "cuser/query3thbank";
        JSONObject params = new JSONObject();
        NetUtils.addToken(params, getActivity());
        try {
            params.put("cust_id", PreferencesUtils.getString(getActivity(), "capital_cust_code"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.getApp().doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorno, String errorinfo, JSONObject object) {
                isReqThirdDepositSucess = true;
                if (errorno == 0) {
                    if (isCallBank) {
                        toBankPage();
                    }
                    isThirdDepositFail = false;
                    updateBankingUI("");
                } else {
                    if (isCallBank) {
                        // The page URL is built from the base URL and opened in OpenWebActivity
                        // with the "invest" extra set.
                        String url = NetUtils.getBaseUrl() + "m/open/index.html#!/bank/index.html";
                        Intent intent = new Intent(getActivity(), OpenWebActivity.class);
                        intent.putExtra("invest", true);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                    isThirdDepositFail = true;
                    updateBankingUI("三方存管失败");
                }
            }

            @Override
            public void onRequestFail(String error_info) {
                if (isCallBank)
                    toBankPage();
            }
        });


    }

    /**
     * Last preset text from the reserve query; it is passed to ReserveInfoActivity and emptied on
     * logout.
     */
    private String reserveContent;
    /**
     * On code 0 it shows the reserve row, with "去设置" when no preset text exists, and fills the
     * login time label. The stored time is cut to its first six characters, appended to the stored
     * date, and reformatted by DateUtil into dotted style; a null result blanks the label.
     * Non-zero codes show the message as a toast when the activity exists, and transport failures
     * are ignored.
     */
    public void getReserveInfo() {
        HashMap<String, String> data = NetUtils.getReserveNormalParams(getActivity());
        data.put("funcNo", "410304");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), data, new INetCallback<ReserveParser>() {
            @Override
            public void onOk(ReserveParser parser) {
                if(parser.getCode() == 0) {
                    reserveLayout.setVisibility(View.VISIBLE);
                    reserveContent = parser.presetInfo;
                    if(com.obdatro.imaster.utils.StringUtils.isEmpty(reserveContent)) {
                        reserveText.setText("去设置");
                    } else {
                        reserveText.setText(reserveContent);
                    }
                    String loginDate = PreferencesUtils
                            .getString(getActivity(), "last_login_date", "");
                    String loginTime = PreferencesUtils
                            .getString(getActivity(), "last_login_time", "");
                    if (loginTime != null && loginTime != null) {
                        String tempTime = loginTime;
                        if (loginTime.length() > 6)
                            tempTime = loginTime.substring(0, 6);
                        String date = loginDate + tempTime;
                        String newDate = DateUtil
                                .StringToString(date,
                                        DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS_DOT);
                        if (newDate != null) {
                            addressText.setText(newDate);
                        } else {
                            addressText.setText("");
                        }
                    }
                } else {
                    if(parser != null && parser.getMsg() != null) {
                        if(getActivity() != null) {
                            ToastUtils.Toast(getActivity(), parser.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFail(ReserveParser reasonObj) {

            }
        }, new ReserveParser());
    }

    /**
     * Reads error_no and error_info, and on code 0 takes presetinfo from the first element of
     * "results". Empty input returns early and leaves code at its default 0, so the caller treats
     * it as success with null preset text.
     */
    public class ReserveParser implements IParser{
        int code;
        String presetInfo;
        String msg;

        @Override
        public void parse(String strData) {
            if(TextUtils.isEmpty(strData))  return;
            try {
                JSONObject object = new JSONObject(strData);
                msg = object.optString("error_info");
                code = object.optInt("error_no");
                if(code == 0 && object.has("results")) {
                    JSONArray array = object.getJSONArray("results");
                    if(array != null && array.length() > 0) {
                        JSONObject data = array.optJSONObject(0);
                        if(data != null) {
                            presetInfo = data.optString("presetinfo");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }
    }

    /**
     * Delivered by greenrobot EventBus through the onEvent naming convention. The agreement flow
     * starts only when the event map has "key_capital_real_login" equal to "1"; a null map or
     * other value is ignored.
     */
    public void onEvent(CapitalLoginSuccess event) {
        if (event.getMap() == null)
            return;
        String value = event.getMap().get("key_capital_real_login");
        if ("1".equals(value)) {
            // 协议签署
            requestRegisterProtocol();
        }
    }

    /**
     * Always sets the red colour even for an empty subtitle. It does nothing until both the bean
     * and its list view exist, so a status arriving before the views are built is not shown until
     * the next refreshViews.
     */
    private void updateBankingUI(String txt) {
        if (yzzzBean != null && yzzzItem != null) {
            yzzzBean.setSubTitle(txt);
            yzzzBean.setSubTitleColor("#ff443c");
            yzzzItem.setData(yzzzBean);
        }
    }

    /**
     * Asks whether a trade-right notice applies. Only flag "1" shows a titled confirm dialog with
     * the HTML message rendered through Html.fromHtml. Other flags, non-zero codes, dead fragments
     * and transport failures are silently ignored.
     */
    private void checkCanTrade() {
        JSONObject jo = new JSONObject();
        String url = NetUtils.getBaseUrl() + "cuser/informtraderight";
        try {
            jo.put("cust_id", PreferencesUtils.getString(getActivity(), "capital_cust_code"));
            com.jalvirex.android.jiuzhou_invest.utils.NetUtil.addLoanAgreementParam(jo);
            NetUtils.addNewStockParmas(jo, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        QuotationApplication.getApp().doVolleyRequest(url, jo, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int errorno, String errorinfo, JSONObject object) {
                if (errorno != 0 || !isAlive() || object == null) {
                    return;
                }
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    String flag = data.optString("flag");
                    String message = data.optString("message");
                    if ("1".equals(flag)) {//满足条件  flag=1 -> 弹窗提示
                        DialogUtil.createConfirmDialogWithTitle(getActivity(), Html.fromHtml(message), new CustomConfirmDialog.CustomAlertDialogCallback() {
                            @Override
                            public void onButtonClick() {
                                //关闭提示，无交互
                            }
                        }).setTitleContentCenter("提示")
                                .setMessageContentGravityLeft()
                                .setMessageButtonColorBlue()
                                .setCancelBlank(false)
                                .show();
                    }
                }
            }

            @Override
            public void onRequestFail(String error_info) {
            }
        });
    }


    /**
     * Fetches the server layout. Only a code 0 response with at least one row rebuilds the views,
     * saves the raw response text and clears the request flag. Otherwise the current views stay
     * and the flag stays true, so the next refresh retries.
     */
    private void configItem() {
        String url = NetUtils.getBaseUrl() + "system/primary-entries";
        JSONObject params = new JSONObject();
        com.jalvirex.android.jiuzhou_invest.utils.NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, getActivity());
        NetUtils.doVolleyRequest(url, params, new INetCallback<HomeBeanParser>() {
            @Override
            public void onOk(HomeBeanParser parser) {
                if (parser.getCode() == 0 && parser.itemList.size() > 0) {
                    homeList = parser.itemList;
                    createTradeViews(layoutTradeItems, homeList);
                    // 在io线程把最新配置写入本地文件
                    Observable.just(parser.strData)
                            .subscribeOn(Schedulers.io())
                            .doOnNext(new Action1<String>() {
                                @Override
                                public void call(String fileDate) {
                                    FileUtils.writeFile(tradeItemsConfigFile,fileDate);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                }
                            });
                    PreferencesUtils.putBoolean(getActivity(), "trade_item_request", false);
                }
            }

            @Override
            public void onFail(HomeBeanParser reasonObj) {

            }
        }, new HomeBeanParser());
    }

    /**
     * Holds today's profit figures for topFragment. startPullData fills the fields directly, while
     * parse reads "code" (default -1) and "msg". errorCode copies code unless a data object is
     * present, in which case it takes data.error_no (default 0). Missing numbers become NaN.
     * Example: {"code":0,"data":{"abs_profit":12.5}} gives code 0, errorCode 0, abs_profit 12.5
     * and NaN for the rest.
     */
    public class Parser implements IParser {
        int code;
        String msg;
        int errorCode;
        double abs_profit;//	Double	 是	今日盈亏
        double rel_profit;//	Double	 是	今日盈亏率
        double assert_val;//	Double	 是	总资产
        double market_val;//	Double	 是	证券市值
        double enable_balance;//	Double	 是	可用资金
        double sum_profit;

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }

        @Override
        public void parse(String data) {
            try {
                if (TextUtils.isEmpty(data)) return;
                JSONObject jsonObject = new JSONObject(data);
                code = jsonObject.optInt("code", -1);
                msg = jsonObject.optString("msg");
                errorCode = code;
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null) {
                    errorCode = dataObject.optInt("error_no", 0);
                    abs_profit = dataObject.optDouble("abs_profit", Double.NaN);
                    rel_profit = dataObject.optDouble("rel_profit", Double.NaN);
                    assert_val = dataObject.optDouble("assert_val", Double.NaN);
                    market_val = dataObject.optDouble("market_val", Double.NaN);
                    enable_balance = dataObject.optDouble("enable_balance", Double.NaN);
                    sum_profit = dataObject.optDouble("sum_profit", Double.NaN);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the raw text so configItem can save it unchanged. After BaseParser fills the inherited
     * fields, it reads the array under "data" inside the inherited data object as rows. Example:
     * [[a,b],[c]] gives two rows, and a missing or empty row still adds an empty row. Setting
     * yzzzBean while parsing lets updateBankingUI find the entry.
     */
    class HomeBeanParser extends BaseParser {
        ArrayList<ArrayList<HomeBean>> itemList = new ArrayList<ArrayList<HomeBean>>();
        String strData;

        @Override
        public void parse(String strData) {
            this.strData = strData;
            super.parse(strData);
            if (errorCode == 0 && data != null) {
                JSONArray array = data.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        ArrayList<HomeBean> itemArray = new ArrayList<HomeBean>();
                        JSONArray row = array.optJSONArray(i);
                        if (row != null && row.length() > 0) {
                            for (int j = 0; j < row.length(); j++) {
                                JSONObject object = row.optJSONObject(j);
                                HomeBean bean = HomeBean.createFromJson(object);
                                if ("银证转账".equals(bean.getTitle())) {
                                    yzzzBean = bean;
                                }
                                itemArray.add(bean);
                            }

                        }
                        itemList.add(itemArray);
                    }
                }
            }
        }

        @Override
        public int getCode() {
            return errorCode;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }

    }

    /**
     * Reads the HomeBean from the tapped view's tag and ignores views without one. Account type
     * "0" opens directly. "1" requires the master login, "2" the capital login, and "3" the credit
     * fund login, which otherwise opens LoginMarginTradeActivity. Any other type requires the
     * capital login and routes with an empty entrance name.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            HomeBean bean = (HomeBean) v.getTag();
            if (bean == null) return;

            String accountType = bean.getAccountType();
            String action = bean.getAction();
            String route = bean.getRoute();
            if ("1".equals(accountType)) {//需登录大账户
                if (AccountInfoUtil.isMasterlLogin(getContext())) {
                    redirectPage(action, route, bean.getEntranceName());
                } else {
                    AccountUtils.loginJumpPage(getActivity(), null, false);
                }
            } else if("2".equals(accountType)){
                if(AccountInfoUtil.isCapitalLogin(getActivity())){//小账户已登录
                    redirectPage(action, route, bean.getEntranceName());
                }else{
                    AccountUtils.loginJumpPage(getActivity(), null, true);
                }
            } else if("3".equals(accountType)) {
                if (!AccountInfoUtil.isCreditFundlLogin(getActivity())) {//信用账户未登录
                    Intent intent = new Intent(getActivity(), LoginMarginTradeActivity.class);
                    startActivity(intent);
                }else{//信用账户登录
                    redirectPage(action, route, bean.getEntranceName());
                }
            }else if ("0".equals(accountType)) {//直接跳转不需要登录
                redirectPage(action, route, bean.getEntranceName());
            } else {
                if (AccountInfoUtil.isCapitalLogin(getActivity())) {//登录小账户
                    redirectPage(action, route);
                } else {
                    AccountUtils.loginJumpPage(getActivity(), null, true);//跳转至登录页面
                }
            }

        }
    };

    /**
     * Blocks repeat taps on the SMJJ entry while its investor check is in flight; both callbacks
     * clear it.
     */
    private boolean disableClick;
    /**
     * Asks whether the registration agreement window should show; nothing happens unless the code
     * is 0, a bean exists, showWindow is true and a context is still attached. The dialog lists
     * each protocol by index and enables the confirm button only while at least one is selected.
     * Tapping an entry opens its protocol page, and confirming signs the selected ones and closes
     * the dialog.
     */
    private void requestRegisterProtocol() {
        JSONObject jo = new JSONObject();
        NetUtils.addToken(jo, getActivity());
        NetUtils.addNewStockParmas(jo, getActivity());
        try {
            jo.put("isCredit",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl()+"cuser/reg-system-window", jo, new INetCallback<RegisterAgreementParser>() {
            @Override
            public void onOk(RegisterAgreementParser parser) {
                if (parser.getCode()==0&&parser.getBean()!=null){
                    RegisterAgreementBean bean = parser.getBean();
                    if(!bean.getShowWindow()){
                        return;
                    }
                    if(getContext() == null){
                        return;
                    }
                    SignAgreementDialog dialog = new SignAgreementDialog(getContext());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitleTxt(bean.getTitle())
                        .setRightTxt("我已阅读并确认接受上述内容")
                        .hideLeftBtn()
                        .setRightBtnEnable(false)
                        .showCloseIcon();
                    dialog.setTipContent(bean.getContent());
                    List<AgreementBean> agreements = bean.getProtocols();
                    for (int i = 0; i < agreements.size(); i++) {
                        dialog.addAgreementView(i, agreements.get(i).getName());
                    }
                    dialog.setActionCallback(new SignAgreementDialog.IAgreementCallback() {
                        @Override
                        public void select(int position, boolean select) {
                            agreements.get(position).setSelect(select);
                            // The selection flag lives on the AgreementBean itself, so the enable
                            // state is recomputed from the whole list after every toggle.
                            dialog.setRightBtnEnable(getSelectAgreementArray(agreements).length() == 0 ? false: true);
                        }

                        @Override
                        public void click(int position) {
                            JumpUtils.jumpProtocolPage(getActivity(), agreements.get(position).getProtocol());
                        }
                    });
                    dialog.setRightClickListener(view -> {
                        signRegisterProtocol(agreements);
                        dialog.dismiss();
                    });

                    dialog.show();
                }
            }

            @Override
            public void onFail(RegisterAgreementParser reasonObj) {

            }
        },new RegisterAgreementParser());
    }

    /**
     * Sends asset_prop 0, the stored "login_capital_password" preference and the selected protocol
     * identifiers; both callbacks ignore the result.
     */
    private void signRegisterProtocol(List<AgreementBean> agreements) {
        JSONObject jo = new JSONObject();
        NetUtils.addToken(jo, getActivity());
        NetUtils.addNewStockParmas(jo, getActivity());
        try {
            jo.put("asset_prop",0);
            jo.put("trdpwd",PreferencesUtils.getString(getActivity(),"login_capital_password"));
            jo.put("protocols",getSelectAgreementArray(agreements));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl()+"openauth/sign-protocols", jo, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser parser) {
            }

            @Override
            public void onFail(BaseParser reasonObj) {

            }
        }, new BaseParser());
    }

    /**
     * Collects the protocol values of selected agreements in list order; null or empty input gives
     * an empty array. Example: three agreements with only the second selected yield a one-element
     * array.
     */
    private JSONArray getSelectAgreementArray(List<AgreementBean> agreements){
        if(agreements == null || agreements.size() == 0){
            return new JSONArray();
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < agreements.size(); i++) {
            if(agreements.get(i).isSelect()){
                jsonArray.put(agreements.get(i).getProtocol());
            }
        }
        return jsonArray;
    }

    /**
     * Clears the container first, so each rebuild replaces rather than appends. Each group is
     * followed by a divider. yzzzItem is reassigned only if the new layout contains that entry, so
     * an older reference can remain.
     */
    private void createTradeViews(ViewGroup group, ArrayList<ArrayList<HomeBean>> list) {
        if (list != null && list.size() > 0 && getContext() != null) {
            group.removeAllViews();
            // 第一组以表格形式展示，其余各组以列表形式展示
            createTableItemViews(group, list.get(0));
            createDivider(group);
            for (int i = 1; i < list.size(); i++) {
                createListItemViews(group, list.get(i));
                createDivider(group);
            }
        }
    }

    /**
     * Lays entries out two per row with equal weights. Rows are the ceiling of size/2: for 5
     * entries there are 3 rows, and the last holds entry 4 plus a transparent spacer. The spacer
     * keeps the lone tile at half width instead of stretching across the row.
     */
    private void createTableItemViews(ViewGroup group, ArrayList<HomeBean> list) {
        if (list != null && list.size() > 0 && getContext() != null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(getResources().getColor(R.color.white));
            // 每行两个item
            int rowCount = list.size() % 2 == 0 ? list.size() / 2 : 1 + list.size() / 2;
            for (int row = 0; row < rowCount; row++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                int index = row * 2;
                if (index < list.size()) {
                    HomeBean bean = list.get(index);
                    TableItem item = new TableItem(getContext());
                    item.setData(bean);
                    item.setOnClickListener(itemClickListener);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1.0F;
                    params.rightMargin = params.leftMargin = getResources()
                            .getDimensionPixelSize(R.dimen.margin_mall4);
                    rowLayout.addView(item, params);
                }
                index++;
                if (index < list.size()) {
                    HomeBean bean = list.get(index);
                    TableItem item = new TableItem(getContext());
                    item.setData(bean);
                    item.setOnClickListener(itemClickListener);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1.0F;
                    params.rightMargin = params.leftMargin = getResources()
                            .getDimensionPixelSize(R.dimen.margin_mall4);
                    rowLayout.addView(item, params);
                } else {
                    // 占位，保持与上一行对齐
                    View view = new View(getContext());
                    view.setBackgroundColor(getResources().getColor(R.color.transparent));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1.0F;
                    params.rightMargin = params.leftMargin = getResources()
                            .getDimensionPixelSize(R.dimen.margin_mall4);
                    rowLayout.addView(view, params);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only rows after the first get a top margin, so the grid's top edge follows its
                // padding alone.
                if (row > 0) {
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.divider_v_margin);
                }
                layout.addView(rowLayout, params);
            }
            int padding = getResources().getDimensionPixelSize(R.dimen.margin_normal12);
            layout.setPadding(padding, padding, padding, padding);
            group.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Stacks one ListItem per bean vertically. Unlike the grid builder it does not check
     * getContext, relying on createTradeViews having done so.
     */
    private void createListItemViews(ViewGroup group, ArrayList<HomeBean> list) {
        if (list != null && list.size() > 0) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < list.size(); i++) {
                HomeBean bean = list.get(i);
                ListItem item = new ListItem(getContext());
                if ("银证转账".equals(bean.getTitle())) {
                    yzzzItem = item;
                }
                item.setData(bean);
                item.setOnClickListener(itemClickListener);
                layout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            group.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Transparent spacer whose height comes from its minimum height, since the layout params use
     * WRAP_CONTENT.
     */
    private void createDivider(ViewGroup group) {
        View view = new View(getContext());
        view.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.divider_v_margin));
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        group.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 处理交易中心跳转
     *
     * @param action 跳转动作
     * @param route  跳转路由
     */
    private void redirectPage(String action, String route) {
        redirectPage(action,route,"");
    }
    /**
     * Checks action before route, so an entry with action "html" opens its route as a web URL, and
     * action "2" hands the route to the IBrowserPage service whatever the route says. Route codes
     * are matched case-sensitively except SYPZCC and REIT. An unmatched route shows an upgrade
     * toast.
     */
    private void redirectPage(String action, String route, String entranceName) {
        if ("html".equals(action)) {
            WebViewActivity.start(getActivity(), route, "");
        } else if ("2".equals(action)) {//二级跳转
            IBrowserPage service = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
            if (service != null) {
                // Entrance name "TJD" opens the page without a title bar. If no IBrowserPage
                // implementation is found, the tap does nothing.
                if("TJD".equals(entranceName)){//隐藏标题栏
                    service.openHideBarWeb(getContext(), route);
                }else{
                    service.start(getContext(), route);
                }
            }
        } else if ("RZRQ".equals(route)) {
            clickIndex = -1;
            MarginTradingActivity.start(getActivity());
        } else if ("JRE".equals(route)) {
            clickIndex = -1;
            startActivity(new Intent(getActivity(), LoanActivity.class));
        } else if ("XGSG3_1".equals(route) || "XGSGOld".equals(route)) {
            // This route needs the master login; otherwise it starts master login and keeps
            // clickIndex.
            if (AccountInfoUtil.isMasterlLogin(getActivity())) {
                clickIndex = -1;
                startActivity(new Intent(getActivity(), NewStockHomeActivity.class));
            } else {
                AccountUtils.loginMaster(getActivity(), null);
            }
        } else if ("DXSQ".equals(route)) {
            clickIndex = -1;
            HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(getActivity(), 100008);
        } else if ("GZB".equals(route)) {
            NationalBondActivity.open(getContext());
        } else if ("CWJJOld".equals(route)) {
            clickIndex = -1;
            FundActivity.start(getActivity(), "","","","");
        } else if("CWJJ3_1".equals(route)) {
            clickIndex = -1;
            FundMainActivity.start(getActivity());
        } else if ("SMJJ".equals(route)) {

            // A second tap while a request is pending returns early; the flag is set before the
            // request starts.
            if (disableClick) {
                return;
            }else {
                disableClick = true;
            }

            PrivateFundServerApi.getInstance().investorWarning(getActivity(), new PrivateFundServerApi.NetRequestCallback<Boolean>() {

                @Override
                public void onBefore(String requestId) {
                    showLoadingDialog();
                }

                @Override
                public void onSuccess(Boolean result) {
                    dismissLoadingDialog();
                    disableClick = false;
                    clickIndex = -1;
                    // A false result only dismisses the loading dialog and opens nothing.
                    if (result) {
                        PrivateFundMainActivity.start(getActivity());
                    }
                }

                @Override
                public void onError(String errMsg) {
                    dismissLoadingDialog();
                    disableClick = false;
                    UIUtil.showToastDialog(getActivity(),errMsg);
                }
            });
        } else if ("JCSC".equals(route)) {
            // The mall host preference is appended as the url query value of the base access-token
            // endpoint.
            WebViewActivity.start(getActivity(), NetUtils.getBaseUrl() + "third-access/getaccesstoken?url=" + PreferencesUtils.getString(getActivity(), "jiniu_mall_host", ""));
        } else if("TGGD".equals(route)) {//投资观点
            if(AccountInfoUtil.isMasterlLogin(getContext())) {//已登录大账户进入webivew
                WebViewActivity.start(getActivity(), NetUtils.getBaseUrl() + "investment/newsviewpoint");
            }else{//未登录大账户，进入登录页
                // Without a master login, the same page URL is handed to the login flow.
                JumpUtils.startLoginMasterAddUrl(getContext(), NetUtils.getBaseUrl() + "investment/newsviewpoint");
            }
        } else if ("YZZZ".equals(route)) {
            // Bank transfer goes through redirectBankePage so a failed custody state is re-checked
            // first.
            redirectBankePage();
        } else if ("DZJY".equals(route)) {
            clickIndex = -1;
            BlockTradeActivity.start(getActivity());
        } else if ("ZQZGHS".equals(route)) {
            if (getActivity() != null) {
                clickIndex = -1;
                startActivity(TradeContainerActivity.Companion.getIntent(getActivity(), "转股回售", ConvertResellBondFragment.class.getName()));
            }
        } else if ("YWBL".equals(route)) {
            //businessName: 业务办理首页
            clickIndex = -1;
            startActivity(new Intent(getActivity(), TradeManageActivity.class));
        } else if ("KZZ".equals(route)) {
            //businessName: 可转债
            if (AccountInfoUtil.isMasterlLogin(getActivity())) {
                clickIndex = -1;
                startActivity(new Intent(getActivity(), CnvBondApplyActivity.class));
            } else {
                AccountUtils.loginMaster(getActivity(), null);
            }
        } else if ("YYSG".equals(route)) {
            clickIndex = -1;
            startActivity(new Intent(getActivity(), TenderOfferMainActivity.class));
        } else if ("BJS".equals(route)) {
            // These pages open as sibling fragments through StartBrotherEvent rather than as
            // activities.
            BjTradeHomeFragment f = new BjTradeHomeFragment();
            EventBus.getDefault().post(new StartBrotherEvent(f));
        } else if ("XSB".equals(route)) {//新三板首页
            STradeHomeFragment f = new STradeHomeFragment();
            Bundle bd = new Bundle();
            f.setArguments(bd);
            EventBus.getDefault().post(new StartBrotherEvent(f));
        } else if("BOND".equals(route)) {//债券交易
            BondTradeHomeFragment f = new BondTradeHomeFragment();
            Bundle bd = new Bundle();
            f.setArguments(bd);
            EventBus.getDefault().post(new StartBrotherEvent(f));
        } else if ("HK".equals(route)) {
            HKTradeHomeFragment f = new HKTradeHomeFragment();
            Bundle bd = new Bundle();
            f.setArguments(bd);
            EventBus.getDefault().post(new StartBrotherEvent(f));
        } else if ("SYPZCC".equalsIgnoreCase(route)) {
            //在持收益凭证
            toOtcPage();
        } else if ("REIT".equalsIgnoreCase(route)) {
            FundReitsSubscribeActivity.start(getContext());
        } else {
            UIUtil.showToastDialog(getActivity(), "未知功能，请升级APP");
        }
    }
}
