/*
 * Shows the new-share allotment records of a margin account along with a funding check for today's
 * allotments. A refresh starts on resume or when the fragment becomes visible, and only if the
 * credit fund account is logged in. It then runs three requests in order: the fund query reads the
 * available balance, today's list is parsed with type 1, and the last 60 days are parsed with type
 * 0. All three append to the shared beanList and to today's counters. The loading dialog shown at
 * the start stays up through the chain and is dismissed on whichever step ends it, by error or by
 * completion.
 */
package com.obdatro.imaster.ctrade.fragment.newStock;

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
import com.obdatro.imaster.ctrade.bean.CreditAchieveBean;
import com.obdatro.imaster.ctrade.fragment.banking.CBankingTransferFragment;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新股中签 融资融券
 */
public class CreditNewStockAchieveFragment extends BaseTradeFragment implements View.OnClickListener {

    private ScrollView mainLayout;
    private LinearLayout stockAchieveLayout;
    private TextView capitalBrief;
    private ImageView capitalImg;
    private TextView capitalStatus;
    private LinearLayout extraLayout;
    private TextView specifyStock;
    private TextView stockEvent;
    private LinearLayout emptyLayout;
    /**
     * List view that sizes itself inside the scroll view, fed by stockAdapter with the merged,
     * date-sorted beanList.
     */
    private InScrollViewListView stockListview;
    private RecycleBaseAdapter<CreditAchieveBean> stockAdapter;
    /**
     * Optional listener, set from outside through setTimeCallback, that receives the "time" field
     * of each successful fund response.
     */
    private ITimeCallback mTimeCallback;

    /**
     * Accumulates records from today's and the history request during one refresh; replaced with a
     * new list before each refresh so earlier results are not shown twice.
     */
    private List<CreditAchieveBean> beanList;
    /**
     * Count of records in today's list whose status is "0"; reset only when today's list is
     * parsed.
     */
    private int todayNum = 0;
    /**
     * Running sum of hitamt minus payamt over the same status "0" records; for example, payamt
     * "100" and hitamt "250" add 150.
     */
    private double todayAccount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from a container are not applied to the
        // root.
        View rootView = inflater.inflate(R.layout.fragment_credit_stock_achieve, null);
        // A clickable root consumes taps on empty areas, so they do not reach views lying behind
        // this fragment.
        rootView.setClickable(true);
        return rootView;
    }

    @Override
    protected void initViews(@Deprecated View view, Bundle savedInstanceState) {
        mainLayout = findView(R.id.sv_scroll_data);
        stockAchieveLayout = findView(R.id.ll_achieve_record_layout);
        capitalBrief = findView(R.id.tv_stock_status);
        capitalImg = findView(R.id.iv_capital_status);
        capitalStatus = findView(R.id.tv_capital_status);
        extraLayout = findView(R.id.ll_status_detail);
        specifyStock = findView(R.id.tv_specify_stock);
        specifyStock.setOnClickListener(this);
        stockEvent = findView(R.id.tv_stock_entrance);
        stockEvent.setOnClickListener(this);
        emptyLayout = findView(R.id.no_achieve_layout);
        stockListview = findView(R.id.list_query_stock);
        // Anonymous adapter that only supplies the row layout; binding happens in
        // QueryViewHolder.update.
        stockAdapter = new RecycleBaseAdapter<CreditAchieveBean>() {

            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_credit_stock_achieve, parent, false);
                return new QueryViewHolder(itemView, this);
            }
        };
        stockListview.setAdapter(stockAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Without a credit fund login no request is made and the views keep whatever they last
        // showed.
        if (AccountInfoUtil.isCreditFundlLogin(getActivity())) {
            beanList = new ArrayList<>();
            queryFund();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when being shown, matching onResume, because a hidden fragment does not
        // get onResume when it is brought back.
        if(!hidden){
            if (AccountInfoUtil.isCreditFundlLogin(getActivity())) {
                beanList = new ArrayList<>();
                queryFund();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //指定交易
            case R.id.tv_specify_stock:
                // Opens an SDK trade page by its mapping id; the button is shown only in the
                // insufficient-funds case with more than one allotment today.
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(getActivity(), 200015);
                break;
            //打新入口
            case R.id.tv_stock_entrance:
                // Posts an event carrying a new transfer fragment, so the screen that handles
                // StartBrotherEvent opens it rather than this fragment.
                CBankingTransferFragment bankingTransferFragment = new CBankingTransferFragment();
                EventBus.getDefault().post(new StartBrotherEvent(bankingTransferFragment));
                break;
        }
    }


    /**
     * 查询资金 303004
     */
    private void queryFund() {
        // The dialog opened here is left open on success and closed later by queryList or
        // queryHistoryList; every failure path in this method closes it itself.
        showLoadingDialog();
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303004");

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser baseParser) {
                // The response may arrive after the fragment is gone; views are not touched in
                // that case, and the dialog is not closed either.
                if (!isAlive()) {
                    return;
                }

                if (baseParser.isValid()) {
                    JSONArray array = baseParser.getArrayData();
                    if (array != null && array.length() > 0) {
                        // Only the first object of the array is used; its enable_balance string is
                        // passed unchanged down the chain and formatted later into the status
                        // text.
                        JSONObject fundObj = array.optJSONObject(0);
                        if (fundObj != null) {
                            String enableFund = fundObj.optString("enable_balance");
                            // Starts today's list request before the time callback fires, so the
                            // callback runs while the chain is still in progress.
                            queryList(enableFund);
                            if (mTimeCallback != null) {
                                mTimeCallback.onTimeChecked(fundObj.optString("time"));
                            }
                        }
                        else {
                            dismissLoadingDialog();
                            emptyLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                        }
                    } else {
                        dismissLoadingDialog();
                        emptyLayout.setVisibility(View.VISIBLE);
                        mainLayout.setVisibility(View.GONE);
                    }

                } else {
                    // An invalid response ends the chain and shows the server message, or a
                    // generic network error when the message is empty.
                    dismissLoadingDialog();
                    String showMsg = baseParser.getMsg();
                    if (StringUtils.isNotEmpty(showMsg)) {
                        UIUtil.showToastDialog(getActivity(), showMsg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                    }
                }
            }

            @Override
            public void onFail(BaseCreditParser errorEntity) {
                if (!isAlive()) {
                    return;
                }

                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
            }
        }, new BaseCreditParser());
    }

    /**
     * 查询打新列表
     */
    private void queryList(final String enableFund) {
        final HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303030");
        // Type "1" requests today's records; parseNewStockData is told the same with its second
        // argument, which makes it recompute today's counters.
        params.put("type", "1");

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser baseParser) {
                if (!isAlive()) {
                    return;
                }

                if (baseParser.isValid()) {
                    JSONArray array = baseParser.getArrayData();
                    // Parses before the history request starts, so today's records are already in
                    // beanList and todayNum is final when the history response builds the view.
                    parseNewStockData(array, 1);
                    // Runs only after a valid today response; an invalid one or a failure ends the
                    // chain here and no history is loaded.
                    queryHistoryList(enableFund);
                } else {
                    dismissLoadingDialog();

                    String showMsg = baseParser.getMsg();
                    if (StringUtils.isNotEmpty(showMsg)) {
                        UIUtil.showToastDialog(getActivity(), showMsg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                    }
                }
            }

            @Override
            public void onFail(BaseCreditParser errorEntity) {
                if (!isAlive()) {
                    return;
                }

                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
            }
        }, new BaseCreditParser());
    }


    /**
     * 请求历史数据
     *
     * @param enableFund 可用资金
     */
    private void queryHistoryList(final String enableFund) {
        final HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303030");
        // Both ends of the range come from DateUtils: today and 60 days back, in the format that
        // the false flag selects.
        String currentDate = DateUtils.parseDateTimeToString(new Date(), false);
        String beginDate = DateUtils.addDay(-60, false);
        params.put("begin_date", beginDate);
        params.put("end_date", currentDate);
        // Type "0" marks the history query; its records are added to the list but never counted
        // toward today's status.
        params.put("type", "0");

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser baseParser) {
                // The dialog is closed before the alive check, so it is closed even when the views
                // are no longer updated.
                dismissLoadingDialog();
                if (!isAlive()) {
                    return;
                }

                // An invalid history response is not reported; the view is still built from
                // whatever today's request added.
                if (baseParser.isValid()) {
                    JSONArray array = baseParser.getArrayData();
                    parseNewStockData(array, 0);
                }

                // The list is shown when either request produced records; only when both gave
                // nothing does the empty view appear.
                if (beanList != null && beanList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);

                    stockAdapter.setDataList(beanList);
                    stockAdapter.notifyDataSetChanged();
                    mainLayout.smoothScrollTo(0, 20);

                    //存在当天中签状态
                    if (todayNum > 0) {
                        // Grouping is turned off so the total stays a plain number that parses
                        // back with Double.parseDouble in updateAchieveStatus, e.g. 12345.5
                        // becomes "12345.5" and not "12,345.5". By default NumberFormat also keeps
                        // at most three fraction digits.
                        NumberFormat format = NumberFormat.getInstance();
                        format.setGroupingUsed(false);
                        String todayBalance = format.format(todayAccount);

                        // The formatted total and the raw available balance from the fund query
                        // are compared and then inserted into the colored summary text.
                        updateAchieveStatus(todayBalance, enableFund, todayNum);
                        stockAchieveLayout.setVisibility(View.VISIBLE);
                    } else {
                        stockAchieveLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Reached when beanList is empty, including when both responses held no
                    // records.
                    emptyLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFail(BaseCreditParser errorEntity) {
                if (!isAlive()) {
                    return;
                }

                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
            }
        }, new BaseCreditParser());
    }


    /**
     * 解析本地打新数据
     *
     * @param jsonArray 打新数据
     * @param type      区分请求当天数据
     */
    private void parseNewStockData(JSONArray jsonArray, int type) {
        // Counters are cleared for type 1 even when the array is empty, so an empty today list
        // leaves todayNum at 0 and the status panel hidden.
        if (type == 1) {
            todayNum = 0;
            todayAccount = 0;
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            // beanList is normally created on refresh; this guard covers a call that arrives
            // before it was set.
            if (beanList == null) {
                beanList = new ArrayList<>();
            }

            if (type == 1) {
                todayNum = 0;
                todayAccount = 0;
            }

            // Null array entries are skipped; every other entry becomes one bean whose fields are
            // copied as strings, with optString giving "" for missing keys.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataObj = jsonArray.optJSONObject(i);
                if (dataObj != null) {
                    CreditAchieveBean chiefBean = new CreditAchieveBean();
                    chiefBean.setStockName(dataObj.optString("stock_name"));
                    chiefBean.setStockNewCode(dataObj.optString("stock_code"));
                    chiefBean.setApplyPrice(dataObj.optString("business_price"));

                    chiefBean.setAchieveDate(dataObj.optString("init_date"));

                    String payAmount = dataObj.optString("payamt");
                    chiefBean.setPayPrice(payAmount);
                    String achieveAmount = dataObj.optString("hitamt");
                    chiefBean.setAchievePrice(achieveAmount);
                    String achieveStatus = dataObj.optString("status");
                    chiefBean.setAchieveStatus(achieveStatus);
                    // Only today's records with status "0" count toward todayNum and todayAccount;
                    // history records and other statuses only go into the list.
                    if(type ==1 && achieveStatus.equals("0")){
                        todayNum += 1;

                        // An empty amount counts as 0; if either amount fails to parse, nothing is
                        // added for that record, but it is still counted and still listed.
                        try {
                            double payPrice = 0;
                            if(StringUtils.isNotEmpty(payAmount)){
                                payPrice = Double.parseDouble(payAmount);
                            }
                            double achievePrice = 0;
                            if(StringUtils.isNotEmpty(achieveAmount)){
                                achievePrice = Double.parseDouble(achieveAmount);
                            }
                            todayAccount += (achievePrice - payPrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    chiefBean.setAchieveNum(dataObj.optString("zq_amount"));
                    chiefBean.setAbandonNum(dataObj.optString("giveupqty"));
                    beanList.add(chiefBean);
                }
            }

            // Sorts the whole merged list newest first each time a batch is parsed, so history and
            // today's entries interleave by date.
            Collections.sort(beanList, new Comparator<CreditAchieveBean>() {
                @Override
                public int compare(CreditAchieveBean lhs, CreditAchieveBean rhs) {
                    int result = 0;
                    try {
                        // Dashes are removed and the date is read as an integer, so a later date
                        // gives a larger number; rhs minus lhs is positive when rhs is later,
                        // putting rhs first.
                        Integer lhsTime = Integer.parseInt(lhs.getAchieveDate().replaceAll("-", ""));
                        Integer rhsTime = Integer.parseInt(rhs.getAchieveDate().replaceAll("-", ""));
                        result = rhsTime - lhsTime;
                    }catch (Exception e){

                    }

                    // If either date fails to parse, the pair compares as equal and keeps its
                    // relative order under the stable list sort.
                    return result;
                }
            });

        }
    }


    /**
     * 当天存在中签时解析数据并变换UI
     *
     * @param todayAchieveBal 当天中签金额
     * @param enableFund      可用资金
     * @param todayAchieveNum 当天中签支数
     */
    private void updateAchieveStatus(String todayAchieveBal, String enableFund, int todayAchieveNum) {
        double todayBalance = 0;
        double enableBal = 0;
        // An empty string counts as 0 and is passed on as "". If parsing throws, enableBal is
        // forced to 0, and a failure on the first value leaves the second unparsed.
        try {
            if (StringUtils.isNotEmpty(todayAchieveBal)) {
                todayBalance = Double.parseDouble(todayAchieveBal);
            } else {
                todayAchieveBal = "";
            }

            if (StringUtils.isNotEmpty(enableFund)) {
                enableBal = Double.parseDouble(enableFund);
            } else {
                enableFund = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            enableBal = 0;
        }

        // Both values go into the resource template as strings, so the lengths used for the color
        // spans match the text that is actually shown.
        String stockDesc = getString(R.string.new_stock_achieve_instruction, todayAchieveBal, enableFund);

        // Funds are short when the available balance is not positive or is below today's total.
        // For example, with a total of 150, a balance of 100 is short and a balance of 200 is
        // enough.
        if (enableBal <= 0 || enableBal < todayBalance) {
            extraLayout.setVisibility(View.VISIBLE);
            capitalStatus.setText("资金不足");
            capitalStatus.setTextColor(getResources().getColor(R.color.text_color_red));
            capitalImg.setImageResource(R.drawable.icon_stock_lack_pay_sign);
            updateCapitalUI(stockDesc, todayAchieveBal, enableFund, 1);

            // The specify-trade link appears only with more than one allotment today; in the
            // sufficient branch its visibility is left as it was.
            if (todayAchieveNum > 1) {
                specifyStock.setVisibility(View.VISIBLE);
            } else {
                specifyStock.setVisibility(View.GONE);
            }

        } else {
            // Sufficient funds hide the detail block and use the orange label and the pay icon.
            extraLayout.setVisibility(View.GONE);
            capitalStatus.setText("资金充足");
            capitalStatus.setTextColor(getResources().getColor(R.color.text_color_orange));
            capitalImg.setImageResource(R.drawable.icon_stock_pay_sign);
            updateCapitalUI(stockDesc, todayAchieveBal, enableFund, 0);
        }
    }


    /**
     * 设置资金状态描述信息
     *
     * @param stockDesc    描述文本
     * @param todayBalance 当天中签金额
     * @param enableFund   可用资金
     * @param status       0 资金充足，1 资金不足
     */
    private void updateCapitalUI(String stockDesc, String todayBalance, String enableFund, int status) {
        // Colors the text by fixed character offsets 17 and 26 plus the lengths of the two
        // inserted values, so the template's fixed text must keep those positions. Empty values
        // make the middle ranges zero-length.
        SpannableString spanInstru = new SpannableString(stockDesc);
        spanInstru.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3))
                , 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The inserted allotment total is colored blue.
        spanInstru.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue))
                , 17, 17 + todayBalance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanInstru.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3))
                , 17 + todayBalance.length(), 26 + todayBalance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The available balance is blue when funds are sufficient and red when they are short.
        if (status == 0) {
            spanInstru.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue))
                    , 26 + todayBalance.length(), 26 + todayBalance.length() + enableFund.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanInstru.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red))
                    , 26 + todayBalance.length(), 26 + todayBalance.length() + enableFund.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The rest of the text after the balance, up to its full length, is gray.
        spanInstru.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3))
                , 26 + todayBalance.length() + enableFund.length(), stockDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        capitalBrief.setText(spanInstru);
    }

    /**
     * Binds one merged record per row; every view is set or hidden on each bind, because rows are
     * reused for different records.
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<CreditAchieveBean> {
        TextView stockNameTV;
        TextView stockCodeTV;
        TextView applyPriceTV;
        TextView achieveTitleTV;
        TextView achieveBriefTV;
        TextView achieveMarkTV;

        public QueryViewHolder(View itemView, RecycleBaseAdapter<CreditAchieveBean> adapter) {
            super(itemView, adapter);
            stockNameTV = findView(R.id.tv_stock_query_name);
            stockCodeTV = findView(R.id.tv_stock_query_code);
            applyPriceTV = findView(R.id.tv_stock_query_price);
            achieveTitleTV = findView(R.id.tv_achieve_title);
            achieveBriefTV = findView(R.id.tv_achieve_brief);
            achieveMarkTV = findView(R.id.tv_achieve_mark);
        }

        @Override
        protected void update(CreditAchieveBean bean, int position) {
            // Empty names and codes become blank text, so a reused row does not keep the previous
            // record's values.
            String stockName = bean.getStockName();
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName);
            } else {
                stockNameTV.setText("");
            }

            String stockCode = bean.getStockNewCode();
            if (StringUtils.isNotEmpty(stockCode)) {
                stockCodeTV.setText(stockCode);
            } else {
                stockCodeTV.setText("");
            }

            String applyPrice = bean.getApplyPrice();
            // A null price leaves the view unchanged; an empty string is still passed to
            // Arith.keep2Decimal.
            if (applyPrice != null) {
                applyPriceTV.setText(Arith.keep2Decimal(applyPrice));
            }

            // Date, quantity and amount go into string templates without checks, so empty fields
            // show as empty inside the template text.
            achieveTitleTV.setText(getString(R.string.credit_achieve_title, bean.getAchieveDate()));
            achieveBriefTV.setText(getString(R.string.credit_achieve_brief, bean.getAchieveNum(), bean.getAchievePrice()));

            String achieveStatus = bean.getAchieveStatus();
            // The extra line with the pay amount and giveupqty appears only for status "2", and is
            // hidden for every other status, so reused rows drop it.
            if("2".equals(achieveStatus)){
                achieveMarkTV.setVisibility(View.VISIBLE);
                achieveMarkTV.setText(getString(R.string.credit_achieve_mark, bean.getPayPrice(), bean.getAbandonNum()));
            }else {
                achieveMarkTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Package-private callback that receives the raw "time" string of the fund response on each
     * successful refresh.
     */
    interface ITimeCallback {
        public void onTimeChecked(String timeStr);
    }

    /**
     * Can be set at any time; a null callback simply skips the notification in queryFund.
     */
    public void setTimeCallback(ITimeCallback callback) {
        mTimeCallback = callback;
    }

}
