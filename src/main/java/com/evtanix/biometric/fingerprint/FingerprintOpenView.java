/*
 * Inflates the screen that invites the user to turn on fingerprint login and routes its two
 * clicks. The open button asks for consent in a two-button dialog and, on agreement, starts
 * verification through HXFingerprintManager. The agreement text shows the binding protocol page in
 * a web dialog unless the listener intercepts. Callers configure verification with setVerifyParams
 * or setCheckDialog before the click, and a set check dialog takes precedence over the anchor and
 * guide flags. The constructor binds views and applies colours, so the layout must contain every
 * id those steps look up.
 */
package com.evtanix.biometric.fingerprint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.biometric.dialog.CheckFingerprintDialog;
import com.evtanix.biometric.dialog.DialogFactory;
import com.evtanix.biometric.dialog.HexinDialog;
import com.evtanix.lib.hxui.utils.HXUIDisplayHelper;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.webkit.HXUIWebView;
import com.evtanix.plat.android.R;

public class FingerprintOpenView extends LinearLayout implements View.OnClickListener  {

    public TextView agreementView;
    public Button openButton;

    public FingerprintCheckListener listener;
    public View anchorView;
    public boolean fingerprintGuide = false;
    public boolean quickGuide = false;
    /**
     * When non-null, verification reuses this dialog instead of opening a new check dialog built
     * from the anchor and guide settings.
     */
    public CheckFingerprintDialog checkDialog;

    public FingerprintOpenView(Context context, AttributeSet attrs,
                               FingerprintCheckListener listener) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_open_fingerprint, this);
        this.listener = listener;

        // Must come after inflate, because bindViews and applyColors look up children of the
        // layout just added.
        bindViews();
    }

    public final void applyColors() {
        int bgColor = HXUIResHelper.getColor(getContext(), R.color.hxui_common_color_bg);
        int agreementColor = HXUIResHelper.getColor(getContext(), R.color.new_blue);
        int title1Color = HXUIResHelper.getColor(getContext(), R.color.gray_999999);
        int title2Color = HXUIResHelper.getColor(getContext(), R.color.text_light_color);
        setBackgroundColor(bgColor);
        TextView title1 = findViewById(R.id.tv1);
        title1.setTextColor(title1Color);
        TextView title2 = findViewById(R.id.tv2);
        title2.setTextColor(title2Color);
        agreementView.setTextColor(agreementColor);
        openButton.setBackgroundResource(HXUIResHelper.getDrawableRes(getContext(), R.drawable.red_btn_bg));
    }

    public final void bindViews() {
        openButton = findViewById(R.id.btn_open_fingerprint);
        openButton.setOnClickListener(this);
        agreementView = findViewById(R.id.fingerprint_agreement);
        agreementView.setOnClickListener(this);

        applyColors();
    }

    /**
     * Only the confirm button starts verification; cancel just closes the dialog, so nothing runs
     * when the user refuses.
     */
    public final void showOpenDialog() {
        String title = getResources().getString(R.string.tip_str);
        String content = getResources().getString(R.string.fp_open_tips);
        String cancelButton = "不同意";
        String confirmButton = "同意";
        HexinDialog dialog = DialogFactory.createTwoButtonDialog(getContext(), title, content,
                cancelButton, confirmButton);
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirmOpen(FingerprintOpenView.this);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void onConfirmOpen(FingerprintOpenView fingerprintOpenView) {
        fingerprintOpenView.startVerify();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus is requested 300 ms after attachment rather than at once, and the view becomes
        // focusable in touch mode only at that point.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setFocusableInTouchMode(true);
                setFocusable(true);
                requestFocus();
            }
        }, 300);
    }

    /**
     * A check dialog set through setCheckDialog wins; otherwise the anchor and guide flags from
     * setVerifyParams are passed, which stay null and false if that was never called.
     */
    public final void startVerify() {
        if (checkDialog != null) {
            HXFingerprintManager.startFingerprintCheck(getContext(), listener, checkDialog);
        } else {
            HXFingerprintManager.startCheckDialog(getContext(), listener, anchorView, fingerprintGuide, quickGuide);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == openButton) {
            showOpenDialog();
        } else if (view == agreementView) {
            showAgreement();
        }
    }

    public final void showAgreement() {
        // A listener whose shouldIntercept returns true suppresses the agreement dialog entirely;
        // a null listener never intercepts.
        if (listener != null && listener.shouldIntercept()) {
            return;
        }
        WebView webView = new HXUIWebView(getContext());
        webView.loadUrl(getResources().getString(R.string.protocal_binding_fingerprint));
        HexinDialog dialog = new HexinDialog(getContext(), R.style.JiaoYiDialog);
        // The web view fills the width and takes two thirds of the screen height, e.g. a 1920 px
        // screen gives 1280 px.
        dialog.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HXUIDisplayHelper.getScreenHeight(webView) * 2 / 3));
        dialog.initWindowStyle();
        dialog.show();
    }

    public void setVerifyParams(View anchorView, boolean fingerprintGuide, boolean quickGuide) {
        this.anchorView = anchorView;
        this.fingerprintGuide = fingerprintGuide;
        this.quickGuide = quickGuide;
    }

    public void setCheckDialog(CheckFingerprintDialog checkDialog) {
        this.checkDialog = checkDialog;
    }
}
