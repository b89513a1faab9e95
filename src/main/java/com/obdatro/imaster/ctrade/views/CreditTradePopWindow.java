/*
 * Full-screen choice popup with two option rows and a cancel row, inflated and wired once in the
 * constructor. The option rows close the popup and then pass the clicked view on to the caller's
 * listener. The cancel row only closes it. A boolean fixed at construction is kept and read back
 * through isBuyTrade. The popup also closes itself when a touch is released above the pop_layout
 * panel.
 */
package com.obdatro.imaster.ctrade.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;

public class CreditTradePopWindow extends PopupWindow {

    private TextView normalText, creditText, cancelText;
    private Context context;
    private View mMenuView;
    /**
     * Set only in the constructor and read only by isBuyTrade.
     */
    private boolean isBuy;

    public CreditTradePopWindow(final Context context, final View.OnClickListener clickListener, boolean isBuy) {
        super(context);
        this.context = context;
        this.isBuy = isBuy;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the popup's size comes from setWidth and setHeight below, not
        // from the layout root's own attributes.
        mMenuView = inflater.inflate(R.layout.credit_trade_popwindow, null);
        normalText = (TextView) mMenuView.findViewById(R.id.tv_normal_trade);
        creditText = (TextView) mMenuView.findViewById(R.id.tv_credit_trade);
        cancelText = (TextView) mMenuView.findViewById(R.id.tv_cancel);

        normalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before forwarding, so the listener runs with this popup already
                // dismissed.
                dismiss();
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

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup, not the window under it, receives key input such as back
        // presses.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top in the content root's coordinates. A release at y=300 against a
                // top of 800 closes the popup; a release inside or below the panel leaves it open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Returns the value passed to the constructor, so code handling a click can check which kind
     * of trade the popup was opened for.
     */
    public boolean isBuyTrade() {
        return isBuy;
    }
}
