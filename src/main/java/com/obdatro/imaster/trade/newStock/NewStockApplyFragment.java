/*
 * Shows today's new-stock list for one-tap subscription. queryNewStockList fetches per-market
 * quotas and the stock list, and calLimit caps each stock's quantity by its market quota.
 * QueryViewHolder binds the rows; their select toggle, plus and minus buttons and EditTextWatcher
 * write the chosen quantity back into the beans of applyStockList. selectedStockNum counts ticked
 * rows and drives the button label through updateApplyButton, while allSelectedStockNum keeps the
 * eligible total for the header select-all tick. Tapping the button runs getValidList, a
 * pre-subscription tip dialog, a protocol fetch and a confirm dialog, then requestApplyList, which
 * posts the quantities and opens NewStockResultActivity with per-stock results; EventBus events
 * either reload the list or submit it once the protocol is signed in a web page.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.android.thinkive.framework.util.Log;
import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.NewStockUpdateEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.trade.newStock.beans.NewStockSubBean;
import com.obdatro.imaster.trade.newStock.util.NewStockUtils;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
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
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新股一键申购首页
 */
public class NewStockApplyFragment extends BaseTradeFragment implements View.OnClickListener {

    private TextView tvSHLimit, tvSZLimit, tvKCBLimit;
    private ListView stockListView;
    private Button onekeyBtn;
    private FrameLayout selectFrame, onekeyFrame;
    private LinearLayout selectLayout;
    private ImageView selectImg;

    private LinearLayout dataLayout, emptyLayout;
    private RecycleBaseAdapter<NewStockBean> collectListAdapter;
    private LinearLayout operationLayout;

    /**
     * Per-market quotas keyed SH, SZ and KCB, filled by updateMarketLimit and read by calLimit; a
     * stock whose market key is absent here keeps its uncapped top limit.
     */
    private HashMap<String, Long> marketLimitMap = new HashMap<>();
    /**
     * Beans of the current list in server order, and the same list handed to the adapter; row
     * positions, the EditText ids set in update and the watcher all index into it, so it must stay
     * in step with the adapter's data.
     */
    private ArrayList<NewStockBean> applyStockList;

    /**
     * Confirm dialog built in showProtocolAlert, kept as a field so the right-button callback can
     * read its protocol tick and dismiss it.
     */
    private StockAlertDialog dialog;

    /**
     * selectedStockNum is the count shown on the button and changes as rows are ticked;
     * allSelectedStockNum is the number of eligible rows found by the last load, used to restore
     * the count on select-all and to decide whether the header tick shows on.
     */
    private int selectedStockNum,allSelectedStockNum;

    /**
     * The single tip bubble; dismissPopup nulls it, so showPopUp builds a fresh window for every
     * tip.
     */
    private PopupWindow popupWindow;
    /**
     * Text length limit enforced by EditTextWatcher; input beyond it is trimmed and the over-limit
     * tip is shown.
     */
    private int maxLength = 7;

    /**
     * Parses the protocol response into StockApplyProtocolBean in showProtocolAlert.
     */
    private Gson gson = new Gson();

    /**
     * True while the list is being dragged or flung; EditTextWatcher ignores text changes then, so
     * rebinding recycled rows during a scroll does not write quantities into applyStockList.
     */
    private boolean isScrolling;

    private TextView remindText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is guarded so a repeated onCreateView on the same instance does not
        // register twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View rootView = inflater.inflate(R.layout.fragment_stock_apply, null);
        // A clickable root consumes touches so they do not fall through to views underneath the
        // fragment.
        rootView.setClickable(true);
        return rootView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {


        TextView topTip = findView(R.id.txt_apply_top_tip);
        topTip.setText("风险提示：" + getResources().getString(R.string.new_stock_bond_title_tip));

        tvSHLimit = findView(R.id.tv_sh_limit);
        tvSZLimit = findView(R.id.tv_sz_limit);
        tvKCBLimit = findView(R.id.tv_kcb_limit);

        stockListView = findView(R.id.list_stock_listview);

        selectFrame = findView(R.id.fl_select_item);
        selectImg = findView(R.id.img_select_item);
        // The header select-all state is kept as a Boolean in this image's tag; it starts false
        // with the off icon, and both onClick and the row binder read and rewrite it.
        selectImg.setTag(false);
        selectImg.setImageResource(R.drawable.customer_icon_off);
        selectLayout = findView(R.id.ll_select_layout);
        selectLayout.setOnClickListener(this);

        operationLayout = findView(R.id.ll_operation_area);
        dataLayout = findView(R.id.ll_data_list);
        emptyLayout = findView(R.id.no_stock_layout);

        onekeyFrame = findView(R.id.fl_onekey_apply);
        onekeyBtn = findView(R.id.btn_onekey_apply);
        onekeyBtn.setOnClickListener(this);

        // Each row is bound by QueryViewHolder, which reaches back into this fragment's counters
        // and applyStockList.
        collectListAdapter = new RecycleBaseAdapter<NewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_stock_apply, parent, false);
                return new QueryViewHolder(view, this);
            }
        };
        stockListView.setAdapter(collectListAdapter);

        // The footer holds remindText, which isInScopeTime shows or hides and changeTimeUI
        // colours; as a footer it scrolls with the list.
        View frooterView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_stock_apply, null);
        remindText = frooterView.findViewById(R.id.tv_new_stock_remind);
        stockListView.addFooterView(frooterView);
        stockListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // States 0, 1 and 2 are AbsListView's idle, touch-scroll and fling; the keyboard
                // is hidden only when the user starts dragging, and both moving states set
                // isScrolling.
                switch (scrollState) {
                    case 0:
                        isScrolling = false;
                        break;
                    case 1:
                        DisplayUtil.hideKeyboard(stockListView);
                        isScrolling = true;
                        break;
                    case 2:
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

        // Loading starts only after all views are found, because the response handler writes into
        // the limit labels, the list and the button set up above.
        queryNewStockList();
    }

    /**
     * Colours fixed character ranges of the new_stock_apply_remind string alternately gray and
     * blue; the offsets are tied to that string's text, so changing the string needs matching
     * offsets, and a range past its end makes setSpan throw.
     */
    private void changeTimeUI() {
        String str = getString(R.string.new_stock_apply_remind);
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 2, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 10, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), 15, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 23,34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), 34, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        remindText.setText(ss);
    }

    /**
     * type 0 builds "可申购" + num + unit and type 1 builds "您已申购" + num + unit. The number is blue
     * and the first character of the unit is gray. Example: "5000", "股" gives blue over 3..7 and
     * gray over 7..8. An empty unit leaves the gray span empty.
     */
    private SpannableString stockNumUI(int type, String num, String unit) {
        String text;
        if (type == 0) {
            text = "可申购" + num + unit;
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 3, 3 + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 3 + num.length(), Math.min(4 + num.length(), text.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } else {
            text = "您已申购" + num + unit;
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 4, 4 + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 4 + num.length(), Math.min(5 + num.length(), text.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Shows the loading dialog, posts type stock_kcb_cdr plus the shared parameters, and on
     * success rebuilds applyStockList, both counters and the button; it runs on first load and
     * again on every NewStockUpdateEvent.
     */
    private void queryNewStockList() {

        showLoadingDialog();

        String url = NetUtils.getBaseUrl() + "newshare/todaynewshare";
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type","stock_kcb_cdr");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtil.addLoanAgreementParam(jsonObject);
        NetUtils.addNewStockParmas(jsonObject, getActivity());
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String message, JSONObject response) {
                // Callbacks that arrive after the fragment is gone are dropped before any view or
                // dialog is touched.
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                if (errorCode == 0 && response != null) {
                        JSONObject dataObject = response.optJSONObject("data");
                        if (dataObject != null) {

                            String time = "";

                            // The quota block is read before the stock array so marketLimitMap is
                            // filled by the time calLimit caps each stock below; if it is missing,
                            // the map keeps whatever an earlier load or submission stored.
                            JSONObject limitObject = dataObject.optJSONObject("limit");
                            if (limitObject != null) {
                                String sh = limitObject.optString("SH");
                                String sz = limitObject.optString("SZ");
                                String kcb = limitObject.optString("SH_KCB");
                                time = limitObject.optString("time");

                                updateMarketLimit(sh, sz, kcb);
                            }

                            JSONArray stockListArray = dataObject.optJSONArray("today_share");
                            if (stockListArray != null && stockListArray.length() > 0) {
                                // Reminder visibility is decided from the time sent with the
                                // quotas, and only when the list has stocks.
                                isInScopeTime(time);
                                applyStockList = new ArrayList<>();
                                // The counter starts at the array length and each ineligible stock
                                // subtracts one below, so it ends as the eligible count. Example:
                                // 4 entries where one has permission 0 and another has
                                // finished_number 500 leave 2.
                                selectedStockNum = stockListArray.length();

                                for (int i = 0; i < stockListArray.length(); i++) {
                                    JSONObject tempObject = stockListArray.optJSONObject(i);
                                    if (tempObject != null) {
                                        NewStockBean stockBean = new NewStockBean();
                                        // Every stock starts ticked, matching the counter that
                                        // starts at the full length.
                                        stockBean.setSelected(true);
                                        int permission;
                                        String temp = tempObject.optString("permission");
                                        try {
                                            permission = Integer.parseInt(temp);
                                        } catch (Exception e) {
                                            // A permission that does not parse counts as 1, the
                                            // value the rest of the code treats as allowed.
                                            permission = 1;
                                            e.printStackTrace();
                                        }
                                        stockBean.setPermission(permission);

                                        String type = tempObject.optString("sac_type","");
                                        stockBean.setSacType(type);

                                        int stockApplyNum;
                                        temp = tempObject.optString("finished_number");
                                        try {
                                            stockApplyNum = Integer.parseInt(temp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // An unparsable finished_number counts as 0, meaning
                                            // not yet applied.
                                            stockApplyNum = 0;
                                        }
                                        stockBean.setStockApplyNum(stockApplyNum);

                                        stockBean.setMarket(tempObject.optString("market"));
                                        stockBean.setStockName(tempObject.optString("stkname"));
                                        stockBean.setStockNewCode(tempObject.optString("stock_code"));
                                        stockBean.setApplyCode(tempObject.optString("stkcode"));
                                        stockBean.setPublishPrice(tempObject.optString("fixprice"));
                                        stockBean.setStockUnit(tempObject.optString("buyunit"));
                                        stockBean.setStkType(tempObject.optString(("stktype")));
                                        stockBean.setStkAttr(tempObject.optString("stkattr"));
                                        if (tempObject.optInt("is_subscribe") == 1) {
                                            stockBean.setPreApply(true);
                                        } else {
                                            stockBean.setPreApply(false);
                                        }


                                        // top_limit is held in temp and later passed to calLimit
                                        // together with sac_type, which selects the market quota.
                                        temp = tempObject.optString("top_limit");

                                        stockBean.setDisplayUnit(tempObject.optString("display_unit"));
                                        stockBean.setErrorTip(tempObject.optString("errorTip"));

                                        stockBean.setNewshareType(tempObject.optString("newshare_type"));
                                        stockBean.setHasDetailFlag(tempObject.optInt("hasDetailFlag"));
                                        // The capped value becomes both the top limit shown as the
                                        // maximum and the starting quantity, so each eligible row
                                        // begins at its full allowance.
                                        long confirmNum = calLimit(type, temp);

                                        stockBean.setTopLimit(String.valueOf(confirmNum));

                                        stockBean.setStockConfirmNum(confirmNum);

                                        applyStockList.add(stockBean);

                                        // These checks follow the same order as the row states in
                                        // QueryViewHolder.update, so a stock is subtracted at most
                                        // once.
                                        if (permission == 0) {
                                            //权限不足
                                            selectedStockNum = selectedStockNum - 1;
                                        } else if (stockApplyNum > 0) {
                                            //已申购
                                            selectedStockNum = selectedStockNum - 1;
                                        } else if (confirmNum == 0) {
                                           //可申购数为0
                                            selectedStockNum = selectedStockNum - 1;
                                        }
                                    }
                                }

                                // Snapshot of the eligible count, restored by select-all and
                                // compared against to set the header tick.
                                allSelectedStockNum = selectedStockNum;
                                updateApplyButton(selectedStockNum);

                                // Once the array is non-empty this list is empty only if every
                                // entry was null.
                                if (applyStockList != null && applyStockList.size() > 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                    dataLayout.setVisibility(View.VISIBLE);
                                    collectListAdapter.setDataList(applyStockList);
                                    collectListAdapter.notifyDataSetChanged();
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    dataLayout.setVisibility(View.GONE);
                                }

                            } else {
                                // An empty or missing array disables the button and shows the
                                // empty layout; applyStockList and the counters keep the values of
                                // any earlier load.
                                updateUI(false);
                                remindText.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                dataLayout.setVisibility(View.GONE);
                            }

                        }
                } else {
                    // A non-zero error code or empty response only disables the button; the list
                    // on screen is left as it was.
                    updateUI(false);
                    if (StringUtils.isNotEmpty(message)) {
                        UIUtil.showToastDialog(getActivity(), message);
                    }
                }
            }

            @Override
            public void onRequestFail(String errDes) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                // A network failure disables the button and shows the generic server error,
                // leaving any list already shown.
                updateUI(false);
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
            }
        });
    }

    /**
     * 更新发行市场额度
     *
     * @param shLimit
     * @param szLimit
     * @param kcbLimit
     */
    private void updateMarketLimit(String shLimit, String szLimit, String kcbLimit) {
        // Empty values become "0" and unparsable ones store 0, so a bad quota caps its market at
        // zero rather than leaving it uncapped; the labels show the raw text followed by the share
        // suffix.
        if (StringUtils.isEmpty(shLimit)) {
            shLimit = "0";
        }
        if (StringUtils.isEmpty(szLimit)) {
            szLimit = "0";
        }
        if (StringUtils.isEmpty(kcbLimit)) {
            kcbLimit = "0";
        }
        try {
            maxSZLimit = Long.parseLong(szLimit);
        } catch (Exception e) {
            maxSZLimit = 0;
        }
        try {
            maxSHLimit = Long.parseLong(shLimit);
        } catch (Exception e) {
            maxSHLimit = 0;
        }
        try {
            maxKCBLimit = Long.parseLong(kcbLimit);
        } catch (Exception e) {
            maxKCBLimit = 0;
        }
        // The SH_KCB field is stored under KCB, so calLimit finds a quota only for sac_type SH,
        // SZ, KCB or gem.
        marketLimitMap.put("SH", maxSHLimit);
        marketLimitMap.put("SZ", maxSZLimit);
        marketLimitMap.put("KCB", maxKCBLimit);

        tvSHLimit.setText(shLimit + "股");
        tvSZLimit.setText(szLimit + "股");
        tvKCBLimit.setText(kcbLimit+"股");
    }

    /**
     * 更新界面
     *
     * @param isEnable
     */
    private void updateUI(boolean isEnable) {
        // Enabling works through a foreground overlay on the frame plus the button's clickable
        // flag: a transparent overlay for enabled, the color_transparent70_white overlay to grey
        // it out.
        if (isEnable) {
            ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.transparent));
            onekeyFrame.setForeground(cd);
            onekeyBtn.setClickable(true);
        } else {
            ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
            onekeyFrame.setForeground(cd);
            onekeyBtn.setClickable(false);
        }
    }

    /**
     * Parsed quotas kept alongside marketLimitMap; only updateMarketLimit writes them.
     */
    private long maxSHLimit, maxSZLimit, maxKCBLimit;

    /***
     * 计算可申购额度
     *
     * @param topLimitStr
     * @return
     */
    private long calLimit(String type, String topLimitStr) {
        // An empty or unparsable top limit counts as 0, and gem is read from the SZ quota.
        // Example: top_limit 10000 with an SH quota of 6000 and sac_type SH gives 6000; a sac_type
        // missing from the map returns 10000 unchanged.
        long topLimit = 0;
        try {
            if (StringUtils.isNotEmpty(topLimitStr)) {
                topLimit = Long.parseLong(topLimitStr);
            }
        } catch (Exception e) {
        }
        if ("gem".equals(type)) {
            type = "SZ";
        }
        Long marketMax = marketLimitMap.get(type);
        long confirmNum = topLimit;
        if (marketMax != null) {
            confirmNum = Math.min(topLimit, marketMax);
        }

        return confirmNum;
    }

    /**
     * 判断时间是否在申购提醒范围内（00:00-9:30），并显示或隐藏提醒
     */
    private void isInScopeTime(String timeStr) {
        // Only the hour and minute of the parsed time are used, turned into minutes since midnight
        // and compared with 9 * 60 + 30 = 570. Example: 09:15 gives 555 and shows the reminder;
        // 09:30 gives 570 and hides it; the strict lower bound also leaves out exactly 00:00.
        Date date = DateUtil.StringToDate(timeStr, DateUtil.DateStyle.HH_MM_SS);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int realHour = calendar.get(Calendar.HOUR_OF_DAY);
        int realMinute = calendar.get(Calendar.MINUTE);

        int time = realHour * 60 + realMinute;

        boolean inScope;

        if (time > 0 && time < 9 * 60 + 30) {
            inScope = true;
        } else {
            inScope = false;
        }

        // Showing the reminder also reapplies its colour spans.
        if (inScope) {
            remindText.setVisibility(View.VISIBLE);
            changeTimeUI();
        } else {
            remindText.setVisibility(View.GONE);
        }
    }

    /**
     * Any count of zero or less, which deselecting can produce, shows 0 and disables the button; a
     * positive count shows in the label and enables it.
     */
    private void updateApplyButton(int num) {
        if (num <= 0) {
            onekeyBtn.setText("一键申购(0)");
            updateUI(false);
            return;
        } else {
            onekeyBtn.setText("一键申购(" + num + ")");
            updateUI(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_onekey_apply:
                // Dialogs below need an activity, so a detached fragment ignores the tap.
                if (getActivity() == null) {
                    return;
                }
                // getValidList already shows a toast whenever it returns empty, so an empty result
                // simply stops here.
                List<NewStockBean> validList = getValidList();
                if(validList.size() <= 0){
                    return;
                }

                // The protocol request starts only after the user confirms the pre-subscription
                // tip; the set of stocks is fixed at tap time, while their quantities are read
                // again from the beans when the request is built.
                StockBondDialogUtil.showPreSubscriptTipDialog(getActivity(),view -> showProtocolAlert(validList));
                break;
            case R.id.ll_select_layout:
                // The tag toggles the header tick; a null tag is treated as off.
                if ((selectImg.getTag() != null) && ((boolean) selectImg.getTag())) {
                    selectImg.setTag(false);
                    selectImg.setImageResource(R.drawable.customer_icon_off);
                    selectAllOptions(false);
                } else {
                    selectImg.setTag(true);
                    selectImg.setImageResource(R.drawable.customer_icon_on);
                    selectAllOptions(true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 展示弹窗
     *
     */
    private void showProtocolAlert(List<NewStockBean> applyList) {
        // Fetches the ns_lottery protocol details, then shows a confirm dialog listing applyList;
        // confirming submits the list and sends the signing request one after the other.
        String url = NetUtils.getBaseUrl()+"openauth/get-sign-protocol";
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        try {
            params.put("protocol","ns_lottery");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetUtils.addNewStockParmas(params,getContext());

        showLoadingDialog();

        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String message, JSONObject response) {
                dismissLoadingDialog();
                if(errorCode == 0){
                    try {
                        // A missing data object throws JSONException, which is caught, so no
                        // dialog appears and the loading dialog is already closed.
                        StockApplyProtocolBean bean = gson.fromJson(response.getJSONObject("data").toString(),StockApplyProtocolBean.class);
                        showAlertDialog(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    UIUtil.showToastDialog(getActivity(),message);
                }

            }

            @Override
            public void onRequestFail(String errDes) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(),errDes);
            }

            // Returns silently when the fragment has no context.
            private void showAlertDialog(StockApplyProtocolBean bean) {
                Context context = getContext();
                if(context == null){
                    return;
                }
                dialog = DialogUtil.createStockAlertDialog(context, new StockAlertDialog.StockAlertDialogCallback() {
                    @Override
                    public void onLeftButtonClick() {

                    }

                    @Override
                    public void onRightButtonClick() {
                        // The protocol tick is required only when the bean has a non-empty title;
                        // with no bean or an empty title the right button submits straight away.
                        if(!dialog.isProtocolChecked() && bean != null && StringUtils.isNotEmpty(bean.getTitle())){
                            UIUtil.showToastDialog(getActivity(),"请阅读并同意《" + bean.getTitle() + "》");
                        }else {
                            dialog.dismiss();
                            // Submission and signing are both sent without waiting on each other;
                            // the signing result is only logged.
                            requestApplyList(applyList,true);
                            if(bean != null){
                                signProtocol(bean);
                            }
                        }
                    }
                });
                dialog.setListViewData(applyList);
                // The title shows how many stocks will be submitted.
                dialog.setDialogTitle("申购确认（" + applyList.size() + "个）");
                dialog.setProtocolVisible(true);
                if(bean != null){
                    dialog.setProtocolTitle(bean.getTitle());
                    // The protocol link opens the protocol page in WebViewActivity from the
                    // dialog.
                    dialog.setProtocolClickListener(v -> {
                        WebViewActivity.startForAdequacy(
                                getContext(),
                                NetUtils.getBaseUrl()+"openauth/signprotocolpage?protocol=ns_lottery&noButton=1",
                                "","","");
                    });
                }
                dialog.show();
            }

            // Copies each value of the bean's submit data into the signing request under its own
            // key, including both conctract_cls and contract_cls.
            private void signProtocol(StockApplyProtocolBean bean){
                String url = NetUtils.getBaseUrl()+"openauth/signprotocol";
                JSONObject params = new JSONObject();
                NetUtil.addLoanAgreementParam(params);
                try {
                    params.put("conctract_cls",bean.getSubmitDate().getConctractCls());
                    params.put("contract_cls",bean.getSubmitDate().getContractCls());
                    params.put("tacode",bean.getSubmitDate().getTacode());
                    params.put("product_code",bean.getSubmitDate().getProductCode());
                    params.put("market",bean.getSubmitDate().getMarket());
                    params.put("version",bean.getSubmitDate().getVersion());
                    params.put("sign_text",bean.getSubmitDate().getSignText());
                    params.put("sign_exinfo",bean.getSubmitDate().getSignExinfo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NetUtils.addNewStockParmas(params,getContext());

                QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int errorCode, String message, JSONObject response) {
                        // The outcome is only logged; nothing on screen depends on it.
                        Log.i("sign Protocol : " + message);
                    }

                    @Override
                    public void onRequestFail(String errDes) {
                        Log.e("sign Protocol : " + errDes);
                    }
                });

            }
        });

    }

    /**
     * 签署协议回调
     *
     * @param event
     */
    public void onEvent(WebProtocolSignOkEvent event){
        // When the web page reports ns_lottery signed from source NewStockApplyHome, the valid
        // list is recomputed and submitted, so the current ticks and quantities are the ones sent.
        String protocol = event.protocolName;
        String source = event.newStockSource;
        if("ns_lottery".equals(protocol) && source.equals("NewStockApplyHome")){
            List<NewStockBean> validList = getValidList();
            if(validList.size() > 0){
                requestApplyList(validList,true);
            }
        }
    }

    /**
     * Reloads the whole list whenever a non-null NewStockUpdateEvent arrives.
     */
    public void onEvent(NewStockUpdateEvent event) {
        if(event!=null) {
            queryNewStockList();
        }
    }

    /**
     * 全选或全不选
     *
     * @param isSelectOrCancelAll
     */
    private void selectAllOptions(boolean isSelectOrCancelAll) {
        // Sets the flag on every bean, ineligible ones included, and resets the counter to
        // allSelectedStockNum or 0; ineligible rows still stay out of submissions because
        // getValidList checks permission, top limit and applied amount itself.
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                NewStockBean stockSelectedBean = applyStockList.get(i);
                stockSelectedBean.setSelected(isSelectOrCancelAll);
                applyStockList.set(i, stockSelectedBean);
            }
            collectListAdapter.setDataList(applyStockList);
            collectListAdapter.notifyDataSetChanged();

            if (isSelectOrCancelAll) {
                selectedStockNum = allSelectedStockNum;
                updateApplyButton(selectedStockNum);
            } else {
                selectedStockNum = 0;
                updateApplyButton(0);
            }

        }
    }

    /**
     * 判断是否全选
     *
     * @return
     */
    private boolean isAllSelected() {
        // Returns false at the first eligible, not yet applied row that is unticked; ineligible
        // rows, an empty list and a null list all give true.
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                NewStockBean stockSelectedBean = applyStockList.get(i);
                if (stockSelectedBean != null) {
                    int permission = stockSelectedBean.getPermission();
                    String market = stockSelectedBean.getMarket();
                    if (1 == permission) { //权限足够
                        if (Long.parseLong(stockSelectedBean.getTopLimit()) > 0) { //可申购数大于0
                            if (stockSelectedBean.getStockApplyNum() > 0) {  //已申购
                                //nothing..
                            } else {
                                if (!stockSelectedBean.isSelected()) {
                                    return false;
                                }
                            }
                        }
                    } else {
                        //nothing..
                    }
                }
            }
        }
        return true;
    }


    /**
     * 获取所有可申购股票（选中且可申购数量大范围0）
     *
     * @return
     */
    private List<NewStockBean> getValidList() {
        // Walks eligible ticked rows and stops at the first one with empty input (-2) or a
        // quantity above its top limit, returning empty after a toast; rows at 0 are skipped.
        // payInvalid stays true unless some row with a positive quantity is collected. Example:
        // ticked rows at 1000 and 0 return just the first; rows at only 0 report that the quantity
        // cannot be 0.
        boolean inputInvalid = false;
        boolean overLimit = false;
        boolean payInvalid = true;
        List<NewStockBean> requestApplySubList=new ArrayList<>();
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                NewStockBean stockSelectedBean = applyStockList.get(i);
                if (stockSelectedBean != null) {
                    int permission = stockSelectedBean.getPermission();
                    String market = stockSelectedBean.getMarket();
                    if (1 == permission) { //权限足够
                        // getTopLimit holds String.valueOf of the calLimit result, so it always
                        // parses.
                        if (Long.parseLong(stockSelectedBean.getTopLimit()) > 0) { //可申购数大于0
                            if (stockSelectedBean.getStockApplyNum() > 0) {  //已申购
                                //nothing..
                            } else {
                                if (stockSelectedBean.isSelected()) {
                                    long num =stockSelectedBean.getStockConfirmNum();
                                    // -2 is stored by EditTextWatcher when the field is emptied.
                                    if(num==-2){
                                        inputInvalid=true;
                                        break;
                                    }
                                    else if(num > Long.parseLong(stockSelectedBean.getTopLimit())){
                                        overLimit=true;
                                        break;
                                    }
                                    else if(num > 0){
                                        payInvalid=false;
                                        requestApplySubList.add(stockSelectedBean);
                                    }
                                }
                            }
                        }
                    } else {
                        //nothing..
                    }
                }
            }
        }

        // Only one toast is shown, in this order: missing input, over limit, zero quantity.
        if(inputInvalid){
            UIUtil.showToastDialog(getActivity(),"请输入申购数量");
            return new ArrayList<>();
        }
        if(overLimit){
            UIUtil.showToastDialog(getActivity(),"已超过您的可申购数量");
            return new ArrayList<>();
        }
        if(payInvalid){
            UIUtil.showToastDialog(getActivity(),"申购数量不能为0");
            return new ArrayList<>();
        }
        return requestApplySubList;
    }

    /**
     * 发送申购请求,显示申购结果
     *
     * @param list
     */
    private void requestApplyList(List<NewStockBean> list, boolean showLoading) {
        // Posts one share object per non-null bean with qty from getStockConfirmNum; showLoading
        // lets a caller skip the dialog, though both callers pass true.
        if(showLoading){
            showLoadingDialog();
        }


        String url = NetUtils.getBaseUrl() + "newshare/applypurchase";
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (NewStockBean item : list) {
                if (item != null) {
                    JSONObject submitObject = new JSONObject();
                    submitObject.put("market", item.getMarket());
                    submitObject.put("stkcode", item.getApplyCode());
                    submitObject.put("price", item.getPublishPrice());
                    submitObject.put("qty", item.getStockConfirmNum());
                    submitObject.put("stkname",item.getStockName());
                    submitObject.put("stktype",item.getStkType());
                    submitObject.put("stkattr",item.getStkAttr());
                    submitObject.put("newshareType",item.getNewshare_type());
                    jsonArray.put(submitObject);
                }
            }
            jsonObject.put("shares", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetUtil.addLoanAgreementParam(jsonObject);
        NetUtils.addNewStockParmas(jsonObject, getActivity());
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorCode, String message, JSONObject response) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                if (errorCode == 0 && response != null) {

                        // Quotas returned with the results refresh marketLimitMap and the labels,
                        // but the row limits already on screen are not recomputed.
                        JSONObject limitObject = response.optJSONObject("limit");
                        if (limitObject != null) {
                            String sh = limitObject.optString("SH");
                            String sz = limitObject.optString("SZ");
                            String kcb = limitObject.optString("SH_KCB");

                            updateMarketLimit(sh, sz, kcb);
                        }

                        JSONArray dataArray = response.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            ArrayList<NewStockSubBean> subBeans = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataObject = dataArray.optJSONObject(i);
                                if (dataObject != null) {
                                    NewStockSubBean subBean = new NewStockSubBean();
                                    // Code 0 marks a success; any other code keeps msg as the
                                    // failure text shown on the result screen.
                                    String msg = dataObject.optString("msg");
                                    int code = dataObject.optInt("code");
                                    if (code == 0) {
                                        subBean.setApplySuccess(true);
                                    } else {
                                        subBean.setApplySuccess(false);
                                        subBean.setApplyFailMsg(msg);
                                    }

                                    JSONObject itObject = dataObject.optJSONObject("data");
                                    if (itObject != null) {
                                        subBean.setApplyCode(itObject.optString("stkcode"));
                                        subBean.setStockName(itObject.optString("stkname"));
                                        subBean.setStkType(itObject.optString("stktype"));
                                        subBean.setStkAttr(itObject.optString(("stkattr")));
                                        subBean.setStockApplyNum(itObject.optInt("qty"));
                                        subBean.setContractNo(itObject.optString("orderid"));
                                        subBean.setDisplayUnit(itObject.optString("display_unit"));
                                    }

                                    subBeans.add(subBean);
                                }
                            }
                            // The result screen opens only when the data array is non-empty;
                            // otherwise nothing follows once the loading dialog closes.
                            NewStockResultActivity.open(getActivity(), subBeans);
                        }

                } else {
                    if(StringUtils.isNotEmpty(message)){
                        UIUtil.showToastDialog(getActivity(), message);
                    }
                }
            }

            @Override
            public void onRequestFail(String errDes) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
            }
        });
    }

    /**
     * Measures the bubble unconstrained, then places it centred above the view with a 5 px gap.
     * Example: a view at x 100, y 600, width 200, with a bubble 80 wide and 40 high, gives 160,
     * 555. A view whose screen x is 0 gets no bubble.
     */
    private void showPopUp(View view, String text) {
        dismissPopup();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(getActivity());
        message.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        message.setBackgroundResource(R.drawable.img_stock_toast);
        message.setTextColor(Color.WHITE);
        message.setText(text);
        message.setTextSize(12);
        layout.addView(message);
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int layoutWidth = layout.getMeasuredWidth();
        int layoutHeight = layout.getMeasuredHeight();
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        if (pos[0] == 0) return;
        // dismissPopup nulls the window first, so this branch always runs; outside touch together
        // with a background drawable lets a tap elsewhere close the bubble.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getWidth() / 2 - layoutWidth / 2, pos[1] - layoutHeight - 5);
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }


    /**
     * Binds one row and wires its select toggle, plus and minus buttons, text watcher and detail
     * click to the bean; views are recycled, so every listener and visibility is set again on each
     * bind.
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {

        LinearLayout mainLayout = (LinearLayout) findView(R.id.root_layout);
        ImageView marketTypeIv = findView(R.id.iv_stock_type);
        TextView stockNameTV = findView(R.id.tv_stock_name);
        TextView stockCodeTV = findView(R.id.tv_stock_code);
        ImageView selectImg = findView(R.id.img_select_item);
        TextView stockPriceTV = findView(R.id.tv_stock_price);
        ImageView preApplyImg = findView(R.id.iv_pre_apply_sign);

        LinearLayout rightsLayout = findView(R.id.ll_rights_layout);
        TextView rightsTV = findView(R.id.tv_info_instruction);
        LinearLayout numLayout = findView(R.id.ll_edit_stock_layout);

        LinearLayout editTextLayout = findView(R.id.ll_plus_reduce_blue_edittext);
        ImageView reduceImg = findView(R.id.btn_reduce);
        ImageView plusImg = findView(R.id.btn_plus);

        EditText numEdit = findView(R.id.plus_reduce_et);
        EditTextWatcher editTextWatcher;

        TextView stockNumTV = findView(R.id.tv_stock_max_num);
        ImageView rightArrowIv = findView(R.id.img_stock_arrow);

        public QueryViewHolder(View v, RecycleBaseAdapter<NewStockBean> adapter) {
            super(v, adapter);
        }

        @Override
        protected void update(final NewStockBean stockBean, final int position) {
            // The EditText's id becomes the row position and its tag the bean; EditTextWatcher
            // reads the id to index applyStockList and the tag to find the top limit.
            numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            numEdit.setId(position);
            numEdit.setTag(stockBean);
            numEdit.clearFocus();
            // The previous watcher is replaced on every bind.
            if (editTextWatcher != null) {
                numEdit.removeTextChangedListener(editTextWatcher);
            }
            // The new watcher is attached before the setText below, so binding fires
            // afterTextChanged and writes the shown value back into the bean at this position
            // unless the list is scrolling.
            editTextWatcher = new EditTextWatcher(numEdit);
            numEdit.addTextChangedListener(editTextWatcher);
            // Touching the field lets its parent pass focus down again, so the field can take
            // focus after clearFocus.
            numEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((ViewGroup) v.getParent()).setDescendantFocusability(
                            ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    return false;
                }
            });

            int permission = stockBean.getPermission();


            //最大可申购
            String topLimit = stockBean.getTopLimit();
            //可申购数
            String confirmNumText = String.valueOf(stockBean.getStockConfirmNum());

            long applyNum = stockBean.getStockApplyNum();

            // A positive resource id from NewStockUtils shows the market icon; anything else hides
            // it.
            int iconRes = NewStockUtils.getMarketIconBySacType(stockBean.getSacType());
            if(iconRes > 0){
                marketTypeIv.setVisibility(View.VISIBLE);
                marketTypeIv.setImageResource(iconRes);
            }
            else{
                marketTypeIv.setVisibility(View.GONE);
            }

            //权限足够，可申购数大于0
            if (1 != permission) { //权限不足
                // Rows fall into four states checked in this order: no permission shows errorTip,
                // already applied shows the applied amount, a positive top limit shows the editor,
                // and a zero top limit shows a zero allowance; only the editor state enables the
                // tick.
                rightsLayout.setVisibility(View.VISIBLE);
                rightsTV.setText(stockBean.getErrorTip());
                numLayout.setVisibility(View.GONE);
                selectImg.setImageResource(R.drawable.customer_icon_invalid);
                selectImg.setEnabled(false);
            } else {
                if (applyNum > 0) {  //已申购
                    selectImg.setImageResource(R.drawable.customer_icon_invalid);
                    selectImg.setEnabled(false);
                    rightsLayout.setVisibility(View.VISIBLE);
                    rightsTV.setText(stockNumUI(1, String.valueOf(applyNum),stockBean.getDisplayUnit()));
                    numLayout.setVisibility(View.GONE);
                } else {
                    if (Long.parseLong(topLimit) > 0) {
                        rightsLayout.setVisibility(View.GONE);
                        numLayout.setVisibility(View.VISIBLE);
                        editTextLayout.setVisibility(View.VISIBLE);

                        selectImg.setEnabled(true);
                        if (stockBean.isSelected()) {
                            selectImg.setImageResource(R.drawable.customer_icon_on);
                        } else {
                            selectImg.setImageResource(R.drawable.customer_icon_off);
                        }
                        stockNumTV.setText(stockNumUI(0,topLimit,stockBean.getDisplayUnit()));
                        // The -2 marker for empty input shows as an empty field, so a cleared
                        // field stays cleared after rebinding.
                        numEdit.setText(TextUtils.equals("-2", confirmNumText) ? "" : confirmNumText);

                    } else {
                        selectImg.setImageResource(R.drawable.customer_icon_invalid);
                        selectImg.setEnabled(false);
                        rightsLayout.setVisibility(View.VISIBLE);
                        rightsTV.setText(stockNumUI(0,"0",stockBean.getDisplayUnit()));
                        numLayout.setVisibility(View.GONE);
                    }
                }
            }

            String stockName = stockBean.getStockName();
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName);
            } else {
                stockNameTV.setText("");
            }

            String applyCode = stockBean.getApplyCode();
            if (StringUtils.isNotEmpty(applyCode)) {
                stockCodeTV.setText(applyCode);
            } else {
                stockCodeTV.setText("");
            }

            String price = stockBean.getPublishPrice();
            if (StringUtils.isNotEmpty(price)) {
                // A price is shown with two decimals; an empty one shows "--".
                stockPriceTV.setText(Arith.keep2Decimal(price));
            } else {
                stockPriceTV.setText("--");
            }


            if(stockBean.isPreApply()){
                preApplyImg.setVisibility(View.VISIBLE);
            }else {
                preApplyImg.setVisibility(View.GONE);
            }

            // Toggling moves selectedStockNum by one and relabels the button, then sets the header
            // tick on only when the counter equals allSelectedStockNum.
            selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);

                    if (stockBean.isSelected()) {
                        selectedStockNum = selectedStockNum - 1;
                        stockBean.setSelected(false);
                        selectImg.setImageResource(R.drawable.customer_icon_off);
                        updateApplyButton(selectedStockNum);
                    } else {
                        selectedStockNum = selectedStockNum + 1;
                        stockBean.setSelected(true);
                        selectImg.setImageResource(R.drawable.customer_icon_on);
                        updateApplyButton(selectedStockNum);
                    }

                    if (selectedStockNum == allSelectedStockNum) {
                        NewStockApplyFragment.this.selectImg.setTag(true);
                        NewStockApplyFragment.this.selectImg.setImageResource(R.drawable.customer_icon_on);
                    } else {
                        NewStockApplyFragment.this.selectImg.setTag(false);
                        NewStockApplyFragment.this.selectImg.setImageResource(R.drawable.customer_icon_off);
                    }

                }
            });



            // Steps the typed amount down by buyunit, treating empty text as 0 and an unparsable
            // unit as 0. Example: 1500 with unit 500 gives 1000; 500 gives 0 plus a tip that
            // nothing will be submitted.
            reduceImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    String temp = numEdit.getText().toString();
                    if (StringUtils.isEmpty(temp)) {
                        temp = "0";
                    }
                    long stockConfirmNum = Long.parseLong(temp);
                    String minStep=stockBean.getStockUnit();//采用buyunit字段得到申购单位。
                    int minStepNum = 0;
                    if (StringUtils.isNotEmpty(minStep)) {
                        try {
                            minStepNum = Integer.parseInt(minStep);
                        } catch (Exception e) {
                            minStepNum = 0;
                            e.printStackTrace();
                        }
                    }
                    stockConfirmNum = stockConfirmNum - minStepNum;

                    if (stockConfirmNum <= 0) {
                        stockConfirmNum = 0;
                        numEdit.setText(String.valueOf(stockConfirmNum));

                        showPopUp(numEdit, "申购数为0，将不提交申购委托");
                    } else {
                        numEdit.setText(String.valueOf(stockConfirmNum));
                    }
                    // setText has already run the watcher; this assignment makes the bean match
                    // even when the watcher skipped the change during a scroll.
                    stockBean.setStockConfirmNum(stockConfirmNum);
                    applyStockList.set(position, stockBean);
                }
            });

            // Steps up by buyunit and clamps to the top limit with a tip. Example: top limit 5500,
            // field 5000 and unit 1000 give 6000, clamped to 5500.
            plusImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    String temp = numEdit.getText().toString();
                    if (StringUtils.isEmpty(temp)) {
                        temp = "0";
                    }
                    long stockConfirmNum = Long.parseLong(temp);


                    long maxNum = Long.parseLong(stockBean.getTopLimit());
                    String minStep = stockBean.getStockUnit();//采用buyunit字段得到申购单位。
                    int minStepNum = 0;
                    if (StringUtils.isNotEmpty(minStep)) {
                        try {
                            minStepNum = Integer.parseInt(minStep);
                        } catch (Exception e) {
                            minStepNum = 0;
                            e.printStackTrace();
                        }
                    }
                    stockConfirmNum = stockConfirmNum + minStepNum;
                    if (stockConfirmNum > maxNum) {
                        stockConfirmNum = maxNum;
                        numEdit.setText(String.valueOf(stockConfirmNum));

                        showPopUp(numEdit, "已超过您的可申购数量");
                    } else {
                        numEdit.setText(String.valueOf(stockConfirmNum));
                    }
                    // As with the minus button, the bean is set directly so it matches the field
                    // even if the watcher skipped.
                    stockBean.setStockConfirmNum(stockConfirmNum);
                    applyStockList.set(position, stockBean);
                }
            });

            // Rows with hasDetailFlag 0 get no click and an invisible arrow, which still keeps its
            // space in the layout.
            if (stockBean.getHasDetailFlag() == 0) {
                mainLayout.setOnClickListener(null);
                rightArrowIv.setVisibility(View.INVISIBLE);
            } else {
                rightArrowIv.setVisibility(View.VISIBLE);
                mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives the name, new code, apply code and market of
                        // this row's bean.
                        Intent intent = new Intent(NewStockApplyFragment.this.getActivity(),NewStockDetailActivity.class);
                        intent.putExtra(NewStockDetailActivity.KEY_STK_NAME,stockBean.getStockName());
                        intent.putExtra(NewStockDetailActivity.KEY_STK_CODE,stockBean.getStockNewCode());
                        intent.putExtra(NewStockDetailActivity.KEY_APY_CODE,stockBean.getApplyCode());
                        intent.putExtra(NewStockDetailActivity.KEY_STK_MARKET,stockBean.getMarket());
                        startActivity(intent);
                    }
                });

            }

            // Each bind also syncs the header tick with the counter, so it follows select-all and
            // reloads as rows appear.
            if (selectedStockNum == allSelectedStockNum) {
                NewStockApplyFragment.this.selectImg.setTag(true);
                NewStockApplyFragment.this.selectImg.setImageResource(R.drawable.customer_icon_on);
            } else {
                NewStockApplyFragment.this.selectImg.setTag(false);
                NewStockApplyFragment.this.selectImg.setImageResource(R.drawable.customer_icon_off);
            }

        }

        /**
         * Writes typed quantities into applyStockList at the EditText's id and shows tips for
         * empty, zero or over-limit values; it never clamps, leaving rejection to getValidList.
         */
        class EditTextWatcher implements TextWatcher {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置
            private View view;

            private EditTextWatcher(View view) {
                super();
                this.view = view;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips changes made while rows are rebound during a scroll.
                if(isScrolling){
                    return;
                }
                int pos = view.getId();
                EditText et = (EditText) view;
                String text = et.getText().toString();
                editStart = et.getSelectionStart();
                editEnd = et.getSelectionEnd();
                // When the text seen before the change is longer than maxLength, the character
                // before the cursor is removed and the over-limit tip is shown; with the cursor at
                // 0 nothing happens.
                if (temp.length() > maxLength) {
                    if (editStart == 0) return;
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // setText re-enters this watcher with the shortened text.
                    et.setText(s);
                    et.setSelection(tempSelection);

                    showPopUp(numEdit, "已超过您的可申购数量");
                    return;
                } else {
                    if (StringUtils.isEmpty(text)) {
                        // Empty input stores -2, the marker getValidList reports as missing
                        // quantity and update shows as an empty field.
                        applyStockList.get(pos).setStockConfirmNum(-2);
                    } else {
                        // The cursor is moved to the end on every accepted change.
                        et.setSelection(text.length());
                        try {
                            NewStockBean stockBean = (NewStockBean) view.getTag();
                            long newNum = Long.parseLong(text);
                            NewStockBean tempBean = applyStockList.get(pos);
                            // The parsed value is stored before any range check. Example: with a
                            // top limit of 5000, typing 8000 keeps 8000 in the bean and shows the
                            // tip, and tapping the button then gives the over-limit toast.
                            tempBean.setStockConfirmNum(newNum);

                            if (stockBean != null) {
                                long inputNum = Long.parseLong(text);
                                long maxNum = Long.parseLong(stockBean.getTopLimit());
                                if (inputNum > maxNum) {
                                    showPopUp(numEdit, "已超过您的可申购数量");
                                } else if (inputNum <= 0) {
                                    showPopUp(numEdit, "申购数为0，将不提交申购委托");
                                } else {
                                    dismissPopup();
                                }
                            }
                        } catch (Exception e) {
                            // Text that does not parse leaves the bean's previous quantity
                            // unchanged.
                            e.printStackTrace();
                        }

                    }

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and closes any tip bubble before the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        dismissPopup();
        super.onDestroy();
    }
}
