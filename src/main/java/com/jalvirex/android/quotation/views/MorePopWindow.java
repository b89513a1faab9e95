/*
 * A popup with four tappable labels that works as a tab picker. Tapping a label reports its index
 * through PopWindowCallback and colours that label as selected; dismissing the window reports
 * onWindowDismiss. The layout is inflated in onCreatePopupView and kept in view, and initView then
 * uses it to bind the labels and set the window behaviour. Callers may also relabel the tabs and
 * set the highlight directly.
 */
package com.jalvirex.android.quotation.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.widget.ZPopupWindow;
import com.jalvirex.android.quotation.R;

import org.json.JSONObject;

public class MorePopWindow extends ZPopupWindow<JSONObject> implements View.OnClickListener{

    private TextView popNoticeTv;
    private TextView popFinanceTv;
    private TextView popReportTv;
    private TextView popNewsTv;
    private Context context;

    private View view;
    private MorePopWindow.PopWindowCallback callback;
    public MorePopWindow(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View onCreatePopupView(LayoutInflater inflater) {
        // Kept in a field because initView looks up the labels in this same inflated layout.
        view = inflater.inflate(R.layout.view_more_select_pop, null);
         return view;
    }

    @Override
    protected void initView() {
        // Does nothing unless onCreatePopupView has already stored the layout; the labels then
        // stay null, and setTabText and refreshTextById skip their work.
        if(view != null){
            popNoticeTv = (TextView)view.findViewById(R.id.more_notice_tv);
            popFinanceTv = (TextView)view.findViewById(R.id.more_finance_tv);
            popReportTv = (TextView)view.findViewById(R.id.more_report_tv);
            popNewsTv = (TextView)view.findViewById(R.id.more_news_tv);
            // A background drawable, together with focusable and outside-touchable, lets a tap
            // outside the popup dismiss it, which fires the dismiss listener below.
            setBackgroundDrawable(new BitmapDrawable());

            setFocusable(true);
            setOutsideTouchable(true);
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss(){
                    if(callback != null){
                        callback.onWindowDismiss();
                    }
                }
            });
            popNoticeTv.setOnClickListener(this);
            popFinanceTv.setOnClickListener(this);
            popReportTv.setOnClickListener(this);
            popNewsTv.setOnClickListener(this);
            // Wrap-content sizing makes the window as large as the inflated layout.
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * Labels not yet bound are skipped, so calling this before initView leaves them unchanged.
     */
    public void setTabText(String noticeStr, String financeStr, String reportStr, String newsStr){
        if(popNoticeTv != null) popNoticeTv.setText(noticeStr);
        if(popFinanceTv != null) popFinanceTv.setText(financeStr);
        if(popReportTv != null) popReportTv.setText(reportStr);
        if(popNewsTv != null) popNewsTv.setText(newsStr);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Without a callback, taps neither report nor change the highlight. The highlight is set
        // after the callback returns, so it overrides any highlight the callback set.
        if(callback != null){
            if(viewId == R.id.more_notice_tv) {
                callback.onSelectTab0();
            }else if(viewId == R.id.more_finance_tv) {
                callback.onSelectTab1();
            }else if(viewId == R.id.more_report_tv) {
                callback.onSelectTab2();
            }else if(viewId == R.id.more_news_tv) {
                callback.onSelectTab3();
            }
            refreshTextById(viewId);
        }

    }


    /**
     * Colours exactly one label as selected and the other three as normal. An id that matches none
     * of the four sets all four to normal, which clears the selection. Returns with no change if
     * any label is unbound.
     */
    public void refreshTextById(int selectViewId){
        int normalColor = Color.parseColor("#3d444d");
        int selectColor = Color.parseColor("#007dff");
        if (popNoticeTv == null || popFinanceTv == null
                || popReportTv == null || popNewsTv == null)
            return;
        if(selectViewId == R.id.more_notice_tv){
            popNoticeTv.setTextColor(selectColor);
            popFinanceTv.setTextColor(normalColor);
            popReportTv.setTextColor(normalColor);
            popNewsTv.setTextColor(normalColor);
        }else if(selectViewId == R.id.more_finance_tv){
            popNoticeTv.setTextColor(normalColor);
            popFinanceTv.setTextColor(selectColor);
            popReportTv.setTextColor(normalColor);
            popNewsTv.setTextColor(normalColor);

        }else if(selectViewId == R.id.more_report_tv){
            popNoticeTv.setTextColor(normalColor);
            popFinanceTv.setTextColor(normalColor);
            popReportTv.setTextColor(selectColor);
            popNewsTv.setTextColor(normalColor);

        }else if(selectViewId == R.id.more_news_tv){
            popNoticeTv.setTextColor(normalColor);
            popFinanceTv.setTextColor(normalColor);
            popReportTv.setTextColor(normalColor);
            popNewsTv.setTextColor(selectColor);
        }else{
            popNoticeTv.setTextColor(normalColor);
            popFinanceTv.setTextColor(normalColor);
            popReportTv.setTextColor(normalColor);
            popNewsTv.setTextColor(normalColor);
        }
    }

    @Override
    public void refreshView(JSONObject data) {

    }

    public void setPopWindowCallback(MorePopWindow.PopWindowCallback callback) {
        this.callback = callback;
    }

    /**
     * Tab0 to Tab3 follow the label order: notice, finance, report, news.
     */
    public interface PopWindowCallback{
        void onSelectTab0();
        void onSelectTab1();
        void onSelectTab2();
        void onSelectTab3();
        void onWindowDismiss();
    }

}
