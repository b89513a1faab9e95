/*
 * Lists information items one page at a time, with pull-down and the title's right button
 * reloading page 1 and pull-up appending the next page. The launch intent supplies the market,
 * stock code, service type, catalog id, query flag and title; onCreate stores them before the
 * query parameters are built. Each request carries a page number from the 1-based mCurrentPage
 * counter, which onDownRefresh resets and onUpRefresh advances before calling loadListData. The
 * callback either replaces or extends the adapter's list, then stops both pull animations and the
 * title progress bar. onDestroy takes the service out of the shared static service list.
 */
package com.jalvirex.android.quotation.info.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.thinkive.framework.compatible.ITheme;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.ui.views.BaseTitleWithProgress;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.adapters.InfoListAdapter;
import com.jalvirex.android.quotation.info.controllers.InfoListMoreController;
import com.jalvirex.android.quotation.info.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.info.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.info.beans.InfoBean;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;
import com.jalvirex.aqf.info.utils.StringUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;

public class InfoListMoreActivity extends BasicInfoActivity implements
        ITheme {
    /**
     * Both the page size and the page number are sent with every request.
     */
    private static final int PAGESIZE = 20;//每次详情的加载条目数
    private InfoListMoreController mInfoListMoreController;
    private InfoListAdapter mInfoListAdapter;
    private StockDetailInfoServiceImpl mInfoService;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private int mCurrentPage = 1;
    private BaseTitleWithProgress baseTitleWithProgress;
    /**
     * Chooses replace or append in the callback. It is captured when the request is sent, so each
     * response is applied the way its own request asked.
     */
    private boolean isDownRefresh;
    private SwipeBackLinearLayout mSwipeBackLinearLayout;//滑动控件

    private int serviceType;//进入MORE时 传的接口类型 后续加载数据时使用
    private String catalogId;//进入MORE 时传的类别 新股资讯使用
    /**
     * A missing extra defaults to 2, and a missing serviceType defaults to 0.
     */
    private int queryFlag;//判断是个股 还是新股资讯的重要标志

    private String stockCode;//进入时请求序号 市场代码 再次向上拉刷新时使用
    private String stockMarket;//进入时传入的市场ID

    private String mTitle;//具体股票公司的名字 或者 新股资讯类似那些

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QuotationConfigUtils.sServiceArrayList.remove(mInfoService);
        this.mInfoListMoreController = null;
        this.mInfoListAdapter = null;
        this.mInfoService = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list_more);
        // The extras must be read before initViews and initData, which use the title and the query
        // fields.
        mTitle = getIntent().getStringExtra("title");
        stockMarket = getIntent().getStringExtra("stockMarket");
        stockCode = getIntent().getStringExtra("stockCode");
        serviceType = getIntent().getIntExtra("serviceType", 0);
        catalogId = getIntent().getStringExtra("catalogId");
        queryFlag = getIntent().getIntExtra("queryFlag", 2);

        findViews();
        initObject();
        initViews();
        initData();
        setListeners();
        setTheme();

    }

    private void initObject() {
        mInfoService = new StockDetailInfoServiceImpl(this);
        mInfoListMoreController = new InfoListMoreController(this);
        mInfoListAdapter = new InfoListAdapter(this);
    }

    @Override
    protected void findViews() {
        baseTitleWithProgress = (BaseTitleWithProgress) findViewById(R.id.baseTitleWithProgress);
        mPullToRefreshListView = (PullToRefreshListView) this
                .findViewById(R.id.activity_info_list_more_lv);
        // Listeners and the adapter attach to the inner ListView, while pull events come from the
        // wrapper.
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setDivider(new ColorDrawable(Color.parseColor("#ffffff")));
        mListView.setDividerHeight(1);
        mSwipeBackLinearLayout = (SwipeBackLinearLayout) findViewById(R.id.activity_info_list_more_ll);
    }

    @Override
    protected void setListeners() {
        registerListener(7974916, mListView, mInfoListMoreController);
        registerListener(999, mPullToRefreshListView, mInfoListMoreController);
        registerListener(1000, mSwipeBackLinearLayout,
                mInfoListMoreController);
        baseTitleWithProgress.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baseTitleWithProgress.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//手动点击刷新按钮
                // Reloads page 1 exactly as a pull-down does.
                onDownRefresh();
            }
        });
    }

    @Override
    protected void initViews() {
        mPullToRefreshListView.setPullLoadEnabled(true);//上拉加载更多
        mListView.setAdapter(mInfoListAdapter);
        if (StringUtils.isNotEmptyAsString(mTitle)) {//设置顶部标题
            baseTitleWithProgress.setTitleContent(mTitle);
        }
    }

    private void loadListData() {
        startRefresh();
        InfoParam infoParam = new InfoParam();
        // Caching is switched off so that each refresh asks the service for fresh data.
        infoParam.setIsNeedCach(false);
        infoParam.setMarket(stockMarket);
        infoParam.setServiceType(serviceType);
        infoParam.setStockCode(stockCode);
        infoParam.setPageSize(PAGESIZE);
        infoParam.setCurPage(mCurrentPage);
        infoParam.setCatalogId(catalogId);
        infoParam.setQueryFlag(queryFlag);
        // Copies for the callback, so a later refresh cannot change how this response is applied.
        final boolean downRefresh = isDownRefresh;
        final int requestPage = mCurrentPage;
        mInfoService.setDetailParam(infoParam);
        mInfoService.getDataList(new ICallBack() {

            @Override
            public void successCallBack(Object obj) {
                ArrayList<InfoBean> infoList = (ArrayList<InfoBean>) obj;
                if (downRefresh) {
                    mInfoListAdapter.setList(infoList);
                } else {
                    // Pull-up results are added to the end of the adapter's existing list. For
                    // example, with page 1 holding 20 items, page 2 adds up to 20 more.
                    for (InfoBean infoBean : infoList) {
                        mInfoListAdapter.getList().add(infoBean);
                    }
                }
                mInfoListAdapter.notifyDataSetChanged();
                refreshComplete();
                stopRefresh();
            }

            @Override
            public void failCallBack(String errorCode, String errorMessage) {
                // On failure the list stays as it was, and a failed pull-up steps mCurrentPage
                // back so the same page is requested again.
                if (!downRefresh && mCurrentPage == requestPage) {
                    mCurrentPage--;
                }
                refreshComplete();
                stopRefresh();

            }
        });
    }

    public void refreshComplete() {//刷新完成时 停止刷新动画 设置标题类型时间
        //上拉加载刷新 下拉加载刷新 都关闭加载动画
        mPullToRefreshListView.onPullDownRefreshComplete();
        // Both directions are completed whichever one started the request, so neither animation is
        // left running.
        mPullToRefreshListView.onPullUpRefreshComplete();
        mPullToRefreshListView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));//设置刷新时间
    }

    public void onDownRefresh() {
        isDownRefresh = true;
        // Page 1 is paired with replace mode, so a reload never appends to old rows.
        mCurrentPage = 1;
        loadListData();
    }

    public void onUpRefresh() {
        isDownRefresh = false;
        // The page advances before the request; a failure undoes the increment in the callback.
        mCurrentPage++;
        loadListData();
    }

    public void startRefresh() {
        baseTitleWithProgress.showHideProgress(true);
    }

    public void stopRefresh() {
        baseTitleWithProgress.showHideProgress(false);
    }

    @Override
    protected void initData() {
        // The first load uses the pull-down path, so it requests page 1 and replaces the adapter's
        // empty list.
        onDownRefresh();
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockMarket() {
        return stockMarket;
    }

    @Override
    public void setTheme() {

    }

}
