/*
 * Shows a full-screen guide image as a PopupWindow anchored on a view, a limited number of times.
 * scheduleShow checks a counter stored in HQSPConfig. When allowed, it posts hideRunnable on the
 * anchor so that showPopup runs 2000 ms later. Every dismissal of the popup increments the
 * counter. Starting from 0, the guide can therefore be dismissed twice before shouldShowTip turns
 * false. hide cancels a pending post and closes the window. release also drops the popup and
 * anchor references.
 */
package com.evtanix.android.component;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.plat.android.R;

public class Level2TradeDetailGuideView {

    public PopupWindow popupWindow;

    public View anchorView;
    public Level2TradeDetailGuideView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Runs showPopup on the anchor's thread once the delay from scheduleShow elapses. hide removes
     * it if it is still pending.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            showPopup();
        }
    };
    /**
     * 生命周期结束时调用，释放弹窗和锚点
     */
    public void release() {
        // With anchorView cleared, later scheduleShow calls post nothing.
        dismissPopup(popupWindow);
        popupWindow = null;
        anchorView = null;
    }


    public final void recordTipShown() {
        // Read-modify-write with a default of 0. For example, a stored 1 becomes 2, after which
        // shouldShowTip returns false.
        HQSPConfig
                .saveInt("_sp_selfcode_tip", "leve2_zhubimingxi_tip ", HQSPConfig
                        .getInt("_sp_selfcode_tip", "leve2_zhubimingxi_tip ", 0) +
                        1);
    }


    public final void showPopup() {
        // Prevents a second window from stacking on top when the runnable fires while one is
        // already showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        try {
            LayoutInflater inflater = LayoutInflater.from(anchorView.getContext());
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.view_popwindow_level2_tradedetail_yindao, null);
            ImageView yingdao_img = (ImageView) layout.findViewById(R.id.yingdao_img);
            yingdao_img.setImageResource(R.drawable.level2_tradedetail_yindao);
            // A tap anywhere on the full-screen layout closes it, which also triggers the dismiss
            // listener and so counts as a showing.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        dismissPopup(popupWindow);
                    }
                }
            });
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            // PopupWindow commonly needs a non-null background before outside touches and the back
            // key will dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, 0, 0);
            popupWindow.update();
            // Registered after showing, so every close path counts: a tap, an outside touch, the
            // back key, hide or release.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    recordTipShown();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void dismissPopup(PopupWindow popup) {
        // Accepts null or already-closed popups, and any exception thrown by dismiss is ignored.
        try {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        } catch (Exception e) {

        }
    }


    public void scheduleShow() {
        if (shouldShowTip() && anchorView != null) {
            anchorView.postDelayed(hideRunnable, 2000);
        }
    }

    public final boolean shouldShowTip() {
        int tipCount = HQSPConfig.getInt("_sp_selfcode_tip",
                "leve2_zhubimingxi_tip ", 0);
        // Stored values 0 and 1 allow the guide. 2 or more suppress it.
        return tipCount <= 1;
    }

    public void hide() {
        if (hideRunnable != null && anchorView != null) {
            anchorView.removeCallbacks(hideRunnable);
        }
        dismissPopup(popupWindow);
    }

}
