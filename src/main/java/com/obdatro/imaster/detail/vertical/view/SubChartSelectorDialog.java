/*
 * A bottom dialog that lets the user pick one entry from a list of strings on a wheel and reports
 * the chosen index. initView builds the content and wires the wheel so each selected item is
 * stored in selectIndex. It also wires the submit button to pass that index to the listener.
 * Callers fill the wheel through update, which needs initView to have run first, since it uses
 * wheelView.
 */
package com.obdatro.imaster.detail.vertical.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdatro.imaster.detail.vertical.view.wheelview.WheelView;
import com.obdatro.imaster.ui.widget.adapters.ArrayWheelAdapter;
import com.jalvirex.android.quotation.R;

public class SubChartSelectorDialog extends StockBottomDialog {

    private WheelView wheelView;
    private TextView btnSubmit;

    /**
     * The index passed on submit, set by update and then overwritten by each wheel selection.
     */
    private int selectIndex;
    public SelectListener listener;

    public SubChartSelectorDialog(Context context) {
        super(context);
    }

    public SubChartSelectorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        super.initView();
        setCustomTitle("选择指标");
        setCustomContentView(R.layout.stock_dialog_sub_chart_seletor);

        ScrollView mScrollView = findViewById(R.id.scroll_view);
        ((LinearLayout.LayoutParams)mScrollView.getLayoutParams()).rightMargin = 0;

        wheelView =rootView.findViewById(R.id.wheelview);
        btnSubmit =rootView.findViewById(R.id.btn_submit);

        //提交按钮
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the click does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onSelect(selectIndex);
                    SubChartSelectorDialog.this.dismiss();
                }
            }
        });

        //设置是否循环滚动
        wheelView.setCyclic(false);
        //设置分割线类型
        wheelView.setDividerType(WheelView.DividerType.BG);
        wheelView.setDividerColor(Color.parseColor("#f5f5f7"));

        wheelView.setTypeface(Typeface.DEFAULT,Typeface.DEFAULT_BOLD);
        wheelView.setTextColorOut(Color.parseColor("#999999"));
        wheelView.setTextColorCenter(Color.parseColor("#333333"));
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectIndex = index;
            }
        });
    }

    public void update(String[] values,int selectIndex) {
        // Stored directly so that submitting without moving the wheel reports this index.
        this.selectIndex = selectIndex;
        wheelView.setAdapter(new ArrayWheelAdapter<String>(getContext(), values));
        wheelView.setCurrentItem(selectIndex);

    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelect(int selectIndex);
    }
}
