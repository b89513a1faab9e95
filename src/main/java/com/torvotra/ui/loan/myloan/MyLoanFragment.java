/*
 * Shows the user's loan summary and list of loan agreements, and opens related screens.
 * onCreateView wires three buttons that open DelegationActivity with entranceType 0, 1 or 2 and
 * sets up a swipe-menu list. It then starts two requests: getTotalLoan for the total and available
 * amounts, and getLoanData for the agreements. Both network callbacks pass their parsed results to
 * uiHandler as Message objects, and handleMessage updates the text views, the shared
 * allLoanAgreementList and the loading dialog. The adapter holds a reference to that same list, so
 * its contents plus notifyDataSetChanged decide which rows show.
 */
package com.torvotra.ui.loan.myloan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.obdatro.common.R;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.ui.loan.LoanUtil;
import com.torvotra.ui.loan.bean.LoanAgreementBean;
import com.torvotra.ui.loan.myloan.delegation.DelegationActivity;
import com.torvotra.ui.loan.pledge.PledgeReplenishActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的融资
 */
public class MyLoanFragment extends Fragment {
    /**
     * Message codes for uiHandler: MSG_LOAN_DATA carries a List<LoanAgreementBean> in msg.obj, and
     * MSG_LOAN_AMOUNT_DATA carries a UserLoanAmount.
     */
    public static final int MSG_LOAN_DATA = 1;
    public static final int MSG_LOAN_AMOUNT_DATA = 2;

    /**
     * Sent as empty messages; MSG_CLOSE_LOADING dismisses progressDlg if it is showing.
     */
    public final static int MSG_SHOW_LOADING = 100;
    public final static int MSG_CLOSE_LOADING = 101;
    private View btnApplyToday;
    private View btnApplyHis;
    private View btnEndContract;
    private TextView tvTotalLoan;
    private TextView tvDoLoan;
    private TextView tvAlarmCount;
    private ProgressDlg progressDlg;
    private SwipeMenuListView listView;
    private LoanAdapter adapter;
    /**
     * Shared with LoanAdapter by reference; handleMessage refills it in place rather than
     * replacing it.
     */
    private List<LoanAgreementBean> allLoanAgreementList = new ArrayList<>();
    /**
     * Sent as the posstr parameter in every getLoanData request.
     */
    private String posstr;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment, normally the main thread; all view updates from the request callbacks go
     * through it.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAN_AMOUNT_DATA:
                    UserLoanAmount userLoanAmount = (UserLoanAmount) msg.obj;
                    tvTotalLoan.setText("￥" + Arith.valueOfMoney(userLoanAmount.totalamt));
                    // The amount in use is total minus available. For example, totalamt 10000 and
                    // avlamt 2500 give 7500, formatted by Arith.valueOfMoney; the total line gets
                    // a ￥ prefix and this one does not.
                    tvDoLoan.setText(Arith.valueOfMoney(userLoanAmount.totalamt - userLoanAmount.avlamt));
                    break;
                case MSG_LOAN_DATA:
                    List<LoanAgreementBean> loanAgreementList = (List<LoanAgreementBean>) msg.obj;
                    // Cleared and refilled rather than reassigned so the adapter, which holds this
                    // same list, sees the new rows; setData then points the adapter at the same
                    // list again.
                    allLoanAgreementList.clear();
                    allLoanAgreementList.addAll(loanAgreementList);
                    adapter.setData(allLoanAgreementList);
                    adapter.notifyDataSetChanged();
                    if (progressDlg != null && progressDlg.isShowing())
                        progressDlg.dismiss();


                    // The counter is hidden when no agreement is in alarm; otherwise it shows the
                    // count, so 2 gives (有2条预警合约).
                    int alarmCount = getAlarmCount(loanAgreementList);
                    if (alarmCount == 0) {
                        tvAlarmCount.setVisibility(View.GONE);
                    } else {
                        tvAlarmCount.setVisibility(View.VISIBLE);
                        tvAlarmCount.setText("(有" + alarmCount + "条预警合约)");
                    }
                    break;
                case MSG_CLOSE_LOADING:
                    if (progressDlg != null && progressDlg.isShowing())
                        progressDlg.dismiss();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each time the view is created the buttons are rebound and both requests are sent again,
        // because getTotalLoan and getLoanData are called at the end of this method.
        View root = inflater.inflate(com.obdatro.imaster.R.layout.fragment_my_loan, container, false);
        tvTotalLoan = root.findViewById(com.obdatro.imaster.R.id.fragmengt_my_loan_tv_my_total_loan);
        tvDoLoan = root.findViewById(com.obdatro.imaster.R.id.fragmengt_my_loan_tv_my_do_total_loan);
        tvAlarmCount = root.findViewById(com.obdatro.imaster.R.id.fm_my_loan_tv_alarm_count);

        btnApplyToday = root.findViewById(com.obdatro.imaster.R.id.fm_my_loan_apply_today);
        btnApplyToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DelegationActivity.class);
                Bundle bundle = new Bundle();
                // The three buttons differ only in the entranceType extra: 0 here, 1 for
                // btnApplyHis and 2 for btnEndContract.
                bundle.putInt("entranceType", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        btnApplyHis = root.findViewById(com.obdatro.imaster.R.id.fm_my_loan_apply_his);
        btnApplyHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DelegationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("entranceType", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        btnEndContract = root.findViewById(com.obdatro.imaster.R.id.fm_my_loan_contract_end);
        btnEndContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DelegationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("entranceType", 2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        listView = (SwipeMenuListView) root.findViewById(com.obdatro.imaster.R.id.fragment_my_loan_listview);
        adapter = new LoanAdapter(getActivity(), allLoanAgreementList);
        listView.setAdapter(adapter);
        // creator builds the two swipe buttons for each row, and the order it adds them in sets
        // the index passed to onMenuItemClick.
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                LoanAgreementBean agreementBean = (LoanAgreementBean) adapter.getItem(position);
                // Index 0 is the first item added by creator and index 1 the second. Index 0 sends
                // the agreement to PledgeReplenishActivity under the extra key lona_contract;
                // index 1 passes it to LoanDetailActivity2.startMe.
                if (index == 0) {
                    Intent intent = new Intent(getActivity(), PledgeReplenishActivity.class);
                    intent.putExtra("lona_contract", agreementBean);
                    getActivity().startActivity(intent);

                } else if (index == 1) {
                    LoanDetailActivity2.startMe(getActivity(), agreementBean);
                }
                // Returning false lets SwipeMenuListView close the open menu after the click.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoanAgreementBean agreementBean = (LoanAgreementBean) adapter.getItem(position);
                // A plain row tap opens the same detail screen as the second swipe button.
                LoanDetailActivity2.startMe(getActivity(), agreementBean);
            }
        });
        getTotalLoan();
        getLoanData(false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * 总融资属性
     */
    private void getTotalLoan() {
        JSONObject jsonObject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonObject);
        // The total and available amounts come from the second element of data, which is itself an
        // array whose first object is parsed.
        QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("410624"), jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String errMsg, JSONObject json) {
                // On a non-zero code the server message is toasted if present and the loading
                // dialog is closed; the amounts keep their previous text.
                if (errorCode != 0) {
                    if (StringUtils.isNotEmpty(errMsg)) {
                        ToastUtils.Toast(getActivity(), errMsg);
                    }
                    uiHandler.sendEmptyMessage(MSG_CLOSE_LOADING);
                    return;
                }
                if (null == json) {
                    return;
                }
                JSONArray array = json.optJSONArray("data");
                // Fewer than two elements means there is no amount entry, so a no-data toast is
                // shown instead; for example, a data array of length 1 stops here.
                if (array == null || array.length() <= 1) {
                    ToastUtils.Toast(getActivity(), "暂无数据");
                    return;
                }
                JSONArray array1 = array.optJSONArray(1);
                if (array1 == null || array1.length() <= 0) return;
                JSONObject object = array1.optJSONObject(0);
                // Gson maps the keys orgid, custid, totalamt and avlamt onto UserLoanAmount;
                // absent numeric keys leave the fields at 0.
                UserLoanAmount userLoanAmount = new Gson().fromJson(object.toString(), UserLoanAmount.class);
                // The result is posted rather than applied directly, so the text views are updated
                // inside handleMessage on the handler's thread.
                Message message = new Message();
                message.obj = userLoanAmount;
                message.what = MSG_LOAN_AMOUNT_DATA;
                uiHandler.sendMessage(message);


            }

            @Override
            public void onRequestFail(String errMsg) {
                ToastUtils.Toast(getActivity(), errMsg);
                uiHandler.sendEmptyMessage(MSG_CLOSE_LOADING);
            }
        });
    }

    /**
     * 我的融资数据
     *
     * @param needRefresh 为false时在加载过程中显示loading
     */
    public void getLoanData(boolean needRefresh) {
        // When needRefresh is true no dialog is created. When it is false, progressDlg is replaced
        // by a new dialog that stays up until MSG_CLOSE_LOADING or MSG_LOAN_DATA dismisses it.
        if (!needRefresh) {
            progressDlg = new ProgressDlg(getActivity());
            progressDlg.setMessage("加载中...");
            progressDlg.show();
        }
        uiHandler.sendEmptyMessage(MSG_SHOW_LOADING);
        JSONObject jsonObject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonObject);
        try {
            // endflag is sent as "0" on every call; a failed put is only logged, so the request
            // still goes out.
            jsonObject.put("endflag", "0");
            jsonObject.put("posstr", posstr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("410625"), jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String errMsg, JSONObject json) {
                // Sent before the result is checked, so both success and error codes end the
                // loading state.
                uiHandler.sendEmptyMessage(MSG_CLOSE_LOADING);
                // Here LoanUtil reads the result code and data array from json. getTotalLoan
                // instead uses the callback's errorCode and the data key directly.
                if (LoanUtil.getResultCode(json) == 0) {
                    JSONArray array = LoanUtil.getResultData(json);
                    // An empty or missing array sends no MSG_LOAN_DATA, so the list keeps its
                    // previous rows and the alarm counter is not updated.
                    if (array != null && array.length() > 0) {
                        List<LoanAgreementBean> loanAgreementList = new ArrayList<> ();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            // Each element is parsed on its own so that opertime can be rewritten
                            // by LoanUtil.parseTimeToString before display.
                            LoanAgreementBean agreementBean = new Gson().fromJson(object.toString(), LoanAgreementBean.class);
                            agreementBean.opertime = LoanUtil.parseTimeToString(agreementBean.opertime);
                            loanAgreementList.add(agreementBean);
                        }
                        Message message = new Message();
                        message.what = MSG_LOAN_DATA;
                        message.obj = loanAgreementList;
                        uiHandler.sendMessage(message);
                    }
                } else {
                    if (StringUtils.isNotEmpty(errMsg)) {
                        ToastUtils.Toast(getActivity(), errMsg);
                    }
                }
            }

            @Override
            public void onRequestFail(String errMsg) {
                ToastUtils.Toast(getActivity(), errMsg);
                uiHandler.sendEmptyMessage(MSG_CLOSE_LOADING);
            }
        });
    }

    /**
     * Counts agreements whose status is "0" and whose riskstatus is "Y" or "P". For example, the
     * pairs (0,Y), (0,N) and (1,P) give 1; an empty list gives 0.
     */
    public int getAlarmCount(List<LoanAgreementBean> loanAgreementList) {
        int alarmCount = 0;
        for (LoanAgreementBean loanAgreementBean : loanAgreementList) {
            if ("0".equals(loanAgreementBean.status)) {
                if ("Y".equals(loanAgreementBean.riskstatus) || "P".equals(loanAgreementBean.riskstatus)) {
                    alarmCount++;
                }
            }
        }
        return alarmCount;
    }

    /**
     * Binds each agreement to a recycled row; it reads the list by reference, so changes appear
     * after notifyDataSetChanged.
     */
    class LoanAdapter extends BaseAdapter {
        private Context context;
        private List<LoanAgreementBean> loanAgreementList;

        public LoanAdapter(Context context, List<LoanAgreementBean> loanAgreementList) {
            this.context = context;
            this.loanAgreementList = loanAgreementList;
        }


        @Override
        public int getCount() {
            if (loanAgreementList != null) return loanAgreementList.size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (loanAgreementList != null) return loanAgreementList.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LoanAgreementBean loanAgreementBean = loanAgreementList.get(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflated without a parent; the child views are cached in a ViewHolder set as the
                // tag, so a recycled row skips the lookups.
                convertView = getLayoutInflater(getArguments()).inflate(com.obdatro.imaster.R.layout.fragment_my_loan_listview_item, null);
                viewHolder = new ViewHolder();
                viewHolder.root = convertView;
                viewHolder.tvCode = convertView.findViewById(com.obdatro.imaster.R.id.fragment_my_loan_listview_item_tv_code);
                viewHolder.tvName = convertView.findViewById(com.obdatro.imaster.R.id.fragment_my_loan_listview_item_tv_name);
                viewHolder.tvDate = convertView.findViewById(com.obdatro.imaster.R.id.fragment_my_loan_listview_item_tv_date);
                viewHolder.tvTime = convertView.findViewById(com.obdatro.imaster.R.id.fragment_my_loan_listview_item_tv_time);
                viewHolder.tvMoney = convertView.findViewById(com.obdatro.imaster.R.id.fragment_my_loan_listview_item_tv_money);
                viewHolder.tvStkNum = convertView.findViewById(com.obdatro.imaster.R.id.fragment_my_loan_listview_item_tv_stk_num);
                viewHolder.status = convertView.findViewById(com.obdatro.imaster.R.id.fragment_my_loan_listview_item_tv_status);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvName.setText(loanAgreementBean.stkname);
            viewHolder.tvCode.setText(loanAgreementBean.stkcode);
            // Concatenating with an empty string turns sysdate into text, whatever its field type,
            // before it reaches setText.
            viewHolder.tvDate.setText(loanAgreementBean.sysdate + "");
            viewHolder.tvTime.setText(loanAgreementBean.opertime);
            viewHolder.tvMoney.setText(Arith.valueOfMoney(loanAgreementBean.matchamt));
            viewHolder.tvStkNum.setText(loanAgreementBean.orderqty);

            // Status text and colour both come from the bean; getStatusDesTextColor supplies a
            // colour resource id that getColor resolves.
            String status = loanAgreementBean.getMyLoanStatus();
            viewHolder.status.setText(status);
            viewHolder.status.setTextColor(MyLoanFragment.this.getResources().getColor(loanAgreementBean.getStatusDesTextColor()));
            return convertView;
        }

        public void setData(List<LoanAgreementBean> loanAgreementList) {
            this.loanAgreementList = loanAgreementList;
        }

        class ViewHolder {
            public TextView tvName;
            public TextView tvCode;
            public TextView tvDate;
            public TextView tvTime;
            public TextView tvMoney;
            public TextView tvStkNum;
            private TextView status;
            public View root;
        }
    }

    /**
     * Builds two swipe buttons for every row: a grey 补充质押 item 350 pixels wide at index 0 and a
     * red 还款 item 190 pixels wide at index 1. onMenuItemClick relies on this order.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "补充质押" item
            SwipeMenuItem openItem = new SwipeMenuItem(
                    getActivity());
            // set item background
            openItem.setBackground(new ColorDrawable(Color.rgb(203, 203, 199)));
            openItem.setTitleColor(getResources().getColor(R.color.text_color_white));
            // set item title
            openItem.setTitle("补充质押");
            // set item title fontsize
            openItem.setTitleSize(14);
            openItem.setId(0);
            // set item width
            openItem.setWidth(350);
            // add to menu
            menu.addMenuItem(openItem);

            // create "还款" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(255, 56, 71)));
            deleteItem.setTitleColor(getResources().getColor(R.color.text_color_white));
            // set item title
            deleteItem.setTitle("还款");
            // set item title fontsize
            deleteItem.setTitleSize(14);
            deleteItem.setId(1);
            // set item width
            deleteItem.setWidth(190);
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };
}
