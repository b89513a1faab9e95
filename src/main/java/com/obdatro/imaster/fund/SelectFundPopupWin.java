/*
 * Lists funds as "name code" rows in a popup and reports the tapped fund to a listener.
 * onCreatePopupView only inflates the layout; initView finds the list and backdrop, wires the
 * adapter, and sets click handlers that report and dismiss. A row is highlighted when its fund
 * code equals the code stored by selected(), so that call must come before rows are bound for the
 * mark to show. refreshView loads a non-empty list or dismisses.
 */
package com.obdatro.imaster.fund;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.bean.FundInfoBean;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.widget.ZPopupWindow;
import com.jalvirex.android.base.download.util.StringUtil;

import java.util.List;

public class SelectFundPopupWin extends ZPopupWindow<List<FundInfoBean>> {

    private RecycleBaseAdapter<FundInfoBean> mAdapter;
    onSelectFundListener listener;
    ListView mListView;
    View mBlackView;
    String selectedFundCode;
    public SelectFundPopupWin(Activity context, onSelectFundListener onSelectFundListener) {
        super(context);
        listener = onSelectFundListener;
    }

    @Override
    protected View onCreatePopupView(LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.popup_select_holding_fund, null, false);
        return content;

    }

    @Override
    protected void initView() {
        mListView = (ListView) findView(R.id.list_view_fund_holdings);
        mBlackView = findView(R.id.list_fund_black_view);
        setFocusable(true);
        setOutsideTouchable(true);
        // Gives the window a background, which PopupWindow uses together with setOutsideTouchable
        // when handling touches outside the content.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(0);
        mAdapter = new RecycleBaseAdapter<FundInfoBean>() {
            @Override
            protected RecycleBaseAdapter.RecycleViewHolder onCreateViewHolder(ViewGroup viewGroup) {
                View contentView = LayoutInflater.from(SelectFundPopupWin.this.getContext()).inflate(R.layout.item_view_popwin_select_fund, viewGroup, false);
                return new ViewHolder(contentView);
            }
        };
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped fund goes to the constructor's listener first, then the popup closes.
                listener.onSelectFund(mAdapter.getItem(position));
                dismiss();
            }
        });
        mBlackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void refreshView(List<FundInfoBean> bean) {
        // A null or empty list closes the popup rather than showing no rows.
        if (bean != null && bean.size() > 0) {
            mAdapter.setDataList(bean);

        } else {
            dismiss();
        }
    }

    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<FundInfoBean> {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) findView(R.id.tv_fund_info);
        }

        @Override
        protected void update(FundInfoBean bean, int index) {
            // Example: name "Alpha" and code "000001" display as "Alpha 000001".
            tvName.setText(bean.getFund_name()+" "+bean.getFund_code());
            // A row is marked only when selectedFundCode is not blank per StringUtil.isTrimEmpty
            // and equals the row's code exactly; otherwise the else branch sets gray text with no
            // drawable, which also resets a recycled holder.
            if (!StringUtil.isTrimEmpty(selectedFundCode) && selectedFundCode.equals(bean.getFund_code())){
                tvName.setTextColor(SelectFundPopupWin.this.getContext().getResources().getColor(R.color.text_color_blue));
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_select, 0);
            }else {
                tvName.setTextColor(SelectFundPopupWin.this.getContext().getResources().getColor(R.color.text_color_gray_3));
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    /**
     * Only stores the code; rows already on screen keep their look until they are bound again.
     */
    public void selected(String fundCode) {
        selectedFundCode = fundCode;
    }

    public interface onSelectFundListener {
        void onSelectFund(FundInfoBean bean);
    }
}
