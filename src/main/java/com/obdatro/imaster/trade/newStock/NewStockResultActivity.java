/*
 * Shows the result of each new-stock subscription order in a list of NewStockSubBean items passed
 * in under "resultList". A boolean credit flag under KEY_TYPE_FROM changes the screen: it adds a
 * credit-account subtitle and a tip, and it turns the bottom button into a plain dismiss instead
 * of a link to the subscription record query. Every exit through onBackPressed posts
 * NewStockUpdateEvent first, so listeners can refresh their new-stock data after orders are
 * placed.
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
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.event.NewStockUpdateEvent;
import com.obdatro.imaster.trade.newStock.beans.NewStockSubBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewStockResultActivity extends BaseFragmentActivity implements View.OnClickListener {

    private Button queryBtn;
    private InScrollViewListView resultListView;
    private RecycleBaseAdapter<NewStockSubBean> resultAdapter;

    private List<NewStockSubBean> stockList;

    /**
     * Defaults to the non-credit screen.
     */
    public static void open(Context context, ArrayList<NewStockSubBean> newStockSubBeen) {
        open(context, newStockSubBeen, false);
    }

    public static void open(Context context, ArrayList<NewStockSubBean> newStockSubBeen, boolean isCreditType) {
        // A null context is ignored without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewStockResultActivity.class);
        intent.putParcelableArrayListExtra("resultList", newStockSubBeen);
        intent.putExtra(KEY_TYPE_FROM, isCreditType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_stock_result);

        CTradeTitleView tradeTitleView = (CTradeTitleView) findViewById(R.id.title);
        tradeTitleView.setTitleContent("申购结果");

        if (isFromCredit()) {
            String creditFundId = AccountInfoUtil.getCreditFundId(this);
            // The subtitle appears only when a credit fund ID is stored, formatted by
            // StringUtils.getStarCust; the tip is shown in credit mode either way.
            if (StringUtils.isNotEmpty(creditFundId)) {
                tradeTitleView.showSubTitle("信用账户(" + StringUtils.getStarCust(creditFundId) + ")");
            }
            findViewById(R.id.tv_tips).setVisibility(View.VISIBLE);
        }

        // The title's left button calls onBackPressedSupport rather than this class's
        // onBackPressed.
        tradeTitleView.setLeftOnClickListener(v->onBackPressedSupport());

        resultListView = (InScrollViewListView) findViewById(R.id.list_new_stock_result);
        queryBtn = (Button) findViewById(R.id.btn_query_record);
        queryBtn.setOnClickListener(this);

        resultAdapter = new RecycleBaseAdapter<NewStockSubBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(NewStockResultActivity.this).inflate(R.layout.item_stock_result, parent, false);
                return new ResultViewHolder(view, this);
            }
        };
        resultListView.setAdapter(resultAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            stockList = intent.getParcelableArrayListExtra("resultList");
            // The button label follows the mode: "我知道了" dismisses in credit mode, and "查看申购记录"
            // opens the record query otherwise.
            String query = isFromCredit() ? "我知道了" : "查看申购记录";
            queryBtn.setText(query);
        }

        // A missing or empty list leaves the adapter with no rows.
        if (stockList != null && stockList.size() > 0) {
            resultAdapter.setDataList(stockList);
            resultAdapter.notifyDataSetChanged();
        }
    }

    private boolean isFromCredit() {
        // Returns false when there is no intent or no extra.
        return getIntent() != null && getIntent().getBooleanExtra(KEY_TYPE_FROM, false);
    }

    private static final String KEY_TYPE_FROM = "key_type_from";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query_record:
                if (isFromCredit()) {
                    // Leaving through onBackPressed rather than finish makes sure the update event
                    // is posted.
                    onBackPressed();
                } else {
                    Intent intent1 = new Intent(this, NewShareQueryActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posted before super so subscribers get it while this screen is still finishing.
        EventBus.getDefault().post(new NewStockUpdateEvent());
        super.onBackPressed();
    }

    private class ResultViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockSubBean> {

        TextView stockNameTV;
        TextView stockMsgTV;
        ImageView stockImg;

        public ResultViewHolder(View itemView, RecycleBaseAdapter<NewStockSubBean> mAdapter) {
            super(itemView, mAdapter);
            stockNameTV = (TextView) findView(R.id.tv_stock_result_name);
            stockMsgTV = (TextView) findView(R.id.tv_stock_result_info);
            stockImg = (ImageView) findView(R.id.iv_stock_status);
        }

        @Override
        protected void update(NewStockSubBean data, int pos) {
            String stockName = data.getStockName();
            String stockCode = data.getApplyCode();
            // The code is shown in brackets only when a name exists; an empty name clears the
            // text.
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName + "(" + stockCode + ")");
            } else {
                stockNameTV.setText("");
            }

            boolean applySuccess = data.isApplySuccess();
            // The amount and unit come from the bean; for example, 1000 and a unit of 股 give
            // "申购1000股" at the start of either message.
            long stockAVGrice = data.getStockApplyNum();
            String displayUnit = data.getDisplayUnit();
            // Success shows the contract number in green; failure shows the server's failure
            // message in red with the same amount prefix.
            if (applySuccess) {
                stockImg.setImageResource(R.drawable.img_stock_success_sign);
                String contractNo = data.getContractNo();
                String msg = "申购" + stockAVGrice + displayUnit + "委托完成，合同号：" + contractNo;
                stockMsgTV.setText(msg);
                stockMsgTV.setTextColor(getResources().getColor(R.color.btn_color_green));
            } else {
                stockImg.setImageResource(R.drawable.img_stock_fail_sign);
                String applyFailMsg = data.getApplyFailMsg();
                String msg = "申购" + stockAVGrice + displayUnit + "委托失败，原因：" + applyFailMsg;
                stockMsgTV.setText(msg);
                stockMsgTV.setTextColor(getResources().getColor(R.color.text_color_red));
            }
        }
    }

}
