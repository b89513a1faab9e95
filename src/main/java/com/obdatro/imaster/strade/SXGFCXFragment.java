/*
 * Shows the restricted-share records for the account ID returned by AccountInfoUtil.getXSBSecuid,
 * and jumps to a stock's market screen when a row is tapped. onCreateView binds the list, the
 * empty-state layout and the data container. initViews then either shows the empty state or calls
 * getData, whose trade request is parsed by Parser into Bean rows that Adapter renders.
 * isShowNoDataView dereferences views bound in onCreateView, so it can only run after
 * onCreateView. A row tap hands its Bean to searchStock, which queries the quotation service by
 * stock code and opens SecuritiesMarketInfoActivity for each result whose code and market both
 * match.
 */
package com.obdatro.imaster.strade;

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

public class SXGFCXFragment extends BaseTradeFragment {

    private ListView listView;
    private Adapter adapter;
    /**
     * Only one of noDataView and dataView is visible at a time; isShowNoDataView switches between
     * them.
     */
    private LinearLayout noDataView;
    private TextView noDataDesc;
    private LinearLayout dataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_xsb_sxgfcx, container, false);
        BaseTitle bt = (BaseTitle) view.findViewById(R.id.title);
        bt.setTitleContent("受限股票查询");
        bt.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });

        listView = (ListView) view.findViewById(R.id.list);
        adapter = new Adapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the Bean at that position, so searchStock queries with that
                // row's stock code.
                Bean item = adapter.getItem(position);
                searchStock(item);

            }
        });

        noDataView = (LinearLayout)view.findViewById(R.id.no_record_lay);
        // Restyles the shared empty-state layout here: background colour, text, size and colour,
        // and its compound drawables are cleared so only the text shows.
        noDataView.setBackgroundColor(this.getResources().getColor(R.color.bg_color));
        noDataDesc = (TextView)view.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(this.getResources().getColor(R.color.text_color_gray_auxiliary));
        noDataDesc.setCompoundDrawables(null, null, null, null);
        dataView = (LinearLayout)view.findViewById(R.id.data_view);

        return view;
    }

    @Override
    protected void initViews(View containerView, Bundle savedInstanceState) {
        super.initViews(containerView, savedInstanceState);
        String secuid = AccountInfoUtil.getXSBSecuid();
        // With no account ID, no request is sent and the empty state is shown at once.
        if (TextUtils.isEmpty(secuid)) {
            isShowNoDataView(true);
        } else {
            getData();
        }
    }

    private void getData() {
        // Both early returns leave the views untouched, so the layout's own visibility stays in
        // place and no loading dialog is shown.
        if (!isAlive()) {
            return;
        }

        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            return;
        }

        String secuid = AccountInfoUtil.getXSBSecuid();

        // The query parameters are added on top of the common trade parameters from NetUtils.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310615");
        params.put("market", "6");
        params.put("secuid", secuid);

        showLoadingDialog();
        NetUtils.doVolleyRequest("" + NetUtils.getTradeUrl(), params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser result) {
                // The response can arrive after the fragment is gone, so views are touched only
                // while isAlive holds.
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                // The list shows only for code 0 with at least one row. For example, code 0 with
                // an empty results array leaves beans null, so the empty state is shown instead.
                if (result.code == 0 && result.beans != null && result.beans.size() > 0) {
                    isShowNoDataView(false);
                    adapter.setData(result.beans);
                } else {
                    isShowNoDataView(true);
                }
            }

            @Override
            public void onFail(Parser result) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                // On failure the adapter keeps any earlier rows; they are only hidden behind the
                // empty state.
                isShowNoDataView(true);

            }
        }, new Parser());
    }

    private void isShowNoDataView(boolean show) {
        if (show) {
            noDataView.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.GONE);
        } else {
            dataView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the response body into a code, a message and a list of Beans. If the body is not valid
     * JSON, the JSONException is caught, so code stays -1 and beans stays null.
     */
    class Parser implements IParser {

        public JSONObject jo;
        public ArrayList<Bean> beans;

        public int code = -1;
        public String msg = "";

        @Override
        public void parse(String result) {
            try {

                jo = new JSONObject(result);
                // optInt yields 0 when error_no is absent, so a body without that key counts as
                // success in getData.
                code = jo.optInt("error_no");
                msg = jo.optString("error_info");
                JSONArray results = jo.optJSONArray("results");
                // beans is created only for a non-empty results array, so it stays null otherwise.
                if (results != null && results.length() > 0) {
                    beans = new ArrayList<>();
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject jsonObject = results.optJSONObject(i);
                        // Entries that are not JSON objects are skipped rather than added as empty
                        // rows.
                        if (jsonObject == null) {
                            continue;
                        }
                        Bean bean = new Bean();
                        // optString gives "" for a missing key, so a Bean field is never null
                        // after parsing.
                        bean.name = jsonObject.optString("stkname");
                        bean.code = jsonObject.optString("stkcode");
                        bean.cj = jsonObject.optString("stkfcname");
                        bean.secuid = jsonObject.optString("secuid");

                        beans.add(bean);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String getMsg() {
            return msg;
        }
    }


    /**
     * One row of the response. code is also the query key and match key in searchStock.
     */
    class Bean {
        public String code;
        public String name;
        public String cj;
        public String secuid;
    }

    class Adapter extends BaseAdapter {

        private List<Bean> data;
        private Context context;

        public Adapter(Context context) {
            this.context = context;
            data = new ArrayList<>();
        }

        /**
         * A null list is ignored. Otherwise the given list itself becomes the adapter's data, with
         * no copy taken.
         */
        public void setData(List<Bean> beans) {
            if (beans != null) {
                data = beans;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Bean getItem(int position) {
            // Returns null for a position at or past the end of the data.
            return data != null && data.size() > position ? data.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Inflates a row only when there is no recycled view; a recycled view carries its
            // ViewHolder in its tag.
            if (view == null) {
                view = View.inflate(context, R.layout.item_fm_xsb_sxgfcx, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            Bean item = getItem(i);
            viewHolder.tvName.setText(item.name);
            viewHolder.tvCode.setText(item.code);
            viewHolder.tvCJ.setText(item.cj);
            viewHolder.tvAccount.setText(item.secuid);

            return view;
        }
    }

    private class ViewHolder {

        TextView tvName;
        TextView tvCode;
        TextView tvCJ;
        TextView tvAccount;


        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCode = (TextView) view.findViewById(R.id.tv_code);
            tvCJ = (TextView) view.findViewById(R.id.tv_cj);
            tvAccount = (TextView) view.findViewById(R.id.tv_account);
        }

    }

    /**
     * Sends the row's stock code as q along with fixed quotation parameters to the quotation URL.
     */
    public void searchStock(Bean bean) {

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
            public void onOk(StockParser result) {
                dismissLoadingDialog();
                // The loading dialog is dismissed before this check, so it closes even when the
                // fragment has been detached.
                if (!SXGFCXFragment.this.isAdded() || getActivity() == null) {
                    return;
                }

                if (result.getCode() == 0) {
                    ArrayList<StockBean> bs = result.getResult();
                    if (bs.size() > 0) {
                        for (int i = 0; i < bs.size(); i++) {
                            StockBean stockBean = bs.get(i);
                            if (stockBean != null) {
                                String code = bean.code;
                                // The expected market code is derived from "6" (the same market
                                // value getData sends) and the row's code. A result is accepted
                                // only when both stkCode and stkMarket match.
                                String marketcode = StockMarketUtil.getMarketcode("6", code);
                                if (code.equals(stockBean.stkCode) && marketcode.equals(stockBean.stkMarket)) {
                                    SecuritiesMarketInfoActivity.open(SXGFCXFragment.this.getContext(), stockBean.stkName, stockBean.stkMarket, code, stockBean.stkType);
                                }
                            }
                        }
                    } else {
                        // An empty result list gives a not-found toast; a non-zero code gives a
                        // request-failed toast instead.
                        ToastUtils.Toast(getContext(), "未查找到该股票");
                    }
                } else {
                    ToastUtils.Toast(getContext(), "网络请求失败");
                }
            }

            @Override
            public void onFail(StockParser result) {
                dismissLoadingDialog();
                // The parser's message is shown without the isAdded check that onOk makes.
                ToastUtils.Toast(getActivity(), result.getMsg());
            }

        }, new StockParser());
    }
}
