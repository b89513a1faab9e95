/*
 * Shows the outcome of each reservation in a list that callers pass through the intent, with one
 * row per PreApplyBean showing a success or failure icon and message. The open helpers pack the
 * list under "resultList" together with an origin code under KEY_FROM. onCreate reads both back:
 * the origin picks the tip text, and the list fills the adapter. The confirm button closes the
 * screen, and except for the bond origin it also posts NewStockPreUpdateEvent and opens the home
 * screen on tab 1.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.event.NewStockPreUpdateEvent;
import com.obdatro.imaster.trade.newStock.beans.PreApplyBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewStockPreResultActivity extends BaseFragmentActivity implements View.OnClickListener {

    private Button confirmBtn;
    private InScrollViewListView resultListView;
    private RecycleBaseAdapter<PreApplyBean> resultAdapter;

    public static final int TYPE_FROM_CNV_BOND = 16;
    private static final String KEY_FROM = "key_from";

    private List<PreApplyBean> stockList;

    /**
     * Uses origin 0, which isFromCnvBond treats as stock rather than bond.
     */
    public static void open(Context context, ArrayList<PreApplyBean> resultPreNewStock) {
        open(context, 0, resultPreNewStock);
    }

    public static void open(Context context, int from, ArrayList<PreApplyBean> resultPreNewStock) {
        // A null context is ignored without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewStockPreResultActivity.class);
        intent.putParcelableArrayListExtra("resultList", resultPreNewStock);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_stock_pre_result);
        registerTitleBack();
        setScreenTitle("预约结果");

        // Only the bond origin replaces the tip text; other origins keep the layout's text.
        if (isFromCnvBond()){
            TextView tipsTv = (TextView) findViewById(R.id.tv_tip);
            tipsTv.setText(getString(R.string.new_bond_pre_result));
        }

        resultListView = (InScrollViewListView) findViewById(R.id.list_new_stock_result);
        confirmBtn = (Button) findViewById(R.id.btn_confirm_record);
        confirmBtn.setOnClickListener(this);

        resultAdapter = new RecycleBaseAdapter<PreApplyBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(NewStockPreResultActivity.this).inflate(R.layout.item_stock_result, parent, false);
                return new ResultViewHolder(view, this);
            }
        };
        resultListView.setAdapter(resultAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            stockList = intent.getParcelableArrayListExtra("resultList");
        }

        // A missing or empty list leaves the adapter with no rows and does not call
        // notifyDataSetChanged.
        if (stockList != null && stockList.size() > 0) {
            resultAdapter.setDataList(stockList);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_record:
                // finish is called first, and the code below still runs in the same click; for the
                // bond origin nothing else happens.
                finish();
                if (isFromCnvBond()) {

                } else {
                    // The event is posted before the home screen opens; INIT_TAB 1 chooses which
                    // tab NewStockHomeActivity shows first.
                    EventBus.getDefault().post(new NewStockPreUpdateEvent());
                    Intent intent = new Intent(this, NewStockHomeActivity.class);
                    intent.putExtra(NewStockHomeActivity.INIT_TAB, 1);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Binds one item_stock_result row; the three views are looked up once in the constructor and
     * reused on every update.
     */
    private class ResultViewHolder extends RecycleBaseAdapter.RecycleViewHolder<PreApplyBean> {

        TextView stockNameTV;
        TextView stockMsgTV;
        ImageView stockImg;

        public ResultViewHolder(View itemView, RecycleBaseAdapter<PreApplyBean> mAdapter) {
            super(itemView, mAdapter);
            stockNameTV = (TextView) findView(R.id.tv_stock_result_name);
            stockMsgTV = (TextView) findView(R.id.tv_stock_result_info);
            stockImg = (ImageView) findView(R.id.iv_stock_status);
        }

        @Override
        protected void update(PreApplyBean data, int pos) {
            String stockName = data.getStockName();
            String stockCode = data.getApplyCode();
            // The code is shown in brackets only when a name exists; an empty name clears the text
            // even if a code is present.
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName + "(" + stockCode + ")");
            } else {
                stockNameTV.setText("");
            }

            int preStatus = data.getPreStatus();
            // Only status 1 counts as success. Every other value, including 0 when the server sent
            // no status, shows the failure icon, red text and the reason appended to the failure
            // prefix.
            if (preStatus == 1) {
                stockImg.setImageResource(R.drawable.img_stock_success_sign);
                String msg = "预约成功";
                stockMsgTV.setText(msg);
                stockMsgTV.setTextColor(getResources().getColor(R.color.btn_color_green));
            } else {
                stockImg.setImageResource(R.drawable.img_stock_fail_sign);
                String applyId = data.getPreFailReason();
                String msg = "预约失败，失败原因：" + applyId;
                stockMsgTV.setText(msg);
                stockMsgTV.setTextColor(getResources().getColor(R.color.text_color_red));
            }
        }
    }
    private boolean isFromCnvBond(){
        // A missing extra reads as 0 and so is never the bond origin.
        return getIntent().getIntExtra(KEY_FROM,0) == TYPE_FROM_CNV_BOND;
    }
}
