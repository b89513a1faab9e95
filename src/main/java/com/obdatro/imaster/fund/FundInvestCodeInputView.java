/*
 * Inflates a search box with a clear button, turns each user edit into a request to the server's
 * fund/fundlist endpoint, parses the JSON reply into FundInvestSearchBean objects and hands the
 * list to an IDataChange callback set by the host. An empty query asks for the default list, which
 * is cached after a successful refresh request and then served without the network. A sequence
 * counter drops replies from older requests, so a stale reply cannot overwrite a newer list. While
 * curSelectFund holds a fund, losing focus shows "name code" and a touch brings back just the
 * code, and a one-shot flag stops those programmatic edits from starting a search.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.fund.bean.FundInvestSearchBean;
import com.obdatro.imaster.net.NetUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定投 基金搜索控件
 */

public class FundInvestCodeInputView extends LinearLayout {
    private Context context;
    private EditText fundCodeET;
    private ImageView clearBtn;
    /**
     * One-shot switch: set to false just before a programmatic setText so the next
     * afterTextChanged skips searching, which then sets it back to true.
     */
    private boolean needCallTextChanged = true;
    private boolean isOutCall = false;

    private String fundCode, fundName;
    /**
     * Trimmed text that last passed the filters in afterTextChanged, used to tell when a deletion
     * shrinks the text back to six characters.
     */
    private String lastStr;
    private FundInfoBean curSelectFund;
    /**
     * Result of the last successful refresh request (showDialog true), reused by searchAndCache
     * for empty keys while it is non-empty.
     */
    private List<FundInvestSearchBean> defaultList;
    /**
     * Raised for every request and whenever the cached list is served; each reply handler compares
     * its captured value to this to ignore outdated replies.
     */
    private int searchSeq;

    public FundInvestCodeInputView(Context context) {
        super(context);
        init(context, null);
    }

    public FundInvestCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * With a null context nothing is inflated, so fundCodeET and clearBtn stay null and no
     * listeners are attached.
     */
    private void init(final Context context, AttributeSet attrs) {
        if (context != null) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.view_fund_code_input, this, true);
            fundCodeET = (EditText) findViewById(R.id.fund_code_input_et);
            clearBtn = (ImageView) findViewById(R.id.fund_code_input_close_btn);
            fundCodeET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String currentStr = s.toString().trim();
                    // The clear button is updated before the suppression check, so it also tracks
                    // text set by the focus and touch handlers.
                    if (TextUtils.isEmpty(currentStr)) {
                        clearBtn.setVisibility(View.GONE);
                    } else {
                        clearBtn.setVisibility(View.VISIBLE);
                    }
                    if(!needCallTextChanged){
                        needCallTextChanged = true;
                        return;
                    }
                    // A shrink that lands on exactly six characters does not search and leaves
                    // lastStr unchanged, e.g. deleting "0000012" to "000001" sends no request.
                    if (!TextUtils.isEmpty(currentStr) && !TextUtils.isEmpty(lastStr) && currentStr.length() < lastStr.length() && currentStr.length() == 6) {
                        return;
                    }
                    lastStr = currentStr;

                    // Non-empty text is sent as ofcode; empty text goes through searchAndCache,
                    // which shows the cached default list if any or requests without ofcode.
                    // Passing false means no loading dialog and no caching.
                    if (!TextUtils.isEmpty(currentStr)) {
                        if (currentStr.length() > 0) {
                            isOutCall = false;
                            searchAndCache(currentStr, false);
                        }
                    } else {
                        searchAndCache(null, false);
                    }
                    // Any edit that gets this far drops the selection, so the focus and touch
                    // handlers stop rewriting the text.
                    curSelectFund = null;
                }
            });

            // setText("") runs afterTextChanged, which already calls searchAndCache(null, false);
            // requestDefaultList then calls it again with refresh true. With no cache this sends
            // two requests, and the first reply is dropped because its seq is older.
            clearBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fundCodeET != null) {
                        fundCodeET.setText("");
                    }
                    requestDefaultList();
                }
            });
            fundCodeET.setHint("搜索指定基金，快速定投");
            fundCodeET.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On losing focus, only a selection with both name and code is shown as "name
                    // code", with the cursor at the end and the search suppressed.
                    if(curSelectFund!=null && !hasFocus
                            && !TextUtils.isEmpty(curSelectFund.fund_name)
                            && !TextUtils.isEmpty(curSelectFund.fund_code)){
                        needCallTextChanged = false;
                        fundCodeET.setText(curSelectFund.fund_name+" "+curSelectFund.fund_code);
                        fundCodeET.setSelection(fundCodeET.getEditableText().length());
                    }
                }
            });
            fundCodeET.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Text longer than six characters, such as the "name code" form, is replaced
                    // by the bare code on touch; returning false lets the EditText still take
                    // focus and place the cursor.
                    String oldcode = fundCodeET.getEditableText().toString();
                    if(!TextUtils.isEmpty(oldcode) && oldcode.length() > 6 && curSelectFund!=null){
                        needCallTextChanged = false;
                        fundCodeET.setText(curSelectFund.fund_code);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Host side of the view: receives each result list and the show/dismiss signals for the
     * loading indicator.
     */
    public interface IDataChange {
        void refreshData(List<FundInvestSearchBean> list);

        void showLoading();

        void dismissLoading();
    }

    private IDataChange callback;


    /**
     * Empty key with refresh true: the cached list if it is non-empty, otherwise a request that
     * shows loading and fills the cache.
     */
    public void requestDefaultList(){
        searchAndCache("", true);
    }

    private void searchAndCache(String key, boolean isRefresh) {
        if(TextUtils.isEmpty(key)){
            if(defaultList!= null && defaultList.size() > 0){
                // Raising the counter while serving the cache makes any request still in flight
                // stale, so its reply cannot replace the default list.
                searchSeq++;
                if (callback != null) {
                    callback.refreshData(defaultList);
                    callback.dismissLoading();
                }
            }else{
                search(key, isRefresh);
            }
        }else {
            search(key, isRefresh);
        }
    }




    private void search(final String key, final boolean showDialog) {
        String url = NetUtils.getBaseUrl() + "fund/fundlist";
        // Captured per request; if another request starts before this reply arrives, searchSeq
        // moves past it and the reply is ignored.
        final int seq = ++searchSeq;
        final JSONObject object = new JSONObject();
        try {
            // An empty or null key adds no ofcode, which is how the default list is requested.
            if(!TextUtils.isEmpty(key)){
                object.put("ofcode", key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.addNewStockParmas(object, context);
        // Loading is shown only for refresh requests with an empty key, matching the only failure
        // branch that dismisses it.
        if(callback!= null && showDialog && TextUtils.isEmpty(key)){
            callback.showLoading();
        }

        QuotationApplication.doVolleyRequest(url, object, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int totaltag, String msg, JSONObject data) {
                // Dismissed before the stale check, so a loading indicator opened by a request is
                // closed even when its reply is dropped.
                if(callback!= null){
                    callback.dismissLoading();
                }
                if (seq != searchSeq) {
                    return;
                }
                // Only totaltag 0 with data present, while the view is still set up, produces a
                // list; anything else leaves the last shown list in place.
                if (totaltag == 0 && data != null && context != null && fundCodeET != null) {
                    JSONArray jsonArray = data.optJSONArray("data");
                    List<FundInvestSearchBean> list = new ArrayList<>();
                    if (jsonArray != null) {//基金数组
                        int len = jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            FundInvestSearchBean inSearchBean = new FundInvestSearchBean();
                            JSONObject pb = jsonArray.optJSONObject(i);
                            String fcode = pb.optString("fund_code", "");
                            String fname = pb.optString("fund_name", "");
                            String fs = pb.optString("status", "");
                            String fundStatus = pb.optString("fund_status", "");
                            String isfront = pb.optString("is_front", "");
                            String fcodeText = pb.optString("fund_type_code", "");
                            String fundPlay = pb.optString("profit_a_year", "");
                            String fstypetext = pb.optString("fund_type_code_text", "");
                            String assetScale = pb.optString("fund_proportion", "");
                            String isFrontText = pb.optString("is_front_text", "");
                            String fundRlevel = pb.optString("risk_lv", "");
                            String fundRtext = pb.optString("risk_lv_text", "");
                            String fStatusText = pb.optString("status_text", "");
                            inSearchBean.setOfCode(fcode);
                            inSearchBean.setOfName(fname);
                            inSearchBean.setStatus(fs);
                            inSearchBean.setFundStatus(fundStatus);
                            inSearchBean.setIsFront(isfront);
                            inSearchBean.setFundTypeCode(fcodeText);
                            inSearchBean.setProfitAYear(fundPlay);
                            inSearchBean.setFundTypeCodeText(fstypetext);
                            inSearchBean.setFundProportion(assetScale);
                            inSearchBean.setIsFrontText(isFrontText);
                            inSearchBean.setRiskLv(fundRlevel);
                            inSearchBean.setRiskLvText(fundRtext);
                            inSearchBean.setStatusText(fStatusText);
                            list.add(inSearchBean);
                            // Non-refresh searches stop after adding index 20, so they give at
                            // most 21 items; refresh requests keep every entry.
                            if(i == 20 && !showDialog){
                                break;
                            }
                        }
                    }
                    if (callback != null) {
                        callback.refreshData(list);
                    }
                    // Only refresh results are cached, so typed searches never replace the default
                    // list.
                    if(showDialog){
                        defaultList = list;
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {//网络失败
                // Errors are reported only for the refresh default-list request; failed typed
                // searches stay silent and keep the previous list.
                if (context != null && showDialog && TextUtils.isEmpty(key)) {
                    if(callback!= null){
                        callback.dismissLoading();
                    }
                    ToastUtils.Toast(context, msg);
                }
            }
        });
    }

    /**
     * Returns an empty string instead of null, and getFundName below does the same.
     */
    public String getFundCode() {
        return fundCode == null ? "" : fundCode;
    }

    public EditText getFundCodeET() {
        return fundCodeET;
    }

    public String getFundName() {
        return fundName == null ? "" : fundName;
    }




    /**
     * May be null; every use of callback in this class checks for null first.
     */
    public void setDataChangeCallback(final IDataChange callback) {
        this.callback = callback;
    }
}
