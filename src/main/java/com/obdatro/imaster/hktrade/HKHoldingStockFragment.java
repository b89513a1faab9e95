/*
 * Shows the held stock positions in a list, fed by a view model shared across the host activity.
 * onCreate starts the exchange-rate and holdings requests and subscribes to their live data. Each
 * holdings update is stored in allBeanList, handed to the adapter once the view exists, switches
 * the empty-state view, and is passed on to the data-result listener. The inner adapter draws
 * label rows and position rows; in holding mode, tapping a position row opens a button bar whose
 * buttons route to buy, sell, quote and cost-price handlers. The quote button runs searchStock,
 * which looks the code up on the quotation server and opens the market page for each matching
 * security.
 */
package com.obdatro.imaster.hktrade;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.hktrade.home.vm.HomeViewModel;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.ModifyCostPriceFragment;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.trade.TradeListViewFragment;
import com.obdatro.imaster.trade.stockbuy.StockParser;
import com.obdatro.imaster.utils.StockMarketUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.loan.LoanStockFlagUtil;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class HKHoldingStockFragment extends BaseTradeFragment {
    public static final String TAG = "HKHoldingStockFragment";
    private TradeListViewFragment.Type type = TradeListViewFragment.Type.TYPE_HOLDING;
    private ListView listView;
    /**
     * Stays null until the first holdings result or onCreateView; once data has arrived it is the
     * same list object the adapter shows, so list positions line up with rows.
     */
    private List<TradeBean> allBeanList;
    private TradeCommonAdapter adapter;
    private BuyButtonClickListener buyButtonClickListener;
    private SellButtonClickListener sellButtonClickListener;
    private TradeListViewFragment.OnStockSelected onStockSelected;
    private TradeListViewFragment.OnDataResult onDataResult;
    private LinearLayout noDataView;
    private LinearLayout viewContainer;
    private TextView noDataDesc;
    private HomeViewModel homeViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity means other fragments of that activity get this same view model
        // instance and its live data; it is also registered on the activity's lifecycle.
        homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        getActivity().getLifecycle().addObserver(homeViewModel);
        // Requests start before any view exists, so a result can arrive before onCreateView; the
        // observer then only stores the list, and onCreateView seeds the new adapter from it.
        getData();
        initObserver();
    }

    /**
     * Public, so a parent can run both requests again to refresh; results come back only through
     * the observers registered in initObserver.
     */
    public void getData() {
        homeViewModel.getExchangeRate(getContext(), "!");
        homeViewModel.getHoldingStocks(getContext(), "!", false);
    }
    private void initObserver() {
        // Observers use this fragment as lifecycle owner and are removed when it is destroyed; they
        // can still fire while this view is gone, and the null checks on the adapter and views
        // below cover that.
        homeViewModel.exchangeRateMutableLiveData.observe(this, rate -> {
        });

        // The view model's loading flag drives the loading dialog: true shows it and false
        // dismisses it. searchStock uses the same dialog directly.
        homeViewModel.loadingMutableLiveData.observe(this, aBoolean -> {
            if (aBoolean) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        });

        homeViewModel.showHoldingStocks.observe(this, tradeBeans -> {
            // An empty result shows the no-data view; allBeanList and the adapter take the result
            // either way.
            if (tradeBeans.size() > 0) {
                isShowNoDataView(false);
            } else {
                isShowNoDataView(true);
            }
            // Keeping the reference lets onCreateView seed a later adapter and lets the item click
            // handler index the same list the rows come from.
            allBeanList = tradeBeans;
            if (adapter != null) {
                adapter.setData(tradeBeans);
            }
            // Runs after the adapter update on every result, including empty ones, so the listener
            // always gets the latest full list.
            if (onDataResult != null && allBeanList != null) {
                onDataResult.onDataResult(allBeanList);
            }
        });
        // Errors from any of the view model's requests show as a dialog on the host activity.
        homeViewModel.errorMutableLiveData.observe(this, error -> {
            UIUtil.showToastDialog(getActivity(), error);
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_list_view, container, false);
        listView = (ListView) view.findViewById(R.id.fragment_trade_common_lv);
        adapter = new TradeCommonAdapter(getActivity());
        // If holdings arrived before the view was created, allBeanList already holds them and the
        // new adapter starts with them; otherwise an empty list means getHoldStocks no longer
        // returns null once the view exists.
        if (allBeanList == null) {
            allBeanList = new ArrayList<>();
        } else {
            adapter.setData(allBeanList);
        }
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes allBeanList directly; the size check ignores clicks past its
                // end, and label rows are passed to the listener like any other row.
                if (allBeanList != null && allBeanList.size() > i && onStockSelected != null) {
                    onStockSelected.onStockSelected(allBeanList.get(i));
                }
            }
        });
        listView.setFocusable(false);
        noDataView = (LinearLayout) view.findViewById(R.id.no_record_lay);
        // The shared layout's empty view is restyled in code with a background, a message, a text
        // size and colour, and no compound drawables, so only the text shows.
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        noDataDesc = (TextView) view.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无持仓记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
        noDataDesc.setCompoundDrawables(null, null, null, null);
        // isShowNoDataView needs both this container and noDataView; any visibility change asked
        // for before this point is skipped.
        viewContainer = (LinearLayout) view.findViewById(R.id.fragment_trade_common_view_container);
        return view;
    }


    /**
     * Two row kinds share one list: beans with label set show only their name in
     * item_holding_label, all others show a position row. selectStock holds the one bean whose
     * button bar is open.
     */
    class TradeCommonAdapter extends BaseAdapter {
        private static final int TYPE_COUNT = 2;
        int SHOW_TYPE_LABEL = 0;
        int SHOW_TYPE_DATA = 1;
        private Context context;
        private TradeBean selectStock;
        private List<TradeBean> data;

        public TradeCommonAdapter(Context context) {
            this.context = context;
            data = new ArrayList<>();
        }

        /**
         * A null list is ignored, so the previous rows stay. The list is stored by reference, so
         * the adapter and the caller share it.
         */
        public void setData(List<TradeBean> list) {
            if (list != null) {
                this.data = list;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            return data != null && data.size() > i ? data.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two values getItemViewType returns, 0 and 1, so ListView only
            // recycles a label view into a label row and the getTag casts in getView hold.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A position outside the list falls back to the data row type.
            if (position >= 0 && position < data.size()) {
                TradeBean bean = data.get(position);
                if (bean.label) {
                    return SHOW_TYPE_LABEL;
                } else {
                    return SHOW_TYPE_DATA;
                }
            }
            return SHOW_TYPE_DATA;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Rows are bound only when the bean is non-null; otherwise the recycled view is
            // returned as it came.
            TradeBean bean = data.get(position);
            int rowType = getItemViewType(position);
            ViewHolder holder;
            if (bean != null) {
                if (rowType == SHOW_TYPE_LABEL) {
                    LabelHolder hodler;
                    if (view == null) {
                        view = View.inflate(context, R.layout.item_holding_label, null);
                        hodler = new LabelHolder(view);
                        view.setTag(hodler);
                    } else {
                        hodler = (LabelHolder) view.getTag();
                    }
                    hodler.tvLabel.setText(bean.getStockName());
                } else if (rowType == SHOW_TYPE_DATA) {
                    if (view == null) {
                        // The layout is chosen from type only when a view is first inflated; a
                        // recycled view keeps its layout even if type changes later.
                        if (type == TradeListViewFragment.Type.TYPE_HOLDING) {
                            view = View.inflate(context, R.layout.item_trade_common, null);
                        } else {
                            view = View.inflate(context, R.layout.item_trade_common_buy_sell, null);
                        }
                        holder = new ViewHolder(view);
                        view.setTag(holder);
                    } else {
                        holder = (ViewHolder) view.getTag();
                    }

                    /**
                     * 只有持仓列表才需要事件处理，买入和卖出不需要
                     */
                    if (type == TradeListViewFragment.Type.TYPE_HOLDING) {
                        // Each bind installs a new row click listener bound to this bean. Tapping
                        // a row whose bar is visible clears the selection, otherwise selects this
                        // bean, and notifyDataSetChanged rebinds every row. Example: tapping A
                        // opens A's bar; tapping B makes B the selection, so A rebinds closed and
                        // B open; tapping B again closes it.
                        final View btnLayout = holder.btnLayout;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (btnLayout.getVisibility() == View.VISIBLE) {
                                    selectStock = null;
                                } else {
                                    selectStock = bean;
                                }
                                notifyDataSetChanged();
                            }
                        });

                        //是否有标记
                        boolean isMarked = LoanStockFlagUtil.getInstance().canLoan(bean.getStockCode(), bean.getExchangeType());
                        // INVISIBLE rather than GONE keeps the icon's space, so flagged and
                        // unflagged rows lay out the same way.
                        if (isMarked) {
                            holder.imgIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.imgIcon.setVisibility(View.INVISIBLE);
                        }

                        //按钮组
                        if (null != selectStock
                                && null != selectStock.getStockCode() && selectStock.getStockCode().equals(bean.getStockCode())
                                && null != selectStock.getStockName() && selectStock.getStockName().equals(bean.getStockName())
                                && null != selectStock.getMarket() && selectStock.getMarket().equals(bean.getMarket())
                                && selectStock.isShowBtn()) {
                            // The open row is matched by value: code, name and market must all be
                            // non-null and equal, and the selected bean must report isShowBtn. The
                            // same stock appearing on two rows would open both bars.
                            holder.btnLayout.setVisibility(View.VISIBLE);
                            //有标记，才显示借出按钮
                            if (isMarked)
                                holder.btnLoanLayout.setVisibility(View.VISIBLE);
                            else
                                holder.btnLoanLayout.setVisibility(View.GONE);

                            // When the last row opens, the 100 ms delay gives the list time to lay
                            // out the taller row before smoothScrollToPosition brings it into
                            // view.
                            if (data != null && position == (data.size() - 1)) {
                                listView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        listView.smoothScrollToPosition(data.size() - 1);
                                    }
                                }, 100);
                            }
                            //隐藏修改成本价入口，设置按钮监听
                            holder.btnCostPriceLayout.setVisibility(View.GONE);
                            // Listeners are rebuilt on every bind with this row's bean, so a
                            // recycled view never acts on the stock it showed before.
                            holder.btnLoan.setOnClickListener(new ButtonListener(bean, TradeListViewFragment.Option.LOAN));
                            holder.btnBuy.setOnClickListener(new ButtonListener(bean, TradeListViewFragment.Option.BUY));
                            holder.btnSell.setOnClickListener(new ButtonListener(bean, TradeListViewFragment.Option.SELL));
                            holder.btnQuotation.setOnClickListener(new ButtonListener(bean, TradeListViewFragment.Option.QUOTATION));
                            holder.btnCostPrice.setOnClickListener(new ButtonListener(bean, TradeListViewFragment.Option.COST_PRICE));
                        } else {
                            holder.btnLayout.setVisibility(View.GONE);
                        }
                    }

                    // Only exchange types S and G get a prefix; any other type, including null,
                    // shows the plain name.
                    String stock_name = bean.getStockName();
                    String exchange_type = bean.getExchangeType();
                    if ("S".equals(exchange_type)) { // 深圳交易所证券
                        stock_name = "(深)" + bean.getStockName();
                    } else if ("G".equals(exchange_type)) { // 上海交易所证券
                        stock_name = "(沪)" + bean.getStockName();
                    }
                    holder.stock_name.setText(stock_name);//证券名称
                    holder.market_value.setText(NumberUtils.format(bean.getMarketValue(), 3, true));//市值
                    // The sign of floatYk picks the colour of both the amount and the percentage,
                    // which is not checked on its own. Only positive values get an explicit plus,
                    // and zero uses a fixed grey. The up and down colours are parsed from the
                    // quotation config strings.
                    double floatYK = bean.getFloatYk();
                    String floatYKString = NumberUtils.format(bean.getFloatYk(), 3, true);
                    if (floatYK < 0) {
                        holder.float_yk.setText(floatYKString);
                        holder.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                        holder.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    } else if (floatYK > 0) {
                        holder.float_yk.setText("+" + floatYKString);
                        holder.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                        holder.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    } else {
                        holder.float_yk.setText(floatYKString);
                        holder.float_yk.setTextColor(Color.parseColor("#3d444d"));
                        holder.float_yk_per.setTextColor(Color.parseColor("#3d444d"));
                    }
                    String floatYKPer = bean.getFloatYkPer();
                    // A null percentage displays as the text null, because String.valueOf on a
                    // null reference returns that word.
                    holder.float_yk_per.setText(String.valueOf(floatYKPer));
                    long cost_amount = bean.getCostAmount();
                    // Amounts below 99999999 print as plain digits, so 12345 shows as 12345;
                    // 99999999 and above go through Arith.formatNumber2 instead. Enable amount
                    // below follows the same rule.
                    if (cost_amount < 99999999) {
                        holder.cost_amount.setText(String.valueOf(cost_amount));
                    } else {
                        holder.cost_amount.setText(Arith.formatNumber2(String.valueOf(cost_amount)));
                    }
                    long enable_amount = bean.getEnableAmount();
                    if (enable_amount < 99999999) {
                        holder.enable_amount.setText(String.valueOf(enable_amount));
                    } else {
                        holder.enable_amount.setText(Arith.formatNumber2(String.valueOf(enable_amount)));
                    }
                    // Prices use the same three-place NumberUtils.format call as market value.
                    holder.cost_price.setText(NumberUtils.format(bean.getCostPrice(), 3, true));
                    holder.last_price.setText(NumberUtils.format(bean.getLastPrice(), 3, true));

                }
            }
            return view;
        }

        /**
         * Text views are always looked up; the icon and button views are looked up only in holding
         * mode and stay null otherwise, which is why getView touches them only in the holding
         * branch.
         */
        private class ViewHolder {
            TextView stock_name;//股票名称
            TextView market_value;//市值
            TextView float_yk;//盈亏
            TextView float_yk_per;//盈亏比例
            TextView cost_amount;//股票余额
            TextView enable_amount;//可用余额
            TextView cost_price;//成本价
            TextView last_price;//市价
            View btnLayout;
            ImageView imgIcon;
            View btnLoan;
            View btnLoanLayout;
            View btnCostPriceLayout;
            View btnCostPrice;
            View btnBuy;
            View btnSell;
            View btnQuotation;//行情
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

        private class LabelHolder {
            TextView tvLabel;

            LabelHolder(View view) {
                tvLabel = (TextView) view.findViewById(R.id.tv_label);
            }
        }

        /**
         * Binds one bean to one action. BUY and SELL forward to the fragment's listeners when set,
         * QUOTATION runs searchStock, and COST_PRICE opens the edit page; any other option leaves
         * the switch with no action.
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
                switch (option) {
                    case BUY:
                        if (buyButtonClickListener != null && tradeBean != null) {
                            buyButtonClickListener.onBuyButtonClickListener(tradeBean);
                        }
                        break;
                    case SELL:
                        if (sellButtonClickListener != null && tradeBean != null) {
                            sellButtonClickListener.onSellButtonClickListener(tradeBean);
                        }
                        break;
                    case QUOTATION:
                        if (tradeBean != null) {
                            searchStock(tradeBean);
                        }
                        break;
                    case COST_PRICE:
                        goChangePricePage();
                        break;
                }
            }

            /**
             * 跳转到成本价修改页
             */
            private void goChangePricePage() {
                // Needs a parent fragment that is a SupportFragment so the edit page can be pushed
                // onto its stack; under any other parent the tap does nothing. The bean is handed
                // over with setBean before start.
                if (tradeBean != null) {
                    Fragment fragment = getParentFragment();
                    if (fragment != null && fragment instanceof SupportFragment) {
                        ModifyCostPriceFragment modifyCostPriceFragment = new ModifyCostPriceFragment();
                        modifyCostPriceFragment.setBean(tradeBean);
                        ((SupportFragment) fragment).start(modifyCostPriceFragment);
                    }
                }
            }
        }
    }

    /**
     * 搜索股票
     *
     * @param bean
     */
    public void searchStock(final TradeBean bean) {

        // Searches quotations by the held stock's code and asks for at most 20 matches; the other
        // parameters are fixed values sent with every search.
        HashMap<String, String> params = new HashMap<>();
        params.put("funcno", "26100");
        params.put("version", "1");
        params.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66:98:99");
        params.put("q", bean.getStockCode());
        params.put("count", "20");
        params.put("field", "21:22:23:24:28:148");
        params.put("marketType", "4");

        String url = NetUtils.getQuotationUrl();
        // The dialog shown here is dismissed first thing in both onOk and onFail, so each outcome
        // closes it.
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<StockParser>() {
            @Override
            public void onOk(StockParser response) {
                dismissLoadingDialog();
                // The reply can arrive after the fragment is detached; the result is then dropped,
                // with the dialog already dismissed.
                if (isAdded() && getActivity() != null) {
                    if (response.getCode() == 0) {
                        ArrayList<StockBean> result = response.getResult();
                        if (result.size() > 0) {
                            StockBean stockBean;
                            for (int i = 0; i < result.size(); i++) {
                                stockBean = result.get(i);

                                if (stockBean != null) {
                                    String stock_code = bean.getStockCode();
                                    // For exchange type 6 a result matches on code alone; other
                                    // types also need the result's market to equal the code
                                    // StockMarketUtil derives from exchange type and stock code.
                                    // The loop does not stop at the first hit, so each matching
                                    // result opens the market page.
                                    if ("6".equals(bean.getExchangeType()) && stock_code.equals(stockBean.stkCode)) {
                                        SecuritiesMarketInfoActivity.open(getContext()
                                                , stockBean.stkName
                                                , stockBean.stkMarket
                                                , bean.getStockCode()
                                                , stockBean.stkType);
                                    } else {
                                        String marketCode = StockMarketUtil.getMarketcode(bean.getExchangeType(), stock_code);

                                        if (stock_code.equals(stockBean.stkCode) && marketCode.equals(stockBean.stkMarket)) {
                                            SecuritiesMarketInfoActivity.open(getContext()
                                                    , stockBean.stkName
                                                    , stockBean.stkMarket
                                                    , bean.getStockCode()
                                                    , stockBean.stkType);
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty result list and a non-zero response code both show the same
                            // failure toast.
                            ToastUtils.Toast(getContext(), "网络请求失败");
                        }
                    } else {
                        ToastUtils.Toast(getContext(), "网络请求失败");
                    }
                }

            }

            @Override
            public void onFail(StockParser error) {
                dismissLoadingDialog();
                // Shows the message carried by the failed parse result.
                ToastUtils.Toast(getActivity(), error.getMsg());
            }
        }, new StockParser());
    }

    /**
     * Does nothing until onCreateView has found both views, so the empty state only follows
     * holdings updates that arrive after the view exists.
     */
    private void isShowNoDataView(boolean isShow) {
        if (noDataView != null && viewContainer != null) {
            if (isShow) {
                noDataView.setVisibility(View.VISIBLE);
                viewContainer.setVisibility(View.GONE);
            } else {
                viewContainer.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns the live list rather than a copy: null before the first result or view creation,
     * otherwise the list the adapter shows.
     */
    public List<TradeBean> getHoldStocks() {
        return allBeanList;
    }


    /**
     * 设置买入按钮的监听
     *
     * @param buyButtonClickListener
     */
    public void setBuyButtonClickListener(BuyButtonClickListener buyButtonClickListener) {
        this.buyButtonClickListener = buyButtonClickListener;
    }

    /**
     * 数据返回时的监听
     *
     * @param onDataResultListener
     */
    public void setDataResultListener(TradeListViewFragment.OnDataResult onDataResultListener) {
        // Called after every holdings update with the full list, empty lists included.
        this.onDataResult = onDataResultListener;
    }


    /**
     * 设置股票选中时的监听
     *
     * @param stockSelectedListener
     */
    public void setOnStockSelected(TradeListViewFragment.OnStockSelected stockSelectedListener) {
        // Receives the bean at the clicked list position, label rows included.
        this.onStockSelected = stockSelectedListener;
    }

    /**
     * 设置出售监听
     * @param sellButtonClickListener
     */
    public void setSellButtonClickListener(SellButtonClickListener sellButtonClickListener){
        this.sellButtonClickListener = sellButtonClickListener;
    }

    //设置类型
    public void setType(TradeListViewFragment.Type type) {
        // Set this before rows are inflated: layout choice and holder lookups read type only when
        // a row view is created, and only TYPE_HOLDING rows get row clicks, the loan flag icon and
        // the button bar.
        this.type = type;
    }


    public interface SellButtonClickListener {
        /**
         * Gets the bean bound to the tapped row's sell button.
         */
        public void onSellButtonClickListener(TradeBean bean);
    }

    public interface BuyButtonClickListener {
        /**
         * Gets the bean bound to the tapped row's buy button.
         */
        public void onBuyButtonClickListener(TradeBean bean);
    }
}
