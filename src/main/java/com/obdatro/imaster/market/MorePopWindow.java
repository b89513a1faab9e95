/*
 * Shows the "more" popup of a stock quote page, with notice, finance, research-report and news
 * entries. The constructor copies name, market, code and type out of the MarketParamBean.
 * onCreatePopupView inflates the layout that initView then looks up and wires. A tap builds a page
 * title, posts a StartMarketBrotherEvent carrying the matching new fragment on the default
 * EventBus, and dismisses the popup. Every dismissal, whether by a tap or from outside, is
 * reported to IPopWindowCallback.
 */
package com.obdatro.imaster.market;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.widget.ZPopupWindow;
import com.jalvirex.android.quotation.R;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 个股行情页更多
 */
public class MorePopWindow extends ZPopupWindow<JSONObject> implements View.OnClickListener {

    private View view;
    private TextView popNoticeTv;
    private TextView popFinanceTv;
    private TextView popReportTv;
    private TextView popNewsTv;
    private IPopWindowCallback callback;
    private String mName = "";
    public String mMarket = "";
    public String mStockCode = "";
    public String mType = "";
    private Context context;
    private MarketParamBean marketParamBean;

    public MorePopWindow(Activity context, MarketParamBean marketParamBean) {
        super(context);
        this.context = context;
        this.marketParamBean = marketParamBean;
        mName = marketParamBean.getName();
        mMarket = marketParamBean.getMarket();
        mStockCode = marketParamBean.getCode();
        mType = marketParamBean.getTypeStr();
    }

    @Override
    protected View onCreatePopupView(LayoutInflater inflater) {
        // Inflated without a parent, so the popup's size comes from initView, which sets both
        // dimensions to wrap content.
        view = inflater.inflate(R.layout.view_more_select_pop, null);
        return view;
    }

    @Override
    protected void initView() {
        // Relies on onCreatePopupView having stored the root view. Without it, nothing is looked
        // up or wired.
        if (view == null) {
            return;
        }
        popNoticeTv = view.findViewById(R.id.more_notice_tv);
        popFinanceTv = view.findViewById(R.id.more_finance_tv);
        popReportTv = view.findViewById(R.id.more_report_tv);
        popNewsTv = view.findViewById(R.id.more_news_tv);

        // A non-null background together with focusable and outside-touchable is what lets a touch
        // outside the popup, or the back key, dismiss a PopupWindow.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fires for every dismissal, including the dismiss() calls in onClick.
                if (callback != null) {
                    callback.onWindowDismiss();
                }
            }
        });

        popNoticeTv.setOnClickListener(this);
        popFinanceTv.setOnClickListener(this);
        popReportTv.setOnClickListener(this);
        popNewsTv.setOnClickListener(this);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void refreshView(JSONObject data) {

    }

    public void setTabText(String notice, String finance, String report, String news) {
        // Each label is set only if its view was already found, so calls made before initView
        // change nothing.
        if (popNoticeTv != null) {
            popNoticeTv.setText(notice);
        }
        if (popFinanceTv != null) {
            popFinanceTv.setText(finance);
        }
        if (popReportTv != null) {
            popReportTv.setText(report);
        }
        if (popNewsTv != null) {
            popNewsTv.setText(news);
        }
    }

    public void setPopWindowCallback(IPopWindowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.more_notice_tv) {
            // Example: name "X", market "SZ", code "000001" gives "X SZ000001-公告". A BJ stock
            // drops market and code, giving "X 公告", and is also sent to the notice list with
            // market "BJ". The other entries keep mMarket.
            String pageTitle = mName + " " + mMarket + mStockCode + "-公告";
            if (marketParamBean.isBJStock()) {
                pageTitle = mName + " 公告";
            }
            EventBus.getDefault().post(new StartMarketBrotherEvent(
                    ListMoreFragment.newInstance(pageTitle, marketParamBean.isBJStock() ? "BJ" : mMarket, mStockCode, 5, "2", 2)));
            dismiss();
        } else if (i == R.id.more_finance_tv) {
            String pageTitle = mName + " " + mMarket + mStockCode + "-财务";
            if (marketParamBean.isBJStock()) {
                pageTitle = mName + " 财务";
            }
            EventBus.getDefault().post(new StartMarketBrotherEvent(
                    FinancialAffairsFragment.newInstance(pageTitle, mMarket, mStockCode, mName)));
            dismiss();
        } else if (i == R.id.more_report_tv) {
            String pageTitle = mName + " " + mMarket + mStockCode + "-研报";
            if (marketParamBean.isBJStock()) {
                pageTitle = mName + " 研报";
            }
            EventBus.getDefault().post(new StartMarketBrotherEvent(
                    ListMoreFragment.newInstance(pageTitle, mMarket, mStockCode, 3, "6", 2)));
            dismiss();
        } else if (i == R.id.more_news_tv) {
            String pageTitle = mName + " " + mMarket + mStockCode + "-新闻";
            if (marketParamBean.isBJStock()) {
                pageTitle = mName + " 新闻";
            }
            // Same pattern as the report entry, differing only in the title suffix and the
            // fragment arguments.
            EventBus.getDefault().post(new StartMarketBrotherEvent(
                    ListMoreFragment.newInstance(pageTitle, mMarket, mStockCode, 1, "4", 2)));
            dismiss();
        }
    }
}
