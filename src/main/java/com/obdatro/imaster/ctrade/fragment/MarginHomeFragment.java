/*
 * Shows the margin-trading home screen: a three-page tab pager of list fragments, a row of
 * shortcut entries and a login/asset view. While the screen is resumed, visible and the credit
 * account is logged in, a timer refreshes the asset/debt data and the list on the selected tab
 * every five seconds. The lifecycle callbacks start or stop that timer through isStartTimer, which
 * also reads the hidden state kept in isHidden. A credit-login event from EventBus triggers a
 * request for agreements to sign, and when the server asks for it, a dialog collects the user's
 * choices and posts the chosen protocol ids back. Most shortcuts open their page through a
 * StartBrotherEvent when the user is logged in, and open the login activity otherwise.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.basics.dot.Dot;
import com.obdatro.business.trade.common.bean.AgreementBean;
import com.obdatro.business.trade.common.bean.RegisterAgreementBean;
import com.obdatro.business.trade.common.bean.RegisterAgreementParser;
import com.obdatro.imaster.R;
import com.obdatro.imaster.am.Constants;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.base.CommonFragmentPageAdapter;
import com.obdatro.imaster.basics.uikit.widget.SignAgreementDialog;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.ctrade.fragment.banking.CBankingTransferFragment;
import com.obdatro.imaster.ctrade.views.CTradeLoginView;
import com.obdatro.imaster.event.CreditLoginSuccess;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.JumpUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.torvotra.ui.mine.LoginMarginTradeActivity;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 融资融券首页fragment
 * 页签 0，1，2 代表持仓，融资负债，融券负债
 */

public class MarginHomeFragment extends BaseCTradeFragment implements View.OnClickListener {

    /**
     * Inflated once and kept, so onCreateView returns the same view tree when the fragment's view
     * is created again.
     */
    private View root;
    private CTradeLoginView loginView;
    /**
     * Tab titles. Their order must match the fragment array given to the adapter in initView,
     * because position i picks both the title and the page.
     */
    private String tabs[] = {"持仓", "融资负债", "融券负债"};
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView buySellTv, collateralTv, repaymentTv, repaySecuritiesTv, bankTransferTv, marginCancelTv, marginQueryTv, marginConditionOrderTv, marginMoreTv;
    private MarginCommonListFragment holdingFm;//持仓
    private MarginCommonListFragment financeDebtFm;//融资负债
    private MarginCommonListFragment marginDebtFm;//融券负债
    /**
     * Polling timer, or null when stopped. isStartTimer cancels any earlier timer before it makes
     * a new one.
     */
    private Timer timer;
    private LinearLayout marginEnterll;
    /**
     * Current pager position (0, 1 or 2), set by onPageSelected. loadListViewByIndex reads it,
     * both from the main thread and from the timer thread.
     */
    private int selectIndex = 0;
    /**
     * Last value passed to onHiddenChanged. isStartTimer will not start polling while it is true.
     */
    private boolean isHidden = false;

    public static MarginHomeFragment newInstance() {
        Bundle args = new Bundle();
        MarginHomeFragment fragment = new MarginHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus in onCreate. The isRegistered guard keeps a second registration
        // from happening.
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public void onDestroy() {
        // Stops polling and unregisters, so neither the timer task nor onEvent reaches this
        // fragment after it is destroyed.
        super.onDestroy();
        isStartTimer(false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once, but initFragments and initView run on every call, so the
        // list fragment fields always point to the instances held by the newest adapter.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_margin_home, container, false);
        }
        initFragments();
        initView(root);
        return root;
    }

    /**
     * 退出信用账户并刷新各页签
     */
    public void refreshViews() {
        // Does nothing while the fragment is detached. Otherwise it logs out of the credit
        // account, then tells each tab and the login view to redraw.
        if (getActivity() != null) {
            AccountInfoUtil.logoutCreditFund(getActivity(), false);
            holdingFm.refreshViewsByTab(false);
            financeDebtFm.refreshViewsByTab(false);
            marginDebtFm.refreshViewsByTab(false);
            loginView.refreshViews();
        }
    }

    private void initFragments() {
        // The int argument is the tab index and follows the order of tabs: 0 holdings, 1 financing
        // debt, 2 securities-lending debt.
        holdingFm = (MarginCommonListFragment) MarginCommonListFragment.newInstance(0);
        financeDebtFm = (MarginCommonListFragment) MarginCommonListFragment.newInstance(1);
        marginDebtFm = (MarginCommonListFragment) MarginCommonListFragment.newInstance(2);
    }

    private void initView(View root) {
        if (root == null) return;
        viewPager = (ViewPager) root.findViewById(R.id.view_pager);
        loginView = root.findViewById(R.id.login_view);
        tabLayout = (TabLayout) root.findViewById(R.id.tab_layout);
        buySellTv = (TextView) root.findViewById(R.id.margin_buy_sell_tv);
        collateralTv = (TextView) root.findViewById(R.id.margin_collateral_tv);
        repaymentTv = (TextView) root.findViewById(R.id.margin_repayment_tv);
        repaySecuritiesTv = (TextView) root.findViewById(R.id.margin_repay_securities_tv);
        bankTransferTv = (TextView) root.findViewById(R.id.margin_bank_transfer_tv);
        marginCancelTv = (TextView) root.findViewById(R.id.margin_cancel_tv);
        marginQueryTv = (TextView) root.findViewById(R.id.margin_query_tv);
        marginConditionOrderTv = (TextView) root.findViewById(R.id.margin_condition_order_tv);
        marginMoreTv = (TextView) root.findViewById(R.id.margin_more_tv);
        marginEnterll = root.findViewById(R.id.margin_enter_ll);
        // Pairs tabs[i] with the fragment at the same position in the array.
        CommonFragmentPageAdapter adapter = new CommonFragmentPageAdapter(getChildFragmentManager(), tabs,
                new SupportFragment[]{holdingFm, financeDebtFm, marginDebtFm});
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The offscreen limit equals the page count (3), so all three pages stay alive and
        // switching tabs never destroys one.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the index first, then loads at once, so the new tab does not wait up to
                // five seconds for the next timer tick.
                selectIndex = position;
                loadListViewByIndex();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        buySellTv.setOnClickListener(this);
        collateralTv.setOnClickListener(this);
        repaymentTv.setOnClickListener(this);
        repaySecuritiesTv.setOnClickListener(this);
        bankTransferTv.setOnClickListener(this);
        marginCancelTv.setOnClickListener(this);
        marginQueryTv.setOnClickListener(this);
        marginConditionOrderTv.setOnClickListener(this);
        marginMoreTv.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // When the native margin view is off, the entries, tabs and pager are hidden and the timer
        // is not started.
        if (AccountInfoUtil.isShowNativeMargin(getActivity())) {
            marginEnterll.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            Fragment parent = getParentFragment();
            if (parent != null) {
                if (parent instanceof MainTradeFragment) {
                    ((MainTradeFragment) parent).updateHelpView();
                }
                // Polls only when both this fragment and its parent are visible, so a hidden
                // parent tab does not keep fetching.
                if (!isHidden() && !parent.isHidden()) {
                    isStartTimer(true);
                }
            }
        } else {
            marginEnterll.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
        // Page analytics; each start is paired with the end call in onPause or onHiddenChanged.
        Dot.onPageStart("A040204交易-信用");
    }

    @Override
    public void onPause() {
        super.onPause();
        isStartTimer(false);
        Dot.onPageEnd("A040204交易-信用");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Set before isStartTimer runs, because that method checks this field as well as its
        // argument.
        isHidden = hidden;
        isStartTimer(!hidden);
        if (!hidden) {
            Dot.onPageStart("A040204交易-信用");
        } else {
            Dot.onPageEnd("A040204交易-信用");
        }
    }

    /**
     * Starts polling only when the argument is true and the fragment is not hidden; every other
     * case cancels the timer and clears it. When it starts, it redraws the login view, fetches
     * asset data once and schedules a fresh timer, but only if the credit account is logged in.
     */
    private void isStartTimer(boolean isVisible) {
        if (isVisible && !isHidden) {
            if (loginView != null) {
                loginView.refreshViews();
            }
            if (AccountInfoUtil.isCreditFundlLogin(getContext())) {
                if (loginView != null) {
                    loginView.getAssetDebtData();
                }
                if (timer != null) {
                    timer.cancel();
                }
                // TimerTask runs on the timer's own background thread, not the main thread, so the
                // calls inside the task run there.
                timer = new Timer();
                // Delay 0 and period 1000 * 5 = 5000 ms: the first tick runs at once. If that
                // happens during trading hours, the asset data is fetched twice when polling
                // starts, once above and once in this tick.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Every tick checks again that the fragment is attached, the user is
                        // logged in and it is trading time. Outside trading hours the timer keeps
                        // running but does nothing.
                        if (getActivity() != null) {
                            if (AccountInfoUtil.isCreditFundlLogin(getActivity()) && TradeTimeUtils.isTradeTime(getActivity())) {
                                if (loginView != null) {
                                    loginView.getAssetDebtData();
                                }
                                loadListViewByIndex();
                            }
                        }
                    }
                }, 0, 1000 * 5);
            } else {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    private void loadListViewByIndex() {
        // Only the selected tab fetches. For example, selectIndex 1 calls
        // financeDebtFm.getNetDataByTab(). An index outside 0..2 fetches nothing.
        if (selectIndex == 0) {
            if (holdingFm != null) {
                holdingFm.getNetDataByTab();
            }
        }
        if (selectIndex == 1) {
            if (financeDebtFm != null) {
                financeDebtFm.getNetDataByTab();
            }
        }
        if (selectIndex == 2) {
            if (marginDebtFm != null) {
                marginDebtFm.getNetDataByTab();
            }
        }
    }

    private void requestRegisterProtocol() {
        // Sends the token, the margin parameters and isCredit=1. The dialog appears only when code
        // is 0, a bean is present, showWindow is true and the fragment still has a context.
        JSONObject bizObj = new JSONObject();
        NetUtils.addToken(bizObj, getActivity());
        NetUtils.addNewMarginStockParams(bizObj, getActivity());
        try {
            bizObj.put("isCredit", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "cuser/reg-system-window", bizObj,
                new INetCallback<RegisterAgreementParser>() {
                    @Override
                    public void onOk(RegisterAgreementParser parser) {
                        if (parser.getCode() != 0 || parser.getBean() == null) return;
                        RegisterAgreementBean bean = parser.getBean();
                        if (!bean.getShowWindow()) return;
                        if (getContext() == null) return;
                        final SignAgreementDialog dialog = new SignAgreementDialog(getContext());
                        // The dialog cannot be dismissed by tapping outside it. The confirm button
                        // starts disabled and turns on once at least one agreement is selected.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setTitleTxt(bean.getTitle()).setRightTxt("我已阅读并确认接受上述内容")
                                .hideLeftBtn().setRightBtnEnable(false).showCloseIcon();
                        dialog.setTipContent(bean.getContent());
                        List<AgreementBean> agreements = bean.getProtocols();
                        // Each row is added with its list index, so the callbacks' index maps
                        // straight back to agreements.
                        for (int i = 0; i < agreements.size(); i++) {
                            dialog.addAgreementView(i, agreements.get(i).getName());
                        }
                        dialog.setActionCallback(new SignAgreementDialog.IAgreementCallback() {
                            @Override
                            public void select(int index, boolean select) {
                                // The choice is stored on the bean itself, and
                                // getSelectAgreementArray later reads these flags.
                                agreements.get(index).setSelect(select);
                                //至少有一本
                                dialog.setRightBtnEnable(getSelectAgreementArray(agreements).length() != 0);
                            }

                            @Override
                            public void click(int index) {
                                //跳转到协议页面
                                JumpUtils.jumpProtocolPageFromCredit(getActivity(), agreements.get(index).getProtocol());
                            }
                        });
                        // Confirming sends the selected protocols, then closes the dialog. The
                        // sign request's result is ignored on success and on failure.
                        dialog.setRightClickListener(v -> {
                            signRegisterProtocol(agreements);
                            dialog.dismiss();
                        });
                        dialog.show();
                    }

                    @Override
                    public void onFail(RegisterAgreementParser parser) {

                    }
                }, new RegisterAgreementParser());
    }

    private void signRegisterProtocol(List<AgreementBean> agreements) {
        // The request body holds the token, the margin parameters, asset_prop 7, the stored
        // encrypted credit password and the array of selected protocol ids.
        JSONObject bizObj = new JSONObject();
        NetUtils.addToken(bizObj, getActivity());
        NetUtils.addNewMarginStockParams(bizObj, getActivity());
        try {
            bizObj.put("asset_prop", 7);
            bizObj.put("mtpwd", AccountInfoUtil.getCreditInfo().creditFundEncryptPassword);
            bizObj.put("protocols", getSelectAgreementArray(agreements));
        } catch (Exception e) {
            // If a put fails, the error is only printed, and the request is still sent with
            // whatever fields were added.
            e.printStackTrace();
        }
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "openauth/sign-protocols", bizObj, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser parser) {

            }

            @Override
            public void onFail(BaseParser parser) {

            }
        }, new BaseParser());
    }

    private JSONArray getSelectAgreementArray(List<AgreementBean> agreements) {
        // Returns the protocol value of each selected agreement, in list order; a null or empty
        // list gives an empty array. Example: three agreements with only the second selected give
        // an array of length 1, which turns the confirm button on.
        if (agreements == null || agreements.size() == 0) return new JSONArray();
        JSONArray ids = new JSONArray();
        for (int i = 0; i < agreements.size(); i++) {
            if (agreements.get(i).isSelect()) {
                ids.put(agreements.get(i).getProtocol());
            }
        }
        return ids;
    }

    private void jumpPage(SupportFragment fragment) {
        // Does nothing while the fragment is detached. When logged in, it posts the fragment to be
        // started. Otherwise it opens the login activity and drops the fragment.
        Context context = getContext();
        if (context == null) return;
        if (AccountInfoUtil.isCreditFundlLogin(context)) {
            EventBus.getDefault().post(new StartBrotherEvent(fragment));
        } else {
            context.startActivity(new Intent(context, LoginMarginTradeActivity.class));
        }
    }

    private void jumpWeb(String url) {
        // Uses the same login check as jumpPage, but opens a URL in the browser page service.
        Context context = getContext();
        if (context == null) return;
        if (AccountInfoUtil.isCreditFundlLogin(context)) {
            AutoServiceUtil.getServiceImpl(IBrowserPage.class).start(getActivity(), url);
        } else {
            context.startActivity(new Intent(context, LoginMarginTradeActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A new bundle is made on each click. Only the first two cases use it, and both put
        // key_index 0.
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.margin_buy_sell_tv:
                MarginTradeFragment fragment = new MarginTradeFragment();
                bundle.putInt("key_index", 0);
                fragment.setArguments(bundle);
                jumpPage(fragment);
                break;
            case R.id.margin_collateral_tv:
                CollateralTradeFragment collateralTradeFragment = new CollateralTradeFragment();
                bundle.putInt("key_index", 0);
                collateralTradeFragment.setArguments(bundle);
                jumpPage(collateralTradeFragment);
                break;
            case R.id.margin_repayment_tv:
                // The two repayment entries open the same page, with index 0 and index 1.
                jumpPage(RepaymentMainFragment.newInstance(0));
                break;
            case R.id.margin_repay_securities_tv:
                jumpPage(RepaymentMainFragment.newInstance(1));
                break;
            case R.id.margin_bank_transfer_tv:
                jumpPage(new CBankingTransferFragment());
                break;
            case R.id.margin_cancel_tv:
                jumpPage(new MarginCancelHoldFragment());
                break;
            case R.id.margin_query_tv:
                jumpPage(SearchMainFragment.newInstance());
                break;
            case R.id.margin_condition_order_tv:
                // This entry and the More entry skip the login check in jumpPage: one opens the
                // credit condition-order web page with its bar hidden, the other posts its page
                // straight away.
                AutoServiceUtil.getServiceImpl(IBrowserPage.class).openHideBarWeb(getActivity(), Constants.CONDITION_ORDER_CREDIT_URL);
                break;
            case R.id.margin_more_tv:
                EventBus.getDefault().post(new StartBrotherEvent(new MarginMoreFragment()));
                break;
        }
    }

    /**
     * EventBus finds this handler by its onEvent name after registration in onCreate. Each credit
     * login sends a new agreement request, so the dialog can appear again for as long as the
     * server asks for it.
     */
    public void onEvent(CreditLoginSuccess event) {
        //信用账户登录成功后请求相关协议
        requestRegisterProtocol();
    }
}
