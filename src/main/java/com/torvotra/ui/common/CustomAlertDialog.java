/*
 * Builds a two-button confirmation dialog from the comm_dialog_view layout. A constructor inflates
 * the layout and caches its views, chained setters fill in title, message, buttons and colours,
 * and a tap on either button goes through onClick to a CustomAlertDialogCallback before the dialog
 * cancels. The static build and buildBy helpers create it with the full_screen_dialog style and
 * can set content, title and callback in one call. Because the views exist from construction,
 * every setter can run before show().
 */
package com.torvotra.ui.common;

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

import com.obdatro.imaster.R;
import com.torvotra.utils.StringUtils;

/**
 * Description: 自定义Dialog（文案，两个按钮）<br>
 */
public class CustomAlertDialog extends Dialog implements View.OnClickListener {
    //左侧按钮 、右侧按钮
    private LinearLayout btnContainer;
    /**
     * Both buttons use this dialog as their click listener. Hiding either one, through empty text
     * or setAlertLayout, also hides operationDivider.
     */
    private Button leftBtn, rightBtn;
    //标题
    private TextView titleTv;
    //标题底部分割线
    private View divider;
    //操作按钮上方分割线
    private View operationDivider;
    //消息内容
    private TextView alertMessageTv;
    /**
     * The second message line, shown only by setMessage2Content with non-blank text and hidden by
     * setMutiMessageContent.
     */
    private TextView alertMessageTv2;
    //多行文本
    private RelativeLayout multiLayout;
    /**
     * The three lines of the multi-line block. setMutiMessageContent fills them and shows the
     * block in place of the single message views.
     */
    private TextView messageText1;
    private TextView messageText2;
    private TextView messageText3;
    //回调
    private CustomAlertDialogCallback callback;

    /**
     * 提供便捷的build
     */
    public static CustomAlertDialog build(Context context) {
        // Equivalent to new CustomAlertDialog(context), without the horizontal centring that
        // isMsgCenter adds.
        return new CustomAlertDialog(context);
    }

    public static CustomAlertDialog build(Context context, boolean isMsgCenter) {
        // With isMsgCenter true, the title and all five message views are centred horizontally
        // when the layout is inflated.
        return new CustomAlertDialog(context, isMsgCenter);
    }

    public static CustomAlertDialog buildBy(Context context, String content, CustomAlertDialogCallback callback) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        // The content goes through the CharSequence overload, which ignores null. The title and
        // buttons stay as the layout defines them.
        dialog.setMessageContent(content).setDialogCallback(callback);
        return dialog;
    }

    public static CustomAlertDialog buildBy(Context context, int content, CustomAlertDialogCallback callback) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setMessageContent(content).setDialogCallback(callback);
        return dialog;
    }

    public static CustomAlertDialog buildBy(Context context, Spanned content, CustomAlertDialogCallback callback) {
        // A Spanned argument selects the Spanned overload, which sets the text as given, spans
        // included, without a null check.
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setMessageContent(content).setDialogCallback(callback);
        return dialog;
    }


    /**
     * Setting a title also makes the title and its divider visible. Arguments come in the order
     * content, then title, then callback.
     */
    public static CustomAlertDialog buildBy(Context context, String content, String title, CustomAlertDialogCallback callback) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setMessageContent(content).setDialogTitle(title).setDialogCallback(callback);
        return dialog;
    }

    public static CustomAlertDialog buildBy(Context context, int content, int title, CustomAlertDialogCallback callback) {
        // Both ints are string resource ids resolved through getContext().getString, which throws
        // Resources.NotFoundException for an unknown id.
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setMessageContent(content).setDialogTitle(title).setDialogCallback(callback);
        return dialog;
    }

    /**
     * 增加点击空白处是否取消
     *
     * @param cancel
     */
    public CustomAlertDialog setCancelBlank(boolean cancel) {
        // Dialog.setCancelable(false) blocks the back key as well as touches outside the dialog.
        this.setCancelable(cancel);
        return this;
    }

    /**
     * @param context 上下文
     */

    public CustomAlertDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        // Views are inflated here rather than in onCreate, so that setters called before show()
        // find them.
        inflateViews(false);
    }

    public CustomAlertDialog(Context context, boolean isMsgCenter) {
        super(context, R.style.full_screen_dialog);
        inflateViews(isMsgCenter);
    }

    public CustomAlertDialog(Context context, int themeResId) {
        // Lets the caller supply its own theme in place of full_screen_dialog. Message centring is
        // off.
        super(context, themeResId);
        inflateViews(false);
    }

    private void inflateViews(boolean isMsgCenter) {
        // Every view below is looked up in comm_dialog_view, so the fields are usable only after
        // this call.
        this.setContentView(R.layout.comm_dialog_view);
        titleTv = (TextView) this.findViewById(com.mylibrary.R.id.dialog_title);
        alertMessageTv = (TextView) this.findViewById(R.id.dialog_msg);
        alertMessageTv2 = (TextView) this.findViewById(R.id.dialog_msg2);
        //divider
        divider = this.findViewById(R.id.dialog_title_divider);
        operationDivider = this.findViewById(R.id.dialog_divider);
        btnContainer = (LinearLayout) this.findViewById(R.id.dialog_btn_container);
        leftBtn = (Button) this.findViewById(R.id.dialog_left_btn);
        rightBtn = (Button) this.findViewById(R.id.dialog_right_btn);
        //多行文本
        multiLayout = (RelativeLayout) this.findViewById(R.id.dialog_multi_lines);
        messageText1 = (TextView) this.findViewById(R.id.dialog_msg_text1);
        messageText2 = (TextView) this.findViewById(R.id.dialog_msg_text2);
        messageText3 = (TextView) this.findViewById(R.id.dialog_msg_text3);
        // Centring is applied once, at inflation. setMessageContentIsCenter and
        // setDialogTitle(String, int) can later override it for their views.
        if (isMsgCenter) {
            titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
            alertMessageTv.setGravity(Gravity.CENTER_HORIZONTAL);
            alertMessageTv2.setGravity(Gravity.CENTER_HORIZONTAL);
            messageText1.setGravity(Gravity.CENTER_HORIZONTAL);
            messageText2.setGravity(Gravity.CENTER_HORIZONTAL);
            messageText3.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // This dialog is the one listener for both buttons and tells them apart by view id in
        // onClick.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_left_btn:
                // Disabled before the callback runs, so a second tap during dismissal cannot fire
                // it again. It is re-enabled in onStart when the dialog is shown again.
                leftBtn.setEnabled(false);
                if (callback != null) callback.onLeftClick();
                // cancel() notifies any OnCancelListener and then dismisses. It runs after the
                // callback, so the callback executes while the dialog is still showing.
                this.cancel();
                break;
            case R.id.dialog_right_btn:
                // v is the right button here, so this is the same double-tap guard as in the left
                // branch.
                v.setEnabled(false);
                if (callback != null) callback.onRightClick();
                this.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * 设置回调
     *
     * @param callback
     */
    public CustomAlertDialog setDialogCallback(CustomAlertDialogCallback callback) {
        // A null callback is allowed; the buttons then only close the dialog.
        this.callback = callback;
        return this;
    }

    /**
     * 设置标题
     *
     * @param titleId
     */
    public CustomAlertDialog setDialogTitle(int titleId) {
        // Resolves the resource id and delegates, so the title and divider appear exactly as with
        // the String overload.
        this.setDialogTitle(this.getContext().getString(titleId));
        return this;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public CustomAlertDialog setDialogTitle(String title) {
        // There is no check on the text, so a null or empty title still makes the title and
        // divider visible.
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置标题及排列方式
     *
     * @param title
     * @param gravity
     */
    public CustomAlertDialog setDialogTitle(String title, int gravity) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        // gravity takes a Gravity constant, such as Gravity.CENTER, and replaces any centring set
        // at construction.
        titleTv.setGravity(gravity);
        return this;
    }


    public CustomAlertDialog setTitleGone() {
        // Only titleTv is null-checked; divider is assumed to exist whenever the title does.
        if (titleTv != null) {
            titleTv.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * 设置消息内容
     *
     * @param msgID
     */
    public CustomAlertDialog setMessageContent(int msgID) {
        // getString returns a String, so this call lands in the CharSequence overload.
        this.setMessageContent(getContext().getString(msgID));
        return this;
    }

    /**
     * 设置消息内容
     *
     * @param msg
     */
    public CustomAlertDialog setMessageContent(CharSequence msg) {
        // A null message keeps whatever text the layout or an earlier call set.
        if (msg != null)
            alertMessageTv.setText(msg);
        return this;
    }


    public CustomAlertDialog setMessageContent(Spanned msg) {
        // A bare null literal also resolves to this overload, because Spanned is more specific
        // than CharSequence. Here null is passed through and clears the text.
        alertMessageTv.setText(msg);
        return this;
    }

    public CustomAlertDialog setMessageContentMargin(int left, int top, int right, int bottom) {
        // Margins are given in sp, converted to pixels with the display's scaled density and
        // truncated. For example, 12 sp at a scaled density of 2.0 becomes 24 px, and 5 sp at 1.5
        // becomes 7 px.
        DisplayMetrics metrics = getContext().getResources()
                .getDisplayMetrics();
        int left_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, left, metrics);
        int top_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, top, metrics);
        int right_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, right, metrics);
        int bottom_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, bottom, metrics);
        // The cast requires the message view's parent to be a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) alertMessageTv.getLayoutParams();
        layoutParams.setMargins(left_margin, top_margin, right_margin, bottom_margin);
        alertMessageTv.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Exposes the message view for changes the setters don't cover, such as text size or links.
     */
    public TextView getMsgTextView() {
        return alertMessageTv;
    }

    public CustomAlertDialog setMessage2Content(CharSequence msg) {
        if (StringUtils.isTrimEmpty(msg)) {
            alertMessageTv2.setVisibility(View.GONE);
        } else {
            alertMessageTv2.setVisibility(View.VISIBLE);
            alertMessageTv2.setText(msg);
        }
        return this;
    }

    /**
     * 设置消息内容显示位置
     *
     * @param center
     */
    public CustomAlertDialog setMessageContentIsCenter(boolean center) {
        // Gravity.CENTER already includes vertical centring, so both branches centre the text
        // vertically and differ only horizontally.
        if (center)
            alertMessageTv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        else
            alertMessageTv.setGravity(Gravity.LEFT | Gravity.CENTER);
        return this;
    }

    /**
     * 设置多行文本框内容
     *
     * @param content1 可空
     * @param content2 可空
     * @param content3 可空
     */
    public CustomAlertDialog setMutiMessageContent(CharSequence content1, CharSequence content2, CharSequence content3) {
        // Switches to the multi-line block. No setter here shows alertMessageTv again, while
        // setMessage2Content can still reveal the second line.
        multiLayout.setVisibility(View.VISIBLE);
        alertMessageTv.setVisibility(View.GONE);
        alertMessageTv2.setVisibility(View.GONE);
        // A null argument keeps that line's existing text, so one line can change without touching
        // the others.
        if (content1 != null) messageText1.setText(content1);
        if (content2 != null) messageText2.setText(content2);
        if (content3 != null) messageText3.setText(content3);
        return this;
    }

    /**
     * 设置左侧按钮
     *
     * @param btnTextID
     */
    public CustomAlertDialog setLeftButton(int btnTextID) {
        this.setLeftButton(this.getContext().getString(btnTextID));
        return this;
    }

    /**
     * 设置左侧按钮
     *
     * @param btnText
     */
    public CustomAlertDialog setLeftButton(String btnText) {
        // Empty or null text hides the button and the divider above the buttons. Non-empty text
        // only changes the label and never makes a hidden button visible again.
        if (TextUtils.isEmpty(btnText)) {
            leftBtn.setVisibility(View.GONE);
            operationDivider.setVisibility(View.GONE);
        } else {
            leftBtn.setText(btnText);
        }
        return this;
    }

    /**
     * 设置右侧按钮
     *
     * @param btnTextID
     */
    public CustomAlertDialog setRightButton(int btnTextID) {
        this.setRightButton(this.getContext().getString(btnTextID));
        return this;
    }

    /**
     * 设置右侧按钮
     *
     * @param btnText
     */
    public CustomAlertDialog setRightButton(String btnText) {
        // Mirrors setLeftButton: empty text hides the right button and the shared divider.
        if (TextUtils.isEmpty(btnText)) {
            rightBtn.setVisibility(View.GONE);
            operationDivider.setVisibility(View.GONE);
        } else {
            rightBtn.setText(btnText);
        }
        return this;
    }

    /**
     * 设置左按钮背景色
     *
     * @return
     */
    public CustomAlertDialog setLeftButtonBgColor(int btnBgColor) {
        // btnBgColor is a colour resource id, not an ARGB value. Passing a colour int such as
        // Color.RED fails the resource lookup.
        leftBtn.setBackgroundColor(this.getContext().getResources().getColor(btnBgColor));
        return this;
    }

    /**
     * 设置左按钮背景色
     *
     * @return
     */
    public CustomAlertDialog setLeftButtonBgColor(String btnBgColor) {
        if (!TextUtils.isEmpty(btnBgColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on text it cannot parse. Null or empty text is skipped.
            leftBtn.setBackgroundColor(Color.parseColor(btnBgColor));
        }
        return this;
    }

    /**
     * 设置左按钮字体颜色
     *
     * @return
     */

    public CustomAlertDialog setLeftButtonTextColor(int textColor) {
        leftBtn.setTextColor(this.getContext().getResources().getColor(textColor));
        return this;
    }

    /**
     * 设置右按钮背景色
     *
     * @return
     */
    public CustomAlertDialog setRightButtonBgColor(String btnBgColor) {
        if (!TextUtils.isEmpty(btnBgColor)) {
            rightBtn.setBackgroundColor(Color.parseColor(btnBgColor));
        }
        return this;
    }

    /**
     * 设置右按钮背景色
     *
     * @return
     */
    public CustomAlertDialog setRightButtonBgColor(int btnBgColor) {
        // Like the other int colour setters, this takes a colour resource id.
        rightBtn.setBackgroundColor(this.getContext().getResources().getColor(btnBgColor));
        return this;
    }

    /**
     * 设置右按钮字体颜色
     *
     * @return
     */
    public CustomAlertDialog setRightButtonTextColor(String textColor) {
        if (!TextUtils.isEmpty(textColor)) {
            rightBtn.setTextColor(Color.parseColor(textColor));
        }
        return this;
    }

    /**
     * 设置右按钮字体颜色
     *
     * @return
     */
    public CustomAlertDialog setRightButtonTextColor(int textColor) {
        rightBtn.setTextColor(this.getContext().getResources().getColor(textColor));
        return this;
    }

    /**
     * 设置按钮蓝色风格
     * 左按钮白色背景，右按钮蓝色背景
     */
    public CustomAlertDialog setRightButtonBlueStyle() {
        //设置padding
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics());
        //按钮父布局
        btnContainer.setPadding(0, 0, 0, 0);
        // padding holds 10 sp in pixels and is later applied inside each button. The container's
        // own padding and the divider above the buttons are removed.
        operationDivider.setVisibility(View.GONE);
        //按钮布局属性
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is shared by both buttons, so a later change to it through
        // either button affects the other as well.
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.weight = 1;
        //设置右按钮
        rightBtn.setBackgroundResource(R.drawable.bg_blue_right_corner);
        // White text on the blue background. The left button keeps its current text colour.
        rightBtn.setTextColor(Color.parseColor("#ffffff"));
        // A width of 0 combined with weight 1 leaves each button only its share of the container's
        // free space, so the two come out equal.
        rightBtn.setWidth(0);
        rightBtn.setLayoutParams(layoutParams);
        rightBtn.setPadding(padding, padding, padding, padding);
        //设置左按钮
        leftBtn.setBackgroundResource(R.drawable.bg_white_left_corner);
        leftBtn.setWidth(0);
        leftBtn.setLayoutParams(layoutParams);
        leftBtn.setPadding(padding, padding, padding, padding);
        return this;
    }

    /**
     * 隐藏操作按钮上方分割线和左侧按钮
     *
     * @return
     */
    public CustomAlertDialog setAlertLayout() {
        // Leaves the right button as the only action, so onRightClick is the only callback that
        // can fire.
        operationDivider.setVisibility(View.GONE);
        leftBtn.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置按钮字体颜色
     *
     * @param colorId
     * @return
     */
    public CustomAlertDialog setBtnTextColor(int colorId) {
        // colorId is a colour resource id applied to both buttons. Later per-button colour setters
        // override it.
        leftBtn.setTextColor(getContext().getResources().getColor(colorId));
        rightBtn.setTextColor(getContext().getResources().getColor(colorId));
        return this;
    }

    /**
     * 设置右按钮字体加粗
     *
     * @return
     */
    public CustomAlertDialog setBtnTextBold() {
        // Fake bold is drawn by the paint, so it needs no bold typeface; only the right button is
        // affected.
        rightBtn.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * Both methods run during the button's click handling on the main thread, before the dialog is
     * cancelled.
     */
    public interface CustomAlertDialogCallback {
        /**
         * 左按钮被点击
         */
        void onLeftClick();

        /**
         * 右按钮被点击
         */
        void onRightClick();
    }
}
