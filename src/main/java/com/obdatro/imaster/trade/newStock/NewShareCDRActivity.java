/*
 * Shows today's depositary receipt (CDR) subscriptions and submits one batch purchase for the rows
 * the user has selected. Each resume re-queries the list, and the per-market quotas arrive in the
 * same reply; they are stored before the rows are parsed because each row's ceiling is clamped to
 * its market's quota. Selection and typed quantities live on the NewStockBean objects in
 * applyStockList. QueryViewHolder writes those values, and getValidList reads them back when the
 * one-key button is pressed. Submission first checks the "ns_lottery" protocol; if it is unsigned,
 * a sign page opens, and a WebProtocolSignOkEvent from EventBus resumes the submission.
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

public class NewShareCDRActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ListView stockListView;
    private FrameLayout selectFrame;
    private ImageView selectImg;
    private LinearLayout selectLayout;
    private LinearLayout operationLayout;
    private LinearLayout dataLayout;
    private LinearLayout emptyLayout;
    private FrameLayout onekeyFrame;
    private Button onekeyBtn;

    //深圳市场发行额度
    private long maxShenLimit;
    //沪市场股票发行额度
    private long maxHuLimit;
    private TextView limitText;
    //非交易时间显示
    private TextView remindText;
    /**
     * Row adapter; every row is bound through QueryViewHolder, which edits the beans held in
     * applyStockList.
     */
    private RecycleBaseAdapter<NewStockBean> collectListAdapter;
    //可申购列表
    private ArrayList<NewStockBean> applyStockList;
    /**
     * Held in a field so the confirm callback can dismiss the dialog it belongs to.
     */
    private StockAlertDialog dialog;
    /**
     * Number of rows currently selected among those that can be bought; it drives the count on the
     * one-key button and moves by one on each row toggle.
     */
    private int selectedStockNum;
    /**
     * Number of selectable rows counted when the list was parsed; select-all restores
     * selectedStockNum to this, and equality between the two lights the header select-all icon.
     */
    private int allSelectedStockNum;
    /**
     * Set by the scroll listener; while true, the quantity watcher ignores text changes so that
     * row rebinding during a scroll writes nothing into applyStockList.
     */
    private boolean isScrolling;
    /**
     * Digit cap for the quantity field; EditTextWatcher removes input once the text grows past 7
     * characters.
     */
    private int maxLength = 7;
    /**
     * At most one hint popup at a time; dismissPopup nulls it, so showPopUp builds a fresh window
     * on each call.
     */
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second registration, which EventBus would reject; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_cdr_stock_apply);
        registerTitleBack();
        setScreenTitle("存托凭证（CDR）");
        limitText = (TextView) findViewById(R.id.tv_today_limit);
        stockListView = (ListView) findViewById(R.id.list_stock_listview);
        selectFrame = (FrameLayout) findViewById(R.id.fl_select_item);
        selectImg = (ImageView) findViewById(R.id.img_select_item);
        //全选按钮默认为未选择状态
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
        // Only the view holder factory is overridden; binding happens in QueryViewHolder.update.
        collectListAdapter = new RecycleBaseAdapter<NewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(NewShareCDRActivity.this).inflate(R.layout.item_stock_apply, parent, false);
                return new QueryViewHolder(view, this);
            }
        };
        stockListView.setAdapter(collectListAdapter);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The footer carries the non-trading-hours reminder, which isInScopeTime shows or hides.
        View footerView = inflater.inflate(R.layout.footer_stock_apply, null);
        remindText = (TextView) footerView.findViewById(R.id.tv_new_stock_remind);
        stockListView.addFooterView(footerView);
        stockListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Touch scrolling also hides the keyboard, so a focused quantity field is not left
                // editing a row that is being recycled.
                switch (scrollState) {
                    // 当不滚动时
                    case SCROLL_STATE_IDLE:
                        isScrolling = false;
                        break;
                    // 当滚动时
                    case SCROLL_STATE_TOUCH_SCROLL:
                        DisplayUtil.hideKeyboard(stockListView);
                        isScrolling = true;
                        break;
                    // 当惯性滚动时
                    case SCROLL_STATE_FLING:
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
        // The activity's own checkProtocolStatus is the one that gates submission; this call is
        // handed to NewShareNet with false and its result is not used here.
        NewShareNet.checkProtocolStatus(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume refreshes quotas and purchase state after returning from the
        // detail, sign or result screens; it also resets all selections and typed quantities.
        queryCDRStockList();
    }

    //修改当日额度显示
    private void changeLimitUI(String text, String szLimit, String hLimit) {
        // The spans use fixed offsets: a 7-character grey prefix, then the red SZ value, 4 grey
        // characters, the red SH value, and 1 grey character. For example, with szLimit "2000" and
        // hLimit "500", red covers 7–11, grey 11–15, red 15–18 and grey 18–19. The
        // cdr_limit_content text must keep that shape or the spans will be misplaced.
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary));
        spannableString.setSpan(colorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_red));
        spannableString.setSpan(redSpan, 7, 7 + szLimit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greySpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary));
        spannableString.setSpan(greySpan, 7 + szLimit.length(), 7 + szLimit.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpanH = new ForegroundColorSpan(getResources().getColor(R.color.text_color_red));
        spannableString.setSpan(redSpanH, 7 + szLimit.length() + 4, 7 + szLimit.length() + 4 + hLimit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan lastSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary));
        spannableString.setSpan(lastSpan, 7 + szLimit.length() + 4 + hLimit.length(), 7 + szLimit.length() + 4 + hLimit.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        limitText.setText(spannableString);
    }

    //非交易时间替换变色
    private void changeTimeUI() {
        // The fixed offsets below colour character ranges of this resource string in alternating
        // grey and blue, so any change to its wording must be matched here.
        String content = getString(R.string.new_stock_apply_remind);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan grey1 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary));
        spannableString.setSpan(grey1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blue1 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue));
        spannableString.setSpan(blue1, 2, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan grey2 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary));
        spannableString.setSpan(grey2, 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blue2 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue));
        spannableString.setSpan(blue2, 10, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan grey3 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary));
        spannableString.setSpan(grey3, 15, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blue3 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue));
        spannableString.setSpan(blue3, 23, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan grey4 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary));
        spannableString.setSpan(grey4, 34, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        remindText.setText(spannableString);
    }

    /**
     * With flag 0 the text reads "可申购N份", otherwise "您已申购N份". The number is coloured blue between
     * grey text. For example, stockNum "120" with flag 0 gives grey 0–3, blue 3–6 and grey 6–7.
     */
    private SpannableString stockNumUI(int flag, String stockNum) {
        if (flag == 0) {
            String content = "可申购" + stockNum + "份";
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan grey1 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9));
            spannableString.setSpan(grey1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan blue1 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue));
            spannableString.setSpan(blue1, 3, 3 + stockNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan grey2 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9));
            spannableString.setSpan(grey2, 3 + stockNum.length(), 3 + stockNum.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        } else {
            String content = "您已申购" + stockNum + "份";
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan grey1 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9));
            spannableString.setSpan(grey1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan blue1 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue));
            spannableString.setSpan(blue1, 4, 4 + stockNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan grey2 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9));
            spannableString.setSpan(grey2, 4 + stockNum.length(), 4 + stockNum.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
    }

    //查询可申购的存托凭证
    private void queryCDRStockList() {
        // The loading dialog is dismissed in both callbacks.
        showLoadingDialog();
        String requestUrl = NetUtils.getBaseUrl() + "newshare/todaynewshare";
        JSONObject requestBody = new JSONObject();
        try {
            // The "cdr" type restricts the shared today-new-share endpoint to depositary receipts.
            requestBody.put("type", "cdr");
            NetUtil.addLoanAgreementParam(requestBody);
            NetUtils.addNewStockParmas(requestBody, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(requestUrl, requestBody, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                dismissLoadingDialog();
                if (code == 0 && data != null) {
                    JSONObject dataObject = data.optJSONObject("data");
                    if (dataObject != null) {
                        String szLimit = "";
                        String hLimit = "";
                        String applyTime = "";
                        JSONObject markeLimit = dataObject.optJSONObject("limit");
                        if (markeLimit != null) {
                            hLimit = markeLimit.optString("SH");
                            szLimit = markeLimit.optString("SZ");
                            applyTime = markeLimit.optString("time");
                            // Quotas are stored here, before the rows are parsed, because calLimit
                            // below reads maxHuLimit and maxShenLimit.
                            updateMarketLimit(szLimit, hLimit);
                        }
                        JSONArray applyStockArray = dataObject.optJSONArray("today_share");
                        if (applyStockArray != null && applyStockArray.length() > 0) {
                            // The reminder is evaluated only when there are rows; the empty branch
                            // hides it instead.
                            isInScopeTime(applyTime);
                            applyStockList = new ArrayList<NewStockBean>();
                            // Counting starts at the number of entries and is reduced by one for
                            // each row that cannot be bought. What remains is the initial
                            // selection count, since every bean starts selected.
                            selectedStockNum = applyStockArray.length();

                            for (int i = 0; i < applyStockArray.length(); i++) {
                                JSONObject stockObject = applyStockArray.optJSONObject(i);
                                if (stockObject != null) {
                                    NewStockBean newStockBean = new NewStockBean();
                                    newStockBean.setSelected(true);

                                    //是否有权限（0 未开通）
                                    String permission = stockObject.optString("geb_right");
                                    // Defaults to 1, so a missing or unparsable permission is
                                    // treated as granted; only an explicit 0 blocks the row.
                                    int rightValue = 1;
                                    try {
                                        rightValue = Integer.parseInt(permission);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    newStockBean.setPermission(rightValue);

                                    //已申购份数
                                    String stockNum = stockObject.optString("finished_number");
                                    // Defaults to 0 (not yet purchased) when the field is absent
                                    // or unparsable.
                                    int stockNumValue = 0;
                                    try {
                                        stockNumValue = Integer.parseInt(stockNum);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    newStockBean.setStockApplyNum(stockNumValue);

                                    String marketStock = stockObject.optString("market");
                                    newStockBean.setMarket(marketStock);
                                    newStockBean.setStockName(stockObject.optString("stkname"));
                                    newStockBean.setStockNewCode(stockObject.optString("stock_code"));
                                    newStockBean.setApplyCode(stockObject.optString("stkcode"));
                                    newStockBean.setPublishPrice(stockObject.optString("fixprice"));
                                    //每一笔的符合整数的数量
                                    String unitStr = stockObject.optString("buyunit");
                                    newStockBean.setStockUnit(unitStr);
                                    //计算最大额度（取申购上限与发行额度中的较小值）
                                    String topLimit = stockObject.optString("top_limit");
                                    // For example, market "1" with top_limit "5000" and an SH
                                    // quota of 3000 gives 3000. The same value becomes both the
                                    // row's ceiling and its prefilled quantity.
                                    long maxNum = calLimit(marketStock, topLimit);
                                    newStockBean.setTopLimit(String.valueOf(maxNum));
                                    newStockBean.setStockConfirmNum(maxNum);
                                    // The bean is added before the eligibility checks, so
                                    // ineligible rows are still listed and shown greyed out. The
                                    // continue statements only stop a row from being subtracted
                                    // twice.
                                    applyStockList.add(newStockBean);

                                    //没有权限的不可选
                                    if (rightValue == 0) {
                                        selectedStockNum = selectedStockNum - 1;
                                        continue;
                                    }

                                    //已申购过或可申购额度为0的不可选
                                    if (stockNumValue > 0) {
                                        selectedStockNum = selectedStockNum - 1;
                                        continue;
                                    } else if (maxNum == 0) {
                                        selectedStockNum = selectedStockNum - 1;
                                    }
                                }
                            }
                            allSelectedStockNum = selectedStockNum;
                            //初始默认选中的个数，应该是除去不可以申购的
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
                            // The server returned no rows: the button is disabled, the reminder
                            // hidden and the empty view shown.
                            updateUI(false);
                            remindText.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            dataLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A non-zero code or missing data disables the button and shows the server
                    // message, if there is one. The list views are left as they were.
                    updateUI(false);
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(NewShareCDRActivity.this, msg);
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                dismissLoadingDialog();
                updateUI(false);
                // On transport failure, the button is disabled and a generic network error is
                // shown.
                UIUtil.showToastDialog(NewShareCDRActivity.this, getString(R.string.network_server_error));
            }
        });
    }

    private void updateMarketLimit(String szLimit, String hLimit) {
        // Missing values display as "0". A non-numeric value still displays as received, while the
        // stored quota becomes 0, so every row in that market is capped to 0.
        if (StringUtils.isEmpty(szLimit)) {
            szLimit = "0";
        }
        if (StringUtils.isEmpty(hLimit)) {
            hLimit = "0";
        }
        try {
            maxShenLimit = Long.parseLong(szLimit);
        } catch (Exception e) {
            maxShenLimit = 0;
        }
        try {
            maxHuLimit = Long.parseLong(hLimit);
        } catch (Exception e) {
            maxHuLimit = 0;
        }
        // The resource takes the SZ value first and the SH value second, matching the span order
        // in changeLimitUI.
        String content = getString(R.string.cdr_limit_content, szLimit, hLimit);
        changeLimitUI(content, szLimit, hLimit);
    }

    //一键申购按钮是否可用
    private void updateUI(boolean ifHasValid) {
        // Disabled is shown by a translucent white foreground laid over the button frame, together
        // with turning off clicks; enabled clears the overlay.
        if (ifHasValid) {
            ColorDrawable frameColor = new ColorDrawable(getResources().getColor(R.color.transparent));
            onekeyFrame.setForeground(frameColor);
            onekeyBtn.setClickable(true);
        } else {
            ColorDrawable frameColor = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
            onekeyFrame.setForeground(frameColor);
            onekeyBtn.setClickable(false);
        }
    }

    //用最小的额度（发行额度，申购上限额度）
    private long calLimit(String market, String top) {
        // An empty or unparsable top limit counts as 0, which makes the row unpurchasable.
        long topNum = 0;
        try {
            if (StringUtils.isNotEmpty(top)) {
                topNum = Long.parseLong(top);
            }
        } catch (Exception e) {
            topNum = 0;
        }
        if ("1".equals(market)) {
            if (topNum <= maxHuLimit) {
                return topNum;
            } else {
                return maxHuLimit;
            }
        } else if ("0".equals(market)) {
            if (topNum <= maxShenLimit) {
                return topNum;
            } else {
                return maxShenLimit;
            }
        } else {
            // A market other than "0" or "1" is not clamped and keeps the raw top limit.
            return topNum;
        }
    }

    /**
     * The argument is the server's "time" string parsed as HH:mm:ss. Only the hour and minute are
     * compared. For example, "08:15:00" gives 495 minutes, which is below 570 (9:30), so the
     * reminder shows; 00:00 gives 0 and hides it.
     */
    private void isInScopeTime(String hours) {
        Date hourDate = DateUtil.StringToDate(hours, DateUtil.DateStyle.HH_MM_SS);
        Calendar cal = Calendar.getInstance();
        cal.setTime(hourDate);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        int allMins = hour * 60 + minutes;
        if (allMins > 0 && allMins < (9 * 60 + 30)) {
            remindText.setVisibility(View.VISIBLE);
            changeTimeUI();
        } else {
            remindText.setVisibility(View.GONE);
        }
    }

    private void updateApplyButton(int stockNum) {
        // Zero or a negative count both show "(0)" and disable the button.
        if (stockNum <= 0) {
            onekeyBtn.setText("一键申购(" + 0 + ")");
            updateUI(false);
        } else {
            onekeyBtn.setText("一键申购(" + stockNum + ")");
            updateUI(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_onekey_apply) {
            // An empty result means getValidList has already shown a toast explaining why, so
            // nothing more is done.
            final List<NewStockBean> validStockList = getValidList();
            if (validStockList.size() <= 0) {
                return;
            }
            dialog = DialogUtil.createStockAlertDialog(this, new StockAlertDialog.StockAlertDialogCallback() {
                @Override
                public void onRightButtonClick() {
                    //权限检查，检查成功后申购
                    dialog.dismiss();
                    // The confirm dialog is closed before the protocol check opens its own loading
                    // dialog.
                    checkProtocolStatus(validStockList);
                }

                @Override
                public void onLeftButtonClick() {
                    //不申购
                }
            });
            // The dialog lists exactly the beans that will be submitted, and its title carries
            // their count.
            dialog.setListViewData(validStockList);
            dialog.setDialogTitle("申购确认（" + validStockList.size() + "个）");
            dialog.setProtocolVisible(false);
            dialog.show();
        } else if (id == R.id.ll_select_layout) {
            // A missing tag counts as unselected, so the first tap selects all.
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

    //适当性校验
    private void checkProtocolStatus(final List<NewStockBean> validList) {
        showLoadingDialog();
        // Status "1" means signed, and the purchase goes ahead directly. Any other status opens
        // the sign page tagged with source "NewStockApplyHome", and onEvent waits for that tag.
        AdequacyManager.getInstance().isProtocolSigned(
                "ns_lottery",
                new AdequacyManager.CheckCallback<String>() {
                    @Override
                    public void onChecked(String status) {
                        dismissLoadingDialog();
                        if ("1".equals(status)) {
                            // The loading dialog was just dismissed, so false tells
                            // requestApplyList not to show another one.
                            requestApplyList(validList, false);
                        } else {
                            WebViewActivity.startForAdequacy(NewShareCDRActivity.this,
                                    NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol=ns_lottery",
                                    "", "", "NewStockApplyHome");
                        }
                    }
                });
    }

    /**
     * Called by EventBus after a protocol page reports success. For "ns_lottery" from this
     * screen's source, the current valid list is rebuilt and submitted, with a loading dialog. A
     * signed "ns_reserve" protocol is passed on to NewShareNet instead.
     */
    public void onEvent(WebProtocolSignOkEvent event) {
        String protocalName = event.protocolName;
        String source = event.newStockSource;
        if ("ns_lottery".equals(protocalName) && source.equals("NewStockApplyHome")) {
            List<NewStockBean> validList = getValidList();
            if (validList.size() > 0) {
                requestApplyList(validList, true);
            }
        } else if ("ns_reserve".equals(protocalName)) {
            NewShareNet.requestKeepCapital(this);
        }
    }

    /**
     * Any stock-update event triggers a full re-query, which replaces the list and resets
     * selections.
     */
    public void onEvent(NewStockUpdateEvent newStockUpdateEvent) {
        if (newStockUpdateEvent != null) {
            queryCDRStockList();
        }
    }

    //一键申购选中按钮
    private void selectAllOptions(boolean selectAll) {
        // Every bean is flagged, including ineligible ones. The count is restored from
        // allSelectedStockNum rather than from the list size, and getValidList skips ineligible
        // rows anyway.
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                NewStockBean stockBean = applyStockList.get(i);
                stockBean.setSelected(selectAll);
                applyStockList.set(i, stockBean);
            }
            collectListAdapter.setDataList(applyStockList);
            collectListAdapter.notifyDataSetChanged();
            if (selectAll) {
                selectedStockNum = allSelectedStockNum;
                updateApplyButton(selectedStockNum);
            } else {
                selectedStockNum = 0;
                updateApplyButton(0);
            }
        }
    }

    /**
     * Rows qualify only with permission other than 0, a ceiling above 0, no prior purchase, and
     * selection. Among those, the first row with an empty field (-2) or a quantity above its
     * ceiling aborts the whole check with a toast. Rows at 0 are skipped, and a toast is also
     * shown if nothing qualifies. For example, quantities 500 and 0 on two qualifying rows return
     * only the first.
     */
    private List<NewStockBean> getValidList() {
        List<NewStockBean> validStockList = new ArrayList<NewStockBean>();
        boolean ifEmpty = false;
        boolean ifOverLimit = false;
        // Starts true and is cleared by the first row with a positive quantity; it stays true when
        // no row qualifies.
        boolean ifZero = true;
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                NewStockBean stockBean = applyStockList.get(i);
                if (stockBean != null) {
                    int permission = stockBean.getPermission();
                    String marketStr = stockBean.getMarket();
                    // The top limit was stored as a decimal string built from calLimit's long
                    // result.
                    long canBuyNum = Long.parseLong(stockBean.getTopLimit());
                    long hasBuyNum = stockBean.getStockApplyNum();
                    //有权限
                    if (permission != 0) {
                        //有申购额度
                        if (canBuyNum > 0) {
                            //还没有申购过
                            if (hasBuyNum <= 0) {
                                //如果被选中，并且申购数量大于0才能提交
                                if (stockBean.isSelected()) {
                                    long buyNum = stockBean.getStockConfirmNum();
                                    // -2 is the marker the quantity watcher stores when the field
                                    // is cleared.
                                    if (buyNum == -2L) {
                                        //要提示不能申购的
                                        ifEmpty = true;
                                        break;

                                    } else if (buyNum > canBuyNum) {
                                        ifOverLimit = true;
                                        break;
                                    } else if (buyNum > 0) {
                                        validStockList.add(stockBean);
                                        ifZero = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (ifEmpty) {
            UIUtil.showToastDialog(this, "请输入申购数量");
            // Each failure returns a new empty list, so onClick returns without opening the
            // confirm dialog.
            return new ArrayList<NewStockBean>();
        }
        if (ifOverLimit) {
            UIUtil.showToastDialog(this, "已超过您的可申购数量");
            return new ArrayList<NewStockBean>();
        }
        if (ifZero) {
            UIUtil.showToastDialog(this, "申购数量不能为0");
            return new ArrayList<NewStockBean>();
        }
        return validStockList;
    }

    //申购方法
    private void requestApplyList(List<NewStockBean> applyList, boolean ifSignProtocol) {
        // On the path after signing, no loading dialog is open, so one is shown here; the
        // callbacks dismiss it on both paths.
        if (ifSignProtocol) {
            showLoadingDialog();
        }
        String requestUrl = NetUtils.getBaseUrl() + "newshare/applypurchase";
        JSONObject requestBody = new JSONObject();
        try {
            JSONArray stockArray = new JSONArray();
            for (NewStockBean newStock : applyList) {
                if (newStock != null) {
                    JSONObject stockObject = new JSONObject();
                    stockObject.put("market", newStock.getMarket());
                    stockObject.put("stkcode", newStock.getApplyCode());
                    stockObject.put("price", newStock.getPublishPrice());
                    // The quantity sent is the value last written by the plus/minus buttons or the
                    // watcher, or the prefilled ceiling.
                    stockObject.put("qty", newStock.getStockConfirmNum());
                    stockObject.put("stkname", newStock.getStockName());
                    stockArray.put(stockObject);
                }
            }
            requestBody.put("shares", stockArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These common parameters are added outside the try, after the shares array.
        NetUtil.addLoanAgreementParam(requestBody);
        NetUtils.addNewStockParmas(requestBody, this);
        QuotationApplication.doVolleyRequest(requestUrl, requestBody, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                dismissLoadingDialog();
                if (code == 0 && data != null) {
                    // The reply can carry refreshed quotas, which update the stored limits and the
                    // header text before the result screen opens.
                    JSONObject limitJson = data.optJSONObject("limit");
                    if (limitJson != null) {
                        String hLimit = limitJson.optString("SH");
                        String szLimit = limitJson.optString("SZ");
                        updateMarketLimit(szLimit, hLimit);
                    }
                    JSONArray returnArray = data.optJSONArray("data");
                    if (returnArray != null && returnArray.length() > 0) {
                        ArrayList<NewStockSubBean> returnList = new ArrayList<NewStockSubBean>();
                        for (int i = 0; i < returnArray.length(); i++) {
                            JSONObject returnObj = returnArray.optJSONObject(i);
                            if (returnObj != null) {
                                NewStockSubBean newStockSubBean = new NewStockSubBean();
                                String failMsg = returnObj.optString("msg");
                                int applyCode = returnObj.optInt("code");
                                // Code 0 on an entry means that stock's order succeeded; otherwise
                                // its message is kept for display.
                                if (applyCode == 0) {
                                    newStockSubBean.setApplySuccess(true);
                                } else {
                                    newStockSubBean.setApplySuccess(false);
                                    newStockSubBean.setApplyFailMsg(failMsg);
                                }
                                JSONObject stockObject = returnObj.optJSONObject("data");
                                if (stockObject != null) {
                                    newStockSubBean.setApplyCode(stockObject.optString("stkcode"));
                                    newStockSubBean.setStockName(stockObject.optString("stkname"));
                                    newStockSubBean.setStockApplyNum(stockObject.optInt("qty"));
                                    newStockSubBean.setContractNo(stockObject.optString("orderid"));
                                }
                                returnList.add(newStockSubBean);
                            }
                        }
                        // The result screen opens only when the reply contains at least one entry;
                        // an empty array leaves this screen as it is.
                        NewShareCDRResultActivity.open(NewShareCDRActivity.this, returnList, true);
                    }
                } else {
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(NewShareCDRActivity.this, msg);
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                dismissLoadingDialog();
                // On transport failure only a toast is shown; selections and quantities are kept
                // for a retry.
                UIUtil.showToastDialog(NewShareCDRActivity.this, getString(R.string.network_server_error));
            }
        });
    }

    /**
     * Binds one row and owns its select, minus, plus and quantity handlers. The handlers capture
     * the bean and position of the current binding, and a rebinding replaces them.
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {
        LinearLayout mainLayout;
        //股票名称
        TextView stockNameTV;
        //股票代码
        TextView stockCodeTV;
        //选中
        ImageView selectImg;
        //申购价格
        TextView stockPriceTV;
        ImageView arrowImg;
        //无权限或者额度为0显示
        LinearLayout rightsLayout;
        TextView rightsTV;
        //可申购数量
        LinearLayout numLayout;
        LinearLayout editTextLayout;
        ImageView reduceImg;
        ImageView plusImg;
        EditText numEdit;
        /**
         * Kept so the previous binding's watcher can be removed, leaving exactly one watcher per
         * field.
         */
        EditTextWatcher editTextWatcher;
        TextView stockNumTV;

        public QueryViewHolder(View itemView, RecycleBaseAdapter<NewStockBean> adapter) {
            super(itemView, adapter);
            mainLayout = (LinearLayout) findView(R.id.root_layout);
            stockNameTV = (TextView) findView(R.id.tv_stock_name);
            stockCodeTV = (TextView) findView(R.id.tv_stock_code);
            selectImg = (ImageView) findView(R.id.img_select_item);
            stockPriceTV = (TextView) findView(R.id.tv_stock_price);
            arrowImg = (ImageView) findView(R.id.img_stock_arrow);
            rightsLayout = (LinearLayout) findView(R.id.ll_rights_layout);
            rightsTV = (TextView) findView(R.id.tv_info_instruction);
            numLayout = (LinearLayout) findView(R.id.ll_edit_stock_layout);
            editTextLayout = (LinearLayout) findView(R.id.ll_plus_reduce_blue_edittext);
            reduceImg = (ImageView) findView(R.id.btn_reduce);
            plusImg = (ImageView) findView(R.id.btn_plus);
            numEdit = (EditText) findView(R.id.plus_reduce_et);
            stockNumTV = (TextView) findView(R.id.tv_stock_max_num);
        }

        @Override
        protected void update(final NewStockBean stockBean, final int position) {
            //CDR不显示详情的箭头
            arrowImg.setVisibility(View.GONE);
            //EditText设置
            numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The row index is stored as the view id so that EditTextWatcher can find the matching
            // entry in applyStockList.
            numEdit.setId(position);
            // The bean is tagged so the watcher can compare typed quantities with this row's
            // ceiling.
            numEdit.setTag(stockBean);
            //清除焦点，防止复用的时候出错
            numEdit.clearFocus();
            //监听输入的申购数量，每次绑定替换上一个监听
            if (editTextWatcher != null) {
                numEdit.removeTextChangedListener(editTextWatcher);
            }
            editTextWatcher = new EditTextWatcher(numEdit);
            numEdit.addTextChangedListener(editTextWatcher);

            int permission = stockBean.getPermission();
            String topLimit = stockBean.getTopLimit();

            //当前确认的申购数量
            String realHasNum = String.valueOf(stockBean.getStockConfirmNum());
            //已申购数量
            long hasBuyNum = stockBean.getStockApplyNum();
            //无权限 1、权限开通 0未开通
            if (permission == 0) {
                rightsLayout.setVisibility(View.VISIBLE);
                rightsTV.setText(getString(R.string.new_cdr_new_rights));
                numLayout.setVisibility(View.GONE);

                selectImg.setImageResource(R.drawable.customer_icon_invalid);
                selectImg.setEnabled(false);
            } else {
                //已申购
                if (hasBuyNum > 0) {
                    selectImg.setImageResource(R.drawable.customer_icon_invalid);
                    selectImg.setEnabled(false);

                    rightsLayout.setVisibility(View.VISIBLE);
                    SpannableString str = stockNumUI(1, String.valueOf(hasBuyNum));
                    rightsTV.setText(str);
                    numLayout.setVisibility(View.GONE);
                } else if (Long.parseLong(topLimit) <= 0) {
                    //没有可申购数量
                    selectImg.setImageResource(R.drawable.customer_icon_invalid);
                    selectImg.setEnabled(false);

                    rightsLayout.setVisibility(View.VISIBLE);
                    SpannableString str = stockNumUI(0, "0");
                    rightsTV.setText(str);
                    numLayout.setVisibility(View.GONE);
                } else {
                    //可申购
                    rightsLayout.setVisibility(View.GONE);
                    numLayout.setVisibility(View.VISIBLE);
                    editTextLayout.setVisibility(View.VISIBLE);
                    selectImg.setEnabled(true);

                    if (stockBean.isSelected()) {
                        selectImg.setImageResource(R.drawable.customer_icon_on);
                    } else {
                        selectImg.setImageResource(R.drawable.customer_icon_off);
                    }
                    SpannableString str = stockNumUI(0, String.valueOf(topLimit));
                    stockNumTV.setText(str);
                    // Showing an empty field instead of "-2" lets the hint appear, and the bean
                    // keeps -2 so getValidList still reports the empty entry.
                    if ("-2".equals(realHasNum)) {
                        //这里不设置"-2",为了显示hint
                        numEdit.setText("");
                    } else {
                        numEdit.setText(realHasNum);
                    }
                }
            }
            String stockName = stockBean.getStockName();
            if (StringUtils.isNotEmpty(stockName)) {
                stockNameTV.setText(stockName);
            } else {
                stockNameTV.setText("");
            }
            String stockCode = stockBean.getApplyCode();
            if (StringUtils.isNotEmpty(stockCode)) {
                stockCodeTV.setText(stockCode);
            } else {
                stockCodeTV.setText("");
            }
            String priceStr = stockBean.getPublishPrice();
            if (StringUtils.isNotEmpty(priceStr)) {
                stockPriceTV.setText(Arith.keep2Decimal(priceStr));
            } else {
                stockPriceTV.setText("--");
            }
            // Toggling updates the bean, the running count and the button, then syncs the header
            // icon. For example, with 3 selectable rows, deselecting one gives 2, which no longer
            // equals 3, so the header turns off.
            selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    //selectedStockNum变化后更新最下方“一键申购”的数量
                    if (stockBean.isSelected()) {
                        selectedStockNum = selectedStockNum - 1;
                        //标记为未选择状态
                        stockBean.setSelected(false);
                        selectImg.setImageResource(R.drawable.customer_icon_off);
                        updateApplyButton(selectedStockNum);
                    } else {
                        selectedStockNum = selectedStockNum + 1;
                        //标记为选择状态
                        stockBean.setSelected(true);
                        selectImg.setImageResource(R.drawable.customer_icon_on);
                        updateApplyButton(selectedStockNum);
                    }
                    if (selectedStockNum == allSelectedStockNum) {
                        NewShareCDRActivity.this.selectImg.setTag(true);
                        NewShareCDRActivity.this.selectImg.setImageResource(R.drawable.customer_icon_on);
                    } else {
                        NewShareCDRActivity.this.selectImg.setTag(false);
                        NewShareCDRActivity.this.selectImg.setImageResource(R.drawable.customer_icon_off);
                    }
                }
            });
            reduceImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    String nowNumStr = numEdit.getText().toString();
                    if (StringUtils.isEmpty(nowNumStr)) {
                        nowNumStr = "0";
                    }
                    // An empty field is read as 0.
                    long nowNum = Long.parseLong(nowNumStr);
                    String addStr = stockBean.getStockUnit();
                    // If the buy unit is missing or unparsable, the step is 0 and the button
                    // leaves the value unchanged.
                    int unitNum = 0;
                    if (StringUtils.isNotEmpty(addStr)) {
                        try {
                            unitNum = Integer.parseInt(addStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    nowNum = nowNum - unitNum;
                    // For example, 1000 minus a unit of 500 gives 500, while 300 minus 500 gives
                    // -200, which is clamped to 0. At 0 a hint says no order will be placed, and
                    // getValidList later skips the row.
                    if (nowNum <= 0) {
                        nowNum = 0;
                        //申购数量为0，不提交申购委托
                        numEdit.setText("0");
                        showPopUp(numEdit, "申购数为0，将不提交申购委托");
                    } else {
                        numEdit.setText(String.valueOf(nowNum));
                    }
                    stockBean.setStockConfirmNum(nowNum);
                    // The bean is the same object the list already holds, so this set only
                    // restates it.
                    applyStockList.set(position, stockBean);
                }
            });
            plusImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    String nowNumStr = numEdit.getText().toString();
                    if (StringUtils.isEmpty(nowNumStr)) {
                        nowNumStr = "0";
                    }
                    long nowNum = Long.parseLong(nowNumStr);
                    long topNum = Long.parseLong(stockBean.getTopLimit());
                    String addStr = stockBean.getStockUnit();
                    int unitNum = 0;
                    if (StringUtils.isNotEmpty(addStr)) {
                        try {
                            unitNum = Integer.parseInt(addStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // For example, 1000 plus a unit of 500 gives 1500, which exceeds a ceiling of
                    // 1200, so the value is clamped to 1200 and a hint shows.
                    nowNum = nowNum + unitNum;
                    if (nowNum > topNum) {
                        numEdit.setText(String.valueOf(topNum));
                        nowNum = topNum;
                        showPopUp(numEdit, "已超过您的可申购数量");
                    } else {
                        numEdit.setText(String.valueOf(nowNum));
                    }
                    stockBean.setStockConfirmNum(nowNum);
                    applyStockList.set(position, stockBean);
                }
            });
            // Tapping the row body opens the detail screen with the name, new code, apply code and
            // market.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent stockDetailIntent = new Intent(NewShareCDRActivity.this, NewStockDetailActivity.class);
                    String stkName = stockBean.getStockName();
                    stockDetailIntent.putExtra(NewStockDetailActivity.KEY_STK_NAME, stkName);
                    String stockCode = stockBean.getStockNewCode();
                    stockDetailIntent.putExtra(NewStockDetailActivity.KEY_STK_CODE, stockCode);
                    String stkApplyCode = stockBean.getApplyCode();
                    stockDetailIntent.putExtra(NewStockDetailActivity.KEY_APY_CODE, stkApplyCode);
                    String stkMarket = stockBean.getMarket();
                    stockDetailIntent.putExtra(NewStockDetailActivity.KEY_STK_MARKET, stkMarket);
                    startActivity(stockDetailIntent);
                }
            });
            // The header is resynced on each bind, so it tracks changes to the count made
            // elsewhere.
            if (selectedStockNum == allSelectedStockNum) {
                NewShareCDRActivity.this.selectImg.setTag(true);
                NewShareCDRActivity.this.selectImg.setImageResource(R.drawable.customer_icon_on);
            } else {
                NewShareCDRActivity.this.selectImg.setTag(false);
                NewShareCDRActivity.this.selectImg.setImageResource(R.drawable.customer_icon_off);
            }
        }

        class EditTextWatcher implements TextWatcher {
            private View view;
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            private EditTextWatcher(View view) {
                this.view = view;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The pre-change text is kept so afterTextChanged can test the length.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made while the list is scrolling are ignored, so binding-time setText
                // calls do not write into applyStockList.
                if (isScrolling) {
                    return;
                }
                int position = view.getId();
                String text = "";
                EditText editText = (EditText) view;
                text = editText.getText().toString();
                editStart = editText.getSelectionStart();
                editEnd = editText.getSelectionEnd();
                // Once the text passes maxLength, the character before the cursor is removed and
                // the cursor restored. For example, an eighth digit typed at the end deletes range
                // 7–8. A cursor at 0 leaves the text unchanged.
                if (temp.length() > maxLength) {
                    //超过最大长度不让输入了
                    if (editStart == 0) {
                        return;
                    }
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    editText.setText(s);
                    editText.setSelection(tempSelection);
                    showPopUp(numEdit, "已超过您的可申购数量");
                } else {
                    if (StringUtils.isNotEmpty(text)) {
                        ((EditText) view).setSelection(text.length());
                        try {
                            NewStockBean bean = (NewStockBean) view.getTag();
                            long applyNum = Long.parseLong(text);
                            // The typed quantity is written to the bean by row index before any
                            // checks, so a value above the ceiling is still stored. getValidList
                            // then rejects it at submit time, while the popup only warns.
                            applyStockList.get(position).setStockConfirmNum(applyNum);
                            if (bean != null) {
                                String topLimit = bean.getTopLimit();
                                long nowNum = Long.parseLong(text);
                                if (nowNum > Long.parseLong(topLimit)) {
                                    showPopUp(numEdit, "已超过您的可申购数量");
                                } else if (nowNum <= 0) {
                                    showPopUp(numEdit, "申购数为0，将不提交申购委托");
                                } else {
                                    dismissPopup();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //输入为空时将该位置的申购数量标记为-2
                        applyStockList.get(position).setStockConfirmNum(-2);
                    }
                }
            }
        }
    }

    /**
     * The hint is a white text bubble centred above the anchor view, with a 5-pixel gap. It is
     * sized by measuring its layout with unspecified constraints before it is shown.
     */
    private void showPopUp(View view, String content) {
        dismissPopup();
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundResource(R.drawable.img_stock_toast);
        textView.setTextColor(Color.WHITE);
        textView.setText(content);
        textView.setTextSize(12);
        linearLayout.addView(textView);
        linearLayout.measure(0, 0);
        int popWidth = linearLayout.getMeasuredWidth();
        int popHeight = linearLayout.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //判断view是否在可视区域
        if (location[0] == 0) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside touches can dismiss the window; the empty BitmapDrawable gives it the
            // background it needs for that on older Android versions.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] + view.getWidth() / 2 - popWidth / 2,
                location[1] - popHeight - 5);
    }

    /**
     * Nulling the field makes the next showPopUp build a new window with its new text.
     */
    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops further events from reaching this destroyed activity, and dismissing
        // the popup keeps it from outliving the activity's window.
        EventBus.getDefault().unregister(this);
        dismissPopup();
        super.onDestroy();
    }
}
