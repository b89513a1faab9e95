/*
 * Lays out equally weighted tab buttons, inflating one per string passed to setTabs. Each button
 * stores its index as its view tag. A click reads that tag, shows the chosen child's first view,
 * marks its second view selected, then notifies the listener. The first tab is selected as soon as
 * the tabs are set.
 */
package com.obdatro.imaster.basics.uikit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.basics.uikit.R;

public class IMasterTabButtonLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Index of the current tab; it stays 0 until another tab is chosen.
     */
    private int selectIndex = 0;
    private OnTabSelectListener onTabSelectListener;

    public IMasterTabButtonLayout(Context context) {
        this(context, null);
    }

    public IMasterTabButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        setBackgroundResource(R.drawable.solid_f5f5f7_6);
    }


    /**
     * Appends to any existing children without clearing them. A second call adds another set whose
     * tags restart at 0.
     */
    public void setTabs(String[] entries) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < entries.length; i++) {
            View itemView = inflater.inflate(R.layout.imaster_tab_button, this, false);
            itemView.setTag(i);
            // Weight 1 on every tab gives each an equal share of the spare space.
            LayoutParams params = (LayoutParams) itemView.getLayoutParams();
            params.height = LayoutParams.MATCH_PARENT;
            params.weight = 1;
            TextView title = itemView.findViewById(R.id.tab_title);
            title.setText(entries[i]);
            itemView.setOnClickListener(this);
            addView(itemView);
        }
        setSelectIndex(0);
    }

    /**
     * Each child must be a FrameLayout whose child 0 is shown only on the selected tab and whose
     * child 1 is a TextView. An index past the last tab is ignored and leaves selectIndex as it
     * was.
     */
    private void setSelectIndex(int index) {
        int count = getChildCount();
        if (index >= count) {
            return;
        }
        selectIndex = index;
        for (int i = 0; i < count; i++) {
            FrameLayout child = (FrameLayout) getChildAt(i);
            // Both branches set a bold typeface, so only the selected state and the first view's
            // visibility tell the selected tab apart.
            if (i != index) {
                child.getChildAt(0).setVisibility(View.GONE);
                child.getChildAt(1).setSelected(false);
                ((TextView) child.getChildAt(1)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                child.getChildAt(0).setVisibility(View.VISIBLE);
                child.getChildAt(1).setSelected(true);
                ((TextView) child.getChildAt(1)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in setTabs is an Integer and is unboxed here.
        int index = (int) v.getTag();
        setSelectIndex(index);
        // The listener fires on every click, even when the tab was already selected.
        if (onTabSelectListener != null) {
            onTabSelectListener.onSelected(index);
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public interface OnTabSelectListener {
        void onSelected(int index);
    }

}
