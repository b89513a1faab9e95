/*
 * Shows the user's commission adjustment records in a list and opens a record for change on tap.
 * onCreate builds the adapter first and then calls getData, which posts to trade/getbrokerage and
 * fills the list through setList. Records with STATUS_DEL are dropped. Any empty, failed or
 * non-zero-code response swaps the list and divider for a tip view. When ChangeCommissionActivity
 * returns RESULT_OK for REQ_CODE, the list is loaded again.
 */
package com.torvotra.ui.broker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.commission.ChangeCommissionActivity;
import com.torvotra.ui.commission.ItemData;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 佣金调整历史
 */
public class CommissionHistoryActivity extends BaseFragmentActivity {

    /**
     * Request code for ChangeCommissionActivity; onActivityResult reloads only for this code.
     */
    private final int REQ_CODE = 1;
    private ListView listView;
    private RecycleBaseAdapter<ItemData> adapter;
    private View divider;
    private TextView tvTip;
    /**
     * Holds the filtered records of the last successful load; each load assigns a new list rather
     * than clearing the old one.
     */
    public ArrayList<ItemData> datas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_commission_history);
        setScreenTitle("调佣记录");

        registerTitleBack();

        listView = findViewById(R.id.fragment_commission_history_list);
        divider = findViewById(R.id.listview_divider);
        tvTip = findViewById(R.id.fragment_commission_history_no_data_tip);

        // initList must run before getData, because the response handler passes rows to
        // adapter.setDataList and needs the adapter to exist.
        initList();
        getData();
    }

    private void initList() {
        // The anonymous subclass only supplies row views; the text and colour of each row are
        // bound in ViewHolder.update.
        adapter = new RecycleBaseAdapter<ItemData>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(CommissionHistoryActivity.this).inflate(R.layout.fragment_commission_history_list_item, parent, false);
                return new ViewHolder(view);
            }
        };

        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked ItemData is passed under the key "data", and the result comes back
                // to onActivityResult through REQ_CODE.
                ItemData data = adapter.getItem((int) id);
                Intent intent = new Intent(CommissionHistoryActivity.this, ChangeCommissionActivity.class);
                intent.putExtra("data", data);
                startActivityForResult(intent, REQ_CODE);
            }
        });
    }

    /**
     * Sends only the token added by NetUtil.addToken, so the server picks whose records to return.
     */
    public void getData() {
        JSONObject params = new JSONObject();
        NetUtil.addToken(params);

        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "trade/getbrokerage", params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int requestId, String msg, JSONObject data) {
                // A missing "code" reads as 0 through optInt, so only an explicit non-zero code
                // takes the no-record branch.
                int code = data.optInt("code");
                if (code == 0) {
                    JSONArray jsonArray = data.optJSONArray("data");


                    if (jsonArray != null && jsonArray.length() > 0) {
                        int length = jsonArray.length();
                        datas = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                // Each entry is parsed by round-tripping it through its JSON
                                // string into ItemData; optJSONObject yields null for entries that
                                // are not objects, and those are skipped.
                                ItemData itemData = new Gson().fromJson(jsonObject.toString(), ItemData.class);
                                // Deleted records are dropped, so 3 entries with one STATUS_DEL
                                // give 2 rows; if all are deleted the list is empty and setList
                                // shows the tip.
                                if(itemData.status != ItemData.STATUS_DEL) {
                                    datas.add(itemData);
                                }
                            }
                        }

                        setList(datas);
                    } else {
                        // Every non-success path hides the list, even when rows from an earlier
                        // load were on screen.
                        setNoRecordView(true);

                    }
                } else {
                    setNoRecordView(true);

                }
            }

            @Override
            public void onRequestFail(String msg) {
                setNoRecordView(true);
            }
        });
    }

    private void setList(List<ItemData> list) {
        if (list == null || list.size() <= 0) {
            setNoRecordView(true);
        } else {
            setNoRecordView(false);
            adapter.setDataList(list);
        }
    }

    /**
     * Toggles the divider, the list and the tip together, so exactly one of the list and the tip
     * is visible.
     */
    private void setNoRecordView(boolean isNoRecord) {
        if (isNoRecord) {
            divider.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed change screen leaves the current rows as they are.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            getData();
        }
    }


    /**
     * Binds one ItemData to a row; the views are looked up once, when the holder is created.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<ItemData> {
        private TextView tvTime;
        private TextView tvCommission;
        private TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) findView(R.id.fragment_commission_history_list_item_time);
            tvCommission = (TextView) findView(R.id.fragment_commission_history_list_item_commission);
            tvStatus = (TextView) findView(R.id.fragment_commission_history_list_item_status);
        }

        @Override
        public void update(ItemData data) {
            if (data != null) {
                // All three texts are the server's display strings, so no labels are built locally
                // here, unlike the fragment's adapter.
                tvCommission.setText(data.dsp_commission);
                tvTime.setText(data.request_time);
                tvStatus.setText(data.dsp_status);
                // Colour depends only on status: NEW, USER_AGREE_SERVICE_NOT_PROCESS and any
                // unknown status are blue, BROKER_CANCEL and BROKER_FAIL are gray, and END is
                // green.
                if (data.status == ItemData.STATUS_NEW) {
                    tvStatus.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_blue));
                } else if (data.status == ItemData.STATUS_BROKER_CANCEL) {
                    tvStatus.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_gray_auxiliary));
                } else if (data.status == ItemData.STATUS_USER_AGREE_SERVICE_NOT_PROCESS) {
                    tvStatus.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_blue));
                } else if (data.status == ItemData.STATUS_END) {
                    tvStatus.setTextColor(getResources().getColor(R.color.text_color_green));
                } else if (data.status == ItemData.STATUS_BROKER_FAIL) {
                    tvStatus.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_gray_auxiliary));
                } else {
                    tvStatus.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_blue));
                }
            }
        }
    }
}
