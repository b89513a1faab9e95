/*
 * Shows a home screen section with a banner image, the newest master insight and a sorted list of
 * master stocks, and opens web pages or the full stock screen when its parts are tapped. initData
 * asks MasterViewModel for all three data sets, and the observers registered in initObserve fill,
 * hide or swap the views that initView looked up. Pull-to-refresh and the empty view's button both
 * go through onRefresh, which restarts the refresh timing and requests everything again.
 * startRefreshTask and onEvent share a start time and two flags so that, while the timer exists,
 * the refresh indicator finishes no sooner than REFRESH_DELAY after it started.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.mvvm.net.NetState;
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment;
import com.obdatro.basics.uikit.adapter.FootMultiTypeAdapter;
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder;
import com.obdatro.basics.uikit.adapter.SpaceItemDecoration;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imageloader.option.ImageCacheType;
import com.obdatro.imageloader.option.ImageLoadType;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.databinding.FmHomeMasterBinding;
import com.obdatro.imaster.home.adapter.MasterStockViewHolder;
import com.obdatro.imaster.home.bean.MasterMindBean;
import com.obdatro.imaster.home.bean.MasterStockBean;
import com.obdatro.imaster.home.vm.MasterViewModel;
import com.obdatro.imaster.home.widget.MasterStockSortTypePopupWin;
import com.obdatro.imaster.ui.CycleImageView;
import com.obdatro.imaster.ui.RoundImageView;
import com.obdatro.imaster.utils.ListUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class MasterFragment extends BaseMvvmFragment<MasterViewModel, FmHomeMasterBinding> implements View.OnClickListener, IRefresh {
    /**
     * Minimum time in milliseconds the refresh indicator stays up, used both as the timer delay
     * and as the threshold in onEvent.
     */
    private static final int REFRESH_DELAY = 3 * 1000;
    private MyEmptyView emptyView;
    /**
     * Wall-clock time of the last startRefreshTask call, compared in onEvent to decide whether
     * REFRESH_DELAY has already passed.
     */
    private long startRefreshTime;
    private Timer refreshTimer;
    /**
     * Set by the first onEvent after a refresh starts; read by the timer task, which only finishes
     * the refresh if a result has arrived.
     */
    private boolean isFinishRequest = false;
    /**
     * Becomes true if any event since the refresh started reported success, and is what the timer
     * task passes to finishRefresh.
     */
    private boolean isRequestSuccess = false;
    private FootMultiTypeAdapter adapter;
    private TextView tvSort;
    private View llSort;
    private TextView tvMasterName;
    private TextView tvMasterMind;
    private View iconMindLeft;
    private View iconMindRight;
    private RoundImageView imgMaster;
    private CycleImageView imgMasterAvatar;
    private TextView tvReadTimes;
    private RecyclerView recyclerView;
    private View llLabel;
    private View llMasterMind;
    private View btnMasterMindList;
    private View btnStockImgMore;
    private View btnStockMore;
    private View stockTitleBg;
    private View riskInfo;
    private ImageView imgSortArrow;
    private ImageView imgMasterMindMore;
    protected SmartRefreshLayout smartRefreshLayout;
    MasterStockSortTypePopupWin sortTypePopWin;

    IBrowserPage browser = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
    private MasterMindBean masterMindBean;
    /**
     * Sort type sent to getMasterStocks and MasterStockActivity; starts at 1 and changes only
     * through the sort popup.
     */
    private int currentType = 1;

    /**
     * Resets the shared flags, then waits REFRESH_DELAY; e.g. an event at 1200 ms only sets
     * isFinishRequest and the timer finishes the refresh at 3000 ms, while an event at 4000 ms
     * finishes it itself because the timer found no result at 3000 ms.
     */
    private void startRefreshTask() {
        startRefreshTime = System.currentTimeMillis();
        isFinishRequest = false;
        isRequestSuccess = false;
        if (refreshTimer != null) {
            // Timer tasks run on the timer's own thread, so the view call is posted to the UI
            // thread below.
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (isFinishRequest && smartRefreshLayout != null) {
                        // Checked again inside the posted runnable because the field can change
                        // between posting and running.
                        smartRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh(0, isRequestSuccess, null);
                                }
                            }
                        });
                    }
                }
            }, REFRESH_DELAY);
        } else {
            // Without a timer (outside onResume..onPause) the refresh is simply closed after the
            // fixed delay.
            if (smartRefreshLayout != null)
                smartRefreshLayout.finishRefresh(REFRESH_DELAY);
        }
    }

    /**
     * The bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static MasterFragment newInstance() {
        Bundle bundle = new Bundle();
        MasterFragment fragment = new MasterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                MasterFragment.this.onRefresh();
            }
        });
        imgMaster = rootView.findViewById(R.id.img_master);
        imgMaster.setOnClickListener(this);
        iconMindLeft = rootView.findViewById(R.id.icon_mind_left);
        iconMindRight = rootView.findViewById(R.id.icon_mind_right);
        btnMasterMindList = rootView.findViewById(R.id.btn_master_mind_list);
        btnMasterMindList.setOnClickListener(this);
        imgMasterMindMore = rootView.findViewById(R.id.img_master_mind_more);
        imgMasterMindMore.setOnClickListener(this);
        llMasterMind = rootView.findViewById(R.id.ll_master_mind);
        llMasterMind.setOnClickListener(this);

        tvMasterMind = rootView.findViewById(R.id.tv_master_mind_title);
        imgMasterAvatar = rootView.findViewById(R.id.img_master_avatar);
        imgMasterAvatar.setOnClickListener(this);
        tvMasterName = rootView.findViewById(R.id.tv_master_name);
        tvMasterName.setOnClickListener(this);
        tvReadTimes = rootView.findViewById(R.id.tv_read_times);

        stockTitleBg = rootView.findViewById(R.id.img_title_bg);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(12));
        // adapter is still null at this point; showListData sets the real adapter once a non-empty
        // stock list arrives.
        recyclerView.setAdapter(adapter);

        btnStockImgMore = rootView.findViewById(R.id.img_master_stock_more);
        btnStockImgMore.setOnClickListener(this);
        llLabel = rootView.findViewById(R.id.ll_label);
        llLabel.setOnClickListener(this);
        llSort = rootView.findViewById(R.id.ll_sort);
        tvSort = rootView.findViewById(R.id.tv_sort);
        imgSortArrow = rootView.findViewById(R.id.img_sort_arrow);
        llSort.setOnClickListener(this);
        btnStockMore = rootView.findViewById(R.id.tv_more);
        btnStockMore.setOnClickListener(this);

        emptyView = rootView.findViewById(R.id.empty_view);
        // The empty view's button width is given in dp and converted to pixels for the current
        // screen density.
        emptyView.getBtn().setWidth(PxDpUtils.dip2px(getContext(), 120));
        emptyView.getTv().setTextColor(getResources().getColor(R.color.color_999999));
        emptyView.getBtn().setTextColor(getResources().getColor(R.color.color_333333));
        riskInfo = rootView.findViewById(R.id.tv_risk_info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the list button and its arrow open the same insights list page.
            case R.id.btn_master_mind_list:
            case R.id.img_master_mind_more:
                // 跳转到大师心得列表
                String url = EnvironmentConfig.getWebUrl() + "school-master/idea.html?status=app#/";
                browser.start(getContext(), url);
                break;
            case R.id.img_master:
                // 跳转到大师介绍页面
                Dot.eventId("A010301").execute();
                String masterUrl = EnvironmentConfig.getWebUrl() + "school-master/directories.html#/";
                browser.start(getContext(), masterUrl);
                break;
            // Does nothing until an insight has been loaded; the query string carries the
            // insight's id, master id and reading count.
            case R.id.ll_master_mind:
                if (masterMindBean != null) {
                    String ideaHref = "id=" + masterMindBean.getId()
                            + "&masterId=" + masterMindBean.getMasterId()
                            + "&readingVolume=" + masterMindBean.getReadingVolume()
                            + "#/";
                    // 跳转到大师心得页面
                    String ideaUrl = EnvironmentConfig.getWebUrl()
                            + "school-master/ideaDetail.html?"
                            + ideaHref;
                    browser.start(getContext(), ideaUrl, "内容详情");
                }
                break;
            // The popup is anchored with NO_GRAVITY, so the coordinates set in getSortTypePopWin
            // are absolute screen positions.
            case R.id.ll_sort:
                MasterStockSortTypePopupWin sortTypePopWin = getSortTypePopWin();
                sortTypePopWin.showAtLocation(imgSortArrow, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.tv_more:
            case R.id.img_master_stock_more:
            case R.id.ll_label:
                Dot.eventId("A010303").execute();
                MasterStockActivity.show(getContext(), currentType);
                break;
        }
    }

    /**
     * Creates the popup once and reuses it; on each later open only its position is recomputed,
     * since the sort control may have moved on screen.
     */
    private MasterStockSortTypePopupWin getSortTypePopWin() {
        if (sortTypePopWin == null) {
            sortTypePopWin = new MasterStockSortTypePopupWin(getActivity(), currentType, (type, displayText) -> {
                // Ignores non-positive types and re-selecting the current type, so only a real
                // change updates the label and reloads the list with the same 1, 30 arguments
                // initData uses.
                if (type > 0 && type != currentType) {
                    currentType = type;
                    tvSort.setText(displayText);
                    mViewModel.getMasterStocks(1, 30, currentType);
                }
            });
            // 弹窗位置相对排序控件在屏幕上的坐标偏移
            int[] location = new int[2];
            llSort.getLocationOnScreen(location);
            // The popup's content is placed 64 dp right of and 30 dp below the sort control's
            // top-left corner.
            sortTypePopWin.setContentView(R.layout.fm_home_master_sort_pop_win, location[0] + (int) ScreenUtil.dpToPx(getContext(), 64), location[1] + (int) ScreenUtil.dpToPx(getContext(), 30));
        } else {
            int[] location = new int[2];
            llSort.getLocationOnScreen(location);
            sortTypePopWin.updatePosition(location[0] + (int) ScreenUtil.dpToPx(getContext(), 64), location[1] + (int) ScreenUtil.dpToPx(getContext(), 30));
        }
        return sortTypePopWin;
    }

    @Override
    public void initData() {
        mViewModel.getBannerUrl();
        mViewModel.getMasterMind("");
        mViewModel.getMasterStocks(1, 30, currentType);
    }

    @Override
    public void initObserve() {
        // Loads the banner picture into the master image, showing a default drawable until it
        // arrives.
        mViewModel.getBannerUrlLiveData().observe(getViewLifecycleOwner(), bean -> {
            Log.e("ovserver", "banner");
            ImageLoader.with(requireContext(), bean.pictureUrl)
                    .as(ImageLoadType.BITMAP_TYPE)
                    .placeholder(R.drawable.fm_home_banner_image_default)
                    .diskCacheStrategy(ImageCacheType.AUTOMATIC)
                    .load(imgMaster);
        });
        // On an insight request error the header is made INVISIBLE, keeping its layout space, and
        // its tap targets stop responding.
        mViewModel.getMindError().observe(getViewLifecycleOwner(), netState -> {
            Log.e("ovserver", "mind error" + netState);
            if (netState.getState() == NetState.State.Error) {
                iconMindLeft.setVisibility(View.GONE);
                iconMindRight.setVisibility(View.GONE);
                llMasterMind.setClickable(false);
                imgMasterMindMore.setVisibility(View.GONE);
                btnMasterMindList.setClickable(false);
                tvMasterMind.setVisibility(View.INVISIBLE);
                imgMasterAvatar.setVisibility(View.INVISIBLE);
                tvMasterName.setVisibility(View.INVISIBLE);
                tvReadTimes.setVisibility(View.INVISIBLE);
            }
        });
        // A non-empty result shows and fills the header from its first entry; a null or empty
        // result hides it with GONE, which removes its space.
        mViewModel.getMindBeanListLiveData().observe(getViewLifecycleOwner(), masterMindBeanList -> {
            Log.e("ovserver", "mind" + masterMindBeanList);
            if (masterMindBeanList != null && ListUtils.isNotEmpty(masterMindBeanList.getList())) {
                iconMindLeft.setVisibility(View.VISIBLE);
                iconMindRight.setVisibility(View.VISIBLE);
                llMasterMind.setClickable(true);
                imgMasterMindMore.setVisibility(View.VISIBLE);
                btnMasterMindList.setClickable(true);
                tvMasterMind.setVisibility(View.VISIBLE);
                imgMasterAvatar.setVisibility(View.VISIBLE);
                tvMasterName.setVisibility(View.VISIBLE);
                tvReadTimes.setVisibility(View.VISIBLE);
                // Only the first entry is shown, and it is kept in masterMindBean for the
                // ll_master_mind click handler.
                masterMindBean = masterMindBeanList.getList().get(0);
                tvMasterMind.setText(masterMindBean.getTitle());
                ImageLoader.with(requireContext(), masterMindBean.getHeadPhoto())
                        .placeholder(R.drawable.icon_home_corner_avatar)
                        .widthAndHeight(imgMasterAvatar.getWidth(), imgMasterAvatar.getHeight())
                        .load(imgMasterAvatar);
                // Type 2 shows the full name; any other type shows the plain name.
                if (masterMindBean.getType() == 2) {
                    tvMasterName.setText(masterMindBean.getFullName());
                } else {
                    tvMasterName.setText(masterMindBean.getName());
                }
                // Counts above 99999 use a capped label; e.g. 100000 shows the capped text, 99999
                // shows "99999人 阅读".
                if (masterMindBean.getReadingVolume() > 99999) {
                    tvReadTimes.setText("10万+人 阅读");
                } else {
                    tvReadTimes.setText(masterMindBean.getReadingVolume() + "人 阅读");
                }
            } else {
                iconMindLeft.setVisibility(View.GONE);
                iconMindRight.setVisibility(View.GONE);
                llMasterMind.setClickable(false);
                btnMasterMindList.setClickable(false);
                imgMasterMindMore.setVisibility(View.GONE);
                tvMasterMind.setVisibility(View.GONE);
                imgMasterAvatar.setVisibility(View.GONE);
                tvMasterName.setVisibility(View.GONE);
                tvReadTimes.setVisibility(View.GONE);
            }
        });

        // A stock request error shows the same empty state as an empty list.
        mViewModel.getStockError().observe(getViewLifecycleOwner(), netState -> {
            if (netState.getState() == NetState.State.Error) {
                showNoData("暂无数据，请刷新试试");
            }
        });
        mViewModel.getMasterStockListLiveData().observe(getViewLifecycleOwner(), masterStockBeanList -> {
            Log.e("ovserver", "stock");
            if (masterStockBeanList != null && ListUtils.isNotEmpty(masterStockBeanList.getList())) {
                // Each non-empty result builds a new adapter over the returned list instead of
                // updating the existing one.
                adapter = new FootMultiTypeAdapter(
                        new ViewHolderBinderPool()
                                .addViewHolderCreateHelper(MasterStockBean.class, (parent) -> new MasterStockViewHolder(parent, "1")),
                        masterStockBeanList.getList(),
                        LoadMoreViewHolder::new);
                adapter.setFootVisible(false);//隐藏加载更多
                showListData();
            } else {
                showNoData("暂无数据，请刷新试试");
            }
        });
    }

    /**
     * Swaps in the newest adapter and shows the list block, undoing everything showNoData hides.
     */
    private void showListData() {
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        btnStockMore.setVisibility(View.VISIBLE);
        stockTitleBg.setVisibility(View.VISIBLE);
        riskInfo.setVisibility(View.VISIBLE);
        btnStockImgMore.setVisibility(View.VISIBLE);
        llLabel.setClickable(true);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Replaces the list block with the empty view, whose button starts a full refresh; the label
     * stops responding so no stock screen opens without data.
     */
    private void showNoData(String text) {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setInfoText(text)
                .setBtnText("点击刷新")
                .setOnClickListener(v -> {
                    onRefresh();
                });
        emptyView.getIv().setVisibility(View.GONE);
        emptyView.setBtnBackground(R.drawable.view_empty_view_btn_grey_bg);
        emptyView.setBtnTextColor(R.color.color_333333);
        recyclerView.setVisibility(View.GONE);
        btnStockMore.setVisibility(View.GONE);
        stockTitleBg.setVisibility(View.GONE);
        riskInfo.setVisibility(View.GONE);
        btnStockImgMore.setVisibility(View.GONE);
        llLabel.setClickable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_home_master;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The timer is recreated on each resume because onPause cancels it, and a cancelled Timer
        // cannot take new tasks.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }

        Dot.onPageStart("A0103master首页大师");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling drops any pending finish task; a refresh started later without a timer falls
        // back to a plain delayed finish.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        Dot.onPageEnd("A0103master首页大师");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only when registered, since EventBus unregistering is checked against its
        // current registrations.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Timing starts before the requests so that startRefreshTime precedes any result event.
     */
    @Override
    public void onRefresh() {
        startRefreshTask();
        initData();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(REFRESH_DELAY);
        }
    }

    /**
     * Handles refresh results: any successful event marks success, but only the first event after
     * a refresh starts can finish the indicator early.
     */
    public void onEvent(RefreshEvent event) {
        if (event.success) {
            isRequestSuccess = true;
        }
        if (!isFinishRequest) {
            isFinishRequest = true;
            // Finishes immediately only if REFRESH_DELAY has already passed; otherwise the pending
            // timer task finishes it using the flags set here.
            if (System.currentTimeMillis() - startRefreshTime >= REFRESH_DELAY) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(0, event.success, null);
                }
            }
        }
    }
}
