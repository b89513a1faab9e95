/*
 * Shows the user's bond holdings as a list inside a trade screen. On creation it asks the
 * activity-scoped BondHomeViewModel for holdings of bondType and observes the ViewModel's loading
 * flag and holdings LiveData. Each holdings update replaces allBeanList, refills
 * TradeCommonAdapter, switches between the list and an empty-state view, and is passed on to
 * onDataResult. In holding mode, tapping a row expands a button bar; its buttons go through
 * ButtonListener to the buy and sell listeners, to a quotation lookup that opens
 * SecuritiesMarketInfoActivity, or to a cost-price page pushed onto the parent SupportFragment.
 * The first request runs in onCreate, so setBondType must be called before the fragment is created
 * to affect it.
 */
package com.obdatro.imaster.bondtrade;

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
import com.obdatro.imaster.bondtrade.home.vm.BondHomeViewModel;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.ModifyCostPriceFragment;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.trade.TradeListViewFragment;
import com.obdatro.imaster.trade.stockbuy.StockParser;
import com.obdatro.imaster.utils.StockMarketUtil;
import com.torvotra.ui.loan.LoanStockFlagUtil;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class BondHoldingStockFragment extends BaseTradeFragment {

    public static final String TAG = "HKHoldingStockFragment";

    /**
     * Obtained in onCreate and used by getData and both observers, so neither may run before
     * onCreate.
     */
    private BondHomeViewModel bondHomeViewModel;
    /**
     * Receives every holdings list, empty ones included; it is optional and checked for null
     * before each call.
     */
    private TradeListViewFragment.OnDataResult onDataResult;

    //持仓，交易，买卖等
    private TradeListViewFragment.Type type = TradeListViewFragment.Type.TYPE_HOLDING;

    private TextView noDataDesc;
    private LinearLayout viewContainer;
    private LinearLayout noDataView;
    private ListView listView;
    private TradeCommonAdapter adapter;
    /**
     * The observer, the adapter and the row click handler all read this field. After an update the
     * adapter holds the same list reference, so both always show the same rows.
     */
    private List<TradeBean> allBeanList;
    /**
     * Called with the tapped bean from the ListView item click listener; it is optional.
     */
    private TradeListViewFragment.OnStockSelected onStockSelected;

    private BuyButtonClickListener buyButtonClickListener;
    private SellButtonClickListener sellButtonClickListener;
    /**
     * Bond category sent with the holdings request. Only setBondType changes it, and the change
     * takes effect on the next getData call.
     */
    private String bondType="9IUZauw";

    public interface BuyButtonClickListener {
        public void onBuyButtonClickListener(TradeBean stock);
    }

    public interface SellButtonClickListener {
        public void onSellButtonClickListener(TradeBean stock);
    }

    public BondHoldingStockFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the hosting activity, so other fragments in the same activity share these
        // holdings and this loading state.
        bondHomeViewModel = new ViewModelProvider(getActivity()).get(BondHomeViewModel.class);
        // The request starts before the observers are registered. LiveData still delivers the
        // latest value once the fragment reaches the started state, so no result is lost.
        getData();
        initObserver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the generic trade list layout and adapts its empty-state view to holdings below.
        View vi = inflater.inflate(R.layout.fragment_trade_list_view, container, false);
        listView = (ListView) vi.findViewById(R.id.fragment_trade_common_lv);
        adapter = new TradeCommonAdapter(getActivity());
        // The fragment can outlive its view, for example while on the back stack. A recreated view
        // gets a fresh adapter, which is refilled from the list the fragment kept instead of
        // waiting for the next update.
        if (allBeanList == null) {
            allBeanList = new ArrayList<>();
        } else {
            adapter.setData(allBeanList);
        }
        listView.setAdapter(adapter);
        // Single choice mode lets the list keep one row checked alongside the adapter's own
        // expanded-row tracking.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a tap at a position the current list no longer has, for example
                // after a shorter update.
                if (allBeanList != null && allBeanList.size() > position) {
                    if (onStockSelected != null) {
                        onStockSelected.onStockSelected(allBeanList.get(position));
                    }
                }
            }
        });
        listView.setFocusable(false);
        noDataView = (LinearLayout) vi.findViewById(R.id.no_record_lay);
        // Restyles the shared empty-state layout: page background, message "暂无持仓记录" at 16sp in the
        // auxiliary grey.
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        noDataDesc = (TextView) vi.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无持仓记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
        // Removes any compound drawable the shared layout sets on the empty-state text, so only
        // the message shows.
        noDataDesc.setCompoundDrawables(null, null, null, null);
        // The container hidden and shown by isShowNoDataView in opposition to noDataView.
        viewContainer = (LinearLayout) vi.findViewById(R.id.fragment_trade_common_view_container);
        return vi;
    }

    public void getData() {
        // getContext() is non-null here because onCreate runs after the fragment is attached;
        // calling getData before attachment would pass null.
        bondHomeViewModel.getHoldingStocks(getContext(),bondType,false);
    }

    private void initObserver()
    {
        // Both observers use this fragment as lifecycle owner, so they are removed when the
        // fragment is destroyed.
        bondHomeViewModel.loadingMutableLiveData.observe(this, show -> {
            // Drives the shared loading dialog from the ViewModel's state, so requests made by
            // other fragments of the activity also show it here.
            if (show)
            {
                showLoadingDialog();
            }
            else
            {
                dismissLoadingDialog();
            }
        });

        bondHomeViewModel.showHoldingStocks.observe(this,beans -> {

            // An empty result switches to the no-data view and also replaces allBeanList, the
            // adapter rows and what onDataResult receives.
            if (beans.size() > 0) {
                // A non-empty result hides the empty-state view first; the views only change if
                // onCreateView has already run.
                isShowNoDataView(false);
                allBeanList=beans;
                // The adapter is null until onCreateView runs; in that case onCreateView later
                // fills it from allBeanList.
                if (adapter!=null)
                {
                    adapter.setData(allBeanList);
                }
                if (onDataResult!=null)
                {
                    if (allBeanList!=null)
                    {
                        onDataResult.onDataResult(allBeanList);
                    }
                }
            }else {
                isShowNoDataView(true);
                allBeanList=beans;
                if (adapter!=null)
                {
                    adapter.setData(allBeanList);
                }
                if (onDataResult!=null)
                {
                    onDataResult.onDataResult(allBeanList);
                }
            }
        });
    }

    /**
     * Looks up the holding's code through the quotation service. It shows a loading dialog until a
     * callback arrives, then opens the market info screen for each matching result. Up to 20
     * candidates are requested.
     */
    public void searchStock(final TradeBean stock) {
        HashMap<String, String> params = new HashMap<>();
        params.put("funcno", "26100");
        params.put("version", "1");
        params.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66:98:99");
        // Queries by code only, so results can include other markets; the loop below filters them.
        params.put("q", stock.getStockCode());
        params.put("count", "20");
        params.put("field", "21:22:23:24:28:148");
        params.put("marketType", "1");
        // Uses the quotation host rather than the trade host.
        final String url = NetUtils.getQuotationUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<StockParser>() {
            @Override
            public void onOk(StockParser model) {
                dismissLoadingDialog();
                // The response can arrive after the user has left. It stops before getContext() or
                // getActivity() would be used without a host.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // A code of 0 is the only case treated as success; any other code and an empty
                // result list both show the same failure toast.
                if (model.getCode() == 0) {
                    ArrayList<StockBean> listTemp = model.getResult();
                    if (listTemp.size() > 0) {
                        // 再判断此次查询的结果是否和需求的一致
                        for (int i = 0; i < listTemp.size(); i++) {
                            StockBean bean = listTemp.get(i);
                            if (bean != null) {
                                String stockCode = stock.getStockCode();
                                // For exchange type "6" a matching code is enough. For other
                                // exchanges the market code derived by StockMarketUtil must also
                                // equal the result's stkMarket, so the same code listed on another
                                // market is skipped.
                                if ("6".equals(stock.getExchangeType()) && stockCode.equals(bean.stkCode)) {
                                    // The holding's own code is passed; it equals bean.stkCode at
                                    // this point.
                                    SecuritiesMarketInfoActivity.open(getContext(), bean.stkName, bean.stkMarket, stock.getStockCode(),  bean.stkType);
                                } else {
                                    // Derived from the holding's exchange type and code so it can
                                    // be compared with the market field the quotation service
                                    // returns.
                                    String marketcode = StockMarketUtil.getMarketcode(stock.getExchangeType(), stockCode);
                                    if (stockCode.equals(bean.stkCode) && marketcode.equals(bean.stkMarket)) {
                                        SecuritiesMarketInfoActivity.open(getContext(), bean.stkName, bean.stkMarket, stock.getStockCode(), bean.stkType);
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtils.Toast(getContext(), "网络请求失败");
                    }
                } else {
                    ToastUtils.Toast(getContext(), "网络请求失败");
                }
            }

            @Override
            public void onFail(StockParser error) {
                // The dialog is dismissed on both paths, so every showLoadingDialog call in
                // searchStock is matched by a dismiss.
                dismissLoadingDialog();
                ToastUtils.Toast(getActivity(), error.getMsg());
            }
        }, new StockParser());
    }

    /**
     * Does nothing until onCreateView has found both views. An update that arrives earlier leaves
     * visibility unchanged, and onCreateView then only refills the adapter.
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
     * Returns the live list itself, so a caller that changes it changes what the adapter shows on
     * its next rebind.
     */
    public List<TradeBean> getAllBeanList() {
        return allBeanList;
    }

    /**
     * Returns the same reference as getAllBeanList.
     */
    public List<TradeBean> getHoldStocks() {

        return allBeanList;
    }

    /**
     * Affects only later getData calls; it does not reload by itself.
     */
    public void setBondType(String bondType) {
        this.bondType = bondType;
    }

    public void setBuyButtonClickListener(BuyButtonClickListener buyButtonClickListener) {
        this.buyButtonClickListener = buyButtonClickListener;
    }

    public void setDataResultListener(TradeListViewFragment.OnDataResult onDataResult)
    {
        this.onDataResult=onDataResult;
    }

    public void setOnStockSelected(TradeListViewFragment.OnStockSelected onStockSelected)
    {
        this.onStockSelected=onStockSelected;
    }

    public void setSellButtonClickListener(SellButtonClickListener sellButtonClickListener) {
        this.sellButtonClickListener = sellButtonClickListener;
    }

    /**
     * Must be set before rows are inflated. The layout and ViewHolder lookups are chosen at
     * creation time, and recycled views keep them.
     */
    public void setType(TradeListViewFragment.Type type) {
        this.type = type;
    }

    /**
     * Binds TradeBean rows. It keeps its own reference to the last list given and reads the outer
     * fragment's type and listView while binding.
     */
    class TradeCommonAdapter extends BaseAdapter {

        /**
         * Two view types let ListView keep separate recycling pools for label rows and data rows,
         * so a recycled view's tag always matches its holder class.
         */
        private static final int TYPE_COUNT = 2;
        int SHOW_TYPE_LABEL = 0;
        int SHOW_TYPE_DATA = 1;
        private Context context;
        private List<TradeBean> data;


        public TradeCommonAdapter(Context context) {
            this.context = context;
            data = new ArrayList<TradeBean>();
        }

        /**
         * A null list is ignored and the previous rows stay. A non-null list replaces the
         * reference, and notifyDataSetChanged triggers a rebind.
         */
        public void setData(List<TradeBean> data) {
            if (data != null) {
                this.data = data;
                this.notifyDataSetChanged();
            }
        }

        //当全部条目是不同类型时，需要添加此方法，如果只有一种类型，则不需要
        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        @Override
        public int getCount() {
            // An empty list yields zero rows, which leaves the ListView blank while the
            // empty-state view is shown.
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

        @Override
        public int getItemViewType(int position) {
            // Both branches return SHOW_TYPE_DATA, so in-range and out-of-range positions get the
            // data layout.
            if (position >= 0 && position < data.size()) {
                TradeBean holdStockBean = data.get(position);

                return  SHOW_TYPE_DATA;
            }
            return SHOW_TYPE_DATA;
        }


        /**
         * The single row whose button bar is expanded, shared by all rows. Expanding one row
         * replaces the previous choice, and the next rebind collapses the old one. Rows are
         * matched by code, name and market, not by object identity.
         */
        private TradeBean selectStock;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The position comes from the ListView and is within getCount(), so get does not run
            // past the end.
            final TradeBean entity = data.get(position);
            ViewHolder viewHolder;
            LabelHolder  labelHolder;
            int type = getItemViewType(position);
            if (entity != null) {

                if (type==SHOW_TYPE_LABEL)
                {
                    // A recycled convertView is only reused with its tag, so the holder's view
                    // lookups happen once per inflated view.
                    if (convertView == null) {
                        convertView = View.inflate(context, R.layout.item_holding_label, null);

                        labelHolder = new LabelHolder(convertView);
                        convertView.setTag(labelHolder);
                    } else {
                        labelHolder = (LabelHolder) convertView.getTag();
                    }

                    labelHolder.tvLabel.setText(entity.getStockName());
                }
                else if (type==SHOW_TYPE_DATA)
                {
                    if (convertView == null) {
                        // The layout is fixed when the view is inflated: holding mode gets the
                        // expandable layout, any other type gets the buy/sell layout.
                        if (TradeListViewFragment.Type.TYPE_HOLDING == BondHoldingStockFragment.this.type) {
                            convertView = View.inflate(context, R.layout.item_trade_common, null);
                        } else {
                            convertView = View.inflate(context, R.layout.item_trade_common_buy_sell, null);
                        }
                        viewHolder = new ViewHolder(convertView);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }

                    if (TradeListViewFragment.Type.TYPE_HOLDING ==  BondHoldingStockFragment.this.type) {
                        final View btnLayout = viewHolder.btnLayout;

                        // Toggles from what the row currently shows: a visible bar collapses it by
                        // clearing selectStock, otherwise this row becomes selected.
                        // notifyDataSetChanged then rebinds every visible row so only the selected
                        // one stays open.
                        convertView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (btnLayout.getVisibility() == View.VISIBLE) {
                                    selectStock = null;
                                } else {
                                    selectStock = entity;
                                }
                                notifyDataSetChanged();
                            }
                        });

                        // The loan icon is made INVISIBLE rather than GONE, so rows keep the same
                        // alignment whether or not the icon shows.
                        if (LoanStockFlagUtil.getInstance().canLoan(entity.getStockCode(), entity.getExchangeType())) {
                            viewHolder.imgIcon.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.imgIcon.setVisibility(View.INVISIBLE);
                        }

                        // Besides matching code, name and market, the selected bean must report
                        // isShowBtn(); otherwise the bar stays collapsed.
                        if (selectStock != null && selectStock.getStockCode() != null && selectStock.getStockCode().equals(entity.getStockCode())
                                && selectStock.getStockName() != null && selectStock.getStockName().equals(entity.getStockName())
                                && selectStock.getMarket() != null && selectStock.getMarket().equals(entity.getMarket())
                                && selectStock.isShowBtn()) {

                            viewHolder.btnLayout.setVisibility(View.VISIBLE);
                            if (LoanStockFlagUtil.getInstance().canLoan(entity.getStockCode(), entity.getExchangeType())) {
                                viewHolder.btnLoanLayout.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.btnLoanLayout.setVisibility(View.GONE);
                            }
                            // An expanded last row can extend below the screen. The 100 ms delay
                            // lets the expanded layout be measured before the list scrolls to it.
                            if (data != null && position == data.size() - 1) {
                                listView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        listView.smoothScrollToPosition(data.size() - 1);
                                    }
                                }, 100);
                            }

                            // Labels are rewritten on every bind because the same holder can be
                            // recycled between rows.
                            viewHolder.btnBuy.setText("匹配买入");
                            viewHolder.btnSell.setText("匹配卖出");

                            // The cost-price entry is hidden in this list, even though a listener
                            // is still attached below.
                            viewHolder.btnCostPriceLayout.setVisibility(View.GONE);

                            // Each bind creates listeners that carry this row's entity, so a
                            // recycled view never acts on a bean it showed earlier.
                            viewHolder.btnLoan.setOnClickListener(new ButtonListener(entity, TradeListViewFragment.Option.LOAN));

                            viewHolder.btnBuy.setOnClickListener(new ButtonListener(entity, TradeListViewFragment.Option.BUY));

                            viewHolder.btnSell.setOnClickListener(new ButtonListener(entity, TradeListViewFragment.Option.SELL));

                            viewHolder.btnQuotation.setOnClickListener(new ButtonListener(entity, TradeListViewFragment.Option.QUOTATION));

                            viewHolder.btnCostPrice.setOnClickListener(new ButtonListener(entity, TradeListViewFragment.Option.COST_PRICE));
                        } else {
                            // Collapsing is needed on every non-selected bind; a recycled view may
                            // still have its bar visible from another row.
                            viewHolder.btnLayout.setVisibility(View.GONE);
                        }
                    }

                    String showName = entity.getStockName();
                    // Prefixes the exchange: "S" adds "(深)" and "G" adds "(沪)"; other exchange
                    // types show the plain name.
                    if ("S".equals(entity.getExchangeType())) {
                        showName = "(深)" + entity.getStockName();
                    } else if ("G".equals(entity.getExchangeType())) {
                        showName = "(沪)" + entity.getStockName();
                    }

                    viewHolder.stock_name.setText(showName);

                    // A preformatted string from the bean takes precedence; otherwise the numeric
                    // value is formatted to 2 decimals.
                    String marketValueStr = entity.getMarketValueStr();
                    if (marketValueStr == null) {
                        marketValueStr = NumberUtils.format(entity.getMarketValue(), 2, true);
                    }
                    viewHolder.market_value.setText(marketValueStr);

                    double floatYK = entity.getFloatYk();
                    String floatYKStr = entity.getFloatYkStr();

                    if (floatYKStr == null) {
                        floatYKStr = NumberUtils.format(entity.getFloatYk(), 2, true);
                    }
                    // The sign of the numeric value picks the prefix and colour, not the string.
                    // For example, floatYk 12.5 with no preformatted string shows "+" before the
                    // 2-decimal value in sPriceUpColor, and -3.2 shows the formatted value as is
                    // in sPriceDownColor.
                    if (floatYK < 0.0) {
                        viewHolder.float_yk.setText(floatYKStr);
                        viewHolder.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                        viewHolder.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    } else if (floatYK > 0.0) {
                        viewHolder.float_yk.setText("+" + floatYKStr);
                        viewHolder.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                        viewHolder.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    } else {
                        // Zero gets no sign and the fixed grey #3d444d for both the amount and the
                        // percentage.
                        viewHolder.float_yk.setText(floatYKStr);
                        viewHolder.float_yk.setTextColor(Color.parseColor("#3d444d"));
                        viewHolder.float_yk_per.setTextColor(Color.parseColor("#3d444d"));
                    }
                    String floatYkPer = entity.getFloatYkPer() ;
                    viewHolder.float_yk_per.setText(String.valueOf(floatYkPer));

                    long costAmount = entity.getCostAmount();
                    // Counts below 99999999 are shown as plain digits, for example 1500 as "1500".
                    // Values from 99999999 up go through Arith.formatNumber2 to keep the cell
                    // readable.
                    if (costAmount < 99999999) {
                        viewHolder.cost_amount.setText(String.valueOf(costAmount));
                    } else {
                        viewHolder.cost_amount.setText(Arith.formatNumber2(String.valueOf(costAmount)));
                    }
                    // Same threshold and formatting as the cost amount, applied to the available
                    // quantity.
                    long enableCharge = entity.getEnableAmount();
                    if (enableCharge < 99999999) {
                        viewHolder.enable_amount.setText(String.valueOf(enableCharge));
                    } else {
                        viewHolder.enable_amount.setText(Arith.formatNumber2(String.valueOf(enableCharge)));
                    }

                    // Prices use 3 decimals, one more than the amounts above.
                    viewHolder.cost_price.setText(NumberUtils.format(entity.getCostPrice(), 3, true));
                    viewHolder.last_price.setText(NumberUtils.format(entity.getLastPrice(), 3, true));
                }
            }
            return convertView;
        }

        /**
         * Holder for the label layout; only the label text is looked up.
         */
        private class LabelHolder {
            TextView tvLabel;
            LabelHolder(View convertView) {
                tvLabel = (TextView) convertView.findViewById(R.id.tv_label);
            }
        }

        /**
         * Holder for data rows. It is built once per inflated view and stored as the view's tag.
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

            // 仅持仓类型的条目才有以下视图
            View btnLayout;
            ImageView imgIcon;
            View btnLoan;
            View btnLoanLayout;
            View btnCostPriceLayout;
            View btnCostPrice;
            TextView btnBuy;
            TextView btnSell;
            View btnQuotation;

            ViewHolder(View convertView) {
                this.stock_name = (TextView) convertView.findViewById(R.id.tv_trade_common_stock_name);
                this.market_value = (TextView) convertView.findViewById(R.id.tv_trade_common_market_value);
                this.float_yk = (TextView) convertView.findViewById(R.id.tv_trade_common_float_yk);
                this.float_yk_per = (TextView) convertView.findViewById(R.id.tv_trade_common_float_yk_per);
                this.cost_amount = (TextView) convertView.findViewById(R.id.tv_trade_common_cost_amount);
                this.enable_amount = (TextView) convertView.findViewById(R.id.tv_trade_common_enable_amount);
                this.cost_price = (TextView) convertView.findViewById(R.id.tv_trade_common_cost_price);
                this.last_price = (TextView) convertView.findViewById(R.id.tv_trade_common_last_price);

                // The button views are looked up only in holding mode. In other modes they stay
                // null, and getView checks the same type before touching them.
                if (TradeListViewFragment.Type.TYPE_HOLDING == BondHoldingStockFragment.this.type) {
                    this.btnLayout = convertView.findViewById(R.id.btn_layout);
                    this.imgIcon = (ImageView) convertView.findViewById(R.id.icon);
                    this.btnLoan = convertView.findViewById(R.id.btn_loan);
                    this.btnLoanLayout = convertView.findViewById(R.id.btn_loan_layout);
                    this.btnCostPriceLayout = convertView.findViewById(R.id.btn_cost_price_layout);
                    this.btnCostPrice = convertView.findViewById(R.id.btn_cost_price);
                    this.btnBuy = (TextView) convertView.findViewById(R.id.btn_buy);
                    this.btnSell = (TextView) convertView.findViewById(R.id.btn_sell);
                    this.btnQuotation = convertView.findViewById(R.id.btn_quotation);
                }

            }
        }

        /**
         * Binds one row's bean to one action, so a button dispatches to the right handler with the
         * bean it was bound to.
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
                    // Loan taps are accepted but trigger nothing here.
                    case LOAN:
                        break;
                    case BUY: {
                        // Buy and sell go to the optional outer listeners; without one the tap is
                        // ignored.
                        if (buyButtonClickListener != null && tradeBean != null) {
                            buyButtonClickListener.onBuyButtonClickListener(tradeBean);
                        }
                    }
                    break;
                    case SELL: {
                        if (sellButtonClickListener != null && tradeBean != null) {
                            sellButtonClickListener.onSellButtonClickListener(tradeBean);
                        }
                    }
                    break;
                    case QUOTATION: {
                        if (tradeBean != null) {
                            // Opens quotation details through searchStock, which shows and
                            // dismisses its own loading dialog.
                            searchStock(tradeBean);
                        }
                    }
                    break;
                    case COST_PRICE: {
                        goChangePricePage();
                    }
                    break;
                }

            }

            /**
             * 摊薄成本
             */
            private void goChangePricePage() {
                // Pushes ModifyCostPriceFragment, carrying this bean, onto the parent's
                // Fragmentation stack. Nothing happens when the fragment is not nested in a
                // SupportFragment.
                if (tradeBean != null) {
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment != null && parentFragment instanceof SupportFragment) {
                        ModifyCostPriceFragment fragment = new ModifyCostPriceFragment();
                        fragment.setBean(tradeBean);
                        ((SupportFragment) parentFragment).start(fragment);
                    }
                }
            }
        }
    }
}
