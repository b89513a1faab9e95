/*
 * Shows the user's won new-share allotments and lets them change the order in which payments are
 * made. onCreate builds the views and adapter, then loadData fetches the list and parseAchieveData
 * fills achieveList with sequence numbers 1..n. The apply button enters edit mode: it backs up the
 * list and enables dragging. Drops and move-to-top reorder achieveList in place and renumber it
 * through reorderSeq. Save sends the full order through setAchievePriority, and cancel restores
 * the backup; the visibility of applyBtn is the shared mode flag that every row reads when it is
 * bound.
 */
package com.obdatro.imaster.trade.newStock;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obdatro.business.fund.widget.SimpleRuleDialog;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.newStock.beans.AchieveBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation.views.dragsortlist.DragSortListView;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中签缴款顺序页面
 **/

public class NewStockAchieveActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Shown instead of contentLayout by noRecord(true) when loading fails or returns no rows.
     */
    private TextView noDataView;
    private LinearLayout contentLayout;
    /**
     * Dragging is enabled only from the apply click until a successful save or a cancel.
     */
    private DragSortListView mAchieveDragView;
    private RecycleBaseAdapter<AchieveBean> mAdapter;
    /**
     * Each onCreateViewHolder call replaces this, so it holds the most recently created row
     * holder.
     */
    private OrderViewHolder viewHolder;
    /**
     * Its visibility doubles as the mode flag: while VISIBLE, rows render read-only; otherwise
     * they show sequence numbers and drag controls.
     */
    private Button applyBtn;
    private Button cancelBtn;
    private Button saveBtn;
    /**
     * Holds the cancel and save buttons; it is visible exactly when applyBtn is not, after the
     * user enters edit mode.
     */
    private LinearLayout saveLayout;
    private PopupWindow popupWindow;
    private TextView tvInstruction;
    /**
     * Cleared after the first successful save.
     */
    private boolean isFirstStatus = true;

    /**
     * Current display order; after parsing or reorderSeq, the bean at index i carries clearsno
     * i+1.
     */
    private ArrayList<AchieveBean> achieveList;
    /**
     * Snapshot of the order taken when edit mode starts; cancel copies it back into achieveList.
     */
    private ArrayList<AchieveBean> preAchieveList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_pay_order);
        registerTitleBack();
        BaseTitle titleView = ((BaseTitle) this.findViewById(R.id.title));
        titleView.setTitleContent("中签缴款顺序");

        // init view
        mAchieveDragView = (DragSortListView) findViewById(R.id.dslv_achieve_list);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content_layout);
        applyBtn = (Button) findViewById(R.id.btn_order_apply);
        applyBtn.setOnClickListener(this);
        cancelBtn = (Button) findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(this);
        saveBtn = (Button) findViewById(R.id.btn_save);
        saveBtn.setOnClickListener(this);
        saveLayout = (LinearLayout) findViewById(R.id.save_layout);

        tvInstruction = ((TextView) this.findViewById(R.id.stock_pay_order_instruction_tv));

        String mString = getResources().getString(R.string.new_stock_order_instruction);
        SpannableString mSStr = new SpannableString(mString);
        ClickableSpan spanStr = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens a dialog with the detailed payment-order rule text from resources.
                new SimpleRuleDialog.SimpleBuilder()
                        .setTitle("中签缴款顺序规则")
                        .setContent(widget.getResources().getString(R.string.stock_pay_order_rule_detail))
                        .build(widget.getContext())
                        .show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link styling, then overrides the colour and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(tvInstruction.getContext(), R.color.color_3385ff));
                ds.setUnderlineText(false);
            }
        };
        // Only the last six characters of the instruction string are clickable; for a 20-character
        // string the span covers indices 14 to 20, so the link text must stay at the end of that
        // resource.
        mSStr.setSpan(spanStr, mString.length() - 6, mString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvInstruction.setText(mSStr);
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        tvInstruction.setMovementMethod(LinkMovementMethod.getInstance());
        //去除点击后的背景
        tvInstruction.setHighlightColor(tvInstruction.getResources().getColor(R.color.transparent));

        // init adapter
        mAdapter = new RecycleBaseAdapter<AchieveBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                // Passing the parent with attach=false gives the row proper list layout params
                // without adding it twice.
                View itemView = LayoutInflater.from(NewStockAchieveActivity.this).inflate(R.layout.item_common_stock_achieve, parent, false);
                viewHolder = new OrderViewHolder(itemView);
                return viewHolder;
            }
        };
        mAchieveDragView.setAdapter(mAdapter);
        // The list starts read-only; drag is turned on only by the apply button.
        mAchieveDragView.setDragEnabled(false);
        initPop();
        showLoadingDialog();
        loadData();

        mAchieveDragView.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                // The target row is looked up before the from==to check, so both indexes must be
                // valid list positions.
                AchieveBean toItem = achieveList.get(to);
                if (from == to) {
                    return;
                }
                // A drop whose target row is a bond is ignored and leaves the list unchanged.
                if (toItem.isBond()) {
                    return;
                }
                // Remove-then-insert shifts the rows in between: from 0 to 2 on [A,B,C] gives
                // [B,C] and then [B,C,A], which reorderSeq renumbers 1,2,3.
                AchieveBean item = achieveList.get(from);
                achieveList.remove(from);
                achieveList.add(to, item);
                reorderSeq();
                mAdapter.notifyDataSetChanged();
                // Keeps the list's per-row check state in step with the moved row.
                mAchieveDragView.moveCheckState(from, to);
            }
        });
    }

    /**
     * Builds a wrap-content popup from achieve_frag_pop that takes focus and closes on outside
     * touches.
     */
    private void initPop() {
        View mPopView = View.inflate(this, R.layout.achieve_frag_pop, null);
        popupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touch dismissal needs a background drawable on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Requests the current pay sequence with the shared new-share params. A null JSON body, a
     * non-zero code, a missing data object or an empty list all end in the no-data view, with the
     * server message shown when there is one.
     */
    private void loadData() {
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, this);
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "newshare/getpaysequence", params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser obj) {
                dismissLoadingDialog();
                // json stays null when the body was blank or not valid JSON; see Parser.parse.
                if (obj.json == null) {
                    noRecord(true);
                    return;
                }
                JSONObject data = obj.json.optJSONObject("data");
                if (obj.getCode() == 0 && data != null) {
                    JSONArray list = data.optJSONArray("list");
                    if (list != null && list.length() > 0) {
                        parseAchieveData(list);
                    } else {
                        noRecord(true);
                    }
                } else {
                    if (StringUtils.isNotEmpty(obj.getMsg())) {
                        UIUtil.showToastDialog(NewStockAchieveActivity.this, obj.getMsg());
                    }
                    noRecord(true);
                }
            }

            @Override
            public void onFail(Parser obj) {
                dismissLoadingDialog();
                noRecord(true);
            }
        }, new Parser());
    }

    /**
     * Rebuilds achieveList in server order, numbering clearsno from 1. Null entries are skipped
     * but still count, so [a, null, b] yields clearsno 1 and 3 until the next reorderSeq. Missing
     * fields become empty strings through optString.
     */
    private void parseAchieveData(JSONArray jsonArray) {
        noRecord(false);
        achieveList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                AchieveBean mAchieveBean = new AchieveBean();
                mAchieveBean.setClearsno(String.valueOf(i + 1));
                mAchieveBean.setSecuid(jsonObject.optString("secuid"));
                mAchieveBean.setStkcode(jsonObject.optString("stkcode"));
                mAchieveBean.setStkname(jsonObject.optString("stkname"));
                mAchieveBean.setHitamt(jsonObject.optString("hitamt"));
                mAchieveBean.setMarket(jsonObject.optString("market"));
                mAchieveBean.setMatchdate(jsonObject.optString("matchdate"));
                mAchieveBean.setStockType(jsonObject.optString("stock_type"));
                achieveList.add(mAchieveBean);
            }
        }
        mAdapter.setDataList(achieveList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the matchdate, market, secuid, stkcode and current clearsno of every row as the stocks
     * array. On success it leaves edit mode; on an error or a network failure it shows a message
     * and stays in edit mode with the edited order.
     */
    private void setAchievePriority() {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        NetUtil.addLoanAgreementParam(params);
        NetUtils.addNewStockParmas(params, this);

        try {
            JSONArray stocks = new JSONArray();
            for (AchieveBean achieveBean : achieveList) {
                JSONObject obj = new JSONObject();
                String stkcode = achieveBean.getStkcode();
                String matchdate = achieveBean.getMatchdate();
                String market = achieveBean.getMarket();
                String secuid = achieveBean.getSecuid();
                String clearsno = achieveBean.getClearsno();
                obj.put("matchdate", matchdate);
                obj.put("market", market);
                obj.put("secuid", secuid);
                obj.put("stkcode", stkcode);
                obj.put("clearsno", clearsno);
                stocks.put(obj);
            }
            params.put("stocks", stocks);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "newshare/setpaysequencev42", params,
                new INetCallback<Parser>() {
                    @Override
                    public void onOk(Parser obj) {
                        dismissLoadingDialog();
                        // A null body or any non-zero code counts as rejection; the toast appears
                        // only when the server sent a message.
                        if (obj.json == null || obj.getCode() != 0) {
                            if (StringUtils.isNotEmpty(obj.getMsg())) {
                                UIUtil.showToastDialog(NewStockAchieveActivity.this, obj.getMsg());
                            }
                        } else {
                            isFirstStatus = false;
                            // applyBtn must be visible before notifyDataSetChanged so the rebound
                            // rows switch to the read-only layout.
                            applyBtn.setVisibility(View.VISIBLE);
                            saveLayout.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                            mAchieveDragView.setDragEnabled(false);
                        }
                    }

                    @Override
                    public void onFail(Parser obj) {
                        dismissLoadingDialog();
                        UIUtil.showToastDialog(NewStockAchieveActivity.this, getString(R.string.network_fail));
                    }
                }, new Parser());
    }


    /**
     * Renumbers clearsno to index+1 in place. It must follow every reorder and the cancel restore
     * so the numbers shown and sent by save match the list order.
     */
    private void reorderSeq() {
        int length = achieveList.size();
        for (int i = 0; i < length; i++) {
            AchieveBean bean = achieveList.get(i);
            bean.setClearsno("" + (i + 1));
            achieveList.set(i, bean);
        }
    }

    /**
     * Binds one row; its layout depends on the current mode and on whether the row is a bond.
     */
    private class OrderViewHolder extends RecycleBaseAdapter.RecycleViewHolder<AchieveBean> {

        private TextView tvRecordName;
        private TextView tvRecordNo;
        private TextView tvAchievePay;
        protected TextView tvAchieveOrder;
        private TextView tvMoveTop;
        private LinearLayout dragLayout;
        private TextView tvDrag;

        public OrderViewHolder(View view) {
            super(view);
            tvRecordName = (TextView) findView(R.id.tv_record_name);
            tvRecordNo = (TextView) findView(R.id.tv_record_id);
            tvAchievePay = (TextView) findView(R.id.tv_achieve_pay);
            tvAchieveOrder = (TextView) findView(R.id.tv_achieve_order);
            tvMoveTop = (TextView) findView(R.id.tv_move_top);
            dragLayout = (LinearLayout) findView(R.id.ll_drag_layout);
            tvDrag = (TextView) findView(R.id.tv_drag);
        }

        @Override
        protected void update(AchieveBean obtainBean, final int position) {
            final AchieveBean bean = obtainBean;
            boolean isBond = bean.isBond();
            // Read-only mode hides both the drag handle and the sequence number.
            if (applyBtn.getVisibility() == View.VISIBLE) {
                dragLayout.setVisibility(View.GONE);
                tvAchieveOrder.setText(bean.getClearsno() + "");
                tvAchieveOrder.setVisibility(View.GONE);
            } else {
                dragLayout.setVisibility(View.VISIBLE);
                tvAchieveOrder.setVisibility(View.VISIBLE);
                tvAchieveOrder.setText(bean.getClearsno() + "");
                // These later calls override the unconditional VISIBLE set above. In edit mode a
                // bond row keeps space for its number but hides it, and loses its drag handle.
                tvAchieveOrder.setVisibility(isBond ? View.INVISIBLE : View.VISIBLE);
                dragLayout.setVisibility(isBond ? View.GONE : View.VISIBLE);
                // The top row has nothing above it, so its move-to-top action is hidden.
                tvMoveTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            }
            tvRecordName.setText(bean.getStkname());
            String stkcode = bean.getStkcode();
            tvRecordNo.setText(stkcode);
            tvAchievePay.setText(bean.getHitamt() + "元");
            mParent.setTag(R.id.isCanScroll, isBond ? "false" : "true");
            tvMoveTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.Toast(NewStockAchieveActivity.this, bean.getStkname() + "置顶成功");
                    // remove(Object) matches by equals and the bean is reinserted at 0, so
                    // pressing C on [A,B,C] gives [C,A,B]. The position captured at bind time is
                    // passed to moveCheckState.
                    achieveList.remove(bean);
                    achieveList.add(0, bean);
                    reorderSeq();
                    mAdapter.notifyDataSetChanged();
                    mAchieveDragView.moveCheckState(position, 0);
                }
            });
        }
    }

    /**
     * 数据解析器
     */
    private class Parser implements IParser {

        /**
         * Stays -1 until a parse succeeds, so a blank or unparsable body reads as failure to every
         * caller.
         */
        private int errorCode = -1;
        private String errorMsg = "";
        public JSONObject json;

        @Override
        public void parse(String s) {
            // Blank responses leave json null and the code at -1.
            if (StringUtils.isTrimEmpty(s)) {
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(s);
                this.json = json;
                // optInt returns 0 when "code" is missing, so a JSON body without a code passes
                // the callers' success check.
                errorCode = json.optInt("code");
                errorMsg = json.optString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public int getCode() {
            return errorCode;
        }

        public String getMsg() {
            return errorMsg;
        }
    }

    /**
     * Switches between the no-data view and the content; either way saveLayout is hidden, so the
     * screen always returns to read-only mode.
     */
    private void noRecord(boolean isNoRecord) {
        if (isNoRecord) {
            noDataView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            applyBtn.setVisibility(View.GONE);
            saveLayout.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            applyBtn.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_apply:
                //申请修改
                //进入保存界面时先将当前数据备份
                if (preAchieveList == null) {
                    preAchieveList = new ArrayList<>();
                }
                // ArrayList.clone is shallow: the order is saved, but the beans are shared with
                // achieveList, so later clearsno changes reach both lists. Cancel therefore runs
                // reorderSeq after restoring.
                preAchieveList = (ArrayList<AchieveBean>) achieveList.clone();
                applyBtn.setVisibility(View.GONE);
                saveLayout.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                mAchieveDragView.setDragEnabled(true);
                break;
            case R.id.btn_cancel: //取消
                //恢复初始数据展示
                achieveList = (ArrayList<AchieveBean>) preAchieveList.clone();
                reorderSeq();
                applyBtn.setVisibility(View.VISIBLE);
                saveLayout.setVisibility(View.GONE);
                mAdapter.setDataList(achieveList);
                mAdapter.notifyDataSetChanged();
                mAchieveDragView.setDragEnabled(false);
                break;
            case R.id.btn_save:
                setAchievePriority();
                break;
            default:
                break;
        }
    }
}
