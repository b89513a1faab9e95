/*
 * Shows one news item, which arrives in the intent as a serialized bean together with a type code,
 * and fetches the item's body through NewsDetailRequest. onCreate runs findViews, setListeners,
 * initData and initViews in that order. The views must exist before initData fills in the title,
 * date and source, and initData already starts the request. showNewsDetailInfo renders the fetched
 * body as HTML, and loadDataErrorInfo replaces the spinner with an error text.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.app_engine.engine.TKActivity;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.jiuzhou_invest.beans.NewsDetailBean;
import com.jalvirex.android.jiuzhou_invest.controllers.NewDetailController;
import com.jalvirex.android.jiuzhou_invest.requests.NewsDetailRequest;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public class NewsDetailsActivity extends TKActivity implements ITheme {

    private TextView mTopbarTitle;

    private TextView mTitleTv;
    private TextView mDateTimeTv;
    private TextView mContentFrom;
    private TextView mContentFrom1;
    private TextView mContentTv;
    private LinearLayout mShareNewsBtnRl;
    private ImageView mGoback;
    private LinearLayout mFooterLl;
    /**
     * This is the loading panel that holds the progress bar and the error text, and it is hidden
     * once content arrives.
     */
    private LinearLayout mLinearLayout;
    private ProgressBar mProgressBar;
    private TextView mLoadingInfo;

    private NewsDetailBean mNewsDetailBean;
    private String mNewsType;
    private NewDetailController mController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        findViews();
        setListeners();
        initData();
        initViews();
    }

    @Override
    protected void findViews() {
        mTopbarTitle = (TextView)findViewById(R.id.tv_title);
        mTitleTv = (TextView)findViewById(R.id.title_tv);
        mDateTimeTv = (TextView)findViewById(R.id.datetime_tv);
        mContentFrom = (TextView)findViewById(R.id.tv_news_from);
        mContentFrom1 = (TextView)findViewById(R.id.tv_news_from_tv);
        mContentTv = (TextView)findViewById(R.id.content_tv);
        mGoback = (ImageView)findViewById(com.obdatro.common.R.id.iv_back);
        mFooterLl = (LinearLayout)findViewById(R.id.content_ll);
        mShareNewsBtnRl = (LinearLayout)findViewById(R.id.ll_share_news);
        mLinearLayout = (LinearLayout)findViewById(R.id.ll_loading);
        mProgressBar = (ProgressBar)findViewById(R.id.pb_progress);
        mLoadingInfo = (TextView)findViewById(R.id.tv_loading_error);
    }

    @Override
    protected void setListeners() {
        // The controller is created here, and back and share clicks both go to it under the same
        // event id.
        mController = new NewDetailController(this);
        registerListener(0x79B001, mGoback, mController);
        registerListener(0x79B001, mShareNewsBtnRl, mController);
    }

    @Override
    protected void initData() {
        mNewsType = getIntent().getStringExtra("newsType");
        // If the intent has no "newsInfo" extra, this is null, and initTitle then sends no
        // request.
        mNewsDetailBean = (NewsDetailBean)getIntent().getSerializableExtra("newsInfo");
        initTitle();
    }

    private void initTitle() {
        if(mNewsDetailBean != null) {
            if(mNewsDetailBean.getTitle() != null) {
                mTitleTv.setText(mNewsDetailBean.getTitle());
            }

            if(mNewsDetailBean.getGathertime() != null) {
                mDateTimeTv.setText(mNewsDetailBean.getGathertime());
            }

            // Type "3" hides both source views. Any other type sets the source text only when the
            // bean has one.
            if(mNewsType != null && mNewsType.equals("3")) {
                mContentFrom1.setVisibility(View.GONE);
                mContentFrom.setVisibility(View.GONE);
            } else if(mNewsDetailBean.getSource() != null) {
                mContentFrom.setText(mNewsDetailBean.getSource());
            }
            loadData();
        }
    }

    private void loadData() {
        String resId = "";
        Parameter p = new Parameter();
        // The type chooses the function number and the bar title: "1" sends 200301, "3" sends
        // 200303, "2" sends 200305, and "6" sends 200313. Any other type sends an empty funcNo and
        // leaves the title as the layout set it.
        if("1".equals(mNewsType)) {
            resId = "200301";
            mTopbarTitle.setText("新闻详情");
        } else if("3".equals(mNewsType)) {
            resId = "200303";
            mTopbarTitle.setText("公告详情");
        } else if("2".equals(mNewsType)) {
            resId = "200305";
            mTopbarTitle.setText("研报详情");
        } else if("6".equals(mNewsType)) {
            resId = "200313";
            mTopbarTitle.setText("财经资讯");
        }
        // This relies on a non-null bean, which holds because loadData is called only from
        // initTitle's non-null branch.
        p.addParameter("id", mNewsDetailBean.getArticleid());
        p.addParameter("funcNo", resId);
        startTask(new NewsDetailRequest(this, p));
    }

    @Override
    protected void initViews() {
        mShareNewsBtnRl.setVisibility(View.VISIBLE);
        setTheme();
    }

    public void shareNewContent() {
    }

    public void showNewsDetailInfo(String content) {
        if(content != null) {
            mLinearLayout.setVisibility(View.GONE);
            mNewsDetailBean.setContent(content);
            // The content is stored on the bean before rendering, and Html.fromHtml turns its tags
            // into styled text.
            mContentTv.setText(Html.fromHtml(mNewsDetailBean.getContent()));
        } else {
            loadDataErrorInfo();
        }

    }

    public void loadDataErrorInfo() {
        mLinearLayout.setVisibility(View.VISIBLE);
        // The panel is shown again with the spinner hidden and the shared load-error string
        // displayed.
        mProgressBar.setVisibility(View.INVISIBLE);
        mLoadingInfo.setText(com.obdatro.common.R.string.info_load_data_error);
    }

    @Override
    public void setTheme() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.rl_title_news_details);
        // Color.parseColor throws IllegalArgumentException if the current plan's color string
        // cannot be parsed.
        titleBar.setBackgroundColor(Color.parseColor(QuotationConfigUtils.sThemePlans.get(QuotationConfigUtils.sCurThemeIndex).getThemeColor()));
    }

}
