/*
 * Lists the user's past loan applications and lets a row open the matching loan agreement.
 * initData sends a request keyed by the fund id saved in preferences under "capital_fund_id", and
 * the parsed records are posted to handleMainMessage, which fills the list or shows the empty
 * layout. A row whose record has more info gets a button that calls openLoanDetailActivity. That
 * method sends a second request by gpzysno, turns each returned entry into a LoanAgreementBean and
 * posts the list, and the handler then opens LoanDetaiActivity with the first bean.
 */
package com.torvotra.ui.loan.myloan;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.loan.LoanUtil;
import com.torvotra.ui.loan.bean.HistoryApplyRecord;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryApplyListActivity extends BaseActivity {

    private static final String TAG = "HistoryApplyList";
    private static final boolean DEBUG = true;

    /**
     * These codes are matched in handleMainMessage and only need to be distinct within this
     * activity.
     */
    private static final int EVENT_LOAD_HISTORY_APPLY_LIST_DONE = 0x3E9;
    private static final int EVENT_CLOSE_LOADING = 0x3EA;
    private static final int EVENT_OPEN_LOAN_DETAIL = 0x3EB;

    private RecycleBaseAdapter<HistoryApplyRecord> mAdapter;
    private ListView lvHistoryApply;
    private LinearLayout llApplyListNone;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, HistoryApplyListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Does the view work for the three events that the request callbacks post. The unchecked casts
     * rely on each sender: the list-done event carries HistoryApplyRecord items, and the
     * loan-detail event carries LoanAgreementBean items.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMainMessage(Message msg) {
        switch (msg.what) {
            case EVENT_LOAD_HISTORY_APPLY_LIST_DONE: {
                List<HistoryApplyRecord> list = (List<HistoryApplyRecord>) msg.obj;
                // A null or empty list switches to the empty layout. Otherwise the list is shown
                // and the adapter gets the new records.
                if (list == null || list.isEmpty()) {
                    lvHistoryApply.setVisibility(View.GONE);
                    llApplyListNone.setVisibility(View.VISIBLE);
                } else {
                    lvHistoryApply.setVisibility(View.VISIBLE);
                    llApplyListNone.setVisibility(View.GONE);
                    mAdapter.setDataList(list);
                }
                dismissLoadingDialog();
                break;
            }
            case EVENT_CLOSE_LOADING: {
                dismissLoadingDialog();
                break;
            }
            case EVENT_OPEN_LOAN_DETAIL: {
                List<LoanAgreementBean> data = (List<LoanAgreementBean>) msg.obj;
                dismissLoadingDialog();
                // Only the first agreement is opened, even when the response held several. A null
                // or empty list shows a toast instead.
                if (data != null && !data.isEmpty()) {
                    LoanDetaiActivity.startMe(HistoryApplyListActivity.this, data.get(0));
                } else {
                    ToastUtils.Toast(HistoryApplyListActivity.this, "无法找到相关信息.");
                }
                break;
            }
        }


    }

    @Override
    public void initView() {
        setContentView(R.layout.act_loan_history_apply_list);
        lvHistoryApply = (ListView) findViewById(R.id.lv_history_apply_list);
        // Each row is inflated from the apply-record layout and bound in ViewHolder.update.
        mAdapter = new RecycleBaseAdapter<HistoryApplyRecord>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(HistoryApplyListActivity.this).inflate(R.layout.item_loan_history_apply_record, parent, false);
                return new ViewHolder(view);
            }
        };
        lvHistoryApply.setAdapter(mAdapter);
        llApplyListNone = (LinearLayout) findViewById(R.id.ll_history_apply_list_none);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        setScreenTitle("历史申请记录");
        registerTitleBack();
    }

    @Override
    public void initData() {
        loadHistoryApplyList();
    }

    private void loadHistoryApplyList() {
        showLoadingDialog();

        JSONObject object = new JSONObject();
        NetUtil.addLoanAgreementParam(object);
        // A failed put is only logged, and the request is still sent.
        try {
            object.put("fundid", PreferencesUtils
                    .getString(QuotationApplication.getApp(), "capital_fund_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("410637"), object, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int error_code, String error_msg, JSONObject data) {
                // The close message goes out before the result is checked, so every successful
                // callback dismisses the dialog.
                sendMainMessage(obtainMessage(EVENT_CLOSE_LOADING));
                // Only a code of 0 with at least one entry posts
                // EVENT_LOAD_HISTORY_APPLY_LIST_DONE. In every other case the list and the empty
                // layout stay as they were.
                if (LoanUtil.getResultCode(data) == 0) {
                    JSONArray listData = LoanUtil.getResultData(data);
                    if (listData != null && listData.length() > 0) {
                        List<HistoryApplyRecord> list = HistoryApplyRecord.fromJsonArray(listData);
                        sendMainMessage(obtainMessage(EVENT_LOAD_HISTORY_APPLY_LIST_DONE, list));
                    }
                }
            }

            @Override
            public void onRequestFail(String error_msg) {
                Toast.makeText(QuotationApplication.getApp(), error_msg, Toast.LENGTH_SHORT).show();
                sendMainMessage(obtainMessage(EVENT_CLOSE_LOADING));
            }
        });
    }

    /**
     * The row's views are found once when the row is inflated and reused as the ListView recycles
     * the row.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<HistoryApplyRecord> {

        TextView tvTitle;
        TextView tvStatus;
        TextView tvDate;
        TextView tvDetailInfo;
        LinearLayout llFailedCause;
        TextView tvFailedCause;
        Button btnContractDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_loan_apply_title);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_loan_apply_status);
            tvDate = (TextView) itemView.findViewById(R.id.tv_loan_apply_date);
            tvDetailInfo = (TextView) itemView.findViewById(R.id.tv_loan_apply_id_info);
            llFailedCause = (LinearLayout) itemView.findViewById(R.id.ll_loan_apply_failed_cause);
            tvFailedCause = (TextView) itemView.findViewById(R.id.tv_loan_apply_failed_cause);
            btnContractDetail = (Button) itemView.findViewById(R.id.btn_loan_apply_contract_detail);
        }

        @Override
        public void update(final HistoryApplyRecord item) {
            tvTitle.setText(item.getTitle());

            // These are the same status codes as the contract history rows. 0 is auditing, 1 is
            // audit failed, 2 is the order status from the server, 3 is apply failed and 4 is
            // cancelled; other codes leave the status empty.
            String status = String.valueOf(item.getStatus());
            // Clearing the text first keeps a recycled row from showing the previous item's status
            // when the code matches none of the branches.
            tvStatus.setText("");
            if (status != null) {
                if ("0".equals(status)) {
                    tvStatus.setText(getString(com.obdatro.common.R.string.auditing));
                } else if ("1".equals(status)) {
                    tvStatus.setText(getString(com.obdatro.common.R.string.audit_fail));
                } else if ("2".equals(status)) {
                    if (item.getOrderStatus() != null) {
                        tvStatus.setText(item.getOrderStatus());
                    }
                } else if ("3".equals(status)) {
                    tvStatus.setText(getString(com.obdatro.common.R.string.apply_fail));
                } else if ("4".equals(status)) {
                    tvStatus.setText(getString(com.obdatro.common.R.string.audit_cancel));
                }
            }

            tvDate.setText(item.getRequestDate());

            tvDetailInfo.setText(item.getIdInfo());

            // The failure block and the button are each set one way or the other on every bind, so
            // a recycled row never keeps a cause or a button from its previous record.
            if (item.isFailed()) {
                llFailedCause.setVisibility(View.VISIBLE);
                tvFailedCause.setText(item.getFailedCause());
            } else {
                llFailedCause.setVisibility(View.GONE);
            }

            // The listener is replaced on each bind and captures the final item, so a click sends
            // the gpzysno of the record this row currently shows.
            if (item.isMoreInfo()) {
                btnContractDetail.setVisibility(View.VISIBLE);
                btnContractDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到合约详情页面
                        openLoanDetailActivity(item.gpzysno);
                    }
                });
            } else {
                btnContractDetail.setVisibility(View.GONE);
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

    /**
     * Looks up the loan agreement for one application by its gpzysno. The loading dialog opened
     * here is closed by EVENT_CLOSE_LOADING or by the EVENT_OPEN_LOAN_DETAIL handler.
     */
    private void openLoanDetailActivity(String gpzysno) {
        showLoadingDialog();
        JSONObject data = new JSONObject();
        NetUtil.addLoanAgreementParam(data);
        // A failed put is only logged, and the request is still sent.
        try {
            data.put("endflag", "");
            data.put("posstr", "");
            data.put("gpzysno", gpzysno);
        } catch (Exception e) {
            e.printStackTrace();
        }

        QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("410625"), data, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int error_code, String error_msg, JSONObject jsonData) {
                // Code 0 with entries builds the list. Code 0 with no entries only closes the
                // dialog and shows nothing else. Any other code shows the callback's error_msg
                // when it is not empty, then closes the dialog.
                if (LoanUtil.getResultCode(jsonData) == 0) {
                    JSONArray array = LoanUtil.getResultData(jsonData);
                    if (array != null && array.length() > 0) {
                        List<LoanAgreementBean> list = new ArrayList<LoanAgreementBean>();
                        // Each entry is parsed with Gson from its JSON text. productname is then
                        // overwritten with the name LoanUtil derives from producttype and ghdays,
                        // so any productname the server sent is not kept.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.optJSONObject(i);
                            LoanAgreementBean bean = new Gson().fromJson(json.toString(), LoanAgreementBean.class);
                            bean.productname = LoanUtil.getProductName(bean.producttype, bean.ghdays);
                            list.add(bean);
                        }
                        // No EVENT_CLOSE_LOADING follows this message, because the
                        // EVENT_OPEN_LOAN_DETAIL handler dismisses the dialog itself.
                        Message msg = new Message();
                        msg.what = EVENT_OPEN_LOAN_DETAIL;
                        msg.obj = list;
                        sendMainMessage(msg);
                    } else {
                        sendMainMessage(obtainMessage(EVENT_CLOSE_LOADING));
                    }
                } else {
                    if (StringUtils.isNotEmpty(error_msg)) {
                        ToastUtils.Toast(HistoryApplyListActivity.this, error_msg);
                    }
                    sendMainMessage(obtainMessage(EVENT_CLOSE_LOADING));
                }
            }

            @Override
            public void onRequestFail(String error_msg) {
                // On a network failure the error text is shown and the dialog closes, and no
                // detail screen opens.
                ToastUtils.Toast(HistoryApplyListActivity.this, error_msg);
                sendMainMessage(obtainMessage(EVENT_CLOSE_LOADING));
            }
        });
    }
}
