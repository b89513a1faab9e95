/*
 * Shows today's inquiry list from a trade request, lets the user tick rows and type a price and
 * quantity for each row, and submits the ticked rows in one request. queryInquiryList runs each
 * time the fragment becomes visible and rebuilds applyStockList and the two counters.
 * QueryViewHolder binds each SNewStockBean and writes edits straight back into it through
 * EditTextWatcher. The apply button collects rows with getValidList, confirms them in a dialog and
 * hands them to commitInquiry, whose response opens SApplyRequestResultActivity. selectedStockNum
 * and allSelectedStockNum are shared by the select-all row, each row's tick and updateApplyButton,
 * and decide the button label and whether it can be clicked.
 */
package com.obdatro.imaster.strade;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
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
import android.widget.TableRow;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 今日询价
 */
public class STodayInquiryFragment extends BaseTradeFragment implements View.OnClickListener {

    /**
     * Inflated once in onCreateView; later calls return this same view object.
     */
    private View root;
    private LinearLayout emptyLayout;
    private LinearLayout dataLayout;
    private ListView stockListView;
    private FrameLayout onekeyFrame;
    private TextView tipText;
    private TextView remindText;
    private ImageView selectImg;
    private LinearLayout selectLayout;
    private Button onekeyBtn;
    private RecycleBaseAdapter<SNewStockBean> collectListAdapter;
    /**
     * Count of ticked rows shown on the apply button. A query sets it, select-all sets it to
     * allSelectedStockNum or 0, and each row tick moves it by one.
     */
    private int selectedStockNum;
    /**
     * Starting count after a query: the list length when permission is true, otherwise 0. Compared
     * with selectedStockNum to decide whether the select-all icon is on.
     */
    private int allSelectedStockNum;
    /**
     * The "sgtip" text from the last query, used as the body of the confirmation dialog.
     */
    private String dialogContent;
    /**
     * The beans handed to the adapter. Selection and typed price and quantity live in these beans,
     * so getValidList reads user input from here.
     */
    private ArrayList<SNewStockBean> applyStockList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; after that the cached root is returned as it is.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_today_inquiry, container, false);
        }
        return root;
    }

    @Override
    protected void initViews(@Deprecated View inflater, Bundle savedInstanceState) {
        stockListView = (ListView) findView(R.id.list_stock_listview);
        dataLayout = (LinearLayout) findView(R.id.ll_data_list);
        emptyLayout = (LinearLayout) findView(R.id.no_stock_layout);
        tipText = (TextView) findView(R.id.list_stock_tip);
        selectImg = (ImageView) findView(R.id.img_select_item);
        selectLayout = (LinearLayout) findView(R.id.ll_select_layout);
        onekeyFrame = (FrameLayout) findView(R.id.fl_onekey_apply);
        onekeyBtn = (Button) findView(R.id.btn_onekey_apply);
        onekeyBtn.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        // The tag holds the select-all state as a Boolean. onClick and each row bind read and
        // write it together with the icon, so the two must stay in step.
        selectImg.setTag(false);
        selectImg.setImageResource(R.drawable.customer_icon_off);

        // Each inflated row gets a QueryViewHolder; all binding happens in QueryViewHolder.update.
        collectListAdapter = new RecycleBaseAdapter<SNewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_today_inquiry, parent, false);
                return new QueryViewHolder(view, this);
            }
        };
        stockListView.setAdapter(collectListAdapter);
        // The footer carries remindText, the declare-time line filled after a query. Adding it as
        // a footer makes it scroll in after the last row.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_stock_apply, null);
        remindText = (TextView) footer.findViewById(R.id.tv_new_stock_remind);
        stockListView.addFooterView(footer);
        stockListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Rows contain EditTexts, so the keyboard is hidden as soon as the user starts
                // dragging the list.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) { // 拖动手指滑动
                    DisplayUtil.hideKeyboard(stockListView);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_layout:
                // A null or false tag counts as off, so a click from that state turns select-all
                // on.
                if (selectImg.getTag() != null && (Boolean) selectImg.getTag()) {
                    selectImg.setTag(false);
                    selectImg.setImageResource(R.drawable.customer_icon_off);
                    selectAllOptions(false);
                } else {
                    selectImg.setTag(true);
                    selectImg.setImageResource(R.drawable.customer_icon_on);
                    selectAllOptions(true);
                }
                break;
            case R.id.btn_onekey_apply:
                // getValidList returns an empty list both when nothing valid is ticked and after
                // it has shown a toast about a missing price or quantity; either way no dialog
                // opens.
                final List<SNewStockBean> list = getValidList();
                if (list.size() <= 0) {
                    return;
                }
                // The final list is captured so the right button submits exactly the rows
                // validated here; the left button does nothing in this callback.
                XSBConfirmDialog alertDialog = DialogUtil.createXsbConfirmDialog(getActivity(), "询价确认", dialogContent, new XSBConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onRightClick() {
                        commitInquiry(list);
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                alertDialog.setListViewData(list);
                // The right label carries the row count, e.g. three valid rows give "确定(3)".
                alertDialog.setAlertButton("取消", "确定(" + list.size() + ")");
                alertDialog.setCancelable(false);
                alertDialog.show();
                break;
        }
    }

    /**
     * 全选或取消全选
     */
    private void selectAllOptions(boolean isSelected) {
        // A null or empty list leaves the ticks, counters and button untouched.
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                SNewStockBean stockBean = applyStockList.get(i);
                // Every bean in the list gets the same flag.
                stockBean.setSelected(isSelected);
                applyStockList.set(i, stockBean);
            }

            // Rebinding redraws every row's tick icon from the updated beans.
            collectListAdapter.setDataList(applyStockList);
            collectListAdapter.notifyDataSetChanged();

            if (isSelected) {
                // Select-all restores the starting count, not the list size, so with permission
                // false this stays 0 and the button stays disabled.
                selectedStockNum = allSelectedStockNum;
                updateApplyButton();
            } else {
                selectedStockNum = 0;
                updateApplyButton();
            }
        }
    }

    /**
     * 查询今日询价列表
     */
    private void queryInquiryList() {
        // Without a capital login no request is made and the screen keeps whatever it showed
        // before.
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            return;
        }

        showLoadingDialog();

        // Common trade parameters plus the function number, account id and market code for this
        // query.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310662");
        params.put("secuid", AccountInfoUtil.getXSBSecuid());
        params.put("market", "6");

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<BaseTradeParser>() {
            @Override
            public void onOk(BaseTradeParser result) {
                // Once the fragment is no longer alive the callback returns at once, before
                // dismissing the loading dialog.
                if (!isAlive()) {
                    return;
                }

                dismissLoadingDialog();

                JSONObject jsObj = result.getData();

                // The list is parsed only on code 0 with a data object; any other result hides
                // both layouts and shows the server message.
                if (result.getCode() == 0 && jsObj != null) {
                    JSONObject results = jsObj.optJSONObject("results");

                    if (results != null) {
                        // Permission applies to the whole response: it sets the counters and every
                        // bean's rightsValue.
                        boolean permission = results.optBoolean("permission");
                        dialogContent = results.optString("sgtip");
                        String tip = results.optString("tip");
                        String submitTime = results.optString("submitTime");
                        JSONArray array = results.optJSONArray("list");
                        if (array != null && array.length() > 0) {
                            // Fresh beans on each query, so price and quantity typed before the
                            // reload are not carried over.
                            applyStockList = new ArrayList<>();

                            // With permission every row starts counted as ticked, e.g. a 4-entry
                            // array gives 4; without it the count is 0.
                            if (permission) {
                                // 有权限
                                selectedStockNum = array.length();
                            } else {
                                selectedStockNum = 0;
                            }

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.optJSONObject(i);
                                if (jsonObject != null) {
                                    SNewStockBean stockBean = new SNewStockBean();
                                    // Each bean starts selected whatever the permission; rows
                                    // without rights are shown with the invalid icon instead.
                                    stockBean.setSelected(true);
                                    stockBean.setXsbName(jsonObject.optString("stkname")); // 股票名称
                                    stockBean.setXsbCode(jsonObject.optString("stkcode")); // 新三板代码
                                    stockBean.setStockCode(jsonObject.optString("linkstk")); // 股票代码
                                    stockBean.setPublishNum(jsonObject.optString("issueqty")); // 发行数量
                                    stockBean.setBeginDate(jsonObject.optString("begindate")); // 开始日期
                                    stockBean.setEndDate(jsonObject.optString("enddate")); // 结束日期
                                    stockBean.setTopInquiry(jsonObject.optString("maxprice")); // 询价价格上限
                                    stockBean.setDownInquiry(jsonObject.optString("minprice")); // 询价价格下限
                                    stockBean.setTopLimit(jsonObject.optString("maxqty")); // 询价数量上限
                                    stockBean.setDownLimit(jsonObject.optString("minqty")); // 询价数量下限
                                    stockBean.setTradeStatus(jsonObject.optString("stbtranstatus")); // 交易状态
                                    // optInt gives 0 when the key is missing.
                                    stockBean.setStbIssueWay(jsonObject.optInt("stb_issue_way"));
                                    stockBean.setStbIssueWayTxt(jsonObject.optString("stb_issue_way_txt"));
                                    if (permission) {
                                        //有权限
                                        stockBean.setRightsValue(1);
                                    } else {
                                        //没有权限
                                        stockBean.setRightsValue(0);
                                        // Without permission each row keeps the server tip, shown
                                        // in place of the edit row.
                                        stockBean.setRightsMsg(tip);
                                    }
                                    applyStockList.add(stockBean);
                                }
                            }

                            // Snapshot of the starting count, used later as the "all ticked"
                            // target.
                            allSelectedStockNum = selectedStockNum;
                            // Sets the button label and its clickable state from the new count
                            // before the list is shown.
                            updateApplyButton();

                            // The list can still be empty here when every array entry was not a
                            // JSON object.
                            if (applyStockList.size() > 0) {
                                remindText.setVisibility(View.VISIBLE);
                                // A fixed declare-time text is used when the server sends no
                                // submitTime.
                                if (StringUtils.isNotEmpty(submitTime)) {
                                    remindText.setText("申报时间：" + submitTime);
                                } else {
                                    remindText.setText("申报时间：09:15~15:00");
                                }

                                emptyLayout.setVisibility(View.GONE);
                                dataLayout.setVisibility(View.VISIBLE);
                                collectListAdapter.setDataList(applyStockList);
                                collectListAdapter.notifyDataSetChanged();
                            } else {
                                remindText.setVisibility(View.GONE);

                                emptyLayout.setVisibility(View.VISIBLE);
                                dataLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // No list array, or an empty one, shows the empty placeholder.
                            emptyLayout.setVisibility(View.VISIBLE);
                            dataLayout.setVisibility(View.GONE);
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.GONE);
                    }
                } else {
                    // On an error code both layouts are hidden, so neither rows nor the empty
                    // placeholder appear behind the toast.
                    emptyLayout.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.GONE);

                    String msg = result.getMsg();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        // Fallback message resource when the server sends no text.
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onFail(BaseTradeParser result) {
                if (!isAlive()) {
                    return;
                }

                dismissLoadingDialog();

                // A failed request is handled like an error code: both layouts hidden, then a
                // toast.
                emptyLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);

                String msg = result.getMsg();
                if (StringUtils.isNotEmpty(msg)) {
                    UIUtil.showToastDialog(getActivity(), msg);
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
            }
        }, new BaseTradeParser());
    }

    /**
     * Sets the label from selectedStockNum and enables or disables the button. E.g. 2 gives
     * "一键询价(2)" and a clickable button; 0 or less gives "一键询价(0)" and a disabled one.
     */
    private void updateApplyButton() {
        if (selectedStockNum <= 0) {
            onekeyBtn.setText("一键询价(0)");
            updateUI(false);
        } else {
            onekeyBtn.setText("一键询价(" + selectedStockNum + ")");
            updateUI(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads the list each time.
        if (!hidden) {
            queryInquiryList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume goes through onHiddenChanged(false), so a resume also reloads the list.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true only calls the superclass; no query is made.
        onHiddenChanged(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Field initializers run after the superclass constructor has returned, so these lookups find
     * views inside the row passed in.
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<SNewStockBean> {
        TextView xsbNameTV = (TextView) findView(R.id.tv_xsb_name);
        TextView xsbCodeTV = (TextView) findView(R.id.tv_xsb_code);
        ImageView unitImg = (ImageView) findView(R.id.img_select_item);
        TextView stockCodeTV = (TextView) findView(R.id.tv_stock_code);
        TextView publishNumTV = (TextView) findView(R.id.tv_stock_num);
        TextView beginDateTV = (TextView) findView(R.id.tv_begin_date);
        TextView endDateTV = (TextView) findView(R.id.tv_end_date);
        TextView inquiryTopTV = (TextView) findView(R.id.tv_inquiry_top);
        TextView inquiryDownTV = (TextView) findView(R.id.tv_inquiry_down);
        TextView numTopTV = (TextView) findView(R.id.tv_num_top);
        TextView numDownTV = (TextView) findView(R.id.tv_num_down);
        TextView tradeStatusTV = (TextView) findView(R.id.tv_trade_status);

        TableRow editRow = (TableRow) findView(R.id.tr_edit_row);
        EditText priceEdit = (EditText) findView(R.id.et_inquiry_price);
        EditText numEdit = (EditText) findView(R.id.et_inquiry_num);

        TextView rightsTV = (TextView) findView(R.id.tv_xsb_rights);
        TextView tvPublishType = (TextView) findView(R.id.tv_publish_type);

        public QueryViewHolder(View itemView, RecycleBaseAdapter<SNewStockBean> adapter) {
            super(itemView, adapter);
            // One watcher per field for the life of the holder: type 0 stores quantity, type 1
            // stores price. Each finds its bean through the view tag, so a reused holder writes to
            // whichever bean update last attached.
            numEdit.addTextChangedListener(new EditTextWatcher(numEdit, 0));
            priceEdit.addTextChangedListener(new EditTextWatcher(priceEdit, 1));
        }

        @Override
        protected void update(final SNewStockBean stockBean, int position) {
            /* 赋值流程 */
            String name = stockBean.getXsbName();
            // Each text is set or cleared to "", so a recycled row never keeps the previous row's
            // text.
            if (StringUtils.isNotEmpty(name)) {
                xsbNameTV.setText(name); // 股票名称
            } else {
                xsbNameTV.setText("");
            }

            String xsbCode = stockBean.getXsbCode();
            if (StringUtils.isNotEmpty(xsbCode)) {
                xsbCodeTV.setText(xsbCode); // 新三板代码
            } else {
                xsbCodeTV.setText("");
            }

            String stockCode = stockBean.getStockCode();
            if (StringUtils.isNotEmpty(stockCode)) {
                stockCodeTV.setText(stockCode); // 股票代码
            } else {
                stockCodeTV.setText("");
            }

            // Issue size is parsed to a double, formatted by Arith with a scale of 2 and given the
            // "股" suffix.
            String publishNum = stockBean.getPublishNum();
            if (StringUtils.isNotEmpty(publishNum)) {
                // 发行数量
                double tempPublishNum = Arith.toDouble(publishNum);
                publishNumTV.setText(Arith.formatToChinese(tempPublishNum, 2) + "股");
            } else {
                publishNumTV.setText("");
            }

            String beginDate = stockBean.getBeginDate();
            if (StringUtils.isNotEmpty(beginDate)) {
                beginDateTV.setText(beginDate); // 开始日期
            } else {
                beginDateTV.setText("");
            }

            String endDate = stockBean.getEndDate();
            if (StringUtils.isNotEmpty(endDate)) {
                endDateTV.setText(endDate); // 结束日期
            } else {
                endDateTV.setText("");
            }

            // Price bounds are passed through keep2Decimal and shown with the "元" suffix.
            String topInquiry = stockBean.getTopInquiry();
            if (StringUtils.isNotEmpty(topInquiry)) {
                inquiryTopTV.setText(Arith.keep2Decimal(topInquiry) + "元"); // 询价价格上限
            } else {
                inquiryTopTV.setText("");
            }

            String downInquiry = stockBean.getDownInquiry();
            if (StringUtils.isNotEmpty(downInquiry)) {
                inquiryDownTV.setText(Arith.keep2Decimal(downInquiry) + "元"); // 询价价格下限
            } else {
                inquiryDownTV.setText("");
            }

            String topLimit = stockBean.getTopLimit();
            if (StringUtils.isNotEmpty(topLimit)) {
                // 询价数量上限
                double tempTopLimit = Arith.toDouble(topLimit);
                numTopTV.setText(Arith.formatToChinese(tempTopLimit, 2) + "股");
            } else {
                numTopTV.setText("");
            }

            String downLimit = stockBean.getDownLimit();
            if (StringUtils.isNotEmpty(downLimit)) {
                // 询价数量下限
                double tempDownLimit = Arith.toDouble(downLimit);
                numDownTV.setText(Arith.formatToChinese(tempDownLimit, 2) + "股");
            } else {
                numDownTV.setText("");
            }

            String tradeStatus = stockBean.getTradeStatus();
            if (StringUtils.isNotEmpty(tradeStatus)) {
                tradeStatusTV.setText(tradeStatus);
            } else {
                tradeStatusTV.setText("");
            }

            if (StringUtils.isNotEmpty(stockBean.getStbIssueWayTxt())) {
                tvPublishType.setText(stockBean.getStbIssueWayTxt());
            } else {
                tvPublishType.setText("");
            }

            // Only rows with rightsValue 1 get an active tick and the edit row; other rows get the
            // invalid icon and a rights message.
            if (stockBean.getRightsValue() == 1) {
                //有权限
                unitImg.setEnabled(true);
                if (stockBean.isSelected()) {
                    unitImg.setImageResource(R.drawable.customer_icon_on);
                } else {
                    unitImg.setImageResource(R.drawable.customer_icon_off);
                }
                editRow.setVisibility(View.VISIBLE);
                // Tags are set before setText below, so the watchers fired by setText write this
                // bean's own values back into it and not into the previous row's bean.
                numEdit.setTag(stockBean);
                priceEdit.setTag(stockBean);
                // Focus is cleared so a recycled row does not keep a cursor in a field left over
                // from the row it showed before.
                priceEdit.clearFocus();
                numEdit.clearFocus();
                
                // 询价价格两位小数
                InputFilter priceInputFilter = new PriceInputFilter(2);
                // A fresh filter on each bind limits the price to two decimal places.
                priceEdit.setFilters(new InputFilter[]{priceInputFilter});

                // Restores what the user typed earlier, kept in the bean across scrolling.
                numEdit.setText(stockBean.getApplyNum());
                priceEdit.setText(stockBean.getApplyPrice());
                rightsTV.setVisibility(View.GONE);
            } else {
                //没有权限
                unitImg.setImageResource(R.drawable.customer_icon_invalid);
                unitImg.setEnabled(false);
                editRow.setVisibility(View.GONE);
                String rightsMsg = stockBean.getRightsMsg();

                rightsTV.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(rightsMsg)) {
                    rightsTV.setText(rightsMsg);
                } else {
                    // Fallback rights text from resources when the bean carries no message.
                    rightsTV.setText(getActivity().getText(R.string.xsb_open_public_rights));
                }
            }

            // The listener is replaced on each bind so it acts on this row's bean. On rows without
            // rights the image is disabled, so Android delivers no click.
            unitImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DisplayUtil.hideKeyboard(numEdit);
                    DisplayUtil.hideKeyboard(priceEdit);
                    if (stockBean.isSelected()) {
                        // Toggling moves the counter by one. E.g. with 3 of 3 ticked, unticking
                        // gives 2, the button reads "(2)" and select-all turns off because 2 no
                        // longer equals 3.
                        --selectedStockNum;
                        stockBean.setSelected(false);
                        unitImg.setImageResource(R.drawable.customer_icon_off);
                        updateApplyButton();
                    } else {
                        ++selectedStockNum;
                        stockBean.setSelected(true);
                        unitImg.setImageResource(R.drawable.customer_icon_on);
                        updateApplyButton();
                    }

                    if (selectedStockNum == allSelectedStockNum) {
                        selectImg.setTag(true);
                        selectImg.setImageResource(R.drawable.customer_icon_on);
                    } else {
                        selectImg.setTag(false);
                        selectImg.setImageResource(R.drawable.customer_icon_off);
                    }
                }
            });

            // Each bind also syncs the select-all icon and tag with the counters, so the header
            // follows the counts whenever rows are drawn.
            if (selectedStockNum == allSelectedStockNum) {
                selectImg.setTag(true);
                selectImg.setImageResource(R.drawable.customer_icon_on);
            } else {
                selectImg.setTag(false);
                selectImg.setImageResource(R.drawable.customer_icon_off);
            }
        }

        /**
         * On every change, stores the field's whole current text into the bean held in the field's
         * tag; the before and after hooks do nothing.
         */
        class EditTextWatcher implements TextWatcher {
            private View view;

            private int type;

            private EditTextWatcher(View view, int type) {
                this.view = view;
                this.type = type;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The tag is the bean attached in update.
                SNewStockBean tag = (SNewStockBean) view.getTag();
                if (type == 0) {
                    // Appending "" turns the CharSequence into a String.
                    tag.setApplyNum(s + "");
                } else {
                    tag.setApplyPrice(s + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }
    }

    /**
     * Enabling gives the frame a transparent foreground and makes the button clickable. Disabling
     * lays a translucent white foreground over it and makes it unclickable.
     */
    private void updateUI(boolean isSelect) {
        if (isSelect) {
            ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.transparent));
            onekeyFrame.setForeground(drawable);
            onekeyBtn.setClickable(true);
        } else {
            ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
            onekeyFrame.setForeground(drawable);
            onekeyBtn.setClickable(false);
        }
    }

    /**
     * Walks the list in order and collects ticked rows with rightsValue 1; unticked rows and rows
     * without rights are skipped without checks. The first collected row that lacks input aborts
     * everything with a toast. E.g. A ticked with both values and B ticked without a quantity
     * gives a toast naming B and an empty list, so nothing is submitted.
     */
    private List<SNewStockBean> getValidList() {
        List<SNewStockBean> list = new ArrayList<>();
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                SNewStockBean stockBean = applyStockList.get(i);
                if (stockBean != null) {
                    if (1 == stockBean.getRightsValue()) {
                        if (stockBean.isSelected()) {
                            // Price is checked before quantity, so a row missing both is reported
                            // for its price.
                            if (!StringUtils.isEmpty(stockBean.getApplyPrice())) {
                                if (!StringUtils.isEmpty(stockBean.getApplyNum())) {
                                    list.add(stockBean);
                                } else {
                                    UIUtil.showToastDialog(getActivity(), "请输入" + stockBean.getXsbName() + "询价数量");
                                    return new ArrayList<>();
                                }
                            } else {
                                UIUtil.showToastDialog(getActivity(), "请输入" + stockBean.getXsbName() + "询价价格");
                                return new ArrayList<>();
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 提交询价
     */
    public void commitInquiry(List<SNewStockBean> list) {
        // Same base parameters as the query, plus the function number, account id and flag for
        // this submission.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310619");
        params.put("secuid", AccountInfoUtil.getXSBSecuid());
        params.put("bsflag", "7B");

        try {
            JSONArray jsonArray = new JSONArray();
            // Null beans are skipped. Each of the others becomes one object with market, code,
            // price, quantity and name, and the whole array is sent as the "shares" string.
            for (SNewStockBean bean : list) {
                if (bean != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("market", "6");
                    jsonObject.put("stkcode", bean.getXsbCode());
                    jsonObject.put("price", bean.getApplyPrice());
                    jsonObject.put("qty", bean.getApplyNum());
                    jsonObject.put("stkname", bean.getXsbName());
                    jsonArray.put(jsonObject);
                }
            }
            params.put("shares", jsonArray.toString());
        } catch (Exception e) {
            // Any exception while building the array is printed, and the request below is still
            // sent.
            e.printStackTrace();
        }

        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<XsbParser>() {
            @Override
            public void onOk(XsbParser result) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                // One response entry per stock. error_no 0 marks success and keeps the order
                // number; any other value marks failure and keeps the error text.
                if (result.results != null && result.results.length() > 0) {
                    ArrayList<SNewStockBean> list = new ArrayList<>();
                    boolean hasSuccess = false;
                    for (int i = 0; i < result.results.length(); i++) {
                        JSONObject jsonObject = result.results.optJSONObject(i);
                        if (jsonObject != null) {
                            SNewStockBean bean = new SNewStockBean();
                            bean.setXsbName(jsonObject.optString("stkname"));
                            bean.setXsbCode(jsonObject.optString("stkcode"));
                            bean.setApplyNum(jsonObject.optString("qty"));
                            int errorNo = jsonObject.optInt("error_no");
                            if (errorNo == 0) {
                                bean.setApplySuccess(true);
                                bean.setContractNo(jsonObject.optString("ordersno"));
                                hasSuccess = true;
                            } else {
                                bean.setApplySuccess(false);
                                bean.setFailReason(jsonObject.optString("error_info"));
                            }
                            list.add(bean);
                        }
                    }

                    // The result screen gets 0 when at least one entry succeeded and 1 when none
                    // did.
                    if (hasSuccess) {
                        SApplyRequestResultActivity.open(getActivity(), list, 0);
                    } else {
                        SApplyRequestResultActivity.open(getActivity(), list, 1);
                    }

                } else {
                    // A missing or empty results array shows the server message, or the fallback
                    // resource text, in a toast.
                    if (StringUtils.isNotEmpty(result.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), result.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onFail(XsbParser result) {
                if (!isAlive()) {
                    return;
                }

                dismissLoadingDialog();

                if (StringUtils.isNotEmpty(result.getMsg())) {
                    UIUtil.showToastDialog(getActivity(), result.getMsg());
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
            }
        }, new XsbParser());
    }

    /**
     * Parses the submission response as one JSON object. If parsing fails, code stays -1, msg
     * stays "" and results stays null, which onOk treats as no results.
     */
    class XsbParser implements IParser {
        public JSONArray results;

        public int code = -1;
        public String msg = "";

        @Override
        public void parse(String jsData) {
            try {
                JSONObject jsObj = new JSONObject(jsData);
                // optInt gives 0 when error_no is missing.
                code = jsObj.optInt("error_no");
                msg = jsObj.optString("error_info");
                results = jsObj.optJSONArray("results");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }
    }

    /**
     * Limits the digits after the first dot to scale, by checking the text as it would read after
     * the edit.
     */
    class PriceInputFilter implements InputFilter {
        int scale = 2;

        /**
         * @param scale
         *            小数的长度
         */
        public PriceInputFilter(int scale) {
            this.scale = scale;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source, as in a deletion, is accepted unchanged; returning null keeps the
            // input as is.
            if ("".equals(source.toString())) {
                return null;
            }
            // The text is checked as it would be after the edit. Digits before the dot are never
            // limited.
            String dValue = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // Splitting on a literal dot gives one piece for text without a dot, or with only a
            // trailing one such as "1.", so that text is accepted.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // diff is how far the fraction exceeds the scale. With scale 2: "1.23" gives 0, so
                // input is allowed; "1.234" gives 1, so one character is cut from the end of the
                // input.
                int diff = dotValue.length() - scale;
                if (diff > 0) {
                    // Keeps only as much of the input as fits. E.g. dest "1.2" with "345" pasted
                    // at the end gives "1.2345", diff 2, so only "3" is kept and the field reads
                    // "1.23". When diff is not smaller than the input length, Math.max gives an
                    // empty range and the input is dropped.
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }
            return null;
        }
    }
}
