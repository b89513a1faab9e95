/*
 * Shows a horizontal row of buttons, one per name, with one selected at a time. initBarButtons
 * must run first: it inflates a button per name, tags it with its index and stores it in buttons,
 * which setButtonSelected, onClick and initTheme read. A click on another button moves the
 * selection, recolors both buttons and notifies the listener.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

public class HorizontalIndexBarView extends LinearLayout implements View.OnClickListener {

    /**
     * Keyed by position 0 to n-1, the same value as each button's tag.
     */
    public SparseArray<View> buttons;
    public int selectIndex; //当前选中的button
    public onIndexBarChangeListener changeListener;

    public HorizontalIndexBarView(Context context) {
        super(context);
    }

    public HorizontalIndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化按钮
     */
    public void initBarButtons(String[] barNames, int initIdx) {
        // Rejects a null array, or an empty one with a negative initIdx; an empty array with
        // initIdx of 0 or more passes and builds no buttons.
        if (barNames == null || (barNames.length <= 0 && initIdx < 0)) {
            throw new IllegalArgumentException("initBarButtons param is error ");
        }
        this.removeAllViews();
        buttons = new SparseArray<>();
        Resources resources = getResources();
        int count = barNames.length;
        int height = resources.getDimensionPixelSize(R.dimen.hq_dxjl_button_height);
        int textColor = HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text4);

        for (int i = 0; i < count; i++) {
            DxjlIndexBarButton button = (DxjlIndexBarButton) LayoutInflater.from(getContext()).inflate(R.layout.view_dxjl_index_button_view, null);
            button.setTextAndColor(barNames[i], textColor);
            button.setTag(i);
            button.setOnClickListener(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
            addView(button, params);
            buttons.put(i, button);
            // Assigned inside the loop, so with no names selectIndex keeps its old value.
            selectIndex = initIdx;
        }
        // An initIdx with no button is skipped by setButtonSelected, leaving nothing highlighted.
        setButtonSelected(selectIndex, true);

    }

    @Override
    public void onClick(View v) {
        // Tags hold the Integer index set in initBarButtons.
        int clickIndex = (int) v.getTag();
        // Clicking the selected button does nothing and fires no callback; otherwise the old
        // button is cleared before the new one is set.
        if (clickIndex != selectIndex) {
            setButtonSelected(selectIndex, false);
            selectIndex = clickIndex;
            setButtonSelected(clickIndex, true);
            if (changeListener != null) {
                changeListener.onIndexBarChange(clickIndex);
            }
        }
    }

    public int getCurrentSelectIndex() {
        return selectIndex;
    }

    public final void setButtonSelected(int index, boolean isSelected) {
        // An index with no button, such as -1, is skipped.
        DxjlIndexBarButton button = (DxjlIndexBarButton) buttons.get(index);
        if (button == null) {
            return;
        }
        int color = isSelected ? HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_tab_segment_selected) : HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text4);
        button.setSelected(isSelected, color);
    }

    /**
     * 按当前选中状态刷新各按钮颜色
     */
    public void initTheme() {
        // Relies on keys running 0 to size-1, as initBarButtons creates them.
        for (int i = 0; i < buttons.size(); i++) {
            setButtonSelected(i, i == selectIndex);
        }
    }

    /**
     * 设置选中索引变化监听
     */
    public void setOnSelectIndexChangeListener(onIndexBarChangeListener onSelectChangelistener) {
        this.changeListener = onSelectChangelistener;
    }


    public interface onIndexBarChangeListener {
        /**
         * 点击切换选中项时调用
         *
         * @param selectInex 当前点击的索引
         */
        void onIndexBarChange(int selectInex);
    }
}
