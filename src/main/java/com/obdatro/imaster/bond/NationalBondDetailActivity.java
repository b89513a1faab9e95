/*
 * Lists per-trade profit details for one month. The month arrives as the "month" intent extra, and
 * each onResume posts it, with the trade params and tokens, to reverse-repurchase/detail-profit.
 * The response's data array holds one object per day, keyed by a date string mapped to that day's
 * trades, and each trade becomes a BondHistorySubBean. Only the first trade of a day carries the
 * date, so the adapter draws one date header followed by that day's trades, colouring profit by
 * its sign. A loading dialog covers each request, and errors appear as toast dialogs.
 */
package com.obdatro.imaster.bond;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.BondHistorySubBean;
import com.obdatro.imaster.databinding.ActNationalHistoryDetailBinding;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class NationalBondDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private ActNationalHistoryDetailBinding binding;
    private TextView tvBack;
    private TextView tvTitle;
    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<BondHistorySubBean> mAdapter;

    private String monthDate = "";


    /**
     * The bundle should carry a "month" string; without it monthDate becomes null and is put into
     * the request params as null.
     */
    public static void open(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NationalBondDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Layout comes from view binding here, and binding must be set before initViews, which reads
     * the title and list from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActNationalHistoryDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }


    private void initViews() {
        tvBack = binding.title.getBackBtn();
        tvTitle = binding.title.getTitleTv();
        mRecyclerView = binding.nationalListview;

        // Clicks on the title's back view route to onClick, which finishes the screen.
        findViewById(R.id.title_back).setOnClickListener(this);
        tvTitle.setText("收益明细");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows appear only after queryDetailData supplies a
        // non-empty list.
        mAdapter = new BaseRecyclerAdapter<BondHistorySubBean>(this, null, R.layout.item_national_history_detail) {
            @Override
            protected void convert(BaseViewHolder holder, BondHistorySubBean obj) {
                TextView header = (TextView) holder.getView(R.id.tv_detail_date);
                // An empty date means the bean is not the first trade of its day, so its header is
                // hidden and the row sits under the header drawn above it.
                if (StringUtils.isNotEmpty(obj.getSubDate())) {
                    String date = DateUtil.StringToString(obj.getSubDate(), DateUtil.DateStyle.MM_DD_CN);
                    header.setVisibility(View.VISIBLE);
                    header.setText(date + "购回");
                } else {
                    header.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_detail_name, obj.getSubName());
                holder.setText(R.id.tv_detail_code, obj.getSubCode());
                TextView profitTv = (TextView) holder.getView(R.id.tv_detail_profit);
                // The parsed value, with 0.00 as the fallback, only picks the style; the original
                // string is what is displayed. For example, "3.10" shows as "+3.10" in red and
                // "-1.2" shows as "-1.2" in green.
                double profit = Arith.toDouble(obj.getSubProfit(), 0.00);
                if (profit < 0) {
                    profitTv.setTextAppearance(NationalBondDetailActivity.this, R.style.tv_green_and_middle);
                    profitTv.setText(obj.getSubProfit());
                } else {
                    profitTv.setTextAppearance(NationalBondDetailActivity.this, R.style.tv_red_and_middle);
                    profitTv.setText("+" + obj.getSubProfit());
                }
                holder.setText(R.id.tv_detail_amount, "成交金额：" + obj.getSubAmount());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);

        // monthDate is read here, after the adapter is set up and before onResume first runs the
        // query.
        Intent intent = getIntent();
        if (intent != null) {
            monthDate = intent.getStringExtra("month");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_national_history_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume reloads the month whenever the screen returns to the front.
        queryDetailData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }


    private void queryDetailData() {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "reverse-repurchase/detail-profit";
        HashMap<String, String> params = NetUtils.getTradeNormalParams(this);
        NetUtils.addToken(params, this);
        NetUtils.addLoanToken(params, this);
        try {
            params.put("month", monthDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetUtils.doVolleyRequest(url, params, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser response) {
                dismissLoadingDialog();
                // Success requires code 0 and a data object. Anything else shows the server
                // message, or the generic network error text when the message is empty.
                if (response.getCode() == 0 && response.getData() != null) {
                    JSONObject jsonObject = response.getData();
                    JSONArray jsonArr = jsonObject.optJSONArray("data");
                    if (jsonArr != null && jsonArr.length() > 0) {
                        ArrayList<BondHistorySubBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject dayObj = jsonArr.optJSONObject(i);
                            if (dayObj != null) {
                                // 每一项以日期为键，值为当天的成交列表
                                Iterator<String> iterator = dayObj.keys();
                                // Only the first key of each day object is read, so any further
                                // date keys in the same object are ignored.
                                String dateStr = iterator.next();
                                if (StringUtils.isNotEmpty(dateStr)) {
                                    JSONArray matchArr = dayObj.optJSONArray(dateStr);
                                    if (matchArr != null && matchArr.length() > 0) {
                                        for (int mi = 0; mi < matchArr.length(); mi++) {
                                            JSONObject matchObj = matchArr.optJSONObject(mi);
                                            if (matchObj != null) {
                                                BondHistorySubBean detailBean = new BondHistorySubBean();
                                                // The date goes on the first trade only. For
                                                // example, a day with trades A and B yields A with
                                                // the date and B without, so one header sits above
                                                // both rows.
                                                if (mi == 0) {
                                                    detailBean.setSubDate(dateStr);
                                                }
                                                String stkName = matchObj.optString("stkname");
                                                detailBean.setSubName(stkName);
                                                String stkCode = matchObj.optString("stkcode");
                                                detailBean.setSubCode(stkCode);
                                                String profit = matchObj.optString("profit");
                                                detailBean.setSubProfit(profit);
                                                String matchamt = matchObj.optString("matchamt");
                                                detailBean.setSubAmount(matchamt);
                                                list.add(detailBean);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // An empty result leaves the adapter's previous rows in place rather than
                        // clearing them.
                        if (list.size() > 0) {
                            mAdapter.setData(list);
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(response.getMsg())) {
                        UIUtil.showToastDialog(NationalBondDetailActivity.this, response.getMsg());
                    } else {
                        UIUtil.showToastDialog(NationalBondDetailActivity.this, getString(R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onFail(BaseParser response) {
                dismissLoadingDialog();
                // Transport failures always show the generic error text, never a server message.
                UIUtil.showToastDialog(NationalBondDetailActivity.this, getString(R.string.network_server_error));
            }
        }, new BaseParser());
    }
}
