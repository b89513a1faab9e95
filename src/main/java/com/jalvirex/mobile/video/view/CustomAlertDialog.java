/*
 * Shows a confirmation dialog with an optional title, one or two message lines or a three-line
 * block, and up to two buttons, all from the comm_dialog_view layout. Each constructor inflates
 * that layout at once, so the chained setters can fill or hide views before show() is called. The
 * static build and buildBy factories create the dialog and chain setters onto it. A button press
 * disables that button, passes the press to the stored callback if one is set, and then cancels
 * the dialog, while onStart re-enables both buttons each time the dialog starts.
 */
package com.jalvirex.mobile.video.view;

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

import com.jalvirex.mobile.account_jz.R;

/**
 * 模糊框，可自定义提示文字，确定和取消按钮文字
 */
public class CustomAlertDialog extends Dialog implements View.OnClickListener {
	/**
	 * Stays hidden until a title setter runs; setTitleGone hides it again along with divider.
	 */
	private TextView titleTv;
	private TextView alertMessageTv;
	private TextView alertMessageTv2;
	private Button leftBtn;
	private Button rightBtn;
	/**
	 * Separates the two buttons; every path that hides either button also hides this view.
	 */
	private View operationDivider;
	/**
	 * Sits under the title and is shown or hidden together with titleTv.
	 */
	private View divider;
	private LinearLayout btnContainer;
	/**
	 * May stay null, in which case a button press only cancels the dialog.
	 */
	private CustomAlertDialogCallback callback;
	/**
	 * Holds messageText1 to messageText3; setMutiMessageContent shows it in place of the
	 * single-message views.
	 */
	private RelativeLayout multiLayout;
	private TextView messageText1;
	private TextView messageText2;
	private TextView messageText3;

	public static CustomAlertDialog build(Context context){
		return new CustomAlertDialog(context);
	}

	/**
	 * center puts horizontal-centre gravity on the title and on all five message text views.
	 */
	public static CustomAlertDialog build(Context context, boolean center){
		return new CustomAlertDialog(context, center);
	}

	/**
	 * 根据消息内容和回调实例化模糊框
	 *
	 * @param messageContent 消息内容
	 * @param callback       回调实例
	 * @return 模糊弹出框
	 */
	public static CustomAlertDialog buildBy(Context context, String messageContent, CustomAlertDialogCallback callback) {
		CustomAlertDialog dialog = new CustomAlertDialog(context);
		dialog.setMessageContent(messageContent).setDialogCallback(callback);
		return dialog;
	}

	/**
	 * 根据消息内容和回调实例化模糊框
	 *
	 * @param messageContentId 消息内容字符串资源ID
	 * @param callback         回调实例
	 * @return 模糊弹出框
	 */
	public static CustomAlertDialog buildBy(Context context, int messageContentId, CustomAlertDialogCallback callback) {
		CustomAlertDialog dialog = new CustomAlertDialog(context);
		dialog.setMessageContent(messageContentId).setDialogCallback(callback);
		return dialog;
	}

	/**
	 * 根据消息内容和回调实例化模糊框
	 *
	 * @param messageContent Spanned对象
	 * @param callback       回调实例
	 * @return 模糊弹出框
	 */
	public static CustomAlertDialog buildBy(Context context, Spanned messageContent, CustomAlertDialogCallback callback) {
		CustomAlertDialog dialog = new CustomAlertDialog(context);
		dialog.setMessageContent(messageContent).setDialogCallback(callback);
		return dialog;
	}

	/**
	 * 根据消息内容、标题和回调实例化模糊框
	 *
	 * @param messageContent 消息内容
	 * @param title          标题文字
	 * @param callback       回调实例
	 * @return 模糊弹出框
	 */
	public static CustomAlertDialog buildBy(Context context, String messageContent, String title, CustomAlertDialogCallback callback) {
		CustomAlertDialog dialog = new CustomAlertDialog(context);
		dialog.setMessageContent(messageContent).setDialogTitle(title).setDialogCallback(callback);
		return dialog;
	}

	/**
	 * 根据消息内容、标题和回调实例化模糊框
	 *
	 * @param messageContentId 消息内容字符串资源ID
	 * @param titleId          标题文字资源ID
	 * @param callback         回调实例
	 * @return 模糊弹出框
	 */
	public static CustomAlertDialog buildBy(Context context, int messageContentId, int titleId, CustomAlertDialogCallback callback) {
		CustomAlertDialog dialog = new CustomAlertDialog(context);
		dialog.setMessageContent(messageContentId).setDialogTitle(titleId).setDialogCallback(callback);
		return dialog;
	}

	/**
	 * Forwards to Dialog.setCancelable and returns this so it can be chained.
	 */
	public CustomAlertDialog setCancelBlank(boolean cancelable){
		setCancelable(cancelable);
		return this;
	}

	public CustomAlertDialog(Context context) {
		super(context, R.style.full_screen_dialog);
		inflateViews(false);
	}

	public CustomAlertDialog(Context context, boolean center){
		super(context, R.style.full_screen_dialog);
		inflateViews(center);
	}

	/**
	 * Uses the caller's theme in place of full_screen_dialog; the text views keep their layout
	 * gravity.
	 */
	public CustomAlertDialog(Context context, int theme) {
		super(context, theme);
		inflateViews(false);
	}

	/**
	 * Runs from every constructor, so every view field is bound before any setter can run. The
	 * click listener goes on the buttons here, and onClick tells them apart by view ID.
	 */
	private void inflateViews(boolean center) {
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

		if(center){
			titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
			alertMessageTv.setGravity(Gravity.CENTER_HORIZONTAL);
			alertMessageTv2.setGravity(Gravity.CENTER_HORIZONTAL);
			messageText1.setGravity(Gravity.CENTER_HORIZONTAL);
			messageText2.setGravity(Gravity.CENTER_HORIZONTAL);
			messageText3.setGravity(Gravity.CENTER_HORIZONTAL);
		}

		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);

	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		// A button is disabled when it is pressed, so without this a dialog shown a second time
		// would ignore that button.
		super.onStart();
		leftBtn.setEnabled(true);
		rightBtn.setEnabled(true);
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The pressed button is disabled before the callback runs, so a second tap that arrives
		// before the dialog closes does not call the callback twice. cancel() then closes the
		// dialog, which also fires any cancel listener.
		if (v.getId() == R.id.dialog_left_btn) {// 左边按钮
			leftBtn.setEnabled(false);
			if (callback != null) {
				callback.onLeftClick();
			}
			cancel();
		} else if (v.getId() == R.id.dialog_right_btn) {// 右边按钮
			v.setEnabled(false);
			if (callback != null) {
				callback.onRightClick();
			}
			cancel();
		}
	}

	/**
	 * 设置标题
	 *
	 * @param titleResId 标题文字资源ID
	 */
	public CustomAlertDialog setDialogTitle(int titleResId) {
		// Resolves the resource to a String and reuses the String overload, so it also makes the
		// title and its divider visible.
		String title = getContext().getString(titleResId);
		setDialogTitle(title);
		return this;
	}

	/**
	 * 设置标题
	 *
	 * @param title 标题文字字符串
	 */
	public CustomAlertDialog setDialogTitle(String title) {
		titleTv.setText(title);
		titleTv.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * 设置标题
	 *
	 * @param title 标题文字字符串
	 */
	public CustomAlertDialog setDialogTitle(String title, int gravity) {
		titleTv.setText(title);
		titleTv.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);
		// The gravity given here overrides the centring set by the center flag for the title only.
		titleTv.setGravity(gravity);
		return this;
	}

	/**
	 * 删除标题
	 */
	public CustomAlertDialog setTitleGone() {
		// Hiding the title also hides the divider under it, keeping the two in step.
		if(titleTv != null){
			titleTv.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * 设置消息内容(int)
	 *
	 * @param messageContentResid 消息内容字符串资源ID
	 * @return this
	 */
	public CustomAlertDialog setMessageContent(int messageContentResid) {
		setMessageContent(getContext().getString(messageContentResid));
		return this;
	}

	/**
	 * 设置消息内容(CharSequence)
	 *
	 * @param messageContent 消息内容字符串
	 * @return this
	 */
	public CustomAlertDialog setMessageContent(CharSequence messageContent) {
		// A null message leaves the text already there; the Spanned overload below has no such
		// check.
		if (messageContent != null) {
			alertMessageTv.setText(messageContent);
		}
		return this;
	}

	/**
	 * Java picks this overload for any Spanned argument, so styled text is passed to the view as
	 * it is.
	 */
	public CustomAlertDialog setMessageContent(Spanned text) {
		alertMessageTv.setText(text);
		return this;
	}
	public CustomAlertDialog setMessageContentMargin(int left,int top,int right,int bottom){
		// Each value is read as sp, which scales with both screen density and the user's font
		// size, and then truncated to whole pixels. For example, 16 at density 2.0 and font scale
		// 1.0 gives a 32-pixel margin.
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		int marginleft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, left, dm);
		int margintop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, top, dm);
		int marginright = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, right, dm);
		int marginbottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, bottom, dm);
		// 边距应用到消息视图
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) alertMessageTv.getLayoutParams();
		params.setMargins(marginleft, margintop, marginright, marginbottom);
		alertMessageTv.setLayoutParams(params);
		return this;
	}

	public CustomAlertDialog setMessage2Content(CharSequence messageContent) {
		// Null or empty text hides the second line; any other text shows it, even after
		// setMutiMessageContent has hidden it.
		if(TextUtils.isEmpty(messageContent)){
			alertMessageTv2.setVisibility(View.GONE);
		}else{
			alertMessageTv2.setVisibility(View.VISIBLE);
			alertMessageTv2.setText(messageContent);
		}
		return this;
	}

	public CustomAlertDialog setMessageContentIsCenter(boolean isCenter) {
		if(isCenter){
			// Overrides the gravity set by the center flag on the main message only, and in both
			// branches the text is also centred vertically.
			alertMessageTv.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		}else{
			alertMessageTv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		}
		return this;
	}

	/**
	 * 设置左边按钮文字
	 *
	 * @param leftBtnTextResid 左边按钮文字字符串资源ID
	 * @return this
	 */
	public CustomAlertDialog setLeftButton(int leftBtnTextResid) {
		setLeftButton(getContext().getString(leftBtnTextResid));
		return this;
	}

	/**
	 * 设置左边按钮文字
	 *
	 * @param leftBtnText 左边按钮文字字符串
	 * @return this
	 */
	public CustomAlertDialog setLeftButton(String leftBtnText) {
		// Null or empty text hides the button and the divider between the buttons. Non-empty text
		// only sets the label, so a button hidden earlier stays hidden.
		if (TextUtils.isEmpty(leftBtnText)) {
			leftBtn.setVisibility(View.GONE);
			operationDivider.setVisibility(View.GONE);
		} else {
			leftBtn.setText(leftBtnText);
		}
		return this;
	}

	/**
	 * 设置右边按钮文字
	 *
	 * @param rightBtnTextResid 右边按钮文字字符串资源ID
	 * @return this
	 */
	public CustomAlertDialog setRightButton(int rightBtnTextResid) {
		setRightButton(getContext().getString(rightBtnTextResid));
		return this;
	}

	/**
	 * 设置右边按钮文字
	 *
	 * @param rightBtnText 右边按钮文字字符串
	 * @return this
	 */
	public CustomAlertDialog setRightButton(String rightBtnText) {
		// Same rule as setLeftButton: empty text hides the button and the divider, and later text
		// never shows them again.
		if (TextUtils.isEmpty(rightBtnText)) {
			rightBtn.setVisibility(View.GONE);
			operationDivider.setVisibility(View.GONE);
		} else {
			rightBtn.setText(rightBtnText);
		}
		return this;
	}

	/**
	 * 设置左边按钮背景颜色
	 *
	 * @param colorResId 背景颜色值资源ID
	 * @return this
	 */
	public CustomAlertDialog setLeftButtonBgColor(int colorResId) {
		leftBtn.setBackgroundColor(getContext().getResources().getColor(colorResId));
		return this;
	}

	public CustomAlertDialog setLeftButtonBgColor(String colorResId) {
		// Empty strings are skipped; any other string goes to Color.parseColor, which throws
		// IllegalArgumentException for a colour it cannot parse.
		if (!TextUtils.isEmpty(colorResId)) {
			leftBtn.setBackgroundColor(Color.parseColor(colorResId));
		}
		return this;
	}

	/**
	 * 设置左边按钮文字颜色
	 *
	 * @param colorResId 字符串颜色值资源ID
	 * @return this
	 */
	public CustomAlertDialog setLeftButtonTextColor(int colorResId) {
		leftBtn.setTextColor(getContext().getResources().getColor(colorResId));
		return this;
	}

	/**
	 * 设置右边按钮背景颜色
	 *
	 * @param colorString 背景颜色值字符串
	 * @return this
	 */
	public CustomAlertDialog setRightButtonBgColor(String colorString) {
		if (!TextUtils.isEmpty(colorString)) {
			rightBtn.setBackgroundColor(Color.parseColor(colorString));
		}
		return this;
	}

	/**
	 * 设置右边按钮背景颜色
	 *
	 * @param colorResId 背景颜色值资源ID
	 * @return this
	 */
	public CustomAlertDialog setRightButtonBgColor(int colorResId) {
		rightBtn.setBackgroundColor(getContext().getResources().getColor(colorResId));
		return this;
	}

	/**
	 * 设置右边按钮文字颜色
	 *
	 * @param colorValue 字符串颜色值
	 * @return this
	 */
	public CustomAlertDialog setRightButtonTextColor(String colorValue) {
		if (!TextUtils.isEmpty(colorValue)) {
			rightBtn.setTextColor(Color.parseColor(colorValue));
		}
		return this;
	}

	/**
	 * 设置右边按钮文字颜色
	 *
	 * @param colorResId 字符串颜色值资源ID
	 * @return this
	 */
	public CustomAlertDialog setRightButtonTextColor(int colorResId) {
		rightBtn.setTextColor(getContext().getResources().getColor(colorResId));
		return this;
	}

	/**
	 * 弹框内只显示一个按钮
	 */
	public CustomAlertDialog setAlertLayout() {
		// Leaves only the right button, so the single action reaches the callback through
		// onRightClick.
		operationDivider.setVisibility(View.GONE);
		leftBtn.setVisibility(View.GONE);
		return this;
	}

	/**
	 * 设置按钮文字颜色
	 * @param colorResId 颜色值资源ID
	 */
	public CustomAlertDialog setBtnTextColor(int colorResId){
		leftBtn.setTextColor(getContext().getResources().getColor(colorResId));
		rightBtn.setTextColor(getContext().getResources().getColor(colorResId));
		return this;
	}

	public CustomAlertDialog setBtnTextBold(){
		// Uses fake bold on the paint, and only on the right button.
		rightBtn.getPaint().setFakeBoldText(true);
		return this;
	}

	/**
	 * Gives direct access to the main message view for changes no setter covers.
	 */
	public TextView getMsgTextView(){
		return alertMessageTv;
	}

	/**
	 * 设置回调事件
	 *
	 * @return this
	 */
	public CustomAlertDialog setDialogCallback(CustomAlertDialogCallback callback) {
		// Replaces any earlier callback; null means presses only cancel the dialog.
		this.callback = callback;
		return this;
	}

	/**
	 * onClick calls these methods before it cancels the dialog.
	 */
	public interface CustomAlertDialogCallback {
		/**
		 * 左边按钮点击事件回调函数
		 */
		public void onLeftClick();

		/**
		 * 右边按钮点击事件回调函数
		 */
		public void onRightClick();
	}

	/**
	 * 多行
	 */
	public CustomAlertDialog setMutiMessageContent(CharSequence text1, CharSequence text2, CharSequence text3) {
		// Hides both single-message views; calling setMessage2Content with text afterwards shows
		// the second one again next to this block.
		multiLayout.setVisibility(View.VISIBLE);
		alertMessageTv.setVisibility(View.GONE);
		alertMessageTv2.setVisibility(View.GONE);
		// A null argument keeps whatever text that line already holds from the layout or an
		// earlier call.
		if (text1 != null) {
			messageText1.setText(text1);
		}
		if (text2 != null) {
		messageText2.setText(text2);
		}
		if (text3 != null) {
		messageText3.setText(text3);
		}
		return this;
	}
}
