/*
 * Lists restricted share holdings for the account's XSB secuid, with each row's name, code,
 * position, available quantity and share property. onCreateView builds the title, the list and two
 * panels. initViews then either shows the empty panel or calls getData. getData posts a trade
 * request, parses the reply with the inner Parser into Beans, and hands them to the Adapter.
 * isShowNoDataView uses the views set in onCreateView, so it must not run before them. Tapping a
 * row passes its Bean to searchStock, which queries the quotation service and opens
 * SecuritiesMarketInfoActivity for a result matching both code and market.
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

/**
 * <p>
 * Description: fm_xsb_xsgfcx
 * </p>
 */
public class XSGFCXFragment extends BaseTradeFragment {

    /**
     * noDataView and dataView are alternative panels; isShowNoDataView keeps exactly one of them
     * visible.
     */
    private LinearLayout noDataView;
    private TextView noDataDesc;
    private View dataView;

    private ListView listView;
    /**
     * The adapter owns the rows on screen, and the click handler reads the tapped Bean back from
     * it by position.
     */
    private Adapter adapter;
    private List<Bean> beanList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_xsb_xsgfcx, container, false);
        BaseTitle title = (BaseTitle) view.findViewById(R.id.title);
        title.setTitleContent("限售股份查询");
        // The back arrow goes through the host activity's back handling rather than closing this
        // fragment directly.
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });

        listView = (ListView) view.findViewById(R.id.list);
        adapter = new Adapter(getActivity());
        beanList = new ArrayList<>();
        listView.setAdapter(adapter);

        // The row's Bean is taken from the adapter's current data at the clicked position and
        // handed to searchStock.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bean bean = adapter.getItem(position);
                searchStock(bean);
            }
        });
        dataView = view.findViewById(R.id.data_view);
        noDataView = (LinearLayout) view.findViewById(R.id.no_record_lay);
        // The shared empty-record layout is restyled here, and its compound drawables are cleared
        // so only the text shows.
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        noDataDesc = (TextView) view.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
        noDataDesc.setCompoundDrawables(null, null, null, null);

        return view;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // An empty or null secuid skips the request and shows the empty panel at once; getData
        // reads the secuid again itself.
        String secuid = com.obdatro.imaster.utils.AccountInfoUtil.getXSBSecuid();
        if (TextUtils.isEmpty(secuid)) {
            isShowNoDataView(true);
        } else {
            getData();
        }
    }

    private void getData() {
        String secuid = com.obdatro.imaster.utils.AccountInfoUtil.getXSBSecuid();
        HashMap<String, String> map = NetUtils.getTradeNormalParams(getActivity());

        // These keys are added on top of the common trade parameters from NetUtils. The same
        // market value "6" is used by searchStock when it computes the market code to match.
        map.put("funcNo", "311818");
        map.put("market", "6");
        map.put("secuid", secuid);

        // The loading dialog is shown before the request, and each callback dismisses it.
        showLoadingDialog();
        NetUtils.doVolleyRequest("" + NetUtils.getTradeUrl(), map, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser result) {
                dismissLoadingDialog();
                // A reply counts as data only with code 0 and at least one Bean. Parser leaves
                // beans null when "results" is missing or empty, so code 0 with no rows also shows
                // the empty panel.
                if (result.code == 0 && result.beans != null && result.beans.size() > 0) {
                    isShowNoDataView(false);
                    adapter.setData(result.beans);
                } else {
                    isShowNoDataView(true);
                }
            }

            @Override
            public void onFail(Parser result) {
                // On failure the empty panel is shown; the adapter keeps any earlier rows, but
                // they stay hidden.
                dismissLoadingDialog();
                isShowNoDataView(true);
            }
        }, new Parser());
    }

    /**
     * true shows the empty panel and hides the list; false does the reverse.
     */
    private void isShowNoDataView(boolean isNo) {
        if (isNo) {
            noDataView.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.GONE);
        } else {
            dataView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * 查询名称
     */
    public void searchStock(Bean bean){
        // The quotation search uses the tapped row's code as the query "q"; the other values are
        // sent as fixed constants.
        HashMap<String, String> params = new HashMap<>();
        params.put("funcno", "26100");
        params.put("version", "1");
        params.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66:99");
        params.put("q", bean.code);
        params.put("count", "20");
        params.put("field", "21:22:23:24:28:148");
        params.put("marketType", "4");
        String urlQuotation = NetUtils.getQuotationUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(urlQuotation, params, new INetCallback<StockParser>() {
            @Override
            public void onOk(StockParser result) {
                dismissLoadingDialog();
                // The reply can arrive after the fragment has left its activity, so nothing is
                // shown unless it is still added.
                if (isAdded() && getActivity() != null) {
                    if (result.getCode() == 0) {
                        ArrayList<StockBean> data = result.getResult();
                        if (data.size() > 0) {
                            // A result opens the quote page only when both its stkCode equals the
                            // row's code and its stkMarket equals the computed market. A result
                            // with the same code in another market is skipped, and if nothing
                            // matches, no message is shown.
                            for (int i = 0; i < data.size(); i++) {
                                StockBean stockBean = data.get(i);
                                if (stockBean != null) {
                                    String code = bean.code;
                                    // The market depends only on the row's code and the fixed "6",
                                    // so it is the same on every pass of the loop.
                                    String market = StockMarketUtil.getMarketcode("6",code);
                                    if (code.equals(stockBean.stkCode) && market.equals(stockBean.stkMarket)) {
                                        SecuritiesMarketInfoActivity.open(getContext(), stockBean.stkName, stockBean.stkMarket, code, stockBean.stkType);
                                    }
                                }
                            }
                        } else {
                            // This message appears only when the search returns an empty list; a
                            // non-zero code gets the network failure message instead.
                            ToastUtils.Toast(getContext(), "未查找到该股票");
                        }
                    } else {
                        ToastUtils.Toast(getContext(), "网络请求失败");
                    }
                }
            }

            @Override
            public void onFail(StockParser result) {
                dismissLoadingDialog();
                // On failure the parser's own message is toasted.
                ToastUtils.Toast(XSGFCXFragment.this.getActivity(), result.getMsg());
            }
        }, new StockParser());
    }


    /**
     * Starts with an empty list, so getCount is 0 until setData is called.
     */
    class Adapter extends BaseAdapter {
        private Context context;
        private List<Bean> data;

        public Adapter(Context context) {
            this.context = context;
            data = new ArrayList<Bean>();
        }

        public void setData(List<Bean> data) {
            // A null list is ignored, so the previous rows stay. Otherwise the given list is kept
            // by reference and the view is refreshed.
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
            ViewHolder viewHolder;
            // New rows are inflated once and their ViewHolder is stored as the tag. Recycled rows
            // reuse the holder from the tag instead of looking up the views again.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_fm_xsb_xsgfcx, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Bean bean = getItem(position);
            // The fields are shown as the strings parsed from the reply, with no formatting.
            viewHolder.tvName.setText(bean.name);
            viewHolder.tvCode.setText(bean.code);
            viewHolder.tvChiCang.setText(bean.chicang);
            viewHolder.tvKeYong.setText(bean.keyong);
            viewHolder.tvXingZhi.setText(bean.xingzhi);

            return convertView;
        }
    }


    /**
     * Caches the five TextViews of a row so getView does not search for them again on reuse.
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
     * code starts at -1 and beans at null, so a reply that cannot be parsed as JSON is reported as
     * a failure with no rows.
     */
    class Parser implements IParser {
        public JSONObject jo;
        public int code = -1;
        public String msg = "";
        public ArrayList<Bean> beans;

        @Override
        public void parse(String result) {
            try {
                jo = new JSONObject(result);
                // optInt gives 0 when error_no is missing, so such a reply is treated as success
                // by getData.
                code = jo.optInt("error_no");
                msg = jo.optString("error_info");
                JSONArray jsonArray = jo.optJSONArray("results");
                // beans is created only for a non-empty results array; otherwise it stays null.
                if (jsonArray != null && jsonArray.length() > 0) {
                    beans = new ArrayList<Bean>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        // Entries that are not JSON objects are skipped, so beans can hold fewer
                        // items than the array.
                        if (jo != null) {
                            Bean bean = new Bean();
                            bean.name = jo.optString("stkname");
                            bean.code = jo.optString("stkcode");
                            bean.chicang = jo.optString("stkbal");
                            bean.keyong = jo.optString("stkavl");
                            bean.xingzhi = jo.optString("stkprop_name");
                            beans.add(bean);
                        }
                    }
                }
            } catch (JSONException e) {
                // The exception is only logged; fields set before it keep their values.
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
     * Each field is filled with optString, so a missing key gives an empty string rather than
     * null.
     */
    class Bean {
        /**
         * "stkcode" //股票代码
         * "stkavl" //可用
         * "stkbal" //持仓
         * "stkprop_name" //A股限售股份属性
         * "stkname" //股票名称
         */
        public String name;
        public String code;
        public String chicang;
        public String keyong;
        public String xingzhi;
    }
}
