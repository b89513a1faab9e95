/*
 * Shows the outcome of a batch of bond subscription orders passed in through the "resultList"
 * extra. Each row shows the bond as name(code), a success or failure icon, and a message with the
 * count and either the contract number or the failure reason. The query button closes this screen,
 * posts NewStockPreUpdateEvent, which closes CnvBondApplyActivity too, and opens
 * NewShareQueryActivity. Leaving by back posts NewStockUpdateEvent instead.
 */
package com.obdatro.imaster.trade.convertibleBond;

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
import com.obdatro.imaster.event.NewStockUpdateEvent;
import com.obdatro.imaster.trade.newStock.NewShareQueryActivity;
import com.obdatro.imaster.trade.newStock.beans.NewStockSubBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CnvBondResultActivity extends BaseFragmentActivity implements View.OnClickListener {
    private InScrollViewListView resultListView;
    private RecycleBaseAdapter<NewStockSubBean> resultAdapter;
    private List<NewStockSubBean> stockList;

    private Button queryBtn;

    /**
     * A null context returns without starting anything. putParcelableArrayListExtra only accepts
     * Parcelable elements; the key "resultList" must match the one read in onCreate.
     */
    public static void open(Context context, ArrayList<NewStockSubBean> stockList) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CnvBondResultActivity.class);
        intent.putParcelableArrayListExtra("resultList", stockList);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cnv_bond_result);
        registerTitleBack(this);
        setScreenTitle("申购结果");

        resultListView = findViewById(R.id.list_new_stock_result);
        queryBtn = findViewById(R.id.btn_query_record);
        queryBtn.setOnClickListener(this);

        // Every row inflates item_stock_result and is bound by ResultViewHolder.update.
        resultAdapter = new RecycleBaseAdapter<NewStockSubBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View v = LayoutInflater.from(CnvBondResultActivity.this).inflate(R.layout.item_stock_result, parent, false);
                return new ResultViewHolder(v, this);
            }
        };
        resultListView.setAdapter(resultAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the activity is started without the extra, for example not through
            // open.
            stockList = intent.getParcelableArrayListExtra("resultList");
        }
        // For a null or empty list the adapter gets no data and the list shows no rows.
        if (stockList != null && stockList.size() > 0) {
            resultAdapter.setDataList(stockList);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query_record:
                // The event is posted after finish and before the query page opens, so
                // CnvBondApplyActivity closes too and back from the query page does not return to
                // either screen.
                finish();
                EventBus.getDefault().post(new NewStockPreUpdateEvent());
                startActivity(new Intent(this, NewShareQueryActivity.class));
                break;
            case R.id.title_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Subscribers to NewStockUpdateEvent are notified before this screen closes.
        EventBus.getDefault().post(new NewStockUpdateEvent());
        super.onBackPressed();
    }

    private class ResultViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockSubBean> {
        TextView stockNameTV;
        TextView stockMsgTV;
        ImageView stockImg;

        public ResultViewHolder(View view, RecycleBaseAdapter<NewStockSubBean> adapter) {
            super(view, adapter);
            stockNameTV = findView(R.id.tv_stock_result_name);
            stockMsgTV = findView(R.id.tv_stock_result_info);
            stockImg = findView(R.id.iv_stock_status);
        }

        @Override
        protected void update(NewStockSubBean stockBean, int position) {
            String stockName = stockBean.getStockName();
            String stockCode = stockBean.getApplyCode();
            // The code is appended only when a name exists, e.g. name "ABC" and code "370001" give
            // "ABC(370001)"; an empty name blanks the row title.
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName + "(" + stockCode + ")");
            } else {
                stockNameTV.setText("");
            }
            boolean isSuccess = stockBean.isApplySuccess();
            long orderAmount = stockBean.getStockApplyNum();
            // Success shows the green sign and, for 10 units and contract "A1", the text
            // "申购10张委托完成，合同号：A1"; failure shows the red sign and the failure message in red.
            if (isSuccess) {
                stockImg.setImageResource(R.drawable.img_stock_success_sign);
                String orderNo = stockBean.getContractNo();
                stockMsgTV.setText("申购" + orderAmount + "张委托完成，合同号：" + orderNo);
                stockMsgTV.setTextColor(CnvBondResultActivity.this.getResources().getColor(R.color.btn_color_green));
            } else {
                stockImg.setImageResource(R.drawable.img_stock_fail_sign);
                String errorMsg = stockBean.getApplyFailMsg();
                stockMsgTV.setText("申购" + orderAmount + "张委托失败，原因：" + errorMsg);
                stockMsgTV.setTextColor(CnvBondResultActivity.this.getResources().getColor(R.color.text_color_red));
            }
        }
    }
}
