/*
 * Footer row for fund lists that adds a no-data placeholder above and a privacy notice below the
 * base load-more footer. addTopView and addBottomView create these views and store them in fields,
 * and initView relies on those fields when it hides both views. After each bind, setTopAndBottom
 * decides from the FundFootTypeBean state which of the two views, and the base layout_2, are
 * visible. Beans of any other type leave visibility unchanged.
 */
package com.obdatro.business.fund.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.adapter.FootMoreViewHolder;
import com.obdatro.basics.uikit.bean.FootMultiLoadState;
import com.obdatro.basics.uikit.bean.FootMultiTypeBean;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.FundFootTypeBean;
import com.obdatro.imaster.utils.DisplayUtils;

public class FundFootMoreViewHolder extends FootMoreViewHolder {
    private View topView;
    private View bottomView;

    public FundFootMoreViewHolder(@NonNull ViewGroup parent, View.OnClickListener listener) {
        super(parent, listener);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both extra views start hidden until a bind decides the state.
        topView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
    }

    /**
     * Declared final so subclasses cannot skip the visibility pass that runs after the base bind.
     */
    @Override
    public final void bindViewHolder(int position, FootMultiTypeBean bean) {
        super.bindViewHolder(position, bean);
        setTopAndBottom();
    }

    private void setTopAndBottom() {
        if (bean == null) return;
        if (!(bean instanceof FundFootTypeBean)) return;

        FundFootTypeBean fundFootTypeBean = (FundFootTypeBean) bean;
        // There are three states. No data shows the placeholder and the notice and hides layout_2.
        // Everything loaded hides layout_2 and the placeholder but keeps the notice. Any other
        // state shows only layout_2. No-data is tested first, so it wins even when the load state
        // is LOAD_ALL_OVER.
        if (fundFootTypeBean.isNoData()) {
            layout_2.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        } else if (fundFootTypeBean.getLoadState() == FootMultiLoadState.LOAD_ALL_OVER){
            layout_2.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            layout_2.setVisibility(View.VISIBLE);
            topView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    protected View addTopView() {
        topView = createTopNoDataView();
        return topView;
    }

    private View createTopNoDataView() {
        // Builds a vertical, centred column: an 80 dp icon above a grey "暂无数据" label, with 100 dp
        // above the icon, 16 dp between the two and 130 dp below the text.
        LinearLayout ll = new LinearLayout(itemView.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(params);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(itemView.getContext());
        TextView noDataTxt = new TextView(itemView.getContext());
        ll.addView(icon);
        ll.addView(noDataTxt);


        icon.setImageResource(R.drawable.uikit_icon_no_data);
        noDataTxt.setText("暂无数据");
        noDataTxt.setGravity(Gravity.CENTER);
        noDataTxt.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_9da0a3));
        noDataTxt.setTextSize(14f);
        // getLayoutParams is non-null here only because both views were already added to ll.
        // addView gave them LinearLayout params, which is why these casts succeed.
        LinearLayout.LayoutParams noDataTxtParams = (LinearLayout.LayoutParams) noDataTxt.getLayoutParams();
        noDataTxtParams.topMargin = DisplayUtils.dip2px(itemView.getContext(), 16f);
        noDataTxtParams.bottomMargin = DisplayUtils.dip2px(itemView.getContext(), 130f);
        noDataTxt.setLayoutParams(noDataTxtParams);

        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
        iconParams.topMargin = DisplayUtils.dip2px(itemView.getContext(), 100f);
        iconParams.width = DisplayUtils.dip2px(itemView.getContext(), 80f);
        iconParams.height = DisplayUtils.dip2px(itemView.getContext(), 80f);
        icon.setLayoutParams(iconParams);

        return ll;
    }

    @Override
    protected View addBottomView() {
        LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());
        // Inflated with a null parent, so no parent layout params are generated for the root here.
        bottomView = layoutInflater.inflate(R.layout.fund_item_index_privacy, null);
        return bottomView;
    }
}
