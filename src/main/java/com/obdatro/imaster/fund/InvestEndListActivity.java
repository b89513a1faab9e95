/*
 * Lists the user's ended fixed-investment plans for a date range chosen on screen. initView sets
 * up the list adapter, a wheel date picker and a default range ending today, then fetches at once.
 * Tapping either date opens the picker and records which field it should write to, and the confirm
 * control refetches using the current field texts. requestInvestList checks both dates, posts them
 * to the server, and switches between the list and the empty view based on the returned endedList.
 * Tapping a row opens the plan detail screen.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.InvestListBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestEndListActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * tvCurrDate is the date field the picker writes to; it stays null until a date field is
     * tapped.
     */
    private TextView tvBeginDate, tvEndDate, tvConfirmDate, tvCurrDate;
    private ViewGroup noDataView;
    private RecyclerView recycler;
    private BaseRecyclerAdapter<InvestListBean> adapter;
    /**
     * Replaced with a new list on each successful response, so old rows never mix with new ones.
     */
    private ArrayList<InvestListBean> endList;
    private WheelDateDialog dateDialog;

    public static void open(Context base) {
        Intent it = new Intent(base, InvestEndListActivity.class);
        base.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_invest_end_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        title.setTitleContent("已终止定投");
        title.setLeftOnClickListener(this);
        recycler = (RecyclerView) findViewById(R.id.my_invest_list);
        noDataView = (ViewGroup) findViewById(R.id.no_account_rl);
        tvBeginDate = (TextView) findViewById(R.id.tv_begin_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tvConfirmDate = (TextView) findViewById(R.id.tv_confirm_date);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled by setData after each fetch. Each row
        // shows the name, code, total invested and action time.
        adapter = new BaseRecyclerAdapter<InvestListBean>(this, null, R.layout.fund_invest_end_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, final InvestListBean item) {
                TextView tvName = helper.getView(R.id.fund_name_tv);
                tvName.setText(item.getOfName());

                TextView tvId = helper.getView(R.id.fund_code_tv);
                tvId.setText(item.getOfCode());

                TextView tvInvest = helper.getView(R.id.invest_money_tv);
                tvInvest.setText(item.totalInvest());

                TextView tvFav = helper.getView(R.id.invest_num_tv);
                tvFav.setText(item.getActiontime());
            }
        };
        adapter.openLoadAnimation(false);
        recycler.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InvestListBean bean = adapter.getItem(position);
                // A null item is ignored, so the detail screen is opened only with a plan.
                if (null != bean) {
                    FundInvestDetailActivity.open(InvestEndListActivity.this, bean);
                }
            }
        });

        dateDialog = new WheelDateDialog(this);
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String date) {
                // The callback writes to whichever field was tapped last; before any tap it does
                // nothing.
                if (tvCurrDate != null) {
                    tvCurrDate.setText(date);
                }
            }
        });

        // By default the range begins 89 days before today, so counting both ends it spans 90
        // days; if today is day 100, the begin date is day 11.
        Date curr = DateUtil.addDay(new Date(), 0);
        Date beginTime = DateUtil.addDay(curr, -89);
        tvBeginDate.setText(DateUtil.DateToString(beginTime, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(curr, DateUtil.DateStyle.YYYY_MM_DD));

        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);

        // The first fetch uses the default range without waiting for the confirm tap.
        requestInvestList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_begin_date:
                // The target field is stored before the picker opens, so the callback updates this
                // field and not the other one. The picker opens on the field's current text.
                tvCurrDate = tvBeginDate;
                dateDialog.show(tvBeginDate.getText().toString());
                break;
            case R.id.tv_end_date:
                tvCurrDate = tvEndDate;
                dateDialog.show(tvEndDate.getText().toString());
                break;
            case R.id.tv_confirm_date:
                // Refetches with whatever the two fields show now; picking a date never triggers a
                // request by itself.
                requestInvestList();
                break;
        }
    }

    /**
     * 查询已终止定投列表
     */
    private void requestInvestList() {
        String beginDate = tvBeginDate.getText().toString();
        // Both dates must be non-blank and pass DateUtil.isDate. Otherwise a toast names the bad
        // field and nothing is sent.
        if (StringUtils.isTrimEmpty(beginDate) || !DateUtil.isDate(beginDate)) {
            UIUtil.showToastDialog(InvestEndListActivity.this, "请正确选择开始日期");
            return;
        }

        String endDate = tvEndDate.getText().toString();
        if (StringUtils.isTrimEmpty(endDate) || !DateUtil.isDate(endDate)) {
            UIUtil.showToastDialog(InvestEndListActivity.this, "请正确选择结束日期");
            return;
        }

        // Only a negative interval is rejected, with a message that the begin date cannot pass the
        // end date; a zero interval is allowed.
        long cap = DateUtil.getIntervalDays2(endDate, beginDate);
        if (cap < 0) {
            UIUtil.showToastDialog(InvestEndListActivity.this, "查询起始日不能超过截止日");
            return;
        }

        String url = NetUtils.getBaseUrl() + "fund/myfixedinvest";
        JSONObject js = new JSONObject();
        // Shared request fields are added first, then both dates are written in the same day
        // style.
        NetUtils.addNewStockParmas(js, InvestEndListActivity.this);
        try {
            js.put("begin_date", DateUtil.StringToString(beginDate, DateUtil.DateStyle.YYYY_MM_DD));
            js.put("end_date", DateUtil.StringToString(endDate, DateUtil.DateStyle.YYYY_MM_DD));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoadingDialog();
        QuotationApplication.doVolleyRequest(url, js, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                dismissLoadingDialog();
                // Code 0 with a data object rebuilds the list from endedList and skips entries
                // that are not objects. An empty result or a missing data object shows the no-data
                // view instead.
                if (code == 0) { // success
                    JSONObject jsonObject = data.optJSONObject("data");
                    if (jsonObject != null) {
                        JSONArray jsonArray = jsonObject.optJSONArray("endedList");
                        endList = new ArrayList<>();

                        if (jsonArray != null && jsonArray.length() > 0) {
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject obj = jsonArray.optJSONObject(i);
                                if (obj != null) endList.add(InvestListBean.convert(obj));
                            }
                        }

                        if (endList != null && endList.size() > 0) {
                            recycler.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            adapter.setData(endList);
                            adapter.notifyDataSetChanged();
                        } else {
                            recycler.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recycler.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a server error both the list and the empty view are hidden, leaving only
                    // the message dialog.
                    UIUtil.showToastDialog(InvestEndListActivity.this, msg);
                    recycler.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                dismissLoadingDialog();
                recycler.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                // A transport failure hides both views and shows a fixed server-error string
                // instead of msg.
                UIUtil.showToastDialog(InvestEndListActivity.this, getString(R.string.network_server_error));
            }
        });
    }

}
