/*
 * Lists upcoming new-share issues grouped by date, lets the user tick eligible rows, choose
 * full-amount or manual quantities, pick an appointment time on two wheels, and submit a
 * pre-subscription. queryList fills preList, limitMap and the two selection counters.
 * requestTimeInterval fills timeList, the wheel label arrays and the default hourCode and
 * timeCode. Row holders edit the beans in preList in place and adjust selectedStockNum, which the
 * bottom button and the select-all icon mirror. Submitting runs getValidList, a tip dialog,
 * showProtocolAlert and its confirmation dialog, then requestPreList, whose success reloads the
 * list; cancelling a reservation and both EventBus events also reload.
 */
package com.obdatro.imaster.trade.newStock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.Log;
import com.google.gson.Gson;
import com.obdatro.basics.uikit.style.CenterAlignImageSpan;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.uikit.widget.IMasterCenterDialog;
import com.obdatro.imaster.event.NewStockPreUpdateEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.newStock.beans.PreApplyBean;
import com.obdatro.imaster.trade.newStock.beans.StockPreApplyProtocolBean;
import com.obdatro.imaster.trade.newStock.beans.TimeIntervalBean;
import com.obdatro.imaster.trade.newStock.beans.TimeSubBean;
import com.obdatro.imaster.trade.newStock.util.NewStockUtils;
import com.obdatro.imaster.trade.newStock.widget.PreNewNumOverTip;
import com.obdatro.imaster.trade.newStock.widget.PreNewNumSelectPop;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.widget.OnWheelChangedListener;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.ArrayWheelAdapter;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.obdatro.imaster.utils.ScreenUtils;
import com.obdatro.imaster.utils.StockBondDialogUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.SpecialConfirmDialog;
import com.torvotra.ui.common.StockPreAlertDialog;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打新预约Fragment
 */

public class NewStockPreApplyFragment extends BaseTradeFragment implements View.OnClickListener {
    private ListView listView;
    private RecycleBaseAdapter<PreApplyBean> listAdapter;
    /**
     * Number of rows counted as selectable during the last non-empty parse in queryList:
     * permission 1 and is_subscribe not 1. When selectedStockNum equals it, the select-all icon is
     * shown as on.
     */
    private int allSelectedStockNum = 0; //标识所有可预约的默认选中
    /**
     * Count shown on the submit button. It is set to allSelectedStockNum after parsing and by
     * select-all, zeroed by deselect-all, and moved by one on each row checkbox tap; getValidList,
     * not this counter, decides what is actually sent.
     */
    private int selectedStockNum = 0;
    //预约日期的header
    private LinearLayout recordLayout;
    private TextView titleText;

    //bottom
    private LinearLayout setTimeLayout;
    private TextView setTimeText;
    private Button preApplyBtn;
    private FrameLayout preApplyFrame;
    /**
     * Select-all icon. Its tag holds a Boolean that onClick reads to decide whether the next tap
     * selects or clears all rows. Row holders have a field of the same name, so they reach this
     * one through NewStockPreApplyFragment.this.
     */
    private ImageView selectImg;
    private TextView selectText;

    //bottom option layout
    private LinearLayout selectLayout;

    //底部预约的小时和分钟选择
    private FrameLayout popLayout;
    private TextView tvCancel, tvSubmit;
    private WheelView hourWV;
    private WheelView minuteWV;
    /**
     * Labels for the minute wheel. It starts as the first hour entry's times and is replaced by
     * updateMinuteArray when the hour wheel moves.
     */
    private String[] minuteArrayGroup;
    /**
     * One label per entry of the getordertime data array, at that entry's index. The set-time
     * click will not open the picker while this is null or its first slot is empty.
     */
    private String[] hourArrayGroup;
    private LinearLayout bottomLayout;
    /**
     * Beans from the last non-empty queryList parse, in display order. The adapter, getValidList
     * and selectAllOptions all work on these same objects, so selection, quantity and expand state
     * set in a row persist here.
     */
    private List<PreApplyBean> preList;
    private Gson gson = new Gson();
    /**
     * Kept in a field so the right-button callback can ask this same dialog whether the protocol
     * box is ticked, and can dismiss it.
     */
    private StockPreAlertDialog dialog;

    /**
     * Hour entries from requestTimeInterval, each carrying its list of minute options; stays null
     * until that request succeeds with data.
     */
    private List<TimeIntervalBean> timeList;
    /**
     * Per-market share limits keyed "SH", "SZ" and "SH_KCB", filled from the list response.
     * NewStockUtils.getMarketLimit reads it with a bean's sac type, and the result is combined
     * with the bean's own limits by taking the smaller value.
     */
    private final HashMap<String, Long> limitMap = new HashMap<>();

    /**
     * 小时改变的监听事件
     */
    OnWheelChangedListener hourListener = new OnWheelChangedListener() {
        // Reads the wheel's current item rather than newValue and rebuilds the minute wheel for
        // that hour. timeList is non-null here because this listener is added only after
        // hourArrayGroup, which is created together with timeList, has been checked.
        public void onChanged(WheelView wheel, int oldValue,
                              int newValue) {
            int index = hourWV.getCurrentItem();
            updateMinuteArray(index);
        }
    };

    private void updateMinuteArray(int index) {
        // An index past timeList, a null entry or an empty minute list leaves the minute wheel
        // untouched. A null sub bean leaves its slot in the label array null.
        if (timeList.size() > index) {
            //初始化当前天的时间选择
            if (timeList.get(index) == null) {
                return;
            }
            List<TimeSubBean> listBeans = timeList.get(index).getSubBeanList();
            if(listBeans != null && listBeans.size() > 0){
                this.minuteArrayGroup = new String[listBeans.size()];
                for(int i = 0; i < listBeans.size(); i++){
                    TimeSubBean subBean = listBeans.get(i);
                    if (subBean != null) {
                        minuteArrayGroup[i] = subBean.getMinuteContent();
                    }
                }
                // A fresh adapter is set each time because the wheel's data is replaced as a whole
                // rather than edited.
                NumNumericAdapter minuteAdapter = new NumNumericAdapter(getActivity(), minuteArrayGroup);
                minuteWV.setViewAdapter(minuteAdapter);
            }
        }
    }

    /**
     * 初始化日期的适配器
     */

    private class NumNumericAdapter extends ArrayWheelAdapter {


        public NumNumericAdapter(Context context, String[] items) {
            super(context, items);
        }

        /**
         * Calls the superclass first so its styling applies, then overrides only the typeface;
         * both the hour and the minute wheels use this adapter.
         */
        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);

        }
    }

    /**
     * Codes sent as newhour and newtime by requestPreList. They are seeded from the first hour and
     * its first time in requestTimeInterval and changed afterwards only by getDisplayTime; they
     * stay empty strings if the time options never load.
     */
    private String hourCode = "";
    private String timeCode = "";
    /**
     * Wheel positions restored when the picker opens. They are saved only on submit, so cancelling
     * the picker keeps the previous choice.
     */
    private int currentHourItem= 0;
    private int currentMinuteItem= 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_pre_apply, null);
        // A clickable root consumes taps on empty areas so they do not reach views beneath the
        // fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    protected void initViews(@Deprecated View view, Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy; EventBus finds the onEvent
        // methods below by their name.
        EventBus.getDefault().register(this);
        bottomLayout = findView(R.id.ll_bottom_layout);
        setTimeLayout = findView(R.id.ll_preapply_set_time);
        setTimeLayout.setOnClickListener(this);
        setTimeText = findView(R.id.tv_set_time);
        preApplyBtn = findView(R.id.btn_pre_apply);
        preApplyBtn.setOnClickListener(this);
        preApplyFrame = findView(R.id.fl_pre_apply);
        selectImg = findView(R.id.img_select_item);
        // The tag starts false to match the off icon, because the select-all branch in onClick
        // reads the tag, not the image.
        selectImg.setTag(false);
        selectImg.setImageResource(R.drawable.customer_icon_off);
        selectText = findView(R.id.tv_select_item);
        selectLayout = findView(R.id.ll_select_layout);
        selectLayout.setOnClickListener(this);

        popLayout = findView(R.id.fl_inner_layout);
        tvCancel = findView(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSubmit = findView(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);

        //hour ,minute
        hourWV = findView(R.id.wv_choose_hour);
        minuteWV = findView(R.id.wv_choose_minute);

        listView = findView(R.id.list_pre_apply_stock);
        // Runs last because initData needs listView and starts the requests whose callbacks use
        // the views found above.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event-driven reloads once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Another screen reports a change, so both the list and the time options are reloaded, each by
     * its own request.
     */
    public void onEvent(NewStockPreUpdateEvent event) {
        if (event != null) {
            queryList();
            requestTimeInterval();
        }
    }

    public void onEvent(WebProtocolSignOkEvent event) {
        // Only the "ns_subscribe" protocol triggers a submit. It sends the current valid selection
        // straight to requestPreList, skipping the tip and confirmation dialogs, and does nothing
        // if no row qualifies.
        if ("ns_subscribe".equals(event.protocolName)) {
            ArrayList<PreApplyBean> validList = getValidList();
            if (validList.size() <= 0) {
                return;
            }
            requestPreList(validList);
        }
    }

    private void initData() {
        LayoutInflater inflater =(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against listView without attaching, so the header gets list layout parameters.
        // It is added before setAdapter, which older Android ListView versions require for
        // headers.
        View headerLayout = inflater.inflate(R.layout.header_stock_pre_apply, listView, false);
        TextView tipText = headerLayout.findViewById(R.id.tv_tip);
        tipText.setVisibility(View.GONE);
        recordLayout = headerLayout.findViewById(R.id.ll_apply_record_layout);
        recordLayout.setOnClickListener(this);
        titleText = headerLayout.findViewById(R.id.tv_apply_title);
        listView.addHeaderView(headerLayout);
        listAdapter = new RecycleBaseAdapter<PreApplyBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_new_stock_pre_apply, parent, false);
                return new ResultViewHolder(view, this);
            }
        };
        listView.setAdapter(listAdapter);

        // Both requests call dismissLoadingDialog, so the dialog closes as soon as either one
        // answers.
        showLoadingDialog();
        queryList();
        //预约时间间隔请求
        requestTimeInterval();
    }

    /**
     * Binds one list row. The field applyBean holds the bean bound last, and inputWatcher reads
     * it; the listeners created in update capture update's parameter instead, which is the same
     * bean at that moment.
     */
    private class ResultViewHolder extends RecycleBaseAdapter.RecycleViewHolder<PreApplyBean>{
        private ImageView marketTypeIv;
        private LinearLayout dateLayout;
        private TextView timeText;
        private ImageView selectImg;
        private TextView stockNameCodeText;
        private TextView stockPriceText;
        private TextView stockStatusText;
        private ImageView applyedIcon;
        private ImageView dropDownImg;
        private LinearLayout rightsLayout;
        private TextView rightsTV;
        private RelativeLayout cancelApplyLayout;
        private TextView timeIntervalText;
        private TextView cancelApply;
        private View highDivider;
        private View divider;

        private LinearLayout ll_input_num_container;//输入容器
        private ImageView img_add_num;
        private ImageView img_reduce_num;
        private EditText et_input_num;
        private TextView txt_useful_num;
        private TextView txt_apply_num_introduce;
        private PreNewNumOverTip numOverTip;
        private PreNewNumSelectPop numSelectPop;
        //数据bean//
        private PreApplyBean applyBean;

        /**
         * Keeps the bound bean's inputNum in step with the field. While the field has focus, it
         * also shows tips for zero, excess or off-unit quantities.
         */
        private TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getActivity() == null || s == null || applyBean == null)
                    return;
                // Stored before the focus check, so values set by update, by the plus and minus
                // buttons or by the focus listener also reach the bean that getValidList and
                // requestPreList read.
                applyBean.setInputNum(s.toString());
                // Without focus the change came from code, so no tip is shown and no clamping
                // happens.
                if (!et_input_num.hasFocus())
                    return;
                try {
                    // The upper bound is the smaller of top_limit and the market limit. Example:
                    // top_limit "5000", market limit 3000, buy unit 500. Typing 4000 sets the
                    // field to 3000 and shows the over-limit tip; that setText reruns this watcher
                    // with 3000, which passes. Typing 1200 keeps 1200 but shows the
                    // multiple-of-500 tip, since 1200 % 500 is 200. Any parse failure, such as an
                    // empty field, is ignored.
                    long maxMarketNum = Math.min(Long.parseLong(applyBean.getTopLimit()), NewStockUtils.getMarketLimit(applyBean.getSacType(), limitMap));
                    long inputNum = Long.parseLong(s.toString());
                    if (inputNum <= 0) {
                        showNumOverTip(outerFragment().getActivity(), "申购数为0，将不提交申购委托", et_input_num);
                        return;
                    }
                    if (inputNum > maxMarketNum) {
                        et_input_num.setText(String.valueOf(maxMarketNum));
                        et_input_num.setSelection(et_input_num.getText().length());
                        showNumOverTip(outerFragment().getActivity(), "已超出您的可申购上限", et_input_num);
                    } else if (applyBean.getBuyUnit() != 0 && inputNum % applyBean.getBuyUnit() != 0) {
                        showNumOverTip(outerFragment().getActivity(), "请输入" + applyBean.getBuyUnit() + "的整倍数", et_input_num);
                    }
                } catch (Exception e) {
                }
            }
        };

        public ResultViewHolder(View itemView, RecycleBaseAdapter<PreApplyBean> listAdapter) {
            super(itemView, listAdapter);

            marketTypeIv = (ImageView)findView(R.id.iv_stock_type);
            dateLayout = (LinearLayout)findView(R.id.ll_date_layout);
            timeText = (TextView)findView(R.id.tv_time);
            selectImg = (ImageView)findView(R.id.img_select_item);
            stockNameCodeText = (TextView)findView(R.id.tv_stock_name_code);
            stockPriceText = (TextView)findView(R.id.tv_stock_price);
            stockStatusText = (TextView)findView(R.id.tv_stock_status);
            applyedIcon = (ImageView) findView(R.id.iv_pre_apply_sign);
            dropDownImg = (ImageView)findView(R.id.iv_drop_down);
            rightsLayout = (LinearLayout)findView(R.id.ll_rights_layout);
            rightsTV = (TextView)findView(R.id.tv_info_instruction);
            cancelApply = (TextView)findView(R.id.tv_cancel_apply);
            cancelApplyLayout = (RelativeLayout)findView(R.id.rl_cancel_apply_layout);
            timeIntervalText = (TextView)findView(R.id.tv_apply_time_interval);
            highDivider = findView(R.id.ll_high_divider);
            divider = findView(R.id.view_divider);

            ll_input_num_container = (LinearLayout) findView(R.id.ll_input_num_container);
            img_add_num = (ImageView) findView(R.id.img_add_num);
            img_reduce_num = (ImageView) findView(R.id.img_reduce_num);
            et_input_num = (EditText) findView(R.id.et_input_num);
            txt_useful_num = (TextView) findView(R.id.txt_useful_num);
            txt_apply_num_introduce = (TextView) findView(R.id.txt_apply_num_introduce);

            SpannableString ss = new SpannableString("申购数 ：");
            // The image span covers the one character at index 3, the space after the
            // three-character label, so the tip icon sits between the label and the colon.
            ss.setSpan(new CenterAlignImageSpan(txt_apply_num_introduce.getContext(), R.drawable.imaster_uikit_tip_normal_svg, 12), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            txt_apply_num_introduce.setText(ss);
            // Tapping the label opens an explanation dialog that shows only its right button.
            txt_apply_num_introduce.setOnClickListener(v -> {
                IMasterCenterDialog CenterDialog = new IMasterCenterDialog(v.getContext());
                CenterDialog.setTitleTxt("申购数说明")
                        .setContentTxt(getResources().getString(R.string.new_pre_subscript_num_tip), Gravity.START)
                        .hideLeftBtn();
                CenterDialog.show();
            });

            // Any touch on a row hides the keyboard. If something in the list had focus, clearing
            // it fires the quantity field's focus listener, and returning true consumes this touch
            // so the same tap does not also open the detail page.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    DisplayUtil.hideKeyboard(v);
                    if (listView != null && listView.findFocus() != null) {
                        listView.findFocus().clearFocus();
                        return true;
                    }
                    return false;
                }
            });

            // Opens the detail screen with the bound bean's name, new-share code, apply code and
            // market; nothing happens before a bean is bound.
            itemView.setOnClickListener(v -> {
                if (applyBean == null)
                    return;
                Intent intent = new Intent(getActivity(), NewStockDetailActivity.class);
                intent.putExtra(NewStockDetailActivity.KEY_STK_NAME, applyBean.getStockName());
                intent.putExtra(NewStockDetailActivity.KEY_STK_CODE, applyBean.getStockNewCode());
                intent.putExtra(NewStockDetailActivity.KEY_APY_CODE, applyBean.getApplyCode());
                intent.putExtra(NewStockDetailActivity.KEY_STK_MARKET, applyBean.getMarket());
                startActivity(intent);
            });
        }

        private void showNumOverTip(Activity activity, String msg, View anchor) {
            // One tip popup per holder, created on first use and reused for later messages.
            if (numOverTip == null) {
                numOverTip = new PreNewNumOverTip(activity);
                numOverTip.setContentView();
            }
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Anchored at the horizontal centre and top edge of the anchor on screen. For an
            // anchor at x 100 with width 200, the tip is placed at x 200.
            numOverTip.updateLocation(msg, location[0] + (anchor.getMeasuredWidth() / 2), location[1]);
            numOverTip.showPop(anchor);
        }

        @Override
        protected void update(PreApplyBean applyBean, int position) {
            // Stored for inputWatcher; the parameter shadows this field in the rest of the method.
            this.applyBean = applyBean;

            //marketIcon
            int marketIconId = NewStockUtils.getMarketIconBySacType(applyBean.getSacType());
            // A non-positive id means the sac type has no icon, so the view is hidden rather than
            // left showing a recycled image.
            if (marketIconId > 0) {
                marketTypeIv.setVisibility(View.VISIBLE);
                marketTypeIv.setImageResource(marketIconId);
            } else {
                marketTypeIv.setVisibility(View.GONE);
            }
            String stockName = applyBean.getStockName();
            String applyCode = applyBean.getApplyCode();
            String stockInfo = stockName + " " + applyCode;
            stockNameCodeText.setText(stockInfo);
            String stockPrice = applyBean.getPublishPrice();
            stockPriceText.setText(stockPrice + "元");
            //时间和间隔
            String timeInterval = applyBean.getPreApplyDateInterval();
            timeIntervalText.setText(timeInterval);

            // In preList, only the first bean of each date group has this flag set, so the date
            // header appears once per group.
            if (applyBean.isDisplayDate()) {
                String timeStr = applyBean.getPreApplyTime();
                dateLayout.setVisibility(View.VISIBLE);
                timeText.setText(timeStr);
            } else {
                dateLayout.setVisibility(View.GONE);
            }

            // Permission 1 rows get a working checkbox that shows the bean's state. Other rows get
            // a disabled invalid icon and the server's error tip, and their code and tip are
            // logged.
            if (applyBean.getPermission() == 1) { //block or select
                if (applyBean.isSelected()) {
                    selectImg.setImageResource(R.drawable.customer_icon_on);
                } else {
                    selectImg.setImageResource(R.drawable.customer_icon_off);
                }
                selectImg.setEnabled(true);
                rightsLayout.setVisibility(View.GONE);
            } else {
                selectImg.setImageResource(R.drawable.customer_icon_invalid);
                selectImg.setEnabled(false);
                rightsLayout.setVisibility(View.VISIBLE);
                String tip = applyBean.getErrorTip();
                rightsTV.setText(tip);
                String newStockCode=applyBean.getStockNewCode();
                android.util.Log.e("new_stock", "stockCode="+newStockCode +";" + "tip="+tip);
            }
            // Set for every row, but a disabled icon delivers no clicks, so rows without
            // permission cannot toggle. Each tap flips the bean and moves selectedStockNum by one.
            selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //刷新选中的数量
                    if (applyBean.isSelected()) {
                        //更新 selectedStockNum
                        selectedStockNum--;
                        applyBean.setSelected(false);
                        selectImg.setImageResource(R.drawable.customer_icon_off);
                        updateButtonNum(selectedStockNum);
                    } else {
                        selectedStockNum++;
                        applyBean.setSelected(true);
                        selectImg.setImageResource(R.drawable.customer_icon_on);
                        updateButtonNum(selectedStockNum);
                    }

                    // The select-all icon and its tag follow whether the count equals the
                    // selectable total. Example: with 4 selectable rows and one unticked, the
                    // count is 3, so the icon turns off.
                    if (selectedStockNum == allSelectedStockNum) {
                        NewStockPreApplyFragment.this.selectImg.setTag(true);
                        NewStockPreApplyFragment.this.selectImg.setImageResource(R.drawable.customer_icon_on);
                    } else {
                        NewStockPreApplyFragment.this.selectImg.setTag(false);
                        NewStockPreApplyFragment.this.selectImg.setImageResource(R.drawable.customer_icon_off);
                    }
                }
            });

            //status
            int status = applyBean.getPreStatus();
            // Status 1 marks an existing reservation: the reserved sign and the expand arrow show,
            // and the checkbox turns INVISIBLE, keeping its space so the row text stays aligned.
            if (status == 1) {
                applyedIcon.setVisibility(View.VISIBLE);
                selectImg.setVisibility(View.INVISIBLE);
                dropDownImg.setVisibility(View.VISIBLE);
            } else {
                applyedIcon.setVisibility(View.GONE);
                selectImg.setVisibility(View.VISIBLE);
                dropDownImg.setVisibility(View.GONE);
            }

            //是否显示高的分割线
            if (applyBean.isDateListEnd()) {
                // The last bean of a date group gets the tall divider that separates groups.
                highDivider.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
            } else {
                highDivider.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            }

            if (status == 1) {
                stockStatusText.setCompoundDrawables(null, null, null, null);
                stockStatusText.setEnabled(false);
                // A reserved order quantity of 0 is shown with the full-amount label, otherwise as
                // the count with a shares suffix; for example, 1000 shows "1000股".
                long orderQty = applyBean.getOrderqty();
                if (orderQty == 0) {
                    stockStatusText.setText("满额申购");
                } else {
                    stockStatusText.setText(applyBean.getOrderqty() + "股");
                }
            } else {
                // setCompoundDrawables uses the drawable's bounds as they are, so bounds of 7 by 4
                // dp are set first; without them the arrow would not show.
                Drawable dw = getResources().getDrawable(R.drawable.icon_red_down_arrow);
                dw.setBounds(0, 0, PxDpUtils.dip2px(stockStatusText.getContext(), 7), PxDpUtils.dip2px(stockStatusText.getContext(), 4));
                stockStatusText.setCompoundDrawables(null, null, dw, null);
                stockStatusText.setEnabled(true);
                // Full-amount mode hides the quantity input and detaches the watcher so the hidden
                // field produces no tips.
                if (applyBean.isNumSelectFull()) {//申购选择满额
                    stockStatusText.setText("满额申购");
                    ll_input_num_container.setVisibility(View.GONE);
                    et_input_num.removeTextChangedListener(inputWatcher);
                } else {
                    stockStatusText.setText("手动");
                    ll_input_num_container.setVisibility(View.VISIBLE);
                    // The available amount is the smaller of the market limit and top_limit, left
                    // at 0 if parsing fails. Example: a market limit of 10000 and top_limit "6500"
                    // show "可申购6500股" and fill an empty input with 6500.
                    long min = 0;
                    try {
                        min = Math.min(NewStockUtils.getMarketLimit(applyBean.getSacType(), limitMap), Long.parseLong(applyBean.getTopLimit()));
                    } catch (Exception e) {}
                    txt_useful_num.setText("可申购" + min + "股");
                    // A quantity already in the bean is restored on rebind. Otherwise the
                    // available amount is used and written back, so the bean holds a value for
                    // getValidList.
                    if (!TextUtils.isEmpty(applyBean.getInputNum())) {
                        et_input_num.setText(applyBean.getInputNum());
                    } else {
                        et_input_num.setText(String.valueOf(min));
                        applyBean.setInputNum(String.valueOf(min));
                    }
                    // Adds one buy unit to the current text, and does nothing when the unit is 0
                    // or the text is not a number. The upper bound is checked by inputWatcher,
                    // which acts only while the field has focus.
                    img_add_num.setOnClickListener(v ->{
                        if (applyBean.getBuyUnit() == 0)
                            return;
                        try {
                            long num = Long.parseLong(et_input_num.getText().toString());
                            num += applyBean.getBuyUnit();
                            et_input_num.setText(String.valueOf(num));
                            et_input_num.setSelection(et_input_num.getText().length());
                        } catch (Exception e) {}
                    });
                    img_reduce_num.setOnClickListener(v ->{
                        if (applyBean.getBuyUnit() == 0)
                            return;
                        try {
                            long num = Long.parseLong(et_input_num.getText().toString());
                            num -= applyBean.getBuyUnit();
                            // Steps that would go negative are dropped. With unit 500 and field
                            // 300, 300 − 500 is −200, so the field stays at 300.
                            if (num >= 0) {
                                et_input_num.setText(String.valueOf(num));
                                et_input_num.setSelection(et_input_num.getText().length());
                            }
                        } catch (Exception e) {}
                    });
                    et_input_num.addTextChangedListener(inputWatcher);
                    // On losing focus, raises the quantity to the lower bound, the smaller of the
                    // market limit and minqty. Example: minqty "500" and market limit 3000 turn an
                    // input of 200 into 500, and an empty field also becomes 500. If minqty or the
                    // field cannot be parsed, only an empty field is filled, with "0".
                    et_input_num.setOnFocusChangeListener((v, hasFocus) ->{
                        if (hasFocus)
                            return;
                        try {
                            long min1 = Math.min(NewStockUtils.getMarketLimit(applyBean.getSacType(), limitMap), Long.parseLong(applyBean.getDownLimit()));
                            if (TextUtils.isEmpty(et_input_num.getText())) {
                                et_input_num.setText(String.valueOf(min1));
                                applyBean.setInputNum(String.valueOf(min1));
                            } else {
                                long userInput = Long.parseLong(et_input_num.getText().toString());
                                if (userInput < min1) {
                                    et_input_num.setText(String.valueOf(min1));
                                    applyBean.setInputNum(String.valueOf(min1));
                                }
                            }
                        } catch (Exception e) {
                            if (TextUtils.isEmpty(et_input_num.getText())) {
                                et_input_num.setText("0");
                                applyBean.setInputNum("0");
                            }
                        }
                    });
                }
                // Opens the full/manual chooser next to the status text. The choice is stored in
                // the bean and this row is rebound at once, switching between the status label and
                // the input.
                stockStatusText.setOnClickListener(v ->{
                    if (getActivity() == null) {
                        return;
                    }
                    if (numSelectPop == null) {
                        numSelectPop = new PreNewNumSelectPop(getActivity());
                        numSelectPop.setContentView();
                    }
                    int[] location = new int[2];
                    stockStatusText.getLocationOnScreen(location);
                    // When less than 150 dp remain below the text, the popup is placed above it at
                    // its top edge (the true flag); otherwise it goes below its bottom edge.
                    if ((ScreenUtils.getScreenHeight(getActivity()) - location[1]) < ScreenUtils.dpToPx(getActivity(), 150f)) {
                        numSelectPop.updateLocation(location[0] + stockStatusText.getMeasuredWidth(), location[1], true);
                    } else {
                        numSelectPop.updateLocation(location[0] + stockStatusText.getMeasuredWidth(), location[1] + stockStatusText.getMeasuredHeight(), false);
                    }
                    numSelectPop.showPop(stockStatusText, applyBean.isNumSelectFull());
                    numSelectPop.setSelectFullCallback(isFull -> {
                        applyBean.setNumSelectFull(isFull);
                        update(applyBean, position);//刷新
                        return null;
                    });
                });
            }

            //撤销预约展示
            if (applyBean.isDropDown()) {//展开
                // The expand flag lives in the bean, so an expanded row stays expanded after its
                // view is recycled; the arrow shows the direction of the next tap.
                cancelApplyLayout.setVisibility(View.VISIBLE);
                dropDownImg.setImageResource(R.drawable.arrow_list_up);
            } else { //非展开
                cancelApplyLayout.setVisibility(View.GONE);
                dropDownImg.setImageResource(R.drawable.arrow_list_down);
            }

            dropDownImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyBean.setDropDown(!applyBean.isDropDown());
                    // Rebinding the list redraws this row with the new flag.
                    listAdapter.notifyDataSetChanged();
                }
            });

            cancelApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String stkCode = applyBean.getApplyCode();
                    // The HTML message shows the stock name and apply code in one colour and the
                    // question in another.
                    String tipMessage = "<html><font color='#007dff'>" + applyBean.getStockName() + " " + stkCode + "</font>\n"
                            + "<font color='#3d444d'>" + "是否确定此操作？" + "</font></html>";
                    SpecialConfirmDialog dialog = new SpecialConfirmDialog(getActivity());
                    dialog.setMessageContent(tipMessage, 0);
                    dialog.setDialogTitle("取消预约");
                    dialog.setAlertButton("取消", "确定");
                    dialog.setDialogCallback(new SpecialConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onLeftButtonClick() {
                            dialog.cancel();
                        }

                        @Override
                        public void onRightButtonClick() {
                            // Only the right button sends the cancel, using the apply code
                            // captured when the dialog was built; a successful cancel reloads the
                            // list.
                            dialog.cancel();
                            cancelPreRequest(stkCode);
                        }

                        @Override
                        public void onButtonClick() {

                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    dialog.setCloseImg(true);
                    // Back and outside touches do not close the dialog, so it closes through its
                    // buttons or its close image.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });

            //选中的所有的情况
            if (selectedStockNum == allSelectedStockNum) {
                // Repeated on each bind so the select-all icon matches the counters after reloads
                // and select-all changes.
                NewStockPreApplyFragment.this.selectImg.setTag(true);
                NewStockPreApplyFragment.this.selectImg.setImageResource(R.drawable.customer_icon_on);
            } else {
                NewStockPreApplyFragment.this.selectImg.setTag(false);
                NewStockPreApplyFragment.this.selectImg.setImageResource(R.drawable.customer_icon_off);
            }
        }

        /**
         * Gives the watcher the outer fragment, whose activity hosts the tip popup.
         */
        final NewStockPreApplyFragment outerFragment() {
            return NewStockPreApplyFragment.this;
        }
    }

    private void updateButtonNum(int selectedStockNum) {
        // Zero or fewer selections dim the submit area with a 70% white foreground and make the
        // button unclickable; any positive count clears the overlay. The label shows the count
        // either way, for example "(3)".
        if (selectedStockNum <= 0) {
            ColorDrawable white70Percent = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
            preApplyFrame.setForeground(white70Percent);
            preApplyBtn.setText("立即预约" + "(" + selectedStockNum + ")");
            preApplyBtn.setClickable(false);
        } else {
            ColorDrawable transparent = new ColorDrawable(getResources().getColor(R.color.transparent));
            preApplyFrame.setForeground(transparent);
            preApplyBtn.setText("立即预约" + "(" + selectedStockNum + ")");
            preApplyBtn.setClickable(true);
        }
    }

    /**
     * Fetches upcoming issues and rebuilds preList. "data" carries the title counts, a "limit"
     * object of market limits, and a "soon" array. Each element of "soon" is an object whose first
     * key is a date, mapped to the array of stocks for that date.
     */
    private void queryList() {
        String url = NetUtils.getBaseUrl() + "newshare/soonsharelist";
        JSONObject jsonObject = new JSONObject();
        try {
            // The request type is fixed to "stock_kcb_cdr".
            jsonObject.put("type", "stock_kcb_cdr");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtil.addLoanAgreementParam(jsonObject);
        NetUtils.addNewStockParmas(jsonObject, getActivity());
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String message, JSONObject response) {
                // No UI work is done once isAlive() reports false.
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                if (errorNo == 0 && response != null) {
                    JSONObject dataJson = response.optJSONObject("data");
                    if (dataJson != null) {
                        //title
                        String newShareCount = dataJson.optString("newshare_count");
                        String notSunscribleCount = dataJson.optString("notsubscribe_count");
                        updateTitleUI(newShareCount, notSunscribleCount);
                        //limit info
                        JSONObject limit = dataJson.optJSONObject("limit");
                        // optLong returns 0 for a missing key, so an absent market is stored with
                        // a limit of 0.
                        if (limit != null) {
                            limitMap.put("SH", limit.optLong("SH"));
                            limitMap.put("SZ", limit.optLong("SZ"));
                            limitMap.put("SH_KCB", limit.optLong("SH_KCB"));
                        }

                        JSONArray dataArray = dataJson.optJSONArray("soon");
                        if (dataArray != null && dataArray.length() > 0) {
                            // Counters and the list are reset only when "soon" has entries; an
                            // empty or missing array leaves the previous rows and counts on
                            // screen.
                            allSelectedStockNum = 0;
                            selectedStockNum = 0;
                            preList = new ArrayList<>();
                            //get data
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject jsonData = dataArray.optJSONObject(i);
                                if (jsonData == null) {
                                    continue;
                                }
                                //获取日期元素对象
                                String displayDate = jsonData.keys().next();
                                //add displayDate
                                if (displayDate == null) {
                                    continue;
                                }
                                // The date-carrying bean is created before its array is checked,
                                // so a date with no stocks adds no row.
                                PreApplyBean applyBean = new PreApplyBean();
                                applyBean.setPreApplyTime(displayDate);
                                applyBean.setDisplayDate(true);
                                // The stocks for a date sit under the date key itself.
                                JSONArray array = jsonData.optJSONArray(displayDate);
                                if (array == null || array.length() <= 0) {
                                    continue;
                                }
                                for (int k = 0; k < array.length(); k++) {
                                    JSONObject jData = array.optJSONObject(k);
                                    if (jData == null) {
                                        continue;
                                    }
                                    //是否需要显示日期
                                    if (k <= 0) {
                                        // The first stock of a date fills the date-carrying bean;
                                        // later stocks become child beans without a date header.
                                        applyBean.setStockNewCode(jData.optString("stock_code"));
                                        applyBean.setMarket(jData.optString("market"));
                                        int substatus = jData.optInt("is_subscribe");
                                        int permission = jData.optInt("permission");
                                        applyBean.setPermission(permission);
                                        // Only permission 1 with an is_subscribe other than 1
                                        // counts toward the selectable total, so reserved and
                                        // restricted stocks are left out.
                                        if (1 == permission && substatus != 1) {
                                            allSelectedStockNum++;
                                            Logger.info("allSelectedStockNum:" + allSelectedStockNum + ":" + jData.optString("stkname"));
                                        }
                                        applyBean.setErrorTip(jData.optString("errorTip"));
                                        applyBean.setPreStatus(substatus);
                                        applyBean.setStockName(jData.optString("stkname"));
                                        applyBean.setApplyCode(jData.optString("stkcode"));
                                        applyBean.setPublishPrice(jData.optString("fixprice"));
                                        applyBean.setPreApplyDate(jData.optString("issuedate"));
                                        applyBean.setPreApplyDateInterval(jData.optString("ipotime"));
                                        applyBean.setSacType(jData.optString("sac_type", ""));
                                        applyBean.setStkType(jData.optString("stktype", ""));
                                        applyBean.setTopLimit(jData.optString("top_limit"));
                                        applyBean.setDownLimit(jData.optString("minqty"));
                                        applyBean.setBuyUnit(jData.optInt("buy_unit"));
                                        applyBean.setOrderqty(jData.optLong("orderqty"));
                                        // Marks the last stock in the date's array; with 3 stocks,
                                        // k = 2 is the group end.
                                        if (k == array.length() - 1) {
                                            applyBean.setDateListEnd(true);
                                        } else {
                                            applyBean.setDateListEnd(false);
                                        }
                                        // Every row starts ticked, restricted and reserved ones
                                        // included; getValidList filters those out at submit time.
                                        applyBean.setSelected(true);//默认选中
                                        preList.add(applyBean);
                                    } else {
                                        PreApplyBean childBean = new PreApplyBean();
                                        childBean.setStockNewCode(jData.optString("stock_code"));
                                        childBean.setMarket(jData.optString("market"));
                                        int permission = jData.optInt("permission");
                                        childBean.setPermission(permission);
                                        childBean.setErrorTip(jData.optString("errorTip"));
                                        int substatus = jData.optInt("is_subscribe");
                                        if (1 == permission && substatus != 1) {
                                            allSelectedStockNum++;
                                            Logger.info("allSelectedStockNum:" + allSelectedStockNum + ":" + jData.optString("stkname"));
                                        }
                                        childBean.setPreStatus(substatus);
                                        childBean.setStockName(jData.optString("stkname"));
                                        childBean.setApplyCode(jData.optString("stkcode")); //申购代码
                                        childBean.setPublishPrice(jData.optString("fixprice")); //发行价
                                        childBean.setPreApplyDate(jData.optString("issuedate"));//申购日期
                                        childBean.setSacType(jData.optString("sac_type", ""));
                                        childBean.setStkType(jData.optString("stktype", ""));
                                        childBean.setTopLimit(jData.optString("top_limit"));
                                        childBean.setDownLimit(jData.optString("minqty"));
                                        childBean.setPreApplyDateInterval(jData.optString("ipotime"));//申购的时间间隔
                                        childBean.setBuyUnit(jData.optInt("buy_unit"));
                                        childBean.setOrderqty(jData.optLong("orderqty"));
                                        childBean.setDisplayDate(false);

                                        if (k == array.length() - 1) {
                                            childBean.setDateListEnd(true);
                                        } else {
                                            childBean.setDateListEnd(false);
                                        }
                                        childBean.setSelected(true);// 默认选中
                                        preList.add(childBean);
                                    }
                                }
                            }
                            //列表更新
                            if (preList != null && preList.size() > 0) {
                                // The button count starts equal to the selectable total, matching
                                // the default ticks.
                                listAdapter.setDataList(preList);
                                listAdapter.notifyDataSetChanged();
                                selectedStockNum = allSelectedStockNum;
                                updateButtonNum(selectedStockNum);
                            }
                        }
                    }

                } else if (StringUtils.isNotEmpty(message)) {
                    UIUtil.showToastDialog(getActivity(), message);
                }
            }

            @Override
            public void onRequestFail(String errorMessage) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
            }
        });
    }

    /**
     * Sends the apply code to the unsubscribe endpoint. On success the list is reloaded to show
     * the new status; a server error comes back as a toast.
     */
    private void cancelPreRequest(String Code) {
        showLoadingDialog();

        String url = NetUtils.getBaseUrl() + "newshare/unsubscribe";
        JSONObject jsonObject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonObject);
        NetUtils.addNewStockParmas(jsonObject, getActivity());
        try {
            jsonObject.put("stkcode", Code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String message, JSONObject response) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                if (errorNo == 0) {
                    //cancel pre request suc
                    queryList();
                } else if (StringUtils.isNotEmpty(message)) {
                    UIUtil.showToastDialog(getActivity(), message);
                }
            }

            @Override
            public void onRequestFail(String errorMessage) {
                if (isAlive()) {
                    dismissLoadingDialog();
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
            }


        });
    }

    /**
     * Loads the appointment times. Each "data" element is an hour entry with "hour", "hourstr" and
     * a "timedata" array whose entries have "time", "timestr" and "timeshow". The codes are stored
     * for the request, "hourstr" and "timestr" fill the wheels, and "timeshow" is the label under
     * the set-time row.
     */
    private void requestTimeInterval() {
        //预约时间间隔请求
        String url = NetUtils.getBaseUrl() + "newshare/getordertime";
        JSONObject jsonObject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonObject);
        NetUtils.addNewStockParmas(jsonObject, getActivity());
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String message, JSONObject response) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                if (errorNo == 0 && response != null) {
                    JSONArray dataArray = response.optJSONArray("data");
                    if (dataArray != null && dataArray.length() > 0) {
                        // Both are rebuilt only when "data" is non-empty, so an empty answer keeps
                        // the previous options.
                        timeList = new ArrayList<>();
                        hourArrayGroup = new String[dataArray.length()];
                        TimeSubBean timeSubBean = null;
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject object = dataArray.optJSONObject(i);
                            if (object != null) {
                                //初始化每天的总时间数
                                TimeIntervalBean intervalBean = new TimeIntervalBean();
                                intervalBean.setHourCode(object.optString("hour"));
                                String hourStr = object.optString("hourstr");
                                intervalBean.setHourContent(hourStr);
                                // The wheel label comes from hourstr; the hour code stays in the
                                // bean for getDisplayTime and requestPreList.
                                hourArrayGroup[i] = hourStr;

                                JSONArray subDataArray = object.optJSONArray("timedata");
                                if (subDataArray != null && subDataArray.length() > 0) {
                                    //每天的时间点
                                    ArrayList<TimeSubBean> subIntervalTimes = new ArrayList<>();
                                     //默认初始化第一天的时间列表
                                    if (i == 0) {
                                        // The first hour's minute labels prefill minuteArrayGroup,
                                        // which the picker shows when it first opens.
                                        minuteArrayGroup = new String[subDataArray.length()];
                                    }
                                    for (int j = 0; j < subDataArray.length(); j++) {
                                        JSONObject subObject = subDataArray.optJSONObject(j);
                                        if (subObject != null) {
                                            timeSubBean = new TimeSubBean();
                                            timeSubBean.setMinuteCode(subObject.optString("time"));
                                            String timeStr = subObject.optString("timestr");
                                            timeSubBean.setMinuteContent(timeStr);
                                            String timeShow = subObject.optString("timeshow");
                                            if (i == 0) {
                                                minuteArrayGroup[j] = timeStr;
                                                // The first time of the first hour is the default
                                                // appointment: its label is shown, and its hour and
                                                // time codes become hourCode and timeCode.
                                                if (j == 0) {
                                                    setTimeText.setText(timeShow);
                                                    hourCode = intervalBean.getHourCode();
                                                    timeCode = timeSubBean.getMinuteCode();
                                                }
                                            }
                                            timeSubBean.setIntervalContent(timeShow);
                                            subIntervalTimes.add(timeSubBean);
                                        }
                                    }
                                    intervalBean.setSubBeanList(subIntervalTimes);
                                }
                                timeList.add(intervalBean);
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestFail(String errorMessage) {
                if (isAlive()) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Colours the title by fixed character offsets, assuming the formatted string puts totalCount
     * at index 6 and percentStr 7 characters after it. Example: totalCount "12" and percentStr "3"
     * give gray_3 over 0–4, gray_9 over 4–6, blue over 6–8, gray_9 over 8–15, red over 15–16 and
     * gray_9 over 16–18.
     */
    private void updateTitleUI(String totalCount, String percentStr) {
        String textStr = getString(R.string.new_stock_pre_soon_title, totalCount, percentStr);
        SpannableString spannableString = new SpannableString(textStr);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 6, 6 + totalCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 6 + totalCount.length(), 13 + totalCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 13 + totalCount.length(), 13 + totalCount.length() + percentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 13 + totalCount.length() + percentStr.length(), 15 + totalCount.length() + percentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pre_apply://申购列表
                // Clearing focus first runs the focused quantity field's focus listener, so its
                // lower bound is applied before getValidList reads the beans.
                if (listView != null && listView.findFocus() != null) {
                    listView.findFocus().clearFocus();
                }

                if (getActivity() == null) {
                    return;
                }
                // With nothing valid the tap does nothing. Otherwise the tip dialog's confirm
                // leads to showProtocolAlert with this list.
                ArrayList<PreApplyBean> subscribles = getValidList();
                if (subscribles.size() <= 0) {
                    return;
                }

                StockBondDialogUtil.showPreSubscriptTipDialog(getActivity(), view -> {
                    showProtocolAlert(subscribles);
                });

                break;
            case R.id.ll_apply_record_layout://申购记录
                Intent intent = new Intent(getActivity(), NewStockPreApplyRecordActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_preapply_set_time: //预约时间
                // The picker opens only after time options have loaded. It hides the bottom bar,
                // rebuilds both wheel adapters and restores the saved positions.
                if (popLayout.getVisibility() != View.VISIBLE) {
                    if (hourArrayGroup != null && minuteArrayGroup != null && hourArrayGroup[0] != null && minuteArrayGroup[0] != null) {
                        popLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                        NumNumericAdapter hourAdapter = new NumNumericAdapter(getActivity(), hourArrayGroup);
                        hourWV.setViewAdapter(hourAdapter);
                        hourWV.setCurrentItem(currentHourItem);
                        hourWV.addChangingListener(hourListener);

                        NumNumericAdapter minuteAdapter = new NumNumericAdapter(getActivity(), minuteArrayGroup);
                        minuteWV.setViewAdapter(minuteAdapter);
                        minuteWV.setCurrentItem(currentMinuteItem);
                    }
                }

                break;
            case R.id.ll_select_layout: //全选
                // A null or false tag means this tap selects all; selectAllOptions then updates
                // the beans and the counter.
                if (selectImg.getTag() != null && (boolean) selectImg.getTag()) {
                    selectImg.setTag(false);
                    selectImg.setImageResource(R.drawable.customer_icon_off);
                    selectAllOptions(false);
                } else {
                    selectImg.setTag(true);
                    selectImg.setImageResource(R.drawable.customer_icon_on);
                    selectAllOptions(true);
                }
                break;
            // Cancel only swaps the bars back and does not save the wheel positions.
            case R.id.tv_cancel:
                bottomLayout.setVisibility(View.VISIBLE);
                popLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_submit:
                bottomLayout.setVisibility(View.VISIBLE);
                popLayout.setVisibility(View.GONE);
                // Submit saves the wheel positions and refreshes hourCode, timeCode and the time
                // label.
                getDisplayTime();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the protocols needed for the new-share scenario, then shows a confirmation dialog
     * listing the chosen beans; confirming there submits them and signs the protocols.
     */
    private void showProtocolAlert(final List<PreApplyBean> subscribles){
        String url = NetUtils.getBaseUrl() + "openauth/get-sign-protocols";
        JSONObject jsonObject = new JSONObject();
        NetUtils.addToken(jsonObject, getActivity());
        NetUtils.addNewStockParmas(jsonObject, getActivity());
        // The body carries asset_prop 0, the preference value stored under
        // "login_capital_password", and the scenario "new_share_subscribe".
        try {
            jsonObject.put("asset_prop", 0);
            jsonObject.put("trdpwd", PreferencesUtils.getString(getActivity(), "login_capital_password"));
            jsonObject.put("scenario", "new_share_subscribe");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoadingDialog();
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String message, JSONObject response) {
                dismissLoadingDialog();
                // A nonzero errorNo shows the server message and stops, so no dialog opens.
                if (errorNo != 0) {
                    UIUtil.showToastDialog(getActivity(), message);
                    return;
                }

                try {
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    // If the bean constructor throws, the error is printed and no dialog is shown.
                    StockPreApplyProtocolBean protocolBean = new StockPreApplyProtocolBean(response);
                    showAlertDialog(protocolBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFail(String errorMessage) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), errorMessage);
            }

            // Sends each protocol identifier in a "protocols" array. The outcome is only logged,
            // and the submission has already been sent by the time this runs.
            private void signProtocol(StockPreApplyProtocolBean protocolBean){
                String url = NetUtils.getBaseUrl() + "openauth/sign-protocols";
                JSONObject jsonObject = new JSONObject();
                NetUtils.addToken(jsonObject, getActivity());
                NetUtils.addNewStockParmas(jsonObject, getActivity());
                try {
                    jsonObject.put("asset_prop", 0);
                    jsonObject.put("trdpwd", PreferencesUtils.getString(getActivity(), "login_capital_password"));
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < protocolBean.getProtocols().size(); i++) {
                        jsonArray.put(protocolBean.getProtocols().get(i).getProtocol());
                    }
                    jsonObject.put("protocols", jsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int errorNo, String errorMessage, JSONObject response) {
                        Log.i("sign Protocol : " + errorMessage);
                    }

                    @Override
                    public void onRequestFail(String errorMessage) {
                        Log.e("sign Protocol : " + errorMessage);
                    }
                });
            }

            private void showAlertDialog(final StockPreApplyProtocolBean protocolBean) {
                dialog = DialogUtil.createStockPreAlertDialog(getContext(), new StockPreAlertDialog.DialogCallback() {
                    @Override
                    public void onLeftButtonClick() {
                    }

                    @Override
                    public void onRightButtonClick() {
                        // When the box is unticked and the bean lists protocol names, a toast
                        // names each one in 《》 and the dialog stays open; names A and B give
                        // "请阅读并同意《A》《B》". With no names the check is skipped.
                        if (!dialog.isProtocolChecked()) {
                            if (protocolBean != null && protocolBean.getProtocolNames().size() > 0) {
                                StringBuilder sb = new StringBuilder("请阅读并同意");
                                for (int i = 0; i < protocolBean.getProtocolNames().size(); i++) {
                                    sb.append("《").append(protocolBean.getProtocolNames().get(i)).append("》");
                                }
                                UIUtil.showToastDialog(getActivity(), sb.toString());
                                return;
                            }

                        }
                        // The selection is submitted first and the protocols are signed next,
                        // without waiting between the two requests.
                        dialog.dismiss();
                        requestPreList(subscribles);
                        if (protocolBean != null) {
                            signProtocol(protocolBean);
                        }
                    }
                });
                // The dialog gets its own copy of the list.
                ArrayList<PreApplyBean> beanList = new ArrayList<>(subscribles);
                dialog.setDialogTitle("预约确认");
                dialog.setNeedShowPrice(true);
                dialog.setListViewData(beanList);
                // The confirm button shows the count, for example "确定(3)" for three beans.
                dialog.setAlertButton("取消", "确定" + "(" + subscribles.size() + ")");
                dialog.setProtocolVisible(true);
                if(protocolBean != null){
                    dialog.setProtocolName(protocolBean.getProtocolNames(), position -> {
                        // A tapped name opens the matching protocol page with noButton=1 in its
                        // query; a position past the list or an empty identifier is ignored.
                        if (position >= protocolBean.getProtocols().size() || TextUtils.isEmpty(protocolBean.getProtocols().get(position).getProtocol())) {
                            return;
                        }
                        WebViewActivity.startForAdequacy(
                                getContext(),
                                NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol="
                                        + protocolBean.getProtocols().get(position).getProtocol()
                                        + "&noButton=1", "", "", "");
                    });
                }
                dialog.show();
            }
        });
    }

    /**
     * request pre list
     */
    private void requestPreList(List<PreApplyBean> preApplyBeanList) {
        // Submits the given beans as a pre-subscription with the chosen appointment codes, and
        // opens the result screen when the server returns per-stock results.
        showLoadingDialog();

        String url = NetUtils.getBaseUrl() + "newshare/setsubscribe";
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (PreApplyBean bean : preApplyBeanList) {
                if (bean != null) {
                    JSONObject data = new JSONObject();
                    data.put("market", bean.getMarket());
                    data.put("stkcode", bean.getApplyCode());
                    data.put("stkname", bean.getStockName());
                    data.put("fixprice", bean.getPublishPrice());
                    data.put("top_limit", bean.getTopLimit());
                    data.put("minqty", bean.getDownLimit());
                    data.put("subscribe_data", bean.getPreApplyDate());
                    // Only manual mode with a non-empty input sends orderqty; full-amount beans
                    // send no quantity.
                    if (!bean.isNumSelectFull() && !TextUtils.isEmpty(bean.getInputNum())) {
                        data.put("orderqty", bean.getInputNum());
                    }
                    array.put(data);
                }
            }
            jsonObject.put("stklist", array);
            // hourCode and timeCode hold what the picker last saved, or the defaults from
            // requestTimeInterval.
            jsonObject.put("newhour", hourCode);
            jsonObject.put("newtime", timeCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        com.torvotra.capp.util.NetUtil.addLoanAgreementParam(jsonObject);
        NetUtils.addNewStockParmas(jsonObject, getActivity());
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errorNo, String message, JSONObject response) {
                dismissLoadingDialog();
                if (!isAlive()) {
                    return;
                }
                // Each result carries a name, a code, the reason text "str" and "status". The list
                // opens NewStockPreResultActivity and the page then reloads; an empty result array
                // does neither.
                if (errorNo == 0 && response != null) {
                    JSONArray resultArray = response.optJSONArray("data");
                    if (resultArray != null && resultArray.length() > 0) {
                        //预约 单独返回的结果，跳转一个新的页面
                        ArrayList<PreApplyBean> preApplyResultList = new ArrayList<>();
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject object = resultArray.optJSONObject(i);
                            if (object != null) {
                                PreApplyBean resultBean = new PreApplyBean();
                                resultBean.setStockName(object.optString("stkname"));
                                resultBean.setApplyCode(object.optString("stkcode"));
                                resultBean.setPreFailReason(object.optString("str"));
                                resultBean.setPreStatus(object.optInt("status"));
                                preApplyResultList.add(resultBean);
                            }
                        }

                        //预约有返回
                        NewStockPreResultActivity.open(getActivity(), preApplyResultList);
                        //刷新页面
                        queryList();
                    }
                } else if (StringUtils.isNotEmpty(message)) {
                    UIUtil.showToastDialog(getActivity(), message);
                }
            }

            @Override
            public void onRequestFail(String errorMessage) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
            }
        });
    }

    //预约时选中并且未预约的列表
    private ArrayList<PreApplyBean> getValidList() {
        // Collects what gets submitted: rows not already reserved, with permission 1, ticked, and
        // either in full-amount mode or with a quantity that parses to nonzero. Example: a
        // reserved row, a manual row with "0" and a ticked full-amount row give a list of one.
        ArrayList<PreApplyBean> tempList = new ArrayList<>();
        if (preList != null && preList.size() > 0) {
            for (int i = 0; i < preList.size(); i++) {
                PreApplyBean bean = preList.get(i);
                if (bean != null) {
                    if (1 != bean.getPreStatus() && bean.getPermission() == 1 && bean.isSelected()) {
                        if (!bean.isNumSelectFull()) {
                            long inputNum = 0;
                            try {
                                // Unparsable input leaves inputNum at 0, so the row is skipped
                                // like an explicit 0.
                                inputNum = Long.parseLong(bean.getInputNum());
                            } catch (Exception e) {}
                            if (inputNum == 0) {
                                continue;
                            }
                        }
                        tempList.add(bean);
                    }
                }
            }
        }
        return tempList;
    }

    //全选和非全选刷新
    private void selectAllOptions(boolean isSelectAll) {
        // Sets the flag on every bean, restricted and reserved ones included, but the counter
        // becomes allSelectedStockNum or 0, so it counts only selectable rows. An empty or null
        // list changes nothing here, though the caller has already flipped the icon.
        if (preList != null && preList.size() > 0) {
            for (int i = 0; i < preList.size(); i++) {
                PreApplyBean bean = preList.get(i);
                bean.setSelected(isSelectAll);
                preList.set(i, bean);
            }

            listAdapter.setDataList(preList);
            listAdapter.notifyDataSetChanged();

            if (isSelectAll) {
                selectedStockNum = allSelectedStockNum;
                updateButtonNum(selectedStockNum);
            } else {
                selectedStockNum = 0;
                updateButtonNum(selectedStockNum);
            }
        }
    }

    private void getDisplayTime(){
        // Saves the hour position and reads that hour's entry; a position past timeList leaves the
        // codes and the label as they were.
        currentHourItem = hourWV.getCurrentItem();
        if (timeList.size() > currentHourItem) {
            TimeIntervalBean timeInterval = timeList.get(currentHourItem);
            if (timeInterval == null) {
                return;
            }
            List<TimeSubBean> listBeans = timeInterval.getSubBeanList();
            hourCode = timeInterval.getHourCode();

            currentMinuteItem = minuteWV.getCurrentItem();
            // The minute position is checked against this hour's own list before its code and
            // display label are taken.
            if(timeInterval.getSubBeanList() != null && timeInterval.getSubBeanList().size() > currentMinuteItem){
                TimeSubBean subBean = timeInterval.getSubBeanList().get(currentMinuteItem);
                if (subBean != null) {
                    timeCode = subBean.getMinuteCode();
                    setTimeText.setText(subBean.getIntervalContent());
                }
            }
        }
    }
}
