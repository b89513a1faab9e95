/*
 * A full_screen_dialog-style dialog with a prompt, a text field and two buttons, configured
 * directly or through its Builder. Button clicks run only the listeners the caller supplies, so
 * closing the dialog is up to those listeners or to Builder.dismissDialog. setTheme re-inflates
 * the layout and copies the prompt, input text, input type, button labels and listeners onto the
 * new views.
 */
package com.torvotra.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;

public class InputAlertDialog extends Dialog {

	private TextView tvPromptInfo;
	private EditText etContent;
	private Button btnRight, btnLeft;
	/**
	 * Kept in fields so setTheme can reattach them to the views it re-inflates; a listener held
	 * only by the old button would be lost.
	 */
	private View.OnClickListener mRightListener, mLeftListener;

	public InputAlertDialog(Context context) {
		super(context, R.style.full_screen_dialog);
		setContentView(R.layout.dialog_input_view);

		tvPromptInfo = (TextView) findViewById(R.id.tv_prompt_info);
		etContent = (EditText) findViewById(R.id.et_content);
		// The text colour is set in code, not in the layout, so setTheme has to apply it again to
		// the new field.
		etContent.setTextColor(context.getResources().getColor(R.color.text_color_gray_3));

		btnRight = (Button) findViewById(R.id.btn_right_btn);
		btnLeft = (Button) findViewById(R.id.btn_left_btn);

	}

	public void setTheme(int theme) {
		// The theme is changed on the dialog's context before inflating, so the new views pick it
		// up. The old views' state is read first, because setContentView replaces them.
		getContext().setTheme(theme);
		CharSequence prompt = tvPromptInfo.getText();
		String content = etContent.getText().toString();
		int inputType = etContent.getInputType();
		CharSequence rightText = btnRight.getText();
		CharSequence leftText = btnLeft.getText();
		setContentView(R.layout.dialog_input_view);

		tvPromptInfo = (TextView) findViewById(R.id.tv_prompt_info);
		etContent = (EditText) findViewById(R.id.et_content);
		etContent.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_3));
		btnRight = (Button) findViewById(R.id.btn_right_btn);
		btnLeft = (Button) findViewById(R.id.btn_left_btn);

		tvPromptInfo.setText(prompt);
		etContent.setInputType(inputType);
		etContent.setText(content);
		btnRight.setText(rightText);
		btnLeft.setText(leftText);
		// Each listener is taken from its field, so a listener set before or after earlier
		// setTheme calls survives; a null field leaves the button without one.
		btnRight.setOnClickListener(mRightListener);
		btnLeft.setOnClickListener(mLeftListener);
	}

	public void setRightText(CharSequence text) {
		btnRight.setText(text);
	}

	public void setRightListener(View.OnClickListener listener) {
		mRightListener = listener;
		btnRight.setOnClickListener(listener);
	}

	public void setLeftText(CharSequence text) {
		btnLeft.setText(text);
	}

	public void setLeftListener(View.OnClickListener listener) {
		mLeftListener = listener;
		btnLeft.setOnClickListener(listener);
	}

	public void setPromptInfo(CharSequence msg) {
		tvPromptInfo.setText(msg);
	}

	public void setInputType(int type) {
		// type takes InputType flags, for example InputType.TYPE_CLASS_NUMBER, and setTheme
		// carries it over.
		etContent.setInputType(type);
	}

	public String getInputString() {
		return etContent.getText().toString();
	}

	public static class Builder {
		/**
		 * Every setter forwards to this one dialog. build() returns the same instance each time,
		 * and later setters still affect a dialog that is already showing.
		 */
		private InputAlertDialog mDialog;

		public Builder(Context context) {
			mDialog = new InputAlertDialog(context);
		}

		public Builder setTheme(int theme) {
			mDialog.setTheme(theme);
			return this;
		}

		public Builder setRightText(CharSequence txt) {
			mDialog.setRightText(txt);
			return this;
		}

		public Builder setRightListener(View.OnClickListener listener) {
			mDialog.setRightListener(listener);
			return this;
		}

		public Builder setLeftText(CharSequence txt) {
			mDialog.setLeftText(txt);
			return this;
		}

		public Builder setLeftListener(View.OnClickListener listener) {
			mDialog.setLeftListener(listener);
			return this;
		}

		public Builder setPromptInfo(CharSequence txt) {
			mDialog.setPromptInfo(txt);
			return this;
		}

		public Builder setInputType(int type) {
			mDialog.setInputType(type);
			return this;
		}

		public InputAlertDialog build() {
			return mDialog;
		}

		public void dismissDialog() {
			// cancel() notifies any cancel listener and then dismisses the dialog.
			mDialog.cancel();
		}
		
		public String getInputContent(){
			// Reads the field's current text, so it can be called from a button listener while the
			// dialog is open.
			return mDialog.getInputString();
		}

	}

}
