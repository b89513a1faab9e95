/*
 * Shows the outcome of a batch of new-share subscriptions handed over by another screen. open
 * packs the beans and the isCDRResult flag into the intent under "resultList" and "cdrResult", and
 * onCreate reads them back under the same keys. Each row shows a success or failure sign with a
 * message. Leaving posts an EventBus event that depends on how the user leaves: the query button
 * posts NewStockPreUpdateEvent and opens NewShareQueryActivity, while going back posts
 * NewStockUpdateEvent.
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
import com.obdatro.imaster.event.NewStockUpdateEvent;
import com.obdatro.imaster.trade.newStock.beans.NewStockSubBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewShareCDRResultActivity extends BaseFragmentActivity implements View.OnClickListener {

    private InScrollViewListView resultListView;
    private Button queryBtn;

    private RecycleBaseAdapter<NewStockSubBean> resultAdapter;
    private List<NewStockSubBean> stockList;

    /**
     * Read from the intent in onCreate before any data reaches the adapter, so rows see the final
     * value. It stays false when the extra is absent.
     */
    private boolean isCDRResult;

    /**
     * Does nothing when context is null. The beans travel as a Parcelable list, which onCreate
     * reads back with getParcelableArrayListExtra.
     */
    public static void open(Context context, ArrayList<NewStockSubBean> beans, boolean isCDRResult) {
        if (context == null) return;
        Intent intent = new Intent(context, NewShareCDRResultActivity.class);
        intent.putExtra("cdrResult", isCDRResult);
        intent.putParcelableArrayListExtra("resultList", beans);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_cdr_result);
        registerTitleBack(this);
        setScreenTitle("申购结果");
        resultListView = (InScrollViewListView) findViewById(R.id.list_new_stock_result);
        queryBtn = (Button) findViewById(R.id.btn_query_record);
        queryBtn.setOnClickListener(this);
        resultAdapter = new RecycleBaseAdapter<NewStockSubBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(NewShareCDRResultActivity.this).inflate(R.layout.item_stock_result, parent, false);
                return new ResultViewHolder(view, this);
            }
        };
        resultListView.setAdapter(resultAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            stockList = intent.getParcelableArrayListExtra("resultList");
            isCDRResult = intent.getBooleanExtra("cdrResult", false);
        }

        // With a null or empty list the adapter is never given data.
        if (stockList != null && stockList.size() > 0) {
            resultAdapter.setDataList(stockList);
            resultAdapter.notifyDataSetChanged();
        }
    }

    private class ResultViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockSubBean> {
        TextView stockNameTV = (TextView) findView(R.id.tv_stock_result_name);
        TextView stockMsgTV = (TextView) findView(R.id.tv_stock_result_info);
        ImageView stockImg = (ImageView) findView(R.id.iv_stock_status);

        public ResultViewHolder(View itemView, RecycleBaseAdapter<NewStockSubBean> adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void update(NewStockSubBean data, int position) {
            String stockName = data.getStockName();
            String applyCode = data.getApplyCode();
            // The code is appended only when a name is present, so a row with a code but no name
            // shows a blank title. A null code prints as "null" through string concatenation.
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName + "(" + applyCode + ")");
            } else {
                stockNameTV.setText("");
            }
            boolean isSuccess = data.isApplySuccess();
            long stockNum = data.getStockApplyNum();
            // Success rows get the success sign, a message with the declared share count and the
            // contract number, and green text. Failure rows get the fail sign, a message with the
            // failure reason, and red text.
            if (isSuccess) {
                stockImg.setImageResource(R.drawable.img_stock_success_sign);
                String protocolNum = data.getContractNo();
                if (isCDRResult) {
                    stockMsgTV.setText("询价股票(" + applyCode + "）申报" + stockNum + "股委托完成，合同号：" + protocolNum);
                } else if (data.isTechCDR()) {
                    stockMsgTV.setText("询价股票(" + applyCode + "）申报" + stockNum + "股委托完成，合同号：" + protocolNum);
                } else {
                    stockMsgTV.setText("询价股票(" + applyCode + "）申报" + stockNum + "股委托完成，合同号：" + protocolNum);
                }

                stockMsgTV.setTextColor(getResources().getColor(R.color.btn_color_green));
            } else {
                stockImg.setImageResource(R.drawable.img_stock_fail_sign);
                String applyFailMsg = data.getApplyFailMsg();
                if (isCDRResult) {
                    stockMsgTV.setText("询价股票(" + applyCode + "）申报" + stockNum + "股委托失败，原因：" + applyFailMsg);
                } else if (data.isTechCDR()) {
                    stockMsgTV.setText("询价股票(" + applyCode + "）申报" + stockNum + "股委托失败，原因：" + applyFailMsg);
                } else {
                    stockMsgTV.setText("询价股票(" + applyCode + "）申报" + stockNum + "股委托失败，原因：" + applyFailMsg);
                }
                stockMsgTV.setTextColor(getResources().getColor(R.color.text_color_red));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query_record:
                // The activity finishes and posts NewStockPreUpdateEvent before opening the query
                // screen. This path does not go through onBackPressed, so it posts no
                // NewStockUpdateEvent.
                finish();
                EventBus.getDefault().post(new NewStockPreUpdateEvent());
                startActivity(new Intent(NewShareCDRResultActivity.this, NewShareQueryActivity.class));
                break;
            // The title back button goes through onBackPressed, so it posts the same update event
            // as the system back key.
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posted before the activity closes, so subscribers receive it whether the system back key
        // or the title back button was used.
        EventBus.getDefault().post(new NewStockUpdateEvent());
        super.onBackPressed();
    }
}
