/*
 * Shows a bottom-anchored sheet offering two trade options and a close row, and it remembers
 * whether it was opened for a buy. Taps on both options go to one click listener given by the
 * caller. onCreateView styles the dialog window (no title, full width, content height, bottom
 * gravity, slide style) before inflating credit_trade_popwindow.
 */
package com.obdatro.imaster.market;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalvirex.android.quotation.R;

public class CreditTradeDialogFragment extends DialogFragment {

    private TextView normalText;
    private TextView creditText;
    private TextView cancelText;
    private final View.OnClickListener mClickListener;
    private final boolean mIsBuy;

    public CreditTradeDialogFragment() {
        // With this constructor the listener is null and isBuy is false, so the options react to
        // no clicks and isBuyTrade reports false.
        this(null, false);
    }

    public CreditTradeDialogFragment(View.OnClickListener clickListener, boolean isBuy) {
        this.mClickListener = clickListener;
        this.mIsBuy = isBuy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing the decor padding lets the MATCH_PARENT width reach the edges of the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.bottom_dialog_fragment;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        View mMenuView = inflater.inflate(R.layout.credit_trade_popwindow, null);
        normalText = (TextView) mMenuView.findViewById(R.id.tv_normal_trade);
        creditText = (TextView) mMenuView.findViewById(R.id.tv_credit_trade);
        cancelText = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        // Both option rows share one listener and the sheet stays open after their taps; only the
        // close row calls dismiss.
        normalText.setOnClickListener(mClickListener);
        creditText.setOnClickListener(mClickListener);
        cancelText.setOnClickListener(v -> {
            dismiss();
        });
        return mMenuView;
    }

    /**
     * Returns the flag fixed at construction; the dialog's layout and click handling do not depend
     * on it.
     */
    public boolean isBuyTrade() {
        return mIsBuy;
    }
}
