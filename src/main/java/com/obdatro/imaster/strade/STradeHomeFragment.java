/*
 * Shows a trading home screen: a title bar, four fixed trade buttons and a list of six locally
 * built entries that ItemViewCreater renders through ListContainerLayout. A button tap goes
 * through toTradePage, which either sends the user to login or hands a new STradeFragment with a
 * tab index to the default EventBus as a StartBrotherEvent. A list tap checks the entry's
 * accountType against login state at click time, then redirectPage maps its action and route to a
 * web page, activity or fragment. refreshViews stores isCapitalLogin on resume and whenever the
 * fragment becomes visible, and toTradePage reads that stored value rather than asking again.
 */
package com.obdatro.imaster.strade;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.bean.HomeBean;
import com.obdatro.imaster.ui.BaseFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.LoginMarginTradeActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class STradeHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * initConfigData clears and refills this same instance before it is passed to setDataList, so
     * the layout is given the list object held here.
     */
    private ArrayList<HomeBean> homeList = new ArrayList<>();
    private View root;
    private View tradeHoldingBtn;
    private View tradeBuyBtn;
    private View tradeSellBtn;
    private View tradeCancelBtn;
    private ListContainerLayout lvContainerLayout;
    private ListContainerLayout.ItemViewCreator itemViewCreator;

    /**
     * 是否隐藏Fragment
     */
    private boolean isHidden;
    /**
     * 是否登录了资金账户
     */
    private boolean isCapitalLogin;
    /**
     * 记录点击了哪个button
     */
    private int clickIndex = -1;
    /**
     * Replaced by a new STradeFragment on each toTradePage call made while capital-logged-in; only
     * the latest one is kept.
     */
    private STradeFragment tradeFragment;
    /**
     * Looked up from the layout as a child fragment in onCreateView; it can be null, so
     * refreshViews checks before using it.
     */
    private SHomeTopFragment topFragment;

    public STradeHomeFragment() {

    }

    public static STradeHomeFragment newInstance() {
        Bundle args = new Bundle();
        STradeHomeFragment fragment = new STradeHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same tree instead of
        // inflating again, while the topFragment lookup below still runs each time.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_strade_home, container, false);
        }
        getActivity();
        topFragment = (SHomeTopFragment) getChildFragmentManager().findFragmentById(R.id.fragment_top);
        return root;
    }

    @Override
    protected void initViews(View mRoot, Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });
        title.setTitleContent("新三板");
        tradeHoldingBtn = findView(R.id.trade_holding);
        tradeBuyBtn = findView(R.id.trade_buy);
        tradeSellBtn = findView(R.id.trade_sell);
        tradeCancelBtn = findView(R.id.trade_cancel);
        lvContainerLayout = (ListContainerLayout) findView(R.id.list_view_layout);
        // Binds each HomeBean to an item_home_rights row and attaches the click handling that
        // decides login checks and routing.
        itemViewCreator = new ItemViewCreater();
        lvContainerLayout.setItemViewCreator(itemViewCreator);
        tradeHoldingBtn.setOnClickListener(this);
        tradeBuyBtn.setOnClickListener(this);
        tradeSellBtn.setOnClickListener(this);
        tradeCancelBtn.setOnClickListener(this);

        // Must run before setDataList so the layout receives the filled six-entry list rather than
        // an empty one.
        initConfigData();
        lvContainerLayout.setDataList(homeList);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recorded for onResume, which passes a different argument to refreshViews depending on
        // visibility; a refresh here happens only when the fragment is shown again.
        isHidden = hidden;
        if (!hidden) {
            refreshViews(true);
        }
    }

    /**
     * Re-reads capital login state into isCapitalLogin, refreshes the top fragment, and sets the
     * title's right action: with an XSB account the title is enabled and the right text opens
     * RightFragment, otherwise the title is disabled and the right text is emptied.
     */
    private void refreshViews(boolean isHiddenChange) {
        isCapitalLogin = AccountInfoUtil.isCapitalLogin(getActivity());

        if (topFragment != null) {
            topFragment.refreshView();
        }

        BaseTitle title = (BaseTitle) findView(R.id.title);

        if (AccountInfoUtil.hasXSBAccount()) {
            title.setEnabled(true);
            title.setRightText("权限");
            title.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start(new RightFragment());
                }
            });
        } else {
            title.setEnabled(false);
            title.setRightText("");
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Posting to a Handler runs the refresh in a later pass of the current thread's message
        // loop, after onResume has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isHidden) {
                    refreshViews(false);
                } else {
                    refreshViews(true);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 跳转到交易页面，未登录资金账户时跳转到登录
     */
    private void toTradePage(int index, String params) {
        // Reset before branching, so after any call clickIndex is back to -1 and the value onClick
        // set lasts only for this call.
        clickIndex = -1;
        // Uses the value stored by the last refreshViews, so a login made since then is seen only
        // after the next resume or visibility change.
        if (!isCapitalLogin) {
            AccountUtils.loginJumpPage(getActivity(), null, true);
        } else {
            tradeFragment = new STradeFragment();
            Bundle bundle = new Bundle();
            // Index values come from the callers: 0 holding, 1 buy, 2 sell, 3 cancel from onClick,
            // and 4 from the XSBCX route in redirectPage; params is null from every shown caller.
            bundle.putInt("key_index", index);
            bundle.putString("params", params);
            tradeFragment.setArguments(bundle);

            // The trade page is handed over through the default EventBus as a StartBrotherEvent
            // instead of being started from this fragment's own stack.
            EventBus.getDefault().post(new StartBrotherEvent(tradeFragment));
        }
    }

    @Override
    public void onClick(View v) {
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
            default:
                break;
        }
    }

    /***配置项的数据*********/

    /**
     * 初始化配置数据
     */
    private void initConfigData() {
        // Clearing first means a repeated call still leaves exactly six entries instead of
        // appending duplicates.
        if (homeList != null && homeList.size() > 0) {
            homeList.clear();
        }

        // In every entry, accountType picks the login check in the row click handler (here "2"
        // needs capital login), action "1" routes by the route string in redirectPage, and
        // accessory "1" shows the arrow.
        HomeBean jiaRuZhiDingFaHuoCheXianTu = new HomeBean();
        jiaRuZhiDingFaHuoCheXianTu.setIconUrl("");
        jiaRuZhiDingFaHuoCheXianTu.setTitle("查询");
        jiaRuZhiDingFaHuoCheXianTu.setSubTitle("");
        jiaRuZhiDingFaHuoCheXianTu.setSubTitleColor("");
        // Tapping this row reaches the XSBCX branch of redirectPage, which opens the trade page at
        // index 4.
        jiaRuZhiDingFaHuoCheXianTu.setAccountType("2");
        jiaRuZhiDingFaHuoCheXianTu.setIsNew("0");
        jiaRuZhiDingFaHuoCheXianTu.setAction("1");
        jiaRuZhiDingFaHuoCheXianTu.setRoute("XSBCX");
        jiaRuZhiDingFaHuoCheXianTu.setAccessory("1");
        homeList.add(jiaRuZhiDingFaHuoCheXianTu);

        HomeBean masterEntrance = new HomeBean();
        masterEntrance.setIconUrl("");
        masterEntrance.setTitle("大宗买入");
        masterEntrance.setSubTitle("");
        masterEntrance.setSubTitleColor("0x9da1a6");
        // With accountType "0" the click handler calls redirectPage with no login check, which
        // starts the buy agreement fragment.
        masterEntrance.setAccountType("0");//大宗买入是特殊的，不需要登陆资金账号即可进入
        masterEntrance.setIsNew("0");
        masterEntrance.setAction("1");
        masterEntrance.setRoute("XSBXYMR");
        masterEntrance.setAccessory("1");
        homeList.add(masterEntrance);

        HomeBean maijiajijin = new HomeBean();
        maijiajijin.setIconUrl("");
        maijiajijin.setTitle("大宗卖出");
        maijiajijin.setSubTitle("");
        maijiajijin.setSubTitleColor("");
        maijiajijin.setAccountType("2");
        maijiajijin.setIsNew("0");
        maijiajijin.setAction("1");
        maijiajijin.setRoute("XSBXYMC");
        maijiajijin.setAccessory("1");
        homeList.add(maijiajijin);

        HomeBean caifuhaoLicai = new HomeBean();
        caifuhaoLicai.setIconUrl("");
        caifuhaoLicai.setTitle("要约收购/回购");
        caifuhaoLicai.setSubTitle("预受要约，解除预受要约");
        caifuhaoLicai.setSubTitleColor("0x9da1a6");
        caifuhaoLicai.setAccountType("2");
        caifuhaoLicai.setIsNew("0");
        // Action "html" makes redirectPage open WebViewActivity with the route as its URL, before
        // any route string is compared.
        caifuhaoLicai.setAction("html");
        // The URL is built from NetUtils.getBaseUrl() at the moment the list is filled.
        caifuhaoLicai.setRoute(NetUtils.getBaseUrl() + "neeq/neeqlist");
        caifuhaoLicai.setAccessory("1");
        homeList.add(caifuhaoLicai);

        HomeBean touziyonghu = new HomeBean();
        touziyonghu.setIconUrl("");
        touziyonghu.setTitle("受限股票查询");
        touziyonghu.setSubTitle("");
        touziyonghu.setSubTitleColor("0x9da1a6");
        touziyonghu.setAccountType("2");
        touziyonghu.setIsNew("0");
        touziyonghu.setAction("1");
        touziyonghu.setRoute("XSBSXGPCX");
        touziyonghu.setAccessory("1");
        homeList.add(touziyonghu);

        HomeBean fundOpenAccount = new HomeBean();
        fundOpenAccount.setIconUrl("");
        fundOpenAccount.setTitle("限售股份查询");
        fundOpenAccount.setSubTitle("");
        fundOpenAccount.setSubTitleColor("");
        fundOpenAccount.setAccountType("2");
        fundOpenAccount.setIsNew("0");
        fundOpenAccount.setAction("1");
        fundOpenAccount.setRoute("XSBXSGFCX");
        fundOpenAccount.setAccessory("1");
        homeList.add(fundOpenAccount);
    }

    /**
     * Action "html" takes priority; otherwise the route is matched against a chain of fixed
     * strings, and a route matching none of them does nothing.
     */
    private void redirectPage(String action, String target) {
        if ("html".equals(action)) {
            WebViewActivity.start(getActivity(), target, "");
        } else if ("XSBCX".equals(target)) {
            // Set to 4 only briefly, since toTradePage resets clickIndex to -1 at its start.
            clickIndex = 4;
            toTradePage(4, null);
        } else if ("XSBXGSG".equals(target)) {// 打新股 申购
            clickIndex = -1;
            SNewStockApplyActivity.open(getActivity());
        } else if ("XSBWXXJ".equals(target)) {// 网络询价
            clickIndex = -1;
            SNetInquiryActivity.open(getActivity());
        } else if ("XSBXYMR".equals(target)) {// 要约买入
            clickIndex = -1;
            EventBus.getDefault().post(new StartBrotherEvent(STradeAgreementFragment.getInstance(STradeAgreementFragment.TradeType.BUY)));
        } else if ("XSBXYMC".equals(target)) {// 要约卖出
            clickIndex = -1;
            EventBus.getDefault().post(new StartBrotherEvent(STradeAgreementFragment.getInstance(STradeAgreementFragment.TradeType.SELL)));
        } else if ("XSBYYSGHG".equals(target)) {// 要约收购回购
            clickIndex = -1;
            HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(getActivity(), 100008);
        } else if ("XSBSXGPCX".equals(target)) {// 受限股票查询
            start(new SXGFCXFragment());
        } else if ("XSBXSGFCX".equals(target)) {// 限售股份查询
            start(new XSGFCXFragment());
        }
    }

    /**
     * Row binder for ListContainerLayout: onCreateItemView inflates one row and setData fills it
     * from a HomeBean using the inherited findView, setText and getItemView helpers.
     */
    private class ItemViewCreater extends ListContainerLayout.ItemViewCreator<HomeBean> {

        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_home_rights, parent, false);
        }

        @Override
        protected void setData(final HomeBean itemBean) {

            String title = itemBean.getTitle();
            // A null title skips setText, so the view keeps whatever text it already holds; the
            // subtitle below follows the same rule.
            if (title != null) {
                setText(R.id.tv_title_name, title);
            }
            String subTitle = itemBean.getSubTitle();
            if (subTitle != null) {
                setText(R.id.tv_sub_title_name, subTitle);
            }

            String isAccessory = itemBean.getAccessory();
            View accessoryArrow = findView(R.id.iv_arrow);
            // Only the exact string "1" shows the arrow; null or any other value hides it with
            // GONE.
            if (isAccessory != null && isAccessory.equals("1")) {
                accessoryArrow.setVisibility(View.VISIBLE);
            } else {
                accessoryArrow.setVisibility(View.GONE);
            }


            String iconURL = itemBean.getIconUrl();
            ImageView iconView = (ImageView) findView(R.id.iv_rights_avater);
            if (StringUtils.isNotEmpty(iconURL)) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(iconURL, iconView, PhotoUtils.getIconDisplayImageOptions(R.drawable.img_default_icon));
            } else {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.img_default_icon, iconView);
            }


            String hexColor = itemBean.getSubTitleColor();
            TextView textView = (TextView) findView(R.id.tv_sub_title_name);
            // For example "0x9da1a6" becomes "#9da1a6" and is parsed by Color.parseColor; a string
            // it cannot parse throws, the exception is ignored and the current color stays, and an
            // empty value skips coloring.
            if (!com.obdatro.imaster.utils.StringUtils.isEmpty(hexColor)) {
                if (hexColor.contains("0x")) {
                    hexColor = hexColor.replace("0x", "#");
                }
                try {
                    int color = Color.parseColor(hexColor);
                    textView.setTextColor(color);
                } catch (Exception e) {
                }
            }


            String isNew = itemBean.getIsNew();
            View isNewImage = findView(R.id.iv_is_new);
            // The new badge appears only for "1"; every configured entry uses "0", so it stays
            // hidden.
            if (isNew != null && "1".equals(isNew)) {
                isNewImage.setVisibility(View.VISIBLE);
            } else {
                isNewImage.setVisibility(View.GONE);
            }

            // The listener captures this row's HomeBean and checks login state when the row is
            // clicked, not when it was bound.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemBean == null) {
                        return;
                    }

                    // 0 :任何阶段都可以被用户操作 1 ：登陆后才可以被用户操作 2：登陆资金后才可操作
                    String accountType = itemBean.getAccountType();
                    String action = itemBean.getAction();
                    String route = itemBean.getRoute();
                    // Branches on accountType: "1" needs master login, "2" capital login, "3"
                    // margin login via LoginMarginTradeActivity, "0" needs none, and any other
                    // value, including null, is handled like "2"; the constant-first equals means
                    // a null accountType reaches the last branch without throwing.
                    if ("1".equals(accountType)) {
                        if (AccountInfoUtil.isMasterlLogin(getContext())) {
                            redirectPage(action, route);
                        } else {
                            // The login page is opened with false here and with true in the
                            // capital-login branches.
                            AccountUtils.loginJumpPage(getActivity(), null, false);
                        }
                    } else if ("2".equals(accountType)) {
                        if (AccountInfoUtil.isCapitalLogin(getActivity())) {
                            redirectPage(action, route);
                        } else {
                            AccountUtils.loginJumpPage(getActivity(), null, true);
                        }
                    } else if ("3".equals(accountType)) {
                        if (!AccountInfoUtil.isCreditFundlLogin(getActivity())) {
                            Intent intent = new Intent(getActivity(), LoginMarginTradeActivity.class);
                            startActivity(intent);
                        } else {
                            redirectPage(action, route);
                        }
                    } else if ("0".equals(accountType)) {//是特殊的，不需要登陆资金账号即可进入
                        redirectPage(action, route);
                    } else {
                        if (AccountInfoUtil.isCapitalLogin(getActivity())) {
                            redirectPage(action, route);
                        } else {
                            AccountUtils.loginJumpPage(getActivity(), null, true);
                        }
                    }
                }
            });
        }
    }
}
