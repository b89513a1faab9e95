/*
 * Shows new-share subscription info: per-market limits, today's issues, upcoming issues, and entry
 * points to buying, a market redirect page and a rules page. initViews finds the views, attaches
 * one adapter to each list and sends a single profile request. The success callback parses the
 * response into the two lists and four share fields, then sets which sections and links are
 * visible and whether the one-key button works. The click handlers read that same state, so what
 * they open depends on the last response that was handled.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.RecycleBaseAdapter;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.loan.pledge.PledgeListView;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows come from two RecycleBaseAdapter instances whose holders fill their rows from NewStockBean
 * getters; the lists, the share fields and the views below are set up once in initViews and then
 * changed only by the profile callback.
 */
public class NewStockBuyFragment extends BaseTradeFragment implements View.OnClickListener {

    private TextView shenStockNumText;
    private TextView huStockNumText;
    private Button oneKeyBtn;
    private TextView marketingRedirectText;
    private TextView futureMarketingRedirectText;
    private TextView emptyMarketingRedirectText;
    /**
     * Stays null until a response with a non-empty today_share array arrives; the today item click
     * indexes it by position, so it must be the same list last handed to todayListAdapter.
     */
    private ArrayList<NewStockBean> todayStockList;
    private RecycleBaseAdapter<NewStockBean> todayListAdapter;
    private RecycleBaseAdapter<NewStockBean> futureListAdapter;
    private PledgeListView todayListView;
    private PledgeListView futureListView;
    private TextView newRuleText;//新股规则
    private LinearLayout emptyLayout;
    private LinearLayout futureLayout;
    private LinearLayout todayLayout;
    /**
     * Same lifecycle as todayStockList, but read by the upcoming-list item click and filled from
     * soon_share.
     */
    private ArrayList<NewStockBean> futureStockList;

    /**
     * The share fields stay null until a response carrying share_info is parsed; the rule-text
     * click passes all four to WebViewActivity.
     */
    private String shareTitle;
    private String shareDesc;
    private String linkUrl;

    private String sharePicture;
    //一键认购的前景View
    private FrameLayout oneKeyForeGround;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout params from container are not applied to the
        // root.
        View ret = inflater.inflate(R.layout.fragment_new_stock_home,null);
        // A clickable root consumes touches on its empty areas, so they do not reach views beneath
        // this fragment.
        ret.setClickable(true);
        return ret;
    }

    @Override
    protected void initViews(@Deprecated View root, Bundle savedInstanceState) {
        shenStockNumText = findView(R.id.tv_shen_stock_num);
        huStockNumText = findView(R.id.tv_hu_stock_num);
        oneKeyBtn = findView(R.id.btn_one_key_buy);
        oneKeyBtn.setOnClickListener(this);

        marketingRedirectText = findView(R.id.tv_marketing_redirect);
        marketingRedirectText.setOnClickListener(this);

        futureMarketingRedirectText = findView(R.id.tv_future_marketing_redirect);
        futureMarketingRedirectText.setOnClickListener(this);

        emptyMarketingRedirectText = findView(R.id.tv_empty_marketing_redirect);
        emptyMarketingRedirectText.setOnClickListener(this);

        todayListView = findView(R.id.list_today_new_stock);
        futureListView = findView(R.id.list_future_new_stock);

        newRuleText = findView(R.id.tv_new_stock_rule);
        newRuleText.setOnClickListener(this);

        emptyLayout = findView(R.id.ll_empty_stock_layout);
        futureLayout = findView(R.id.ll_future_stock_layout);
        todayLayout = findView(R.id.ll_today_stock_layout);
        oneKeyForeGround = findView(R.id.fl_onekey_forground);
        // Each row of today's list is inflated from item_today_stock_layout and bound by a
        // TodayViewHolder.
        todayListAdapter = new RecycleBaseAdapter<NewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_today_stock_layout, parent, false);
                return new TodayViewHolder(view, this);
            }
        };

        todayListView.setAdapter(todayListAdapter);

        /**
         * 即将发行新股的adapter
         */
        futureListAdapter = new RecycleBaseAdapter<NewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_future_stock_layout, parent, false);
                return new FutureViewHolder(view, this);
            }
        };
        futureListView.setAdapter(futureListAdapter);

        // The only request in the shown code; the lists and labels change only when its callback
        // runs.
        getApplyStockNum();

        // The position is used directly as an index into todayStockList, which relies on the
        // adapter showing that list in the same order.
        todayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewStockBean stockBean = todayStockList.get(position);
                if (stockBean != null) {
                    // The name, new code, apply code and market go to the detail screen as extras;
                    // this handler and the upcoming-list one pass the same four.
                    Intent todayIntent = new Intent(getActivity(),NewStockDetailActivity.class);
                    todayIntent.putExtra(NewStockDetailActivity.KEY_STK_NAME,stockBean.getStockName());
                    todayIntent.putExtra(NewStockDetailActivity.KEY_STK_CODE,stockBean.getStockNewCode());
                    todayIntent.putExtra(NewStockDetailActivity.KEY_APY_CODE,stockBean.getApplyCode());
                    todayIntent.putExtra(NewStockDetailActivity.KEY_STK_MARKET,stockBean.getMarket());
                    startActivity(todayIntent);
                }
            }
        });

        futureListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewStockBean stockBean = futureStockList.get(position);
                if (stockBean != null) {
                    Intent futureIntent = new Intent(getActivity(),NewStockDetailActivity.class);
                    futureIntent.putExtra(NewStockDetailActivity.KEY_STK_NAME,stockBean.getStockName());
                    futureIntent.putExtra(NewStockDetailActivity.KEY_STK_CODE,stockBean.getStockNewCode());
                    futureIntent.putExtra(NewStockDetailActivity.KEY_APY_CODE,stockBean.getApplyCode());
                    futureIntent.putExtra(NewStockDetailActivity.KEY_STK_MARKET,stockBean.getMarket());
                    startActivity(futureIntent);
                }
            }
        });

    }

    private void getApplyStockNum(){
        // The dialog shown here is dismissed in both callbacks, but only while isAlive() holds.
        showLoadingDialog();
        // The path is appended to NetUtils.getBaseUrl(), and the two helpers add their parameters
        // to the JSON body before sending.
        String requestUrl = NetUtils.getBaseUrl() + "newshare/profile";
        JSONObject object = new JSONObject();
        NetUtil.addLoanAgreementParam(object);
        NetUtils.addNewStockParmas(object, getActivity());
        QuotationApplication.doVolleyRequest(requestUrl, object, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int statusCode, String errorNo, JSONObject jobj) {
                // Returning before any view work keeps a late response from touching a fragment
                // that is no longer alive.
                if (!isAlive())return;

                dismissLoadingDialog();
                // A status of 0 with a body is the only case that gets parsed; any other result
                // skips parsing but still reaches the visibility logic below, using whatever lists
                // are already held.
                if(statusCode == 0&& jobj != null){
                    JSONObject dataObject = jobj.optJSONObject("data");
                    if(dataObject!= null){
                        JSONObject limitObject = dataObject.optJSONObject("limit");
                        if(limitObject != null){
                            // SH fills the hu label and SZ the shen label; optString returns an
                            // empty string for a missing key, so a missing entry blanks its label.
                            String huLimit = limitObject.optString("SH");
                            if(huLimit != null){
                                huStockNumText.setText(huLimit);
                            }
                            String shenLimit = limitObject.optString("SZ");
                            if(shenLimit != null){
                                shenStockNumText.setText(shenLimit);
                            }
                        }
                        JSONArray todayArray = dataObject.optJSONArray("today_share");
                        // A new list is built only for a non-empty array, so an empty or missing
                        // today_share leaves the previous list, or null, in place.
                        if(todayArray != null&&todayArray.length() > 0){
                            todayStockList = new ArrayList<>();
                            for(int i = 0;i < todayArray.length();i++){
                                JSONObject todayObject = todayArray.optJSONObject(i);
                                // Entries that are not JSON objects are skipped, so the list can
                                // be shorter than the array.
                                if(todayObject != null){
                                    NewStockBean todayBean = new NewStockBean();
                                    // stock_code is stored as the new code and stkcode as the
                                    // apply code; the rows show the apply code.
                                    todayBean.setStockNewCode(todayObject.optString("stock_code"));
                                    todayBean.setApplyCode(todayObject.optString("stkcode"));
                                    todayBean.setStockName(todayObject.optString("stkname"));
                                    todayBean.setPublishPrice(todayObject.optString("fixprice"));
                                    todayBean.setMarket(todayObject.optString("market"));
                                    todayBean.setTopLimit(todayObject.optString("top_limit"));
                                    todayStockList.add(todayBean);
                                }
                            }
                        }

                        // Upcoming entries carry the same keys as today's plus issuedate and
                        // weekday, which only FutureViewHolder shows.
                        JSONArray futureArray = dataObject.optJSONArray("soon_share");
                        if(futureArray != null&&futureArray.length() > 0){
                            futureStockList = new ArrayList<>();
                            for(int j = 0;j < futureArray.length();j++){
                                JSONObject futureObject = futureArray.optJSONObject(j);
                                if(futureObject != null){
                                    NewStockBean futureBean = new NewStockBean();
                                    futureBean.setApplyCode(futureObject.optString("stkcode"));
                                    futureBean.setStockNewCode(futureObject.optString("stock_code"));
                                    futureBean.setStockName(futureObject.optString("stkname"));
                                    futureBean.setPublishPrice(futureObject.optString("fixprice"));
                                    futureBean.setMarket(futureObject.optString("market"));
                                    futureBean.setTopLimit(futureObject.optString("top_limit"));
                                    futureBean.setStockDate(futureObject.optString("issuedate"));
                                    futureBean.setStockWeek(futureObject.optString("weekday"));
                                    futureStockList.add(futureBean);
                                }
                            }
                        }

                        // The four share values are overwritten only when share_info is present;
                        // otherwise earlier values stay.
                        JSONObject shareObject = dataObject.optJSONObject("share_info");
                        if(shareObject != null){
                            shareTitle = shareObject.optString("share_title");
                            shareDesc = shareObject.optString("share_desc");
                            linkUrl = shareObject.optString("link_url");
                            sharePicture = shareObject.optString("share_picture");
                        }
                    }
                }
                // getResources() and the views below need an attached, running activity, so the
                // callback stops here if there is none.
                if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
                    return;
                }

                // For example, with two today items the today section shows, the one-key button
                // becomes clickable with a transparent overlay, the today redirect link shows and
                // the upcoming redirect link is hidden.
                if (todayStockList != null &&todayStockList.size() > 0) {
                    todayLayout.setVisibility(View.VISIBLE);
                    todayListAdapter.setDataList(todayStockList);
                    todayListAdapter.notifyDataSetChanged();
                    oneKeyBtn.setClickable(true);
                    Drawable foreColor = new ColorDrawable(getResources().getColor(R.color.transparent));
                    oneKeyForeGround.setForeground(foreColor);
                    marketingRedirectText.setVisibility(View.VISIBLE);
                    futureMarketingRedirectText.setVisibility(View.GONE);
                } else {
                    // With no today items the button stops taking clicks and the overlay resource
                    // is drawn over it; the upcoming redirect link is shown here, pending the next
                    // check.
                    todayLayout.setVisibility(View.GONE);
                    oneKeyBtn.setClickable(false);
                    Drawable foreColor = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
                    oneKeyForeGround.setForeground(foreColor);
                    marketingRedirectText.setVisibility(View.GONE);
                    futureMarketingRedirectText.setVisibility(View.VISIBLE);
                }

                if (futureStockList != null && futureStockList.size() > 0) {
                    futureLayout.setVisibility(View.VISIBLE);
                    futureListAdapter.setDataList(futureStockList);
                    futureListAdapter.notifyDataSetChanged();
                } else {
                    // This can hide the upcoming redirect link shown just above, so that link
                    // stays visible only when there are no today items but there are upcoming
                    // ones.
                    futureMarketingRedirectText.setVisibility(View.GONE);
                    futureLayout.setVisibility(View.GONE);
                }

                // Only when both lists are null or empty does the empty layout, with its own
                // redirect link, replace both sections; the today redirect link is hidden again in
                // that case.
                if ((todayStockList == null || todayStockList.size() == 0)
                        && (futureStockList == null || futureStockList.size() == 0)) {
                    marketingRedirectText.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                // On failure the loading dialog closes and a generic server-error toast appears;
                // the lists and labels keep their old state.
                if (!isAlive())return;

                dismissLoadingDialog();
                ToastUtils.Toast(getActivity(),getString(R.string.network_server_error));
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; all three redirect links open the same MarketRedirectActivity.
        switch (v.getId()){
            case R.id.btn_one_key_buy:
                Intent buyIntent = new Intent(getActivity(), NewStockOneKeyBuyActivity.class);
                startActivity(buyIntent);
                break;

            case R.id.tv_marketing_redirect:
            case R.id.tv_future_marketing_redirect:
            case R.id.tv_empty_marketing_redirect:
                Intent intent = new Intent(getActivity(), MarketRedirectActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_new_stock_rule:
                // The rules page opens with a fixed title and the stored share fields, which are
                // null if no share_info has been parsed yet.
                WebViewActivity.startForShare(getActivity(), linkUrl, "新股规则", shareTitle, shareDesc, sharePicture);
                break;

            default:
                break;
        }
    }

    /**
     * Binds one row of today's list.
     */
    private class TodayViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {

        /**
         * Field initializers run after the super constructor returns, so these lookups happen once
         * the superclass has received the row view.
         */
        TextView stockNameTV = findView(R.id.tv_stock_name);
        TextView stockCodeTV = findView(R.id.tv_stock_code);
        TextView stockPriceTV = findView(R.id.tv_stock_price);
        TextView stockNumTV = findView(R.id.tv_stock_num);

        public TodayViewHolder(View parent, RecycleBaseAdapter<NewStockBean> adapter) {
            super(parent, adapter);
        }

        @Override
        protected void update(NewStockBean item, int position) {
            String stockName = item.getStockName();
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName);
            }else {
                stockNameTV.setText("");
            }
            // The code label shows the apply code, not the new stock code kept in the bean.
            String stockCode = item.getApplyCode();
            if (StringUtils.isNotEmpty(stockCode)) {
                stockCodeTV.setText(stockCode);
            }else {
                stockCodeTV.setText("");
            }
            String price = item.getPublishPrice();
            if (StringUtils.isNotEmpty(price)) {
                stockPriceTV.setText(price);
            }else {
                stockPriceTV.setText("");
            }

            String limit = item.getTopLimit();
            // The limit is checked only for null, so an empty string is shown as it is, which
            // looks the same as the blank fallback.
            if(limit != null){
                stockNumTV.setText(limit);
            }else {
                stockNumTV.setText("");
            }

        }

    }


    /**
     * Binds one row of the upcoming list; it fills the same four labels as TodayViewHolder plus
     * the weekday and issue date.
     */
    private class FutureViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {

        TextView stockNameTV = findView(R.id.tv_stock_name);
        TextView stockCodeTV = findView(R.id.tv_stock_code);
        TextView stockPriceTV = findView(R.id.tv_stock_price);
        TextView stockNumTV = findView(R.id.tv_stock_num);
        TextView stockWeekTV = findView(R.id.tv_stock_week);
        TextView stockDateTV = findView(R.id.tv_stock_date);

        public FutureViewHolder(View parent, RecycleBaseAdapter<NewStockBean> adapter) {
            super(parent, adapter);
        }

        @Override
        protected void update(NewStockBean item, int position) {
            String stockName = item.getStockName();
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName);
            }else {
                stockNameTV.setText("");
            }
            String stockCode = item.getApplyCode();
            if (StringUtils.isNotEmpty(stockCode)) {
                stockCodeTV.setText(stockCode);
            }else {
                stockCodeTV.setText("");
            }
            String price = item.getPublishPrice();
            if (StringUtils.isNotEmpty(price)) {
                stockPriceTV.setText(price);
            }else {
                stockPriceTV.setText("");
            }

            String limit = item.getTopLimit();
            if(limit != null){
                stockNumTV.setText(limit);
            }else {
                stockNumTV.setText("");
            }

            String week = item.getStockWeek();
            // The weekday and date come from weekday and issuedate in the response and are left
            // blank when empty.
            if (StringUtils.isNotEmpty(week)) {
                stockWeekTV.setText(week);
            }else {
                stockWeekTV.setText("");
            }

            String date = item.getStockDate();
            if(StringUtils.isNotEmpty(date)){
                stockDateTV.setText(date);
            }else {
                stockDateTV.setText("");
            }
        }

    }
}
