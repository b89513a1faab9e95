/*
 * Shows the day's convertible-bond subscription list, lets the user pick bonds and quantities, and
 * submits the picked ones in one batch. onResume and a NewStockUpdateEvent both call
 * queryCnvBondsList, which rebuilds applyStockList and resets the two selection counters. The row
 * holders, the select-all toggle and the one-key button all read and change that shared list and
 * those counters. Each row's EditText and plus/minus buttons write the chosen quantity into the
 * matching NewStockBean, where -2 marks an empty box. The one-key button filters rows through
 * getValidList and shows a tip dialog, then a protocol fetch and a confirmation dialog. It ends in
 * requestApplyList, which opens CnvBondResultActivity with the per-bond results.
 */
package com.obdatro.imaster.trade.convertibleBond;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.Log;
import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.NewStockUpdateEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.newStock.NewShareNet;
import com.obdatro.imaster.trade.newStock.NewStockDetailActivity;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.trade.newStock.beans.NewStockSubBean;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.KzzStringUtil;
import com.obdatro.imaster.utils.StockBondDialogUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.StockAlertDialog;
import com.torvotra.ui.common.StockApplyProtocolBean;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.adf.log.Logger;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申购列表页面
 */
public class CnvBondApplyFragment extends BaseTradeFragment implements View.OnClickListener {

    /**
     * Hosts the bond rows plus a tip header and a footer holding remindText; initValue adds both
     * to this list.
     */
    private ListView stockListView;

    /**
     * Select-all icon. Its tag holds a Boolean that onClick reads to decide whether the next tap
     * selects or clears every row, and the row holders rewrite both tag and icon whenever the
     * counters change.
     */
    private ImageView selectAllImg;
    private LinearLayout selectLayout;

    /**
     * Made visible when the query returns no usable bonds; hidden again once a non-empty list is
     * loaded.
     */
    private LinearLayout emptyLayout;
    private RelativeLayout dataLayout;
    /**
     * updateUI swaps this frame's foreground between a transparent layer and a translucent white
     * one, which greys out the one-key button whenever it cannot be used.
     */
    private FrameLayout onekeyFrame;
    private Button onekeyBtn;

    /**
     * Row adapter whose holders are QueryViewHolder instances; it receives applyStockList after
     * each successful query and after select-all changes.
     */
    private RecycleBaseAdapter<NewStockBean> collectListAdapter;

    /**
     * Rebuilt on every successful query. Holders write into it by adapter position and the text
     * watcher by the EditText id, so its order must match the adapter's data list.
     */
    private ArrayList<NewStockBean> applyStockList;

    /**
     * Kept in a field so the confirmation callback can read the protocol checkbox state and
     * dismiss this same dialog instance.
     */
    private StockAlertDialog dialog;

    /**
     * Number of selectable rows currently selected; it drives the one-key button label and the
     * select-all icon. allSelectedStockNum is the number of selectable rows, fixed per query, so
     * equality of the two means everything that can be subscribed is selected.
     */
    private int selectedStockNum;
    private int allSelectedStockNum;

    /**
     * Used only to turn the protocol response's data object into a StockApplyProtocolBean.
     */
    private Gson gson = new Gson();

    /**
     * 最多能输入的数字（用以控制输入）
     */
    private int maxLength = 7;

    /**
     * Looks up the list, select-all controls, empty view and one-key button, then builds the
     * adapter, header and footer through initValue, which needs stockListView already found.
     */
    @Override
    protected void initViews(View activity, Bundle savedInstanceState) {
        super.initViews(activity, savedInstanceState);

        stockListView = (ListView) findView(R.id.list_stock_listview);

        selectAllImg = (ImageView) findView(R.id.img_select_item);
        // A false tag means the first tap on the select-all area takes the select branch in
        // onClick, even though the icon starts in the on state.
        selectAllImg.setTag(false);
        selectAllImg.setImageResource(R.drawable.customer_icon_on);
        selectLayout = (LinearLayout) findView(R.id.ll_select_layout);
        selectLayout.setOnClickListener(this);

        dataLayout = (RelativeLayout) findView(R.id.rl_data_list);
        emptyLayout = (LinearLayout) findView(R.id.no_stock_layout);
        onekeyFrame = (FrameLayout) findView(R.id.fl_onekey_apply);
        onekeyBtn = (Button) findView(R.id.btn_onekey_apply);
        onekeyBtn.setOnClickListener(this);
        initValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cnv_bond_apply, null);
        // A clickable root consumes touches, so taps on empty areas of this fragment do not reach
        // views underneath it.
        view.setClickable(true);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guard keeps a second onCreate from registering this instance twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Wires the adapter to the list, adds the tip header and the remind footer, and installs the
     * scroll listener that sets isScrolling. remindText is taken from the footer here, so the
     * query callbacks can only touch it after this has run.
     */
    private void initValue() {
        collectListAdapter = new RecycleBaseAdapter<NewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_cnv_bond_apply, parent, false);
                return new QueryViewHolder(view, this);
            }
        };
        stockListView.setAdapter(collectListAdapter);

        View headView = LayoutInflater.from(getActivity())
                .inflate(R.layout.header_stock_bond_top_tip, null);
        TextView textView = headView.findViewById(R.id.tv_tip);
        // The header text comes from KzzStringUtil and is set once; later queries do not refresh
        // it.
        String mStr = KzzStringUtil.getNewMergeStr(getContext());
        textView.setText(mStr);
        stockListView.addHeaderView(headView);

        View footView = LayoutInflater.from(getActivity())
                .inflate(R.layout.footer_cnv_bond_apply, null);

        remindText = footView.findViewById(R.id.tv_new_stock_remind);

        stockListView.addFooterView(footView);
        stockListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // isScrolling is true during a drag or fling and false when idle. EditTextWatcher
                // checks it so that text set while rows are rebound during scrolling is not
                // written back into the list.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Logger.info("position fling");
                        isScrolling = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        Logger.info("position idle");
                        isScrolling = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        Logger.info("position scroll");
                        // Dragging the list closes the soft keyboard, so a row's quantity box does
                        // not keep focus while rows move.
                        DisplayUtil.hideKeyboard(stockListView);
                        isScrolling = true;
                        break;
                    default:
                        isScrolling = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        NewShareNet.checkProtocolStatus(getActivity(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is queried again on every resume, so quantities and already-subscribed amounts
        // refresh after returning from the detail or result screens.
        queryCnvBondsList();
    }

    /**
     * Colours the footer reminder by fixed character offsets into the formatted template. They
     * assume 2 literal characters before the first argument, 3 between the first and second, 8
     * between the second and third, and 14 after the third. Example: with arguments of lengths 19,
     * 5 and 5, the blue spans are 2–21, 24–29 and 37–42.
     */
    private void changeTimeUI(String serverTime, String shStartAt, String shEndAt) {
        String allTimeStr = getString(R.string.cnv_bond_apply_remind, serverTime, shStartAt, shEndAt);
        SpannableString spannableString = new SpannableString(allTimeStr);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)),
                0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)),
                2, 2 + serverTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)),
                2 + serverTime.length(), 5 + serverTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)),
                5 + serverTime.length(), 5 + serverTime.length() + shStartAt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)),
                5 + serverTime.length() + shStartAt.length(), 13 + serverTime.length() + shStartAt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)),
                13 + serverTime.length() + shStartAt.length(), 13 + serverTime.length() + shStartAt.length() + shEndAt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)),
                13 + serverTime.length() + shStartAt.length() + shEndAt.length(), 27 + serverTime.length() + shStartAt.length() + shEndAt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        remindText.setText(spannableString);
    }

    /**
     * Builds the row's quantity label with the number in blue. Type 0 gives "可申购N张" with a
     * 3-character prefix; any other type gives "您已申购N张" with a 4-character prefix. Example: type 0
     * and "100" colour 0–3 grey, 3–6 blue and 6–7 grey.
     */
    private SpannableString stockNumUI(int type, String stocknum) {
        if (type == 0) { // 可申购XXXX张
            String allCanApplyStr = "可申购" + stocknum + "张";
            SpannableString spannableString = new SpannableString(allCanApplyStr);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)),
                    0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)),
                    3, 3 + stocknum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)),
                    3 + stocknum.length(), 4 + stocknum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else { // 您已申购XXXX张
            String allCanApplyStr = "您已申购" + stocknum + "张";
            SpannableString spannableString = new SpannableString(allCanApplyStr);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)),
                    0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)),
                    4, 4 + stocknum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)),
                    4 + stocknum.length(), 5 + stocknum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * 请求当日可申购的可转债列表
     */
    private void queryCnvBondsList() {
        showLoadingDialog();
        // Posts to bond/todaybonds with the shared loan and new-stock parameters. The loading
        // dialog shown here is dismissed as the first step of both callbacks.
        String url = NetUtils.getBaseUrl() + "bond/todaybonds";
        JSONObject postData = new JSONObject();
        NetUtil.addLoanAgreementParam(postData);
        NetUtils.addNewStockParmas(postData, getActivity());

        QuotationApplication.doVolleyRequest(url, postData, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String errorMsg, JSONObject response) {
                dismissLoadingDialog();
                // Only errorCode 0 with a non-null response and a data object reaches the parsing
                // branch; every other case disables the one-key button and shows errorMsg if there
                // is one.
                if (errorCode == 0 && response != null) {
                    JSONObject info = response.optJSONObject("data");
                    if (info != null) {

                        String serverTime = info.optString("serverTime");

                        String szStartedAt = info.optString("szStartedAt");

                        String shStartedAt = info.optString("shStartedAt");

                        String suggestedAt = info.optString("suggestedAt");

                        JSONArray stockJsonArray = info.optJSONArray("bonds");
                        if (stockJsonArray != null && stockJsonArray.length() > 0) {
                            // The reminder footer is evaluated only when at least one bond came
                            // back; the empty branch below hides it outright.
                            isInScopeTime(serverTime, szStartedAt, shStartedAt, suggestedAt);
                            applyStockList = new ArrayList<>();
                            // The counter starts at the array length and is reduced below for each
                            // row that cannot be chosen. Example: 3 bonds, one already ordered and
                            // one with maxqty 0, leave selectedStockNum at 1.
                            selectedStockNum = stockJsonArray.length();
                            for (int i = 0; i < stockJsonArray.length(); i++) {

                                JSONObject stockJsonObj = stockJsonArray.optJSONObject(i);
                                if (stockJsonObj != null) {
                                    NewStockBean stock = new NewStockBean();
                                    stock.setSelected(true);

                                    int stockApplyNum = 0;
                                    String _stockApplyNum = stockJsonObj.optString("orderqty");
                                    // A non-empty orderqty marks a bond that has already been
                                    // ordered, and its price comes from orderprice. Otherwise
                                    // fixprice is used. If orderqty is present but not numeric,
                                    // the apply count stays 0 while the price still comes from
                                    // orderprice.
                                    if (StringUtils.isNotEmpty(_stockApplyNum)) {
                                        try {
                                            stockApplyNum = Integer.parseInt(_stockApplyNum);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        stock.setStockApplyNum(stockApplyNum);
                                        stock.setPublishPrice(stockJsonObj.optString("orderprice"));
                                    } else {
                                        stock.setPublishPrice(stockJsonObj.optString("fixprice"));
                                    }
                                    String sac_type = stockJsonObj.optString("sac_type", "");
                                    stock.setSacType(sac_type);
                                    stock.setMarket(stockJsonObj.optString("market"));
                                    stock.setStockName(stockJsonObj.optString("stkname"));
                                    stock.setStockNewCode(stockJsonObj.optString("linkstk"));
                                    stock.setApplyCode(stockJsonObj.optString("stkcode"));
                                    stock.setStockUnit(stockJsonObj.optString("buyunit"));
                                    String stockTopNum = stockJsonObj.optString("maxqty");
                                    // calLimit turns a missing or non-numeric maxqty into 0, which
                                    // makes the row non-selectable in the adapter, isAllSelected
                                    // and getValidList.
                                    long topLimit = calLimit(stockTopNum);
                                    //设置首次显示的限额
                                    stock.setTopLimit(String.valueOf(topLimit));
                                    //设置默认的可申购额度及输入框中的显示值
                                    stock.setStockConfirmNum(topLimit);


                                    // Every parsed row is marked selected, including ones that
                                    // cannot be chosen; getValidList still skips those because it
                                    // also checks the limit and apply count.
                                    applyStockList.add(stock);
                                    // 已申购或额度为0的不计入可选数量
                                    if (stockApplyNum > 0) {
                                        selectedStockNum--;
                                    } else if (topLimit == 0) {
                                        selectedStockNum--;
                                    }
                                }
                            }
                            // Fixes the "everything selectable" count that select-all and the row
                            // checkboxes compare against until the next query.
                            allSelectedStockNum = selectedStockNum;
                            updateApplyButton(selectedStockNum);
                            // The list can still be empty here when every array element failed
                            // optJSONObject, in which case the empty view is shown instead.
                            if (applyStockList == null || applyStockList.size() <= 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                                collectListAdapter.setDataList(applyStockList);
                                collectListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // No bonds today: the button is greyed, the time reminder is hidden
                            // and the empty view shown.
                            updateUI(false);
                            remindText.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        updateUI(false);
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIUtil.showToastDialog(getActivity(), errorMsg);
                        }
                    }
                } else {
                    updateUI(false);
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        UIUtil.showToastDialog(getActivity(), errorMsg);
                    }
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                dismissLoadingDialog();
                updateUI(false);
                // updateUI already returns early when the fragment is detached; this check keeps
                // the toast from needing getActivity and getString on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
            }
        });
    }

    /**
     * Enables or greys the one-key button through the frame overlay and clickability. Separately,
     * it sets the select-all icon from selectedStockNum alone, without touching the icon's tag. It
     * does nothing once the fragment is detached.
     */
    private void updateUI(boolean available) {
        if (!isAdded()) {
            return;
        }
        if (available) {
            ColorDrawable trans = new ColorDrawable(getResources().getColor(R.color.transparent));
            onekeyFrame.setForeground(trans);
            onekeyBtn.setClickable(true);
        } else {
            ColorDrawable grey = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
            onekeyFrame.setForeground(grey);
            onekeyBtn.setClickable(false);
        }

        if (selectedStockNum > 0) {
            selectAllImg.setImageResource(R.drawable.customer_icon_on);
        } else {
            selectAllImg.setImageResource(R.drawable.customer_icon_off);
        }
    }

    /**
     * Returns 0 for an empty or unparsable limit, so such bonds are treated the same as bonds with
     * no quota.
     */
    private long calLimit(String stockTopNum) {
        long topLimit = 0;
        try {
            if (StringUtils.isNotEmpty(stockTopNum)) {
                topLimit = Long.parseLong(stockTopNum);
            }
        } catch (Exception e) {

        }

        return topLimit;
    }

    /**
     * 根据服务器时间决定是否显示申购时间提示：9:30之前显示，否则隐藏
     */
    private void isInScopeTime(String serverTime, String szStart, String szEnd, String suggested) {

        // Only the server's hour and minute matter; they are turned into minutes since midnight
        // and compared against 9:30, that is 570.
        Date serverdate = DateUtil.StringToDate(serverTime, DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(serverdate);

        int morningTimeStart = 9 * 60 + 30;

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        int currentTime = hour * 60 + minute;

        // Example: 09:15 gives 555, so the reminder is shown; 09:30 gives 570 and 00:00 gives 0,
        // and both hide it. The three time strings are passed to changeTimeUI in the order
        // received, filling its blue spans left to right.
        if (currentTime > 0 && currentTime < morningTimeStart) {

            remindText.setVisibility(View.VISIBLE);
            changeTimeUI(szStart, szEnd, suggested);

        } else {

            remindText.setVisibility(View.GONE);
        }
    }


    /**
     * Label and enabled state both follow the count; zero or a negative count shows "(0)" and
     * greys the button.
     */
    private void updateApplyButton(int selectedStock) {
        if (selectedStock <= 0) {
            onekeyBtn.setText("一键申购(0)");
            updateUI(false);
        } else {
            onekeyBtn.setText("一键申购(" + selectedStock + ")");
            updateUI(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_layout:
                // A missing or false tag selects every row, a true tag clears every row. The icon
                // is set here and again by updateUI through updateApplyButton.
                if (selectAllImg.getTag() != null && (Boolean) selectAllImg.getTag()) {
                    selectAllImg.setTag(false);
                    selectAllImg.setImageResource(R.drawable.customer_icon_off);
                    selectAllOptions(false);
                } else {
                    selectAllImg.setTag(true);
                    selectAllImg.setImageResource(R.drawable.customer_icon_on);
                    selectAllOptions(true);
                }
                break;
            case R.id.btn_onekey_apply:
                // The dialogs below need an Activity, so a detached fragment ignores the tap.
                if (getActivity() == null) {
                    return;
                }
                // getValidList shows its own toast when it returns an empty list, so an empty
                // result just ends the tap here.
                List<NewStockBean> validList = getValidList();
                if (validList.size() <= 0) {
                    return;
                }
                // The protocol request starts only from the tip dialog's positive action;
                // validList is captured now, and later edits to the rows do not change it.
                StockBondDialogUtil.showPreSubscriptTipDialog(getActivity(), (View.OnClickListener) view -> {
                    showProtocolAlert(validList);
                });
                break;
            default:
                break;
        }
    }

    /**
     * 展示一键申购的弹框
     *
     * @param applyList
     */
    private void showProtocolAlert(List<NewStockBean> applyList) {

        // Fetches the ns_bonds protocol description, then shows a confirmation dialog listing
        // applyList; confirming submits the list and then signs the protocol.
        String url = NetUtils.getBaseUrl() + "openauth/get-sign-protocol";
        JSONObject paramJson = new JSONObject();
        NetUtil.addLoanAgreementParam(paramJson);
        try {
            paramJson.put("protocol", "ns_bonds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.addNewStockParmas(paramJson, getActivity());

        showLoadingDialog();
        QuotationApplication.doVolleyRequest(url, paramJson, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String errorMsg, JSONObject response) {
                //解析数据
                dismissLoadingDialog();
                // Only errorCode 0 is parsed. A JSON failure on the data object is only printed,
                // so no dialog appears in that case.
                if (errorCode == 0) {
                    try {
                        JSONObject json = response.getJSONObject("data");
                        StockApplyProtocolBean data = gson.fromJson(json.toString(), StockApplyProtocolBean.class);
                        showAlertDialog(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    UIUtil.showToastDialog(getActivity(), errorMsg);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), errorMsg);
            }

            /*
             *  根据协议数据展示申购确认弹框
             */
            private void showAlertDialog(StockApplyProtocolBean bean) {
                // The dialog is skipped if the fragment is no longer alive by the time the
                // protocol response arrives.
                if (!isAlive()) {
                    return;
                }

                dialog = DialogUtil.createStockAlertDialog(getContext(), new StockAlertDialog.StockAlertDialogCallback() {
                    @Override
                    public void onRightButtonClick() {
                        // Confirmation is blocked with a toast only when the box is unchecked and
                        // the protocol has a non-empty title. A null bean or a blank title lets
                        // the user through without checking the box.
                        if (!dialog.isProtocolChecked() && bean != null && StringUtils.isNotEmpty(bean.getTitle())) {
                            UIUtil.showToastDialog(getActivity(), "请阅读并同意《" + bean.getTitle() + "》");
                        } else {
                            dialog.dismiss();
                            // The purchase request starts before signing, and signProtocol's
                            // result is only logged, so a failed signature does not stop or undo
                            // the purchase.
                            requestApplyList(applyList, true);
                            if (bean != null) {
                                signProtocol(bean);
                            }
                        }
                    }

                    @Override
                    public void onLeftButtonClick() {

                    }
                });
                dialog.setListViewData(applyList);
                // The title shows how many bonds will be submitted. Example: two valid rows give
                // "申购确认（2个）".
                dialog.setDialogTitle("申购确认（" + applyList.size() + "个）");
                dialog.setProtocolVisible(true);
                if (bean != null) {
                    dialog.setProtocolTitle(bean.getTitle());
                    // Tapping the protocol title opens the ns_bonds protocol page with noButton=1
                    // in a web view.
                    dialog.setProtocolClickListener(view -> WebViewActivity.startForAdequacy(getActivity(),
                            NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol=ns_bonds&noButton=1", "", "", ""));

                }
                dialog.show();
            }

            // Posts the submit_date fields from the fetched protocol bean to
            // openauth/signprotocol. The key names are sent exactly as the server expects them,
            // and a JSONException while filling them is only printed.
            private void signProtocol(StockApplyProtocolBean bean) {
                String url = NetUtils.getBaseUrl() + "openauth/signprotocol";
                JSONObject paramJson = new JSONObject();
                NetUtil.addLoanAgreementParam(paramJson);
                // 提交 submit_date 中返回的签署参数
                try {
                    paramJson.put("conctract_cls", bean.getSubmitDate().getConctractCls());
                    paramJson.put("contract_cls", bean.getSubmitDate().getContractCls());
                    paramJson.put("tacode", bean.getSubmitDate().getTacode());
                    paramJson.put("product_code", bean.getSubmitDate().getProductCode());
                    paramJson.put("market", bean.getSubmitDate().getMarket());
                    paramJson.put("version", bean.getSubmitDate().getVersion());
                    paramJson.put("sign_text", bean.getSubmitDate().getSignText());
                    paramJson.put("sign_exinfo", bean.getSubmitDate().getSignExinfo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetUtils.addNewStockParmas(paramJson, getActivity());

                QuotationApplication.doVolleyRequest(url, paramJson, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int errorCode, String errorMsg, JSONObject response) {
                        Log.i("sign protocol : " + errorMsg);
                    }

                    @Override
                    public void onRequestFail(String errorMsg) {
                        Log.e("sign protocol : " + errorMsg);
                    }
                });

            }
        });
    }

    /**
     * A signed ns_bonds protocol re-checks the current rows and submits any valid ones. A signed
     * ns_reserve protocol only triggers the keep-capital request.
     */
    public void onEvent(WebProtocolSignOkEvent event) {
        String protocolName = event.protocolName;
        if ("ns_bonds".equals(protocolName)) {
            List<NewStockBean> validList = getValidList();
            if (validList.size() > 0) {
                requestApplyList(validList, true);
            }
        } else if ("ns_reserve".equals(protocolName)) {
            NewShareNet.requestKeepCapital(getActivity());
        }
    }

    /**
     * Any non-null update event reloads the list from the server, which also resets quantities and
     * selections.
     */
    public void onEvent(NewStockUpdateEvent event) {
        if (event != null) {
            queryCnvBondsList();
        }
    }

    /**
     * Marks every row, selectable or not, with the same flag and redraws the list. The counter is
     * set to allSelectedStockNum or 0 rather than counted, which relies on non-selectable rows
     * being filtered out later. An empty or null list is left unchanged.
     */
    private void selectAllOptions(boolean isSelected) {
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                NewStockBean stock = applyStockList.get(i);
                stock.setSelected(isSelected);
                applyStockList.set(i, stock);
            }
            collectListAdapter.setDataList(applyStockList);
            collectListAdapter.notifyDataSetChanged();
            if (isSelected) {
                selectedStockNum = allSelectedStockNum;
                updateApplyButton(allSelectedStockNum);
            } else {
                selectedStockNum = 0;
                updateApplyButton(0);
            }
        }

    }

    /**
     * Returns false as soon as a selectable row, one with a positive limit and nothing already
     * ordered, is unselected. Non-selectable rows are ignored, and a null or empty list counts as
     * all selected.
     */
    private boolean isAllSelected() {
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                NewStockBean stock = applyStockList.get(i);
                if (stock != null
                        && Long.parseLong(stock.getTopLimit()) > 0
                        && stock.getStockApplyNum() <= 0) {
                    if (!stock.isSelected()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Collects the selected, selectable rows whose quantity is above 0. One selected row with an
     * empty box, marked -2, aborts with "请输入申购数量" and returns an empty list. If no row qualifies,
     * including the case of nothing selected, it shows "申购数量不能为0" and also returns empty.
     */
    private List<NewStockBean> getValidList() {
        List<NewStockBean> validList = new ArrayList<>();
        boolean errorInput = false;
        boolean allZero = true;
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                NewStockBean stock = applyStockList.get(i);
                if (stock != null
                        //有申购额度
                        && Long.parseLong(stock.getTopLimit()) > 0
                        //不是已申购列表
                        && stock.getStockApplyNum() <= 0) {
                    if (stock.isSelected()) {
                        long confirmNum = stock.getStockConfirmNum();
                        // -2 is the marker EditTextWatcher stores for an empty quantity box; the
                        // break stops the scan at the first such row.
                        if (confirmNum == -2) {
                            errorInput = true;
                            break;
                        } else if (confirmNum > 0) {
                            // Rows with a quantity of 0 are silently left out, so only positive
                            // quantities are ever submitted.
                            validList.add(stock);
                            allZero = false;
                        }
                    }

                }
            }
        }
        if (errorInput) {
            UIUtil.showToastDialog(getActivity(), "请输入申购数量");
            return new ArrayList<>();
        }
        if (allZero) {
            UIUtil.showToastDialog(getActivity(), "申购数量不能为0");
            validList = new ArrayList<>();
        }
        return validList;
    }

    /**
     * Posts all rows as one shares array to newshare/applypurchase and opens the result screen
     * with one entry per returned item. The loading dialog is optional because callers may already
     * show one, and every path dismisses it.
     */
    private void requestApplyList(List<NewStockBean> validList, boolean isShowLoading) {

        if (isShowLoading) {
            showLoadingDialog();
        }

        String url = NetUtils.getBaseUrl() + "newshare/applypurchase";
        JSONObject postData = new JSONObject();
        try {
            // shares: 申购信息列表，每项含 market、stkcode、price、qty、stkname
            JSONArray jsonArray = new JSONArray();
            for (NewStockBean stock : validList) {
                if (stock != null) {
                    JSONObject subJson = new JSONObject();
                    subJson.put("market", stock.getMarket());
                    subJson.put("stkcode", stock.getApplyCode());
                    subJson.put("price", stock.getPublishPrice());
                    // qty is the stored confirm number, which the plus/minus buttons cap at the
                    // limit but typed input does not.
                    subJson.put("qty", stock.getStockConfirmNum());
                    subJson.put("stkname", stock.getStockName());
                    jsonArray.put(subJson);
                }
            }
            postData.put("shares", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtil.addLoanAgreementParam(postData);
        NetUtils.addNewStockParmas(postData, getActivity());

        QuotationApplication.doVolleyRequest(url, postData, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String errorMsg, JSONObject response) {
                // Only errorCode 0 with a non-empty data array opens the result screen; otherwise
                // errorMsg is toasted when present.
                if (errorCode == 0 && response != null) {
                    response.optJSONObject("limit");

                    JSONArray resultInfos = response.optJSONArray("data");
                    if (resultInfos != null && resultInfos.length() > 0) {

                        ArrayList<NewStockSubBean> applyResultList = new ArrayList<>();
                        for (int i = 0; i < resultInfos.length(); i++) {
                            JSONObject resultInfo = resultInfos.optJSONObject(i);
                            // code	int	申购返回代码（0：成功）
                            // msg	String	申购返回结果信息
                            if (resultInfo != null) {
                                NewStockSubBean applyResultBean = new NewStockSubBean();
                                String msg = resultInfo.optString("msg");
                                int code = resultInfo.optInt("code");
                                // Each item carries its own code, where 0 means success, so one
                                // batch can mix successes and failures; a failure keeps msg as its
                                // reason.
                                if (code == 0) {
                                    applyResultBean.setApplySuccess(true);
                                } else {
                                    applyResultBean.setApplySuccess(false);
                                    applyResultBean.setApplyFailMsg(msg);
                                }
                                JSONObject dataObj = resultInfo.optJSONObject("data");
                                if (dataObj != null) {
                                    applyResultBean.setApplyCode(dataObj.optString("stkcode"));
                                    applyResultBean.setStockName(dataObj.optString("stkname"));
                                    applyResultBean.setStockApplyNum(dataObj.optInt("qty"));
                                    applyResultBean.setContractNo(dataObj.optString("orderid"));
                                }

                                applyResultList.add(applyResultBean);
                            }
                        }

                        // The list is not reloaded here; it refreshes on the next onResume or
                        // NewStockUpdateEvent.
                        dismissLoadingDialog();
                        //跳转至可转债独有的结果页
                        CnvBondResultActivity.open(getActivity(), applyResultList);
                    } else {
                        dismissLoadingDialog();
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIUtil.showToastDialog(getActivity(), errorMsg);
                        }
                    }
                } else {
                    dismissLoadingDialog();
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        UIUtil.showToastDialog(getActivity(), errorMsg);
                    }
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
            }
        });

    }

    /**
     * Binds one bond row: market badge, name, code, price, checkbox, and the quantity box with
     * plus/minus. Its click handlers change the bound NewStockBean, applyStockList and the
     * fragment's selection counters.
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {

        LinearLayout mainLayout = (LinearLayout) findView(R.id.root_layout);
        ImageView marketTypeIv = (ImageView) findView(R.id.iv_stock_type);
        TextView stockNameTV = (TextView) findView(R.id.tv_stock_name);
        TextView stockCodeTV = (TextView) findView(R.id.tv_stock_code);
        ImageView selectImg = (ImageView) findView(R.id.img_select_item);

        TextView stockPriceTV = (TextView) findView(R.id.tv_stock_price);
        LinearLayout numLayout = (LinearLayout) findView(R.id.ll_edit_stock_layout);
        LinearLayout editTextLayout = (LinearLayout) findView(R.id.ll_plus_reduce_blue_edittext);
        ImageView reduceImg = (ImageView) findView(R.id.btn_reduce);
        ImageView plusImg = (ImageView) findView(R.id.btn_plus);
        EditText numEdit = (EditText) findView(R.id.plus_reduce_et);
        /**
         * Created once per holder. Because it reads the EditText's id and tag when text changes,
         * it follows whichever row the holder is currently bound to.
         */
        private EditTextWatcher editTextWatcher;

        TextView stockNumTV = (TextView) findView(R.id.tv_stock_max_num);


        public QueryViewHolder(View holderConvertView, RecycleBaseAdapter<NewStockBean> rootAdapter) {
            super(holderConvertView, rootAdapter);
        }

        @Override
        protected void update(NewStockBean stockBean, int position) {
            numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The watcher reads this id back as the index into applyStockList, and the tag as the
            // row's bean, so both must be reset on every rebind.
            numEdit.setId(position);
            numEdit.setTag(stockBean);
            numEdit.clearFocus();
            if (editTextWatcher == null) {
                editTextWatcher = new EditTextWatcher(numEdit);
                numEdit.addTextChangedListener(editTextWatcher);
            }

            // Switching the parent to FOCUS_AFTER_DESCENDANTS lets the box take focus when
            // touched; returning false keeps the EditText's own touch handling.
            numEdit.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    ((ViewGroup) view.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

                    return false;
                }
            });
            //市场类型标签
            if (stockBean.isSacTypeSH()) {
                marketTypeIv.setVisibility(View.VISIBLE);
                marketTypeIv.setImageResource(R.drawable.icon_sh);
            } else if (stockBean.isSacTypeSZ()) {
                marketTypeIv.setVisibility(View.VISIBLE);
                marketTypeIv.setImageResource(R.drawable.icon_sz);
            } else if (stockBean.isSacTypeGEM()) {
                marketTypeIv.setVisibility(View.VISIBLE);
                marketTypeIv.setImageResource(R.drawable.icon_gem);
            } else {
                marketTypeIv.setVisibility(View.GONE);
            }

            // The limit string always comes from String.valueOf of a long in the query, so the
            // parseLong calls on it here do not fail.
            final String stockNum = stockBean.getTopLimit();
            final String stockNumConfirm = String.valueOf(stockBean.getStockConfirmNum());
            long stockApplyNum = stockBean.getStockApplyNum();
            // An already-ordered bond shows a disabled checkbox and "您已申购N张". INVISIBLE keeps the
            // quantity controls' space so rows stay aligned.
            if (stockApplyNum > 0) {
                selectImg.setImageResource(R.drawable.customer_icon_invalid);
                selectImg.setEnabled(false);
                numLayout.setVisibility(View.VISIBLE);
                editTextLayout.setVisibility(View.INVISIBLE);
                stockNumTV.setText(stockNumUI(1, String.valueOf(stockApplyNum)));
            } else if (Long.parseLong(stockNum) <= 0) {
                //额度为0，设置checkbox的背景为无效状态，checkbox不可以点
                selectImg.setImageResource(R.drawable.customer_icon_invalid);
                // A bond with no quota gets the same disabled look, labelled "可申购0张".
                selectImg.setEnabled(false);
                numLayout.setVisibility(View.VISIBLE);
                editTextLayout.setVisibility(View.INVISIBLE);
                stockNumTV.setText(stockNumUI(0, "0"));

            } else {
                //只有是未申购的，设置checkbox才为可选择状态
                numLayout.setVisibility(View.VISIBLE);
                editTextLayout.setVisibility(View.VISIBLE);
                selectImg.setEnabled(true);
                if (stockBean.isSelected()) {
                    selectImg.setImageResource(R.drawable.customer_icon_on);
                } else {
                    selectImg.setImageResource(R.drawable.customer_icon_off);
                }
                stockNumTV.setText(stockNumUI(0, stockNum));
                // The -2 empty-box marker is shown as an empty field rather than as "-2". Setting
                // text here also runs the watcher, which stores the same value back unless the
                // list is scrolling.
                if ("-2".equals(stockNumConfirm)) {
                    numEdit.setText("");
                } else {
                    numEdit.setText(stockNumConfirm);
                }
            }

            String stockNameStr = stockBean.getStockName();
            if (StringUtils.isNotEmpty(stockNameStr)) {
                stockNameTV.setText(stockNameStr);
            } else {
                stockNameTV.setText("");
            }
            String applyCodeStr = stockBean.getApplyCode();
            if (StringUtils.isNotEmpty(applyCodeStr)) {
                stockCodeTV.setText(applyCodeStr);
            } else {
                stockCodeTV.setText("");
            }
            String publishPriceStr = stockBean.getPublishPrice();
            if (StringUtils.isNotEmpty(publishPriceStr)) {
                stockPriceTV.setText(publishPriceStr);
            } else {
                // A missing price is shown as "--" instead of an empty cell.
                stockPriceTV.setText("--");
            }

            selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    // Flips this row's selection and moves the shared counter by one; the change
                    // is made on the bean directly, so the list sees it without a set call.
                    if (stockBean.isSelected()) {
                        selectedStockNum--;
                        stockBean.setSelected(false);
                        selectImg.setImageResource(R.drawable.customer_icon_off);
                        updateApplyButton(selectedStockNum);
                    } else {
                        selectedStockNum++;
                        stockBean.setSelected(true);
                        selectImg.setImageResource(R.drawable.customer_icon_on);
                        updateApplyButton(selectedStockNum);
                    }
                    // Example: with 2 selectable rows both selected, unchecking one leaves 1
                    // against 2, so the select-all icon and tag switch off.
                    if (selectedStockNum == allSelectedStockNum) {
                        selectAllImg.setTag(true);
                        selectAllImg.setImageResource(R.drawable.customer_icon_on);
                    } else {
                        selectAllImg.setTag(false);
                        selectAllImg.setImageResource(R.drawable.customer_icon_off);
                    }
                }
            });

            reduceImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    String stockNumConfirm = numEdit.getText().toString();
                    // An empty box counts as 0, and a missing or non-numeric buyunit makes the
                    // step 0, leaving the value unchanged.
                    long stockNumConfirmLong = Long.parseLong(StringUtils.isEmpty(stockNumConfirm) ? "0" : stockNumConfirm);
                    String stockUnit = stockBean.getStockUnit();
                    int stockUnitInt = 0;
                    if (StringUtils.isNotEmpty(stockUnit)) {
                        try {
                            stockUnitInt = Integer.parseInt(stockUnit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //申购数量迭代
                    stockNumConfirmLong = stockNumConfirmLong - stockUnitInt;

                    // Example: box 30 and unit 10 give 20; box 10 gives 0, which is shown as "0"
                    // with a popup saying it will not be submitted.
                    if (stockNumConfirmLong <= 0) {
                        stockNumConfirmLong = 0;
                        numEdit.setText("0");
                        showPopUp(numEdit, "申购数为0，将不提交申购委托");
                    }else{
                        numEdit.setText(String.valueOf(stockNumConfirmLong));
                    }
                    //重点：这里保存了控件展示的数量
                    stockBean.setStockConfirmNum(stockNumConfirmLong);
                    // setText above has already run the watcher; this writes the clamped value
                    // again so the bean matches the box even while scrolling.
                    applyStockList.set(position, stockBean);
                }
            });
            plusImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    String stockNumConfirm = numEdit.getText().toString();
                    long stockNumConfirmLong = Long.parseLong(StringUtils.isEmpty(stockNumConfirm) ? "0" : stockNumConfirm);

                    // The upper bound is the row's limit. Example: limit 1000, box 995 and unit 10
                    // give 1005, which is clamped to 1000 with an over-limit popup.
                    long stockLong = Long.parseLong(stockBean.getTopLimit());
                    String stockUnit = stockBean.getStockUnit();
                    int stockUnitInt = 0;
                    if (StringUtils.isNotEmpty(stockUnit)) {
                        try {
                            stockUnitInt = Integer.parseInt(stockUnit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //申购数量迭加
                    stockNumConfirmLong = stockNumConfirmLong + stockUnitInt;

                    if (stockNumConfirmLong > stockLong) {
                        stockNumConfirmLong = stockLong;
                        numEdit.setText(String.valueOf(stockNumConfirmLong));
                        showPopUp(numEdit, "已超出申购上限");
                    }else{
                        numEdit.setText(String.valueOf(stockNumConfirmLong));
                    }
                    stockBean.setStockConfirmNum(stockNumConfirmLong);
                    applyStockList.set(position, stockBean);
                }
            });

            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with the bond's name, linked stock code, apply code
                    // and market.
                    Intent intent = new Intent(getActivity(), NewStockDetailActivity.class);
                    intent.putExtra(NewStockDetailActivity.KEY_STK_NAME, stockBean.getStockName());
                    intent.putExtra(NewStockDetailActivity.KEY_STK_CODE, stockBean.getStockNewCode());
                    intent.putExtra(NewStockDetailActivity.KEY_APY_CODE, stockBean.getApplyCode());
                    intent.putExtra(NewStockDetailActivity.KEY_STK_MARKET, stockBean.getMarket());
                    startActivity(intent);
                }
            });

            // Each bind syncs the select-all tag and icon with the counters, so they stay in step
            // after queries and select-all changes.
            if (selectedStockNum == allSelectedStockNum) {

                selectAllImg.setTag(true);
                selectAllImg.setImageResource(R.drawable.customer_icon_on);

            } else {

                selectAllImg.setTag(false);
                selectAllImg.setImageResource(R.drawable.customer_icon_off);

            }
        }

        /**
         * 输入框的重检测方法
         */
        class EditTextWatcher implements TextWatcher {
            /**
             * The EditText this watcher was added to; it is passed in once and read for id, tag
             * and text on every change.
             */
            private View view;
            private int editStart;
            private int editEnd;
            private CharSequence temp;

            private EditTextWatcher(View view) {
                this.view = view;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // temp is the sequence seen before the change; its length is what afterTextChanged
                // compares against maxLength.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                //当页面列表在滚动时，不处理输入框的变化
                if (isScrolling) {
                    return;
                }

                // The id set in update is the row's position, used directly as the index into
                // applyStockList.
                int num = view.getId();
                EditText editText = (EditText) view;
                String msg = editText.getText().toString();
                editStart = editText.getSelectionStart();
                editEnd = editText.getSelectionEnd();
                // Over-length input is cut back by removing the character before the cursor.
                // Example: with maxLength 7, typing an eighth digit at the end with the cursor at
                // 8 deletes 7–8 and moves the cursor to 7. With the cursor at 0 nothing is
                // trimmed.
                if (temp.length() > maxLength) {
                    if (editStart == 0) {
                        return;
                    }
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    // setText runs this watcher again, this time on the trimmed text, which then
                    // goes through the normal branch below.
                    editText.setText(s);
                    editText.setSelection(tempSelection);
                    showPopUp(numEdit, "已超出申购上限");
                } else {
                    if (StringUtils.isNotEmpty(msg)) {
                        ((EditText) view).setSelection(msg.length());
                        try {
                            NewStockBean stockBean = (NewStockBean) view.getTag();

                            long applyNum = Long.parseLong(msg);
                            // The typed value is stored even when above the limit; the popup below
                            // only warns. A parse failure skips the store and any popup.
                            applyStockList.get(num).setStockConfirmNum(applyNum);
                            if (stockBean != null) {
                                long editNum = Long.parseLong(msg);
                                // Over the limit warns, 0 warns that the row will not be
                                // submitted, and any value in range clears an earlier popup.
                                if (editNum > Long.parseLong(stockBean.getTopLimit())) {
                                    showPopUp(numEdit, "已超出申购上限");
                                } else if (editNum <= 0) {
                                    showPopUp(numEdit, "申购数为0，将不提交申购委托");
                                } else {
                                    dismissPopup();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An emptied box stores -2, which getValidList treats as missing input and
                        // rejects before submitting.
                        applyStockList.get(num).setStockConfirmNum(-2);
                    }

                }
            }
        }
    }

    /**
     * Holds the only popup shown at a time; dismissPopup clears it to null, so showPopUp builds a
     * new window on each call.
     */
    private PopupWindow popupWindow;

    private TextView remindText;

    /**
     * Set by the list's scroll listener; while true, EditTextWatcher ignores text changes.
     */
    private boolean isScrolling;

    /**
     * Shows a small message bubble centred above the given view, closing any earlier one first.
     * Nothing is shown when the view's on-screen x is 0.
     */
    private void showPopUp(View v, String message) {
        dismissPopup();
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.img_stock_toast);
        textView.setTextColor(Color.WHITE);
        textView.setText(message);
        textView.setTextSize(12);
        content.addView(textView);
        // Measuring with 0 specs, which means unspecified, gives the bubble's natural size, used
        // below to centre it before the window exists.
        content.measure(0, 0);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        int[] location = new int[2]; // 初始化一个长度为2的数组，用来存储所在位置的坐标，[0]为x，[1]为y
        v.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        // An x of 0 is taken as the view not yet placed on screen, and no popup is shown.
        if (location[0] == 0) {
            return;
        }

        // After the dismissPopup call above the field is always null here, so a new window is
        // built every time; outside touches close it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // Example: a view at x 100 with width 200 and a bubble 80 wide puts the bubble at x 160,
        // which is 5 pixels above the view's top edge minus the bubble height.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, v.getWidth() / 2 + location[0] - width / 2, location[1]
                - height - 5);
    }

    /**
     * Safe to call repeatedly: it only dismisses when a window exists and then clears the field.
     */
    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    @Override
    public void onDestroy() {
        // Unregisters from EventBus and closes any popup before the fragment goes away, matching
        // the registration in onCreate.
        EventBus.getDefault().unregister(this);
        dismissPopup();
        super.onDestroy();
    }

}
