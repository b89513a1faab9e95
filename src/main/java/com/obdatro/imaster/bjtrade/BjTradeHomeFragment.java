/*
 * Shows a trading home screen with two ways in: four fixed buttons open a BjTradeFragment at tab
 * indexes 0 to 3, and a list of five hard-coded HomeBean rows sends each tap through a login check
 * by account type and then redirectPage. refreshViews caches the login state in isCapitalLogin and
 * runs from onResume and whenever the fragment is shown again, so toTradePage acts on the state
 * seen at the last refresh. Navigation inside the app goes out as StartBrotherEvent posts on the
 * default EventBus or through start, while some routes open activities, a web view or the SDK
 * trade page.
 */
package com.obdatro.imaster.bjtrade;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.StartBrotherEvent;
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

public class BjTradeHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * initConfigData fills this list before initViews passes it to lvContainerLayout.
     */
    private ArrayList<HomeBean> homeList = new ArrayList<>();
    private ListContainerLayout lvContainerLayout;
    private ListContainerLayout.ItemViewCreator itemViewCreator;
    private View root;
    private View tradeHoldingBtn;
    private View tradeBuyBtn;
    private View tradeSellBtn;
    private View tradeCancelBtn;
    /**
     * Holds the most recently built trade page and is replaced on every toTradePage call that
     * passes the login check.
     */
    private BjTradeFragment tradeFragment;
    private int clickIndex = -1;
    /**
     * Cached result of AccountInfoUtil.isCapitalLogin, written only in refreshViews; it stays
     * false until the first refresh after onResume or onHiddenChanged(false).
     */
    private boolean isCapitalLogin;
    /**
     * Mirrors the last onHiddenChanged value so the deferred refresh in onResume can choose its
     * argument.
     */
    private boolean isHidden;

    private BjHomeTopFragment topFragment;

    /**
     * Returns a new instance that carries an empty arguments Bundle.
     */
    public static BjTradeHomeFragment newInstance() {
        Bundle args = new Bundle();
        BjTradeHomeFragment fragment = new BjTradeHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once per fragment instance, and later calls return the same
        // root view.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_bjtrade_home, container, false);
        }
        // The lookup runs on every call so topFragment follows the child fragment declared in the
        // layout; refreshViews skips it while it is null.
        topFragment = (BjHomeTopFragment) getChildFragmentManager().findFragmentById(R.id.fragment_top);
        return root;
    }

    @Override
    protected void initViews(View parentView, Bundle savedInstanceState) {
        BaseTitle mTitle = (BaseTitle) findView(R.id.title);
        mTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow hands off to the host activity's support back handling.
                _mActivity.onBackPressedSupport();
            }
        });
        mTitle.setTitleContent("北交所");

        tradeHoldingBtn = findView(R.id.trade_holding);
        tradeBuyBtn = findView(R.id.trade_buy);
        tradeSellBtn = findView(R.id.trade_sell);
        tradeCancelBtn = findView(R.id.trade_cancel);
        lvContainerLayout = (ListContainerLayout) findView(R.id.list_view_layout);
        // The inner ItemViewCreater below builds and binds each list row.
        itemViewCreator = new ItemViewCreater();
        lvContainerLayout.setItemViewCreator(itemViewCreator);

        tradeHoldingBtn.setOnClickListener(this);
        tradeBuyBtn.setOnClickListener(this);
        tradeSellBtn.setOnClickListener(this);
        tradeCancelBtn.setOnClickListener(this);

        // The list must be filled before setDataList so the layout receives all five entries on
        // its first bind.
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
        isHidden = hidden;
        if (!hidden) {
            refreshViews(true);
        }
    }

    /**
     * Re-reads capital login into isCapitalLogin and asks topFragment to refresh. It then sets the
     * title's right side from whether a Bjs account exists: with one, the title shows 权限 and opens
     * RightFragment on tap; without one, the title is disabled and its right text is emptied.
     */
    private void refreshViews(boolean hasFirstWork) {
        isCapitalLogin = AccountInfoUtil.isCapitalLogin(getActivity());
        if (topFragment != null) {
            topFragment.refreshView();
        }
        BaseTitle mTitle = (BaseTitle) findView(R.id.title);

        if (AccountInfoUtil.hasBjsAccount()) {
            mTitle.setEnabled(true);
            mTitle.setRightText("权限");
            mTitle.setRightOnClickListener(view -> start(new RightFragment()));
        } else {
            mTitle.setEnabled(false);
            mTitle.setRightText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is posted to a Handler on the current thread's looper, so it runs after
        // onResume and the rest of the current message finish, not inside this callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Both branches call refreshViews; only the flag passed differs with visibility.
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

    @Override
    public void onClick(View v) {
        // Each button maps to a fixed trade tab index: holding 0, buy 1, sell 2, cancel 3.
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

    /**
     * With the cached capital login set, this builds a BjTradeFragment whose arguments carry the
     * tab under key_index and the tips under params, then asks the host to start it as a sibling
     * through StartBrotherEvent. Otherwise it sends the user to the login page, passing the same
     * final true used for capital-account gates in the list. Example: tapping trade_sell yields
     * key_index 2 and a null params string.
     */
    private void toTradePage(int index, String tips) {
        clickIndex = -1;
        // The check reads the cached flag, not AccountInfoUtil, so a login made since the last
        // refreshViews is seen only after the next resume or reshow.
        if (isCapitalLogin) {
            tradeFragment = new BjTradeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_index", index);
            bundle.putString("params", tips);
            tradeFragment.setArguments(bundle);
            EventBus.getDefault().post(new StartBrotherEvent(tradeFragment));
        } else {
            AccountUtils.loginJumpPage(getActivity(), null, true);
        }
    }



    /**
     * Rebuilds homeList from scratch; clearing first keeps repeated calls from duplicating rows.
     */
    private void initConfigData() {
        if (homeList != null && homeList.size() > 0) {
            homeList.clear();
        }
        HomeBean data;

        // Every entry uses action 1, which is not html, so all five take the native route branch
        // of redirectPage; accountType selects the login gate.
        data = new HomeBean();
        data.setIconUrl("");
        data.setTitle("查询");
        data.setSubTitle("");
        data.setSubTitleColor("");
        data.setAccountType("2");
        data.setIsNew("0");
        data.setAction("1");
        data.setRoute("XSBCX");
        data.setAccessory("1");
        homeList.add(data);

        data = new HomeBean();
        data.setIconUrl("");
        data.setTitle("新股申购");
        data.setSubTitle("");
        data.setSubTitleColor("");
        data.setAccountType("2");
        data.setIsNew("0");
        data.setAction("1");
        data.setRoute("XSBXGSG");
        data.setAccessory("1");
        homeList.add(data);

        data = new HomeBean();
        data.setIconUrl("");
        data.setTitle("网下询价");
        data.setSubTitle("");
        data.setSubTitleColor("");
        data.setAccountType("2");
        data.setIsNew("0");
        data.setAction("1");
        data.setRoute("XSBWXXJ");
        data.setAccessory("1");
        homeList.add(data);

        data = new HomeBean();
        data.setIconUrl("");
        data.setTitle("大宗买入");
        data.setSubTitle("");
        // Only this row sets a subtitle color, and setData turns 0x9da1a6 into #9da1a6 before
        // parsing it. Its accountType 0 lets it skip every login check.
        data.setSubTitleColor("0x9da1a6");
        data.setAccountType("0");
        data.setIsNew("0");
        data.setAction("1");
        data.setRoute("XSBXYMR");
        data.setAccessory("1");
        homeList.add(data);


        data = new HomeBean();
        data.setIconUrl("");
        data.setTitle("大宗卖出");
        data.setSubTitle("");
        data.setSubTitleColor("");
        data.setAccountType("2");
        data.setIsNew("0");
        data.setAction("1");
        data.setRoute("XSBXYMC");
        data.setAccessory("1");
        homeList.add(data);

    }

    /**
     * Binds one HomeBean per row in item_home_rights and wires the row tap; setText and findView
     * act on the row currently being bound.
     */
    private class ItemViewCreater extends ListContainerLayout.ItemViewCreator<HomeBean> {

        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_home_rights, parent, false);
        }

        @Override
        protected void setData(final HomeBean itemBean) {
            String title = itemBean.getTitle();
            // A null field leaves the row's existing text as it is and does not clear it.
            if (title != null) {
                setText(R.id.tv_title_name, title);
            }
            String subTitle = itemBean.getSubTitle();
            if (subTitle != null) {
                setText(R.id.tv_sub_title_name, subTitle);
            }
            String accessory = itemBean.getAccessory();
            View ivArrow = findView(R.id.iv_arrow);
            // Accessory "1" shows the arrow; null or any other value hides it.
            if (accessory != null && accessory.equals("1")) {
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setVisibility(View.GONE);
            }

            String iconUrl = itemBean.getIconUrl();
            ImageView iconView = (ImageView) findView(R.id.iv_rights_avater);
            if (StringUtils.isNotEmpty(iconUrl)) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(iconUrl, iconView, PhotoUtils.getIconDisplayImageOptions(R.drawable.img_default_icon));
            } else {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.img_default_icon, iconView);
            }

            String subTitleColor = itemBean.getSubTitleColor();
            TextView subTitleView = (TextView) findView(R.id.tv_sub_title_name);
            // Colors written as 0x-prefixed hex become the #RRGGBB form that Color.parseColor
            // accepts; a value it cannot parse is swallowed, and the text keeps its current color.
            if (!com.obdatro.imaster.utils.StringUtils.isEmpty(subTitleColor)) {
                if (subTitleColor.contains("0x")) {
                    subTitleColor = subTitleColor.replace("0x", "#");
                }
                try {
                    subTitleView.setTextColor(Color.parseColor(subTitleColor));
                } catch (Exception e) {
                }
            }
            String isNew = itemBean.getIsNew();
            View viewIsNew = findView(R.id.iv_is_new);
            if (isNew != null && "1".equals(isNew)) {
                viewIsNew.setVisibility(View.VISIBLE);
            } else {
                viewIsNew.setVisibility(View.GONE);
            }
            // The listener captures this row's bean, so each row routes with its own accountType,
            // action and route at tap time.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemBean == null) {
                        return;
                    }
                    // Login state is read fresh at each tap here, unlike toTradePage, which relies
                    // on the cached isCapitalLogin.
                    String accountType = itemBean.getAccountType();
                    String action = itemBean.getAction();
                    final String route = itemBean.getRoute();
                    if ("1".equals(accountType)) {// 0 无需登录 1 需登录行情 2 需登录资金账号 3 需登录信用账号
                        final boolean mMasterlLogin = AccountInfoUtil.isMasterlLogin(getContext());
                        if (mMasterlLogin) {
                            redirectPage(action, route);
                        } else {
                            AccountUtils.loginJumpPage(getActivity(), null, false);
                        }
                    } else if ("2".equals(accountType)) {
                        final boolean mCapitalLogin = AccountInfoUtil.isCapitalLogin(getActivity());
                        if (mCapitalLogin) {
                            redirectPage(action, route);
                        } else {
                            AccountUtils.loginJumpPage(getActivity(), null, true);
                        }
                    } else if ("3".equals(accountType)) {

                        final boolean mCreditLogin = AccountInfoUtil.isCreditFundlLogin(getActivity());
                        if (!mCreditLogin) {
                            // The credit gate opens LoginMarginTradeActivity directly and does not
                            // use AccountUtils.loginJumpPage.
                            Intent intent = new Intent(getActivity(), LoginMarginTradeActivity.class);
                            startActivity(intent);
                        } else {
                            redirectPage(action, route);
                        }
                    } else if ("0".equals(accountType)) {
                        redirectPage(action, route);
                    } else {
                        // Any accountType outside 0 to 3, null included, is treated like 2 and
                        // gated on capital login.
                        final boolean mCapitalLogin = AccountInfoUtil.isCapitalLogin(getActivity());
                        if (mCapitalLogin) {
                            redirectPage(action, route);
                        } else {
                            AccountUtils.loginJumpPage(getActivity(), null, true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Chooses web or native navigation: html opens route as a URL in WebViewActivity, anything
     * else matches route against known codes, and an unknown code does nothing. The query code
     * reuses toTradePage with tab index 4, so it still passes through the cached capital login
     * check.
     */
    private void redirectPage(String action, String route) {

        if ("html".equals(action)) {
            WebViewActivity.start(getActivity(), route, "");
        } else {
            // native -> route
            if ("XSBCX".equals(route)) {
                clickIndex = 4;
                toTradePage(4, null);
            } else if ("XSBXGSG".equals(route)) {
                clickIndex = -1;
                // Hands off to the SDK's trade page selected by the given mapping id.
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(getActivity(), 100020);
            } else if ("XSBWXXJ".equals(route)) {
                clickIndex = -1;
                BjNetInquiryActivity.open(getActivity());
            } else if ("XSBXYMR".equals(route)) {
                clickIndex = -1;
                // Buy and sell open the same agreement fragment and differ only in the TradeType
                // passed to getInstance.
                EventBus.getDefault().post(new StartBrotherEvent(BjTradeAgreementFragment.getInstance(BjTradeAgreementFragment.TradeType.BUY)));
            } else if ("XSBXYMC".equals(route)) {
                clickIndex = -1;
                EventBus.getDefault().post(new StartBrotherEvent(BjTradeAgreementFragment.getInstance(BjTradeAgreementFragment.TradeType.SELL)));
            } else if ("XSBYYSGHG".equals(route)) {
                clickIndex = -1;
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(getActivity(), 100008);
            } else if ("XSBSXGPCX".equals(route)) {
                // These two routes push their fragment with start, not an EventBus post, and leave
                // clickIndex unchanged.
                start(new SXGFCXFragment());
            } else if ("XSBXSGFCX".equals(route)) {
                start(new XSGFCXFragment());
            }
        }
    }
}
