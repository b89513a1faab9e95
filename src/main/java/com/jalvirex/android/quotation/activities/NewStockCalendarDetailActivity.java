/*
 * Shows the new-share calendar details of one stock together with a tappable line for its ballot
 * notice, both fetched through NewStockListServiceImpl. refresh fires two independent requests.
 * The detail reply is rendered as label-value text in a text view placed inside the
 * pull-to-refresh scroll. The notice reply fills the notice fields and reveals the line, and
 * getters expose those fields and the stock keys.
 */
package com.jalvirex.android.quotation.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.controllers.NewStockCalendarDetailActivityController;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.NewStockCalendarBean;
import com.jalvirex.aqf.bean.parameter.NewStockCalendarParam;
import com.jalvirex.aqf.info.beans.InfoBean;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.NewStockListServiceImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 新股日历详情 of one stock (extras stockCode, stockMarket, stockName): the calendar details
 * (NEW_STOCK_CALENDAR_DETAIL_LIST_TYPE) and the title of its ballot notice
 * (NEW_STOCK_CALENDAR_DETAIL_SPECIFICATION_TYPE), which the controller opens by id, title, media and
 * update time.
 */
public class NewStockCalendarDetailActivity extends BasicQuotationActivity {

    private NewStockListServiceImpl mService = null;
    private NewStockCalendarDetailActivityController mController = null;
    private SwipeBackLinearLayout mSwipeBackLinearLayout = null;
    private ImageView mBackImg = null;
    private TextView mTitleTv = null;
    private PullToRefreshScrollView mRefreshView = null;
    private TextView mDetailTv = null;
    private TextView mSpecificationTv = null;
    private TextView mSgTv = null;

    private String mCode;
    private String mMarket;
    private String mName;
    private String mId;
    private String mTitle;
    private String mMedia;
    private String mUpdateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_stock_calendar_detail);
        mCode = getIntent().getStringExtra("stockCode");
        mMarket = getIntent().getStringExtra("stockMarket");
        mName = getIntent().getStringExtra("stockName");
        mService = new NewStockListServiceImpl(this);
        // The parameter is set once here, so every refresh queries the same stock.
        mService.setParam(new NewStockCalendarParam(mCode, mMarket));
        mController = new NewStockCalendarDetailActivityController(this);
        // findViews and initViews run before setListeners and initData, which use the views they
        // set, and the controller already exists for registration.
        findViews();
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void findViews() {
        mSwipeBackLinearLayout = (SwipeBackLinearLayout) findViewById(R.id.activity_new_stock_calendar_detail_swipe);
        mBackImg = (ImageView) findViewById(R.id.activity_new_stock_calendar_deail_back_img);
        mTitleTv = (TextView) findViewById(R.id.activity_new_stock_calendar_detail_title_tv);
        mRefreshView = (PullToRefreshScrollView) findViewById(R.id.activity_new_stock_calendar_detail_scroll);
        mSpecificationTv = (TextView) findViewById(R.id.activity_new_stock_calendar_detail_specification_tv);
        mSgTv = (TextView) findViewById(R.id.activity_new_stock_calendar_detail_sg);
    }

    @Override
    protected void initViews() {
        // The detail text view is created here rather than found in the layout, and it becomes the
        // content of the refreshable scroll.
        mDetailTv = new TextView(this);
        // 12 dp is converted to pixels and truncated; for example, density 3.0 gives 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mDetailTv.setPadding(padding, padding, padding, padding);
        mRefreshView.getRefreshableView().addView(mDetailTv);
        mTitleTv.setText(TextUtils.isEmpty(mName) ? mCode : mName + "(" + mCode + ")");
        // The notice line is shown once a notice title is known.
        mSpecificationTv.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        registerListener(7974913, mBackImg, mController);
        registerListener(7974913, mSpecificationTv, mController);
        registerListener(7974913, mSgTv, mController);
        registerListener(NewStockCalendarDetailActivityController.ON_PULL_TO_REFRESH, mRefreshView, mController);
        registerListener(NewStockCalendarDetailActivityController.ON_SWIPE_BACK, mSwipeBackLinearLayout, mController);
    }

    /**
     * The first load takes the same path as a later pull-down, so both produce the same screen.
     */
    @Override
    protected void initData() {
        refresh();
    }

    /**
     * 重新查询详情和中签公告标题
     */
    public void refresh() {
        // Only this request's replies, success or failure, end the pull-down refresh; the notice
        // request below never calls refreshComplete.
        mService.refreshData(NewStockListServiceImpl.NEW_STOCK_CALENDAR_DETAIL_LIST_TYPE, new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                ArrayList<NewStockCalendarBean> list = (ArrayList<NewStockCalendarBean>) result;
                // Only the first bean is shown, and a null or empty list keeps the previous text.
                if (list != null && !list.isEmpty()) {
                    showDetail(list.get(0));
                }
                // Runs after the detail is drawn, whether or not the list had an item.
                refreshComplete();
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                refreshComplete();
            }
        });
        mService.refreshData(NewStockListServiceImpl.NEW_STOCK_CALENDAR_DETAIL_SPECIFICATION_TYPE, new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                ArrayList<InfoBean> list = (ArrayList<InfoBean>) result;
                // A null or empty notice list, like a failure below, leaves the earlier id, title,
                // media, time and the line's visibility unchanged.
                if (list != null && !list.isEmpty()) {
                    InfoBean info = list.get(0);
                    mId = info.getId();
                    mTitle = info.getTitle();
                    mMedia = info.getMedia();
                    mUpdateTime = info.getUpdateTime();
                    // The fields are filled before the line is shown, so the getters already
                    // return them once the line is visible.
                    mSpecificationTv.setText(mTitle);
                    mSpecificationTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
            }
        });
    }

    private void showDetail(NewStockCalendarBean bean) {
        // Lines appear in a fixed order, and each one ends with a newline, including the last.
        StringBuilder sb = new StringBuilder();
        appendLine(sb, "申购代码", bean.getSubscribeCode());
        appendLine(sb, "申购日期", bean.getSubscribeDate());
        appendLine(sb, "发行价", bean.getIssuePrice());
        appendLine(sb, "发行市盈率", bean.getDilutedPeRatio());
        appendLine(sb, "发行量", bean.getIssueVol());
        appendLine(sb, "网上发行量", bean.getSharesOnline());
        appendLine(sb, "申购上限", bean.getApplyMaxOnline());
        appendLine(sb, "顶格申购需配市值", bean.getSubscribeMaxMoney());
        appendLine(sb, "中签号公布日", bean.getBallotDate());
        appendLine(sb, "中签率", bean.getBallotRate());
        appendLine(sb, "中签号", bean.getBallotNum());
        appendLine(sb, "退款日", bean.getRefundmentDate());
        appendLine(sb, "上市日期", bean.getListDate());
        appendLine(sb, "公司简介", bean.getBriefIntroText());
        appendLine(sb, "主营业务", bean.getBusinessMajor());
        mDetailTv.setText(sb.toString());
    }

    private static void appendLine(StringBuilder sb, String label, String value) {
        // Null or empty values print as --; for example, a missing issue price gives 发行价：--
        // followed by a newline, using the full-width colon.
        sb.append(label).append("：").append(TextUtils.isEmpty(value) ? "--" : value).append('\n');
    }

    /**
     * Stamps the label with the local time of the reply, in month/day hours:minutes:seconds form.
     */
    private void refreshComplete() {
        mRefreshView.onPullDownRefreshComplete();
        mRefreshView.setLastUpdatedLabel(new SimpleDateFormat("MM/dd HH:mm:ss", Locale.CHINA).format(new Date()));
    }

    /**
     * Null until a notice reply with at least one item arrives; the same holds for getmTitle,
     * getmMedia and getmUpdateTime.
     */
    public String getmId() {
        return mId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmMedia() {
        return mMedia;
    }

    public String getmUpdateTime() {
        return mUpdateTime;
    }

    public String getmMarket() {
        return mMarket;
    }

    public String getmCode() {
        return mCode;
    }
}
