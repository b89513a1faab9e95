/*
 * Shows the outcome of a repayment or pledge application. The result type, failure flag and
 * message come from intent extras, set either by the start helpers or by PledgesConfirmActivity,
 * which also passes the updated pledge list. A failed request shows the failure icon and message.
 * A successful repayment shows its message as HTML. Any other type counts the pledges with apply
 * status 1 and lists every pledge with its own status through ApplyListAdapter. The title action
 * and the back key both return to LoanActivity on tab 1.
 */
package com.torvotra.ui.loan.pledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.torvotra.ui.loan.bean.PledgeBean;
import com.torvotra.ui.loan.myloan.LoanActivity;
import com.torvotra.ui.loan.myloan.apply.ProductInfoBean;

import java.util.List;

public class PledgesResultActivity extends BaseFragmentActivity {

    /**
     * 申请结果。
     */
    public static final String EXTRA_RESULT_MSG = "result_msg";
    public static final String EXTRA_RESULT_TYPE = "result_type";
    public static final int TYPE_REFUND = 1; //还款申请
    public static final int TYPE_REPLENISH = 2;//补充质押


    private ImageView iv_status;
    private TextView apppyStatus;
    private TextView apppyInfo;
    private ListView applyList;
    private View view;
    private List<PledgeBean> pledges;
    private ProductInfoBean loan;
    private boolean requestFail;
    private String msg;
    private int type;
    private String failMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pledges_result);
        // A missing extra yields -1, which matches neither known type and selects the generic
        // title.
        this.type = getIntent().getIntExtra(EXTRA_RESULT_TYPE, -1);
        unregisterTitleBack();
        if (this.type == TYPE_REFUND) {
            setScreenTitle("还款申请");
        } else if (this.type == TYPE_REPLENISH) {
            setScreenTitle("补充质押");
        } else {
            setScreenTitle("申请结果");
        }

        setScreenRightText(getString(com.obdatro.common.R.string.success), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PledgesResultActivity.this, LoanActivity.class);
                // CLEAR_TOP brings back an existing LoanActivity in the task and clears the
                // screens above it; reselect_tab asks it for tab 1, and finish closes this screen
                // as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("reselect_tab", 1);
                startActivity(intent);
                finish();
            }
        });

        iv_status = findViewById(R.id.iv_status);
        apppyStatus = findViewById(R.id.tv_apppy_status);
        apppyInfo = findViewById(R.id.tv_apppy_info);
        view = findViewById(R.id.view);
        applyList = findViewById(R.id.lv_apply_list);
        // Only PledgesConfirmActivity puts pledges and the product here; the start helpers leave
        // both null.
        pledges = getIntent().getParcelableArrayListExtra(PledgesConfirmActivity.EXTRA_PLEDGES);
        loan = getIntent().getParcelableExtra("loan_product");
        requestFail = getIntent().getBooleanExtra(PledgesConfirmActivity.EXTRA_REQUEST_FAIL, false);
        msg = getIntent().getStringExtra(EXTRA_RESULT_MSG);
        failMsg = getIntent().getStringExtra(PledgesConfirmActivity.EXTRA_FAIL_MSG);


        // On failure the icon, heading and message are set the same way for every type, and the
        // divider view is hidden.
        if (requestFail) {
            if (this.type == TYPE_REFUND) {
                iv_status.setBackgroundResource(R.drawable.failure);
                apppyStatus.setText("申请失败");
                apppyInfo.setText(msg);
                view.setVisibility(View.GONE);
            } else {
                iv_status.setBackgroundResource(R.drawable.failure);
                apppyStatus.setText("申请失败");
                apppyInfo.setText(msg);
                view.setVisibility(View.GONE);
            }

        } else {
            if (this.type == TYPE_REFUND) {
                iv_status.setBackgroundResource(R.drawable.success);
                apppyStatus.setText("申请完成");
                // Here the repayment message is parsed as HTML, whereas the failure branch shows
                // it as plain text.
                apppyInfo.setText(Html.fromHtml(msg));
                view.setVisibility(View.GONE);
            } else {
                // This loop reads pledges, so any caller reaching this branch must have supplied
                // EXTRA_PLEDGES, as the confirm screen does.
                int successCount = 0;
                for (PledgeBean pledge : pledges) {
                    if (pledge.getApplyStatus() == 1) {
                        successCount += 1;
                    }
                }
                // With no successful pledge, the screen reports failure and hides the summary; the
                // list below still shows each pledge's own status.
                if (successCount == 0) {
                    iv_status.setBackgroundResource(R.drawable.failure);
                    apppyStatus.setText("申请失败");
                    apppyInfo.setVisibility(View.GONE);
                } else {
                    // Summary counts: with 3 pledges and 2 of them at status 1, it reads 3
                    // applications, 2 succeeded and 1 failed.
                    String str = "<BODY>共 " + pledges.size() + "个申请，<FONT COLOR=\"#FF7730d\">" + successCount + "</FONT>个申请成功，<FONT COLOR=\"#f15353\">" + (pledges.size() - successCount) + "</FONT>个申请失败</BODY>";
                    apppyInfo.setText(Html.fromHtml(str));
                }
                // The adapter holds the same list object, so it shows the statuses written by the
                // confirm screen.
                ApplyListAdapter adapter = new ApplyListAdapter(this, pledges);
                applyList.setAdapter(adapter);
            }

        }
    }

    /**
     * 申请结果Adapter
     */
    class ApplyListAdapter extends BaseAdapter {
        private Context context;
        private List<PledgeBean> applyList;

        public ApplyListAdapter(Context context, List<PledgeBean> pledges) {
            this.context = context;
            this.applyList = pledges;
        }

        @Override
        public int getCount() {
            if (applyList != null) {
                return applyList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (applyList != null) {
                return applyList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PledgeBean bean = applyList.get(position);
            ViewHolder holder;
            // Rows are recycled through a ViewHolder stored as the view's tag, so the view lookups
            // run only when a new row is inflated.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_apply_status, null);
                holder = new ViewHolder();
                holder.pledgeName = convertView.findViewById(R.id.tv_pledge_name);
                holder.pledgeCount = convertView.findViewById(R.id.tv_pledge_count);
                holder.status = convertView.findViewById(R.id.tv_pledge_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (bean != null) {
                holder.pledgeName.setText(bean.getStkname());
                holder.pledgeCount.setText(getString(com.obdatro.common.R.string.apply_stock_string, bean.getSelectedCount()));
                // A non-empty deal message always wins. Otherwise status 1 falls back to "代报" and
                // any other status to "申请失败". For a successful pledge, that message is the
                // orderstatus stored by the confirm screen.
                if (bean.getApplyStatus() == 1) {
                    if (!TextUtils.isEmpty(bean.getDealmsg())) {
                        holder.status.setText(bean.getDealmsg());
                    } else {
                        holder.status.setText("代报");
                    }

                } else {
                    if (!TextUtils.isEmpty(bean.getDealmsg())) {
                        holder.status.setText(bean.getDealmsg());
                    } else {
                        holder.status.setText("申请失败");
                    }
                }
            }
            return convertView;
        }

        class ViewHolder {
            //             股票名称
            public TextView pledgeName;
            //             股票数量
            public TextView pledgeCount;
            //             状态
            public TextView status;
        }

    }


    /**
     * Neither helper puts pledges, so they fit the repayment type or a failed request, where the
     * list is never read.
     */
    public static void start(int type, boolean requestFail, String msg, Context context) {
        Intent intent = new Intent(context, PledgesResultActivity.class);
        intent.putExtra(PledgesConfirmActivity.EXTRA_REQUEST_FAIL, requestFail);
        intent.putExtra(EXTRA_RESULT_MSG, msg);
        intent.putExtra(EXTRA_RESULT_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but it also carries a failure message under the confirm screen's
     * key.
     */
    public static void start(int type, boolean requestFail, String msg, String failMsg, Context context) {
        Intent intent = new Intent(context, PledgesResultActivity.class);
        intent.putExtra(PledgesConfirmActivity.EXTRA_REQUEST_FAIL, requestFail);
        intent.putExtra(EXTRA_RESULT_MSG, msg);
        intent.putExtra(PledgesConfirmActivity.EXTRA_FAIL_MSG, failMsg);
        intent.putExtra(EXTRA_RESULT_TYPE, type);
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LoanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("reselect_tab", 1);
        startActivity(intent);
    }
}
