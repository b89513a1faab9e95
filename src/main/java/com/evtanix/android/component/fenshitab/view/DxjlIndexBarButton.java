/*
 * Tab-bar button that wraps one TextView, found after XML inflation, and lets callers set its text
 * and color.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

public class DxjlIndexBarButton extends RelativeLayout {
    public TextView nameText;

    public DxjlIndexBarButton(Context context) {
        super(context);
    }

    public DxjlIndexBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public final void initViews() {
        nameText = findViewById(R.id.txt_show_name);
    }

    public void setTextAndColor(String text, int normalTextColor) {
        nameText.setText(text);
        nameText.setTextColor(normalTextColor);
    }

    public void setSelected(boolean selected, int color) {
        nameText.setTextColor(color);
    }

}
