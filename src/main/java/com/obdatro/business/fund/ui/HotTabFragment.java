/*
 * Hot tab page showing a banner, a grid of quick links and hot fund groups. onCreateView inflates
 * the layout once and registers for EventBus events. It then binds views, creates view models,
 * requests all three data sets and registers observers that render each result. onResume refreshes
 * the links and fund groups depending on a stored preference flag, and login, logout and
 * optional-removal events rerun the full initial loading. The EventBus registration lasts until
 * onDestroy.
 */
package com.obdatro.business.fund.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.adapter.FundHotQuickLinkViewHolder;
import com.obdatro.business.fund.bean.FundGroupListBean;
import com.obdatro.business.fund.bean.FundHotRecommendListBean;
import com.obdatro.business.fund.viewmodel.FundRecommendViewModel;
import com.obdatro.business.fund.widget.FundHotStockLayout;
import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.web_interface.IWebPage;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.CapitalLogoutEvent;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.event.MasterLogoutEvent;
import com.obdatro.imaster.quotation.quicklink.HorizontalScrollWidget;
import com.obdatro.imaster.quotation.quicklink.adapter.QuickLinkAdapter;
import com.obdatro.imaster.quotation.quicklink.bean.QuickLinkBean;
import com.obdatro.imaster.quotation.quicklink.utils.DataUtil;
import com.obdatro.imaster.quotation.quicklink.viewmodel.QuickLinkViewModel;
import com.obdatro.imaster.shortline.bean.BannerBean;
import com.obdatro.imaster.shortline.viewmodel.ShortLineViewModel;
import com.obdatro.imaster.ui.BaseTabInnerFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ListUtils;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.quotation.events.OptionalRemoveEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HotTabFragment extends BaseTabInnerFragment {
    /**
     * Reused on later onCreateView calls so the layout is inflated once per fragment instance.
     */
    private View root;
    private HorizontalScrollWidget fundHotHorizontalScrollWidget;
    private ShortLineViewModel mViewModel;
    private ImageView ivFundHotBannar;
    private QuickLinkViewModel quickLinkViewModel;
    private FundRecommendViewModel fundRecommendViewModel;
    private LinearLayout llyFundHotTabStockview;
    private FundHotRecommendListBean fundHotRecommendListStorageBean;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.fund_hot_tab_fragment, container, false);
        }
        // The check prevents a second registration when onCreateView runs again for the same
        // fragment; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView binds the views and shows the default banner, and initData creates the view
        // models that initObserver's observers read, so this order is required.
        initView(root);
        initData();
        initObserver();
        return root;
    }

    private void initObserver() {
        //快捷方式
        quickLinkViewModel.getQuickLinkLiveData().observe(getViewLifecycleOwner(), list -> {
            // A non-empty list shows the links; an empty one hides the whole widget, just as a
            // network or API error does below.
            if (ListUtils.isNotEmpty(list)) {
                showQuickLinks(list);
            } else {
                hideQuickLinks();
            }
        });
        //快捷方式
        quickLinkViewModel.getNetErrorLiveData().observe(getViewLifecycleOwner(), netState -> {
            hideQuickLinks();
        });
        //快捷方式
        quickLinkViewModel.getApiErrorLiveData().observe(getViewLifecycleOwner(), apiError -> {
            hideQuickLinks();
        });


        // Each hot recommendation result replaces the group rows.
        fundRecommendViewModel.getFundHotRecommendLiveData().observe(getViewLifecycleOwner(), bean -> {
            dealFundData(bean);
        });

        // Like the others, this observer uses the view lifecycle as owner, so it stops when
        // this fragment's view is destroyed.
        mViewModel.getShortLineBanner().observe(getViewLifecycleOwner(), bannerBeans -> {
            // Only the first banner is used; an empty list or a missing image URL leaves the
            // default image with no click handler.
            if (ObjectUtils.isEmpty(bannerBeans)) {
                return;
            }
            final BannerBean bannerBean = bannerBeans.get(0);
            if (TextUtils.isEmpty(bannerBean.getAttrUrl())) {
                return;
            }

            try {
                // Loads the banner image with fitCenter, falling back to the default container
                // background on error.
                ImageLoader.with(requireContext(), bannerBean.getAttrUrl()).
                        error(R.drawable.bg_home_top_container).fitCenter().
                        load(ivFundHotBannar);


                ivFundHotBannar.setOnClickListener(view -> {
                    String url = bannerBean.getWebUrl();
                    String title = bannerBean.getTitle();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // accountLevel selects the login a banner needs: 1 master, 2 capital, 3 credit
                    // fund. If that login is missing and the account service is found, the click
                    // only opens that login; otherwise the page opens. Example: ?accountLevel=1
                    // without master login calls loginMaster and returns.
                    String accountLevel = Uri.parse(url).getQueryParameter("accountLevel");
                    if (accountLevel != null) {
                        if (accountLevel.equals("1")) {
                            if (!AccountInfoUtil.isMasterlLogin(view.getContext())) {
                                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                                if (iAccount != null) {
                                    iAccount.loginMaster(view.getContext(), null);
                                    return;
                                }
                            }
                        } else if (accountLevel.equals("2")) {
                            if (!AccountInfoUtil.isCapitalLogin(view.getContext())) {
                                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                                if (iAccount != null) {
                                    iAccount.loginCapital(view.getContext(), null);
                                    return;
                                }
                            }
                        } else if (accountLevel.equals("3")) {
                            if (!AccountInfoUtil.isCreditFundlLogin(view.getContext())) {
                                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                                if (iAccount != null) {
                                    iAccount.loginMargin(view.getContext(), null);
                                    return;
                                }
                            }
                        }
                    }
                    // webviewType 1 opens the in-app web page with the title, 3 opens the fund web
                    // view, and any other value or none opens the browser page.
                    String webViewType = Uri.parse(url).getQueryParameter("webviewType");
                    if ("1".equals(webViewType)) {
                        IWebPage iWebPage = AutoServiceUtil.getServiceImpl(IWebPage.class);
                        if (iWebPage != null && !TextUtils.isEmpty(url))
                            iWebPage.start(view.getContext(), url, title);
                    } else if ("3".equals(webViewType)) {
                        IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                        if (!TextUtils.isEmpty(url) && browserPage != null) {
                            browserPage.startFundWebView(view.getContext(), url);
                        }
                    } else {
                        //默认启动手机浏览器打开页面
                        IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                        if (!TextUtils.isEmpty(url) && browserPage != null) {
                            browserPage.start(view.getContext(), url);
                        }
                    }
                });
            } catch (Exception e) {
            }
        });

    }

    private void dealFundData(FundHotRecommendListBean fundHotRecommendListBean) {
        // Removes the old rows, then adds one FundHotStockLayout per group in order; an empty list
        // leaves the area empty.
        llyFundHotTabStockview.removeAllViews();
        List<FundGroupListBean> groupList = fundHotRecommendListBean.getGroupList();

        for (int i = 0; i < groupList.size(); i++) {
            FundHotStockLayout stockLayout = new FundHotStockLayout(getContext());
            stockLayout.setListData(groupList.get(i));
            llyFundHotTabStockview.addView(stockLayout);
        }
    }

    /**
     * 隐藏快捷方式
     */
    private void hideQuickLinks() {
        // GONE takes the widget out of the layout, so it uses no space.
        fundHotHorizontalScrollWidget.setVisibility(View.GONE);
    }

    /**
     * 展示快捷方式
     */
    private void showQuickLinks(List<QuickLinkBean> data) {
        // Five links per row, rounded up: 7 links give ceil(1.4) = 2 rows, 10 give 2, and 11 give
        // 3.
        int rows = (int) Math.ceil(data.size() / 5f);
        fundHotHorizontalScrollWidget.setRows(rows);
        fundHotHorizontalScrollWidget.setColumns(5);
        // The column count is read back from the widget and passed both to the rearrangement and
        // to each view holder.
        int columns = fundHotHorizontalScrollWidget.getColumns();
        // 分页模式下按行列重新排列数据
        if (fundHotHorizontalScrollWidget.getPageMode()) {
            data = DataUtil.rearrange(data, rows, columns);
        }

        // The pool maps QuickLinkBean items to FundHotQuickLinkViewHolder; a new adapter is built
        // and set on every call, replacing the previous one.
        ViewHolderBinderPool viewHolderBinderPool = new ViewHolderBinderPool();
        viewHolderBinderPool.addViewHolderCreateHelper(QuickLinkBean.class, new ViewHolderCreateHelper<QuickLinkBean, BaseViewHolder<QuickLinkBean>>() {
            @Override
            public BaseViewHolder<QuickLinkBean> createViewHolder(ViewGroup parent) {
                return new FundHotQuickLinkViewHolder(parent, fundHotHorizontalScrollWidget.getRecyclerView(), columns);
            }
        });
        QuickLinkAdapter quickLinkAdapter = new QuickLinkAdapter(viewHolderBinderPool, data);
        fundHotHorizontalScrollWidget.setAdapter(quickLinkAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Quick links are requested with 7 and the banner with 8 and 1; each result comes back
        // through the LiveData observed in initObserver.
        quickLinkViewModel = new ViewModelProvider(this).get(QuickLinkViewModel.class);
        quickLinkViewModel.getQuickLinks(7);
        mViewModel = new ViewModelProvider(this).get(ShortLineViewModel.class);
        mViewModel.getShortLineBanner(8, 1);

        fundRecommendViewModel = new ViewModelProvider(this).get(FundRecommendViewModel.class);
        // Setting the flag to true makes the next onResume refresh.
        PreferencesUtils.putBoolean(getContext(), "isNeedFundHotRefresh", true);
        refreshData();
    }

    private void refreshData() {
        // Returns the same fragment-scoped instance, then requests the quick links again.
        quickLinkViewModel = new ViewModelProvider(this).get(QuickLinkViewModel.class);
        quickLinkViewModel.getQuickLinks(7);

        if (fundRecommendViewModel == null) {
            fundRecommendViewModel = new ViewModelProvider(this).get(FundRecommendViewModel.class);
        }
        // Unlike the banner, the hot list is requested again on each refresh, with no throttle.
        fundRecommendViewModel.getFundHotRecommendList();
    }

    private void initView(View view) {
        fundHotHorizontalScrollWidget = view.findViewById(R.id.fund_hot_horizontalScrollWidget);
        llyFundHotTabStockview = (LinearLayout) view.findViewById(R.id.lly_fund_hot_tab_stockview);
        ivFundHotBannar = (ImageView) view.findViewById(R.id.iv_fund_hot_bannar);
        // Shows the default background until a banner image loads.
        ImageLoader.with(requireContext(), R.drawable.bg_home_top_container).
                fitCenter().load(ivFundHotBannar);
    }

    @Override
    public void onResume() {
        // While the flag is true, every resume refreshes. When it is false, this resume skips the
        // refresh and sets the flag back to true, so only one resume is skipped.
        if (PreferencesUtils.getBoolean(getContext(), "isNeedFundHotRefresh")) {
            refreshData();
        } else {
            PreferencesUtils.putBoolean(getContext(), "isNeedFundHotRefresh", true);
        }
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the registration in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers events to these onEvent methods. Master login reruns initData, which
     * requests the links, banner and hot list again and re-arms the refresh flag.
     */
    public void onEvent(MasterLoginSuccess event) {
        initData();
    }

    /**
     * Capital login also reruns the full loading.
     */
    public void onEvent(CapitalLoginSuccess event) {
        initData();
    }

    /**
     * Master logout reruns the full loading.
     */
    public void onEvent(MasterLogoutEvent event) {
        initData();
    }

    /**
     * Capital logout reruns the full loading.
     */
    public void onEvent(CapitalLogoutEvent event) {
        initData();
    }

    /**
     * An optional-removal event reruns the full loading as well.
     */
    public void onEvent(OptionalRemoveEvent event) {
        initData();
    }


}
