/*
 * Full-screen popup offering two cancel choices and a plain close option, built and wired once in
 * the constructor. Taps on the two choice rows close the popup first and then hand the tapped view
 * to the caller's listener, so the caller tells the choices apart by that view. The third row only
 * closes the popup. A touch listener on the content root also closes the popup when a touch is
 * released above the panel with id pop_layout.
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

public class CreditCancelPopWindow extends PopupWindow {

    /**
     * Looked up once from the inflated content; if any of the ids tv_normal_cancel,
     * tv_credit_cancel or tv_cancel is absent, the matching setOnClickListener call below throws.
     */
    private TextView normalText, creditText, cancelText;
    private Context context;
    private View mMenuView;

    public CreditCancelPopWindow(final Context context, final View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.credit_cancel_popwindow, null);
        normalText = (TextView) mMenuView.findViewById(R.id.tv_normal_cancel);
        creditText = (TextView) mMenuView.findViewById(R.id.tv_credit_cancel);
        cancelText = (TextView) mMenuView.findViewById(R.id.tv_cancel);

        normalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before forwarding means the caller's listener runs with this popup
                // already closed, for example when it opens a follow-up dialog.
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
        // Because the window fills the screen, the translucent backdrop covers everything and taps
        // outside the panel land on mMenuView's touch listener.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // ARGB colour with alpha 0xb0 (176 of 255) over black, dimming what lies beneath the
        // popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top edge of pop_layout in mMenuView's coordinates, the same frame that
                // event.getY() uses. With a panel top of 900 px, a release at y=400 dismisses the
                // popup and a release at y=950 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                // Returning true consumes every touch that reaches the root, so none falls through
                // to the window underneath.
                return true;
            }
        });
    }

}
