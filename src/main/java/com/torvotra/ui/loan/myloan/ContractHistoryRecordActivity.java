/*
 * Shows the operation history of one loan contract whose id arrives as an intent extra. initData
 * reads the id and sends one request made of NetUtil's common loan-agreement parameters plus that
 * id. The request callbacks post messages, and handleMainMessage turns them into a closed loading
 * dialog and either a filled list or the empty-state layout. Each row is bound by the inner
 * ViewHolder, which maps a string status code to a label and chooses which extra text to show.
 */
package com.torvotra.ui.loan.myloan;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.loan.LoanUtil;
import com.torvotra.ui.loan.bean.ContractHistoryRecord;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContractHistoryRecordActivity extends BaseActivity {

    private static final String TAG = "HistoryApplyList";

    private static final boolean DEBUG = true;

    private static final String EXTRA_PARAM_CONTRACT_ID = "contract_id";

    private static final int EVENT_LOADED_CONTRACT_HISTORY_RECORD = 0x3E9;
    private static final int EVENT_CLOSE_LOADING = 0x3EA;


    /**
     * Starts this screen for one contract. The id is stored under EXTRA_PARAM_CONTRACT_ID, the key
     * initData reads back, so the two must stay in step.
     */
    public static void startMe(Context context, String contractId) {
        Intent intent = new Intent(context, ContractHistoryRecordActivity.class);
        intent.putExtra(EXTRA_PARAM_CONTRACT_ID, contractId);
        context.startActivity(intent);
    }

    private ListView lvContractHistoryRecord;
    private RecycleBaseAdapter<ContractHistoryRecord> mAdapter;

    private LinearLayout llContractHistoryRecordNone;

    private String mContractId;

    /**
     * Receives the messages that the request callbacks post through sendMainMessage. The unchecked
     * cast holds only while the sender puts a List of ContractHistoryRecord in msg.obj.
     */
    @Override
    protected void handleMainMessage(Message msg) {
        switch (msg.what) {
            case EVENT_LOADED_CONTRACT_HISTORY_RECORD: {
                @SuppressWarnings("unchecked")
                List<ContractHistoryRecord> list = (List<ContractHistoryRecord>) msg.obj;
                loadedContractHistoryRecord(list);
                break;
            }
            case EVENT_CLOSE_LOADING:
                dismissLoadingDialog();
                break;
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        setScreenTitle("操作履历");
        registerTitleBack();
    }


    @Override
    public void initView() {
        setContentView(R.layout.act_contract_history_record);

        lvContractHistoryRecord = (ListView) findViewById(R.id.lv_contract_history_record_list);
        // The adapter only creates a holder for each inflated row; the data is bound in
        // ViewHolder.update. Inflating with attachToRoot false leaves attaching the row to the
        // ListView.
        mAdapter = new RecycleBaseAdapter<ContractHistoryRecord>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(
                    ViewGroup parent) {
                View view = LayoutInflater.from(ContractHistoryRecordActivity.this).inflate(
                        R.layout.item_contract_history_record, parent, false);
                return new ViewHolder(view);
            }
        };
        lvContractHistoryRecord.setAdapter(mAdapter);

        llContractHistoryRecordNone = (LinearLayout) findViewById(R.id.ll_contract_history_record_list_none);
    }

    @Override
    public void initData() {
        mContractId = getIntent().getStringExtra(EXTRA_PARAM_CONTRACT_ID);
        // Without a usable contract id there is nothing to request, so the screen shows a toast
        // and closes before any loading dialog opens.
        if (StringUtils.isTrimEmpty(mContractId)) {
            toast("无法加载合约详情!");
            finish();
            return;
        }
        loadContractHistoryRecord();
    }

    /**
     * A null list and an empty list both show the empty layout and leave the adapter's earlier
     * data as it was. Only a non-empty list is handed to the adapter.
     */
    private void loadedContractHistoryRecord(List<ContractHistoryRecord> list) {
        if (list == null || list.isEmpty()) {
            llContractHistoryRecordNone.setVisibility(View.VISIBLE);
            lvContractHistoryRecord.setVisibility(View.GONE);
        } else {
            llContractHistoryRecordNone.setVisibility(View.GONE);
            lvContractHistoryRecord.setVisibility(View.VISIBLE);
            mAdapter.setDataList(list);
        }
    }

    private void loadContractHistoryRecord() {
        // Both callbacks post EVENT_CLOSE_LOADING, which closes the dialog opened here.
        showLoadingDialog();

        JSONObject jsonObject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonObject);

        // A failed put is only logged, and the request is still sent.
        try {
            jsonObject.put("gpzysno", mContractId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "loan/contracthistory", jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int error_code, String error_msg, JSONObject data) {
                // Posting the close message first dismisses the dialog whatever the result code or
                // payload turns out to be.
                sendMainMessage(obtainMessage(EVENT_CLOSE_LOADING));

                // Only a result code of 0 with at least one entry reaches the list. Any other
                // code, a missing array or zero entries falls through to the empty-state call
                // below; for example, code 0 with [] shows the empty layout.
                if (LoanUtil.getResultCode(data) == 0) {
                    JSONArray array = LoanUtil.getResultData(data);
                    if (array != null && array.length() > 0) {
                        List<ContractHistoryRecord> list = ContractHistoryRecord.fromJsonArray(array);
                        sendMainMessage(obtainMessage(EVENT_LOADED_CONTRACT_HISTORY_RECORD, list));
                        return;
                    }
                }
                loadedContractHistoryRecord(null);
            }

            @Override
            public void onRequestFail(String error_msg) {
                // The toast uses the application context, so it does not depend on this activity
                // still being shown.
                Toast.makeText(QuotationApplication.getApp(), error_msg, Toast.LENGTH_SHORT)
                        .show();
                sendMainMessage(obtainMessage(EVENT_CLOSE_LOADING));
                loadedContractHistoryRecord(null);
            }
        });
    }

    /**
     * The row's views are looked up once when the row is inflated and reused each time the
     * ListView recycles that row.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<ContractHistoryRecord> {

        TextView tvName;
        TextView tvStatus;
        TextView tvDate;
        TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) findView(R.id.tv_contract_resume_name);
            tvStatus = (TextView) findView(R.id.tv_contract_resume_status);
            tvDate = (TextView) findView(R.id.tv_contract_resume_date);
            tvDesc = (TextView) findView(R.id.tv_contract_resume_desc);
        }

        @Override
        public void update(ContractHistoryRecord item) {
            tvName.setText(item.getName());

            // Status codes outside 0 to 4, or a null status, leave tvStatus empty.
            String status = item.getStatus();
            tvStatus.setText("");
            if (status != null) {
                if ("0".equals(status)) {
                    tvStatus.setText(getString(com.obdatro.common.R.string.auditing));
                } else if ("1".equals(status)) {
                    tvStatus.setText(getString(com.obdatro.common.R.string.audit_fail));
                } else if ("2".equals(status)) {
                    // For code 2 the order status from the server is shown as is; a null value
                    // leaves the status empty.
                    if (item.getOrderstatus() != null) {
                        tvStatus.setText(item.getOrderstatus());
                    }
                } else if ("3".equals(status)) {
                    tvStatus.setText(getString(com.obdatro.common.R.string.apply_fail));
                } else if ("4".equals(status)) {
                    tvStatus.setText(getString(com.obdatro.common.R.string.audit_cancel));
                }
            }

            tvDate.setText(item.getDate());

            // Statuses 1, 3 and 4 show the server's deal message. Status 2 shows the description
            // instead, unless the row is named 还款申请 or the description is blank; for example,
            // status 2 with name 还款申请 and description "ok" hides the text. Every other case hides
            // tvDesc, so a recycled row never keeps its previous text.
            if ("1".equals(status)
                    || "3".equals(status)
                    || "4".equals(status)) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(item.getDealmsg());
            } else if ("2".equals(status) && !"还款申请".equals(item.getName()) && !StringUtils.isTrimEmpty(item.getDesc())) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(item.getDesc());
            } else {
                tvDesc.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Writes to logcat only while DEBUG is true, as it is declared here.
     */
    private void log(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

}
