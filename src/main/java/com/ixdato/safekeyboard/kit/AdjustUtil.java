/*
 * Positions the keyboard dialog's window and keeps the edited field visible. adjustForKeyboard
 * defers its measuring until after the keyboard root's queued work, compares the field's bottom
 * edge plus a dp margin with the keyboard's top edge on screen, and adds any overlap to the scroll
 * of the holder's move-root view. computeKeyboardOffset only converts the holder's preview
 * distance from dp to pixels.
 */
package com.ixdato.safekeyboard.kit;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixdato.safekeyboard.NKeyBoardTextField;
import com.ixdato.safekeyboard.interfaces.IKeyboardFieldHolder;

/**
 * Keeps the edited field visible above the keyboard dialog: scrolls the page's root view up by
 * the covered height and reports the scroll through the callback (msg.arg1).
 */
public class AdjustUtil {

    /** Lays the keyboard dialog over the full width without dimming the page. */
    public static void attachDialog(Context context, Dialog dialog, PopupWindow popupWindow, NKeyBoardTextField field,
                                    boolean fullWidth) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Clearing the dim flag keeps the page behind at full brightness; with fullWidth false the
        // window keeps whatever size it already had.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (fullWidth) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (popupWindow != null) {
            popupWindow.setClippingEnabled(false);
        }
    }

    public static void adjustForKeyboard(final Context context, final IKeyboardFieldHolder fieldHolder, final View anchorView,
                                         final Dialog dialog, final KeyboardHelper.KeyBoardViewHolder viewHolder,
                                         final Handler.Callback callback) {
        // The keep-visible mode is one bit of a flag set; without that bit nothing is measured or
        // scrolled.
        if ((fieldHolder.getSoftInputMode() & NKeyBoardTextField.SoftInputMode.SOFT_INPUT_KEEP_EDIT_VISIBLE) == 0) {
            return;
        }
        // Posting delays the measuring so the keyboard root has a chance to be laid out and report
        // a real height; the check below still returns early if the height is 0.
        viewHolder.rootLayout.post(new Runnable() {
            @Override
            public void run() {
                View target = anchorView != null ? anchorView : (fieldHolder instanceof View ? (View) fieldHolder : null);
                View moveRoot = fieldHolder.getMoveRootView();
                if (target == null || moveRoot == null) {
                    return;
                }
                int keyboardHeight = viewHolder.rootLayout.getHeight();
                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                int fieldBottom = location[1] + target.getHeight()
                        + IxdatoTool.dp2px(context, fieldHolder.getMoveMarginDistance());
                // Worked example: screen 2000 px and keyboard 800 px put the keyboard's top at
                // 1200; a field at 1300 with height 100 and a 10 dp margin at density 3 (30 px)
                // ends at 1430, so covered is 230.
                int covered = fieldBottom - (screenHeight - keyboardHeight);
                if (keyboardHeight <= 0 || covered <= 0) {
                    return;
                }
                // The overlap adds to the existing scroll: a root already scrolled by 100 ends at
                // 330, and arg1 carries that total; callback must be non-null whenever a scroll
                // happens.
                int scroll = moveRoot.getScrollY() + covered;
                moveRoot.scrollTo(0, scroll);
                Message msg = Message.obtain();
                msg.arg1 = scroll;
                callback.handleMessage(msg);
            }
        });
    }

    /** Distance in pixels between a key and its preview bubble. */
    public static int computeKeyboardOffset(Context context, IKeyboardFieldHolder fieldHolder) {
        return IxdatoTool.dp2px(context, fieldHolder.getPreviewViewDistanceKeySizeDp());
    }
}
