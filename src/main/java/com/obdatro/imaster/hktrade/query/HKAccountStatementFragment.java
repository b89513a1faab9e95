/*
 * Queries account statements for a chosen date range and lists them; tapping a row opens
 * HKAccountStatementDetailFragment for that record. initViews builds the title, list and date
 * fields, sets a default range of the seven days ending yesterday, and runs the first query at
 * once. Both date fields share one wheel dialog, which writes into whichever field was tapped last
 * (tvCurrDate). getData checks the dates and posts a historyDeliver request. Parser turns the JSON
 * reply into a list, and the callback feeds that list to the adapter and switches between the list
 * and the no-data layout.
 */
package com.obdatro.imaster.hktrade.query;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.hktrade.bean.HKAccountStatement;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对账查询
 */

public class HKAccountStatementFragment extends BaseTradeFragment implements View.OnClickListener {
    /**
     * Found in onCreateView rather than initViews, so initTitle works only after onCreateView has
     * returned the view.
     */
    private BaseTitle title;
    private TextView tvBeginDate, tvEndDate;
    private TextView tvConfirmDate;
    private WheelDateDialog dateDialog;
    /**
     * Target of the shared date dialog. onClick sets it just before showing the dialog. It stays
     * null until the first date tap, which is why the dialog listener checks it.
     */
    private TextView tvCurrDate;
    /**
     * Filled by getData's success callback; the item click handler reads rows back from it by
     * position.
     */
    private RecycleBaseAdapter<HKAccountStatement> mAdapter;
    private ListView listView;
    //对账列表无数据提示
    private RelativeLayout noDataLayout;
    private TextView tvNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hk_account_statement, container,false);
        // A clickable root consumes touch events, so taps on empty areas do not reach views
        // underneath this fragment.
        view.setClickable(true);
        title = (BaseTitle) view.findViewById(R.id.title);
        return view;
    }

    //设置右进右出动画
    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
    }

    /**
     * Uses the title found in onCreateView; the back button pops this fragment off the stack.
     */
    private void initTitle() {
        title.setTitleContent("对账单");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popStack();
            }
        });
    }

    private void initListView() {
        listView = (ListView) findView(R.id.list_account_statement);
        // Anonymous adapter subclass whose only job is to build a ViewHolder from the row layout
        // for each new row view.
        mAdapter = new RecycleBaseAdapter<HKAccountStatement>(){
            @Override
            protected RecycleViewHolder<HKAccountStatement> onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hk_account_statement, parent, false);
                return new ViewHolder(itemView);
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions at or past the adapter's count, such as a footer row, are ignored, so
            // getItem only ever gets a valid index.
            if (position < mAdapter.getCount()) {
                HKAccountStatement accountStatement = mAdapter.getItem(position);
                HKAccountStatementDetailFragment fragment = new HKAccountStatementDetailFragment();
                Bundle b = new Bundle();
                // The record goes in under the detail screen's own key, the key its initViews
                // reads back.
                b.putParcelable(HKAccountStatementDetailFragment.PARAMS_KEY, accountStatement);
                fragment.setArguments(b);
                start(fragment);
            }
        });
    }

    /**
     * Order matters: the list and the no-data views must exist before getData runs, because its
     * callback uses mAdapter, listView, noDataLayout and tvNoData.
     */
    @Override
    protected void initViews(View views, Bundle savedInstanceState) {
        initTitle();
        initListView();
        tvBeginDate = (TextView) findView(R.id.tv_begin_date);
        tvEndDate = (TextView) findView(R.id.tv_end_date);
        tvConfirmDate = (TextView) findView(R.id.tv_confirm_date);
        noDataLayout = (RelativeLayout) findView(R.id.no_date_layout);
        tvNoData = (TextView) findView(R.id.tv_no_data_prompt);
        dateDialog = new WheelDateDialog(getActivity());
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String time) {
                if (tvCurrDate != null) {
                    tvCurrDate.setText(time);
                }
            }
        });
        // The end date is yesterday and the begin date is six days before that, so the range
        // covers seven days. For example, on the 10th of a month the end is the 9th and the begin
        // is the 3rd.
        Date now = new Date();
        Date nowWork = DateUtil.addDay(now, -1);
        Date oneWeek = DateUtil.addDay(nowWork,-6);//默认一周
        tvBeginDate.setText(DateUtil.DateToString(oneWeek, DateUtil.DateStyle.YYYY_MM_DD));
        tvEndDate.setText(DateUtil.DateToString(nowWork, DateUtil.DateStyle.YYYY_MM_DD));
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirmDate.setOnClickListener(this);
        // The first query runs as soon as the view is built, with the default range.
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_date:
                // The target is set before the dialog opens, and the dialog starts on that field's
                // current text.
                tvCurrDate = tvBeginDate;
                dateDialog.show(tvBeginDate.getText().toString());
                break;
            case R.id.tv_end_date:
                tvCurrDate = tvEndDate;
                dateDialog.show(tvEndDate.getText().toString());
                break;
            case R.id.tv_confirm_date:
                // Reruns the query with whatever the two fields now show.
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * 检查所选取的时间段是否正确(开始时间不晚于结束时间)
     */
    public boolean checkDateIsCorrect(String startDate, String endDate) {
        // Stops at the first failure, and each failure shows its own toast. A blank or invalid
        // start fails first, then a blank or invalid end, then a start later than the end. Equal
        // dates pass.
        boolean correct = true;
        if (StringUtils.isTrimEmpty(startDate) || !DateUtil.isDate(startDate)) {
            Toast.makeText(getActivity(), "请正确选择开始时间.", Toast.LENGTH_SHORT).show();
            correct = false;
            return correct;
        }

        if (StringUtils.isTrimEmpty(endDate) || !DateUtil.isDate(endDate)) {
            Toast.makeText(getActivity(), "请正确选择结束时间(结束时间应大于开始时间).", Toast.LENGTH_SHORT).show();
            correct = false;
            return correct;
        }

        try {
            // Parses the displayed yyyy-MM-dd text. If parsing throws, the exception is only
            // printed, and the method still returns true.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date startParse = sdf.parse(startDate);
            Calendar calBefore = Calendar.getInstance();
            calBefore.setTime(startParse);
            Date endParse = sdf.parse(endDate);
            Calendar calAfter = Calendar.getInstance();
            calAfter.setTime(endParse);
            if (calBefore.compareTo(calAfter) == 1) {
                ToastUtils.Toast(getActivity(), "开始时间不能晚于结束时间");
                correct = false;
                return correct;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return correct;
    }

    /**
     * 获取信息
     */
    public void getData() {
        // The range comes straight from the displayed text, so it reflects the defaults or the
        // last dialog pick.
        String beginTime = tvBeginDate.getText().toString();
        String endTime = tvEndDate.getText().toString();
        if (!checkDateIsCorrect(beginTime,endTime)) {
            return;
        }
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "historyDeliver");
        // Both dates are converted from the displayed YYYY_MM_DD style to the YYYY_MM_DD_MY1 style
        // before being sent.
        params.put("start_date", DateUtil.StringToString(beginTime, DateUtil.DateStyle.YYYY_MM_DD_MY1));
        params.put("end_date", DateUtil.StringToString(endTime, DateUtil.DateStyle.YYYY_MM_DD_MY1));
        params.put("exchange_type", "!");
        // The loading dialog shown here is dismissed first thing in both callbacks.
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                dismissLoadingDialog();
                // Success needs both codes to be 0. Parser starts them at -1, so an empty or
                // unparsable body fails this test. A JSON object that lacks either key gets 0 from
                // optInt and counts as success.
                if (parser.getCode() == 0 && parser.errorNo == 0){
                    List<HKAccountStatement> accountStatements = parser.getHKAccountStatement();
                    // A null or empty list switches to the no-data layout. The list is still
                    // handed to the adapter, so the old rows are replaced either way.
                    setNoRecordView(accountStatements == null || accountStatements.size() <= 0);
                    mAdapter.setDataList(accountStatements);
                }else {
                    // The server message is shown only when there is one and the fragment is still
                    // attached to an activity.
                    if (parser != null && parser.getMsg() != null && getActivity() != null) {
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                    setNoRecordView(true);
                }
            }

            @Override
            public void onFail(Parser parser) {
                // A failed request always ends in the no-data layout; a toast appears only if a
                // message came back.
                dismissLoadingDialog();
                setNoRecordView(true);
                if (parser != null && parser.getMsg() != null && getActivity() != null) {
                    ToastUtils.Toast(getActivity(), parser.getMsg());
                }
            }
        }, new Parser());
    }

    /**
     * The two views are kept mutually exclusive: exactly one of the list and the no-data layout is
     * visible.
     */
    private void setNoRecordView(boolean noData) {
        if (noData) {
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无记录");
            listView.setVisibility(View.GONE);
        }else {
            noDataLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds one list row, showing a subset of the record: name, code, trade type, amount, share
     * count, init_date and currency.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<HKAccountStatement> {
        //股票名称
        TextView tvName;
        //股票代码
        TextView tvCode;
        //交易类型 (交易业务)
        TextView tvTradeType;
        //发生金额
        TextView tvBalance;
        //发生股数
        TextView tvAmount;
        //日期
        TextView tvDate;
        //币种(货币类型)
        TextView tvMoneyType;
        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCode = (TextView) itemView.findViewById(R.id.tv_code);
            tvTradeType = (TextView) itemView.findViewById(R.id.tv_trade_type);
            tvBalance = (TextView) itemView.findViewById(R.id.tv_balance);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvMoneyType = (TextView) itemView.findViewById(R.id.tv_money_type);

        }

        @Override
        public void update(HKAccountStatement item) {
            // A null item leaves the row's views holding whatever text they already had.
            if (item != null) {
                tvName.setText(item.stock_name);
                tvCode.setText(item.stock_code);
                tvTradeType.setText(item.business_name);
                tvBalance.setText(item.occur_balance);
                tvAmount.setText(item.occur_amount);
                tvDate.setText(item.init_date);
                tvMoneyType.setText(item.money_type_name);
            }
        }
    }

    /**
     * Filled by parse when the response arrives; the callback then reads it through getCode,
     * getMsg, getHKAccountStatement and the package-visible errorNo.
     */
    class Parser implements IParser {
        private int errorCode = -1;
        int errorNo = -1;
        private String errorInfo = "";
        private List<HKAccountStatement> list;
        @Override
        public void parse(String response) {
            // An empty body skips parsing, which leaves the codes at -1, the message empty and the
            // list null.
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject obj = new JSONObject(response);
                    errorCode = obj.optInt("errorCode");
                    errorInfo = obj.optString("error_info");
                    errorNo = obj.optInt("error_no");
                    // If "results" is missing or empty, list stays null, and onOk treats that as
                    // no records.
                    if (obj.has("results")) {
                        JSONArray resultArr = obj.getJSONArray("results");
                        if (resultArr != null && resultArr.length() > 0) {
                            Gson gson = new Gson();
                            // Gson maps each object in the array onto HKAccountStatement by field
                            // name, using the array's JSON text as input.
                            list = gson.fromJson(resultArr.toString(), new TypeToken<List<HKAccountStatement>>() {
                            }.getType());
                        }
                    }
                } catch (JSONException e) {
                    // Fields parsed before the failure keep their values. For example, if
                    // "results" is not an array, the codes and message are already set, but list
                    // stays null.
                    e.printStackTrace();
                }
            }
        }
        @Override
        public int getCode() {
            return errorCode;
        }

        /**
         * May return null; see parse.
         */
        public List<HKAccountStatement> getHKAccountStatement() {
            return list;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }
}
