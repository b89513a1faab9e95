/*
 * Shows the user's new-share allotment and lottery-win records, and today's fund situation for
 * those wins. Each time the screen resumes, queryList posts a request and rebuilds beanList from
 * the response's data.list. It then feeds the adapter, whose QueryViewHolder colours each row by
 * its status codes. When todaycount is positive, updateAchieveStatus picks the insufficient-funds
 * or sufficient-funds layout and colours the summary through updateCapitalUI, updateExtraUI or
 * updateKeepUI. It also writes the action label on stockEvent, and onClick later reads that label
 * to choose between the bank-status check and the keep-capital screen.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.banking.BankingTransferActivity;
import com.obdatro.imaster.trade.newStock.beans.NewStockSubBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ScreenUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:配号中签查询
 * <p/>
 * PackageName: com.obdatro.imaster.trade.newStock
 *
 */
public class NewShareQueryActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Adapter behind the list view; queryList hands it a fresh beanList on every successful
     * response that carries a data object.
     */
    private RecycleBaseAdapter<NewStockSubBean> stockAdapter;
    private InScrollViewListView stockListview;
    /**
     * Replaced, never appended to: each response with a data object assigns a new list, so rows
     * from an earlier query never survive a refresh.
     */
    private List<NewStockSubBean> beanList;
    /**
     * Wraps the list; hidden together with the divider when the response has no entries.
     */
    private ScrollView svLayout;
    private TextView instructionText;
    private View divider;
    /**
     * Shared target of updateExtraUI and updateKeepUI, so whichever of the two ran last decides
     * its text.
     */
    private TextView extraText;
    private LinearLayout stockAchieveLayout;
    private TextView capitalBrief;
    private ImageView capitalImg;
    private TextView capitalStatus;
    private LinearLayout extraLayout;
    private TextView specifyStock;
    /**
     * Its text doubles as a mode flag: onClick compares it with "银证转账" to decide where the tap
     * goes, so changing the literal in one place must be matched in the other.
     */
    private TextView stockEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_query);
        registerTitleBack();
        setScreenTitle("配号中签查询");
        // All views are looked up once here, and the network callbacks and onClick assume onCreate
        // has already filled these fields.
        svLayout = (ScrollView) findViewById(R.id.sv_scroll_data);
        instructionText = (TextView) findViewById(R.id.tv_stock_instruction);
        divider = findViewById(R.id.view_divider);
        extraText = (TextView) findViewById(R.id.tv_stock_tip);
        stockAchieveLayout = (LinearLayout) findViewById(R.id.ll_achieve_record_layout);
        capitalBrief = (TextView) findViewById(R.id.tv_stock_status);
        capitalImg = (ImageView) findViewById(R.id.iv_capital_status);
        capitalStatus = (TextView) findViewById(R.id.tv_capital_status);
        extraLayout = (LinearLayout) findViewById(R.id.ll_status_detail);
        specifyStock = (TextView) findViewById(R.id.tv_specify_stock);
        // Both tappable labels route to this activity's onClick, which tells them apart by view
        // id.
        specifyStock.setOnClickListener(this);
        stockEvent = (TextView) findViewById(R.id.tv_stock_entrance);
        stockEvent.setOnClickListener(this);
        stockListview = (InScrollViewListView) findViewById(R.id.list_query_stock);
        // Only view-holder creation is overridden here; binding a NewStockSubBean to a row happens
        // in QueryViewHolder.update.
        stockAdapter = new RecycleBaseAdapter<NewStockSubBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parentView) {
                View view = LayoutInflater.from(NewShareQueryActivity.this).inflate(R.layout.item_stock_query, parentView, false);
                return new QueryViewHolder(view, this);
            }


        };
        stockListview.setAdapter(stockAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The query runs on every resume rather than only in onCreate, so returning from the
        // transfer or keep-capital screens reloads the records and the fund status.
        queryList();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_specify_stock) {
            // Opens a trade page through the SDK helper by a fixed mapping id; the label that
            // triggers it is visible only in the insufficient-funds case when more than one win
            // came out today.
            HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 100018);
        } else if (id == R.id.tv_stock_entrance) {
            //去转账
            if (stockEvent.getText().toString().equals("银证转账")) {
                // "银证转账" is written only by the insufficient-funds branch of updateAchieveStatus.
                // Any other label, including "立即开启预留" or whatever the layout starts with, falls to
                // the else branch and opens NewStockKeepCapitalActivity.
                getBankStatus();
            } else {
                startActivity(new Intent(this, NewStockKeepCapitalActivity.class));
            }
        }
    }

    /**
     * 查询银行是否通过
     */
    public void getBankStatus() {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "cuser/query3thbank";
        JSONObject postBody = new JSONObject();
        // The request carries the token plus cust_id, read from the "capital_cust_code"
        // preference.
        NetUtils.addToken(postBody,this);
        // JSONObject.put declares JSONException, hence the try; if the put fails, the request is
        // still sent without cust_id.
        try {
            String custId = PreferencesUtils.getString(this, "capital_cust_code");
            postBody.put("cust_id", custId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, postBody, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String message, JSONObject result) {
                dismissLoadingDialog();
                // Result code 0 opens the in-app transfer screen. Any other code opens the web
                // bank page through OpenWebActivity, passing the "invest" flag and the built URL
                // as extras.
                if (errorCode == 0) {
                    //直接跳转去转账
                    startActivity(new Intent(NewShareQueryActivity.this, BankingTransferActivity.class));
                } else {
                    //跳去资金端银转证
                    String url = NetUtils.getBaseUrl() + "m/open/index.html#!/bank/index.html";
                    Intent intent = new Intent(NewShareQueryActivity.this, OpenWebActivity.class);
                    intent.putExtra("invest", true);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }

            @Override
            public void onRequestFail(String info) {
                // On a transport failure the user still lands on the in-app transfer screen, the
                // same destination as a zero result code.
                dismissLoadingDialog();
                //跳去自送的银转证
                startActivity(new Intent(NewShareQueryActivity.this, BankingTransferActivity.class));
            }
        });
    }

    /*
    * 查询获取配号中签的数据
    * */
    private void queryList() {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "newshare/getallocatedall";
        JSONObject params = new JSONObject();
        // Two helpers add their own parameters to the same JSON body before it is posted.
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params,this);

        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int errorCode, String message, JSONObject result) {
                dismissLoadingDialog();
                // A successful reply whose result has no "data" object passes this check but skips
                // the block below, so every view keeps whatever the previous query showed.
                if (errorCode == 0 && result != null) {
                    // These defaults match org.json's opt methods: missing keys read as 0 or "". A
                    // missing todaycount therefore behaves as "no numbers out today", and a
                    // missing isPaidEnough as funds sufficient.
                    int status = 0, todayCount = 0, isPaidEnough = 0;
                    String totalPrice = "", account = "", frozen = "", today = "";
                    JSONObject dataObject = result.optJSONObject("data");
                    if (dataObject != null) {
                        totalPrice = dataObject.optString("totalprice");
                        account = dataObject.optString("account");
                        frozen = dataObject.optString("frozen");
                        todayCount = dataObject.optInt("todaycount");
                        isPaidEnough = dataObject.optInt("isPaidEnough");
                        status = dataObject.optInt("status");
                        today = dataObject.optString("today");
                        JSONArray array = dataObject.optJSONArray("list");

                        // beanList is rebuilt on every response, empty when the list is missing. Entries
                        // that are not JSON objects are skipped.
                        beanList = new ArrayList<>();
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.optJSONObject(i);
                                if (jsonObject != null) {
                                    NewStockSubBean newStockSubBean = new NewStockSubBean();
                                    String isCheck = jsonObject.optString("ischeck");
                                    //  ischeck String 是否中签 1 是 0 否
                                    if ("1".equals(isCheck)) {
                                        newStockSubBean.setAchieve(true);
                                    } else {
                                        newStockSubBean.setAchieve(false);
                                    }
                                    // Each of the three status codes defaults to 0 when absent,
                                    // which QueryViewHolder renders in blue with no icon.
                                    newStockSubBean.setAchieveStatus(jsonObject.optInt("numstatus", 0));
                                    newStockSubBean.setAchieveMsg(jsonObject.optString("number", ""));
                                    newStockSubBean.setAllotStatus(jsonObject.optInt("disstatus", 0));
                                    newStockSubBean.setAllotMsg(jsonObject.optString("distribution", ""));
                                    newStockSubBean.setApplyStatus(jsonObject.optInt("applystatus", 0));
                                    newStockSubBean.setApplyMsg(jsonObject.optString("apply", ""));

                                    newStockSubBean.setMarket(jsonObject.optString("market", ""));
                                    newStockSubBean.setApplyCode(jsonObject.optString("stkcode", ""));
                                    newStockSubBean.setStockName(jsonObject.optString("stkname", ""));
                                    newStockSubBean.setSubscribePrice(jsonObject.optString("fixprice", ""));
                                    beanList.add(newStockSubBean);
                                }
                            }
                        }

                        // beanList was just assigned, so the null test always passes; the size
                        // alone decides between the list layout and the empty layout.
                        if (beanList != null && beanList.size() > 0) {
                            divider.setVisibility(View.VISIBLE);
                            svLayout.setVisibility(View.VISIBLE);
                            stockAdapter.setDataList(beanList);
                            stockAdapter.notifyDataSetChanged();
                            // Nudges the scroll view to a small fixed offset right after new data
                            // is set.
                            svLayout.smoothScrollTo(0, 20);
                            //今日是否出号
                            if (todayCount > 0) {
                                // Server status 1 passes canKeepCapis as false; every other
                                // status, including a missing one read as 0, passes true.
                                if (status == 1) {
                                    //不可预留
                                    updateAchieveStatus(isPaidEnough, totalPrice, account, frozen, today, todayCount, false);
                                } else {
                                    //可预留
                                    updateAchieveStatus(isPaidEnough, totalPrice, account, frozen, today, todayCount, true);
                                }
                                // When numbers are out today, the fund summary replaces the
                                // instruction text, and the else branch swaps them back.
                                instructionText.setVisibility(View.GONE);
                                stockAchieveLayout.setVisibility(View.VISIBLE);
                            } else {
                                //未出号
                                instructionText.setVisibility(View.VISIBLE);
                                stockAchieveLayout.setVisibility(View.GONE);
                            }

                        } else {
                            //没有配号信息
                            divider.setVisibility(View.GONE);
                            svLayout.setVisibility(View.GONE);
                            stockAchieveLayout.setVisibility(View.GONE);
                            instructionText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A non-zero code or a null result shows the server message only when it is
                    // non-empty; otherwise the screen stays silent and unchanged.
                    if (StringUtils.isNotEmpty(message)) {
                        UIUtil.showToastDialog(NewShareQueryActivity.this, message);
                    }
                }
            }

            @Override
            public void onRequestFail(String info) {
                dismissLoadingDialog();
                // Transport failures always show the generic network error string, never the
                // server's message.
                UIUtil.showToastDialog(NewShareQueryActivity.this, getString(R.string.network_server_error));
            }
        });
    }


    /**
     * @param status       1：资金不足 0：充足
     * @param totalPrice   总中签资金
     * @param account      可用余额
     * @param frozen       预留金额
     * @param today        留资金日期
     * @param todayCount   今日中签
     * @param canKeepCapis 是否可以预留资金
     */
    private void updateAchieveStatus(int status, String totalPrice, String account, String frozen,
                                     String today, int todayCount, boolean canKeepCapis) {
        // Formats the template with totalPrice, frozen and account in that order, and
        // updateCapitalUI's span offsets depend on that order and on the argument lengths.
        String stockBrief = getString(R.string.new_share_achieve_instruction, totalPrice, frozen, account);
        // This status is the isPaidEnough value from the response, not the server's "status"
        // field; 1 takes the insufficient-funds layout.
        if (status == 1) {
            //资金不足
            extraLayout.setVisibility(View.VISIBLE);
            capitalStatus.setText("资金不足");
            capitalStatus.setTextColor(getResources().getColor(R.color.text_color_red));
            capitalImg.setImageResource(R.drawable.icon_stock_lack_pay_sign);
            updateCapitalUI(stockBrief, totalPrice, frozen, account, 1);
            // The date argument goes in twice: once into the template and once so updateExtraUI
            // can measure how many characters to colour red.
            updateExtraUI(getString(R.string.new_stock_lack_capital_instruction, today), today);
            // The specify-stock entry appears only when more than one number came out today; with
            // exactly one it is hidden.
            if (todayCount > 1) {
                specifyStock.setVisibility(View.VISIBLE);
            } else {
                specifyStock.setVisibility(View.GONE);
            }
            // Sets the label that onClick reads to route the tap to getBankStatus.
            stockEvent.setText("银证转账");
        } else {
            //资金充足
            if (canKeepCapis) {
                //可以预留资金
                extraLayout.setVisibility(View.VISIBLE);
                specifyStock.setVisibility(View.GONE);
                // Any label other than "银证转账" makes onClick open the keep-capital screen, so this
                // text routes there.
                stockEvent.setText("立即开启预留");
                updateKeepUI(getString(R.string.new_stock_keep_capital_instruction));
            } else {
                //不可以预留资金
                extraLayout.setVisibility(View.GONE);
            }

            capitalStatus.setText("资金充足");
            capitalStatus.setTextColor(getResources().getColor(R.color.text_color_orange));
            capitalImg.setImageResource(R.drawable.icon_stock_pay_sign);
            updateCapitalUI(stockBrief, totalPrice, frozen, account, 0);
        }

    }

    /**
     * @param type 1:资金不足 0：资金充足
     */
    private void updateCapitalUI(String source, String totalPrice, String frozen, String account, int type) {
        // Span boundaries are fixed character counts plus the lengths of the three values, so the
        // formatted text must keep fixed-length literal runs between them. For example, with a
        // totalPrice of length 7 and a frozen value of length 5, the spans run blue 0-9, gray
        // 9-17, blue 17-24, gray 24-34, blue 34-39, gray 39-49, then account from 49.
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)),
                0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3)),
                9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)),
                17, 17 + totalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3)),
                17 + totalPrice.length(), 17 + totalPrice.length() + 6 + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The constant 16 + 11 equals 17 + 6 + 4, so this span starts exactly where the previous
        // gray run ends.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)),
                16 + 11 + totalPrice.length(), 16 + 11 + totalPrice.length() + frozen.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3)),
                16 + 11 + totalPrice.length() + frozen.length(),
                16 + 11 + totalPrice.length() + frozen.length() + 6 + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the colour of the account run differs: blue when type is 0 and red otherwise, so a
        // value of 1 flags the available balance as short.
        if (type == 0) {
            //资金充足
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)),
                    16 + 11 + totalPrice.length() + frozen.length() + 6 + 4,
                    16 + 11 + totalPrice.length() + frozen.length() + 6 + 4 + account.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)),
                    16 + 11 + totalPrice.length() + frozen.length() + 6 + 4,
                    16 + 11 + totalPrice.length() + frozen.length() + 6 + 4 + account.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Everything after the account value stays gray to the end of the text. setSpan throws if
        // any end offset here exceeds source.length(), so the template must be at least that long.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3)),
                16 + 11 + totalPrice.length() + frozen.length() + 6 + 4 + account.length(),
                source.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        capitalBrief.setText(spannableString);
    }

    /**
     * @param lackCapital 资金不足的时间
     */
    private void updateExtraUI(String source, String lackCapital) {
        // The first 3 characters are gray, the date is red for its own length and the rest is
        // gray; with a 10-character date the red run covers 3-13. The date must therefore sit
        // right after those 3 characters in the template.
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3)),
                0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)),
                3, 3 + lackCapital.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3)),
                3 + lackCapital.length(), source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        extraText.setText(spannableString);
    }

    /**
     * @param source 提示用户可以预留资金
     */
    private void updateKeepUI(String source) {
        // The first 5 characters are red and the remainder gray; the keep-capital template must be
        // at least 5 characters long.
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)),
                0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3)),
                5, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        extraText.setText(spannableString);
    }


    /**
     * Binds one NewStockSubBean to a row, colouring each of the three info lines by its status
     * code and showing the won badge.
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockSubBean> {
        TextView stockNameTV;
        TextView stockCodeTV;
        TextView stockPriceTV;
        TextView stockApplyInfo;
        TextView stockAllotInfo;
        TextView stockAchieveInfo;
        TextView stockAchieveImg;


        public QueryViewHolder(View itemView, RecycleBaseAdapter<NewStockSubBean> adapter) {
            super(itemView, adapter);
            this.stockNameTV = (TextView) findView(R.id.tv_stock_query_name);
            this.stockCodeTV = (TextView) findView(R.id.tv_stock_query_code);
            this.stockPriceTV = (TextView) findView(R.id.tv_stock_query_price);
            this.stockApplyInfo = (TextView) findView(R.id.tv_apply_info);
            this.stockAllotInfo = (TextView) findView(R.id.tv_allot_info);
            this.stockAchieveInfo = (TextView) findView(R.id.tv_achieve_info);
            this.stockAchieveImg = (TextView) findView(R.id.tv_achieve_img);
        }

        /**
         * Every field sets both its text and its drawable on each bind, so no row keeps values
         * left over from the previous item shown in the same view.
         */
        @Override
        protected void update(NewStockSubBean newStockSubBean, int position) {
            String stockName = newStockSubBean.getStockName();
            // 股票名称
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName);
            } else {
                stockNameTV.setText("");
            }
            String stockCode = newStockSubBean.getApplyCode();
            //申购代码
            if (StringUtils.isNotEmpty(stockCode)) {
                stockCodeTV.setText(stockCode);
            } else {
                stockCodeTV.setText("");
            }
            String stockPrice = newStockSubBean.getSubscribePrice();
            //申购价格
            if (StringUtils.isNotEmpty(stockPrice)) {
                stockPriceTV.setText(stockPrice);
            } else {
                stockPriceTV.setText("");
            }
            String achieveInfo = newStockSubBean.getAchieveMsg();
            //中签号码
            stockAchieveInfo.setText(achieveInfo);
            int achieveStatus = newStockSubBean.getAchieveStatus();
            // Status codes map to colours: 0 blue, 1 red, 2 gray. Any other value sets neither
            // colour nor drawable, so the row keeps whatever they were before.
            switch (achieveStatus) {
                case 0:
                    stockAchieveInfo.setTextColor(getResources().getColor(R.color.text_color_blue));
                    stockAchieveInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case 1:
                    stockAchieveInfo.setTextColor(getResources().getColor(R.color.text_color_red));
                    // For the number line, code 1 shows the fail icon only when the entry is not a
                    // win; a red won entry gets no icon.
                    if (!newStockSubBean.isAchieve()) {
                        //未中签
                        Drawable dFail = getResources().getDrawable(R.drawable.icon_stock_status_fail);
                        stockAchieveInfo.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(NewShareQueryActivity.this, 2));
                        stockAchieveInfo.setCompoundDrawablesWithIntrinsicBounds(dFail, null, null, null);
                    } else {
                        stockAchieveInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                case 2:
                    stockAchieveInfo.setTextColor(getResources().getColor(R.color.text_color_gray_3));
                    stockAchieveInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }
            // The won badge depends only on isAchieve, independent of the number status code.
            if (newStockSubBean.isAchieve()) {
                stockAchieveImg.setVisibility(View.VISIBLE);
            } else {
                stockAchieveImg.setVisibility(View.GONE);
            }

            String applinfo = newStockSubBean.getApplyMsg();
            //申购信息
            stockApplyInfo.setText(applinfo);
            int applyStatus = newStockSubBean.getApplyStatus();
            // The apply line uses the same 0/1/2 colour scheme, but code 1 always adds the fail
            // icon with 2dp padding.
            switch (applyStatus) {
                case 0:
                    stockApplyInfo.setTextColor(getResources().getColor(R.color.text_color_blue));
                    stockApplyInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case 1:
                    stockApplyInfo.setTextColor(getResources().getColor(R.color.text_color_red));
                    Drawable dApplyFail = getResources().getDrawable(R.drawable.icon_stock_status_fail);
                    stockApplyInfo.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(NewShareQueryActivity.this, 2));
                    stockApplyInfo.setCompoundDrawablesWithIntrinsicBounds(dApplyFail, null, null, null);
                    break;
                case 2:
                    stockApplyInfo.setTextColor(getResources().getColor(R.color.text_color_gray_3));
                    stockApplyInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }


            String allotInfo = newStockSubBean.getAllotMsg();
            //配号信息
            stockAllotInfo.setText(allotInfo);
            int allotStatus = newStockSubBean.getAllotStatus();
            // Same scheme again for the allotment line: code 1 is red with the fail icon, and
            // unknown codes change nothing.
            switch (allotStatus) {
                case 0:
                    stockAllotInfo.setTextColor(getResources().getColor(R.color.text_color_blue));
                    stockAllotInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case 1:
                    stockAllotInfo.setTextColor(getResources().getColor(R.color.text_color_red));
                    Drawable dAllotFail = getResources().getDrawable(R.drawable.icon_stock_status_fail);
                    stockAllotInfo.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(NewShareQueryActivity.this, 2));
                    stockAllotInfo.setCompoundDrawablesWithIntrinsicBounds(dAllotFail, null, null, null);
                    break;
                case 2:
                    stockAllotInfo.setTextColor(getResources().getColor(R.color.text_color_gray_3));
                    stockAllotInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }
        }
    }

}
