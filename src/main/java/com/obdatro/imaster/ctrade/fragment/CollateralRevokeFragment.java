/*
 * Lists the collateral transfer orders that can still be revoked and lets the user revoke one of
 * them. onLoadMoreRequested fetches the list with funcNo 303024. It runs on lazy init, whenever
 * the fragment is unhidden, and whenever it becomes visible while isAlive() is true. Each response
 * either replaces the adapter data or shows the empty layout. A row's action opens a confirm
 * dialog whose right button calls revokeCollateral, and after a successful revoke the list is
 * fetched again once the user confirms the message.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.RequestLoadMoreListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.CollateralRecordBean;
import com.obdatro.imaster.ctrade.dlg.TradeConfirmDialog;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class CollateralRevokeFragment extends BaseLazyFragment implements RequestLoadMoreListener{

    RecyclerView mRecyclerView;
    /**
     * Shown in place of the list when the fetch returns no rows, with the text set in onBindView.
     */
    LinearLayout noRecodeLayout;
    TextView tvNoRecord;
    /**
     * Created in onBindView with no data; loadedCollateralRevokeableData fills it only when rows
     * arrive.
     */
    BaseRecyclerAdapter<CollateralRecordBean> mAdapter;

    public static SupportFragment newInstance() {
        Bundle bundle = new Bundle();
        SupportFragment mFragment = new CollateralRevokeFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collateral_revoke, container, false);

        initViews(view);

        getArguments();
        return view;
    }

    private void initViews(View view){
        mRecyclerView = view.findViewById(R.id.recyclerview);
        noRecodeLayout = view.findViewById(R.id.no_record_lay);
        tvNoRecord = view.findViewById(R.id.no_record_lay_desc);
    }

    /**
     * The first fetch happens here, so the list loads without any user action.
     */
    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        onLoadMoreRequested();
    }

    /**
     * Fetches again each time the fragment is shown, so orders revoked or added elsewhere appear.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onLoadMoreRequested();
        }
    }

    /**
     * Fetches only when isAlive() is true as well as visible, and a fragment can go through this
     * and onHiddenChanged and so fetch more than once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAlive() && isVisibleToUser) {
            onLoadMoreRequested();
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        tvNoRecord.setText("\u6682\u65e0\u53ef\u64a4\u9500\u7684\u59d4\u6258");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        mAdapter = new BaseRecyclerAdapter<CollateralRecordBean>(_mActivity, null, R.layout.item_collateral_revoke) {

            @Override
            protected void convert(BaseViewHolder holder, CollateralRecordBean item) {
                TextView tvAction = holder.getView(R.id.tv_action);
                // entrust_type "0" and "1" pick the red and blue styles with their labels; any
                // other value makes the tag INVISIBLE, which keeps its space so columns in the row
                // stay aligned.
                if("0".equals(item.entrust_type)){
                    tvAction.setVisibility(View.VISIBLE);
                    tvAction.setBackgroundResource(R.drawable.btn_red_bg_shape_main);
                    tvAction.setText("\u8f6c\u5165");
                }else if("1".equals(item.entrust_type)){
                    tvAction.setVisibility(View.VISIBLE);
                    tvAction.setBackgroundResource(R.drawable.btn_blue_bg_shape_2dp);
                    tvAction.setText("\u8f6c\u51fa");
                }else{
                    tvAction.setVisibility(View.INVISIBLE);
                }

                holder.setText(R.id.tv_name, item.stock_name);
                holder.setText(R.id.tv_code, item.stock_code);
                holder.setText(R.id.tv_date, item.entrust_date + " " + item.entrust_time);
                holder.setText(R.id.tv_entrust_num, Arith.formatNumZH2(item.entrust_amount, 0));
                holder.setText(R.id.tv_business_amount, Arith.formatNumZH2(item.business_amount, 0));
                holder.setText(R.id.tv_status, item.entrust_state_name);
                holder.setText(R.id.tv_opt, "\u64a4\u5355");
                // The listener captures this row's item, so the dialog and the revoke request act
                // on the order the row was bound with.
                holder.setOnClickListener(R.id.tv_opt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final TradeConfirmDialog dlg = new TradeConfirmDialog(CollateralRevokeFragment.this.getContext());
                        dlg.setTitle("\u64a4\u5355\u786e\u8ba4");
                        dlg.addContentLine("\u59d4\u6258\u7c7b\u578b:", item.entrust_type_name);
                        dlg.addContentLine("\u8bc1\u5238\u540d\u79f0:", item.stock_name);
                        dlg.addContentLine("\u8bc1\u5238\u4ee3\u7801:", item.stock_code);
                        dlg.addContentLine("\u59d4\u6258\u6570\u91cf:", item.entrust_amount);
                        // The tip text uses the gray color resource; getResources() needs the
                        // fragment to be attached when the button is tapped.
                        dlg.setTip("\u786e\u5b9a\u8981\u64a4\u9500\u4e0a\u8ff0\u59d4\u6258?", CollateralRevokeFragment.this.getResources().getColor(R.color.text_color_gray_9));
                        dlg.setDialogCallback(new TradeConfirmDialog.CustomAlertDialogCallback() {

                            @Override
                            public void onLeftClick() {
                                dlg.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                // Only the right button sends the revoke request; the left button
                                // just closes the dialog.
                                revokeCollateral(item);
                            }
                        });
                        dlg.show();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);
    }

    /**
     * Revokes the given collateral transfer order.
     */
    private void revokeCollateral(CollateralRecordBean recordBean){
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        String url = NetUtils.getMarginTradeUrl();
        params.put("funcNo", "303018");
        params.put("entrust_no", recordBean.entrust_no);
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<BaseTradeParser>() {

            @Override
            public void onOk(BaseTradeParser o) {
                if(isAlive()){
                    dismissLoadingDialog();
                    // A code of 0 counts as success, and the list is reloaded only when the user
                    // confirms the success message.
                    if(o.getCode() == 0){
                        UIUtil.showToastDialog(getActivity(), "\u64a4\u5355\u6210\u529f", new ToastDialog.ToastConfirmCallback() {
                            @Override
                            public void onConfirmClick() {
                                onLoadMoreRequested();
                            }
                        });
                    }else{
                        UIUtil.showToastDialog(getActivity(), o.getMsg());
                    }
                }
            }

            @Override
            public void onFail(BaseTradeParser o) {
                if(isAlive()){
                    dismissLoadingDialog();
                    ToastUtils.Toast(getActivity(),o.getMsg());
                }
            }
        },new BaseTradeParser());
    }

    @Override
    public void onLoadMoreRequested() {
        HashMap<String,String> params = NetUtils.getMarginTradeParams(this.getContext());
        params.put("funcNo","303024");
        String path = NetUtils.getMarginTradeUrl();
        showLoadingDialog();
        NetUtils.doVolleyRequest(path, params, new INetCallback<CollateralRecordBean.CollateralRevocableParser>() {
                    @Override
                    public void onOk(CollateralRecordBean.CollateralRevocableParser o) {
                        dismissLoadingDialog();
                        if(isAlive()){
                            if(o.isValid()){
                                List<CollateralRecordBean> list = o.getDataList();
                                loadedCollateralRevokeableData(list);
                            }else{
                                ToastUtils.Toast(getActivity(),o.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(CollateralRecordBean.CollateralRevocableParser o) {
                        if(isAlive()){
                            dismissLoadingDialog();
                            ToastUtils.Toast(getActivity(),o.getMsg());
                        }
                    }
                }
                ,new CollateralRecordBean.CollateralRevocableParser()
        );
    }

    /**
     * A null or empty list shows the empty layout and hides the RecyclerView without clearing the
     * adapter; any other list replaces the adapter data and shows the list.
     */
    private void loadedCollateralRevokeableData(List<CollateralRecordBean> list) {
        if (list != null && list.size() > 0) {
            noRecodeLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(list);
        } else {
            noRecodeLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
