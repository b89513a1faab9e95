/*
 * Loads a paged list of underlying securities from "credit/rzrqlist" (request type 1) and shows it
 * in a pull-to-refresh list. A pull-down, onResume and becoming visible all call reset(), which
 * goes back to page 1, clears the adapter and requests page 1; a pull-up requests the next page
 * until totalPage is reached. Parser sets the fragment's totalPage while it parses, and onOk then
 * creates the adapter, replaces the rows for page 1, or appends them. Empty or failed responses
 * show the no-record layout only while no rows are loaded. Row clicks pass the bean to the
 * listener given to setOnItemClickListener.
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

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.IOnItemClickListener;
import com.obdatro.imaster.ctrade.bean.UnderlyStockBean;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 标的证券列表
 */
public class UnderlyStockListFragment extends BaseCTradeFragment {
    /**
     * Pull-up increments this before the request is sent, so it holds the last page requested
     * rather than the last page received.
     */
    int page = 1; // 当前页数
    final int PAGE_SIZE = 20; // 每页请求条数 20
    /**
     * Stays -1 until the first response is parsed, and Parser then fills it from the "pagesize"
     * field. While it is -1, a pull-up sees 1 >= -1 and only closes the indicator.
     */
    int totalPage = -1; // 总页数

    PullToRefreshListView listView;
    LinearLayout noRecodeLayout; // 无数据层
    Adapter adapter;

    private IOnItemClickListener<UnderlyStockBean> onItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_underly_stock, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = findView(R.id.fragment_trade_common_lv);
        noRecodeLayout = findView(R.id.no_record_lay);

        // BOTH turns on pull-down (reload from page 1) and pull-up (load the next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reset();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The indicator must be closed even when there is nothing more to load, or it
                // keeps showing. For example, with totalPage 3, page 3 only completes, while page
                // 2 becomes 3 and page 3 is requested.
                if (page >= totalPage) {
                    listView.onRefreshComplete();
                } else {
                    getUnderlyStocks(++page);
                }
            }
        });

        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    // List positions are one ahead of adapter rows, so position 1 maps to row 0.
                    // getItem returns null for any index outside the list.
                    UnderlyStockBean bean = adapter.getItem(position - 1);
                    // The listener gets the raw list position rather than the adapter index, plus
                    // the name, the code, an empty string and the bean.
                    onItemClickListener.onItemClick(position, bean.getStockName(), bean.getStockCode(), "", bean);
                }
            }
        });
    }

    /**
     * Requests the current page without resetting page or clearing the rows.
     */
    void getUnderlyStocks() {
        getUnderlyStocks(page);
    }

    /**
     * 获取标的证券列表
     */
    private void getUnderlyStocks(int curPage) {
        // The body carries the token added by NetUtils, then page, a fixed page size of 20 and
        // type 1. An exception from put is swallowed, and the request is sent with whatever fields
        // were already set.
        JSONObject object = new JSONObject();
        NetUtils.addToken(object, getContext());
        try {
            object.put("page", curPage);
            object.put("pagesize", 20);
            object.put("type", 1); // 标识为标的证券
        } catch (Exception e) {
        }
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "credit/rzrqlist", object, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser result) {
                // The response can arrive after the fragment is gone, so views are touched only
                // while isAlive() holds.
                if (!isAlive())
                    return;

                // The indicator is closed before the code is checked, so it closes on every
                // response. A non-zero code leaves the rows and the visibility unchanged.
                listView.onRefreshComplete();
                if (result.getCode() == 0) {
                    // A successful response with no rows hides the list and shows the empty
                    // layout only when no rows are loaded.
                    if (result.getStocks() == null || result.getStocks().size() <= 0) { // 无数据显示无数据提示
                        if (adapter == null || adapter.getCount() == 0) {
                            listView.setVisibility(View.GONE);
                            noRecodeLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The first non-empty response hands the parser's own list to the new
                        // adapter. Later responses add their rows into that list.
                        if (adapter == null) {
                            adapter = new Adapter(getContext(), result.getStocks());
                            listView.setAdapter(adapter);
                        } else {
                            // curPage comes from the response's "page". Page 1 clears the old rows
                            // so that a refresh replaces them instead of appending.
                            if (result.curPage == 1) {
                                adapter.clear();
                            }
                            adapter.add(result.getStocks());
                        }

                        listView.setVisibility(View.VISIBLE);
                        noRecodeLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(Parser t) {
                if (!isAlive())
                    return;

                listView.onRefreshComplete();
                // A failure keeps any rows already shown and switches to the empty layout only
                // when nothing is loaded.
                if (adapter == null || adapter.getCount() == 0) {
                    listView.setVisibility(View.GONE);
                    noRecodeLayout.setVisibility(View.VISIBLE);
                }
            }

        }, new Parser());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming visible reloads from page 1, the same as onResume.
        if (!hidden) {
            reset();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reset();
    }

    /**
     * The rows are cleared at once, so the list stays empty until the response arrives. If that
     * response is empty, the count is 0 and the no-record layout shows.
     */
    private void reset() {
        page = 1;
        if (adapter != null) adapter.clear();

        getUnderlyStocks(page);
    }

    /**
     * 数据适配器
     */
    class Adapter extends BaseAdapter {
        private Context context;
        private ArrayList<UnderlyStockBean> list;

        public Adapter(Context context, ArrayList<UnderlyStockBean> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Does nothing when either list is null. Otherwise it appends and refreshes the view.
         */
        public void add(ArrayList<UnderlyStockBean> data) {
            if (list != null && data != null) {
                list.addAll(data);
                notifyDataSetChanged();
            }
        }

        /**
         * Refreshes the view even when list is null, so the list redraws with a count of 0.
         */
        public void clear() {
            if (list != null)
                list.clear();

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public UnderlyStockBean getItem(int position) {
            return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row layout is inflated and its views are looked up only once. The ViewHolder is
            // stored in the tag so recycled rows reuse the lookups.
            if (convertView == null) {
                holder = new ViewHolder();

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.fm_underly_stock_list_item, null);
                convertView.setTag(holder);

                holder.tvStockName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvStockCode = (TextView) convertView.findViewById(R.id.tv_code);
                holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                holder.tvAmt = (TextView) convertView.findViewById(R.id.tv_amt);
                holder.tvRatio = (TextView) convertView.findViewById(R.id.tv_ratio);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            UnderlyStockBean somInfo = getItem(position);
            holder.tvStockName.setText(somInfo.getStockName());
            holder.tvStockCode.setText(somInfo.getStockCode());

            // guarantee_rz is read as a fraction and shown as a percent. For example, "0.5"
            // becomes 0.5 × 100 = 50, which is passed to keep2Decimal before "%" is added. A null
            // or unparseable value throws, is caught, and gives 0.
            float ratio;
            try {
                ratio = Float.parseFloat(somInfo.getGuarantee_rz());
            } catch (Exception e) {
                ratio = 0;
            }
            holder.tvRatio.setText(Arith.keep2Decimal(ratio * 100) + "%");

            // tvNum shows stock_value and tvAmt shows financing_balances, each formatted by
            // formatNumZH with 2.
            holder.tvNum.setText(Arith.formatNumZH(somInfo.getStock_value(), 2));
            holder.tvAmt.setText(Arith.formatNumZH(somInfo.getFinancing_balances(), 2));
            return convertView;
        }
    }

    class ViewHolder {
        TextView tvStockName;
        TextView tvStockCode;
        TextView tvNum;
        TextView tvAmt;
        TextView tvRatio;
    }

    /**
     * Parses one page of the response. It writes the fragment's totalPage as a side effect, and it
     * leaves stocks null when the inner array is missing or empty, which onOk treats as no data.
     */
    class Parser extends BaseParser {
        public int curPage = 1;
        ArrayList<UnderlyStockBean> stocks;

        @Override
        public void parse(String data) {
            super.parse(data);
            // Replaces the parsed root with its "data" object. The paging fields and the row array
            // are read from this inner object.
            this.data = this.data.optJSONObject("data");
            if (this.data != null) {
                totalPage = this.data.optInt("pagesize");
                // optInt gives 0 when "page" is absent, which replaces the default of 1, so onOk
                // then appends instead of clearing.
                curPage = this.data.optInt("page");
                results = this.data.optJSONArray("data");

                if (results != null && results.length() > 0) {
                    int count = results.length();
                    stocks = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        UnderlyStockBean underlyStockBean = new UnderlyStockBean();
                        JSONObject item = results.optJSONObject(i);
                        underlyStockBean.setStockCode(item.optString("stock_code"));
                        underlyStockBean.setStockName(item.optString("stock_name"));
                        underlyStockBean.setStock_value(item.optString("stock_value"));
                        underlyStockBean.setStock_number(item.optString("stock_number"));
                        underlyStockBean.setSecurities_balances(item.optString("securities_balances"));
                        // This field is read with optInt, unlike its neighbours, so a fractional
                        // value is truncated and a missing or non-numeric value gives 0.
                        underlyStockBean.setFinancing_balances(item.optInt("financing_balances"));
                        underlyStockBean.setGuarantee_rz(item.optString("guarantee_rz"));
                        underlyStockBean.setGuarantee_rq(item.optString("guarantee_rq"));
                        stocks.add(underlyStockBean);
                    }
                }
            }
        }

        @Override
        public int getCode() {
            // The code and message are the errorCode and errorInfo fields inherited from
            // BaseParser.
            return errorCode;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }

        public ArrayList<UnderlyStockBean> getStocks() {
            return stocks;
        }
    }

    /**
     * Clicks are ignored while no listener is set.
     */
    public void setOnItemClickListener(IOnItemClickListener<UnderlyStockBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
