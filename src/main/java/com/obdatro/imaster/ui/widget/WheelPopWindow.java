/*
 * Builds a popup covering the whole screen, with a translucent backdrop and a bottom panel holding
 * a wheel of strings and two buttons. Cancel dismisses it, and so does a touch released above the
 * panel. Confirm runs only the caller's listener, and the caller learns the selected item through
 * the change listener passed in.
 */
package com.obdatro.imaster.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obdatro.common.R;
import com.obdatro.imaster.ui.widget.adapters.ArrayWheelAdapter;

/**
 * Popupwindow is the bottom dialog which customed by adapter of WheelView.
 */
public class WheelPopWindow extends PopupWindow{
    private WheelView chooseWV;
    
    private Button cancelWV;
    private Button sureWV;
    private View mMenuView;

    /**
     * @param context
     * @param listener 确定按钮的监听器
     * @param changingListener 滚轮选中项变化的监听器
     * @param radio 滚轮显示的数据
     * @param currentItem 初始选中项
     */
    public WheelPopWindow(Context context, View.OnClickListener listener,
            OnWheelChangedListener changingListener, String[] radio,
            int currentItem) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.broker_wheel_popwindow, null);
        chooseWV = (WheelView) mMenuView.findViewById(R.id.wv_choose_area);
        chooseWV.addChangingListener(changingListener);
        // With null data no adapter is set here.
        if (radio != null) {
            chooseWV.setViewAdapter(new ArrayWheelAdapter<String>(context, radio));
        }
        chooseWV.setCurrentItem(currentItem);
        // Ten rows of the wheel show at once.
        chooseWV.setVisibleItems(10);
        cancelWV = (Button) mMenuView.findViewById(R.id.btn_wheel_del);
        sureWV = (Button) mMenuView.findViewById(R.id.btn_wheel_change);
        cancelWV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        
        // This class does not dismiss on confirm; closing is left to the caller's listener.
        sureWV.setOnClickListener(listener);

        // 设置SelectPicPopupWindow的View
        setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        setBackgroundDrawable(dw);
        // ADJUST_RESIZE lets the window resize when the soft keyboard shows.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is measured from the panel's parent and getY from the root view. When the
                // panel sits directly in the root with its top at 900 px, a release at y 400
                // dismisses and one at 1000 does not.
                int height = mMenuView.findViewById(R.id.pop_layout)
                        .getTop();
                int y = (int) event .getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root, so taps on the
                // backdrop never fall through to the screen below.
                return true;
            }
        });
    }
}
