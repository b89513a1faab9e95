/*
 * Lists upcoming convertible-bond subscriptions grouped by date, lets the user tick rows and edit
 * quantities, picks a submit time, and sends them as one batch reservation. initViews wires the
 * views and time picker, then initData adds the list header and adapter and fires queryList and
 * requestTimeInterval. queryList flattens the server's date groups into preList, which
 * ResultViewHolder binds and edits in place through its buttons, checkbox and text watcher. The
 * submit button filters preList with getValidList, shows a tip dialog, loads protocols in
 * showProtocolAlert and, on confirm, posts the batch with hourCode and timeCode in requestPreList.
 * The selection counters, preList and the time codes are shared by all of these, and EventBus
 * events trigger a reload or a direct resubmit.
 */
package com.obdatro.imaster.trade.convertibleBond;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.obdatro.imaster.basics.uikit.widget.IMasterCenterDialog;
import com.obdatro.imaster.event.NewStockPreUpdateEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.newStock.NewStockPreApplyRecordActivity;
import com.obdatro.imaster.trade.newStock.NewStockPreResultActivity;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.trade.newStock.beans.PreApplyBean;
import com.obdatro.imaster.trade.newStock.beans.StockPreApplyProtocolBean;
import com.obdatro.imaster.trade.newStock.beans.TimeIntervalBean;
import com.obdatro.imaster.trade.newStock.beans.TimeSubBean;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.trade.util.TimeArrToMap;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.KzzStringUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.obdatro.imaster.utils.StockBondDialogUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.WheelTimePickerDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.StockApplyListDialog;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.adf.log.Logger;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CnvBondPreApplyFragment extends BaseTradeFragment implements View.OnClickListener {

    /**
     * Cap on the quantity field's length: the row's InputFilter shows the over-limit popup once
     * the field already holds this many characters, and EditTextWatcher only stores text whose
     * previous content was no longer than this.
     */
    private static final int maxLength = 7;//限制编辑框显示的最大长度

    /**预约提交*/
    private Button preApplyBtn;
    /**
     * Its foreground is swapped by updateButtonNum: a translucent white overlay makes the button
     * look disabled, a transparent one shows it normally.
     */
    private FrameLayout preApplyFrame;

    /**
     * Its tag holds a Boolean select-all state that onClick and every row bind read and rewrite;
     * initViews starts it as false.
     */
    private ImageView selectAllImg;

    private TextView selectText;

    private LinearLayout selectLayout;

    /**申购记录*/
    private LinearLayout recordLayout;

    private LinearLayout bottomLayout;

    /**预约-申购列表*/
    private ListView listView;
    /**
     * Rows come from preList, and the position handed to each holder's update is used directly as
     * an index into preList.
     */
    private RecycleBaseAdapter<PreApplyBean> listAdapter;
    /**预约-年月日+星期 时间*/
    private LinearLayout setTimeLayout;
    private TextView setTimeText;
    private TextView titleText;

    /**
     * Set by the scroll listener; EditTextWatcher ignores text changes while it is true, so text
     * written into recycled rows during a scroll or fling is not stored back into preList.
     */
    private boolean isScrolling;

    /**
     * 已选中的申购总数
     */
    private int allSelectedStockNum = 0;
    /**
     * 当前已选中
     */
    private int selectedStockNum = 0;


    /**
     * 申购数据集合
     */
    private List<PreApplyBean> preList;

    /**
     * 申购协议dialog
     */
    private StockApplyListDialog dialog;

    private Gson gson = new Gson();

    /**
     * time picker dialog
     */
    private WheelTimePickerDialog timePickerDialog;

    /**
     * One entry per hour from getordertime, each holding its minute entries; the picker's two
     * positions index into it. Stays null until the first successful load with data.
     */
    private List<TimeIntervalBean> timeList;

    /**
     * 输入提示popup
     */
    private PopupWindow popupWindow;
    /**
     * Sent as newhour and newtime by requestPreList; set to the first hour's first minute when the
     * times load and replaced by getDisplayTime after the picker is confirmed. Empty strings until
     * then.
     */
    private String hourCode = "";
    private String timeCode = "";
    /**
     * 时分数组用于滚轮初始化
     */
    private String[] hourArrayGroup;
    /**
     * Filled with the hour labels and with the first hour's minute labels while parsing the time
     * response.
     */
    private String[] minuteArrayGroup;

    /**
     * Last picker positions read by getDisplayTime.
     */
    private int currentHourItem = 0;
    private int currentMinuteItem = 0;

    /**
     * Inflates without a parent and makes the root clickable so touches on empty areas are
     * consumed by this view instead of reaching views behind it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cnv_bond_pre_apply, null);
        view.setClickable(true);
        return view;
    }

    /**
     * Registers with EventBus before anything else; onDestroy unregisters, so the two must stay
     * paired.
     */
    @Override
    protected void initViews(@Deprecated View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        bottomLayout = findView(R.id.ll_bottom_layout);
        setTimeLayout = findView(R.id.ll_preapply_set_time);
        setTimeLayout.setOnClickListener(this);
        setTimeText = findView(R.id.tv_set_time);
        preApplyBtn = findView(R.id.btn_pre_apply);
        preApplyBtn.setOnClickListener(this);
        preApplyFrame = findView(R.id.fl_pre_apply);

        selectAllImg = findView(R.id.img_select_item);
        selectAllImg.setTag(false);
        selectAllImg.setImageResource(R.drawable.customer_icon_off);
        selectText = findView(R.id.tv_select_item);
        selectLayout = findView(R.id.ll_select_layout);
        selectLayout.setOnClickListener(this);

        timePickerDialog = new WheelTimePickerDialog(getContext());
        // position1 is the hour index and position2 the minute index into timeList; the interval
        // text is shown first, then getDisplayTime re-reads both positions from the picker and
        // updates hourCode and timeCode. Nothing happens if the times never loaded.
        timePickerDialog.setConfirmListener((position1, position2) -> {
            if (timeList == null) {
                return;
            }
            ArrayList<TimeSubBean> mTimeList = timeList.get(position1).getSubBeanList();
            if (mTimeList != null && position2 < mTimeList.size()) {
                TimeSubBean mTime = mTimeList.get(position2);
                setTimeText.setText(mTime.getIntervalContent());
            }
            getDisplayTime();
        });

        listView = findView(R.id.list_pre_apply_stock);
        initData();
    }

    /**
     * The header holds the tip text, the record entry and the title; it is added before
     * setAdapter, which older Android versions require for list headers.
     */
    private void initData() {

        View head = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.header_stock_pre_apply, listView, false);
        TextView tipText = head.findViewById(R.id.tv_tip);
        String tip = KzzStringUtil.getNewMergeStr(getContext());
        tipText.setText(tip);
        recordLayout = head.findViewById(R.id.ll_apply_record_layout);
        recordLayout.setOnClickListener(this);
        titleText = head.findViewById(R.id.tv_apply_title);

        listView.addHeaderView(head);

        listAdapter = new RecycleBaseAdapter<PreApplyBean>() {
            @Override
            protected RecycleBaseAdapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(CnvBondPreApplyFragment.this.getActivity()).inflate(R.layout.item_cnv_bond_pre_apply, parent,false);
                return new CnvBondPreApplyFragment.ResultViewHolder(view, this);
            }
        };
        listView.setAdapter(listAdapter);
        // A touch scroll also hides the keyboard; touch scroll and fling set isScrolling, idle and
        // any other state clear it.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        Logger.info("position idle");
                        isScrolling = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        Logger.info("position scroll");
                        DisplayUtil.hideKeyboard(listView);
                        isScrolling = true;
                        break;
                    case SCROLL_STATE_FLING:
                        Logger.info("position fling");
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
        // One loading dialog covers both requests; each calls dismissLoadingDialog when it
        // returns, so whichever finishes first closes it.
        showLoadingDialog();
        queryList();
        requestTimeInterval();
    }

    /**
     * Unregisters from EventBus to match initViews and dismisses any quantity popup still on
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dismissPopup();
    }

    /**
     * EventBus delivers events to onEvent methods by parameter type; this one reloads both the
     * list and the time choices.
     */
    public void onEvent(NewStockPreUpdateEvent event) {
        if (event != null) {
            queryList();
            requestTimeInterval();
        }
    }

    /**
     * Only the bond-subscribe protocol name triggers anything: the currently valid rows are then
     * posted straight to requestPreList, without the tip and confirmation dialogs. An empty valid
     * list does nothing.
     */
    public void onEvent(WebProtocolSignOkEvent event) {
        if ("ns_bonds_subscribe".equals(event.protocolName)) {
            ArrayList<PreApplyBean> validList = getValidList();
            if (validList.size() <= 0) {
                return;
            }
            requestPreList(validList);
        }

    }

    /**
     * Loads the upcoming list: data.soon is an array of single-key objects mapping a date to its
     * stocks. For example soon = [{"D1":[A,B]},{"D2":[C]}] becomes preList [A with header D1, B
     * ending the group, C with header D2 and ending its group].
     */
    private void queryList() {
        String url = NetUtils.getBaseUrl() + "newshare/bond-soonlist";
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("type", "stock_kcb_cdr");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtil.addLoanAgreementParam(postJson);
        NetUtils.addNewStockParmas(postJson, getActivity());
        QuotationApplication.doVolleyRequest(url, postJson, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resultCode, String msg, JSONObject response) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                // A resultCode of 0 with a body is treated as success; anything else only shows
                // the server message.
                if (resultCode == 0 && response != null) {
                    JSONObject dataObject = response.optJSONObject("data");
                    if (dataObject != null) {
                        String preCount = dataObject.optString("newshare_count");
                        String selectedCount = dataObject.optString("notsubscribe_count");
                        // The first argument is the newshare_count value, the second the
                        // notsubscribe_count value.
                        updateTitleUI(preCount, selectedCount);

                        JSONArray dateList = dataObject.optJSONArray("soon");
                        if (dateList != null && dateList.length() > 0) {
                            // Counters and the list are reset only when soon has entries; they are
                            // rebuilt while the groups are walked.
                            allSelectedStockNum = 0;
                            selectedStockNum = 0;
                            preList = new ArrayList<>();
                            for (int i = 0; i < dateList.length(); i++) {
                                JSONObject dateObject = dateList.optJSONObject(i);
                                if (dateObject != null) {
                                    // The date is taken as the first key of the group object.
                                    String date = dateObject.keys().next();
                                    if (date != null) {
                                        // This bean is filled only by the group's first stock; if
                                        // the group's array is empty it is never added.
                                        PreApplyBean bean = new PreApplyBean();
                                        bean.setPreApplyTime(date);
                                        bean.setDisplayDate(true);
                                        JSONArray stockArrays = dateObject.optJSONArray(date);
                                        if (stockArrays != null && stockArrays.length() > 0) {
                                            for (int j = 0; j < stockArrays.length(); j++) {
                                                JSONObject stockObject = stockArrays.optJSONObject(j);
                                                if (stockObject != null) {
                                                    // Later stocks in a group get their own bean with
                                                    // the date header turned off; the first stock fills
                                                    // the date bean instead.
                                                    if (j > 0) {
                                                        PreApplyBean subBean = new PreApplyBean();
                                                        subBean.setStockNewCode(stockObject.optString("stock_code"));
                                                        subBean.setMarket(stockObject.optString("market"));
                                                        int permission = stockObject.optInt("permission");
                                                        subBean.setPermission(permission);
                                                        subBean.setErrorTip(stockObject.optString("errorTip"));
                                                        int is_subscribe = stockObject.optInt("is_subscribe");
                                                        // Only rows with permission 1 that are not already
                                                        // subscribed count toward allSelectedStockNum, the
                                                        // same rule getValidList applies before checking
                                                        // selection.
                                                        if (permission == 1) {//当前股票可以申购
                                                            if (is_subscribe != 1) {
                                                                allSelectedStockNum++;
                                                                com.obdatro.imaster.util.log.Logger.info("allSelectedStockNum:" + allSelectedStockNum + ":" + stockObject.optString("stkname"));
                                                            }
                                                        }
                                                        subBean.setPreStatus(is_subscribe);
                                                        subBean.setStockName(stockObject.optString("stkname"));
                                                        subBean.setApplyCode(stockObject.optString("stkcode"));
                                                        // A missing or non-numeric orderqty counts as 0.
                                                        int confirmNum;
                                                        try {
                                                            confirmNum = Integer.parseInt(stockObject.optString("orderqty"));
                                                        } catch (Exception e) {
                                                            confirmNum = 0;
                                                        }
                                                        subBean.setPublishPrice(stockObject.optString("fixprice"));
                                                        subBean.setPreApplyDate(stockObject.optString("issuedate"));
                                                        subBean.setSacType(stockObject.optString("sac_type", ""));
                                                        subBean.setStkType(stockObject.optString("stktype", ""));

                                                        subBean.setStockUnit(stockObject.optString("buyunit"));
                                                        String limit = stockObject.optString("top_limit");
                                                        subBean.setTopLimit(limit);
                                                        // Already subscribed rows keep the ordered quantity;
                                                        // others start at top_limit via calLimit, e.g.
                                                        // "1000" gives 1000 and "" or "abc" give 0.
                                                        subBean.setStockConfirmNum(is_subscribe == 1 ? confirmNum : calLimit(limit));
                                                        subBean.setDownLimit(stockObject.optString("minqty"));
                                                        subBean.setPreApplyDateInterval(stockObject.optString("ipotime"));
                                                        subBean.setDisplayDate(false);
                                                        // The last stock of a group is flagged so its row
                                                        // draws the thick group divider.
                                                        if (j == stockArrays.length() - 1) {
                                                            subBean.setDateListEnd(true);
                                                        } else {
                                                            subBean.setDateListEnd(false);
                                                        }
                                                        // Every row starts selected, ineligible ones
                                                        // included; getValidList filters those out on
                                                        // submit.
                                                        subBean.setSelected(true);
                                                        preList.add(subBean);
                                                    } else {
                                                        bean.setStockNewCode(stockObject.optString("stock_code"));
                                                        bean.setMarket(stockObject.optString("market"));
                                                        int is_subscribe = stockObject.optInt("is_subscribe");
                                                        int permission = stockObject.optInt("permission");
                                                        bean.setPermission(permission);
                                                        if (1 == permission && is_subscribe != 1) {
                                                            allSelectedStockNum++;
                                                            com.obdatro.imaster.util.log.Logger.info("allSelectedStockNum:" + allSelectedStockNum + ":" + stockObject.optString("stkname"));
                                                        }
                                                        bean.setErrorTip(stockObject.optString("errorTip"));
                                                        bean.setPreStatus(is_subscribe);
                                                        bean.setStockName(stockObject.optString("stkname"));
                                                        bean.setApplyCode(stockObject.optString("stkcode"));
                                                        int confirmNum;
                                                        try {
                                                            confirmNum = Integer.parseInt(stockObject.optString("orderqty"));
                                                        } catch (Exception e) {
                                                            confirmNum = 0;
                                                        }
                                                        bean.setPublishPrice(stockObject.optString("fixprice"));
                                                        bean.setPreApplyDate(stockObject.optString("issuedate"));
                                                        bean.setPreApplyDateInterval(stockObject.optString("ipotime"));

                                                        bean.setSacType(stockObject.optString("sac_type", ""));
                                                        bean.setStkType(stockObject.optString("stktype", ""));

                                                        bean.setStockUnit(stockObject.optString("buyunit"));
                                                        String limit = stockObject.optString("top_limit");
                                                        bean.setTopLimit(limit);
                                                        bean.setStockConfirmNum(is_subscribe == 1 ? confirmNum : calLimit(limit));
                                                        bean.setDownLimit(stockObject.optString("minqty"));
                                                        if (j == stockArrays.length() - 1) {
                                                            bean.setDateListEnd(true);
                                                        } else {
                                                            bean.setDateListEnd(false);
                                                        }
                                                        bean.setSelected(true);
                                                        preList.add(bean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The adapter and button are refreshed only when at least one row was
                            // built; selection then starts full, so the button shows the eligible
                            // count.
                            if (preList != null && preList.size() > 0) {
                                listAdapter.setDataList(preList);
                                listAdapter.notifyDataSetChanged();

                                selectedStockNum = allSelectedStockNum;
                                updateButtonNum(allSelectedStockNum);
                            }
                        } else {
                            // An empty or missing soon array clears the list and disables the
                            // submit button.
                            allSelectedStockNum = 0;
                            selectedStockNum = 0;
                            preList = new ArrayList<>();
                            listAdapter.setDataList(preList);
                            listAdapter.notifyDataSetChanged();
                            updateButtonNum(0);
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    }
                }
            }

            // Parses top_limit into the default quantity; empty or non-numeric text yields 0.
            private long calLimit(String limit) {
                long orderNum = 0;
                try {
                    if (StringUtils.isNotEmpty(limit)) {
                        long stockNum = Long.parseLong(limit);
                        orderNum = stockNum;
                    }
                } catch (Exception e) {
                    orderNum = 0;
                }
                return orderNum;
            }

            // UI is touched only while the fragment is still alive.
            @Override
            public void onRequestFail(String errorMsg) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
            }
        });

    }

    /**
     * Zero or less overlays the frame with translucent white and makes the button unclickable;
     * otherwise the overlay is transparent and it is clickable. The count is shown either way,
     * e.g. 3 gives "立即预约(3)".
     */
    private void updateButtonNum(int num) {
        if (num <= 0) {
            ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
            preApplyFrame.setForeground(cd);
            preApplyBtn.setText("立即预约(" + num + ")");
            preApplyBtn.setClickable(false);
        } else {
            ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.transparent));
            preApplyFrame.setForeground(cd);
            preApplyBtn.setText("立即预约(" + num + ")");
            preApplyBtn.setClickable(true);
        }
    }

    /**
     * Posts the bond code to bond-unsubscribe; on success the whole list is reloaded so the row
     * reflects the server's new state.
     */
    private void cancelPreRequest(String stkcode) {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "newshare/bond-unsubscribe";
        JSONObject postJson = new JSONObject();
        NetUtil.addLoanAgreementParam(postJson);
        NetUtils.addNewStockParmas(postJson, getActivity());
        try {
            postJson.put("stkcode", stkcode);
        }catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, postJson, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resultCode, String msg, JSONObject response) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                if (resultCode == 0) {
                    queryList();
                }  else {
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    }
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
            }
        });
    }

    /**
     * Loads submit times: data is an array of hours, each with a timedata array of minutes. The
     * first hour's first minute becomes the shown default and the initial hourCode and timeCode.
     */
    private void requestTimeInterval() {
        String url = NetUtils.getBaseUrl() + "newshare/getordertime";

        JSONObject postJson = new JSONObject();
        try {
            postJson.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtil.addLoanAgreementParam(postJson);
        NetUtils.addNewStockParmas(postJson, getActivity());
        QuotationApplication.doVolleyRequest(url, postJson, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resultCode, String msg, JSONObject response) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                if (resultCode == 0 && response != null) {
                    JSONArray hourList = response.optJSONArray("data");
                    if (hourList != null && hourList.length() > 0) {
                        timeList = new ArrayList<>();
                        hourArrayGroup = new String[hourList.length()];
                        for (int i = 0; i < hourList.length(); i++) {
                            JSONObject hourObject = hourList.optJSONObject(i);
                            if (hourObject != null) {
                                TimeIntervalBean timeBean = new TimeIntervalBean();

                                timeBean.setHourCode(hourObject.optString("hour"));
                                String hour = hourObject.optString("hourstr");
                                timeBean.setHourContent(hour);
                                hourArrayGroup[i] = hour;

                                JSONArray minuteList = hourObject.optJSONArray("timedata");
                                if (minuteList != null && minuteList.length() > 0) {
                                    ArrayList<TimeSubBean> subList = new ArrayList<>();
                                    // The minute label array is sized from the first hour only.
                                    if (i == 0) {
                                        minuteArrayGroup = new String[minuteList.length()];
                                    }
                                    for (int j = 0; j < minuteList.length(); j++) {
                                        JSONObject minuteObject = minuteList.optJSONObject(j);
                                        if (minuteObject != null) {
                                            TimeSubBean subBean = new TimeSubBean();
                                            subBean.setMinuteCode(minuteObject.optString("time"));
                                            String minute = minuteObject.optString("timestr");
                                            subBean.setMinuteContent(minute);
                                            String showTime = minuteObject.optString("timeshow");
                                            // Records the hour/minute label pair in TimeArrToMap,
                                            // which later supplies the picker's wheels.
                                            TimeArrToMap.fillValue(hour, minute);
                                            // Only the very first minute of the first hour sets
                                            // the default text and codes.
                                            if (i == 0) {
                                                minuteArrayGroup[j] = minute;
                                                if (j == 0) {
                                                    setTimeText.setText(showTime);
                                                    hourCode = timeBean.getHourCode();
                                                    timeCode = subBean.getMinuteCode();
                                                }
                                            }
                                            subBean.setIntervalContent(showTime);
                                            subList.add(subBean);
                                        }
                                    }
                                    timeBean.setSubBeanList(subList);
                                }

                                timeList.add(timeBean);
                            }
                        }
                    }
                }
                // Runs for every live success callback, even when resultCode is not 0, so the
                // wheels are loaded from whatever TimeArrToMap holds.
                List<String> hour = TimeArrToMap.getHourList();
                timePickerDialog.setWheel1List(hour);
                // The second wheel starts with the minutes of the first hour.
                if (ObjectUtils.isNotEmpty(hour)) {
                    String first = hour.get(0);
                    timePickerDialog.setWheel2List(TimeArrToMap.getMinutesListByHour(first));
                }
            }

            // A failed time request only closes the loading dialog; the picker keeps its previous
            // lists.
            @Override
            public void onRequestFail(String errorMsg) {
                if (isAlive()) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * 设置title UI
     */
    private void updateTitleUI(String noSubscription, String NewShareCount) {
        String titleTip = getString(R.string.new_bond_pre_soon_title,noSubscription,NewShareCount);
        SpannableString string = new SpannableString(titleTip);
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 6, 6 + noSubscription.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 6 + noSubscription.length(), 13 + noSubscription.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 13 + noSubscription.length(), 13 + noSubscription.length() + NewShareCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 13 + noSubscription.length() + NewShareCount.length(), 15 + noSubscription.length() + NewShareCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(string);
    }

    /**
     * Handles the submit button, record entry, time row and select-all row.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre_apply:
                if (getActivity() == null) {
                    return;
                }
                // The valid list is captured at tap time; an empty list makes the tap a no-op even
                // if the button was clickable.
                ArrayList<PreApplyBean> validList = getValidList();
                if (validList.size() <= 0) {
                    return;
                }
                // Confirming the tip dialog starts the protocol lookup with the captured list.
                StockBondDialogUtil.showPreSubscriptTipDialog(getActivity(),v ->  showProtocolAlert(validList));
                break;
            case R.id.ll_apply_record_layout://申购记录
                Intent it = new Intent(getActivity(), NewStockPreApplyRecordActivity.class);
                // The same 16 is passed to NewStockPreResultActivity.open after submitting.
                it.putExtra("key_from_type", 16);
                startActivity(it);
                break;
            case R.id.ll_preapply_set_time:
                timePickerDialog.show();
                break;
            // A true tag means every row is currently selected, so the tap clears all; otherwise
            // it selects all.
            case R.id.ll_select_layout://选中申赎列表中所有项
                Object imgTag = selectAllImg.getTag();
                if (imgTag != null && (boolean) imgTag) {//全选
                    selectAllImg.setTag(false);
                    selectAllImg.setImageResource(R.drawable.customer_icon_off);
                    selectAllOptions(false);
                } else {//全不选
                    selectAllImg.setTag(true);
                    selectAllImg.setImageResource(R.drawable.customer_icon_on);
                    selectAllOptions(true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 申购协议
     */
    private void showProtocolAlert(List<PreApplyBean> applyList) {
        String url = NetUtils.getBaseUrl() + "openauth/get-sign-protocols";
        JSONObject postJson = new JSONObject();

        NetUtils.addToken(postJson, getActivity());
        NetUtils.addNewStockParmas(postJson, getActivity());
        try {
            postJson.put("asset_prop", 0);
            postJson.put("trdpwd", PreferencesUtils.getString(getActivity(), "login_capital_password"));
            postJson.put("scenario", "new_bond_subscribe");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showLoadingDialog();
        QuotationApplication.doVolleyRequest(url, postJson, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resultCode, String msg, JSONObject response) {
                dismissLoadingDialog();
                if (resultCode == 0) {
                    try {
                        if (getContext() == null) {
                            return;
                        }
                        StockPreApplyProtocolBean protocolBean = new StockPreApplyProtocolBean(response);
                        showAlertDialog(protocolBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UIUtil.showToastDialog(getActivity(), msg);
                }


            }

            @Override
            public void onRequestFail(String errorMsg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), errorMsg);
            }

            // Builds the confirmation dialog; the right button closes it, submits applyList, then
            // sends every protocol id to sign-protocols. The sign result is only logged and does
            // not affect the submission.
            private void showAlertDialog(StockPreApplyProtocolBean bean) {
                dialog = DialogUtil.createStockApplyListDialog(getActivity(), new StockApplyListDialog.StockAlertDialogCallback() {
                    @Override
                    public void onRightButtonClick() {

                        dialog.dismiss();
                        requestPreList(applyList);
                        if (bean != null) {
                            String url = NetUtils.getBaseUrl() + "openauth/sign-protocols";
                            JSONObject postJson = new JSONObject();

                            NetUtils.addToken(postJson, getActivity());
                            NetUtils.addNewStockParmas(postJson, getActivity());
                            try {
                                postJson.put("asset_prop", 0);
                                postJson.put("trdpwd", PreferencesUtils.getString(getActivity(), "login_capital_password"));
                                JSONArray jsonArray = new JSONArray();
                                for (int i = 0; i < bean.getProtocols().size(); i++) {
                                    jsonArray.put(bean.getProtocols().get(i).getProtocol());
                                }
                                postJson.put("protocols", jsonArray);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            QuotationApplication.doVolleyRequest(url, postJson, new BaseRequestListener() {
                                @Override
                                public void onRequestSuc(int resultCode, String msg, JSONObject response) {
                                    Log.i("sign Protocol : " + msg);
                                }

                                @Override
                                public void onRequestFail(String errorMsg) {
                                    Log.e("sign Protocol : " + errorMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLeftButtonClick() {

                    }

                });

                // The dialog gets its own copy of the list, so later changes to applyList's
                // membership do not reach it.
                ArrayList<PreApplyBean> preApplyBeen = new ArrayList<>(applyList);
                dialog.setDialogTitle("预约确认(" + applyList.size() + ")");
                dialog.setListViewData(preApplyBeen);
                dialog.setAlertButton("取消", "确定");
                dialog.setProtocolVisible(true);
                if (bean != null) {
                    // Tapping a protocol name opens that protocol's page with noButton=1;
                    // out-of-range indexes and empty protocol ids are ignored.
                    dialog.setProtocolName(bean.getProtocolNames(), pos -> {
                        if (pos < bean.getProtocols().size()) {
                            if (!TextUtils.isEmpty(bean.getProtocols().get(pos).getProtocol())) {
                                WebViewActivity.startForAdequacy(getContext(), NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol=" + bean.getProtocols().get(pos).getProtocol() + "&noButton=1", "", "", "");
                            }
                        }
                    });
                }
                dialog.show();
            }
        });
    }


    /**
     * Sends each row's market, code, name, price, limits, date and quantity; orderqty is the row's
     * confirmed quantity as left by the row controls, and -2 when its field was cleared. newhour
     * and newtime carry the chosen submit time.
     */
    private void requestPreList(List<PreApplyBean> preApplyList) {
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "newshare/bond-setsubscribe";
        JSONObject postJson = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (PreApplyBean bean : preApplyList) {
                if (bean != null) {
                    JSONObject object = new JSONObject();
                    object.put("market", bean.getMarket());
                    object.put("stkcode", bean.getApplyCode());
                    object.put("stkname", bean.getStockName());
                    object.put("fixprice", bean.getPublishPrice());
                    object.put("top_limit", bean.getTopLimit());
                    object.put("orderqty", bean.getStockConfirmNum());
                    object.put("minqty", bean.getDownLimit());
                    object.put("subscribe_data", bean.getPreApplyDate());
                    jsonArray.put(object);
                }
            }
            postJson.put("stklist", jsonArray);
            postJson.put("newhour", hourCode);
            postJson.put("newtime", timeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.torvotra.capp.util.NetUtil.addLoanAgreementParam(postJson);
        NetUtils.addNewStockParmas(postJson, getActivity());

        QuotationApplication.doVolleyRequest(url, postJson, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resultCode, String msg, JSONObject response) {
                // The loading dialog is dismissed before the alive check here.
                dismissLoadingDialog();
                if (!isAlive()) {
                    return;
                }
                // A non-empty data array opens the result screen with each item's status and
                // reason, then reloads the list; an empty array shows nothing and leaves the list
                // as it was.
                if (resultCode == 0 && response != null) {
                    JSONArray array = response.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        ArrayList<PreApplyBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            if (object != null) {
                                PreApplyBean bean = new PreApplyBean();
                                bean.setStockName(object.optString("stkname"));
                                bean.setApplyCode(object.optString("stkcode"));
                                bean.setPreFailReason(object.optString("str"));
                                bean.setPreStatus(object.optInt("status"));
                                list.add(bean);
                            }
                        }
                        NewStockPreResultActivity.open(getActivity(), 16, list);
                        queryList();
                    }

                } else {
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    }
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
            }
        });
    }


    /**
     * 获取选中待申购的stock
     */
    private ArrayList<PreApplyBean> getValidList() {
        ArrayList<PreApplyBean> validList = new ArrayList<>();
        if (preList != null && preList.size() > 0) {
            for (int i = 0; i < preList.size(); i++) {

                PreApplyBean bean = preList.get(i);
                if (bean != null && 1 != bean.getPreStatus() && bean.getPermission() == 1 && bean.isSelected()) {
                    validList.add(bean);
                }
            }
        }
        return validList;
    }

    /**
     * 全选/全不选
     */
    private void selectAllOptions(boolean select) {
        if (preList != null && preList.size() > 0) {
            for (int i = 0; i < preList.size(); i++) {
                PreApplyBean bean = preList.get(i);
                bean.setSelected(select);
                preList.set(i, bean);
            }
            listAdapter.setDataList(preList);
            listAdapter.notifyDataSetChanged();


            if (select) {
                selectedStockNum = allSelectedStockNum;
                updateButtonNum(selectedStockNum);
            } else {
                selectedStockNum = 0;
                updateButtonNum(selectedStockNum);
            }
        }
    }

    /**
     * 获取时分
     */
    private void getDisplayTime() {
        currentHourItem = timePickerDialog.getHourPos();
        if (timeList.size() > currentHourItem) {
            TimeIntervalBean hourBean = timeList.get(currentHourItem);
            if (hourBean != null) {
                hourBean.getSubBeanList();
                hourCode = hourBean.getHourCode();
                currentMinuteItem = timePickerDialog.getMinutePos();
                if (hourBean.getSubBeanList() != null && hourBean.getSubBeanList().size() > currentMinuteItem) {
                    TimeSubBean subBean = hourBean.getSubBeanList().get(currentMinuteItem);
                    if (subBean != null) {
                        timeCode = subBean.getMinuteCode();
                        setTimeText.setText(subBean.getIntervalContent());
                    }
                }

            }
        }
    }

    /**
     * 设置可申购/已申购数量的着色文本
     */
    private SpannableString stockNumUI(int stockFlag, String stockNum) {
        if (stockFlag == 0) {
            String hasStockNum = "可申购" + stockNum + "张";
            SpannableString hasStockNumText = new SpannableString(hasStockNum);
            hasStockNumText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasStockNumText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 3, 3 + stockNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasStockNumText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 3 + stockNum.length(), 4 + stockNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return hasStockNumText;
        } else {
            String hasStockNum = "您已申购" + stockNum + "张";
            SpannableString hasStockNumText = new SpannableString(hasStockNum);
            hasStockNumText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasStockNumText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 4, 4 + stockNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasStockNumText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 4 + stockNum.length(), 5 + stockNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return hasStockNumText;
        }
    }

    /**
     * 显示弹窗
     */
    private void showPopUp(View v, String text) {
        dismissPopup();
        LinearLayout ll_popup = new LinearLayout(getActivity());
        ll_popup.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams ll_popup_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(ll_popup_item);
        textView.setBackgroundResource(R.drawable.img_stock_toast);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        textView.setTextSize(12);
        ll_popup.addView(textView);
        ll_popup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = ll_popup.getMeasuredWidth();
        int popupHeight = ll_popup.getMeasuredHeight();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (location[0] == 0) {
            return;
        }
        // Because dismissPopup at the top nulls popupWindow, each call builds a new window around
        // the new bubble.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ll_popup, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            // A non-null background together with outside-touchable lets a touch outside the
            // bubble dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight - 5);
    }

    /**
     * Dismisses and drops the window so the next showPopUp starts fresh.
     */
    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Binds one preList row; views are recycled, so update sets every visibility, image and
     * listener in both branches instead of relying on the view's previous state.
     */
    private class ResultViewHolder extends RecycleBaseAdapter.RecycleViewHolder<PreApplyBean> {
        /**
         * 日期组标题布局
         */
        LinearLayout dateLayout = findView(R.id.ll_date_layout);

        /**
         * 日期
         */
        TextView timeText = findView(R.id.tv_time);

        /**
         * 申赎股票类型
         */
        ImageView marketTypeIv = findView(R.id.iv_stock_type);
        /**
         * 股票名称
         */
        TextView stockNameTV = findView(R.id.tv_stock_name);

        /**
         * 股票代码
         */
        TextView stockCodeTV = findView(R.id.tv_stock_code);

        /**
         * 申赎勾选按钮
         */
        ImageView selectImg = findView(R.id.img_select_item);

        /**
         * 发行价格
         */
        TextView stockPriceTV = findView(R.id.tv_stock_price);

        /**
         * 已预约标志
         */
        ImageView applyedIcon = findView(R.id.iv_pre_apply_sign);

        /**
         * 箭头
         */
        ImageView dropDownImg = findView(R.id.iv_drop_down);

        /**
         * 券商信息提示布局
         */
        LinearLayout rightsLayout = findView(R.id.ll_rights_layout);

        /**
         * 券商信息提示文案
         */
        TextView rightsTV = findView(R.id.tv_info_instruction);

        /**
         * 取消预约布局
         */
        RelativeLayout cancelApplyLayout = findView(R.id.rl_cancel_apply_layout);

        /**
         * 申赎时间区间
         */
        TextView timeIntervalText = findView(R.id.tv_apply_time_interval);

        /**
         * 取消预约按钮
         */
        TextView cancelApply = findView(R.id.tv_cancel_apply);

        /**
         * 申赎数量相关布局
         */
        LinearLayout numLayout = findView(R.id.ll_edit_stock_layout);
        /**
         * 减少，添加
         */
        LinearLayout editTextLayout = findView(R.id.ll_plus_reduce_blue_edittext);

        /**
         * 减少
         */
        ImageView reduceImg = findView(R.id.btn_reduce);
        /**
         * 添加
         */
        ImageView plusImg = findView(R.id.btn_plus);

        /**
         * 输入申赎数量
         */
        EditText numEdit = findView(R.id.plus_reduce_et);

        /**
         * 当前可申赎股票数
         */
        TextView stockNumTV = findView(R.id.tv_stock_max_num);

        /**
         * 日期组分割线
         */
        View highDivider = findView(R.id.ll_high_divider);

        /**
         * 正常项分割线
         */
        View divider = findView(R.id.view_divider);



        public ResultViewHolder(View itemView, RecycleBaseAdapter<PreApplyBean> adapter) {
            super(itemView, adapter);
        }

        /**
         * The edit's id is set to the row position, and EditTextWatcher uses that id as the index
         * into preList.
         */
        @Override
        protected void update(PreApplyBean bean, int position) {

            numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            numEdit.setId(position);
            numEdit.setTag(bean);
            numEdit.clearFocus();
            numEdit.addTextChangedListener(new EditTextWatcher(numEdit));
            // When the field already holds maxLength characters, any further edit shows the
            // over-limit popup before the length filter applies.
            numEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    if (dest.length() == maxLength) {
                        showPopUp(numEdit, "已超出申购上限");
                    }
                    return super.filter(source, start, end, dest, dstart, dend);
                }
            }});
            // Lets the row's parent pass focus to the edit after a touch; returning false keeps
            // normal touch handling, so the field still gets the cursor.
            numEdit.setOnTouchListener((v, event) -> {
                ViewGroup parent = (ViewGroup) v.getParent();
                parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return false;
            });

            // Picks the market icon from the sac type; rows of no known type hide it.
            if (bean.isSacTypeSH()) {//市场类型图标
                marketTypeIv.setVisibility(View.VISIBLE);
                marketTypeIv.setImageResource(R.drawable.icon_sh);
            } else if (bean.isSacTypeSZ()) {
                marketTypeIv.setVisibility(View.VISIBLE);
                marketTypeIv.setImageResource(R.drawable.icon_sz);
            } else if (bean.isSacTypeGEM()) {
                marketTypeIv.setVisibility(View.VISIBLE);
                marketTypeIv.setImageResource(R.drawable.icon_gem);
            } else {
                marketTypeIv.setVisibility(View.GONE);
            }

            String stockName = bean.getStockName();
            // Null or empty names and codes are shown as empty text.
            stockNameTV.setText(!StringUtils.isNotEmpty(stockName) ? "" : stockName);

            String stockCode = bean.getApplyCode();
            stockCodeTV.setText(!StringUtils.isNotEmpty(stockCode) ? "" : stockCode);

            String price = bean.getPublishPrice();
            stockPriceTV.setText(StringUtils.isNotEmpty(price) ? price + "元" : "");

            String preApplyDateInterval = bean.getPreApplyDateInterval();
            timeIntervalText.setText(preApplyDateInterval);

            // Only the first row of a date group shows the date header.
            if (bean.isDisplayDate()) {
                String time = bean.getPreApplyTime();
                dateLayout.setVisibility(View.VISIBLE);
                timeText.setText(time);
            } else {
                dateLayout.setVisibility(View.GONE);
            }

            // Subtracts one buy unit: "30" with unit 10 gives 20; "5" gives 0 with the
            // zero-quantity popup. An empty field counts as 0. The result is written to the bean
            // and back into preList at this position.
            reduceImg.setOnClickListener(view -> {
                dismissPopup();
                DisplayUtil.hideKeyboard(numEdit);
                String mstockAmount;
                mstockAmount = numEdit.getText().toString();
                if (StringUtils.isEmpty(mstockAmount)) {
                    mstockAmount = "0";
                }

                int unit = getUnitNum(bean.getStockUnit());
                long orderQty = getStockNum(mstockAmount) - unit;
                if (orderQty <= 0) {
                    orderQty = 0;
                    numEdit.setText("0");
                    showPopUp(numEdit, "申购数为0，将不提交申购委托");
                } else {
                    numEdit.setText(String.valueOf(orderQty));
                }
                bean.setStockConfirmNum(orderQty);
                preList.set(position, bean);
            });

            // Adds one buy unit, capped at top_limit: "990" with unit 10 and limit 1000 gives
            // 1000; "1000" would give 1010, so it is held at 1000 with the over-limit popup.
            // Non-numeric text counts as 0.
            plusImg.setOnClickListener(view -> {
                dismissPopup();
                DisplayUtil.hideKeyboard(numEdit);
                String mstockAmount = numEdit.getText().toString();
                long total = getStockNum(bean.getTopLimit());

                int unit = getUnitNum(bean.getStockUnit());
                long orderQty = getStockNum(mstockAmount) + unit;
                if (orderQty > total) {
                    numEdit.setText(String.valueOf(total));
                    orderQty = total;
                    showPopUp(numEdit, "已超出申购上限");
                } else {
                    numEdit.setText(String.valueOf(orderQty));
                }
                bean.setStockConfirmNum(orderQty);
                preList.set(position, bean);
            });

            // Toggles the row and moves selectedStockNum by one, then syncs the select-all icon:
            // with 3 eligible rows, deselecting one leaves 2 and turns select-all off, reselecting
            // brings it back on.
            selectImg.setOnClickListener(view -> {//改变imageview的图片
                if (bean.isSelected()) {
                    selectedStockNum--;
                    bean.setSelected(false);
                    selectImg.setImageResource(R.drawable.customer_icon_off);
                    updateButtonNum(selectedStockNum);
                } else {
                    selectedStockNum++;
                    bean.setSelected(true);
                    selectImg.setImageResource(R.drawable.customer_icon_on);
                    updateButtonNum(selectedStockNum);
                }

                if (selectedStockNum == allSelectedStockNum) {//全选按钮变为选中状态
                    selectAllImg.setTag(true);
                    selectAllImg.setImageResource(R.drawable.customer_icon_on);
                } else {
                    selectAllImg.setTag(false);
                    selectAllImg.setImageResource(R.drawable.customer_icon_off);
                }
            });

            // top_limit feeds the available-quantity text and the focus-loss fallback below.
            String top_limit = bean.getTopLimit();
            String stockNum = String.valueOf(bean.getStockConfirmNum());

            // Subscribed rows (status 1) hide the checkbox and quantity editor, show the badge and
            // drop-down arrow, and display the ordered quantity. Other rows are editable, and a
            // stored quantity of -2 means the field was cleared, so it is shown blank.
            if (bean.getPreStatus() == 1) {
                applyedIcon.setVisibility(View.VISIBLE);
                selectImg.setVisibility(View.GONE);
                dropDownImg.setVisibility(View.VISIBLE);
                selectImg.setImageResource(R.drawable.customer_icon_invalid);
                selectImg.setEnabled(false);
                editTextLayout.setVisibility(View.INVISIBLE);
                SpannableString hasStockNum = stockNumUI(1, String.valueOf(bean.getStockConfirmNum()));
                stockNumTV.setText(hasStockNum);
            } else {
                applyedIcon.setVisibility(View.GONE);
                selectImg.setVisibility(View.VISIBLE);
                dropDownImg.setVisibility(View.GONE);
                editTextLayout.setVisibility(View.VISIBLE);
                selectImg.setEnabled(true);
                if (bean.isSelected()) {
                    selectImg.setImageResource(R.drawable.customer_icon_on);
                } else {
                    selectImg.setImageResource(R.drawable.customer_icon_off);
                }
                SpannableString canStockNum = stockNumUI(0, top_limit);
                stockNumTV.setText(canStockNum);

                if ("-2".equals(stockNum)) {
                    numEdit.setText("");
                } else {
                    numEdit.setText(stockNum);
                }
            }

            // Runs after the status branch and overrides the checkbox image and enabled state;
            // rows without permission also hide the quantity block and show the server's error
            // tip.
            if (bean.getPermission() == 1) {//当前股票可以申购

                if (bean.isSelected()) {

                    selectImg.setImageResource(R.drawable.customer_icon_on);

                } else {
                    selectImg.setImageResource(R.drawable.customer_icon_off);
                }
                selectImg.setEnabled(true);
                rightsLayout.setVisibility(View.GONE);
            } else {//当前股票不可以申购

                selectImg.setImageResource(R.drawable.customer_icon_invalid);
                selectImg.setEnabled(false);
                rightsLayout.setVisibility(View.VISIBLE);
                numLayout.setVisibility(View.GONE);
                rightsTV.setText(bean.getErrorTip());
                android.util.Log.e("new_stock", "stockCode=" + bean.getStockNewCode() + ";tip=" + bean.getErrorTip());
            }
            //最低申购额度
            int downLimit = getDownLimit(bean.getDownLimit());
            // On losing focus, an amount below minqty resets the field to top_limit; non-numeric
            // text counts as 0. With minqty 10, typing 5 turns into the limit, e.g. 1000.
            numEdit.setOnFocusChangeListener((view, b) -> {
                if (!b) {
                    String mstockAmount = numEdit.getText().toString();
                    int stockQty = 0;
                    try {
                        stockQty = Integer.parseInt(mstockAmount);
                    } catch (Exception e) {

                    }
                    if (stockQty < downLimit) {
                        numEdit.setText(top_limit);
                    }
                }
            });

            // The last row of a date group gets the thick divider instead of the normal one.
            if (bean.isDateListEnd()) {
                highDivider.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
            } else {
                highDivider.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            }

            // An expanded row shows the cancel panel and an up arrow; the arrow tap flips the flag
            // and redraws the whole list.
            if (bean.isDropDown()) {
                cancelApplyLayout.setVisibility(View.VISIBLE);
                dropDownImg.setImageResource(R.drawable.arrow_list_up);
            } else {
                cancelApplyLayout.setVisibility(View.GONE);
                dropDownImg.setImageResource(R.drawable.arrow_list_down);
            }

            dropDownImg.setOnClickListener(view -> {
                bean.setDropDown(!bean.isDropDown());
                listAdapter.notifyDataSetChanged();
            });

            // Asks for confirmation with the bond name and code in bold; only the right button
            // sends cancelPreRequest for this code.
            cancelApply.setOnClickListener(view -> {
                final String stkcode = bean.getApplyCode();
                Spanned text = Html.fromHtml("<html><font color='#333333'> " + bean.getStockName() + "</font>  <font color='#999999'>"
                        + stkcode + "</font></html>");//此处有空格

                IMasterCenterDialog dialog = new IMasterCenterDialog(getContext());
                TextView textView = new TextView(getContext());
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(spannableString);
                textView.setPadding(0, PxDpUtils.dip2px(getContext(), 10), 0, 0);
                dialog.setContentLayout(textView);
                dialog.setTitleTxt("是否取消债券预约");
                dialog.setLeftTxt("否");
                dialog.setLeftClickListener(v -> dialog.cancel());
                dialog.setRightClickListener(v -> {
                    dialog.cancel();
                    cancelPreRequest(stkcode);
                });
                dialog.show();
            });

            //判断当前状态是全选按钮是否为选中或全不选-还是半选状态
            if (selectedStockNum == allSelectedStockNum && selectedStockNum != 0) {
                selectAllImg.setTag(true);
                selectAllImg.setImageResource(R.drawable.customer_icon_on);
            } else {
                selectAllImg.setTag(false);
                selectAllImg.setImageResource(R.drawable.customer_icon_off);
            }
        }

        /**
         * 股票申购最低裕量
         */
        private int getDownLimit(String downLimit) {
            int stockQty = 0;
            try {
                stockQty = Integer.parseInt(downLimit);
            } catch (Exception e) {
                stockQty = 0;
            }
            return stockQty;
        }

        /**
         * 股票申购单位
         */
        private int getUnitNum(String downLimit) {
            int stockQty = 0;
            try {
                stockQty = Integer.parseInt(downLimit);
            } catch (Exception e) {
                stockQty = 0;
            }
            return stockQty;
        }

        /**
         * 股票申购额度
         */
        private long getStockNum(String stockNum) {
            long orderQty = 0;
            try {
                orderQty = Long.parseLong(stockNum);
            } catch (Exception e) {
                orderQty = 0;
            }
            return orderQty;
        }

        /**
         * Writes the typed quantity into preList at the index stored in the view's id; temp keeps
         * the text as it was before the change.
         */
        class EditTextWatcher implements TextWatcher {

            private final View view;
            private CharSequence temp;

            private EditTextWatcher(View view) {
                this.view = view;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (isScrolling) {
                    return;
                }
                int id = view.getId();
                EditText editText = ((EditText) (view));

                String text = editText.getText().toString();
                editText.getSelectionStart();
                editText.getSelectionEnd();

                // Works only when the previous text was no longer than maxLength.
                if (temp.length() <= maxLength) {
                    // Non-empty text moves the cursor to the end and is parsed and stored; empty
                    // text stores -2, which update shows as a blank field.
                    if (StringUtils.isNotEmpty(text)) {
                        editText.setSelection(text.length());
                        try {
                            // The store into preList comes after this cast, so an exception from
                            // the cast or from Long.parseLong skips it; the catch only prints it.
                            NewStockBean newStockBean = (NewStockBean) view.getTag();
                            long stockAmount = Long.parseLong(text);
                            preList.get(id).setStockConfirmNum(stockAmount);

                            if (newStockBean != null) {
                                long stock = Long.parseLong(text);
                                // Each check shows its own popup: above the limit, zero or less,
                                // or not a whole multiple of the buy unit.
                                if (stock > Long.parseLong(newStockBean.getTopLimit())) {
                                    showPopUp(numEdit, "已超出申购上限");
                                    return;
                                }
                                if (stock <= 0) {
                                    //申购数为0，将不提交申购委托
                                    showPopUp(numEdit, "申购数为0，将不提交申购委托");
                                    return;
                                }
                                dismissPopup();
                                int unitNum = getUnitNum(newStockBean.getStockUnit());
                                // With unit 10, typing 25 shows "请输入10的整数倍"; a unit of 0 makes the
                                // modulo throw, which the catch absorbs.
                                if (stock % unitNum != 0) {
                                    showPopUp(numEdit, "请输入" + unitNum + "的整数倍");
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        preList.get(id).setStockConfirmNum(-2);
                    }
                }
            }
        }
    }
}
