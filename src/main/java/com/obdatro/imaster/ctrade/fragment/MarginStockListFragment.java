/*
 * Loads the stocks open for margin trading from the margin-trade endpoint and lists them, or shows
 * a no-record layout when the response holds none. A request goes out on every onResume and each
 * time the fragment is shown again after being hidden. The nested Parser turns the response's
 * results array into MarginStockBean objects. The first response with stocks creates the Adapter;
 * later responses clear and refill it. A row tap passes the row's bean, name and code to the
 * listener from setOnItemClickListener, if one is set.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.IOnItemClickListener;
import com.obdatro.imaster.net.MarginBaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MarginStockListFragment extends BaseCTradeFragment {
    /**
     * Stays null until the first response with stocks arrives; after that it is refilled in place
     * and never replaced.
     */
    Adapter adapter;
    ListView listView;
    LinearLayout noRecodeLayout;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private IOnItemClickListener<MarginStockBean> onItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_margin_stock_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = findView(R.id.fragment_trade_common_lv);
        noRecodeLayout = findView(R.id.no_record_lay);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    // The tap position indexes straight into the adapter's list. The listener gets
                    // the position, name, code, a blank fourth argument and the bean itself.
                    MarginStockBean bean = adapter.getItem(position);
                    onItemClickListener.onItemClick(position, bean.getStockName(), bean.getStockCode(), "", bean);
                }
            }
        });
    }

    void getUnderlyStocks() {
        // Starts from the shared margin-trade parameters and adds this query's function number and
        // type. A fresh Parser is passed to each request, so results from one call never mix with
        // the next.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303006");
        params.put("type", "1");
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                // The response arrives asynchronously. When isAlive reports false the views are
                // not touched, because the fragment may already have left the screen.
                if (isAlive()) {
                    // A null parser or a nonzero code changes nothing, so whatever list was shown
                    // before stays on screen.
                    if (parser != null && parser.getCode() == 0) {
                        if (parser.getStocks() != null && parser.getStocks().size() > 0) {
                            if (adapter == null) {
                                adapter = new Adapter(getContext(), parser.getStocks());
                                listView.setAdapter(adapter);
                            } else {
                                // The adapter keeps the list it was first built with. Clearing it
                                // and appending the new stocks replaces the rows: 5 old rows and 3
                                // new stocks leave 3 rows.
                                adapter.clear();
                                adapter.add(parser.getStocks());
                            }
                            noRecodeLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            // A missing or empty stocks list swaps the list view for the no-record
                            // layout.
                            noRecodeLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFail(Parser parser) {

            }
        }, new Parser());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show/hide transactions do not trigger onResume, so the list is refreshed here when the
        // fragment becomes visible again.
        if (!hidden) {
            getUnderlyStocks();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also refreshes when the host resumes, so both callbacks can each send a request.
        getUnderlyStocks();
    }

    public void setOnItemClickListener(IOnItemClickListener<MarginStockBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Relies on MarginBaseParser.parse to fill results, errorCode and errorInfo. stocks stays null
     * when results is missing or empty, and onOk treats that as no records.
     */
    class Parser extends MarginBaseParser {
        ArrayList<MarginStockBean> stocks;

        @Override
        public void parse(String data) {
            super.parse(data);
            if (results != null && results.length() > 0) {
                int len = results.length();
                stocks = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    MarginStockBean bean = new MarginStockBean();
                    JSONObject object = results.optJSONObject(i);
                    bean.setStockCode(object.optString("stock_code"));
                    bean.setStockName(object.optString("stock_name"));
                    bean.setExchangeType(object.optString("exchange_type"));
                    bean.setExchangeTypeName(object.optString("exchange_type_name"));
                    // finance_status is read with optInt, which gives 0 when the field is absent
                    // or not numeric. The other fields use optString, which gives an empty string
                    // when absent.
                    bean.setFinanceStatus(object.optInt("finance_status"));
                    bean.setBailRatio(object.optString("bail_ratio"));
                    bean.setEndDate(object.optString("end_date"));
                    bean.setRemark(object.optString("remark"));
                    bean.setCashgroup_prop(object.optString("cashgroup_prop"));
                    stocks.add(bean);
                }
            }
        }

        @Override
        public int getCode() {
            return errorCode;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }

        /**
         * May be null; see parse.
         */
        public ArrayList<MarginStockBean> getStocks() {
            return stocks;
        }
    }

    /**
     * Stores the list it is given by reference, so add and clear change that same list before
     * refreshing the rows.
     */
    class Adapter extends BaseAdapter {

        private Context context;
        private ArrayList<MarginStockBean> list;

        public Adapter(Context context, ArrayList<MarginStockBean> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Does nothing when either list is null.
         */
        public void add(ArrayList<MarginStockBean> l) {
            if (list != null && l != null) {
                list.addAll(l);
                notifyDataSetChanged();
            }
        }

        public void clear() {
            if (list != null) {
                list.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            if (list != null) {
                return list.size();
            } else {
                return 0;
            }
        }

        @Override
        public MarginStockBean getItem(int position) {
            // Positions outside 0..size-1, or a null list, yield null.
            if (list != null && position >= 0 && position < list.size()) {
                return list.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view;
            // A new row gets a ViewHolder stored as its tag. A recycled convertView reuses its
            // holder, so findViewById runs only when a row is inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.fm_margin_buy_stock_list_item, null);
                view.setTag(holder);
                holder.tvStockName = (TextView) view.findViewById(R.id.tv_name);
                holder.tvStockCode = (TextView) view.findViewById(R.id.tv_code);
                holder.tvMarket = (TextView) view.findViewById(R.id.tv_market);
                holder.tvUsed = (TextView) view.findViewById(R.id.tv_ratio);
                holder.tvToucun = (TextView) view.findViewById(R.id.tv_toucun);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            MarginStockBean p = getItem(position);
            holder.tvStockName.setText(p.getStockName());
            holder.tvStockCode.setText((p.getStockCode()));
            // The bail ratio string is shown in the tv_ratio field.
            holder.tvUsed.setText(p.getBailRatio());
            holder.tvMarket.setText(p.getExchangeTypeName());

            // 头寸标识: 1 普通头寸, 2 专项头寸
            String type = p.getCashgroup_prop();
            // Only exact "1" or "2" map to a label. Null, empty or any other value, such as "3",
            // shows "--".
            if (StringUtils.isNotEmpty(type) && "1".equals(type)) {
                holder.tvToucun.setText("普通头寸");
            } else if (StringUtils.isNotEmpty(type) && "2".equals(type)) {
                holder.tvToucun.setText("专项头寸");
            } else {
                holder.tvToucun.setText("--");
            }
            return view;
        }

    }

    /**
     * Caches a row's five TextViews so that recycled rows can be filled without looking the views
     * up again.
     */
    class ViewHolder {
        TextView tvStockName;
        TextView tvStockCode;
        TextView tvMarket;
        TextView tvUsed;
        TextView tvToucun;
    }


}
