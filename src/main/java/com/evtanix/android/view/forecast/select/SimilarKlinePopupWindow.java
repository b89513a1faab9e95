/*
 * Shows a full-screen popup that hosts a KlinePeriodSelectView inflated from a layout, with the
 * stock info and the isKline flag passed in, over a dark translucent mask. If the popup passed in
 * is still showing, no new one is made. The view's lifecycle is bracketed by onForeground before
 * showing and by onBackground and onRemove on dismissal. Back presses and outside touches do not
 * close it.
 */
package com.evtanix.android.view.forecast.select;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;

public class SimilarKlinePopupWindow {
    /**
     * In #AARRGGBB form: black with alpha e6, mostly opaque, set as the popup's background.
     */
    public static final String maskColor = "#e6000000";
    
    public static PopupWindow showSimilarKlinePopup(final PopupWindow mPopupWindow, View parentView, Context context,
            EQBasicStockInfo stockInfo, boolean isKline) {
        // Returns a popup that is still showing unchanged, so passing back the returned window on
        // later calls never stacks a second popup.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return mPopupWindow;
        }
        final KlinePeriodSelectView peridView = (KlinePeriodSelectView) LayoutInflater.from(context)
                .inflate(R.layout.similar_kline_select_view, null);
        peridView.setStockInfo(stockInfo);
        peridView.setKline(isKline);
        // The popup covers the whole parent.
        final PopupWindow window = new PopupWindow(peridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal runs onBackground and then onRemove, the reverse of the onForeground
                // call made before showing.
                peridView.onBackground();
                peridView.onRemove();
            }
        });
        window.setFocusable(true);
        window.setAnimationStyle(R.style.popwin_anim_fade);
        window.setOutsideTouchable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(maskColor)));
        peridView.setFocusable(true);
        peridView.setFocusableInTouchMode(true);
        peridView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back presses are consumed while the popup shows, and outside touches are turned
                // off above, so neither of them dismisses it.
                if (keyCode == KeyEvent.KEYCODE_BACK && window != null) {
                    if (window.isShowing()) {
                        return true;
                    }
                }
                return false;
            }
        });
        peridView.onForeground();
        // The view is given its window before the window is shown.
        peridView.setPopupWindow(window);
        window.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        return window;
    }
}
