/*
 * Shows today's order entrusts in a pull-to-refresh list and lets the user cancel one.
 * onCreateView builds the title and list, then issues request 301508. Its callback either fills
 * the adapter through refreshView or switches to the empty view, and each callback that runs on a
 * live fragment ends the refresh spinner. The adapter reports cancel taps to cancelListener, which
 * shows a confirm dialog with the amount and price adjusted for bond rows. Confirming calls
 * cancelOrder, which sends request 301502 and reloads the list with the same 301508 request when
 * the response holds results.
 */
package com.obdatro.imaster.trade.query;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.adapter.TodayEntrustAdapter;
import com.obdatro.imaster.trade.query.beans.TodayEntrustBean;
import com.obdatro.imaster.trade.query.parser.TodayEntrustParser;
import com.obdatro.imaster.trade.stockCancel.TradeConfirmDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.DateUtils;
import com.torvotra.ui.common.CustomConfirmDialog;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.aqf.bean.NationalBondBean;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.services.NationalBondServiceImpl;

import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayEntrustFragment extends BaseTradeFragment {

    private PullToRefreshListView listview;
    private TodayEntrustAdapter adapter;
    private LinearLayout noDataView;
    private BaseTitle title;

    /**
     * Holds the last list from a 301508 response with code 0, even when that list is null or
     * empty.
     */
    private List<TodayEntrustBean> dataList;
    /**
     * Cancel handler that initListView hands to the adapter. It never sends a request itself; only
     * the dialog's left button reaches cancelOrder.
     */
    private ICancelListener cancelListener = new ICancelListener<TodayEntrustBean>() {

        @Override
        public void onCancel(final View view, final TodayEntrustBean bean) {

            String tipStr = "";
            // no cancel dialog for these entrust types
            if (bean.entrust_bs.equals("1p")
                    || bean.entrust_bs.equals("1q")
                    || bean.entrust_bs.equals("1r")) {
                return;
            }
            // A cancel_flag of "1" marks an entrust that can no longer be withdrawn. The dialog
            // only informs the user, and its button callback does nothing.
            if ("1".equals(bean.cancel_flag)) {
                DialogUtil.createConfirmDialogWithTitle(getActivity(), "已完成的委托不可撤单", new CustomConfirmDialog.CustomAlertDialogCallback() {
                            @Override
                            public void onButtonClick() {

                            }
                        }).setTitleContentCenter("撤单")
                        .setMessageButtonColorBlue()
                        .setCancelBlank(false).show();
            } else {
                // These defaults stay empty if resolving the values throws, so the dialog then
                // shows blank amount and price fields.
                boolean shouldShowBondPresent = false;
                String entrustAmount = "";
                String entrustPrice = "";
                try {

                    // Without an adapter the raw bean values are shown unchanged and no bond
                    // handling applies.
                    if (adapter == null) {
                        entrustAmount = bean.entrust_amount;
                        entrustPrice = bean.entrust_price;
                    } else {
                        // The adapter classifies the row by code and name, and type 1 is handled
                        // as a bond here.
                        int type = adapter.getItemViewType(bean.stock_code, bean.stock_name);
                        if (1 == type) {
                            shouldShowBondPresent = true;
                            // The service is created on the first bond row and kept in the field
                            // for later taps.
                            if (nationalBondService == null) {
                                nationalBondService = new NationalBondServiceImpl();
                            }
                            NationalBondBean bondBeanData = nationalBondService.getBondBean(bean.stock_code, bean.stock_name);
                            String market = null;
                            if (bondBeanData != null) {
                                market = bondBeanData.getMarket();
                            }
                            // Converts the amount for display. For example, entrust_amount "5"
                            // becomes "5000" on SH and "500" on SZ. A non-integer string throws
                            // NumberFormatException, which is caught below and leaves both amount
                            // and price empty. If no bond is found, or its market is neither SH
                            // nor SZ, the amount stays empty.
                            int entrustAmountNum = Integer.valueOf(bean.entrust_amount);
                            if ("SH".equals(market)) {
                                entrustAmount = entrustAmountNum * 1000 + "";
                            } else if ("SZ".equals(market)) {
                                entrustAmount = entrustAmountNum * 100 + "";
                            }
                        } else {
                            entrustAmount = bean.entrust_amount;
                        }
                        if (shouldShowBondPresent) {
                            // Bond prices are shown as a percentage, so "99.5" becomes "99.5%".
                            entrustPrice = bean.entrust_price + "%";
                        } else {
                            entrustPrice = bean.entrust_price;
                        }
                    }
                } catch (Exception e) {
                    // show the dialog with whatever values were resolved
                }
                // The left button confirms and triggers cancelOrder. The right button only
                // re-enables the view that raised the cancel.
                TradeConfirmDialog dialog = DialogUtil
                        .createTradeCancelDialog(getActivity(), "", bean.stock_name, bean.stock_code, bean.entrust_name,
                                entrustPrice, entrustAmount,
                                bean.entrust_bs, new TradeConfirmDialog.CustomAlertDialogCallback() {
                                    @Override
                                    public void onLeftClick() {
                                        cancelOrder(bean);
                                    }

                                    @Override
                                    public void onRightClick() {
                                        view.setEnabled(true);
                                    }
                                });
                // The dialog is made non-cancelable, so the user's choice goes through one of the
                // two button callbacks.
                dialog.setCancelable(false);
                if (shouldShowBondPresent) {
                    // Called only for type 1 rows, the same rows whose amount and price were
                    // converted above.
                    dialog.isBond();
                }
                dialog.show();
            }
        }
    };
    /**
     * Created on first use inside cancelListener and reused for later bond lookups.
     */
    private NationalBondServiceImpl nationalBondService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_today_entrust, container, false);
        view.setClickable(true);
        title = (BaseTitle) view.findViewById(R.id.title);
        listview = (PullToRefreshListView) view.findViewById(R.id.fragment_today_entrust_lv);
        noDataView = (LinearLayout) view.findViewById(R.id.no_record_lay);
        initTitle();
        initListView();
        // The loading dialog shown here is dismissed by the callbacks of the first 301508 request.
        showLoadingDialog();
        getTodayEntrustData();
        return view;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
    }

    private void initTitle() {
        title.setLeftText("查询");
        title.setTitleContent("今日委托");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("test", "back");
                popStack();
            }
        });
    }

    private void initListView() {
        adapter = new TodayEntrustAdapter(getActivity(), false);
        listview.setAdapter(adapter);
        adapter.setCancelListener(cancelListener);
        // Pulling from the start only, so a downward pull reissues the same 301508 request as the
        // initial load.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTodayEntrustData();
            }
        });

    }

    /**
     * Sends the common trade params plus funcNo 301508 and an empty entrust_bs. With code 0, a
     * non-empty list goes to refreshView, while a null or empty one shows the empty view. Any
     * other code shows the empty view and toasts the server message. All UI updates are skipped
     * once the fragment is no longer alive.
     */
    private void getTodayEntrustData() {
        HashMap<String, String> map = NetUtils.getTradeNormalParams(getActivity());
        map.put("funcNo", "301508");
        map.put("entrust_bs", "");

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), map, new INetCallback<TodayEntrustParser>() {
            @Override
            public void onOk(TodayEntrustParser parser) {
                dismissLoadingDialog();
                if (isAlive()) {
                    if (parser.getCode() == 0) {
                        dataList = parser.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            refreshView(dataList);
                        } else {
                            showNoDataView();
                        }
                    } else {
                        showNoDataView();
                        ToastUtils.Toast(getActivity(), parser.getMsg());
                    }
                    refreshComplete();
                }
            }

            @Override
            public void onFail(TodayEntrustParser parser) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    showNoDataView();
                    ToastUtils.Toast(getActivity(), parser.getMsg());
                    refreshComplete();
                }
            }
        }, new TodayEntrustParser());
    }


    /**
     * Cancels one entrust, identified by entrust_no and exchange_type, with batch_flag 0. A
     * response whose JSON has a results key counts as success and reloads the list. Otherwise, and
     * on failure, the error_info text is toasted.
     */
    private void cancelOrder(final TodayEntrustBean bean) {
        HashMap<String, String> map = NetUtils.getTradeNormalParams(getActivity());
        map.put("funcNo", "301502");
        map.put("entrust_no", bean.entrust_no);
        map.put("batch_flag", "0");
        map.put("exchange_type", bean.exchange_type);

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), map, new INetCallback<CancelParser>() {
            @Override
            public void onOk(CancelParser parser) {
                dismissLoadingDialog();
                if (parser.getData() != null && parser.getData().has("results")) {
                    getTodayEntrustData();
                } else {
                    ToastUtils.Toast(getActivity(), parser.getMsg());
                }
            }

            @Override
            public void onFail(CancelParser parser) {
                dismissLoadingDialog();
                ToastUtils.Toast(getActivity(), parser.getMsg());
            }
        }, new CancelParser());

    }

    /**
     * Parser for the cancel response. It keeps the whole JSON object for getData, reports error_no
     * through getCode and error_info through getMsg. Empty or malformed input leaves code -1, an
     * empty message and null data.
     */
    class CancelParser implements IParser {

        private int errorCode = -1;
        private int errorNo = -1;

        private String errorInfo = "";
        protected JSONObject data = null;

        @Override
        public void parse(String jsonStr) {
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    data = new JSONObject(jsonStr);
                    errorCode = data.optInt("error_no");
                    errorInfo = data.optString("error_info");
                    errorNo = data.optInt("error_no");
                    if (errorNo == 0) {
                        data.has("results");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return errorCode;
        }

        public JSONObject getData() {
            return data;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }

    /**
     * Takes an Object and casts it to the bean list, and null shows the empty view instead. The
     * only caller here passes non-empty lists.
     */
    private void refreshView(Object data) {
        if (data != null) {
            adapter.setData((List<TodayEntrustBean>) data);
            noDataView.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        } else {
            showNoDataView();
        }
    }

    /**
     * 显示刷新完成
     */
    public void refreshComplete() {
        // Stops the pull-to-refresh spinner and stamps the label with the current time as
        // HH:mm:ss.
        listview.onRefreshComplete();
        listview.setLastUpdatedLabel(DateUtils.getDateString(
                "HH:mm:ss"));
    }

    private void showNoDataView() {
        noDataView.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
    }

}
