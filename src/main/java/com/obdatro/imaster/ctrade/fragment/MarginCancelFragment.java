/*
 * Lists the margin account's open orders that can still be cancelled and cancels one after the
 * user confirms. getData sends request 303017, Parser303017 turns its results array into
 * Bean303017 objects, and the adapter draws each as a row with a colour-coded order-type tag. The
 * cancel button on a row opens a TradeConfirmDialog whose right button calls cancel, which sends
 * request 303018 with that order's entrust_no and, once the success dialog is confirmed, reloads
 * the list. The list is also reloaded on lazy initialisation, when the fragment becomes visible to
 * the user while alive, and when it is unhidden.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.ctrade.dlg.TradeConfirmDialog;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.trade.MarketLimit;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONObject;

/**
 * 信用交易撤销
 */

public class MarginCancelFragment extends BaseCTradeFragment{
    private RecyclerView mRecyclerView;
    private TextView noDataView;
    /**
     * Filled by getData; rows are bound by convert below.
     */
    BaseRecyclerAdapter<Bean303017> mAdapter;

    public static SupportFragment newInstance() {

        Bundle args = new Bundle();

        SupportFragment fragment = new MarginCancelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fm_margin_trade_cancel, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        noDataView =  (TextView) view.findViewById(R.id.tv_no_data_prompt);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter starts with a null list; rows appear only after getData hands it a non-empty
        // list.
        mAdapter = new BaseRecyclerAdapter<Bean303017>(_mActivity, null, R.layout.item_trade_stock_entrust) {
            @Override
            protected void convert(BaseViewHolder holder, final Bean303017 item) {
                holder.setText(R.id.tv_stock_name, item.stock_name);
                holder.setText(R.id.tv_stock_code, item.stock_code);
                holder.setText(R.id.tv_time, item.entrust_date + " " + item.entrust_time);
                TextView tvTag = (TextView) holder.getView(R.id.tv_entrust_type);
                // When MarketLimit has a value for entrust_bs it is appended after a hyphen, e.g.
                // type name A and value B show as A-B; otherwise only the type name is shown.
                String entrustValue = MarketLimit.getEntrustValue(item.entrust_bs);
                if (TextUtils.isEmpty(entrustValue)){
                    tvTag.setText(item.entrust_type_name);
                }else {
                    tvTag.setText(item.entrust_type_name + "-" + entrustValue);
                }
                // The colour depends on the type name alone, not on entrust_bs.
                tvTag.setTextColor(getTagColor(item.entrust_type_name));
                holder.setVisible(R.id.tv_entrust_type, true);
                holder.setText(R.id.tv_entrust_price, item.entrust_price);
                holder.setText(R.id.tv_business_price, item.business_price);
                holder.setText(R.id.tv_entrust_amount, item.entrust_amount);
                holder.setText(R.id.tv_business_amount, item.business_amount);
                holder.setText(R.id.tv_state, item.entrust_state_name);
                // The listener captures this row's item, so the dialog and the cancel request act
                // on the order that was tapped.
                holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        TradeConfirmDialog d = new TradeConfirmDialog(getContext());
                        d.setTitle("撤单确认");
                        d.addContentLine("委托类型:", item.entrust_type_name);
                        d.addContentLine("证券名称:", item.stock_name);
                        d.addContentLine("证券代码:", item.stock_code);
                        d.addContentLine("委托价格:", item.entrust_price);
                        d.addContentLine("委托数量:", item.entrust_amount);
                        d.setTip("确定要撤销上述委托?", getResources().getColor(R.color.text_color_gray_9));
                        d.setDialogCallback(new TradeConfirmDialog.CustomAlertDialogCallback() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                // Only the right button sends the cancel request; the left one
                                // does nothing here.
                                cancel(item);
                            }
                        });
                        d.show();
                    }
                });

            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(false);

        return view;
    }






    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment is alive and shown to the user; a visibility hint that
        // arrives earlier is ignored.
        if (isAlive() && isVisibleToUser){
            getData();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment is shown again, so orders filled or cancelled elsewhere
        // drop out of the list.
        if (!hidden){
            getData();
        }
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        getData();
    }

    private void cancel(Bean303017 item) {
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        String url = NetUtils.getMarginTradeUrl();
        // Besides the common margin params the request carries only entrust_no; the other row
        // fields are shown in the confirm dialog alone.
        params.put("funcNo", "303018");
        params.put("entrust_no", item.entrust_no);
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<BaseTradeParser>() {


            @Override
            public void onFail(BaseTradeParser baseTradeParser) {
                dismissLoadingDialog();
            }

            @Override
            public void onOk(BaseTradeParser baseTradeParser) {
                if (!isAlive()){
                    return;
                }
                dismissLoadingDialog();
                // Code 0 shows the success dialog, and the list is reloaded only after the user
                // confirms it, so the cancelled order then leaves the list.
                if (baseTradeParser.getCode() == 0){
                    UIUtil.showToastDialog(getActivity(), "撤单成功", new ToastDialog.ToastConfirmCallback() {
                        @Override
                        public void onConfirmClick() {
                            getData();
                        }
                    });
                }else {
                    // Any other code shows the server message as it is.
                    UIUtil.showToastDialog(getActivity(), baseTradeParser.getMsg());
                }
            }
        },new BaseTradeParser());
    }

    private void getData(){
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        String url = NetUtils.getMarginTradeUrl();
        params.put("funcNo", "303017");
        showLoadingDialog();
        NetUtils.doVolleyRequest(url, params, new INetCallback<Parser303017>() {


            @Override
            public void onFail(Parser303017 parser303017) {
                dismissLoadingDialog();
            }

            @Override
            public void onOk(Parser303017 parser303017) {
                // A response after the fragment is gone is dropped without closing the dialog or
                // touching views.
                if (!isAlive()){
                    return;
                }
                dismissLoadingDialog();
                // A null list, which Parser303017 leaves when results is null or empty, and an
                // empty list both show the no-data prompt; the adapter keeps its old rows but is
                // hidden.
                if (parser303017.list != null && parser303017.list.size() > 0){
                    mAdapter.setData(parser303017.list);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                }else {
                    mRecyclerView.setVisibility(View.GONE);
                    noDataView.setText("暂无可撤销的委托");
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        },new Parser303017());
    }


    /**
     * Tag colours returned by getTagColor; parsed once per fragment instance.
     */
    int colorBuy = Color.parseColor("#ff443c");
    int cloorSell = Color.parseColor("#007dff");
    int colorOther = Color.parseColor("#1e2e6f");


    //融资买入 买入担保品 买券还券 担保品转入  ￥#ff443c 普通买入
    //融券卖出 卖出担保品 卖券还款 现券还券 担保品转出       ￥#007dff 普通卖出
    //其他        ￥#1e2e6f 其他
    public int getTagColor(String entrust_type_name){

        // Matches exact type names; any other name, including a new or unknown type, gets
        // colorOther.
        switch (entrust_type_name) {
            case "融资买入":
            case "买入担保品":
            case "买券还券":
            case "担保品转入":
                return colorBuy;
            case "融券卖出":
            case "卖出担保品":
            case "卖券还款":
            case "现券还券":
            case "担保品转出":
                return cloorSell;
            default:
                return  colorOther;
        }
    }




    public static class Parser303017 extends BaseTradeParser{

        /**
         * Stays null when results is absent or empty; getData treats that the same as an empty
         * list.
         */
        ArrayList<Bean303017> list;
        @Override
        public void parse(String json) {
            super.parse(json);
            // results is filled by super.parse from the response.
            if (results != null && results.length() > 0){
                int length = results.length();
                list = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject object = results.optJSONObject(i);
                    // Gson maps each JSON object onto Bean303017 by field name, so undeclared keys
                    // are dropped and missing keys leave fields null.
                    Bean303017 bean = new Gson().fromJson(object.toString(), Bean303017.class);
                    list.add(bean);
                }
            }
        }
    }

    /**
     1	report_no	string		返回、交易	申报合同
     2	stock_account	string		返回、交易	股东帐号
     3	exchange_type	string		返回、交易	交易市场
     4	stock_code	string		返回、交易	证券代码
     5	trade_name	string		返回、交易	交易名称
     6	entrust_name	string		返回	委托名称
     7	business_amount	string		返回、交易	交易数量
     8	business_price	string		返回、交易	交易价格
     9	business_balance	Float		返回	交易金额
     10	cancel_amount	string		返回	撤单数量
     */
    public static class Bean303017 extends BaseBean {
        /**
         * Field names must equal the response's JSON keys because Gson matches by name; renaming
         * one silently leaves it null.
         */
        String compact_id;
        String trade_name;
        String entrust_name;
        String business_balance;
        String cancel_amount;
        String business_amount;
        String business_price;
        /**
         * Key that cancel sends to identify the order.
         */
        String entrust_no;
        String stock_account;
        String stock_code;
        String report_no;
        String exchange_type;
        String exchange_type_name;
        String entrust_date;
        String entrust_time;
        /**
         * Passed to MarketLimit.getEntrustValue to build the tag suffix.
         */
        String entrust_bs;
        String entrust_type;
        /**
         * Drives both the tag text and its colour.
         */
        String entrust_type_name;
        String entrust_price;
        String entrust_amount;
        String entrust_state_name;
        String stock_name;
        String entrust_state;
    }



}
