/*
 * A confirmation dialog with a title, two message lines and left and right buttons, built on the
 * full_screen_dialog style. Every constructor inflates the layout and binds the views at once, so
 * the fluent setters can be chained straight after construction and before show(). The static
 * build and buildBy factories wrap construction and fill in message, title and callback. A click
 * on either button disables that button, calls the matching callback method if a callback is set,
 * and then cancels the dialog.
 */
package com.obdatro.imaster.ui;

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
import android.widget.TextView;

import com.obdatro.common.R;
import com.obdatro.imaster.utils.StringUtils;

/**
 * Both buttons use this instance as their click listener, and onClick tells them apart by view id.
 */
public class CancelConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView alertMessageTv;
    private TextView alertMessageTv2;
    private LinearLayout btnContainer;
    private Button leftBtn;
    private Button rightBtn;
    /**
     * May stay null; onClick checks it, so the buttons still close the dialog without a callback.
     */
    private CancelConfirmDialogCallback callback;

    public static CancelConfirmDialog build(Context context) {
        return new CancelConfirmDialog(context);
    }

    /**
     * When isMessageCenter is true, the title and both message views are centred horizontally.
     */
    public static CancelConfirmDialog build(Context context, boolean isMessageCenter) {
        return new CancelConfirmDialog(context, isMessageCenter);
    }

    /**
     * Sets only message and callback, so the title keeps whatever the layout gives it; a String
     * argument resolves to the CharSequence overload of setMessageContent, which ignores null.
     */
    public static CancelConfirmDialog buildBy(Context context, String message, CancelConfirmDialogCallback callback) {
        CancelConfirmDialog dialog = new CancelConfirmDialog(context);
        dialog.setMessageContent(message);
        dialog.setDialogCallback(callback);
        return dialog;
    }

    public static CancelConfirmDialog buildBy(Context context, int messageId, CancelConfirmDialogCallback callback) {
        CancelConfirmDialog dialog = new CancelConfirmDialog(context);
        dialog.setMessageContent(messageId);
        dialog.setDialogCallback(callback);
        return dialog;
    }

    /**
     * The Spanned argument selects the Spanned overload, which does no null check, so a null
     * message is passed straight to setText.
     */
    public static CancelConfirmDialog buildBy(Context context, Spanned message, CancelConfirmDialogCallback callback) {
        CancelConfirmDialog dialog = new CancelConfirmDialog(context);
        dialog.setMessageContent(message);
        dialog.setDialogCallback(callback);
        return dialog;
    }

    public static CancelConfirmDialog buildBy(Context context, String message, String title, CancelConfirmDialogCallback callback) {
        CancelConfirmDialog dialog = new CancelConfirmDialog(context);
        dialog.setMessageContent(message);
        dialog.setDialogTitle(title);
        dialog.setDialogCallback(callback);
        return dialog;
    }

    public static CancelConfirmDialog buildBy(Context context, int messageId, int titleId, CancelConfirmDialogCallback callback) {
        CancelConfirmDialog dialog = new CancelConfirmDialog(context);
        dialog.setMessageContent(messageId);
        dialog.setDialogTitle(titleId);
        dialog.setDialogCallback(callback);
        return dialog;
    }


    /**
     * Passes the flag to Dialog.setCancelable and returns this, so it can be chained with the
     * other setters.
     */
    public CancelConfirmDialog setCancelBlank(boolean bln) {
        this.setCancelable(bln);
        return this;
    }

    public CancelConfirmDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        inflateViews(false);
    }

    public CancelConfirmDialog(Context context, boolean isMessageCenter) {
        super(context, R.style.full_screen_dialog);
        inflateViews(isMessageCenter);
    }

    /**
     * Takes a caller-chosen theme and never applies horizontal centring.
     */
    public CancelConfirmDialog(Context context, int theme) {
        super(context, theme);
        inflateViews(false);
    }


    /**
     * Must run before any setter, because the setters dereference these fields without checks;
     * each constructor calls it right after super.
     */
    private void inflateViews(boolean isMessageCenter) {
        setContentView(R.layout.dlg_cancel_confirm);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        alertMessageTv = (TextView) findViewById(R.id.dialog_msg);
        alertMessageTv2 = (TextView) findViewById(R.id.dialog_msg2);
        btnContainer = (LinearLayout) findViewById(R.id.dialog_btn_container);
        leftBtn = (Button) findViewById(R.id.btn_cancel);
        rightBtn = (Button) findViewById(R.id.btn_confirm);
        // Only horizontal gravity is set here; setMessageContentIsCenter or setDialogTitle(String,
        // int) replace it later.
        if (isMessageCenter) {
            titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
            alertMessageTv.setGravity(Gravity.CENTER_HORIZONTAL);
            alertMessageTv2.setGravity(Gravity.CENTER_HORIZONTAL);

        }
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    /**
     * Unlike setLeftButton, an empty text does not hide the button here; it just sets an empty
     * label.
     */
    public CancelConfirmDialog setCacelText(String text) {
        if (leftBtn != null) {
            leftBtn.setText(text);
        }
        return this;
    }

    public CancelConfirmDialog setOkText(String text) {
        if (rightBtn != null) {
            rightBtn.setText(text);
        }
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            leftBtn.setEnabled(false);
            if (callback != null) {
                callback.onLeftClick();
            }
            this.cancel();
        } else if (v.getId() == R.id.btn_confirm) {
            // Here v is the right button, so this disables it just as leftBtn is disabled in the
            // other branch.
            v.setEnabled(false);
            if (callback != null) {
                callback.onRightClick();
            }
            this.cancel();
        }

    }

    /**
     * 设置对话框名称
     *
     * @param titleId
     * @return
     */
    public CancelConfirmDialog setDialogTitle(int titleId) {
        return setDialogTitle(getContext().getString(titleId));
    }

    /**
     * 设置对话框名称
     *
     * @param title
     * @return
     */
    public CancelConfirmDialog setDialogTitle(String title) {
        // Makes the title visible again, which undoes an earlier setTitleGone.
        this.titleTv.setText(title);
        this.titleTv.setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * The gravity given here replaces any centring set by the constructor.
     */
    public CancelConfirmDialog setDialogTitle(String title, int gravity) {
        this.titleTv.setText(title);
        this.titleTv.setVisibility(View.VISIBLE);
        this.titleTv.setGravity(gravity);
        return this;
    }

    public CancelConfirmDialog setTitleGone() {
        if (this.titleTv != null) {
            this.titleTv.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设定提示讯息
     *
     * @param resId
     * @return
     */
    public CancelConfirmDialog setMessageContent(int resId) {
        return setMessageContent(getContext().getString(resId));
    }

    /**
     * 设定提示讯息
     *
     * @param message
     * @return
     */
    public CancelConfirmDialog setMessageContent(CharSequence message) {
        // A null message leaves the current text in place.
        if (message != null) {
            this.alertMessageTv.setText(message);
        }
        return this;
    }

    /**
     * 设定富文本提示讯息
     *
     * @param message
     * @return
     */
    public CancelConfirmDialog setMessageContent(Spanned message) {
        this.alertMessageTv.setText(message);
        return this;
    }

    /**
     * 设置TextView的margin
     *
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     * @return
     */
    public CancelConfirmDialog setMessageContentMargin(int left, int top, int right, int bottom) {
        // Each argument is read as sp and converted to pixels with the display metrics, and the
        // cast truncates; for example 16 with a scaled density of 2.0 gives 32 px. The cast on the
        // layout params needs the message view's parent to be a LinearLayout.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int leftPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, left, dm);
        int topPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, top, dm);
        int rightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, right, dm);
        int bottomPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, bottom, dm);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) alertMessageTv.getLayoutParams();
        p.setMargins(leftPx, topPx, rightPx, bottomPx);
        alertMessageTv.setLayoutParams(p);
        return this;
    }


    /**
     * 设置第二行提示讯息，为空时隐藏
     *
     * @param message
     * @return
     */
    public CancelConfirmDialog setMessage2Content(CharSequence message) {
        // Whether the message counts as empty is decided by StringUtils.isTrimEmpty; in that case
        // the second line is hidden and its old text is kept.
        if (StringUtils.isTrimEmpty(message)) {
            alertMessageTv2.setVisibility(View.GONE);
        } else {
            alertMessageTv2.setVisibility(View.VISIBLE);
            alertMessageTv2.setText(message);
        }
        return this;
    }


    /**
     * 设置文字是否居中
     *
     * @param isCenter
     * @return
     */
    public CancelConfirmDialog setMessageContentIsCenter(boolean isCenter) {
        // Gravity.CENTER centres on both axes, while the false branch aligns the text to the left
        // and centres it vertically.
        if (isCenter) {
            this.alertMessageTv.setGravity(Gravity.CENTER);
        } else {
            this.alertMessageTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        return this;
    }

    /**
     * 设定左边按钮名称，永远都会有关闭Dialog的功能，而且若有callback则仍然会动作
     *
     * @param leftBtnStringId
     * @return
     */
    public CancelConfirmDialog setLeftButton(int leftBtnStringId) {
        return setLeftButton(getContext().getString(leftBtnStringId));
    }

    /**
     * 设定左边按钮名称，永远都会有关闭Dialog的功能，而且若有callback则仍然会动作
     *
     * @param leftBtnName
     * @return
     */
    public CancelConfirmDialog setLeftButton(String leftBtnName) {
        // An empty or null name hides the button. A later non-empty name only sets the text and
        // does not make the button visible again.
        if (TextUtils.isEmpty(leftBtnName)) {
            this.leftBtn.setVisibility(View.GONE);
        } else {
            this.leftBtn.setText(leftBtnName);
        }
        return this;
    }

    /**
     * 设定右边按钮名称，永远都会有关闭Dialog的功能，而且若有callback则仍然会动作
     *
     * @param rightBtnStringId
     * @return
     */
    public CancelConfirmDialog setRightButton(int rightBtnStringId) {
        return setRightButton(getContext().getString(rightBtnStringId));
    }

    /**
     * 设定右边按钮名称，永远都会有关闭Dialog的功能，而且若有callback则仍然会动作
     *
     * @param rightBtnName
     * @return
     */
    public CancelConfirmDialog setRightButton(String rightBtnName) {
        // Same rule as setLeftButton: an empty name hides the right button, and visibility is
        // never restored here.
        if (TextUtils.isEmpty(rightBtnName)) {
            this.rightBtn.setVisibility(View.GONE);
        } else {
            this.rightBtn.setText(rightBtnName);
        }
        return this;
    }

    public CancelConfirmDialog setLeftButtonBgColor(int color) {
        // The argument is a color resource id, resolved through the resources, not a packed ARGB
        // value.
        this.leftBtn.setBackgroundColor(getContext().getResources().getColor(color));
        return this;
    }

    public CancelConfirmDialog setLeftButtonBgColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            // The string goes to Color.parseColor, for example "#FF0000", which throws
            // IllegalArgumentException on a format it cannot parse; an empty string is skipped.
            this.leftBtn.setBackgroundColor(Color.parseColor(color));
        }
        return this;
    }

    public CancelConfirmDialog setLeftButtonTextColor(int color) {
        this.leftBtn.setTextColor(getContext().getResources().getColor(color));
        return this;
    }


    public CancelConfirmDialog setRightButtonBgColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            this.rightBtn.setBackgroundColor(Color.parseColor(color));
        }
        return this;
    }

    public CancelConfirmDialog setRightButtonBgColor(int color) {
        this.rightBtn.setBackgroundColor(getContext().getResources().getColor(color));
        return this;
    }

    public CancelConfirmDialog setRightButtonTextColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            this.rightBtn.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    public CancelConfirmDialog setRightButtonTextColor(int resId) {
        this.rightBtn.setTextColor(getContext().getResources().getColor(resId));
        return this;
    }

    /**
     * Hides the left button and leaves only the right one for a single-button alert.
     */
    public CancelConfirmDialog setAlertLayout() {
        this.leftBtn.setVisibility(View.GONE);
        return this;
    }

    public CancelConfirmDialog setBtnTextColor(int resId) {
        this.leftBtn.setTextColor(getContext().getResources().getColor(resId));
        this.rightBtn.setTextColor(getContext().getResources().getColor(resId));
        return this;
    }

    /**
     * Applies fake bold to the right button's paint only.
     */
    public CancelConfirmDialog setBtnTextBold() {
        this.rightBtn.getPaint().setFakeBoldText(true);
        return this;
    }


    /**
     * Gives callers direct access to the main message view for changes the setters do not cover.
     */
    public TextView getMsgTextView() {
        return this.alertMessageTv;
    }


    public CancelConfirmDialog setDialogCallback(CancelConfirmDialogCallback callback) {
        this.callback = callback;
        return this;
    }


    /**
     * onLeftClick belongs to btn_cancel and onRightClick to btn_confirm; each runs before the
     * dialog cancels.
     */
    public interface CancelConfirmDialogCallback {
        void onLeftClick();

        void onRightClick();
    }
}
