/*
 * Builds and fills one row of a scrolling table. The left side holds a title view with a name and
 * a code, and the right side holds seven auto-fitting cells. The constructor stores the column ids
 * and builds every view once through initViews, adding them to the inherited leftLayout and
 * rightLayout. bindViewHolder then writes data entries 0 and 1 into the left title, the bean's
 * name and code into the first two right cells, and data entries 2 to 6 into the remaining cells.
 * Missing or empty values show "--" in a lighter gray.
 */
package com.obdatro.imaster.quotation.holders;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.adapter.MultiTypeViewHolder;
import com.obdatro.basics.uikit.widget.ScrollerTableLayout;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class InvitationDetailContentHolder extends MultiTypeViewHolder<MultiTypeListBean> {

    private TextView tvName;
    private TextView tvCode1;
    private TextView tvCode2;
    private TextView tvTitle;
    private LinearLayout contentLayout;
    private TextView[] textViews;//右边表格


    private int[] ids;//右边表格标题id

    public InvitationDetailContentHolder(ViewGroup parent, ScrollerTableLayout.ScrollerHelper scrollerHelper, int[] ids) {
        super(parent, scrollerHelper);
        this.ids = ids;
        initViews();
    }

    private void initViews() {
        // The column count used when CalculateUtils computes each right cell's width. It is fixed
        // at 3 here and is not taken from the seven cells.
        final int unionCount = 3;

        View title = LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.item_multi_type_title_layout, null);
        tvName = (TextView) title.findViewById(R.id.tv_title);
        tvCode1 = (TextView) title.findViewById(R.id.tv_code);
        tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.text_color_gray_3));
        tvCode1.setTextColor(ContextCompat.getColor(tvCode1.getContext(), R.color.color_999999));
        tvCode1.setTypeface(Typeface.DEFAULT_BOLD);
        leftLayout.addView(title);
        // The title was inflated with no parent, so it has layout params only after
        // leftLayout.addView has given it some. That is why the width is overridden after the add
        // and not before.
        ViewGroup.LayoutParams params = title.getLayoutParams();
        params.width = CalculateUtils.getMultiTitleWidth(itemView.getContext());
        title.setLayoutParams(params);

        //组装右边
        int width = CalculateUtils.getMultiContentAloneWidth(itemView.getContext(), unionCount);
        // Cells 0 and 1 are stacked in the vertical "time" column, and cells 2 to 6 sit side by
        // side after it in rightLayout.
        textViews = new TextView[7];
        LinearLayout time = new LinearLayout(itemView.getContext());
        time.setOrientation(LinearLayout.VERTICAL);
        // The column is added before any cell, so it is the left-most child of rightLayout.
        rightLayout.addView(time);

        //默认右边占位
        for (int j = 0; j < 7; j++) {
            final int i = j;
            textViews[i] = new AutofitTextView(itemView.getContext());
            final TextView textView = textViews[i];
            textView.setWidth(width);
            textView.setGravity(Gravity.END);
            textView.setMaxLines(1);
            // Only cell 0 uses the normal weight, and every other cell is bold.
            if (i > 0) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTypeface(Typeface.DEFAULT);
            }
            textView.setPadding(0, 0, CalculateUtils.dp(itemView.getContext(), 12), 0);
            // Cell 1 is a smaller 12sp gray line under cell 0, and all other cells are 16sp.
            if (i == 1)
                textView.setTextSize(12);
            else
                textView.setTextSize(16);
            if (i == 1) {
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
            } else {
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_gray_3));
            }
            //组装入rightLayout对应的布局
            if (i < 2) {
                time.addView(textView);
            } else {
                // Cells added straight to rightLayout get the same fixed width as the column cells
                // and are centred vertically against the two-line column.
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.gravity = Gravity.CENTER_VERTICAL;
                rightLayout.addView(textView, textParams);
            }
        }
    }

    @Override
    protected void bindViewHolder(int position, MultiTypeListBean bean) {
        // The title is only filled when the list has at least two entries; otherwise it keeps the
        // text it already had.
        if (bean.getData() != null && bean.getData().size() >= 2) {
            // Data entries 0 and 1 feed only the left title, and the right cells read from entry 2
            // onward.
            tvName.setText(String.valueOf(bean.getData().get(0)));
            tvCode1.setText(String.valueOf(bean.getData().get(1)));
        }

        //fill
        List<String> listData = bean.getData();
        final TextView nameTv = textViews[0];
        nameTv.setText(bean.getName());
        textViews[1].setText(bean.getCode());
        String name = "";
        // Cell i reads data entry i. With a list of 4 entries, cells 2 and 3 get text and cells 4
        // to 6 show "--", and a null list turns all five into "--".
        for (int i = 2; i < textViews.length; i++) {
            if (listData != null && i < listData.size()) {
                name = String.valueOf(listData.get(i));
            } else {
                name = "";
            }

            if (!TextUtils.isEmpty(name)) {
                // The color is set again on every bind because a recycled row may still carry the
                // lighter "--" color from an earlier bean.
                textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_gray_3));
                //根据类型进行不同的格式化
                if (i == 2) {
                    textViews[i].setText(name);
                } else if (i == 5) {//格式化成交额
                    // The entry is parsed to a double and then formatted with
                    // NumberUtils.formatToChinese. A formatted result of "0" is shown as "0.00".
                    final String text = NumberUtils.formatToChinese(NumberUtils.getDoubleValue(name));
                    textViews[i].setText("0".equalsIgnoreCase(text) ? "0.00" : text);
                } else {
                    //格式化其它属性
                    textViews[i].setText(name);
                }

            } else {
                textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_gray_6));
                textViews[i].setText("--");
            }
        }
    }
}
