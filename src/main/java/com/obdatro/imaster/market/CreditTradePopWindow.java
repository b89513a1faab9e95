/*
 * Shows the two trade options as a full-window popup over a tinted background and keeps a buy flag
 * for whoever holds the popup. Tapping an option closes the popup and then forwards the tap to the
 * caller's listener. The close row and taps above the menu's pop_layout only dismiss. The window
 * is focusable and its menu view consumes every touch.
 */
package com.obdatro.imaster.market;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;

public class CreditTradePopWindow extends PopupWindow {

    private TextView normalText;
    private TextView creditText;
    private TextView cancelText;
    private Context context;
    private View mMenuView;
    private boolean isBuy;

    public CreditTradePopWindow(Context context, View.OnClickListener clickListener, boolean isBuy) {
        super(context);
        this.context = context;
        // Stored only so that isBuyTrade can return it; the layout and clicks are the same for
        // both values.
        this.isBuy = isBuy;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.credit_trade_popwindow, null);
        normalText = (TextView) mMenuView.findViewById(R.id.tv_normal_trade);
        creditText = (TextView) mMenuView.findViewById(R.id.tv_credit_trade);
        cancelText = (TextView) mMenuView.findViewById(R.id.tv_cancel);

        normalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The popup is dismissed before the listener runs; clickListener is used without a
                // null check, so it must be non-null.
                clickListener.onClick(v);
            }
        });

        creditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onClick(v);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // With MATCH_PARENT height, this drawable tints the whole area behind the menu.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top within its parent is compared with the touch y in mMenuView's
                // coordinates; releasing above it closes the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming every event, including DOWN, is what lets the UP event reach this
                // listener.
                return true;
            }
        });
    }

    public boolean isBuyTrade() {
        return isBuy;
    }
}
