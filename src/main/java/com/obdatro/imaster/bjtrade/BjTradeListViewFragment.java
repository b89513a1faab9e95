/*
 * Shows the account's holdings for one exchange type in a list, with per-row action buttons.
 * getData sends the holdings request, and the Parser, while parsing the reply, builds TradeBean
 * objects into tradeBeanList and posts REFRESH_VIEW to the handler. The handler copies that list
 * into allBeanList, hands the copy to TradeCommonAdapter, switches between the list and the
 * no-data view, and reports the summed floating profit and loss to the registered callbacks.
 * Tapping a holding row expands its buttons, which forward buy and sell to listeners, open a
 * quotation lookup through searchStock, or push a cost-price editing fragment onto the parent
 * fragment.
 */
package com.obdatro.imaster.bjtrade;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.ModifyCostPriceFragment;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.trade.TradeListViewFragment;
import com.obdatro.imaster.trade.stockbuy.StockParser;
import com.obdatro.imaster.trade.swipemenulistview.SwipeMenuAdapter;
import com.obdatro.imaster.utils.StockMarketUtil;
import com.torvotra.ui.loan.LoanStockFlagUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 持仓：floatyk--浮动盈亏 costprice--成本价 costbalance--成本金额 floatykper--参考盈亏比例 exchangetype--交易类别 lastprice--最新价格
 * stockcode--股票代码
 * enableamount--股票可用数量 shareotd--当前拥有数量 marketval--最新市值 costamount--成本总额 exchangetypename--交易类别
 * stockaccount--股票账号 stockname--股票名称。
 */

public class BjTradeListViewFragment extends BaseTradeFragment {
    public static final String IS_ALWAYS_SHOW_DIALOG = "is_always_show_dialog";
    public static final String TAG = "TradeListViewFragment";
    /**
     * Message codes for the handler below; SMOOTH_MOVE goes through the default branch, where
     * exceptions are swallowed.
     */
    private static final int REFRESH_VIEW = 0X01;
    private static final int SHOW_PROGRESS_DLG = 0x02;
    private static final int CANCEL_PROGRESS_DLG = 0x03;
    private static final int SHOW_NO_DATA_VIEW = 0x04;
    private static final int SMOOTH_MOVE = 0X05;
    /**
     * Read when rows are inflated and when ViewHolders look up their button views, so setType must
     * be called before the first rows are built.
     */
    private TradeListViewFragment.Type type = TradeListViewFragment.Type.TYPE_HOLDING;
    private TradeListViewFragment.OnDataResult onDataResult;
    private TradeCommonAdapter adapter;
    /**
     * Filled by Parser.parse on each reply that has a "results" array; the handler reads it, not
     * the adapter.
     */
    private List<TradeBean> tradeBeanList;
    /**
     * The list the adapter and item clicks work from. It starts empty in onCreateView and is
     * replaced with a fresh copy on every REFRESH_VIEW, so getHoldStocks returns the same instance
     * the adapter is showing.
     */
    private List<TradeBean> allBeanList;
    private ListView listView;
    private LinearLayout noDataView;
    private TextView noDataDesc;
    private TradeListViewFragment.NetSuccessCallBack netSuccessCallBack;
    private TradeListViewFragment.setOnBuyButtonClickListener onBuyButtonClickListener;
    private TradeListViewFragment.setOnSellButtonClickListener onSellButtonClickListener;
    private LinearLayout viewContainer;

    private TradeListViewFragment.OnStockSelected onStockSelected;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructed the fragment. That lets the parser post a refresh and have all view work happen
     * there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == REFRESH_VIEW) {
                // A new list on every refresh, so a later parse that replaces tradeBeanList cannot
                // change rows already handed to the adapter.
                allBeanList = new ArrayList<TradeBean>();
                if (tradeBeanList != null) {
                    allBeanList.addAll(tradeBeanList);
                }
                // With an empty copy the no-data view switches on, the adapter is emptied and the
                // total is reported as 0. onDataResult does not fire.
                if (allBeanList.size() == 0) {
                    isShowNoDataView(true);
                    adapter.setData(allBeanList);
                    if (netSuccessCallBack != null) {
                        netSuccessCallBack.onNetSuccessListener(getTotalYK());
                    }
                } else {
                    isShowNoDataView(false);
                    adapter.setData(allBeanList);
                    //当有数据才回调数据
                    if (onDataResult != null) {
                        onDataResult.onDataResult(allBeanList);
                    }

                    if (netSuccessCallBack != null) {
                        netSuccessCallBack.onNetSuccessListener(getTotalYK());
                    }
                }
            } else if (msg.what == SHOW_NO_DATA_VIEW) {
                isShowNoDataView(true);
            } else if (msg.what == SHOW_PROGRESS_DLG) {
                // Dialog messages are dropped once the fragment has no activity, because showing
                // or dismissing a dialog then has nothing to attach to.
                if (null != getActivity()) {
                    showLoadingDialog();
                }
            } else if (msg.what == CANCEL_PROGRESS_DLG) {
                if (null != getActivity()) {
                    dismissLoadingDialog();
                }
            } else {
                try {
                    switch (msg.what) {
                        case SMOOTH_MOVE:
                            if (null != listView) {
                                // Scrolls one row past the last visible one so that the buttons
                                // expanded under the bottom row come into view.
                                listView.smoothScrollToPosition(listView.getLastVisiblePosition() + 1);
                            }
                            break;
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_trade_list_view, container, false);
        listView = (ListView) layout.findViewById(R.id.fragment_trade_common_lv);
        adapter = new TradeCommonAdapter(getActivity());
        // Starts empty so the item-click guard and getTotalYK have a list to check before the
        // first reply arrives.
        allBeanList = new ArrayList<>();
        listView.setAdapter(adapter);

        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check guards against a click on a position the current data no longer
                // has, for example during a refresh.
                if (allBeanList != null && allBeanList.size() > position && onStockSelected != null) {
                    onStockSelected.onStockSelected(allBeanList.get(position));
                }
            }
        });

        listView.setFocusable(false);

        noDataView = (LinearLayout) layout.findViewById(R.id.no_record_lay);
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));

        noDataDesc = (TextView) layout.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无持仓记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
        // Clears any drawables the layout puts around the no-record text, leaving only the
        // message.
        noDataDesc.setCompoundDrawables(null, null, null, null);

        viewContainer = (LinearLayout) layout.findViewById(R.id.fragment_trade_common_view_container);
        // The request starts each time the view is created, after the adapter and both container
        // views exist, because the refresh handler needs them.
        getData();
        return layout;
    }


    /**
     * Public entry point for reloading; it always requests holdings, whatever type is set.
     */
    public void getData() {
        getHoldingData();
    }


    //请求持仓数据
    private void getHoldingData() {
        // Sends the holdings query with the common trade parameters plus the function number,
        // exchange type and layer count. The result reaches the screen through Parser.parse
        // posting REFRESH_VIEW, not through the onOk and onFail callbacks.
        HashMap<String, String> map = NetUtils.getTradeNormalParams(getActivity());
        map.put("funcNo", "301503");
        map.put("exchange_type", "6");
        map.put("layers", "3");

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), map, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser data) {

            }

            @Override
            public void onFail(Parser data) {

            }
        }, new Parser());
    }

    //查看股票债券-股票基本情况
    public void searchStock(final TradeBean tradeBean) {
        // Looks the stock up on the quotation service by code and opens the market-info screen for
        // the matching result. The loading dialog is shown before the request and dismissed in
        // both callbacks before any other check, so it is not left open if the fragment was
        // detached in the meantime.
        HashMap<String, String> map = new HashMap<>();

        map.put("funcno", "26100");
        map.put("version", "1");
        map.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19" +
                ":20:21:22:23:24:25:26:27:30:64:65:66:99");
        map.put("q", tradeBean.getStockCode());
        map.put("count", "20");
        map.put("field", "21:22:23:24:28:148");
        map.put("marketType", "4");

        String url = NetUtils.getQuotationUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, map, new INetCallback<StockParser>() {
            @Override
            public void onOk(StockParser data) {
                dismissLoadingDialog();
                if (isAdded() && null != getActivity()) {
                    if (data.getCode() == 0) {
                        ArrayList<StockBean> dataList = data.getResult();
                        if (dataList.size() > 0) {
                            for (int i = 0; i < dataList.size(); ++i) {
                                StockBean stockBean = dataList.get(i);
                                if(null != stockBean) {
                                    String stockCode = tradeBean.getStockCode();
                                    //交易类别为6时只按代码匹配
                                    if ("6".equals(tradeBean.getExchangeType()) && (stockCode.equals(stockBean.stkCode))) {
                                        SecuritiesMarketInfoActivity.open(getContext(),
                                                stockBean.stkName,
                                                stockBean.stkMarket,
                                                tradeBean.getStockCode(),
                                                stockBean.stkType,
                                                stockBean.cha4SubType);
                                    } else {
                                        // Outside exchange type "6", both the code and the market
                                        // code from StockMarketUtil must match. For example, the
                                        // same code listed on two markets is told apart by
                                        // stkMarket.
                                        String tempMarketCode = StockMarketUtil.getMarketcode(tradeBean.getExchangeType(), stockCode);
                                        if((stockCode.equals(stockBean.stkCode))
                                                && (tempMarketCode.equals(stockBean.stkMarket))) {
                                            SecuritiesMarketInfoActivity.open(getContext(),
                                                    stockBean.stkName,
                                                    stockBean.stkMarket,
                                                    tradeBean.getStockCode(),
                                                    stockBean.stkType);
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty result and a non-zero code both show the same toast; onFail
                            // shows the server's message instead.
                            ToastUtils.Toast(getContext(), "网络请求失败");
                        }
                    } else {
                        ToastUtils.Toast(getContext(), "网络请求失败");
                    }
                }
            }

            @Override
            public void onFail(StockParser data) {
                dismissLoadingDialog();
                ToastUtils.Toast(getActivity(), data.getMsg());
            }
        }, new StockParser());
    }

    /**
     * Row adapter for the holdings list. selectStock stores the one expanded row. Rows are matched
     * to it by stock code and name, so the expansion follows the stock rather than the position
     * across refreshes.
     */
    class TradeCommonAdapter extends BaseAdapter {
        //行情下单列表点选中的股票
        private TradeBean selectStock;
        private Context context;
        private List<TradeBean> data;

        public TradeCommonAdapter(Context context) {
            this.context = context;
            this.data = new ArrayList<>();
        }

        /**
         * A null argument is ignored and the old rows stay. Otherwise the list is stored by
         * reference, not copied.
         */
        public void setData(List<TradeBean> data) {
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
        public Object getItem(int i) {
            // Returns null for a position past the end instead of throwing.
            return data != null && data.size() > i ? data.get(i) :null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            final View view;
            // Rows are inflated once and then recycled, with their ViewHolder kept in the view
            // tag. The layout is chosen from type at inflation time.
            if (convertView == null) {
                if (type == TradeListViewFragment.Type.TYPE_HOLDING) {
                    view = View.inflate(context, R.layout.item_trade_common, null);
                } else {
                    view = View.inflate(context, R.layout.item_trade_common_buy_sell, null);
                }
                ViewHolder vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                view = convertView;
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            // No bounds check here; position is assumed to stay within getCount.
            final TradeBean tradeBean = data.get(position);
            if (tradeBean != null) {
                if (type == TradeListViewFragment.Type.TYPE_HOLDING) {
                    final View btnLayout = holder.btnLayout;

                    // Clicking an expanded row clears the selection; clicking any other row
                    // selects it. Either way the whole list is redrawn, so at most the selected
                    // stock's row shows buttons and the previously expanded one collapses.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (btnLayout.getVisibility() == View.VISIBLE) {
                                selectStock = null;
                            } else {
                                selectStock = tradeBean;

                                //keep the selected item visible
                                notifyLvMove(position);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    // The icon uses INVISIBLE rather than GONE, so it still takes up its space and
                    // rows stay aligned whether or not the stock can be pledged.
                    if (LoanStockFlagUtil.getInstance().canLoan(tradeBean.getStockCode(), tradeBean.getExchangeType())) {
                        holder.imgIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgIcon.setVisibility(View.INVISIBLE);
                    }

                    // All four conditions must hold. Parser sets showBtn to true for every bean,
                    // so in this fragment it comes down to matching code and name, and two rows
                    // with the same code and name would both expand.
                    if (selectStock != null
                            && selectStock.getStockCode() != null && selectStock.getStockCode().equals(tradeBean.getStockCode())
                            && selectStock.getStockName() != null && selectStock.getStockName().equals(tradeBean.getStockName())
                            && selectStock.isShowBtn()) {
                        holder.btnLayout.setVisibility(View.VISIBLE);

                        //可质押标志
                        if (LoanStockFlagUtil.getInstance().canLoan(tradeBean.getStockCode(), tradeBean.getExchangeType())) {
                            holder.btnLoanLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnLoanLayout.setVisibility(View.GONE);
                        }

                        // The cost-price button is hidden for bond-reverse holdings.
                        if (!tradeBean.isBondReverse()) {
                            holder.btnCostPriceLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnCostPriceLayout.setVisibility(View.GONE);
                        }

                        // New listeners are bound on every bind, so a recycled row never keeps the
                        // previous stock's bean in its button handlers.
                        holder.btnLoan.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.LOAN));
                        holder.btnBuy.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.BUY));
                        holder.btnSell.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.SELL));
                        // 行情
                        holder.btnQuotation.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.QUOTATION));
                        // 修改成本价
                        holder.btnCostPrice.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.COST_PRICE));
                    } else {
                        holder.btnLayout.setVisibility(View.GONE);
                    }
                }

                holder.stock_name.setText(tradeBean.getStockName());
                holder.market_value.setText(Arith.formatNumber2(tradeBean.getMarketValue()));
                // The sign picks the colour and prefix. For example -3.2 is shown as formatted
                // "-3.2" in the down colour, 5.0 gets a "+" in front in the up colour, and 0 is
                // drawn in a neutral gray. The percentage text takes the same colour.
                double floatYk = tradeBean.getFloatYk();
                String floatYkStr = String.valueOf(tradeBean.getFloatYk());
                if (floatYk < 0) {
                    holder.float_yk.setText(Arith.formatNumber2(floatYkStr));
                    holder.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    holder.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else if (floatYk > 0) {
                    holder.float_yk.setText("+" + Arith.formatNumber2(floatYkStr));
                    holder.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    holder.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else {
                    holder.float_yk.setText(Arith.formatNumber2(floatYkStr));
                    holder.float_yk.setTextColor(Color.parseColor("#3d444d"));
                    holder.float_yk_per.setTextColor(Color.parseColor("#3d444d"));
                }
                // Parser fills in "0.00%" when the server sends no percentage, so this text is
                // never empty for parsed beans.
                String market = tradeBean.getFloatYkPer();
                holder.float_yk_per.setText(String.valueOf(market));
                long costAmount = tradeBean.getCostAmount();
                // Amounts below 99999999 are shown as plain digits; for example, 1500 is shown as
                // "1500". Larger values such as 100000000 go through Arith.formatNumber2.
                if (costAmount < 99999999) {
                    holder.cost_amount.setText(String.valueOf(costAmount));
                } else {
                    holder.cost_amount.setText(Arith.formatNumber2(String.valueOf(costAmount)));
                }
                long enableAmount = tradeBean.getEnableAmount();
                if (enableAmount < 99999999) {
                    holder.enable_amount.setText(String.valueOf(enableAmount));
                } else {
                    holder.enable_amount.setText(Arith.formatNumber2(String.valueOf(enableAmount)));
                }
                holder.cost_price.setText(tradeBean.getCostPrice());
                holder.last_price.setText(tradeBean.getLastPrice());
            }
            return view;
        }

        /**
         * Acts only when the tapped row is the last visible one, because that is the case where
         * the expanded buttons would fall below the screen edge.
         */
        private void notifyLvMove(int nClickItem) {
            if (null != listView && listView.getLastVisiblePosition() == nClickItem) {
                if (null != handler) {
                    //使用Handler方式，可延迟消息发送。使LV滑动效果明显
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delay lets notifyDataSetChanged lay out the expanded row first,
                            // so the scroll has a target row to reach.
                            handler.sendEmptyMessage(SMOOTH_MOVE);
                        }
                    }, 100);
                }
            }
        }

        /**
         * Holds the row's views so they are looked up once per inflated row. The button fields
         * stay null outside holding mode, and getView only touches them inside the holding branch.
         */
        private class ViewHolder {
            TextView stock_name;
            TextView market_value;
            TextView float_yk;
            TextView float_yk_per;
            TextView cost_amount;
            TextView enable_amount;
            TextView cost_price;
            TextView last_price;
            View btnLayout;
            ImageView imgIcon;
            View btnLoan;
            View btnLoanLayout;
            View btnCostPriceLayout;
            View btnCostPrice;
            View btnBuy;
            View btnSell;
            View btnQuotation;

            ViewHolder(View view) {
                stock_name = (TextView) view.findViewById(R.id.tv_trade_common_stock_name);
                market_value = (TextView) view.findViewById(R.id.tv_trade_common_market_value);
                float_yk = (TextView) view.findViewById(R.id.tv_trade_common_float_yk);
                float_yk_per = (TextView) view.findViewById(R.id.tv_trade_common_float_yk_per);
                cost_amount = (TextView) view.findViewById(R.id.tv_trade_common_cost_amount);
                enable_amount = (TextView) view.findViewById(R.id.tv_trade_common_enable_amount);
                cost_price = (TextView) view.findViewById(R.id.tv_trade_common_cost_price);
                last_price = (TextView) view.findViewById(R.id.tv_trade_common_last_price);
                if (type == TradeListViewFragment.Type.TYPE_HOLDING) {
                    btnLayout = view.findViewById(R.id.btn_layout);
                    imgIcon = (ImageView) view.findViewById(R.id.icon);
                    btnLoan = view.findViewById(R.id.btn_loan);
                    btnLoanLayout = view.findViewById(R.id.btn_loan_layout);
                    btnCostPriceLayout = view.findViewById(R.id.btn_cost_price_layout);
                    btnCostPrice = view.findViewById(R.id.btn_cost_price);
                    btnBuy = view.findViewById(R.id.btn_buy);
                    btnSell = view.findViewById(R.id.btn_sell);
                    btnQuotation = view.findViewById(R.id.btn_quotation);
                }
            }
        }

        /**
         * Binds one bean to one action. The switch handles QUOTATION, COST_PRICE, BUY and SELL,
         * and any other option falls through with no effect.
         */
        private class ButtonListener implements View.OnClickListener {
            private TradeBean tradeBean;
            private TradeListViewFragment.Option option;

            public ButtonListener(TradeBean tradeBean, TradeListViewFragment.Option option) {
                this.tradeBean = tradeBean;
                this.option = option;
            }

            @Override
            public void onClick(View view) {
                // Buy and sell do nothing unless the matching listener has been set on the
                // fragment.
                switch (option) {
                    case QUOTATION:
                        if (null != tradeBean) {
                            searchStock(tradeBean);
                        }
                        break;
                    case COST_PRICE:
                        goChangePricePage();
                        break;
                    case BUY:
                        if (null != onBuyButtonClickListener && tradeBean != null) {
                            onBuyButtonClickListener.onBuyButtonClickListener(tradeBean);
                        }
                        break;
                    case SELL:
                        if (null != onSellButtonClickListener && tradeBean != null) {
                            onSellButtonClickListener.onSellButtonClickListener(tradeBean);
                        }
                        break;
                }
            }

            /**
             * The edit page is pushed onto the parent fragment's stack only when the parent is a
             * SupportFragment; with no parent, or another fragment type, the tap does nothing.
             */
            private void goChangePricePage() {
                if (tradeBean != null) {
                    Fragment parentFra = getParentFragment();
                    if (null != parentFra) {
                        if (parentFra instanceof SupportFragment) {
                            ModifyCostPriceFragment fragment = new ModifyCostPriceFragment();
                            fragment.setBean(tradeBean);
                            ((SupportFragment) parentFra).start(fragment);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds up getFloatYk over the current rows and skips null entries. For example, beans with
     * 120.5, -20.5 and a null entry give 100.0. An empty or null list gives 0.
     */
    public double getTotalYK() {
        double totalYk = 0;
        if (null != allBeanList && allBeanList.size() > 0) {
            // The count is held as a double, and the int index is compared against it by widening,
            // which gives the same result as an int bound.
            double nDataSize = allBeanList.size();
            for (int i = 0; i < nDataSize; ++i) {
                TradeBean tradeBean = allBeanList.get(i);
                if (null != tradeBean) {
                    totalYk += tradeBean.getFloatYk();
                }
            }
        }
        return totalYk;
    }

    /**
     * The list container and the no-data view are always switched as a pair, so exactly one of
     * them is visible. Both are found in onCreateView, so this must not run before the view
     * exists.
     */
    private void isShowNoDataView(boolean flag) {
        if (flag == true) {
            noDataView.setVisibility(View.VISIBLE);
            viewContainer.setVisibility(View.GONE);
        } else {
            viewContainer.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the same list the adapter shows, not a copy.
     */
    public List<TradeBean> getHoldStocks() {
        return allBeanList;
    }

    /**
     * Fires only on refreshes that have at least one row, and only on refreshes made after it is
     * set.
     */
    public void setDataResultListener(TradeListViewFragment.OnDataResult dataResultListener) {
        this.onDataResult = dataResultListener;
    }

    public void setOnBuyButtonClickListener(TradeListViewFragment.setOnBuyButtonClickListener onBuyButtonClickListener) {
        this.onBuyButtonClickListener = onBuyButtonClickListener;
    }

    /**
     * Receives getTotalYK on every refresh, including an empty one that reports 0.
     */
    public void setOnNetSuccessListener(TradeListViewFragment.NetSuccessCallBack netSuccessCallBack) {
        this.netSuccessCallBack = netSuccessCallBack;
    }

    public void setOnSellButtonClickListener(TradeListViewFragment.setOnSellButtonClickListener onSellButtonClickListener) {
        this.onSellButtonClickListener = onSellButtonClickListener;
    }

    public void setOnStockSelected(TradeListViewFragment.OnStockSelected onStockSelected) {
        this.onStockSelected = onStockSelected;
    }

    /**
     * Must be set before the list builds rows, since the row layout and ViewHolder lookups depend
     * on it.
     */
    public void setType(TradeListViewFragment.Type type) {
        this.type = type;
    }

    /**
     * Parses the holdings reply, fills tradeBeanList as a side effect and triggers the view
     * refresh. The error fields keep their defaults of -1 and "" when the input is empty.
     */
    class Parser implements IParser {
        protected JSONObject data = null;

        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";

        @Override
        public void parse(String json) {

            if (TextUtils.isEmpty(json)) {
                return;
            }

            try {
                data = new JSONObject(json);
                // getCode reports error_no, not errorCode, so callers see error_no.
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");

                // A reply without "results" posts no refresh, so the screen keeps its previous
                // rows.
                if (!data.has("results")) {
                    return;
                }

                try {
                    JSONArray dataArray = data.getJSONArray("results");

                    // A new list for each reply. If a row fails partway, for example because a
                    // non-numeric float_yk makes Double.parseDouble throw, the inner catch stops
                    // the loop and the beans added so far are still shown.
                    tradeBeanList = new ArrayList<TradeBean>();
                    int dataSize = dataArray.length();
                    for (int i = 0; i < dataSize; i++) {
                        JSONObject tempData = dataArray.getJSONObject(i);
                        TradeBean tradeBean = new TradeBean();

                        String float_yk = tempData.optString("float_yk");                //浮动盈亏
                        String cost_price = tempData.optString("cost_price");            //成本价
                        String cost_balance = tempData.optString("cost_balance");        //成本金额
                        String float_yk_per = tempData.optString("float_yk_per");        //盈亏百分比
                        String exchange_type = tempData.optString("exchange_type");    //交易类别
                        String last_price = tempData.optString("last_price");            //最新价格
                        String stock_code = tempData.optString("stock_code");            //股票代码
                        String enable_amount = tempData.optString("enable_amount");    //可用股数
                        String share_otd = tempData.optString("share_otd");            //当前拥有数量
                        String market_value = tempData.optString("market_value");        //最新市值
                        String cost_amount = tempData.optString("cost_amount");        //成本总额
                        String exchange_type_name = tempData.optString("exchange_type_name");	//交易类别名
                        String stock_account = tempData.optString("stock_account");	//股票账号
                        String stock_name = tempData.optString("stock_name");	//股票名称

                        // Each field is checked both for empty and for the literal string "null",
                        // which Android's optString returns for a JSON null. In either case it
                        // falls back to 0, "0.00%" or "".
                        if (StringUtils.isEmpty(float_yk) || "null".equals(float_yk)) {
                            tradeBean.setFloatYk(0);
                        } else {
                            tradeBean.setFloatYk(Double.parseDouble(float_yk));          //浮动盈亏
                        }
                        tradeBean.setCostPrice(cost_price);
                        if (StringUtils.isEmpty(cost_balance) || "null".equals(cost_balance)) {
                            tradeBean.setCostBalance(0);
                        } else {
                            tradeBean.setCostBalance(Double.parseDouble(cost_balance));
                        }
                        if (StringUtils.isEmpty(float_yk_per) || "null".equals(float_yk_per)) {
                            tradeBean.setFloatYkPer("0.00%");
                        } else {

                            tradeBean.setFloatYkPer(float_yk_per);
                        }
                        if (StringUtils.isEmpty(exchange_type) || "null".equals(exchange_type)) {
                            tradeBean.setExchangeType("");
                        } else {
                            tradeBean.setExchangeType(exchange_type);
                        }
                        tradeBean.setLastPrice(last_price);
                        if (StringUtils.isEmpty(stock_code) || "null".equals(stock_code)) {
                            tradeBean.setStockCode("");
                        } else {
                            tradeBean.setStockCode(stock_code);
                        }
                        if (StringUtils.isEmpty(enable_amount) || "null".equals(enable_amount)) {
                            tradeBean.setEnableAmount(0);
                        } else {
                            tradeBean.setEnableAmount(Arith.toLong(enable_amount, 0));
                        }
                        if (StringUtils.isEmpty(share_otd) || "null".equals(share_otd)) {
                            tradeBean.setShareOtd(0);
                        } else {
                            tradeBean.setShareOtd(Arith.toLong(share_otd, 0));
                        }
                        if (StringUtils.isEmpty(market_value) || "null".equals(market_value)) {
                            tradeBean.setMarketValue(0);
                        } else {
                            tradeBean.setMarketValue(Double.parseDouble(market_value));
                        }
                        if (StringUtils.isEmpty(cost_amount) || "null".equals(cost_amount)) {
                            tradeBean.setCostAmount(0);
                        } else {
                            tradeBean.setCostAmount(Arith.toLong(cost_amount, 0));
                        }
                        if (StringUtils.isEmpty(exchange_type_name) || "null".equals(exchange_type_name)) {
                            tradeBean.setExchangeTypeName("");
                        } else {
                            tradeBean.setExchangeTypeName(exchange_type_name);
                        }
                        if (StringUtils.isEmpty(stock_account) || "null".equals(stock_account)) {
                            tradeBean.setStockAccount("");
                        } else {
                            tradeBean.setStockAccount(stock_account);
                        }
                        if (StringUtils.isEmpty(stock_name) || "null".equals(stock_name)) {
                            tradeBean.setStockName("");
                        } else {
                            tradeBean.setStockName(stock_name);
                        }
                        // Lets every parsed row expand its buttons when tapped; getView checks
                        // this flag.
                        tradeBean.setShowBtn(true);

                        tradeBeanList.add(tradeBean);
                    }
                } catch (Exception e) {
                    // Only logs. The refresh below still runs with whatever was parsed before the
                    // failure.
                    Log.e(TAG, "数据处理异常");
                }
                // A refresh is posted for every results array, so an empty one shows the no-data
                // view.
                handler.sendEmptyMessage(REFRESH_VIEW);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns -1 if parse never got to read error_no, for example on empty input or invalid
         * JSON.
         */
        @Override
        public int getCode() {
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }

    /**
     * A SwipeMenuAdapter subclass that only passes its context and wrapped ListAdapter to the
     * parent constructor and adds no behaviour of its own.
     */
    class Adapter extends SwipeMenuAdapter {

        public Adapter(Context mContext, ListAdapter adapter) {
            super(mContext, adapter);
        }

    }
}
