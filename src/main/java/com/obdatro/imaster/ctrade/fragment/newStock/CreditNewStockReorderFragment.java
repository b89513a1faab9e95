/*
 * Lets the user set the payment priority order of won new-stock lots in the credit account.
 * initViews binds the list, the in-layout picker panel and the title, then loadData fetches
 * records, keeps those with status "0" in achieveList, and builds numArray with labels "1".."n"
 * plus a not-set label. Tapping a row's order cell stores its index in currentPosition and opens
 * the picker panel. Submit writes the chosen value, or "99" for not set, into that bean and calls
 * setAchievePriority. Success reloads the list; failure puts the previous value back with
 * restoreData. currentPosition, achieveList and numArray are shared by the rows, the picker and
 * the network callbacks.
 */
package com.obdatro.imaster.ctrade.fragment.newStock;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.fragment.BaseCTradeFragment;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.newStock.beans.AchieveBean;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.ArrayWheelAdapter;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 签位设置
 */
public class CreditNewStockReorderFragment extends BaseCTradeFragment implements View.OnClickListener {

    private LinearLayout contentLayout;
    private LinearLayout noDataView;
    private ListView achieveListView;
    private WheelView numWV;
    private TextView tvCancel;
    /**
     * The picker panel inside this layout; showing or hiding it is only a visibility change.
     */
    private FrameLayout popLayout;
    private PopupWindow popupWindow;
    private TextView tvSubmit;
    private TextView tvInstruction;

    /**
     * The submit handler returns without doing anything while this is still -1.
     */
    private int currentPosition = -1;  // 当期点击的itemPostion
    private RecycleBaseAdapter<AchieveBean> mAdapter;
    private OrderViewHolder viewHolder;
    /**
     * The wheel labels, length n+1 for n records; for example, 3 records give
     * {"1","2","3",not-set}. This stays null until a load returns records, and until then
     * order-cell taps do not open the picker.
     */
    private String[] numArray;
    /**
     * Holds only status "0" records from the latest successful load; each load replaces it.
     */
    private List<AchieveBean> achieveList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_credit_stock_order, null);
        root.setClickable(true);
        return root;
    }

    @Override
    protected void initViews(@Deprecated View root, Bundle savedInstanceState) {
        achieveListView = findView(R.id.lv_achieve_list);
        popLayout = findView(R.id.fl_inner_layout);
        numWV = findView(R.id.wv_choose_num);
        tvCancel = findView(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSubmit = findView(R.id.tv_submit);
        noDataView = findView(R.id.no_reorder_layout);
        contentLayout =findView(R.id.ll_content_layout);
        tvInstruction = findView(R.id.stock_pay_order_instruction_tv);
        String instructions = getResources().getString(R.string.new_stock_order_instruction_old);
        tvInstruction.setText(instructions);
        tvInstruction.setMovementMethod(LinkMovementMethod.getInstance());

        tvInstruction.setHighlightColor(tvInstruction.getResources().getColor(R.color.transparent));

        CTradeTitleView title = findView(R.id.title);
        title.setTitleContent("中签缴款优先顺序");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });

        // The adapter only creates holders; each row is bound in OrderViewHolder.update.
        mAdapter = new RecycleBaseAdapter<AchieveBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_stock_achieve, parent, false);
                viewHolder = new OrderViewHolder(itemView);
                return viewHolder;
            }
        };
        achieveListView.setAdapter(mAdapter);
        initPop();
        showLoadingDialog();
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel closes the picker panel without changing any record.
            case R.id.tv_cancel:
                popLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }



    private void initPop() {
        // Builds a wrap-content popup that is focusable and outside-touchable, with a background
        // drawable set.
        View order = View.inflate(getActivity(), R.layout.achieve_frag_pop, null);
        popupWindow = new PopupWindow(order, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Starts from the shared margin-trade parameters and adds this query's function number and
        // type.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303030");
        params.put("type", "1");
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<BaseCreditParser>() {
                    @Override
                    public void onOk(BaseCreditParser result) {
                        // The dialog is dismissed before the alive check, so it closes even when
                        // the result is then ignored.
                        dismissLoadingDialog();
                        if (!isAlive()) {
                            return;
                        }
                        if (result.isValid()) {
                            JSONArray achieveRecord = result.getArrayData();
                            // A non-empty array shows the content area first; if every record is
                            // later filtered out, the empty view is shown instead.
                            if (achieveRecord != null && achieveRecord.length() > 0) {
                                noRecord(false);
                                achieveList = new ArrayList<>();
                                for (int i = 0; i < achieveRecord.length(); i++) {
                                    JSONObject obj = achieveRecord.optJSONObject(i);
                                    if (obj != null) {
                                        // Only records whose status is "0" become rows; all others
                                        // are skipped.
                                        if ("0".equals(obj.optString("status"))) {
                                            AchieveBean achieveBean = new AchieveBean();
                                            achieveBean.setClearsno(obj.optString("clearsno"));
                                            achieveBean.setStkcode(obj.optString("stock_code"));
                                            achieveBean.setStkname(obj.optString("stock_name"));
                                            achieveBean.setHitamt(obj.optString("hitamt"));
                                            achieveBean.setMarket(obj.optString("exchange_type"));
                                            achieveBean.setMatchdate(obj.optString("init_date"));
                                            achieveBean.setStockAccount(obj.optString("stock_account"));
                                            achieveList.add(achieveBean);
                                        }
                                    }
                                }
                                if (achieveList != null && achieveList.size() > 0) {
                                    mAdapter.setDataList(achieveList);
                                    mAdapter.notifyDataSetChanged();
                                    // There is one slot per record plus a final slot for the
                                    // not-set label. If building the labels throws, they fall back
                                    // to the two labels "1" and not-set.
                                    numArray = new String[achieveList.size() + 1];
                                    String noSet = getString(R.string.new_stock_not_set);
                                    try {
                                        for (int i = 1; i < achieveList.size() + 1; i++) {
                                            numArray[i - 1] = i + "";
                                        }
                                        numArray[achieveList.size()] = noSet;
                                    } catch (Exception e) {
                                        numArray = new String[]{"1", noSet};
                                    }
                                } else {
                                    noRecord(true);
                                }

                            } else {
                                noRecord(true);
                            }
                        } else {
                            // An invalid result shows the server message if there is one, or
                            // otherwise the generic network error.
                            String msg = result.getMsg();
                            if (StringUtils.isNotEmpty(msg)) {
                                UIUtil.showToastDialog(getActivity(), msg);
                            } else {
                                UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                            }
                        }

                    }

                    @Override
                    public void onFail(BaseCreditParser result) {
                        if (!isAlive()) {
                            return;
                        }
                        dismissLoadingDialog();
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                    }
                }, new BaseCreditParser());
    }

    /**
    * 中签设置优先缴款
    */
    private void setAchievePriority(AchieveBean achieveBean, String beforeClearsNo) {
        // Sends the bean's current fields, which the submit handler has already updated with the
        // chosen order. beforeClearsNo is kept only so it can be put back if the update fails.
        if (achieveBean == null) {
            return;
        }
        showLoadingDialog();
        String stkcode = achieveBean.getStkcode();
        String market = achieveBean.getMarket();
        String secuid = achieveBean.getSecuid();
        String clearsno = achieveBean.getClearsno();
        String matchdate = achieveBean.getMatchdate();
        String stockAccount = achieveBean.getStockAccount();
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303050");
        params.put("exchange_type", market);
        params.put("clearsno", clearsno);
        params.put("stock_code", stkcode);
        // Every '-' is removed from the match date before it is sent as trd_date.
        params.put("trd_date", matchdate.replaceAll("-",""));
        params.put("stock_account", stockAccount);

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<BaseCreditParser>() {
            @Override
            public void onOk(BaseCreditParser obj) {
                // On any response the dialog and the picker panel close. A valid result reloads
                // the whole list, so the shown order comes from the server; an invalid one shows a
                // message and restores the previous value.
                dismissLoadingDialog();
                if (popLayout == null) {
                    return;
                }
                popLayout.setVisibility(View.GONE);
                if (!isAlive()) {
                    return;
                }
                if (obj.isValid()) {
                    loadData();
                } else {
                    String msg = obj.getMsg();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                    } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                    }
                    restoreData(beforeClearsNo);
                }

            }

            @Override
            public void onFail(BaseCreditParser result) {
                if (!isAlive()) {
                    return;
                }
                dismissLoadingDialog();
                if (popLayout == null) {
                    return;
                }
                popLayout.setVisibility(View.GONE);
                restoreData(beforeClearsNo);
                UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));

            }
        },  new BaseCreditParser());
    }

    /**
     * Puts beforeClearsNo back into the bean at currentPosition and refreshes the list. It needs
     * currentPosition to still point at the edited row and achieveList to be loaded.
     */
    private void restoreData(String beforeClearsNo) {
        AchieveBean achieveBean = achieveList.get(currentPosition);
        achieveBean.setClearsno(beforeClearsNo);
        achieveList.set(currentPosition, achieveBean);
        mAdapter.setDataList(achieveList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Switches between the empty view and the content area, and does nothing before the views are
     * bound.
     */
    private void noRecord(boolean flag) {

        if (noDataView == null) {
            return;
        }

        if (flag) {
            noDataView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }


    private class OrderViewHolder extends RecycleBaseAdapter.RecycleViewHolder<AchieveBean> {

        private TextView tvRecordName;
        private TextView tvRecordNo;
        private TextView tvAchievePay;
        protected TextView tvAchieveOrder;

        public OrderViewHolder(View itemView) {
            super(itemView);
            tvRecordName = findView(R.id.tv_record_name);
            tvRecordNo = findView(R.id.tv_record_id);
            tvAchievePay = findView(R.id.tv_achieve_pay);
            tvAchieveOrder = findView(R.id.tv_achieve_order);
        }

        @Override
        protected void update(final AchieveBean item, final int position) {
            tvRecordName.setText(item.getStkname());
            String stkcode = item.getStkcode();
            tvRecordNo.setText(stkcode);
            tvAchievePay.setText(item.getHitamt()+"元");
            // A null order, or "99" (the value submit writes for not set), shows as a blank cell.
            if (item.getClearsno() != null && !"99".equals(item.getClearsno())) {
                tvAchieveOrder.setText(item.getClearsno());
            } else {
                tvAchieveOrder.setText("");
            }

            tvAchieveOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The picker opens only after labels exist. Each time, the tapped row's index
                    // is recorded and the wheel gets a new adapter over numArray.
                    if (numArray != null) {
                        currentPosition = position;
                        popLayout.setVisibility(View.VISIBLE);
                        NumNumericAdapter numNumericAdapter = new NumNumericAdapter(getActivity(), numArray);
                        numWV.setViewAdapter(numNumericAdapter);
                    }
                }
            });
            // The shared submit button is reassigned on every row bind. Whichever listener is
            // current reads currentPosition, so the row that last set the listener does not
            // matter.
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (currentPosition == -1) {
                        return;
                    }

                    if (achieveList == null || achieveList.get(currentPosition) == null) {
                        return;
                    }

                    AchieveBean achieveBean = achieveList.get(currentPosition);
                    // The old value is saved before the bean is changed so that a failed request
                    // can restore it.
                    String beforeClearsNo = achieveBean.getClearsno();

                    if (numArray != null) {
                        int currentItem = numWV.getCurrentItem();
                        // The last wheel index means not set and becomes "99"; any other index i
                        // maps to numArray[i], which is i+1. With 3 records, index 1 gives "2" and
                        // index 3 gives "99".
                        if (currentItem == numArray.length - 1) {
                            achieveBean.setClearsno("99");
                        } else {
                            achieveBean.setClearsno(numArray[currentItem]);
                        }
                        achieveList.set(currentPosition, achieveBean);
                    }
                    setAchievePriority(achieveBean, beforeClearsNo);
                }
            });
        }
    }


    /**
     * 签位Adapter
     */
    private class NumNumericAdapter extends ArrayWheelAdapter {

        /**
         * A wheel adapter over string labels that switches each item's text to the sans-serif
         * typeface after the base setup.
         */
        public NumNumericAdapter(Context context, String[] items) {
            super(context, items);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

    }
}
