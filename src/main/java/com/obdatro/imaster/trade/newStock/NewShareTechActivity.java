/*
 * Shows today's new-share subscriptions for one board, lets the user tick shares and set a
 * quantity for each, and submits the ticked shares in one batch. onResume fetches the list. The
 * response first sets the account cap (maxLimit) and then builds one NewStockBean per entry into
 * applyStockList, with each row's cap clamped to that account cap. QueryViewHolder binds each row,
 * and its checkbox, plus/minus buttons and text watcher write selection and quantity back into
 * those same beans. selectedStockNum and allSelectedStockNum keep the header checkbox and the
 * one-key button count in step. The one-key button filters the beans in getValidList, confirms in
 * a dialog and checks that the lottery protocol is signed, opening the sign page and resuming on
 * WebProtocolSignOkEvent if it is not; it then posts the batch and opens the result screen.
 */
package com.obdatro.imaster.trade.newStock;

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

import com.obdatro.imaster.R;
import com.obdatro.imaster.adequacy.AdequacyManager;
import com.obdatro.imaster.event.NewStockUpdateEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.trade.newStock.beans.NewStockSubBean;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.StockAlertDialog;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科创板新股申购
 */
public class NewShareTechActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Shown instead of dataLayout when the query returns no entries or an empty today_share array.
     */
    private LinearLayout emptyLayout;
    private LinearLayout dataLayout;
    private ListView stockListView;
    private ImageView selectImg;
    private FrameLayout selectFrame;
    private LinearLayout operationLayout;
    private LinearLayout selectLayout;
    private FrameLayout onekeyFrame;
    private Button onekeyBtn;
    private TextView limitText;
    private TextView remindText;
    /**
     * Its data list is applyStockList itself, so any change a row makes to a bean is what the
     * adapter shows on the next bind.
     */
    private RecycleBaseAdapter<NewStockBean> collectListAdapter;
    /**
     * Beans from the latest query, in server order. A row's adapter position is also its index
     * here; the text watcher and the plus/minus buttons depend on that. It stays null until a
     * query returns at least one entry.
     */
    private ArrayList<NewStockBean> applyStockList;
    /**
     * At most one hint bubble exists at a time. showPopUp builds it and dismissPopup closes it and
     * sets this field back to null.
     */
    private PopupWindow popupWindow;
    /**
     * Account-wide cap read from the SH_KCB field. calLimit clamps each row's cap to it, so it
     * must be set before the rows are built. It stays 0 until a response carries a limit, and in
     * that case every row cap comes out as 0.
     */
    private long maxLimit;
    /**
     * Number of applicable rows that are currently ticked. It drives the one-key button label and
     * its enabled state.
     */
    private int selectedStockNum;
    /**
     * True while the list flings or is dragged. The row text watcher ignores edits during that
     * time.
     */
    private boolean isScrolling;
    /**
     * Number of applicable rows in the last load, which equals selectedStockNum right after
     * loading. The header checkbox is on exactly when the two counts are equal.
     */
    private int allSelectedStockNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, hence the check. onDestroy
        // unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_tech_stock_apply);
        registerTitleBack();
        setScreenTitle("科创板");

        limitText = (TextView) findViewById(R.id.tv_today_limit);
        stockListView = (ListView)findViewById(R.id.list_stock_listview);
        selectFrame = (FrameLayout) findViewById(R.id.fl_select_item);
        selectImg = (ImageView) findViewById(R.id.img_select_item);
        // The header checkbox keeps its on/off state in its tag. onClick reads that tag to choose
        // between selecting all rows and clearing all rows.
        selectImg.setTag(false);
        selectImg.setImageResource(R.drawable.customer_icon_off);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select_layout);
        selectLayout.setOnClickListener(this);
        operationLayout = (LinearLayout) findViewById(R.id.ll_operation_area);
        dataLayout = (LinearLayout) findViewById(R.id.ll_data_list);
        emptyLayout = (LinearLayout) findViewById(R.id.no_stock_layout);
        onekeyFrame = (FrameLayout) findViewById(R.id.fl_onekey_apply);
        onekeyBtn = (Button) findViewById(R.id.btn_onekey_apply);
        onekeyBtn.setOnClickListener(this);

        // Each row gets a QueryViewHolder, which holds the row's views and the listeners bound to
        // one bean at a time.
        collectListAdapter = new RecycleBaseAdapter<NewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View row = LayoutInflater.from(NewShareTechActivity.this).inflate(R.layout.item_stock_apply, parent, false);
                return new QueryViewHolder(row, this);
            }
        };
        stockListView.setAdapter(collectListAdapter);

        // The list footer holds the morning reminder. isInScopeTime shows or hides it, and
        // changeTimeUI colours it.
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_stock_apply, null);
        remindText = (TextView) footView.findViewById(R.id.tv_new_stock_remind);
        stockListView.addFooterView(footView);
        // Scroll state feeds isScrolling. A touch drag also closes the keyboard, so a row's
        // EditText does not keep receiving input while rows are recycled.
        stockListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        isScrolling = true;
                        break;
                    case SCROLL_STATE_IDLE:
                        isScrolling = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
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

        //检查协议状态
        NewShareNet.checkProtocolStatus(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Coming back from the detail or result screen therefore rebuilds
        // applyStockList and resets each row to ticked with its full cap as the quantity.
        queryTechStockList();
    }

    /**
     * 展示今日额度，额度数字标红
     * @param msg 完整的额度文案
     * @param limitNum 额度数字
     */
    private void changeLimitUI(String msg,String limitNum){
        SpannableString spannableString = new SpannableString(msg);

        // Uses fixed offsets. The first 5 characters of the formatted text are gray, the next
        // limitNum.length() characters are red, and one more character is gray. Example: limitNum
        // "5000" gives red on 5..9 and gray on 9..10. This only lines up if the amount starts at
        // index 5 of the resource text.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 5, limitNum.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), limitNum.length() + 5, limitNum.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        limitText.setText(spannableString);
    }
    private void changeTimeUI(){
        // The offsets 2, 7, 15, 26 and 40 are fixed positions in the kcb_apply_remind resource.
        // Runs 2..7 and 15..26 are blue and the rest are gray, so editing the resource text means
        // updating these numbers.
        String remindStr = getString(R.string.kcb_apply_remind);
        int startYearIndex = 2;
        int endYearIndex = 7;
        int startDayIndex = 15;

        SpannableString spannableString = new SpannableString(remindStr);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), 0, startYearIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), startYearIndex, endYearIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), endYearIndex, startDayIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), startDayIndex, startDayIndex + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), startDayIndex + 11, startDayIndex + 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        remindText.setText(spannableString);
    }

    /**
     * 每行的可申购/已申购数量展示
     * @param type 0 为可申购，其他为已申购
     */
    private SpannableString stockNumUI(int type,String canApplyStockNum,boolean isCDR){
        // CDR rows count in 份 and all other rows in 股.
        String unitStr;
        if (isCDR) {
            unitStr = "份";
        } else {
            unitStr = "股";
        }
        // The prefix 可申购 is 3 characters and 您已申购 is 4, which sets where the blue number span
        // starts. Example: type 0, "500", not CDR gives "可申购500股", with gray on 0..3, blue on 3..6
        // and gray on 6..7.
        if (type == 0) {
            String str = "可申购"+canApplyStockNum+unitStr;
            SpannableString builder = new SpannableString(str);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 3, canApplyStockNum.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), canApplyStockNum.length() + 3, canApplyStockNum.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        } else {
            String str = "您已申购"+canApplyStockNum+unitStr;
            SpannableString  builder = new SpannableString(str);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 4, canApplyStockNum.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), canApplyStockNum.length() + 4, canApplyStockNum.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
    }

    /**
     * 请求科创板申购列表
     */
    private void queryTechStockList(){
        // Both callbacks dismiss this loading dialog.
        showLoadingDialog();
        String baseUrl = NetUtils.getBaseUrl();
        String url = baseUrl + "newshare/todaynewshare";

        JSONObject obj = new JSONObject();
        try {
            // The type value kcb selects this board's list. The two helpers then add the shared
            // request parameters.
            obj.put("type","kcb");
            NetUtil.addLoanAgreementParam(obj);
            NetUtils.addNewStockParmas(obj, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url,obj, new BaseRequestListener() {
            @Override
            public void onRequestFail(String s) {
                dismissLoadingDialog();
                updateUI(false);
                UIUtil.showToastDialog(NewShareTechActivity.this, getString(R.string.network_server_error));
            }

            @Override
            public void onRequestSuc(int retCode, String msg, JSONObject ret) {
                dismissLoadingDialog();
                // A non-zero retCode or a null body disables the one-key button and shows the
                // server message if there is one. The current list is left as it is.
                if(retCode == 0 && ret != null){
                    JSONObject data = ret.optJSONObject("data");
                    if (data != null) {
                        JSONObject limit = data.optJSONObject("limit");
                        String limitTime = "";
                        // The limit block is read before the rows so that maxLimit is current when
                        // calLimit runs. limitTime stays "" when no limit block is present.
                        if(limit != null){
                            String kcbLimit = limit.optString("SH_KCB");
                            limitTime = limit.optString("time");
                            updateMarketLimit(kcbLimit);
                        }

                        JSONArray todayShare = data.optJSONArray("today_share");
                        if (todayShare != null && todayShare.length() > 0){
                            isInScopeTime(limitTime);
                            applyStockList = new ArrayList<>();
                            // The counter starts at the full entry count and goes down once for
                            // each row that cannot be applied for. Example: 4 entries, one without
                            // permission and one already applied, leaves 2.
                            selectedStockNum = todayShare.length();
                             for (int i = 0; i < todayShare.length(); i++) {
                                JSONObject newStock = todayShare.optJSONObject(i);
                                if (newStock != null) {
                                    NewStockBean newStockBean = new NewStockBean();
                                    // Every bean starts ticked, including rows that cannot be
                                    // applied for. getValidList excludes those through its own
                                    // checks, and the counter above leaves them out.
                                    newStockBean.setSelected(true);
                                    String geb_right = newStock.optString("geb_right");
                                    int permission;
                                    // A missing or non-numeric geb_right is treated as permission
                                    // 1; only an explicit 0 blocks the row.
                                    try {
                                        permission = Integer.parseInt(geb_right);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        permission = 1;
                                    }
                                    newStockBean.setPermission(permission);

                                    String finished_number = newStock.optString("finished_number");
                                    int applyStockNum;
                                    // An unparseable finished_number counts as not yet applied
                                    // (0).
                                    try {
                                        applyStockNum = Integer.parseInt(finished_number);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        applyStockNum = 0;
                                    }
                                    newStockBean.setStockApplyNum(applyStockNum);

                                    String market = newStock.optString("market");
                                    newStockBean.setMarket(market);

                                    String stockName = newStock.optString("stkname");
                                    newStockBean.setStockName(stockName);

                                    String stock_code = newStock.optString("stock_code");
                                    newStockBean.setStockNewCode(stock_code);

                                    String stkcode = newStock.optString("stkcode");
                                    newStockBean.setApplyCode(stkcode);

                                    String fixprice = newStock.optString("fixprice");
                                    newStockBean.setPublishPrice(fixprice);

                                    String buyunit = newStock.optString("buyunit");
                                    newStockBean.setStockUnit(buyunit);

                                    String stktype = newStock.optString("stktype");
                                    newStockBean.setStkType(stktype);

                                    String stkattr = newStock.optString("stkattr");
                                    newStockBean.setStkAttr(stkattr);

                                    String top_limit = newStock.optString("top_limit");
                                    // Row cap = min(top_limit, maxLimit), and the same value seeds
                                    // the editable quantity. Example: top_limit 8000 with maxLimit
                                    // 5000 gives 5000 for both.
                                    long limitNum = calLimit(market, top_limit);
                                    newStockBean.setTopLimit(String.valueOf(limitNum));
                                    newStockBean.setStockConfirmNum(limitNum);

                                    applyStockList.add(newStockBean);

                                    // These three branches mirror the disabled states in
                                    // QueryViewHolder.update: no permission, already applied, and
                                    // a cap of 0.
                                    if (permission == 0) {
                                        //不具备权限
                                        selectedStockNum--;
                                    }else {
                                        if (applyStockNum > 0) {
                                            //已经申购过该股票,不需要再展示可申购数量
                                            selectedStockNum--;
                                        } else {
                                            if (limitNum == 0) {
                                                //可申购股数为0，默认不勾选
                                                selectedStockNum--;
                                            }
                                        }
                                    }
                                }
                            }
                            // Set once per load. The header checkbox and selectAllOptions compare
                            // against this value.
                            allSelectedStockNum = selectedStockNum;
                            updateApplyButton(selectedStockNum);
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
                            // Missing or empty today_share: the button is disabled, the reminder
                            // hidden and the empty layout shown.
                            updateUI(false);
                            remindText.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            dataLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    updateUI(false);
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(NewShareTechActivity.this, msg);
                    }
                }
            }
        });
    }

    private void updateMarketLimit(String kcbLimit) {
        // A missing limit is stored and shown as 0. A non-numeric value stores 0, but the raw text
        // is still what the label shows.
        if (StringUtils.isEmpty(kcbLimit)) {
            kcbLimit = "0";
        }
        try {
            maxLimit = Long.parseLong(kcbLimit);
        } catch (Exception e) {
            maxLimit = 0;
        }
        // kcbLimit is used twice: it is formatted into the resource text, and its length sets the
        // red span in changeLimitUI.
        changeLimitUI(getString(R.string.kcb_limit_content, kcbLimit), kcbLimit);
    }

    private void updateUI(boolean enable) {
        // Enabled means a transparent overlay and a clickable button. Disabled lays
        // color_transparent70_white over the button frame and stops clicks.
        if (enable) {
            ColorDrawable d = new ColorDrawable(getResources().getColor(R.color.transparent));
            onekeyFrame.setForeground(d);
            onekeyBtn.setClickable(true);
        } else {
            ColorDrawable d = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
            onekeyFrame.setForeground(d);
            onekeyBtn.setClickable(false);
        }
    }

    /**
     * Maximum number of characters allowed in a row's quantity field. Typing past it removes the
     * character just entered.
     */
    private int maxLength = 7;

    /**
     * Binds one bean to one recycled row. The views are looked up once per holder. The listeners
     * created on each bind capture that bind's item and position, and they write edits back into
     * applyStockList.
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {
        LinearLayout mainLayout = (LinearLayout) findView(R.id.root_layout);
        ImageView selectImg = (ImageView) findView(R.id.img_select_item);
        TextView stockNameTV = (TextView) findView(R.id.tv_stock_name);
        TextView stockCodeTV = (TextView) findView(R.id.tv_stock_code);
        TextView stockPriceTV = (TextView) findView(R.id.tv_stock_price);
        ImageView arrowImg = (ImageView) findView(R.id.img_stock_arrow);
        LinearLayout rightsLayout = (LinearLayout) findView(R.id.ll_rights_layout);
        TextView rightsTV = (TextView) findView(R.id.tv_info_instruction);
        LinearLayout numLayout = (LinearLayout) findView(R.id.ll_edit_stock_layout);
        LinearLayout editTextLayout = (LinearLayout) findView(R.id.ll_plus_reduce_blue_edittext);
        ImageView reduceImg = (ImageView) findView(R.id.btn_reduce);
        ImageView plusImg = (ImageView) findView(R.id.btn_plus);
        EditText numEdit = (EditText) findView(R.id.plus_reduce_et);
        /**
         * The watcher from the current bind, kept so the next bind can detach it.
         */
        EditTextWatcher editTextWatcher;
        TextView stockNumTV = (TextView) findView(R.id.tv_stock_max_num);
        ImageView rightArrowIv = (ImageView) findView(R.id.img_stock_arrow);

        public QueryViewHolder(View view, RecycleBaseAdapter<NewStockBean> adapter) {
            super(view, adapter);
        }


        @Override
        protected void update(NewStockBean item, int position) {
            // The EditText id is set to the row position so the watcher can find the row's bean in
            // applyStockList. The tag keeps the bean for the cap check.
            numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            numEdit.setId(position);
            numEdit.setTag(item);
            numEdit.clearFocus();
            // The previous watcher is replaced on every bind.
            if (editTextWatcher != null) {
                // Removing it keeps a single watcher on this EditText. Without it, each bind would
                // add another watcher that also fires on every change.
                numEdit.removeTextChangedListener(editTextWatcher);
            }
            editTextWatcher = new EditTextWatcher(numEdit);
            numEdit.addTextChangedListener(editTextWatcher);

            // The three disabled states are handled first (no permission, already applied, cap <=
            // 0). Only the last branch shows the quantity editor.
            int permission = item.getPermission();
            String topLimit = item.getTopLimit();

            // -2 marks a field the user has emptied; it is shown blank below.
            String currentStockNum = String.valueOf(item.getStockConfirmNum());
            boolean isTechCDR = item.isTechCDR();
            long applyNum = item.getStockApplyNum();

            if (permission == 0) {
                //不具备权限
                rightsLayout.setVisibility(View.VISIBLE);
                rightsTV.setText(getString(R.string.kcb_new_rights));
                numLayout.setVisibility(View.GONE);
                selectImg.setImageResource(R.drawable.customer_icon_invalid);
                selectImg.setEnabled(false);
            } else {
                //具备权限
                if (applyNum > 0) {
                    //已经申购过该股票
                    selectImg.setImageResource(R.drawable.customer_icon_invalid);
                    selectImg.setEnabled(false);
                    rightsLayout.setVisibility(View.VISIBLE);
                    rightsTV.setText(stockNumUI(1, String.valueOf(applyNum), isTechCDR));
                    numLayout.setVisibility(View.GONE);
                } else {
                    //未申购过该股票
                    long topLimitNum = Long.parseLong(topLimit);
                    // A cap of 0 shows "可申购0" with a disabled checkbox and no editor.
                    if (topLimitNum <= 0) {
                        selectImg.setImageResource(R.drawable.customer_icon_invalid);
                        selectImg.setEnabled(false);
                        rightsLayout.setVisibility(View.VISIBLE);
                        rightsTV.setText(stockNumUI(0, "0", isTechCDR));
                        numLayout.setVisibility(View.GONE);
                    } else {
                        //可申购数大于0
                        rightsLayout.setVisibility(View.GONE);
                        numLayout.setVisibility(View.VISIBLE);
                        editTextLayout.setVisibility(View.VISIBLE);
                        selectImg.setEnabled(true);
                        // Holders are reused, so the checkbox image is always reset from the
                        // bean's selected flag.
                        if (item.isSelected()) {
                            selectImg.setImageResource(R.drawable.customer_icon_on);
                        } else {
                            selectImg.setImageResource(R.drawable.customer_icon_off);
                        }
                        stockNumTV.setText(stockNumUI(0, String.valueOf(topLimit), isTechCDR));
                        // -2 is the empty-field marker the watcher writes. The row then shows an
                        // empty field instead of the number.
                        if ("-2".equals(currentStockNum)){
                            numEdit.setText("");
                        }else {
                            // This setText runs with the new watcher already attached. Unless the
                            // list is scrolling, the watcher writes the same value back into
                            // applyStockList.
                            numEdit.setText(currentStockNum);
                        }
                    }
                }
            }

            String stockName = item.getStockName();
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName);
            } else {
                stockNameTV.setText("");
            }
            String applyCode = item.getApplyCode();
            if (StringUtils.isNotEmpty(applyCode)) {
                stockCodeTV.setText(applyCode);
            } else {
                stockCodeTV.setText("");
            }
            String publishPrice = item.getPublishPrice();
            if (StringUtils.isNotEmpty(publishPrice)) {
                // The price is formatted to two decimals, or shown as "--" when absent.
                stockPriceTV.setText(Arith.keep2Decimal(publishPrice));
            } else {
                stockPriceTV.setText("--");
            }

            // Toggles the bound bean, moves selectedStockNum by one and refreshes the button. It
            // then turns the header checkbox on only when the counter equals allSelectedStockNum.
            // Example: all 3 ticked, untick one, counter goes to 2 and the header turns off.
            selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    if (item.isSelected()) {
                        selectedStockNum = selectedStockNum - 1;
                        item.setSelected(false);
                        QueryViewHolder.this.selectImg.setImageResource(R.drawable.customer_icon_off);
                        updateApplyButton(selectedStockNum);
                    } else {
                        selectedStockNum = selectedStockNum + 1;
                        item.setSelected(true);
                        QueryViewHolder.this.selectImg.setImageResource(R.drawable.customer_icon_on);
                        updateApplyButton(selectedStockNum);
                    }
                    if (selectedStockNum == allSelectedStockNum) {
                        NewShareTechActivity.this.selectImg.setTag(true);
                        NewShareTechActivity.this.selectImg.setImageResource(R.drawable.customer_icon_on);
                    } else {
                        NewShareTechActivity.this.selectImg.setTag(false);
                        NewShareTechActivity.this.selectImg.setImageResource(R.drawable.customer_icon_off);
                    }
                }
            });
            // Minus subtracts one buyunit. An empty field counts as 0, and an unparseable unit
            // gives a step of 0. Example: 1500 with unit 500 gives 1000. 300 with unit 500 goes to
            // 0 and shows a warning.
            reduceImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    String numStr = numEdit.getText().toString();
                    if (StringUtils.isEmpty(numStr)) {
                        numStr = "0";
                    }
                    long currentNum = Long.parseLong(numStr);
                    String unitStr = item.getStockUnit();
                    int stockUnit = 0;
                    if (StringUtils.isNotEmpty(unitStr)) {
                        try {
                            stockUnit = Integer.parseInt(unitStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    long resultNum = currentNum - stockUnit;
                    if (resultNum <= 0) {
                        numEdit.setText("0");
                        resultNum = 0;
                        showPopUp(numEdit, "申购数为0，将不提交申购委托");
                    } else {
                        numEdit.setText(String.valueOf(resultNum));
                    }
                    // Stores the result by position. The bean is the same object the list already
                    // holds, so the set keeps it in place.
                    item.setStockConfirmNum(resultNum);
                    applyStockList.set(position, item);
                }
            });
            // Plus adds one buyunit and clamps at the row cap. Example: cap 2000, 1800 + 500 =
            // 2300, which becomes 2000 with a warning.
            plusImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    String numStr = numEdit.getText().toString();
                    if (StringUtils.isEmpty(numStr)) {
                        numStr = "0";
                    }
                    long currentNum = Long.parseLong(numStr);
                    long topNum = Long.parseLong(item.getTopLimit());
                    String unitStr = item.getStockUnit();
                    int stockUnit = 0;
                    if (StringUtils.isNotEmpty(unitStr)) {
                        try {
                            stockUnit = Integer.parseInt(unitStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    long resultNum = currentNum + stockUnit;
                    if (resultNum > topNum) {
                        numEdit.setText(String.valueOf(topNum));
                        resultNum = topNum;
                        showPopUp(numEdit, "已超过您的可申购数量");
                    } else {
                        numEdit.setText(String.valueOf(resultNum));
                    }
                    item.setStockConfirmNum(resultNum);
                    applyStockList.set(position, item);
                }
            });

            // CDR rows get no detail screen and a hidden arrow. Other rows open
            // NewStockDetailActivity with the name, both codes, the market and the board flag.
            if(isTechCDR){
                mainLayout.setOnClickListener(null);
                rightArrowIv.setVisibility(View.INVISIBLE);
            }else{
                rightArrowIv.setVisibility(View.VISIBLE);
                mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(NewShareTechActivity.this,NewStockDetailActivity.class);
                        intent.putExtra(NewStockDetailActivity.KEY_STK_NAME,item.getStockName());
                        intent.putExtra(NewStockDetailActivity.KEY_STK_CODE,item.getStockNewCode());
                        intent.putExtra(NewStockDetailActivity.KEY_APY_CODE,item.getApplyCode());
                        intent.putExtra(NewStockDetailActivity.KEY_STK_MARKET,item.getMarket());
                        intent.putExtra(NewStockDetailActivity.KEY_TECH_SIGN,true);
                        startActivity(intent);
                    }
                });
            }

            // The header checkbox is also synced on every bind, so it follows selectAllOptions and
            // reloads.
            if (selectedStockNum == allSelectedStockNum) {
                NewShareTechActivity.this.selectImg.setTag(true);
                NewShareTechActivity.this.selectImg.setImageResource(R.drawable.customer_icon_on);
            } else {
                NewShareTechActivity.this.selectImg.setTag(false);
                NewShareTechActivity.this.selectImg.setImageResource(R.drawable.customer_icon_off);
            }
        }
        /**
         * Tracks one row's quantity field. The row index is read from the view's id when a change
         * happens, so the id set in update decides which bean gets the value.
         */
        class EditTextWatcher implements TextWatcher {

            private View editView;
            private int editStart;
            private int editEnd;
            private CharSequence temp;

            private EditTextWatcher(View editView) {
                this.editView = editView;
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the CharSequence given before the change. afterTextChanged checks its
                // length against maxLength.
                this.temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebinding during a fling or drag calls setText. Changes made in that state are
                // not stored.
                if(isScrolling){
                    return;
                }
                int index = editView.getId();
                EditText edit = (EditText) editView;
                String editText = edit.getText().toString();
                editStart = edit.getSelectionStart();
                editEnd = edit.getSelectionEnd();
                // Too long: the character before the cursor is removed, the text rewritten and the
                // cursor restored. Example: with maxLength 7, typing an eighth digit with the
                // cursor at 8 deletes 7..8. With the cursor at 0 the text is left as is.
                if (temp.length() > maxLength) {
                    if (editStart == 0) {
                        return;
                    }
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // This setText runs this watcher again with the shortened text.
                    edit.setText(s);
                    edit.setSelection(tempSelection);
                    showPopUp(numEdit, "已超过您的可申购数量");
                } else {
                    if(StringUtils.isNotEmpty(editText)){
                        ((EditText) editView).setSelection(editText.length());
                        try {
                            NewStockBean stockBean = (NewStockBean) editView.getTag();
                            long currentNumber = Long.parseLong(editText);
                            // The value is stored even when it is above the cap or 0. The popup
                            // only warns, and getValidList makes the final check before
                            // submitting.
                            applyStockList.get(index).setStockConfirmNum(currentNumber);
                            if (stockBean != null) {
                                long parseLong = Long.parseLong(editText);
                                long parseTopLong = Long.parseLong(stockBean.getTopLimit());
                                if (parseLong > parseTopLong) {
                                    showPopUp(numEdit, "已超过您的可申购数量");
                                } else if (parseLong <= 0){
                                    showPopUp(numEdit, "申购数为0，将不提交申购委托");
                                } else {
                                    dismissPopup();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        // -2 marks an empty field, so getValidList asks for a number instead of
                        // treating the field as 0.
                        applyStockList.get(index).setStockConfirmNum(-2);
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_onekey_apply) {
            // getValidList shows its own toast whenever it returns an empty list, so an empty
            // result simply stops here.
            final List<NewStockBean> validList = getValidList();
            if (validList.size() <= 0) {
                return;
            }
            // The confirm dialog lists the shares about to be submitted, and confirming leads to
            // the protocol check. The left-button callback is empty.
            dialog = DialogUtil.createStockAlertDialog(NewShareTechActivity.this, new StockAlertDialog.StockAlertDialogCallback() {
                @Override
                public void onRightButtonClick() {
                    dialog.dismiss();
                    checkProtocolStatus(validList);
                }

                @Override
                public void onLeftButtonClick() {

                }
            });
            dialog.setListViewData(validList);
            // The title count is the number of shares in the batch.
            dialog.setDialogTitle("申购确认（" + validList.size() + "个）");
            dialog.setProtocolVisible(false);
            dialog.show();
        } else if (i == R.id.ll_select_layout) {
            // Header tag on means clear all rows; anything else, including a missing tag, means
            // select all.
            if (selectImg.getTag() != null && (boolean) selectImg.getTag()) {
                selectImg.setTag(false);
                selectImg.setImageResource(R.drawable.customer_icon_off);
                selectAllOptions(false);
            } else {
                selectImg.setTag(true);
                selectImg.setImageResource(R.drawable.customer_icon_on);
                selectAllOptions(true);
            }
        }
    }

    /**
     * Asks AdequacyManager whether ns_lottery is signed, and "1" submits at once. Any other answer
     * opens the sign page with source NewStockApplyHome. The batch is not kept; after signing, the
     * WebProtocolSignOkEvent handler rebuilds it from the current rows.
     */
    private void checkProtocolStatus(final List<NewStockBean> validList) {
        showLoadingDialog();
        AdequacyManager.getInstance().isProtocolSigned("ns_lottery", new AdequacyManager.CheckCallback<String>() {
            @Override
            public void onChecked(String isSigned) {
                dismissLoadingDialog();
                if ("1".equals(isSigned)) {//已经签署了新股协议
                    requestApplyList(validList, false);
                } else {
                    String baseUrl = NetUtils.getBaseUrl();
                    String protocolUrl = baseUrl + "openauth/signprotocolpage?protocol=ns_lottery";
                    WebViewActivity.startForAdequacy(NewShareTechActivity.this, protocolUrl, "", "", "NewStockApplyHome");
                }
            }
        });
    }

    /**
     * Signing ns_lottery from this screen's source rebuilds the valid list and submits it with
     * needRequestKeepCapital true. Signing ns_reserve triggers a keep-capital request instead.
     */
    public void onEvent(WebProtocolSignOkEvent event) {
        String protocol = event.protocolName;
        String source = event.newStockSource;
        if ("ns_lottery".equals(protocol) && source.equals("NewStockApplyHome")) {
            final List<NewStockBean> validList = getValidList();
            if (validList.size() > 0) {
                requestApplyList(validList, true);
            }
        } else if ("ns_reserve".equals(protocol)) {
            NewShareNet.requestKeepCapital(this);
        }
    }

    /**
     * Another screen reported a change, so the list is fetched again.
     */
    public void onEvent(NewStockUpdateEvent event) {
        if (event != null) {
            queryTechStockList();
        }
    }

    /**
     * The confirm dialog from the last one-key tap. It is held in a field so its own callback can
     * dismiss it.
     */
    private StockAlertDialog dialog;

    /**
     * 全选/全不选所有股票
     */
    private void selectAllOptions(boolean selected){
        // Sets the flag on every bean, disabled rows included. The counter jumps to
        // allSelectedStockNum or 0 instead of being recounted, since only applicable rows count. A
        // null or empty list changes nothing.
        if(applyStockList != null && applyStockList.size() > 0){
            for(int i = 0;i < applyStockList.size();i++){
                NewStockBean stockBean = applyStockList.get(i);
                stockBean.setSelected(selected);
                applyStockList.set(i,stockBean);
            }
            collectListAdapter.setDataList(applyStockList);
            collectListAdapter.notifyDataSetChanged();
            if(selected){
                selectedStockNum = allSelectedStockNum;
                updateApplyButton(selectedStockNum);
            }else{
                selectedStockNum = 0;
                updateApplyButton(selectedStockNum);
            }
        }
    }

    /**
     * Labels the button with the count. Zero or a negative count shows 0 and disables the button.
     */
    private void updateApplyButton(int size) {
        if (size <= 0) {
            onekeyBtn.setText("一键申购" + "(" + 0 + ")");
            updateUI(false);
        } else {
            onekeyBtn.setText("一键申购" + "(" + size + ")");
            updateUI(true);
        }
    }

    /**
     * Only rows with permission, a cap above 0, no earlier application and a tick are checked. The
     * first checked row that is empty (-2) or above its cap stops the scan, and the method returns
     * empty after a toast. Rows at 0 are skipped. Example: A=1000, B=0, C without permission gives
     * [A].
     */
    private List<NewStockBean> getValidList() {
        List<NewStockBean> stockBeanList = new ArrayList<>();
        boolean hasError = false;
        boolean overLimit = false;
        boolean isZero = true;
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                NewStockBean stockBean = applyStockList.get(i);
                if (stockBean != null) {
                    int permission = stockBean.getPermission();
                    String market = stockBean.getMarket();
                    if (permission != 0 && Long.parseLong(stockBean.getTopLimit()) > 0 && stockBean.getStockApplyNum() <= 0 && stockBean.isSelected()) {
                        long confirmNum = stockBean.getStockConfirmNum();
                        if (confirmNum == -2){
                            hasError = true;
                            break;
                        }
                        if (confirmNum > Long.parseLong(stockBean.getTopLimit())) {
                            overLimit = true;
                            break;
                        }
                         if (confirmNum > 0) {
                            isZero = false;
                            stockBeanList.add(stockBean);
                        }
                    }
                }
            }
        }
        // Because the scan stops at the first problem row, only that row's problem is reported.
        if(hasError){
            UIUtil.showToastDialog(NewShareTechActivity.this,"请输入申购数量");
            return new ArrayList<>();
        }
        if(overLimit){
            UIUtil.showToastDialog(NewShareTechActivity.this,"已超过您的可申购数量");
            return new ArrayList<>();
        }
        // No checked row had a positive quantity, which includes a null or empty list. A toast is
        // shown and an empty list returned.
        if (isZero) {
            UIUtil.showToastDialog(NewShareTechActivity.this,"申购数量不能为0");
            stockBeanList = new ArrayList<>();
        }
        return stockBeanList;
    }

    /**
     * Returns min(top_limit, maxLimit). A blank or non-numeric top_limit gives 0.
     */
    private long calLimit(String market, String top_limit) {
        long finalLimit = 0;
        try {
            if(StringUtils.isNotEmpty(top_limit)){
                finalLimit = Long.parseLong(top_limit);
            }
        } catch (Exception e) {
        }
        if (finalLimit > maxLimit) {
            finalLimit = maxLimit;
        }

        return finalLimit;
    }

    /**
     * Builds one entry per bean with market, apply code, price, quantity, name, type and
     * attribute. The loading dialog is only shown when the flag is true (the post-sign path); on
     * the direct path the protocol check has already dismissed its own dialog.
     */
    private void requestApplyList(List<NewStockBean> validList,final boolean needRequestKeepCapital) {
        if (needRequestKeepCapital) {
            showLoadingDialog();
        }
        String baseUrl = NetUtils.getBaseUrl();
        String url = baseUrl + "newshare/applypurchase";
        JSONObject obj = new JSONObject();
        try {
            JSONArray shares = new JSONArray();
            for (NewStockBean newStockBean : validList) {
                if (newStockBean != null) {
                    JSONObject o1 = new JSONObject();
                    o1.put("market", newStockBean.getMarket());
                    o1.put("stkcode", newStockBean.getApplyCode());
                    o1.put("price", newStockBean.getPublishPrice());
                    o1.put("qty", newStockBean.getStockConfirmNum());
                    o1.put("stkname", newStockBean.getStockName());
                    o1.put("stktype", newStockBean.getStkType());
                    o1.put("stkattr", newStockBean.getStkAttr());
                    shares.put(o1);
                }
            }
            obj.put("shares", shares);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared parameters are added after the shares array, outside the try.
        NetUtil.addLoanAgreementParam(obj);
        NetUtils.addNewStockParmas(obj, this);

        QuotationApplication.doVolleyRequest(url, obj, new BaseRequestListener() {
            @Override
            public void onRequestFail(String s) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(NewShareTechActivity.this, getString(R.string.network_server_error));
            }

            @Override
            public void onRequestSuc(int retCode, String msg, JSONObject ret) {
                dismissLoadingDialog();
                if (retCode == 0 && ret != null) {
                    // The response may carry an updated limit. It refreshes maxLimit and the label
                    // but not the rows; those change on the next query.
                    JSONObject limit = ret.optJSONObject("limit");
                    if(limit != null){
                        String kcbLimit = limit.optString("SH_KCB");
                        updateMarketLimit(kcbLimit);
                    }
                    JSONArray data = ret.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        ArrayList<NewStockSubBean> subBeans = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.optJSONObject(i);
                            if (obj != null) {
                                NewStockSubBean subBean = new NewStockSubBean();
                                String failMsg = obj.optString("msg");

                                // For each share result, code 0 means success and anything else
                                // means failure with its msg. The inner data block supplies codes,
                                // name, type, quantity and order id.
                                int applySuc = obj.optInt("code");
                                if (applySuc == 0) {
                                    subBean.setApplySuccess(true);
                                } else {
                                    subBean.setApplySuccess(false);
                                    subBean.setApplyFailMsg(failMsg);
                                }

                                JSONObject subData = obj.optJSONObject("data");
                                if (subData != null) {
                                    subBean.setApplyCode(subData.optString("stkcode"));
                                    subBean.setStockName(subData.optString("stkname"));
                                    subBean.setStkType(subData.optString("stktype"));
                                    subBean.setStkAttr(subData.optString("stkattr"));
                                    subBean.setStockApplyNum(subData.optInt("qty"));
                                    subBean.setContractNo(subData.optString("orderid"));
                                }
                                subBeans.add(subBean);
                            }
                        }
                        // The result screen opens only when the data array has entries.
                        NewShareCDRResultActivity.open(NewShareTechActivity.this, subBeans, false);
                    }

                } else {
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(NewShareTechActivity.this, msg);
                    }
                }
            }
        });
    }

    /**
     * 时间在 00:00 至 09:30 之间时展示申购提醒
     */
    private void isInScopeTime(String time) {
        // Only the hour and minute of the parsed time are used; minutes = h*60+m, and 570 =
        // 9*60+30. Example: "09:15:00" gives 555, so the reminder is shown. "09:30:00" gives 570
        // and "00:00:00" gives 0; both are outside the strict range, so the reminder is hidden.
        Date date = DateUtil.StringToDate(time, DateUtil.DateStyle.HH_MM_SS);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);
        int minutes = h * 60 + m;

        if (minutes >0 && minutes <570) {
            remindText.setVisibility(View.VISIBLE);
            changeTimeUI();
        } else {
            remindText.setVisibility(View.GONE);
        }
    }

    /**
     * Closes any open bubble, builds a text bubble and measures it with unspecified specs
     * (measure(0,0)) to get its natural size. It then centres the bubble 5 px above the view.
     * Example: view at x 100, width 200, bubble width 80 gives x = 100 + 100 - 40 = 160.
     */
    private void showPopUp(View view, String warn) {
        dismissPopup();

        LinearLayout contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.img_stock_toast);
        textView.setTextColor(Color.WHITE);
        textView.setText(warn);
        textView.setTextSize(12);


        contentView.addView(textView);
        contentView.measure(0, 0);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();

        // 计算view的位置
        int[] viewLoc = new int[2];
        view.getLocationOnScreen(viewLoc);
        int viewLeft = viewLoc[0];
        // If the view's screen x is 0, no bubble is shown.
        if (viewLeft == 0) {
            return;
        }
        // dismissPopup has just set the field to null, so a new window wraps this content on every
        // call.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set together with outside touch, so a tap outside the
            // bubble closes it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, viewLeft + view.getWidth() / 2 - w / 2, viewLoc[1] - h - 5);
    }

    /**
     * 隐藏弹窗
     */
    private void dismissPopup() {
        // The field is set to null so the next showPopUp builds a new window.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreate. The bubble is also dismissed so its window
        // does not outlive the activity.
        EventBus.getDefault().unregister(this);
        dismissPopup();
        super.onDestroy();
    }
}
