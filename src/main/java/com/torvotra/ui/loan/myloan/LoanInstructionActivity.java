/*
 * Shows a list of instruction titles fetched from the loan service and opens a detail screen for
 * the one tapped. onCreate binds an empty adapter and then calls getInstruction. The request
 * callback parses the response's data array with Gson into InstructionBean items and hands them to
 * the adapter. Tapping a row passes that item's url as the "url" extra to
 * LoanInstructionDetailActivity.
 */
package com.torvotra.ui.loan.myloan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.ProgressDlg;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作说明
 */
public class LoanInstructionActivity extends BaseFragmentActivity {
    private ListView listView;
    private InstructionAdapter adapter;
    private ProgressDlg progress;
    /**
     * Holds the last parsed list; it stays null until a response with a non-empty data array
     * arrives.
     */
    private List<InstructionBean> instructions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loan_instruction);
        registerTitleBack();
        setScreenTitle(getString(com.obdatro.common.R.string.loan_instruction));
        listView = findViewById(R.id.lv_instruction);
        // Starting with a null list makes getCount return 0, so the list stays empty until setList
        // supplies data.
        adapter = new InstructionAdapter(this, null);
        listView.setAdapter(adapter);
        getInstruction();
    }

    protected void getInstruction() {
        String url = NetUtil.getLoanAgreementUrl("aq");
        JSONObject jsonObject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonObject);
        // The dialog is built and shown only while progress is null, so a later call to
        // getInstruction reuses the existing dialog object without calling show again.
        if (progress == null) {
            progress = new ProgressDlg(this, "加载中...");
            progress.show();
        }
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String errMsg, JSONObject json) {
                // Cancelled before the result is checked, so the dialog closes on a non-zero error
                // code and on a missing data key alike.
                progress.cancel();
                if (errorCode == 0 && json.has("data")) {
                    try {
                        JSONArray array = json.getJSONArray("data");
                        // An empty array leaves the adapter unchanged, so any earlier rows stay
                        // visible.
                        if (array.length() > 0) {
                            // The anonymous TypeToken subclass carries the generic type
                            // List<InstructionBean>, so Gson builds InstructionBean items and maps
                            // the JSON keys title and url onto the fields of the same names.
                            instructions = new Gson().fromJson(array.toString(), new TypeToken<List<InstructionBean>>() {
                            }.getType());
                            if (instructions.size() > 0) {
                                adapter.setList(instructions);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onRequestFail(String errMsg) {
                progress.cancel();
            }
        });
    }

    /**
     * Gson target for one data element; title is shown in the row and url is sent to the detail
     * screen.
     */
    public class InstructionBean {
        public String title;
        public String url;
    }

    class InstructionAdapter extends BaseAdapter {
        private Context context;

        private List<InstructionBean> instructionList;

        public InstructionAdapter(Context context,
                                  List<InstructionBean> instructionList) {
            this.context = context;
            this.instructionList = instructionList;
        }

        @Override
        public int getCount() {
            if (instructionList != null) {
                return instructionList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (instructionList != null) {
                return instructionList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // getView is only reached for positions below getCount, which is 0 while the list is
            // null.
            final InstructionBean item = instructionList.get(position);
            ViewHolder viewHolder;
            // Rows are recycled: a row is inflated and its TextView cached in a ViewHolder tag
            // only when no recycled view is given.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_instruction, null);
                viewHolder = new ViewHolder();
                viewHolder.title = convertView.findViewById(R.id.tv_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (item != null) {
                viewHolder.title.setText(item.title);
                // The listener is set again on every bind, so a recycled row opens the url of the
                // item it now shows, not the one it held before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows with an empty or null url do nothing when tapped.
                        if (!TextUtils.isEmpty(item.url)) {

                            Intent intent = new Intent(LoanInstructionActivity.this, LoanInstructionDetailActivity.class);
                            intent.putExtra("url", item.url);
                            startActivity(intent);
                        }
                    }
                });
            }

            return convertView;
        }

        public void setList(List<InstructionBean> InstructionBeanList) {
            this.instructionList = InstructionBeanList;
        }

        class ViewHolder {
            public TextView title;

        }
    }
}
