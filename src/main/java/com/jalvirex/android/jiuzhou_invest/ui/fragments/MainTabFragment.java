/*
 * Hosts the app's five bottom-tab pages (home, quotation, trade, fund, mine) as child fragments
 * and switches between them. The fragments live in one array whose slots match the bottom bar
 * order, and tabIndex always names the slot on screen. Taps on the bar, and EventBus events posted
 * from elsewhere, both change tabs by calling showHideFragment with the new slot and then the old
 * one, and then updating tabIndex. Each tab switch also sets a status bar color and sends tracking
 * events. The event handlers also respond to expired login sessions and forward jump requests to
 * the trade and fund tabs.
 */
package com.jalvirex.android.jiuzhou_invest.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avoscloud.leanchatlib.event.CapitalTokenExpiredEvent;
import com.avoscloud.leanchatlib.event.ChangeTabEvent;
import com.avoscloud.leanchatlib.event.ChangeToMarginEvent;
import com.avoscloud.leanchatlib.event.ChangeToPortfolioEvent;
import com.avoscloud.leanchatlib.event.JumpToOpenEvent;
import com.avoscloud.leanchatlib.event.LoginCapitalEvent;
import com.avoscloud.leanchatlib.event.TokenExpiredEvent;
import com.avoscloud.leanchatlib.event.WebPageLifeChangeEvent;
import com.obdatro.basics.dot.Dot;
import com.obdatro.business.fund.ui.FundTabFragmentV2;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.fragment.MainTradeFragment;
import com.obdatro.imaster.event.CreditLogoutEvent;
import com.obdatro.imaster.event.JumpCrossPageEvent;
import com.obdatro.imaster.event.TabSelectedEvent;
import com.obdatro.imaster.home.HomeMainFragment;
import com.obdatro.imaster.home.HomeMineFragment;
import com.obdatro.imaster.im.ImHelper;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.quotation.fragments.StockTabFragment;
import com.obdatro.imaster.trade.newStock.NewShareQueryActivity;
import com.obdatro.imaster.trade.newStock.NewStockHomeActivity;
import com.obdatro.imaster.trade.newStock.NewStockPreApplyRecordActivity;
import com.obdatro.imaster.ui.BaseNormalFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.ShareCommonTools;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.LoginMasterActivity;
import com.torvotra.utils.AccountUtils;
import com.netease.cloudmusic.datareport.eventtracing.DataReporter;
import com.jalvirex.android.jiuzhou_invest.ui.views.BottomBar;
import com.jalvirex.android.jiuzhou_invest.ui.views.BottomBarTab;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.utils.StatusBarUtil;

import org.json.JSONObject;

/**
 * 描述：首页主页面
 */
public class MainTabFragment extends BaseNormalFragment {

    /**
     * 行情
     */
    public static final int QUOTATION = 1;
    /**
     * 自选
     */
    public static final int SELECT = 2;
    /**
     * 理财
     */
    public static final int FUND = 3;
    /**
     * 交易
     */
    public static final int TRADE = 2;


    /**
     * 首页
     */
    public static final int HOME = 0;
    private static final int REQ_MSG = 10;
    /**
     * Slot of the tab now shown; it starts at 0 to match the index passed to
     * loadMultipleRootFragment, and every switch updates it after showHideFragment.
     */
    private int tabIndex = 0;

    /**
     * Slot order is 0 home, 1 quotation, 2 trade, 3 fund, 4 mine; the HOME, QUOTATION, TRADE and
     * FUND constants index into this array, so the order must not change.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];
    private BottomBar mBottomBar;

    /**
     * Arguments are an empty Bundle; the fragment reads no arguments of its own.
     */
    public static MainTabFragment newInstance() {
        Bundle args = new Bundle();

        MainTabFragment fragment = new MainTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the visible child gets the hidden change, because the other children stay hidden by
     * showHideFragment whatever the parent does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mFragments != null) {
            SupportFragment fragment = mFragments[tabIndex];
            if (fragment != null) {
                fragment.onHiddenChanged(hidden);
            }
        }
        setStatusBar(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_main, container, false);
        // greenrobot EventBus throws if the same subscriber registers twice, so the check keeps a
        // recreated view from failing; onDestroyView undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // On a first start, all five tabs are created and loaded at once, with slot 0 shown and
        // the rest hidden.
        if (savedInstanceState == null) {

            mFragments[0] = HomeMainFragment.newInstance();
            mFragments[1] = StockTabFragment.newInstance();
            mFragments[2] = MainTradeFragment.newInstance();
            mFragments[3] = FundTabFragmentV2.newInstance();
            mFragments[4] = HomeMineFragment.newInstance();

            loadMultipleRootFragment(R.id.main_tab_fragment_fm_container, 0,
                    mFragments[0],
                    mFragments[1],
                    mFragments[2],
                    mFragments[3],
                    mFragments[4]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题
            mFragments[0] = findChildFragment(HomeMainFragment.class);
            // Restored slots are looked up by class, so each tab needs its own class and this list
            // must stay in the same order as the creation branch.
            mFragments[1] = findChildFragment(StockTabFragment.class);
            mFragments[2] = findChildFragment(MainTradeFragment.class);
            mFragments[3] = findChildFragment(FundTabFragmentV2.class);
            mFragments[4] = findChildFragment(HomeMineFragment.class);
        }

        // initView runs after the array is filled, because the tab listener it installs indexes
        // mFragments directly.
        initView(view);

        return view;
    }

    private void initView(View view) {
        mBottomBar = view.findViewById(R.id.bottomBar);
        // The light-status-bar flag asks for dark status icons; it is set again on every tab
        // switch below.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        BottomBarTab homeTab = new BottomBarTab(_mActivity, R.drawable.tab_home_icom, R.color.home_selector_tab_textcolor, "首页");
        BottomBarTab quotationTab = new BottomBarTab(_mActivity, R.drawable.tab_quotation_icom, R.color.home_selector_tab_textcolor, "行情");
        BottomBarTab tradeTab = new BottomBarTab(_mActivity, R.drawable.tab_trade_icon, R.color.home_selector_tab_textcolor, "交易");
        BottomBarTab manageTab = new BottomBarTab(_mActivity, R.drawable.tab_fund_icon, R.color.home_selector_tab_textcolor, "理财");
        BottomBarTab mineTab = new BottomBarTab(_mActivity, R.drawable.tab_mine_icon, R.color.home_selector_tab_textcolor, "我的");
        // The order of addItem sets the positions the listener receives, so it must match the slot
        // order of mFragments.
        mBottomBar.addItem(homeTab).addItem(quotationTab).addItem(tradeTab).addItem(manageTab).addItem(mineTab);

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {

            @Override
            public void onTabSelected(int position, int prePosition) {
                // The new slot is shown and the previous one hidden before tabIndex moves, so the
                // branches below already see the new tab.
                showHideFragment(mFragments[position], mFragments[prePosition]);
                tabIndex = position;
                String umengID = null;
                // Position 0 and any position not listed fall to default; the chosen id is sent
                // through Dot.
                switch (position) {
                    default:
                        umengID = "A0104btmnews";
                        break;//首页
                    case 1:
                        umengID = "A02";
                        break;//行情
                    case 2:
                        umengID = "A020201";
                        break;//交易
                    case 3:
                        umengID = "A030001";
                        break;//理财
                    case 4:
                        umengID = "A0401";//我的
                        break;
                }
                Dot.eventId(umengID).execute();
                // Each branch below pairs a status bar color with a click report for its tab; a
                // later setColor call replaces an earlier one.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                //首页
                if (tabIndex == 0) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_golden_fef1d4));
                    DataReporter.Companion.clickBI().setParam("eventname", "首页频道tab点击")
                            .setParam("page", "MainTabFragment")
                            .report();
                }
                //行情
                else if (tabIndex == 1) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_f4f7fb));
                    DataReporter.Companion.clickBI().setParam("eventname", "行情频道tab点击")
                            .setParam("page", "MainTabFragment")
                            .report();
                }
                //交易
                else if (tabIndex == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_fdf7f0));
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_f4f7fb));
                    DataReporter.Companion.clickBI().setParam("eventname", "交易频道tab点击")
                            .setParam("page", "MainTabFragment")
                            .report();
                }
                //理财
                else if (tabIndex == 3) {
                    DataReporter.Companion.clickBI().setParam("eventname", "理财频道tab点击")
                            .setParam("page", "MainTabFragment")
                            .report();
                    // The fund tab's color follows its inner selection: position 0 gives
                    // bg_color_f1F2932, any other gives color_ffe1c8. If the slot is not a
                    // FundTabFragmentV2, including when it is null, color_ffe1c8 is used.
                    if (mFragments[tabIndex] instanceof FundTabFragmentV2) {
                        if (((FundTabFragmentV2) mFragments[tabIndex]).getSelectPosition() == 0) {
                            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.bg_color_f1F2932));
                        } else {
                            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_ffe1c8));
                        }
                    } else {
                        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_ffe1c8));
                    }
                }
                //我的
                else if (tabIndex == 4) {
                    DataReporter.Companion.clickBI().setParam("eventname", "我的频道tab点击")
                            .setParam("page", "MainTabFragment")
                            .report();
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.bg_color_white_f5f6faff));
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_golden_fef1d4));
                }

                //更新tradefragment
                if (mFragments[4] != null) {
                    if (mFragments[4] instanceof MainTradeFragment) {
                        ((MainTradeFragment) mFragments[4]).setMainTabIndex(position);
                    }
                }

                // Only the quotation tab triggers the pop dialog request, passing false.
                if (position == 1) {
                    ShareCommonTools.requestPopDialog(getActivity(), false);
                }


            }

            @Override
            public void onTabUnselected(int position) {

            }

            // Tapping the tab already selected does not switch anything; it posts the position so
            // that subscribers can react, for example by refreshing.
            @Override
            public void onTabReselected(int position) {
                EventBus.getDefault().post(new TabSelectedEvent(position));
            }
        });
        // The bond warning request is sent each time the view is built.
        getBondWarning();
    }

    private void upDateStatusBarBackgroundColor() {
        if (getActivity() == null) {
            return;
        }
        if (tabIndex == 0) {
            //首页
            if (mFragments[tabIndex] instanceof HomeMainFragment) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_golden_fef1d4));
            }
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();

    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

    }

    /**
     * When a web page is created, the app-wide web page index is handed to the activity. Any
     * exception is swallowed, including one from the cast if the sender is not a WebViewActivity.
     */
    public void onEvent(WebPageLifeChangeEvent event) {
        try {
            int index = QuotationApplication.getApp().getWebPageIndex();
            if (event.isCreate) {
                ((WebViewActivity) event.webActivity).setPageIndex(index);
            }
        } catch (Exception e) {

        }
    }


    /**
     * The event type picks the page to open after login through "page_params": 2 opens the new
     * share query, 5 the pre-apply records, and 6 the new stock home on its first tab. Any other
     * type passes an Intent with no extras.
     */
    public void onEvent(LoginCapitalEvent event) {
        if (event != null) {
            Intent it2 = new Intent();
            switch (event.type) {
                case 2:
                    //新股申购查询
                    it2.putExtra("page_params", NewShareQueryActivity.class.getName());
                    break;
                case 5:
                    //网申申购记录
                    it2.putExtra("page_params",
                            NewStockPreApplyRecordActivity.class.getName());
                    break;
                case 6:
                    it2.putExtra("page_params", NewStockHomeActivity.class.getName());
                    it2.putExtra(NewStockHomeActivity.INIT_TAB, 0);
                    break;
                default:
                    break;
            }
            //尝试登陆资金账号
            AccountUtils.loginJumpPage(getActivity(), it2, true);
        }

    }

    /**
     * Ends the whole session: the flag "1100" is stored, chat and the master account are logged
     * out, the login screen opens, and home is selected. The getCuserId and isMasterlLogin calls
     * have their results discarded.
     */
    public void onEvent(TokenExpiredEvent event) {
        PreferencesUtils.putBoolean(QuotationApplication.getApp(), "1100", true);
        AccountInfoUtil.getCuserId(getActivity());
        ImHelper.getInstance(getContext()).logoutChat();
        AccountInfoUtil.isMasterlLogin(getActivity());

        //登出账户
        AccountInfoUtil.logoutMaster(getActivity());
        Intent intent = new Intent(getActivity(), LoginMasterActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a login activity that is already in the stack and
        // clears the activities above it, so a second one is not stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("page_params", "home-page");
        intent.putExtra("token_expired", true);
        startActivityForResult(intent, 1);
        // This fragment is itself subscribed, so the event comes back to onEvent(ChangeTabEvent)
        // below and switches the bar to home.
        EventBus.getDefault().post(new ChangeTabEvent(HOME));
    }

    /**
     * Requires slot TRADE (2) to hold a MainTradeFragment; unlike the ChangeTabEvent handler,
     * nothing here catches a failed cast or a null slot.
     */
    public void onEvent(CapitalTokenExpiredEvent event) {
        PreferencesUtils.putBoolean(QuotationApplication.getApp(), "1100", true);
        ((MainTradeFragment) mFragments[TRADE]).loginCustAccount(event.isShowTipDlg(), event.isShowLoginPage());
        EventBus.getDefault().post(new ChangeTabEvent(TRADE));
        AccountInfoUtil.clearCookies(getActivity());
    }

    /**
     * {@link MainTradeFragment} 处理
     *
     * @param event
     */
    public void onEvent(CreditLogoutEvent event) {
        ((MainTradeFragment) mFragments[TRADE]).loginMarginAccount(event.isShowTipDlg(), event.isShowLoginPage());
        // The trade fragment starts its margin login before the tab change event brings the trade
        // tab forward.
        EventBus.getDefault().post(new ChangeTabEvent(TRADE));
    }

    /**
     * Selects the trade tab first, then opens the account-opening result page with backOpen set to
     * false.
     */
    public void onEvent(JumpToOpenEvent event) {
        EventBus.getDefault().post(new ChangeTabEvent(TRADE));
        Intent it = new Intent();
        it.putExtra("backOpen", false);
        AccountUtils.goOpenSuccess(getActivity(), it);
    }

    /**
     * Switches to the trade tab directly instead of posting an event, so the margin view is
     * selected right after the slot becomes visible. If isToRoot is set, the margin stack is also
     * cleared to its root.
     */
    public void onEvent(ChangeToMarginEvent event) {
        if (mFragments[TRADE] != null) {
            showHideFragment(mFragments[TRADE], mFragments[tabIndex]);
            tabIndex = TRADE;
            mBottomBar.setCurrentItem(TRADE);
            ((MainTradeFragment) mFragments[TRADE]).switchToMargin();
            if (event.isToRoot()) {
                ((MainTradeFragment) mFragments[TRADE]).clearToMarginRoot();
            }
        }
    }


    /**
     * firstIndex chooses the tab and secondIndex the page inside it. For example, (3, 1) shows the
     * fund tab and calls setSelectPosition(1). A firstIndex outside 0 to 4 throws, because this
     * handler catches nothing.
     */
    public void onEvent(JumpCrossPageEvent event) {
        int firstIndex = event.getFirstIndex();
        if (mFragments[firstIndex] != null) {
            showHideFragment(mFragments[firstIndex], mFragments[tabIndex]);
            tabIndex = firstIndex;
            if (tabIndex == FUND) {
                ((FundTabFragmentV2) mFragments[tabIndex]).setSelectPosition(event.getSecondIndex());
            }
            // Index 2 is the trade slot, so secondIndex becomes its inner tab index.
            if (tabIndex == 2) {
                ((MainTradeFragment) mFragments[tabIndex]).setMainTabIndex(event.getSecondIndex());
            }
            mBottomBar.setCurrentItem(tabIndex);
        }
    }

    public void onEvent(ChangeToPortfolioEvent event) {

    }

    /**
     * The switch happens only when both the target and current slots exist. For example,
     * ChangeTabEvent(TRADE) from home shows slot 2, hides slot 0, and sets tabIndex and the bar to
     * 2. Any exception, such as an out-of-range index, is dropped.
     */
    public void onEvent(ChangeTabEvent event) {
        try {

            if (mFragments[event.tabIndex] != null) {
                if (mFragments[tabIndex] != null) {
                    showHideFragment(mFragments[event.tabIndex], mFragments[tabIndex]);
                    tabIndex = event.tabIndex;
                    mBottomBar.setCurrentItem(tabIndex);
                }
            }
        } catch (Exception e) {

        }

    }


    /**
     * Unregistering here pairs with the registration in onCreateView, so no events reach a
     * fragment whose view is gone.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Both branches apply the common status_bar_bg color, so any hide or show change replaces the
     * per-tab color set by the tab listener.
     */
    private void setStatusBar(boolean flag) {
        if (flag) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(com.obdatro.common.R.color.status_bar_bg));
        }
        else {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(com.obdatro.common.R.color.status_bar_bg));
        }

    }

    /**
     * Posts the device, app and stored login details to the bond warning endpoint. Login values
     * missing from preferences are sent as empty strings. The reply only updates the two stored
     * bond messages.
     */
    private void getBondWarning() {
        try {
            JSONObject object = new JSONObject();
            object.put("appType", String.valueOf(11));
            object.put("appVer", String.valueOf(NetUtil.getVersionCode(getContext())));
            object.put("deviceType", "Android");
            object.put("envType", String.valueOf(QuotationApplication.ENV_TYPE));
            object.put("mobilephone", PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", ""));
            object.put("token", PreferencesUtils.getString(QuotationApplication.getApp(), "login_token", ""));
            object.put("deviceCode", NetUtils.DEVICE_CODE);
            object.put("userId", PreferencesUtils.getString(QuotationApplication.getApp(), "login_userID", ""));

            QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "system/get-bond-warning",

                    object, 3000, false, new BaseRequestListener() {
                        @Override
                        public void onRequestSuc(int requestCode, String errCode, JSONObject returnObj) {
                            // The reply can arrive after the fragment has left its activity;
                            // returning early avoids writing preferences with a null context.
                            if (getActivity() == null) return;
                            // requestCode 0 counts as success. org.json's optString gives "" for a
                            // missing key, so an absent msg or kcb_msg stores an empty string. A
                            // failed request keeps the previously stored messages.
                            if (requestCode == 0 && returnObj != null) {
                                JSONObject dataObj = returnObj.optJSONObject("data");
                                if (dataObj != null) {
                                    String msg = dataObj.optString("msg");
                                    String kcb_msg = dataObj.optString("kcb_msg");
                                    PreferencesUtils.putString(getContext(), "key_bond_msg", msg);
                                    PreferencesUtils.putString(getContext(), "key_bond_kcb_msg", kcb_msg);
                                }
                            }
                        }

                        @Override
                        public void onRequestFail(String reason) {

                        }
                    });
        } catch (Exception e) {
            // A JSON error while building the payload lands here, and in that case the request is
            // never sent.
            e.printStackTrace();
        }
    }
}
