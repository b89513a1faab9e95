/*
 * Builds the "mine" tab: the profile header, the broker block, a quick-link strip, configurable
 * region tiles and two asset panels, one for the normal account and one for the credit account.
 * Every view creation, every resume and every login, logout or token event that arrives through
 * EventBus calls initData. That method reads the login state from AccountInfoUtil, sends requests
 * through QuickLinkViewModel and MasterViewModel, and fetches the profile through a JSON request.
 * The LiveData observers registered in initObserver then draw the replies. The fields
 * isSwitchNormal, isTradeNumShow, isCreditNumShow and isOpenCreditAccount, plus the last asset
 * beans, carry state between those observers and the click handlers. Which asset panel is visible
 * depends on three inputs: whether the master account is logged in, the stock account descriptor,
 * and whether the capital account is logged in.
 */
package com.obdatro.imaster.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.avoscloud.leanchatlib.event.TokenExpiredEvent;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper;
import com.obdatro.business.opening.tools.OpeningTypeManager;
import com.obdatro.imaster.OnMultiClickListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.network.IMasterApi;
import com.obdatro.imaster.basics.web.bridge.ui.OpenFundWebViewActivity;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.CapitalLogoutEvent;
import com.obdatro.imaster.event.CreditLoginSuccess;
import com.obdatro.imaster.event.CreditLogoutEvent;
import com.obdatro.imaster.event.JumpCrossPageEvent;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.event.MasterLogoutEvent;
import com.obdatro.imaster.home.adapter.HomeMoreQuickLinkViewHolder;
import com.obdatro.imaster.home.bean.CreditAssetBean;
import com.obdatro.imaster.home.bean.NoLoiginAssetBean;
import com.obdatro.imaster.home.bean.NormalAssetBean;
import com.obdatro.imaster.home.bean.RegionBean;
import com.obdatro.imaster.home.vm.MasterViewModel;
import com.obdatro.imaster.home.widget.NormalAssetView;
import com.obdatro.imaster.im.ImActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.quotation.quicklink.HorizontalScrollWidget;
import com.obdatro.imaster.quotation.quicklink.adapter.QuickLinkAdapter;
import com.obdatro.imaster.quotation.quicklink.bean.QuickLinkBean;
import com.obdatro.imaster.quotation.quicklink.utils.DataUtil;
import com.obdatro.imaster.quotation.quicklink.viewmodel.QuickLinkViewModel;
import com.obdatro.imaster.trade.manage.ChangeTradePsdActivity;
import com.obdatro.imaster.ui.BaseTabInnerFragment;
import com.obdatro.imaster.ui.CycleImageView;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.CommonUtil;
import com.obdatro.imaster.utils.ListUtils;
import com.obdatro.imaster.utils.TimeUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.MasterAccountDetailActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.SetActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation.info.views.ScreenUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.json.JSONObject;

/**我的
 */
public class HomeMineFragment extends BaseTabInnerFragment {

    /**
     * The text and click targets of these header views are set by updateUi when the master account
     * is logged out, and by updatePersionUi after a profile reply. Whichever of the two ran last
     * decides what a tap does.
     */
    private TextView loginName;
    private TextView loginPhone;

    private CycleImageView imgHeadIcon;
    private TextView tvRegionName;
    /**
     * The four region tiles are filled only when a single-region reply holds exactly four entries.
     * Each tile's tap goes through dealJumpUrl.
     */
    private RelativeLayout rly_region_name1,rly_region_name2,rly_region_name3,rly_region_name4;
    private TextView tvRegionName1, tvRegionName2, tvRegionName3, tvRegionName4;
    /**
     * container9 wraps the four region tiles. container11 and container10 are the tappable
     * right-hand blocks bound by the first and second multi-region observers.
     */
    private LinearLayout container9, container10, container11;
    private TextView tvRightRegionName, tvSwitchCredit, tvSwitchNormal;
    private TextView tvRightRegionDesc;
    private TextView tvRightBottomRegionName;
    private TextView tvRightBottomRegionDesc;

    //操作经理、经纪人
    private AutofitTextView tvBrokerAddressDetail;
    private TextView tvBrokerAddress;
    private TextView tvBrokerTel;
    private LinearLayout LlybrokerInfoContainer;
    private RelativeLayout RlyUnLoginBrokerinfo;
    private RelativeLayout brokerInfoContainer;
    private Button unLoginContactBuser;
    private Button loginContactBuser;
    private ImageView buserAvaterIcon;
    private LinearLayout LlyLoginNoBuser;
    private TextView buserName;
    //用户信息
    private String mobile;
    private String nickname;
    private String trueName;
    private String photoUrl;
    private String sex;

    //-------新增我的资产-------//
    //master用户
    private TextView tVLoginTradeAccount;
    private ImageView ivNoLoginNoOpening;
    private RelativeLayout rlOpText;
    private TextView tvOpText;
    private LinearLayout mTabCapital, mTabCredit, mLlyCapital, mLlyCredit, mLlyMyAssetNoLoginMaster, mLlyMyAssetNoLoginCaptical, mLlyMyAssetLogin;
    //普通帐户
    private TextView tvNormalTotalAmount, tvNormalEnableAmount, tvNormalFetchAmount;
    private LinearLayout llyNormalAssetList;
    private LinearLayout llyNormalFetchmount;
    //信用资金
    private TextView tvCreditTotalAmount, tvCreditTotalDebit, tvCreditTotalMarketValue,
            tvCreditEnableAmount, tvCreditFetchmount, tvCreditPositionRatio, tvNetAmount;
    private LinearLayout lLyCreditTotalAmount, lLyCreditTotalDebit, lLyCreditTotalMarketvalue, llyCreditFetchmount, lLyCreditPositionRatio;
    private Button btnNoCreditLogin, btnCreditOpen;
    /**
     * This is set only by the credit asset observer, from creditAccount. Until the first credit
     * reply arrives it stays false, so a tap on the credit tab shows the not-opened panel.
     */
    private boolean isOpenCreditAccount;
    /**
     * When one of these is false, the matching panel shows "****" in place of amounts.
     * clearNumStatus sets both back to true on every logout.
     */
    private boolean isTradeNumShow = true, isCreditNumShow = true;

    private ImageView ivTradeEyes, ivCreditEyes;
    private FrameLayout flTradeEyes;
    /**
     * This is true while the normal tab is selected. The credit observer returns early while it is
     * true, and initAssetData uses it to decide which tab to select again.
     */
    private boolean isSwitchNormal = true;
    private LinearLayout mLlyCredit_no_open, mLlyCredit_no_login;
    //未登录资金账户
    private Button btnLoginCapital;
    //专属经纪人禁止入场新增
    private LinearLayout llyEntryForbiddenContainer;
    /**
     * Set from is_entry_forbidden in the profile reply. When it is true, the broker blocks are
     * hidden and the forbidden notice is shown in their place.
     */
    private boolean isEntryForbidden;
    private HorizontalScrollWidget HomeMineHorizontalScrollWidget;
    private QuickLinkViewModel quickLinkViewModel;
    /**
     * Created by the first dealBroker call that takes the opening-type branch, then reused on
     * later calls.
     */
    private OpeningTypeManager openingTypeManager;

    private MasterViewModel masterViewModel;
    /**
     * Rebuilt from each profile reply that carries data; only its name and avatar are filled in.
     */
    private Broker serverBroker;
    /**
     * These hold the last asset replies so the eye toggles can redraw amounts without a new
     * request. They stay null until the first reply arrives, and until then the toggles do
     * nothing.
     */
    private NormalAssetBean normalAssetBean;
    private CreditAssetBean creditAssetBean;

    /**
     * Creates the fragment with an empty argument Bundle; nothing in the class reads arguments.
     */
    public static HomeMineFragment newInstance() {
        Bundle args = new Bundle();
        HomeMineFragment fragment = new HomeMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_home_mine, container, false);
        //EventBus 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first so every view field is set. initData must run before
        // initObserver, because initObserver reads masterViewModel, which initData assigns.
        initView(view);

        initData();
        initObserver();
        return view;
    }

    private void initData() {
        // ViewModelProvider(this) returns the same instance for this fragment every time, so
        // repeated initData calls reuse the ViewModel and the LiveData that is already observed.
        quickLinkViewModel = new ViewModelProvider(this).get(QuickLinkViewModel.class);

        // Picks the quick-link request. If the master account is logged in and the descriptor is
        // 0, the type is 8, and the stock accounts are added when both map keys "0" and "2" are
        // present; every other case uses type 9. For example, the map {"0":A, "2":B} leads to
        // getQuickLinks(8, B, A), with the key "2" account passed first.
        if(AccountInfoUtil.isMasterlLogin(getContext())){
            if(AccountInfoUtil.getStockAccountDes(getContext())!= 0){
                quickLinkViewModel.getQuickLinks(9);
            }else {
                HashMap<String,String> hashMap = AccountInfoUtil.getStockAccount();
                if(hashMap != null){
                    String kc_stAccount = hashMap.get("0");
                    String rzrq_stAccount = hashMap.get("2");
                    if(kc_stAccount != null && rzrq_stAccount != null){
                        quickLinkViewModel.getQuickLinks(8,rzrq_stAccount,kc_stAccount);
                    }else {
                        quickLinkViewModel.getQuickLinks(8);
                    }
                }else {
                    quickLinkViewModel.getQuickLinks(8);
                }
            }
            //请求个人用户信息
            getPersonInfo();


        }else {
            quickLinkViewModel.getQuickLinks(9);
        }
        masterViewModel = new ViewModelProvider(this).get(MasterViewModel.class);

        // All three region requests are sent again on every initData, and their replies reach the
        // region observers in initObserver.
        masterViewModel.getSingleUrl();
        masterViewModel.getMultiFirstUrl();
        masterViewModel.getMultiSecondUrl();

        initAssetData();

        // updateUi changes the header only for a logged-out master account, so after a login this
        // post leaves the header to getPersonInfo.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUi();
            }
        });


    }

    private void initNoLoginAssetImage() {
        // Loads the promotion image shown in the panel for users who are not logged in. It makes
        // one GET to the banner profile endpoint and decodes the reply into NoLoiginAssetBean.
        IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + "config/api/banner/profile")
                .observable(NoLoiginAssetBean.class)
                .subscribe(new Observer<NoLoiginAssetBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(NoLoiginAssetBean noLoiginAssetBean) {
                        // A reply with an empty bannerUrl falls back to the bundled default
                        // drawable.
                        if (StringUtils.isNotEmpty(noLoiginAssetBean.bannerUrl)) {
                            ImageLoader.getInstance().displayImage(noLoiginAssetBean.bannerUrl, ivNoLoginNoOpening);
                        } else {
                            ivNoLoginNoOpening.setImageResource(R.drawable.home_tab_mine_opening_default);
                        }
                    }

                    // Errors are ignored, so the image keeps whatever it showed before.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initAssetData() {
        // These three flags are read once here. The tab handlers below read the account info again
        // on each tap.
        int stockDes = AccountInfoUtil.getStockAccountDes(getContext());
        boolean masterLogin = AccountInfoUtil.isMasterlLogin(getActivity());
        boolean capitalLogin = AccountInfoUtil.isHYCapitalLogin(getContext());
        // 让三个必要的条件（Master登录、证券账户非投资账户、资金账户已登录）符合，走资产体系
        if (!masterLogin) {
            //master未登录
            initNoLoginAssetImage();
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLlyMyAssetNoLoginMaster.setVisibility(View.VISIBLE);
                        mLlyMyAssetNoLoginCaptical.setVisibility(View.GONE);
                        mLlyMyAssetLogin.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            // A non-zero descriptor gets the same panel and banner image as a logged-out master
            // account.
            if (stockDes != 0) {
                //master已登录，账户为投资账户
                initNoLoginAssetImage();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLlyMyAssetNoLoginMaster.setVisibility(View.VISIBLE);
                            mLlyMyAssetNoLoginCaptical.setVisibility(View.GONE);
                            mLlyMyAssetLogin.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                //master已登录，账户为非投资账户
                if (!capitalLogin) {
                    //资金账户未登录
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLlyMyAssetNoLoginMaster.setVisibility(View.GONE);
                                mLlyMyAssetNoLoginCaptical.setVisibility(View.VISIBLE);
                                mLlyMyAssetLogin.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    //资金账号已登录
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLlyMyAssetNoLoginMaster.setVisibility(View.GONE);
                                mLlyMyAssetNoLoginCaptical.setVisibility(View.GONE);
                                mLlyMyAssetLogin.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    //master已登录，账户为非投资账户，普通账户Tab点击
                    if (isSwitchNormal) {
                        mTabCapital.callOnClick();
                        // When no stock info exists for a type, its account stays an empty string
                        // and is sent as is.
                        String stCodeCredie = "";
                        String stCode_nCredie = "";
                        if (AccountInfoUtil.getAccountInfo() != null) {
                            if (AccountInfoUtil.getAccountInfo().getStockInfoByType("2") != null) {
                                stCodeCredie = AccountInfoUtil.getAccountInfo().getStockInfoByType("2").stock_account;
                            }
                        }
                        if (AccountInfoUtil.getAccountInfo() != null) {
                            if (AccountInfoUtil.getAccountInfo().getStockInfoByType("0") != null) {
                                stCode_nCredie = AccountInfoUtil.getAccountInfo().getStockInfoByType("0").stock_account;
                            }
                        }
                        masterViewModel.getNormalAsset(stCodeCredie, stCode_nCredie);
                    } else {
                        //信用账户
                        mTabCredit.callOnClick();
                    }
                }

            }
        }

        // Both listeners are attached again on every initData, and each new listener replaces the
        // previous one.
        mTabCapital.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                isSwitchNormal = true;
                // The selected tab gets dark bold text and the selected background; the other tab
                // gets grey text and the card background.
                tvSwitchCredit.setTextColor(Color.parseColor("#8C8C8C"));
                tvSwitchCredit.setTypeface(Typeface.DEFAULT);
                tvSwitchNormal.setTextColor(Color.parseColor("#2C2C2C"));
                tvSwitchNormal.setTypeface(Typeface.DEFAULT_BOLD);
                mLlyCapital.setVisibility(View.VISIBLE);
                mLlyCredit.setVisibility(View.GONE);
                // All three credit panels are hidden, so only the normal capital panel can show
                // under this tab.
                mLlyCredit_no_login.setVisibility(View.GONE);
                mLlyCredit_no_open.setVisibility(View.GONE);
                mTabCapital.setBackgroundResource(R.drawable.home_tab_mine_top_selected);
                mTabCredit.setBackgroundResource(R.drawable.bg_home_mine_top_select_card);

                String stCodeCredie = "";
                String stCode_nCredie = "";
                if (AccountInfoUtil.getAccountInfo() != null) {
                    if (AccountInfoUtil.getAccountInfo().getStockInfoByType("2") != null) {
                        stCodeCredie = AccountInfoUtil.getAccountInfo().getStockInfoByType("2").stock_account;
                    }
                }
                if (AccountInfoUtil.getAccountInfo() != null) {
                    if (AccountInfoUtil.getAccountInfo().getStockInfoByType("0") != null) {
                        stCode_nCredie = AccountInfoUtil.getAccountInfo().getStockInfoByType("0").stock_account;
                    }
                }
                // Every tap on the normal tab fetches the normal asset again. The reply goes to
                // the normal asset observer.
                masterViewModel.getNormalAsset(stCodeCredie, stCode_nCredie);


            }
        });

        mTabCredit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Cleared before the credit reply arrives, so the credit observer will not take
                // its early return for the request sent below.
                isSwitchNormal = false;
                mLlyCapital.setVisibility(View.GONE);
                mTabCredit.setBackgroundResource(R.drawable.home_tab_mine_top_selected);
                mTabCapital.setBackgroundResource(R.drawable.bg_home_mine_top_select_card);
                tvSwitchCredit.setTextColor(Color.parseColor("#2C2C2C"));
                tvSwitchCredit.setTypeface(Typeface.DEFAULT_BOLD);
                tvSwitchNormal.setTextColor(Color.parseColor("#8C8C8C"));
                tvSwitchNormal.setTypeface(Typeface.DEFAULT);
                // Read on every tap, so a credit login since the last tap is picked up here.
                boolean creditFundlLogin = AccountInfoUtil.isCreditFundlLogin(getContext());
                // This uses the isOpenCreditAccount value from the latest credit reply. The credit
                // observer makes the same three-way choice again once the reply to the request
                // below arrives.
                if (!isOpenCreditAccount) {
                    //未开通
                    mLlyCredit.setVisibility(View.GONE);
                    mLlyCredit_no_login.setVisibility(View.GONE);
                    mLlyCredit_no_open.setVisibility(View.VISIBLE);
                } else {
                    //已开通
                    if (!creditFundlLogin) {
                        //未登录信用资金
                        mLlyCredit.setVisibility(View.GONE);
                        mLlyCredit_no_login.setVisibility(View.VISIBLE);
                        mLlyCredit_no_open.setVisibility(View.GONE);
                    } else {
                        //已登录信用资金
                        mLlyCredit_no_login.setVisibility(View.GONE);
                        mLlyCredit_no_open.setVisibility(View.GONE);
                        mLlyCredit.setVisibility(View.VISIBLE);
                    }
                }
                // Both values fall back to an empty string when the credit info, or the field
                // itself, is missing.
                String fundAccount = "";
                String password = "";
                if ((AccountInfoUtil.getCreditInfo() != null) && (AccountInfoUtil.getCreditInfo().creditFundAccount != null)) {
                    fundAccount = AccountInfoUtil.getCreditInfo().creditFundAccount;
                }
                if ((AccountInfoUtil.getCreditInfo() != null) && (AccountInfoUtil.getCreditInfo().creditFundRawPassword != null)) {
                    password = AccountInfoUtil.getCreditInfo().creditFundRawPassword;
                }


                masterViewModel.getCreditAsset(fundAccount, password);

            }
        });

    }

    //我的混合页数据
    private void initObserver() {
        //万能棒链接
        quickLinkViewModel.getQuickLinkLiveData().observe(getViewLifecycleOwner(), quickLinkBeans -> {
            if (ListUtils.isNotEmpty(quickLinkBeans)) {
                showQuickLinks(quickLinkBeans);
            } else {
                hideQuickLinks();
            }
        });
        quickLinkViewModel.getNetErrorLiveData().observe(getViewLifecycleOwner(), netState -> hideQuickLinks());
        quickLinkViewModel.getApiErrorLiveData().observe(getViewLifecycleOwner(), apiError -> hideQuickLinks());

        // This reply is triggered by a tap on btnCreditOpen. If the first entry has a non-empty
        // url, that url is opened as a scheme; an empty url or an empty list opens the built-in
        // financing web page instead.
        quickLinkViewModel.getQuickLinkFinancingLiveData().observe(getViewLifecycleOwner(), quickLinkFinacingBeans -> {
            if (ListUtils.isNotEmpty(quickLinkFinacingBeans)) {


                if (!quickLinkFinacingBeans.get(0).getUrl().isEmpty()){
                    CommonUtil.openSchema(getContext(), quickLinkFinacingBeans.get(0).getUrl());
                }else {
                    //执行原来的跳转
                    WebViewActivity.start(getContext(), NetUtils.getIMUrl() + "webclient/financing", "融资融券");

                }
            } else {
                //执行原来的跳转
                WebViewActivity.start(getContext(), NetUtils.getIMUrl() + "webclient/financing", "融资融券");

            }
        });

        //我的模块单图片
        masterViewModel.getMineSigleLiveData().observe(getViewLifecycleOwner(), bean -> {
            // The heading keeps its previous text when the reply has no region name.
            if (bean.getRegionName() != null) {
                tvRegionName.setText(bean.getRegionName());
            }
            ArrayList<RegionBean> list = bean.getList();
            for (int i = 0; i < list.size(); i++) {

                // Tiles are bound only when the list holds exactly four entries. For example, a
                // list of three entries hides container9 and returns on the first pass of the
                // loop.
                if (list.size() != 4) {
                    container9.setVisibility(View.GONE);
                    return;
                }
                container9.setVisibility(View.VISIBLE);
                tvRegionName1.setText(list.get(0).getName());

                // Each listener captures this delivery's list, so a later delivery replaces the
                // tiles' targets along with their text.
                rly_region_name1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dealJumpUrl(list.get(0));
                    }
                });

                tvRegionName2.setText(list.get(1).getName());
                rly_region_name2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dealJumpUrl(list.get(1));
                    }
                });
                tvRegionName3.setText(list.get(2).getName());
                rly_region_name3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dealJumpUrl(list.get(2));
                    }
                });


                tvRegionName4.setText(list.get(3).getName());
                rly_region_name4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dealJumpUrl(list.get(3));
                    }
                });
            }
        });
        //模块一:右上
        masterViewModel.getMineMultiFirstLiveData().observe(getViewLifecycleOwner(), bean -> {
            // The name and description change only when the region is present. The click listener
            // is set in every case and passes this delivery's region to dealJumpUrl.
            if (bean.getRegion() != null) {
                tvRightRegionName.setText(bean.getRegion().getName());
                tvRightRegionDesc.setText(bean.getRegion().getDesc());
            }
            container11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dealJumpUrl(bean.getRegion());

                }
            });
        });
        //模块二:右下
        masterViewModel.getMineMultiSecondLiveData().observe(getViewLifecycleOwner(), bean -> {
            if (bean.getRegion() != null) {
                tvRightBottomRegionName.setText(bean.getRegion().getName());
                tvRightBottomRegionDesc.setText(bean.getRegion().getDesc());
            }
            container10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dealJumpUrl(bean.getRegion());
                }

            });
        });

        //普通账户
        masterViewModel.getNormalAssetLiveData().observe(getViewLifecycleOwner(), bean -> {
            // The bean is stored before drawing so the eye toggle can redraw from it later.
            normalAssetBean = bean;
            // Amounts are masked here when the user hid them earlier, so a fresh reply does not
            // reveal hidden numbers.
            if (isTradeNumShow) {
                tvNormalTotalAmount.setText(bean.totalAmount);
                tvNormalEnableAmount.setText(bean.enableAmount);
                tvNormalFetchAmount.setText(bean.fetchAmount);
            } else {
                tvNormalTotalAmount.setText("****");
                tvNormalEnableAmount.setText("****");
                tvNormalFetchAmount.setText("****");
            }

            // The operation row shows only when opText is non-empty. A tap on it opens opJumpUrl
            // through jumpToActivity.
            if (!TextUtils.isEmpty(bean.opText)) {
                rlOpText.setVisibility(View.VISIBLE);
                tvOpText.setText(bean.opText);
                rlOpText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpToActivity(bean.opJumpUrl);
                    }
                });
            } else {
                rlOpText.setVisibility(View.GONE);
            }
            // The list is cleared first because every delivery rebuilds it; without this, rows
            // would pile up with each refetch. Each NormalAssetView is told whether to mask its
            // amounts.
            llyNormalAssetList.removeAllViews();
            for (int i = 0; i < bean.assetList.size(); i++) {
                NormalAssetView normalAssetView = new NormalAssetView(getContext(),bean.assetList.get(i),isTradeNumShow);
                llyNormalAssetList.addView(normalAssetView);
            }
        });

        //信用账户
        masterViewModel.getCreditAssetLiveData().observe(getViewLifecycleOwner(), creditAssetBean -> {
            // The bean and the opened flag are stored before the early return, so a later tap on
            // the credit tab still sees whether the credit account is open.
            this.creditAssetBean = creditAssetBean;
            boolean creditFundlLogin = AccountInfoUtil.isCreditFundlLogin(getContext());
            isOpenCreditAccount = creditAssetBean.creditAccount;
            // While the normal tab is selected the credit panels are left untouched, so a late
            // credit reply cannot override the normal tab's layout.
            if (isSwitchNormal) {
                return;
            }
            // If the account is not opened, the not-opened panel shows. If it is opened but the
            // credit fund is not logged in, the credit-login panel shows. Only when both hold does
            // the figures panel show.
            if (!isOpenCreditAccount) {
                //未开通
                mLlyCredit.setVisibility(View.GONE);
                mLlyCredit_no_login.setVisibility(View.GONE);
                mLlyCredit_no_open.setVisibility(View.VISIBLE);
            } else {
                //已开通
                if (!creditFundlLogin) {
                    //未登录信用资金
                    mLlyCredit.setVisibility(View.GONE);
                    mLlyCredit_no_login.setVisibility(View.VISIBLE);
                    mLlyCredit_no_open.setVisibility(View.GONE);
                } else {
                    //已登录信用资金
                    mLlyCredit_no_login.setVisibility(View.GONE);
                    mLlyCredit_no_open.setVisibility(View.GONE);
                    mLlyCredit.setVisibility(View.VISIBLE);
                }
            }

            // All seven credit figures follow the same mask flag.
            if (isCreditNumShow) {
                tvNetAmount.setText(creditAssetBean.netAmount);
                tvCreditTotalAmount.setText(creditAssetBean.totalAmount);
                tvCreditTotalDebit.setText(creditAssetBean.totalDebit);
                tvCreditTotalMarketValue.setText(creditAssetBean.totalMarketValue);
                tvCreditPositionRatio.setText(creditAssetBean.positionRatio);
                tvCreditEnableAmount.setText(creditAssetBean.enableAmount);
                tvCreditFetchmount.setText(creditAssetBean.fetchAmount);
            } else {
                tvNetAmount.setText("****");
                tvCreditTotalAmount.setText("****");
                tvCreditTotalDebit.setText("****");
                tvCreditTotalMarketValue.setText("****");
                tvCreditPositionRatio.setText("****");
                tvCreditEnableAmount.setText("****");
                tvCreditFetchmount.setText("****");
            }
        });
    }

    /**
     * Opens a URL in the browser page supplied by AutoServiceUtil. An empty URL, or no registered
     * IBrowserPage implementation, makes this a no-op.
     */
    private void jumpToActivity(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
        if (browserPage != null) {
            browserPage.start(getContext(), url);
        }
    }

    /**
     * Only hides the strip; the adapter it last received stays set.
     */
    private void hideQuickLinks() {
        HomeMineHorizontalScrollWidget.setVisibility(View.GONE);
    }

    private void initView(View view) {
        // Looks up every view used by the class. The casts must match the layout's element types,
        // or the lookup fails at runtime.
        imgHeadIcon = (CycleImageView) view.findViewById(R.id.act_mine_null_img_icon);
        loginName = (TextView) view.findViewById(R.id.act_mine_login_nickname);
        loginPhone = (TextView) view.findViewById(R.id.act_mine_login_phone);
        brokerInfoContainer = (RelativeLayout) view.findViewById(R.id.rl_brokerinfo_container);
        LlybrokerInfoContainer = (LinearLayout) view.findViewById(R.id.lly_brokerinfo_container);
        RlyUnLoginBrokerinfo = (RelativeLayout) view.findViewById(R.id.rl_unlogin_brokerinfo);
        buserAvaterIcon = (ImageView) view.findViewById(R.id.buser_avater_icon);
        buserName = (TextView) view.findViewById(R.id.buser_name);
        loginContactBuser = (Button) view.findViewById(R.id.btn_login_contact_buser);
        unLoginContactBuser = (Button) view.findViewById(R.id.btn_unlogin_contact_buser);
        LlyLoginNoBuser = (LinearLayout) view.findViewById(R.id.lly_login_no_buser);
        tVLoginTradeAccount = (TextView) view.findViewById(R.id.tv_login_trade_account);
        ivNoLoginNoOpening = (ImageView) view.findViewById(R.id.iv_no_login_no_opening);
        mLlyMyAssetNoLoginMaster = (LinearLayout) view.findViewById(R.id.lly_my_asset_no_login_master);
        mLlyMyAssetNoLoginCaptical = (LinearLayout) view.findViewById(R.id.lly_my_asset_no_login_capital);
        mLlyMyAssetLogin = (LinearLayout) view.findViewById(R.id.lly_my_asset_login);
        mTabCapital = (LinearLayout) view.findViewById(R.id.lly_selected_tab_capital);
        mTabCredit = (LinearLayout) view.findViewById(R.id.lly_selected_tab_credit);
        mLlyCapital = (LinearLayout) view.findViewById(R.id.lly_my_asset_login_capital);
        mLlyCredit = (LinearLayout) view.findViewById(R.id.lly_my_asset_login_credit);
        btnNoCreditLogin = (Button) view.findViewById(R.id.btn_my_asset_no_credit_login);
        btnCreditOpen = (Button) view.findViewById(R.id.btn_my_asset_no_credit_open);
        mLlyCredit_no_open = (LinearLayout) view.findViewById(R.id.lly_my_asset_no_credit_open);
        mLlyCredit_no_login = (LinearLayout) view.findViewById(R.id.lly_my_asset_no_credit_login);
        btnLoginCapital = (Button) view.findViewById(R.id.btn_no_login_capital_go_login_capital);
        //资产信息
        tvNormalTotalAmount = (TextView) view.findViewById(R.id.tv_normal_total_amount);
        tvNormalEnableAmount = (TextView) view.findViewById(R.id.tv_normal_enable_amount);
        tvNormalFetchAmount = (TextView) view.findViewById(R.id.tv_normal_fetch_amount);
        rlOpText = (RelativeLayout) view.findViewById(R.id.rl_normal_op_text);
        tvOpText = (TextView) view.findViewById(R.id.tv_normal_op_text);
        llyNormalAssetList = (LinearLayout) view.findViewById(R.id.lly_normal_assetlist);

        //信用资产
        tvCreditTotalAmount = (TextView) view.findViewById(R.id.tv_credit_totalAmount);
        lLyCreditTotalAmount = (LinearLayout) view.findViewById(R.id.lly_credit_totalAmount);
        lLyCreditTotalDebit = (LinearLayout) view.findViewById(R.id.lly_credit_totalDebit);
        lLyCreditTotalMarketvalue = (LinearLayout) view.findViewById(R.id.lly_credit_totalmarketvalue);
        lLyCreditPositionRatio = (LinearLayout) view.findViewById(R.id.lly_credit_position_ratio);
        tvCreditTotalDebit = (TextView) view.findViewById(R.id.tv_credit_totalDebit);
        tvCreditTotalMarketValue = (TextView) view.findViewById(R.id.tv_credit_totalmarketvalue);
        tvCreditPositionRatio = (TextView) view.findViewById(R.id.tv_credit_position_ratio);
        tvCreditEnableAmount = (TextView) view.findViewById(R.id.tv_credit_enable_amount);
        tvCreditFetchmount = (TextView) view.findViewById(R.id.tv_credit_fetch_amount);
        llyCreditFetchmount = (LinearLayout) view.findViewById(R.id.lly_credit_fetch_amount);
        llyNormalFetchmount = (LinearLayout) view.findViewById(R.id.lly_normal_fetch_amount);
        tvNetAmount = (TextView) view.findViewById(R.id.tv_credit_netamount);
        tvSwitchCredit = (TextView) view.findViewById(R.id.tv_switch_credit);
        tvSwitchNormal = (TextView) view.findViewById(R.id.tv_switch_normal);
        llyEntryForbiddenContainer = (LinearLayout) view.findViewById(R.id.lly_entry_forbidden_container);
        HomeMineHorizontalScrollWidget = (HorizontalScrollWidget) view.findViewById(R.id.horizontal_home_mine);
        tvRegionName = (TextView) view.findViewById(R.id.tv_regionName);
        tvRegionName1 = (TextView) view.findViewById(R.id.tv_region_name1);
        tvRegionName2 = (TextView) view.findViewById(R.id.tv_region_name2);
        tvRegionName3 = (TextView) view.findViewById(R.id.tv_region_name3);
        tvRegionName4 = (TextView) view.findViewById(R.id.tv_region_name4);
        rly_region_name1 = (RelativeLayout) view.findViewById(R.id.rly_region_name1);
        rly_region_name2 = (RelativeLayout) view.findViewById(R.id.rly_region_name2);
        rly_region_name3 = (RelativeLayout) view.findViewById(R.id.rly_region_name3);
        rly_region_name4 = (RelativeLayout) view.findViewById(R.id.rly_region_name4);

        container9 = (LinearLayout) view.findViewById(R.id.container9);
        container10 = (LinearLayout) view.findViewById(R.id.container10);
        container11 = (LinearLayout) view.findViewById(R.id.container11);
        tvRightRegionName = (TextView) view.findViewById(R.id.tv_right_region_name);
        tvRightRegionDesc = (TextView) view.findViewById(R.id.tv_right_region_desc);
        tvRightBottomRegionName = (TextView) view.findViewById(R.id.tv_right_bottom_region_name);
        tvRightBottomRegionDesc = (TextView) view.findViewById(R.id.tv_right_bottom_region_desc);

        tvBrokerAddress = (TextView) view.findViewById(R.id.tv_broker_address);
        tvBrokerTel = (TextView) view.findViewById(R.id.tv_broker_tel);
        tvBrokerAddressDetail = (AutofitTextView) view.findViewById(R.id.tv_broker_address_detail);

        //我的资产：眯眯眼
        ivTradeEyes = (ImageView) view.findViewById(R.id.iv_trade_eyes);
        flTradeEyes = (FrameLayout) view.findViewById(R.id.fl_trade_eyes);
        ivCreditEyes = (ImageView) view.findViewById(R.id.iv_credit_eyes);
        // This must come after the lookups above, because it attaches listeners to those fields.
        setMyAssetClick();

        // The message and settings icons open their activities directly, with no login check.
        view.findViewById(R.id.iv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ImActivity.class);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SetActivity.class);
                startActivity(intent);
            }
        });
        // A tap opens the account detail page when the master account is logged in; otherwise it
        // starts the master login.
        imgHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountInfoUtil.isMasterlLogin(getContext())) {
                    jumpMasterAccountDetail();
                } else {
                    AccountUtils.loginMaster(getContext(), null);
                }
            }
        });
        // The logged-in contact button does nothing when the master account is logged out. The
        // logged-out button asks for a login first and otherwise acts like the logged-in one.
        loginContactBuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountInfoUtil.isMasterlLogin(getContext())) {
                    dealBroker();
                }
            }
        });
        unLoginContactBuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AccountInfoUtil.isMasterlLogin(getContext())) {//未登录
                    AccountUtils.loginMaster(getContext(), null);
                } else {
                    dealBroker();
                }
            }
        });

    }

    /**
     * Attaches the click handlers inside the asset panels: the two eye toggles, the login and open
     * buttons, and the credit and withdrawal cells.
     */
    private void setMyAssetClick() {
        //我的资产：普通账户：眯眯眼
        flTradeEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the first normal asset reply, because there is nothing to redraw.
                if (normalAssetBean == null) {
                    return;
                }
                // Each tap flips isTradeNumShow and the icon. It then rewrites the three amounts
                // and rebuilds the asset rows with the new flag, so a hidden state followed by a
                // tap shows the stored values again.
                if (isTradeNumShow) {
                    ivTradeEyes.setBackgroundResource(R.drawable.home_tab_mine_hide_eyes);
                    isTradeNumShow = false;
                    tvNormalTotalAmount.setText("****");
                    tvNormalEnableAmount.setText("****");
                    tvNormalFetchAmount.setText("****");
                    llyNormalAssetList.removeAllViews();
                    for (int i = 0; i < normalAssetBean.assetList.size(); i++) {
                        NormalAssetView normalAssetView = new NormalAssetView(getContext(),normalAssetBean.assetList.get(i),false);
                        llyNormalAssetList.addView(normalAssetView);
                    }
                } else {
                    ivTradeEyes.setBackgroundResource(R.drawable.home_tab_mine_show_eyes);
                    isTradeNumShow = true;
                    tvNormalTotalAmount.setText(normalAssetBean.totalAmount);
                    tvNormalEnableAmount.setText(normalAssetBean.enableAmount);
                    tvNormalFetchAmount.setText(normalAssetBean.fetchAmount);
                    llyNormalAssetList.removeAllViews();
                    for (int i = 0; i < normalAssetBean.assetList.size(); i++) {
                        NormalAssetView normalAssetView = new NormalAssetView(getContext(),normalAssetBean.assetList.get(i),true);
                        llyNormalAssetList.addView(normalAssetView);
                    }
                }
            }
        });

        //我的资产：信用账户：眯眯眼
        ivCreditEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the first credit reply, which stores creditAssetBean.
                if (creditAssetBean == null) {
                    return;
                }
                // This works like the normal toggle, except that no row list needs to be rebuilt.
                if (isCreditNumShow) {
                    ivCreditEyes.setBackgroundResource(R.drawable.home_tab_mine_hide_eyes);
                    isCreditNumShow = false;
                    tvNetAmount.setText("****");
                    tvCreditTotalAmount.setText("****");
                    tvCreditTotalDebit.setText("****");
                    tvCreditTotalMarketValue.setText("****");
                    tvCreditPositionRatio.setText("****");
                    tvCreditEnableAmount.setText("****");
                    tvCreditFetchmount.setText("****");
                } else {
                    ivCreditEyes.setBackgroundResource(R.drawable.home_tab_mine_show_eyes);
                    isCreditNumShow = true;
                    tvNetAmount.setText(creditAssetBean.netAmount);
                    tvCreditTotalAmount.setText(creditAssetBean.totalAmount);
                    tvCreditTotalDebit.setText(creditAssetBean.totalDebit);
                    tvCreditTotalMarketValue.setText(creditAssetBean.totalMarketValue);
                    tvCreditPositionRatio.setText(creditAssetBean.positionRatio);
                    tvCreditEnableAmount.setText(creditAssetBean.enableAmount);
                    tvCreditFetchmount.setText(creditAssetBean.fetchAmount);
                }

            }
        });
        //添加点击登录资产信息
        btnLoginCapital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountUtils.loginCapital(getContext(), null);
            }
        });
        //我的资产，点击登录交易账户
        tVLoginTradeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountUtils.loginCapital(getContext(), null);

            }
        });
        //未登录未开户跳转
        ivNoLoginNoOpening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the account-opening page under the configured web base URL.
                String url = EnvironmentConfig.getWebUrl() + "bridge-middle/open-ta.html";
                OpenFundWebViewActivity.open(getContext(), url);
            }
        });

        //信用账户：未登录信用资金
        btnNoCreditLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountUtils.loginCredit(getContext(), null);
            }
        });

        //信用账户：未开通信用资金
        btnCreditOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The reply arrives through the financing observer in initObserver, which opens
                // either the returned link or the fallback page.
                quickLinkViewModel.getQuickFinancingLinks(11);
            }
        });

        //点击总市值跳转持仓信用账户
        lLyCreditTotalMarketvalue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four credit cells post the same JumpCrossPageEvent, so tapping any of them
                // leads to the same destination.
                EventBus.getDefault().post(new JumpCrossPageEvent(2, 1, 0));

            }
        });
        //点击总欠款跳转持仓信用账户
        lLyCreditTotalDebit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new JumpCrossPageEvent(2, 1, 0));

            }
        });
        //点击仓位跳转持仓信用账户
        lLyCreditPositionRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new JumpCrossPageEvent(2, 1, 0));
            }
        });
        //点击总账户跳转持仓信用账户
        lLyCreditTotalAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new JumpCrossPageEvent(2, 1, 0));

            }
        });
        //点击信用提现，跳转到银证转账
        llyCreditFetchmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainFragmentActivity receives the name of the fragment to show in the
                // targetFragment extra: the credit transfer for this cell and the normal transfer
                // for the next one.
                Intent intent = new Intent(getContext(), MainFragmentActivity.class);
                intent.putExtra("targetFragment", "CBankingTransferFragment");
                startActivity(intent);
            }
        });
        //点击普通提现，跳转到银证转账
        llyNormalFetchmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MainFragmentActivity.class);
                intent.putExtra("targetFragment", "BankingTransferFragment");
                startActivity(intent);
            }
        });

    }

    /**
     * Descriptor 0 sends the user to the customer page. Any other value first queries the opening
     * type, and the callback then opens the success page with that type.
     */
    private void dealBroker() {
        if (AccountInfoUtil.getStockAccountDes(getContext()) == 0) {
            AccountUtils.gotoCustomerOriginalBack((Activity) getContext());
        } else {
            Intent intent = new Intent();
            if (openingTypeManager == null) {
                // The callback captures the Intent from the call that created the manager. Later
                // calls reuse the manager, and with it that same Intent.
                openingTypeManager = new OpeningTypeManager(getActivity(), type -> {
                    intent.putExtra("openingType", type);
                    AccountUtils.goOpenSuccess((Activity) getContext(), intent);
                });
            }

            openingTypeManager.queryOpeningType();
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        //解除EventBus注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //未登录Master
    private void updateUi() {
        // Draws only the logged-out header and broker block. The logged-in header is drawn by
        // updatePersionUi after the profile reply.
        if (!AccountInfoUtil.isMasterlLogin(getContext())) {
            LlybrokerInfoContainer.setVisibility(View.GONE); //登录的经理信息
            RlyUnLoginBrokerinfo.setVisibility(View.VISIBLE);
            //请联系专属客户经理
            unLoginContactBuser.setText("专属经理");
            imgHeadIcon.setImageResource(R.drawable.icon_home_corner_avatar);
            loginName.setText("登录/注册");
            loginPhone.setText("登录后查看信息");
            loginName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountUtils.loginMaster(getContext(), null);
                }
            });
            loginPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountUtils.loginMaster(getContext(), null);
                }
            });
        }

    }

    //用户信息
    private void updatePersionUi() {
        // An empty photo URL shows the bundled default avatar.
        if (StringUtils.isNotEmpty(photoUrl)) {
            ImageLoader.getInstance().displayImage(photoUrl, imgHeadIcon, StringUtils.userDefaultImageOptions);
        } else {
            imgHeadIcon.setImageResource(R.drawable.icon_home_corner_avatar);
        }
        // trueName takes precedence, and nickname is used when trueName is empty.
        String showName = "";
        if (!TextUtils.isEmpty(trueName)) {
            showName = trueName;
        } else {
            showName = nickname;
        }
        // A sex of "1" or "2" appends the matching honorific; any other value appends nothing.
        if ("1".equals(sex)) {
            showName = showName + "先生";
        } else if ("2".equals(sex)) {
            showName = showName + "女士";
        }
        // The greeting follows the name after two spaces. For example, at 15:00 with trueName
        // empty and nickname "X", the text is "X" plus the honorific, two spaces and the afternoon
        // greeting. With no name at all, only the greeting is shown.
        String loginTime = getLoginTime();
        if (StringUtils.isNotEmpty(showName)) {
            loginName.setText(showName + "  " + loginTime);
        } else {
            loginName.setText(loginTime);
        }
        // The mobile number is shown in the form produced by StringUtils.getStarMobile.
        loginPhone.setText(StringUtils.getStarMobile(mobile));
        loginName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpMasterAccountDetail();
            }
        });
        loginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpMasterAccountDetail();
            }
        });

    }

    /**
     * Picks a greeting from the device's current hour (0–23). Hours 1–3 and 18–23 give the evening
     * text, 10–13 the noon text, and 14–17 the afternoon text. Hours 0 and 4–9 fall to default and
     * keep the initial morning text, so 0:30 greets with morning.
     */
    private String getLoginTime() {
        String loginTime = "早上好";
        Calendar calendar = Calendar.getInstance();
        int hourTime = calendar.get(Calendar.HOUR_OF_DAY);
        switch (hourTime) {
            case 1:
            case 2:
            case 3:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                loginTime = "晚上好";
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                loginTime = "中午好";
                break;
            case 14:
            case 15:
            case 16:
            case 17:
                loginTime = "下午好";
                break;
            default:
                break;
        }
        return loginTime;
    }

    //获取个人信息接口
    private void getPersonInfo() {
        String getpersoninfo = NetUtils.getBaseUrl() + "cuser/getpersoninfo";
        JSONObject json = new JSONObject();
        // The login token is put into the JSON body before the request is sent.
        NetUtil.addToken(json);
        QuotationApplication.getApp().doVolleyRequest(getpersoninfo, json, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String errorMsg, JSONObject result) {
                // The loading dialog is dismissed only in the success callback.
                dismissLoadingDialog();
                // Fields are copied only when errorCode is 0 and a data object is present.
                if (errorCode == 0) {
                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
                        trueName = data.optString("truename");
                        nickname = data.optString("nickname");
                        sex = data.optString("sex");
                        mobile = data.optString("loginmobile");
                        photoUrl = data.optString("avater_url");
                        // A new Broker is built for each reply, so stale broker values do not
                        // survive.
                        serverBroker = new Broker();
                        serverBroker.name = data.optString("buser_name");
                        // A buser object switches the block to the logged-in broker layout. Its
                        // absence falls to the else branch, which shows the logged-out broker
                        // block.
                        JSONObject broker = data.optJSONObject("buser");
                        if (broker != null) {
                            serverBroker.avater = broker.optString("avater");
                            if (StringUtils.isNotEmpty(serverBroker.avater)) {
                                ImageLoader.getInstance().displayImage(serverBroker.avater, buserAvaterIcon, StringUtils.userImageOptions);
                            } else {
                                buserAvaterIcon.setImageResource(R.drawable.home_tab_mine_counselor_default_image);
                            }
                            if (serverBroker.name != null) {
                                buserName.setText(serverBroker.name);
                            }
                            LlybrokerInfoContainer.setVisibility(View.VISIBLE);
                            RlyUnLoginBrokerinfo.setVisibility(View.GONE);

                            //专属客户经理禁止入场
                            isEntryForbidden = (data.optInt("is_entry_forbidden") == 1 ? true : false);
                            if (isEntryForbidden) {
                                if (llyEntryForbiddenContainer != null) {
                                    llyEntryForbiddenContainer.setVisibility(View.VISIBLE);
                                }
                                if (LlyLoginNoBuser != null) {
                                    LlyLoginNoBuser.setVisibility(View.GONE);
                                }
                                if (LlybrokerInfoContainer != null) {
                                    LlybrokerInfoContainer.setVisibility(View.GONE);
                                }
                                if (RlyUnLoginBrokerinfo != null) {
                                    RlyUnLoginBrokerinfo.setVisibility(View.GONE);
                                }
                            } else {
                                if (llyEntryForbiddenContainer != null) {
                                    llyEntryForbiddenContainer.setVisibility(View.GONE);
                                }
                                if (LlyLoginNoBuser != null) {
                                    LlyLoginNoBuser.setVisibility(View.GONE);
                                }
                                // Without the forbidden flag, the broker container is sized to
                                // 95dp for the broker-only layout.
                                if (LlybrokerInfoContainer != null) {
                                    //专属客户经理
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) LlybrokerInfoContainer.getLayoutParams();
                                    params.height = ScreenUtils.dp2px(getContext(), 95);
                                    LlybrokerInfoContainer.setLayoutParams(params);
                                }

                            }
                            //操作经理
                            if (!TextUtils.isEmpty(broker.optString("roleName"))) {
                                tvBrokerAddress.setText(broker.optString("roleName"));
                                tvBrokerTel.setText(broker.optString("roleContact"));
                                tvBrokerAddressDetail.setText(broker.optString("roleAddress"));
                                LlyLoginNoBuser.setVisibility(View.VISIBLE);
                                LlybrokerInfoContainer.setVisibility(View.VISIBLE);
                                //操作经理以及经纪人
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) LlybrokerInfoContainer.getLayoutParams();
                                params.height = ScreenUtils.dp2px(getContext(), 160);
                                LlybrokerInfoContainer.setLayoutParams(params);

                            }
                            // A non-zero descriptor switches back to the logged-out broker view.
                            // This check comes last in the branch, so it wins over the layouts set
                            // above.
                            if (AccountInfoUtil.getStockAccountDes(getContext()) != 0) {
                                LlybrokerInfoContainer.setVisibility(View.GONE);//登录的经理信息

                                RlyUnLoginBrokerinfo.setVisibility(View.VISIBLE);
                                //请联系专属客户经理
                                unLoginContactBuser.setText("专属经理");

                            }
                        } else {
                            LlybrokerInfoContainer.setVisibility(View.GONE);//登录的经理信息
                            RlyUnLoginBrokerinfo.setVisibility(View.VISIBLE);
                        }


                    }
                }
                //更新用户信息
                updatePersionUi();
            }

            @Override
            public void onRequestFail(String errorMsg) {
                // On failure the header shows a welcome text with an empty phone line, and the
                // earlier click targets stay in place.
                loginName.setText("欢迎您");
                loginPhone.setText("");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches everything again. On first display initData therefore runs twice,
        // once from onCreateView and once here.
        initData();
    }

    /**
     * 跳转到个人信息界面
     */
    private void jumpMasterAccountDetail() {
        // TimeUtils.isFastDoubleClick guards against opening the detail page twice from rapid
        // taps.
        if (!TimeUtils.isFastDoubleClick()) {
            startActivity(new Intent(getContext(), MasterAccountDetailActivity.class));
        }
    }

    //万能棒
    private void showQuickLinks(List<QuickLinkBean> datas) {
        // Rows are ceil(size / 4) with four columns. For example, ten links give ceil(2.5) = 3
        // rows.
        int totalRow = (int) Math.ceil(((float) datas.size()) / 4);
        HomeMineHorizontalScrollWidget.setVisibility(View.VISIBLE);
        HomeMineHorizontalScrollWidget.setRows(totalRow);
        HomeMineHorizontalScrollWidget.setColumns(4);
        final int columns = HomeMineHorizontalScrollWidget.getColumns();

        List<QuickLinkBean> rearrangeDatas = datas;
        // In page mode the list is reordered by DataUtil.rearrange to fit the row and column
        // count; otherwise the list is used as received.
        if (HomeMineHorizontalScrollWidget.getPageMode()) {
            // 页模式时对数据重新排列
            rearrangeDatas = DataUtil.rearrange(datas, totalRow, columns);
        }

        // A fresh binder pool and adapter are built on every delivery and replace the previous
        // adapter.
        ViewHolderBinderPool viewHolderBinderPool = new ViewHolderBinderPool();
        viewHolderBinderPool.addViewHolderCreateHelper(QuickLinkBean.class, new ViewHolderCreateHelper<QuickLinkBean, BaseViewHolder<QuickLinkBean>>() {
            @Override
            public BaseViewHolder<QuickLinkBean> createViewHolder(ViewGroup viewGroup) {
                return new HomeMoreQuickLinkViewHolder(viewGroup, HomeMineHorizontalScrollWidget.getRecyclerView(), columns);
            }
        });
        QuickLinkAdapter adapter = new QuickLinkAdapter(viewHolderBinderPool, rearrangeDatas);
        HomeMineHorizontalScrollWidget.setAdapter(adapter);

    }

    //层级处理跳转逻辑
    private void dealJumpUrl(RegionBean regionBean) {
        // A loginType of 1, 2 or 3 requires a master, capital or credit login respectively. If
        // that login is missing, the matching login screen opens and the jump is dropped; any
        // other loginType jumps with no login check.
        if (regionBean.getLoginType() == 1) {
            //master
            if (!AccountInfoUtil.isMasterlLogin(getContext())) {
                AccountUtils.loginMaster(getContext(), null);
                return;
            }
        } else if (regionBean.getLoginType() == 2) {
            //本地资金账户
            boolean capitalLogin = AccountInfoUtil.isCapitalLogin(getContext());
            if (!capitalLogin) {
                AccountUtils.loginCapital(getContext(), null);
                return;
            }
        } else if (regionBean.getLoginType() == 3) {
            //信用账号
            boolean creditLogin = AccountInfoUtil.isCreditFundlLogin(getContext());

            if (!creditLogin) {
                AccountUtils.loginCredit(getContext(), null);
                return;
            }

        }

        // An html jump prefixes the region url with a base chosen by host and adds the token.
        // "h5Host" uses the web base and the browser service; "jzzqHost" uses the base URL and
        // WebViewActivity; any other host uses the base URL and the browser service.
        if (regionBean.getJumpType() != null && regionBean.getJumpType().equals("html")) {

            if (regionBean.getHost() != null && regionBean.getHost().equals("h5Host")) {
                String url = EnvironmentConfig.getWebUrl() + regionBean.getUrl();
                jumpToActivity(NetUtils.addToken(getContext(), url));
            } else if (regionBean.getHost() != null && regionBean.getHost().equals("jzzqHost")) {
                String url = EnvironmentConfig.getBaseUrl() + regionBean.getUrl();
                String newUrl = NetUtils.addToken(getContext(), url);
                WebViewActivity.start(getContext(), newUrl);
            } else {
                //其他host默认拼接BaseUrl，addtoken
                String url = EnvironmentConfig.getBaseUrl() + regionBean.getUrl();
                jumpToActivity(NetUtils.addToken(getContext(), url));
            }
        } else if (regionBean.getJumpType() != null && regionBean.getJumpType().equals("khweb")) {
            //老app业务
            String url = NetUtils.getBaseUrl() + regionBean.getUrl();
            Intent intent = new Intent(getContext(), OpenWebActivity.class);
            intent.putExtra("invest", true);
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (regionBean.getJumpType() != null && regionBean.getJumpType().equals("native")) {
            // native类型
            if (regionBean.getUrl().equals("XGJYMM")) {
                //跳转修改密码
                Intent intent = new Intent(getContext(), ChangeTradePsdActivity.class);
                startActivity(intent);

            } else if (regionBean.getUrl().equals("CCCX")) {
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId((Activity) getContext(), 100005);

            } else if (regionBean.getUrl().equals("GDLC")) {
                EventBus.getDefault().post(new JumpCrossPageEvent(3, 0, 0));


            }
        }

    }

    //EventBus登录
    public void onEvent(MasterLoginSuccess event) {
        initData();
    }

    public void onEvent(CapitalLoginSuccess event) {
        initData();
    }

    public void onEvent(CreditLoginSuccess event) {
        initData();
    }

    //EventBus退出登录监听
    public void onEvent(CreditLogoutEvent event) {
        clearNumStatus();
        initData();
    }

    public void onEvent(MasterLogoutEvent event) {
        clearNumStatus();
        initData();
    }

    public void onEvent(CapitalLogoutEvent event) {
        clearNumStatus();
        initData();
    }

    //EventBus Token过期监听
    public void onEvent(TokenExpiredEvent event) {
        initData();
    }

    /**
     * Only the flags and eye icons are reset here. The amount texts change when the next asset
     * reply reaches its observer.
     */
    private void clearNumStatus() {
        isTradeNumShow = true;
        isCreditNumShow = true;
        ivTradeEyes.setBackgroundResource(R.drawable.home_tab_mine_show_eyes);
        ivCreditEyes.setBackgroundResource(R.drawable.home_tab_mine_show_eyes);
    }

}
