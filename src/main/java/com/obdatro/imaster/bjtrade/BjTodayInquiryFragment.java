/*
 * Loads the day's list of stocks open for inquiry, lets the user tick rows and type a price and
 * quantity per row, and submits the ticked rows in one batch. Each time the fragment is resumed or
 * shown, queryInquiryList fills applyStockList and hands it to the adapter. QueryViewHolder binds
 * each bean, and its EditTextWatcher writes typed text straight back into that bean. The counters
 * selectedStockNum and allSelectedStockNum are shared by the select-all header, each row's tick
 * and the submit button label. A button tap runs getValidList, then a confirm dialog, then
 * commitInquiry, whose results open BjApplyRequestResultActivity.
 */
package com.obdatro.imaster.bjtrade;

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
 * 新三板-当日询价页面
 */
public class BjTodayInquiryFragment extends BaseTradeFragment implements View.OnClickListener {

    /**
     * Rows from the latest query, shared by the adapter, selectAllOptions and getValidList. It is
     * replaced only when a response carries a non-empty list, so an empty or failed response
     * leaves the earlier rows here.
     */
    protected ArrayList<BjNewStockBean> applyStockList;

    /**
     * Shown when a successful response has no usable rows. Both this and dataLayout are hidden
     * when the request fails.
     */
    protected LinearLayout emptyLayout;

    /**
     * Holds the list and the bottom button, and is shown only when at least one row was parsed.
     */
    protected LinearLayout dataLayout;

    private ListView stockListView;

    /**
     * Built in initViews with a QueryViewHolder per row. Its data is replaced by setDataList after
     * each load and after select-all.
     */
    protected RecycleBaseAdapter<BjNewStockBean> collectListAdapter;


    /**
     * Lives in the list footer and shows the submission time window from the last response.
     */
    protected TextView remindText;


    /**
     * Its foreground colour is the disabled look for onekeyBtn: a translucent white overlay when
     * nothing is selected, transparent otherwise.
     */
    private FrameLayout onekeyFrame;
    private Button onekeyBtn;

    //查询结果提示
    protected TextView tipText;
    //全选按钮
    private ImageView selectImg;
    /**
     * Tapping anywhere in this layout toggles select-all, not just the image inside it.
     */
    private LinearLayout selectLayout;

    //记录定购选择股票数
    protected int selectedStockNum;

    //全部选择股票数
    protected int allSelectedStockNum;

    /**
     * Cached so the layout is inflated once and the same view is returned by later onCreateView
     * calls.
     */
    private View root;

    /**
     * Filled from the response's "sgtip" field and used as the body of the confirmation dialog.
     */
    protected String dialogContent;

    /**
     * Inflates only on the first call and hands back the cached root after that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_today_inquiry, container, false);
        }
        return root;
    }

    /**
     * Looks up the views, starts the select-all header in the off state, attaches the adapter and
     * footer, and hides the keyboard on scroll. The list stays empty until queryInquiryList runs.
     */
    @Override
    protected void initViews(@Deprecated View root, Bundle savedInstanceState) {
        stockListView = (ListView) findView(R.id.list_stock_listview);
        dataLayout = (LinearLayout) findView(R.id.ll_data_list);
        emptyLayout = (LinearLayout) findView(R.id.no_stock_layout);
        tipText = (TextView) findView(R.id.list_stock_tip);
        tipText.setText(R.string.bjs_today_inquiry_tip);
        selectImg = (ImageView) findView(R.id.img_select_item);

        selectLayout = (LinearLayout) findView(R.id.ll_select_layout);
        onekeyFrame = (FrameLayout) findView(R.id.fl_onekey_apply);
        onekeyBtn = (Button) findView(R.id.btn_onekey_apply);
        onekeyBtn.setOnClickListener(this);
        selectLayout.setOnClickListener(this);

        // The tag holds the select-all state as a Boolean. onClick reads it, and the row tick
        // handlers rewrite it to keep the header in step.
        selectImg.setTag(false);
        selectImg.setImageResource(R.drawable.customer_icon_off);
        // Each row view is inflated from item_today_inquiry and wrapped in a QueryViewHolder bound
        // to this adapter.
        collectListAdapter = new RecycleBaseAdapter<BjNewStockBean>() {

            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_today_inquiry, parent, false);
                return new QueryViewHolder(itemView, this);
            }
        };
        //设置股票列表适配器
        stockListView.setAdapter(collectListAdapter);
        //设置底部
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_stock_apply, null);
        remindText = (TextView) footerView.findViewById(R.id.tv_new_stock_remind);
        // The footer scrolls under the last row and carries remindText.
        stockListView.addFooterView(footerView);

        // Hides the keyboard once the user starts dragging, so a price or quantity box left
        // focused in a row scrolling away does not keep the keyboard open.
        stockListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滑动的时候隐藏键盘
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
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
            case R.id.btn_onekey_apply:

                // getValidList returns an empty list when no row with rights is selected, or when
                // a selected row lacks a price or quantity. In that case it has already shown a
                // toast, so nothing more happens here.
                final List<BjNewStockBean> list = getValidList();
                if (list.size() <= 0) return;
                // The right button sends the same list that was validated above. The left button's
                // callback does nothing.
                BjConfirmDialog dialog = DialogUtil.createBjConfirmDialog(getActivity(), "询价确认", dialogContent, new BjConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onRightClick() {
                        commitInquiry(list);
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                dialog.setListViewData(list);
                // The confirm label carries the row count: three valid rows give "确定(3)".
                dialog.setAlertButton("取消", "确定(" + list.size() + ")");
                // Back presses and outside touches do not close the dialog, so it is closed only
                // through its two buttons.
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.ll_select_layout:
                // A missing tag counts as not selected, so the first tap always switches
                // select-all on.
                if (selectImg.getTag() == null || !((boolean) selectImg.getTag())) {
                    selectImg.setTag(true);//设置已全选
                    selectImg.setImageResource(R.drawable.customer_icon_on);
                    selectAllOptions(true);
                } else {
                    selectImg.setTag(false);
                    selectImg.setImageResource(R.drawable.customer_icon_off);
                    selectAllOptions(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the selected flag on every row, including rows without rights, then redraws the list.
     * The counter is then set from allSelectedStockNum rather than counted, so it is 0 when the
     * list was loaded without permission. When the list is null or empty, the counters and the
     * button stay as they were, though the header image has already flipped.
     */
    private void selectAllOptions(boolean isAllSelected) {
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                BjNewStockBean selectBjNewStockBean = applyStockList.get(i);
                selectBjNewStockBean.setSelected(isAllSelected);
                applyStockList.set(i, selectBjNewStockBean);
            }
            collectListAdapter.setDataList(applyStockList);
            collectListAdapter.notifyDataSetChanged();
            if (isAllSelected) {
                // Example: three rows loaded with permission give allSelectedStockNum 3, so
                // selecting all sets 3 and the button reads "一键询价(3)".
                selectedStockNum = allSelectedStockNum;
                updateApplyButton();
            } else {
                selectedStockNum = 0;
                updateApplyButton();
            }
        }
    }

    /**
     * 通过资产账户获取新三板当日可询价列表
     */
    protected void queryInquiryList() {
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            return;
        }
        showLoadingDialog();
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310662");
        params.put("secuid", AccountInfoUtil.getXSBSecuid());
        //市场类型
        params.put("market", "6");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<BaseTradeParser>() {
            @Override
            public void onOk(BaseTradeParser parser) {
                // The response can arrive after the fragment is gone. Stopping here keeps the code
                // from touching views or the activity at that point.
                if (!isAlive()) return;
                dismissLoadingDialog();
                JSONObject data = parser.getData();
                if (parser.getCode() == 0 && data != null) {
                    JSONObject results = data.optJSONObject("results");
                    if (results != null) {
                        // A single permission flag applies to every row. It decides each bean's
                        // rights value and the starting selected count.
                        boolean permission = results.optBoolean("permission");
                        dialogContent = results.optString("sgtip");
                        String tip = results.optString("tip");
                        String submitTime = results.optString("submitTime");
                        JSONArray listArray = results.optJSONArray("list");
                        if (listArray != null && listArray.length() > 0) {
                            applyStockList = new ArrayList<>();
                            if (permission) {
                                // Every row starts selected with permission, so the count equals
                                // the array length. Without permission it is 0, since those rows
                                // cannot be submitted.
                                selectedStockNum = listArray.length();
                            } else {
                                selectedStockNum = 0;
                            }
                            //遍历股票列表,转换实体
                            for (int i = 0; i < listArray.length(); i++) {
                                JSONObject stock = listArray.optJSONObject(i);
                                // Null entries are skipped but still counted in selectedStockNum
                                // above. So the count can exceed the number of beans built.
                                if (stock == null) continue;
                                BjNewStockBean bean = new BjNewStockBean();
                                // Rows always start ticked. For rows without rights this flag has
                                // no effect on submission, because getValidList also needs a
                                // rights value of 1.
                                bean.setSelected(true);
                                //简称
                                bean.setXsbName(stock.optString("stkname"));
                                //代码
                                bean.setXsbCode(stock.optString("stkcode"));
                                //链接代码
                                bean.setStockCode(stock.optString("linkstk"));
                                //发行量
                                bean.setPublishNum(stock.optString("issueqty"));
                                //询价开始日期
                                bean.setBeginDate(stock.optString("begindate"));
                                //询价结束日期
                                bean.setEndDate(stock.optString("enddate"));
                                //询价上限
                                bean.setTopInquiry(stock.optString("maxprice"));
                                //询价下限
                                bean.setDownInquiry(stock.optString("minprice"));
                                //数量上限
                                bean.setTopLimit(stock.optString("maxqty"));
                                //数量下限
                                bean.setDownLimit(stock.optString("minqty"));
                                //交易状态
                                bean.setTradeStatus(stock.optString("stbtranstatus"));
                                //股转发行方式
                                bean.setStbIssueWay(stock.optInt("stb_issue_way"));
                                //股转发行方式名称
                                bean.setStbIssueWayTxt(stock.optString("stb_issue_way_txt"));
                                // A rights value of 1 shows the input row and lets getValidList
                                // accept the bean. A value of 0 hides the inputs and shows the tip
                                // text instead.
                                if (permission) {
                                    bean.setRightsValue(1);//有权限
                                } else {
                                    bean.setRightsValue(0);//无权限
                                    bean.setRightsMsg(tip);//提示
                                }
                                applyStockList.add(bean);
                            }

                            // Saves the starting count so the select-all header can later compare
                            // the live count against it.
                            allSelectedStockNum = selectedStockNum;
                            updateApplyButton();

                            // This can be false when every array entry was null. In that case the
                            // empty layout is shown even though the array was not empty.
                            if (applyStockList.size() > 0) {
                                remindText.setVisibility(View.VISIBLE);
                                // The server's submitTime is used when present. Otherwise a fixed
                                // time window is shown.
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
                            // An empty or missing list shows the empty layout, but applyStockList
                            // and both counters keep their earlier values.
                            emptyLayout.setVisibility(View.VISIBLE);
                            dataLayout.setVisibility(View.GONE);
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero code or missing data hides both layouts and shows the server
                    // message, or a generic error when the message is empty.
                    emptyLayout.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.GONE);
                    String msg = parser.getMsg();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onFail(BaseTradeParser parser) {
                // Fails the same way as a non-zero code: both layouts hidden and a message dialog.
                if (!isAlive()) return;
                dismissLoadingDialog();
                emptyLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                String msg = parser.getMsg();
                if (StringUtils.isNotEmpty(msg)) {
                    UIUtil.showToastDialog(getActivity(), msg);
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
            }
        }, new BaseTradeParser());
    }

    /**
     * Rewrites the label and the enabled look from selectedStockNum. Zero or a negative count
     * shows "(0)" and disables the button. Two selected rows show "一键询价(2)" and enable it.
     */
    protected void updateApplyButton() {
        if (selectedStockNum <= 0) {
            onekeyBtn.setText("一键询价(0)");
            updateUI(false);
        } else {
            onekeyBtn.setText("一键询价(" + selectedStockNum + ")");
            updateUI(true);
        }
    }

    /**
     * The button does not take clicks while disabled, and the frame's translucent white foreground
     * greys it out. Enabling clears the overlay to transparent.
     */
    private void updateUI(boolean btnEnable) {
        if (btnEnable) {
            ColorDrawable foreground = new ColorDrawable(getResources().getColor(R.color.transparent));
            onekeyFrame.setForeground(foreground);
            onekeyBtn.setClickable(true);
        } else {
            ColorDrawable foreground = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
            onekeyFrame.setForeground(foreground);
            onekeyBtn.setClickable(false);
        }

    }

    /**
     * Collects selected rows with rights, in list order. It stops at the first such row missing a
     * price or quantity, shows a toast naming that stock and returns an empty list, so a batch is
     * never sent in part. Example: A (price 1.20, qty 100) then B (no price) gives the B toast and
     * an empty result.
     */
    private List<BjNewStockBean> getValidList() {
        List<BjNewStockBean> list = new ArrayList<>();
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                BjNewStockBean stockBean = applyStockList.get(i);
                if (null == stockBean) continue;
                // A row counts only when both its rights value is 1 and it is selected. Any other
                // row is passed over silently.
                if (!(1 == stockBean.getRightsValue() && stockBean.isSelected())) {
                    continue;
                }
                if (StringUtils.isEmpty(stockBean.getApplyPrice())) {
                    UIUtil.showToastDialog(getActivity(), "请输入" + stockBean.getXsbName() + "询价价格");
                    return new ArrayList<>();
                }
                //申购数量不满足要求 return
                if (StringUtils.isEmpty(stockBean.getApplyNum())) {
                    UIUtil.showToastDialog(getActivity(), "请输入" + stockBean.getXsbName() + "询价数量");
                    return new ArrayList<>();
                }
                list.add(stockBean);
            }
        }
        return list;
    }

    /**
     * 提交询价
     */
    public void commitInquiry(List<BjNewStockBean> list) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310619");
        params.put("secuid", AccountInfoUtil.getXSBSecuid());
        params.put("bsflag", "7B");
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject;
            for (BjNewStockBean bean : list) {
                // Each entry carries the market, code, typed price and quantity, and name of one
                // row.
                if (null == bean) continue;
                jsonObject = new JSONObject();
                jsonObject.put("market", "6");
                jsonObject.put("stkcode", bean.getXsbCode());
                jsonObject.put("price", bean.getApplyPrice());
                jsonObject.put("qty", bean.getApplyNum());
                jsonObject.put("stkname", bean.getXsbName());
                jsonArray.put(jsonObject);
            }
            params.put("shares", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<XsbParser>() {
            @Override
            public void onOk(XsbParser parser) {
                // Stops if the fragment is no longer alive, so views and the activity are left
                // untouched.
                if (!isAlive()) return;
                dismissLoadingDialog();
                //询价结果
                if (parser.results != null && parser.results.length() > 0) {
                    ArrayList<BjNewStockBean> applyResultList = new ArrayList<>();
                    boolean isApplySuccess = false;
                    for (int i = 0; i < parser.results.length(); i++) {
                        JSONObject object = parser.results.optJSONObject(i);
                        if (object != null) {
                            BjNewStockBean bean = new BjNewStockBean();
                            bean.setXsbName(object.optString("stkname"));
                            bean.setXsbCode(object.optString("stkcode"));
                            bean.setApplyNum(object.optString("qty"));
                            // An error_no of 0 marks that stock as accepted and keeps its order
                            // number. Otherwise its error_info becomes the fail reason.
                            if (object.optInt("error_no") == 0) {
                                bean.setApplySuccess(true);
                                bean.setContractNo(object.optString("ordersno"));
                                isApplySuccess = true;
                            } else {
                                bean.setApplySuccess(false);
                                bean.setFailReason(object.optString("error_info"));
                            }
                            applyResultList.add(bean);
                        }
                    }
                    // The flag passed to the result screen is 0 when at least one stock succeeded
                    // and 1 when none did. For example, two results with one success pass 0.
                    if (isApplySuccess) {
                        BjApplyRequestResultActivity.open(getActivity(), applyResultList, 0, false);
                    } else {
                        BjApplyRequestResultActivity.open(getActivity(), applyResultList, 1, false);
                    }
                } else {
                    // No results array: the server message is shown, or a generic error when the
                    // message is empty.
                    if (StringUtils.isNotEmpty(parser.getMsg())) {
                        UIUtil.showToastDialog(getActivity(), parser.getMsg());
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }
            }

            @Override
            public void onFail(XsbParser parser) {
                if (!isAlive()) return;
                dismissLoadingDialog();
                if (StringUtils.isNotEmpty(parser.getMsg())) {
                    UIUtil.showToastDialog(getActivity(), parser.getMsg());
                } else {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                }
            }
        }, new XsbParser());
    }

    /**
     * Reads error_no, error_info and results from the top level of the response. If the body is
     * not valid JSON, the code stays -1, the message stays empty and results stays null, so onOk
     * falls through to the generic error.
     */
    class XsbParser implements IParser {
        public int code = -1;
        public String msg = "";
        public JSONArray results;

        @Override
        public void parse(String source) {
            try {
                JSONObject rootObject = new JSONObject(source);
                code = rootObject.optInt("error_no");
                msg = rootObject.optString("error_info");
                results = rootObject.optJSONArray("results");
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
     * 询价列表项
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<BjNewStockBean> {
        //简称
        TextView xsbNameTV = (TextView) findView(R.id.tv_xsb_name);
        /**
         * Field initializers like these run after the super constructor call returns, so each view
         * lookup happens once per holder, when it is created.
         */
        TextView xsbCodeTV = (TextView) findView(R.id.tv_xsb_code);
        //是否选择
        ImageView unitImg = (ImageView) findView(R.id.img_select_item);

        //挂牌代码
        TextView stockCodeTV = (TextView) findView(R.id.tv_stock_code);
        //发行量
        TextView publishNumTV = (TextView) findView(R.id.tv_stock_num);
        //询价起始日
        TextView beginDateTV = (TextView) findView(R.id.tv_begin_date);
        //询价截止日
        TextView endDateTV = (TextView) findView(R.id.tv_end_date);
        //询价上限
        TextView inquiryTopTV = (TextView) findView(R.id.tv_inquiry_top);
        //询价下限
        TextView inquiryDownTV = (TextView) findView(R.id.tv_inquiry_down);
        //数量上限
        TextView numTopTV = (TextView) findView(R.id.tv_num_top);
        //数量下限
        TextView numDownTV = (TextView) findView(R.id.tv_num_down);
        //交易状态
        TextView tradeStatusTV = (TextView) findView(R.id.tv_trade_status);
        //询价输入行
        TableRow editRow = (TableRow) findView(R.id.tr_edit_row);
        //询价价格
        EditText priceEdit = (EditText) findView(R.id.et_inquiry_price);
        //询价数量
        EditText numEdit = (EditText) findView(R.id.et_inquiry_num);
        //申购资格提示
        TextView rightsTV = (TextView) findView(R.id.tv_xsb_rights);

        /**
         * Shows the issue method name from stb_issue_way_txt.
         */
        TextView tvPublishType = (TextView) findView(R.id.tv_publish_type);

        /**
         * Called only from the adapter's onCreateViewHolder, once per inflated row view.
         */
        public QueryViewHolder(View view, RecycleBaseAdapter<BjNewStockBean> adapter) {
            super(view, adapter);
        }

        /**
         * Row views are recycled, so every text view is set in both branches. An empty field
         * clears whatever the previous row left behind.
         */
        @Override
        protected void update(final BjNewStockBean stockBean, int position) {

            //简称
            String name = stockBean.getXsbName();
            if (StringUtils.isNotEmpty(name)) {
                xsbNameTV.setText(name);
            } else {
                xsbNameTV.setText("");
            }
            //代码
            String code = stockBean.getXsbCode();
            if (StringUtils.isNotEmpty(code)) {
                xsbCodeTV.setText(code);
            } else {
                xsbCodeTV.setText("");
            }
            //挂牌代码
            String stockCode = stockBean.getStockCode();
            if (StringUtils.isNotEmpty(stockCode)) {
                stockCodeTV.setText(stockCode);
            } else {
                stockCodeTV.setText("");
            }
            //发行量
            String pulishNum = stockBean.getPublishNum();
            if (StringUtils.isNotEmpty(pulishNum)) {
                // The issue quantity string is parsed to a double, formatted with two digits in
                // Chinese units, and suffixed with "股".
                double fxlValue = Arith.toDouble(pulishNum);
                publishNumTV.setText(Arith.formatToChinese(fxlValue, 2) + "股");
            } else {
                publishNumTV.setText("");
            }
            //询价开始日期
            String beginDate = stockBean.getBeginDate();
            if (StringUtils.isNotEmpty(beginDate)) {
                beginDateTV.setText(beginDate);
            } else {
                beginDateTV.setText("");
            }
            //询价结束日期
            String endDate = stockBean.getEndDate();
            if (StringUtils.isNotEmpty(endDate)) {
                endDateTV.setText(endDate);
            } else {
                endDateTV.setText("");
            }

            //询价上限
            String topInquiry = stockBean.getTopInquiry();
            if (StringUtils.isNotEmpty(topInquiry)) {
                // Price limits are shown to two decimals with "元" appended.
                inquiryTopTV.setText(Arith.keep2Decimal(topInquiry) + "元");
            } else {
                inquiryTopTV.setText("");
            }

            //询价下限
            String downInquiry = stockBean.getDownInquiry();
            if (StringUtils.isNotEmpty(downInquiry)) {
                inquiryDownTV.setText(Arith.keep2Decimal(downInquiry) + "元");
            } else {
                inquiryDownTV.setText("");
            }

            //数量上限
            String topLimit = stockBean.getTopLimit();
            if (StringUtils.isNotEmpty(topLimit)) {
                double numTop = Arith.toDouble(topLimit);
                numTopTV.setText(Arith.formatToChinese(numTop, 2) + "股");
            } else {
                numTopTV.setText("");
            }

            //数量下限
            String downLimit = stockBean.getDownLimit();
            if (StringUtils.isNotEmpty(downLimit)) {
                double numDown = Arith.toDouble(downLimit);
                numDownTV.setText(Arith.formatToChinese(numDown, 2) + "股");
            } else {
                numDownTV.setText("");
            }
            //交易状态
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
            //询价输入框
            if (1 == stockBean.getRightsValue()) {
                //拥有申购权限
                unitImg.setEnabled(true);
                if (stockBean.isSelected()) {
                    unitImg.setImageResource(R.drawable.customer_icon_on);
                } else {
                    unitImg.setImageResource(R.drawable.customer_icon_off);
                }
                editRow.setVisibility(View.VISIBLE);
                // The tags tie the inputs to the bean currently bound. Each watcher reads the tag
                // at change time, so a recycled view writes into the new row's bean.
                numEdit.setTag(stockBean);
                priceEdit.setTag(stockBean);
                //清除焦点
                priceEdit.clearFocus();
                numEdit.clearFocus();
                // Limits the price box to two decimal places through PriceInputFilter. The
                // quantity box gets no filter here.
                priceEdit.setFilters(new InputFilter[]{new PriceInputFilter(2)});

                // Watchers added in earlier binds stay attached, so these setText calls fire them.
                // Because the tags already point at this bean, they only write its own values back
                // to it.
                numEdit.setText(stockBean.getApplyNum());
                priceEdit.setText(stockBean.getApplyPrice());
                numEdit.addTextChangedListener(new EditTextWatcher(numEdit, 0));
                priceEdit.addTextChangedListener(new EditTextWatcher(priceEdit, 1));

                rightsTV.setVisibility(View.GONE);
            } else {//无申购权限
                // Rows without rights show the invalid icon and a disabled tick, and hide the
                // input row.
                unitImg.setImageResource(R.drawable.customer_icon_invalid);
                unitImg.setEnabled(false);
                editRow.setVisibility(View.GONE);
                String rigstMsg = stockBean.getRightsMsg();
                rightsTV.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(rigstMsg)) {
                    rightsTV.setText(rigstMsg);
                } else {
                    rightsTV.setText(getActivity().getText(R.string.bjs_open_public_rights));

                }
            }

            // Each tap moves selectedStockNum by one and flips this bean's flag. Since the image
            // is disabled on rows without rights, taps only arrive here for rows with rights.
            unitImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DisplayUtil.hideKeyboard(numEdit);
                    DisplayUtil.hideKeyboard(priceEdit);
                    if (stockBean.isSelected()) {
                        selectedStockNum--;
                        stockBean.setSelected(false);
                        unitImg.setImageResource(R.drawable.customer_icon_off);
                        updateApplyButton();
                    } else {
                        selectedStockNum++;
                        stockBean.setSelected(true);
                        unitImg.setImageResource(R.drawable.customer_icon_on);
                        updateApplyButton();
                    }
                    // Example: with three rows, un-ticking one leaves 2, which is not 3, so the
                    // header turns off. Re-ticking it restores 3 and turns the header back on.
                    if (selectedStockNum == allSelectedStockNum) {
                        selectImg.setTag(true);
                        selectImg.setImageResource(R.drawable.customer_icon_on);
                    } else {
                        selectImg.setTag(false);
                        selectImg.setImageResource(R.drawable.customer_icon_off);
                    }
                }
            });

            // Runs on every bind to keep the header in step. The zero check keeps the header off
            // when the list was loaded without permission.
            if (selectedStockNum == allSelectedStockNum && allSelectedStockNum != 0) {
                selectImg.setTag(true);
                selectImg.setImageResource(R.drawable.customer_icon_on);
            } else {
                selectImg.setTag(false);
                selectImg.setImageResource(R.drawable.customer_icon_off);
            }
        }

        class EditTextWatcher implements TextWatcher {
            /**
             * 0 代表询价数量 1 代表询价价格
             */
            private int type;
            /**
             * The EditText this watcher belongs to. Its tag gives the bean to update.
             */
            private View view;

            private EditTextWatcher(View view, int type) {
                this.view = view;
                this.type = type;
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fetches the bean at each keystroke rather than holding one, so the watcher
                // follows whichever row the view is bound to now.
                BjNewStockBean stockBean = (BjNewStockBean) view.getTag();
                if (type == 0) {
                    //询价数量
                    stockBean.setApplyNum(charSequence + "");
                } else {
                    //询价价格
                    stockBean.setApplyPrice(charSequence + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        }
    }

    /**
     * 价格输入筛选器
     */
    class PriceInputFilter implements InputFilter {
        /**
         * Number of decimal places the price may keep.
         */
        int scale;//保留小数位数

        public PriceInputFilter(int scale) {
            this.scale = scale;
        }

        /**
         * Example: with "1.23" and the caret at its end, typing "5" gives "1.235", one place too
         * many, so the filter returns "" and the key is rejected. Pasting "9.999" into an empty
         * box keeps "9.99".
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source means a deletion. Returning null accepts it unchanged.
            if ("".equals(source.toString())) {
                return null;
            }

            // The check looks at the text as it would be after the edit. When that text holds more
            // than two decimals, the inserted characters are trimmed from the end of the source
            // by the excess count. Deleting is always allowed, because the source is then empty.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // With a trailing dot, split drops the empty tail. So "12." yields one part and is
            // accepted.
            String[] vv = result.split("\\.");
            if (vv.length > 1) {
                int pointLength = vv[1].length();//小数情况
                int not = pointLength - scale;
                if (not > 0) {
                    // Math.max keeps the cut from going before start. When the excess is longer
                    // than the inserted text, the whole insertion is dropped.
                    return source.subSequence(start, Math.max(start, end - not));
                }
            }
            return null;
        }
    }

    /**
     * Reloads the list whenever the fragment becomes visible, so the rows and counters are rebuilt
     * from the server each time.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            queryInquiryList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Routes resume through onHiddenChanged(false), so returning to the screen also reloads
        // the list.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true only runs the parent's hidden handling. No query is made on pause.
        onHiddenChanged(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
