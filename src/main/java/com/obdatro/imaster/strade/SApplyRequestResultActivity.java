/*
 * Shows a list of subscription or enquiry results that another screen passes in. open() packs a
 * parcelable list and a mode flag into an Intent. onCreate reads them back, sets the title, button
 * label and enquiry-feedback tip for that mode, and gives the list to a recycling adapter whose
 * ResultViewHolder draws each entry as a success or a failure. The list and mode are read once in
 * onCreate and are not refreshed afterwards; the one action, the record button, opens the
 * today's-entrust screen.
 */
package com.obdatro.imaster.strade;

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
 * 申购结果列表界面
 */
public class SApplyRequestResultActivity extends BaseFragmentActivity implements View.OnClickListener{
    private BaseTitle title;
    private InScrollViewListView resultListView;    //申购结果列表
    private Button queryBtn;                        //查询记录
    private TextView inquiryTV;                     //询价反馈提示

    private RecycleBaseAdapter<SNewStockBean> resultAdapter;
    private List<SNewStockBean> stockList;
    /**
     * Mode taken from the Intent; a value outside 0 to 2 matches no switch case, so the title,
     * button text and tip visibility stay as the layout defines them.
     */
    private int type;  // 0-网下询价 1-网下询价(不显示询价反馈) 2-新股申购

    /**
     * 打开申购结果界面
     * @param context
     * @param dataList 结果列表
     * @param type 0-网下询价 1-网下询价(不显示询价反馈) 2-新股申购
     */
    public static void open(Context context, ArrayList<SNewStockBean> dataList, int type) {
        // A null context makes open do nothing instead of failing.
        if (context != null) {
            Intent intent = new Intent(context, SApplyRequestResultActivity.class);
            // The key "resultList" must match the one read in onCreate, and
            // putParcelableArrayListExtra requires SNewStockBean to be Parcelable.
            intent.putParcelableArrayListExtra("resultList", dataList);
            intent.putExtra("type", type);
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

        // The adapter starts with no data; each new row inflates item_stock_result and is bound to
        // a ResultViewHolder that belongs to this adapter.
        resultAdapter = new RecycleBaseAdapter<SNewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(SApplyRequestResultActivity.this).inflate(R.layout.item_stock_result, parent, false);
                return new ResultViewHolder(view, this);
            }
        };
        resultListView.setAdapter(resultAdapter);

        Intent intent = getIntent();
        if(intent != null){
            // If the extra is missing, the mode falls back to 0, the enquiry mode that shows the
            // feedback tip.
            type = intent.getIntExtra("type", 0);
            switch (type){
                case 0: //网下询价结果
                    title.setTitleContent("网下询价");
                    queryBtn.setText("查看询价记录");
                    inquiryTV.setVisibility(View.VISIBLE);
                    break;
                case 1: //网下询价结果，不显示询价反馈
                    title.setTitleContent("网下询价");
                    queryBtn.setText("查看询价记录");
                    inquiryTV.setVisibility(View.GONE);
                    break;
                case 2: //新股申购结果
                    title.setTitleContent("新股申购");
                    queryBtn.setText("查看申购记录");
                    inquiryTV.setVisibility(View.GONE);
                    break;
            }
            // When the extra is absent, stockList stays null.
            stockList = intent.getParcelableArrayListExtra("resultList");
        }
        // A null or empty list is never handed to the adapter, so the list shows no rows.
        if(stockList != null && stockList.size() > 0){
            resultAdapter.setDataList(stockList);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Every mode opens the same screen; only the button label set in onCreate differs between
        // modes.
        if (v.getId() == R.id.btn_query_record){ //查看记录
            STodayEntrustActivity.open(this);
        }
    }


    /**
     * Looks up the three row views once in the constructor and rewrites all of them on every
     * update, so a recycled row never keeps an earlier entry's icon, text or colour.
     */
    private class ResultViewHolder extends RecycleBaseAdapter.RecycleViewHolder<SNewStockBean> {
        TextView stockNameTV, stockMsgTV;
        ImageView stockImg;

        public ResultViewHolder(View convertView, RecycleBaseAdapter<SNewStockBean> adapter) {
            super(convertView, adapter);
            stockNameTV = (TextView) findView(R.id.tv_stock_result_name);
            stockMsgTV = (TextView) findView(R.id.tv_stock_result_info);
            stockImg = (ImageView) findView(R.id.iv_stock_status);
        }

        @Override
        protected void update(SNewStockBean data, int position) {
            String name = data.getXsbName();
            String code = data.getXsbCode();
            // The code is appended only when the name is non-empty, so name "ABC" with code
            // "123456" shows "ABC(123456)", while an empty name blanks the line even if a code
            // exists.
            if(StringUtils.isNotEmpty(name)) {
                stockNameTV.setText(name + "(" + code + ")");
            } else {
                stockNameTV.setText("");
            }
            boolean success = data.isApplySuccess();
            String num = data.getApplyNum();
            // Success shows the success icon and green text with the contract number; failure
            // shows the fail icon and red text with the failure reason.
            if(success){
                stockImg.setImageResource(R.drawable.img_stock_success_sign);
                String contractNo = data.getContractNo();
                String sinfo =  "申购"+num +"股委托完成，合同号："+contractNo;
                stockMsgTV.setText(sinfo);
                stockMsgTV.setTextColor(getResources().getColor(R.color.btn_color_green));
            } else {
                stockImg.setImageResource(R.drawable.img_stock_fail_sign);
                String reason = data.getFailReason();
                String sinfo =  "申购"+num +"股委托失败，原因："+reason;
                stockMsgTV.setText(sinfo);
                stockMsgTV.setTextColor(getResources().getColor(R.color.text_color_red));
            }
        }
    }


}
