/*
 * Shows an account's holdings as a list. getHoldingData sends a request whose reply goes to the
 * inner Parser, which turns each row of the reply's results array into a TradeBean in
 * tradeBeanList and posts REFRESH_VIEW to handler. The handler copies that list into allBeanList
 * and hands it to TradeCommonAdapter. It then switches between the list and the no-data view and
 * reports the list, plus the sum of every bean's getFloatYk, to the registered callbacks. In
 * holding mode, tapping a row opens a button bar that forwards the row's bean to buy or sell
 * listeners, opens a market info screen through searchStock, or pushes a cost-price editor onto
 * the parent fragment.
 */
package com.obdatro.imaster.strade;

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
 * Keeps one fragment-wide selection, list and listener set; type defaults to TYPE_HOLDING, the
 * only mode that gets row buttons.
 */
public class STradeListViewFragment extends BaseTradeFragment {
    public static final String IS_ALWAYS_SHOW_DIALOG = "is_always_show_dialog";
    public static final String TAG = "TradeListViewFragment";

    /**
     * Message codes for handler; in this class REFRESH_VIEW is sent from Parser.parse and
     * SMOOTH_MOVE from notifyLvMove.
     */
    private static final int REFRESH_VIEW = 1;
    private static final int SHOW_PROGRESS_DLG = 2;
    private static final int CANCEL_PROGRESS_DLG = 3;
    private static final int SHOW_NO_DATA_VIEW = 4;
    private static final int SMOOTH_MOVE = 5;

    /**
     * Picks the row layout and whether the row buttons are looked up, at the moment each row view
     * is first inflated.
     */
    private TradeListViewFragment.Type type = TradeListViewFragment.Type.TYPE_HOLDING;
    private ListView listView;
    /**
     * Set to a new list by Parser.parse each time a reply carries results; the handler copies it
     * rather than showing it directly.
     */
    private List<TradeBean> tradeBeanList;
    /**
     * The list the adapter shows and the source for item clicks, getTotalYK and getHoldStocks;
     * replaced by a fresh copy on every REFRESH_VIEW.
     */
    private List<TradeBean> allBeanList;
    private TradeCommonAdapter adapter;
    private LinearLayout viewContainer;
    private LinearLayout noDataView;
    private TextView noDataDesc;
    private TradeListViewFragment.OnDataResult onDataResult;
    private TradeListViewFragment.setOnBuyButtonClickListener onBuyButtonClickListener;
    private TradeListViewFragment.setOnSellButtonClickListener onSellButtonClickListener;
    private TradeListViewFragment.NetSuccessCallBack netSuccessCallBack;
    private TradeListViewFragment.OnStockSelected onStockSelected;

    /**
     * Built with no explicit Looper, so it handles messages on the thread that created the
     * fragment; Parser.parse posts here so all view updates happen in handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_VIEW:
                    // A new list on each refresh means the adapter and the parser never hold the
                    // same list object.
                    allBeanList = new ArrayList<TradeBean>();
                    if (tradeBeanList != null) {
                        allBeanList.addAll(tradeBeanList);
                    }

                    // An empty copy shows the no-data view, empties the adapter and reports a total
                    // of 0. onDataResult does not fire.
                    if (allBeanList.size() == 0) {
                        STradeListViewFragment.this.isShowNoDataView(true);
                        adapter.setData(allBeanList);
                        if (netSuccessCallBack != null) {
                            netSuccessCallBack.onNetSuccessListener(getTotalYK());
                        }
                    } else {
                        isShowNoDataView(false);
                        adapter.setData(allBeanList);
                        if (onDataResult != null) {
                            onDataResult.onDataResult(allBeanList);
                        }
                        if (netSuccessCallBack != null) {
                            netSuccessCallBack.onNetSuccessListener(getTotalYK());
                        }
                    }
                    break;
                case SHOW_NO_DATA_VIEW:
                    isShowNoDataView(true);
                    break;
                case SHOW_PROGRESS_DLG:
                    // Guarded on getActivity() because the dialog needs a host activity; a message
                    // that arrives after detach does nothing.
                    if (getActivity() != null) {
                        showLoadingDialog();
                    }

                    break;
                case CANCEL_PROGRESS_DLG:
                    if (getActivity() != null) {
                        dismissLoadingDialog();
                    }
                    break;
                case SMOOTH_MOVE:
                    // Any exception from the scroll is caught and dropped, so this message never
                    // fails the handler.
                    try {
                        if (listView != null) {
                            // Scrolls one position past the last visible row, so that a last row
                            // that has just grown its button bar is moved fully into view.
                            listView.smoothScrollToPosition(listView.getLastVisiblePosition() + 1);
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };


    /**
     * Binds every view field before calling getData, because the refresh that follows uses
     * adapter, noDataView and viewContainer.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trade_list_view, container, false);
        listView = (ListView) rootView.findViewById(R.id.fragment_trade_common_lv);
        adapter = new TradeCommonAdapter(getActivity());
        // Starts empty so item clicks and getTotalYK work before the first reply arrives.
        allBeanList = new ArrayList<TradeBean>();
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The size check ignores a position that lies past the end of allBeanList.
                if (allBeanList != null && allBeanList.size() > i && onStockSelected != null) {
                    onStockSelected.onStockSelected(allBeanList.get(i));
                }
            }
        });
        listView.setFocusable(false);
        noDataView = (LinearLayout) rootView.findViewById(R.id.no_record_lay);
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        noDataDesc = (TextView) rootView.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无持仓记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
        noDataDesc.setCompoundDrawables(null, null, null, null);
        viewContainer = (LinearLayout) rootView.findViewById(R.id.fragment_trade_common_view_container);
        // Requested last, after all view fields are assigned, since REFRESH_VIEW touches them.
        getData();
        return rootView;
    }

    /**
     * Public refresh entry point; it runs only the holdings query.
     */
    public void getData() {
        getHoldingData();
    }


    //持仓
    private void getHoldingData() {
        // Starts from the shared trade parameters and adds the function number, exchange type and
        // layers for this query.
        HashMap<String, String> paramsMap = NetUtils.getTradeNormalParams(getActivity());
        paramsMap.put("funcNo", "301503");
        paramsMap.put("exchange_type", "6");
        paramsMap.put("layers", "1,2,3");
        // The list is filled by the Parser passed in, whose parse sets tradeBeanList and posts
        // REFRESH_VIEW; the two callbacks here take no action.
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paramsMap, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser result) {
            }

            @Override
            public void onFail(Parser result) {
            }
        }, new Parser());
    }


    /**
     * 查询个股信息
     */
    public void searchStock(final TradeBean tradeBean) {
        // Looks up the row's stock code on the quotation service and opens the market info screen
        // for the first result that matches; the loading dialog shown below is dismissed in both
        // callbacks.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("funcno", "26100");
        paramsMap.put("version", "1");
        paramsMap.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66:99");
        paramsMap.put("q", tradeBean.getStockCode());
        paramsMap.put("count", "20");
        paramsMap.put("field", "21:22:23:24:28:148");
        paramsMap.put("marketType", "4");
        String url = NetUtils.getQuotationUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, paramsMap, new INetCallback<StockParser>() {
            @Override
            public void onOk(StockParser stockParser) {
                dismissLoadingDialog();
                // The dialog is dismissed before this check so it closes even when the fragment
                // has gone; nothing else runs once it is detached.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                if (stockParser.getCode() == 0) {
                    ArrayList<StockBean> stockBeans = stockParser.getResult();
                    // Results are checked in order and the loop breaks at the first match, so at
                    // most one screen opens; if none match, nothing opens and no message is shown.
                    if (stockBeans.size() > 0) {
                        for (int i = 0; i < stockBeans.size(); i++) {
                            StockBean result = stockBeans.get(i);
                            if (null != result) {
                                String code = tradeBean.getStockCode();
                                // A result with isBJStock() true opens at once without any code
                                // comparison, and this is the only branch that also passes
                                // cha4SubType.
                                if (result.isBJStock()) {
                                    SecuritiesMarketInfoActivity.open(getContext(), result.stkName, result.stkMarket, tradeBean.getStockCode(), result.stkType, result.cha4SubType);
                                    break;
                                } else if ("6".equals(tradeBean.getExchangeType()) && code.equals(result.stkCode)) {
                                    SecuritiesMarketInfoActivity.open(getContext(), result.stkName, result.stkMarket, tradeBean.getStockCode(), result.stkType);
                                    break;
                                } else {
                                    //其他情况 判断交易码和市场前缀是否对应
                                    String exchangetype = tradeBean.getExchangeType();
                                    // Otherwise both the code and the market prefix that
                                    // StockMarketUtil derives from the exchange type must equal
                                    // the result's.
                                    String marketcode = StockMarketUtil.getMarketcode(exchangetype, code);
                                    if (code.equals(result.stkCode) && marketcode.equals(result.stkMarket)) {
                                        SecuritiesMarketInfoActivity.open(getContext(), result.stkName, result.stkMarket, tradeBean.getStockCode(), result.stkType);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty result list and a nonzero code both show the same toast.
                        ToastUtils.Toast(getContext(), "网络请求失败");
                    }
                } else {
                    ToastUtils.Toast(getContext(), "网络请求失败");
                }
            }

            @Override
            public void onFail(StockParser stockParser) {
                dismissLoadingDialog();
                // onFail shows the parser's own message and does not check isAdded first.
                ToastUtils.Toast(getActivity(), stockParser.getMsg());
            }
        }, new StockParser());
    }

    /**
     * 获取总盈亏
     *
     * @return
     */
    public double getTotalYK() {
        // Adds up getFloatYk over allBeanList and skips null beans; a null or empty list gives
        // 0.0. With floats of -120.5 and 300.0 the total is 179.5.
        double totalYK = 0.0;
        if (allBeanList != null && allBeanList.size() > 0) {
            double totalSubSize = allBeanList.size();
            for (int i = 0; i < totalSubSize; i++) {
                TradeBean bean = allBeanList.get(i);
                if (bean != null) {
                    totalYK += bean.getFloatYk();
                }
            }
        }
        return totalYK;
    }

    /**
     * Shows exactly one of the no-data view and the list container; both fields are set in
     * onCreateView, so this must not run before it.
     */
    private void isShowNoDataView(boolean show) {
        if (show) {
            noDataView.setVisibility(View.VISIBLE);
            viewContainer.setVisibility(View.GONE);
        } else {
            viewContainer.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**********************************************
     * Listener 接口
     ***************************************************/
    public void setDataResultListener(TradeListViewFragment.OnDataResult onDataResult) {
        // Each setter keeps a single listener, and a later call replaces it; passing null turns
        // that callback off, because every call site checks for null.
        this.onDataResult = onDataResult;
    }

    public void setOnBuyButtonClickListener(TradeListViewFragment.setOnBuyButtonClickListener onBuyButtonClickListener) {
        this.onBuyButtonClickListener = onBuyButtonClickListener;
    }

    public void setOnNetSuccessListener(TradeListViewFragment.NetSuccessCallBack netSuccessCallBack) {
        this.netSuccessCallBack = netSuccessCallBack;
    }


    public void setOnSellButtonClickListener(TradeListViewFragment.setOnSellButtonClickListener onSellButtonClickListener) {
        this.onSellButtonClickListener = onSellButtonClickListener;
    }

    public void setOnStockSelected(TradeListViewFragment.OnStockSelected onStockSelected) {
        this.onStockSelected = onStockSelected;
    }

    /*********************************
     * 内部类
     ***************************************/
    class TradeCommonAdapter extends BaseAdapter {
        /**
         * Starts empty, and setData ignores null, so data is never null; setData keeps the
         * caller's list itself rather than a copy.
         */
        private List<TradeBean> data;
        private Context context;
        /**
         * The row whose button bar is open. getView matches it by stock code and name, so a tap on
         * another row moves the bar there.
         */
        private TradeBean selectStock;

        public TradeCommonAdapter(Context context) {
            this.context = context;
            data = new ArrayList<TradeBean>();
        }

        public void setData(List<TradeBean> data) {
            if (data != null) {
                this.data = data;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // Also reports 0 when data is null.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a position past the end instead of throwing.
            return data != null && data.size() > position ? data.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row by type, reuses the ViewHolder kept in the view's tag, then binds the
         * bean; holding rows also get a tap handler and the optional button bar.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder h = null;
            if (convertView == null) {
                // The layout is chosen only when a row is first inflated, so a recycled view keeps
                // the layout of the type that was set at that time.
                if (type == TradeListViewFragment.Type.TYPE_HOLDING) {
                    convertView = View.inflate(context, R.layout.item_trade_common, null);
                } else {
                    convertView = View.inflate(context, R.layout.item_trade_common_buy_sell, null);
                }
                h = new ViewHolder(convertView);
                convertView.setTag(h);
            } else {
                h = (ViewHolder) convertView.getTag();
            }
            final TradeBean tradeBean = data.get(position);
            if (tradeBean != null) {
                if (type == TradeListViewFragment.Type.TYPE_HOLDING) {
                    final View btnLayout = h.btnLayout;
                    // Tapping an expanded row clears selectStock and collapses it; tapping any
                    // other row selects it, collapsing the previous one, and notifyLvMove may
                    // scroll. notifyDataSetChanged then redraws every row against the new
                    // selection.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btnLayout.getVisibility() == View.VISIBLE) {
                                selectStock = null;
                            } else {
                                selectStock = tradeBean;
                                notifyLvMove(position);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    // The icon is set INVISIBLE rather than GONE, so it keeps its space in the
                    // row.
                    if (LoanStockFlagUtil.getInstance().canLoan(tradeBean.getStockCode(), tradeBean.getExchangeType())) {
                        h.imgIcon.setVisibility(View.VISIBLE);
                    } else {
                        h.imgIcon.setVisibility(View.INVISIBLE);
                    }
                    // Needs code and name both equal to selectStock's and isShowBtn true, which
                    // Parser sets on every row; a second row with the same code and name would
                    // open its bar too.
                    if (selectStock != null && selectStock.getStockCode() != null && selectStock.getStockCode().equals(tradeBean.getStockCode()) && selectStock.getStockName() != null && selectStock.getStockName().equals(tradeBean.getStockName()) && selectStock.isShowBtn()) {
                        h.btnLayout.setVisibility(View.VISIBLE);
                        if (LoanStockFlagUtil.getInstance().canLoan(tradeBean.getStockCode(), tradeBean.getExchangeType())) {
                            h.btnLoanLayout.setVisibility(View.VISIBLE);
                        } else {
                            h.btnLoanLayout.setVisibility(View.GONE);
                        }
                        // Rows with isBondReverse true hide the cost-price button.
                        if (tradeBean.isBondReverse()) {
                            h.btnCostPriceLayout.setVisibility(View.GONE);
                        } else {
                            h.btnCostPriceLayout.setVisibility(View.VISIBLE);
                        }
                        // Listeners are created anew on each bind, so a recycled view acts on the
                        // bean now in that row.
                        h.btnLoan.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.LOAN));
                        h.btnBuy.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.BUY));
                        h.btnSell.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.SELL));
                        h.btnQuotation.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.QUOTATION));
                        h.btnCostPrice.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.COST_PRICE));
                    } else {
                        h.btnLayout.setVisibility(View.GONE);
                    }
                }
                h.stock_name.setText(tradeBean.getStockName());
                h.market_value.setText(Arith.formatNumber2(tradeBean.getMarketValue()));
                // A float of -12.5 shows in the down color; 12.5 shows as "+" plus the formatted
                // value in the up color; 0 uses a fixed gray. The percent text always takes the
                // same color as the value.
                double floatYkDouble = tradeBean.getFloatYk();
                String floateYkStr = String.valueOf(tradeBean.getFloatYk());
                if (floatYkDouble < 0) {
                    h.float_yk.setText(Arith.formatNumber2(floateYkStr));
                    h.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    h.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else if (floatYkDouble > 0) {
                    h.float_yk.setText("+" + Arith.formatNumber2(floateYkStr));
                    h.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    h.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else {
                    h.float_yk.setText(Arith.formatNumber2(floateYkStr));
                    h.float_yk.setTextColor(Color.parseColor("#3d444d"));
                    h.float_yk_per.setTextColor(Color.parseColor("#3d444d"));
                }
                String floatYkPer = tradeBean.getFloatYkPer();
                h.float_yk_per.setText(String.valueOf(floatYkPer));
                long costAmount = tradeBean.getCostAmount();
                // Counts under 99999999 are shown as plain integers, e.g. 1500 as "1500"; larger
                // counts go through Arith.formatNumber2. enable_amount below uses the same rule.
                if (costAmount < 99999999) {
                    h.cost_amount.setText(String.valueOf(costAmount));
                } else {
                    h.cost_amount.setText(Arith.formatNumber2(String.valueOf(costAmount)));
                }
                long enableAmount = tradeBean.getEnableAmount();
                if (enableAmount < 99999999) {
                    h.enable_amount.setText(String.valueOf(enableAmount));
                } else {
                    h.enable_amount.setText(Arith.formatNumber2(String.valueOf(enableAmount)));
                }
                h.cost_price.setText(tradeBean.getCostPrice());
                h.last_price.setText(tradeBean.getLastPrice());
            }
            return convertView;
        }

        /**
         * Acts only when the tapped row is the last visible one: it waits 100 ms, then sends
         * SMOOTH_MOVE through the handler.
         */
        private void notifyLvMove(int position) {
            if (listView != null && listView.getLastVisiblePosition() == position) {
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(SMOOTH_MOVE);
                        }
                    }, 100);
                }

            }
        }

        /**
         * Ties one bean and one option to a single button, so the click knows which row and action
         * it belongs to.
         */
        private class ButtonListener implements View.OnClickListener {
            private TradeBean tradeBean;
            private TradeListViewFragment.Option option;

            public ButtonListener(TradeBean tradeBean, TradeListViewFragment.Option option) {
                this.tradeBean = tradeBean;
                this.option = option;
            }

            @Override
            public void onClick(View v) {
                // BUY and SELL forward the bean only when a listener is set; QUOTATION runs
                // searchStock; COST_PRICE opens the editor. An option with no case here, such as
                // LOAN, does nothing in this listener.
                switch (option) {
                    case BUY:
                        if (onBuyButtonClickListener != null) {
                            if (tradeBean != null) {
                                onBuyButtonClickListener.onBuyButtonClickListener(tradeBean);
                            }
                        }
                        break;
                    case SELL:
                        if (onSellButtonClickListener != null) {
                            if (tradeBean != null) {
                                onSellButtonClickListener.onSellButtonClickListener(tradeBean);
                            }
                        }
                        break;
                    case QUOTATION:
                        if (tradeBean != null) {
                            searchStock(tradeBean); //搜索个股
                        }
                        break;
                    case COST_PRICE:
                        goChangePricePage();
                    default:
                        break;
                }
            }

            /**
             * Needs a non-null bean and a parent that is a SupportFragment, and otherwise returns
             * quietly. The editor receives the bean through setBean and is started from the
             * parent, so it opens on the parent's stack.
             */
            private void goChangePricePage() {
                if (tradeBean == null) {
                    return;
                }

                Fragment parentFragment = getParentFragment();
                if (parentFragment == null || !(parentFragment instanceof SupportFragment)) {
                    return;
                }

                ModifyCostPriceFragment modifyCostPriceFragment = new ModifyCostPriceFragment();
                modifyCostPriceFragment.setBean(tradeBean);
                ((SupportFragment) parentFragment).start(modifyCostPriceFragment);
            }
        }

        /**
         * The button views and icon are looked up only in holding mode and stay null otherwise;
         * getView reads them only under the same type check.
         */
        private class ViewHolder {
            TextView stock_name, market_value, float_yk, float_yk_per, cost_amount, enable_amount, cost_price, last_price;
            View btnLoan, btnBuy, btnSell, btnQuotation, btnCostPrice;
            View btnLayout;
            View btnLoanLayout;
            View btnCostPriceLayout;
            ImageView imgIcon;

            ViewHolder(View v) {
                stock_name = (TextView) v.findViewById(R.id.tv_trade_common_stock_name);
                market_value = (TextView) v.findViewById(R.id.tv_trade_common_market_value);
                float_yk = (TextView) v.findViewById(R.id.tv_trade_common_float_yk);
                float_yk_per = (TextView) v.findViewById(R.id.tv_trade_common_float_yk_per);
                cost_amount = (TextView) v.findViewById(R.id.tv_trade_common_cost_amount);
                enable_amount = (TextView) v.findViewById(R.id.tv_trade_common_enable_amount);
                cost_price = (TextView) v.findViewById(R.id.tv_trade_common_cost_price);
                last_price = (TextView) v.findViewById(R.id.tv_trade_common_last_price);
                if (type == TradeListViewFragment.Type.TYPE_HOLDING) {
                    btnLayout = v.findViewById(R.id.btn_layout);
                    imgIcon = (ImageView) v.findViewById(R.id.icon);
                    btnLoan = v.findViewById(R.id.btn_loan);
                    btnLoanLayout = v.findViewById(R.id.btn_loan_layout);
                    btnCostPriceLayout = v.findViewById(R.id.btn_cost_price_layout);
                    btnCostPrice = v.findViewById(R.id.btn_cost_price);
                    btnBuy = v.findViewById(R.id.btn_buy);
                    btnSell = v.findViewById(R.id.btn_sell);
                    btnQuotation = v.findViewById(R.id.btn_quotation);
                }
            }
        }
    }

    /**
     * Returns allBeanList itself, the same list the adapter displays, so a caller's changes alter
     * what the adapter shows.
     */
    public List<TradeBean> getHoldStocks() {
        return allBeanList;
    }

    /**
     * Passes the context and the wrapped list adapter straight to SwipeMenuAdapter.
     */
    class Adapter extends SwipeMenuAdapter {
        public Adapter(Context context, ListAdapter adapter) {
            super(context, adapter);
        }
    }

    /**
     * 解析JSON
     */
    class Parser implements IParser {

        /**
         * Holds the last reply. errorNo and errorInfo start as -1 and "" and keep those values
         * when parse gets an empty string.
         */
        protected JSONObject data = null;
        private int errorCode = -1;
        private int errorNo = -1;
        private String errorInfo = "";

        /**
         * Fills tradeBeanList from the results array and posts REFRESH_VIEW; it also records
         * error_no and error_info for getCode and getMsg.
         */
        @Override
        public void parse(String jsonStr) {
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            try {
                data = new JSONObject(jsonStr);
                // optInt returns 0 when a key is missing, so a reply without error_no makes
                // getCode report 0; errorCode is read but getCode does not use it.
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");

                // A reply without results posts nothing, so the list keeps whatever it showed
                // before.
                if (data.has("results")) {
                    try {
                        JSONArray resultsArray = data.getJSONArray("results");
                        // Replaced, not cleared, on each reply that has results.
                        tradeBeanList = new ArrayList<TradeBean>();
                        for (int i = 0, size = resultsArray.length(); i < size; i++) {
                            JSONObject resultsObject = resultsArray.getJSONObject(i);
                            TradeBean tradeMainIndex = new TradeBean();
                            // optString gives "" for a missing key, and a JSON null is read as the
                            // text "null"; the checks below treat both as absent and store a
                            // default.
                            String floatYk = resultsObject.optString("float_yk");
                            String costPrice = resultsObject.optString("cost_price");
                            String costBalance = resultsObject.optString("cost_balance");
                            String floatYkPer = resultsObject.optString("float_yk_per");
                            String exchangeType = resultsObject.optString("exchange_type");
                            String lastPrice = resultsObject.optString("last_price");
                            String stockCode = resultsObject.optString("stock_code");
                            String enableAmount = resultsObject.optString("enable_amount");
                            String shareOtd = resultsObject.optString("share_otd");
                            String marketValue = resultsObject.optString("market_value");
                            String costAmount = resultsObject.optString("cost_amount");
                            String exchange_type_name = resultsObject.optString("exchange_type_name");
                            String stockAccount = resultsObject.optString("stock_account");
                            String stockName = resultsObject.optString("stock_name");
                            String layer = resultsObject.optString("layer");
                            // A missing layer is stored as "0".
                            if (!StringUtils.isEmpty(layer) && !"null".equals(layer)) {
                                tradeMainIndex.setLayer(layer);
                            } else {
                                tradeMainIndex.setLayer("0");
                            }
                            if (!StringUtils.isEmpty(floatYk) && !"null".equals(floatYk)) {
                                // Double.parseDouble throws on non-numeric text, so a bad
                                // float_yk, cost_balance or market_value ends the loop in the
                                // catch below.
                                tradeMainIndex.setFloatYk(Double.parseDouble(floatYk));
                            } else {
                                tradeMainIndex.setFloatYk(0.00);
                            }
                            // cost_price and last_price are stored as read, with no default.
                            tradeMainIndex.setCostPrice(costPrice);
                            if (!StringUtils.isEmpty(costBalance) && !"null".equals(costBalance)) {
                                tradeMainIndex.setCostBalance(Double.parseDouble(costBalance));
                            } else {
                                tradeMainIndex.setCostBalance(0.00);
                            }
                            if (!StringUtils.isEmpty(floatYkPer) && !"null".equals(floatYkPer)) {
                                tradeMainIndex.setFloatYkPer(floatYkPer);
                            } else {
                                // A missing percent is stored as the text "0.00%", not a number.
                                tradeMainIndex.setFloatYkPer("0.00%");
                            }
                            if (!StringUtils.isEmpty(exchangeType) && !"null".equals(exchangeType)) {
                                tradeMainIndex.setExchangeType(exchangeType);
                            } else {
                                tradeMainIndex.setExchangeType("");
                            }
                            tradeMainIndex.setLastPrice(lastPrice);
                            if (!StringUtils.isEmpty(stockCode) && !"null".equals(stockCode)) {
                                tradeMainIndex.setStockCode(stockCode);
                            } else {
                                tradeMainIndex.setStockCode("");
                            }
                            if (!StringUtils.isEmpty(enableAmount) && !"null".equals(enableAmount)) {
                                // The count fields pass 0 as the default to Arith.toLong.
                                tradeMainIndex.setEnableAmount(Arith.toLong(enableAmount, 0));
                            } else {
                                tradeMainIndex.setEnableAmount(0);
                            }
                            if (!StringUtils.isEmpty(shareOtd) && !"null".equals(shareOtd)) {
                                tradeMainIndex.setShareOtd(Arith.toLong(shareOtd, 0));
                            } else {
                                tradeMainIndex.setShareOtd(0);
                            }
                            if (!StringUtils.isEmpty(marketValue) && !"null".equals(marketValue)) {
                                tradeMainIndex.setMarketValue(Double.parseDouble(marketValue));
                            } else {
                                tradeMainIndex.setMarketValue(0.00);
                            }
                            if (!StringUtils.isEmpty(costAmount) && !"null".equals(costAmount)) {
                                tradeMainIndex.setCostAmount(Arith.toLong(costAmount, 0));
                            } else {
                                tradeMainIndex.setCostAmount(0);
                            }
                            if (!StringUtils.isEmpty(exchange_type_name) && !"null".equals(exchange_type_name)) {
                                tradeMainIndex.setExchangeTypeName(exchange_type_name);
                            } else {
                                tradeMainIndex.setExchangeTypeName("");
                            }
                            if (!StringUtils.isEmpty(stockAccount) && !"null".equals(stockAccount)) {
                                tradeMainIndex.setStockAccount(stockAccount);
                            } else {
                                tradeMainIndex.setStockAccount("");
                            }
                            if (!StringUtils.isEmpty(stockName) && !"null".equals(stockName)) {
                                tradeMainIndex.setStockName(stockName);
                            } else {
                                tradeMainIndex.setStockName("");
                            }
                            // Set on every row so that getView's selection check can open its
                            // button bar.
                            tradeMainIndex.setShowBtn(true);
                            tradeBeanList.add(tradeMainIndex);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "数据处理异常");
                    }
                    // Every results array posts a refresh, so an empty one shows the no-data view.
                    // If a row throws partway, the rows parsed before it are still posted.
                    handler.sendEmptyMessage(REFRESH_VIEW);
                } else {
                    return;
                }
            } catch (JSONException e) {
                // Malformed JSON ends here and no refresh is posted.
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            // Reports error_no as the code that searchStock-style callers compare with 0.
            return errorNo;
        }

        @Override
        public String getMsg() {
            // Empty unless a parsed reply supplied error_info.
            return errorInfo;
        }
    }

    /**
     * Call before onCreateView: type chooses the row layout at inflation and which ViewHolder
     * fields are filled, so a later change leaves recycled rows built for the old type.
     */
    public void setType(TradeListViewFragment.Type type) {
        this.type = type;
    }
}
