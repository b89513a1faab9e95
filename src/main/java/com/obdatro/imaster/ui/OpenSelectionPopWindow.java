/*
 * A full-screen popup holding a wheel picker filled from a string array. Submit reports the
 * wheel's current index to the listener and dismisses the popup. Cancel, or a tap released above
 * the panel, only dismisses it. The popup is focusable, has a tinted background drawable, and
 * resizes for the soft keyboard.
 */
package com.obdatro.imaster.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.common.R;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.ArrayWheelAdapter;

public class OpenSelectionPopWindow extends PopupWindow {
    private TextView cancelBtn;
    private TextView submitBtn;
    private View mMenuView;
    private WheelView selWV;
    private ArrayWheelAdapter wvAdapter;
    /**
     * setOnSelOpenListener must set this before the submit button can be tapped, since the submit
     * handler calls it without a null check.
     */
    OnSelOpenListener onSelListener;

    public OpenSelectionPopWindow(Activity context, String[] items) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.open_selection_popwindow, null);
        cancelBtn = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        submitBtn = (TextView) mMenuView.findViewById(R.id.tv_submit);
        selWV = (WheelView)mMenuView.findViewById(R.id.wv_choose_owner);
        // With null items no adapter is set, and the wheel stays empty.
        if (items != null) {
            wvAdapter = new OpenNumericAdapter(context, items);
            selWV.setViewAdapter(wvAdapter);
        }

        // 取消按钮
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        // 确定按钮：回调当前选中项后销毁弹出框
        this.submitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the position index, not the item text; with items {"A","B","C"} and "C"
                // selected the listener gets 2.
                onSelListener.OnSelClick(selWV.getCurrentItem());
                dismiss();
            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(-0x50000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top is measured in mMenuView's coordinates, the same frame as
                // event.getY(). A touch released above that line dismisses the popup, and
                // returning true consumes every touch on the backdrop.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    public void setOnSelOpenListener(OnSelOpenListener onSelListener) {
        this.onSelListener=onSelListener;
    }

    /**
     * Renders the items at text size 24 in a sans-serif typeface and otherwise behaves like
     * ArrayWheelAdapter.
     */
    private class OpenNumericAdapter<T> extends ArrayWheelAdapter {
        T[] items;
        public OpenNumericAdapter(Context context, T[] items) {
            super(context, items);
            this.items=items;
            setTextSize(24);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public CharSequence getItemText(int index) {
            return super.getItemText(index);
        }

    }

    /**
     * Receives the selected wheel index when submit is tapped.
     */
    public interface OnSelOpenListener {
        void OnSelClick(int protocolRealId);
    }


}
