/*
 * Shows the day's new-share subscription list for one account, lets the user tick rows and type a
 * price and quantity for each, and sends the ticked rows as one batch. queryApplyList runs on
 * every resume or unhide and rebuilds the BjNewStockBean rows. It also sets selectedStockNum and
 * allSelectedStockNum, which the row holder, the select-all toggle and updateApplyButton all read
 * and change. Text typed in a row is written straight into its bean by text watchers, so
 * getValidList checks beans rather than views. The button runs getValidList, a tip dialog and a
 * confirmation dialog, then commitApply, which may ask again and resend with the force flag before
 * opening the result screen.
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
import com.obdatro.imaster.utils.StockBondDialogUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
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
 * @desc: 今日申购
 */
public class BjTodayPurchaseFragment extends BaseTradeFragment implements View.OnClickListener {

    /**
     * Rows from the last query. The adapter shows these same bean objects and the row views edit
     * them, so selection flags and typed price and quantity live here until the next query
     * replaces the list.
     */
    protected ArrayList<BjNewStockBean> applyStockList;
    /**
     * Built in initViews; each row gets a QueryViewHolder, which reads and writes the fragment's
     * counters and the select-all icon directly.
     */
    protected RecycleBaseAdapter<BjNewStockBean> collectListAdapter;
    protected TextView remindText;

    /**
     * 总计已选择的股票数目
     */
    protected int selectedStockNum;

    /**
     * 一共可以选择的股票数目
     */
    protected int allSelectedStockNum;

    protected LinearLayout dataLayout;
    /**
     * Shown when a successful query has no rows. It is hidden again when a request fails, so an
     * error never shows the empty view.
     */
    protected LinearLayout emptyLayout;
    private TextView emptyText;
    //切换全选
    private LinearLayout selectLayout;
    //全选图标
    private ImageView selectImg;
    //提示
    private TextView tipText;
    //一键申购
    private Button onekeyBtn;
    private FrameLayout onekeyFrame;

    private ListView stockListView;

    /**
     * Cached so that later onCreateView calls hand back the same view tree, and the view fields
     * set in initViews keep pointing into it.
     */
    private View root;

    /**
     * Filled from "sgtip" on each successful query and shown by every row's info icon. It is null
     * until the first query with results succeeds.
     */
    protected String dialogContent;
    /**
     * Filled from "sgwarning" and passed as the message of the confirmation dialog shown before
     * submitting.
     */
    protected String dialogWarn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; returning the cached view skips the inflation on later
        // calls.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_today_inquiry, container, false);
        }
        return root;
    }

    @Override
    protected void initViews(@Deprecated View rootView, Bundle savedInstanceState) {
        // rootView is marked deprecated and is not read; every lookup goes through findView.
        stockListView = (ListView) findView(R.id.list_stock_listview);
        dataLayout = (LinearLayout) findView(R.id.ll_data_list);
        emptyLayout = (LinearLayout) findView(R.id.no_stock_layout);
        emptyText = (TextView) findView(R.id.no_stock_text);
        tipText = (TextView) findView(R.id.list_stock_tip);
        selectImg = (ImageView) findView(R.id.img_select_item);
        selectLayout = (LinearLayout) findView(R.id.ll_select_layout);
        onekeyFrame = (FrameLayout) findView(R.id.fl_onekey_apply);
        onekeyBtn = (Button) findView(R.id.btn_onekey_apply);
        // Both clicks go to this fragment's onClick, which tells them apart by view id.
        onekeyBtn.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        //全选图标
        selectImg.setTag(false);
        selectImg.setImageResource(R.drawable.customer_icon_off);

        collectListAdapter = new RecycleBaseAdapter<BjNewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_today_apply, parent, false);
                return new QueryViewHolder(view, this);
            }
        };
        stockListView.setAdapter(collectListAdapter);
        // Risk tip header above the rows; its text is the resource string prefixed with a label.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_stock_bond_top_tip, null);
        TextView tip = (TextView) headerView.findViewById(R.id.tv_tip);
        String riskTip = getResources().getString(R.string.new_stock_bond_title_tip);
        tip.setText("风险提示：" + riskTip);
        stockListView.addHeaderView(headerView);

        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_stock_apply, null);
        // The footer text shows the submission window and is hidden whenever the list is cleared.
        remindText = (TextView) footerView.findViewById(R.id.tv_new_stock_remind);
        stockListView.addFooterView(footerView);

        emptyText.setText("今日无可申购股票");
        tipText.setVisibility(View.GONE);

        // When the user starts dragging the list, the keyboard is closed so a focused price or
        // quantity field in a row does not keep it open while rows scroll.
        stockListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    DisplayUtil.hideKeyboard(stockListView);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        // Both counters are still zero here, so the button starts as "一键申购(0)" and unclickable.
        updateApplyButton();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_onekey_apply: //一键申购
                // getActivity is null once the fragment is detached, and both the dialogs and the
                // checks need it.
                if (getActivity() == null) return;
                // getValidList returns an empty list both when nothing valid is ticked and when a
                // ticked row lacks price or quantity (it has already shown a toast then), so
                // either way the tap does nothing further.
                final List<BjNewStockBean> list = getValidList();
                if (list.size() <= 0) return;
                // Two dialogs run in sequence: the pre-subscription tip first, then, from its
                // callback, a confirmation that lists the rows and shows their count on the right
                // button. Only the right button submits, with is_force false.
                StockBondDialogUtil.showPreSubscriptTipDialog(getActivity(), tipView -> {
                    final BjConfirmDialog dialog = DialogUtil.createBjConfirmDialog(getActivity(), "申购确认", dialogWarn, new BjConfirmDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onRightClick() {
                            commitApply(list, false);
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    });
                    dialog.setListViewData(list);
                    dialog.setAlertButton("取消", "确定(" + list.size() + ")");
                    // Not cancelable, so the dialog can only be closed through one of its two
                    // buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                });
                break;
            case R.id.ll_select_layout: //切换选择状态 全选与取消全选
                // A null or false tag counts as off, so the first tap after a fresh query selects
                // all.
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
            default:
                break;
        }
    }

    /**
     * 全选 或者 全不选
     */
    private void selectAllOptions(boolean status) {
        // Sets the flag on every row, including rows without rights, and then sets the counter to
        // allSelectedStockNum instead of counting flags. allSelectedStockNum already leaves out
        // rows with rights below 1, and getValidList skips those rows. Example: 3 rows, one with
        // sgctrltype 0, give allSelectedStockNum 2, so "select all" shows "一键申购(2)". An empty or
        // null list leaves counters and button unchanged.
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                BjNewStockBean optionsBean = applyStockList.get(i);
                //标注改变状态
                optionsBean.setSelected(status);
                //覆盖
                applyStockList.set(i, optionsBean);
            }
            // Rebinds the rows so every row icon reflects the new flags.
            collectListAdapter.setDataList(applyStockList);
            collectListAdapter.notifyDataSetChanged();
            if (status) {//全选
                selectedStockNum = allSelectedStockNum;
                updateApplyButton();
            } else {//全不选
                selectedStockNum = 0;
                updateApplyButton();
            }
        }
    }

    //交易日查询股票
    protected void queryApplyList() {
        // Without a capital-account login nothing is requested, and the current rows stay on
        // screen.
        if (!AccountInfoUtil.isCapitalLogin(getActivity())) {
            return;
        }
        showLoadingDialog();

        // Base trade parameters plus the function number, market and secuid for this query, sent
        // exactly as written.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310663");
        params.put("market", "6");
        params.put("secuid", AccountInfoUtil.getXSBSecuid());

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<BaseTradeParser>() {
            @Override
            public void onOk(BaseTradeParser parser) {
                // The response can arrive after the fragment is gone; this returns before touching
                // any view or dialog.
                if (!isAlive()) return;
                dismissLoadingDialog();
                JSONObject object = parser.getData();
                // Rows are built only when the code is 0 and a data object is present; anything
                // else goes to the error toast below.
                if (parser.getCode() == 0 && object != null) {
                    JSONObject results = object.optJSONObject("results");
                    if (results != null) {
                        // permission covers the whole account. When it is false, every row gets
                        // rights -1 and the shared tip text instead of its own control type.
                        boolean permission = results.optBoolean("permission");
                        String tip = results.optString("tip");

                        //申购风险提示内容
                        dialogContent = results.optString("sgtip");
                        dialogWarn = results.optString("sgwarning");

                        String submitTime = results.optString("submitTime");

                        JSONArray jsonArray = results.optJSONArray("list");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // A new list replaces the old one, so prices and quantities typed
                            // before this query are dropped. Because each resume queries again,
                            // leaving and coming back clears what was entered.
                            applyStockList = new ArrayList<>();

                            // The counter starts at the item count when permission is true and
                            // loses one for each row whose sgctrltype is below 1. Example: four
                            // items with sgctrltype 2, 1, 0 and -1 give 4 - 2 = 2 selectable rows.
                            if (permission) {
                                selectedStockNum = jsonArray.length();
                            } else {
                                selectedStockNum = 0;
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.optJSONObject(i);
                                if (item != null) {
                                    BjNewStockBean applyStockBean = new BjNewStockBean();
                                    // Every row starts ticked, even rows that cannot subscribe.
                                    // Those rows are left out of the counters and are skipped by
                                    // getValidList through their rights value.
                                    applyStockBean.setSelected(true);
                                    applyStockBean.setXsbName(item.optString("stkname"));
                                    applyStockBean.setXsbCode(item.optString("stkcode"));    // 证券代码
                                    applyStockBean.setStockCode(item.optString("linkstk"));  //正股代码
                                    applyStockBean.setPublishNum(item.optString("issueqty"));
                                    applyStockBean.setTopPrice(item.optString("maxprice"));
                                    applyStockBean.setDownPrice(item.optString("minprice"));
                                    applyStockBean.setTopLimit(item.optString("maxqty"));
                                    applyStockBean.setDownLimit(item.optString("minqty"));
                                    applyStockBean.setTradeStatus(item.optString("stbtranstatus"));
                                    applyStockBean.setApplyDate(item.optString("issuedate"));
                                    // optInt gives 0 when the key is missing, so such a row never
                                    // matches the default-price rule, which needs issue way 1.
                                    applyStockBean.setStbIssueWay(item.optInt("stb_issue_way"));
                                    applyStockBean.setStbIssueWayTxt(item.optString("stb_issue_way_txt"));
                                    if (permission) {
                                        int sgctrltype = item.optInt("sgctrltype");
                                        // The row holder maps this value: -1 means no account
                                        // permission, 0 shows a disabled row with the control
                                        // message, and 1 or 2 show an editable row.
                                        applyStockBean.setRightsValue(sgctrltype);
                                        applyStockBean.setSgctrlMsg(item.optString("sgctrltext"));
                                        //根据是否有申购权限判断
                                        if (sgctrltype < 1) {
                                            selectedStockNum--;
                                        }
                                    } else {
                                        // -1 is kept for the account-wide case so the row holder
                                        // shows the shared tip rather than a per-stock message.
                                        applyStockBean.setRightsValue(-1);
                                        applyStockBean.setRightsMsg(tip);
                                    }
                                    applyStockList.add(applyStockBean);
                                }
                            }

                            // Fixes the number of selectable rows. Select-all uses it as the
                            // target count, and the row holder compares against it to light the
                            // select-all icon.
                            allSelectedStockNum = selectedStockNum;
                            updateApplyButton();

                            if (applyStockList.size() > 0) {
                                remindText.setVisibility(View.VISIBLE);
                                // Uses the server's submission time if one is sent, otherwise the
                                // fixed default window text.
                                if (StringUtils.isNotEmpty(submitTime)) {
                                    remindText.setText("申报时间：" + submitTime);
                                } else {
                                    remindText.setText("申报时间：09:15~15:00");
                                }
                                emptyLayout.setVisibility(View.GONE);
                                collectListAdapter.setDataList(applyStockList);
                                collectListAdapter.notifyDataSetChanged();
                            } else {
                                remindText.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty or missing list resets counters, rows and footer, then
                            // shows the empty view.
                            clearApplyList();
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        clearApplyList();
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a server error, the message is shown and the rows from the previous query
                    // stay as they were.
                    emptyLayout.setVisibility(View.GONE);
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
                // Same handling as the error branch of onOk: guard, dismiss, hide the empty view,
                // then show the message or the default string.
                if (!isAlive()) return;
                dismissLoadingDialog();
                emptyLayout.setVisibility(View.GONE);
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
     * Resets rows and both counters together, so the button goes back to "(0)" and the select-all
     * check in the row holder sees zero.
     */
    private void clearApplyList() {
        applyStockList = new ArrayList<>();
        selectedStockNum = 0;
        allSelectedStockNum = 0;
        remindText.setVisibility(View.GONE);
        collectListAdapter.setDataList(applyStockList);
        collectListAdapter.notifyDataSetChanged();
        updateApplyButton();
    }

    /**
     * The label always shows the count. Example: selectedStockNum 3 gives "一键申购(3)" and a
     * clickable button, while 0 or a negative count shows "(0)" and is disabled.
     */
    protected void updateApplyButton() {
        if (selectedStockNum <= 0) {
            onekeyBtn.setText("一键申购(0)");
            updateUI(false);
        } else {
            onekeyBtn.setText("一键申购(" + selectedStockNum + ")");
            updateUI(true);
        }
    }

    /***
     * 设置按钮的状态.
     */
    private void updateUI(boolean isEnable) {
        // When disabled, a semi-transparent white foreground dims the button frame, and
        // setClickable(false) keeps taps from reaching onClick. When enabled, the foreground
        // becomes fully transparent.
        if (isEnable) {
            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
            onekeyFrame.setForeground(colorDrawable);
            onekeyBtn.setClickable(true);
        } else {
            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
            onekeyFrame.setForeground(colorDrawable);
            onekeyBtn.setClickable(false);
        }
    }

    /**
     * Collects ticked rows whose rights are 1 or more. The first ticked row with an empty price or
     * quantity stops the whole check with a toast naming that stock and returns an empty list.
     * Example: A is ticked with price 10 and quantity 100, B is ticked with no price; the user
     * sees "请输入B申购价格" and nothing is sent.
     */
    private List<BjNewStockBean> getValidList() {
        List<BjNewStockBean> list = new ArrayList<>();
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                BjNewStockBean stockBean = applyStockList.get(i);
                if (stockBean == null) continue;
                int rightsValue = stockBean.getRightsValue();
                // Values below 1 cover both 0 (no rights for this stock) and -1 (no account
                // permission).
                if (rightsValue < 1) continue; // 当前股票没有申购权限
                boolean selected = stockBean.isSelected();//是否选中
                if (selected) { //选中申购
                    // Only emptiness is checked here; the format and range of the price and
                    // quantity are left to the server.
                    if (StringUtils.isEmpty(stockBean.getApplyPrice())) {
                        UIUtil.showToastDialog(getActivity(), "请输入" + stockBean.getXsbName() + "申购价格");
                        return new ArrayList<>();
                    }
                    if (StringUtils.isEmpty(stockBean.getApplyNum())) {
                        UIUtil.showToastDialog(getActivity(), "请输入" + stockBean.getXsbName() + "申购数量");
                        return new ArrayList<>();
                    }
                    list.add(stockBean);
                }
            }
        }
        return list;
    }

    /**
     * Sends one shares entry per bean in the list. is_force is "1" only on the resend that follows
     * the server's request for confirmation, and "0" on the first attempt.
     */
    public void commitApply(final List<BjNewStockBean> list, final boolean is_force) {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310619");
        params.put("secuid", AccountInfoUtil.getXSBSecuid());
        params.put("bsflag", "8B");
        if (is_force) {
            params.put("is_force", "1");  //2次提交
        } else {
            params.put("is_force", "0");
        }

        // JSONObject.put declares JSONException. If building fails, the trace is printed and the
        // request is still sent without the shares parameter.
        try {
            JSONArray array = new JSONArray();
            for (BjNewStockBean bean : list) {
                if (bean == null) continue;
                JSONObject object = new JSONObject();
                object.put("market", "6");
                object.put("stkcode", bean.getXsbCode());
                object.put("price", bean.getApplyPrice());
                object.put("qty", bean.getApplyNum());
                object.put("stkname", bean.getXsbName());
                array.put(object);
            }
            params.put("shares", array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading dialog opens only after the parameters are built, just before the request
        // goes out.
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<XsbParser>() {
            @Override
            public void onOk(XsbParser parser) {
                if (!isAlive()) return;
                dismissLoadingDialog();
                // This one code makes the server's message appear with two choices. The left
                // button only closes the dialog, leaving the entries on screen to edit. The right
                // button resends the same list with is_force true.
                if (parser.getCode() == -31061930) {
                    String msg = parser.getMsg();
                    CustomAlertDialog.CustomAlertDialogCallback callback = new CustomAlertDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onRightClick() {
                            commitApply(list, true);
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    };
                    CustomAlertDialog.buildBy(getActivity(), msg, callback)
                            .setLeftButton("重新修改").setRightButton("继续提交")
                            .setTitleGone().setMessageContentIsCenter(false).show();
                } else {
                    // Each result item becomes a bean. error_no 0 marks success and keeps the
                    // order number; any other value marks failure with error_info. The built list,
                    // which hides the method parameter of the same name, opens the result screen,
                    // with 2 and false passed as they stand.
                    if (parser.results != null && parser.results.length() > 0) {
                        ArrayList<BjNewStockBean> list = new ArrayList<>();
                        for (int i = 0; i < parser.results.length(); i++) {
                            JSONObject item = parser.results.optJSONObject(i);
                            if (item == null) continue;
                            BjNewStockBean bean = new BjNewStockBean();
                            bean.setXsbName(item.optString("stkname"));
                            bean.setXsbCode(item.optString("stkcode"));
                            bean.setApplyNum(item.optString("qty"));
                            int errorNo = item.optInt("error_no");
                            if (errorNo == 0) {
                                bean.setApplySuccess(true);
                                bean.setContractNo(item.optString("ordersno"));
                            } else {
                                bean.setApplySuccess(false);
                                bean.setFailReason(item.optString("error_info"));
                            }
                            list.add(bean);
                        }
                        BjApplyRequestResultActivity.open(getActivity(), list, 2, false);
                    } else {
                        // With no per-stock results, the server message is shown, or the default
                        // error string if it is empty.
                        if (StringUtils.isNotEmpty(parser.getMsg())) {
                            UIUtil.showToastDialog(getActivity(), parser.getMsg());
                        } else {
                            UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                        }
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
     * Reads error_no, error_info and results from the top-level JSON. If parsing throws, code
     * stays -1, msg stays empty and results stays null, so onOk falls through to the default error
     * toast. A missing error_no reads as 0.
     */
    class XsbParser implements IParser {

        public JSONArray results;
        public int code = -1;
        public String msg = "";

        @Override
        public void parse(String jsonString) {
            try {
                JSONObject obj = new JSONObject(jsonString);
                code = obj.optInt("error_no");
                msg = obj.optString("error_info");
                results = obj.optJSONArray("results");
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
     * Field initializers run after the super constructor call, so each lookup below happens once
     * per inflated row view, and recycled rows reuse these views for other beans.
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<BjNewStockBean> {

        TextView xsbNameTV = (TextView) findView(R.id.tv_xsb_name); //申购单位名称
        TextView xsbCodeTV = (TextView) findView(R.id.tv_xsb_code); //申购单位代码
        //选择图标
        ImageView unitImg = (ImageView) findView(R.id.img_select_item);
        TextView stockCodeTV = (TextView) findView(R.id.tv_stock_code); //正股代码
        TextView publishNumTV = (TextView) findView(R.id.tv_stock_num);   //发行数量
        TextView priceTopTV = (TextView) findView(R.id.tv_top_price); //发行价格上限
        TextView priceDownTV = (TextView) findView(R.id.tv_down_price);   //发行价格下限
        TextView applyTopTV = (TextView) findView(R.id.tv_apply_top);   //申购数量上限
        TextView applyDownTV = (TextView) findView(R.id.tv_apply_down);   //申购数量下限
        TextView tradeStatusTV = (TextView) findView(R.id.tv_trade_status);  //交易状态
        TextView applyDateTV = (TextView) findView(R.id.tv_apply_date);   //申购日期

        TableRow editRow = (TableRow) findView(R.id.tr_edit_row);   //用户输入申购数量和申购价格
        EditText priceEdit = (EditText) findView(R.id.et_apply_price);   //修改申购价格
        EditText numEdit = (EditText) findView(R.id.et_apply_num);  //修改申购数量

        //发行方式
        TextView tvPublishType = (TextView) findView(R.id.tv_publish_type);

        //用来显示申购权限
        TextView rightsTV = (TextView) findView(R.id.tv_xsb_rights);
        ImageView rightsIV = (ImageView) findView(R.id.iv_xsb_rights); //点击查看申购提示

        public QueryViewHolder(View itemView, final RecycleBaseAdapter<BjNewStockBean> adapter) {
            super(itemView, adapter);
            // Each watcher is attached once per holder and looks up the bean from its EditText's
            // tag at every change. That way a recycled row writes into whichever bean setEditUI
            // bound last.
            numEdit.addTextChangedListener(new EditTextWatcher(numEdit, 0));
            priceEdit.addTextChangedListener(new EditTextWatcher(priceEdit, 1));
        }

        /**
         * 文字监听
         */
        class EditTextWatcher implements TextWatcher {

            /**
             * The EditText whose tag carries the bound bean; type chooses which bean field the
             * text goes into.
             */
            private View view;
            private int type;

            /**
             * @param view
             * @param type 0-申购数量; 1-申购价格
             */
            private EditTextWatcher(View view, int type) {
                this.view = view;
                this.type = type;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // setEditUI sets the tag before calling setText, so the text it restores is
                // written back into the same bean instead of another row's. Appending "" turns the
                // CharSequence into a String.
                BjNewStockBean applyBean = (BjNewStockBean) view.getTag();
                if (type == 0) {
                    applyBean.setApplyNum(charSequence + "");
                } else {
                    applyBean.setApplyPrice(charSequence + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        }

        @Override
        protected void update(final BjNewStockBean stockBean, int position) {

            //申购单位名称
            String xsbName = stockBean.getXsbName();
            if (StringUtils.isNotEmpty(xsbName)) {
                xsbNameTV.setText(xsbName);
            } else {
                xsbNameTV.setText("");
            }

            //申购单位代码
            String xsbCode = stockBean.getXsbCode();
            if (StringUtils.isNotEmpty(xsbCode)) {
                xsbCodeTV.setText(xsbCode);
            } else {
                xsbCodeTV.setText("");
            }

            //正股代码
            String stockCode = stockBean.getStockCode();
            if (StringUtils.isNotEmpty(stockCode)) {
                stockCodeTV.setText(stockCode);
            } else {
                stockCodeTV.setText("");
            }

            //发行数量
            String publishNum = stockBean.getPublishNum();
            if (StringUtils.isNotEmpty(publishNum)) {
                // The quantity string is turned into a double and passed to Arith.formatToChinese
                // with 2 as the second argument; the share unit is appended.
                double num = Arith.toDouble(publishNum);
                publishNumTV.setText(Arith.formatToChinese(num, 2) + "股");
            } else {
                publishNumTV.setText("");
            }

            //发行价格上限
            String priceTop = stockBean.getTopPrice();
            if (StringUtils.isNotEmpty(priceTop)) {
                // Prices go through Arith.keep2Decimal, and the currency unit is appended.
                priceTopTV.setText(Arith.keep2Decimal(priceTop) + "元");
            } else {
                priceTopTV.setText("");
            }

            //发行价格下限
            String priceDown = stockBean.getDownPrice();
            if (StringUtils.isNotEmpty(priceDown)) {
                priceDownTV.setText(Arith.keep2Decimal(priceDown) + "元");
            } else {
                priceDownTV.setText("");
            }

            //申购数量上限
            String limitTop = stockBean.getTopLimit();
            if (StringUtils.isNotEmpty(limitTop)) {
                double num = Arith.toDouble(limitTop);
                applyTopTV.setText(Arith.formatToChinese(num, 2) + "股");
            } else {
                applyTopTV.setText("");
            }

            //申购数量下限
            String limitDown = stockBean.getDownLimit();
            if (StringUtils.isNotEmpty(limitDown)) {
                double num = Arith.toDouble(limitDown);
                applyDownTV.setText(Arith.formatToChinese(num, 2) + "股");
            } else {
                applyDownTV.setText("");
            }

            //交易状态
            String tradeStatus = stockBean.getTradeStatus();
            if (StringUtils.isNotEmpty(tradeStatus)) {
                tradeStatusTV.setText(tradeStatus);
            } else {
                tradeStatusTV.setText("");
            }

            //申购日期
            String applyDate = stockBean.getApplyDate();
            if (StringUtils.isNotEmpty(applyDate)) {
                applyDateTV.setText(applyDate);
            } else {
                applyDateTV.setText("");
            }

            //发行方式
            tvPublishType.setText(stockBean.getStbIssueWayTxt());

            //申购权限
            int rightsValue = stockBean.getRightsValue();

            // Picks the row's look from its rights value. For -1 and 0 the tick is disabled and
            // the edit row hidden. For -1 the info icon is hidden and the server tip (or a
            // fallback string) is shown. For 0 the icon is shown beside the control message.
            switch (rightsValue) {
                case -1:
                    //没有申购权限选择按钮不可点击
                    setSelectImg(false, stockBean);
                    editRow.setVisibility(View.GONE);
                    rightsTV.setVisibility(View.VISIBLE);
                    rightsIV.setVisibility(View.GONE);
                    String rightsMsg = stockBean.getRightsMsg();
                    rightsTV.setTextColor(getActivity().getResources().getColor(R.color.text_color_red));
                    if (StringUtils.isNotEmpty(rightsMsg)) {
                        rightsTV.setText(rightsMsg);
                    } else {
                        rightsTV.setText(getActivity().getText(R.string.bjs_open_public_rights));
                    }
                    break;
                case 0:
                    //没有申购权限选择按钮不可点击
                    setSelectImg(false, stockBean);
                    editRow.setVisibility(View.GONE);
                    rightsTV.setVisibility(View.VISIBLE);
                    rightsIV.setVisibility(View.VISIBLE);
                    rightsTV.setText("参与申购状态：" + stockBean.getSgctrlMsg());
                    rightsTV.setTextColor(getActivity().getResources().getColor(R.color.text_color_red));
                    break;
                // Both values make the row selectable and editable. setEditUI binds the two fields
                // to this bean before anything is typed.
                case 1:
                case 2:
                    //具备申购权限选择按钮可点击
                    setSelectImg(true, stockBean);
                    editRow.setVisibility(View.VISIBLE);
                    setEditUI(stockBean);
                    rightsIV.setVisibility(View.VISIBLE);

                    rightsTV.setVisibility(View.VISIBLE);
                    rightsTV.setText("参与申购状态：" + stockBean.getSgctrlMsg());
                    rightsTV.setTextColor(getActivity().getResources().getColor(R.color.text_color_red));

                    //发行方式为1且价格上下限相同时 默认填入该价格
                    if (stockBean.getStbIssueWay() == 1 && stockBean.getTopPrice().equals(stockBean.getDownPrice())) {
                        if (!stockBean.isHasSetDefaultPrice()) {
                            stockBean.setHasSetDefaultPrice(true);
                            priceEdit.setText(stockBean.getTopPrice());
                            stockBean.setApplyPrice(stockBean.getTopPrice());
                        }
                    }
                    break;
            }

            // The info dialog reads dialogContent when tapped, so it always shows the text from
            // the latest query.
            rightsIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomAlertDialog dialog = CustomAlertDialog.build(getActivity());
                    dialog.setLeftButton("").setRightButton("确定")
                            .setDialogTitle("温馨提示").setMessageContentIsCenter(false)
                            .setMessageContent(dialogContent);
                    dialog.show();
                }
            });

            // Flips this row's flag, moves selectedStockNum by one and syncs the select-all icon.
            // setSelectImg disables this image for rows with rights below 1, so taps on those rows
            // do not get here.
            unitImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the keyboard first, so an open price or quantity field loses the
                    // keyboard when the tick changes.
                    DisplayUtil.hideKeyboard(numEdit);
                    DisplayUtil.hideKeyboard(priceEdit);
                    //一键申购选中状态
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
                    // Example: with allSelectedStockNum 3, unticking one row gives 2, which is not
                    // 3, so the select-all icon turns off; ticking it again gives 3, and the icon
                    // turns on.
                    if (selectedStockNum == allSelectedStockNum) {//全选
                        selectImg.setTag(true);
                        selectImg.setImageResource(R.drawable.customer_icon_on);
                    } else {//非全选
                        selectImg.setTag(false);
                        selectImg.setImageResource(R.drawable.customer_icon_off);
                    }
                }
            });

            //判断是否全选 改变图标
            if (selectedStockNum == allSelectedStockNum && allSelectedStockNum != 0) {
                selectImg.setTag(true);
                selectImg.setImageResource(R.drawable.customer_icon_on);
            } else {
                selectImg.setTag(false);
                selectImg.setImageResource(R.drawable.customer_icon_off);
            }
        }

        /**
         * Disabled rows get the invalid icon whatever their flag is; enabled rows show on or off
         * from the bean's flag.
         */
        private void setSelectImg(boolean isEnable, BjNewStockBean stockBean) {
            if (isEnable) {
                unitImg.setEnabled(true);
                if (stockBean.isSelected()) {
                    unitImg.setImageResource(R.drawable.customer_icon_on);
                } else {
                    unitImg.setImageResource(R.drawable.customer_icon_off);
                }
            } else {
                unitImg.setImageResource(R.drawable.customer_icon_invalid);
                unitImg.setEnabled(false);
            }
        }

        /**
         * Tags come first so the watchers fired by setText write into this bean. The price filter
         * allows at most 2 decimals. Clearing focus stops a recycled field from keeping the cursor
         * of the row it showed before.
         */
        private void setEditUI(BjNewStockBean bean) {
            numEdit.setTag(bean);
            priceEdit.setTag(bean);
            priceEdit.clearFocus();
            numEdit.clearFocus();
            InputFilter priceFilter = new PriceInputFilter(2);
            priceEdit.setFilters(new InputFilter[]{priceFilter});
            numEdit.setText(bean.getApplyNum());//申购数量
            priceEdit.setText(bean.getApplyPrice());//申购价格
        }

    }

    /**
     * Returning null accepts the input unchanged; returning a shorter subsequence keeps only its
     * leading characters. Only input typed after the dot is limited, to scale digits.
     */
    class PriceInputFilter implements InputFilter {
        int scale;

        public PriceInputFilter(int scale) {
            this.scale = scale;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // A deletion has an empty source and is always allowed.
            if ("".equals(source.toString())) {
                return null;
            }

            String dValue = dest.toString();
            // The text already in the field is checked, split at the dot, when the input lands
            // after the dot. Example with scale
            // 2: "12.3" gives diff = 1 + 1 - 2 = 0 and the input is accepted. "12.34" gives diff =
            // 1, so typing one more character is trimmed to an empty sequence and rejected.
            String[] splitArray = dValue.split("\\.");
            // Applies only when the field already has a dot and the edit lands after it; digits
            // before the dot are not limited.
            if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - scale;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//查询股票
            queryApplyList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Routes resume through the same path, so a resumed fragment also re-queries.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true runs only the super call, because the query is made only when the fragment
        // is shown.
        onHiddenChanged(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
