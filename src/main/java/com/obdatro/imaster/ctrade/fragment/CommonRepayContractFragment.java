/*
 * Shows a credit account's contracts in one of two modes: open contracts, or contracts closed in
 * the last 30 days. The mode comes from a boolean fragment argument and is read once when the view
 * is created. Data loads when the lazy view is first shown and again on each pull-to-refresh. A
 * successful response replaces the shared beanList, which the mode's adapter reads directly. Open
 * contracts can be extended: a confirmation dialog leads to an extension request, and after
 * success the user's confirm triggers a reload. A single extendPosition field records which row,
 * if any, is shown expanded.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshScrollView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.CreditInfo;
import com.obdatro.imaster.ctrade.bean.SecuredDebtBean2;
import com.obdatro.imaster.ctrade.dlg.TradeConfirmDialog;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.DateUtil;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未了结合约/已了结合约
 *
 */
public class CommonRepayContractFragment extends BaseCTradeFragment {

    /**
     * Title bar; its text and back action are set in initTitle, so initView must run first.
     */
    private CTradeTitleView titleView;
    /**
     * Pull-to-refresh container; each pull reloads the list, and the handler ends its refreshing
     * state once a load finishes.
     */
    private PullToRefreshScrollView scrollView;
    /**
     * List inside the scroll view; it is given whichever adapter matches isNoEndRepay on each
     * successful load.
     */
    private InScrollViewListView listView;
    
    /**
     * Empty-state container; it is shown instead of listView when a load returns no rows.
     */
    private LinearLayout noDatall;
    /**
     * Empty-state message; its text depends on the mode and is set in initTitle.
     */
    private TextView noDataView;
    
    /**
     * Rows from the latest successful load; both adapters read this field directly, so replacing
     * it and then calling setData is what refreshes the rows.
     */
    private List<SecuredDebtBean2> beanList;
    
    /**
     * 刷新完成
     */
    private final int REFRESH_COMPLETE = 1;  
  
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment; completion is posted here rather than called inline from the network
     * callback.
     */
    private Handler handler = new Handler()  
    {  
  
        @Override  
        public void handleMessage(Message msg)  
        {  
            // REFRESH_COMPLETE is the only message handled; any other what value is ignored.
            switch(msg.what)  
            {  
                case REFRESH_COMPLETE:  
                    // The null and isRefreshing checks make this a no-op when the load came from
                    // initLazyView or an extension reload rather than a pull gesture.
                    if(scrollView != null && scrollView.isRefreshing()){
                        scrollView.onRefreshComplete();
                    }
                    break;  
            }  
        }  
  
    };

    /**
     * Created lazily on the first non-empty load in open mode, then reused and set on the list
     * again on each later load.
     */
    private NoRepayContractAdapter noRepayAdapter;
    /**
     * Same lazy reuse as noRepayAdapter, for closed mode; one fragment instance only ever builds
     * one of the two.
     */
    private EndRepayContractAdapter endRepayAdapter;

    /**
     * 是否是未了结合约，true 表示未了结合约，false表示已了结合约
     */
    private boolean isNoEndRepay = true;

    public CommonRepayContractFragment() {
    }

    /**
     * @param isNoEndRepay 是否是未了结合约，true 表示未了结合约，false表示已了结合约
     */
    public static SupportFragment newInstance(boolean isNoEndRepay) {
        // The flag is stored under the key "is_end_repay" even though true means open contracts;
        // initObject reads the same key, so the two must change together.
        SupportFragment fragment = new CommonRepayContractFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_end_repay", isNoEndRepay);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * inflate, then initObject, initView, initTitle: the mode must be known and the views found
     * before initTitle sets the mode-specific texts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // 页面
        View view = inflater.inflate(R.layout.fm_no_repay_contract, container, false);
        // Without arguments, or without the key, isNoEndRepay stays at its default of true, which
        // is open mode.
        initObject();
        initView(view);
        // Runs after initView because it writes to titleView and noDataView, which are null until
        // then.
        initTitle();
        return view;
    }

    private void initObject() {
        Bundle bundle = getArguments();
        if(bundle != null){
            isNoEndRepay = bundle.getBoolean("is_end_repay", true);
        }
    }

    private void initTitle() {
        // In open mode an empty result gets the message for having no open contracts; closed mode
        // gets a generic no-data message.
        if(isNoEndRepay){
            titleView.setTitleContent(R.string.no_repay_contract);
            noDataView.setText(R.string.no_margin_repay_contract);
        } else {
            titleView.setTitleContent(R.string.end_repay_contract30);
            noDataView.setText(R.string.no_data_this_time);
        }
        
        titleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the hosting activity, which handles the fragment stack.
                _mActivity.onBackPressed();
            }
        });
    }

    private void initView(final View view) {
        // When view is null no fields are set, and the next call, initTitle, would then fail on
        // the null titleView.
        if(view != null){
            titleView = (CTradeTitleView)view.findViewById(R.id.title);
            scrollView = (PullToRefreshScrollView)view.findViewById(R.id.pull_to_scroll_view);
            listView = (InScrollViewListView)view.findViewById(R.id.repay_contract_lv);
            noDatall = (LinearLayout)view.findViewById(R.id.no_record_lay);
            noDataView = (TextView)view.findViewById(R.id.no_record_lay_desc);

            // A pull reloads through the same path as the first load; the spinner stops when the
            // result posts REFRESH_COMPLETE.
            scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    getDebtListData();
                }
            });
            
            noDatall.setBackgroundResource(R.color.bg_color);

            // The empty-state block is pushed down by 100 dp converted to pixels for the current
            // screen density.
            int padding00 = DisplayUtils.dip2px(getActivity(), 100);
            noDatall.setPadding(0, padding00, 0 ,0);
        }
    }


    /**
     * 展示展期弹窗
     */
    private void showContactDelayDlg(final int compactType, String debtSno, String stkName, String stkCode, String unpaidInterest,
                                    String myDebtstartdate, String myDebtenddate, String myStkRemain) {
        // Returns with no dialog if the fragment is no longer attached, because the dialog needs a
        // context.
        if (getContext() == null) return;
        
        // A missing contract number is sent as an empty string, so both the dialog line and the
        // request receive a non-null value.
        if(StringUtils.isEmpty(debtSno)){
            debtSno = "";
        }
        // The start date is the value the request sends as debtdate, with every dash removed, so a
        // value shaped yyyy-MM-dd becomes yyyyMMdd; an empty or null input gives "".
        final String debtDateCommit = (StringUtils.isEmpty(myDebtstartdate) ? "" : myDebtstartdate).replaceAll("-", "");
        
        TradeConfirmDialog dlg = new TradeConfirmDialog(getContext());
        dlg.setTitle(R.string.confirm_contract_extension);

        dlg.addContentLine("合约编号:", debtSno);
        dlg.addContentLine("证券名称:", StringUtils.isEmpty(stkName) ? "" : stkName);
        dlg.addContentLine("证券代码:", StringUtils.isEmpty(stkCode) ? "" : stkCode);

        // Type 0 is the funds contract, which shows principal plus interest still owed; any other
        // type shows the quantity of securities still to return.
        if(compactType == 0){
            dlg.addContentLine("待还本息:", StringUtils.isEmpty(unpaidInterest) ? "" : unpaidInterest);
        } else {
            dlg.addContentLine("待还数量:", StringUtils.isEmpty(myStkRemain) ? "" : myStkRemain);
        }
        
        // Only the due date is reformatted to yyyy-MM-dd for display; the start date sent with the
        // request keeps the compact form.
        dlg.addContentLine("到期日:", StringUtils.isEmpty(myDebtenddate) ? "" : DateUtil.StringToString(myDebtenddate, DateUtil.DateStyle.YYYY_MM_DD));
        // The 180 days in this prompt match the deferdays value sent in requestContactDelay, so
        // the two must be changed together.
        dlg.addContentLine("确认将该合约延长180天?", "");
        // The parameter debtSno is not final, so its checked value is copied into a final local
        // for the anonymous callback to use.
        final String contractSno = debtSno;
        // Only the right button sends the request; the left button and cancelling just close the
        // dialog.
        dlg.setDialogCallback(new TradeConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onRightClick() {
                requestContactDelay(contractSno, debtDateCommit);
            }

            @Override
            public void onLeftClick() {

            }
        });
        dlg.setCancelable(true);
        dlg.show();
    }

    /**
     * 合约展期
     * @param debtdate yyyyMMdd
     */
    private void requestContactDelay(String debtsno, String debtdate){
        // The customer code and encrypted password from the stored credit info are sent with the
        // request; each null field is sent as an empty string.
        CreditInfo creditInfo = AccountInfoUtil.getCreditInfo();
        JSONObject json = new JSONObject();
        try {
            json.put("debtsno", debtsno == null ? "" : debtsno);
            json.put("debtdate", debtdate == null ? "" : debtdate);
            // The extension length is a fixed string of 180 days.
            json.put("deferdays", "180");// 展期天数，目前是180
            json.put("custid", creditInfo.creditFundCustCode == null ? "" : creditInfo.creditFundCustCode);
            json.put("password", creditInfo.creditFundEncryptPassword == null ? "" : creditInfo.creditFundEncryptPassword);
            if(getActivity() != null){
                // The token is only added while the fragment is attached; a detached fragment
                // sends the request without it.
                NetUtils.addToken(json, getActivity());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = NetUtils.getBaseUrl() + "credit/contactdelay";

        // The loading dialog opened here is closed first thing in both the success and failure
        // callbacks.
        showLoadingDialog();
        QuotationApplication.doVolleyRequest(url, json, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                dismissLoadingDialog();
                // The result is dropped once the fragment is no longer alive, after the loading
                // dialog has been closed.
                if(!isAlive()) return;
                
                // Keeps -1 unless the response has a data array with a first object; a missing
                // inner CODE also reads as -1, so only an explicit 0 counts as success.
                int sycode = -1;
                String symsg = "";

                if(data != null){
                    // The msg and code from the response body replace the listener's arguments,
                    // and a missing code becomes -1.
                    msg = data.optString("msg");
                    code = data.optInt("code", -1);
                    if(data.has("data")){
                        JSONArray array = data.optJSONArray("data");
                        if(array != null && array.length() > 0){
                            JSONObject sDContent = array.optJSONObject(0);
                            if(sDContent != null){
                                // The business result is read only from the first element of the
                                // data array; any other elements are ignored.
                                sycode = sDContent.optInt("CODE", -1);
                                symsg = sDContent.optString("MSG", "");
                            }
                        }
                    }
                }

                // Success needs both the outer code and the inner CODE to be 0. For example, code
                // 0 with CODE 5 shows the inner MSG, and code 3 shows the outer msg whatever the
                // inner result.
                if(code == 0){
                    if(sycode == 0){// 成功
                        UIUtil.showToastDialog(getActivity(), "展期申请成功，日终清算后将更新到期日。", new ToastDialog.ToastConfirmCallback() {
                            @Override
                            public void onConfirmClick() {
                                // The list reloads only after the user confirms the success
                                // dialog, not right after the response.
                                getDebtListData();
                            }
                        });
                    } else {
                        UIUtil.showToastDialog(getActivity(), symsg);
                    }
                } else {
                    // The outer msg shown here may be empty if the response had no msg field.
                    UIUtil.showToastDialog(getActivity(), msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                dismissLoadingDialog();
                // A network failure shows a generic message, and only while the fragment is still
                // attached.
                if(getActivity() != null){
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                }
            }
        });
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        // The first load happens here when the lazy view is first shown, not in onCreateView.
        getDebtListData();
    }

    /**
     * 获取合约信息
     */
    private void getDebtListData(){
        // The base margin-trade parameters are read from the context; fund_account from that map
        // is copied into fundid below.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());

        params.put("fundid", params.get("fund_account"));
        // The customer code is read from preferences under capital_cust_code, not from the
        // CreditInfo used by the extension request.
        params.put("custid", PreferencesUtils.getString(_mActivity, "capital_cust_code"));
        params.put("creditdirect", "");
        // In closed mode the query is limited to a 30-day window and lifestatus "1"; open mode
        // sends neither dates nor lifestatus.
        if(!isNoEndRepay){// 已了结合约要获取最近 30 天的记录
            String end_date = DateUtils.parseDateTimeToString(new Date(), false);
            // The begin date is 30 days before today and the end date is today, both produced by
            // DateUtils in the same format.
            String begin_date = DateUtils.addDay(-30, false);
            params.put("begin_date", begin_date);
            params.put("end_date", end_date);
            params.put("lifestatus", "1");
        }

        if(getActivity() != null){
            NetUtils.addToken(params, getActivity());
        }

        String url = NetUtils.getBaseUrl() + "credit/function471006";

        showLoadingDialog();
        // The parser instance passed last converts the response into the result type handed to
        // onOk or onFail.
        NetUtils.doVolleyRequest(url, params, new INetCallback<SecuredDebtBean2.SecuredDebt2Parser>() {
            @Override
            public void onOk(SecuredDebtBean2.SecuredDebt2Parser result) {
                dismissLoadingDialog();
                // REFRESH_COMPLETE is posted before the isAlive check, so a pending
                // pull-to-refresh is always ended on success.
                handler.sendEmptyMessage(REFRESH_COMPLETE);
                
                if(!isAlive()) return;

                // The field is replaced, not merged; both adapters see the new rows as soon as
                // setData asks for a redraw.
                beanList = result.parserInnerDataList();
                // A null or empty list takes the empty-state branch, which hides listView and
                // shows noDatall.
                if(beanList != null && beanList.size() > 0){
                    if(isNoEndRepay){
                        if (noRepayAdapter == null) {
                            noRepayAdapter = new NoRepayContractAdapter(getActivity());
                        }
                        // The adapter is set on the list on every load; setData then asks for a
                        // redraw using the new beanList.
                        listView.setAdapter(noRepayAdapter);
                        noRepayAdapter.setData(beanList);
                    } else {
                        if (endRepayAdapter == null) {
                            endRepayAdapter = new EndRepayContractAdapter(getActivity());
                        }
                        listView.setAdapter(endRepayAdapter);
                        endRepayAdapter.setData(beanList);
                    }

                    if (noDatall != null) {
                        noDatall.setVisibility(View.GONE);
                    }
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (noDatall != null) {
                        noDatall.setVisibility(View.VISIBLE);
                    }
                    if (listView != null) {
                        listView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(SecuredDebtBean2.SecuredDebt2Parser error) {
                dismissLoadingDialog();
                // Here the alive check comes before REFRESH_COMPLETE is posted, so a fragment that
                // has already gone never ends its refresh state.
                if(!isAlive()) return;
                ToastUtils.Toast(getActivity(), error.getMsg());
                handler.sendEmptyMessage(REFRESH_COMPLETE);
            }
        }, new SecuredDebtBean2.SecuredDebt2Parser());

    }

    /**
     * Index of the one expanded row, or -1 when no row is expanded. It is shared by both adapters,
     * and tapping a row's open control toggles it, so at most one row is expanded at a time.
     */
    private int extendPosition = -1;
    
    /**
     * 未了结合约
     */
    class NoRepayContractAdapter extends BaseAdapter{

        private Context context;
        private int drawablePadding = 10;
        /**
         * drawablePadding is set here as 5 dp in pixels, replacing its initial value of 10.
         */
        public NoRepayContractAdapter(Context context){
            this.context = context;
            drawablePadding = DisplayUtils.dip2px(context, 5);
        }
        
        /**
         * The list argument is not read; rows come from the fragment's beanList, so this only
         * triggers a redraw with whatever beanList holds now.
         */
        public void setData(List<SecuredDebtBean2> list){
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // A null beanList counts as empty, so the list shows no rows before the first load.
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a position past the end instead of throwing.
            return beanList != null && beanList.size() > position ? beanList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reads beanList directly, so getCount and this lookup must see the same list; both
            // read the field set in onOk.
            final SecuredDebtBean2 bean = beanList.get(position);
            ViewHolder holder;

            // Rows are recycled: a new layout and holder are built only when none is passed in,
            // otherwise the holder stored in the tag is reused.
            if(convertView == null){
                convertView = View.inflate(context, R.layout.item_no_repay_contract, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            String stockName;
            String noPayMoney;
            String noPayInterest;
            String noPayPenalty;
            String hasPayMoney;
            String hasPayInterest;
            String hasPayPenalty;
            String contractSxf;
            String onPassageAmount;
            String shouldPayAmount;
            String onPassageMoney;
            String shouldPayMoney;

            // 合约类型
            if(bean.getCompactType() == 0){
                // Type 0 is the funds contract: red tag, financing label, repay-money button, and
                // the principal-based paid and owed fields.
                holder.tradeTypeTv.setBackgroundResource(R.drawable.btn_red_bg_shape_auxiliary);
                holder.tradeTypeTv.setText(R.string.finance);
                holder.repayBtn.setText(R.string.margin_repayment);
                // 已还本金
                holder.hasPayMoneyTipTv.setText(R.string.has_pay_principal);
                // Each value falls back to "--" when empty, so a recycled row never keeps an old
                // value in this field.
                hasPayMoney = StringUtils.isEmpty(bean.debtsamt_yhbj) ? "--" : bean.debtsamt_yhbj;
                holder.hasPayMoneyTv.setText(hasPayMoney);

                holder.repayInterestTipTv.setText(R.string.return_principal_and_interest);
                // For funds contracts, the principal-plus-interest value is shown here, and the
                // same field is passed to the extension dialog.
                String interest = StringUtils.isEmpty(bean.debtsamt_dhbx) ? "--" : bean.debtsamt_dhbx;
                holder.repayInterestTv.setText(interest);

                // 待还本金
                noPayMoney = StringUtils.isEmpty(bean.fundremain) ? "--" : bean.fundremain;
                holder.noPayMoneyTv.setText(noPayMoney);
                // 资金合约手续费
                contractSxf = StringUtils.isEmpty(bean.debtsamt_dhfee) ? "--" : bean.debtsamt_dhfee;
                holder.contractSxfTv.setText(contractSxf);

                // 资金合约
                holder.financeExtViewll.setVisibility(View.VISIBLE);
                holder.marginExtViewll.setVisibility(View.GONE);

                // 待还罚息
                noPayPenalty = StringUtils.isEmpty(bean.debtsamt_whfx) ? "--" : bean.debtsamt_whfx;
                holder.noPayPenaltyTv.setText(noPayPenalty);

            } else {
                // Every non-zero type takes the securities-lending path: orange tag, paid
                // quantity, and remaining quantity in place of principal and interest.
                holder.tradeTypeTv.setBackgroundResource(R.drawable.shape_orange_bg);
                holder.tradeTypeTv.setText(R.string.margin);
                holder.repayBtn.setText(R.string.margin_repay_securities);
                holder.hasPayMoneyTipTv.setText(R.string.has_pay_amount);
                // The paid-amount row holds the paid quantity here, with its label switched to
                // match, because the two types share one TextView.
                hasPayMoney = StringUtils.isEmpty(bean.debtsamt_yhsl) ? "--" : bean.debtsamt_yhsl;
                holder.hasPayMoneyTv.setText(hasPayMoney);

                holder.repayInterestTipTv.setText(R.string.margin_ready_pay_back_amount);
                String amount = StringUtils.isEmpty(bean.stkremain) ? "--" : bean.stkremain;
                holder.repayInterestTv.setText(amount);

                // 融券合约
                holder.financeExtViewll.setVisibility(View.GONE);
                // Only one of the two type-specific blocks is visible at a time, so a recycled
                // row's old block is always hidden.
                holder.marginExtViewll.setVisibility(View.VISIBLE);

                // 待还证券数量
                onPassageAmount = StringUtils.isEmpty(bean.rightsqty) ? "--" : bean.rightsqty;
                holder.onPassageAmountTv.setText(onPassageAmount);
                // 应还证券数量
                shouldPayAmount = StringUtils.isEmpty(bean.overduerightsqty) ? "--" : bean.overduerightsqty;
                holder.shouldPayAmountTv.setText(shouldPayAmount);
                // 待还权益款金额
                onPassageMoney = StringUtils.isEmpty(bean.rights) ? "--" : bean.rights;
                holder.onPassageMoneyTv.setText(onPassageMoney);
                // 应还权益款金额
                shouldPayMoney = StringUtils.isEmpty(bean.overduerights) ? "--" : bean.overduerights;
                holder.shouldPayMoneyTv.setText(shouldPayMoney);
            }

            // 证券名称
            stockName = StringUtils.isEmpty(bean.stkname) ? "" : bean.stkname;
            String stkcode = StringUtils.isEmpty(bean.stkcode) ? "" : bean.stkcode;
            // Name and code are joined by a space; each empty part becomes "", so a missing name
            // still leaves the leading space.
            holder.stockNameTv.setText(stockName + " " + stkcode);

            // 到期日期
            String endDate = StringUtils.isEmpty(bean.enddate) ? "" : DateUtil.StringToString(bean.enddate, DateUtil.DateStyle.YYYY_MM_DD);
            // The due date is reformatted to yyyy-MM-dd, and an empty value shows blank rather
            // than "--".
            holder.endDateTv.setText(endDate);

            // 合约编号
            String contractNo = StringUtils.isEmpty(bean.sno) ? "--" : bean.sno;
            holder.contractNoTv.setText(contractNo);
            // 合约开始日期
            String beginDate = StringUtils.isEmpty(bean.sysdate) ? "--" : DateUtil.StringToString(bean.sysdate, DateUtil.DateStyle.YYYY_MM_DD);
            // The start date shown here is the same sysdate value that the extension dialog sends
            // as debtdate.
            holder.contractDateTv.setText(beginDate);
            // 已展期次数
            String promoteTimes = StringUtils.isEmpty(bean.defertimes) ? "--" : bean.defertimes;
            holder.promoteCountTv.setText(promoteTimes);
            // 开仓数量
            String dealAmount = StringUtils.isEmpty(bean.matchqty) ? "--" : bean.matchqty;
            holder.dealAmountTv.setText(dealAmount);
            // 开仓金额
            String dealMoney = StringUtils.isEmpty(bean.matchamt) ? "--" : bean.matchamt;
            holder.dealMoneyTv.setText(dealMoney);
            // 日终清算金额
            String liquidationMoney = StringUtils.isEmpty(bean.clearamt) ? "--" : bean.clearamt;
            holder.liquidationMoneyTv.setText(liquidationMoney);
            // 盈亏
            String yk = StringUtils.isEmpty(bean.profitcost) ? "--" : bean.profitcost;
            holder.contractYKTv.setText(yk);


            // 已还利息
            hasPayInterest = StringUtils.isEmpty(bean.debtsamt_yhlx) ? "--" : bean.debtsamt_yhlx;
            holder.hasPayInterestTv.setText(hasPayInterest);
            // 已还罚息
            hasPayPenalty = StringUtils.isEmpty(bean.debtsamt_yhfx) ? "--" : bean.debtsamt_yhfx;
            holder.hasPayPenaltyTv.setText(hasPayPenalty);

            // 待还利息
            noPayInterest = StringUtils.isEmpty(bean.debtsamt_whlx) ? "--" : bean.debtsamt_whlx;
            holder.noPayInterestTv.setText(noPayInterest);
            // 待还罚息
            noPayPenalty = StringUtils.isEmpty(bean.debtsamt_whfx) ? "--" : bean.debtsamt_whfx;
            holder.noPayPenaltyTv.setText(noPayPenalty);

            // A row is expanded only if it matches extendPosition and the fragment is in open
            // mode, so a position set in the other mode has no effect here.
            if(extendPosition == position && isNoEndRepay){
                holder.dataContainerll.setVisibility(View.VISIBLE);
                holder.openTv.setText(R.string.collected);
                holder.openTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pull_down, 0);
            } else {
                holder.dataContainerll.setVisibility(View.GONE);
                holder.openTv.setText(R.string.spread);
                holder.openTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pull_up, 0);
            }

            // A new listener is attached on every bind, so it always uses this row's position even
            // when the view is recycled.
            holder.openTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the expanded row collapses it to -1; tapping any other row moves the
                    // expansion there, so only one row stays open.
                    if(extendPosition == position){
                        extendPosition = -1;
                    } else {
                        extendPosition = position;
                    }
                    // The redraw rebinds every visible row, applying the new expansion state to
                    // both the old and the new row.
                    notifyDataSetChanged();
                }
            });

            // The final bean captured here is the one bound in this call, so a recycled view's
            // button acts on the row it now shows.
            holder.repayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 opens the repayment screen keyed by RepaymentMainFragment1; any other
                    // type opens RepaymentMainFragment2. Both pass the stock code.
                    if(bean.getCompactType() == 0){
                        Intent intent = new Intent (getContext(), MainFragmentActivity.class);
                        intent.putExtra("targetFragment", "RepaymentMainFragment1");
                        intent.putExtra("stockcode", bean.stkcode);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent (getContext(), MainFragmentActivity.class);
                        intent.putExtra("targetFragment", "RepaymentMainFragment2");
                        intent.putExtra("stockcode", bean.stkcode);
                        startActivity(intent);
                    }
                }
            });
            // Passes the contract number, name, code, principal-plus-interest, start date, due
            // date and remaining quantity to the extension dialog, which shows a subset depending
            // on the type.
            holder.businessPeriodBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 展期
                    showContactDelayDlg(bean.getCompactType(), bean.sno, bean.stkname, bean.stkcode, bean.debtsamt_dhbx,
                            bean.sysdate, bean.enddate, bean.stkremain);
                }
            });
            return convertView;
        }

        /**
         * Holds the views looked up once per inflated row, so later binds skip the lookups; fields
         * not used by the current type are hidden through their parent blocks.
         */
        private class ViewHolder{
            TextView tradeTypeTv, stockNameTv, openTv, repayInterestTipTv, repayInterestTv, endDateTv;
            TextView repayBtn, businessPeriodBtn;
            LinearLayout dataContainerll;
            // 展开后
            TextView contractNoTv, contractDateTv, promoteCountTv, dealAmountTv, dealMoneyTv, liquidationMoneyTv,
                    contractYKTv, hasPayMoneyTv, hasPayInterestTv, hasPayPenaltyTv, noPayMoneyTv, contractSxfTv, noPayInterestTv,
                    noPayPenaltyTv, hasPayMoneyTipTv;

            // 资金合约
            LinearLayout financeExtViewll;
            // 融券合约
            LinearLayout marginExtViewll;
            // 融券合约展开个字段
            TextView onPassageAmountTv, shouldPayAmountTv, onPassageMoneyTv, shouldPayMoneyTv;

            /**
             * Expects the item_no_repay_contract layout; every ID looked up here must exist in it,
             * or the matching field is null and the first setText on it throws.
             */
            ViewHolder(View view){
                tradeTypeTv = (TextView)view.findViewById(R.id.contract_type_icon_tv);
                stockNameTv = (TextView)view.findViewById(R.id.trade_name_tv);
                openTv = (TextView)view.findViewById(R.id.open_tv);
                repayInterestTipTv = (TextView)view.findViewById(R.id.repay_interest_tip_tv);
                repayInterestTv = (TextView)view.findViewById(R.id.repay_interest_tv);
                endDateTv = (TextView)view.findViewById(R.id.repayment_end_date_tv);
                repayBtn = (TextView)view.findViewById(R.id.repay_btn);
                businessPeriodBtn = (TextView)view.findViewById(R.id.business_period);

                dataContainerll = (LinearLayout)view.findViewById(R.id.extend_view_container_ll);

                //  下面为展开后的字段
                contractNoTv = (TextView)view.findViewById(R.id.contract_number_tv);
                contractDateTv = (TextView)view.findViewById(R.id.contract_date_tv);
                promoteCountTv = (TextView)view.findViewById(R.id.promote_business_period_count_tv);
                dealAmountTv = (TextView)view.findViewById(R.id.deal_amount_tv);
                dealMoneyTv = (TextView)view.findViewById(R.id.deal_money_tv);
                liquidationMoneyTv = (TextView)view.findViewById(R.id.liquidation_money_tv);
                contractYKTv = (TextView)view.findViewById(R.id.contract_yk_tv);
                hasPayMoneyTv = (TextView)view.findViewById(R.id.has_pay_principal_tv);
                hasPayInterestTv = (TextView)view.findViewById(R.id.has_pay_interest_tv);
                hasPayPenaltyTv = (TextView)view.findViewById(R.id.has_pay_penalty_tv);
                noPayMoneyTv = (TextView)view.findViewById(R.id.no_pay_principal_tv);
                contractSxfTv = (TextView)view.findViewById(R.id.contract_sxf_tv);
                noPayInterestTv = (TextView)view.findViewById(R.id.no_pay_interest_tv);
                noPayPenaltyTv = (TextView)view.findViewById(R.id.no_pay_penalty_tv);
                hasPayMoneyTipTv = (TextView)view.findViewById(R.id.has_pay_principal_tip_tv);

                // 资金合约
                financeExtViewll = (LinearLayout) view.findViewById(R.id.finance_extend_view_ll);
                // 融券专属
                marginExtViewll = (LinearLayout) view.findViewById(R.id.margin_extend_view_ll);
                // 融券专属
                onPassageAmountTv = (TextView) view.findViewById(R.id.on_passage_amount_tv);
                shouldPayAmountTv = (TextView) view.findViewById(R.id.should_pay_amount_tv);
                onPassageMoneyTv = (TextView) view.findViewById(R.id.on_passage_money_tv);
                shouldPayMoneyTv = (TextView) view.findViewById(R.id.should_pay_money_tv);
            }
        }
    }


    /**
     * 已了结合约
     */
    class EndRepayContractAdapter extends BaseAdapter{

        /**
         * Context used to inflate the closed-contract row layout.
         */
        private Context context;
        private int drawablePadding = 10;
        /**
         * As in the open adapter, drawablePadding becomes 5 dp in pixels.
         */
        public EndRepayContractAdapter(Context context){
            this.context = context;
            drawablePadding = DisplayUtils.dip2px(context, 5);
        }

        /**
         * The list argument is not read; this only triggers a redraw from the current beanList.
         */
        public void setData(List<SecuredDebtBean2> list){
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // A null beanList gives zero rows.
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end return null.
            return beanList != null && beanList.size() > position ? beanList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reads the same shared beanList as getCount.
            final SecuredDebtBean2 bean = beanList.get(position);
            ViewHolder holder;

            // Same recycling as the open adapter, with the closed-contract row layout.
            if(convertView == null){
                convertView = View.inflate(context, R.layout.item_end_repay_contract, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            String stockName;
            String dealAmount;
            String dealPrice;
            String hasPayInterest;
            String hasPayPenalty;

            // 合约类型
            if(bean.getCompactType() == 0){
                // Type 0 shows the principal repaid in the shared paid-amount row, with its label
                // set to match.
                holder.tradeTypeTv.setBackgroundResource(R.drawable.btn_red_bg_shape_auxiliary);
                holder.tradeTypeTv.setText(R.string.finance);
                dealPrice = StringUtils.isEmpty(bean.debtsamt_yhbj) ? "--" : bean.debtsamt_yhbj;
                holder.dealPriceTipTv.setText(R.string.has_pay_principal);
                holder.dealPriceTv.setText(dealPrice);
                
            } else if(1 == bean.getCompactType()){
                // Only type 1 is handled here; for any other type neither branch runs, and the tag
                // and paid-amount field keep whatever the view already held.
                holder.tradeTypeTv.setBackgroundResource(R.drawable.shape_orange_bg);
                holder.tradeTypeTv.setText(R.string.margin);
                holder.dealPriceTipTv.setText(R.string.has_pay_amount);
                dealPrice = StringUtils.isEmpty(bean.debtsamt_yhsl) ? "--" : bean.debtsamt_yhsl;
                holder.dealPriceTv.setText(dealPrice);
            }

            // 证券名称
            stockName = StringUtils.isEmpty(bean.stkname) ? "" : bean.stkname;
            String stkcode = StringUtils.isEmpty(bean.stkcode) ? "" : bean.stkcode;
            // Name and code are joined by a space, with empty parts shown as "".
            holder.stockNameTv.setText(stockName + " " + stkcode);

            // A row is expanded only in closed mode and at extendPosition, the counterpart of the
            // open adapter's check.
            if(extendPosition == position && !isNoEndRepay){
                holder.dataContainerll.setVisibility(View.VISIBLE);
                holder.openTv.setText(R.string.collected);
                holder.openTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pull_down, 0);
            } else {
                holder.dataContainerll.setVisibility(View.GONE);
                holder.openTv.setText(R.string.spread);
                holder.openTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pull_up, 0);
            }

            // 合约开始日期
            String beginDate = StringUtils.isEmpty(bean.sysdate) ? "--" : DateUtil.StringToString(bean.sysdate, DateUtil.DateStyle.YYYY_MM_DD);
            // Start date formatted to yyyy-MM-dd, or "--" when empty.
            holder.contractDateTv.setText(beginDate);
            // 合约结束到期日
            String endDate = StringUtils.isEmpty(bean.closedate) ? "--" : DateUtil.StringToString(bean.closedate, DateUtil.DateStyle.YYYY_MM_DD);
            // The end column shows closedate, the date the contract was settled, not the due date
            // the open list shows.
            holder.endDateTv.setText(endDate);
            // 日终清算金额
            String liquidationMoney = StringUtils.isEmpty(bean.clearamt) ? "--" : bean.clearamt;
            holder.liquidationMoneyTv.setText(liquidationMoney);

            dealAmount = StringUtils.isEmpty(bean.matchqty) ? "--" : bean.matchqty;
            holder.dealAmountTv.setText(dealAmount);
            // 开仓金额
            String dealMoneyStr = StringUtils.isEmpty(bean.matchamt) ? "--" : bean.matchamt;
            holder.dealMoneyTv.setText(dealMoneyStr);

            // 盈亏
            String yk = StringUtils.isEmpty(bean.profitcost) ? "--" : bean.profitcost;
            holder.contractYKTv.setText(yk);

            // 合约编号
            String contractNo = StringUtils.isEmpty(bean.sno) ? "--" : bean.sno;
            holder.contractNoTv.setText(contractNo);

            // 已还利息
            hasPayInterest = StringUtils.isEmpty(bean.debtsamt_yhlx) ? "--" : bean.debtsamt_yhlx;
            holder.hasPayInterestTv.setText(hasPayInterest);
            // 已还罚息
            hasPayPenalty = StringUtils.isEmpty(bean.debtsamt_yhfx) ? "--" : bean.debtsamt_yhfx;
            holder.hasPayPenaltyTv.setText(hasPayPenalty);

            // Same toggle as the open list: tapping the expanded row collapses it, and tapping
            // another row moves the expansion there.
            holder.openTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(extendPosition == position){
                        extendPosition = -1;
                    } else {
                        extendPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Caches the closed-row views; this set is smaller than the open row's and has no action
         * buttons.
         */
        private class ViewHolder{
            TextView tradeTypeTv, stockNameTv, openTv, contractDateTv, endDateTv, liquidationMoneyTv;
            LinearLayout dataContainerll;
            // 展开后字段
            TextView contractYKTv, contractNoTv, dealMoneyTv, dealPriceTipTv,
                    dealPriceTv, dealAmountTv, hasPayInterestTv, hasPayPenaltyTv;

            /**
             * Expects the item_end_repay_contract layout; an ID missing from it leaves the field
             * null and fails on the first bind.
             */
            ViewHolder(View view){
                tradeTypeTv = (TextView) view.findViewById(R.id.contract_type_icon_tv);
                stockNameTv = (TextView) view.findViewById(R.id.trade_name_tv);
                openTv = (TextView) view.findViewById(R.id.open_tv);

                contractDateTv = (TextView) view.findViewById(R.id.contract_begin_date_tv);
                endDateTv = (TextView) view.findViewById(R.id.contract_end_date_tv);
                liquidationMoneyTv = (TextView) view.findViewById(R.id.liquidation_money_tv);

                dataContainerll = (LinearLayout) view.findViewById(R.id.extend_view_container_ll);

                // 下面为展开后的数据
                contractYKTv = (TextView) view.findViewById(R.id.contract_yk_tv);
                contractNoTv = (TextView) view.findViewById(R.id.contract_number_tv);
                dealMoneyTv = (TextView) view.findViewById(R.id.deal_money_tv);
                dealPriceTipTv = (TextView) view.findViewById(R.id.deal_price_tip_tv);
                dealPriceTv = (TextView) view.findViewById(R.id.deal_price_tv);
                dealAmountTv = (TextView) view.findViewById(R.id.deal_amount_tv);
                hasPayInterestTv = (TextView) view.findViewById(R.id.has_pay_interest_tv);
                hasPayPenaltyTv = (TextView)view.findViewById(R.id.has_pay_penalty_tv);
            }
        }
    }

}
