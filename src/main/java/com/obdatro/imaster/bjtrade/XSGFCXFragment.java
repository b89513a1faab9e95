/*
 * Lists the holdings returned by a trade query for the account id from
 * AccountInfoUtil.getXSBSecuid(), and opens a quote page when a row is tapped. onCreateView builds
 * the title, list and empty-state panel. initViews then either shows the empty panel or calls
 * getData, whose Parser turns the JSON reply into Bean rows that the Adapter renders. Tapping a
 * row runs searchStock, which looks the code up on the quotation server and opens
 * SecuritiesMarketInfoActivity for matching results. Each request shows the loading dialog and
 * dismisses it in both of its callbacks.
 */
package com.obdatro.imaster.bjtrade;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.stockbuy.StockParser;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.StockMarketUtil;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XSGFCXFragment extends BaseTradeFragment {

    private ListView listView;
    private Adapter adapter;
    private List<Bean> beanList;

    /**
     * Exactly one of dataView and noDataView is visible at a time, switched by isShowNoDataView.
     */
    private View dataView;
    private LinearLayout noDataView;
    private TextView noDataDesc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fm_xsb_xsgfcx, container, false);
        final BaseTitle title = (BaseTitle) inflate.findViewById(R.id.title);
        title.setTitleContent("限售股份查询");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressedSupport();
            }
        });

        listView = (ListView) inflate.findViewById(R.id.list);

        // The Adapter starts with an empty list, so no rows appear until getData delivers a
        // non-empty result.
        adapter = new Adapter(getActivity());
        beanList = new ArrayList<>();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bean bean = adapter.getItem(position);
                searchStock(bean);
            }
        });

        dataView = inflate.findViewById(R.id.data_view);
        noDataView = (LinearLayout) inflate.findViewById(R.id.no_record_lay);
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        noDataDesc = (TextView) inflate.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
        // Clearing the compound drawables leaves only the text in the empty-state panel.
        noDataDesc.setCompoundDrawables(null, null, null, null);

        return inflate;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        String xsbSecuid = AccountInfoUtil.getXSBSecuid();
        // Without an id there is nothing to query, so the empty panel is shown and no request is
        // sent.
        if (TextUtils.isEmpty(xsbSecuid)) {
            isShowNoDataView(true);
        } else {
            getData();
        }
    }

    private void getData() {
        // The id is read again here rather than passed in from initViews.
        String xsbSecuid = AccountInfoUtil.getXSBSecuid();

        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "311818");
        params.put("market", "6");
        params.put("secuid", xsbSecuid);

        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl() + "", params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                dismissLoadingDialog();

                // Rows are shown only when error_no is 0 and at least one row was parsed; Parser
                // leaves beans null when results is missing or empty, so an empty reply also ends
                // in the empty panel.
                if (parser.code == 0 && parser.beans != null && parser.beans.size() > 0) {
                    isShowNoDataView(false);
                    // The parsed list replaces the adapter's data wholesale, so a repeated load
                    // does not append to the old rows.
                    adapter.setData(parser.beans);
                } else {
                    isShowNoDataView(true);
                }
            }

            @Override
            public void onFail(Parser parser) {
                dismissLoadingDialog();
                isShowNoDataView(true);
            }
        }, new Parser());
    }

    /**
     * True shows the empty-state panel and hides the list container; false does the reverse.
     */
    private void isShowNoDataView(boolean isShowNodata) {
        if (isShowNodata) {
            noDataView.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.GONE);
        } else {
            dataView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Searches the quotation service for the tapped row's code and opens the market page for each
     * result whose code and market both match the row.
     */
    public void searchStock(final Bean bean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("funcno", "26100");
        params.put("version", "1");
        params.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66:99");
        params.put("q", bean.code);
        params.put("count", "20");
        params.put("field", "21:22:23:24:28:148");
        params.put("marketType", "4");

        String url = NetUtils.getQuotationUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<StockParser>() {
            @Override
            public void onOk(StockParser parser) {
                dismissLoadingDialog();
                // The reply can arrive after the fragment is detached, so nothing is shown unless
                // it is still added and has an activity.
                if (isAdded() && getActivity() != null) {
                    if (parser.getCode() == 0) {
                        ArrayList<StockBean> result = parser.getResult();
                        if (result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                StockBean stockBean = result.get(i);
                                if (stockBean != null) {
                                    String code = bean.code;
                                    // The expected market code is derived from market "6" and the
                                    // row's code. A non-empty result with no match does nothing
                                    // and shows no toast, while several matches each open a page.
                                    String marketcode = StockMarketUtil.getMarketcode("6", code);
                                    if (code.equals(stockBean.stkCode) && marketcode.equals(stockBean.stkMarket)) {
                                        SecuritiesMarketInfoActivity.open(getContext(), stockBean.stkName, stockBean.stkMarket, code, stockBean.stkType);
                                    }
                                }
                            }
                        } else {
                            ToastUtils.Toast(getContext(), "未查找到该股票");
                        }
                    } else {
                        ToastUtils.Toast(getContext(), "网络请求失败");
                    }
                }
            }

            @Override
            public void onFail(StockParser parser) {
                dismissLoadingDialog();
                // Request failures show the parser's own message, whereas a non-zero code in a
                // received reply shows a fixed text.
                ToastUtils.Toast(getActivity(), parser.getMsg());
            }
        }, new StockParser());
    }

    /**
     * Caches the row's text views so recycled rows skip repeated findViewById lookups.
     */
    private class ViewHolder {
        TextView tvName;
        TextView tvCode;
        TextView tvChiCang;
        TextView tvKeYong;
        TextView tvXingZhi;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCode = (TextView) view.findViewById(R.id.tv_code);
            tvChiCang = (TextView) view.findViewById(R.id.tv_chicang);
            tvKeYong = (TextView) view.findViewById(R.id.tv_keyong);
            tvXingZhi = (TextView) view.findViewById(R.id.tv_xingzhi);
        }
    }

    /**
     * Holds the outcome of one trade reply. code stays -1 until a reply is parsed, so an
     * unparsable reply is never treated as success.
     */
    class Parser implements IParser {
        public int code = -1;
        public String msg = "";
        public JSONObject jo;
        public ArrayList<Bean> beans;

        @Override
        public void parse(String data) {
            try {
                jo = new JSONObject(data);
                // optInt yields 0 when error_no is absent, so a reply without that key counts as
                // success.
                code = jo.optInt("error_no");
                msg = jo.optString("error_info");
                JSONArray results = jo.optJSONArray("results");
                if (results != null && results.length() > 0) {
                    beans = new ArrayList<>();
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject optJSONObject = results.optJSONObject(i);
                        // Non-object entries in results are skipped rather than added as empty
                        // beans.
                        if (optJSONObject != null) {
                            Bean bean = new Bean();
                            bean.name = optJSONObject.optString("stkname");
                            bean.code = optJSONObject.optString("stkcode");
                            bean.chicang = optJSONObject.optString("stkbal");
                            bean.keyong = optJSONObject.optString("stkavl");
                            bean.xingzhi = optJSONObject.optString("stkprop_name");
                            beans.add(bean);
                        }
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON, fields set before the failure keep their values and beans may
                // stay null.
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }
    }

    /**
     * Every value is kept as the string the server sent, with no number parsing or formatting.
     */
    class Bean {
        public String name;
        public String code;
        public String chicang;
        public String keyong;
        public String xingzhi;
    }

    class Adapter extends BaseAdapter {
        private Context context;
        private List<Bean> data;

        public Adapter(Context context) {
            this.context = context;
            data = new ArrayList<>();
        }

        /**
         * Null input is ignored and the previous rows stay. Otherwise the given list is stored by
         * reference, not copied.
         */
        public void setData(List<Bean> data) {
            if (data != null) {
                this.data = data;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Bean getItem(int position) {
            // A position at or past the end yields null instead of an index exception.
            if (data != null && data.size() > position) {
                return data.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the id, since rows carry no other stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when the ListView has no view to recycle; recycled rows
            // carry their ViewHolder in the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_fm_xsb_xsgfcx, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Bean bean = getItem(position);
            viewHolder.tvName.setText(bean.name);
            viewHolder.tvCode.setText(bean.code);
            viewHolder.tvChiCang.setText(bean.chicang);
            viewHolder.tvKeYong.setText(bean.keyong);
            viewHolder.tvXingZhi.setText(bean.xingzhi);
            return convertView;
        }
    }

}
