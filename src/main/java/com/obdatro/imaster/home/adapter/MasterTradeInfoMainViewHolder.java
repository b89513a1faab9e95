/*
 * Binds one MasterTradeBeanList as a group. A header shows the trade date and average price, and a
 * nested RecyclerView lists the group's getMasterTradeList entries, each drawn by
 * MasterTradeInfoSubViewHolder. initView wires the views once per holder, while bindViewHolder
 * fills them for each group.
 */
package com.obdatro.imaster.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.imaster.R;
import com.obdatro.imaster.home.MasterStringUtil;
import com.obdatro.imaster.home.bean.MasterTradeBean;
import com.obdatro.imaster.home.bean.MasterTradeBeanList;
import com.obdatro.imaster.home.widget.MasterBottomDialog;

/**
 * 牛人成交股->主列表item
 */
public class MasterTradeInfoMainViewHolder extends BaseViewHolder<MasterTradeBeanList> {

    private TextView tvTradeTime;
    private TextView tvAvgPrice;
    private ImageView iconTip;

    private MasterTradeBeanList bean;

    private RecyclerView recyclerView;

    public MasterTradeInfoMainViewHolder(ViewGroup parent) {
        super(R.layout.fm_home_master_trade_list_item_main, parent, false);
    }

    @Override
    protected void initView() {
        tvTradeTime = itemView.findViewById(R.id.tv_trade_time);
        tvAvgPrice = itemView.findViewById(R.id.tv_trade_avg_price);
        iconTip = itemView.findViewById(R.id.iconTip);

        // The tip icon opens a bottom dialog with the master_dialog_desc layout.
        iconTip.setOnClickListener(view -> {
            MasterBottomDialog dialog = new MasterBottomDialog(itemView.getContext());
            dialog.showDialog("名词解释", R.layout.master_dialog_desc);
        });

        recyclerView = itemView.findViewById(R.id.recycle_view);
        // The layout manager is set once here because the holder is reused across binds; only the
        // adapter changes per group.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }


    @Override
    protected void bindViewHolder(int position, MasterTradeBeanList bean) {
        if (bean == null){
            return ;
        }
        this.bean = bean;
        tvTradeTime.setText(MasterStringUtil.getString(bean.getTradeDate(),"--"));
        tvAvgPrice.setText(MasterStringUtil.getString(bean.getMarketAvgPrice(), "--"));

        // A fresh adapter with its own binder pool is built on each bind, mapping MasterTradeBean
        // to MasterTradeInfoSubViewHolder, so the inner list shows the group just bound.
        MultiTypeAdapter adapter = new MultiTypeAdapter(new ViewHolderBinderPool().addViewHolderCreateHelper(MasterTradeBean.class, MasterTradeInfoSubViewHolder::new), bean.getMasterTradeList());
        recyclerView.setAdapter(adapter);
    }
}
