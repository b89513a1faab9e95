/*
 * Shows a paged list of collateral stocks with name, code, market and collateral ratio, fetched at
 * most 20 rows at a time from a margin-trade request. reset clears the rows and the cursor and
 * bumps requestGeneration before it fetches the first page, while pull-up fetches the next page
 * using postStr as the cursor. Parser turns each JSON row into a CollateralStockBean and records
 * the last row's poststr. The callback appends the rows to one Adapter, created on the first
 * non-empty page. Showing or resuming the fragment restarts from the first page, and a row tap
 * goes to the listener set through setOnItemClickListener.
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

import com.google.gson.Gson;
import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.ctrade.IOnItemClickListener;
import com.obdatro.imaster.net.MarginBaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CollateralStockListFragment extends BaseCTradeFragment {

    PullToRefreshListView listView;
    LinearLayout noRecodeLayout;

    Adapter adapter;
    /**
     * This is the paging cursor sent as poststr. Each current response sets it to the last row's
     * poststr of its page, and reset clears it.
     */
    String postStr = "";
    /**
     * Counts resets. Each request captures this value, and callbacks whose captured value no
     * longer matches are ignored. Example: a page request captures 3, then the user pulls down and
     * reset makes it 4. When the old response arrives, 3 != 4, so its rows and poststr are dropped
     * and cannot mix into the restarted list.
     */
    int requestGeneration;
    /**
     * Optional; taps are ignored while it is null.
     */
    private IOnItemClickListener<CollateralStockBean> onItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fm_collateral_stock_list, null);
        initViews(root);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    // The pull-to-refresh list counts one row ahead of the adapter, so position 1
                    // maps to adapter item 0. getItem returns null for any index outside the list.
                    CollateralStockBean item = adapter.getItem(position - 1);
                    onItemClickListener.onItemClick(position, item.stock_name, item.stock_code, item.exchange_type, item);
                }
            }
        });

        // BOTH enables pull-down, which restarts through reset, and pull-up, which fetches the
        // page after postStr.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reset();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getCollateralStocks();
            }
        });

        return root;
    }

    private void initViews(View root) {
        listView = (PullToRefreshListView) root.findViewById(R.id.fragment_trade_common_lv);
        noRecodeLayout = (LinearLayout) root.findViewById(R.id.no_record_lay);
    }

    /**
     * Gson fills these fields by name from one result row, and every field is kept as a string.
     */
    public class CollateralStockBean extends BaseBean {

        public String asset_price;
        public String stock_code;
        public String poststr;
        public String assure_status;
        public String float_ratio;
        public String assure_ratio;
        public String exchange_type;
        public String stock_name;

        /**
         * Maps exchange_type codes to market labels; any code not listed gives the fallback label.
         */
        public String getMarketName() {
            switch (exchange_type) {
                case "0":
                    return "深A";
                case "1":
                    return "深B";
                case "2":
                    return "沪A";
                case "3":
                    return "沪B";
                case "9":
                    return "特转A";
                case "A":
                    return "特转B";
                case "F1":
                    return "郑州交易所";
                case "F2":
                    return "大连交易所";
                case "F3":
                    return "上海交易所";
                case "F4":
                    return "金融交易所";
                case "4":
                    return "三板";
                case "G":
                    return "港股";
                default:
                    return "其他";
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests one page of at most 20 rows starting after postStr. An empty postStr, as set by
     * reset, asks for the first page.
     */
    void getCollateralStocks() {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());

        params.put("funcNo", "303002");
        params.put("type", "1");
        params.put("row_count", "20");
        params.put("poststr", postStr);
        String url = NetUtils.getMarginTradeUrl();
        // Captured now so that both callbacks can tell whether a reset has happened since this
        // request was sent.
        final int generation = requestGeneration;

        NetUtils.doVolleyRequest(url, params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser dataObj) {
                if (!isAlive() || generation != requestGeneration) {
                    return;
                }
                // The cursor moves only when the response had rows. An empty page leaves it
                // unchanged, so the next pull-up sends the same cursor again.
                if (dataObj.getStocks() != null) {
                    postStr = dataObj.lastPostStr;
                }

                // A nonzero code leaves the list as it was.
                if (dataObj.getCode() == 0) {
                    if (dataObj.getStocks() != null && dataObj.getStocks().size() > 0) {
                        // The first non-empty page creates the adapter around the parser's list,
                        // and later pages append to that same list through add.
                        if (adapter == null) {
                            adapter = new Adapter(getContext(), dataObj.getStocks());
                            listView.setAdapter(adapter);
                            listView.onRefreshComplete();
                        } else {
                            adapter.add(dataObj.getStocks());
                            listView.onRefreshComplete();
                        }
                        noRecodeLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        // On an empty page, the no-record layout appears only if no adapter exists
                        // yet. Once an adapter exists, the list stays visible, even after reset
                        // has emptied it.
                        listView.onRefreshComplete();

                        if (adapter == null) {
                            listView.setVisibility(View.GONE);
                            noRecodeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    listView.onRefreshComplete();
                }
            }

            @Override
            public void onFail(Parser dataObj) {
                // A failure that belongs to an earlier generation is ignored. There is no isAlive
                // check here, which is why each view is null-checked before use.
                if (generation != requestGeneration) {
                    return;
                }
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                if (adapter == null) {
                    if (listView != null) {
                        listView.setVisibility(View.GONE);
                    }
                    if (noRecodeLayout != null) {
                        noRecodeLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new Parser());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reset();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reuses the shown path, so every resume restarts from the first page through
        // reset.
        onHiddenChanged(false);
    }

    /**
     * The order matters: clear the rows and the cursor, then bump the generation so that in-flight
     * responses are discarded, then fetch the first page. The adapter object itself is kept, so
     * later pages append to the cleared list.
     */
    public void reset() {
        if (adapter != null) {
            adapter.clear();
        }
        postStr = "";
        requestGeneration++;
        getCollateralStocks();
    }

    class ViewHolder {
        public TextView tvStockName;
        public TextView tvStockCode;
        public TextView tvMarket;
        public TextView tvRatio;
    }

    class Adapter extends BaseAdapter {

        private Context context;
        private ArrayList<CollateralStockBean> list;

        /**
         * Stores the given list reference, not a copy, so the adapter shares the list that the
         * first Parser built.
         */
        public Adapter(Context context, ArrayList<CollateralStockBean> list) {
            this.context = context;
            this.list = list;
        }

        public void add(ArrayList<CollateralStockBean> list) {
            // Does nothing if either list is null.
            if (this.list != null && list != null) {
                this.list.addAll(list);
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
            }

            return 0;
        }

        @Override
        public CollateralStockBean getItem(int position) {
            if (list != null && position >= 0 && position < list.size()) {
                return list.get(position);
            }

            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder tag;

            // Inflates the row layout and caches its four views in a ViewHolder tag only when no
            // recycled view is passed in; a recycled view reuses its tag.
            if (convertView == null) {
                tag = new ViewHolder();
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fm_collateral_stock_list_item, null);
                convertView.setTag(tag);

                tag.tvStockName = (TextView) convertView.findViewById(R.id.tv_name);
                tag.tvStockCode = (TextView) convertView.findViewById(R.id.tv_code);
                tag.tvMarket = (TextView) convertView.findViewById(R.id.tv_market);
                tag.tvRatio = (TextView) convertView.findViewById(R.id.tv_ratio);

            } else {
                tag = (ViewHolder) convertView.getTag();
            }

            CollateralStockBean item = getItem(position);

            tag.tvStockName.setText(item.stock_name);
            tag.tvStockCode.setText(item.stock_code);
            tag.tvMarket.setText(item.getMarketName());

            // assure_ratio is a fraction shown as a percentage: "0.5" gives 0.5 × 100 = 50, which
            // keep2Decimal formats before "%" is appended.
            String ratio = Arith.keep2Decimal(Arith.toDouble(item.assure_ratio) * 100) + "%";
            tag.tvRatio.setText(ratio);

            return convertView;
        }
    }

    class Parser extends MarginBaseParser {
        ArrayList<CollateralStockBean> stocks;
        String lastPostStr;

        @Override
        public void parse(String data) {
            super.parse(data);
            // Rows are built only when the base parse left a non-empty results array. Otherwise
            // stocks stays null, which the callback treats as a page with no rows.
            if (results != null && results.length() > 0) {
                int length = results.length();
                stocks = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject singleList = results.optJSONObject(i);
                    Gson gson = new Gson();
                    CollateralStockBean stockBean = gson.fromJson(singleList.toString(), CollateralStockBean.class);
                    stocks.add(stockBean);
                    // Each row overwrites lastPostStr, so after the loop it holds the last row's
                    // poststr, where the next page starts.
                    lastPostStr = stockBean.poststr;
                }
            }
        }

        @Override
        public int getCode() {
            // The code and message come from errorCode and errorInfo, which the base parse fills;
            // the callback treats code 0 as success.
            return errorCode;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }

        public ArrayList<CollateralStockBean> getStocks() {
            return stocks;
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns tap handling off.
     */
    public void setOnItemClickListener(IOnItemClickListener<CollateralStockBean> listener) {
        this.onItemClickListener = listener;
    }
}
