/*
 * Full-screen popup with a translucent backdrop that offers two repayment choices and a cancel
 * button. Both choices pass the tapped view to the caller's listener and then dismiss, so the
 * caller tells them apart by view id. Cancel, and any release above the content panel, only
 * dismiss.
 */
package com.obdatro.imaster.ctrade.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;

public class RepayFundsByMoneyWindow extends PopupWindow {
    private TextView all_Tv, profit_Tv;
    private View mMenuView;
    private Button btn_cancel;
    /**
     * itemOnClick must be non-null, since either choice calls it before dismissing.
     */
    public RepayFundsByMoneyWindow(Context context,final View.OnClickListener itemOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.margin_repayfunds_popwindow, null);
        all_Tv = (TextView) mMenuView.findViewById(R.id.tv_pay_all);
        profit_Tv = (TextView) mMenuView.findViewById(R.id.tv_pay_profit);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        all_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the popup still showing.
                itemOnClick.onClick(v);
                dismiss();
            }
        });
        //设置按钮监听
        profit_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClick.onClick(v);
                dismiss();
            }
        });
        //设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Matching the parent's width and height makes the popup cover the window, and setting it
        // focusable lets it take input.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //mMenuView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top edge is the boundary: a finger lifted above it, measured within
                // mMenuView, closes the popup. For example, with a top of 400, a release at y 120
                // dismisses.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including touches below the
                // boundary.
                return true;
            }
        });
    }
}
