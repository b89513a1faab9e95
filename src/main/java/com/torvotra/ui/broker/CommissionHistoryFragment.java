/*
 * Loads the same brokerage records as a fragment and keeps them in datas and showRedPoint between
 * calls. The host starts a load through the public getData. onResume only redraws from the cached
 * datas and sends no request. The host can pass in a badge image with setImgRedPoint, which is
 * shown when the last successful response held a STATUS_NEW record. The views exist only after
 * onCreateView, so every UI step checks them for null.
 */
package com.torvotra.ui.broker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.net.NetUtils;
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
public class CommissionHistoryFragment extends Fragment {

    /**
     * Rows start ChangeCommissionActivity with this code, and onActivityResult reloads only for it
     * with RESULT_OK.
     */
    private final int REQ_CODE = 1;
    private ListView listView;
    private CommissionAdapter adapter;
    private Broker broker;
    /**
     * Badge image supplied by the host; it may be null, so every badge update checks it first.
     */
    private ImageView imgRedPoint;
    /**
     * Result of the last successful load; failure and non-zero-code paths reuse it, so the badge
     * keeps its earlier state.
     */
    private boolean showRedPoint = false;
    /**
     * Last successful record list, read by initList; a load replaces it with a new list and never
     * edits it in place.
     */
    public ArrayList<ItemData> datas;
    private View root;
    private TextView tvTip;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so that initList can request a redraw.
        root = inflater.inflate(R.layout.fragment_commission_history, null);
        listView = (ListView) root.findViewById(R.id.fragment_commission_history_list);
        tvTip = (TextView) root.findViewById(R.id.fragment_commission_history_no_data_tip);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from cached datas only; until a load finishes, this shows the tip.
        initList();
    }

    /**
     * Plain BaseAdapter over the list it receives, using the position as the item id.
     */
    class CommissionAdapter extends BaseAdapter {
        private Activity activity;
        private List<ItemData> datas;

        public CommissionAdapter(Activity activity, List<ItemData> datas) {
            this.activity = activity;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when the list gives no recycled view to reuse.
                convertView = activity.getLayoutInflater().inflate(R.layout.fragment_commission_history_list_item, null);
            }
            ItemData data = datas.get(position);
            TextView tvTime = convertView.findViewById(R.id.fragment_commission_history_list_item_time);
            TextView tvCommission = convertView.findViewById(R.id.fragment_commission_history_list_item_commission);
            TextView tvStatus = convertView.findViewById(R.id.fragment_commission_history_list_item_status);

            tvCommission.setText(data.dsp_commission);
            // Labels are set locally for known statuses. Any unmatched status, including
            // STATUS_BROKER_FAIL, shows dsp_status on a transparent background.
            if (data.status == ItemData.STATUS_NEW) {
                tvStatus.setText("待确认");
                tvStatus.setBackgroundResource(R.drawable.button);
            } else if (data.status == ItemData.STATUS_BROKER_CANCEL) {
                tvStatus.setText("已取消");
                tvStatus.setBackgroundResource(com.obdatro.common.R.drawable.transparent);
            } else if (data.status == ItemData.STATUS_USER_AGREE_SERVICE_NOT_PROCESS) {
                tvStatus.setText("处理中");
                tvStatus.setBackgroundResource(R.drawable.button);
            } else if (data.status == ItemData.STATUS_END) {
                tvStatus.setText("已完成");
                tvStatus.setBackgroundResource(com.obdatro.common.R.drawable.transparent);
            } else {
                tvStatus.setText(data.dsp_status);
                tvStatus.setBackgroundResource(com.obdatro.common.R.drawable.transparent);
            }
            tvTime.setText(data.request_time);

            // The listener is set again on every bind, so a recycled row opens the record now at
            // its position; starting from the fragment routes the result to this fragment's
            // onActivityResult.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ChangeCommissionActivity.class);
                    intent.putExtra("data", data);
                    startActivityForResult(intent, REQ_CODE);
                }
            });
            return convertView;
        }
    }

    /**
     * On success the records are cached, the badge flag is computed and the list is rebuilt; on an
     * empty array both are reset; on a non-zero code or failure only the tip is shown and the
     * cached state stays.
     */
    public void getData() {
        JSONObject params = new JSONObject();
        NetUtil.addToken(params);

        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "trade/getbrokerage", params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int requestId, String msg, JSONObject data) {
                int code = data.optInt("code");
                if (code == 0) {
                    JSONArray jsonArray = data.optJSONArray("data");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        int length = jsonArray.length();
                        datas = new ArrayList<>();
                        // A local flag is built over the whole response first and written to the
                        // field once the loop ends.
                        boolean showRedPoint = false;

                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                ItemData itemData = new Gson().fromJson(jsonObject.toString(), ItemData.class);
                                if(itemData.status != ItemData.STATUS_DEL) {
                                    datas.add(itemData);
                                }

                                // This is checked for every parsed entry; for example, entries
                                // with statuses NEW and END turn the badge on, and entries with
                                // END only turn it off.
                                if (itemData.status == ItemData.STATUS_NEW) {
                                    showRedPoint = true;
                                }
                            }
                        }

                        // Kept in the field so that later failures and empty redraws show the same
                        // badge state.
                        CommissionHistoryFragment.this.showRedPoint = showRedPoint;

                        // initList picks the list or the tip from the new datas, which is empty if
                        // every entry was deleted.
                        initList();

                        if (imgRedPoint != null) {
                            if (showRedPoint) {
                                imgRedPoint.setVisibility(View.VISIBLE);
                            } else {
                                imgRedPoint.setVisibility(View.GONE);
                            }
                        }
                    } else {

                        // An empty response clears datas and the showRedPoint field, so the
                        // badge is hidden and the next onResume shows no old records.
                        datas = new ArrayList<>();
                        showRedPoint = false;
                        if (listView != null && tvTip != null) {
                            listView.setVisibility(View.GONE);
                            tvTip.setVisibility(View.VISIBLE);
                        }

                        if (imgRedPoint != null) {
                            if (showRedPoint) {
                                imgRedPoint.setVisibility(View.VISIBLE);
                            } else {
                                imgRedPoint.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // A non-zero code leaves datas as it was, so the next onResume shows the
                    // earlier records again.
                    if (listView != null && tvTip != null) {
                        listView.setVisibility(View.GONE);
                        tvTip.setVisibility(View.VISIBLE);
                    }
                    if (imgRedPoint != null) {
                        if (showRedPoint) {
                            imgRedPoint.setVisibility(View.VISIBLE);
                        } else {
                            imgRedPoint.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {
                // A failed request also keeps the cached records and badge flag, and only hides
                // the list for now.
                if (listView != null && tvTip != null) {
                    listView.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                }

                if (imgRedPoint != null) {
                    if (showRedPoint) {
                        imgRedPoint.setVisibility(View.VISIBLE);
                    } else {
                        imgRedPoint.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Needs both views, so it does nothing before onCreateView; it makes a new adapter on each
     * call instead of updating the old one.
     */
    private void initList() {
        if (listView != null && tvTip != null) {
            if (datas != null && datas.size() > 0) {
                adapter = new CommissionAdapter(getActivity(), datas);
                listView.setAdapter(adapter);
                listView.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
            }

            if (root != null) {
                // postInvalidate is used to request the redraw.
                root.postInvalidate();
            }
        }
    }

    /**
     * The host stores a Broker on the fragment here.
     */
    public void setBroker(Broker broker) {
        this.broker = broker;
    }

    /**
     * Only a non-null image is updated by later loads.
     */
    public void setImgRedPoint(ImageView imageView) {
        this.imgRedPoint = imageView;
    }
}
