/*
 * Lists restricted stock holdings for the account and opens a stock's market page when its row is
 * tapped. initViews shows the no-data view without a request when the account's secuid is empty;
 * otherwise getData sends funcNo 310615 for market 6. The inner Parser turns the results array
 * into Bean objects, and the reply either fills the Adapter or shows the placeholder. A tap passes
 * the row's Bean to searchStock, which queries the quotation service by stock code. It then opens
 * SecuritiesMarketInfoActivity for each returned stock whose code and market match. dataView and
 * noDataView are toggled by isShowNoDataView, so only one of them is visible at a time.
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

public class SXGFCXFragment extends BaseTradeFragment {

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_xsb_sxgfcx, container, false);
        BaseTitle baseTitle = (BaseTitle) view.findViewById(R.id.title);
        baseTitle.setTitleContent("受限股票查询");
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });

        listView = view.findViewById(R.id.list);
        // The adapter is created before the listener, which reads this field when a row is tapped.
        adapter = new Adapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bean bean = adapter.getItem(position);
                searchStock(bean);
            }
        });

        noDataView = view.findViewById(R.id.no_record_lay);
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        noDataDesc = view.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
        noDataDesc.setCompoundDrawables(null,null,null,null);

        dataView = view.findViewById(R.id.data_view);
        return view;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Without a secuid the placeholder appears at once and no request or loading dialog is
        // started.
        if (TextUtils.isEmpty(AccountInfoUtil.getXSBSecuid())) {
            isShowNoDataView(true);
            return;
        }
        getData();
    }

    private Adapter adapter;

    private void getData() {
        // Returns early when isAlive() is false.
        if (!isAlive()) return;

        // When not logged in the method returns before the loading dialog, leaving the views
        // unchanged.
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            return;
        }
        final String secuid = AccountInfoUtil.getXSBSecuid();

        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310615");
        params.put("market", "6");
        params.put("secuid", secuid);

        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl() + "", params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                // The reply can arrive after the fragment is gone, so views and the dialog are
                // touched only while isAlive() holds.
                if (isAlive()) {
                    dismissLoadingDialog();
                    // The list appears only with code 0 and at least one bean; for example, code 0
                    // with an empty results array leaves beans null and shows the placeholder.
                    if (parser.code == 0 && parser.beans != null&&parser.beans.size()>0) {
                        isShowNoDataView(false);
                        adapter.setData(parser.beans);
                    }else{
                        isShowNoDataView(true);
                    }
                }
            }

            @Override
            public void onFail(Parser parser) {
                if(isAlive()){
                    dismissLoadingDialog();
                    isShowNoDataView(true);
                }
            }
        }, new Parser());
    }

    private TextView noDataDesc;
    private LinearLayout noDataView;
    private LinearLayout dataView;

    private void isShowNoDataView(boolean isShowNoData){
        if(isShowNoData){
            noDataView.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.GONE);
        }else{
            dataView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    class Parser implements IParser {
        public int code = -1;
        public String msg = "";
        public JSONObject jo;
        /**
         * Stays null when results is missing or empty.
         */
        public ArrayList<Bean> beans;

        @Override
        public void parse(String s) {
            try {
                jo = new JSONObject(s);
                code = jo.optInt("error_no");
                msg = jo.optString("error_info");
                JSONArray jsonArray = jo.optJSONArray("results");
                if (jsonArray != null && jsonArray.length() > 0) {
                    beans = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        // Entries that are not objects are skipped, so beans can be shorter than
                        // the array.
                        if (jsonObject != null) {
                            Bean bean = new Bean();
                            bean.name = jsonObject.optString("stkname");
                            bean.code = jsonObject.optString("stkcode");
                            // cj holds the stkfcname field and is shown in the tv_cj column.
                            bean.cj = jsonObject.optString("stkfcname");
                            bean.secuid = jsonObject.optString("secuid");
                            beans.add(bean);
                        }
                    }
                }
            } catch (JSONException e) {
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

    class Bean {
        public String name;
        public String code;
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
         * A null list is ignored and the old rows stay; a non-null list is stored by reference,
         * not copied.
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
            // Returns null for a position at or past the end instead of throwing.
            return data != null && data.size() > position ? data.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row already carries its ViewHolder as its tag, which saves the
            // findViewById lookups on every bind.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_fm_xsb_sxgfcx, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Bean bean = getItem(position);
            viewHolder.tvName.setText(bean.name);
            viewHolder.tvCode.setText(bean.code);
            viewHolder.tvCJ.setText(bean.cj);
            viewHolder.tvAccount.setText(bean.secuid);
            return convertView;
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
     * Looks up the tapped row's code in the quotation service and opens the market page for the
     * matching entry.
     */
    public void searchStock(final Bean stockBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("funcno", "26100");
        params.put("version", "1");
        // A fixed colon-separated list of type values, sent as is; count caps the reply at 20
        // entries.
        params.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66:99");
        params.put("q", stockBean.code);
        params.put("count", "20");
        params.put("field", "21:22:23:24:28:148");
        params.put("marketType", "4");
        String url = NetUtils.getQuotationUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<StockParser>() {
            @Override
            public void onOk(StockParser stockParser) {
                // The dialog is dismissed before the isAdded check, so it closes even when the
                // fragment has been detached.
                dismissLoadingDialog();
                if (isAdded() && getActivity() != null) {
                    if (stockParser.getCode() == 0) {
                        ArrayList<StockBean> stocks = stockParser.getResult();
                        if (stocks.size() > 0) {
                            for (int i = 0; i < stocks.size(); i++) {
                                StockBean item = stocks.get(i);
                                if (item != null) {
                                    String code = stockBean.code;
                                    // The expected market comes from StockMarketUtil for market 6
                                    // and this code, and an entry opens the page only when both
                                    // code and market match.
                                    String market = StockMarketUtil.getMarketcode("6", code);
                                    // The loop does not stop at a match, so each matching entry
                                    // opens the activity; if none match, nothing is shown.
                                    if (code.equals(item.stkCode) && market.equals(item.stkMarket)) {
                                        SecuritiesMarketInfoActivity.open(getContext(), item.stkName, item.stkMarket, code, item.stkType, item.cha4SubType);
                                    }
                                }
                            }
                        } else {
                            // An empty result list shows a not-found toast.
                            ToastUtils.Toast(getContext(), "未查找到该股票");
                        }
                    } else {
                        // A nonzero quotation code shows a request-failed toast rather than the
                        // server message.
                        ToastUtils.Toast(getContext(), "网络请求失败");
                    }
                }
            }

            @Override
            public void onFail(StockParser stockParser) {
                dismissLoadingDialog();
                // On failure the toast shows whatever message StockParser holds.
                ToastUtils.Toast(getActivity(), stockParser.getMsg());
            }
        }, new StockParser());
    }
}
