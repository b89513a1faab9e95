/*
 * Tab page with a banner image and a list of high-end fund groups. onCreateView inflates the
 * layout once, then binds views, creates view models, requests the banner and fund list, and
 * registers observers. Results arrive through LiveData and either set up the banner image and its
 * click handling or rebuild the list container. Which list is requested depends on capital login,
 * and refreshData, also run from onResume, is throttled by isRepeat through the shared
 * lastClickTime.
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

import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.FundGroupListBean;
import com.obdatro.business.fund.bean.FundHotRecommendListBean;
import com.obdatro.business.fund.viewmodel.FundRecommendViewModel;
import com.obdatro.business.fund.widget.HighEndLayout;
import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.web_interface.IWebPage;
import com.obdatro.imaster.shortline.bean.BannerBean;
import com.obdatro.imaster.shortline.viewmodel.ShortLineViewModel;
import com.obdatro.imaster.ui.BaseTabInnerFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;

import java.util.List;

public class HighEndTabFragment extends BaseTabInnerFragment {
    /**
     * Kept across view recreation so the layout is inflated only once per fragment instance.
     */
    private View root;
    private ShortLineViewModel mViewModel;
    private FundRecommendViewModel fundRecommendViewModel;
    private LinearLayout llyHighEnd;
    private ImageView ivFundHighEndBannar;
    /**
     * This value is per instance, so each instance of this fragment has its own 4000 ms throttle.
     */
    private long lastClickTime;
    /**
     * Throttle window in milliseconds, used by isRepeat.
     */
    private static final int FAST_CLICK_DELAY_TIME = 4000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.tab_fragment_high_end, container, false);
        }
        // initView must run first because initData loads the default image into the banner view,
        // and initData must come before initObserver because the observers need the view models it
        // creates. This sequence runs on every onCreateView, even when root is reused.
        initView(root);
        initData();
        initObserver();
        return root;
    }

    private void initObserver() {
        mViewModel.getShortLineBanner().observe(getViewLifecycleOwner(), bannerBeans -> {
            // Only the first banner is used; an empty list, or a banner without an image URL,
            // keeps the default image and sets no click handler.
            if (ObjectUtils.isEmpty(bannerBeans)) {
                return;
            }
            final BannerBean bannerBean = bannerBeans.get(0);
            if (TextUtils.isEmpty(bannerBean.getAttrUrl())) {
                return;
            }

            try {
                // Loads the banner image, falling back to the default background on error.
                ImageLoader.with(requireContext(), bannerBean.getAttrUrl()).
                        error(R.drawable.fund_high_end_default_bg).centerCrop().
                        load(ivFundHighEndBannar);

                ivFundHighEndBannar.setOnClickListener(view -> {
                    String url = bannerBean.getWebUrl();
                    String title = bannerBean.getTitle();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // The accountLevel query parameter picks a required login: 1 master, 2
                    // capital, 3 credit fund. If that login is missing and the account service
                    // exists, the login screen opens and the click ends there; otherwise, or with
                    // any other value, the page opens below. For example,
                    // ?accountLevel=2&webviewType=3 without capital login starts the capital login
                    // and opens nothing.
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

                    // webviewType 1 opens the in-app web page with the banner title, 3 opens the
                    // fund web view, and any other value or none opens the browser page.
                    String webViewType = Uri.parse(url).getQueryParameter("webviewType");
                    if ("1".equals(webViewType)) {
                        IWebPage iWebPage = AutoServiceUtil.getServiceImpl(IWebPage.class);
                        if (iWebPage != null && !TextUtils.isEmpty(url)) {
                            iWebPage.start(view.getContext(), url, title);
                        }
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

        // The not-logged-in and logged-in lists both rebuild the same container, so whichever
        // result arrives last is shown.
        fundRecommendViewModel.getFundHighEndNotLoginLiveData().observe(getViewLifecycleOwner(), fundHotRecommendListBean -> {
            dealFundData(fundHotRecommendListBean);
        });
        fundRecommendViewModel.getFundHighEndLoginLiveData().observe(getViewLifecycleOwner(), fundHotRecommendListBean -> {
            dealLoginFundData(fundHotRecommendListBean);
        });

    }

    private void dealLoginFundData(FundHotRecommendListBean fundHotRecommendListLoginBean) {
        // Clears the previous rows, then adds one HighEndLayout per group in list order; an empty
        // group list leaves the container empty.
        llyHighEnd.removeAllViews();
        List<FundGroupListBean> groupList = fundHotRecommendListLoginBean.getGroupList();

        for (int i = 0; i < groupList.size(); i++) {
            HighEndLayout stockLayout = new HighEndLayout(getContext());
            stockLayout.setListData(groupList.get(i));
            llyHighEnd.addView(stockLayout);
        }
    }

    private void dealFundData(FundHotRecommendListBean fundHotRecommendListBean) {
        // Same rebuild as for the logged-in list: clear the container, then add one HighEndLayout
        // per group.
        llyHighEnd.removeAllViews();
        List<FundGroupListBean> groupList = fundHotRecommendListBean.getGroupList();

        for (int i = 0; i < groupList.size(); i++) {
            HighEndLayout stockLayout = new HighEndLayout(getContext());
            stockLayout.setListData(groupList.get(i));
            llyHighEnd.addView(stockLayout);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // ViewModelProvider(this) scopes the view model to the fragment, so later calls return the
        // same instance.
        mViewModel = new ViewModelProvider(this).get(ShortLineViewModel.class);
        // Shows the default background until a banner arrives.
        ImageLoader.with(requireContext(), R.drawable.fund_high_end_default_bg).
                centerCrop().load(ivFundHighEndBannar);
        // The banner list comes back through getShortLineBanner(), which initObserver observes.
        mViewModel.getShortLineBanner(9, 1);
        fundRecommendViewModel = new ViewModelProvider(this).get(FundRecommendViewModel.class);
        refreshData();
    }

    private void refreshData() {
        // Calls to refreshData within 4000 ms of the previous call are dropped. Example: initData
        // calls it at 0 ms, and onResume at 300 ms finds 300 < 4000 and returns without a request.
        if (isRepeat()) {
            return;
        }
        // Guards against refreshData running before initData has created the view model.
        if (fundRecommendViewModel == null) {
            fundRecommendViewModel = new ViewModelProvider(this).get(FundRecommendViewModel.class);
        }
        // Capital login picks the logged-in list; otherwise the not-logged-in list is requested.
        if (AccountInfoUtil.isCapitalLogin(getContext())) {
            fundRecommendViewModel.getFundHighEndListLogin();
        } else {
            fundRecommendViewModel.getFundHighEndListNotLogin();
        }

    }

    private void initView(View view) {
        llyHighEnd = (LinearLayout) view.findViewById(R.id.lly_fund_high_end);
        ivFundHighEndBannar = (ImageView) view.findViewById(R.id.iv_fund_high_end_bannar);
    }

    @Override
    public void onResume() {
        // Refreshes on every resume, subject to the throttle.
        refreshData();
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 请求防重复点击
     *
     * @return 是否是重复请求
     */
    private boolean isRepeat() {
        long currentTime = System.currentTimeMillis();
        // A call counts as repeated if less than 4000 ms has passed. The time is recorded even for
        // a repeated call, so calls 3 s apart keep being dropped. The first call compares against
        // 0, so it always goes through.
        boolean flag = (currentTime - lastClickTime) < FAST_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return flag;
    }
}
