/*
 * Supplies the rows of a market list in which each MultiTypeListBean shows an invitation name and
 * code, a stock name and code, and two more values. It inflates the item layout into a holder
 * whose update reads the bean's data list by position.
 */
package com.obdatro.imaster.quotation.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.MultiTypeListBean;

public class SampleInvitationListAdapter extends BaseMarketListAdapter {

    @Override
    protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sample_invitation_list, parent, false);
        // The holder gets this adapter as the RecycleBaseAdapter its base class takes.
        return new NormalMarketViewHolder(view, this);
    }

    private static class NormalMarketViewHolder extends RecycleViewHolder<MultiTypeListBean> {

        TextView tvName;
        TextView tvCode;
        TextView tvStockName;
        TextView tvStockCode;

        TextView tv1;
        TextView tv2;

        public NormalMarketViewHolder(View itemView, RecycleBaseAdapter<MultiTypeListBean> adapter) {
            super(itemView, adapter);
            tvName = (TextView) findView(R.id.tv_invitation_name);
            tvCode = (TextView) findView(R.id.tv_invitation_code);
            tvStockName = (TextView) findView(R.id.tv_stock_name);
            tvStockCode = (TextView) findView(R.id.tv_stock_code);
            tv1 = (TextView) findView(R.id.tv1);
            tv2 = (TextView) findView(R.id.tv2);
        }

        @Override
        protected void update(MultiTypeListBean bean, int position) {
            // Data entries 0 to 3 fill the invitation name, the invitation code, tv1 and tv2. A
            // data list with fewer than four entries throws, and String.valueOf shows a null entry
            // as "null".
            tvName.setText(String.valueOf(bean.getData().get(0)));
            tvCode.setText(String.valueOf(bean.getData().get(1)));
            tvStockName.setText(bean.getName());
            tvStockCode.setText(bean.getCode());
            tv1.setText(String.valueOf(bean.getData().get(2)));
            tv2.setText(String.valueOf(bean.getData().get(3)));
        }
    }
}
