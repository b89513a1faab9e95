/*
 * Row view that inflates a heading-plus-body layout into itself and fills the two text views
 * through setData. Every constructor inflates, so both text views are found before any other
 * method runs. Theme colours and the heading drawable are re-applied each time the view is
 * attached to a window.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.ThemeDrawableTextView;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.plat.android.R;

public class KBSIntroduceChildView extends RelativeLayout {

    public ThemeDrawableTextView headTextView;
    public TextView contentTextView;

    public KBSIntroduceChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public KBSIntroduceChildView(Context context) {
        super(context);
        initViews();
    }

    public KBSIntroduceChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // The layout is inflated with no parent and then added, so its root's layout attributes
        // are not resolved against this RelativeLayout.
        View childContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_kbspoint_introduce_child, null);
        addView(childContentView);
        headTextView = (ThemeDrawableTextView) findViewById(R.id.dtv_introduce_head);
        contentTextView = (TextView) findViewById(R.id.tv_introduce_content);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        headTextView.drawableUpdate();
        headTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_323232));
        contentTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_323232));
    }

    public void setData(String title, String content) {
        // When areAllNonEmpty rejects the pair, neither view changes, so a half-updated row cannot
        // appear.
        if (!HangQingBaseUtils.areAllNonEmpty(new String[]{title, content})) {
            return;
        }
        headTextView.setText(title);
        contentTextView.setText(content);
    }
}
