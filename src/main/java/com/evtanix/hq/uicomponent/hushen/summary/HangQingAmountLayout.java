/*
 * Linear layout that shows one AmountDataModel in four text views: an amount label and value, and
 * a change label and value. onFinishInflate binds the views from the inflated children.
 * updateAmount copies the model's strings and resolves its change color through ThemeManager.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public class HangQingAmountLayout extends HXUILinearLayout {
    private TextView mAmountChangeDescribeText;
    private TextView mAmountChangeText;
    private TextView mAmountDescribeText;
    private TextView mAmountText;

    public HangQingAmountLayout(Context context) {
        super(context);
    }

    private void initTheme() {
    }

    /**
     * The text views exist only after inflation, so updateAmount must not run before this.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.mAmountDescribeText = (TextView) findViewById(R.id.amount_describe_text);
        this.mAmountText = (TextView) findViewById(R.id.amount_text);
        this.mAmountChangeDescribeText = (TextView) findViewById(R.id.amount_change_describe_text);
        this.mAmountChangeText = (TextView) findViewById(R.id.amount_change_text);
        initTheme();
    }

    public void updateAmount(AmountDataModel amountDataModel) {
        // Only the change value is recolored; amountChangeColor holds a color resource id.
        this.mAmountChangeText.setTextColor(ThemeManager.getColor(getContext(), amountDataModel.amountChangeColor));
        this.mAmountDescribeText.setText(amountDataModel.amountDes);
        this.mAmountText.setText(amountDataModel.amount);
        this.mAmountChangeDescribeText.setText(amountDataModel.amountChangeDes);
        this.mAmountChangeText.setText(amountDataModel.amountChange);
    }

    public HangQingAmountLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HangQingAmountLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
