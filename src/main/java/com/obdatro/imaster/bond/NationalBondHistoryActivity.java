/*
 * Shows the user's expired reverse-repo earnings: a total amount plus one row per month, loaded
 * from the server each time the screen resumes. queryBondData parses the response into
 * BondHistoryBean rows and stores the current month and update date in fields. The adapter's
 * convert reads those fields to label the current-month row. Tapping a row opens
 * NationalBondDetailActivity with that row's month. The list toggles between an empty layout and a
 * content layout depending on whether any rows came back.
 */
package com.obdatro.imaster.bond;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.BondHistoryBean;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 国债逆回购已到期回购收益
 */
public class NationalBondHistoryActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    TextView tvTitle;
    LinearLayout emptyLayout;
    LinearLayout contentLayout;
    RecyclerView mRecyclerView;
    TextView tvFund;
    private BaseRecyclerAdapter<BondHistoryBean> mAdapter;
    /**
     * Server's current month, reformatted in queryBondData; convert compares each row's month to
     * it with equals, so the empty default matches no row until a response arrives.
     */
    private String currentDate = "";
    /**
     * Raw "update_date" from the server, reformatted as month-day only for the current-month row's
     * "(截止…)" subtitle.
     */
    private String profitDate = "";

    /**
     * Opens the screen with no extras; everything it shows comes from the network query.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, NationalBondHistoryActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.title_name);
        emptyLayout = findViewById(R.id.ll_empty_layout);
        contentLayout = findViewById(R.id.ll_content_layout);
        tvFund = findViewById(R.id.tv_total_fund);
        mRecyclerView = findViewById(R.id.national_listview);
        findViewById(R.id.title_back).setOnClickListener(this);
        tvTitle.setText("已到期回购收益");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive only through setData in queryBondData.
        mAdapter = new BaseRecyclerAdapter<BondHistoryBean>(this, null, R.layout.item_national_history_list) {
            @Override
            protected void convert(BaseViewHolder holder, final BondHistoryBean bondHistoryBean) {
                // The row whose month equals currentDate is labelled "本月" with the update date,
                // and every other row shows its own year-month with an empty subtitle. The
                // subtitle is always set in both branches so a recycled view never keeps a stale
                // value.
                if (bondHistoryBean.getBondDate().equals(currentDate)) {
                    String subDate = DateUtil.StringToString(profitDate, DateUtil.DateStyle.MM_DD_CN);
                    holder.setText(R.id.tv_date, "本月");
                    holder.setText(R.id.tv_subdate, "(截止" + subDate + ")");
                } else {
                    String date = DateUtil.StringToString(bondHistoryBean.getBondDate(), DateUtil.DateStyle.YYYY_MM_CN);
                    // If the month cannot be reformatted, tv_date keeps whatever text the recycled
                    // view already had.
                    if (date != null) {
                        holder.setText(R.id.tv_date, date);
                    }
                    holder.setText(R.id.tv_subdate, "");
                }
                TextView tvContent = (TextView) holder.getView(R.id.tv_history_amount);
                // Profits below zero use the green style and are shown unchanged. Anything else,
                // including zero, uses the red style with a "+" prefix, so "0" displays as "+0"
                // and "12.5" as "+12.5".
                if (Arith.toDouble(bondHistoryBean.getBondProfit(), 0) < 0) {
                    tvContent.setTextAppearance(NationalBondHistoryActivity.this, R.style.tv_green_and_middle);
                    tvContent.setText(bondHistoryBean.getBondProfit());
                } else {
                    tvContent.setTextAppearance(NationalBondHistoryActivity.this, R.style.tv_red_and_middle);
                    tvContent.setText("+" + bondHistoryBean.getBondProfit());
                }
            }
        };
        // getItem is null-checked because a position with no data item, such as the footer, yields
        // nothing to open.
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BondHistoryBean bondHistoryBean = mAdapter.getItem(position);
                if (bondHistoryBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("month", bondHistoryBean.getBondDate());
                    NationalBondDetailActivity.open(NationalBondHistoryActivity.this, bundle);
                }
            }
        });
        // BondItemDecoration adds a one-pixel gap below every row except the last.
        mRecyclerView.addItemDecoration(new BondItemDecoration());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);

        // The footer is inflated with a null parent and attachToRoot false, so the adapter owns
        // where it is attached.
        View footerView = LayoutInflater.from(this).inflate(R.layout.act_national_history_footer, null,false);
        mAdapter.addFooterView(footerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_national_history;
    }

    /**
     * The query runs on every resume rather than once in initView, so returning from the detail
     * screen reloads the totals.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryBondData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    //查询逆回购累计收益及月度收益
    private void queryBondData() {
        // The loading dialog is dismissed in both onOk and onFail.
        showLoadingDialog();
        String successString = NetUtils.getBaseUrl() + "reverse-repurchase/total-profit";
        HashMap<String, String> mParams = NetUtils.getTradeNormalParams(this);
        NetUtils.addToken(mParams, this);
        NetUtils.addLoanToken(mParams, this);
        NetUtils.doVolleyRequest(successString, mParams, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser parser) {
                // A response that arrives after the activity has started finishing is dropped
                // before any view is touched.
                if (NationalBondHistoryActivity.this.isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                // Only code 0 with a non-null data object is treated as success. Otherwise the
                // server message is toasted, or a generic network error if the message is empty,
                // and the previously shown list stays as it was.
                if (parser.getCode() == 0 && parser.getData() != null) {
                    JSONObject jo = parser.getData().optJSONObject("data");
                    ArrayList<BondHistoryBean> arrayList = new ArrayList<>();
                    if (jo != null) {
                        String total = jo.optString("total");
                        if (StringUtils.isNotEmpty(total)) {
                            tvFund.setText(total + "元");
                        }
                        //当前月
                        String currentDateTemp = jo.optString("current_date");
                        // currentDate is normalised to the same format as each row's month so the
                        // equals check in convert can match. It is assigned before setData, so the
                        // rows bound by that call already see it.
                        currentDate = DateUtil.StringToString(currentDateTemp, DateUtil.DateStyle.YYYY_MM_MY1);
                        profitDate = jo.optString("update_date");

                        JSONArray monthly = jo.optJSONArray("monthly");
                        if (monthly != null && monthly.length() > 0) {
                            for (int i = 0; i < monthly.length(); i++) {
                                JSONObject joItem = monthly.optJSONObject(i);
                                // Non-object entries in "monthly" are skipped rather than added as
                                // blank rows.
                                if (joItem != null) {
                                    BondHistoryBean bondHistoryBean = new BondHistoryBean();
                                    bondHistoryBean.setBondDate(joItem.optString("month"));
                                    bondHistoryBean.setBondProfit(joItem.optString("profit"));
                                    arrayList.add(bondHistoryBean);
                                }
                            }
                        }
                    }
                    // An absent "data" object, an empty or missing "monthly" array, or one holding
                    // only non-objects all end here with the empty layout shown.
                    if (arrayList.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        mAdapter.setData(arrayList);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (StringUtils.isNotEmpty(parser.getMsg())) {
                        UIUtil.showToastDialog(NationalBondHistoryActivity.this, parser.getMsg());
                    } else {
                        UIUtil.showToastDialog(NationalBondHistoryActivity.this, NationalBondHistoryActivity.this.getString(R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onFail(BaseParser parser) {
                // Transport failures always show the generic error and leave the current list
                // untouched.
                dismissLoadingDialog();
                UIUtil.showToastDialog(NationalBondHistoryActivity.this, NationalBondHistoryActivity.this.getString(R.string.network_server_error));
            }
        }, new BaseParser());
    }

    class BondItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The last adapter position is itemCount − 1. With 4 items, positions 0–2 get a
            // 1-pixel bottom offset and position 3 gets none. A view with no adapter position (−1)
            // also falls below the limit and gets the gap.
            int totalCount = state.getItemCount() - 1;
            int position = parent.getChildAdapterPosition(view);
            if (position < totalCount) {
                outRect.set(0, 0, 0, 1);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }


}
