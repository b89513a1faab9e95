/*
 * Shows one fund fixed-investment plan passed in through the Intent, lists its deduction records
 * loaded from the server, and lets the user modify or terminate the plan. initView reads the plan
 * into mBean, binds the views and the record adapter, then fills the header through
 * setupViewByBean. onResume reloads the records each time the screen comes to the front. mBean is
 * the shared source for the header, both request bodies and the modify page. onEvent patches mBean
 * in place from an InvestDetailRefreshEvent and then redraws the header. The EventBus registration
 * made in initView is undone in onDestroy.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.InvestListBean;
import com.obdatro.imaster.fund.bean.InvestRecordBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.DateUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundInvestDetailActivity  extends BaseSwipeBackActivity implements View.OnClickListener{
    /**
     * Intent extra key under which open() stores the parcelable plan and initView reads it back.
     */
    public static final String EXTRA_PARAM_FUND_INVEST_BEAN = "extra_param_fund_invest_bean";
    /**
     * 基金名称
     */
    private TextView fundNameTv;


    /**
     * 基金代码
     */
    private TextView fundCodeTv;
    /**
     * 定投总金额
     */
    private TextView investMoneyTv;

    /**
     * 定投期数
     */
    private TextView investNumTv;

    /**
     * 定投状态
     */
    private TextView investStatusTv;


    /**
     * 每期定投金额
     */
    private TextView everyInvestTv;
    /**
     * 扣款周期
     */
    private TextView deductionPeriodTv;


    /**
     *  到期计划
     */
    private TextView expirationPlanTv;

    /**
     *  定投记录
     */
    private RecyclerView recyclerView;


    /**
     *  修改
     */
    private TextView updateBtn;

    /**
     *  终止
     */
    private TextView endBtn;

    /**
     *  底部按钮
     */
    private LinearLayout btnMainll,
            btn0ll,btn2ll;

    /**
     *  定投计划
     */
    private InvestListBean mBean;

    /**
     * Created with no data; requestInvestList replaces its contents through setData after every
     * successful query.
     */
    private BaseRecyclerAdapter<InvestRecordBean> adapter;

    /**
     * The plan travels as a Parcelable extra, so the new screen receives a copy rebuilt from the
     * parcel rather than the caller's object.
     */
    public static void open(Context context, InvestListBean mBean){
        Intent intent = new Intent(context,FundInvestDetailActivity.class);
        intent.putExtra(EXTRA_PARAM_FUND_INVEST_BEAN,mBean);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_invest_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The guard keeps a repeated initView from registering twice, because greenrobot EventBus
        // throws when a subscriber that is already registered is registered again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (getIntent() != null){
            // mBean stays null when the extra is missing; setupViewByBean, onEvent and the request
            // builders all check for that.
            mBean = getIntent().getParcelableExtra(EXTRA_PARAM_FUND_INVEST_BEAN);
        }

        BaseTitle mTitle = (BaseTitle) findViewById(R.id.title);
        mTitle.setTitleContent("定投详情");
        mTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fundNameTv = (TextView) findViewById(R.id.fund_name_tv);
        fundCodeTv = (TextView) findViewById(R.id.fund_code_tv);
        investMoneyTv = (TextView) findViewById(R.id.invest_money_tv);
        investNumTv = (TextView) findViewById(R.id.invest_num_tv);
        investStatusTv = (TextView) findViewById(R.id.fund_status_tv);

        everyInvestTv = (TextView) findViewById(R.id.every_invest_money_tv);
        deductionPeriodTv = (TextView) findViewById(R.id.deduction_period_tv);
        expirationPlanTv = (TextView) findViewById(R.id.expiration_plan_tv);

        recyclerView = (RecyclerView) findViewById(R.id.data_list_rv);
        updateBtn = (TextView) findViewById(R.id.update_btn);
        endBtn = (TextView) findViewById(R.id.end_btn);

        btnMainll = (LinearLayout) findViewById(R.id.btn_layout_main);
        btn0ll = (LinearLayout) findViewById(R.id.btn_layout0);
        btn2ll = (LinearLayout) findViewById(R.id.btn_layout2);

        // Binds one record row: the order date is converted from one DateUtil style to another,
        // the amount gets the yuan suffix, and the status text is coloured. The row reuses the ids
        // fund_name_tv and fund_code_tv for the date and the amount.
        adapter = new BaseRecyclerAdapter<InvestRecordBean>(this, null, R.layout.fund_invest_record_item) {
            @Override
            protected void convert(BaseViewHolder holder, InvestRecordBean item) {
                TextView dateTv = (TextView)holder.getView(R.id.fund_name_tv);
                String dateOld = item.getOrderdate();
                String date = DateUtil.StringToString(dateOld, DateUtil.DateStyle.YYYY_MM_DD_MY1, DateUtil.DateStyle.YYYY_MM_DD);
                dateTv.setText(date);
                TextView moneyTv = (TextView)holder.getView(R.id.fund_code_tv);
                moneyTv.setText(item.getOrderamt() + "元");
                TextView mText = (TextView)holder.getView(R.id.fund_invest_status_tv);
                mText.setText(item.getStatus_text());
                String mstatus =item.getStatus();
                // The label's original colours are stored on the view itself, keyed by its own id,
                // on first bind. A recycled row that previously showed a green or red status can
                // then return to the default colour when it is rebound to a record with another
                // status.
                Object defColor = mText.getTag(R.id.fund_invest_status_tv);
                if (defColor == null) {
                    defColor = mText.getTextColors();
                    mText.setTag(R.id.fund_invest_status_tv, defColor);
                }
                // Status "8" is shown green with the arrow hidden. Status "9" is shown red with
                // the arrow visible, matching the item click listener below, which opens a detail
                // page only for "9".
                if("8".equals(mstatus)) {
                    mText.setTextColor(FundInvestDetailActivity.this.getResources().getColor(R.color.color_green_auxiliary));
                    holder.getView(R.id.arrow_iv).setVisibility(View.INVISIBLE);
                }else if ("9".equals(mstatus)){
                    mText.setTextColor(FundInvestDetailActivity.this.getResources().getColor(R.color.color_red_auxiliary));
                    holder.getView(R.id.arrow_iv).setVisibility(View.VISIBLE);
                }else {
                    mText.setTextColor((ColorStateList) defColor);
                    holder.getView(R.id.arrow_iv).setVisibility(View.INVISIBLE);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(FundInvestDetailActivity.this));
        recyclerView.setAdapter(adapter);
        updateBtn.setOnClickListener(this);
        endBtn.setOnClickListener(this);
        // Taps on rows whose status is not "9", and positions for which the adapter returns no
        // item, are ignored.
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                InvestRecordBean mBean = adapter.getItem(position);
                if (mBean == null) return;
                if ("9".equals( mBean.getStatus() )){
                    FundInvestRecordDetailActivity.open(FundInvestDetailActivity.this,mBean);
                }
            }
        });
        adapter.openLoadAnimation(false);

        // The header is drawn at once from the Intent's plan; the record list stays empty until
        // the request started in onResume returns.
        setupViewByBean();
    }

    /**
     * When the plan is finished, the status label is shown and the whole modify/terminate button
     * row is hidden; otherwise the reverse. If mBean is null, the views keep their layout
     * defaults.
     */
    private void setupViewByBean(){
        if (mBean == null) return;
       fundNameTv.setText(mBean.getOfName());
       fundCodeTv.setText(mBean.getOfCode());
       investMoneyTv.setText(mBean.totalInvest());
       investNumTv.setText(mBean.getActiontime());
       everyInvestTv.setText(mBean.getOrderamt());
       deductionPeriodTv.setText(mBean.getActionmode_text());
       expirationPlanTv.setText(mBean.getOverkind_text());

       if ( mBean.getIsFinish() ){
            investStatusTv.setVisibility(View.VISIBLE);
            btnMainll.setVisibility(View.GONE);
       }else {
           investStatusTv.setVisibility(View.GONE);
           btnMainll.setVisibility(View.VISIBLE);
       }
    }

    /**
     * Merges an updated copy of the plan into mBean. The event is dropped if the event, its bean
     * or mBean is null. begindate is copied as is, even when null or empty. The other fields are
     * taken only when the new value is non-empty and differs from the current one.
     */
    public void onEvent(InvestDetailRefreshEvent event){
        if( event == null || event.bean == null || mBean == null ) return;
        InvestListBean newBean = event.bean;
        //begindate
        String nbegindate = newBean.getBegindate();
        //orderamt
        String norderamt = newBean.getOrderamt();
        // The current values are captured before any setter runs, so every comparison below is
        // made against mBean as it was before this event.
        String orderamt = mBean.getOrderamt();
        //扣款日期 actionmode sendday
        String nactionmode =  newBean.getActionmode();
        String nsendday =  newBean.getSendday();
        String actionmode = mBean.getActionmode();
        String sendday = mBean.getSendday();

        // overkind overparamamt enddate
        String noverkind =  newBean.getOverkind();
        String oroverkind = mBean.getOverkind();
        String nenddate = newBean.getEnddate();
        String oenddate = mBean.getEnddate();
        String noverparamamt =  newBean.getOverparamamt();
        String overparamamt =  mBean.getOverparamamt();
        //begindate
        mBean.setBegindate(nbegindate);
        //orderamt
        if (!TextUtils.isEmpty(norderamt) && !norderamt.equals(orderamt) ){
            mBean.setOrderamt(norderamt);
        }

        //actionmode_text  (0,每月)  (3,每周)
        if (!TextUtils.isEmpty(nactionmode) && !TextUtils.isEmpty(nsendday)){
            // The deduction-period text is rebuilt only when the mode or the day changed. Mode "0"
            // is monthly, so nsendday "15" gives "每月-15日". Mode "3" is weekly: days "1" to "5" map
            // to Monday through Friday, and any other day gives "每周-周" with no weekday. Any other
            // mode leaves the text empty but still stores the new mode and day.
            if ( !nactionmode.equals(actionmode) || !nsendday.equals(sendday) ){
                String actionmode_text = "";
                if ("0".equals(nactionmode)){
                    actionmode_text = "每月-"+nsendday+"日";
                }else if ("3".equals(nactionmode)){
                    if ("1".equals(nsendday)){
                        actionmode_text = "每周-周一";
                    }else if ("2".equals(nsendday)){
                        actionmode_text = "每周-周二";
                    }else if ("3".equals(nsendday)){
                       actionmode_text = "每周-周三";
                    }else if ("4".equals(nsendday)){
                        actionmode_text = "每周-周四";
                    }else if ("5".equals(nsendday)){
                        actionmode_text = "每周-周五";
                    }else {
                        actionmode_text = "每周-周";
                    }
                }
                mBean.setActionmode_text(actionmode_text);
                mBean.setActionmode(nactionmode);
                mBean.setSendday(nsendday);
            }

        }
        //扣款期限..
        if (!TextUtils.isEmpty(noverkind)){
            // A changed overkind replaces the kind, end date and amount parameter together. With
            // the same kind, kind "0" takes a changed non-empty end date. Otherwise, including
            // kind "0" with an unchanged end date, a changed non-empty overparamamt is taken. Each
            // path regenerates the term text from the new values.
            if ( !noverkind.equals(oroverkind) ){
                mBean.setOverkind_text(noverkind,noverparamamt,nenddate);
                mBean.setOverkind(noverkind);
                mBean.setEnddate(nenddate);
                mBean.setOverparamamt(noverparamamt);
            }else{
                if ("0".equals(noverkind) && !TextUtils.isEmpty(nenddate) && !nenddate.equals(oenddate)){
                    mBean.setOverkind_text(noverkind,noverparamamt,nenddate);
                    mBean.setOverkind(noverkind);
                    mBean.setEnddate(nenddate);
                }else if (!TextUtils.isEmpty(noverparamamt) && !noverparamamt.equals(overparamamt)){
                    mBean.setOverkind_text(noverkind,noverparamamt,nenddate);
                    mBean.setOverkind(noverkind);
                    mBean.setOverparamamt(noverparamamt);
                }
            }
        }
        setupViewByBean();
    }


    /**
     * Runs on first start and on every return, for example from the record detail or modify page,
     * so the record list always reflects the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestInvestList();
    }

    private void requestInvestList(){
        // The body identifies the plan by its account, fund and order keys. With a null mBean it
        // carries only the common parameters that NetUtils adds.
        String url = NetUtils.getBaseUrl()+ "fund/fixedinvestdetail";
        JSONObject data= new JSONObject();
        try {
            if (mBean != null) {
                data.put("tacode", mBean.getTacode());
                data.put("taacc", mBean.getTaacc());
                data.put("transacc", mBean.getTransacc());
                data.put("ofcode", mBean.getOfCode());
                data.put("orderdate", mBean.getOrderdate());
                data.put("sendsn", mBean.getSendsn());
            }
        }catch (JSONException e)
        {
            // If put throws, the request is still sent with the keys added before the failure.
            e.printStackTrace();
        }

        // Each callback dismisses this dialog first, so it is closed on success, on server error
        // and on transport failure alike.
        showLoadingDialog();
        NetUtils.addNewStockParmas(data, this);
        QuotationApplication.doVolleyRequest(url, data, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int cmd, String msg, JSONObject data) {
                dismissLoadingDialog();
                if (cmd == 0){
                    JSONObject dataObj = data.optJSONObject("data");
                    if (dataObj != null){
                        JSONObject fundinfoObj = dataObj.optJSONObject("fundInfo");
                        if (fundinfoObj != null && mBean != null){
                            // fundInfo.timingamt is stored on mBean as leastamt, or as an empty
                            // string when absent, so later screens that receive mBean can read it.
                            mBean.setLeastamt(fundinfoObj.optString("timingamt",""));
                        }
                        JSONArray dataArray = dataObj.optJSONArray("details");
                        List<InvestRecordBean> list = new ArrayList<>();
                        // A missing or empty details array produces an empty list, which clears
                        // any rows shown before; null entries inside the array are skipped. If the
                        // data object itself is absent, the adapter is left untouched.
                        if (dataArray != null && dataArray.length() > 0){
                            int size = dataArray.length();
                            for (int i = 0; i < size; i++){
                                JSONObject objTmp = dataArray.optJSONObject(i);
                                if (objTmp != null){
                                    list.add(new InvestRecordBean(objTmp));
                                }
                            }
                        }
                        adapter.setData(list);
                    }
                }else{
                    // A non-zero cmd shows the server's own message, while a transport failure
                    // below shows the generic network error string.
                    UIUtil.showToastDialog(FundInvestDetailActivity.this, msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(FundInvestDetailActivity.this,getString(R.string.network_server_error));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Hands the current mBean, including any fields merged by onEvent, to the modify page.
            case R.id.update_btn: FundInvestCycleActivity.openModifyPage(this,mBean);
                break;
            case R.id.end_btn: showEndDlg();
                break;
            default:break;
        }
    }

    /**
     * Terminates the plan by posting action "D" together with every current plan field from mBean.
     * On cmd 0, the server message is shown and this screen finishes once the user confirms it. On
     * a server error or transport failure, the screen stays open with an error toast.
     */
    private void requestStopInvestSubmit(){
        String url = NetUtils.getBaseUrl()+ "fund/fixedinvestsubmit";
        JSONObject data= new JSONObject();
        try {
            if (mBean != null) {
                data.put("tacode", mBean.getTacode());
                data.put("taacc", mBean.getTaacc());
                data.put("transacc", mBean.getTransacc());
                data.put("ofcode", mBean.getOfCode());
                data.put("action", "D");
                data.put("orderamt", mBean.getOrderamt());
                data.put("overkind", mBean.getOverkind());
                data.put("overparamamt", mBean.getOverparamamt());
                data.put("begindate", mBean.getBegindate());
                data.put("enddate", mBean.getEnddate());
                data.put("actionmode", mBean.getActionmode());
                data.put("sendday", mBean.getSendday());
                data.put("description", mBean.getDescription());
                data.put("orderdate", mBean.getOrderdate());
                data.put("sno", mBean.getSno());
                data.put("sendsn", mBean.getSendsn());
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        showLoadingDialog();
        NetUtils.addNewStockParmas(data, this);
        // Unlike the detail query, this submit also passes the body through
        // NetUtil.addLoanAgreementParam.
        NetUtil.addLoanAgreementParam(data);
        QuotationApplication.doVolleyRequest(url, data, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int cmd, String msg, JSONObject data) {
                dismissLoadingDialog();
                if (cmd == 0){
                    UIUtil.showToastDialog(FundInvestDetailActivity.this, msg, new ToastDialog.ToastConfirmCallback() {
                        @Override
                        public void onConfirmClick() {
                            finish();
                        }
                    });
                }else{
                    UIUtil.showToastDialog(FundInvestDetailActivity.this, msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(FundInvestDetailActivity.this,getString(R.string.network_server_error));
            }
        });
    }

    /**
     * The left button, "确认终止", sends the termination request. The right button, "继续投资", has no
     * action in this callback.
     */
    private void showEndDlg(){
       //停止 定投计划吗？
        FundConfirmDialog confirmDialog = FundConfirmDialog.buildInVest(this, "确认终止计划", "基金定投贵在坚持，您是否\n确定要终止投资？", "确认终止", "继续投资", new FundConfirmDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                requestStopInvestSubmit();
            }

            @Override
            public void onRightClick() {

            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
