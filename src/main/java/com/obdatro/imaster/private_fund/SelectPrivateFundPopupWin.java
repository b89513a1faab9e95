/*
 * Popup that lists private funds and reports the one the user taps. refreshView hands a non-empty
 * list to the adapter, and a null or empty list dismisses the popup instead. Tapping a row passes
 * that fund to the listener given in the constructor and then dismisses the popup. Tapping the
 * dark area also dismisses it, without a selection. selected() stores a fund code that ViewHolder
 * compares against each row's inst_code to highlight the current choice. It changes only rows
 * bound after the call, so it should come before refreshView.
 */
package com.obdatro.imaster.private_fund;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.private_fund.bean.PrivateFundInfoBean;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.widget.ZPopupWindow;
import com.jalvirex.android.base.download.util.StringUtil;

import java.util.List;

/**
 * 私募基金选择弹窗
 */
public class SelectPrivateFundPopupWin extends ZPopupWindow<List<PrivateFundInfoBean>> {

    /**
     * Area around the list. A tap on it closes the popup.
     */
    View mBlackView;
    ListView mListView;
    private RecycleBaseAdapter<PrivateFundInfoBean> mAdapter;
    /**
     * Called for every row tap without a null check, so it must be non-null.
     */
    onSelectFundListener listener;
    /**
     * Code of the fund to highlight. When it is null or blank, no row is highlighted.
     */
    String selectedFundCode;

    public SelectPrivateFundPopupWin(Activity activity, onSelectFundListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected View onCreatePopupView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_select_holding_fund, null, false);
    }

    @Override
    protected void initView() {
        mListView = (ListView) findView(R.id.list_view_fund_holdings);
        mBlackView = findView(R.id.list_fund_black_view);
        // Focusable and outside-touchable together with a background drawable let a touch outside
        // the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Zero means no show or dismiss animation.
        setAnimationStyle(0);

        mAdapter = new RecycleBaseAdapter<PrivateFundInfoBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(SelectPrivateFundPopupWin.this.getContext()).inflate(R.layout.item_view_popwin_select_fund, parent, false);
                return new ViewHolder(view);
            }
        };
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener receives the bean at the tapped position and fires before dismiss.
                listener.onSelectFund(mAdapter.getItem(position));
                dismiss();
            }
        });

        mBlackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void refreshView(List<PrivateFundInfoBean> dataList) {
        // Nothing to choose from, so the popup closes instead of showing an empty list.
        if (dataList == null || dataList.isEmpty()) {
            dismiss();
            return;
        }
        mAdapter.setDataList(dataList);
    }

    /**
     * Only stores the code and does not refresh the adapter. Rows already on screen keep their
     * colours until they are bound again.
     */
    public void selected(String fundCode) {
        this.selectedFundCode = fundCode;
    }

    public interface onSelectFundListener {
        void onSelectFund(PrivateFundInfoBean fundBean);
    }


    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<PrivateFundInfoBean> {

        /**
         * Single text view showing the fund name and code, with a check icon on the selected row.
         */
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) findView(R.id.tv_fund_info);
        }

        @Override
        protected void update(PrivateFundInfoBean bean, int position) {
            tvName.setText(bean.getInst_sname() + " " + bean.getInst_code());
            // The match uses inst_code exactly. For example, with selectedFundCode "001" only a
            // row whose inst_code is "001" turns blue and gets the check icon.
            if (!StringUtil.isTrimEmpty(selectedFundCode) && selectedFundCode.equals(bean.getInst_code())) {
                tvName.setTextColor(SelectPrivateFundPopupWin.this.getContext().getResources().getColor(R.color.text_color_blue));
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_select, 0);
            } else {
                tvName.setTextColor(SelectPrivateFundPopupWin.this.getContext().getResources().getColor(R.color.text_color_gray_3));
                // Rows are recycled, so the colour and icon are reset here. Otherwise a reused row
                // would keep the highlight from the selected fund.
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
