/*
 * Builds a configurable alert dialog from the comm_dialog_view layout. It has an optional title,
 * one or two message lines or a three-line block, and left and right buttons. Constructors and
 * static factories inflate every view at once, so the chainable setters, each returning this, can
 * run in any order before show. Clicks go through onClick, which reports the pressed side to an
 * optional CustomAlertDialogCallback and then cancels. onStart re-enables the buttons every time
 * the dialog is shown.
 */
package com.obdatro.imaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.common.R;
import com.obdatro.imaster.utils.StringUtils;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Either method may stay empty. When no callback is set, a click simply cancels the dialog.
     */
    public interface CustomAlertDialogCallback {
        void onLeftClick();

        void onRightClick();
    }


    private Button leftBtn;
    private Button rightBtn;
    private TextView titleTv;
    private TextView alertMessageTv;
    private TextView alertMessageTv2;
    private View divider;
    private View operationDivider;
    private LinearLayout btnContainer;
    private CustomAlertDialogCallback callback;
    private RelativeLayout multiLayout;
    private TextView messageText1;
    private TextView messageText2;
    private TextView messageText3;


    /**
     * Views are inflated by the constructor, so the returned dialog can be configured straight
     * away.
     */
    public static CustomAlertDialog build(Context context) {
        return new CustomAlertDialog(context);
    }

    public static CustomAlertDialog build(Context context, boolean isCentered) {
        return new CustomAlertDialog(context, isCentered);
    }


    /**
     * A String matches the CharSequence overload of setMessageContent, so a null message leaves
     * the layout's default text in place.
     */
    public static CustomAlertDialog buildBy(Context context, String message, CustomAlertDialogCallback callback) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setMessageContent(message).setDialogCallback(callback);
        return dialog;
    }


    public static CustomAlertDialog buildBy(Context context, int message, CustomAlertDialogCallback callback) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setMessageContent(message).setDialogCallback(callback);
        return dialog;
    }

    /**
     * Spanned is more specific than CharSequence, so this picks the Spanned overload, which sets
     * the text without a null check.
     */
    public static CustomAlertDialog buildBy(Context context, Spanned message, CustomAlertDialogCallback callback) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setMessageContent(message).setDialogCallback(callback);
        return dialog;
    }

    public static CustomAlertDialog buildBy(Context context, String message, String title, CustomAlertDialogCallback callback) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setMessageContent(message).setDialogTitle(title).setDialogCallback(callback);
        return dialog;
    }

    /**
     * Both ids are resolved with getString, so an unknown resource id throws
     * Resources.NotFoundException.
     */
    public static CustomAlertDialog buildBy(Context context, int message, int title, CustomAlertDialogCallback callback) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setMessageContent(message).setDialogTitle(title).setDialogCallback(callback);
        return dialog;
    }

    /**
     * Forwards to setCancelable. Passing false stops the back key, and touches outside, from
     * cancelling the dialog.
     */
    public CustomAlertDialog setCancelBlank(boolean isBlank) {
        setCancelable(isBlank);
        return this;
    }


    public CustomAlertDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        inflateViews(false);
    }

    public CustomAlertDialog(Context context, boolean isCentered) {
        super(context, R.style.full_screen_dialog);
        inflateViews(isCentered);
    }


    /**
     * Uses the caller's theme instead of full_screen_dialog, and never applies centered gravity.
     */
    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
        inflateViews(false);
    }

    /**
     * Every setter relies on the fields looked up here, which is why each constructor calls this
     * method. When centering, setGravity replaces the layout's gravity on all six text views with
     * horizontal centering only.
     */
    private void inflateViews(boolean isCentered) {
        setContentView(R.layout.comm_dialog_view);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        alertMessageTv = (TextView) findViewById(R.id.dialog_msg);
        alertMessageTv2 = (TextView) findViewById(R.id.dialog_msg2);
        divider = findViewById(R.id.dialog_title_divider);
        operationDivider = findViewById(R.id.dialog_divider);
        btnContainer = (LinearLayout) findViewById(R.id.dialog_btn_container);
        leftBtn = (Button) findViewById(R.id.dialog_left_btn);
        rightBtn = (Button) findViewById(R.id.dialog_right_btn);

        multiLayout = (RelativeLayout) findViewById(R.id.dialog_multi_lines);
        messageText1 = (TextView) findViewById(R.id.dialog_msg_text1);
        messageText2 = (TextView) findViewById(R.id.dialog_msg_text2);
        messageText3 = (TextView) findViewById(R.id.dialog_msg_text3);
        if (isCentered) {
            titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
            alertMessageTv.setGravity(Gravity.CENTER_HORIZONTAL);
            alertMessageTv2.setGravity(Gravity.CENTER_HORIZONTAL);
            messageText1.setGravity(Gravity.CENTER_HORIZONTAL);
            messageText2.setGravity(Gravity.CENTER_HORIZONTAL);
            messageText3.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        leftBtn.setEnabled(true);
        rightBtn.setEnabled(true);
    }

    /**
     * The button is disabled first, so a second tap before dismissal cannot run the callback
     * twice. The callback runs before cancel(). onStart re-enables both buttons when the instance
     * is shown again.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dialog_left_btn) {
            leftBtn.setEnabled(false);
            if (null != callback) {
                callback.onLeftClick();
            }
            cancel();
        } else if (viewId == R.id.dialog_right_btn) {
            v.setEnabled(false);
            if (null != callback) {
                callback.onRightClick();
            }
            cancel();
        }
    }

    public CustomAlertDialog setDialogTitle(int dialogTitle) {
        return setDialogTitle(getContext().getString(dialogTitle));
    }

    /**
     * Makes both the title and its divider visible. setTitleGone hides the pair again.
     */
    public CustomAlertDialog setDialogTitle(String dialogTitle) {
        titleTv.setText(dialogTitle);
        titleTv.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomAlertDialog setDialogTitle(String dialogTitle, int gravity) {
        titleTv.setText(dialogTitle);
        titleTv.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        titleTv.setGravity(gravity);
        return this;
    }

    public CustomAlertDialog setTitleGone() {
        if (titleTv != null) {
            titleTv.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        return this;
    }

    public CustomAlertDialog setMessageContent(int message) {
        return setMessageContent(getContext().getString(message));
    }

    /**
     * A null message is ignored and the current text is kept.
     */
    public CustomAlertDialog setMessageContent(CharSequence message) {
        if (message != null) {
            alertMessageTv.setText(message);
        }
        return this;
    }

    public CustomAlertDialog setMessageContent(Spanned message) {
        alertMessageTv.setText(message);
        return this;
    }

    /**
     * Arguments are read as sp, so they scale with both density and font scale. For example, 10 at
     * density 2 and font scale 1 gives 20 px, and the cast truncates any fraction. The message
     * view's layout params must be LinearLayout.LayoutParams, or the cast throws.
     */
    public CustomAlertDialog setMessageContentMargin(int left, int top, int right, int bottom) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int left_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, left, dm);
        int top_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, top, dm);
        int right_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, right, dm);
        int bottom_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, bottom, dm);
        LinearLayout.LayoutParams parama = (LinearLayout.LayoutParams) alertMessageTv.getLayoutParams();
        parama.setMargins(left_margin, top_margin, right_margin, bottom_margin);
        alertMessageTv.setLayoutParams(parama);
        return this;
    }

    /**
     * Hides the second line whenever StringUtils.isTrimEmpty reports the text empty. A null
     * argument is passed through as null rather than calling toString on it.
     */
    public CustomAlertDialog setMessage2Content(CharSequence message2) {
        if (StringUtils.isTrimEmpty(message2 == null ? null : message2.toString())) {
            alertMessageTv2.setVisibility(View.GONE);
        } else {
            alertMessageTv2.setVisibility(View.VISIBLE);
            alertMessageTv2.setText(message2);
        }
        return this;
    }

    /**
     * Centered uses both axes, while the other case aligns left and keeps vertical centering.
     */
    public CustomAlertDialog setMessageContentIsCenter(boolean isCenter) {
        if (isCenter)
            alertMessageTv.setGravity(Gravity.CENTER);
        else
            alertMessageTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return this;
    }

    /**
     * Switches to the three-line block by hiding both single-message views. Any null part keeps
     * that line's existing text.
     */
    public CustomAlertDialog setMutiMessageContent(CharSequence message1, CharSequence message2, CharSequence message3) {
        multiLayout.setVisibility(View.VISIBLE);
        alertMessageTv.setVisibility(View.GONE);
        alertMessageTv2.setVisibility(View.GONE);
        if (message1 != null) {
            messageText1.setText(message1);
        }
        if (message2 != null) {
            messageText2.setText(message2);
        }
        if (message3 != null) {
            messageText3.setText(message3);
        }
        return this;
    }


    public CustomAlertDialog setLeftButton(int leftButton) {
        return setLeftButton(getContext().getString(leftButton));
    }

    /**
     * An empty or null label hides the left button and the divider between the buttons. The else
     * branch only changes the text, so a button hidden earlier stays hidden.
     */
    public CustomAlertDialog setLeftButton(String leftButton) {
        if (TextUtils.isEmpty(leftButton)) {
            leftBtn.setVisibility(View.GONE);
            operationDivider.setVisibility(View.GONE);
        } else {
            leftBtn.setText(leftButton);
        }
        return this;
    }

    public CustomAlertDialog setRightButton(int rightButton) {
        return setRightButton(getContext().getString(rightButton));
    }

    /**
     * Mirrors setLeftButton, and hides the same shared divider.
     */
    public CustomAlertDialog setRightButton(String rightButton) {
        if (TextUtils.isEmpty(rightButton)) {
            rightBtn.setVisibility(View.GONE);
            operationDivider.setVisibility(View.GONE);
        } else {
            rightBtn.setText(rightButton);
        }
        return this;
    }

    /**
     * Expects a color resource id, not a color value.
     */
    public CustomAlertDialog setLeftButtonBgColor(int resId) {
        leftBtn.setBackgroundColor(getContext().getResources().getColor(resId));
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognized string. Null or empty
     * input is skipped.
     */
    public CustomAlertDialog setLeftButtonBgColor(String bgColor) {
        if (!TextUtils.isEmpty(bgColor)) {
            leftBtn.setBackgroundColor(Color.parseColor(bgColor));
        }
        return this;
    }


    public CustomAlertDialog setLeftButtonTextColor(int color) {
        leftBtn.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public CustomAlertDialog setRightButtonBgColor(String bgColor) {
        if (!TextUtils.isEmpty(bgColor)) {
            rightBtn.setBackgroundColor(Color.parseColor(bgColor));
        }
        return this;
    }


    public CustomAlertDialog setRightButtonBgColor(int resId) {
        rightBtn.setBackgroundColor(getContext().getResources().getColor(resId));
        return this;
    }

    /**
     * Changes the right button's text color, not its background. Null or empty input leaves the
     * color unchanged.
     */
    public CustomAlertDialog setRightButtonTextColor(String bgColor) {
        if (!TextUtils.isEmpty(bgColor)) {
            rightBtn.setTextColor(Color.parseColor(bgColor));
        }
        return this;
    }

    public CustomAlertDialog setRightButtonTextColor(int color) {
        rightBtn.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * Turns the buttons into a filled pair. The padding of 10 sp converts to pixels, for example
     * 30 px at density 3 and font scale 1. Both buttons get weight 1 with zero margins, so the
     * row's leftover width is split between them.
     */
    public CustomAlertDialog setRightButtonBlueStyle() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics());
        btnContainer.setPadding(0, 0, 0, 0);
        operationDivider.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        params.weight = 1;
        rightBtn.setBackgroundResource(R.drawable.bg_blue_right_corner);
        rightBtn.setTextColor(Color.parseColor("#ffffff"));
        rightBtn.setWidth(0);
        rightBtn.setLayoutParams(params);
        rightBtn.setPadding(padding, padding, padding, padding);
        leftBtn.setBackgroundResource(R.drawable.bg_white_bottom_left_corner);
        leftBtn.setWidth(0);
        leftBtn.setLayoutParams(params);
        leftBtn.setPadding(padding, padding, padding, padding);
        return this;
    }


    /**
     * Gives a single-button alert. Only the right button stays visible.
     */
    public CustomAlertDialog setAlertLayout() {
        operationDivider.setVisibility(View.GONE);
        leftBtn.setVisibility(View.GONE);
        return this;
    }


    /**
     * Expects a color resource id and applies it to both buttons.
     */
    public CustomAlertDialog setBtnTextColor(int color) {
        leftBtn.setTextColor(getContext().getResources().getColor(color));
        rightBtn.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * Bolds only the right button, using fake bold on its paint rather than a bold typeface.
     */
    public CustomAlertDialog setBtnTextBold() {
        rightBtn.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * Exposes the primary message view for styling that no setter covers.
     */
    public TextView getMsgTextView() {
        return alertMessageTv;
    }


    /**
     * Replaces any earlier callback. Passing null means clicks only cancel the dialog.
     */
    public CustomAlertDialog setDialogCallback(CustomAlertDialogCallback callback) {
        this.callback = callback;
        return this;
    }

}
