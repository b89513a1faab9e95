/*
 * Lists newly issued stocks that can be applied for, lets the user choose rows and quantities, and
 * submits them in one batch. Two requests start together. One fills the per-market quota caps in
 * marketLimitMap, and the other builds applyStockList. The isQueryNewStockLimit flag makes
 * whichever response finishes last render the rows, with each row's top limit capped by its market
 * quota. QueryViewHolder binds each row and writes selection and quantity edits straight into the
 * shared beans, while selectedStockNum and allSelectedStockNum drive the one-key button label and
 * the select-all icon. Submitting runs getValidList, a pre-subscription tip, a protocol fetch, a
 * confirmation dialog, the entrust request and then protocol signing, in that order.
 */
package com.obdatro.imaster.ctrade.fragment.newStock;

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
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.leancloud.utils.StringUtil;

import com.android.thinkive.framework.util.Log;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.MarketUtils;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.newStock.NewStockDetailActivity;
import com.obdatro.imaster.trade.newStock.NewStockResultActivity;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.trade.newStock.beans.NewStockSubBean;
import com.obdatro.imaster.trade.newStock.util.NewStockUtils;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.StockBondDialogUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.StockAlertDialog;
import com.torvotra.ui.common.StockApplyProtocolBean;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the one-key apply button and for the select-all row; the
 * per-row listeners are set in QueryViewHolder on every bind.
 */
public class CreditNewStockApplyFragment extends BaseTradeFragment implements View.OnClickListener {

    private LinearLayout dataLayout;
    private LinearLayout emptyLayout;
    private TextView tvShenLimit;
    private TextView tvHuLimit;
    private TextView tvKcbLimit;
    private Button onekeyBtn;
    private InScrollViewListView stockListView;
    private RecycleBaseAdapter<NewStockBean> collectListAdapter;
    /**
     * Shared list of row beans, replaced by a new list on each list response. The holder, the text
     * watcher, selectAllOptions and getValidList all read or change the beans held here.
     */
    private ArrayList<NewStockBean> applyStockList;
    private ImageView selectAllImg;
    private TextView remindText;

    private StockAlertDialog dialog;
    /**
     * Starts as the number of eligible rows after a list load and moves by one on each checkbox
     * tap; the button label and whether the button can be clicked follow it.
     */
    private int selectedStockNum = 0;   //选中股票数量
    /**
     * Snapshot of selectedStockNum taken right after a list load. Select-all restores the count to
     * this value, and the select-all icon shows as on when the live count equals it.
     */
    private int allSelectedStockNum = 0;
    /**
     * Parsed quota values; each becomes 0 when its field is missing, empty or not a whole number.
     */
    private long maxShenLimit, maxHuLimit, maxKcbLimit;  //申购额度平台限制
    /**
     * Quota caps keyed "SH", "SZ" and "KCB". calLimit looks rows up here by sac type, so a row is
     * capped only when its sac type is one of these keys or "gem", which maps to "SZ". The map
     * stays empty until the first quota response arrives.
     */
    private HashMap<String, Long> marketLimitMap = new HashMap<>();
    /**
     * Frame around the one-key button; updateUI switches its foreground overlay to make the button
     * look enabled or disabled.
     */
    private FrameLayout onekeyFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A clickable root consumes touches, so taps on empty areas of this fragment do not reach
        // views stacked beneath it.
        View rootView = inflater.inflate(R.layout.fragment_credit_stock_apply, null);
        rootView.setClickable(true);
        return rootView;
    }

    @Override
    protected void initViews(@Deprecated View rootView, Bundle savedInstanceState) {
        tvKcbLimit = findView(R.id.tv_kcb_limit);
        // tv_sh_limit feeds tvHuLimit and tv_sz_limit feeds tvShenLimit; updateMarketLimit fills
        // them from the SH and SZ quotas.
        tvHuLimit = findView(R.id.tv_sh_limit);
        tvShenLimit = findView(R.id.tv_sz_limit);

        onekeyBtn = findView(R.id.btn_onekey_apply);
        stockListView = findView(R.id.list_stock_listview);
        dataLayout = findView(R.id.ll_data_list);
        emptyLayout = findView(R.id.no_stock_layout);
        onekeyFrame = findView(R.id.fl_onekey_apply);
        selectAllImg = findView(R.id.img_select_item);
        remindText = findView(R.id.tv_new_stock_remind);

        //全选标记
        selectAllImg.setTag(false);
        // With the false tag set just before, select-all starts off. onClick reads the tag as a
        // Boolean and flips it, and the row holder rewrites it on every bind and checkbox tap.
        selectAllImg.setImageResource(R.drawable.customer_icon_off);

        onekeyBtn.setOnClickListener(this);

        // The holder receives the adapter field itself. The field is read only when a row is first
        // created, and by then the assignment has finished.
        collectListAdapter = new RecycleBaseAdapter<NewStockBean>() {

            @Override
            protected RecycleBaseAdapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_credit_stock_apply, parent, false);
                return new QueryViewHolder(itemView, collectListAdapter);
            }
        };
        stockListView.setAdapter(collectListAdapter);

        // Both requests go out at once and their responses may arrive in either order;
        // isQueryNewStockLimit makes sure rows are rendered only once the quota caps are known.
        queryNewStockLimit();
        queryNewStockList();
        findView(R.id.ll_select_layout).setOnClickListener(this);
    }

    /**
     * Set to true once the quota request has answered, whether with data, an invalid response or a
     * failure. The list callback renders only when the flag is true, and the quota callback always
     * renders, so the rows show as soon as both responses are in.
     */
    private boolean isQueryNewStockLimit = false;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Cleared before re-querying so that a list response arriving ahead of the new quota
            // response does not render rows with caps from the previous query.
            isQueryNewStockLimit = false;
            // Re-queries only when AccountInfoUtil.isCreditFundlLogin returns true; otherwise the
            // rows and quotas already on screen stay as they were.
            if (AccountInfoUtil.isCreditFundlLogin(getActivity())) {
                queryNewStockLimit();
                queryNewStockList();
            }
        }
    }

    //市值申购限制
    private void changeLimitUI(String limitTxt, String shenTxt, String kcTxt) {

        // The span offsets assume a 7-character prefix, then shenTxt, a 4-character separator,
        // kcTxt and one trailing character. limitTxt must be at least shenTxt.length() +
        // kcTxt.length() + 12 characters long, or setSpan throws.
        SpannableString shenStr = new SpannableString(limitTxt);
        shenStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shenStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), 7, shenTxt.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shenStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), shenTxt.length() + 7, shenTxt.length() + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shenStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red)), shenTxt.length() + 11, shenTxt.length() + 11 + kcTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shenStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), shenTxt.length() + 11 + kcTxt.length(), shenTxt.length() + 12 + kcTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }


    /**
     * Shows kcbLimitTxt with no extra colouring and makes the KCB quota line visible.
     */
    private void changeKcbLimitUI(String kcbLimitTxt, String kcbTxt) {
        SpannableString kcbLimitStr = new SpannableString(kcbLimitTxt);
        tvKcbLimit.setText(kcbLimitStr);
        tvKcbLimit.setVisibility(View.VISIBLE);
    }

    /**
     * 申购状态
     *
     * @param status 0可申购，1已申购
     * @param number 可申购 or 已申购 数量
     * @param stkType 股票类型，"8"或"t"以张为单位
     * @param unit 展示单位，非空时优先使用
     * @return 带颜色的申购数量文字
     */
    private SpannableString stockNumUI(int status, String number, String stkType,String unit) {
        SpannableString stockNumStr;
        String stockNumTxt;
        // In the available case the prefix is three characters. The spans colour [0,3) grey, the
        // number blue and one character after it grey. For example, number "500" with no display
        // unit and stkType "8" gives a 7-character text coloured [0,3), [3,6) and [6,7). A
        // non-empty display unit takes precedence over the 张 or 股 suffix.
        if (status == 0) {
            if (!StringUtil.isEmpty(unit)) {
                stockNumTxt = "可申购" + number + unit;
            } else {
                if ("8".equals(stkType)||"t".equals(stkType)) {
                    stockNumTxt = "可申购" + number + "张";
                } else {
                    stockNumTxt = "可申购" + number + "股";
                }
            }

            stockNumStr = new SpannableString(stockNumTxt);
            // Only the first character after the number gets the grey span, so a display unit
            // longer than one character leaves its later characters uncoloured.
            stockNumStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stockNumStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 3, number.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stockNumStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), number.length() + 3, number.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return stockNumStr;
        } else {
            // The applied case has a four-character prefix, so every offset shifts by one. Number
            // "1000" with no unit and a plain stock type gives spans [0,4), [4,8) and [8,9).
            if (!StringUtil.isEmpty(unit)) {
                stockNumTxt = "您已申购" + number +unit;
            } else {
                if ("8".equals(stkType)||"t".equals(stkType)) {
                    stockNumTxt = "您已申购" + number + "张";
                } else {
                    stockNumTxt = "您已申购" + number + "股";
                }
            }
            stockNumStr = new SpannableString(stockNumTxt);

            stockNumStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stockNumStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 4, number.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stockNumStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_9)), number.length() + 4, number.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return stockNumStr;
        }

    }

    /**
     * 信用账户账户当日申购限制
     */
    private void queryNewStockLimit() {
        HashMap<String, String> requestMap = NetUtils.getMarginTradeParams(getContext());
        // Request parameters come from the NetUtils margin-trade helpers, and funcNo 303028
        // selects this query.
        requestMap.put("funcNo", "303028");

        String url = NetUtils.getMarginTradeUrl();
        // onOk closes the loading dialog before its liveness check, so the dialog closes even when
        // the fragment is no longer alive.
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, requestMap, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser baseCreditParser) {
                dismissLoadingDialog();
                if (!isAlive()) return;
                // An invalid response leaves the earlier quotas and marketLimitMap in place, but
                // the flag is still set and the rows are still rendered below.
                if (baseCreditParser.isValid()) {
                    JSONArray valueJsonarr = baseCreditParser.getArrayData();
                    if (valueJsonarr != null && valueJsonarr.length() > 0) {
                        JSONObject valueJson;
                        String shenLimit = "";
                        String kcbLimit = "";
                        String huLimit = "";
                        // Exchange types "0" and "1" fill the SZ quota. Types "2" and "3" fill the
                        // SH quota and take the KCB quota from kccustquota. Any other type is
                        // ignored. When several entries fall in the same group the last one wins,
                        // and a group with no entry stays empty, which updateMarketLimit turns
                        // into 0.
                        for (int i = 0; i < valueJsonarr.length(); i++) {
                            valueJson = valueJsonarr.optJSONObject(i);
                            if (valueJson != null) {
                                String exchangeType = valueJson.optString("exchange_type");
                                if ("0".equals(exchangeType) || "1".equals(exchangeType)) {  //深市
                                    shenLimit = valueJson.optString("enable_amount");
                                } else if ("2".equals(exchangeType) || "3".equals(exchangeType)) {  //沪市
                                    huLimit = valueJson.optString("enable_amount");
                                    kcbLimit = valueJson.optString("kccustquota");
                                }
                            }
                        }
                        updateMarketLimit(shenLimit, huLimit, kcbLimit);
                    } else {
                        // An empty array zeroes all three quotas, so every row capped through
                        // marketLimitMap drops to 0 and cannot be selected.
                        updateMarketLimit("0", "0", "0");
                    }
                }
                // The flag must be set before updateData so that a list response arriving later
                // also renders.
                isQueryNewStockLimit = true;
                updateData();
            }

            @Override
            public void onFail(BaseCreditParser baseCreditParser) {
                // On failure the caps come from whatever marketLimitMap already holds, and rows
                // whose sac type has no entry there stay uncapped.
                isQueryNewStockLimit = true;
                updateData();

            }

        }, new BaseCreditParser());
    }

    /**
     * 查询股票
     */
    private void queryNewStockList() {
        showLoadingDialog();
        HashMap<String, String> requestMap = NetUtils.getMarginTradeParams(getContext());
        // funcNo 303053 with flag "1" selects the list query; the row fields read below are the
        // names this response is expected to carry.
        requestMap.put("funcNo", "303053");
        requestMap.put("flag", "1");
        String url = NetUtils.getMarginTradeUrl();

        NetUtils.doVolleyRequest(url, requestMap, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser baseCreditParser) {
                dismissLoadingDialog();
                if (!isAlive()) return;
                if (baseCreditParser.isValid()) {
                    JSONArray resultArray = baseCreditParser.getArrayData();
                    if (resultArray != null && resultArray.length() > 0) {
                        applyStockList = new ArrayList<>();
                        // Starts at the full array length and is reduced for each row that cannot
                        // be applied for. For three rows where one has permission 0, one has
                        // finished_number 1000 and one has a positive cap, the count ends at 1.
                        // Null entries are skipped and are not subtracted.
                        selectedStockNum = resultArray.length();
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject itemObject = resultArray.optJSONObject(i);
                            if (itemObject != null) {
                                NewStockBean newStockBean = new NewStockBean();
                                // Every row starts selected, ineligible ones included.
                                // getValidList checks eligibility again, so those rows are never
                                // submitted.
                                newStockBean.setSelected(true);
                                newStockBean.setMarket(itemObject.optString("market"));
                                newStockBean.setStockName(itemObject.optString("stock_name"));
                                newStockBean.setStockType(itemObject.optString("stock_type"));
                                String sacType = itemObject.optString("sac_type", "");
                                newStockBean.setSacType(sacType);
                                String finishedNumber = itemObject.optString("finished_number");
                                int finishedNum = 0;
                                // A missing or non-numeric finished_number leaves 0, so the row is
                                // treated as not yet applied for.
                                try {
                                    finishedNum = Integer.parseInt(finishedNumber);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                newStockBean.setStockApplyNum(finishedNum);
                                newStockBean.setApplyCode(itemObject.optString("subscribe_code"));
                                newStockBean.setPublishPrice(itemObject.optString("issue_price"));
                                newStockBean.setStockUnit(itemObject.optString("applyunitonline"));     //申购单位
                                newStockBean.setDisplayUnit(itemObject.optString("display_unit"));     //展示单位
                                newStockBean.setErrorTip(itemObject.optString("errorTip"));
                                newStockBean.setNewshareType(itemObject.optString("newshare_type"));
                                newStockBean.setHasDetailFlag(itemObject.optInt("hasDetailFlag"));
                                newStockBean.setPermission(itemObject.optInt("permission"));

                                // The top limit is first stored as the raw text and then
                                // overwritten below with the capped value, so later readers always
                                // see a plain number string.
                                String topLimitText = itemObject.optString("applymax_online");
                                newStockBean.setTopLimit(topLimitText);

                                // Caps against marketLimitMap using the sac type. If the quota
                                // response has not arrived yet, the map may be empty and the raw
                                // value is kept until updateData caps it again. Example:
                                // applymax_online "10000" with sac type "SH" and an SH quota of
                                // 6000 gives 6000.
                                long topLimitMoney = calLimit(sacType, topLimitText);
                                // Type "t" rows skip the quota cap and use applymax_online read as
                                // an int, which is 0 when the field is not numeric.
                                if ("t".equals(newStockBean.getStockType())) {
                                    topLimitMoney = itemObject.optInt("applymax_online");
                                }

                                newStockBean.setTopLimit(String.valueOf(topLimitMoney));
                                // The requested quantity defaults to the cap, so each row that can
                                // be applied for opens pre-filled with its maximum.
                                newStockBean.setStockConfirmNum(topLimitMoney);

                                int isSubscribe = itemObject.optInt("is_subscribe");
                                if (isSubscribe == 1) {
                                    newStockBean.setPreApply(true);
                                } else {
                                    newStockBean.setPreApply(false);
                                }
                                newStockBean.setStkType(itemObject.optString("stock_type"));
                                applyStockList.add(newStockBean);

                                // Subtracts for permission 0, for an existing application, or for
                                // a zero cap. The checks run in that order, so each row is
                                // subtracted at most once.
                                if (itemObject.optInt("permission") == 0) {
                                    selectedStockNum -= 1;
                                } else if (finishedNum > 0) {
                                    selectedStockNum -= 1;
                                } else {
                                    if (topLimitMoney == 0) {
                                        selectedStockNum -= 1;
                                    }
                                }
                            }
                        }
                        // Snapshot used by select-all to restore the count and by the row holder
                        // to decide the select-all icon.
                        allSelectedStockNum = selectedStockNum;
                        updateApplyButton(selectedStockNum);

                        if (applyStockList != null && applyStockList.size() > 0) {
                            // Rows render here only when the quota answer is already in; otherwise
                            // the quota callback renders them when it arrives.
                            if (isQueryNewStockLimit) {
                                updateData();
                            }
                        } else {
                            // Reached when every array entry was null, which leaves the list
                            // empty.
                            emptyLayout.setVisibility(View.VISIBLE);
                            dataLayout.setVisibility(View.GONE);
                        }

                    } else {//查询出来的数据为空的情况（可申购新股）
                        // A non-null empty list is stored so that later checks see no rows, and
                        // the one-key button is disabled.
                        applyStockList = new ArrayList<>();
                        updateUI(false);
                        emptyLayout.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.GONE);
                    }

                } else {
                    // A response marked invalid disables the one-key button and shows the server
                    // message, or a generic network message when that message is empty.
                    updateUI(false);
                    String errorMsg = baseCreditParser.getMsg();
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        UIUtil.showToastDialog(getActivity(), errorMsg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                    }
                }
            }

            @Override
            public void onFail(BaseCreditParser baseCreditParser) {
                // A failed list request disables the one-key button and shows the generic network
                // message; rows already on screen stay.
                if (!isAlive()) return;
                dismissLoadingDialog();
                updateUI(false);
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
            }

        }, new BaseCreditParser());
    }

    /**
     * Parses the protocol list returned to showProtocolAlert.
     */
    private Gson gson = new Gson();

    /**
     * Recaps the rows, swaps the empty view for the list and hands applyStockList to the adapter;
     * with a null or empty list nothing on screen changes.
     */
    private void updateData() {
        if (applyStockList != null && applyStockList.size() > 0) {

            for (int i = 0; i < applyStockList.size(); i++) {
                NewStockBean item = applyStockList.get(i);
                if (item != null) {
                    final String stkType = item.getStkType();
                    // Rows of type "8" and "t" keep their values. Other rows are capped again with
                    // the sac type as the key. Taking a minimum never raises a value that is
                    // already capped.
                    if (!"8".equals(stkType) && !"t".equals(stkType)) {
                        // Example: a row with top limit 8000, sac type "gem" and an SZ quota of
                        // 5000 becomes 5000; with no map entry for its sac type it stays 8000.
                        long topLimitMoney = calLimit(item.getSacType(), item.getTopLimit());
                        item.setTopLimit(String.valueOf(topLimitMoney));
                        // Also resets the requested quantity to the cap, so a quantity typed
                        // before this runs is replaced by the cap.
                        item.setStockConfirmNum(topLimitMoney);
                        applyStockList.set(i, item);
                    }
                }
            }

            emptyLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            // Binding happens after the recap, so every row shows its capped limit and pre-filled
            // quantity.
            collectListAdapter.setDataList(applyStockList);
            collectListAdapter.notifyDataSetChanged();
        }
    }

    //更新申购额度平台限制
    private void updateMarketLimit(String shenLimit, String huLimit, String kcbLimit) {
        // Empty values become "0" and unparsable ones become 0, so all three quotas are set on
        // return. Example: shenLimit "", huLimit "12000" and kcbLimit "abc" give SZ 0, SH 12000
        // and KCB 0.
        if (StringUtils.isEmpty(shenLimit)) {
            shenLimit = "0";
        }
        if (StringUtils.isEmpty(huLimit)) {
            huLimit = "0";
        }
        if (StringUtils.isEmpty(kcbLimit)) {
            kcbLimit = "0";
        }

        try {
            maxShenLimit = Long.parseLong(shenLimit);
        } catch (Exception e) {
            maxShenLimit = 0;
        }

        try {
            maxHuLimit = Long.parseLong(huLimit);
        } catch (Exception e) {
            maxHuLimit = 0;
        }

        try {
            maxKcbLimit = Long.parseLong(kcbLimit);
        } catch (Exception e) {
            maxKcbLimit = 0;
        }

        // These keys must match the sac type values that rows carry, because calLimit uses the sac
        // type as the lookup key.
        marketLimitMap.put("SH", maxHuLimit);
        marketLimitMap.put("SZ", maxShenLimit);
        marketLimitMap.put("KCB", maxKcbLimit);
        // Every market's quota is shown with the 股 suffix.
        tvHuLimit.setText(maxHuLimit + "股");
        tvShenLimit.setText(maxShenLimit + "股");
        tvKcbLimit.setText(maxKcbLimit + "股");
    }

    /**
     * Returns the smaller of the parsed top limit and the quota for the key; callers pass the
     * row's sac type as stkType. An empty or unparsable top limit gives 0. "gem" looks up the SZ
     * quota, and a key with no quota returns the parsed value unchanged. Example: "3000" with
     * "KCB" and a KCB quota of 1500 returns 1500.
     */
    private long calLimit(String stkType, String topLimitText) {
        long topLimitMoney = 0;
        try {
            if (StringUtils.isNotEmpty(topLimitText)) {
                topLimitMoney = Long.parseLong(topLimitText);
            }
        } catch (Exception e) {
        }
        String key = stkType;
        if ("gem".equals(stkType)) {
            key = "SZ";
        }
        Long marketMoney = marketLimitMap.get(key);
        if (marketMoney != null) {
            topLimitMoney = Math.min(topLimitMoney, marketMoney);
        }
        return topLimitMoney;
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_onekey_apply:
                // Without a host activity the dialogs below cannot be shown, so the tap is
                // ignored.
                if (getActivity() == null) return;
                // getValidList shows its own message when it returns an empty list, so an empty
                // result simply ends the tap here.
                List<NewStockBean> subList = getValidList();
                if (subList.size() <= 0) {
                    return;
                }
                // The rest of the submission runs only from the tip dialog's callback, which
                // passes the rows chosen at this tap to showProtocolAlert.
                StockBondDialogUtil.showPreSubscriptTipDialog(getActivity(), v1 -> {
                    showProtocolAlert(subList);
                });
                break;
            case R.id.ll_select_layout:
                // A missing tag counts as not selected, so the first tap turns select-all on.
                if (selectAllImg.getTag() != null && (boolean) selectAllImg.getTag()) {
                    selectAllImg.setTag(false);
                    selectAllImg.setImageResource(R.drawable.customer_icon_off);
                    selectAllOptions(false);
                } else {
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
     * 申购委托
     */
    private void requestApplyList(List<NewStockBean> subList) throws JSONException {
        // Builds one entrust_info entry per row and, in the same order, one NewStockSubBean for
        // the result screen. The response is matched back to these beans by index, so the two
        // lists must stay aligned. funcNo 303060 with entrust_type "0" selects this request.
        HashMap<String, String> requestMap = NetUtils.getMarginTradeParams(getContext());
        requestMap.put("funcNo", "303060");
        requestMap.put("entrust_type", "0");
        requestMap.put("cust_code", AccountInfoUtil.getCustId());
        requestMap.put("fund_account", AccountInfoUtil.getCreditFundId(getContext()));
        JSONArray entrustInfoArray = new JSONArray();
        final ArrayList<NewStockSubBean> stockApplyList = new ArrayList<>();

        NewStockSubBean subBean;
        for (NewStockBean bean : subList) {
            String applyCode = bean.getApplyCode();
            String exchangeType = bean.getMarket();
            String applyPrice = bean.getPublishPrice();
            String stockAccount = bean.getStockAccount();
            // The amount sent is the row's current requested quantity, which getValidList has
            // already checked is positive and within the cap.
            String entrustAmount = String.valueOf(bean.getStockConfirmNum());

            JSONObject subObject = new JSONObject();
            subObject.put("exchange_type", exchangeType);
            subObject.put("stock_code", applyCode);
            subObject.put("entrust_price", applyPrice);
            subObject.put("entrust_amount", entrustAmount);
            subObject.put("stock_account", stockAccount);
            subObject.put("entrust_bs", "0");

            entrustInfoArray.put(subObject);

            subBean = new NewStockSubBean();
            subBean.setApplyCode(applyCode);
            subBean.setStockName(bean.getStockName());
            // The result bean stores the market value in its stkType field.
            subBean.setStkType(exchangeType);
            subBean.setStockApplyNum(bean.getStockConfirmNum());
            subBean.setDisplayUnit(bean.getDisplayUnit());
            stockApplyList.add(subBean);
        }
        requestMap.put("entrust_info", entrustInfoArray.toString());

        String url = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, requestMap, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser baseCreditParser) {
                if (!isAlive()) return;
                dismissLoadingDialog();
                // An invalid response shows the server message, or a generic server error, and
                // stops without opening the result screen.
                if (baseCreditParser != null && !baseCreditParser.isValid()) {
                    String errorMsg = baseCreditParser.getMsg();
                    UIUtil.showToastDialog(getActivity(), StringUtils.isNotEmpty(errorMsg) ? errorMsg : getString(R.string.network_server_error));
                    return;
                }
                if (baseCreditParser != null) {
                    JSONArray dataArray = baseCreditParser.getArrayData();
                    if (dataArray != null) {
                        // Results are taken to be in the order the rows were sent, so the i-th
                        // result updates the i-th sub bean.
                        for (int i = 0; i < dataArray.length(); i++) {
                            try {
                                NewStockSubBean tempStockBean = stockApplyList.get(i);
                                JSONObject itemObject = dataArray.getJSONObject(i);
                                tempStockBean.setContractNo(itemObject.optString("compact_id"));
                                // compact_id is stored before error_no is read. When error_no is
                                // missing, the JSONException leaves that bean with its contract
                                // number set but its success flag and message unset.
                                int errorNoCode = itemObject.getInt("error_no");
                                // An error_no of 0 marks success and any other value marks
                                // failure; error_info is kept as the reason in both cases.
                                boolean isApplySuccess = (errorNoCode == 0) ? true : false;
                                tempStockBean.setApplySuccess(isApplySuccess);
                                tempStockBean.setApplyFailMsg(itemObject.getString("error_info"));//错误及申购原因
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The result screen opens with every submitted row even when the response carries
                // no data array; in that case none of the rows has a result set.
                NewStockResultActivity.open(getActivity(), stockApplyList, true);
            }

            @Override
            public void onFail(BaseCreditParser baseCreditParser) {
                if (!isAlive()) return;
                dismissLoadingDialog();
                // A transport failure shows a generic server error, and the request is not
                // retried.
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
            }

        }, new BaseCreditParser());
    }

    /**
     * 全选或取消全选操作
     *
     * @param isSelectAll 是否全选
     */
    private void selectAllOptions(boolean isSelectAll) {
        // Marks every row, ineligible ones included, but restores the count to allSelectedStockNum
        // rather than the list size, so only eligible rows are counted. With a null or empty list
        // nothing changes, although the caller has already flipped the select-all icon.
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                NewStockBean item = applyStockList.get(i);
                item.setSelected(isSelectAll);
                applyStockList.set(i, item);
            }
            collectListAdapter.setDataList(applyStockList);
            collectListAdapter.notifyDataSetChanged();
            if (isSelectAll) {
                selectedStockNum = allSelectedStockNum;
                updateApplyButton(selectedStockNum);
            } else {
                selectedStockNum = 0;
                updateApplyButton(selectedStockNum);
            }
        }
    }

    /**
     * 申购按钮更新
     *
     * @param stockNum 选中股票数量
     */
    private void updateApplyButton(int stockNum) {
        // Negative counts are shown as 0, the same as zero, and both leave the button unclickable.
        if (stockNum <= 0) {
            onekeyBtn.setText("一键申购(0)");
            updateUI(false);
        } else {
            onekeyBtn.setText("一键申购(" + stockNum + ")");
            updateUI(true);
        }
    }

    /**
     * 申购按钮点击状态更改
     *
     * @param isClickable 是否可点击
     */
    private void updateUI(boolean isClickable) {
        // The enabled state uses a transparent overlay. The disabled state lays a translucent
        // white foreground over the frame and turns off clicks on the button.
        if (isClickable) {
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
     * Collects the rows to submit: permission 1, positive cap, no earlier application, and
     * selected. Among those, an empty quantity (-2) or one above the cap stops the scan and
     * empties the result with a message, while a zero quantity is skipped silently. If no row is
     * kept, a message is shown as well. Example: rows A (cap 5000, quantity 3000) and B (quantity
     * 0) give [A]; if B's quantity were -2, the result would be empty and the message would ask
     * for a quantity.
     */
    private List<NewStockBean> getValidList() {
        List<NewStockBean> selectList = new ArrayList<>();
        boolean isCanApplyListEmpty = true;
        boolean isApplyNumEmpty = false;
        boolean isOverLimit = false;
        NewStockBean stockBean;
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                stockBean = applyStockList.get(i);
                if (stockBean != null) {
                    int permission = stockBean.getPermission();
                    // The top limit is always a plain number string here, because the list parser
                    // and updateData only ever store String.valueOf of a long.
                    long topLimitMoney = Long.parseLong(stockBean.getTopLimit());
                    long stockApplyNum = stockBean.getStockApplyNum();
                    if (1 == permission && topLimitMoney > 0 && stockApplyNum <= 0 && stockBean.isSelected()) {
                        long stockConfirmNum = stockBean.getStockConfirmNum();
                        if (stockConfirmNum == -2) {
                            isApplyNumEmpty = true;
                            break;
                        } else if (stockConfirmNum > topLimitMoney) {
                            isOverLimit = true;
                            break;
                        } else if (stockConfirmNum > 0) {
                            selectList.add(stockBean);
                            isCanApplyListEmpty = false;
                        }
                    }
                }
            }
        }

        // The three checks run in priority order, and each replaces the list with an empty one, so
        // one bad row blocks the whole batch.
        if (isApplyNumEmpty) {
            UIUtil.showToastDialog(getActivity(), "请输入申购数量");
            selectList = new ArrayList<>();
        } else if (isOverLimit) {
            UIUtil.showToastDialog(getActivity(), "已超过您的可申购数量");
            selectList = new ArrayList<>();
        } else if (isCanApplyListEmpty) {
            UIUtil.showToastDialog(getActivity(), "申购数量不能为0");
            selectList = new ArrayList<>();
        }
        return selectList;
    }

    /**
     * Binds one row and rewires its listeners on every bind, each listener capturing that bind's
     * bean and position. Checkbox taps change the fragment's selection count. The plus and minus
     * buttons step the quantity by the row's apply unit within 0 and the cap. Typed input is
     * checked by EditTextWatcher.
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {

        LinearLayout mainLayout = findView(R.id.root_layout);
        ImageView marketTypeIv = findView(R.id.iv_stock_type);//市场类型
        TextView stockNameTV = findView(R.id.tv_stock_name);//名字
        TextView stockCodeTV = findView(R.id.tv_stock_code);//代码
        ImageView selectImg = findView(R.id.img_select_item);//股票选择框

        TextView stockPriceTV = findView(R.id.tv_stock_price);

        LinearLayout rightsLayout = findView(R.id.ll_rights_layout);
        TextView rightsTV = findView(R.id.tv_info_instruction);

        LinearLayout numLayout = findView(R.id.ll_edit_stock_layout);
        LinearLayout editTextLayout = findView(R.id.ll_plus_reduce_blue_edittext);
        ImageView reduceImg = findView(R.id.btn_reduce);
        ImageView plusImg = findView(R.id.btn_plus);
        EditText numEdit = findView(R.id.plus_reduce_et);//股票申购数量
        /**
         * Kept per holder so the watcher from the previous bind can be removed before a new one is
         * added; otherwise a reused row would run one watcher per past bind on each keystroke.
         */
        EditTextWatcher editTextWatcher;

        TextView stockNumTV = findView(R.id.tv_stock_max_num);
        ImageView rightArrowIv = findView(R.id.img_stock_arrow);

        public QueryViewHolder(View itemView, RecycleBaseAdapter<NewStockBean> baseAdapter) {
            super(itemView, baseAdapter);
        }

        @Override
        protected void update(final NewStockBean bean, final int position) {
            // Limits the keyboard to digits for the quantity field, whose text is parsed with
            // Long.parseLong by the watcher and the plus and minus handlers.
            numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            numEdit.setId(position);
            // The watcher reads the bean from this tag to compare a typed value with the row's
            // cap.
            numEdit.setTag(bean);
            numEdit.clearFocus();
            // The previous watcher is replaced on every bind. Each watcher reads the row index from
            // the view id.
            if (editTextWatcher != null) {
                numEdit.removeTextChangedListener(editTextWatcher);
            }
            editTextWatcher = new EditTextWatcher(numEdit);
            numEdit.addTextChangedListener(editTextWatcher);
            // 触摸时让输入框可获取焦点，缓解 scrollview+listview 焦点冲突
            numEdit.setOnTouchListener((view, event) -> {
                (((ViewGroup) view.getParent())).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                // Returning false lets the EditText still handle the touch itself after the
                // parent's focus rule has changed.
                return false;
            });


            // permission 权限：1 已开通，其他为不可申购
            int permissionValue = bean.getPermission();
            // The cap parsing below needs a numeric string, which the list parser and updateData
            // always store.
            final String topLimitText = bean.getTopLimit();
            String stockConfirmNum = String.valueOf(bean.getStockConfirmNum());//申购数量
            long currentApplyNum = bean.getStockApplyNum();//已申购数量

            // 市场类型
            int iconId = NewStockUtils.getMarketIconBySacType(bean.getSacType());
            // When the sac type has no icon, meaning a non-positive id, the market icon is hidden.
            if (iconId > 0) {
                marketTypeIv.setVisibility(View.VISIBLE);
                marketTypeIv.setImageResource(iconId);
            } else {
                marketTypeIv.setVisibility(View.GONE);
            }

            // Any permission other than 1 shows the row's own error tip, or a fixed message when
            // the tip is empty, hides the quantity editor and disables the checkbox.
            if (1 != permissionValue) { //未开通
                rightsLayout.setVisibility(View.VISIBLE);
                String errorSubTip;
                if (!StringUtils.isEmpty(bean.getErrorTip())) {
                    errorSubTip = bean.getErrorTip();
                    rightsTV.setText(errorSubTip);
                } else {
                    rightsTV.setText("您未开通创业板交易权限，不可申购创业板股票");
                }

                numLayout.setVisibility(View.GONE);

                selectImg.setImageResource(R.drawable.customer_icon_invalid);
                selectImg.setEnabled(false);
            } else {//已开通
                // 已申购
                if (currentApplyNum > 0) {
                    // A row that has already been applied for shows the applied quantity instead
                    // of the editor, and its checkbox is disabled.
                    selectImg.setImageResource(R.drawable.customer_icon_invalid);
                    selectImg.setEnabled(false);

                    rightsLayout.setVisibility(View.VISIBLE);
                    SpannableString stockNumStr = stockNumUI(1, String.valueOf(currentApplyNum), bean.getStockType(), bean.getDisplayUnit());
                    rightsTV.setText(stockNumStr);

                    numLayout.setVisibility(View.GONE);
                } else {
                    // 股票可申购数量
                    if (Long.parseLong(topLimitText) <= 0) {
                        // A cap of 0 or less shows the available text with "0" and disables the
                        // checkbox. The branch below covers every other case, since both compare
                        // the same parsed value.
                        selectImg.setImageResource(R.drawable.customer_icon_invalid);
                        selectImg.setEnabled(false);

                        rightsLayout.setVisibility(View.VISIBLE);
                        SpannableString stockNumStr = stockNumUI(0, "0", bean.getStockType(), bean.getDisplayUnit());

                        rightsTV.setText(stockNumStr);
                        numLayout.setVisibility(View.GONE);

                    } else if (Long.parseLong(topLimitText) > 0) {
                        rightsLayout.setVisibility(View.GONE);
                        numLayout.setVisibility(View.VISIBLE);
                        editTextLayout.setVisibility(View.VISIBLE);

                        selectImg.setEnabled(true);

                        if (bean.isSelected()) {
                            selectImg.setImageResource(R.drawable.customer_icon_on);
                        } else {
                            selectImg.setImageResource(R.drawable.customer_icon_off);
                        }

                        // The available text uses the capped top limit, not the typed quantity.
                        SpannableString stockNumStr = stockNumUI(0, topLimitText, bean.getStockType(), bean.getDisplayUnit());
                        stockNumTV.setText(stockNumStr);

                        // 申购数量为 -2 表示输入为空
                        if ("-2".equals(stockConfirmNum)) {
                            numEdit.setText("");
                        } else {
                            // setText here triggers the watcher added above, which writes the same
                            // value back into the list entry at this position; the empty text on
                            // the -2 path writes -2 back.
                            numEdit.setText(stockConfirmNum);
                        }
                    }
                }
            }

            String name = bean.getStockName();//股票名字
            if (StringUtils.isNotEmpty(name)) {
                stockNameTV.setText(name);
            } else {
                stockNameTV.setText("");
            }
            String code = bean.getApplyCode();//申购代码
            if (StringUtils.isNotEmpty(code)) {
                stockCodeTV.setText(code);
            } else {
                stockCodeTV.setText("");
            }
            String price = bean.getPublishPrice();//股票发行价格
            if (StringUtils.isNotEmpty(price)) {
                stockPriceTV.setText(price);
            } else {
                // A missing price shows "--", while a missing name or code shows an empty string.
                stockPriceTV.setText("--");
            }

            //是否选中
            selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides any popup and the keyboard first, then flips the bean's selection and
                    // moves the count by one. The select-all icon turns on only when the count
                    // equals allSelectedStockNum and is not zero. Example: with
                    // allSelectedStockNum 3 and a count of 2, selecting a third row turns the icon
                    // on.
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);//先退出键盘
                    if (bean.isSelected()) {
                        selectedStockNum = selectedStockNum - 1;
                        bean.setSelected(false);
                        selectImg.setImageResource(R.drawable.customer_icon_off);
                        updateApplyButton(selectedStockNum);
                    } else {
                        selectedStockNum = selectedStockNum + 1;
                        bean.setSelected(true);
                        selectImg.setImageResource(R.drawable.customer_icon_on);
                        updateApplyButton(selectedStockNum);
                    }

                    if (selectedStockNum == allSelectedStockNum) {
                        selectAllImg.setTag(selectedStockNum != 0);
                        selectAllImg.setImageResource(selectedStockNum == 0 ? R.drawable.customer_icon_off : R.drawable.customer_icon_on);
                    } else {
                        selectAllImg.setTag(false);
                        selectAllImg.setImageResource(R.drawable.customer_icon_off);
                    }
                }
            });
            // 减号
            reduceImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);
                    String confirmNumStr = numEdit.getText().toString();
                    if (StringUtils.isEmpty(confirmNumStr)) {
                        confirmNumStr = "0";
                    }
                    // An empty field counts as 0. The quantity drops by the row's apply unit, and
                    // an empty or unparsable unit counts as 0, so the value stays the same.
                    // Example: 1000 with unit 500 gives 500, and a second tap gives 0 plus the
                    // zero-quantity popup.
                    long currentNum = Long.parseLong(confirmNumStr);

                    int unit = 0;
                    String sunit = bean.getStockUnit();
                    if (StringUtils.isNotEmpty(sunit)) {
                        try {
                            unit = Integer.parseInt(sunit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    currentNum = currentNum - unit;
                    if (currentNum <= 0) {
                        numEdit.setText("0");
                        currentNum = 0;
                        showPopUp(numEdit, "申购数为0，将不提交申购委托");
                    } else {
                        numEdit.setText(String.valueOf(currentNum));
                    }

                    // Writes the bean and its list slot. The setText above has already passed
                    // through the watcher, which stored the same value.
                    bean.setStockConfirmNum(currentNum);
                    applyStockList.set(position, bean);
                }
            });

            //加号
            plusImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissPopup();
                    DisplayUtil.hideKeyboard(numEdit);

                    String confirmNumStr = numEdit.getText().toString();
                    if (StringUtils.isEmpty(confirmNumStr)) {
                        confirmNumStr = "0";
                    }
                    // The quantity rises by the apply unit and is clamped to the cap. Example: cap
                    // 1200, unit 500 and a field value of 1000 give 1500, which is clamped to 1200
                    // and shows the over-limit popup.
                    long currentNum = Long.parseLong(confirmNumStr);
                    long topMoney = Long.parseLong(bean.getTopLimit());

                    int unit = 0;
                    String sunit = bean.getStockUnit();
                    if (StringUtils.isNotEmpty(sunit)) {
                        try {
                            unit = Integer.parseInt(sunit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    currentNum = currentNum + unit;
                    if (currentNum > topMoney) {
                        numEdit.setText(String.valueOf(topMoney));
                        currentNum = topMoney;
                        showPopUp(numEdit, "已超过您的可申购数量");
                    } else {
                        numEdit.setText(String.valueOf(currentNum));
                    }

                    bean.setStockConfirmNum(currentNum);
                    applyStockList.set(position, bean);
                }
            });

            rightArrowIv.setVisibility(View.VISIBLE);
            mainLayout.setOnClickListener(view -> {
                // The market number is turned into a code through MarketUtils; the stock code
                // extra is left empty and the apply code is passed instead.
                String market = MarketUtils.numberToCode(bean.getMarket());
                Intent i = new Intent(getActivity(), NewStockDetailActivity.class);
                i.putExtra(NewStockDetailActivity.KEY_STK_NAME, bean.getStockName());
                i.putExtra(NewStockDetailActivity.KEY_STK_CODE, "");
                i.putExtra(NewStockDetailActivity.KEY_TYPE_FROM, 16);
                i.putExtra(NewStockDetailActivity.KEY_APY_CODE, bean.getApplyCode());
                i.putExtra(NewStockDetailActivity.KEY_STK_MARKET, market);
                startActivity(i);
            });

            // Each bind resyncs the select-all icon. Unlike the checkbox handler, equality alone
            // turns it on here, so with both counts at 0 it shows as on.
            if (selectedStockNum == allSelectedStockNum) {
                selectAllImg.setTag(true);
                selectAllImg.setImageResource(R.drawable.customer_icon_on);
            } else {
                selectAllImg.setTag(false);
                selectAllImg.setImageResource(R.drawable.customer_icon_off);
            }
        }

        /**
         * Checks typed quantities for the row whose index is the field's current id and stores
         * them in applyStockList; an empty field is stored as -2.
         */
        class EditTextWatcher implements TextWatcher {
            private CharSequence temp;
            private int editEnd;
            private int editStart;
            private View view;

            private EditTextWatcher(View view) {
                this.view = view;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence passed in before the change; after the change, its length is
                // what the 7-character limit tests.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                int index = view.getId();
                EditText viewEditText = (EditText) view;
                String numText = viewEditText.getText().toString();
                editStart = viewEditText.getSelectionStart();
                editEnd = viewEditText.getSelectionEnd();
                // Above 7 characters, the character just before the cursor is removed and the
                // cursor is restored, and setText re-enters this watcher with the shorter text.
                // Example: typing an eighth digit at the end of "1234567" deletes that digit and
                // leaves "1234567". With the cursor at 0 nothing is removed.
                if (temp.length() > 7) {
                    if (editStart == 0) return;
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    viewEditText.setText(s);
                    viewEditText.setSelection(tempSelection);
                    showPopUp(numEdit, "已超过您的可申购数量");
                } else {
                    if (StringUtils.isNotEmpty(numText)) {
                        ((EditText) view).setSelection(numText.length());//数据置尾
                        try {
                            NewStockBean currentBaIdea = (NewStockBean) view.getTag();
                            // Stores the value at the index read from the view id, then compares
                            // it with the bean's cap only to choose which popup, if any, to show.
                            // A value over the cap is still stored, and getValidList rejects it at
                            // submission.
                            long confirmNum = Long.parseLong(numText);
                            applyStockList.get(index).setStockConfirmNum(confirmNum);
                            if (currentBaIdea != null) {
                                long topMoney = Long.parseLong(numText);
                                if (topMoney > Long.parseLong(currentBaIdea.getTopLimit())) {
                                    showPopUp(numEdit, "已超过您的可申购数量");
                                } else if (topMoney <= 0) {
                                    showPopUp(numEdit, "申购数为0，将不提交申购委托");
                                } else {
                                    dismissPopup();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {//输入为空的情况
                        applyStockList.get(index).setStockConfirmNum(-2);//输入为空时标记为-2，提交时提示输入申购数量
                    }
                }
            }
        }
    }

    /**
     * At most one popup exists at a time. dismissPopup clears this field, so each showPopUp builds
     * a fresh window around its new text.
     */
    private PopupWindow popupWindow;

    private void showPopUp(View targetView, String tips) {
        dismissPopup();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundResource(R.drawable.img_stock_toast);
        textView.setTextColor(Color.WHITE);
        textView.setText(tips);
        textView.setTextSize(12);
        layout.addView(textView);

        // measure(0, 0) passes unspecified specs, giving the natural size of the text, which is
        // used to centre the popup above the target.
        layout.measure(0, 0);
        int popupWidth = layout.getMeasuredWidth();
        int popupHeight = layout.getMeasuredHeight();

        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // A target whose screen x is 0 gets no popup.
        if (location[0] == 0) return;
        if (popupWindow == null) {
            popupWindow = new PopupWindow(layout,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // Centres the popup horizontally over the target and places it 5 pixels above it. Example:
        // a target at x 100 with width 200 and a popup width of 120 gives x 140; y is the target's
        // top minus the popup height minus 5.
        popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY,
                ((location[0] + targetView.getWidth() / 2) - popupWidth / 2),
                location[1] - popupHeight - 5);

    }

    /**
     * Clearing the field after dismissing makes the next showPopUp create a new window.
     */
    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Called by the host with a server time, which is parsed in the HH:mm:ss style passed to
     * DateUtil.
     */
    public void setServerTime(String serverTime) {
        isInScopeTime(serverTime);
    }

    /**
     * Converts the time to minutes since midnight and shows the reminder only when the value is
     * strictly between 0 and 570, which is 09:30. Example: "09:15:00" gives 555 and shows it;
     * "09:30:00" gives 570 and hides it; any time in the first minute after midnight gives 0 and
     * hides it. Any exception is caught, and the reminder's visibility is left as it was.
     */
    private void isInScopeTime(String serverTime) {
        try {
            Date currentDate = DateUtil.StringToDate(serverTime, DateUtil.DateStyle.HH_MM_SS);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            int currentTime = hour * 60 + min;
            if (currentTime > 0 && currentTime < (9 * 60 + 30)) {//9：30之前显示提醒
                remindText.setVisibility(View.VISIBLE);
                changeTimeUI();
            } else {
                remindText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The spans use fixed offsets up to 48, so the reminder string resource must be at least 48
     * characters long, or setSpan throws.
     */
    private void changeTimeUI() {
        String remindStr = getString(R.string.new_stock_apply_remind);
        SpannableString timeSStr = new SpannableString(remindStr);
        timeSStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 2, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 10, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), 15, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue)), 23, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_auxiliary)), 34, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remindText.setText(timeSStr);
    }

    /**
     * Fetches the protocols to sign before the confirmation dialog. The encrypted fund password is
     * added when credit info is present, and any exception while adding it is ignored. If the data
     * array fails to parse, the flow ends with no dialog; a failed request only closes the loading
     * dialog.
     */
    private void showProtocolAlert(final List<NewStockBean> subList) {
        String url = NetUtils.getBaseUrl() + "openauth/get-sign-protocol-new";
        JSONObject jsonobject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonobject);
        NetUtils.addNewStockParmas(jsonobject, getContext());

        try {
            if (AccountInfoUtil.getCreditInfo() != null) {
                jsonobject.put("mtpwd", AccountInfoUtil.getCreditInfo().creditFundEncryptPassword);
            }
        } catch (Exception e) {
        }
        showLoadingDialog();
        QuotationApplication.doVolleyRequest(url, jsonobject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int state, String message, JSONObject jsonObject) {
                dismissLoadingDialog();
                try {
                    // A TypeToken keeps the element type of the generic list for Gson, which a
                    // plain class literal would not carry.
                    ArrayList<StockApplyProtocolBean> beans = gson.fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<StockApplyProtocolBean>>() {
                    }.getType());
                    showAlertDialog(subList, beans);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFail(String message) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The dialog field must be assigned before the callback runs, because onRightButtonClick reads
     * it back to check the protocol box and to dismiss.
     */
    private void showAlertDialog(final List<NewStockBean> subList, final ArrayList<StockApplyProtocolBean> beans) {
        Context context = getContext();
        if (context == null) return;
        dialog = DialogUtil.createStockAlertDialog(context, new StockAlertDialog.StockAlertDialogCallback() {
            @Override
            public void onRightButtonClick() {
                // When protocols exist and the box is not ticked, the dialog stays open and a
                // message lists every title. Example: titles "A" and "B" give the prefix followed
                // by 《A》、《B》.
                if (!dialog.isProtocolChecked() && ObjectUtils.isNotEmpty(beans)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("请阅读并同意");
                    for (int i = 0; i < beans.size(); i++) {
                        stringBuilder.append("《").append(beans.get(i).getTitle()).append("》");
                        if (i != beans.size() - 1) {
                            stringBuilder.append("、");
                        }
                    }
                    UIUtil.showToastDialog(getActivity(), stringBuilder.toString());
                    return;
                }

                dialog.dismiss();
                try {
                    // A JSONException while building the entrust request is only printed, and the
                    // protocols are still signed afterwards.
                    requestApplyList(subList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The application is sent first, and every protocol is then signed. Their
                // outcome is only logged.
                if (ObjectUtils.isNotEmpty(beans)) {
                    for (StockApplyProtocolBean bean : beans) {
                        signProtocol(bean);
                    }
                }
            }

            @Override
            public void onLeftButtonClick() {
            }
        });

        // The dialog lists exactly the rows that will be sent, and the confirm label carries their
        // count, for example "确定(3)" for three rows.
        dialog.setListViewData(subList);
        dialog.setDialogTitle("申购确认");
        dialog.setAlertButton("取消", "确定(" + subList.size() + ")");

        dialog.setProtocolVisible(true);
        // Protocols are attached only when the response parsed to a non-null list; the protocol
        // section is made visible either way.
        if (beans != null) {
            dialog.setProtocols(beans);
        }
        dialog.show();
    }

    /**
     * Signs one protocol using its sign_exinfo and, when present, the encrypted fund password. Any
     * exception while filling these fields is swallowed, and the request still goes out with
     * whatever fields were added before it. The outcome is only logged.
     */
    private void signProtocol(StockApplyProtocolBean bean) {
        String url = NetUtils.getBaseUrl() + "openauth/sign-protocol-new";
        JSONObject jsonobject = new JSONObject();
        NetUtil.addLoanAgreementParam(jsonobject);
        NetUtils.addNewStockParmas(jsonobject, getContext());
        try {
            jsonobject.put("sign_exinfo", bean.getSubmitDate().getSignExinfo());
            if (AccountInfoUtil.getCreditInfo() != null) {
                jsonobject.put("mtpwd", AccountInfoUtil.getCreditInfo().creditFundEncryptPassword);
            }
        } catch (Exception e) {
        }
        QuotationApplication.doVolleyRequest(url, jsonobject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int state, String message, JSONObject jsonObject) {
                Log.i("sign Protocol : " + message);
            }

            @Override
            public void onRequestFail(String message) {
                Log.e("sign Protocol : " + message);
            }
        });
    }
}
