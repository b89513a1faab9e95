/*
 * Lists articles related to one portfolio symbol, loaded page by page from the portfolio service.
 * startMe launches it with the symbol as an Intent extra. initView reads the symbol, binds the
 * RecyclerView adapter and requests page 1, and the adapter's load-more hook requests each later
 * page through the same loadArticles. mCurrentPage is shared state: it is sent with each request
 * and advanced only after an in-range page, and a page number past the server's totalpage switches
 * the adapter to its no-more view. startRefresh and stopRefresh swap a loading panel with the list
 * container around the first request and every response.
 */
package com.obdatro.imaster.portfolio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.RequestLoadMoreListener;
import com.github.library.view.LoadType;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.portfolio.beans.ArticleBean;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 组合相关文章列表
 */
public class ArticleMoreActivity extends BaseSwipeBackActivity implements RequestLoadMoreListener {

    private BaseTitle title;
    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noDataView;
    private LinearLayout loadingLL;

    private BaseRecyclerAdapter<ArticleBean> mAdapter;
    private List<ArticleBean> dataList;

    /**
     * Read from the Intent extra; if it stays null or empty, an empty symbol is sent.
     */
    private String mPortfolioSymbol;//组合代码
    /**
     * 1-based page to request next; it is incremented only when the server reports at least this
     * many pages.
     */
    private int mCurrentPage = 1;//当前页面
    private static final int PAGESIZE = 10;//每次请求数量

    @Override
    protected int getLayoutId() {
        return R.layout.more_article_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra key must match the one startMe writes.
        Intent intent = getIntent();
        if (intent != null) {
            mPortfolioSymbol = intent.getStringExtra("intent_extra_portfolio_symbol");
        }
        title = (BaseTitle) findViewById(R.id.title);
        listView = (RecyclerView) findViewById(R.id.article_list_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.btn_load_type);
        loadingLL = (LinearLayout) findViewById(R.id.list_more_loading);
        dataList = new ArrayList<>();
        mAdapter = new BaseRecyclerAdapter<ArticleBean>(this, dataList, R.layout.item_article) {

            @Override
            protected void convert(BaseViewHolder holder, final ArticleBean item) {
                // Opens the article detail page in a web view only for a logged-in user; otherwise
                // it starts the login flow instead.
                holder.setOnClickListener(R.id.item_article_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item != null) {
                            if (AccountInfoUtil.isMasterlLogin(ArticleMoreActivity.this)) {
                                // The URL is the base URL followed by detail/index?id= and the
                                // article id, so id 57 gives the base URL plus detail/index?id=57.
                                WebViewActivity.start(ArticleMoreActivity.this, NetUtils.getBaseUrl() + "detail/index?id=" + item.getId(), "");
                            } else {
                                AccountUtils.loginMaster(ArticleMoreActivity.this, null);
                            }
                        }
                    }

                });
                holder.setText(R.id.item_article_title_tv, item.getPostTitle());
                holder.setText(R.id.item_article_time_tv, item.getTimeText());
                TextView item_article_type_text_tv = (TextView) holder.getView(R.id.item_article_type_text_tv);
                ImageView item_article_money_icon_iv = (ImageView) holder.getView(R.id.item_article_money_icon_iv);

                String typeText = item.getTypeText();
                // Never null here, because parsing defaults a missing type to an empty string.
                String itemType = item.getType();
                // Badge styling applies only when the server sent type_text. Types 2, 1 and 0
                // select orange, blue and red styling, and any other type leaves the badge view
                // untouched.
                if (!TextUtils.isEmpty(typeText)) {
                    if (itemType.equals("2")) {//观点
                        item_article_type_text_tv.setText(item.getTypeText());
                        item_article_type_text_tv.setTextColor(getResources().getColor(R.color.orange_article_text_color));
                        item_article_type_text_tv.setBackgroundResource(R.drawable.shape_oval_orange);
                    } else if (itemType.equals("1")) {//研报
                        item_article_type_text_tv.setText(item.getTypeText());
                        item_article_type_text_tv.setTextColor(getResources().getColor(R.color.blue_article_text_color));
                        item_article_type_text_tv.setBackgroundResource(R.drawable.shape_oval_blue);
                    } else if (itemType.equals("0")) {
                        item_article_type_text_tv.setText(item.getTypeText());
                        item_article_type_text_tv.setTextColor(getResources().getColor(R.color.text_color_red));
                        item_article_type_text_tv.setBackgroundResource(R.drawable.shape_oval_red);
                    }

                }


                // The money icon shows when the price converts to a number above 0, so "10" shows
                // it and "0" hides it. If the conversion throws, the icon keeps whatever
                // visibility it had.
                String itemPrice = item.getPrice();

                try {
                    if (Arith.toDouble(itemPrice) > 0) {
                        item_article_money_icon_iv.setVisibility(View.VISIBLE);
                    } else {
                        item_article_money_icon_iv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }


            }
        };
        title.setTitleContent(R.string.article_relation1);
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleMoreActivity.this.finish();
            }
        });
        mAdapter.openLoadAnimation(false);
        // The swipe gesture is disabled; the layout is only shown and hidden by startRefresh and
        // stopRefresh.
        swipeRefreshLayout.setEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(mAdapter);
        mAdapter.setLoadMoreType(LoadType.CUSTOM);
        mAdapter.openLoadingMore(true);
        // Registers this activity so the adapter can call onLoadMoreRequested for the next page.
        mAdapter.setOnLoadMoreListener(this);
        // The loading panel is shown before page 1 is requested, and the response handler hides
        // it.
        startRefresh();
        loadArticles();

    }

    @Override
    public void onLoadMoreRequested() {
        // Requests mCurrentPage, as advanced by the previous in-range response.
        loadArticles();
    }

    public static void startMe(Context context, String seymbol) {
        // Does nothing for a null context or a blank symbol, so this entry point never starts the
        // activity without a symbol.
        if (StringUtils.isTrimEmpty(seymbol) || context == null) {
            return;
        }
        Intent intent = new Intent(context, ArticleMoreActivity.class);
        intent.putExtra("intent_extra_portfolio_symbol", seymbol);
        context.startActivity(intent);

    }

    private void loadArticles() {
        JSONObject contentJson = new JSONObject();
        // The token is added first, and symbol, page and pagesize follow. Errors from JSON put are
        // swallowed, so the request is still sent.
        NetUtils.addToken(contentJson, this);
        try {
            if (TextUtils.isEmpty(mPortfolioSymbol)) {
                contentJson.put("symbol", "");
            } else {
                contentJson.put("symbol", mPortfolioSymbol);
            }

            contentJson.put("page", mCurrentPage);
            contentJson.put("pagesize", PAGESIZE);

        } catch (Exception ignored) {
            //ignored
        }
        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/getrelativepgcposts", contentJson, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int retCode, String message, JSONObject jsonObject) {

                List<ArticleBean> articleBeans = new ArrayList<>();
                if (retCode == 0) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        int totalpage = data.optInt("totalpage");
                        // Example: totalpage 3 lets pages 1 to 3 through, each one advancing
                        // mCurrentPage; the fourth request sees 3 >= 4 as false and shows the
                        // no-more view. A missing totalpage reads as 0, so even page 1 is treated
                        // as no more.
                        if (totalpage >= mCurrentPage) {
                            JSONArray array = data.optJSONArray("list");
                            // An empty or missing list still advances the page below, without
                            // touching the adapter.
                            if (array != null && array.length() > 0) {
                                int length = array.length();
                                for (int i = 0; i < length; i++) {
                                    ArticleBean bean = new ArticleBean();
                                    JSONObject obj = array.optJSONObject(i);
                                    bean.setId(obj.optString("id", ""));
                                    bean.setPostTitle(obj.optString("post_title", ""));
                                    bean.setPostDigest(obj.optString("post_digest", ""));
                                    bean.setType(obj.optString("type", ""));
                                    bean.setLooks(obj.optString("looks", ""));
                                    bean.setPrice(obj.optString("price", ""));
                                    bean.setCreateTime(obj.optString("create_time", ""));
                                    bean.setStatus(obj.optString("status", ""));
                                    bean.setBuys(obj.optString("buys", ""));
                                    bean.setLikes(obj.optString("likes", ""));
                                    bean.setUpdateTime(obj.optString("update_time", ""));
                                    bean.setTypeText(obj.optString("type_text", ""));
                                    bean.setTimeText(obj.optString("time_text", ""));
                                    articleBeans.add(bean);
                                }
                                mAdapter.notifyDataChangeAfterLoadMore(articleBeans, true);
                            }
                            // Advanced after any in-range page, so the next load-more asks for the
                            // following one.
                            mCurrentPage++;
                            stopRefresh();
                        } else {//加载完
                            mAdapter.addNoMoreView();
                            stopRefresh();
                        }
                    }
                    // Runs again after the branches above, and also covers a missing data object;
                    // repeating stopRefresh only sets the same visibilities again.
                    stopRefresh();

                } else {
                    // A non-zero retCode only hides the loading panel; mCurrentPage is unchanged,
                    // so the next load-more asks for the same page again.
                    stopRefresh();
                }
            }

            @Override
            public void onRequestFail(String message) {
                // A failed request also leaves mCurrentPage as it was.
                stopRefresh();
            }
        });

    }

    /**
     * Hides the list container and shows the loading panel; stopRefresh undoes both.
     */
    public void startRefresh() {
        if (swipeRefreshLayout.getVisibility() == View.VISIBLE) {
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        loadingLL.setVisibility(View.VISIBLE);
    }

    public void stopRefresh() {
        // Shows the list container again only if it was hidden.
        if (swipeRefreshLayout != null && swipeRefreshLayout.getVisibility() == View.GONE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        loadingLL.setVisibility(View.GONE);
    }

}
