package com.evtanix.hquiwidget.bubblelayout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evtanix.hquiwidget.databinding.HxHangqingBubbleGuidePopBinding;
import com.evtanix.plat.android.R;

/**
 * Builds the guide bubbles shown over quote screens: a popup window whose content view is a
 * {@link BubbleLayout} (id bubble_guide_layout) holding one text view (id bubble_guide_content).
 */
public final class BubbleUtils {

    private BubbleUtils() {
    }

    /** A wrap-content popup holding a bubble with the given text; not yet shown. */
    public static PopupWindow createGuidePopup(Context context, int textResId) {
        HxHangqingBubbleGuidePopBinding binding =
                HxHangqingBubbleGuidePopBinding.inflate(LayoutInflater.from(context));
        BubbleLayout bubble = binding.getRoot();
        if (bubble.getId() == View.NO_ID) {
            bubble.setId(R.id.bubble_guide_layout);
        }
        binding.bubbleGuideContent.setText(textResId);
        PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent background so only the bubble's own shape shows and outside touches work.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        return popup;
    }

    /** Same bubble popup, dismissed by a touch outside it. */
    public static PopupWindow createBubbleWindow(Context context, int textResId) {
        PopupWindow popup = createGuidePopup(context, textResId);
        popup.setOutsideTouchable(true);
        popup.setFocusable(false);
        return popup;
    }
}
