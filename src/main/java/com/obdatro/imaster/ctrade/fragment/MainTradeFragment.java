/*
 * Hosts two child pages, normal trading and margin trading, in one container and switches between
 * them by showing one and hiding the other. tabIndex records the visible tab. It drives the
 * highlighted title tab and the right-hand title button, and it is saved through AccountInfoUtil
 * so the same tab opens next time. EventBus events for logout and credit logout refresh the title
 * button or the margin page. loginCustAccount and loginMarginAccount log out an account, start the
 * matching login screen or flag the app to show it later, and then unwind the back stack.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obdatro.basics.uikit.widget.BottomLineTextview;
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.CapitalLogoutEvent;
import com.obdatro.imaster.event.CreditLogoutEvent;
import com.obdatro.imaster.event.MasterLogoutEvent;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.TradeAccessFragment;
import com.obdatro.imaster.trade.TradeFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.ui.common.ShareCommonTools;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.LoginCapitalActivity;
import com.torvotra.ui.mine.LoginMarginTradeActivity;
import com.torvotra.utils.AccountUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 交易主界面，tab页：普通交易、信用交易
 * 点击tab切换相应交易
 */

public class MainTradeFragment extends BaseCTradeFragment implements View.OnClickListener {

    public static final int REQ_CODE_LOGIN = 1;

    public static final int NORMAL_TRADING = 0;
    public static final int MARGIN_TRADING = 1;

    private BottomLineTextview tabNormal;
    private BottomLineTextview tabMargin;

    private ViewGroup title;

    private TextView helpTv;

    /**
     * Index 0 is the normal page and index 1 the margin page, matching NORMAL_TRADING and
     * MARGIN_TRADING.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];

    /**
     * -1 means no tab chosen yet. This lets the first switchToNormal or switchToMargin pass their
     * early-return check, and makes updateHelpView do nothing.
     */
    private int tabIndex = -1;//当前选中的tab
    private int mainTabIndex = NORMAL_TRADING; // 接收参数的选中的tab

    /**
     * On the margin tab when credit is logged in, the title button opens the credit account help
     * page.
     */
    private final View.OnClickListener creditAccountClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Context ctx = MainTradeFragment.this.getContext();
            if (ctx != null) {
                String url = NetUtils.getBaseUrl() + "credit/accounthelp";
                WebViewActivity.start(ctx, url, "");
            }
        }
    };

    /**
     * On the normal tab, the title button sends a logged-out user to login. Otherwise it pushes a
     * TradeFragment with "key_index" 4.
     */
    private final View.OnClickListener tradeQueryClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Context ctx = MainTradeFragment.this.getContext();
            if (ctx == null) {
                return;
            }
            if (!AccountInfoUtil.isCapitalLogin(ctx)) {
                AccountUtils.loginJumpPage((Activity) ctx, null, true);
            } else {
                TradeFragment fragment = new TradeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("key_index", 4);
                fragment.setArguments(bundle);
                EventBus.getDefault().post(new StartBrotherEvent(fragment));
            }
        }
    };

    public static MainTradeFragment newInstance() {
        Bundle args = new Bundle();
        MainTradeFragment fragment = new MainTradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // After a state restore tabIndex can still be -1. The shown child is then looked up so the
        // array lookup stays in bounds and reaches the right child.
        int index = tabIndex;
        if (index < 0) {
            index = visibleTabIndex();
        }
        if (mFragments != null && mFragments[index] != null) {
            mFragments[index].onHiddenChanged(hidden);
        }

        // Repeats the popup request from onResume, because showing a hidden fragment again does
        // not run onResume.
        if (!hidden) {
            ShareCommonTools.requestPopDialog(getActivity(), false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check avoids registering twice when the view is recreated while the registration
        // made here is still active until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.fm_trade_main, container, false);
        initView(rootView);
        // On a fresh start the two children are created here. After a restore, the ones the
        // fragment manager brought back are looked up instead.
        if (savedInstanceState == null) {
            mFragments[0] = TradeAccessFragment.newInstance();
            mFragments[1] = MarginHomeFragment.newInstance();

            int defaultIndex;
            // A saved tab below 1 opens the normal tab, and anything else opens the margin tab.
            if (AccountInfoUtil.getTradeLastPageTab(getActivity()) < 1) {
                switchToNormal();
                defaultIndex = 0;
            } else {
                switchToMargin();
                defaultIndex = 1;
            }

            loadMultipleRootFragment(R.id.main_trade_fragment_fm_container, defaultIndex,
                    mFragments[0],
                    mFragments[1]);

            tabIndex = defaultIndex;
        } else {
            mFragments[0] = findChildFragment(TradeAccessFragment.class);
            mFragments[1] = findChildFragment(MarginHomeFragment.class);
            // tabIndex is rebuilt from which restored child is visible, then the title highlight
            // and right-hand button are redrawn to match it.
            tabIndex = visibleTabIndex();
            toggleTitleState(tabIndex);
            updateHelpView();
        }

        return rootView;
    }

    /**
     * Returns MARGIN_TRADING only if the margin child exists and is not hidden. Otherwise it
     * returns NORMAL_TRADING, including when neither child was found.
     */
    private int visibleTabIndex() {
        if (mFragments[MARGIN_TRADING] != null && !mFragments[MARGIN_TRADING].isHidden()) {
            return MARGIN_TRADING;
        }
        return NORMAL_TRADING;
    }

    private void initView(View rootView) {
        helpTv = rootView.findViewById(R.id.title_right_tv);
        tabNormal = rootView.findViewById(R.id.main_title_tab1);
        tabMargin = rootView.findViewById(R.id.main_title_tab2);
        title = rootView.findViewById(R.id.trade_title);

        tabNormal.setOnClickListener(this);
        tabMargin.setOnClickListener(this);
    }

    /**
     * 切换tab title
     */
    private void toggleTitleState(int index) {
        switch (index) {
            case NORMAL_TRADING://普通交易
                tabMargin.setHighLight(false);
                tabNormal.setHighLight(true);
                break;
            case MARGIN_TRADING:
                tabNormal.setHighLight(false);
                tabMargin.setHighLight(true);
                break;
            // Any other index, such as -1, falls back to highlighting the normal tab.
            default:
                tabNormal.setHighLight(true);
                tabMargin.setHighLight(false);
                break;
        }
        tabNormal.invalidate();
        tabMargin.invalidate();
    }

    /**
     * 根据状态刷新右侧按钮
     */
    public void updateHelpView() {
        // Before any tab is chosen, the button keeps its layout state.
        if (tabIndex < 0) {
            return;
        }
        if (tabIndex == MARGIN_TRADING) {
            // The margin tab shows the help button only for a logged-in credit account. Otherwise
            // the button is hidden and its text cleared.
            if (AccountInfoUtil.isCreditFundlLogin(getContext())) {
                helpTv.setVisibility(View.VISIBLE);
                helpTv.setText(R.string.margin_help);
                helpTv.setOnClickListener(creditAccountClick);
            } else {
                helpTv.setVisibility(View.GONE);
                helpTv.setText("");
            }
        } else if (tabIndex == NORMAL_TRADING) {
            // The normal tab always shows the button, labelled as a query when the capital account
            // is logged in and as login otherwise, and both labels use tradeQueryClick.
            helpTv.setVisibility(View.VISIBLE);
            if (AccountInfoUtil.isCapitalLogin(getContext())) {
                helpTv.setText(R.string.margin_query);
            } else {
                helpTv.setText(R.string.login);
            }
            helpTv.setOnClickListener(tradeQueryClick);
        }
    }

    public void onEventMainThread(CapitalLogoutEvent event) {
    }

    /**
     * Only the margin page needs refreshing after a credit logout, and the instanceof check also
     * skips it when that slot is null.
     */
    public void onEventMainThread(CreditLogoutEvent event) {
        if (mFragments[MARGIN_TRADING] instanceof MarginHomeFragment) {
            ((MarginHomeFragment) mFragments[MARGIN_TRADING]).refreshViews();
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        if (!isHidden()) {
            ShareCommonTools.requestPopDialog(getActivity(), false);
        }

    }

    /**
     * 资金交易账号无效，登录
     */
    public void loginCustAccount(boolean needReqLogout, boolean needLogin) {
        // With no host activity the method does nothing, not even the logout.
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();

            AccountInfoUtil.logoutCapital(activity);

            // With a count above 0, the login screen is started only if needLogin is set, and
            // needReqLogout matters only then. With a count of 0, the app is flagged to show login
            // later instead.
            if (QuotationApplication.getApp().getAppCount() > 0) {
                if (needLogin) {
                    if (needReqLogout) {
                        PreferencesUtils.putBoolean(activity, "is_logout_device", true);
                    }

                    Intent intent = new Intent(activity, LoginCapitalActivity.class);
                    intent.putExtra("token_expired", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, REQ_CODE_LOGIN);
                }
            } else {
                QuotationApplication.getApp().setNeedShowLogin(true);
            }

            // Runs after each of these branches, so the pages above this fragment are always
            // unwound.
            clearFragmentToRoot();
        }
    }

    /**
     * Same flow as loginCustAccount, but for the credit fund account, its own preference key and
     * its own app flag. The margin login intent carries no "token_expired" extra.
     */
    public void loginMarginAccount(boolean needReqLogout, boolean needLogin) {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();

            AccountInfoUtil.logoutCreditFund(activity,false);

            if (QuotationApplication.getApp().getAppCount() > 0) {
                if (needLogin) {
                    if (needReqLogout) {
                        PreferencesUtils.putBoolean(activity, "is_margin_logout_device", true);
                    }
                    Intent intent = new Intent(activity, LoginMarginTradeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, REQ_CODE_LOGIN);
                }
            } else {
                QuotationApplication.getApp().setMarginNeedShowLogin(true);
            }

            clearFragmentToRoot();
        }
    }

    /**
     * Pops back to the entry named "MainTradeFragment", including that entry itself. Any
     * exception, such as when state is already saved or no such entry exists, is caught and only
     * logged.
     */
    public void clearFragmentToRoot() {
        try {
            getFragmentManager().popBackStackImmediate("MainTradeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_title_tab1:
                switchToNormal();
                break;
            case R.id.main_title_tab2:
                switchToMargin();
                break;
        }
    }

    public void switchToMargin() {
        // Returning early when already on this tab avoids re-running the show/hide transaction and
        // rewriting the saved tab.
        if (tabIndex == MARGIN_TRADING) {
            return;
        }
        // tabIndex must be set before updateHelpView, which reads it to choose the button state.
        tabIndex = MARGIN_TRADING;
        toggleTitleState(MARGIN_TRADING);
        updateHelpView();
        showHideFragment(mFragments[MARGIN_TRADING], mFragments[NORMAL_TRADING]);
        // The saved value is what onCreateView reads on the next fresh start to pick the opening
        // tab.
        AccountInfoUtil.setTradeLastPageTab(getActivity(), MARGIN_TRADING);
    }

    public void clearToMarginRoot() {
        if (_mActivity != null) {
            // Pops the activity's back stack one entry at a time until a single entry is left.
            while (_mActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                _mActivity.getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }

    private void switchToNormal() {
        if (tabIndex == NORMAL_TRADING) {
            return;
        }
        tabIndex = NORMAL_TRADING;
        toggleTitleState(NORMAL_TRADING);
        updateHelpView();
        showHideFragment(mFragments[NORMAL_TRADING], mFragments[MARGIN_TRADING]);
        AccountInfoUtil.setTradeLastPageTab(getActivity(), NORMAL_TRADING);
    }

    /**
     * Any value other than MARGIN_TRADING, including out-of-range ones, selects the normal tab.
     */
    public void setMainTabIndex(int mainTabIndex) {
        this.mainTabIndex = mainTabIndex;
        if (mainTabIndex == MARGIN_TRADING) {
            switchToMargin();
        } else {
            switchToNormal();
        }
    }

    /**
     * A logout can change the title button label or hide it, so the button is redrawn for the
     * current tab.
     */
    public void onEvent(MasterLogoutEvent event) {
        updateHelpView();
    }

    public void onEvent(CapitalLogoutEvent event) {
        updateHelpView();
    }
}
