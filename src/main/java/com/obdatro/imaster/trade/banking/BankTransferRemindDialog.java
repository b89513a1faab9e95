/*
 * Shows a full-screen dialog about bank transfer limits and booking rules, in one of two modes
 * chosen by the type argument. Both constructors compute the booking threshold and the hotline
 * number, then call inflateViews. inflateViews fills the text for the chosen mode and shows that
 * mode's buttons. The hotline at the end of the text is a clickable span that dials it through
 * makePhoneCall. Button taps go to onClick, which notifies the optional callback and then cancels
 * the dialog if autoCancel is set.
 */
package com.obdatro.imaster.trade.banking;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.MiscParameters;
import com.obdatro.imaster.utils.PhoneUtil;

public class BankTransferRemindDialog extends Dialog implements View.OnClickListener {

    /**
     * Values for the type argument. With any other value, inflateViews sets no text and leaves
     * every view at its layout's default visibility.
     */
    public static final int APPOINTMENT_REMIND = 1;
    public static final int LIMIT_INTRODUCTION = 2;

    private TextView titleTv, leftText, rightText, remindTv, tipTv;
    private Button middleBtn;
    private CustomAlertDialogCallback callback;
    private View dividerLimit, appointRemindLay, limitInfoLay;
    /**
     * The hotline that is shown and dialled. It keeps this default when the string resource is
     * empty.
     */
    private String phone = "90000";
    private int type;
    private int appointmentLimit;

    /**
     * When true, every button tap cancels the dialog after the callback runs. Set it false to keep
     * the dialog open.
     */
    private boolean autoCancel = true;


    public BankTransferRemindDialog(Context context, int type) {
        super(context, R.style.full_screen_dialog);
        this.type = type;
        // The limit is divided by 10000 and truncated to whole units of 万 for the message. For
        // example, 500000 becomes 50 and 55000 becomes 5.
        appointmentLimit = (int) (MiscParameters.getBankTransferAppointmentLimit() / 10000.0);
        String temp = context.getString(R.string.we_phone_first);
        if (!TextUtils.isEmpty(temp)) {
            phone = temp;
        }
        inflateViews(R.layout.bank_transfer_tip);
    }

    /**
     * Works like the first constructor but inflates the given layout. That layout must contain
     * every view id that inflateViews looks up, or the calls there fail on null.
     */
    public BankTransferRemindDialog(Context context, int type, int customLayout) {
        super(context, R.style.full_screen_dialog);
        this.type = type;
        appointmentLimit = (int) (MiscParameters.getBankTransferAppointmentLimit() / 10000.0);
        String temp = context.getString(R.string.we_phone_first);
        if (!TextUtils.isEmpty(temp)) {
            phone = temp;
        }
        inflateViews(customLayout);
    }

    /**
     * Must run after type, appointmentLimit and phone are set, because the switch reads them. The
     * span field is already set here because field initialisers run before the constructor body.
     */
    private void inflateViews(int layoutId) {
        setContentView(layoutId);
        titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        leftText = (TextView) findViewById(R.id.dialog_left_btn);
        rightText = (TextView) findViewById(R.id.dialog_right_btn);
        middleBtn = (Button) findViewById(R.id.dialog_middle_btn);
        dividerLimit = findViewById(R.id.view_style_divider);
        appointRemindLay = findViewById(R.id.remind_lay);
        limitInfoLay = findViewById(R.id.tip_lay);
        remindTv = (TextView) findViewById(R.id.remind_tv);
        tipTv = (TextView) findViewById(R.id.tip_tv);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the phone number would
        // not react.
        remindTv.setMovementMethod(LinkMovementMethod.getInstance());
        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        switch (type) {
            case APPOINTMENT_REMIND:

                String str = "为保证您的资金及时到账，" + appointmentLimit + "万以上证券转银行业务，建议提前1小时预约。预约电话：" + phone;
                // The red span covers exactly the three characters of 1小时. The phone span runs
                // from the first match of phone to the end of the string, so phone must be the
                // last thing in the text.
                int indexMin = str.indexOf("1小时");
                int indexPhone = str.indexOf(phone);
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(span, indexPhone, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff443c")), indexMin, indexMin + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                remindTv.setText(spannableString);

                // Appointment mode shows the two side buttons and hides the middle button and its
                // divider.
                leftText.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.VISIBLE);
                dividerLimit.setVisibility(View.GONE);
                middleBtn.setVisibility(View.GONE);
                appointRemindLay.setVisibility(View.VISIBLE);
                limitInfoLay.setVisibility(View.GONE);
                break;
            case LIMIT_INTRODUCTION:
                String strIntro = "单笔最高可转出金额：2000万元\n每日最高可转出金额：2000万元\n单日" + appointmentLimit +
                        "万元以上的金额转出，请至少提前1小时预约。\n预约电话：" + phone;
                // Only the phone number is styled in this mode. This mode shows the single middle
                // button instead of the two side buttons.
                int indexIntro = strIntro.indexOf(phone);
                spannableString = new SpannableString(strIntro);
                spannableString.setSpan(span, indexIntro, strIntro.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipTv.setText(spannableString);
                leftText.setVisibility(View.GONE);
                rightText.setVisibility(View.GONE);
                dividerLimit.setVisibility(View.VISIBLE);
                middleBtn.setVisibility(View.VISIBLE);
                appointRemindLay.setVisibility(View.GONE);
                limitInfoLay.setVisibility(View.VISIBLE);
                break;
        }
        // All three buttons get listeners whichever mode is shown. Views set to GONE receive no
        // taps.
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        middleBtn.setOnClickListener(this);
    }

    /**
     * Shared by both modes: a tap dials the hotline, and the link is drawn blue with no underline.
     */
    private ClickableSpan span = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            makePhoneCall();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#007dff")); //color
            ds.setUnderlineText(false); //no underline
        }
    };

    public void setTitleText(int resId) {
        if (titleTv != null) {
            titleTv.setText(getContext().getResources().getText(resId));
        }
    }

    public void setLeftText(String text) {
        if (rightText != null) {
            rightText.setText(text);
        }
    }

    public void setLeftColor(int color) {
        if (rightText != null) {
            rightText.setTextColor(color);
        }
    }

    public void setLeftBg(int resId) {
        if (rightText != null) {
            rightText.setBackgroundResource(resId);
        }
    }

    public void setRightText(String text) {
        if (leftText != null) {
            leftText.setText(text);
        }
    }

    public void setRightColor(int color) {
        if (leftText != null) {
            leftText.setTextColor(color);
        }
    }

    public void setRightBg(int resId) {
        if (leftText != null) {
            leftText.setBackgroundResource(resId);
        }
    }

    /**
     * Both overloads write to the reminder view, which is visible only in APPOINTMENT_REMIND mode.
     */
    public void setContentText(int resId) {
        if (remindTv != null) {
            remindTv.setText(getContext().getResources().getText(resId));
        }
    }

    public void setContentText(CharSequence text) {
        if (remindTv != null) {
            remindTv.setText(text);
            // Set again so that clickable spans in caller-supplied text still respond to taps.
            remindTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setMiddleButtonColor(int color) {
        if (middleBtn != null) {
            middleBtn.setTextColor(color);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Each branch calls the callback before cancel, so the dialog is still showing while the
        // callback runs. With no callback set, a tap only cancels.
        switch (v.getId()) {
            case R.id.dialog_left_btn:
                if (callback != null)
                    callback.onLeftClick();
                if (autoCancel)
                    cancel();
                break;

            case R.id.dialog_middle_btn:
                if (callback != null)
                    callback.onMiddleClick();
                if (autoCancel)
                    cancel();
                break;
            case R.id.dialog_right_btn:
                if (callback != null)
                    callback.onRightClick();
                if (autoCancel) {
                    // Disabling the tapped view makes it ignore repeat taps while the dialog
                    // closes. Only this branch does this.
                    v.setEnabled(false);
                    cancel();
                }
                break;
        }
    }

    public void makePhoneCall() {
        // Hyphens are removed before dialling, so 12-34 is dialled as 1234.
        PhoneUtil.makeCall(getContext(), phone.replace("-", ""));
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public BankTransferRemindDialog setDialogCallback(CustomAlertDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Each method matches one button id in onClick and is called from that button's click event.
     */
    public interface CustomAlertDialogCallback {
        void onLeftClick();

        void onMiddleClick();

        void onRightClick();
    }
}
