/*
 * Shows the user's positions as a list built from two requests: a holding query parsed by Parser
 * into tradeBeanList, and a reverse-repo holding query parsed by ReverserParser into
 * reversereBeanList. Each parser posts REFRESH_VIEW to the handler. The handler merges both lists
 * into allBeanList, hands that list to TradeCommonAdapter and reports the summed floating profit
 * to the registered callbacks. In holding mode a tapped row expands a button bar whose
 * ButtonListener leads to buy, sell, quote lookup, cost-price editing or a chain of loan status
 * checks. In buy/sell mode rows use a simpler layout, and taps go to OnStockSelected or, for GGT
 * rows, to HKTradeFragment. setType must run before rows are inflated; the listeners are read only
 * when events happen.
 */
package com.obdatro.imaster.trade;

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
import com.obdatro.imaster.hktrade.HKTradeFragment;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.stockbuy.StockBuyFragment;
import com.obdatro.imaster.trade.stockbuy.StockParser;
import com.obdatro.imaster.trade.swipemenulistview.SwipeMenuAdapter;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StockMarketUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.loan.LimitInterface;
import com.torvotra.ui.loan.LoanServerInterface;
import com.torvotra.ui.loan.LoanStockFlagUtil;
import com.torvotra.ui.loan.LoanTradeInterface;
import com.torvotra.ui.loan.TransactionInterface;
import com.torvotra.ui.loan.pledge.PledgeFinancingActivity;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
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
 * 交易列表界面界面
 */
public class TradeListViewFragment extends BaseTradeFragment {
    /**
     * Tag for the Log output written by both parsers when a results array cannot be processed.
     */
    public static final String TAG = "TradeListViewFragment";
    public static final String IS_ALWAYS_SHOW_DIALOG = "is_always_show_dialog";
    /**
     * Host-supplied callbacks. Each one is checked for null where it is used, so any of them may
     * be left unset; that event is then dropped.
     */
    private setOnBuyButtonClickListener onBuyButtonClickListener;
    private setOnSellButtonClickListener onSellButtonClickListener;
    private OnStockSelected onStockSelected;
    private OnDataResult onDataResult;
    private NetSuccessCallBack netSuccessCallBack;
    private TradeCommonAdapter adapter;
    private ListView listView;
    private LinearLayout noDataView;
    private TextView noDataDesc;
    private LinearLayout viewContainer;
    /**
     * Read only when a GGT row is tapped, to choose the key_index passed to HKTradeFragment; when
     * it is null or neither BUY nor SELL, no key_index is put.
     */
    private StockBuyFragment.TradeType tradeType;
    /**
     * Decides both the row layout and whether the expandable button bar is wired, so it must be
     * set through setType before the adapter inflates its first row.
     */
    private Type type = Type.TYPE_HOLDING;
    /**
     * The merged list the adapter shows and the item-click handler indexes. It is replaced by a
     * new list on every REFRESH_VIEW, so its positions always match the adapter positions.
     */
    private List<TradeBean> allBeanList;
    /**
     * Replaced by Parser only when a response carries a results array, so a later failed or empty
     * request leaves the previous holdings in place.
     */
    private List<TradeBean> tradeBeanList;
    /**
     * Replaced by ReverserParser only when the response code is 0 and a data array is present;
     * otherwise the previous reverse-repo rows stay.
     */
    private List<TradeBean> reversereBeanList;

    /**
     * Message codes for the handler below; they only need to be distinct from each other.
     */
    private static final int REFRESH_VIEW = 0x1;
    private static final int SHOW_NO_DATA_VIEW = 0x4;
    private static final int SHOW_PROGRESS_DLG = 0x2;
    private static final int CANCEL_PROGRESS_DLG = 0x3;
    private static final int SMOOTH_MOVE = 0x5;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * parser output posted from a network callback is applied to the views on that thread inside
     * handleMessage.
     */
    private Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_VIEW:
                    // Holdings come first and reverse repos after them. For example, 3 holdings
                    // and 2 repos give 5 rows, with the repo rows at positions 3 and 4. Each
                    // parser triggers its own rebuild, so whichever response arrives first is
                    // shown alone until the other arrives.
                    allBeanList = new ArrayList<>();
                    if (tradeBeanList != null) {
                        allBeanList.addAll(tradeBeanList);
                    }
                    if (reversereBeanList != null) {
                        allBeanList.addAll(reversereBeanList);
                    }

                    // With no rows, the no-data view is shown and the adapter still receives the
                    // empty list so that stale rows disappear. onDataResult is skipped, but
                    // netSuccessCallBack still receives 0.0 from getTotalYK.
                    if (allBeanList.size() == 0) {
                        isShowNoDataView(true);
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
                // Both dialog cases do nothing once the fragment has no activity, because the
                // loading dialog needs one.
                case SHOW_PROGRESS_DLG:
                    if (getActivity() != null) {
                        showLoadingDialog();
                    }
                    break;
                case CANCEL_PROGRESS_DLG:
                    if (getActivity() != null) {
                        dismissLoadingDialog();
                    }
                    break;
                // Scrolls one row past the last visible one, so the button bar of an expanded
                // bottom row comes into view. Any exception from the scroll is discarded.
                case SMOOTH_MOVE:
                    try {
                        if (listView != null) {
                            listView.smoothScrollToPosition(listView.getLastVisiblePosition() + 1);
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

    //类型:持仓类型或买入卖出界面类型
    public enum Type {
        TYPE_BUY_SELL, TYPE_HOLDING
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the list, the adapter and the empty-state view, then starts both data requests.
        // allBeanList starts empty so item clicks before the first refresh find nothing.
        View view = inflater.inflate(R.layout.fragment_trade_list_view, container, false);
        listView = (ListView) view.findViewById(R.id.fragment_trade_common_lv);
        adapter = new TradeCommonAdapter(getActivity());
        allBeanList = new ArrayList<>();
        listView.setAdapter(adapter);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The bounds check uses allBeanList, which is the list the adapter shows. Taps are
                // ignored while onStockSelected is null, even for GGT rows that never call it. In
                // holding mode getView puts its own click listener on each row view, which takes
                // the tap, so this handler serves the buy/sell rows.
                if (allBeanList != null && allBeanList.size() > position && onStockSelected != null) {
                    TradeBean bean = allBeanList.get(position);
                    if (bean == null) {
                        return;
                    }
                    // GGT rows open HKTradeFragment on the grandparent fragment, which is expected
                    // to be a SupportFragment. The bundle carries the name, the code and the
                    // market, plus key_index 1 for BUY or 2 for SELL.
                    if (bean.isGGT()) {
                        HKTradeFragment fragment = new HKTradeFragment();
                        Bundle bundle = new Bundle();
                        if(tradeType == StockBuyFragment.TradeType.BUY){
                            bundle.putInt("key_index", 1);
                        } else if(tradeType == StockBuyFragment.TradeType.SELL){
                            bundle.putInt("key_index", 2);
                        }
                        bundle.putString("name", bean.getStockName());
                        bundle.putString("code", bean.getStockCode());
                        bundle.putString("market", bean.getMarket());
                        fragment.setArguments(bundle);
                        ((SupportFragment) getParentFragment().getParentFragment()).start(fragment);
                    } else {
                        // Every other row is passed to the host, which decides what selecting a
                        // stock means.
                        onStockSelected.onStockSelected(bean);
                    }
                }
            }
        });
        listView.setFocusable(false);
        Type type = Type.TYPE_HOLDING;
        // The empty-state view is restyled in code: background color, the no-holding text, a 16sp
        // size and gray text color.
        noDataView = (LinearLayout) view.findViewById(R.id.no_record_lay);
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));

        noDataDesc = (TextView) view.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无持仓记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));

        // Clears any drawable the layout puts beside the empty-state text.
        noDataDesc.setCompoundDrawables(null, null, null, null);
        viewContainer = (LinearLayout) view.findViewById(R.id.fragment_trade_common_view_container);
        // Both requests start every time the view is created, so recreating the view reloads the
        // data.
        getData();
        return view;
    }

    /**
     * Starts the two requests independently. They may complete in either order, and each one
     * triggers its own REFRESH_VIEW. Calling this again refreshes both lists.
     */
    public void getData() {
        getHoldingData();
        getReverserepo();
    }

    /**
     * 持仓接口获取数据
     */
    private void getHoldingData() {
        // Common trade parameters plus the function number. The rows are filled inside
        // Parser.parse, which posts REFRESH_VIEW itself.
        HashMap<String, String> getParams = NetUtils.getTradeNormalParams(getActivity());
        getParams.put("funcNo", "301503");
        String url = NetUtils.getTradeUrl();
        NetUtils.doVolleyRequest(
                url,
                getParams,
                new INetCallback<Parser>() {
                    @Override
                    public void onOk(Parser parser) {
                    }

                    @Override
                    public void onFail(Parser parser) {
                    }
                },
                new Parser());
    }

    /**
     * 债券获取数据
     */
    private void getReverserepo() {
        // The request body carries the stored trade password, which defaults to an empty string
        // when missing, and the customer code, both read from preferences. The common trade
        // parameters and the token are added after them.
        JSONObject getParams = new JSONObject();
        try {
            getParams.put("trdpwd", PreferencesUtils.getString(getActivity(), "login_capital_password", ""));
            getParams.put("custid", PreferencesUtils.getString(getActivity(), "capital_cust_code"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.addTradeNormalParmas(getParams, getActivity());
        NetUtils.addToken(getParams, getActivity());
        NetUtils.doVolleyRequest(
                NetUtils.getBaseUrl() + "trade/reverserepoholding",
                getParams,
                new INetCallback<ReverserParser>() {
                    @Override
                    public void onOk(ReverserParser parser) {
                    }

                    @Override
                    public void onFail(ReverserParser parser) {
                    }
                },
                new ReverserParser());
    }

    /**
     * 跳转到个股详情
     */
    public void searchStock(TradeBean tradeBean) {
        // A quotation search keyed by the row's stock code, asking for up to 20 matches. The type
        // and field lists are passed exactly as written.
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("funcno", "26100");
        getParams.put("version", "1");
        getParams.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66:99");
        getParams.put("q", tradeBean.getStockCode());
        getParams.put("count", "20");
        getParams.put("field", "21:22:23:24:28:148");
        getParams.put("marketType", "4");
        String url = NetUtils.getQuotationUrl();
        // The loading dialog opens before the request. Both callbacks close it first, before the
        // isAdded check, so it closes even when the fragment has been detached.
        showLoadingDialog();
        NetUtils.doVolleyRequest(
                url,
                getParams,
                new INetCallback<StockParser>() {
                    @Override
                    public void onOk(StockParser parser) {
                        dismissLoadingDialog();
                        if (!isAdded() || getActivity() == null) {
                            return;
                        }
                        if (parser.getCode() == 0) {
                            ArrayList<StockBean> list = parser.getResult();
                            // Every result whose code equals the row's code and whose market
                            // equals the market derived from the row's exchange type opens
                            // SecuritiesMarketInfoActivity. A list with results but no such match
                            // opens nothing and shows no toast.
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    StockBean stockBean = list.get(i);
                                    if (stockBean != null) {
                                        String stockCode = tradeBean.getStockCode();
                                        String market = StockMarketUtil.getMarketcode(tradeBean.getExchangeType(), stockCode);
                                        if (stockCode.equals(stockBean.stkCode) && market.equals(stockBean.stkMarket)) {
                                            SecuritiesMarketInfoActivity.open(getContext(), stockBean.stkName, stockBean.stkMarket, tradeBean.getStockCode(), stockBean.stkType, stockBean.cha4SubType);
                                        }
                                    }
                                }
                            } else {
                                // An empty result list and a nonzero code show the same failure
                                // toast.
                                ToastUtils.Toast(getContext(), "网络请求失败");
                            }
                        } else {
                            ToastUtils.Toast(getContext(), "网络请求失败");
                        }
                    }

                    @Override
                    public void onFail(StockParser parser) {
                        dismissLoadingDialog();
                        // A failed request shows the parser's own message.
                        ToastUtils.Toast(getActivity(), parser.getMsg());

                    }
                },
                new StockParser());
    }

    // 获取当前总浮盈
    public double getTotalYK() {
        // Sums getFloatYk over allBeanList and skips null beans, giving 0.0 when the list is null
        // or empty. For example, beans with 150.25, -50.25 and 0 give 100.0. It is called after
        // every refresh to feed netSuccessCallBack.
        double fHoldProfit = 0.0f;
        if (allBeanList != null && allBeanList.size() > 0) {
            double count = allBeanList.size();
            for (int i = 0; i < count; i++) {
                TradeBean bean = allBeanList.get(i);
                if (bean != null) {
                    fHoldProfit = fHoldProfit + bean.getFloatYk();
                }
            }
        }
        return fHoldProfit;
    }

    /**
     * Keeps exactly one of the no-data view and the content container visible.
     */
    private void isShowNoDataView(boolean isShow) {

        if (isShow) {
            noDataView.setVisibility(View.VISIBLE);
            viewContainer.setVisibility(View.GONE);
        } else {
            viewContainer.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live list reference, not a copy. The next refresh replaces the field, so a
     * caller holding an old reference keeps the old rows.
     */
    public List<TradeBean> getHoldStocks() {
        return allBeanList;
    }

    /**
     * Bound to one bean and one action. getView creates a fresh instance for each button every
     * time an expanded row is bound.
     */
    private class ButtonListener implements View.OnClickListener {
        private TradeBean tradeBean;
        private Option option;

        public ButtonListener(TradeBean tradeBean, Option option) {
            this.tradeBean = tradeBean;
            this.option = option;
        }

        @Override
        public void onClick(View v) {
            // LOAN starts the chain queryHuTransactionStatus, then getOpenStatus, then possibly
            // queryTradeDate. The other options act immediately on the bound bean.
            switch (option) {
                case LOAN:
                    queryHuTransactionStatus();
                    break;
                case BUY:
                    if (onBuyButtonClickListener != null && tradeBean != null) {
                        onBuyButtonClickListener.onBuyButtonClickListener(tradeBean);

                    }
                    break;
                case SELL:
                    if (onSellButtonClickListener != null && tradeBean != null) {
                        onSellButtonClickListener.onSellButtonClickListener(tradeBean);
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
                // No button in getView is given this option, and choosing it does nothing.
                case CONDITION_ORDER:
                    // 条件单不做跳页
                    break;
            }
        }

        /**
         * Starts ModifyCostPriceFragment for the bean on the grandparent fragment. If the bean,
         * the parent or the grandparent is missing, or the grandparent is not a SupportFragment,
         * nothing happens.
         */
        private void goChangePricePage() {
            if (tradeBean != null && getParentFragment() != null) {
                Fragment fragment = getParentFragment();
                if (fragment.getParentFragment() != null) {
                    if (fragment.getParentFragment() instanceof SupportFragment) {
                        ModifyCostPriceFragment priceFragment = new ModifyCostPriceFragment();
                        priceFragment.setBean(tradeBean);
                        ((SupportFragment) fragment.getParentFragment()).start(priceFragment);
                    }
                }
            }
        }

        /**
         * Second step of the loan flow, reached only from a successful transaction check while the
         * loading dialog is still open. Each final branch below closes that dialog.
         */
        private void getOpenStatus() {
            if (getActivity() == null) {
                return;
            }
            LoanServerInterface.getOpenLimitInterface(getActivity(), new LimitInterface() {
                @Override
                public void onSuccess(int status) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Status 1 and status 2 get special handling; any other status goes straight
                    // to pledge financing.
                    if (status == 2 || status == 1) {
                        // Status 1: beans with market SH get a dialog whose right button calls
                        // adapter.applyLoanRight, and other markets open PledgeFinancingActivity.
                        // When the bean is null, the dialog closes and nothing else happens.
                        if (status == 1) {
                            dismissLoadingDialog();
                            if (tradeBean != null) {
                                if ("SH".equals(tradeBean.getMarket())) {
                                    // 申请沪权限
                                    DialogUtil.createCustomDialogNoTitle(getActivity(), getActivity().getString(R.string.loan_stock_holding_hu_unopen), new CustomAlertDialog.CustomAlertDialogCallback() {
                                        @Override
                                        public void onLeftClick() {
                                        }

                                        @Override
                                        public void onRightClick() {
                                            adapter.applyLoanRight();
                                        }
                                    }).setRightButton("立即开通").show();
                                } else {
                                    PledgeFinancingActivity.startMe(getActivity(), tradeBean);
                                }
                            }
                        } else if (status == 2) {
                            // Status 2 with market SH moves on to queryTradeDate, which keeps the
                            // loading dialog open until its own answer arrives.
                            if ("SH".equals(tradeBean.getMarket())) {
                                // 申请沪交易性质
                                queryTradeDate();
                            } else {
                                dismissLoadingDialog();
                                PledgeFinancingActivity.startMe(getActivity(), tradeBean);
                            }
                        }
                    } else {
                        dismissLoadingDialog();
                        PledgeFinancingActivity.startMe(getActivity(), tradeBean);
                    }
                }

                @Override
                public void onAuditing(int status) {
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingDialog();
                    switch (status) {
                        case 0:
                            // 申请中
                            UIUtil.showToastDialog(getActivity(), getString(R.string.loan_applying));
                            break;
                        case 1:
                            // 深市申请中
                            UIUtil.showToastDialog(getActivity(), getString(R.string.loan_shen_applying));
                            break;
                        case 2:
                            // 沪申请中
                            UIUtil.showToastDialog(getActivity(), getString(R.string.loan_hu_applying));
                            break;
                    }
                }

                @Override
                public void onUnAudit() {
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingDialog();
                    // 合约未签署
                    String url = NetUtils.getBaseUrl() + "loan/loanopen?from=0";
                    WebViewActivity.start(getActivity(), url, "");
                }

                // Shows the server's message, or the generic server_fail string when it is empty.
                @Override
                public void onError(String errorMsg) {
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingDialog();
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        UIUtil.showToastDialog(getActivity(), errorMsg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                    }
                }
            });
        }

        /**
         * Entry point of the loan flow. It opens the loading dialog and checks the transaction
         * status. Success continues to getOpenStatus, an unopened account shows the account
         * dialog, and an error shows a toast dialog. Every callback returns early once the
         * fragment has no activity.
         */
        private void queryHuTransactionStatus() {
            showLoadingDialog();
            if (getActivity() == null) {
                return;
            }

            LoanServerInterface.getHuTransactionInterface(getActivity(), new TransactionInterface() {
                @Override
                public void onSuccess() {
                    if (getActivity() == null) {
                        return;
                    }
                    getOpenStatus();
                }

                @Override
                public void onUnOpenAccount(String msg) {
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingDialog();
                    if (StringUtils.isNotEmpty(msg)) {
                        // Passes the server message to the account dialog, or an empty string when
                        // there is none.
                        DialogUtil.popAccountDialog(getActivity(), msg);
                    } else {
                        DialogUtil.popAccountDialog(getActivity(), "");
                    }
                }

                @Override
                public void onError(String msg) {
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingDialog();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                    }
                }
            });
        }

        /**
         * Last step for SH beans with status 2. It fetches a date and shows it inside the
         * opening-in-progress message; a null date is replaced by an empty string before
         * formatting.
         */
        private void queryTradeDate() {
            if (getActivity() == null) {
                return;
            }
            LoanServerInterface.getLoanTradeDate(getActivity(), new LoanTradeInterface() {
                @Override
                public void onSuccess(String date) {
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingDialog();
                    String dateStr = "";
                    if (date != null) {
                        dateStr = date;
                    }
                    String msg = getString(R.string.loan_stock_holding_hu_opening, dateStr);
                    com.torvotra.ui.common.CustomConfirmDialog dialog = DialogUtil.createConfirmDialogNoTitle(getActivity(), msg, null);
                    dialog.show();
                }

                @Override
                public void onError(String msg) {
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingDialog();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                    }
                }
            });
        }
    }


    /**
     * Shows whatever list setData last received (allBeanList itself, not a copy). selectStock is
     * the single expanded row, so tapping one row collapses any other.
     */
    class TradeCommonAdapter extends BaseAdapter {

        private List<TradeBean> data;
        private Context context;
        private TradeBean selectStock;

        /**
         * Runs from the right button of the SH dialog in getOpenStatus. On code 0 it shows the
         * server text or a fixed submitted message; otherwise it shows the server text or
         * server_fail.
         */
        private void applyLoanRight() {
            showLoadingDialog();
            JSONObject getParams = new JSONObject();
            NetUtil.addLoanAgreementParam(getParams);
            String url = NetUtils.getBaseUrl() + "loan/f99000359";
            QuotationApplication.doVolleyRequest(url, getParams, new BaseRequestListener() {
                @Override
                public void onRequestSuc(int code, String result, JSONObject dataJson) {
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingDialog();
                    if (code == 0) {
                        if (StringUtils.isNotEmpty(result)) {
                            UIUtil.showToastDialog(getActivity(), result);
                        } else {
                            UIUtil.showToastDialog(getActivity(), "申请已提交");
                        }
                    } else {
                        if (StringUtils.isNotEmpty(result)) {
                            UIUtil.showToastDialog(getActivity(), result);
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                        }
                    }
                }

                @Override
                public void onRequestFail(String msg) {
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingDialog();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                    }
                }
            });
        }

        /**
         * The button and icon views are looked up only in holding mode; in buy/sell mode they stay
         * null, and getView touches them only in holding mode.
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
            View btnLayout, btnLoan, btnBuy, btnSell, btnQuotation, btnCostPrice, btnCostPriceLayout, btnLoanLayout;
            ImageView imgIcon;

            ViewHolder(View view) {
                stock_name = (TextView) view.findViewById(R.id.tv_trade_common_stock_name);
                market_value = (TextView) view.findViewById(R.id.tv_trade_common_market_value);
                float_yk = (TextView) view.findViewById(R.id.tv_trade_common_float_yk);
                float_yk_per = (TextView) view.findViewById(R.id.tv_trade_common_float_yk_per);
                cost_amount = (TextView) view.findViewById(R.id.tv_trade_common_cost_amount);
                enable_amount = (TextView) view.findViewById(R.id.tv_trade_common_enable_amount);
                cost_price = (TextView) view.findViewById(R.id.tv_trade_common_cost_price);
                last_price = (TextView) view.findViewById(R.id.tv_trade_common_last_price);
                if (type == Type.TYPE_HOLDING) {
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
         * Starts with an empty list so getCount and getView work before the first refresh.
         */
        public TradeCommonAdapter(Context context) {
            this.context = context;
            data = new ArrayList<>();
        }

        /**
         * A null list is ignored, which keeps the previous rows on screen.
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
            // Returns null for an index past the end instead of throwing.
            return data != null && data.size() > i ? data.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // The item id is just the position, since the rows carry no stable key.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // The layout is chosen by type at inflate time, and recycled views keep it, which is
            // why type must not change after rows exist.
            if (view == null) {
                if (type == Type.TYPE_HOLDING) {
                    view = View.inflate(context, R.layout.item_trade_common, null);
                } else {
                    view = View.inflate(context, R.layout.item_trade_common_buy_sell, null);
                }
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final TradeBean tradeBean = data.get(position);
            if (tradeBean != null) {
                if (type == Type.TYPE_HOLDING) {
                    final View btnLayout = holder.btnLayout;
                    // Tapping an expanded row clears the selection. Tapping any other row selects
                    // it and may scroll. notifyDataSetChanged then rebinds every row, which
                    // collapses the previously expanded one.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (btnLayout.getVisibility() == View.VISIBLE) {
                                selectStock = null;
                            } else {
                                selectStock = tradeBean;
                                notifyLvMove(position);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    //担保品标识
                    if (LoanStockFlagUtil.getInstance().canLoan(tradeBean.getStockCode(), tradeBean.getExchangeType())) {
                        holder.imgIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgIcon.setVisibility(View.INVISIBLE);
                    }
                    // The match uses code and name values rather than object identity, because
                    // beans are rebuilt on every refresh; the same stock stays expanded after a
                    // reload. Beans with isShowBtn false, which includes every reverse-repo row,
                    // never expand.
                    if (selectStock != null
                            && selectStock.getStockCode() != null
                            && selectStock.getStockCode().equals(tradeBean.getStockCode())
                            && selectStock.getStockName() != null
                            && selectStock.getStockName().equals(tradeBean.getStockName())
                            && selectStock.isShowBtn()) {
                        holder.btnLayout.setVisibility(View.VISIBLE);
                        //质押融资
                        if (LoanStockFlagUtil.getInstance().canLoan(tradeBean.getStockCode(), tradeBean.getExchangeType())) {
                            holder.btnLoanLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnLoanLayout.setVisibility(View.GONE);
                        }
                        // Reverse-repo beans get no cost-price button.
                        if(tradeBean.isBondReverse()){
                            holder.btnCostPriceLayout.setVisibility(View.GONE);
                        }else{
                            holder.btnCostPriceLayout.setVisibility(View.VISIBLE);
                        }
                        // Listeners are reattached on every bind because recycled holders move
                        // between beans.
                        holder.btnLoan.setOnClickListener(new ButtonListener(tradeBean, Option.LOAN));
                        holder.btnBuy.setOnClickListener(new ButtonListener(tradeBean, Option.BUY));
                        holder.btnSell.setOnClickListener(new ButtonListener(tradeBean, Option.SELL));
                        holder.btnQuotation.setOnClickListener(new ButtonListener(tradeBean, Option.QUOTATION));
                        holder.btnCostPrice.setOnClickListener(new ButtonListener(tradeBean, Option.COST_PRICE));
                    } else {
                        holder.btnLayout.setVisibility(View.GONE);
                    }
                }

                // Exchange type S gets one prefix and G another; every other type shows the bare
                // name. For example, type S with name ABC shows as (深)ABC.
                String codeName = tradeBean.getStockName();
                if ("S".equals(tradeBean.getExchangeType())) {
                    codeName = "(深)" + tradeBean.getStockName();
                } else if ("G".equals(tradeBean.getExchangeType())) {
                    codeName = "(沪)" + tradeBean.getStockName();
                }
                holder.stock_name.setText(codeName);
                holder.market_value.setText(Arith.formatNumber2(tradeBean.getMarketValue()));

                // The text color follows the sign of the profit: negative uses the down color,
                // positive gets a leading + and the up color, and zero uses a fixed gray. The
                // percentage text takes the same color. For example, 12.3 shows as + followed by
                // formatNumber2 of "12.3".
                double f_float_yk = tradeBean.getFloatYk();
                String float_yk = String.valueOf(tradeBean.getFloatYk());
                if (f_float_yk < 0) {
                    holder.float_yk.setText(Arith.formatNumber2(float_yk));
                    holder.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    holder.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else if (f_float_yk > 0) {
                    holder.float_yk.setText("+" + Arith.formatNumber2(float_yk));
                    holder.float_yk.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    holder.float_yk_per.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else {
                    holder.float_yk.setText(Arith.formatNumber2(float_yk));
                    holder.float_yk.setTextColor(Color.parseColor("#3d444d"));
                    holder.float_yk_per.setTextColor(Color.parseColor("#3d444d"));
                }

                String float_yk_per = tradeBean.getFloatYkPer();
                holder.float_yk_per.setText(String.valueOf(float_yk_per));
                long cost_amount = tradeBean.getCostAmount();
                // Amounts below 99999999 are shown as plain digits, and 99999999 or more go
                // through Arith.formatNumber2. For example, 5000 shows as 5000. The enable amount
                // below uses the same rule.
                if (99999999 > cost_amount) {
                    holder.cost_amount.setText(String.valueOf(cost_amount));
                } else {
                    holder.cost_amount.setText(Arith.formatNumber2(String.valueOf(cost_amount)));
                }
                long enable_amount = tradeBean.getEnableAmount();
                if (99999999 > enable_amount) {
                    holder.enable_amount.setText(String.valueOf(enable_amount));
                } else {
                    holder.enable_amount.setText(Arith.formatNumber2(String.valueOf(enable_amount)));
                }

                // The prices are shown exactly as the parser stored them, as raw strings.
                holder.cost_price.setText(tradeBean.getCostPrice());
                holder.last_price.setText(tradeBean.getLastPrice());
            }

            return view;
        }

        /**
         * Acts only when the tapped row is the last visible one. It waits 100 ms and then sends
         * SMOOTH_MOVE, so the scroll runs after the click handler's notifyDataSetChanged.
         */
        private void notifyLvMove(int i) {
            if (listView != null) {
                if (listView.getLastVisiblePosition() == i
                        && handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(SMOOTH_MOVE);
                        }
                    }, 100);
                }
            }
        }
    }

    /**
     * Passes the context and the wrapped ListAdapter straight to SwipeMenuAdapter and adds nothing
     * of its own.
     */
    class Adapter extends SwipeMenuAdapter {
        public Adapter(Context context, ListAdapter adapter) {
            super(context, adapter);
        }
    }

    /**
     * Receives the bean of the expanded row whose buy button was pressed.
     */
    public interface setOnBuyButtonClickListener {
        public void onBuyButtonClickListener(TradeBean tradeBean);
    }

    /**
     * Receives the bean of the expanded row whose sell button was pressed.
     */
    public interface setOnSellButtonClickListener {
        public void onSellButtonClickListener(TradeBean tradeBean);
    }

    /**
     * Receives the non-GGT bean chosen through the list's item click.
     */
    public interface OnStockSelected {
        public void onStockSelected(TradeBean tradeBean);
    }

    /**
     * Receives the merged list after each refresh that yields at least one row.
     */
    public interface OnDataResult {
        public void onDataResult(List<TradeBean> list);
    }

    /**
     * Receives getTotalYK after every refresh, including 0.0 when the list is empty.
     */
    public interface NetSuccessCallBack {
        public void onNetSuccessListener(double totalYK);
    }

    public void setDataResultListener(OnDataResult onDataResult) {
        this.onDataResult = onDataResult;
    }

    public void setOnBuyButtonClickListener(setOnBuyButtonClickListener onBuyButtonClickListener) {
        this.onBuyButtonClickListener = onBuyButtonClickListener;
    }

    /**
     * Registers the callback that receives the total floating profit.
     */
    public void setOnNetSuccessListener(NetSuccessCallBack onDataResult) {
        this.netSuccessCallBack = onDataResult;
    }

    public void setOnSellButtonClickListener(setOnSellButtonClickListener onSellButtonClickListener) {
        this.onSellButtonClickListener = onSellButtonClickListener;
    }

    public void setOnStockSelected(OnStockSelected onStockSelected) {
        this.onStockSelected = onStockSelected;
    }

    public void setTradeType(StockBuyFragment.TradeType tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * 设置类型
     */
    public void setType(Type type) {
        // Call this before the list inflates its first row.
        this.type = type;
    }

    /**
     * Turns the holding response into tradeBeanList and posts REFRESH_VIEW. errorCode is read but
     * never used, and getCode reports error_no.
     */
    class Parser implements IParser {

        protected JSONObject data = null;
        private int errorCode = -1; // 错误标示码
        private int errorNo = -1; // 错误代码
        private String errorInfo = ""; // 提示信息

        public void parse(String json) {
            // Empty input changes nothing and posts no refresh, so the previous rows and the
            // current view stay as they are.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                data = new JSONObject(json);
                errorCode = data.optInt("errorCode");
                // 获取提示信息
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");
                // A response without results returns before REFRESH_VIEW, so tradeBeanList is not
                // touched.
                if (!data.has("results")) {
                    return;
                }

                // 如果data中有results,说明有数据要解析
                try {
                    JSONArray array = data.getJSONArray("results");
                    // The new list replaces the old one before the loop runs. If a later entry
                    // throws, the beans parsed up to that point are kept and shown.
                    tradeBeanList = new ArrayList<>();
                    for (int i = 0, length = array.length(); i < length; i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        TradeBean bean = new TradeBean();
                        String float_yk = jsonObject.optString("float_yk");
                        String cost_price = jsonObject.optString("cost_price");
                        String cost_balance = jsonObject.optString("cost_balance");
                        String float_yk_per = jsonObject.optString("float_yk_per");
                        String exchange_type = jsonObject.optString("exchange_type");
                        String last_price = jsonObject.optString("last_price");
                        String stock_code = jsonObject.optString("stock_code");
                        String enable_amount = jsonObject.optString("enable_amount");
                        String share_otd = jsonObject.optString("share_otd");
                        String market_value = jsonObject.optString("market_value");
                        String cost_amount = jsonObject.optString("cost_amount");
                        String exchange_type_name = jsonObject.optString("exchange_type_name");
                        String stock_account = jsonObject.optString("stock_account");
                        String stock_name = jsonObject.optString("stock_name");

                        // Each numeric field becomes 0 when it is empty or the literal text null,
                        // which is what org.json's optString gives for a JSON null. Any other text
                        // that parseDouble rejects throws and ends the loop.
                        if (!StringUtils.isEmpty(float_yk) && !"null".equals(float_yk)) {
                            bean.setFloatYk(Double.parseDouble(float_yk));
                        } else {
                            bean.setFloatYk(0d);
                        }

                        // The cost price and the last price are stored as raw strings with no
                        // default.
                        bean.setCostPrice(cost_price);

                        if (!StringUtils.isEmpty(cost_balance) && !"null".equals(cost_balance)) {
                            bean.setCostBalance(Double.parseDouble(cost_balance));
                        } else {
                            bean.setCostBalance(0);
                        }

                        if (!StringUtils.isEmpty(float_yk_per) && !"null".equals(float_yk_per)) {
                            bean.setFloatYkPer(float_yk_per);
                        } else {
                            // A missing percentage is shown as 0.00%.
                            bean.setFloatYkPer("0.00%");
                        }

                        if (!StringUtils.isEmpty(exchange_type) && !"null".equals(exchange_type)) {
                            bean.setExchangeType(exchange_type);
                        } else {
                            bean.setExchangeType("");
                        }

                        bean.setLastPrice(last_price);

                        if (!StringUtils.isEmpty(stock_code) && !"null".equals(stock_code)) {
                            bean.setStockCode(stock_code);
                        } else {
                            bean.setStockCode("");
                        }

                        if (!StringUtils.isEmpty(enable_amount) && !"null".equals(enable_amount)) {
                            // Arith.toLong is given 0 as its fallback value.
                            bean.setEnableAmount(Arith.toLong(enable_amount, 0));
                        } else {
                            bean.setEnableAmount(0);
                        }

                        if (!StringUtils.isEmpty(share_otd) && !"null".equals(share_otd)) {
                            bean.setShareOtd(Arith.toLong(share_otd, 0));
                        } else {
                            bean.setShareOtd(0);
                        }

                        if (!StringUtils.isEmpty(market_value) && !"null".equals(market_value)) {
                            bean.setMarketValue(Double.parseDouble(market_value));
                        } else {
                            bean.setMarketValue(0);
                        }

                        if (!StringUtils.isEmpty(cost_amount) && !"null".equals(cost_amount)) {
                            bean.setCostAmount(Arith.toLong(cost_amount, 0));
                        } else {
                            bean.setCostAmount(0);
                        }

                        if (!StringUtils.isEmpty(exchange_type_name) && !"null".equals(exchange_type_name)) {
                            bean.setExchangeTypeName(exchange_type_name);
                        } else {
                            bean.setExchangeTypeName("");
                        }

                        if (!StringUtils.isEmpty(stock_account) && !"null".equals(stock_account)) {
                            bean.setStockAccount(stock_account);
                        } else {
                            bean.setStockAccount("");
                        }

                        if (!StringUtils.isEmpty(stock_name) && !"null".equals(stock_name)) {
                            bean.setStockName(stock_name);
                        } else {
                            bean.setStockName("");
                        }

                        // Holding rows may expand their button bar in getView.
                        bean.setShowBtn(true);
                        tradeBeanList.add(bean);
                    }
                } catch (Exception e) {
                    // The exception is logged and the refresh below still runs with whatever rows
                    // were parsed.
                    Log.e(TAG, "数据处理异常");
                }
                // Each successful parse triggers its own merge, no matter whether the other
                // request has finished.
                handler.sendEmptyMessage(REFRESH_VIEW);
            } catch (JSONException e) {
                // Top-level JSON that cannot be parsed is printed, and no refresh is posted.
                e.printStackTrace();
            }

        }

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
     * Uses the same field mapping as Parser, but reads the data array. It requires code 0, and it
     * marks every bean as a reverse repo with no button bar.
     */
    class ReverserParser implements IParser {

        protected JSONObject data = null;
        private int errorCode = -1; // 错误标示码
        private int errorNo = -1; // 错误代码
        private String errorInfo = ""; // 提示信息

        public void parse(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                data = new JSONObject(json);
                // code defaults to -1, so a response missing the key counts as a failure in the
                // check below.
                errorCode = data.optInt("code", -1);
                // 获取提示信息
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");
                // A nonzero code or a missing data array returns before REFRESH_VIEW and keeps the
                // previous reversereBeanList.
                if (errorCode != 0 || !data.has("data")) {
                    return;
                }

                // 如果有data,说明有数据要解析
                try {
                    JSONArray array = data.getJSONArray("data");
                    reversereBeanList = new ArrayList<>();
                    for (int i = 0, length = array.length(); i < length; i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        TradeBean bean = new TradeBean();
                        // getView hides the cost-price button for beans with this flag.
                        bean.setBondReverse(true);
                        String float_yk = jsonObject.optString("float_yk");
                        String cost_price = jsonObject.optString("cost_price");
                        String cost_balance = jsonObject.optString("cost_balance");
                        String float_yk_per = jsonObject.optString("float_yk_per");
                        String exchange_type = jsonObject.optString("exchange_type");
                        String last_price = jsonObject.optString("last_price");
                        String stock_code = jsonObject.optString("stock_code");
                        String enable_amount = jsonObject.optString("enable_amount");
                        String share_otd = jsonObject.optString("share_otd");
                        String market_value = jsonObject.optString("market_value");
                        String cost_amount = jsonObject.optString("cost_amount");
                        String exchange_type_name = jsonObject.optString("exchange_type_name");
                        String stock_account = jsonObject.optString("stock_account");
                        String stock_name = jsonObject.optString("stock_name");

                        if (!StringUtils.isEmpty(float_yk) && !"null".equals(float_yk)) {
                            bean.setFloatYk(Double.parseDouble(float_yk));
                        } else {
                            bean.setFloatYk(0d);
                        }

                        bean.setCostPrice(cost_price);

                        if (!StringUtils.isEmpty(cost_balance) && !"null".equals(cost_balance)) {
                            bean.setCostBalance(Double.parseDouble(cost_balance));
                        } else {
                            bean.setCostBalance(0);
                        }

                        if (!StringUtils.isEmpty(float_yk_per) && !"null".equals(float_yk_per)) {
                            bean.setFloatYkPer(float_yk_per);
                        } else {
                            bean.setFloatYkPer("0.00%");
                        }

                        if (!StringUtils.isEmpty(exchange_type) && !"null".equals(exchange_type)) {
                            bean.setExchangeType(exchange_type);
                        } else {
                            bean.setExchangeType("");
                        }

                        bean.setLastPrice(last_price);

                        if (!StringUtils.isEmpty(stock_code) && !"null".equals(stock_code)) {
                            bean.setStockCode(stock_code);
                        } else {
                            bean.setStockCode("");
                        }

                        if (!StringUtils.isEmpty(enable_amount) && !"null".equals(enable_amount)) {
                            // Arith.toLong is given 0 as its fallback value, as in Parser.
                            bean.setEnableAmount(Arith.toLong(enable_amount, 0l));
                        } else {
                            bean.setEnableAmount(0);
                        }

                        if (!StringUtils.isEmpty(share_otd) && !"null".equals(share_otd)) {
                            bean.setShareOtd(Arith.toLong(share_otd, 0l));
                        } else {
                            bean.setShareOtd(0);
                        }

                        if (!StringUtils.isEmpty(market_value) && !"null".equals(market_value)) {
                            bean.setMarketValue(Double.parseDouble(market_value));
                        } else {
                            bean.setMarketValue(0);
                        }

                        if (!StringUtils.isEmpty(cost_amount) && !"null".equals(cost_amount)) {
                            bean.setCostAmount(Arith.toLong(cost_amount, 0l));
                        } else {
                            bean.setCostAmount(0);
                        }

                        if (!StringUtils.isEmpty(exchange_type_name) && !"null".equals(exchange_type_name)) {
                            bean.setExchangeTypeName(exchange_type_name);
                        } else {
                            bean.setExchangeTypeName("");
                        }

                        if (!StringUtils.isEmpty(stock_account) && !"null".equals(stock_account)) {
                            bean.setStockAccount(stock_account);
                        } else {
                            bean.setStockAccount("");
                        }

                        if (!StringUtils.isEmpty(stock_name) && !"null".equals(stock_name)) {
                            bean.setStockName(stock_name);
                        } else {
                            bean.setStockName("");
                        }

                        // Reverse-repo rows never match the expanded-row check in getView, so
                        // their button bar stays hidden.
                        bean.setShowBtn(false);
                        reversereBeanList.add(bean);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "数据处理异常");
                }
                // Posts the same merge message as Parser, so both lists are combined whichever of
                // them arrives last.
                handler.sendEmptyMessage(REFRESH_VIEW);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getCode() {
            // Reports error_no, not the code value used for the success check above.
            return errorNo;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }

    }

    /**
     * Each value selects one branch of ButtonListener.onClick.
     */
    public enum Option {
        //质押融资,买入,卖出,看行情,改成本价,条件单
        LOAN, BUY, SELL, QUOTATION, COST_PRICE, CONDITION_ORDER
    }
}
