/*
 * Displays the per-stock outcome of a batch of offline price inquiries or new-stock subscriptions,
 * and links to the matching record screen. Callers go through open, which packs the result beans,
 * a mode type and a credit flag into the intent. onCreate reads them back, sets the title, button
 * label and tip visibility by mode, and hands the list to an adapter whose holders render success
 * or failure lines. The query button then opens the normal or the credit entrust screen, chosen by
 * that flag.
 */
package com.obdatro.imaster.bjtrade;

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
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网下询价/新股申购
 * 申购结果统计页
 */

public class BjApplyRequestResultActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Button queryBtn;
    private TextView inquiryTV;
    private InScrollViewListView resultListView;
    private RecycleBaseAdapter<BjNewStockBean> resultAdapter;

    private List<BjNewStockBean> stockList;

    private BaseTitle title;

    // 0、1 询价， 2 申购
    private int type;
    private boolean fromCredit = false;

    /**
     * The extra keys written here must match those onCreate reads back; with a null context
     * nothing is started.
     */
    public static void open(Context context, ArrayList<BjNewStockBean> stockBeans,int type, boolean fromCredit) {
        if(context!=null){
            Intent intent = new Intent(context, BjApplyRequestResultActivity.class);
            intent.putParcelableArrayListExtra("resultList", stockBeans);
            intent.putExtra("type", type);
            intent.putExtra("fromCredit", fromCredit);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsb_stock_result);
        queryBtn = (Button) findViewById(R.id.btn_query_record);
        inquiryTV = (TextView) findViewById(R.id.tv_inquiry_tip);
        resultListView = (InScrollViewListView) findViewById(R.id.list_xsb_stock_result);
        title = (BaseTitle) findViewById(R.id.title);

        queryBtn.setOnClickListener(this);
        registerTitleBack();

        // Each row is inflated from item_stock_result and bound by ResultViewHolder, an inner
        // class, so rows see the activity's current type.
        resultAdapter = new RecycleBaseAdapter<BjNewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(BjApplyRequestResultActivity.this).inflate(R.layout.item_stock_result, parent, false);
                return new ResultViewHolder(view, this);
            }
        };

        resultListView.setAdapter(resultAdapter);
        
        Intent intent = getIntent();
        if (intent != null) {

            // A missing extra defaults to 0. Types 0 and 1 share the inquiry title and button text
            // and differ only in whether the inquiry tip is visible; type 2 switches to
            // subscription wording. Any value outside 0 to 2 matches no case and leaves the
            // layout's own texts.
            type = intent.getIntExtra("type", 0);
            switch (type) {
                case 0:
                    title.setTitleContent("网下询价");
                    queryBtn.setText("查看询价记录");
                    inquiryTV.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    title.setTitleContent("网下询价");
                    queryBtn.setText("查看询价记录");
                    inquiryTV.setVisibility(View.GONE);
                    break;
                case 2:
                    title.setTitleContent("新股申购");
                    queryBtn.setText("查看申购记录");
                    inquiryTV.setVisibility(View.GONE);
                    break;
            }

            stockList = intent.getParcelableArrayListExtra("resultList");
            fromCredit = intent.getBooleanExtra("fromCredit",false);
        }
        // A null or empty list leaves the adapter without data, so no rows are shown.
        if (stockList != null && stockList.size() > 0) {
            resultAdapter.setDataList(stockList);
            resultAdapter.notifyDataSetChanged();
        }
    }


    private class ResultViewHolder extends RecycleBaseAdapter.RecycleViewHolder<BjNewStockBean> {
        TextView stockNameTV, stockMsgTV;
        ImageView stockImg;
        public ResultViewHolder(View itemView, RecycleBaseAdapter<BjNewStockBean> adapter) {
            super(itemView, adapter);
            stockNameTV = (TextView) findView(R.id.tv_stock_result_name);
            stockMsgTV = (TextView) findView(R.id.tv_stock_result_info);
            stockImg = (ImageView) findView(R.id.iv_stock_status);
        }
        @Override
        protected void update(BjNewStockBean newStock, int position) {
            String name = newStock.getXsbName();
            String code = newStock.getXsbCode();
            // The line reads "name(code)" only when the name is non-empty; an empty name clears
            // the line even when a code exists.
            if(StringUtils.isNotEmpty(name)){
                stockNameTV.setText(name+"("+code+")");
            }else{
                stockNameTV.setText("");
            }
            boolean isSuccess = newStock.isApplySuccess();
            String applyNum = newStock.getApplyNum();
            // The verb is 申购 for type 2 and 询价 for every other type. For example, type 2 with code
            // 430001 and applyNum 100 on success gives "申购股票(430001）申报100股委托完成，合同号：" followed by
            // the contract number.
            String str = "询价";
            if (isSuccess) {
                stockImg.setImageResource(R.drawable.img_stock_success_sign);
                String contractNo = newStock.getContractNo();
                stockMsgTV.setText((type==2? "申购" : str) + "股票("+code+"）申报"+applyNum+"股委托完成，合同号："+contractNo);
                stockMsgTV.setTextColor(getResources().getColor(R.color.btn_color_green));
            } else {
                // Failure rows use the fail icon, red text and the bean's failure reason in place
                // of the contract number.
                stockImg.setImageResource(R.drawable.img_stock_fail_sign);
                String failMsg = newStock.getFailReason();
                stockMsgTV.setText((type==2? "申购" : str) + "股票("+code+"）申报"+applyNum+"股委托失败，原因：" + failMsg);
                stockMsgTV.setTextColor(getResources().getColor(R.color.text_color_red));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_query_record) {
            // fromCredit comes from the intent read in onCreate, so the credit entrust screen
            // opens only when open was called with true.
            if (!fromCredit) {
                BjTodayEntrustActivity.open(this);
            } else {
                CreditBjTodayEntrustActivity.start(this);
            }
        }
    }

}
