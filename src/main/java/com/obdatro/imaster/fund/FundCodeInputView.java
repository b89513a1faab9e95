/*
 * A search-as-you-type fund picker: typing in the text field sends a "fund/search" request, and
 * the results fill a drop-down popup anchored under this view. Picking a result, or an exact
 * single match, stores it as the current fund, reports it to the outer listener and shows it as
 * "name code". Any user edit clears the selection and reports null. Text set by the code itself
 * passes through the same TextWatcher, so the needCallTextChanged flag is set just before such
 * writes to make the watcher skip one search. The isOutCall flag marks a fund pushed in through
 * setFund rather than typed.
 */
package com.obdatro.imaster.fund;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obdatro.imaster.R;
import com.obdatro.imaster.event.KeybordEvent;
import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 代码输入联想组合控件
 */
public class FundCodeInputView extends LinearLayout {

    private EditText fundCodeET;
    private ImageView clearBtn;
    /**
     * The drop-down of search results; its selection callback is the inner OnStockSelectListener.
     */
    private WinFundList winStockList;
    private OnStockSelectListener onStockSelectListener;
    private Context context;
    /**
     * The fund last chosen from the list or passed to setFund; null after any edit that reaches
     * the search step.
     */
    private FundInfoBean curSelectFund;
    private String fundCode;
    private String fundName;
    /**
     * The text seen on the previous search-triggering edit, used to spot deletions.
     */
    private String lastStr;
    /**
     * One-shot flag: set to false just before a programmatic setText, then reset to true by the
     * watcher as it swallows that single change.
     */
    private boolean needCallTextChanged = true;
    private WinFundList.OnFundSelected onOutFundSelectListener;
    /**
     * True when the current fund came from setFund; a single search hit is then auto-selected and
     * the field text is left as setFund wrote it.
     */
    private boolean isOutCall = false;

    public FundCodeInputView(Context context) {
        super(context);
        init(context, null);
    }

    public FundCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Builds the child views and the popup, then wires the text, clear, focus and touch listeners.
     * Nothing happens when context is null, and the other methods then find null views.
     */
    private void init(final Context context, AttributeSet attrs) {
        if (context == null) {
            return;
        }
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_fund_code_input, this, true);
        fundCodeET = (EditText) rootView.findViewById(R.id.fund_code_input_et);
        clearBtn = (ImageView) rootView.findViewById(R.id.fund_code_input_close_btn);
        winStockList = new WinFundList(context);
        onStockSelectListener = new OnStockSelectListener();
        winStockList.setOnStockSelectedListener(onStockSelectListener);
        winStockList.setOutsideTouchable(false);
        fundCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clear-button visibility is updated before the flag check, so it also follows
                // text written by the code.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                if (!needCallTextChanged) {
                    needCallTextChanged = true;
                    return;
                }
                // A deletion that leaves exactly six characters, such as going from "1234567" to
                // "123456", is ignored. No search runs, lastStr keeps the longer value and the
                // selection stays.
                if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(lastStr) && str.length() < lastStr.length()) {
                    if (str.length() == 6) {
                        return;
                    }
                }
                lastStr = str;
                // Non-empty text starts a new user search, so isOutCall is reset and one exact
                // match will also rewrite the field. Empty text just hides the list.
                if (!TextUtils.isEmpty(str)) {
                    if (str.length() > 0) {
                        isOutCall = false;
                        search(str);
                    }
                } else {
                    closeStockList();
                }
                // Every edit that gets this far drops the selection, even if a new search later
                // auto-selects one.
                curSelectFund = null;
                onOutFundSelectListener.onFundSelected(curSelectFund);
            }
        });
        clearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fundCodeET != null) {
                    fundCodeET.setText("");
                }
            }
        });
        fundCodeET.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On losing focus with a selection, the full "name code" text is written back, so
                // a field shortened to the bare code by a touch goes back to its full form.
                if (curSelectFund != null && !hasFocus) {
                    if (!TextUtils.isEmpty(curSelectFund.fund_name) && !TextUtils.isEmpty(curSelectFund.fund_code)) {
                        needCallTextChanged = false;
                        fundCodeET.setText(curSelectFund.fund_name + " " + curSelectFund.fund_code);
                        fundCodeET.setSelection(fundCodeET.getEditableText().length());
                    }
                }
            }
        });
        fundCodeET.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                String str = fundCodeET.getEditableText().toString();
                // Longer than six characters means the "name code" form is showing. The first
                // touch swaps it for the bare code without a search. Returning false lets the
                // EditText still handle the touch for focus and cursor.
                if(!TextUtils.isEmpty(str) && str.length() > 6 && curSelectFund != null){
                    //显示名字加代码 点一下就变成只有6位代码
                    needCallTextChanged = false;
                    fundCodeET.setText(curSelectFund.fund_code);
                }
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard indirectly by posting a KeybordEvent with isShow false on the
     * default EventBus; subscribers elsewhere act on it.
     */
    public void closeInputMethod() {
        KeybordEvent keybordEvent = new KeybordEvent();
        keybordEvent.isShow = false;
        EventBus.getDefault().post(keybordEvent);
    }

    /**
     * Shows the given fund as "name code" and searches by its code, so a single hit is selected
     * and reported through the same path as a tap. A null fund, or one with an empty name or code,
     * leaves the text and search untouched. Exceptions are caught and printed.
     */
    public void setFund(FundInfoBean curSelectFund, boolean isOutCall) {
        try {
            if (curSelectFund != null) {
                this.curSelectFund = curSelectFund;
                this.isOutCall = isOutCall;
                if (!TextUtils.isEmpty(curSelectFund.fund_name) && !TextUtils.isEmpty(curSelectFund.fund_code)) {
                    needCallTextChanged = false;
                    this.fundCodeET.setText(curSelectFund.fund_name + " " + curSelectFund.fund_code);
                    fundCodeET.setSelection(fundCodeET.getEditableText().length());
                    search(curSelectFund.fund_code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends {"s": query} plus the fields added by NetUtils.addNewStockParmas. The answer is
     * applied only if it still matches what the field shows.
     */
    private void search(final String s) {
        String url = NetUtils.getBaseUrl() + "fund/search";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("s", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.addNewStockParmas(jsonObject, context);
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String message, JSONObject response) {
                if (code == 0 && response != null && context != null && fundCodeET != null) {
                    JSONArray array_data = response.optJSONArray("data");
                    List<FundInfoBean> fundInfoBeanList = new ArrayList<FundInfoBean>();
                    if (array_data != null) {
                        int length = array_data.length();
                        FundInfoBean item = null;
                        // Index 20 breaks after being added, so at most 21 results are kept,
                        // indices 0 to 20.
                        for (int i = 0; i < length; i++) {
                            item = new FundInfoBean();
                            JSONObject object = array_data.optJSONObject(i);
                            String company_code = object.optString("tacode");//发行公司代码
                            String fund_code = object.optString("ofcode");//基金代码
                            String fund_name = object.optString("ofname");//基金名称
                            int risklevel = object.optInt("risklevel", 0);
                            double minamt = object.optDouble("minamt");
                            item.leastMoney = minamt;
                            item.fund_code = fund_code;
                            item.fund_company = company_code;
                            item.fund_name = fund_name;
                            item.risklevel = risklevel;
                            fundInfoBeanList.add(item);
                            if (i == 20) {
                                break;
                            }
                        }
                    }
                    String inputText = fundCodeET.getText().toString();

                    // A reply is used only if the field shows the "name code" form (over six
                    // characters) or still equals the query. For example, a reply for "12345" that
                    // arrives after the user typed "123456" fails both tests and just closes the
                    // list.
                    if ((!TextUtils.isEmpty(inputText) && inputText.length() > 6)
                            || (!TextUtils.isEmpty(inputText) && inputText.length() >= 0 && inputText.length() <= 6 && inputText.equals(s))) {
                        // One result is taken as an exact match and selected without the list when
                        // the field holds six characters, or when the search came from setFund.
                        // Otherwise the list is shown, even when it is empty.
                        if (!TextUtils.isEmpty(fundCodeET.getText().toString()) && fundInfoBeanList.size() == 1 && fundCodeET.getText().toString().length() == 6 ||
                                (fundInfoBeanList.size() == 1 && isOutCall)) {
                            //当完全匹配一只基金的时候，隐藏菜单
                            onStockSelectListener.onFundSelected(fundInfoBeanList.get(0));
                            closeStockList();
                        } else {
                            showStockList(fundInfoBeanList);
                        }

                    } else {
                        closeStockList();
                    }
                }
            }

            @Override
            public void onRequestFail(String message) {
                if (context != null) {
                    // The context is cast to Activity here, so this view must be inflated with an
                    // Activity context.
                    UIUtil.showToastDialog((Activity) context, message);
                    closeStockList();
                }
            }
        });
    }

    public void closeStockList() {
        if (winStockList != null && winStockList.isShowing()) {
            winStockList.dismiss();
        }
    }

    /**
     * Replaces the popup's data and shows it only if it is hidden, so repeated searches refresh
     * one open list.
     */
    private void showStockList(List<FundInfoBean> fundInfoBeanList) {
        winStockList.setFundList(fundInfoBeanList);
        if (!winStockList.isShowing()) {
            showAsDropDown(winStockList, this, 0, 0);
        }
    }

    class OnStockSelectListener implements WinFundList.OnFundSelected {

        @Override
        public void onFundSelected(FundInfoBean item) {
            if (item == null) {
                return;
            }
            // The selection is stored and reported before the text is rewritten.
            curSelectFund = item;
            if (onOutFundSelectListener != null) {
                onOutFundSelectListener.onFundSelected(item);
            }
            // Set before the rewrite below, so the watcher skips that change instead of searching
            // again and clearing the fund.
            needCallTextChanged = false;
            if (!isOutCall) {
                isOutCall = false;
                fundCodeET.setText(item.fund_name + " " + item.fund_code);
                fundCodeET.setSelection(fundCodeET.getEditableText().length());
            }
            closeInputMethod();
        }
    }

    /**
     * Sizes the popup to fill the screen below the anchor and shows it there. Nothing is shown if
     * the anchor is null or its Activity is finishing. Example: a screen 1920 px high and an
     * anchor whose visible bottom is 400 gives a popup 1520 px high.
     */
    public static void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff) {
        if (anchor == null) {
            return;
        }
        if (anchor.getContext() instanceof Activity
                && ((Activity) anchor.getContext()).isFinishing()) {
            return;
        }

        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        popup.setHeight(h);
        popup.showAsDropDown(anchor, xoff, yoff);
    }

    public String getFundCode() {
        if (fundCode == null) {
            fundCode = "";
        }
        return fundCode;
    }

    public EditText getFundCodeET() {
        return fundCodeET;
    }

    public String getFundName() {
        if (fundName == null) {
            fundName = "";
        }
        return fundName;
    }

    public void setOnFundSelectListener(WinFundList.OnFundSelected onFundSelectListener) {
        this.onOutFundSelectListener = onFundSelectListener;
    }

}
