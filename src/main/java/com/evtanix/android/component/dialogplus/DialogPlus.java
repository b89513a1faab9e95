package com.evtanix.android.component.dialogplus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog drawn over the activity's content: the holder's view above an overlay. It runs on the
 * page widgets' dialog frame and tells its own listeners. The single-letter methods are the forms
 * the transaction stock search calls.
 */
public class DialogPlus {

    private final Holder holder;
    private final com.evtanix.hangqing.ui.widget.diglogplus.DialogPlus frame;

    public static DialogPlusBuilder newDialog(Context context) {
        return new DialogPlusBuilder(context);
    }

    public static DialogPlusBuilder a(Context context) {
        return newDialog(context);
    }

    DialogPlus(final DialogPlusBuilder b) {
        this.holder = b.holder;
        if (b.holder instanceof MaxLimitListHolder && b.adapter != null) {
            ((MaxLimitListHolder) b.holder).setAdapter(b.adapter);
        }
        final OnDismissListener dismissListener = b.onDismissListener;
        if (dismissListener != null) {
            b.frame.setOnDismissListener(dialog -> dismissListener.a(DialogPlus.this));
        }
        final OnBackPressListener backListener = b.onBackPressListener;
        if (backListener != null) {
            b.frame.setOnBackPressListener(dialog -> backListener.a(DialogPlus.this));
        }
        this.frame = b.frame.create();
        // Header and footer containers exist once the frame made the holder's view.
        holder.addHeader(b.header);
        holder.addFooter(b.footer);
        View outmost = holder.getOutmostContainer();
        if (outmost != null && (b.marginLeft != 0 || b.marginRight != 0)
                && outmost.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) outmost.getLayoutParams();
            lp.leftMargin = b.marginLeft;
            lp.rightMargin = b.marginRight;
            outmost.setLayoutParams(lp);
        }
    }

    public Holder getHolder() {
        return holder;
    }

    /**
     * The holder's content. While the dialog is not showing it is taken out of the dialog's frame,
     * so the caller may place it in another window.
     */
    public View getHolderView() {
        View view = holder.getContentView();
        if (view != null && !isShowing() && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public View findViewById(int id) {
        return frame.findViewById(id);
    }

    public boolean isShowing() {
        return frame.isShowing();
    }

    public void show() {
        frame.show();
    }

    public void dismiss() {
        frame.dismiss();
    }

    public void dismissImmediately() {
        frame.dismissImmediately();
    }

    public void onBackPressed() {
        frame.onBackPressed();
    }

    // The single-letter forms.

    /** Whether the dialog is showing. */
    public boolean q() {
        return isShowing();
    }

    /** Goes away. */
    public void d() {
        dismiss();
    }

    /** Shows the dialog; showing one already shown changes nothing. */
    public void t() {
        show();
    }

    /** Shows the dialog; showing one already shown changes nothing. */
    public void v() {
        show();
    }
}
